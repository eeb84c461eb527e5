/*
 * Holds the table from emotion names to drawables and answers lookups by emotion type. Type 1
 * resolves to the classic table and every other type to an empty map, so names and images for
 * unknown types come back empty or null.
 */
package com.taltalio.module_quanzi.listener.emotion;

import com.taltalio.module_quanzi.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情名与表情图片的对应
 */
public class EmotionUtils {
    public static final int EMOTION_CLASSIC_TYPE = 1;

    private static final Map<String, Integer> EMPTY_MAP = new LinkedHashMap<>();
    /**
     * LinkedHashMap keeps insertion order, so getEmotionNames lists the names in the order of the
     * put calls below, with "[微笑]" first and "[爱心]" last.
     */
    public static final Map<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.qz_emotion_weixiao);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.qz_emotion_daxiao);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.drawable.qz_emotion_haixiu);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.qz_emotion_jingya);
        EMOTION_CLASSIC_MAP.put("[难过]", R.drawable.qz_emotion_nanguo);
        EMOTION_CLASSIC_MAP.put("[生气]", R.drawable.qz_emotion_shengqi);
        EMOTION_CLASSIC_MAP.put("[点赞]", R.drawable.qz_emotion_dianzan);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.qz_emotion_aixin);
    }

    public static Map<String, Integer> getEmojiMap(int emotionMapType) {
        return emotionMapType == EMOTION_CLASSIC_TYPE ? EMOTION_CLASSIC_MAP : EMPTY_MAP;
    }

    public static List<String> getEmotionNames(int emotionMapType) {
        // Returns a new list on each call, so callers can reorder or trim it without touching the
        // table.
        return new ArrayList<>(getEmojiMap(emotionMapType).keySet());
    }

    /**
     * 由表情名（如"[微笑]"）取图片资源，没有时返回null
     */
    public static Integer getImgByName(int emotionMapType, String imgName) {
        return getEmojiMap(emotionMapType).get(imgName);
    }
}
