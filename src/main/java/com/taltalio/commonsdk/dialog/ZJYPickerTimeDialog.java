/*
 * Shows a bottom-anchored picker with a date wheel, an hour wheel and a minute wheel, and passes
 * the combined date and time to a listener. The date wheel lists days from today through the same
 * day two years ahead, and the three wheels are independent, with no listener linking them.
 * Confirm joins the three selected items, parses them with the yyyy-MM-dd HH:mm pattern and asks
 * the listener whether to keep the dialog open. The dialog dismisses only when the listener
 * returns false.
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：日期时间选择
 */
public class ZJYPickerTimeDialog extends BaseDialog {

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
    public ZJYPickerTimeDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        // Returns this so the call can be chained with setTitle.
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_picker2;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        ivTitle = view.findViewById(R.id.iv_title);
        // One style object is shared by all three wheels, so changing a field here changes every
        // wheel.
        mStyle = new DGJWheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.textSize = 13;
        mStyle.selectedTextSize = 17;
        mStyle.selectedTextSizes = new int[]{15, 14, 13};
        mStyle.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);
        wheelview1 = view.findViewById(R.id.wheelview1);
        // Falls back to the built-in default title when no title was set or it is empty.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "时间选择"));

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar.add moves the end forward two years from the current moment, keeping the same
        // month and day.
        end.add(Calendar.YEAR, 2);
        // Each date item must already be in yyyy-MM-dd form, because confirm places it unchanged
        // in front of the time before parsing.
        mDates = ZJYDateUtils.getYearMonthDays(start.getTime(), end.getTime());
        mHours = ZJYDateUtils.getHours();
        mMinutes = ZJYDateUtils.getMinutes();

        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(DGJWheelView.Skin.DGJ);
        wheelview1.setStyle(mStyle);
        wheelview1.setWheelSize(7);
        // The date wheel has no selection listener, so choosing a day never changes the hour or
        // minute lists.
        wheelview1.setWheelData(mDates);

        wheelview2 = view.findViewById(R.id.wheelview2);
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview2.setSkin(DGJWheelView.Skin.DGJ);
        wheelview2.setStyle(mStyle);
        wheelview2.setWheelSize(7);
        wheelview2.setWheelData(mHours);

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
                // The date comes from the first wheel's item, the hour from the second and the
                // minute from the third.
                String day = wheelview1.getSelectionItem();
                String hour = wheelview2.getSelectionItem();
                String minute = wheelview3.getSelectionItem();
                // The date item, a space and hour:minute are joined, so the selected items 09 and
                // 05 add 09:05 after the date before parsing with yyyy-MM-dd HH:mm.
                Date date = TimeUtils.string2Date(day + " " + hour + ":" + minute, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                // Requires a listener to be set; a true result returns early and leaves the dialog
                // open, and false falls through to dismiss.
                if (onButtonClickListener.onConfirmButton(date)) {
                    return;
                }
                dismiss();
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
         * @param date 选中的日期
         * @return true 拦截关闭事件
         */
        boolean onConfirmButton(Date date);
    }


    public String getTitle() {
        return title;
    }

    public ZJYPickerTimeDialog setTitle(String title) {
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

    @Override
    protected int dialogGravity() {
        // Anchors the dialog to the bottom of the screen.
        return Gravity.BOTTOM;
    }
}
