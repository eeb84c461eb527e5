/*
 * Edits the user's email address. The input is prefilled from the injected `email`, and tapping
 * the title's back button validates the trimmed text and sends it to `saveOrUpdateEmail`. On
 * success the screen posts a `PERSONAL_CENTER_EMIL` event, carrying the new address in an
 * `EnterpriseInfoBean`'s `jg` field, and closes; failures only show a toast. `type` records
 * whether an address existed before (0 none, 1 present) and is sent as `taskStatus`.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenteremilActivity extends CommonTitleActivity {
    @BindView(5195)
    EditText ivSearch;
    /**
     * The current address, injected from the intent extras; null or empty means the user has none
     * yet.
     */
    String email;
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_jg_ativity;

    }
    @Override
    protected void setupTitle() {
        setTitle("邮箱");
     // Replaces the back button's click handler with a validate-and-save action; this handler
     // closes the screen only through `onSuccess`.
     ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if(EmptyUtils.isNullOrEmpty(ivSearch.getText().toString().trim()))
             {
                 ToastUtils.show("请填写邮箱");
             }
             else {
                 if (RegexUtils.isEmail(ivSearch.getText().toString().trim())) {
                     netgetLabelAllWorkList(ivSearch.getText().toString().trim());
                 } else {
                     ToastUtils.show("邮箱格式不对");
                 }
             }
         }
     });

    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {
        // Chooses `taskStatus`: 0 when no address exists; otherwise 1, and the existing address is
        // shown in the field for editing.
        if(EmptyUtils.isNullOrEmpty(email))
        {
            type=0;
        }
        else{
            ivSearch.setText(email);
            type=1;;
        }
        ivSearch.setHint("请填写邮箱");
    }

    @Override
    protected void start() {

    }
    /**
     * Sends the old address as `email`, the new one (`jg`) as `newEmail`, and `type` converted to
     * text, e.g. "1", as `taskStatus`.
     */
    private void netgetLabelAllWorkList(String jg) {
        final ETRPLogin loginRequest = new ETRPLogin();
        if(EmptyUtils.isNullOrEmpty(email))
        {
            loginRequest.email = "";
        }
        loginRequest.email = email;
        loginRequest.newEmail = jg;
        loginRequest.taskStatus = type+"";

        Api.subscribeResponse(ApiService.getApiUcenter().saveOrUpdateEmail(HttpRequestUtils.body(loginRequest)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object list) {
                ToastUtils.show("修改成功");
                ETRGetStudentInfo.EnterpriseInfoBean enterpriseInfoBean=new ETRGetStudentInfo.EnterpriseInfoBean();
                // The address passed to listeners is read again from the input field rather than
                // taken from the `jg` parameter.
                enterpriseInfoBean.jg=ivSearch.getText().toString().trim();
               ETEvent et=new ETEvent(EventCodeConstant.PERSONAL_CENTER_EMIL,enterpriseInfoBean);
                EventBus.getDefault().post(et);
                finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int state, String msg) {
                ToastUtils.show(msg);
            }
        });

    }
}
