/*
 * Shows the outcome of a sign-in attempt under the title "签到结果". start() calls setSignIn with 0,
 * which fills the icon, message and time views for the success case. setSignIn also holds layouts
 * for failure, too early, deadline passed and expired QR code.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

public class SignInResultActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_result_icon)
    ImageView ivResultIcon;
    @BindView(R2.id.iv_result_msg)
    TextView ivResultMsg;
    @BindView(R2.id.iv_result_time)
    TextView ivResultTime;
    @BindView(R2.id.iv_result_sign_in_time)
    TextView ivResultSignInTime;

    @Override
    protected void setupTitle() {
        setTitle("签到结果");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_result;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        setSignIn(0);
    }

    /**
     * Each type sets the icon, message and time text and shows ivResultTime. Types outside 0 to 4
     * change nothing, so the layout's defaults stay.
     */
    private void setSignIn(int type) {
        switch (type) {
            // Success and the expired-code case (4) do not touch ivResultSignInTime, so it keeps
            // its layout visibility.
            case 0:
                ivResultIcon.setImageResource(R.drawable.ic_sign_in_result_success);
                ivResultMsg.setText("签到成功啦");
                ivResultTime.setText("2021-12-12(周三)12:00");
                ivResultTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivResultIcon.setImageResource(R.drawable.ic_sign_in_result_fail);
                ivResultMsg.setText("签到失败啦");
                ivResultTime.setText("2021-12-12(周三)12:00");
                // Failure explains that today's gesture sign-in chances are used up and that a
                // make-up needs the teacher. The second sentence starts after the \n.
                ivResultSignInTime.setText("您今天的手势签到机会已经用尽。\n如需补签请跟老师沟通。");
                // Passing 0 for all four sides removes any compound drawable from the extra line.
                ivResultSignInTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ivResultTime.setVisibility(View.VISIBLE);
                ivResultSignInTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivResultIcon.setImageResource(R.drawable.ic_sign_in_result_time);
                ivResultMsg.setText("签到时间还没到哦，再等等");
                ivResultTime.setText("2021-12-12(周三)12:00");
                ivResultSignInTime.setText("签到时间：2021-12-12(周三)12:30");
                // The not-yet-open and deadline-passed cases put the sign-in time icon at the left
                // of the extra line.
                ivResultSignInTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sign_in_time, 0, 0, 0);
                ivResultTime.setVisibility(View.VISIBLE);
                ivResultSignInTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivResultIcon.setImageResource(R.drawable.ic_sign_in_result_time);
                ivResultMsg.setText("截止时间已过，您无法签到");
                ivResultTime.setText("2021-12-12(周三)12:00");
                ivResultSignInTime.setText("签到时间：2021-12-12(周三)12:30");
                ivResultSignInTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sign_in_time, 0, 0, 0);
                ivResultTime.setVisibility(View.VISIBLE);
                ivResultSignInTime.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivResultIcon.setImageResource(R.drawable.ic_sign_in_result_fail);
                // The message holds two lines: the failure, then that the QR code has expired and
                // a new one is needed.
                ivResultMsg.setText("签到失败啦\n二维码已过期，如需签到，请获取新的二维码");
                ivResultTime.setText("2021-12-12(周三)12:00");
                ivResultTime.setVisibility(View.VISIBLE);
                break;

        }
    }

}
