/*
 * Pulls the src value of each img tag out of an HTML string with one case-insensitive regex and
 * returns the values in the order they appear; a null string gives an empty list.
 */
package com.taltalio.commonsdk.richtext;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具
 */
public class RichUtils {

    /**
     * The src value must be inside single or double quotes, and group 1 is the text between them,
     * so an unquoted src is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    /**
     * 按出现顺序取出 HTML 中所有 img 的 src
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (html == null) return urls;
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) urls.add(matcher.group(1));
        return urls;
    }
}
