/*
 * Null and emptiness checks used elsewhere in the util package, for example by the URL and HTML
 * helpers. isNullOrEmpty picks its check by runtime type, and the other methods are built on it or
 * on a trimmed-string test.
 */
package com.taltalio.commonsdk.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具。Empty：null、长度0的字符串/集合/Map/数组；Blank：null或只含空白的字符串
 */
public class EmptyUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Any other type counts as non-empty once it is non-null; for example, Integer 0 returns
     * false.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Array.getLength works for primitive arrays too, which a cast to Object[] would not.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotNullAndEmpty(Object obj) {
        return !isNullOrEmpty(obj);
    }

    public static boolean isEmpty(CharSequence str) {
        return isNullOrEmpty(str);
    }

    public static boolean isNullOrBlank(CharSequence str) {
        // trim removes only characters up to U+0020, so a string made only of full-width spaces is
        // not blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotNullAndBlank(CharSequence str) {
        return !isNullOrBlank(str);
    }

    public static String ifNullOrEmpty(String str) {
        return ifNullOrEmpty(str, "");
    }

    /**
     * Only null and "" are replaced by the default; a blank string such as "  " is returned
     * unchanged.
     */
    public static String ifNullOrEmpty(String str, String defaultStr) {
        return isNullOrEmpty(str) ? defaultStr : str;
    }

    public static String ifNullOrBlank(String str) {
        return isNullOrBlank(str) ? "" : str;
    }
}
