/*
 * Bottom-anchored picker for a date within 366 days from today plus hour and minute, returned as
 * one "yyyy-MM-dd HH:mm" string. onInitView builds three label lists, configures three wheels
 * through setupWheel with a shared style, and starts them at today and the current hour and
 * minute. On confirm the selected labels are concatenated and passed to the listener, whose
 * default two-argument method forwards to the one-argument form and then dismisses. The title and
 * listener must be set before the view is built.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.wheel.DGJWheelView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择日期与时分（今天起一年内），确认时回调 "yyyy-MM-dd HH:mm"
 */
public class TimePickerDialog extends BaseDialog {

    /**
     * Implementers may override either method; overriding the two-argument one replaces the
     * default, so that override must dismiss the dialog itself or it stays open.
     */
    public interface OnHintClickListener {
        /**
         * 默认转给单参数的回调并关闭弹框
         */
        default void onConfirmButton(TimePickerDialog dialog, String time) {
            onConfirmButton(time);
            dialog.dismiss();
        }

        default void onConfirmButton(String time) {
        }
    }

    private String title;
    private OnHintClickListener onHintClickListener;

    public TimePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TimePickerDialog setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_picker2;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        TextView ivTitle = view.findViewById(R.id.iv_title);
        // A null or empty title falls back to the fixed label given here.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(title, "时间选择"));
        DGJWheelView.WheelViewStyle style = new DGJWheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.textSize = 13;
        style.selectedTextSize = 17;
        style.selectedTextSizes = new int[]{15, 14, 13};
        style.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        style.selectedTextColor = ResUtils.parseColor(R.color.color333333);

        List<String> dates = new ArrayList<>();
        // Calendar.add rolls over month and year ends, so 366 steps from today yield consecutive
        // days, with today at index 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 366; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> hours = new ArrayList<>();
        // Zero-padded two-digit labels, "00" to "23" and "00" to "59", so the concatenated result
        // keeps the HH:mm width and each index equals its numeric value.
        for (int i = 0; i < 24; i++) hours.add(String.format(Locale.CHINA, "%02d", i));
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) minutes.add(String.format(Locale.CHINA, "%02d", i));

        // Because index equals value, the current hour and minute serve directly as wheel indexes;
        // the hour and minute wheels are not limited, so a time earlier today can be confirmed.
        Calendar now = Calendar.getInstance();
        DGJWheelView<String> dateWheel = setupWheel(view.findViewById(R.id.wheelview1), style, dates, 0);
        DGJWheelView<String> hourWheel = setupWheel(view.findViewById(R.id.wheelview2), style, hours, now.get(Calendar.HOUR_OF_DAY));
        DGJWheelView<String> minuteWheel = setupWheel(view.findViewById(R.id.wheelview3), style, minutes, now.get(Calendar.MINUTE));

        view.findViewById(R.id.cancel).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Built from the selected labels as date, space, hour, colon and minute, for
                // example date label, " ", "09", ":", "05".
                String time = dateWheel.getSelectionItem() + " " + hourWheel.getSelectionItem() + ":" + minuteWheel.getSelectionItem();
                if (onHintClickListener != null) {
                    onHintClickListener.onConfirmButton(TimePickerDialog.this, time);
                } else {
                    // With no listener, confirm only closes the dialog.
                    dismiss();
                }
            }
        });
    }

    /**
     * Casts the found view to a wheel, applies adapter, skin, style and seven visible rows, then
     * loads data before setting the selection so the index refers to loaded items.
     */
    @SuppressWarnings("unchecked")
    private DGJWheelView<String> setupWheel(View view, DGJWheelView.WheelViewStyle style, List<String> data, int selection) {
        DGJWheelView<String> wheel = (DGJWheelView<String>) view;
        wheel.setWheelAdapter(new ArrayWheelAdapter<>(getActivity()));
        wheel.setSkin(DGJWheelView.Skin.DGJ);
        wheel.setStyle(style);
        wheel.setWheelSize(7);
        wheel.setWheelData(data);
        wheel.setSelectionNotDelayed(selection);
        return wheel;
    }
}
