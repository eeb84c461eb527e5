/*
 * Shows one learning story: its title, author, release time, HTML body in a WebView, view count,
 * collection and like toggles, and at most one linked plan. The story handed in by the router is
 * used for its storyId; start() shows the loading layout and fetches the full detail, which
 * replaces storyInfo and is drawn by setStoryData, and each later onResume fetches it again. The
 * like and collection buttons read the current flags on storyInfo to choose between the add and
 * cancel requests, and on success they change those flags and counts locally and redraw only their
 * own views. When editing is enabled, the title bar's more button opens an edit/delete menu, and a
 * confirmed delete closes the activity.
 */
package com.taltalio.module_px.page;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.adapter.CoursePlanListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.CommonSelectDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.commonsdk.richtext.RichUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the shared title-bar activity, which supplies ivTitleMoreButton and the setupTitle,
 * getLayoutId, onInit, onListener and start hooks overridden below.
 */
public class PxStoryDetailActivity extends CommonTitleActivity {

    /**
     * Page root handed to ErrorHandling, which switches it between the loading, fail, error and
     * content layouts.
     */
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;

    //    改变的动态数据
    //标题
    @BindView(R2.id.iv_story_title)
    TextView ivStoryTitle;
    //作者头像
    @BindView(R2.id.iv_story_author_avatar)
    RoundedImageView ivStoryAuthorAvatar;
    //作者姓名
    @BindView(R2.id.iv_story_author_name)
    TextView ivStoryAuthorName;
    //发布时间
    @BindView(R2.id.iv_story_release_time)
    TextView ivStoryReleaseTime;
    //webView
    @BindView(R2.id.iv_web_view)
    WebView ivWebView;
    //浏览量
    @BindView(R2.id.iv_story_pageviews)
    TextView ivStoryPageviews;
    //收藏布局
    @BindView(R2.id.iv_story_collection_button_image)
    ImageView ivStoryCollectionButtonImage;
    @BindView(R2.id.iv_story_collection_button_text)
    TextView ivStoryCollectionButtonText;
    @BindView(R2.id.iv_story_collection_button)
    LinearLayout ivStoryCollectionButton;
    //点赞布局
    @BindView(R2.id.iv_story_like_button_image)
    ImageView ivStoryLikeButtonImage;
    @BindView(R2.id.iv_story_like_button_text)
    TextView ivStoryLikeButtonText;
    @BindView(R2.id.iv_story_like_button)
    LinearLayout ivStoryLikeButton;
    //分割线
    @BindView(R2.id.iv_split_line_ver)
    View ivSplitLineVer;
    //计划列表
    @BindView(R2.id.iv_plan_list)
    RecyclerView ivPlanList;
    @BindView(R2.id.iv_plan_container)
    LinearLayout ivPlanContainer;

    /**
     * Set first by router injection, where only storyId is read; each successful detail load then
     * replaces it with the server's object. Every click handler and request dereferences it, so it
     * must be non-null before the buttons are used.
     */
    @Autowired(name = "px_story_info")
    ETStory storyInfo;
    /**
     * Read only in setupTitle, so changing it after the title is set up has no visible effect.
     */
    @Autowired(name = "px_story_detail_edit")
    boolean enableEdit = false;

    /**
     * Created in onInit by setupErrorHandling; it must exist before start() calls
     * loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Created on first use by getPlanListAdapter, not in a constructor.
     */
    private CoursePlanListAdapter planListAdapter;

    @Override
    protected void setupTitle() {
        setTitle("故事详情");
        // The button stays hidden otherwise, although its click listener is attached in onListener
        // either way.
        if (enableEdit) {
            ivTitleMoreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_story_detail;
    }

    @Override
    protected void onInit() {
        // The same scrollbar settings are applied again each time loadHTML runs.
        ivWebView.setHorizontalScrollBarEnabled(false);//禁止网页水平滚动
        ivWebView.setVerticalScrollBarEnabled(false);
        // Error handling is set up here, before start() first calls loadFail and loadSuccess on
        // it.
        setupErrorHandling();
        setupPlanList();
    }

    private void setupErrorHandling() {
        (loadingErrorHandling = new ErrorHandling<ETErrorHandlingInfo>())
                .setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
                    @Override
                    protected void onClickCommon(ImageView v, TextView tv) {
                        // Retry from the fail or error layout goes back through the loading layout
                        // and fetches again.
                        loadPageForFirst();
                    }
                });
    }

    @Override
    protected void onListener() {
        // Attached whether or not editing is enabled; the button is only reachable when setupTitle
        // made it visible.
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showEditDialog();
            }
        });
        ivStoryCollectionButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //收藏故事
                if (getStoryInfo().isCollection == 1) {
                    //已经收藏过了的，可以取消收藏
                    networkCancelCollectionStory();
                } else {
                    //未收藏，可以收藏
                    networkCollectionStory();
                }
            }
        });
        ivStoryLikeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //故事点赞
                if (getStoryInfo().isThumbsUp == 1) {
                    //已经点赞过了，可以取消点赞
                    networkCancelThumbsUpStory();
                } else {
                    //未点赞，可以点赞
                    networkThumbsUpStory();
                }
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Skips a fetch on the first onResume, because start() already loads the page; every later
     * resume, such as after returning from the screen opened by the edit option, reloads the
     * detail.
     */
    private boolean isFrist = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            isFrist = false;
        } else {
            networkLoadStoryDetail();
        }
    }

    private void loadPageForFirst() {
        // Shows the loading layout with no error info until networkLoadStoryDetail switches to
        // content or to a fail layout.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadStoryDetail();
    }

    private void loadHTML(String data) {
        Log.e("---", "data               " + data);
        if (EmptyUtils.isNotNullAndEmpty(data)) {
            ivWebView.setVisibility(View.VISIBLE);
            WebSettings settings = ivWebView.getSettings();
            settings.setLoadWithOverviewMode(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);//允许加载本地文件html  file协议
            settings.setAllowFileAccessFromFileURLs(false);//通过 file url 加载的 Javascript 读取其他的本地文件 .建议关闭

            ivWebView.setVerticalScrollBarEnabled(false);
            ivWebView.setHorizontalScrollBarEnabled(false);//禁止网页水平滚动
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
            //        设置支持javaScript
            ivWebView.getSettings().setJavaScriptEnabled(true);//放在loadDataWithBaseURL前面   打开js,这句一定要加
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //自适应屏幕

            //        WebViewClient就是帮助WebView去处理一些页面控制和请求通知的
            ivWebView.setWebViewClient(new WebViewClient());
            //        WebViewChromeClient是辅助WebView去处理Javascript的对话框,网站图标,网站的Title,加载进度等比如
            ivWebView.setWebChromeClient(new WebChromeClient());
            //        Html的加入
            String htmlAppendDescribe = "</Div>" +
                    "<head>" +
                    "<style>body{font-size:13px;color:#333333}</style>" +
                    "<style>img{  !important;margin-top:0.4em;margin-bottom:0.4em}</style>" +
                    "<style>ul{ padding-left: 1em;margin-top:0em}</style>" +
                    "<style>ol{ padding-left: 1.2em;margin-top:0em}</style>" +
                    "</head>";
            // The style prefix is added before the image scan, so the scan and the replacements
            // work on the full text that is loaded.
            data = htmlAppendDescribe + data;
            ArrayList<String> list = RichUtils.returnImageUrlsFromHtml(data);
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).contains("http")) {
                        data = data.replace(list.get(i), "file://" + list.get(i));
                    }
                }
            }
            ivWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        } else {
            ivWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Nested scrolling on the list is turned off, and the list always uses the single lazily built
     * adapter.
     */
    private void setupPlanList() {
        ivPlanList.setLayoutManager(new LinearLayoutManager(this));
        ivPlanList.addItemDecoration(new DGJReduceItemDecoration());
        ivPlanList.setNestedScrollingEnabled(false);
        ivPlanList.setAdapter(getPlanListAdapter());
    }

    /**
     * Builds the adapter once and reuses it. A tap opens the plan detail with that item's id and
     * image and a fixed courseType of 2.
     */
    private CoursePlanListAdapter getPlanListAdapter() {
        if (planListAdapter == null) {
            planListAdapter = new CoursePlanListAdapter(R.layout.item_plan_course);
            planListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //计划详情
                    ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
                    currentIdInfo.planId = getPlanListAdapter().getItem(position).id;
                    currentIdInfo.cover = getPlanListAdapter().getItem(position).planImg;
                    currentIdInfo.courseType = 2;
                    StartManager.actionStartCoursePlanDetail(currentIdInfo);
                }
            });
        }
        return planListAdapter;
    }

    private void setPlanListData(List<ETPlanCourse> data) {
        // Null hides the plan section and returns without touching the adapter; an empty list also
        // hides it but still replaces the adapter's items, clearing any earlier plan.
        if (data == null) {
            ivPlanContainer.setVisibility(View.GONE);
            return;
        } else if (data.size() == 0) {
            ivPlanContainer.setVisibility(View.GONE);
        } else {
            ivPlanContainer.setVisibility(View.VISIBLE);
        }
        getPlanListAdapter().setList(data);
    }

    private ETStory getStoryInfo() {
        return storyInfo;
    }

    public void setStoryInfo(ETStory storyInfo) {
        this.storyInfo = storyInfo;
    }

    /**
     * Views are filled first, then loadSuccess swaps the loading or fail layout for the content.
     */
    private void setStoryData() {
        setStoryCommonData();
        setStoryOtherData();
        loadingErrorHandling.loadSuccess();
    }

    private void setStoryCommonData() {
        // Missing text fields go through EmptyUtils.ifNullOrEmpty before being shown.
        ivStoryTitle.setText(EmptyUtils.ifNullOrEmpty(getStoryInfo().storyTitle));
        ImageManager.getInstance().displayImageDGJByM(this, getStoryInfo().portraitId, ivStoryAuthorAvatar);
        ivStoryAuthorName.setText(EmptyUtils.ifNullOrEmpty(getStoryInfo().fullName));
        ivStoryReleaseTime.setText("发布时间：" + EmptyUtils.ifNullOrEmpty(getStoryInfo().createTime));
    }

    private void setStoryOtherData() {
        loadHTML(getStoryInfo().storyContent);
        // A null or empty view count is shown as "0", e.g. "浏览量 0".
        ivStoryPageviews.setText("浏览量 " + EmptyUtils.ifNullOrEmpty(getStoryInfo().lookNum, "0"));

        updateCollectionView();
        updateThumbsUpView();

        // The detail holds a single optional plan, so the list gets zero or one item and is never
        // null here.
        List<ETPlanCourse> planList = new ArrayList<>();
        if (getStoryInfo().studentStoryDetailPlanVo != null) {
            planList.add(getStoryInfo().studentStoryDetailPlanVo);
        }
        setPlanListData(planList);
    }

    private void updateCollectionView() {
        // The icon and label both come from the one isCollection flag, so the flag must be changed
        // before this is called.
        boolean collection = getStoryInfo().isCollection == 1;
        ivStoryCollectionButtonImage.setImageResource(collection ? R.drawable.ic_collection_select : R.drawable.ic_collection_unselect);
        ivStoryCollectionButtonText.setText(collection ? "已收藏" : "收藏");
    }

    private void updateThumbsUpView() {
        boolean thumbsUp = getStoryInfo().isThumbsUp == 1;
        ivStoryLikeButtonImage.setImageResource(thumbsUp ? R.drawable.ic_like_select : R.drawable.ic_like_unselect);
        // The count label shows the raw thumbsUpNum string, or "0" when it is null or empty.
        ivStoryLikeButtonText.setText(EmptyUtils.ifNullOrEmpty(getStoryInfo().thumbsUpNum, "0"));
    }

    /**
     * Options are dispatched by their label text, so the strings in setContent must match the case
     * labels exactly.
     */
    private void showEditDialog() {
        new CommonSelectDialog()
                .setContent("编辑", "删除")
                .setOnCommonSelectDialog(new CommonSelectDialog.OnCommonSelectDialog() {
                    @Override
                    public void onItemClick(CommonSelectDialog dialog, TextView tv, int position, String content) {
                        switch (content) {
                            case "编辑":
                                //编辑故事
                                StartManager.actionStartCreateStory(getStoryInfo());
                                // The menu is closed after the action starts; an unmatched label
                                // leaves it open.
                                dialog.dismiss();
                                break;
                            case "删除":
                                //弹框删除故事
                                showDeleteDialog();
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show(getSupportFragmentManager(), "功能对话框");
    }

    private void showDeleteDialog() {
        // Only confirm sends the delete request; cancel does nothing in this code.
        new DialogHint()
                .setMsg("你确定要删除该学习故事吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //删除该故事
                        networkDeleteStory();
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                })
                .show(getSupportFragmentManager(), "删除对话框");
    }

    /**
     * Sends the story's storyId in the request's id field with the current user id. A failure or
     * error replaces the page with a fail layout whose retry calls loadPageForFirst, and this also
     * happens when a refetch from onResume fails.
     */
    private void networkLoadStoryDetail() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().getStoryDetail(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<ETStory>() {
            @Override
            public void onSuccess(ETStory o) {
                // Later requests read storyId, so the response's id is copied into it before the
                // object replaces storyInfo.
                o.storyId = o.id;
                setStoryInfo(o);
                setStoryData();
            }

            @Override
            public void onFail(int errCode, String errString) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errString), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errString), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * On success the story is marked liked and the count goes up by one locally, e.g. "12" becomes
     * "13"; the count is not read from the server. A null count is left null and still shows "0".
     * Failures only show the server's message.
     */
    private void networkThumbsUpStory() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.storyId = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().thumbsUpStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                getStoryInfo().isThumbsUp = 1;
                if (getStoryInfo().thumbsUpNum != null) {
                    getStoryInfo().thumbsUpNum = String.valueOf(Integer.parseInt(getStoryInfo().thumbsUpNum) + 1);
                }
                updateThumbsUpView();
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtils.show(errString);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                ToastUtils.show(errString);
            }
        });
    }

    /**
     * On success the story is marked not liked and the count goes down by one locally, e.g. "13"
     * becomes "12"; a null count is left alone. Failures only show a toast.
     */
    private void networkCancelThumbsUpStory() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.storyId = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().cancelThumbsUpStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                getStoryInfo().isThumbsUp = 0;
                if (getStoryInfo().thumbsUpNum != null) {
                    getStoryInfo().thumbsUpNum = String.valueOf(Integer.parseInt(getStoryInfo().thumbsUpNum) - 1);
                }
                updateThumbsUpView();
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtils.show(errString);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                ToastUtils.show(errString);
            }
        });
    }

    /**
     * On success only the local isCollection flag changes and the button is redrawn; no count is
     * kept for collections.
     */
    private void networkCollectionStory() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.storyId = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().collectionStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                getStoryInfo().isCollection = 1;
                updateCollectionView();
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtils.show(errString);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                ToastUtils.show(errString);
            }
        });
    }

    /**
     * On success the local flag goes back to 0 and the button is redrawn; failures only show a
     * toast.
     */
    private void networkCancelCollectionStory() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.storyId = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().cancelCollectionStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                getStoryInfo().isCollection = 0;
                updateCollectionView();
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtils.show(errString);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                ToastUtils.show(errString);
            }
        });
    }

    /**
     * The story id is sent both as storyId and as id. Success closes this screen; failure leaves
     * the page as it was and shows a toast.
     */
    private void networkDeleteStory() {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.storyId = getStoryInfo().storyId;
        body.id = getStoryInfo().storyId;
        body.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().deleteStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                PxStoryDetailActivity.this.finish();
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtils.show(errString);
            }

            @Override
            public void onError(Throwable e, int errCode, String errString) {
                ToastUtils.show(errString);
            }
        });
    }
}
