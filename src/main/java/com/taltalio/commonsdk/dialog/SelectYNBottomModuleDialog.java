/*
 * Shows a bottom sheet of up to four text rows, with dividers between them. Callers set each row's
 * text, colour and visibility through the setters. onInitView then applies these once to the
 * layout's views. Tapping row 1, 2 or 4 passes the host activity and the row's shown text to
 * OnHintClickListener, then dismisses; row 3 only dismisses. The window is full width and wraps
 * its content, anchored to the bottom by dialogGravity.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

/**
 * @descible 选择（底部弹出）对话框
 */

public class SelectYNBottomModuleDialog extends BaseDialog {

    //显示文字
    private String tip1Txt;
    private String tip2Txt;
    private String tip3Txt;
    private String tip4Txt;

    //显示文字颜色
    private int tip1Color;
    private int tip2Color;
    private int tip3Color;
    private int tip4Color;

    //是否显示
    private boolean visbtip1 = true;
    private boolean visbtip2 = true;
    private boolean visbtip3 = true;
    private boolean visbtip4 = false;

    private Context context;
    private TextView tip1;
    private TextView tip2;
    private TextView tip3;
    private TextView tip4;
    private View line1;
    private View line2;
    private View line3;

    public SelectYNBottomModuleDialog() {
    }

    public SelectYNBottomModuleDialog(Activity context) {
        this.context = context;
    }

    public interface OnHintClickListener {
        /**
         * Receives getActivity(), not the constructor context. The text is whatever the tapped row
         * currently shows, which is the layout's text when no custom text was set.
         */
        void onConfirmButton(Context context,String content);
    }

    private OnHintClickListener onHintClickListeners;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public SelectYNBottomModuleDialog setOnHintClickListener(OnHintClickListener onHintClickListeners) {
        this.onHintClickListeners = onHintClickListeners;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_notification_wt_send_type;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        tip1 = (TextView) view.findViewById(R.id.iv_tip1);
        tip2 = (TextView) view.findViewById(R.id.iv_tip2);
        tip3 = (TextView) view.findViewById(R.id.iv_tip3);
        tip4 = (TextView) view.findViewById(R.id.iv_tip4);
        line1 = view.findViewById(R.id.iv_tip_line_1);
        line2 = view.findViewById(R.id.iv_tip_line_2);
        line3 = view.findViewById(R.id.iv_tip_line_3);

        // A colour of 0 and a null or blank text both count as not set, so the layout's colour or
        // text stays. As a result, the colour value 0 cannot be applied through these setters.
        if (getTip1Color() != 0)tip1.setTextColor(getTip1Color());
        if (!EmptyUtils.isNullOrBlank(getTip1Txt())) tip1.setText(getTip1Txt());
        if (getTip2Color() != 0)tip2.setTextColor(getTip2Color());
        if (!EmptyUtils.isNullOrBlank(getTip2Txt())) tip2.setText(getTip2Txt());
        if (getTip3Color() != 0)tip3.setTextColor(getTip3Color());
        if (!EmptyUtils.isNullOrBlank(getTip3Txt())) tip3.setText(getTip3Txt());
        if (getTip4Color() != 0)tip4.setTextColor(getTip4Color());
        if (!EmptyUtils.isNullOrBlank(getTip4Txt())) tip4.setText(getTip4Txt());
        // Each divider follows its row's flag. It is VISIBLE with the row, or GONE with it, taking
        // no space.
        if (getTip1Visibility()){
            tip1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
        }else {
            tip1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        if (getTip2Visibility()){
            tip2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else {
            tip2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        if (getTip3Visibility()){
            tip3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }else {
            tip3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

        // Row 4 also drives line3. Because this block runs last, line3 ends up following visbtip4
        // rather than the row-3 flag. With the defaults (row 3 shown, row 4 hidden), line3 ends up
        // GONE.
        if (isVisbtip4()){
            tip4.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }else {
            tip4.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }



        // The listener is called first and dismiss() runs after it. When no listener is set, the
        // tap only dismisses.
        tip1.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onHintClickListeners != null) onHintClickListeners.onConfirmButton(getActivity(),tip1.getText().toString());
                dismiss();
            }
        });
        tip2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onHintClickListeners != null) onHintClickListeners.onConfirmButton(getActivity(),tip2.getText().toString());
                dismiss();
            }
        });
        //取消
        tip3.setOnClickListener(new OnPreventQuickClickListener() {
            // Row 3 closes the dialog without calling the listener.
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tip4.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onHintClickListeners != null) onHintClickListeners.onConfirmButton(getActivity(),tip4.getText().toString());
                dismiss();
            }
        });

        //设置动画，在下方弹出
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        // Full width and content height. Together with Gravity.BOTTOM from dialogGravity, this
        // places the window as a bottom sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    public String getTip1Txt() {
        return tip1Txt;
    }

    /**
     * The setters only store values. They take effect when onInitView runs, so calls made after
     * the view is built change nothing on screen.
     */
    public void setTip1Txt(String tip1Txt) {
        this.tip1Txt = tip1Txt;
    }

    public String getTip2Txt() {
        return tip2Txt;
    }

    public void setTip2Txt(String tip2Txt) {
        this.tip2Txt = tip2Txt;
    }

    public String getTip3Txt() {
        return tip3Txt;
    }

    public void setTip3Txt(String tip3Txt) {
        this.tip3Txt = tip3Txt;
    }

    public int getTip1Color() {
        return tip1Color;
    }

    public void setTip1Color(int tip1Color) {
        this.tip1Color = tip1Color;
    }

    public int getTip2Color() {
        return tip2Color;
    }

    public void setTip2Color(int tip2Color) {
        this.tip2Color = tip2Color;
    }

    public int getTip3Color() {
        return tip3Color;
    }

    public String getTip4Txt() {
        return tip4Txt;
    }

    public void setTip4Txt(String tip4Txt) {
        this.tip4Txt = tip4Txt;
    }

    public int getTip4Color() {
        return tip4Color;
    }

    public void setTip4Color(int tip4Color) {
        this.tip4Color = tip4Color;
    }

    public void setTip3Color(int tip3Color) {
        this.tip3Color = tip3Color;
    }

    /**
     * The flags default to true for rows 1–3 and false for row 4, so row 4 must be switched on
     * with setVisbtip4 before showing.
     */
    public boolean getTip1Visibility() {
        return visbtip1;
    }
    public void setTip1Visibility(boolean visibility) {
        this.visbtip1 = visibility;
    }
    public boolean getTip2Visibility() {
        return visbtip2;
    }
    public void setTip2Visibility(boolean visibility) {
        this.visbtip2 = visibility;
    }
    public boolean getTip3Visibility() {
        return visbtip3;
    }
    public void setTip3Visibility(boolean visibility) {
        this.visbtip3 = visibility;
    }

    public boolean isVisbtip4() {
        return visbtip4;
    }
    public void setVisbtip4(boolean visbtip4) {
        this.visbtip4 = visbtip4;
    }



}
