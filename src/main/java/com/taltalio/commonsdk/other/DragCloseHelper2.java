/*
 * Subclass of the library's DragCloseHelper that adds nothing and only passes the context on.
 */
package com.taltalio.commonsdk.other;

import android.content.Context;

import com.wuzy.photoviewex.DragCloseHelper;

/**
 * 看大图下拉关闭
 */
public class DragCloseHelper2 extends DragCloseHelper {

    public DragCloseHelper2(Context context) {
        super(context);
    }
}
