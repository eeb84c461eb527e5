/*
 * Shows the app's name and version and tells the user whether a newer build exists. On start it
 * posts appType "0" to the appversion API and compares the returned versionCode with the installed
 * one, then styles the check row for either a new version or the latest. A tap on the row goes
 * through the base quick-click guard into onPreventQuickClick, which runs the full
 * UpdateAppManager check against a URL built from Constant.BASE_URL.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.appUpdate.CusUpdateCallback;
import com.taltalio.commonsdk.appUpdate.UpdateAppHttpUtil;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionIntroductionActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_launcher_icon)
    ImageView ivLauncherIcon;
    @BindView(R2.id.iv_version_code)
    TextView ivVersionCode;
    @BindView(R2.id.iv_button_text)
    TextView ivButtonText;
    @BindView(R2.id.iv_button_icon)
    ImageView ivButtonIcon;
    @BindView(R2.id.iv_version_check)
    LinearLayout ivVersionCheck;

    @Override
    protected void setupTitle() {
        setTitle("\u7248\u672c\u4ecb\u7ecd");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_introduction;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // Uses the base class listener; the click itself is handled in the onPreventQuickClick
        // override below.
        ivVersionCheck.setOnClickListener(onPreventQuickClickListener);
    }

    @Override
    protected void start() {
        // There is no space before the "v", so an app named App at version 1.2.3 shows
        // "Appv1.2.3".
        ivVersionCode.setText(AppUtils.getAppName() + "v" + AppUtils.getAppVersionName());
        checkIsLastVersion();
    }

    @Override
    protected void onPreventQuickClick(View view) {
        super.onPreventQuickClick(view);
        checkVersion();
    }

    /**
     * Passing true shows the icon and uses the colorFC3F33 text color; passing false hides the
     * icon and uses color888888.
     */
    private void setButtonStyle(boolean showLastVersionTips){
        if(showLastVersionTips){
            ivButtonIcon.setVisibility(View.VISIBLE);
            ivButtonText.setText("\u68c0\u6d4b\u5230\u65b0\u7248\u672c");
            ivButtonText.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        } else {
            ivButtonIcon.setVisibility(View.GONE);
            ivButtonText.setText("\u6700\u65b0\u7248");
            ivButtonText.setTextColor(ResUtils.parseColor(R.color.color888888));
        }
    }

    /**
     * Builds an UpdateAppManager that POSTs to the version URL through UpdateAppHttpUtil. The
     * response and any dialog go to CusUpdateCallback, and cancelling the update dialog does
     * nothing.
     */
    private void checkVersion() {
        String httpUrl = Constant.BASE_URL + "api/gongyong/api/v1/appversion";

        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil(this))
                .setUpdateUrl(httpUrl)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Exceptions during the update check are only printed, so the user sees no
                        // error.
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {

                    }
                })
                .build()
                .checkNewApp(new CusUpdateCallback(this, true));
    }

    private void checkIsLastVersion(){
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.appType = "0";
        Api.subscribeResponse(ApiService.getApiGongYong().appversion(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The response arrives as a generic object, so it is turned back into JSON text
                // with Gson and parsed as a JSONObject to read versionCode. A result that is not a
                // JSON object makes the parse throw, and resultJson then stays null.
                String resultStr = new Gson().toJson(result);
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(resultStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A parse failure or a missing key leaves 0 here, so no new version is reported
                // unless the installed code is negative.
                int newVersionCode = 0;
                if(resultJson != null && resultJson.has("versionCode")){
                    newVersionCode = resultJson.optInt("versionCode");
                }

                // For example, a server versionCode of 12 against an installed 10 gives true, and
                // 10 against 10 gives false.
                boolean hasNewVersion = newVersionCode > AppUtils.getAppVersionCode();

                setButtonStyle(hasNewVersion);
            }

            @Override
            public void onFail(int resultCode, String message) {
                // Failures and errors are shown the same way as being on the latest version.
                setButtonStyle(false);
            }

            @Override
            public void onError(Throwable e, int resultCode, String message) {
                setButtonStyle(false);
            }
        });
    }
}
