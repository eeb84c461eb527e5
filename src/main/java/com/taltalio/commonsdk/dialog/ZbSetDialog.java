/*
 * Shows a dialog in which the user picks one of two scope values, 1 or 2, by tapping one of two
 * image toggles, then confirms or cancels. onInitView binds the views, resets the scope to 1 and
 * wires the click handlers. setScope keeps the scope field and the two check images in step.
 * Confirm and cancel each request dismissal first and then call the listener if one is set.
 * dialogWidth sizes the dialog as a share of the screen width.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

public class ZbSetDialog extends BaseDialog{
    private RoundTextView iv_confirm_button, iv_cancel_button;
    private ImageView iv_gk_live_button, iv_xn_live_button;
    /**
     * Confirm reports whatever this holds at the moment of the tap. After construction, setScope
     * is its only writer, and onInitView resets it to 1 each time the view is built.
     */
    private int scope = 1;//1公开直播; 2内网直播
    /**
     * Optional callback. Every read is null-checked, so a dialog without a listener simply
     * dismisses on either button.
     */
    private OnZbSetClickListener onZbSetClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zb_set;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        iv_confirm_button = (RoundTextView) view.findViewById(R.id.iv_confirm_button);
        iv_cancel_button = (RoundTextView) view.findViewById(R.id.iv_cancel_button);

        iv_gk_live_button = (ImageView) view.findViewById(R.id.iv_gk_live_button);
        iv_xn_live_button = (ImageView) view.findViewById(R.id.iv_xn_live_button);
        // This call must come after both image views are found, because setScope writes their
        // images and would otherwise touch null fields.
        setScope(1);//默认公开直播

        // Each handler overrides onNoDoubleClick of OnPreventQuickClickListener rather than
        // onClick.
        iv_confirm_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissal is requested before the callback runs. The callback receives the scope
                // last set, for example 2 after the second image was tapped.
                dismiss();
                if (getOnZbSetClickListener() != null) {
                    getOnZbSetClickListener().onConfirm(ZbSetDialog.this, scope);
                }
            }
        });

        iv_cancel_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnZbSetClickListener() != null) {
                    getOnZbSetClickListener().onCancel(ZbSetDialog.this);
                }
            }
        });

        iv_gk_live_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setScope(1);
            }
        });

        iv_xn_live_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setScope(2);
            }
        });
    }

    /**
     * Stores the value and swaps the two drawables, so the chosen image shows the red check and
     * the other shows the grey outline. Any value other than 1 or 2 is still stored but leaves
     * both images as they were.
     */
    private void setScope(int scope){
        this.scope = scope;
        if(scope == 1){//1公开直播; 2内网直播
            iv_gk_live_button.setImageResource(R.drawable.ic_duihao_red);
            iv_xn_live_button.setImageResource(R.drawable.ic_button_oval_stroke_d8d8d8);
        }else if(scope == 2){
            iv_gk_live_button.setImageResource(R.drawable.ic_button_oval_stroke_d8d8d8);
            iv_xn_live_button.setImageResource(R.drawable.ic_duihao_red);
        }
    }

    @Override
    protected int dialogWidth() {
        // Example: on a screen 1080 pixels wide, 1080 * 0.77 = 831.6, and the int cast truncates
        // this to 831.
        return (int) (getScreenWidth() * 0.77);//宽度为屏占比
    }

    public OnZbSetClickListener getOnZbSetClickListener() {
        return onZbSetClickListener;
    }

    /**
     * Returns this, so the setter can be chained onto the constructor call.
     */
    public ZbSetDialog setOnZbSetClickListener(OnZbSetClickListener onZbSetClickListener) {
        this.onZbSetClickListener = onZbSetClickListener;
        return this;
    }

    /**
     * Cancel triggers onCancel, and confirm triggers onConfirm with the currently chosen scope.
     */
    public interface OnZbSetClickListener {

        void onCancel(ZbSetDialog dialog);

        void onConfirm(ZbSetDialog dialog, int scope);//1公开直播; 2内网直播
    }
}
