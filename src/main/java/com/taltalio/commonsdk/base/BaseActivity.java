/*
 * Base for activities that fixes the setup order inside onCreate: layout, ARouter injection and
 * ButterKnife binding, then the subclass hooks onInitBefore, onInit, onListener and start. Each
 * instance also owns two lazily created loading dialogs, one of them built with setCancel(false).
 * It also holds a shared click listener that forwards to onPreventQuickClick.
 */
package com.taltalio.commonsdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.dialog.LoadingDialog;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    private String activityDescription;
    private LoadingDialog loadingDialog;
    private LoadingDialog loadingNoDismissDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so the bound views exist, and injection
        // precedes onInit so routed extras are already filled there.
        setContentView(getLayoutId());
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        onInitLocationInfo();
        onInitBefore();
        onInit();
        onListener();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs each resumed page's class name followed by its bracketed description, if any.
        Log.d("调试-PAGE", getClass().getSimpleName() + EmptyUtils.ifNullOrEmpty(activityDescription));
    }

    private void onInitLocationInfo() {
        // An empty description stays empty; "Login" becomes 《Login》.
        activityDescription = EmptyUtils.isNullOrEmpty(getClassDescription()) ? "" : "《" + getClassDescription() + "》";
    }

    /**
     * Optional hook that runs after injection and binding but before onInit.
     */
    protected void onInitBefore() {

    }

    public void showLoading() {
        // Returns early if the dialog is already visible, so repeated calls show it only once.
        if (getLoadingDialog().isShowing()) {
            return;
        }
        getLoadingDialog().show();
    }

    public void dismissLoading() {
        // Dismissing a hidden dialog is skipped, so this can be called whether or not loading is
        // shown.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public Dialog getLoadingDialog() {
        // Built on first use and reused for the activity's lifetime.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .create();
        }
        return loadingDialog;
    }

    public Dialog getLoadingNoDismissDialog() {
        if (loadingNoDismissDialog == null) {
            // Same lazy pattern, but setCancel(false) is passed to the builder.
            loadingNoDismissDialog = new LoadingDialog.Builder(this)
                    .setCancel(false)
                    .create();
        }
        return loadingNoDismissDialog;
    }

    public void showLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) {
            return;
        }
        getLoadingNoDismissDialog().show();
    }

    public void dismissLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) {
            getLoadingNoDismissDialog().dismiss();
        }
    }

    /**
     * Subclasses override this to name the page in the resume log; the default adds nothing.
     */
    protected String getClassDescription() {
        return "";
    }

    /**
     * The returned id is passed straight to setContentView at the start of onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected abstract void onInit();

    /**
     * 点击事件
     */
    protected abstract void onListener();

    /**
     * 开始运行
     */
    protected abstract void start();

    protected void onPreventQuickClick(View v) {

    }

    /**
     * Subclasses attach this one instance to views and override onPreventQuickClick to handle the
     * clicks it forwards.
     */
    protected OnPreventQuickClickListener onPreventQuickClickListener=new OnPreventQuickClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            onPreventQuickClick(v);
        }
    };

}
