/*
 * Static helpers shared across modules. They pick the file id and URL for a course resource, work
 * out its lowercase suffix and send it to a PDF reader or a web preview, check whether a timed
 * catalog entry is open, format scores, counts and durations as text or spans, and launch
 * PictureSelector image preview and gallery picking. All the resource URL getters go through
 * getResourceFinalIdByTransStatus and DGJUrlUtils.parseImageUrl. Document opening combines
 * getFileSuffixByResourceInfo with parseStartLogicByTransSuffix. sysFlag is the only mutable
 * state, one static string for the whole process.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETBaseCourseCatalog;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETSort;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.GlideEngine;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：资源地址/后缀解析、分数与数字格式、图片选择与预览等
 */
public class ZJYCommonUtils {
    /**
     * 当前进入的业务模块标识（侧滑菜单/首页模块点击时记录）
     */
    private static String sysFlag = "";

    public static String getSysFlag() {
        return sysFlag;
    }

    /**
     * No check is made, so a null flag is stored as is and returned by getSysFlag.
     */
    public static void setSysFlag(String flag) {
        sysFlag = flag;
    }

    /**
     * 用服务端公钥 RSA 加密，失败返回空串
     */
    public static String encodeRSA(String content, String publicKey) {
        // Any exception from encryption, such as a malformed key, is printed and turned into an
        // empty string, so callers must treat "" as failure.
        try {
            return RsaRoutineUtils.encrypt(content, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPasswordHint() {
        // The font tag only takes effect when this text is rendered as HTML.
        return "密码长度为<font color='#FC3F33'>6-20位</font>，可使用字母、数字和符号";
    }

    /**
     * 手机号中间四位打星：13812345678 → 138****5678
     */
    public static String phoneStar(String phone) {
        // Null, empty or shorter-than-7 input goes back through EmptyUtils.ifNullOrEmpty unmasked;
        // at exactly 7 characters "1234567" becomes "123****4567".
        if (EmptyUtils.isNullOrEmpty(phone) || phone.length() < 7) {
            return EmptyUtils.ifNullOrEmpty(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    // <editor-fold desc="资源">

    /**
     * 已转码（transStatus 1）且有转码id时用转码id，否则用原文件id
     */
    public static String getResourceFinalIdByTransStatus(int transStatus, String fileId, String transId) {
        // Example: status 1 with transId "t1" gives "t1"; status 1 with an empty transId, or any
        // other status, falls back to fileId.
        return transStatus == 1 && EmptyUtils.isNotNullAndEmpty(transId) ? transId : fileId;
    }

    /**
     * Delegates to getResourceFinalIdByTransStatus with transFileId as the converted id.
     */
    public static String getDocPdfResourceFinalIdByTransStatus(int transStatus, String name, String fileId, String transFileId, String transSuffix) {
        return getResourceFinalIdByTransStatus(transStatus, fileId, transFileId);
    }

    public static String getDocWebResourceFinalIdByParseTransStatus(int transStatus, String name, String fileId, String transFileId, String transSuffix) {
        return getResourceFinalIdByTransStatus(transStatus, fileId, transFileId);
    }

    public static String getDocWebResourceFinalIdByParseTransStatus(int transStatus, String name, String fileId, String resourceSuffix, String transFileId, String transSuffix) {
        return getResourceFinalIdByTransStatus(transStatus, fileId, transFileId);
    }

    private static String getUrlByParseResourceInfo(ETResourceInfo info) {
        // Joins info.baseUrl with the chosen id through DGJUrlUtils.parseImageUrl; the image,
        // video, audio and doc getters below all return exactly this value.
        return DGJUrlUtils.parseImageUrl(info.baseUrl, getResourceFinalIdByTransStatus(info.transStatus, info.fileId, info.transId));
    }

    public static String getImageUrlByParseResourceInfo(ETResourceInfo info) {
        return getUrlByParseResourceInfo(info);
    }

    public static String getVideoUrlByParseResourceInfo(ETResourceInfo info) {
        return getUrlByParseResourceInfo(info);
    }

    public static String getAudioUrlByParseResourceInfo(ETResourceInfo info) {
        return getUrlByParseResourceInfo(info);
    }

    public static String getDocUrlByParseResourceInfo(ETResourceInfo info) {
        return getUrlByParseResourceInfo(info);
    }

    /**
     * 已有完整地址（如问卷）时直接用，否则按基础地址拼接
     */
    public static String getWebUrlByParseResourceInfo(ETResourceInfo info) {
        return EmptyUtils.isNotNullAndEmpty(info.url) ? info.url : getUrlByParseResourceInfo(info);
    }

    /**
     * 图片信息：文件id或地址；也可为 {"fileId"/"url":…} 或其数组（取第一个）
     */
    public static String getImageUrlByCommonImageInfo(String imageInfo) {
        // Blank input gives "" rather than null.
        if (EmptyUtils.isNullOrBlank(imageInfo)) {
            return "";
        }
        String info = imageInfo.trim();
        // Text that does not start with { or [ is taken as a plain id or address and returned
        // trimmed.
        if (!info.startsWith("{") && !info.startsWith("[")) {
            return info;
        }
        try {
            JsonElement element = JsonParser.parseString(info);
            // Only an array's first element is used, and an empty array gives "".
            if (element.isJsonArray()) {
                if (element.getAsJsonArray().size() == 0) {
                    return "";
                }
                element = element.getAsJsonArray().get(0);
            }
            // A primitive element is returned directly, e.g. ["abc"] gives "abc".
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            JsonObject object = element.getAsJsonObject();
            // fileId wins when both keys exist; {"url":"u"} gives "u" and {} gives "".
            String key = object.has("fileId") ? "fileId" : "url";
            return object.has(key) ? object.get(key).getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 实际文件后缀（小写）：有转码文件时为转码后缀，否则为原后缀，再否则从文件id/名称取
     */
    public static String getFileSuffixByResourceInfo(ETResourceInfo info) {
        String suffix;
        // transSuffix only counts when a transId is also present.
        if (EmptyUtils.isNotNullAndEmpty(info.transId) && EmptyUtils.isNotNullAndEmpty(info.transSuffix)) {
            suffix = info.transSuffix;
        } else if (EmptyUtils.isNotNullAndEmpty(info.resourceSuffix)) {
            suffix = info.resourceSuffix;
        } else {
            // Falls back to the extension of fileId, which is "" when the id has no dot.
            suffix = getFileSuffixByFileName(info.fileId);
        }
        // A leading dot is dropped and the case lowered, so ".PDF" and "PDF" both become "pdf".
        suffix = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        return suffix.toLowerCase(Locale.ROOT);
    }

    /**
     * 文件名最后一个点之后的部分，没有则为空串
     */
    public static String getFileSuffixByFileName(String fileName) {
        if (EmptyUtils.isNullOrEmpty(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf('.');
        // No dot or a trailing dot gives ""; "a.b.PDF" gives "PDF" with its case kept.
        return index < 0 || index == fileName.length() - 1 ? "" : fileName.substring(index + 1);
    }

    /**
     * pdf 用 PDF 阅读页，其余用网页预览
     */
    public static <T> void parseStartLogicByTransSuffix(T data, String suffix, OnStartDocCallback<T> callback) {
        // The match ignores case, and a null suffix goes to startWeb.
        if ("pdf".equalsIgnoreCase(suffix)) {
            callback.startPdf(data);
        } else {
            callback.startWeb(data);
        }
    }

    /**
     * 打开文档：已转码的按后缀选择 PDF 阅读页或网页预览，未转码的用网页预览
     */
    public static void parseStartDocPlayer(ETResourceInfo info) {
        // Only converted resources (transStatus 1) can reach the PDF reader; every branch
        // overwrites baseUrl on the passed info object before StartManager is called, so the
        // caller's instance is changed.
        if (info.transStatus == 1) {
            parseStartLogicByTransSuffix(info, getFileSuffixByResourceInfo(info), new OnStartDocCallback<ETResourceInfo>() {
                @Override
                public void startPdf(ETResourceInfo data) {
                    data.baseUrl = SPManager.getCurrentOffice365PdfAddress();
                    StartManager.actionStartDocPlayer(data);
                }

                @Override
                public void startWeb(ETResourceInfo data) {
                    data.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                    StartManager.actionStartWebPlayer(data);
                }
            });
        } else {
            info.baseUrl = SPManager.getCurrentOffice365NormalAddress();
            StartManager.actionStartWebPlayer(info);
        }
    }

    /**
     * 目录项是否可学：定时开放（openSetting 2）只在开放时间内可学，其它模式可学
     */
    public static boolean checkIsCanLearnByMode(ETBaseCourseCatalog catalog) {
        // Any openSetting other than 2 is learnable without checking times.
        if (catalog.openSetting != 2) {
            return true;
        }
        long now = System.currentTimeMillis();
        Date start = parseDate(catalog.startTime);
        Date end = parseDate(catalog.endTime);
        // A missing or unparsable start or end leaves that side unbounded, and both bounds are
        // inclusive.
        return (start == null || now >= start.getTime()) && (end == null || now <= end.getTime());
    }

    private static Date parseDate(String time) {
        if (EmptyUtils.isNullOrBlank(time)) {
            return null;
        }
        // Patterns are tried longest first because SimpleDateFormat.parse ignores trailing text,
        // so a shorter pattern tried first would drop the time part. A new formatter per attempt
        // avoids sharing SimpleDateFormat, which is not thread-safe.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        // Reached only when none of the three patterns match.
        return null;
    }

    // </editor-fold>

    // <editor-fold desc="格式">

    /**
     * 分数：最多两位小数，去掉末尾的0（90.0 → 90，85.50 → 85.5），null 为 "0"
     */
    public static String parseScore(Float score) {
        return parseScore(score, "0");
    }

    public static String parseScore(Float score, String defaultStr) {
        // NaN and infinities have no BigDecimal form, so they get the default just like null.
        if (score == null || score.isNaN() || score.isInfinite()) {
            return defaultStr;
        }
        // Going through Float.toString avoids binary noise: 85.55f becomes "85.55", not
        // 85.5500030517…, and rounds half-up to 85.55. 90.0 strips to 9E+1, and toPlainString
        // prints it as "90", just as 100 prints as "100" rather than 1E+2.
        BigDecimal value = new BigDecimal(Float.toString(score)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    /**
     * 数字 + 单位，单位用指定颜色
     */
    public static SpannableString parseDsNum(int num, String unit, int unitColor) {
        SpannableString text = new SpannableString(num + unit);
        // The span covers only the last unit.length() characters; 12 with "分" colors just index 2.
        text.setSpan(new ForegroundColorSpan(unitColor), text.length() - unit.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 数字 + 单位，单位按比例缩小
     */
    public static SpannableString parseDsNum(int num, String unit, float unitSize) {
        // The int count goes straight into the text; the float variant below formats through
        // parseScore first.
        return sizeUnit(num + unit, unit, unitSize);
    }

    public static SpannableString parseDsNumFloat(float num, String unit, float unitSize) {
        // num is boxed for parseScore, so 3.50f with unit "h" gives "3.5h" with "h" scaled.
        return sizeUnit(parseScore(num) + unit, unit, unitSize);
    }

    private static SpannableString sizeUnit(String str, String unit, float unitSize) {
        SpannableString text = new SpannableString(str);
        // RelativeSizeSpan scales the unit relative to the number, e.g. 0.6 draws it at 60% size.
        text.setSpan(new RelativeSizeSpan(unitSize), text.length() - unit.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 字节数 → 带单位的大小
     */
    public static String formatFileSize(double size) {
        return FormatUtils.formatSize(size);
    }

    /**
     * "时:分:秒" → 分钟数（不足一分钟的秒舍去）
     */
    public static int timeString2Minute(String time) {
        // A null time throws NullPointerException, and a non-numeric field throws
        // NumberFormatException.
        String[] parts = time.split(":");
        int minutes = 0;
        // Only the first two fields are read. For "h:m:s" the result is h*60+m, so "1:30:45" gives
        // 90. For "m:s" the same formula gives total seconds, and the division below turns "05:59"
        // (359) into 5.
        for (int i = 0; i < parts.length && i < 2; i++) {
            minutes = minutes * 60 + Integer.parseInt(parts[i].trim());
        }
        return parts.length == 2 ? minutes / 60 : minutes;
    }

    /**
     * 0 → A，1 → B …
     */
    public static String getTagLetter(int index) {
        // Letters only for 0 to 25; larger indexes continue into the characters after 'Z'.
        return String.valueOf((char) ('A' + index));
    }

    /**
     * 1 → 一，10 → 十，12 → 十二，25 → 二十五
     */
    public static String numberToChinese(int number) {
        String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        // A negative number is out of the array's range and throws; 100 and above come back as
        // Arabic digits.
        if (number < 10) {
            return digits[number];
        }
        if (number < 100) {
            int tens = number / 10;
            int ones = number % 10;
            // A tens digit of 1 is left out and a zero ones digit is dropped, so 20 gives "二十".
            return (tens == 1 ? "" : digits[tens]) + "十" + (ones == 0 ? "" : digits[ones]);
        }
        return String.valueOf(number);
    }

    /**
     * 选项 JSON 数组 '["…","…"]' → 列表，解析失败为空列表
     */
    public static List<String> parseOptions(String options) {
        if (EmptyUtils.isNullOrBlank(options)) {
            return new ArrayList<>();
        }
        try {
            // The anonymous TypeToken subclass keeps the List<String> type for Gson at runtime.
            // Input such as the JSON literal null makes Gson return null, hence the check.
            List<String> list = new Gson().fromJson(options, new TypeToken<List<String>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 字数限制
     * 下标0：当前总字数
     * 下标1：最大字数
     * 下标2：parse后的文本（截到最大字数）
     * 下标3：是否修正（0：修正，1：未修正）
     */
    public static String[] parseMaxInput(String text, int maxLength) {
        String content = text == null ? "" : text;
        // Example: "abcdef" with max 4 gives {"4","4","abcd","0"}; "ab" gives {"2","4","ab","1"}.
        // maxLength must not be negative when the text is longer.
        boolean corrected = content.length() > maxLength;
        if (corrected) {
            content = content.substring(0, maxLength);
        }
        return new String[]{String.valueOf(content.length()), String.valueOf(maxLength), content, corrected ? "0" : "1"};
    }

    public static int getTextWith(TextPaint paint, String text) {
        // Rounded up so the pixel width is never less than the measured float width.
        return (int) Math.ceil(paint.measureText(text));
    }

    /**
     * 按本地排序号升序
     */
    public static <T extends ETSort> List<T> sortList(List<T> list) {
        // Sorts in place and returns the same list; Collections.sort is stable, so items with
        // equal localSortNumber keep their order, and an unmodifiable list throws.
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return Integer.compare(o1.localSortNumber, o2.localSortNumber);
            }
        });
        return list;
    }

    public static void loadHtml(WebView webView, String html) {
        // The HTML passes through HTMLUtils.parseText first; a null base URL means relative links
        // in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, HTMLUtils.parseText(html), "text/html", "utf-8", null);
    }

    // </editor-fold>

    // <editor-fold desc="图片">

    public static void startPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        // Opens the previewer at position over medias with the download option turned off; the
        // Fragment overload differs only in the host given to create.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, medias);
    }

    public static void startPicturePreview(Fragment fragment, int position, List<LocalMedia> medias) {
        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, medias);
    }

    /**
     * 从相册（可拍照）选最多 maxNum 张图片，结果在 onActivityResult(PictureConfig.CHOOSE_REQUEST)
     */
    public static void startPictureLibraryPreview(Activity activity, int maxNum) {
        // maxNum of 1 or less picks single mode. The grid offers a camera entry, and picked images
        // are compressed before they are returned.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .isCamera(true)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // </editor-fold>
}
