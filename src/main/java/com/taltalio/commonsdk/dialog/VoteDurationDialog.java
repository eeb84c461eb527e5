/*
 * Shows a picker anchored to the bottom of the screen, with three wheels for days, hours and
 * minutes, and reports the chosen combination as one string. onInitView builds a single
 * WheelViewStyle, applies it to all three wheels, and fills them from getDays, getHours and
 * getMinutes. The title is read from setTitle inside onInitView, so it must be set before the view
 * is created. On confirm the three selected labels are joined and passed to both callbacks of
 * OnHintClickListener, then the dialog closes; cancel closes it with no callback.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VoteDurationDialog extends BaseDialog {

    private WheelView.WheelViewStyle mStyle;

    private TextView cancel;

    private TextView confirm;

    private TextView ivTitle;

    private WheelView wheelview1;

    private WheelView wheelview2;

    private WheelView wheelview3;

    private String title;

    /**
     * Confirm delivers the same joined string through both methods, one after the other; only the
     * single-argument method has to be implemented, and the overload that also takes the dialog
     * does nothing unless overridden.
     */
    public interface OnHintClickListener {
        void onConfirmButton(String str);

        default void onConfirmButton(VoteDurationDialog dialog, String str) {
        }
    }

    /**
     * Confirm reads this without a null check, so it has to be set before the user can press
     * confirm.
     */
    private OnHintClickListener onHintClickListeners;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public VoteDurationDialog setOnHintClickListener(OnHintClickListener onHintClickListeners) {
        this.onHintClickListeners = onHintClickListeners;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vote_duration_picker;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        ivTitle = view.findViewById(R.id.iv_title);
        // One style instance is shared by all three wheels: unselected labels are gray, and the
        // selected label is drawn 1.2 times larger in the color333333 resource.
        mStyle = new WheelView.WheelViewStyle();
        mStyle.textColor = Color.GRAY;
        mStyle.selectedTextZoom = 1.2f;
        mStyle.selectedTextColor = ResUtils.parseColor(R.color.color333333);
        wheelview1 = view.findViewById(R.id.wheelview1);
        // Falls back to a fixed default label when no title was set or it is empty.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(getTitle(), "定时发送"));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 2);
        calendar.getTime();
        wheelview1.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview1.setSkin(WheelView.Skin.None);
        wheelview1.setStyle(mStyle);
        // Each wheel shows seven rows at once; the hour and minute wheels below repeat the same
        // adapter, skin, style and size setup.
        wheelview1.setWheelSize(7);
        wheelview1.setWheelData(getDays());
        wheelview2 = view.findViewById(R.id.wheelview2);
        wheelview2.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview2.setSkin(WheelView.Skin.None);
        wheelview2.setStyle(mStyle);
        wheelview2.setWheelSize(7);
        wheelview2.setWheelData(getHours());
        wheelview3 = view.findViewById(R.id.wheelview3);
        wheelview3.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        wheelview3.setSkin(WheelView.Skin.None);
        wheelview3.setStyle(mStyle);
        wheelview3.setWheelSize(7);
        wheelview3.setWheelData(getMinutes());
        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds the result as day, a space, hour, a colon and minute, for example "3天
                // 5小时:30分钟"; the string is built again from the current selections for the second
                // call.
                onHintClickListeners.onConfirmButton(wheelview1.getSelectionItem() + " " + wheelview2.getSelectionItem() + ":" + wheelview3.getSelectionItem());
                onHintClickListeners.onConfirmButton(
                        VoteDurationDialog.this,
                        wheelview1.getSelectionItem() + " " + wheelview2.getSelectionItem() + ":" + wheelview3.getSelectionItem()
                );
                // Dismiss runs only after both callbacks have returned.
                dismiss();
            }
        });
    }

    /**
     * Eleven day labels, 0 through 10.
     */
    private List<String> getDays() {
        List<String> dataList = new ArrayList<>();
        dataList.add("0天");
        dataList.add("1天");
        dataList.add("2天");
        dataList.add("3天");
        dataList.add("4天");
        dataList.add("5天");
        dataList.add("6天");
        dataList.add("7天");
        dataList.add("8天");
        dataList.add("9天");
        dataList.add("10天");
        return dataList;
    }

    /**
     * Twenty-four hour labels, 0 through 23, so a full day is picked on the day wheel rather than
     * here.
     */
    private List<String> getHours() {
        List<String> dataList = new ArrayList<>();
        dataList.add("0小时");
        dataList.add("1小时");
        dataList.add("2小时");
        dataList.add("3小时");
        dataList.add("4小时");
        dataList.add("5小时");
        dataList.add("6小时");
        dataList.add("7小时");
        dataList.add("8小时");
        dataList.add("9小时");
        dataList.add("10小时");
        dataList.add("11小时");
        dataList.add("12小时");
        dataList.add("13小时");
        dataList.add("14小时");
        dataList.add("15小时");
        dataList.add("16小时");
        dataList.add("17小时");
        dataList.add("18小时");
        dataList.add("19小时");
        dataList.add("20小时");
        dataList.add("21小时");
        dataList.add("22小时");
        dataList.add("23小时");
        return dataList;
    }

    /**
     * Twelve minute labels in steps of five, 0 through 55, so minute values between the steps
     * cannot be chosen.
     */
    private List<String> getMinutes() {
        List<String> dataList = new ArrayList<>();
        dataList.add("0分钟");
        dataList.add("5分钟");
        dataList.add("10分钟");
        dataList.add("15分钟");
        dataList.add("20分钟");
        dataList.add("25分钟");
        dataList.add("30分钟");
        dataList.add("35分钟");
        dataList.add("40分钟");
        dataList.add("45分钟");
        dataList.add("50分钟");
        dataList.add("55分钟");
        return dataList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining; the title is only read in onInitView, so a later call does not
     * change a title that is already shown.
     */
    public VoteDurationDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
