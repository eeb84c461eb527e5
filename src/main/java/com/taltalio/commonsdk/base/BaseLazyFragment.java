/*
 * Base for lazily created fragments. When the lazy view is built, it inflates the subclass layout,
 * binds views with ButterKnife and then runs the hook methods in a fixed order. Each time the
 * fragment starts, it logs a page line that joins the host activity name, its own class name and
 * an optional description. Two loading dialogs are built on first use and then reused: a default
 * one and one built with setCancel(false).
 */
package com.taltalio.commonsdk.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.shizhefei.fragment.LazyFragment;
import com.taltalio.commonsdk.dialog.LoadingDialog;
import com.taltalio.commonsdk.util.EmptyUtils;

public abstract class BaseLazyFragment extends LazyFragment {

    private String fragmentDescription;
    private String activityClassName;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Binding has to follow setContentView, because it searches the inflated content view; all
        // later hooks can then use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this, getContentView());
        // Hook order is fixed: page info, onInitBefore, onInit, onListener, start.
        onInitLocationInfo();
        onInitBefore();
        onInit();
        onListener();
        start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // activityClassName stays null if no activity was attached when the view was created.
        Log.d("调试-PAGE", EmptyUtils.ifNullOrEmpty(activityClassName) + getClass().getSimpleName() + EmptyUtils.ifNullOrEmpty(fragmentDescription));
    }

    private void onInitLocationInfo() {
        // Example: the description "Home" becomes 《Home》 and an empty description becomes "", so
        // the log has no brackets.
        fragmentDescription = EmptyUtils.isNullOrEmpty(getClassDescription()) ? "" : "《" + getClassDescription() + "》";
        if (getActivity() != null) {
            // The arrow suffix makes the log read like "MainActivity >>>>>>>> HomeFragment".
            activityClassName = getActivity().getClass().getSimpleName() + " >>>>>>>> ";
        }
    }

    protected String getClassDescription() {
        return "";
    }

    /**
     * 加载控件的id
     *
     * @return 返回layout的文件id
     */
    protected abstract int getLayoutId();

    protected abstract void start();

    /**
     * 处理业务逻辑,状态恢复等操作
     */
    protected abstract void onInit();

    /**
     * 在调用onInit之前调用
     */
    protected void onInitBefore() {
    }

    /**
     * 监听事件
     */
    protected abstract void onListener();

    private LoadingDialog loadingDialog;
    private LoadingDialog loadingNoDismissDialog;

    public void showLoading() {
        // Returning early keeps an already showing dialog from being shown again.
        if (getLoadingDialog().isShowing()) return;
        getLoadingDialog().show();
    }

    public void dismissLoading() {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Built once with the activity as context; later calls return the same instance.
            loadingDialog = new LoadingDialog.Builder(getActivity()).create();
        }
        return loadingDialog;
    }

    public Dialog getLoadingNoDismissDialog() {
        if (loadingNoDismissDialog == null) {
            // Built once, like loadingDialog, but with setCancel(false) and getContext().
            loadingNoDismissDialog = new LoadingDialog.Builder(getContext()).setCancel(false).create();
        }
        return loadingNoDismissDialog;
    }

    public void showLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) return;
        getLoadingNoDismissDialog().show();
    }

    public void dismissLoadingNoDismiss() {
        if (getLoadingNoDismissDialog().isShowing()) {
            getLoadingNoDismissDialog().dismiss();
        }
    }
}
