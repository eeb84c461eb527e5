/*
 * Shows a sheet at the bottom of the screen with a cancel button and two action buttons whose taps
 * are forwarded to an OnWTKSCksjAndPysjDialogListener. The cksj button calls onClickCksj and the
 * spsj button calls onClickSpsj, and each call receives the dialog itself. Neither action
 * dismisses the dialog, so closing it after an action is left to the listener; cancel dismisses
 * with no callback.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

public class WTKSCksjAndPysjDialog extends BaseDialog {

    /**
     * Callbacks receive the dialog so the handler can dismiss it or keep it open.
     */
    public interface OnWTKSCksjAndPysjDialogListener {

        void onClickCksj(WTKSCksjAndPysjDialog dialog);

        void onClickSpsj(WTKSCksjAndPysjDialog dialog);
    }

    private TextView ivCancelButton;
    private LinearLayout ivCksjButton;
    private LinearLayout ivSpsjButton;

    /**
     * 监听
     */
    private OnWTKSCksjAndPysjDialogListener onWTKSCksjAndPysjListener;

    /**
     * Returns the listener stored by setOnWTKSCksjAndPysjListener, which may be null; both action
     * buttons read it through this getter.
     */
    public OnWTKSCksjAndPysjDialogListener getOnQzAddDialogListener() {
        return onWTKSCksjAndPysjListener;
    }

    public WTKSCksjAndPysjDialog setOnWTKSCksjAndPysjListener(OnWTKSCksjAndPysjDialogListener onWTKSCksjAndPysjListener) {
        this.onWTKSCksjAndPysjListener = onWTKSCksjAndPysjListener;
        return this;
    }

    /**
     * Bottom-sheet style, paired with the BOTTOM gravity below.
     */
    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exam_cksjandpysj;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivCancelButton = view.findViewById(R.id.iv_cancel_button);
        ivCksjButton = view.findViewById(R.id.iv_exam_cksj_button);
        ivSpsjButton = view.findViewById(R.id.iv_exam_spsj_button);

        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 手动取消 不予监听
                dismiss();
            }
        });

        ivCksjButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open; the spsj
                // button below follows the same rule.
                if (getOnQzAddDialogListener() != null) {
                    getOnQzAddDialogListener().onClickCksj(WTKSCksjAndPysjDialog.this);
                }
            }
        });

        ivSpsjButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnQzAddDialogListener() != null) {
                    getOnQzAddDialogListener().onClickSpsj(WTKSCksjAndPysjDialog.this);
                }
            }
        });
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
