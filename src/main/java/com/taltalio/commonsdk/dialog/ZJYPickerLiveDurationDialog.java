/*
 * Shows a bottom-anchored hour and minute picker used as a duration, and passes the chosen
 * duration to a listener that decides whether the dialog closes. The first wheel offers five
 * two-digit hours and the second offers minutes; picking the top hour swaps the minute wheel to a
 * single zero entry, capping the duration at four hours. Confirm joins the selected hour and
 * minute, parses them with the HH:mm pattern and hands the Date to the listener together with the
 * dialog itself. The dialog dismisses only when the listener returns false.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.wheel.DGJWheelView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：直播时长选择
 */
public class ZJYPickerLiveDurationDialog extends BaseDialog {

    private TextView ivTitle;
    private String title;
    private DGJWheelView<String> wheelview1;
    private DGJWheelView<String> wheelview2;
    private DGJWheelView<String> wheelview3;
    private TextView cancel;
    private OnButtonClickListener onButtonClickListener;
    private DGJWheelView.WheelViewStyle mStyle;
    private Date mCurrentTime = null;
    private TextView confirm;


    private List<String> mDays;
    private List<String> mHours;
    /**
     * One-entry minute list shown when the maximum hour is selected, so that hour can only be
     * paired with zero minutes.
     */
    private List<String> mHours2;
    private List<String> mMinutes;
    private List<String> mDates;
    private List<String> mYears;
    private List<String> mMonths;
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    /**
     * 选择列表
     *
     * @param onButtonClickListener 点击追呗的回调
     * @return 对象
     */
    public ZJYPickerLiveDurationDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        // Returns this so the call can be chained with setTitle.
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_picker3;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        ivTitle = view.findViewById(R.id.iv_title);
        // One style object is shared by all wheels, so changing a field here changes every wheel.
        mStyle = new DGJWheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.textSize = 13;
        mStyle.selectedTextSize = 17;
        mStyle.selectedTextSizes = new int[]{15, 14, 13};
        mStyle.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);
        // Falls back to the built-in default title when no title was set or it is empty.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "时间选择"));

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 2);
        mHours = getHours();
        mHours2 = getHours2();
        mMinutes = ZJYDateUtils.getMinutes();

        wheelview1 = view.findViewById(R.id.wheelview1);
        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(DGJWheelView.Skin.DGJ);
        wheelview1.setStyle(mStyle);
        wheelview1.setWheelSize(7);
        // Swaps the minute wheel's data on every hour selection, so the minute list always matches
        // the current hour.
        wheelview1.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                // 选中最大小时数时，分钟只能为 00
                if (s.equals("04")) {
                    wheelview2.setWheelData(mHours2);
                } else {
                    // Any hour other than the maximum restores the full minute list.
                    wheelview2.setWheelData(mMinutes);
                }
            }
        });
        // Data is set after the listener is registered.
        wheelview1.setWheelData(mHours);

        wheelview2 = view.findViewById(R.id.wheelview2);
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview2.setSkin(DGJWheelView.Skin.DGJ);
        wheelview2.setStyle(mStyle);
        wheelview2.setWheelSize(7);
        wheelview2.setWheelData(mMinutes);

        wheelview3 = view.findViewById(R.id.wheelview3);
        wheelview3.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview3.setSkin(DGJWheelView.Skin.DGJ);
        wheelview3.setStyle(mStyle);
        wheelview3.setWheelSize(7);
        wheelview3.setWheelData(mMinutes);

        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The hour and minute come from the first two wheels' selected strings.
                String hour = wheelview1.getSelectionItem();
                String minute = wheelview2.getSelectionItem();
                // The hour and minute are parsed with the HH:mm pattern, so for items 01 and 30
                // the Date holds 01:30, which the caller reads as one hour thirty minutes; only
                // the time-of-day fields carry meaning.
                Date date = TimeUtils.string2Date(hour + ":" + minute, TimeUtils.getSafeDateFormat("HH:mm"));
                // Requires a listener to be set; returning true keeps the dialog open, and since
                // the dialog is passed in, the listener can dismiss it itself later.
                if (!onButtonClickListener.onConfirmButton(ZJYPickerLiveDurationDialog.this, date)) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Confirm callback whose boolean result decides whether the dialog closes.
     */
    public interface OnButtonClickListener {
        /**
         * 点击事件
         *
         * @param date 选中的时长
         * @return true 拦截关闭事件
         */
        boolean onConfirmButton(ZJYPickerLiveDurationDialog dialog, Date date);
    }


    public String getTitle() {
        return title;
    }

    /**
     * 设置title
     *
     * @param title
     * @return
     */
    public ZJYPickerLiveDurationDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setCurrentTime(Date mCurrentTime) {
        this.mCurrentTime = mCurrentTime;
    }

    /**
     * Lazily defaults to now and stores it, so later calls return the same Date.
     */
    public Date getCurrentTime() {
        if (mCurrentTime == null) {
            mCurrentTime = TimeUtils.getNowDate();
        }
        return mCurrentTime;
    }

    /**
     * Two-digit hour strings matching both the 04 check in the hour listener and the HH parse
     * pattern; adding a higher hour would require changing that check.
     */
    private List<String> getHours() {
        List<String> hours = new ArrayList<String>();
        hours.add("00");
        hours.add("01");
        hours.add("02");
        hours.add("03");
        hours.add("04");
        return hours;
    }

    /**
     * Only the zero minute, used as the minute list for the maximum hour.
     */
    private List<String> getHours2() {
        List<String> hours = new ArrayList<String>();
        hours.add("00");
        return hours;
    }

    @Override
    protected int dialogGravity() {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM;
    }

}
