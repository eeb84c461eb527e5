package com.taltalio.commonsdk.appUpdate;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查结果：服务端 versionCode 大于本机时弹出升级框；
 * isShowNoNewHint 为 true（手动检查）时没有新版本也提示
 */
public class CusUpdateCallback extends UpdateCallback {
    private final Activity activity;
    private final boolean isShowNoNewHint;

    public CusUpdateCallback(Activity activity, boolean isShowNoNewHint) {
        this.activity = activity;
        this.isShowNoNewHint = isShowNoNewHint;
    }

    @Override
    protected UpdateAppBean parseJson(String json) {
        try {
            JSONObject result = new JSONObject(json);
            return new UpdateAppBean()
                    .setUpdate(result.optInt("versionCode") > AppUtils.getAppVersionCode())
                    .setNewVersion(result.optString("versionName"))
                    .setApkFileUrl(result.optString("downloadUrl"))
                    .setUpdateLog(result.optString("updateLog"))
                    .setConstraint(result.optBoolean("forceUpdate"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        if (!activity.isFinishing()) {
            updateAppManager.showDialogFragment();
        }
    }

    @Override
    protected void noNewApp(String error) {
        if (isShowNoNewHint) {
            ToastUtils.show(EmptyUtils.ifNullOrEmpty(error, "已是最新版本"));
        }
    }
}
