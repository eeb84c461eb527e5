/*
 * Shows a sheet at the bottom of the screen with a cancel button and three action buttons, spsc,
 * spch and cksj, each forwarded to the matching method of OnWTKSXscjSetDialogListener together
 * with the dialog. Only cancel dismisses, and it sends no callback; after an action the dialog
 * stays open until the listener closes it. Every action is skipped when no listener is set.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

public class WTKSXscjSetDialog extends BaseDialog {

    /**
     * Each method receives the dialog so the handler decides whether to dismiss it.
     */
    public interface OnWTKSXscjSetDialogListener {

        void onClickCksj(WTKSXscjSetDialog dialog);

        void onClickSpsc(WTKSXscjSetDialog dialog);

        void onClickSpch(WTKSXscjSetDialog dialog);
    }

    private TextView ivCancelButton;
    private LinearLayout iv_exam_spsc_button;
    private LinearLayout iv_exam_spch_button;

    private LinearLayout iv_exam_cksj_button;

    /**
     * 监听
     */
    private OnWTKSXscjSetDialogListener onWTKSXscjSetListener;

    /**
     * Returns the listener stored by setOnWTKSCksjAndPysjListener, which may be null; all three
     * action buttons read it through this getter.
     */
    public OnWTKSXscjSetDialogListener getOnQzAddDialogListener() {
        return onWTKSXscjSetListener;
    }

    /**
     * Stores the listener used by all three action buttons and returns this for chaining.
     */
    public WTKSXscjSetDialog setOnWTKSCksjAndPysjListener(OnWTKSXscjSetDialogListener onWTKSXscjSetListener) {
        this.onWTKSXscjSetListener = onWTKSXscjSetListener;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exam_xscjset;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivCancelButton = view.findViewById(R.id.iv_cancel_button);
        iv_exam_spsc_button = view.findViewById(R.id.iv_exam_spsc_button);
        iv_exam_spch_button = view.findViewById(R.id.iv_exam_spch_button);
        iv_exam_cksj_button = view.findViewById(R.id.iv_exam_cksj_button);

        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 手动取消 不予监听
                dismiss();
            }
        });

        iv_exam_spsc_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (getOnQzAddDialogListener() != null) {
                    getOnQzAddDialogListener().onClickSpsc(WTKSXscjSetDialog.this);
                }
            }
        });

        iv_exam_spch_button.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnQzAddDialogListener() != null) {
                    getOnQzAddDialogListener().onClickSpch(WTKSXscjSetDialog.this);
                }
            }
        });

        // This button uses a plain View.OnClickListener instead of OnPreventQuickClickListener, so
        // each click goes straight to onClickCksj.
        iv_exam_cksj_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnQzAddDialogListener() != null) {
                    getOnQzAddDialogListener().onClickCksj(WTKSXscjSetDialog.this);
                }
            }
        });
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
