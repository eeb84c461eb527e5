/*
 * Checks a finished pattern by length only: four or more hit cells sets isOk, otherwise message
 * holds the retry prompt; a null list counts as too short.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import java.util.List;

/**
 * 校验手势：至少连接 MIN_SIZE 个点才算有效（isOk），message 为提示
 */
public class PatternHelper {
    public static final int MIN_SIZE = 4;
    public String message;
    public boolean isOk;

    public void validateForChecking(List<Integer> hitIndexList) {
        isOk = hitIndexList != null && hitIndexList.size() >= MIN_SIZE;
        // Success empties message so text from an earlier failed check does not linger.
        message = isOk ? "" : "至少连接" + MIN_SIZE + "个点，请重新绘制";
    }
}
