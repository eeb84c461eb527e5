/*
 * Behaves exactly like SwipeItemLayout, since its two constructors only delegate, while giving
 * layouts a separate class to reference.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 班级列表项的侧滑菜单布局（行为同 SwipeItemLayout）
 */
public class ZJYClassTwoSwipeItemLayout extends SwipeItemLayout {

    public ZJYClassTwoSwipeItemLayout(Context context) {
        super(context);
    }

    public ZJYClassTwoSwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
