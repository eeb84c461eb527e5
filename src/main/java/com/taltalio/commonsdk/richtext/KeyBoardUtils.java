/*
 * Static soft-keyboard helpers: they show or hide the keyboard for an EditText through the
 * input-method service, and test whether a touch lies outside an EditText.
 */
package com.taltalio.commonsdk.richtext;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Unlike closeKeybord, this makes no null check, so mContext must be non-null.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // A null context skips hiding, but mEditText must still be non-null because its window
        // token is read.
        if(mContext != null) {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    //根据坐标点和某个view,判断当前点击是否在这个view区域内
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict. With the field at (10,100) and size 200x50, a touch at
            // (50,120) returns false, while (50,200) or a touch exactly on x=10 returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A null view or one that is not an EditText never asks for hiding.
        return false;
    }
}
