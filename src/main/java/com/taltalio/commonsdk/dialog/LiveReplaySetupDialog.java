/*
 * Lets the user edit a name and toggle a permission switch for a live replay, then reports both
 * through OnButtonClickListener. The chainable setName and setAllow preset the values before the
 * view is built, and onInitView copies them once into the text field and the switch. After that,
 * switch changes write back into isAllow, while the name is read from the text field only when
 * confirm is pressed. Cancel and confirm both dismiss before calling the listener.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

public class LiveReplaySetupDialog extends BaseDialog {

    private DGJSwitch        ivSwitch;
    private EditText         ivName;
    private TextView         ivCancelBtn;
    private TextView         ivConfirmBtn;
    private OnButtonClickListener onButtonClickListener;

    //data
    private String mName = "";
    /**
     * Switch state: seeded by setAllow, kept current by the switch listener, and passed to
     * onConfirm.
     */
    private boolean isAllow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_replaly_setup;
    }

    @Override
    protected void onInitView(View parentView,Bundle savedInstanceState) {
        ivSwitch = parentView.findViewById(R.id.iv_switch);
        ivName = parentView.findViewById(R.id.iv_name);
        ivCancelBtn = parentView.findViewById(R.id.iv_cancel_btn);
        ivConfirmBtn = parentView.findViewById(R.id.iv_confirm_btn);

        // Keeps isAllow in step with the switch so that confirm reports the state the user last
        // chose.
        ivSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                setAllow(isChecked);
            }
        });

        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
                if (getOnButtonClickListener() != null){
                    getOnButtonClickListener().onCancel(LiveReplaySetupDialog.this);
                }
            }
        });
        ivConfirmBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Confirm dismisses first and then reports. The name passed is the text in the
                // name field, together with the switch state.
                dismiss();
                if (getOnButtonClickListener() != null){
                    getOnButtonClickListener().onConfirm(LiveReplaySetupDialog.this,ivName.getText().toString(),isAllow());
                }
            }
        });

        // mName is only the starting text; later typing does not update it, and getName keeps
        // returning the preset value.
        ivName.setText(EmptyUtils.ifNullOrEmpty(getName()));
        ivSwitch.setChecked(isAllow());
        // The switch animation lasts 300 ms.
        ivSwitch.setAnimatorDuration(300L);
    }

    @Override
    protected int dialogWidth() {
        // The cast truncates; on a 1080px-wide screen, 1080 × 0.72 = 777.6 gives 777px.
        return (int) (getScreenWidth()*0.72);
    }

    public interface OnButtonClickListener{
        void onCancel(LiveReplaySetupDialog dialog);
        void onConfirm(LiveReplaySetupDialog dialog, String nickname, boolean isAllow);
    }

    public String getName() {
        return mName;
    }

    /**
     * Takes effect only when called before onInitView, which reads the value once.
     */
    public LiveReplaySetupDialog setName(String mName) {
        this.mName = mName;
        return this;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public LiveReplaySetupDialog setAllow(boolean allow) {
        isAllow = allow;
        return this;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public LiveReplaySetupDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }
}
