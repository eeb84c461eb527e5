/*
 * Runs the screen-casting page. On start it asks the IM API for a validation code, and on success
 * it sets the app-wide screen flag and shows the code. Tapping the scan entry opens the QR scanner
 * with request code 2. The result comes back as an EventBus event on the main thread, where the
 * "erValidCode" field is pulled out and sent to the validation endpoint. While the screen flag is
 * set, leaving asks for confirmation and then stops casting. An IM message with cmd "appstart"
 * closes the page. EventBus registration spans onCreate to onDestroy.
 */
package com.taltalio.module_wt.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJPwdEditText;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.entity.ETIMProtocol;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 函数用途：投屏扫描二维码点亮
 */
public class WtScreenActivity extends BaseImActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.code_vification)
    DGJPwdEditText codeVification;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.go_to_scancode)
    LinearLayout goToScanCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_screen;
    }

    @Override
    protected void start() {
        createValidCode();
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).
                navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite)
                .transparentStatusBar().titleBar(ivTitleContainer).init();
    }

    /**
     * Tags the QR scan started from this page, so onMessageEvent ignores scan results carrying any
     * other request code.
     */
    private final int REQUESTCODE = 2;

    /**
     * 接收扫码的返回跳转回来的值，进行处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> eventResponse) {
        if (eventResponse.code == EventCodeConstant.QRCODE) {
            int requestCode = eventResponse.data.requestCode;
            if (requestCode == REQUESTCODE) {
                String msg = eventResponse.data.msg;

                // Stays empty when the scan text is not JSON or has no "erValidCode" key;
                // validCode is called in both cases, with a toast only for the non-JSON one.
                // Example: {"erValidCode":"ab12"} sends "ab12".
                String requestStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("erValidCode")) {
                        requestStr = jsonObject.getString("erValidCode");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查二维码");
                }
                validCode(requestStr);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this page, not only the first.
        FloatViewUtil.floatHide();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events reach this page
        // only between those calls and the bus drops its reference when the page goes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app-wide screen flag is set by a successful createValidCode; while it is
                // true, leaving goes through the stopScreen dialog, otherwise the page just
                // finishes. onBackPressed applies the same rule to the system back key.
                if (BaseApplication.getInstance().isScreen()) {
                    stopScreen();
                } else {
                    finish();
                }
            }
        });

        goToScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartManager.actionQRCodeActivity(REQUESTCODE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (BaseApplication.getInstance().isScreen()) {
            stopScreen();
        } else {
            finish();
        }
    }

    /**
     * Cancel only dismisses the dialog and keeps the page open; confirm finishes the page and then
     * calls FloatViewUtil.setStopScreen with this activity as both arguments.
     */
    private void stopScreen() {
        new DialogHint().
                setMsg("退出当前页会取消投屏,是否确认退出")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        finish();
                        FloatViewUtil.setStopScreen(WtScreenActivity.this, WtScreenActivity.this);
                    }
                }).show(getSupportFragmentManager(), "退出确认");
    }


    private void createValidCode() {
        ETRQIm im = new ETRQIm();
        // Course id and name come from getCurrentIdInfo on the base class; the request is sent
        // from start.
        im.businessId = getCurrentIdInfo().courseId;
        im.businessName = getCurrentIdInfo().name;
        im.modelType = "0";
        im.platform = "AT";

        Api.subscribeResponse(ApiService.getApiIm().createValidCode(HttpRequestUtils.body(im)),this, null, new OnNetWorkResponse<ETIMInfo>() {
            @Override
            public void onSuccess(ETIMInfo data) {
                // The flag is set only on success, so after a failed request the back button
                // finishes the page with no dialog.
                BaseApplication.getInstance().setScreen(true);
                codeVification.setText(data.validCode);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errCode, String msg) {
                ToastUtils.show(msg);
            }
        });

    }


    private void validCode(String string) {
        ETRQIm im = new ETRQIm();
        // Sends the scanned code, which may be empty, with the course id and name; success needs
        // no action here, while failure and error only show the server message.
        im.code = string;
        im.businessId = getCurrentIdInfo().courseId;
        im.businessName = getCurrentIdInfo().name;
        im.validType = "1";

        Api.subscribeResponse(ApiService.getApiIm().validCode(HttpRequestUtils.body(im)),this, null, new OnNetWorkResponse<ETIMInfo>() {
            @Override
            public void onSuccess(ETIMInfo data) {
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void receiveMessage(String msgID, V2TIMUserInfo userInfo, String message) {
        super.receiveMessage(msgID, userInfo, message);
        Log.e("---", message);
        // Text that is not ETIMProtocol JSON is ignored. Only the "appstart" command closes this
        // page.
        ETIMProtocol protocol;
        try {
            // Gson returns null for empty input instead of throwing, which the null check below
            // covers; malformed JSON throws a JsonParseException subtype and is caught.
            protocol = new Gson().fromJson(message, ETIMProtocol.class);
        } catch (JsonParseException e) {
            return;
        }
        // Putting the constant first keeps a null cmd from throwing.
        if (protocol != null && "appstart".equals(protocol.getCmd())) {
            finish();
        }

    }
}
