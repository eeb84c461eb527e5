/*
 * Shows a panel with three add options and a cancel button, placed with the DialogStyleBottom
 * style and bottom gravity. Each option button reports its choice through OnQzAddDialogListener
 * and leaves the dialog open; the listener receives the dialog and decides whether to close it.
 * Cancel only dismisses and does not notify the listener.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;

//圈子的添加弹窗
public class QZAddDialog extends BaseDialog {
    /**
     * 控件属性
     */
    private TextView    ivCancelButton;
    private LinearLayout ivFhtButton, ivFwzButton, ivTwtButton;
    /**
     * Optional; every option click checks it for null, so with no listener set the option buttons
     * do nothing.
     */
    private OnQzAddDialogListener onQzAddDialogListener;

    public OnQzAddDialogListener getOnQzAddDialogListener() {
        return onQzAddDialogListener;
    }
    /**
     * Chainable, and can be set at any time, because the buttons read the listener on each click.
     */
    public QZAddDialog setOnQzAddDialogListener(OnQzAddDialogListener listener) {
        this.onQzAddDialogListener = listener;
        return this;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyleBottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qz_add;
    }

    @Override
    protected void onInitView(View parentView, Bundle savedInstanceState) {
        ivCancelButton = parentView.findViewById(R.id.iv_cancel_button);
        ivFhtButton = parentView.findViewById(R.id.iv_fht_button);
        ivFwzButton = parentView.findViewById(R.id.iv_fwz_button);
        ivTwtButton = parentView.findViewById(R.id.iv_twt_button);
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes the dialog without any callback.
                dismiss();
            }
        });
        ivFhtButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The option buttons do not dismiss; the listener gets the dialog so it can close
                // it if needed.
                if (getOnQzAddDialogListener() != null){
                    getOnQzAddDialogListener().onClickFht(QZAddDialog.this);
                }
            }
        });
        ivFwzButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnQzAddDialogListener() != null){
                    getOnQzAddDialogListener().onClickFwz(QZAddDialog.this);
                }
            }
        });
        ivTwtButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnQzAddDialogListener() != null){
                    getOnQzAddDialogListener().onClickTwt(QZAddDialog.this);
                }
            }
        });
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * One callback for each option button, each receiving the dialog.
     */
    public interface OnQzAddDialogListener {
        void onClickFht(QZAddDialog dialog);
        void onClickFwz(QZAddDialog dialog);
        void onClickTwt(QZAddDialog dialog);
    }
}
