/*
 * Shows the topic results of a circle search as a paged, pull-to-refresh list. The hosting
 * activity supplies the search text through OnSearchResultListener, networkLoadHtList posts it
 * with pageNum and a page size of 20, and setHtListData either replaces the adapter's rows
 * (refresh) or appends to them (load more) while ErrorHandling switches the container between
 * loading, empty, fail, error and content layouts. pageNum is the shared paging state: first load
 * and refresh reset it to 1, load-more raises it before the request, and a failed load-more lowers
 * it again. Item and child clicks drive follow, praise, detail navigation and a report/delete
 * bottom sheet, and each network success patches the row's views and its EtAllTopicList in place.
 * Video playback through GSYVideoManager is released when the playing row leaves the screen and
 * follows the fragment's lazy resume, pause and view destruction.
 */
package com.taltalio.module_quanzi.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.EtAllTopicList;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnSearchResultListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZTopicListAdapterNew;
import com.taltalio.module_quanzi.entity.FirstMultipleitem;
import com.taltalio.module_quanzi.listener.OnQzSearchResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 圈子-搜索结果话题
 *
 */
public class QzSearchResultHtFragment extends BaseLazyFragment implements OnQzSearchResultListener {

    /**
     * List of topic rows, assigned by the generated QzSearchResultHtFragment_ViewBinding before
     * onInit uses it.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivHtList;
    /**
     * Pull-to-refresh wrapper; load-more is switched on only after a refresh returns at least one
     * row and is switched off on an empty or failed refresh.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Container handed to ErrorHandling, which shows the loading, empty, fail or error layout in
     * it or returns to the content on loadSuccess.
     */
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    /**
     * 页码
     */
    protected int pageNum;
    /**
     * Created on first use by getHtListAdapter, so the list, the click handlers and the network
     * callbacks all share one instance.
     */
    private QZTopicListAdapterNew htListAdapter;
    /**
     * Taken from the hosting activity in onAttach; the only source of the search text for requests
     * and for the adapter's setSearchKeywords.
     */
    private OnSearchResultListener onSearchResultListener;

    /**
     * Page state machine for the whole fragment; the first load, the retry button and refresh
     * failures all drive it.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnSearchResultListener; any other activity makes this
        // cast throw ClassCastException.
        this.onSearchResultListener = (OnSearchResultListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qz_search_result;
    }

    @Override
    protected void onInit() {
        // Both setups only prepare views; no request is sent until start() runs.
        setupErrorHandling();
        setupHtList();
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The callback customises the shared error container: retry reruns the full first-page
        // load, and the empty state gets a search-specific image and message.
        loadingErrorHandling.setContainerView(ivPageContainer,new OnCommonErrorHandlingCallback() {


            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                // Retry goes through loadPageForFirst so the loading layout replaces the fail
                // layout while the request runs.
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView iv, TextView tv, ETErrorHandlingInfo t) {
                iv.setImageDrawable(ResUtils.parseDrawable(com.taltalio.commonsdk.R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }

        });
    }

    @Override
    protected void onListener() {
        // Pull-down calls loadPage, which reloads page 1 without the loading layout, so the
        // current rows stay visible until the reply arrives.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        // Lifecycle hook of BaseLazyFragment; the first page is requested from here rather than
        // from onInit.
        modifyPage();
    }

    @Override
    public void modifyPage() {
        // Reloads from page 1 with the loading layout, so the current search text from the host is
        // requested afresh.
        loadPageForFirst();
    }

    private void loadPageForFirst(){
        // Differs from loadPage only by first showing the loading layout through loadFail(null,
        // LAYOUT_LOAD).
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadHtList(true);
    }

    private void loadPage(){
        // Used by pull-to-refresh and after a successful delete; the refresh flag makes
        // setHtListData replace the rows instead of appending.
        pageNum = 1;
        networkLoadHtList(true);
    }

    private void loadPageForLoadMore() {
        // Raised before the request; if it fails the callbacks lower it again, so with page 3
        // loaded a failed load-more goes to 4 and back to 3.
        ++pageNum;
        networkLoadHtList(false);
    }

    private void setupHtList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        ivHtList.setLayoutManager(manager);
        // Decoration and a vertical LinearLayoutManager are set before the adapter is attached in
        // this method.
        ivHtList.addItemDecoration(new DGJReduceItemDecoration());
        ivHtList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refreshed on every scroll event and compared with the index of the row that is
            // playing video.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                        // Example: with rows 4 to 9 visible and row 2 playing, 2 < 4, so the video
                        // is released unless it is full screen.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //滑出可见范围且不是全屏时释放视频
                            if (!GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds the released row so it no longer shows the player as
                                // playing.
                                getHtListAdapter().notifyItemChanged(position);
                            }
                        }
                    }
                }
            }
        });
        ivHtList.setAdapter(getHtListAdapter());

    }

    private QZTopicListAdapterNew getHtListAdapter() {
        // Built once; later calls return the same adapter, so the registered listeners stay
        // attached.
        if (htListAdapter == null) {
            htListAdapter = new QZTopicListAdapterNew(new ArrayList<>(),getActivity(),false);
            // Only the views registered here reach the child click listener below; any other view
            // in a row fires the plain item click instead.
            htListAdapter.addChildClickViewIds(R.id.iv_topic_attention,R.id.iv_topic_give,R.id.iv_topic_share,R.id.iv_topic_comment,R.id.iv_topic_ll_content,R.id.iv_qz_rv,R.id.iv_video,R.id.iv_topic_item_more);
            htListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap on the row opens topic details with seven fields of the tapped item.
                    StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId,getHtListAdapter().getItem(position).getData().ifPraise,getHtListAdapter().getItem(position).getData().circleId,getHtListAdapter().getItem(position).getData().orgId,getHtListAdapter().getItem(position).getData().userName,getHtListAdapter().getItem(position).getData().avatarUrl,getHtListAdapter().getItem(position).getData().ifAnony);
                }
            });
            htListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Each branch below reads the item at the tapped position; a row without data
                    // is ignored.
                    EtAllTopicList itemData = getHtListAdapter().getItem(position).getData();
                    if (EmptyUtils.isNull(itemData)) {
                        return;
                    }
                    if (view.getId() == R.id.iv_topic_attention ) {
                        // ifFocus 0 means not followed, so the follow request is sent; any other
                        // value sends the unfollow request, and each success flips the flag for
                        // the next tap.
                        if (itemData.ifFocus == 0){
                            networkETFocus((RoundTextView) view,itemData,position);
                        }else{
                            networkCancelFocus((RoundTextView) view,itemData,position);
                        }
                    } else if (view.getId() == R.id.iv_topic_give) {
                        //点赞  取消点赞
                        LinearLayout ll_dz = (LinearLayout) view;
                        // Icon and count are looked up inside the tapped layout, so the praise
                        // calls can update them without rebinding the row.
                        ImageView praise = (ImageView) ll_dz.findViewById(R.id.iv_topic_item_praise);
                        TextView tv_dz = (TextView) ll_dz.findViewById(R.id.iv_topic_item_praiseNum);
                        // Only the string "0" sends a praise; any other value, including null,
                        // sends the unpraise request.
                        if ("0".equals(itemData.ifPraise)){
                            networkPraise(praise,tv_dz,itemData.topicId,position);
                        }else{
                            networkCancelPraise(praise,tv_dz,itemData.topicId,position);
                        }
                    } else if (view.getId() == R.id.iv_topic_share) {
                        //分享

                    }else if (view.getId() == R.id.iv_topic_comment){
                        //评论
                        StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId,getHtListAdapter().getItem(position).getData().ifPraise,getHtListAdapter().getItem(position).getData().circleId,getHtListAdapter().getItem(position).getData().orgId,getHtListAdapter().getItem(position).getData().userName,getHtListAdapter().getItem(position).getData().avatarUrl,getHtListAdapter().getItem(position).getData().ifAnony);
                    } else if (view.getId() == R.id.iv_topic_ll_content || view.getId() == R.id.iv_qz_rv){
                        //文本或者图片
                        StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId,getHtListAdapter().getItem(position).getData().ifPraise,getHtListAdapter().getItem(position).getData().circleId,getHtListAdapter().getItem(position).getData().orgId,getHtListAdapter().getItem(position).getData().userName,getHtListAdapter().getItem(position).getData().avatarUrl,getHtListAdapter().getItem(position).getData().ifAnony);
                    }else if (view.getId() == R.id.iv_video){
                        //视频
                        DGJVideoPlayer player = (DGJVideoPlayer) view;
                    } else if (view.getId() == R.id.iv_topic_item_more){
                        //更多
                        showBottomDialog(itemData.topicId,itemData.circleId,itemData.orgId,itemData.content,itemData.userId,itemData.identityCircle,itemData.ifSelf,itemData.ifTop);
                    }
                }
            });
        }
        return htListAdapter;
    }

    /**
     * Bottom sheet for one topic: report is always shown, delete only for the cases below, cancel
     * closes it.
     */
    private void showBottomDialog(String topicId, String circleId, String orgId, String content, String userId, String identityCircle,String ifSelf,String ifTop ) {
        SelectYNBottomModuleDialog mBottomDialog = new SelectYNBottomModuleDialog(getActivity());
        mBottomDialog.setTip1Visibility(false);
        mBottomDialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));
        mBottomDialog.setTip2Txt("举报");
        mBottomDialog.setTip2Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setTip2Visibility(true);
//        圈内身份为0或1，或者ifSelf为1时显示删除
        if ("0".equals(identityCircle) || "1".equals(ifSelf) || "1".equals(identityCircle)){
            mBottomDialog.setTip4Txt("删除");
            mBottomDialog.setVisbtip4(true);
        }
        mBottomDialog.setTip4Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setTip3Txt("取消");
        mBottomDialog.setTip3Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String str) {
                // The dialog passes back the label of the tapped option, so these comparisons must
                // match the texts set above exactly.
                if (str.equals("举报")){
                    StartManager.actionStartReportComplaint(topicId,circleId,orgId,content,userId,"HT");
                }
                if (str.equals("删除")){
                    delectStudent(topicId);
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "章节操作弹出框");
    }

    private void delectStudent(String topicId) {
        // Asks for confirmation; only onConfirm sends the delete request.
        new DialogHint()
                .setMsg("您确定要删除该条话题吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //网络请求
                        networkLoadDeleteTopic(topicId);
                    }
                }).show(getChildFragmentManager(), "移除圈子确认");
    }

    /**
     * Deletes one topic by id and then reloads from page 1 without the loading layout; failures
     * only show the server message.
     */
    private void networkLoadDeleteTopic(String topicId) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().deleteTopic(HttpRequestUtils.body(etrqCircle)),this,null,new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                ToastUtils.show("删除话题成功");
                //再次请求一次话题列表
                loadPage();
            }

            @Override
            public void onFail(int code, @NonNull String msg) {

                ToastUtils.show(msg);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    protected void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    protected void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passes the flag straight to SmartRefreshLayout.finishLoadMore(boolean); both failure
     * callbacks call it with false.
     */
    protected void finishLoadMore(boolean isError) {
        ivRefresh.finishLoadMore(isError);
    }

    /**
     * Stops further load-more attempts; called when a load-more page comes back empty.
     */
    protected void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Four cases: an empty refresh clears the rows, disables load-more and shows the empty layout;
     * an empty load-more marks no more data; a non-empty refresh replaces the rows, enables
     * load-more and shows the content; a non-empty load-more appends.
     */
    private void setHtListData(boolean isRefresh, List<EtAllTopicList> list) {
        // The search text is passed to the adapter before any rows are set, so new rows bind with
        // the current keywords.
        getHtListAdapter().setSearchKeywords(getSearchContent());
        if (list.size() == 0) {
            if(isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty parsed list removes rows from an earlier search before the
                // empty layout is shown.
                getHtListAdapter().setList(parseNetworkListData(list));
                //加载成功但数据为空 显示空页面
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if(isRefresh){
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getHtListAdapter().setList(parseNetworkListData(list));
                //加载成功显示数据页面
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getHtListAdapter().addData(parseNetworkListData(list));
            }
        }
    }

    /**
     * 功能:解析网络数据
     */
    private List<FirstMultipleitem> parseNetworkListData(List<EtAllTopicList> result) {
        // fjType "0" gives item type 2, "1" gives type 1 and null gives type 3; any other value
        // adds no item, so for fjType values "0", null, "5" the result holds two items of types 2
        // and 3.
        List<FirstMultipleitem> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            //按fjType决定列表项类型，fjType为空时为类型3
            if (result.get(i).fjType != null) {
                if (result.get(i).fjType.equals("0")) {
                    list.add(new FirstMultipleitem(2, result.get(i)));
                } else if (result.get(i).fjType.equals("1")) {
                    list.add(new FirstMultipleitem(1, result.get(i)));
                }
            } else {
                list.add(new FirstMultipleitem(3, result.get(i)));
            }
        }
        return list;
    }

    private OnSearchResultListener getOnSearchResultListener() {
        return onSearchResultListener;
    }


    private String getSearchContent() {
        // Without a host listener the search text falls back to "", and that value is sent as
        // searchName.
        if (getOnSearchResultListener() != null) {
            return getOnSearchResultListener().getSearchContent();
        }
        return "";
    }

    private void networkLoadHtList(boolean isRefresh) {
        ETRQCircle ETRQCircle = new ETRQCircle();
        // pageNum is read when the request is built, so callers set it before calling this method.
        ETRQCircle.pageNum = pageNum;
        ETRQCircle.pageSize = 20;
        ETRQCircle.searchName = getSearchContent();

        Api.subscribeResponse(ApiService.getApiCircle().EtAllTopicList(HttpRequestUtils.body(ETRQCircle)), this, null, new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
            @Override
            public void onSuccess(@Nullable ETRPPagination<EtAllTopicList> data) {
                // A reply without a data list is handled as an empty list, which leads to the
                // empty layout on refresh or to no-more-data on load-more.
                List<EtAllTopicList> list = EmptyUtils.isNotNull(data.data)?data.data:new ArrayList<>();
                setHtListData(isRefresh, list);
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                // A failed load-more takes back the page increment and ends the footer animation,
                // leaving the current rows in place.
                if(!isRefresh){
                    --pageNum;
                    finishLoadMore(false);
                } else {
                    // A failed refresh resets paging, disables load-more and shows the fail layout
                    // with the server code and message, whose retry runs loadPageForFirst.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    //更新页面为加载失败 显示错误 处理按钮
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                // Same recovery as onFail, except that a refresh error shows LAYOUT_ERROR instead
                // of LAYOUT_FAIL.
                if(!isRefresh){
                    --pageNum;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    //更新页面为加载失败 显示错误 处理按钮
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg),ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Playback follows the fragment's visible state: it resumes here, pauses on onPauseLazy
        // and is released when the view is destroyed.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 一键关注
     */
    private void networkETFocus(RoundTextView textView,EtAllTopicList itemData, int i) {
        // Follows the topic, using objType "1" with the topic id as objId; on success the button
        // switches to the followed style and ifFocus becomes 1.
        ETRQCircle ETRQCircle = new ETRQCircle();
        ETRQCircle.objId = itemData.topicId;
        ETRQCircle.objType = "1";
        Api.subscribeResponse(ApiService.getApiCircle().Focus(HttpRequestUtils.body(ETRQCircle)),getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                textView.setText("已关注");
                textView.setTextColor(getContext().getResources().getColor(R.color.color888888));
                textView.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
                itemData.ifFocus = 1;
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 取消一键关注
     */
    private void networkCancelFocus(RoundTextView textView,EtAllTopicList itemData, int i) {
        // Mirror of networkETFocus: same request body sent to CancelFocus, and on success the
        // button returns to the follow style and ifFocus becomes 0.
        ETRQCircle ETRQCircle = new ETRQCircle();
        ETRQCircle.objId = itemData.topicId;
        ETRQCircle.objType = "1";
        Api.subscribeResponse(ApiService.getApiCircle().CancelFocus(HttpRequestUtils.body(ETRQCircle)),getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                textView.setText("+ 关注");
                textView.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
                textView.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
                itemData.ifFocus = 0;
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 点赞接口
     */
    private void networkPraise(ImageView imageView, TextView textView, String topicId, int i) {
        // Praises a topic; on success the icon switches and the displayed count is read, raised by
        // one and written back, so "12" becomes "13".
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId =topicId;
        Api.subscribeResponse(ApiService.getApiCircle().praise(HttpRequestUtils.body(etrqCircle)),getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                imageView.setBackgroundResource(R.drawable.ic_qz_dz_rad);
                String praiserNum = textView.getText().toString().trim();
                // The count text must be a plain integer, or Integer.parseInt throws
                // NumberFormatException.
                int praiseInt = Integer.parseInt(praiserNum);
                textView.setText((praiseInt+1) + "");
                //更改接口数据
                getHtListAdapter().getItem(i).getData().ifPraise = "1";
                getHtListAdapter().getItem(i).getData().praiseNum = praiseInt + 1;
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 取消点赞接口
     */
    private void networkCancelPraise(ImageView imageView, TextView textView, String topicId, int i) {
        // Mirror of networkPraise: on success the icon is reset, the displayed count drops by one,
        // and the item's ifPraise becomes "0".
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId =topicId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelPraise(HttpRequestUtils.body(etrqCircle)),getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                imageView.setBackgroundResource(R.drawable.ic_qz_dz);
                String praiserNum = textView.getText().toString().trim();
                int praiseInt = Integer.parseInt(praiserNum);
                textView.setText((praiseInt-1) + "");
                //更改接口数据
                getHtListAdapter().getItem(i).getData().ifPraise = "0";
                getHtListAdapter().getItem(i).getData().praiseNum = praiseInt-1;
            }

            @Override
            public void onFail(int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int code, @NonNull String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
