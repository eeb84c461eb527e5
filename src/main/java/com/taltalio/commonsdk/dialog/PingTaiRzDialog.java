/*
 * Shows a platform certification notice with a confirm button and a checkbox. A SpannableString
 * supplied by the caller replaces the message text when it is non-empty, and link movement is
 * enabled so that clickable spans in it respond to taps. Confirm dismisses and then calls
 * onConfirm; the checkbox state is read separately through getchack. The width is a fixed 270dp,
 * converted with the context passed to the constructor or else the current activity.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.DpTurnPX;

//平台认证 ---- 提示
public class PingTaiRzDialog extends BaseDialog {

    private ImageView        registerIv;
    private TextView         dialog_zcsb_ts_tv;
    private TextView         dialog_zcsb_qd_tv;
    private CheckBox iv_pingtai_rz_checkbox;

    private OnButtonClickListener onButtonClickListener;
    private SpannableString msg;
    /**
     * Set only by the one-argument constructor, and used only for the dp conversion in
     * dialogWidth.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.register_pingtai_rz_dialog;
    }

    public PingTaiRzDialog(){}

    public PingTaiRzDialog(Context context){
        this.context = context;
    }

    @Override
    protected void onInitView(View parentView,Bundle savedInstanceState) {
        registerIv = parentView.findViewById(R.id.register_dialog_iv);
        dialog_zcsb_ts_tv = parentView.findViewById(R.id.register_dialog_zcsb_ts_tv);
        dialog_zcsb_qd_tv = parentView.findViewById(R.id.register_dialog_zcsb_qd_tv);
        iv_pingtai_rz_checkbox = parentView.findViewById(R.id.iv_pingtai_rz_checkbox);

        dialog_zcsb_qd_tv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
                if (getOnButtonClickListener() != null){
                    getOnButtonClickListener().onConfirm(PingTaiRzDialog.this);
                }
            }
        });
        // With a null or empty message, the text view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(getMsg())) {
            //响应点击事件
            dialog_zcsb_ts_tv.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_zcsb_ts_tv.setText(getMsg());
            // A transparent highlight means tapping a link leaves no colored background behind.
            dialog_zcsb_ts_tv.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
        }
    }

    public interface OnButtonClickListener{
        void onConfirm(PingTaiRzDialog dialog);
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public PingTaiRzDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public SpannableString getMsg() {
        return msg;
    }

    @Override
    protected int dialogWidth() {
        // Fixed 270dp, converted with the stored context (the activity once recreated). At
        // density 2.0 this is about 540px.
        return DpTurnPX.dip2px(context != null ? context : getActivity(),270.0F);
    }

    /**
     * Must be set before onInitView, which reads the message once.
     */
    public PingTaiRzDialog setMsg(SpannableString msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Reads the checkbox that onInitView finds, so call it only after the view is built; before
     * that the field is null.
     */
    public boolean getchack(){
        return iv_pingtai_rz_checkbox.isChecked();
    }
}
