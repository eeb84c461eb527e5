/*
 * Shows learning stories as a horizontal strip of hot stories above a vertical list that loads in
 * pages, with pull-to-refresh and load-more. A first load, a refresh or a retry from the error
 * view resets pageNum to 1 and calls networkLoadStoryList. That method fetches the horizontal
 * list, then requests the vertical page from that request's callback, and setStoryData fills both
 * adapters and moves the page between loading, empty, failure and content states through
 * loadingErrorHandling. Load-more raises the shared pageNum and only appends to the vertical list.
 * Rows of the vertical list can also toggle collection and thumbs-up through separate requests
 * that change the tapped ETStory in place and redraw its row.
 */
package com.taltalio.module_px.page;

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
import com.taltalio.commonsdk.adapter.StoryListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

import java.util.ArrayList;
import java.util.List;

public class PxStoryListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_story_list_hor)
    RecyclerView ivStoryListHor;
    @BindView(R2.id.iv_story_list_ver)
    RecyclerView ivStoryListVer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * Switches ivPageContainer between loading, empty, failure and content states; it is null
     * until setupErrorHandling runs, so every load path needs onInit to have run first.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Page number sent with both list requests; set to 1 for a first load or refresh, raised by
     * load-more and lowered again when a load-more page fails, so the next attempt asks for the
     * same page.
     */
    private int pageNum;
    private StoryListAdapter horListAdapter;
    private StoryListAdapter verListAdapter;


    @Override
    protected void setupTitle() {
        setTitle("学习故事");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_story_list;
    }

    @Override
    protected void onInit() {
        setupRefresh();
        setupErrorHandling();
        setupStoryListHor();
        setupStoryListVer();
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Used for the first load and for the error view's retry; unlike a plain pull-to-refresh
     * (loadPage), it also puts the container into the loading state before requesting.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // 3: show the loading state
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadStoryList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadStoryList(true);
    }

    /**
     * The page is raised before the request; e.g. from page 1 it asks for page 2, and if that
     * fails networkLoadVerStoryList drops it back to 1.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadStoryList(false);
    }

    private void setupRefresh() {
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(final ImageView ivError, final TextView tvError) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无故事";
            }
        });
    }

    private void setupStoryListHor() {
        ivStoryListHor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ivStoryListHor.addItemDecoration(new DGJReduceItemDecoration(true));
        ivStoryListHor.setNestedScrollingEnabled(false);
        ivStoryListHor.setAdapter(getHorListAdapter());
    }

    private void setupStoryListVer() {
        ivStoryListVer.setLayoutManager(new LinearLayoutManager(this));
        ivStoryListVer.addItemDecoration(new DGJReduceItemDecoration());
        ivStoryListVer.setNestedScrollingEnabled(false);
        ivStoryListVer.setAdapter(getVerListAdapter());
    }

    /**
     * Creates the vertical adapter on first use and returns that same instance afterwards, which
     * is why the click callbacks call this getter instead of reading the field.
     */
    private StoryListAdapter getVerListAdapter() {
        if (verListAdapter == null) {
            verListAdapter = new StoryListAdapter(R.layout.item_story_2);
            // Registers the collection and like buttons so that taps on them reach the child-click
            // listener below instead of opening the story.
            verListAdapter.addChildClickViewIds(R.id.iv_story_collection_button, R.id.iv_story_like_button);
            verListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager.actionStartPxStoryDetail(getVerListAdapter().getItem(position));
                }
            });
            verListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A flag value of 1 sends the cancel request and any other value sends the add
                    // request; the flag changes only after the server call succeeds.
                    ETStory storyInfo = getVerListAdapter().getItem(position);

                    if (view.getId() == R.id.iv_story_collection_button) {
                        if (storyInfo.isCollection == 1) {
                            networkCancelCollectionStory(position, storyInfo);
                        } else {
                            networkCollectionStory(position, storyInfo);
                        }
                    } else if (view.getId() == R.id.iv_story_like_button) {
                        if (storyInfo.isThumbsUp == 1) {
                            networkCancelThumbsUpStory(position, storyInfo);
                        } else {
                            networkThumbsUpStory(position, storyInfo);
                        }
                    }
                }
            });
        }

        return verListAdapter;
    }

    /**
     * The horizontal adapter registers no child buttons, so tapping a card only opens the story
     * detail.
     */
    private StoryListAdapter getHorListAdapter() {
        if (horListAdapter == null) {
            horListAdapter = new StoryListAdapter(R.layout.item_story_4);
            horListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartManager.actionStartPxStoryDetail(getHorListAdapter().getItem(position));
                }
            });
        }

        return horListAdapter;
    }


    private void setStoryHorData(boolean isFirst, List<ETStory> hotStoryList) {
        if (isFirst) {
            getHorListAdapter().setList(hotStoryList);
        }
    }

    /**
     * Applies one pair of responses: on a first load or refresh it replaces both lists, while on
     * load-more it only appends to the vertical list and ignores hotStoryList.
     */
    private void setStoryData(boolean isFirst, List<ETStory> verStoryList, List<ETStory> hotStoryList) {
        if (isFirst) {
            // When both lists are empty, it shows the empty state and turns off load-more, but
            // still sets the empty lists so stories from an earlier refresh do not stay on screen.
            if (verStoryList.size() == 0 && hotStoryList.size() == 0) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // 1: show the empty state
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);

                getHorListAdapter().setList(hotStoryList);
                getVerListAdapter().setList(verStoryList);
            } else {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getHorListAdapter().setList(hotStoryList);
                getVerListAdapter().setList(verStoryList);

                // The cast requires the vertical list's parent to be a LinearLayout. Its top
                // margin depends on the strip above: 0 when the hot list is empty, otherwise the
                // dp_m_10 dimension.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivStoryListVer.getLayoutParams();
                if (hotStoryList.size() == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_m_10);
                }
                ivStoryListVer.setLayoutParams(layoutParams);

                loadingErrorHandling.loadSuccess();
            }
        } else {
            // An empty page ends paging; e.g. if page 3 returns no items, the footer shows that
            // there is no more data and pageNum stays at 3.
            if (verStoryList.size() == 0) {
                finishLoadMoreWithNoMoreData();
            } else {
                finishLoadMore();
                getVerListAdapter().addData(verStoryList);
            }
        }
    }

    /**
     * The only entry point for list loading; the vertical request starts from inside the
     * horizontal request's callback, so the two run one after the other and never in parallel.
     */
    private void networkLoadStoryList(final boolean isFirst) {
        networkLoadHorStoryList(isFirst);
    }

    /**
     * Sends the same paging fields as the vertical request, including pageNum and a page size of
     * 20, although the hot list is only shown for first loads.
     */
    private void networkLoadHorStoryList(final boolean isFirst) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.organizationId = UserManager.getInstance().getMainOrganizationId();
        rq.userId = UserManager.getInstance().getCurrentUserId();
        rq.planId = "";
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.type = 1;

        // Failures here are absorbed: an empty hot list is passed on, so the vertical request
        // still runs and the page can load without the strip.
        Api.subscribeResponse(ApiService.getApiTraining().getStoryListHor(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<List<ETStory>>() {
            @Override
            public void onSuccess(final List<ETStory> hotStoryList) {
                networkLoadVerStoryList(isFirst, hotStoryList);
            }

            @Override
            public void onFail(final int code, final String msg) {
                networkLoadVerStoryList(isFirst, new ArrayList<ETStory>());
            }

            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                networkLoadVerStoryList(isFirst, new ArrayList<ETStory>());
            }
        });
    }

    private void networkLoadVerStoryList(final boolean isFirst, final List<ETStory> hotStoryList) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.organizationId = UserManager.getInstance().getMainOrganizationId();
        rq.userId = UserManager.getInstance().getCurrentUserId();
        rq.planId = "";
        rq.type = 1;
        rq.pageNum = pageNum;
        rq.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTraining().getStoryList(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<ETRPPagination<ETStory>>() {
            @Override
            public void onSuccess(final ETRPPagination<ETStory> data) {
                // Copies id into storyId for each item, because the collection and thumbs-up
                // requests read storyId from these same objects.
                for (ETStory story : data.data) {
                    story.storyId = story.id;
                }

                setStoryData(isFirst, data.data, hotStoryList);
            }

            // On a load-more failure, the page number goes back by one and the footer is finished
            // as failed. On a first load, a non-empty hot list is still shown as content, with an
            // empty vertical list and load-more turned off; with no hot list, the failure layout
            // is shown instead.
            @Override
            public void onFail(final int code, final String msg) {
                if (isFirst == false) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    if (hotStoryList.size() > 0) {
                        finishRefresh();
                        ivRefresh.setEnableLoadMore(false);
                        getHorListAdapter().setList(hotStoryList);
                        getVerListAdapter().setList(new ArrayList<ETStory>());
                        loadingErrorHandling.loadSuccess();
                    } else {
                        pageNum = 1;
                        ivRefresh.setEnableLoadMore(false);
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                        finishRefresh();
                    }
                }
            }

            // Same handling as onFail, except that the layout shown when there is no hot list is
            // LAYOUT_ERROR rather than LAYOUT_FAIL.
            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                if (isFirst == false) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    if (hotStoryList.size() > 0) {
                        finishRefresh();
                        ivRefresh.setEnableLoadMore(false);
                        getHorListAdapter().setList(hotStoryList);
                        getVerListAdapter().setList(new ArrayList<ETStory>());
                        loadingErrorHandling.loadSuccess();
                    } else {
                        pageNum = 1;
                        ivRefresh.setEnableLoadMore(false);
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                        finishRefresh();
                    }
                }
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passes whether the load-more succeeded; it is called with false after a failed page.
     */
    private void finishLoadMore(final boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Marks the story as liked only after the server accepts it, then adds one to the count text,
     * e.g. "12" becomes "13", and leaves a null count alone. The row is redrawn at the position
     * captured when it was tapped.
     */
    private void networkThumbsUpStory(final int position, final ETStory storyInfo) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.storyId = storyInfo.storyId;
        rq.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().thumbsUpStory(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(final Object data) {
                storyInfo.isThumbsUp = 1;
                if (storyInfo.thumbsUpNum != null) {
                    storyInfo.thumbsUpNum = String.valueOf(Integer.parseInt(storyInfo.thumbsUpNum) + 1);
                }
                getVerListAdapter().notifyItemChanged(position);
            }

            @Override
            public void onFail(final int code, final String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Mirrors networkThumbsUpStory: on success it clears the flag and subtracts one from the count
     * text, e.g. "13" becomes "12"; on failure it only shows the server message.
     */
    private void networkCancelThumbsUpStory(final int position, final ETStory storyInfo) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.storyId = storyInfo.storyId;
        rq.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().cancelThumbsUpStory(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(final Object data) {
                storyInfo.isThumbsUp = 0;
                if (storyInfo.thumbsUpNum != null) {
                    storyInfo.thumbsUpNum = String.valueOf(Integer.parseInt(storyInfo.thumbsUpNum) - 1);
                }
                getVerListAdapter().notifyItemChanged(position);
            }

            @Override
            public void onFail(final int code, final String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sets isCollection to 1 only on success, so the icon changes after the server confirms; a
     * failure leaves the story unchanged and shows the message.
     */
    private void networkCollectionStory(final int position, final ETStory storyInfo) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.storyId = storyInfo.storyId;
        rq.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().collectionStory(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(final Object data) {
                storyInfo.isCollection = 1;
                getVerListAdapter().notifyItemChanged(position);
            }

            @Override
            public void onFail(final int code, final String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Clears isCollection and redraws the row on success; a failure only shows the message.
     */
    private void networkCancelCollectionStory(final int position, final ETStory storyInfo) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.storyId = storyInfo.storyId;
        rq.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().cancelCollectionStory(HttpRequestUtils.body(rq)), PxStoryListActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(final Object data) {
                storyInfo.isCollection = 0;
                getVerListAdapter().notifyItemChanged(position);
            }

            @Override
            public void onFail(final int code, final String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(final Throwable e, final int code, final String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
