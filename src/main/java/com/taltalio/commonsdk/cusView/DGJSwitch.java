/*
 * Sets fixed checked and unchecked colours on the library switch's fields after the base
 * constructor has run, replacing whatever values it stored there.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

import com.liys.lswitch.BaseSwitch;

/**
 * 项目配色的开关
 */
public class DGJSwitch extends BaseSwitch {

    public DGJSwitch(Context context) {
        this(context, null);
    }

    public DGJSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = 0xFF3E78ED;
        uncheckedColor = 0xFFE5E5E5;
    }
}
