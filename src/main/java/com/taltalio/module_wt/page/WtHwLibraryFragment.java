/*
 * Shows a paged list of homework-library items for the course given by the host activity, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. Startup, the retry tap, the
 * refresh gesture and the save-homework event all reset pageNum to 1 and fetch a page that
 * replaces the list, while load-more advances pageNum and appends. Each reply goes through
 * setHomeworkLibraryListData, which uses the shared ErrorHandling instance to choose between the
 * list, the empty layout and an error layout. The fragment registers on the EventBus in onInit and
 * unregisters in onDestroyViewLazy; between those calls it removes deleted items and reloads after
 * a save.
 */
package com.taltalio.module_wt.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwLibraryListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtHwLibraryFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_homework_list)
    RecyclerView ivHomeworkList;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    private WtHwLibraryListAdapter homeworkLibraryListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Page index sent to the server, starting at 1; load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int pageNum;


    /**
     * Host activity cast in onAttach; supplies the current id info, whose courseId scopes every
     * request and which is passed on when opening an item's detail.
     */
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, otherwise this cast throws
        // ClassCastException while the fragment is attaching.
        onIdListener = (OnIdListener) activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteHomeworkMessage(ETEvent<ETWtHomeworkLibrary> message) {
        if (message.code == EventCodeConstant.WT_DELETE_HOMEWORK) {

            // If the event carries null data or an id that is not in the list, this stays -1 and
            // nothing is removed.
            int indexOfDelete = -1;
            for (int i = 0; i < getHomeworkLibraryListAdapter().getData().size(); i++) {
                // No break, so if the same id appears more than once, the last matching index is
                // the one removed.
                if (message.data != null && message.data.id.equals(getHomeworkLibraryListAdapter().getItem(i).id)) {
                    indexOfDelete = i;
                }
            }

            if (indexOfDelete != -1) {
                getHomeworkLibraryListAdapter().removeAt(indexOfDelete);
            }

            // Removing the final item switches the container to the homework-library layout, the
            // same one shown when a refresh returns an empty page.
            if (getHomeworkLibraryListAdapter().getData().size() == 0) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_HOMEWORK_LIBRARY);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSaveHomework(ETEvent<Object> message) {
        if (message.code == EventCodeConstant.WT_SAVE_HOMEWORK) {
            saveHomeworkSuccessCallback();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_hw_library;
    }


    @Override
    protected void onInit() {
        // Registration happens before the list exists, so a delete event arriving at this point
        // finds an empty adapter.
        EventBus.getDefault().register(this);
        setupErrorHandling();
        setupHomeworkLibraryList();
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unregistering here pairs with the register call in onInit, so events stop reaching a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onListener() {

        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });

    }


    @Override
    protected void start() {
        loadPageForFirst();
    }


    private void loadPageForFirst() {
        pageNum = 1;
        // Passing null info with LAYOUT_LOAD shows the loading layout; the refresh gesture in
        // loadPage skips this because the header already shows progress.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadHomeworkLibraryList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadHomeworkLibraryList(true);
    }

    /**
     * Example: after pages 1 and 2 have loaded, pageNum goes to 3; if that request fails, onFail
     * or onError sets it back to 2.
     */
    private void loadPageForLoadMore() {
        ++pageNum;
        networkLoadHomeworkLibraryList(false);
    }


    private void setupErrorHandling() {

        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView mErrorImage, TextView mErrorText) {
                // Tapping the error layout restarts from scratch with the loading layout, not as a
                // silent refresh.
                loadPageForFirst();
            }

            @Override
            public void onFail(View containerView, int errorCode, ETErrorHandlingInfo errorMessage) {
                super.onFail(containerView, errorCode, errorMessage);

                // For error code 6 the inflated layout may contain an add-homework button; it is
                // wired only when findViewById returns it. The cast below requires the host to be
                // a WtHwContainerActivity.
                if (errorCode == 6) {
                    ImageView addHomeworkButton = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_add_homework_button);
                    if (EmptyUtils.isNotNull(addHomeworkButton)) {
                        addHomeworkButton.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                ((WtHwContainerActivity) getActivity()).showCreateHomeworkDialog();
                            }
                        });
                    }

                }


            }
        });
    }


    private void setupHomeworkLibraryList() {
        ivHomeworkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivHomeworkList.addItemDecoration(new DGJReduceItemDecoration());
        // Declares to RecyclerView that adapter changes never change its own size, so it can skip
        // layout passes on item changes.
        ivHomeworkList.setHasFixedSize(true);
        ivHomeworkList.setAdapter(getHomeworkLibraryListAdapter());
    }


    /**
     * Builds the adapter once on first call and reuses it afterwards, so event handlers and the
     * network callback all touch the same data list.
     */
    private WtHwLibraryListAdapter getHomeworkLibraryListAdapter() {
        if (homeworkLibraryListAdapter == null) {

            homeworkLibraryListAdapter = new WtHwLibraryListAdapter(R.layout.item_wt_hw_library);
            homeworkLibraryListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    ETHomeworkLibraryContainer container = new ETHomeworkLibraryContainer();
                    // Passes the adapter's current list and the tapped position, so the detail
                    // screen can show the item within the whole loaded list.
                    container.homeworkLibraryList = getHomeworkLibraryListAdapter().getData();
                    container.currentSelectPosition = position;

                    StartManager.actionStartWtHwDetail(getOnIdListener().getCurrentIdInfo(), container);

                }
            });
        }
        return homeworkLibraryListAdapter;
    }


    /**
     * This reloads as a refresh from page 1, and the result replaces the list.
     */
    public void saveHomeworkSuccessCallback() {
        pageNum = 1;
        networkLoadHomeworkLibraryList(true);
    }


    /**
     * 我讲作业库
     */
    private void networkLoadHomeworkLibraryList(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = pageNum;
        // With a fixed page size of 10, page N covers items (N-1)*10+1 to N*10, for example items
        // 11 to 20 for page 2.
        request.pageSize = 10;
        request.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        request.keyword = "";

        // The fragment is passed as a second argument, apparently to tie the call to this
        // fragment; the success, fail and error callbacks below update the views.
        Api.subscribeResponse(ApiService.getApiTeaching()
                        .loadHomeworkLibraryList(HttpRequestUtils.body(request)),
                WtHwLibraryFragment.this,
                null,
                new OnNetWorkResponse<List<ETWtHomeworkLibrary>>() {
                    @Override
                    public void onSuccess(List<ETWtHomeworkLibrary> homeworkLibraryList) {

                        // A null body is treated as an empty page, so setHomeworkLibraryListData
                        // can call size() without a null check.
                        if (!EmptyUtils.isNotNull(homeworkLibraryList)) {
                            homeworkLibraryList = new ArrayList<>();
                        }

                        setHomeworkLibraryListData(isRefresh, homeworkLibraryList);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                        // A failed load-more restores pageNum and tells the footer it failed,
                        // keeping the rows already shown; a failed refresh disables load-more and
                        // shows the fail layout over the list.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, int errorCode, String errorMessage) {

                        // Same handling as onFail, except the container switches to LAYOUT_ERROR
                        // instead of LAYOUT_FAIL.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }


    private void setHomeworkLibraryListData(boolean isRefresh, List<ETWtHomeworkLibrary> homeworkLibraryList) {

        // Four cases: an empty refresh clears the list and shows the empty layout; an empty
        // load-more marks the end of the data; a non-empty refresh replaces the list and reveals
        // it; a non-empty load-more appends.
        if (homeworkLibraryList.size() == 0) {

            if (isRefresh) {
                finishRefresh();
                // With no first page there is nothing to page through, so load-more stays off
                // until a refresh returns items.
                ivRefresh.setEnableLoadMore(false);
                getHomeworkLibraryListAdapter().setList(homeworkLibraryList);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_HOMEWORK_LIBRARY);
            } else {
                // pageNum keeps its incremented value here; the footer stops offering load-more
                // until a refresh resets the state.
                finishLoadMoreWithNoMoreData();
            }

        } else {

            if (isRefresh) {

                finishRefresh();
                // Load-more is enabled again because an earlier empty or failed refresh may have
                // disabled it.
                ivRefresh.setEnableLoadMore(true);
                getHomeworkLibraryListAdapter().setList(homeworkLibraryList);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // New rows go after the existing ones; the adapter does not check for items that
                // are already in the list.
                getHomeworkLibraryListAdapter().addData(homeworkLibraryList);
            }


        }
    }


    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * The flag tells the footer whether loading succeeded; false shows the failed state instead of
     * the normal finish.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

}
