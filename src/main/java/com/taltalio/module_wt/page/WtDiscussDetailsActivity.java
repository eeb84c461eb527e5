/*
 * Shows one discussion post and a paged list of its comments. onInit sets up the comment list and
 * its error view, then starts two requests: one for the first comment page and one for the post
 * detail. The detail response fills the header, the image grid and the collapsible body text.
 * Comment pages are fetched by pageNum: refresh sets it to 1, load-more advances it and rolls it
 * back on failure. Row buttons open the detail or reply screens, like a comment, or delete it
 * after two dialogs; a like, a delete or a later resume reloads page one.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseScreenControlActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.entity.ETTeachDiscussInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtCommentAdapter;
import com.taltalio.module_wt.adapter.WtPicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WtDiscussDetailsActivity extends BaseScreenControlActivity {
    /**
     * True while the body is collapsed, so the next tap on ivDiscussUnfold expands it; the click
     * handler flips it on each tap.
     */
    private boolean isUnfold = true;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Lets onResume skip its first call, so only later returns to this screen reload page one.
     */
    private boolean isFrist = true;

    private WtCommentAdapter wtCommentAdapter;
    private WtPicAdapter wtPicAdapter;

    /**
     * Set by the generated injector from the intent extra. onInit also copies shenfen into the
     * shared id info, and it is passed to the adapter, the comment detail screen and like
     * requests.
     */
    @Autowired(name = "teach_discuss_id")
    String discussId;
    @Autowired(name = "teach_discuss_shenfen")
    String shenfen;
    /**
     * One-based page index for comment requests: refresh sets it to 1, and load-more increments it
     * before sending.
     */
    private int pageNum;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.discuss_details_scroll)
    ScrollView discussDetailsScroll;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.discuss_title)
    TextView discussTitle;
    @BindView(R2.id.iv_discuss_head)
    RoundedImageView ivDiscussHead;
    @BindView(R2.id.iv_discuss_name)
    TextView ivDiscussName;
    @BindView(R2.id.iv_discuss_type)
    TextView ivDiscussType;
    @BindView(R2.id.iv_discuss_time)
    TextView ivDiscussTime;
    @BindView(R2.id.iv_discuss_pic_list)
    RecyclerView ivDiscussPicList;
    @BindView(R2.id.iv_discuss_connect)
    TextView ivDiscussConnect;
    @BindView(R2.id.iv_discuss_connect_gone)
    TextView ivDiscussConnectGone;
    @BindView(R2.id.iv_discuss_connect_rl)
    RelativeLayout ivDiscussConnectRl;
    @BindView(R2.id.iv_discuss_unfold)
    TextView ivDiscussUnfold;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.discuss_comment_list_ll)
    LinearLayout discussCommentListLl;
    @BindView(R2.id.comment_list)
    RecyclerView commentList;
    @BindView(R2.id.discuss_comment_num)
    TextView discussCommentnum;
    @BindView(R2.id.discuss_input)
    TextView discussInput;
    @BindView(R2.id.back_button)
    ImageView backButton;

    /**
     * Read as a Serializable extra; getWtCommentAdapter reads createId from it, so it must be
     * non-null by the time setCommentList runs.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Detail from the last successful detail request. It is null until then, so the input and row
     * handlers return early.
     */
    private ETTeachDiscussInfo etTeachDiscussInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_details_wt;
    }

    @Override
    protected void onInit() {
        // titleBar keeps the title container clear of the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Written before any request, because networkLoadDiscussRelayDetail parses shenFen as the
        // request type and later screens receive this same info object.
        getCurrentIdInfo().shenFen = shenfen;

        setCommentList();
        // Must run before loadPageForFirst, which calls loadFail on loadingErrorHandling.
        setupErrorHandling();

        loadPageForFirst();
        networkLoadDiscussRelayDetail();

        // In screen mode, announces this discussion to the projection side with the course id and
        // discussId.
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionIm("discussDetail", getCurrentIdInfo().courseId, discussId);
        }
        screenVisible();
    }

    @Override
    protected void onListener() {
        super.onListener();
        // Pulling down reloads page one and replaces the list; pulling up appends the next page.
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
        discussInput.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Until the detail arrives there is no author or word limit to pass, so taps are
                // ignored.
                if (etTeachDiscussInfo == null) {
                    return;
                }
                // Passes an empty string where the reply handler below passes a comment id; the
                // author and word limits come from the loaded detail.
                StartManager.actionStartTeachingCommentInput(getCurrentIdInfo(), "", discussId,
                        etTeachDiscussInfo.getCreateUserId(),
                        etTeachDiscussInfo.getCreateName(),
                        etTeachDiscussInfo.getMaxWordNumber(),
                        etTeachDiscussInfo.getMinWordNumber());
            }
        });
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivDiscussUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets both the container and the text to wrap content. Collapsing
                // restores the text to connectGoneHeight and fixes the container at 57dp.
                if (isUnfold) {
                    ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivDiscussConnectRl.setLayoutParams(layoutParams);
                    setViewLayoutParams(ivDiscussConnect, LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    ivDiscussConnect.setText(content);
                    isUnfold = false;
                    ivDiscussUnfold.setText("收起");
                    ivDiscussUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_course_detail_expand_top, 0);
                    ivDiscussConnect.setText(content);
                } else {
                    setViewLayoutParams(ivDiscussConnect, LinearLayout.LayoutParams.MATCH_PARENT, connectGoneHeight);
                    ivDiscussConnect.setText(content);
                    ViewGroup.LayoutParams layoutParams = ivDiscussConnectRl.getLayoutParams();
                    // 57dp is converted to pixels for this device's density.
                    layoutParams.height = DpTurnPX.dip2px(WtDiscussDetailsActivity.this,57);
                    ivDiscussConnectRl.setLayoutParams(layoutParams);

                    isUnfold = true;
                    ivDiscussUnfold.setText("展开");
                    ivDiscussUnfold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_homework_bottom_back, 0);
                }
            }
        });
    }

    /**
     * Width and height are pixels or the MATCH_PARENT and WRAP_CONTENT constants. Params are
     * reassigned only when one of them differs, which skips an unneeded layout request.
     */
    public void setViewLayoutParams(View view, int widthPX, int heightPX) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height != heightPX || layoutParams.width != widthPX) {
            layoutParams.width = widthPX;
            layoutParams.height = heightPX;
            view.setLayoutParams(layoutParams);
        }
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Loading, empty and error layouts render inside the comment container; tapping the error
        // view restarts with loadPageForFirst.
        loadingErrorHandling.setContainerView(discussCommentListLl, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImageView, TextView errorTextView) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View container, int failStatus, ETErrorHandlingInfo data) {
                super.onFail(container, failStatus, data);
            }
        });
    }

    /**
     * 首次加载数据用的
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // Shows the loading layout first; the response later replaces it with the list, the empty
        // layout or an error layout.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadDiscussCommenQuery(true);
    }

    /**
     * 刷新数据
     */
    private void loadPage() {
        // Same request as the first load but without the loading layout, since the refresh header
        // shows progress.
        pageNum = 1;
        networkLoadDiscussCommenQuery(true);
    }

    /**
     * 加载更多用的
     */
    private void loadPageForLoadMore() {
        // Incremented before the request and decremented on failure, so a retry asks for the same
        // page. Example: page 2 fails, pageNum returns to 1, and the next pull requests 2 again.
        pageNum++;
        networkLoadDiscussCommenQuery(false);
    }

    private void setCommentList() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)));
        // Dimension resources for the item decoration: one negative and two positive spacings.
        commentList.setHasFixedSize(true);
        commentList.setAdapter(getWtCommentAdapter());
        // Nested scrolling is off so the list moves with the outer ScrollView instead of scrolling
        // on its own.
        commentList.setNestedScrollingEnabled(false);
    }

    /**
     * gridValue is the column count that setData picks from the number of images.
     */
    private void setPicList(int gridValue) {
        ivDiscussPicList.setLayoutManager(new GridLayoutManager(this,gridValue));
        ivDiscussPicList.setAdapter(getPicAdapter());
        ivDiscussPicList.setNestedScrollingEnabled(false);
    }
    /**
     * Created once. Each call to setPicList reattaches this same instance with a new grid.
     */
    private WtPicAdapter getPicAdapter() {
        if (wtPicAdapter == null) {
            wtPicAdapter = new WtPicAdapter(R.layout.item_discuss_pic_wt, this);
            wtPicAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the external preview at the tapped position, using a list built from
                    // every key in the adapter.
                    PictureSelector.create(WtDiscussDetailsActivity.this)
                            //设置主题样式
                            .themeStyle(R.style.picture_default_style)
                            //判断是否显示下载按钮
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            //设置点击预览图的位置
                            .openExternalPreview(position, setNewlocalMediasList(wtPicAdapter.getData()));
                }
            });
        }
        return wtPicAdapter;
    }

    /**
     * Each non-empty key becomes a LocalMedia whose path is the URL from
     * DGJUrlUtils.parseImageUrl. TextUtils.isEmpty drops null and empty entries.
     */
    private List<LocalMedia> setNewlocalMediasList(List<String> ossKeys) {
        List<LocalMedia> localMedias = new ArrayList<LocalMedia>();
        for (int i = 0; i < ossKeys.size(); i++) {
            if (!TextUtils.isEmpty(ossKeys.get(i))) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(DGJUrlUtils.parseImageUrl(ossKeys.get(i)));
                localMedias.add(localMedia);
            }
        }
        return localMedias;
    }


    private void networkLoadDiscussRelayDetail() {
        // Builds the detail request from discussId, the course and class ids, and the caller's
        // role as type.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = discussId;
        etrqCommonCourse.courseId = getCurrentIdInfo().courseId;
        etrqCommonCourse.classId = getCurrentIdInfo().classId;
        etrqCommonCourse.classId = getCurrentIdInfo().classId;
        // Integer.parseInt throws NumberFormatException if shenFen is null or not a decimal
        // integer; for example, "1" gives type 1.
        etrqCommonCourse.type = Integer.parseInt(getCurrentIdInfo().shenFen);

        Api.subscribeResponse(ApiService.getApiTeaching().discussRelayDetail(HttpRequestUtils.body(etrqCommonCourse)),
                WtDiscussDetailsActivity.this, null, new OnNetWorkResponse<ETTeachDiscussInfo>() {
                    @Override
                    public void onSuccess(ETTeachDiscussInfo data) {
                        // Stored before setData so the handlers that wait for a non-null detail
                        // start working.
                        etTeachDiscussInfo = data;
                        setData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failure only shows a toast, and etTeachDiscussInfo stays null.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * With isRefresh true the page replaces the list; with false it is appended.
     */
    private void networkLoadDiscussCommenQuery(boolean isRefresh) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = getCurrentIdInfo().courseId;
        etrqCommonCourse.discussId = discussId;
        etrqCommonCourse.pageNum = pageNum;
        // Page size is fixed at 20. A non-empty refresh enables load-more, and paging stops only
        // when a page comes back empty. Example: total 45 gives pages of 20, 20 and 5, then page 4
        // is empty and ends it.
        etrqCommonCourse.pageSize = 20;
        etrqCommonCourse.replyId = "";

        Api.subscribeResponse(ApiService.getApiTeaching().discussCommenQuery(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETTeachCommentInfo>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETTeachCommentInfo> data) {
                        setCommentListData(isRefresh, data.data);
                        // The count comes from the server total, not the loaded rows; total 45
                        // shows 45 while only 20 rows are loaded.
                        discussCommentnum.setText("所有评论(" + data.total + ")");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more rolls pageNum back and marks the footer failed. A
                        // failed refresh resets to page one, disables load-more and shows the fail
                        // layout in the comment container.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            // Same as onFail, but uses LAYOUT_ERROR in place of LAYOUT_FAIL.
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Post body kept so the expand and collapse taps can set the text again.
     */
    private String content;
    /**
     * connectHeight is the measured height of the visible body; connectGoneHeight is the measured
     * height of the second view holding the same text, used as the collapsed height.
     */
    private int connectHeight = 0,connectGoneHeight = 0;
    /**
     * Each flag records that its view's layout listener has fired; the collapse check waits for
     * both.
     */
    private boolean connectBack = false,connectGoneBack = false;
    private void setData(ETTeachDiscussInfo etTeachDiscussInfo) {
        content = etTeachDiscussInfo.getContent();
        ivDiscussConnect.setText(etTeachDiscussInfo.getContent());
        ivDiscussConnectGone.setText(etTeachDiscussInfo.getContent());

        // The author's avatar URL comes from parseHeaderImageUrl and is shown with a default
        // header image.
        ImageManager.getInstance().displayImageDefaultHeader(this,
                DGJUrlUtils.parseHeaderImageUrl(etTeachDiscussInfo.getPublisherImg()),
                ivDiscussHead);
        ivDiscussName.setText(EmptyUtils.ifNullOrEmpty(etTeachDiscussInfo.getCreateName(), ""));
        ivDiscussName.setText(EmptyUtils.ifNullOrEmpty(etTeachDiscussInfo.getCreateName(), ""));
        // Identity values 0 to 3 choose the role label; only 1 also changes the background and
        // text colour. Any other value leaves the label as laid out.
        if (etTeachDiscussInfo.getIdentity() == 0) {
            ivDiscussType.setText(EmptyUtils.ifNullOrEmpty("教师"));
        } else if (etTeachDiscussInfo.getIdentity() == 1) {
            ivDiscussType.setText(EmptyUtils.ifNullOrEmpty("学生"));
            ivDiscussType.setBackground(ResUtils.parseDrawable(R.drawable.ic_blue_corners_all_background_two));
            ivDiscussType.setTextColor(ResUtils.parseColor(R.color.color41A4FF));
        } else if (etTeachDiscussInfo.getIdentity() == 2) {
            ivDiscussType.setText(EmptyUtils.ifNullOrEmpty("助教"));
        } else if (etTeachDiscussInfo.getIdentity() == 3) {
            ivDiscussType.setText(EmptyUtils.ifNullOrEmpty("主讲教师"));
        }
        ivDiscussTime.setText(etTeachDiscussInfo.getShowTime());
        discussTitle.setText(etTeachDiscussInfo.getTitle());

        // Column count follows the image count: 1 gives one column with the single-image flag, 2
        // or 4 give two columns, and any other count (3, 5, 0) gives three. getDiscussFileQueryVo
        // must not be null.
        if (etTeachDiscussInfo.getDiscussFileQueryVo().size() == 1) {
            setPicList(1);
            wtPicAdapter.isOnlyOne = true;
            ivDiscussPicList.setVisibility(View.VISIBLE);
        } else if (etTeachDiscussInfo.getDiscussFileQueryVo().size() == 2||etTeachDiscussInfo.getDiscussFileQueryVo().size() == 4) {
            setPicList(2);
            ivDiscussPicList.setVisibility(View.VISIBLE);
        } else {
            setPicList(3);
            ivDiscussPicList.setVisibility(View.VISIBLE);
        }

        // Each file's id is used as the image key for the grid and the preview.
        List<String> pic = new ArrayList<>();
        for (int i = 0; i < etTeachDiscussInfo.getDiscussFileQueryVo().size(); i++) {
            pic.add(etTeachDiscussInfo.getDiscussFileQueryVo().get(i).getId());
        }

        setPicListData(pic);
        // With images the unfold button is shown; with none the grid is hidden. The layout
        // listeners below can also show the button when the text overflows.
        if (pic.size()>0) {
            ivDiscussUnfold.setVisibility(View.VISIBLE);
        } else {
            ivDiscussPicList.setVisibility(View.GONE);
        }

        //获取textView控件的高度
        ivDiscussConnect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                connectHeight = ivDiscussConnect.getHeight();
                ivDiscussConnect.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                connectBack = true;
                // Whichever listener fires second decides. If the full text is taller than the
                // second view, the button is shown and the body is clamped. Example: 300 px
                // against 120 px clamps to 120; 80 against 120 changes nothing.
                if (connectBack&&connectGoneBack) {
                    if (connectHeight > connectGoneHeight) {
                        ivDiscussUnfold.setVisibility(View.VISIBLE);
                        setViewLayoutParams(ivDiscussConnect, LinearLayout.LayoutParams.MATCH_PARENT, connectGoneHeight);
                    }
                }
            }
        });

        ivDiscussConnectGone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Mirror of the listener above for the second view; it records the collapsed
                // height.
                connectGoneHeight = ivDiscussConnectGone.getHeight();
                ivDiscussConnectGone.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                connectGoneBack = true;
                if (connectBack&&connectGoneBack) {
                    if (connectHeight > connectGoneHeight) {
                        ivDiscussUnfold.setVisibility(View.VISIBLE);
                        setViewLayoutParams(ivDiscussConnect, LinearLayout.LayoutParams.MATCH_PARENT, connectGoneHeight);
                    }
                }
            }
        });
    }

    private void setPicListData(List<String> images) {
        // setList replaces the whole image list.
        getPicAdapter().setList(images);
    }

    /**
     * Built once, on the first call from setCommentList before any data arrives, so the role,
     * creator id and child click ids are set before any row binds.
     */
    private WtCommentAdapter getWtCommentAdapter() {
        if (wtCommentAdapter == null) {
            wtCommentAdapter = new WtCommentAdapter(R.layout.item_discuss_px_wt, this);
            wtCommentAdapter.setShenfen(shenfen);
            // Throws NullPointerException if currentIdInfo was not injected.
            wtCommentAdapter.setCreateId(currentIdInfo.createId);
            wtCommentAdapter.addChildClickViewIds(R.id.item_comment_list_num);
            wtCommentAdapter.addChildClickViewIds(R.id.item_comment_reply);
            wtCommentAdapter.addChildClickViewIds(R.id.item_comment_zan);
            wtCommentAdapter.addChildClickViewIds(R.id.item_comment_more);
            wtCommentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dispatches on the id of the tapped child view: comment count, reply, like,
                    // or more.
                    if (view.getId() == R.id.item_comment_list_num) {
                        if (etTeachDiscussInfo == null) {
                            return;
                        }
                        // Sets createId on the id info to the post author before it is passed to
                        // the comment detail screen.
                        getCurrentIdInfo().createId = etTeachDiscussInfo.getCreateUserId();
                        StartManager.actionStartTeachingCommentDetais(getCurrentIdInfo(), wtCommentAdapter.getData().get(position),
                                wtCommentAdapter.getData().get(position).getId(),
                                discussId, etTeachDiscussInfo.getMaxWordNumber(),
                                etTeachDiscussInfo.getMinWordNumber(), shenfen);
                    } else if (view.getId() == R.id.item_comment_reply) {
                        if (etTeachDiscussInfo == null) {
                            return;
                        }
                        // Replies target the tapped comment's id and its author, with the post's
                        // word limits.
                        StartManager.actionStartTeachingCommentInput(getCurrentIdInfo(), wtCommentAdapter.getData().get(position).getId(), discussId,
                                wtCommentAdapter.getItem(position).getFromUserId(),
                                wtCommentAdapter.getItem(position).getFromUserName(),
                                etTeachDiscussInfo.getMaxWordNumber(),
                                etTeachDiscussInfo.getMinWordNumber());
                    } else if (view.getId() == R.id.item_comment_zan) {
                        // Sends a like for the tapped comment; success reloads page one.
                        networkLoadDiscussNot(wtCommentAdapter.getItem(position).getId());
                    } else if (view.getId() == R.id.item_comment_more) {
                        showBottomDialog(wtCommentAdapter.getData().get(position));
                    }
                }
            });
        }
        return wtCommentAdapter;
    }

    /**
     * There are four cases. An empty refresh clears the list, disables load-more and shows the
     * empty-comment layout. A non-empty refresh replaces the list, enables load-more and clears
     * the state layout. An empty load-more marks no more data. A non-empty load-more appends.
     */
    private void setCommentListData(boolean isRefresh, List<ETTeachCommentInfo> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtCommentAdapter().setList(data);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_DISCUSS_COMMENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }

        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtCommentAdapter().setList(data);
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtCommentAdapter().addData(data);
            }
        }
    }

    private void networkLoadDiscussNot(String id) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = id;
        // Type 1 is also sent by the delete request; fabulousType carries the caller's role
        // string.
        etrqCommonCourse.type = 1;
        etrqCommonCourse.classId = getCurrentIdInfo().classId;
        etrqCommonCourse.fabulousType = shenfen;

        Api.subscribeResponse(ApiService.getApiTeaching().discussNot(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success, page one of the comments reloads.
                        loadPage();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Only the first and third rows are visible; the second is hidden and has empty text.
     */
    private void showBottomDialog(ETTeachCommentInfo etTeachCommentInfo) {
        SelectYNBottomModuleDialog bottomModuleDialog = new SelectYNBottomModuleDialog(this);
        bottomModuleDialog.setTip1Txt("删除");
        bottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip2Txt("");
        bottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setTip2Visibility(false);
        bottomModuleDialog.setTip3Txt("取消");
        bottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        bottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String type) {
                // type is compared with the first row's text set above, so only that row opens the
                // confirm dialog.
                if (type.equals("删除")) {
                    delectStudent(etTeachCommentInfo);
                }
            }
        }).show(getSupportFragmentManager(), "删除");
    }

    private void delectStudent(ETTeachCommentInfo etTeachCommentInfo) {
        // Confirm sends the delete request; cancel dismisses the dialog.
        DialogHint dialogHint = new DialogHint();
        dialogHint.setMsg("您确定要删除该条评论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogFragment) {
                        networkLoadDeleteComment(etTeachCommentInfo.getId());
                    }
                }).show(getSupportFragmentManager(), "移除圈子确认");
    }

    private void networkLoadDeleteComment(String idValue) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = idValue;
        etrqCommonCourse.type = 1;

        Api.subscribeResponse(ApiService.getApiTeaching().discussDelete(HttpRequestUtils.body(etrqCommonCourse)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After a delete, page one reloads so the row is gone and the count
                        // updates.
                        ToastUtils.show("评论已删除");
                        loadPage();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        // Passing false marks the load-more footer as failed.
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first reloads page one, picking up changes made on the comment
        // screens.
        if (!isFrist) {
            loadPage();
        } else {
            isFrist = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void start() {

    }

    @Override
    protected void icControlActivityClick() {

    }

    @Override
    protected void icControlDownClick() {
        // Sends "1" as the roll direction, then scrolls the post 100 px down; the up handler below
        // sends "0" and scrolls up by the same amount.
        SendMessageUtil.sendRollIm(1, getCurrentIdInfo().courseId, discussId, "1");
        discussDetailsScroll.scrollBy(0,100);
    }

    @Override
    protected void icControlUpClick() {
        SendMessageUtil.sendRollIm(1, getCurrentIdInfo().courseId, discussId, "0");
        discussDetailsScroll.scrollBy(0,-100);
    }
}
