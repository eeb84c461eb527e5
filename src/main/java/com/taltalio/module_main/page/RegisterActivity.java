/*
 * Shows three selectable identity options and a next button, and routes by the chosen option and
 * by `tag`. Picking an option stores 0, 1 or 2 in `shenfentag` and swaps the three images to mark
 * the choice; until then `shenfentag` stays 5 and next does nothing. With `tag` 1, next opens the
 * second registration step. Otherwise option 2 closes this screen and opens school editing, while
 * options 0 and 1 call `attestationUserInfo` and, on success, open the third step with `key`, the
 * option and `tag`.
 */
package com.taltalio.module_main.page;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRGetAttestationcenterInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.dialog.RegisterFailesDialog;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;

public class RegisterActivity extends CommonTitleActivity {
    @BindView(5135)
    ImageView ivRegisterStdIv;
    @BindView(5131)
    ImageView ivRegisterLaoshiIv;
    @BindView(5134)
    ImageView ivRegisterQunzongIv;
    @BindView(5133)
    TextView ivRegisterNext;
    //TAG 1 注册用户 其他 认证学校
    int tag;
    /**
     * Injected from the intent and only forwarded to `StartManager.actionRegisterThr` after a
     * successful check.
     */
    String key;
    //身份 5 未选择，0、1、2 为所选身份
    int shenfentag=5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;

    }

    @Override
    protected void setupTitle() {
        // Only `tag` 1 gives the registration title; any other value, including the default 0,
        // gives the school-verification title.
        if (tag==1){
            setTitle("注册");
        }
        else {
            setTitle("认证学校");
        }
        // Turns off fake bold on the title text.
        setTextBold(ivTitle,false);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {

    }
    @Override
    protected void onListener() {
        ivRegisterStdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(0);
            }
        });
        ivRegisterLaoshiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(1);
            }
        });
        ivRegisterQunzongIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(2);
            }
        });
        ivRegisterNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 5 means no option is picked yet, so the click is ignored.
                if (shenfentag==5){}
                else {
                    if (tag==1){
                        StartManager.actionRegisterTwo(shenfentag);
                    }
                    else {
                        if (shenfentag==2){
                            // `finish` does not stop this method, so the school-editing screen is
                            // still opened right after.
                            finish();
                            StartManager.actionEditSchool(null,null,2);
                        }
                        else {
                            // Sends the option as text, e.g. option 1 becomes `userType` "1".
                            netAttestationUserInfoLoadWorkList(shenfentag+"");
                        }
                    }
                }
            }
        });
    }
    /**
     * 初始话标题粗体
     */
    public static void setTextBold(TextView textView, boolean isBold) {
        // A null view is skipped, and any Throwable from the paint change or redraw is swallowed,
        // so callers never get an exception.
        if (textView != null) {
            try {
                Paint tp = textView.getPaint();
                if (tp != null) {
                    tp.setFakeBoldText(isBold);
                }
                // Schedules a redraw so the new paint setting shows; `postInvalidate` may also be
                // called off the UI thread.
                textView.postInvalidate();
            } catch (Throwable e) {
            }
        }
    }
    /**
     * The parameter `tag` shadows the field, so `onSuccess` reaches the screen's tag as
     * `RegisterActivity.this.tag`.
     */
    private void netAttestationUserInfoLoadWorkList(String tag) {
        final ETRPLogin loginRequest = new ETRPLogin();
        loginRequest.userType=tag;
        Api.subscribeResponse(ApiService.getApiUcenter().attestationUserInfo(HttpRequestUtils.body(loginRequest)), RegisterActivity.this, null, new OnNetWorkResponse<ETRGetAttestationcenterInfo>() {
            @Override
            public void onSuccess(ETRGetAttestationcenterInfo list) {
               // Forwards `key`, the selected option and the screen's tag; the response body is
               // not used.
               StartManager.actionRegisterThr(key,shenfentag,RegisterActivity.this.tag);

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Only these three codes show the failure dialog; other failures stay silent.
                if (errorCode == 302043 || errorCode == 302044 || errorCode == 302045) {
                    showonBindDialog("认证失败");
                }
            }

            @Override
            public void onError(Throwable throwable, int state, String msg) {
                // Network errors show their message; the selection is kept so next can be pressed
                // again.
                ToastUtils.show(msg);
            }
        });

    }
    private void showonBindDialog(String leaveWord) {
        // Builds the failure dialog with the given title and shows it through the support fragment
        // manager.
        RegisterFailesDialog dialog = new RegisterFailesDialog(this);
        dialog.settitleMsg(leaveWord).show(getSupportFragmentManager(), "删除历史弹框");
    }
    private void selectStatus(int tag) {
        // Stores the choice, then sets exactly one image to its selected drawable and the other
        // two to unselected. The next button gets the same background in every case, and values
        // outside 0–2 update `shenfentag` but change no image.
        shenfentag=tag;
     switch (tag){
         case 0:
             ivRegisterStdIv.setImageResource(R.drawable.ic_register_stdent_true);
             ivRegisterLaoshiIv.setImageResource(R.drawable.ic_register_jiaoshi_flase);
             ivRegisterQunzongIv.setImageResource(R.drawable.ic_register_pintai_flase);
             ivRegisterNext.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
             break;
         case 1:

             ivRegisterStdIv.setImageResource(R.drawable.ic_register_stdent_flase);
             ivRegisterLaoshiIv.setImageResource(R.drawable.ic_register_jiaoshi_true);
             ivRegisterQunzongIv.setImageResource(R.drawable.ic_register_pintai_flase);
             ivRegisterNext.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
             break;
         case 2:
             ivRegisterStdIv.setImageResource(R.drawable.ic_register_stdent_flase);
             ivRegisterLaoshiIv.setImageResource(R.drawable.ic_register_jiaoshi_flase);
             ivRegisterQunzongIv.setImageResource(R.drawable.ic_register_pintai_true);
             ivRegisterNext.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
             break;
     }
    }
}
