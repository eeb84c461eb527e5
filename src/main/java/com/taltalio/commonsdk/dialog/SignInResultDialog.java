/*
 * Shows the result of a check-in or check-out. The constructor fixes the result type, the time
 * text and whether it is a check-out, and onInitView later uses these to fill the title, time
 * line, message and backgrounds. For a non-null type exactly one of four branches runs, and a null
 * type leaves the layout's own texts and backgrounds in place. Tapping the acknowledge button
 * first calls the optional IKnowListener and then dismisses the dialog.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.other.DpTurnPX;

/**
 * 签到签退结果dialog
 */
public class SignInResultDialog extends BaseDialog {

    /**
     * Selects the texts and colours in onInitView. FAIL_GESTURE and FAIL_CHAR share one background
     * and button but show different messages, while FAIL_TIME adds an end-time label to the time
     * line and hides the message.
     */
    public enum SignInResultType {
        SUCCEED,        //签到/签退成功
        FAIL_GESTURE,   //手势签到失败
        FAIL_TIME,      //时间签到/签退失败
        FAIL_CHAR,      //口令签到失败
    }

    /**
     * Used only to turn the fixed dialog size in dialogWidth and dialogHeight into DpTurnPX.dip2px
     * results, so it must not be null by then.
     */
    private Context context;

    private TextView dialogResult;
    private TextView dialogTime;
    private TextView dialogMessage;
    private TextView dialogIKnow;

    private LinearLayout dialogResultMain;

    private String signInTime;
    private SignInResultType signInResultType;
    private boolean isSignOut;  //是否为签退

    /**
     * Only stores the values, and there are no setters. Views are filled later in onInitView, so
     * these values decide the whole content.
     */
    public SignInResultDialog(Context context, String signInTime, SignInResultType signInResultType, boolean isSignOut){
        this.context = context;
        this.signInTime = signInTime;
        this.signInResultType = signInResultType;
        this.isSignOut = isSignOut;
    }

    //====================设置监听================================

    public interface IKnowListener{
        void onIKnowListener();
    }

    /**
     * May stay null, because the click handler checks it before calling.
     */
    private IKnowListener iKnowListener;

    public void setiKnowListener(IKnowListener iKnowListener) {
        this.iKnowListener = iKnowListener;
    }

    //===================== override 参数配置===========================

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in_result;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
       dialogResult = view.findViewById(R.id.dialog_result);
       dialogTime = view.findViewById(R.id.dialog_time);
       dialogMessage = view.findViewById(R.id.dialog_message);
       dialogIKnow = view.findViewById(R.id.dialog_i_know);

       dialogResultMain = view.findViewById(R.id.dialog_result_main);

       // SUCCEED shows the time as given and hides the message line with GONE, so the line takes
       // no space.
       if (signInResultType == SignInResultType.SUCCEED){
           if (isSignOut){
               dialogResult.setText("签退成功");
           }else {
               dialogResult.setText("签到成功");
           }

           dialogTime.setText(signInTime);
           dialogMessage.setVisibility(View.GONE);

           dialogResultMain.setBackground(getResources().getDrawable(R.drawable.dialog_sign_in_succeed));
           dialogIKnow.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_26_solid_fc5d58));
       }

        if (signInResultType == SignInResultType.FAIL_GESTURE){
            if (isSignOut){
                dialogResult.setText("签退失败");
            }else {
                dialogResult.setText("签到失败");
            }

            dialogTime.setText(signInTime);
            dialogMessage.setText("您今天的手势签到机会已用尽\n如需补签请跟老师沟通");

            dialogResultMain.setBackground(getResources().getDrawable(R.drawable.dialog_sign_in_fail_code));
            dialogIKnow.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_26_solid_7aa7ff));
        }

        // For example, a check-out with time "18:00" puts the check-out end-time label, a newline,
        // and then 18:00 on the time line.
        if (signInResultType == SignInResultType.FAIL_TIME){
            if (isSignOut){
                dialogResult.setText("签退失败");
                dialogTime.setText("签退结束时间\n"+signInTime);
            }else {
                dialogResult.setText("签到失败");
                dialogTime.setText("签到结束时间\n"+signInTime);
            }

            dialogMessage.setVisibility(View.GONE);

            dialogResultMain.setBackground(getResources().getDrawable(R.drawable.dialog_sign_in_fail));
            dialogIKnow.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_26_solid_2fd3a2));
        }

        if (signInResultType == SignInResultType.FAIL_CHAR){
            if (isSignOut){
                dialogResult.setText("签退失败");
            }else {
                dialogResult.setText("签到失败");
            }

            dialogTime.setText(signInTime);
            dialogMessage.setText("您今天的口令签到机会已用尽\n如需补签请跟老师沟通");

            dialogResultMain.setBackground(getResources().getDrawable(R.drawable.dialog_sign_in_fail_code));
            dialogIKnow.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_26_solid_7aa7ff));
        }

        // For every result type the callback runs first and dismiss follows.
        dialogIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iKnowListener != null) iKnowListener.onIKnowListener();
                dismiss();
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // Fixed 290 by 380 size, each passed through DpTurnPX.dip2px with the stored context.
        return DpTurnPX.dip2px(context,290f);
    }

    @Override
    protected int dialogHeight() {
        return DpTurnPX.dip2px(context,380f);
    }


}
