/*
 * Helpers for an EditText: reading its text, switching editing on or off, and adding input filters
 * that strip Chinese ideographs or emoji from typed or pasted text. The filters are added after
 * the ones already set, which stay in place.
 */
package com.taltalio.commonsdk.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框工具
 */
public class EditTextUtils {
    /**
     * Covers only U+4E00 to U+9FA5, so Chinese punctuation and ideographs outside that block get
     * through.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * The middle alternative matches any surrogate pair, so every character above U+FFFF is
     * removed, not only emoji; the last range removes U+2600 to U+27FF symbols.
     */
    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83f\\udfff]|[\\ud800-\\udbff][\\udc00-\\udfff]|[\\u2600-\\u27ff]");

    public static String getEditTextContent(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * 禁止输入中文
     */
    public static void setEditTextInputNotChinese(EditText editText) {
        // Returning null keeps the input as typed; otherwise the source with every match removed
        // is inserted in its place.
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                CHINESE.matcher(source).find() ? CHINESE.matcher(source).replaceAll("") : null);
    }

    /**
     * 禁止输入表情
     */
    public static void setEditTextNoInputEmoji(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                EMOJI.matcher(source).find() ? EMOJI.matcher(source).replaceAll("") : null);
    }

    /**
     * Enabled, focusable and focusable-in-touch-mode are set together so the field can take focus
     * again after setEditTextUnable.
     */
    public static void setEditTextEnable(EditText editText) {
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    public static void setEditTextUnable(EditText editText) {
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * New filters go after existing ones such as a length limit, so calling a setter twice adds
     * the same kind of filter twice.
     */
    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
