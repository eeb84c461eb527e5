/*
 * Shows the modules of one section as a paged, pull-to-refresh list that is loaded lazily. The
 * list is fetched from the network for the current organization and section, then reshaped and
 * handed to a YxModuleListAdapter. A SmartRefreshLayout drives the flow: refresh and retry reload
 * page 1 and replace the list, while load-more increments pageNum and appends to it. Failures and
 * empty results are shown through an ErrorHandling layer wrapping the content container. Two
 * toggle buttons switch the adapter between list and grid mode and empty it. sectionId and
 * moduleType come from the constructor and survive recreation through the saved state.
 */
package com.taltalio.module_px.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.taltalio.commonsdk.adapter.YxModuleListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement OnIdListener. start() relies on onInit() having created
 * loadingErrorHandling.
 */
public class YxWorkHallFragment extends BaseLazyFragment {
    /**
     * Bundle keys for the two values restored in onCreate, shared by save and restore so they stay
     * in step.
     */
    private static final String MARK_SECTION_ID = "sectionId";
    private static final String MARK_MODULE_TYPE = "moduleType";

    /**
     * Bound by ButterKnife through the module's R2 ids. Every field below is null until binding
     * and again after unbind.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_btn_1_normal)
    TextView ivBtn1Normal;
    @BindView(R2.id.iv_btn_1_select)
    RoundShadowCardView ivBtn1Select;
    @BindView(R2.id.iv_btn_1_container)
    FrameLayout ivBtn1Container;
    @BindView(R2.id.iv_btn_2_normal)
    TextView ivBtn2Normal;
    @BindView(R2.id.iv_btn_2_select)
    RoundShadowCardView ivBtn2Select;
    @BindView(R2.id.iv_btn_2_container)
    FrameLayout ivBtn2Container;
    @BindView(R2.id.iv_btn_container)
    RelativeLayoutRoundView ivBtnContainer;


    /**
     * Created on first use by getModuleListAdapter(). It is always reached through that method, so
     * click handling and settings apply once.
     */
    private YxModuleListAdapter moduleListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Page index for the paging flow: 1 after any refresh or first load, raised by one per
     * load-more, and lowered by one when that load-more fails.
     */
    private int pageNum;
    private int workStatus = 0;

    /**
     * true means the first button is selected and the adapter is in list mode, false means the
     * second button and grid mode.
     */
    private boolean isButtonEnable = true;

    private String sectionId;
    private String moduleType;
    /**
     * The attached activity cast to OnIdListener in onAttach, exposed through getOnIdListener().
     */
    private OnIdListener onIdListener;

    public String getSectionId() {
        return sectionId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    public YxWorkHallFragment() {
    }

    /**
     * The no-argument constructor is what the system uses when it recreates the fragment. In that
     * case these two values come back only through onCreate.
     */
    public YxWorkHallFragment(String sectionId, String moduleType) {
        super();
        this.moduleType = moduleType;
        this.sectionId = sectionId;

    }

    /**
     * The section and module type are kept in the saved state, so a fragment the system rebuilds
     * lists the same section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle exists only on recreation. On first creation the constructor values are kept.
        if (savedInstanceState != null) {
            sectionId = savedInstanceState.getString(MARK_SECTION_ID);
            moduleType = savedInstanceState.getString(MARK_MODULE_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MARK_SECTION_ID, sectionId);
        outState.putString(MARK_MODULE_TYPE, moduleType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException at attach time if the host activity does not implement
        // OnIdListener.
        onIdListener = (OnIdListener) activity;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_hall;
    }

    @Override
    protected void onInit() {
        // Error handling is created before anything that can call loadFail, such as the first
        // start().
        setupErrorHandling();

        setupWorkList();

        // isVisibilityButton is read only here, so it must be set before onInit runs to hide the
        // toggle bar.
        ivBtnContainer.setVisibility(isVisibilityButton ? View.VISIBLE : View.GONE);
        // Starts in list mode with the first button highlighted. It also calls
        // getModuleListAdapter(), which reuses the adapter attached by setupWorkList().
        setButtonEnable(true);
    }

    @Override
    protected void onListener() {

        // Pull-to-refresh goes back to page 1 and replaces the list, while pulling up loads the
        // next page and appends.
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

        // OnPreventQuickClickListener drops rapid repeat taps, so a double tap does not clear the
        // list twice.
        ivBtn1Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setButtonEnable(true);
            }
        });
        ivBtn2Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setButtonEnable(false);
            }
        });
    }

    /**
     * The toggle state is inverted into grid mode: for example, tapping the second button passes
     * false, which highlights it, enables the grid, and removes every item from the adapter.
     */
    private void setButtonEnable(boolean isButtonEnable) {
        this.isButtonEnable = isButtonEnable;

        updateButtonView();

        getModuleListAdapter().setEnableGrid(!isButtonEnable);
        getModuleListAdapter().clear();
        getModuleListAdapter().notifyDataSetChanged();
    }


    private void updateButtonView() {
        if (isButtonEnable) {
            ivBtn1Select.setVisibility(View.VISIBLE);
            ivBtn2Select.setVisibility(View.GONE);
        } else {
            ivBtn1Select.setVisibility(View.GONE);
            ivBtn2Select.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lazy entry point. The first network load happens here rather than in onInit.
     */
    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Shows the loading layout (loadFail with LAYOUT_LOAD) before requesting page 1. The retry
     * button on the error layout takes this same path.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadWorkList(true);
    }

    /**
     * The refresh header already shows progress, so the loading layout is not shown here.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadWorkList(true);
    }

    /**
     * pageNum is raised before the request, and the failure handlers lower it again.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadWorkList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the error layout's common button restarts from a full first load.
        loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingIcon, TextView tvErrorHandlingButton) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "";
            }
        });
    }

    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getModuleListAdapter());
    }

    /**
     * The adapter's own load-more is switched off because paging is driven by the
     * SmartRefreshLayout footer.
     */
    private YxModuleListAdapter getModuleListAdapter() {
        if (null == moduleListAdapter) {
            moduleListAdapter = new YxModuleListAdapter(R.layout.item_yx_home_module);
            moduleListAdapter.setEnableLoadMore(false);

            moduleListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
        }
        return moduleListAdapter;
    }


    /**
     * isFirst picks both the success path (replace or append) and the failure path (full-screen
     * error or a failed footer). The request is keyed by the current organization id and
     * sectionId.
     */
    private void networkLoadWorkList(boolean isFirst) {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.sectionId = sectionId;
        requestBody.schoolId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiUniversity()
                .applications(UserManager.getInstance().getCurrentOrganizationId(),sectionId,""), this, null,
                new OnNetWorkResponse<List<ETYxModule>>() {
                    @Override
                    public void onSuccess(List<ETYxModule> eTCodeTeachResult) {
                        List<ETYxModule> eTTeachWorks = new ArrayList<>();
                        // Copies the server fields into the generic ones the adapter shows:
                        // catalogId to id, catalogName to title, moduleType to type, and each
                        // application's applicationName to name. A null result skips this step and
                        // is treated as empty later.
                        if (eTCodeTeachResult!=null){
                            for (ETYxModule linkWay : eTCodeTeachResult) {
                                linkWay.id = linkWay.catalogId;
                                linkWay.title =linkWay.catalogName;
                                linkWay.type = moduleType;
                                for (ETYxModule.Content item :linkWay.applications) {
                                    item.name = item.applicationName;
                                }
                                linkWay.data = linkWay.applications;
                            }
                        }

                        // The items are changed in place, so the same list object that was mapped
                        // is what reaches the adapter.
                        setModuleListData(isFirst, eTCodeTeachResult);
                    }

                    @Override
                    public void onFail(int errorType, String message) {
                        // On a failed load-more the page goes back, so retrying asks for the same
                        // page again: for example, page 3 fails, pageNum returns to 2, and the
                        // next pull requests 3. A failed first load resets to page 1, blocks
                        // load-more and shows the fail layout.
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, message), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String message) {
                        // Mirrors onFail, but shows LAYOUT_ERROR so an exception can look
                        // different from a server-reported failure.
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorType, message), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Four cases: empty or non-empty, each combined with first load or load-more.
     */
    private void setModuleListData(boolean isFirst, List<ETYxModule> eTTeachHomepageWeikes) {
        // a missing list is handled like an empty one
        if (eTTeachHomepageWeikes == null || eTTeachHomepageWeikes.size() == 0) {
            // An empty first page ends the refresh, blocks load-more, clears the adapter and shows
            // the empty layout.
            if (isFirst) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getModuleListAdapter().setList(eTTeachHomepageWeikes);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // An empty later page only tells the footer there is no more data, and the items
                // already shown stay.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                // A non-empty first page replaces the whole list, re-enables load-more and removes
                // any loading, empty or error overlay.
                finishLoadMoreWithNoMoreData();

                ivRefresh.setEnableLoadMore(true);
                getModuleListAdapter().setList(eTTeachHomepageWeikes);
                loadingErrorHandling.loadSuccess();
            } else {
                // Later pages are appended after the existing items.
                finishLoadMore();
                getModuleListAdapter().addData(eTTeachHomepageWeikes);
            }
        }
    }


    /**
     * Thin wrappers so every path ends the refresh or load-more indicator through one place.
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false marks the load-more as failed in the footer.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Package-private default of true, read once in onInit to show or hide the toggle bar.
     */
    boolean isVisibilityButton = true;
}
