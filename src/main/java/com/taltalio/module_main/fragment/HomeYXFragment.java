/*
 * Shows a home screen built from one network response: a looping banner and a vertical list of
 * content modules, with pull-to-refresh and an error layout over the root container. onInit wires
 * the views, onListener attaches the refresh and button handlers, and start runs the first load.
 * networkYxHome fetches data for the current organization. On success it fills the banner and
 * keeps only module sections of four known types that have data; on failure it shows the error
 * layout, whose retry runs loadRefresh again. The module adapter is created once and shared by
 * setup, data updates and its own click handler.
 */
package com.taltalio.module_main.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import com.taltalio.commonsdk.api.response.ETRPYxHome;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.OnTouchImageHome;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.BannerViewHolder;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class HomeYXFragment extends BaseLazyFragment {
    /**
     * These fields are filled by the binding class for this fragment, and they are null before
     * binding and after unbind.
     */
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_banner)
    BannerViewPager<ETBanner, BannerViewHolder> ivBanner;
    @BindView(R2.id.iv_module_list)
    RecyclerView ivModuleList;
    @BindView(R2.id.iv_root_container)
    LinearLayout ivRootContainer;
    @BindView(R2.id.iv_move_button)
    OnTouchImageHome ivMoveButton;

    /**
     * Created in setupErrorHandling during onInit. loadRefresh and every response callback use it,
     * so they must not run before onInit.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Built lazily by getModuleListAdapter. Read it only through that method so it is never null
     * when used.
     */
    private YxModuleListAdapter moduleListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_yx;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The null check covers lazy start or stop callbacks that arrive while the view fields are
        // unbound.
        if (ivBanner != null) {
            ivBanner.startLoop();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) {
            ivBanner.stopLoop();
        }
    }

    @Override
    protected void onInit() {
        // setupErrorHandling must run before start, because loadRefresh uses errorHandling. The
        // other steps only configure views.
        StatusBarUtils.setMarginTopLinearByRl(ivRootContainer, getActivity());
        setupErrorHandling();
        setupModuleList();
        setupBanner();
        setRightMoveButton();
    }

    @Override
    protected void onListener() {
        // Load more does nothing, because each successful load marks the footer as having no more
        // data, so only pull-to-refresh reloads. A refresh skips the loading layout that
        // loadRefresh shows, and the current content stays until the response arrives.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                networkYxHome();
            }
        });
        ivMoveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // isDrag tells a drag of the floating button apart from a tap, so moving the
                // button does not toggle the menu. The cast assumes the host activity is
                // MainActivity; any other host fails with a ClassCastException.
                if (!ivMoveButton.isDrag()){
                    ((MainActivity) getActivity()).switchSideSlipMenu();
                }
            }
        });

    }


    @Override
    protected void start() {
        loadRefresh();
    }

    /**
     * Shared by the first load and the error layout's retry. It shows the loading state of
     * errorHandling, then sends the request, whose callbacks replace that state.
     */
    private void loadRefresh() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkYxHome();
    }

    private void networkYxHome() {
        // The organization id is read again on each call, so a change in UserManager takes effect
        // on the next refresh.
        String organizationId = UserManager.getInstance().getCurrentOrganizationId();
        Api.subscribeResponse(ApiService.getApiUniversity().home(organizationId), this,
                null, new OnNetWorkResponse<ETRPYxHome>() {
                    @Override
                    public void onSuccess(ETRPYxHome result) {
                        // Both the refresh and load-more indicators are closed before any data is
                        // processed.
                        finishRefresh();
                        finishLoadMoreWithNoMoreData();
                        errorHandling.loadSuccess();
                        // Banners with a non-empty thumbnail get a pictureId resolved from it.
                        // Others keep the pictureId they arrived with.
                        for (ETBanner banner : result.banners) {
                            if (EmptyUtils.isNotNullAndEmpty(banner.thumbnail)) {
                                banner.pictureId = ZJYCommonUtils.getImageUrlByCommonImageInfo(
                                        banner.thumbnail);
                            }
                        }
                        setBannerListData(result.banners);
                        if (ivBanner.getVisibility() != View.VISIBLE) ivBanner.setVisibility(View.VISIBLE);
                        // When sections is null or empty, the module list keeps its previous
                        // contents. Otherwise only sections of type "0", "1", "2" or "8" that have
                        // data are kept. For example, sections typed "0" with three items, "5"
                        // with items, and "2" with an empty list leave just the "0" section.
                        // localSortNumber is copied from serialNumber before the list passes
                        // through ZJYCommonUtils.sortList.
                        if (result.sections != null && result.sections.size() > 0) {
                            List<ETYxModule> sectionList = new ArrayList<>();
                            for (ETYxModule section : result.sections) {
                                if (section.data != null && section.data.size() > 0) {
                                    switch (section.type) {
                                        case "0"://主要入口
                                        case "1"://快捷入口
                                        case "2"://院校新闻
                                        case "8"://公告
                                            section.localSortNumber = section.serialNumber;
                                            sectionList.add(section);
                                            break;
                                    }
                                }
                            }
                            setModuleListData(ZJYCommonUtils.sortList(sectionList));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // onFail and onError differ only in the layout constant they pass, so a
                        // failed response and a thrown error can be shown differently. Both use an
                        // empty ETErrorHandlingInfo and leave the existing banner and module data
                        // in place.
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    /**
     * 初始化错误处理
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Any onClickCommon from the error layout reruns loadRefresh, which shows the loading
        // state again before requesting.
        errorHandling.setContainerView(ivRootContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView button) {
                loadRefresh();
            }
        });
    }

    /**
     * 右边movieButton
     */
    private void setRightMoveButton() {
        // The sizes come from dimen resources, and the int cast truncates them to whole pixels.
        ivMoveButton.setWidth((int) ResUtils.parseDimen(R.dimen.dp_53));
        ivMoveButton.setHeight((int) ResUtils.parseDimen(R.dimen.dp_111));
    }

    /**
     * 初始化Banner
     */
    private void setupBanner() {
        // Configures an auto-playing, looping banner with rounded corners and an indicator whose
        // two colors are translucent and opaque white. The holder creator gives each page its own
        // click handling.
        ivBanner
                .setAutoPlay(true)//自动播放
                .setCanLoop(true)//循环播放
                .setRoundCorner((int) getResources().getDimension(R.dimen.dp_10))//圆角
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0,
                        (int) getResources().getDimension(R.dimen.dp_20),
                        (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(Color.parseColor("#99FFFFFF"),
                        Color.parseColor("#FFFFFF"))
                .setIndicatorGravity(4)
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder holder = new BannerViewHolder(getActivity());
                        holder.setOnSubViewClickListener(new BannerViewHolder.OnSubViewClickListener() {
                            @Override
                            public void onViewClick(View v, int position, ETBanner entity) {
                                // A banner without an interlinkage ignores taps. Otherwise its
                                // title and link are handed to
                                // StartManager.actionStartDGJCommonWeb.
                                if (EmptyUtils.isNotNullAndEmpty(entity.interlinkage)) {
                                    StartManager.actionStartDGJCommonWeb(entity.title, entity.interlinkage);
                                }
                            }

                            @Override
                            public void onViewClick(View v, int position) {

                            }
                        });
                        return holder;
                    }
                });
    }

    /**
     * 设置Banner数据
     */
    private void setBannerListData(List<ETBanner> bannerList) {
        // An empty list gets one placeholder ETBanner("") so the banner always has a page to
        // create; for example, zero banners in the response become one. The caller's list is
        // changed in place.
        if (bannerList.size() == 0) {
            bannerList.add(new ETBanner(""));
        }
        ivBanner.create(bannerList);
    }

    /**
     * 设置Module数据
     */
    private void setModuleListData(List<ETYxModule> moduleList) {
        // setList replaces the adapter's data rather than adding to it, so each refresh shows only
        // the latest sections.
        getModuleListAdapter().setList(moduleList);
    }

    /**
     * 初始化Module
     */
    private void setupModuleList() {
        ivModuleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivModuleList.setAdapter(getModuleListAdapter());
    }

    /**
     * 获取Module列表适配器
     */
    private YxModuleListAdapter getModuleListAdapter() {
        if (moduleListAdapter == null) {
            moduleListAdapter = new YxModuleListAdapter(R.layout.item_yx_home_module, true);
            // Registering the load-more id is what makes the child click listener below fire for
            // that view.
            moduleListAdapter.addChildClickViewIds(R.id.iv_module_load_more_button);
            moduleListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Taps on the load-more button are routed by the module's type. Types not
                    // listed here do nothing.
                    ETYxModule module = getModuleListAdapter().getItem(position);
                    if (view.getId() == R.id.iv_module_load_more_button) {
                        switch (module.type) {
                            case "0"://主要入口
                            case "1"://快捷入口
                                String contentIdType = null;
                                String conditionIdType = null;
                                // The ids of the type "0" and "1" sections are gathered from the
                                // whole list, and both are passed on whichever of the two was
                                // tapped. If a type appears more than once, the last one wins; a
                                // missing type leaves its id null. For example, data [type "0" id
                                // A, type "1" id B] gives contentIdType A and conditionIdType B.
                                for (ETYxModule temp : getModuleListAdapter().getData()) {
                                    if (temp.type.equals("1")) {
                                        conditionIdType = temp.id;
                                    } else if (temp.type.equals("0")) {
                                        contentIdType = temp.id;
                                    }
                                }
                                StartManager.actionPxWorkHall(module.type, contentIdType, conditionIdType);
                                break;
                            case "8"://公告
                                StartManager.actionPxNoticeList();
                                break;
                            case "2"://院校新闻
                                StartManager.actionStartYxNewsList(module.title);
                                break;
                        }
                    }
                }
            });
        }
        return moduleListAdapter;
    }


    /**
     * These helpers end the pull-to-refresh animation and mark load-more as finished, with nothing
     * more to load.
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
