/*
 * Abstract fragment that shows a pull-to-refresh, paged feed of topics with inline video, and lets
 * the user open, follow, like, report or delete each topic. Subclasses supply only the request in
 * networkEtAllTopicList: loadPage resets pageNum to 1 and asks for a first page, and
 * loadPageForLoadMore advances pageNum and asks for the next. setCourseListData turns a returned
 * page into typed list items, replacing the list for a first page and appending otherwise. The
 * list field is the data the QZTopicListAdapterNew was built on, and click handlers index it by
 * adapter position, patching a row in place after a like, unlike or unfollow. Setup runs in
 * onInit, listeners in onListener and the first load in start; GSYVideoManager players are
 * resumed, paused and released with the fragment.
 */
package com.taltalio.module_quanzi.fragment.htgc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.EtAllTopicList;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZTopicListAdapterNew;
import com.taltalio.module_quanzi.entity.FirstMultipleitem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class QZHTQzFragment extends BaseLazyFragment {
    /**
     * Pull-down and pull-up callbacks on this layout drive loadPage and loadPageForLoadMore, and
     * the finish* helpers end its header and footer animations.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Container handed to errorHandling, which swaps it between the list, a loading state and the
     * empty or error state.
     */
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.rv_content)
    RecyclerView rvContent;
    /**
     * Built once by getTopicWtListAdapter; each page is pushed into it through setList.
     */
    QZTopicListAdapterNew QZTopicListAdapter;
    /**
     * Rows shown by the adapter; click handlers read it with the same position the adapter
     * reports, so it must stay in adapter order.
     */
    List<FirstMultipleitem> list;

    /**
     * Created in setupErrorHandling, which onInit runs before anything calls loadFail or
     * loadSuccess on it.
     */
    public ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Page to request next: 1 after loadPage, one higher after each load-more.
     */
    public int pageNum = 1;
    private OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    public static int tag;
    /**
     * Lets the first onResumeLazy skip its reload, leaving the first load to start().
     */
    private boolean isFirstLoad = true;
    public static boolean isShuaxin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alltopic;
    }

    @Override
    protected void onInit() {
        // Error handling is set up first because the retry callback and later loads use
        // errorHandling.
        setupErrorHandling();
        setuptopicList();
        // The list already exists from the adapter setup just above, so this call only guarantees
        // it is non-null.
        getList();
    }

    /**
     * Creates the list lazily and returns the same instance on every call.
     */
    private List<FirstMultipleitem> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivErrorHit, TextView tvErrorHint) {
                // Tapping the error or empty view retries through the same path as the first load,
                // with the loading state shown again.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                // Hint text shown in the empty state when no topics are returned; it means "no
                // topics yet".
                return "暂无话题";
            }
        });
    }

    private void loadPageForFirst() {
        // Puts the container into its loading layout before the request is sent, so the user sees
        // progress instead of stale content.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    /**
     * Shared reload path used by pull-to-refresh, retry, every resume after the first, a
     * successful delete and a successful follow.
     */
    public void loadPage() {
        pageNum=1;
        networkEtAllTopicList(true);
    }

    /**
     * Subclasses send the actual request; isFirst is true for page 1 from loadPage and false for
     * later pages from loadPageForLoadMore.
     */
    protected abstract void networkEtAllTopicList(boolean isFirst);


    /**
     * Sets up a vertical list with item decoration, attaches the adapter and a scroll listener for
     * inline video, and routes row and child taps.
     */
    private void setuptopicList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new DGJReduceItemDecoration());

        // On this first call the adapter is created over an empty list; later calls to the getter
        // return this same object.
        QZTopicListAdapter = getTopicWtListAdapter();
        // Stops inline video when its row scrolls off screen, except while the player is full
        // screen.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // Acts only when the manager reports a non-negative play position; for example,
                // with rows 3 to 7 visible and position 9 playing under the tag
                // "RecyclerView2List", the video is released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List") && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // A full-screen player is left running even though its row is no longer
                        // visible.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds the row whose video was just released so the list redraws
                            // it.
                            QZTopicListAdapter.notifyItemChanged(position);
                        }

                    }
                }
            }
        });

        rvContent.setAdapter(QZTopicListAdapter);


        // Only these child view ids send taps to the child click listener below; a tap elsewhere
        // on the row goes to the item click listener.
        QZTopicListAdapter.addChildClickViewIds(R.id.iv_topic_attention,
                R.id.iv_topic_give,
                R.id.iv_topic_share,
                R.id.iv_topic_comment,
                R.id.iv_topic_ll_content,
                R.id.iv_qz_rv,
                R.id.iv_video,
                R.id.iv_topic_item_more);

        // A tap on the row opens topic details with seven fields read from the tapped item.
        QZTopicListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StartManager.actionStartTopicDetails(QZTopicListAdapter.getItem(position).getData().topicId,
                        QZTopicListAdapter.getItem(position).getData().ifPraise,
                        QZTopicListAdapter.getItem(position).getData().circleId,
                        QZTopicListAdapter.getItem(position).getData().orgId,
                        QZTopicListAdapter.getItem(position).getData().userName,
                        QZTopicListAdapter.getItem(position).getData().avatarUrl,
                        QZTopicListAdapter.getItem(position).getData().ifAnony
                );
            }
        });


        QZTopicListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Each branch below is picked by the id of the tapped child view, which must be
                // one of the ids registered above.
                if (view.getId() == R.id.iv_topic_attention) {//关注

                    // ifFocus is an int flag: 0 sends a follow request and any other value sends
                    // an unfollow; the view is cast to RoundTextView so the callback can restyle
                    // that button.
                    if (list.get(position).getData().ifFocus == 0) {
                        //点击关注
                        networkETFocus((RoundTextView) view, position);
                    } else {
                        //取消关注
                        networkCancelFocus((RoundTextView) view, position);
                    }


                } else if (view.getId() == R.id.iv_topic_give) {//赞
                    // The like icon and its count are looked up inside the tapped LinearLayout so
                    // the callback can update both.
                    LinearLayout linearLayout = (LinearLayout) view;
                    ImageView iv_qz_item_praise = linearLayout.findViewById(R.id.iv_topic_item_praise);
                    TextView iv_qz_item_praiseNum = linearLayout.findViewById(R.id.iv_topic_item_praiseNum);
                    // ifPraise is a string here: exactly "0" sends a like, and any other value,
                    // null included, sends an unlike.
                    if ("0".equals(list.get(position).getData().ifPraise)) {
                        //点赞
                        networkPraise(iv_qz_item_praise, iv_qz_item_praiseNum, list.get(position).getData().topicId, position);
                    } else {
                        //取消点赞
                        networkCancelPraise(iv_qz_item_praise, iv_qz_item_praiseNum, list.get(position).getData().topicId, position);

                    }

                } else if (view.getId() == R.id.iv_topic_share) {//分享


                } else if (view.getId() == R.id.iv_topic_comment) {//评论
                    // The comment button opens the same details screen, with the same arguments,
                    // as a tap on the row.
                    StartManager.actionStartTopicDetails(QZTopicListAdapter.getItem(position).getData().topicId,
                            QZTopicListAdapter.getItem(position).getData().ifPraise,
                            QZTopicListAdapter.getItem(position).getData().circleId,
                            QZTopicListAdapter.getItem(position).getData().orgId,
                            QZTopicListAdapter.getItem(position).getData().userName,
                            QZTopicListAdapter.getItem(position).getData().avatarUrl,
                            QZTopicListAdapter.getItem(position).getData().ifAnony


                    );
                } else if (view.getId() == R.id.iv_topic_ll_content) {

                    // The content area also opens topic details with the same arguments as a tap
                    // on the row.
                    StartManager.actionStartTopicDetails(QZTopicListAdapter.getItem(position).getData().topicId,
                            QZTopicListAdapter.getItem(position).getData().ifPraise,
                            QZTopicListAdapter.getItem(position).getData().circleId,
                            QZTopicListAdapter.getItem(position).getData().orgId,
                            QZTopicListAdapter.getItem(position).getData().userName,
                            QZTopicListAdapter.getItem(position).getData().avatarUrl,
                            QZTopicListAdapter.getItem(position).getData().ifAnony

                    );

                } else if (view.getId() == R.id.iv_qz_rv) {
                } else if (view.getId() == R.id.iv_video) {
                    DGJVideoPlayer videoPlayer = (DGJVideoPlayer) view;

                } else if (view.getId() == R.id.iv_topic_item_more) {
                    // Opens the action sheet for this topic; orgId goes into the gid parameter.
                    showBottomDialog(getList().get(position).getData().topicId,
                            getList().get(position).getData().circleId,
                            getList().get(position).getData().orgId,
                            getList().get(position).getData().content,
                            getList().get(position).getData().userId,
                            getList().get(position).getData().identityCircle,
                            getList().get(position).getData().ifSelf,
                            getList().get(position).getData().ifTop
                    );
                }
            }
        });
    }


    /**
     * Bottom action sheet: tip1 hidden, tip2 is report, tip3 is cancel, and tip4 is delete when
     * the topic's flags allow it.
     */
    private void showBottomDialog(String topicId,
                                  String circleId,
                                  String gid,
                                  String content,
                                  String userId,
                                  String identityCircle,
                                  String ifSelf,
                                  String ifTop) {


        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(getActivity());

        selectYNBottomModuleDialog.setTip1Visibility(false);
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));

        selectYNBottomModuleDialog.setTip2Txt("举报");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));

        selectYNBottomModuleDialog.setTip2Visibility(true);

        // Delete is offered when identityCircle is "0" or "1" or ifSelf is "1"; for example
        // identityCircle "2" with ifSelf "0" gets only report and cancel, and null flags never add
        // delete.
        if ("0".equals(identityCircle) || "1".equals(ifSelf)) {
            selectYNBottomModuleDialog.setTip4Txt("删除");
            selectYNBottomModuleDialog.setVisbtip4(true);
        } else {
            if ("1".equals(identityCircle)) {
                selectYNBottomModuleDialog.setTip4Txt("删除");
                selectYNBottomModuleDialog.setVisbtip4(true);
            }
        }

        selectYNBottomModuleDialog.setTip4Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));


        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String tv) {
                // The listener matches on label text, so the labels set above must equal these
                // literals; "取消" (cancel) matches neither and does nothing here.
                if (tv.equals("举报")) {
                    // Opens the report screen with the topic's ids, content and author, plus the
                    // literal type "HT".
                    StartManager.actionStartReportComplaint(
                            topicId,
                            circleId,
                            gid,
                            content,
                            userId,
                            "HT");

                }

                if (tv.equals("删除")) {
                    // Delete first asks for confirmation; nothing is sent until the user confirms.
                    delectStudent(topicId);
                }


            }

        });


        selectYNBottomModuleDialog.show(getActivity().getSupportFragmentManager(), "章节操作弹出框");

    }

    /**
     * Only onConfirm sends the delete request; only onCancel dismisses the dialog explicitly.
     */
    private void delectStudent(String topicId) {

        new DialogHint()
                .setMsg("您确定要删除该条话题吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {

                    @Override
                    public void onCancel(DialogHint dialogHint) {
                        dialogHint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        networkLoadDeleteTopic(topicId);
                    }

                }).show(getChildFragmentManager(), "移除圈子确认");
    }

    /**
     * On success a toast is shown and the feed reloads from page 1, so the deleted topic drops
     * out; on failure only the server message is shown and the list is left as it is.
     */
    private void networkLoadDeleteTopic(String topicId) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().deleteTopic(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("删除话题成功");
                loadPage();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Builds the adapter lazily; when it does, any existing list is emptied first so the adapter
     * starts empty, and every later call returns that same adapter.
     */
    private QZTopicListAdapterNew getTopicWtListAdapter() {
        if (QZTopicListAdapter == null) {
            if (list == null) {
                list = new ArrayList<>();
            } else {
                list.clear();
            }

            QZTopicListAdapter = new QZTopicListAdapterNew(list, getActivity());

        }


        return QZTopicListAdapter;
    }


    /**
     * Loads a fixed video address into the given player, seeks to the start and starts playback at
     * once; the address is logged under a debug tag.
     */
    public void loadVideo(DGJVideoPlayer videoPlayer) {
        String RESOURCE_URL = "https://media.example/McTk51586843620689.mp4";
        Log.d("资源学习", "视频播放地址：" + RESOURCE_URL);
        videoPlayer.setUp(RESOURCE_URL, true, "");
        videoPlayer.setSeekOnStart(0);
        videoPlayer.startPlayLogic();
    }


    public void gotoDetailCustomAnimation(View view) {
    }


    /**
     * Sends a follow for the topic (objId is its topicId, objType "1"); only on success is the
     * button restyled to the followed look and ifFocus set to 1.
     */
    private void networkETFocus(RoundTextView textView, int pos) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.objId = list.get(pos).getData().topicId;
        etrqCircle.objType = "1";

        Api.subscribeResponse(ApiService.getApiCircle().Focus(HttpRequestUtils.body(etrqCircle)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                textView.setText("已关注");
                textView.setTextColor(getContext().getResources().getColor(R.color.color888888));
                textView.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
                list.get(pos).getData().ifFocus = 1;
                ToastUtils.show("关注成功");
                // After a follow, the whole feed reloads from page 1. A cancel only updates the
                // row in place and posts ETEvent(QUANZI_ALLTOPIC_FRAGMENT, 0).
                loadPage();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Sends an unfollow with the same objId and objType as a follow; on success the button goes
     * back to its "+ 关注" (follow) look and ifFocus becomes 0.
     */
    private void networkCancelFocus(RoundTextView textView, int pos) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.objId = list.get(pos).getData().topicId;
        etrqCircle.objType = "1";

        Api.subscribeResponse(ApiService.getApiCircle().CancelFocus(HttpRequestUtils.body(etrqCircle)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                textView.setText("+ 关注");
                textView.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
                textView.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
                list.get(pos).getData().ifFocus = 0;
                // Other subscribers learn of the unfollow through this event; this fragment itself
                // does not reload.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.QUANZI_ALLTOPIC_FRAGMENT, 0));
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });

    }

    /**
     * Like request for one topic; the icon, count and row model change only after the server
     * reports success.
     */
    private void networkPraise(ImageView imageView, TextView textView, String topicId, int pos) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().praise(HttpRequestUtils.body(etrqCircle)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                imageView.setBackgroundResource(R.drawable.ic_qz_dz_rad);
                // The new count is read from the displayed text, not from praiseNum; for example
                // "12" becomes "13", praiseNum is set to 13 and ifPraise to "1".
                int i = Integer.parseInt(textView.getText().toString().trim());
                textView.setText((i + 1) + "");
                list.get(pos).getData().ifPraise = "1";
                list.get(pos).getData().praiseNum = (i + 1);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Unlike request; mirrors networkPraise but lowers the count and resets the icon.
     */
    private void networkCancelPraise(ImageView imageView, TextView textView, String topicId, int pos) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelPraise(HttpRequestUtils.body(etrqCircle)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                imageView.setBackgroundResource(R.drawable.ic_qz_dz);
                // For example a shown count of "13" becomes "12", praiseNum is set to 12 and
                // ifPraise to "0".
                int i = Integer.parseInt(textView.getText().toString().trim());
                textView.setText((i - 1) + "");
                list.get(pos).getData().ifPraise = "0";
                list.get(pos).getData().praiseNum = (i - 1);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Maps each topic to an item type. fjType "0" gives 2, "1" gives 1, and any other value gives
     * 3. When fjType is null, topicType decides on every page (1 gives 2, otherwise 3).
     */
    public void setCourseListData(boolean isFirst, List<EtAllTopicList> data) {
        // An empty page is handled differently for a first page and for a later page.
        int size = data.size();
        // On an empty first page the list is cleared and passed on before the empty
        // state is shown with loadFail(..., 1). Load more stays off until a non-empty first page
        // turns it back on.
        if (size == 0) {
            if (isFirst) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                list.clear();
                getTopicWtListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                // An empty later page means the feed is exhausted, so the footer is set to its
                // no-more-data state.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                // A first page replaces everything, so old rows are removed before the new ones
                // are built.
                this.list.clear();
                finishRefresh();
                // Turns load-more back on in case an earlier empty first page had turned it off.
                ivRefresh.setEnableLoadMore(true);
                for (int i = 0; i < data.size(); i++) {
                    // Worked trace: a page of three topics with fjType "1", null with topicType 1,
                    // and "2" yields item types 1, 2 and 3 in that order.
                    if (data.get(i).fjType != null) {
                        if (data.get(i).fjType.equals("0")) {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(2,
                                    data.get(i));
                            list.add(multipleItem);
                        } else if (data.get(i).fjType.equals("1")) {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(1,
                                    data.get(i));
                            list.add(multipleItem);
                        } else {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(3,
                                    data.get(i));
                            list.add(multipleItem);
                        }
                    } else {
                        if (data.get(i).topicType == 1) {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(2,
                                    data.get(i));

                            list.add(multipleItem);
                        } else {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(3,
                                    data.get(i));
                            list.add(multipleItem);
                        }
                    }
                }
                getTopicWtListAdapter().setList(list);
                // Switches the container from the loading or empty state back to the list.
                errorHandling.loadSuccess();
            } else {
                // The footer animation is stopped before the new items are appended.
                finishLoadMore();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).fjType != null) {
                        if (data.get(i).fjType.equals("0")) {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(2,
                                    data.get(i));

                            list.add(multipleItem);
                        } else if (data.get(i).fjType.equals("1")) {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(1,
                                    data.get(i));
                            list.add(multipleItem);
                        } else {
                            FirstMultipleitem multipleItem = new FirstMultipleitem(3,
                                    data.get(i));
                            list.add(multipleItem);
                        }
                    } else {
                        // Same null-fjType rule as the first-page loop, written as a single
                        // conditional; both loops need to change together.
                        FirstMultipleitem multipleItem = new FirstMultipleitem(data.get(i).topicType == 1 ? 2 : 3,
                                data.get(i));
                        list.add(multipleItem);
                    }
                }
                // New items were appended to list, and the whole list, not just the new page, is
                // handed to the adapter.
                getTopicWtListAdapter().setList(list);
            }
        }
    }

    @Override
    protected void onListener() {
        // Pull-down reloads from page 1; pull-up asks for the next page.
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

    /**
     * pageNum is advanced before the request, so the subclass reads the page to fetch from it.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkEtAllTopicList(false);
    }


    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Public variant lets a caller end the load-more footer and report whether it succeeded.
     */
    public void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * Returns true when GSYVideoManager left a full-screen player, meaning the back press was used
     * up; otherwise false so the caller can handle it.
     */
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResumeLazy() {
        // Players are resumed on every lazy resume; the first one then returns at once, and each
        // later resume reloads page 1.
        super.onResumeLazy();
        GSYVideoManager.onResume(false);
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }

        loadPage();
    }

    @Override
    protected void onPauseLazy() {
        // Pauses any playing video while the fragment is not visible.
        super.onPauseLazy();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroyViewLazy() {
        // Releases all players when the view goes away so none keeps playing.
        super.onDestroyViewLazy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * First load: shows the loading state and requests page 1.
     */
    @Override
    protected void start() {
        loadPageForFirst();
    }
}
