/*
 * Base activity that hosts a refreshable RecyclerView with shared loading, empty and error pages.
 * Subclasses supply the adapter, list setup and the network call. onInit sets up the list and
 * attaches the adapter, and start triggers the first load through a lazily built
 * ZJYListLoadHelper. The helper turns refresh and load-more into networkLoadListData(true/false).
 * Errors are shown through an ErrorHandling attached to the page container, and its retry click
 * starts a first load again. The adapter, helper and error handler are each created once and
 * shared by the getters.
 */
package com.taltalio.commonsdk.other;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.base.BaseActivity;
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
 * description：统一使用：加载、缺省、错误等,列表
 */
public abstract class CommonListActivity<T, A extends ZJYListAdapter<T>> extends BaseActivity {

    /**
     * These three views are filled in by CommonListActivity_ViewBinding and must exist in
     * activity_common_list.
     */
    @BindView(R2.id.iv_list)
    protected RecyclerView ivList;

    @BindView(R2.id.iv_refresh)
    protected DGJRefreshView ivRefresh;

    @BindView(R2.id.iv_page_container)
    protected LinearLayout ivPageContainer;

    /*################### 第一次进入页面不进行刷新 ##########################*/
    private boolean isFirstLoad = true;
    /**
     * Off by default. When a subclass turns it on, each onResume after the first refreshes the
     * list.
     */
    private boolean enableResumeRefresh = false;

    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;
    protected A listAdapter;
    /**
     * Built lazily by getListLoadHelper. Use that getter rather than this field, which stays null
     * until then.
     */
    protected ZJYListLoadHelper<T> listLoadHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void onInit() {
        // Runs the subclass list setup before the adapter is attached.
        onList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // Starts the first load once initialisation is done.
        actionLoadWithFirst();
    }

    /*################### 统一处理:开始请求网络 ##########################*/
    protected void actionLoadWithFirst() {
        getListLoadHelper().actionLoadWithFirst();
    }

    /*################### 统一处理:有网络的列表加载 ##########################*/
    protected ZJYListLoadHelper<T> getListLoadHelper() {
        // Created once. Building it also forces creation of the adapter and the error handler,
        // because the error listener wraps getErrorHandling().
        if (listLoadHelper == null) {
            //加载数据助手类
            listLoadHelper = new ZJYListLoadHelper<T>(
                    ivRefresh,
                    getListAdapter(),
                    getListErrorListener(),
                    new OnDGJListLoadListener() {
                        @Override
                        public void onRefresh() {
                            // The flag tells the subclass whether to reload from the start (true)
                            // or append the next page (false).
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

    protected abstract void networkLoadListData(boolean isRefresh);

    /*################### 错误处理类 ##########################*/
    protected ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        // Created once and bound to ivPageContainer, so ivPageContainer must already be bound when
        // this first runs.
        if (errorHandling == null) {
            errorHandling = new ErrorHandling<>();
            errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

                @Override
                protected void onClickCommon(ImageView ivIcon, TextView tvMessage) {
                    // The retry tap always restarts a first load; a custom callback is notified
                    // afterwards and only adds to this behaviour.
                    getListLoadHelper().actionLoadWithFirst();
                    if (getCustomErrorHandlingCallback() != null) {
                        getCustomErrorHandlingCallback().onClickCommon(ivIcon, tvMessage);
                    }
                }

                @Override
                protected String onEmptyHint() {
                    // A custom callback's hint takes priority; otherwise getEmptyHint() supplies
                    // the text.
                    if (getCustomErrorHandlingCallback() != null) {
                        return getCustomErrorHandlingCallback().onEmptyHint();
                    }
                    return getEmptyHint();
                }

                /**
                 * 设置空布局时的图标、文字
                 */
                @Override
                protected void onEmptyLayout(ImageView ivImg, TextView tvMessage, ETErrorHandlingInfo etErrorHandlingInfo) {
                    // Without a custom callback nothing changes the empty layout here.
                    if (getCustomErrorHandlingCallback() != null) {
                        getCustomErrorHandlingCallback().onEmptyLayout(ivImg, tvMessage, etErrorHandlingInfo);
                    }
                }
            });

        }
        return errorHandling;
    }

    protected A getListAdapter() {
        if (listAdapter == null) {
            // The subclass factory is called only once, and the same adapter is then shared by the
            // list and the load helper.
            listAdapter = onInitListAdapter();
        }
        return listAdapter;
    }

    protected abstract A onInitListAdapter();

    protected OnDGJListErrorListener getListErrorListener() {
        // Each call creates a new listener, but every one of them wraps the same cached error
        // handler.
        return new CommonListErrorImpl(getErrorHandling());
    }

    protected void setPageContainerBackgroundWhiteColor() {
        setPageContainerBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
    }

    protected void setPageContainerBackgroundColor(@ColorInt int color) {
        ivPageContainer.setBackgroundColor(color);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume only clears isFirstLoad. Later ones call actionLoadWithRefresh when
        // resume refresh is enabled.
        if (isEnableResumeRefresh() && !isFirstLoad()) {
            getListLoadHelper().actionLoadWithRefresh();
        }
        setFirstLoad(false);
    }


    /*################### 统一处理列表 ##########################*/
    private void onList() {
        onInitList(ivList);
        // The adapter is attached after onInitList, so layout managers or decorations set there
        // are in place first.
        ivList.setAdapter(getListAdapter());
    }

    protected abstract void onInitList(RecyclerView ivList);

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    protected boolean isEnableResumeRefresh() {
        return enableResumeRefresh;
    }

    protected void setEnableResumeRefresh(boolean enableResumeRefresh) {
        this.enableResumeRefresh = enableResumeRefresh;
    }

    /**
     * 自定义错误解析处理
     */
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        // Returns null by default, which makes the error callbacks above use their default
        // behaviour.
        return null;
    }

    /**
     * 缺省页文案
     */
    protected String getEmptyHint() {
        // Empty-page text used when no custom callback is supplied; subclasses override it.
        return "";
    }
}
