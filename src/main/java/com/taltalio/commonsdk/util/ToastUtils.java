/*
 * Shows toasts with custom layouts through the utilcode library's default toast maker, using a
 * larger layout for longer messages.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;

public class ToastUtils {



    public static void show(String msg) {
        View toastView;
        // Messages of up to 12 characters use the compact layout and 13 or more use the big one;
        // msg must be non-null.
        if (msg.length() <= 12) {
            toastView = getView(R.layout.layout_cus_toast);
        }else {
            toastView = getView(R.layout.layout_cus_toast_big);
        }
        TextView ivMsg = toastView.findViewById(R.id.iv_msg);
        ivMsg.setText(msg);
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().show(toastView);
    }

    public static View getView(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, using the application context from utilcode.
        return inflater.inflate(layoutId, null);
    }
}
