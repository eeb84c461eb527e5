/*
 * Shows a registration-failure notice with a title, a reason line and one confirm button. The
 * title and reason come from settitleMsg and setMsg, which return this for chaining. onInitView
 * reads them once, so they must be set before the view is built. Confirm dismisses the dialog and
 * then notifies the optional OnButtonClickListener.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.DpTurnPX;

/**
 * @descible 注册失败提示对话框
 */

public class RegisterFailesDialog extends BaseDialog {
    /**
     * Only the one-argument constructor sets this; it stays null when the no-argument constructor
     * is used.
     */
    private Context context;

    public RegisterFailesDialog(){}

    public RegisterFailesDialog(Context context){this.context = context;}

    private TextView dialog_zcsb_tv;//注册失败标题
    private TextView dialog_zcsb_ts_tv;//失败原因提示
    private TextView dialog_zcsb_qd_tv;//确定
    private ImageView registerIv;

    @Override
    protected int getLayoutId() {
        return R.layout.register_failes_dialog;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        registerIv = (ImageView) view.findViewById(R.id.register_dialog_iv);
        dialog_zcsb_tv = (TextView) view.findViewById(R.id.register_dialog_zcsb_tv);
        dialog_zcsb_ts_tv = (TextView) view.findViewById(R.id.register_dialog_zcsb_ts_tv);
        dialog_zcsb_qd_tv = (TextView) view.findViewById(R.id.register_dialog_zcsb_qd_tv);
        // dismiss() runs before the callback, so the listener is called after the dismiss request.
        // A missing listener is simply skipped.
        dialog_zcsb_qd_tv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnButtonClickListener() != null){
                    getOnButtonClickListener().onConfirm(RegisterFailesDialog.this);
                }
            }
        });
        // TextUtils.isEmpty treats null and "" the same way, so an unset or empty message keeps
        // the layout's text. The same holds for the title below.
        if(!TextUtils.isEmpty(getMsg())){
           dialog_zcsb_ts_tv.setText(getMsg());
        }
        if(!TextUtils.isEmpty(gettitleMsg())){
            dialog_zcsb_tv.setText(gettitleMsg());
        }
    }
    private OnButtonClickListener onButtonClickListener;

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public RegisterFailesDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    private String msg;
    private String titleMsg;
    public String getMsg(){
        return msg;
    }
    public String gettitleMsg(){return titleMsg;}

    @Override
    protected int dialogWidth() {
        // A fixed 270 dp converted to pixels, using the constructor context if one was given and
        // the host activity otherwise.
        return DpTurnPX.dip2px(context != null ? context : getActivity(),270);
    }

    public RegisterFailesDialog setMsg(String msg){
        this.msg = msg;
        return this;
    }

    public RegisterFailesDialog settitleMsg(String titleMsg){
        this.titleMsg = titleMsg;
        return this;
    }


    public interface OnButtonClickListener{
        void onConfirm(RegisterFailesDialog dialog);
    }
}
