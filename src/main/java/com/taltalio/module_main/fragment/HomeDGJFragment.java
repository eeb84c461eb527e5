/*
 * Builds a home screen whose header stretches on pull-to-refresh, scrolls away with the content
 * and swaps to a solid title background past a scroll threshold, and which lists the latest news
 * fetched from the network. onInit measures views, registers for EventBus events and prepares the
 * cover manager and the list. start shows a loading cover and sends the request, and the response
 * either fills the adapter or swaps in an empty, fail or error cover. A news position received
 * through EventBus decides which list image the activity maps for its exit shared-element
 * transition.
 */
package com.taltalio.module_main.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.taltalio.commonsdk.adapter.ZXListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDGJFragment extends BaseLazyFragment {

    private static final String TAG = "HomeDGJFragment";

    @BindView(R2.id.iv_header_background)
    View ivHeaderBackground;
    @BindView(R2.id.iv_header_background_copy)
    View ivHeaderBackgroundCopy;

    @BindView(R2.id.iv_function_hk_button)
    LinearLayout ivFunctionHkButton;
    @BindView(R2.id.iv_function_zx_button)
    LinearLayout ivFunctionZxButton;
    @BindView(R2.id.iv_function_ht_button)
    LinearLayout ivFunctionHtButton;
    @BindView(R2.id.iv_function_yy_button)
    LinearLayout ivFunctionYyButton;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_header_background2)
    View ivHeaderBackground2;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_function_container)
    RoundShadowCardView ivFunctionContainer;
    @BindView(R2.id.iv_latest_news_list_load_more_button)
    TextView ivLatestNewsListLoadMoreButton;
    @BindView(R2.id.iv_latest_news_list)
    RecyclerView ivLatestNewsList;
    @BindView(R2.id.iv_latest_news_list_root)
    LinearLayout ivLatestNewsListRoot;
    @BindView(R2.id.iv_title_more_button)
    ImageView icScan;

    //头部背景的默认高度
    private int defHeaderBackgroundHeight;

    /**
     * Swaps the content container for a cover view registered under a key. It is built in
     * setupErrorHandling and used on every load path, so it must exist before the first request.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Status bar height in pixels, read once in onInit and used both for titleDiff and to shorten
     * the header copy.
     */
    private int statusHeight;

    //内容高度-标题高度
    private int titleDiff;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Created lazily by getLastedNewsListAdapter. The shared-element callback and
     * putSharedElements read this field directly, so they rely on setupLastedNews having run in
     * onInit.
     */
    private ZXListAdapter lastedNewsListAdapter;

    /**
     * Position of the news image mapped in the exit transition. It starts at 0 and is capped at 2
     * by updateIndex.
     */
    private int updateIndex;

    /**
     * Runs on the main thread for each ETEvent posted while registered, but only the
     * picture-position code is used. A larger position is clamped, so 5 becomes 2, while a value
     * of 2 or less is stored as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIndex(ETEvent<Integer> data){
        if(data.code == EventCodeConstant.RESOURCES_PLAYER_PICTURES_CUR_POS){
            updateIndex = data.data;
            if(updateIndex > 2){
                updateIndex = 2;
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Balances the register call in onInit so the fragment stops receiving events once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_dgj;
    }

    @Override
    protected void onInit() {

        // Registered here and unregistered in onDestroyViewLazy, so updateIndex only receives
        // events between the two.
        EventBus.getDefault().register(this);

        statusHeight = StatusBarUtils.getStatusBarHeight(requireActivity());
        // Scroll distance at which the solid title background appears. For example, if the dimens
        // resolve to 384 and 132 px and the status bar is 72 px, titleDiff is 180.
        titleDiff = (int) (ResUtils.parseDimen(R.dimen.dp_128) - ResUtils.parseDimen(R.dimen.dp_44) - statusHeight);

        Log.d(TAG, "onInit: " + titleDiff);

        // Baseline for the pull stretch: onHeaderMoving sets the height to this value plus the
        // drag offset, so an offset of 0 restores it.
        defHeaderBackgroundHeight = SizeUtils.getMeasuredHeight(ivHeaderBackground);

        StatusBarUtils.setTopMargin(ivRefresh, getActivity());
        StatusBarUtils.setTitleHeight(ivHeaderBackground2, getActivity(), false);

        ConstraintLayout.LayoutParams ivHeaderBackgroundCopy2Params = (ConstraintLayout.LayoutParams) ivHeaderBackgroundCopy.getLayoutParams();
        // Shortens the header copy by the title bar and status bar heights. With a 600 px layout
        // height, dp_44 at 132 px and a 72 px status bar, it becomes 396.
        ivHeaderBackgroundCopy2Params.height = (int) (ivHeaderBackgroundCopy2Params.height - ResUtils.parseDimen(R.dimen.dp_44) - statusHeight);
        ivHeaderBackgroundCopy.setLayoutParams(ivHeaderBackgroundCopy2Params);

        // Puts the footer in its no-more-data state from the start. onLoadMore repeats this and
        // start disables load more, so the list is never paged.
        ivRefresh.finishLoadMoreWithNoMoreData();
        // Blocks touches on the content while a refresh or load is running.
        ivRefresh.setDisableContentWhenLoading(true);
        ivRefresh.setDisableContentWhenRefresh(true);

        // Must run before any load, because loadFirstPage and the response callbacks dereference
        // errorHandling.
        setupErrorHandling();
        setupLastedNews();

        icScan.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onListener() {
        ivFunctionZxButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZxCategoryList(false);
            }
        });

        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);

                // Stretches the header background with the pull. With a 400 px default and an
                // offset of 120 the height becomes 520, and it falls back toward 400 as the offset
                // shrinks.
                ViewGroup.LayoutParams ivHeaderBackgroundCopyParams = ivHeaderBackground.getLayoutParams();
                ivHeaderBackgroundCopyParams.height = defHeaderBackgroundHeight + offset;
                ivHeaderBackground.setLayoutParams(ivHeaderBackgroundCopyParams);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads without the first-load cover, so the header's own
                // animation shows progress.
                loadPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ivRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Shows the solid title background once the content has scrolled past titleDiff
                // and hides it below that. INVISIBLE keeps its layout space.
                if(scrollY >= titleDiff){
                    ivHeaderBackground2.setVisibility(View.VISIBLE);
                }else{
                    ivHeaderBackground2.setVisibility(View.INVISIBLE);
                }

                // Moves the header background up by exactly the scroll distance, so it scrolls
                // with the content instead of staying pinned.
                ivHeaderBackground.setTranslationY(-scrollY);

            }
        });

        ivLatestNewsListLoadMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZxCategoryList(true);
            }
        });

        // Runs when the activity maps shared elements for a transition away. It discards the
        // default mapping and maps only the item at updateIndex, using that item's URL as the
        // transition name.
        getActivity().setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

                names.clear();
                names.add(lastedNewsListAdapter.getUrlByPosition(updateIndex));
                sharedElements.clear();

                // If no view exists for that position, names keeps the URL but sharedElements
                // stays empty.
                putSharedElements(sharedElements, updateIndex);

            }
        });

        icScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void start() {
        ivRefresh.setEnableLoadMore(false);

        loadFirstPage();
    }

    private void loadFirstPage(){
        // Shows the first-load cover before the request. The retry action on the covers also
        // routes here, so each retry starts from that cover.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage(){
        networkLoadZxList();
    }

    /**
     * 加载最新资讯
     */
    private void networkLoadZxList(){

        Api.subscribeResponse(ApiService.getApiZiXun().homeZxList("PS"),
                this, null, new OnNetWorkResponse<List<ETZx>>() {
                    @Override
                    public void onSuccess(List<ETZx> result) {
                        // A null result becomes an empty list, so setLastedNewsData shows the
                        // empty cover rather than dereferencing null.
                        setLastedNewsData(result == null ? new ArrayList<>() : result);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure and error both stop the refresh animation first. They then cover
                        // the content with the fail or error page, carrying the server code and
                        // message.
                        ivRefresh.finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ivRefresh.finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    private void setupLastedNews() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        ivLatestNewsList.setLayoutManager(linearLayoutManager);
        ivLatestNewsList.addItemDecoration(new DGJReduceItemDecoration());
        // The list sits inside ivScroll, so nested scrolling is off and the outer NestedScrollView
        // does all the scrolling.
        ivLatestNewsList.setNestedScrollingEnabled(false);
        ivLatestNewsList.setAdapter(getLastedNewsListAdapter());
    }

    private ZXListAdapter getLastedNewsListAdapter() {
        // Creates the adapter once and returns the same instance afterwards, so click handling and
        // the shared-element lookups all see the data set in setLastedNewsData.
        if (lastedNewsListAdapter == null) {
            lastedNewsListAdapter = new ZXListAdapter(R.layout.item_zx_list);
            lastedNewsListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Looks up the item through the adapter at click time, so the detail screen
                    // gets the current entry for that position.
                    StartManager.actionStartZxDetail(getLastedNewsListAdapter().getItem(position));
                }
            });
        }
        return lastedNewsListAdapter;
    }

    private void setupErrorHandling() {

        // Covers are sized to fill the space below the header: screen height minus dp_50, the
        // header background and half the function card. For example, 2000 - 150 - 600 - 240/2
        // gives 1130 px, so the value depends on these views measuring correctly here.
        int rootViewHeight = (int) (ScreenUtils.getAppScreenHeight() - ResUtils.parseDimen(R.dimen.dp_50) - SizeUtils.getMeasuredHeight(ivHeaderBackground) - SizeUtils.getMeasuredHeight(ivFunctionContainer) / 2);
        errorHandling = new ErrorHandling<>();
        // A click on a cover's common image or text restarts the first load.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView img, TextView tv) {
                loadFirstPage();
            }
        });

        View developingView = ErrorHandlingUtils.resetRootViewHeight(R.layout.developing, rootViewHeight);
        View firstLoadSuccessView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, rootViewHeight);
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, rootViewHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, rootViewHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, rootViewHeight);

        // 层级：0 错误，1 空，2 失败，3 首次加载，4 开发中
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_DEV, developingView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, firstLoadSuccessView);
    }

    /**
     * 最新资讯数据
     *
     * @param list list
     */
    private void setLastedNewsData(List<ETZx> list){
        // Ends the refresh animation after a 1500 ms delay, whichever branch follows.
        ivRefresh.finishRefresh(1500);
        // A non-empty list clears the covers, replaces the adapter data and shows the news
        // section. A null or empty list shows the empty cover and collapses the section with GONE.
        if (EmptyUtils.isNotNull(list) && list.size() > 0){
            // 有内容
            errorHandling.loadSuccess();
            getLastedNewsListAdapter().setList(list);
            if(ivLatestNewsListRoot.getVisibility() != View.VISIBLE){
                ivLatestNewsListRoot.setVisibility(View.VISIBLE);
            }
        }else{
            // 无内容
            errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
            ivLatestNewsListRoot.setVisibility(View.GONE);
        }
    }

    public void putSharedElements(Map<String, View> sharedElements, int position) {

        // Null means there is no view to animate for that position, so the map is left unchanged.
        View view = lastedNewsListAdapter.getFakeByPosition(position);

        if(view == null){
            return;
        }

        // The cast assumes the adapter returns a RoundedImageView; any other view type throws
        // ClassCastException.
        RoundedImageView imageView = (RoundedImageView)view;
        String url = lastedNewsListAdapter.getUrlByPosition(position);

        // Keyed by the same URL that onMapSharedElements puts into names, so the name and the view
        // match.
        sharedElements.put(url, imageView);

    }

    private void validCode(String code, String classId){

        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classCode = code;
        request.userId = SPManager.getCurrentLoginUserId();
        request.classId = classId;

        Api.subscribeResponse(ApiService.getApiTeaching().studentQrCodeJoinClass(HttpRequestUtils.body(request)),
                this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("学生加入成功");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }
}
