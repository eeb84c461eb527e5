/*
 * Runs the same SMS verification as its parent, but sends and checks the code through the
 * user-center API instead of the default endpoints. Everything else, including the code type and
 * the step after success, comes unchanged from the parent.
 */
package com.taltalio.module_login;

import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

/**
 * 修改密码-忘记密码（已登录）：同 EditPasswordVerificationActivity，走用户中心的短信接口。
 */
public class NxModifyPasswordBySMSActivity extends EditPasswordVerificationActivity {

    @Override
    protected Single<BaseResponse<Object>> sendCodeRequest(RequestBody body) {
        return ApiService.getApiUcenter().sendVerCode(body);
    }

    @Override
    protected Single<BaseResponse<Object>> verifyCodeRequest(RequestBody body) {
        return ApiService.getApiUcenter().verificationTelNum(body);
    }
}
