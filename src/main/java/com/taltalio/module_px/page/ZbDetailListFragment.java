/*
 * Base for the list pages of the live detail screen that show a list handed in at construction
 * instead of fetching one. networkLoadListData passes that list straight to the load helper as a
 * refresh. The error listener then marks load-more as finished, and refresh is switched off in
 * onInit. Empty and error states are drawn inside the ivScroll view, and the empty view is pushed
 * down by dp_50. Subclasses supply the adapter and the empty hint, and the host activity must
 * implement OnZbLiveListener.
 */
package com.taltalio.module_px.page;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.listener.OnZbLiveListener;

import java.util.List;

public abstract class ZbDetailListFragment<T, A extends ZJYListAdapter<T>> extends CommonListLazyFragment<T, A>{

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * The role passed in at construction. Subclasses read it through getIdentity, for example when
     * they build their adapter.
     */
    private UserManager.ROLE mIdentity;
    /**
     * Stored as given, and networkLoadListData passes this same reference on every load.
     */
    private List<T> resourcesList;
    private OnZbLiveListener onZbLiveListener;

    public UserManager.ROLE getIdentity() {
        return mIdentity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnZbLiveListener, so every activity hosting these fragments must implement it.
        onZbLiveListener = (OnZbLiveListener)activity;
    }

    public ZbDetailListFragment(List<T> resourcesList, UserManager.ROLE mIdentity) {
        this.mIdentity = mIdentity;
        this.resourcesList = resourcesList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zb_detail_list;
    }

    @Override
    protected void onInit() {
        super.onInit();
        getListLoadHelper().setEnableRefresh(false);
    }

    @Override
    protected void onInitList(RecyclerView rvList) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DGJReduceItemDecoration());
        // Stops the RecyclerView from dispatching nested scroll events to its parents.
        rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void networkLoadListData(boolean isReload) {
        // isReload is forwarded unchanged, so the same list is delivered on a first load and on a
        // reload.
        getListLoadHelper().loadDataByRefresh(isReload, resourcesList);
    }

    @Override
    public ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        // Created lazily on first use and reused afterwards. ivScroll must already be bound by
        // then, because it becomes the container for the error and empty views.
        if(errorHandling == null) {
            errorHandling = new ErrorHandling<>();
            errorHandling.setContainerView(ivScroll, getOnErrorHandlingCallback());
        }

        return errorHandling;
    }

    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        return new OnCustomErrorHandlingCallback() {

            @Override
            protected String onEmptyHint() {
                return getListEmptyHint();
            }

            @Override
            public void onFail(View emptyView, int eventType, ETErrorHandlingInfo error) {
                ConstraintLayout ivRoot = emptyView.findViewById(R.id.iv_root);
                // The empty view may not contain iv_root, and in that case no padding is applied.
                // The dimension is truncated to int pixels.
                if(ivRoot != null) {
                    ivRoot.setPadding(0, (int) ResUtils.parseDimen(R.dimen.dp_50), 0, 0);
                }
            }
        };
    }

    @Override
    protected OnDGJListErrorListener getListErrorListener() {
        return new CommonListErrorImpl(getErrorHandling()) {

            @Override
            public void onLoadDataWithRefreshAfter(int totalCount) {
                // The whole list is handed in at once, so there is never more to load
                finishLoadMoreWithNoMoreData();
            }
        };
    }

    /**
     * Text returned from onEmptyHint when the list has no items.
     */
    protected abstract String getListEmptyHint();

    public OnZbLiveListener getOnZbLiveListener() {
        return onZbLiveListener;
    }
}
