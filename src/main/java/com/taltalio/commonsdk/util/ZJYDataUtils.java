/*
 * Maps attachment descriptions to three things: numeric resource-type codes, string type codes and
 * icon drawables. The fileType-based methods handle codes 4, 3 and 2 directly, per their comments
 * picture, audio and video, and consult the suffix only for fileType 1. getResTypeBySuffix goes
 * the other way, giving suffixes string codes "1" to "4" in the same numbering. For example, "mp4"
 * gives "2", and fileType 2 gives resType 1 and the video icon. Suffix matching is exact and
 * case-sensitive, so "PDF" or ".pdf" falls to the default. A null suffix throws once it is
 * switched on.
 */
package com.taltalio.commonsdk.util;

import com.taltalio.commonsdk.R;

public class ZJYDataUtils {

    public static int getResTypeByAnnexTypeSuffix(int fileType, String fileSuffix){
        // Unknown fileType codes give 4. Examples: (1, "pdf") gives 8, while (4, anything) gives 3
        // without reading the suffix.
        int resType = 4; // 其他
        switch (fileType){
            case 4:
                resType = 3; // 图片
                break;
            case 3:
                resType = 2; // 音频
                break;
            case 2:
                resType = 1; // 视频
                break;
            case 1:
                resType = getResTypeByAnnexSuffix(fileSuffix);
                break;
        }
        return resType;
    }

    public static int getResTypeByAnnexSuffix(String fileSuffix){
        int resType = 4; // 其他
        // gif gets its own code 10 rather than the picture code 3, and txt gets 9; unmatched
        // suffixes give 4.
        switch (fileSuffix){
            case "txt":
                resType = 9;
                break;
            case "doc":
            case "docx":
                resType = 5;
                break;
            case "xls":
            case "xlsx":
                resType = 6;
                break;
            case "ppt":
            case "pptx":
                resType = 7;
                break;
            case "pdf":
                resType = 8;
                break;
            case "gif":
                resType = 10;
                break;
            case "png":
            case "jpg":
            case "bmp":
            case "jpeg":
                resType = 3; // 图片
                break;
        }
        return resType;
    }

    // 根据格式后缀转换为文件类型
    public static String getResTypeBySuffix(String fileSuffix) {
        // The result is a String code; unrecognised suffixes give "-1".
        String resType = "-1";
        switch (fileSuffix) {
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "txt":
            case "pdf":
                resType = "1";
                break;
            case "mkv":
            case "avi":
            case "mov":
            case "wmv":
            case "swf":
            case "flv":
            case "mp4":
                resType = "2";
                break;
            case "mid":
            case "mp3":
            case "aiff":
            case "wav":
            case "cda":
            case "wma":
            case "aif":
                resType = "3";
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "gif":
                resType = "4";
                break;
        }
        return resType;
    }



    public static int getResIconByAnnexTypeSuffix(int fileType, String fileSuffix){
        // Unknown fileType codes fall back to the no-icon drawable; only fileType 1 reads the
        // suffix.
        int resIcon = R.drawable.ic_homework_annex_no;
        switch (fileType){
            case 4:
                resIcon = R.drawable.ic_homework_annex_picture;
                break;
            case 3:
                resIcon = R.drawable.ic_homework_annex_audio;
                break;
            case 2:
                resIcon = R.drawable.ic_homework_annex_video;
                break;
            case 1:
                resIcon = getResIconByAnnexSuffix(fileSuffix);
                break;
        }
        return resIcon;
    }

    public static int getResIconByAnnexSuffix(String fileSuffix){
        int resIcon = R.drawable.ic_homework_annex_no;
        switch (fileSuffix){
            // txt shares the Word icon, and gif below shares the picture icon, unlike
            // getResTypeByAnnexSuffix, which gives each its own code.
            case "txt":
            case "doc":
            case "docx":
                resIcon = R.drawable.ic_homework_annex_word;
                break;
            case "xls":
            case "xlsx":
                resIcon = R.drawable.ic_homework_annex_excel;
                break;
            case "ppt":
            case "pptx":
                resIcon = R.drawable.ic_homework_annex_ppt;
                break;
            case "pdf":
                resIcon = R.drawable.ic_homework_annex_pdf;
                break;
            case "png":
            case "jpg":
            case "bmp":
            case "jpeg":
            case "gif":
                resIcon = R.drawable.ic_homework_annex_picture;
                break;
        }
        return resIcon;
    }

}
