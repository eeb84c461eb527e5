// Stand-in for AppUpdate's UpdateAppManager (com.vector.update_app), written from this app's calls:
// checkNewApp asks the app's HttpManager for the update URL (POST or GET), hands the reply to the
// callback's parseJson, then calls hasNewApp or noNewApp; download fetches the APK through
// HttpManager.download; showDialogFragment offers the update and installs the downloaded APK.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;

/**
 * Unlike the library, whose showDialogFragment opens its own update dialog fragment and whose
 * download runs in its download service with a notification, this stub shows a plain AlertDialog
 * with a ProgressDialog and downloads straight through the app's HttpManager.
 */
public class UpdateAppManager {
    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                } catch (Exception e) {
                    if (builder.exceptionHandler != null) builder.exceptionHandler.onException(e);
                    callback.noNewApp(e.getMessage());
                    return;
                }
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (builder.post) {
            builder.httpManager.asyncPost(builder.updateUrl, new HashMap<>(), reply);
        } else {
            builder.httpManager.asyncGet(builder.updateUrl, new HashMap<>(), reply);
        }
    }

    /** Downloads the APK of the parsed update into the app's cache folder "update". */
    public void download(HttpManager.FileCallback callback) {
        File dir = builder.activity.getExternalCacheDir() != null ? builder.activity.getExternalCacheDir() : builder.activity.getCacheDir();
        String name = Uri.parse(updateApp.getApkFileUrl()).getLastPathSegment();
        builder.httpManager.download(updateApp.getApkFileUrl(), new File(dir, "update").getAbsolutePath(),
                name == null || name.isEmpty() ? "update.apk" : name, callback);
    }

    /** Asks whether to update; yes downloads with a progress bar and installs, no tells the dialog listener. */
    public void showDialogFragment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("升级", (d, w) -> downloadAndInstall());
        if (!updateApp.isConstraint()) {
            dialog.setNegativeButton("取消", (d, w) -> {
                if (builder.dialogListener != null) builder.dialogListener.onUpdateNotifyDialogCancel(updateApp);
            });
        }
        dialog.show();
    }

    private void downloadAndInstall() {
        ProgressDialog progress = new ProgressDialog(builder.activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);
        progress.setMax(100);
        download(new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progress.show();
            }

            @Override
            public void onProgress(float p, long total) {
                progress.setProgress(Math.round(p * 100));
            }

            @Override
            public void onResponse(File file) {
                progress.dismiss();
                AppUtils.installApp(file);
            }

            @Override
            public void onError(String error) {
                progress.dismiss();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
