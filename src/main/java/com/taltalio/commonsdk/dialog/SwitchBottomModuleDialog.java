/*
 * Bottom sheet with two switches whose starting states come from the chained setters setAllowlook
 * and setAllowLoad. Call these before the view is built, because onInitView reads them only once.
 * Each switch change goes to the optional OnHintClickListener. onInitView also makes the window
 * full width with wrapped height and applies the dialogWindowAnim animation style.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.DGJSwitch;

/**
 * 底部 开关更多设置弹窗
 */
public class SwitchBottomModuleDialog extends BaseDialog {

    public  interface OnHintClickListener {
        /**
         * Receives the new checked state of each switch every time it is toggled.
         */
        void allowLookChangCheck(boolean check);
        void allowDownloadChangCheck(boolean check);
    }

    private Context context;
    private boolean isAllowLoad;  //允许下载开关的初始状态
    private boolean isAllowlook;  //禁止观看开关的初始状态
    private DGJSwitch allowLook,allowDownload; //禁止观看  开关 、 允许下载开关
    private OnHintClickListener onHintClickListeners;

    public OnHintClickListener getOnHintClickListener() {
        return onHintClickListeners;
    }

    public SwitchBottomModuleDialog setOnHintClickListener(OnHintClickListener onHintClickListeners) {
        this.onHintClickListeners = onHintClickListeners;
        return this;
    }


    public SwitchBottomModuleDialog(){}

    public SwitchBottomModuleDialog(Activity context){
        this.context=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_switch;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        allowLook=view.findViewById(R.id.allow_look);
        allowDownload=view.findViewById(R.id.allow_download);

        // Initial states are set before the checked listeners are registered, so applying them
        // does not call back into OnHintClickListener.
        allowLook.setChecked(isAllowlook);
        allowDownload.setChecked(isAllowLoad);



        allowLook.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean checked) {
                // With no listener set, a toggle only changes the switch itself.
                if (getOnHintClickListener()!=null){
                    onHintClickListeners.allowLookChangCheck(checked);
                }
            }
        });

        allowDownload.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean checked) {
                if (getOnHintClickListener()!=null){
                    onHintClickListeners.allowDownloadChangCheck(checked);
                }
            }
        });


        // This relies on getDialog() already returning the dialog when onInitView runs.
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen
        // horizontally.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setLayout(lp.width, lp.height);
    }


    /**
     * Both setters return this for chaining, as in new
     * SwitchBottomModuleDialog(activity).setAllowlook(true).setAllowLoad(false).
     */
    public  SwitchBottomModuleDialog setAllowLoad(boolean b) {
        this.isAllowLoad=b;
        return this;
    }

    public  SwitchBottomModuleDialog setAllowlook(boolean b) {
        this.isAllowlook=b;
        return this;
    }


    @Override
    protected int dialogGravity() {
        // Pins the sheet to the bottom edge, matching the full-width window set in onInitView.
        return Gravity.BOTTOM;
    }



}
