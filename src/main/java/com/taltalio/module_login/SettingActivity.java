/*
 * Settings screen: each time it resumes it shows the current image cache size and whether
 * notifications are enabled for this app. The logout and clear-cache rows each open a confirmation
 * dialog and act only when it is confirmed. The security, feedback and version rows open other
 * screens through StartManager. The notification label opens the system notification settings,
 * with the intent built according to the device's API level. The view fields are filled through
 * their @BindView annotations.
 */
package com.taltalio.module_login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.taltalio.commonsdk.appUpdate.CusUpdateCallback;
import com.taltalio.commonsdk.appUpdate.UpdateAppHttpUtil;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.GlideCacheUtil;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * Extends CommonTitleActivity, which supplies the title bar container that setupTitle recolours.
 */
public class SettingActivity extends CommonTitleActivity {
    @BindView(R2.id.setting_clear_cache)
    LinearLayout settingClearCache;
    @BindView(R2.id.setting_loginout)
    LinearLayout settingLoginout;
    @BindView(R2.id.setting_security)
    LinearLayout settingSecurity;
    @BindView(R2.id.setting_feedback)
    LinearLayout settingFeedback;
    @BindView(R2.id.setting_version)
    LinearLayout settingVersion;
    /**
     * Shows the size string from GlideCacheUtil. It is refreshed in onResume and again right after
     * the cache is cleared.
     */
    @BindView(R2.id.cachesize)
    TextView cachesizel;
    /**
     * Serves both as the notification-state label and as the tap target that opens the system
     * notification settings.
     */
    @BindView(R2.id.setting_message_open)
    TextView messageOpen;
    @BindView(R2.id.iv_version_code)
    TextView ivVersionCode;

    @Override
    protected void setupTitle() {
        setTitle("设置");
        ivTitleContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        settingLoginout.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Logging out needs explicit confirmation. Cancel is a no-op, and the dialog is
                // shown as a fragment under its own tag.
                new DialogHint().setMsg("是否退出当前登录").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // Confirming only starts the login screen through StartManager. This
                        // handler itself clears no login state.
                        StartManager.actionStartLogin();
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "退出登录提示");

            }
        });

        settingClearCache.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new DialogHint().setMsg("是否清除当前应用缓存").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // The size is read back right after clearing, so the label shows what
                        // remains rather than the old figure.
                        GlideCacheUtil.getInstance().clearImageAllCache(getApplication());
                        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(getApplication());
                        cachesizel.setText(cacheSize);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "清除缓存提示");

            }
        });

        messageOpen.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // After the user changes the setting and comes back, onResume rereads the state,
                // so the label here needs no update.
                gotoSet();
            }
        });
        settingSecurity.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartAccountSecurity();
            }
        });
        settingFeedback.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartFeedback();
            }
        });
        settingVersion.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartVersionIntroduction();
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the values in onResume rather than onInit keeps them current after returning
        // from the system settings or another screen.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(getApplication());
        cachesizel.setText(cacheSize);

        // The label switches between the enabled and disabled texts based on
        // isNotificationEnabled.
        messageOpen.setText(isNotificationEnabled(this)?"已开启":"未开启");
    }

    /**
     * Wraps NotificationManagerCompat.areNotificationsEnabled. Any exception is printed and
     * treated as disabled, so the label then shows the off text instead of the screen failing.
     */
    private boolean isNotificationEnabled(Context context) {

        boolean areNotificationsEnabled;
        try {
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            areNotificationsEnabled = from.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            areNotificationsEnabled = false;
        }


        return areNotificationsEnabled;

    }
    /**
     * Picks the intent by SDK level. API 26 and up uses APP_NOTIFICATION_SETTINGS with the
     * standard package extra. API 21 to 25 uses the same action with "app_package" and "app_uid"
     * extras. Anything older falls back to the app-details page, identified by a package: URI.
     */
    private void gotoSet() {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= 26) {// android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // This string is the value of Settings.EXTRA_APP_PACKAGE, the extra that API 26 and
            // later read to pick the app.
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {// android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {// 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.fromParts gives "package:<this package>", which the app-details screen uses to
            // find the app.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void checkVersion() {
        String url = Constant.BASE_URL + "api/gongyong/api/v1/appversion";
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil(this))
                //必须设置，更新地址
                .setUpdateUrl(url)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                    }
                })
                .build();
        //检测是否有新版本
        updateAppManager.checkNewApp(new CusUpdateCallback(this, true));
    }

}
