/*
 * Bottom-anchored dialog that picks how many times work may be submitted, from 1 to 10, on one
 * wheel. It reuses the number-picker layout, sets its own title and reports the chosen count
 * through the listener when confirm is pressed. No initial selection is applied, so the wheel
 * opens at its default position; cancel dismisses without any callback.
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
import com.taltalio.commonsdk.util.ResUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择作业可提交次数（1~10 次）
 */
public class SelectSubmitSizeDialog extends BaseDialog {

    public interface OnSelectSubmitSizeDialogListener {
        void onConfirm(int number);
    }

    private OnSelectSubmitSizeDialogListener listener;

    public SelectSubmitSizeDialog setOnSelectSubmitSizeDialogListener(OnSelectSubmitSizeDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_number;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.iv_title)).setText("提交次数");
        List<String> sizes = new ArrayList<>();
        // Index i holds the label for i + 1 times, giving 10 entries for positions 0 to 9.
        for (int i = 1; i <= 10; i++) sizes.add(i + "次");
        DGJWheelView.WheelViewStyle style = new DGJWheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = ResUtils.parseColor(R.color.color333333);
        style.backgroundColor = ResUtils.parseColor(R.color.colorF8F8F8);
        DGJWheelView<String> wheel = view.findViewById(R.id.wheelview1);
        wheel.setWheelAdapter(new ArrayWheelAdapter<>(getActivity()));
        wheel.setSkin(DGJWheelView.Skin.DGJ);
        wheel.setStyle(style);
        wheel.setWheelSize(5);
        wheel.setWheelData(sizes);
        view.findViewById(R.id.cancel).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Adding 1 converts the 0-based position to a count: position 0 reports 1 and
                // position 9 reports 10; Math.max makes a negative position report 1.
                if (listener != null) listener.onConfirm(Math.max(0, wheel.getCurrentPosition()) + 1);
                dismiss();
            }
        });
    }
}
