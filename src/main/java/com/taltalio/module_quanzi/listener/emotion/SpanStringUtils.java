/*
 * Turns bracketed emotion names in a string into image spans sized to a TextView's text. Each name
 * is looked up through EmotionUtils for the given map type.
 */
package com.taltalio.module_quanzi.listener.emotion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */

public class SpanStringUtils {
    /**
     * 将文本中的表情名替换为对应的表情图片
     */
    public static SpannableString getEmotionContent(final int emotion_map_type, final Context context, final TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();

        // Matches a bracketed run of CJK ideographs or word characters, such as "[smile]". Each
        // match, brackets included, is used as one lookup key.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            //获取匹配到的具体字符
            String key = matcherEmotion.group();
            //匹配字符串的开始位置
            int start = matcherEmotion.start();
            //利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.getImgByName(emotion_map_type, key);
            // Names that have no image stay as plain text.
            if (imgRes != null) {
                //压缩表情图片
                int size = (int) tv.getTextSize() *13 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan span = new ImageSpan(context, scaleBitmap);
                spannableString.setSpan(span, start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
