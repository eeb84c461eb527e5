/*
 * Base activity for a titled list screen with built-in error handling. onInit hands the
 * RecyclerView to the subclass and then attaches the subclass's adapter, and start runs the first
 * load. A lazily built ZJYListLoadHelper combines the refresh view, that adapter and an error
 * listener, and sends both refresh and load-more to the abstract networkLoadListData with a
 * boolean flag. Load errors go to a lazily built ErrorHandling on the page container, whose retry
 * click reruns the first load before calling an optional custom callback. With resume refresh
 * enabled, each resume after the first reloads the list through a refresh.
 */
package com.taltalio.commonsdk.other;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.other.list.OnDGJListLoadListener;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.other.list.ZJYListLoadHelper;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * 带错误处理的列表页面的基本Activity
 */
public abstract class CommonListTitleActivity<T, A extends ZJYListAdapter<T>> extends CommonTitleActivity {

    /**
     * Bound as optional, so this can be null, and the load helper then receives null.
     */
    @Nullable
    @BindView(R.id.iv_refresh)
    protected DGJRefreshView ivRefresh;

    @BindView(R.id.iv_page_container)
    protected LinearLayout ivPageContainer;

    /**
     * Null until getListLoadHelper first runs; read it through that method.
     */
    protected ZJYListLoadHelper<T> listLoadHelper;

    /**
     * Null until getErrorHandling first runs; the error listener and retry UI share this one
     * instance.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @BindView(R.id.iv_list)
    protected RecyclerView ivList;

    /**
     * Cached result of onInitListAdapter; the same instance goes to both the RecyclerView and the
     * load helper.
     */
    protected A listAdapter;

    /**
     * True until the first onResume completes, so that first resume never triggers a refresh.
     */
    private boolean isFirstLoad = true;

    /**
     * Off by default; subclasses turn it on with setEnableResumeRefresh.
     */
    private boolean enableResumeRefresh = false;

    @BindView(R.id.iv_title_back_button)
    protected ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_title;
    }

    @Override
    protected void onInit() {
        onList();
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        actionLoadWithFirst();
    }

    /**
     * 第一次完整加载数据，同时也是首次加载，优先使用
     */
    protected void actionLoadWithFirst() {
        getListLoadHelper().actionLoadWithFirst();
    }

    /**
     * 下拉刷新数据
     */
    protected void actionLoadWithRefresh() {
        getListLoadHelper().actionLoadWithRefresh();
    }

    /**
     * 加载更多数据结束
     */
    protected void finishLoadMoreWithNoMoreData() {
        getListLoadHelper().finishLoadMoreWithNoMoreData();
    }

    /**
     * 获取列表加载助手
     */
    protected ZJYListLoadHelper<T> getListLoadHelper() {
        // The helper keeps the adapter and error listener fetched here, so later results from
        // getListAdapter or getListErrorListener do not reach it.
        if (listLoadHelper == null) {
            listLoadHelper = new ZJYListLoadHelper<>(ivRefresh,
                    getListAdapter(), getListErrorListener(), new OnDGJListLoadListener() {

                // Both gestures go to the one abstract loader: refresh passes true and load-more
                // passes false.
                @Override
                public void onRefresh() {
                    networkLoadListData(true);
                }

                @Override
                public void onLoadMore() {
                    networkLoadListData(false);
                }
            });
        }

        return listLoadHelper;
    }

    /**
     * 获取列表数据
     * @param isRefresh 是否是刷新操作
     */
    protected abstract void networkLoadListData(boolean isRefresh);

    /**
     * 1、初始化页面-1
     */
    protected abstract void onInitList(RecyclerView list);

    /**
     * 2、初始化页面-2
     */
    protected abstract A onInitListAdapter();

    /**
     * 获取自定义错误处理回调接口
     * @return 不为空时 返回自定义
     */
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        // Null means the error callbacks below use only their built-in behaviour.
        return null;
    }

    protected ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        if (errorHandling == null) {
            errorHandling = new ErrorHandling<>();

            // The callbacks look up getCustomErrorHandlingCallback on every event instead of
            // caching it, so a subclass may return a different callback over time.
            errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

                @Override
                protected void onClickCommon(ImageView icon, TextView text) {
                    // 先重试列表
                    getListLoadHelper().actionLoadWithFirst();
                    if (getCustomErrorHandlingCallback() != null) {
                        getCustomErrorHandlingCallback().onClickCommon(icon, text);
                    }
                }

                @Override
                protected void onEmptyLayout(ImageView icon, TextView text, ETErrorHandlingInfo info) {
                    // Without a custom callback the empty layout keeps whatever ErrorHandling
                    // shows by default.
                    if (getCustomErrorHandlingCallback() != null) {
                        getCustomErrorHandlingCallback().onEmptyLayout(icon, text, info);
                    }
                }

                @Override
                protected String onEmptyHint() {
                    // A custom callback's hint wins; otherwise getEmptyHint is used, and it
                    // returns an empty string unless overridden.
                    if (getCustomErrorHandlingCallback() != null) {
                        return getCustomErrorHandlingCallback().onEmptyHint();
                    }
                    return getEmptyHint();
                }
            });
        }

        return errorHandling;
    }

    /**
     * 列表，获取adapter
     */
    protected A getListAdapter() {
        if (listAdapter == null) {
            listAdapter = onInitListAdapter();
        }

        return listAdapter;
    }

    /**
     * 列表加载错误回调接口处理
     */
    protected OnDGJListErrorListener getListErrorListener() {
        // Returns a new wrapper on each call, but each wrapper holds the single cached
        // ErrorHandling; getListLoadHelper calls this only once.
        return new CommonListErrorImpl(getErrorHandling());
    }

    /**
     * 设置页面容器背景色(白色)
     */
    protected void setPageContainerBackgroundWhiteColor() {
        setPageContainerBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
    }

    /**
     * 设置页面容器背景色
     * @param color 颜色值
     */
    protected void setPageContainerBackgroundColor(int color) {
        ivPageContainer.setBackgroundColor(color);
    }

    /**
     * Called when the activity will start interacting with the user.  At this
     * point your activity is at the top of the activity stack, with user
     * input going to it.  From this point on users will be able to interact
     * with the activity, so {@link #onCreate(Bundle)} is a good
     * place to start out animations, acquire resources that only need
     * to exist while the activity is in the foreground, etc.
     * <p>
     * <p>Derived classes must call through to the super class's
     * implementation of this method. If they do not, an exception will be
     * thrown.</p>
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Example with resume refresh enabled: the first resume sees isFirstLoad true and skips
        // the refresh; returning from another screen later refreshes the list. When disabled, no
        // resume ever refreshes.
        if (isEnableResumeRefresh() && !isFirstLoad()) {
            // 获取默认第一次之外的数据
            getListLoadHelper().actionLoadWithRefresh();
        }
        // Cleared on every resume, so turning resume refresh on later still refreshes on the next
        // resume.
        setFirstLoad(false);
    }

    /**
     * 列表项
     */
    private void onList() {
        // onInitList runs before the adapter is attached, so the subclass can configure the list,
        // for example its layout manager, first.
        onInitList(ivList);
        ivList.setAdapter(getListAdapter());
    }

    protected String getEmptyHint() {
        return "";
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    /**
     * Setting this back to true makes the next onResume skip its refresh.
     */
    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    protected boolean isEnableResumeRefresh() {
        return enableResumeRefresh;
    }

    protected void setEnableResumeRefresh(boolean enableResumeRefresh) {
        this.enableResumeRefresh = enableResumeRefresh;
    }
}
