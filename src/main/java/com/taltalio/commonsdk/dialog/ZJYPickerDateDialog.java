/*
 * Shows a bottom-anchored year, month and day wheel picker and hands the chosen date to a
 * listener. onInitView fills the year wheel with a span around the initial date's year, the month
 * wheel with all months, and the day wheel with the days of the initial year and month, then
 * scrolls each wheel to the initial values. Year and month selections update the tracked year and
 * month and rebuild the day wheel when the month length changes. Confirm parses the three selected
 * items into a Date and reports it with its parts before dismissing, and onDismiss forwards to the
 * listener when one is set.
 */
package com.taltalio.commonsdk.dialog;

import android.content.DialogInterface;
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
 * 描述：日期选择
 */
public class ZJYPickerDateDialog extends BaseDialog {

    private TextView ivTitle;
    private String title;
    private DGJWheelView<String> wheelview1;
    private DGJWheelView<String> wheelview2;
    private DGJWheelView<String> wheelview3;
    private TextView cancel;
    private OnButtonClickListener onButtonClickListener;
    private DGJWheelView.WheelViewStyle mStyle;
    /**
     * Null means no preset date; getCurrentTime replaces it with the current time on first use, so
     * setCurrentTime only affects the wheels if called before onInitView runs.
     */
    private Date mCurrentTime = null;
    private TextView confirm;


    /**
     * String items backing the year, month and day wheels; mDays is swapped whole when the day
     * count changes, and the getXxxPosition helpers search these lists.
     */
    private List<String> mYears;
    private List<String> mMonths;
    private List<String> mDays;
    /**
     * Latest year, month and day seen, seeded from getCurrentTime and then kept up to date by the
     * wheel listeners so the day list can be rebuilt for the right year and month.
     */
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
    public ZJYPickerDateDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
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
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "日期选择"));

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // All three reads go through getCurrentTime, which stores its default on the first call,
        // so year, month and day come from the same Date.
        mCurrentYear = ZJYDateUtils.getYearByDate(getCurrentTime());
        mCurrentMonth = ZJYDateUtils.getMonthByDate(getCurrentTime());
        mCurrentDay = ZJYDateUtils.getDayByDate(getCurrentTime());
        // Calendar months are zero-based, so 0 and 11 are January and December; the span runs from
        // January 1 of ten years before to December 31 of ten years after, covering 21 calendar
        // years.
        start.set(mCurrentYear - 10, 0, 1);
        end.set(mCurrentYear + 10, 11, 31);
        mYears = ZJYDateUtils.getYears(start.getTime(), end.getTime());
        mMonths = ZJYDateUtils.getMonths();
        // mCurrentMonth is compared later with parsed month items, so getMonthByDate and getMonths
        // must use the same month numbering.
        mDays = ZJYDateUtils.getDaysByYearMonth(mCurrentYear, mCurrentMonth);

        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(DGJWheelView.Skin.DGJ);
        wheelview1.setStyle(mStyle);
        wheelview1.setWheelSize(7);
        wheelview1.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                // s is an item of mYears, so it always parses as an int year.
                mCurrentYear = Integer.parseInt(s);
                List<String> days = ZJYDateUtils.getDaysByYearMonth(mCurrentYear, mCurrentMonth);
                // The day wheel is reset only when the count differs, for example February going
                // from 28 to 29 entries on a leap year; switching between two 31-day months keeps
                // the wheel as it is.
                if (mDays.size() != days.size()) {
                    mDays = days;
                    wheelview3.setWheelData(mDays);
                }
            }
        });
        wheelview1.setWheelData(mYears);

        wheelview2 = view.findViewById(R.id.wheelview2);
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview2.setSkin(DGJWheelView.Skin.DGJ);
        wheelview2.setStyle(mStyle);
        wheelview2.setWheelSize(7);
        wheelview2.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                // Same rebuild as the year wheel, now keyed on the newly chosen month and the
                // current year.
                mCurrentMonth = Integer.parseInt(s);
                List<String> days = ZJYDateUtils.getDaysByYearMonth(mCurrentYear, mCurrentMonth);
                if (mDays.size() != days.size()) {
                    mDays = days;
                    wheelview3.setWheelData(mDays);
                }
            }
        });
        wheelview2.setWheelData(mMonths);

        wheelview3 = view.findViewById(R.id.wheelview3);
        wheelview3.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview3.setSkin(DGJWheelView.Skin.DGJ);
        wheelview3.setStyle(mStyle);
        wheelview3.setWheelSize(7);
        wheelview3.setOnWheelItemSelectedListener(new DGJWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String s) {
                // Only tracked here; confirm reads the wheel's selected item rather than this
                // field.
                mCurrentDay = Integer.parseInt(s);
            }
        });
        wheelview3.setWheelData(mDays);

        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The result comes from the wheels' selected strings, not from the mCurrent
                // fields.
                String year = wheelview1.getSelectionItem();
                String month = wheelview2.getSelectionItem();
                String day = wheelview3.getSelectionItem();
                // Items are joined with hyphens and parsed with the yyyy-MM-dd pattern, and each
                // item is also parsed as an int, so every wheel item must be a plain number.
                Date date = TimeUtils.string2Date(year + "-" + month + "-" + day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                // Requires a listener to be set; onConfirmButton runs before dismiss, so the
                // listener sees the confirm before its onDismiss callback.
                onButtonClickListener.onConfirmButton(date, Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                dismiss();
            }
        });
        // Positions are applied only after all data and listeners are set; a value not found in
        // its list falls back to index 0.
        wheelview1.setSelectionNotDelayed(getYearPositionByYears(mCurrentYear));
        wheelview2.setSelectionNotDelayed(getMonthPositionByMonths(mCurrentMonth));
        wheelview3.setSelectionNotDelayed(getDayPositionByDays(mCurrentDay));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the listener's onDismiss, whether the dialog closed through
        // cancel, confirm or other means.
        super.onDismiss(dialog);
        if (getOnButtonClickListener() != null) {
            getOnButtonClickListener().onDismiss(ZJYPickerDateDialog.this);
        }
    }

    /**
     * 取得年、月、日在列表中的位置，找不到时返回 0
     */
    private int getYearPositionByYears(int year) {
        String str_year = String.valueOf(year);
        for (int i = 0; i < mYears.size(); i++) {
            // Linear search that parses each item and returns the first match, or 0 when the year
            // is outside the 21-year span.
            if (year == Integer.parseInt(mYears.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The parameter holds a month value, not a list index; the method returns the index of that
     * value in mMonths.
     */
    private int getMonthPositionByMonths(int position) {
        for (int i = 0; i < mMonths.size(); i++) {
            if (position == Integer.parseInt(mMonths.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private int getDayPositionByDays(int day) {
        for (int i = 0; i < mDays.size(); i++) {
            // If mCurrentDay is not in mDays, for example a day beyond the list's length, the day
            // wheel starts at index 0.
            if (day == Integer.parseInt(mDays.get(i))) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Callbacks for confirm and dismiss; onConfirmButton gets both the parsed Date and its year,
     * month and day as ints.
     */
    public interface OnButtonClickListener {
        /**
         * 点击事件
         *
         * @param date
         * @param day
         * @param month
         * @param year
         */
        void onConfirmButton(Date date, int year, int month, int day);

        void onDismiss(ZJYPickerDateDialog dialog);
    }


    public String getTitle() {
        return title;
    }

    public ZJYPickerDateDialog setTitle(String title) {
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
