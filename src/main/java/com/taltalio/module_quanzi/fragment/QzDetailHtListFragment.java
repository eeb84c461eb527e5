/*
 * Shows a paged list of topics for the circle whose id QzManager holds, picking one of four list
 * endpoints from the "page_label" argument. start() shows a loading cover and requests page 1, the
 * SmartRefreshLayout load-more callback requests later pages, and onNetWorkResponse hands each
 * result to setHtListData, which replaces or extends the adapter list and switches the
 * ErrorHandling cover. Row and child taps open topic details or send follow, praise, pin, unpin
 * and delete requests. Pin, unpin and delete reload page 1 on success, while follow and praise
 * patch the row views and item data in place. A scroll listener and the lazy lifecycle hooks tie
 * GSYVideoManager playback to the visible rows and to the fragment's visibility.
 */
package com.taltalio.module_quanzi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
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
import com.taltalio.commonsdk.listener.OnErrorHandlingHeightListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.QzManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZTopicListAdapterNew;
import com.taltalio.module_quanzi.entity.FirstMultipleitem;
import com.taltalio.module_quanzi.listener.OnQzDetailHtListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OnQzDetailHtListListener through onRefreshPage, which lets outside code reload page 1
 * of this list without showing the loading cover.
 */
public class QzDetailHtListFragment extends BaseLazyFragment implements OnQzDetailHtListListener {

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_ht_list)
    RecyclerView ivHtList;

    /**
     * Lets onFragmentStartLazy skip its reload on the first start, because start() already
     * performs the first load; every later start reloads page 1.
     */
    private boolean isFirstLoad = true;

    /**
     * Taken from the host activity in onAttach and used to size the status covers; a host that
     * does not implement the interface makes the cast there throw ClassCastException.
     */
    private OnErrorHandlingHeightListener onErrorHandlingHeightListener;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Label values read from the "page_label" argument; 2 is not among them, and any value not
     * listed makes networkLoadHtListByPageLabel send no request.
     */
    public static final int PAGE_LABEL_ALL = 0;
    public static final int PAGE_LABEL_ATTENTION = 1;
    public static final int PAGE_LABEL_LIKE = 3;
    public static final int PAGE_LABEL_MINE = 4;

    /**
     * Overwritten from the fragment arguments on every getPageLabel call, so this default only
     * holds when there are no arguments.
     */
    private int pageLabel = PAGE_LABEL_ALL;
    /**
     * One-based page index shared by all four loaders. It is reset to 1 on refresh, raised before
     * a load-more request and lowered again if that request fails; for example, at page 2 a
     * load-more asks for 3 and a failure returns it to 2, so the next attempt asks for 3 again.
     */
    private int pageNum = 1;

    /**
     * Created lazily by getHtListAdapter; all access goes through that getter so the click
     * listeners are registered exactly once.
     */
    private QZTopicListAdapterNew htListAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here so resetErrorHandlingLayoutHeight can query it during onInit.
        onErrorHandlingHeightListener = (OnErrorHandlingHeightListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qz_detail_list2;
    }


    @Override
    protected void onInit() {
        // Pull-to-refresh is turned off; page 1 is reloaded only through loadPage, from the retry
        // cover, onRefreshPage, successful pin, unpin or delete, and later lazy starts.
        ivRefresh.setEnableRefresh(false);
        // errorHandling is created here; loadPageForFirst and every response callback dereference
        // it, so it must exist before any load starts.
        setupErrorHandling();
        setupHtList();

    }

    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
        });
    }

    @Override
    protected void start() {
        // Lazy first load: the loading cover is shown before the page 1 request.
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Puts up the LAYOUT_LOAD cover with no error info; it stays until setHtListData or a
        // failure callback switches it.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    @Override
    public void onRefreshPage() {
        loadPage();
    }

    private void loadPage() {
        // A refresh always restarts at page 1, and isRefresh true makes setHtListData replace the
        // list instead of appending.
        pageNum = 1;
        networkLoadHtListByPageLabel(true);
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Covers are placed over ivScroll; tapping retry on a cover reruns the full first load
        // with its loading cover, and onEmptyHint supplies the text of the empty cover.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView retryImg, TextView retryTv) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无话题";
            }
        });
        // Must run after the ErrorHandling instance exists, because it registers covers on it.
        resetErrorHandlingLayoutHeight();
    }

    private void resetErrorHandlingLayoutHeight() {
        // With no listener no covers are registered here, so the status covers keep whatever
        // sizing ErrorHandling gives them.
        if (onErrorHandlingHeightListener != null) {
            int errorHandlingHeight = onErrorHandlingHeightListener.getErrorHandlingHeight();
            // Each of the four cover layouts gets its root height set to the value the host
            // reports, and each is then registered under its status constant.
            View empty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
            View error = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
            View fail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
            View firstLoad = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, errorHandlingHeight);
            errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, empty);
            errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, error);
            errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, fail);
            errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, firstLoad);
        }
    }

    private void setupHtList() {
        // Vertical linear layout; the same manager is captured by the scroll listener below to
        // read the visible range.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        ivHtList.setLayoutManager(manager);
        // Nested scrolling is turned off on the list itself.
        ivHtList.setNestedScrollingEnabled(false);
        // Adds the item decoration; the next line turns off change animations so
        // notifyItemChanged, used after a video is released, rebinds a row without a cross-fade.
        ivHtList.addItemDecoration(new DGJReduceItemDecoration());
        ((SimpleItemAnimator) Objects.requireNonNull(ivHtList.getItemAnimator())).setSupportsChangeAnimations(false);

        // Releases a video playing in a row once that row scrolls out of the visible range.
        ivHtList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Recomputed on every onScrolled call; they hold adapter positions of the first and
            // last visible rows.
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: rows 3 to 7 visible and the player at position 9 with tag
                // "RecyclerView2List" puts 9 outside 3..7, so playback is released and row 9 is
                // rebound.
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();

                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // While the player is in full screen, scrolling the list does not stop
                        // playback.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            //释放滑出可见范围的播放资源
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding the row restores its player view to the idle state after
                            // the release.
                            getHtListAdapter().notifyItemChanged(position);
                        }
                    }
                }
            }
        });
        // Attached last, after the layout manager, decoration, animator setting and scroll
        // listener are in place.
        ivHtList.setAdapter(getHtListAdapter());
    }

    /**
     * Builds the adapter on first call with an empty list and registers its click handling; later
     * calls return the same instance.
     */
    private QZTopicListAdapterNew getHtListAdapter() {
        if (htListAdapter == null) {
            htListAdapter = new QZTopicListAdapterNew(new ArrayList<FirstMultipleitem>(), getActivity(), false);
            // Only taps on these child view ids reach the child click listener below; other taps
            // inside a row go to the row click listener.
            htListAdapter.addChildClickViewIds(R.id.iv_topic_attention, R.id.iv_topic_give, R.id.iv_topic_share, R.id.iv_topic_comment,
                    R.id.iv_topic_ll_content, R.id.iv_qz_rv, R.id.iv_video, R.id.iv_topic_item_more);
            // A tap on a row opens the topic detail screen with the circle id from QzManager
            // rather than the row's own circleId.
            htListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    QzManager.getInstance().getCircleId().trim();
                    // When userName is null or empty the detail screen gets memberName and
                    // memberAvatar, otherwise userName and avatarUrl.
                    if (EmptyUtils.isNullOrEmpty(getHtListAdapter().getItem(position).getData().userName)) {
                        StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId, getHtListAdapter().getItem(position).getData().ifPraise,
                                QzManager.getInstance().getCircleId(),
                                getHtListAdapter().getItem(position).getData().orgId, getHtListAdapter().getItem(position).getData().memberName,
                                getHtListAdapter().getItem(position).getData().memberAvatar, getHtListAdapter().getItem(position).getData().ifAnony);
                    } else
                        StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId, getHtListAdapter().getItem(position).getData().ifPraise,
                                QzManager.getInstance().getCircleId(),
                                getHtListAdapter().getItem(position).getData().orgId, getHtListAdapter().getItem(position).getData().userName,
                                getHtListAdapter().getItem(position).getData().avatarUrl, getHtListAdapter().getItem(position).getData().ifAnony);
                }
            });
            // Child taps arrive through onNoDoubleItemChildClick of this listener and are
            // dispatched by view id.
            htListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // The row data is read once; rows with null data ignore child taps.
                    final EtAllTopicList ht = getHtListAdapter().getItem(position).getData();
                    if (EmptyUtils.isNull(ht)) {
                        return;
                    }
                    if (view.getId() == R.id.iv_topic_attention) {
                        // ifFocus 0 means not followed, so the tap follows; any other value
                        // unfollows. The view is cast to RoundTextView so the handler can restyle
                        // the button on success.
                        if (ht.ifFocus == 0) {
                            networkETFocus((RoundTextView) view, ht, position);
                        } else {
                            networkCancelFocus((RoundTextView) view, ht, position);
                        }
                    } else if (view.getId() == R.id.iv_topic_give) {
                        // The praise button is a LinearLayout holding the icon and the count,
                        // which the network handlers update on success.
                        LinearLayout lin = ((LinearLayout) view);
                        ImageView iv = lin.findViewById(R.id.iv_topic_item_praise);
                        TextView tv = lin.findViewById(R.id.iv_topic_item_praiseNum);
                        // Only the string "0" sends a praise; any other value, including null,
                        // sends a cancel.
                        if ("0".equals(ht.ifPraise)) {
                            networkPraise(iv, tv, ht.topicId, position);
                        } else {
                            networkCancelPraise(iv, tv, ht.topicId, position);
                        }
                    } else if (view.getId() == R.id.iv_topic_share) {

                    } else if (view.getId() == R.id.iv_topic_comment) {
                        // Unlike a row tap, the comment button passes the row's own circleId and
                        // always userName and avatarUrl.
                        StartManager.actionStartTopicDetails(getHtListAdapter().getItem(position).getData().topicId, getHtListAdapter().getItem(position).getData().ifPraise, getHtListAdapter().getItem(position).getData().circleId, getHtListAdapter().getItem(position).getData().orgId,
                                getHtListAdapter().getItem(position).getData().userName, getHtListAdapter().getItem(position).getData().avatarUrl, getHtListAdapter().getItem(position).getData().ifAnony);
                    } else if (view.getId() == R.id.iv_topic_ll_content || view.getId() == R.id.iv_qz_rv) {
                        // Content and image area taps open details with the same fields as the
                        // comment button, read from the cached row data.
                        StartManager.actionStartTopicDetails(ht.topicId, ht.ifPraise, ht.circleId, ht.orgId, ht.userName, ht.avatarUrl, ht.ifAnony);
                    } else if (view.getId() == R.id.iv_video) {
                        DGJVideoPlayer mDGJVideo = ((DGJVideoPlayer) view);

                    } else if (view.getId() == R.id.iv_topic_item_more) {
                        // The row's content fills the name parameter and userId fills the title
                        // parameter; both are passed on to the report screen.
                        showBottomDialog(ht.topicId, ht.circleId, ht.orgId, ht.content, ht.userId, ht.identityCircle, ht.ifSelf, ht.ifTop);
                    }
                }
            });
        }
        return htListAdapter;
    }


    /**
     * 显示底部选择栏
     */
    private void showBottomDialog(String topicId, String circleId, String gid, String name, String title, String identityCircle, String ifSelf, String ifTop) {
        // Pin or unpin shows only when identityCircle is "0", picked by ifTop "0" or "1"; report
        // and cancel always show; delete shows when identityCircle is "0" or ifSelf is "1". For
        // example identityCircle "1" with ifSelf "1" offers report, delete and cancel.
        SelectYNBottomModuleDialog bottomModuleDialog = new SelectYNBottomModuleDialog(getActivity());
        if ("0".equals(identityCircle) && "0".equals(ifTop)) {
            bottomModuleDialog.setTip1Txt("置顶");
            bottomModuleDialog.setTip1Visibility(true);
        } else if ("0".equals(identityCircle) && "1".equals(ifTop)) {
            bottomModuleDialog.setTip1Txt("取消置顶");
            bottomModuleDialog.setTip1Visibility(true);
        } else {
            bottomModuleDialog.setTip1Visibility(false);
        }
        bottomModuleDialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));
        bottomModuleDialog.setTip2Txt("举报");
        bottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip2Visibility(true);
        if ("0".equals(identityCircle) || "1".equals(ifSelf)) {
            bottomModuleDialog.setTip4Txt("删除");
            bottomModuleDialog.setVisbtip4(true);
        }
        bottomModuleDialog.setTip4Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip3Txt("取消");
        bottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String s) {
                // The action is chosen by the label text returned, so each string compared here
                // must match the text set above exactly.
                if (s.equals("举报")) {
                    // "HT" is passed as the report's object type together with the topic, circle
                    // and org ids.
                    StartManager.actionStartReportComplaint(topicId, circleId, gid, name, title, "HT");
                }
                if (s.equals("置顶")) {

                    networkLoadsetTop(topicId);
                }
                if (s.equals("取消置顶")) {

                    networkLoadcancelTop(topicId);
                }
                if (s.equals("删除")) {
                    // Delete goes through a confirmation dialog before any request is sent.
                    delectStudent(topicId);
                }
            }
        })
                .show(getActivity().getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 确认删除话题
     */
    private void delectStudent(String topicId) {

        // Only the confirm button sends the delete request; cancel dismisses the dialog.
        new DialogHint()
                .setMsg("您确定要删除该条评论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialogHint) {
                        dialogHint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        networkLoadDeleteTopic(topicId);
                    }
                })
                .show(getChildFragmentManager(), "移除圈子确认");
    }


    /**
     * 置顶
     */
    private void networkLoadsetTop(String topicI) {
        // Sends only the topic id. The request is bound to this fragment, unlike the list loads,
        // which pass the activity; success reloads page 1 so the list shows the new pin state.
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.topicId = topicI;
        Api.subscribeResponse(ApiService.getApiCircle().setTop(HttpRequestUtils.body(ETRQZtopeId)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("置顶成功");
                loadPage();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 取消置顶
     */
    private void networkLoadcancelTop(String topicI) {
        // Same request shape as pinning, sent to the cancel-top endpoint; success reloads page 1.
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.topicId = topicI;
        Api.subscribeResponse(ApiService.getApiCircle().cancelTop(HttpRequestUtils.body(ETRQZtopeId)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("取消置顶成功");
                loadPage();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 删除话题
     */
    private void networkLoadDeleteTopic(String topicId) {
        // Sends only the topic id; success reloads page 1 so the deleted topic leaves the list,
        // and failures only show a toast.
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().deleteTopic(HttpRequestUtils.body(ETRQZtopeId)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("删除话题成功");
                loadPage();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Builds the list callback with isRefresh captured, so one factory serves both first-page and
     * load-more requests.
     */
    private OnNetWorkResponse<ETRPPagination<EtAllTopicList>> onNetWorkResponse(final boolean isRefresh) {
        return new OnNetWorkResponse<ETRPPagination<EtAllTopicList>>() {
            @Override
            public void onSuccess(ETRPPagination<EtAllTopicList> response) {
                // A null data list is treated as an empty page, which sends it down the empty
                // branches of setHtListData.
                setHtListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<EtAllTopicList>());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more lowers pageNum again and marks the footer failed so the same
                // page can be retried; a failed refresh keeps page 1 and shows the fail cover over
                // the list.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same handling as onFail, but a failed refresh shows the error cover instead of
                // the fail cover.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        };
    }

    /**
     * Maps topics to adapter rows: fjType "0" gives item type 2 and "1" gives type 1, while any
     * other non-null fjType drops the topic. With a null fjType, topicType 1 gives type 2 and
     * anything else gives type 3. For example fjType "1", fjType "5" and a null fjType with
     * topicType 2 yield two rows of types 1 and 3.
     */
    private List<FirstMultipleitem> parseNetworkListData(List<EtAllTopicList> rcList) {
        List<FirstMultipleitem> datas = new ArrayList<>();
        for (int i = 0; i < rcList.size(); i++) {
            if (rcList.get(i).fjType != null) {
                if (rcList.get(i).fjType.equals("0")) {

                    datas.add(new FirstMultipleitem(2, rcList.get(i)));

                } else if (rcList.get(i).fjType.equals("1")) {
                    datas.add(new FirstMultipleitem(1, rcList.get(i)));

                }
            } else {
                if (rcList.get(i).topicType == 1) {
                    datas.add(new FirstMultipleitem(2, rcList.get(i)));
                } else {
                    datas.add(new FirstMultipleitem(3, rcList.get(i)));
                }
            }
        }
        return datas;
    }

    private void setHtListData(boolean isRefresh, List<EtAllTopicList> rcList) {
        // An empty first page disables load-more, clears the list and shows the empty cover; an
        // empty later page marks the footer as having no more data.
        if (rcList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getHtListAdapter().setList(parseNetworkListData(rcList));
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is enabled again here because an earlier empty refresh may have turned
                // it off; the list is replaced and the cover removed.
                ivRefresh.setEnableLoadMore(true);
                getHtListAdapter().setList(parseNetworkListData(rcList));
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended after the existing rows.
                getHtListAdapter().addData(parseNetworkListData(rcList));
            }
        }
    }


    private void networkLoadHtListByPageLabel(boolean isRefresh) {
        // The label is read from the arguments on every call, so the endpoint follows the current
        // "page_label" value.
        switch (getPageLabel()) {
            case PAGE_LABEL_ALL:
                networkLoadAllHtList(isRefresh);
                break;
            case PAGE_LABEL_ATTENTION:
                networkLoadAttentionHtList(isRefresh);
                break;
            case PAGE_LABEL_LIKE:
                networkLoadLikeHtList(isRefresh);
                break;
            case PAGE_LABEL_MINE:
                networkLoadMineHtList(isRefresh);
                break;
            default:
                break;
        }
    }

    /**
     * The four loaders build the same body of page number, page size 50, empty search name and
     * current circle id, and differ only in the endpoint called.
     */
    private void networkLoadAllHtList(final boolean isRefresh) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.pageNum = pageNum;
        ETRQZtopeId.pageSize = 50;
        ETRQZtopeId.searchName = "";
        ETRQZtopeId.circleId = QzManager.getInstance().getCircleId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzDetailHtList(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, onNetWorkResponse(isRefresh));
    }

    /**
     * Same body as the all-topics loader, sent to the attention list endpoint.
     */
    private void networkLoadAttentionHtList(final boolean isRefresh) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.pageNum = pageNum;
        ETRQZtopeId.pageSize = 50;
        ETRQZtopeId.searchName = "";
        ETRQZtopeId.circleId = QzManager.getInstance().getCircleId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzDetailAttentionHtList(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, onNetWorkResponse(isRefresh));
    }

    /**
     * Same body as the all-topics loader, sent to the like list endpoint.
     */
    private void networkLoadLikeHtList(final boolean isRefresh) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.pageNum = pageNum;
        ETRQZtopeId.pageSize = 50;
        ETRQZtopeId.searchName = "";
        ETRQZtopeId.circleId = QzManager.getInstance().getCircleId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzDetailLikeHtList(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, onNetWorkResponse(isRefresh));
    }

    /**
     * Same body as the all-topics loader, sent to the mine list endpoint.
     */
    private void networkLoadMineHtList(final boolean isRefresh) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.pageNum = pageNum;
        ETRQZtopeId.pageSize = 50;
        ETRQZtopeId.searchName = "";
        ETRQZtopeId.circleId = QzManager.getInstance().getCircleId();
        Api.subscribeResponse(ApiService.getApiCircle().loadQzDetailMineHtList(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, onNetWorkResponse(isRefresh));
    }

    /**
     * Follows with the topic id as objId and objType "1"; on success the button is restyled and
     * ifFocus set to 1 so the next tap unfollows.
     */
    private void networkETFocus(final RoundTextView tvAddFocus, final EtAllTopicList itemData, final int pos) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.objId = itemData.topicId;
        ETRQZtopeId.objType = "1";
        Api.subscribeResponse(ApiService.getApiCircle().Focus(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                tvAddFocus.setText("已关注");
                tvAddFocus.setTextColor(getContext().getResources().getColor(R.color.color888888));
                tvAddFocus.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
                itemData.ifFocus = 1;
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    private void networkCancelFocus(final RoundTextView tvAddFocus, final EtAllTopicList itemData, final int pos) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.objId = itemData.topicId;
        ETRQZtopeId.objType = "1";
        Api.subscribeResponse(ApiService.getApiCircle().CancelFocus(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                // On the attention label the row at the tapped position is removed instead of
                // being restyled.
                if (getPageLabel() == PAGE_LABEL_ATTENTION) {
                    getHtListAdapter().removeAt(pos);
                } else {
                    // Restores the unfollowed look and sets ifFocus to 0 so the next tap follows
                    // again.
                    tvAddFocus.setText("+ 关注");
                    tvAddFocus.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
                    tvAddFocus.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
                    itemData.ifFocus = 0;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 点赞
     */
    private void networkPraise(final ImageView iv, final TextView tv, String topicId, final int pos) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().praise(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {

                iv.setBackgroundResource(R.drawable.ic_qz_dz_rad);
                // The count is parsed from the displayed text, not the item data, so text that is
                // not an integer throws NumberFormatException. For example "12" becomes "13" and
                // praiseNum becomes 13.
                int num = Integer.parseInt(tv.getText().toString().trim());

                tv.setText("" + (num + 1));
                // Updating the item data keeps the praised state when the row is rebound, and sets
                // ifPraise so the next tap cancels.
                getHtListAdapter().getItem(pos).getData().ifPraise = "1";
                getHtListAdapter().getItem(pos).getData().praiseNum = num + 1;
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * 取消点赞
     */
    private void networkCancelPraise(final ImageView iv, final TextView tv, String topicId, final int pos) {
        ETRQCircle ETRQZtopeId = new ETRQCircle();
        ETRQZtopeId.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelPraise(HttpRequestUtils.body(ETRQZtopeId)), getActivity(), null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {

                iv.setBackgroundResource(R.drawable.ic_qz_dz);
                // Parsed from the displayed text like the praise handler; "13" becomes "12",
                // praiseNum 12 and ifPraise "0".
                int num = Integer.parseInt(tv.getText().toString().trim());

                tv.setText("" + (num - 1));
                getHtListAdapter().getItem(pos).getData().ifPraise = "0";
                getHtListAdapter().getItem(pos).getData().praiseNum = num - 1;
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * pageNum is raised before the request; onNetWorkResponse lowers it again if the request
     * fails.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadHtListByPageLabel(false);
    }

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

    /**
     * Marks the footer as having no more data after a later page came back empty.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * A bundle without "page_label" yields 0, which is PAGE_LABEL_ALL; with no arguments the last
     * stored value is kept.
     */
    public int getPageLabel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageLabel = bundle.getInt("page_label");
        }
        return pageLabel;
    }

    /**
     * Returns true when GSYVideoManager consumed the back press by leaving full screen, so the
     * caller should do no further back handling.
     */
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The first lazy start is skipped because start() has already loaded page 1; later starts
        // reload page 1 without the loading cover.
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            loadPage();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Resumes playback paused by onPauseLazy when the fragment becomes visible again.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Pauses playback while the fragment is not visible.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases all player resources when the view is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
