/*
 * Shows one circle topic: its author, its text, rich text or media, and a paged list of comments.
 * onInit sets up the comment list, the video player and the error overlay, then requests the topic
 * detail and the first comment page. The detail response chooses the image grid's column count and
 * fills the image adapter. setTopicData then shows the topic as a web view, an image grid or a
 * video. The follow and like buttons choose their request by comparing the button's current label.
 * The comment paging shares pageNum between pull-to-refresh and load-more, and that counter is
 * rolled back when a load-more request fails. Each resume after the first reloads both the detail
 * and the first comment page.
 */
package com.taltalio.module_quanzi.page;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.DGJVideoPlayer;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.commonsdk.entity.ETCriclePicList;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.entity.SwitchVideoModel;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzCommentAdapter;
import com.taltalio.module_quanzi.adapter.QzPicAdapter;
import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QzTopicDetailActivity extends BaseActivity {

    @BindView(R2.id.topic_input)
    TextView topicInput;

    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title_more_button)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.iv_topic_line)
    View ivTopicLine;
    @BindView(R2.id.circle_list)
    RecyclerView picList;
    @BindView(R2.id.comment_list)
    RecyclerView commentList;
    @BindView(R2.id.topic_comment_list_ll)
    LinearLayout topicCommentListLl;

    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.topic_share_icon)
    TextView topicShareIcon;
    @BindView(R2.id.topic_share_line)
    View topicShareLine;
    @BindView(R2.id.iv_topic_edit_rl)
    RelativeLayout ivTopicEditRl;
    @BindView(R2.id.iv_topic_connect_rl)
    RelativeLayout ivTopicConnectRl;
    @BindView(R2.id.topic_connect)
    TextView topicConnect;
    @BindView(R2.id.topic_name)
    TextView topicName;
    @BindView(R2.id.topic_attention)
    TextView topicAttention;
    @BindView(R2.id.topic_title)
    TextView topicTitle;
    @BindView(R2.id.topic_praise)
    TextView topicPraise;
    @BindView(R2.id.topic_send_head)
    ImageView topicSendHead;
    @BindView(R2.id.topic_send_name)
    TextView topicSendName;
    @BindView(R2.id.topic_time)
    TextView topicTime;

    @BindView(R2.id.topicall_comment_num)
    TextView topicCommentnum;
    @BindView(R2.id.iv_video)
    DGJVideoPlayer ivVideo;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.topic_zan_icon)
    ImageView topicZanIcon;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * This overlay sits over the comment-list container and shows the loading, empty, fail and
     * error layouts. loadSuccess hides it again.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private QzCommentAdapter qzCommentAdapter;
    private QzPicAdapter qzPicdapter;

    /**
     * topicId, circleId and orgid default to empty strings. The generated autowired injector
     * overwrites them from the intent extras.
     */
    String topicId = "";
    String circleId = "";
    String orgid = "";
    /**
     * This is the 1-based comment page number. Load-more raises it before sending its request, and
     * it is lowered again if that request fails.
     */
    private int pageNum;
    private String toUser;//回复的人
    /**
     * toUserId and content come from the topic detail response and stay null until it arrives.
     * They are passed to the comment input and to the report dialog.
     */
    private String toUserId;
    private String content;
    private GSYStateUiListener gsyStateUiListener;
    /**
     * This flag is set once the player is preparing, prepared or playing, and cleared on error.
     * onDestroy releases the player only when it is true.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private ETCriclePicList etCriclePicList;

    String topicUserName = "";
    String topicUserHead = "";
    /**
     * These three values come from the intent, not from the detail response. setTopicData draws
     * the author header from them.
     */
    String topicifanony = "";
    /**
     * This flag is true until the first onResume. That resume runs right after onInit has already
     * started both requests, so it must not reload.
     */
    private boolean isFrist = true;

    /**
     * "1" means the topic is already liked. The field has no initializer, so it is null when the
     * intent omits it, and the like and unlike calls update it.
     */
    String ifPraise;

    @BindView(R2.id.ivWebview)
    WebView topticWebview;

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // The adapter is attached before any request starts, so a response can always fill it.
        setCommentList();
        // The player is configured here so that setTopicData can call setUp and load the cover
        // into the thumb view when the detail arrives.
        onInitVideo();

        // This must run before loadPageForFirst, because that method calls loadingErrorHandling
        // right away and the field is null until it is set here.
        setupErrorHandling();

        networkLoadGetTopicDetailt();

        loadPageForFirst();
    }

    @Override
    protected void onListener() {
        // Pull-to-refresh reloads page 1 without the loading overlay. Load-more asks for the next
        // page.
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
        topicAttention.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The action follows the label text, so it only works while networkLoadFocus,
                // networkLoadCancelFocus and setTopicData set exactly these strings.
                if ("已关注".equals(topicAttention.getText().toString())) {
                    networkLoadCancelFocus();
                } else {
                    networkLoadFocus();
                }
            }
        });

        topicPraise.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // As with follow, the label text decides between like and unlike, so it must match
                // the strings set in the praise callbacks and setTopicData.
                if ("已赞".equals(topicPraise.getText().toString())) {
                    networkLoadCancelPraise();
                } else {
                    networkLoadPraise();
                }
            }
        });
        topicInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before the detail arrives, toUser and toUserId are still null. Afterwards they
                // name the topic's author, so the input replies to the topic itself.
                StartManager.actionStartCommentInput(topicId, circleId, toUser, toUserId, null, null);
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "HT" marks the topic as the subject of a report. An empty isAdmin hides the
                // delete-comment option, and no comment id is given.
                showBottomDialog(topicId, circleId, orgid, toUserId, content, "HT", "", "");
            }
        });
        topicShareIcon.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        topicName.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only circleId is filled in on the ETQz passed to the circle detail screen.
                ETQz etQz = new ETQz();
                etQz.circleId = circleId;
                StartManager.actionStartQzDetail(etQz);
            }
        });
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(topicCommentListLl, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageButton, TextView textButton) {
                // The overlay's retry button restarts from page 1 with the loading layout shown.
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int reason, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(view, reason, errorHandlingInfo);
            }
        });
    }

    @Override
    protected void start() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details_qz;
    }

    /**
     * The first load shows the loading layout before the request. A refresh result later replaces
     * it with the list, empty, fail or error layout.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCommentList(true);
    }

    /**
     * Unlike loadPageForFirst, this leaves the overlay alone while the request runs.
     * Pull-to-refresh, comment deletion and later resumes use it.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadCommentList(true);
    }

    private void loadPageForLoadMore() {
        // For example, with pageNum at 2 this requests page 3. If that request fails, the failure
        // callback puts pageNum back to 2, so the next swipe asks for page 3 again.
        pageNum++;
        networkLoadCommentList(false);
    }

    private void setCommentList() {

        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new DGJReduceItemDecoration());
        commentList.setAdapter(getQzCommentAdapter());
        commentList.setNestedScrollingEnabled(false);  //取消rcyclerView自带滚动效果
    }

    /**
     * The argument is the grid's span count. The layout manager is replaced every time the detail
     * loads, but the adapter instance is reused.
     */
    private void setPicList(int type) {
        picList.setLayoutManager(new GridLayoutManager(this, type));
        picList.setAdapter(getPicAdapter());
        picList.setNestedScrollingEnabled(false);  //取消rcyclerView自带滚动效果
    }

    /**
     * 评论列表
     */
    private void networkLoadCommentList(boolean isRefresh) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        etrqCircle.circleId = circleId;
        etrqCircle.pageNum = pageNum;
        // Only an empty page ends paging. A short page of, say, 7 items leaves load-more enabled,
        // and the next request, which returns 0 items, shows the no-more-data footer.
        etrqCircle.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiCircle().topicCommentList(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<ETRPPagination<ETCricleCommentList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETCricleCommentList> data) {
                setCommentListData(isRefresh, data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more rolls back the page counter and marks the footer as failed. A
                // failed refresh resets to page 1, disables load-more and shows the fail layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // LAYOUT_FAIL is used for a failure code the server reports, while onError
                    // below uses LAYOUT_ERROR for a thrown error.
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // The branches match onFail except for the overlay layout constant.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }

            }
        });
    }


    /**
     * 话题详情
     */
    private void networkLoadGetTopicDetailt() {
        ETRQCircle etrqCircle = new ETRQCircle();
        // Only the topic id is sent for the detail request.
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().getTopicDetail(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<ETCriclePicList>() {
            @Override
            public void onSuccess(ETCriclePicList data) {
                etCriclePicList = data;
                // The column count comes from the attachment count. 1 gives one column, 2 or 4
                // give two (2×1 or 2×2), and any other count, including 0, 3 or 5, gives three.
                if (data.fjList().size() == 1) {
                    setPicList(1);
                    // isOnlyOne is set after setPicList because the adapter is created lazily
                    // inside setPicList, and qzPicdapter is null before the first call.
                    qzPicdapter.isOnlyOne = true;
                } else if (data.fjList().size() == 2 || data.fjList().size() == 4) {
                    setPicList(2);
                } else {
                    setPicList(3);
                }
                // The file names are kept in attachment order. The grid and the full-screen
                // preview both use this order.
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < data.fjList().size(); i++) {
                    imgList.add(data.fjList().get(i).getFileName());
                }

                setPicListData(imgList);
                // Text, follow and like state and the choice of content mode are all applied after
                // the image grid is filled.
                setTopicData(data);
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
     * This stores the topic author as the default reply target and fills the header and text. It
     * then sets the follow and like states and finally chooses between web view, image grid and
     * video.
     */
    private void setTopicData(ETCriclePicList data) {
        toUser = data.getUserName();
        toUserId = data.getUserId();
        content = data.getContent();

        // An empty value or "1" loads the header with COMPRESSION_ORI. Any other value uses the
        // overload without a compression argument.
        if (EmptyUtils.isNullOrEmpty(topicifanony)) {
            ImageManager.getInstance().displayImageDefaultHeader(this, topicUserHead, topicSendHead, ImageCompression.COMPRESSION_ORI);
        } else {
            if (topicifanony.equals("1")) {
                ImageManager.getInstance().displayImageDefaultHeader(this, topicUserHead, topicSendHead, ImageCompression.COMPRESSION_ORI);
            } else {
                ImageManager.getInstance().displayImageDefaultHeader(this, topicUserHead, topicSendHead);
            }
        }
        topicSendName.setText(topicUserName);
        topicTime.setText("发布时间：" + EmptyUtils.ifNullOrEmpty(data.getPubTime(), ""));

        // The title view is hidden when there is no title. The fallback text is still set on the
        // hidden view.
        if (EmptyUtils.isNullOrEmpty(data.getTopicTitle())) {
            topicTitle.setVisibility(View.GONE);
        }
        topicTitle.setText(EmptyUtils.ifNullOrEmpty(data.getTopicTitle(), "未知标题"));
        topicConnect.setText(EmptyUtils.ifNullOrEmpty(data.getContent(), ""));
        topicName.setText(EmptyUtils.ifNullOrEmpty(data.getCircleName(), ""));
        topicCommentnum.setText(EmptyUtils.ifNullOrEmpty("所有评论(" + data.getDiscussNum() + ")", "所有评论"));

        // getIfFocus() is turned into a string with + "". Only "1" shows the followed style, and
        // any other value, including null shown as "null", shows the follow button.
        if ("1".equals(EmptyUtils.ifNullOrEmpty(data.getIfFocus() + "", ""))) {
            topicAttention.setText("已关注");
            topicAttention.setTextColor(getResources().getColor(R.color.color888888));
            topicAttention.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
        } else {
            topicAttention.setText("+ 关注");
            topicAttention.setTextColor(getResources().getColor(R.color.colorFC3F33));
            topicAttention.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
        }
        // The liked state comes from the intent extra, or from an earlier like call, not from the
        // detail response.
        if ("1".equals(ifPraise)) {
            topicPraise.setText("已赞");
            topicZanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cricle_like));
        } else {
            topicPraise.setText("赞");
        }


        // 话题类型为 1 时按富文本展示，否则按附件类型展示图片或视频
        if (data.getTopicType() == 1) {
            ivVideo.setVisibility(View.GONE);
            topticWebview.setVisibility(View.VISIBLE);
            topicConnect.setVisibility(View.GONE);
            picList.setVisibility(View.GONE);
            initWebView(data.getContent());
        } else {
            // fjType 0 shows the image grid and 1 shows the video. Any other value only hides the
            // video and leaves the grid's visibility as it was.
            if (data.getFjType() == 0) {
                ivVideo.setVisibility(View.GONE);
                picList.setVisibility(View.VISIBLE);
                topicConnect.setVisibility(View.VISIBLE);
            } else if (1 == data.getFjType()) {
                ivVideo.setVisibility(View.VISIBLE);
                picList.setVisibility(View.GONE);
                topicConnect.setVisibility(View.VISIBLE);
                // The single "普通" source uses the first attachment's file name, or "" when there
                // are no attachments. In that case setUp below is skipped.
                SwitchVideoModel switchVideoModel = new SwitchVideoModel("普通", data.fjList().isEmpty() ? "" : data.fjList().get(0).getFileName());
                List<SwitchVideoModel> list = new ArrayList<>();
                list.add(switchVideoModel);
                if (data.fjList().size() > 0) {
                    ivVideo.setUp(list, true, EmptyUtils.ifNullOrEmpty(data.getTopicTitle(), ""));
                    // The cover goes into the CENTER_CROP thumb ImageView that onInitVideo set on
                    // the player.
                    ImageManager.getInstance().displayImageDGJByM(this, data.getVedioCoverUrl(), (ImageView) ivVideo.getThumbImageView());

                }


            } else {
                ivVideo.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 关注
     */
    private void networkLoadFocus() {
        ETRQCircle etrqCircle = new ETRQCircle();
        // objType "1" with the topic id as objId is sent to follow.
        etrqCircle.objType = "1";
        etrqCircle.objId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().focus(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("关注成功");
                // On success the label and colours are set to the same followed style as
                // setTopicData, which the click handler then reads.
                topicAttention.setText("已关注");
                topicAttention.setTextColor(getResources().getColor(R.color.color888888));
                topicAttention.setBackgroundResource(R.drawable.ic_stoke_conner_f7f7f7);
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
     * 取关注
     */
    private void networkLoadCancelFocus() {
        ETRQCircle etrqCircle = new ETRQCircle();
        // This uses the same objType and objId as networkLoadFocus, so a cancel undoes that
        // follow.
        etrqCircle.objType = "1";
        etrqCircle.objId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelFocus(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("已取消关注");
                topicAttention.setText("+ 关注");
                topicAttention.setTextColor(getResources().getColor(R.color.colorFC3F33));
                topicAttention.setBackgroundResource(R.drawable.ic_stoke_conner_fcf3ff);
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
    private void networkLoadPraise() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().praise(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("点赞成功");
                // Recording "1" keeps the liked state when onResume later calls setTopicData,
                // which reads ifPraise.
                ifPraise = "1";
                topicPraise.setText("已赞");
                topicZanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cricle_like));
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
     * 取消赞
     */
    private void networkLoadCancelPraise() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.topicId = topicId;
        Api.subscribeResponse(ApiService.getApiCircle().cancelPraise(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("已取消赞");
                // The icon is switched back here. setTopicData's unliked branch only sets the
                // text.
                ifPraise = "0";
                topicPraise.setText("赞");
                topicZanIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_qz_dz));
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
     * 删除评论
     *
     * @param commentId
     */
    private void delectComment(String commentId) {
        // The deletion request is sent only from onConfirm. Cancel just closes the dialog.
        new DialogHint().setMsg("您确定要删除该条评论吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                networkLoadDeleteComment(commentId);
            }
        }).show(getSupportFragmentManager(), "移除圈子确认");
    }

    private void networkLoadDeleteComment(String commentId) {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.commentId = commentId;
        Api.subscribeResponse(ApiService.getApiCircle().deleteComment(HttpRequestUtils.body(etrqCircle)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("评论已删除");
                // The list reloads from page 1 without the overlay, so the deleted comment drops
                // out and paging starts over.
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
     * 圈子评论列表
     *
     * @return
     */
    private QzCommentAdapter getQzCommentAdapter() {
        // The adapter is created once. The three child views registered here are the only ones
        // that reach the click listener below.
        if (qzCommentAdapter == null) {
            qzCommentAdapter = new QzCommentAdapter(R.layout.item_cricle_qz, R.layout.item_cricle_reply, this);
            qzCommentAdapter.addChildClickViewIds(R.id.item_comment_list_num);
            qzCommentAdapter.addChildClickViewIds(R.id.item_comment_reply);
            qzCommentAdapter.addChildClickViewIds(R.id.item_comment_more);
            qzCommentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The comment-count view opens the comment detail. Reply opens the input
                    // addressed to the commenter, with the comment id passed in both id slots.
                    // More opens the dialog with type "PL", where getIfSelf decides whether delete
                    // is offered.
                    if (view.getId() == R.id.item_comment_list_num) {
                        StartManager.actionStartCommentDetails(topicId, circleId, qzCommentAdapter.getItem(position));
                    } else if (view.getId() == R.id.item_comment_reply) {
                        StartManager.actionStartCommentInput(topicId, circleId,
                                qzCommentAdapter.getItem(position).getNickName(),
                                qzCommentAdapter.getItem(position).getFromUid(),
                                qzCommentAdapter.getItem(position).getCommentId(),
                                qzCommentAdapter.getItem(position).getCommentId());
                    } else if (view.getId() == R.id.item_comment_more) {
                        showBottomDialog(topicId, circleId,
                                orgid,
                                qzCommentAdapter.getItem(position).getFromUid(),
                                qzCommentAdapter.getItem(position).getCommentMsg(),
                                "PL",
                                qzCommentAdapter.getItem(position).getIfSelf(),
                                qzCommentAdapter.getItem(position).getCommentId()
                        );

                    }
                }
            });
        }
        return qzCommentAdapter;
    }

    /**
     * id and id1 are the topic and circle ids. The delete option is visible only when isAdmin is
     * "1".
     */
    private void showBottomDialog(String id, String id1, String gid, String fUid, String msg, String dialogType, String isAdmin, String commentId) {
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        selectYNBottomModuleDialog.setTip1Txt("举报");
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("删除评论");
        if ("1".equals(isAdmin)) {
            selectYNBottomModuleDialog.setTip2Visibility(true);
        } else {
            selectYNBottomModuleDialog.setTip2Visibility(false);
        }
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context c, String chse) {
                // The chosen label is matched against the exact tip texts set above. A choice of
                // "取消" matches neither branch and does nothing.
                if (chse.equals("举报")) {
                    StartManager.actionStartReportComplaint(id, id1, gid, msg, fUid, dialogType);
                }
                if (chse.equals("删除评论")) {
                    delectComment(commentId);
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 圈子图片列表
     *
     * @return
     */
    private QzPicAdapter getPicAdapter() {
        if (qzPicdapter == null) {
            // Tapping an image opens the external preview at the tapped index. The preview list is
            // built from the adapter's current file names.
            qzPicdapter = new QzPicAdapter(R.layout.item_cricle_pic, this);
            qzPicdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    PictureSelectionModel selectionModel = PictureSelector.create(QzTopicDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine());
                    selectionModel.openExternalPreview(position, setNewlocalMediasList(qzPicdapter.getData()));
                }
            });
        }
        return qzPicdapter;
    }

    /**
     * There are four cases. An empty refresh clears the list, disables load-more and shows the
     * empty layout. An empty load-more shows the no-more-data footer. A non-empty refresh replaces
     * the list, enables load-more and hides the overlay. A non-empty load-more appends.
     */
    private void setCommentListData(boolean isRefresh, List<ETCricleCommentList> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getQzCommentAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getQzCommentAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getQzCommentAdapter().addData(data);
            }
        }
    }

    /**
     * 将图片地址转换为预览用的媒体数据源
     *
     * @return
     */
    private List<LocalMedia> setNewlocalMediasList(List<String> data) {
        List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Empty entries are skipped. Each remaining name goes through
            // DGJUrlUtils.parseImageUrl before it becomes a preview path.
            if (!TextUtils.isEmpty(data.get(i))) {
                LocalMedia imageBean = new LocalMedia();
                imageBean.setPath(DGJUrlUtils.parseImageUrl(data.get(i)));
                selectList.add(imageBean);
            }
        }
        return selectList;
    }

    private void setPicListData(List<String> data) {
        getPicAdapter().setList(data);
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        // Passing false ends the load-more footer in its failed state.
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void onInitVideo() {
        gsyStateUiListener = new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                // Only these three states change isPlay. Every other state, such as pause or
                // completion, leaves it as it was.
                if (state == GSYVideoView.CURRENT_STATE_PLAYING || state == GSYVideoView.CURRENT_STATE_PREPAREING) {
                    isPlay = true;
                } else if (state == GSYVideoView.CURRENT_STATE_ERROR) {
                    isPlay = false;
                }
            }
        };
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_player_fd);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_player_sx);
        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
        // This view becomes the player's thumb, and setTopicData later loads the cover into it.
        ImageView imageView = new ImageView(this);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        orientationUtils = new OrientationUtils(this, ivVideo);

        // Device rotation is ignored until onPrepared enables it, so turning the phone before the
        // video is ready does not change the orientation.
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setGSYStateUiListener(gsyStateUiListener)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once prepared, rotation is followed and isPlay is set, so onDestroy will
                        // release the player.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);

                        if (orientationUtils != null) {

                            // Leaving fullscreen also returns the activity to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onTouchScreenSeekPosition(String url, Object... objects) {
                        // The positions are in milliseconds and divided by 1000, so for example
                        // 65400 is logged as 65.
                        Log.d("---", "onTouchScreenSeekPosition: 当前播放进度 = "
                                + ivVideo.getCurrentPositionWhenPlaying() / 1000 + "总进度 = " + ivVideo.getDuration() / 1000);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the player stops rotation from being followed, and unlocking
                            // restores it.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(ivVideo);

        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button does nothing while the video is still preparing or has
                // failed, unless the player is already in fullscreen.
                if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PREPAREING && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (ivVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                orientationUtils.resolveByClick();

                // The fullscreen player gets the same state listener, so isPlay keeps tracking
                // playback there too.
                ivVideo.startWindowFullscreen(QzTopicDetailActivity.this, true, true).setGSYStateUiListener(gsyStateUiListener);
            }
        });
    }

    //富文本
    public void initWebView(String content) {
        WebSettings settings = topticWebview.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);

        topticWebview.setVerticalScrollBarEnabled(false);
        topticWebview.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is enabled for the rich-text content loaded below.
        topticWebview.getSettings().setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        topticWebview.setWebViewClient(webViewClient);
        topticWebview.setWebChromeClient(new WebChromeClient());

        // A fixed style block is put in front of the content. It sets 16px body text, vertical
        // margins on images and reduced list padding.
        String head = "</Div>" +
                "<head><style>" +
                "body{font-size:16px}" +
                "</style>" +
                "<style>" +
                "img{  !important;" +
                "margin-top:0.4em;margin-bottom:0.4em}" +
                "</style>" +
                "<style>" +
                "ul{ padding-left: 1em;margin-top:0em}" +
                "</style>" +
                "<style>" +
                "ol{ padding-left: 1.2em;margin-top:0em}" +
                "</style></head>";
        String needReplace = head + content;
        ArrayList<String> urls = RichUtils.returnImageUrlsFromHtml(needReplace);
        // 非 http 的图片地址视为本地文件，补上 file:// 前缀
        if (urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                if (!urls.get(i).contains("http")) {
                    needReplace = needReplace.replace(urls.get(i), "file://" + urls.get(i));
                }
            }
        }
        topticWebview.loadDataWithBaseURL(null, needReplace, "text/html", "utf-8", null);
    }

    /**
     * This field is set when the activity is constructed, so it exists before initWebView installs
     * it.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels that load instead of going on.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    public void onBackPressed() {
        // Back first returns the video to portrait. If the player was in fullscreen, it leaves
        // fullscreen and the back press is used up. Otherwise the activity closes.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Playback pauses whenever the activity leaves the foreground.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        // Later resumes reload page 1 and the detail, so changes made on screens opened from here,
        // such as a new comment, show up on return.
        if (!isFrist) {
            loadPage();
            networkLoadGetTopicDetailt();
        } else {
            isFrist = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it ever reached the preparing, prepared or playing state.
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().unregister(this);
    }
}
