/*
 * Shows one teaching plan's details: its name, a type icon, HTML content and a wrapping list of
 * labels, all looked up by teachPlanId. onInit styles the system bars and starts two independent
 * requests whose callbacks fill the views. It then sets up the label list and, in screen mode,
 * sends a detail message. The two responses can arrive in either order. Up and down control clicks
 * each send a roll message with the course and plan ids and scroll the content by 100 pixels.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseScreenControlActivity;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.entity.ETTeachPlanInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.richtext.RichUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtTeachPlanLabelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtTeachPlanDetailsActivity extends BaseScreenControlActivity{

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;

    @BindView(R2.id.teach_plan_icon)
    ImageView teachPlanIcon;

    @BindView(R2.id.teach_plan_name)
    TextView teachPlanName;

    @BindView(R2.id.teach_plan_label)
    RecyclerView teachPlanLabel;

    @BindView(R2.id.teach_plan_web)
    WebView teachPlanWeb;

    @BindView(R2.id.teach_plan_scroll)
    ScrollView teachPlanScroll;


    /**
     * Request id for both network calls and the plan id sent in control messages. It is filled
     * from the "teach_plan_id" intent extra during ARouter injection.
     */
    @Autowired(name = "teach_plan_id")
    String teachPlanId;
    private WtTeachPlanLabelAdapter wtTeachPlanLabelAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_plan_details_wt;
    }

    @Override
    protected void onInit() {

        // titleBar keeps the title container clear of the transparent status bar, and dark icons
        // keep the status and navigation icons visible against the white bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // Both requests return asynchronously. The label callback reaches the adapter through
        // getLabelAdapter, so it fills the same instance that setList attaches, whichever runs
        // first.
        networkLoadTeachPlanDetails();
        networkLoadLabelList();
        setList();
        screenVisible();
        // Only in screen mode, the plan id and the current course id are sent along with the value
        // 2.
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDetailIM(2,teachPlanId,getCurrentIdInfo().courseId);
        }
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page returns to the foreground, so the floating view stays hidden
        // even after another screen showed it.
        FloatViewUtil.floatHide(); //隐藏浮标
    }

    @Override
    protected void onListener() {
        super.onListener();
        // The quick-click listener filters rapid repeat taps, so finish is reached through
        // onNoDoubleClick rather than onClick.
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void icControlActivityClick() {

    }

    @Override
    protected void icControlUpClick() {
        // Sends "0" for up before scrolling 100 pixels toward the top. ScrollView clamps at its
        // edges, so repeated taps at the top change nothing.
        SendMessageUtil.sendRollIm(5,getCurrentIdInfo().courseId, teachPlanId,"0");
        teachPlanScroll.scrollBy(0, -100);
    }

    @Override
    protected void icControlDownClick() {
        // Same as the up control, but it sends "1" and scrolls 100 pixels down.
        SendMessageUtil.sendRollIm(5,getCurrentIdInfo().courseId, teachPlanId,"1");
        teachPlanScroll.scrollBy(0, 100);
    }

    // region 标签
    private void setList() {
        teachPlanLabel.setLayoutManager(new LinearLayoutManager(this));
        teachPlanLabel.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The last layout manager set is the one used, so labels flow across rows.
        teachPlanLabel.setLayoutManager(new FlowLayoutManager());
        teachPlanLabel.setAdapter(getLabelAdapter());
        // With nested scrolling off, the label list moves with the surrounding ScrollView instead
        // of scrolling by itself.
        teachPlanLabel.setNestedScrollingEnabled(false);
    }

    /**
     * Creates the adapter on first use and returns that same instance afterwards.
     */
    private WtTeachPlanLabelAdapter getLabelAdapter() {
        if (wtTeachPlanLabelAdapter == null) {
            wtTeachPlanLabelAdapter = new WtTeachPlanLabelAdapter(R.layout.item_create_teach_plan_label);
        }
        return wtTeachPlanLabelAdapter;
    }
    //endregion

    // region 网络请求

    /**
     * 查看教案
     */
    private void networkLoadTeachPlanDetails() {
        // The request body carries only the plan id.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = teachPlanId;
        // No loading dialog is passed here, so only the label request shows one. Failures and
        // errors on both requests only toast the server message.
        Api.subscribeResponse(ApiService.getApiTeaching().viewTeachPlanById(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETTeachPlanInfo>() {
            @Override
            public void onSuccess(ETTeachPlanInfo response) {
                // 渲染教案内容
                setData(response);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });

    }

    /**
     * 教案标签列表
     */
    private void networkLoadLabelList() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = teachPlanId;
        Api.subscribeResponse(ApiService.getApiTeaching().getLabelByPlanId(HttpRequestUtils.body(request)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<List<ETCricleLabelList>>() {
            @Override
            public void onSuccess(List<ETCricleLabelList> response) {
                // Replaces the adapter's items with the returned labels.
                getLabelAdapter().setList(response);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {

                ToastUtils.show(errMsg);
            }
        });
    }


    private void setData(ETTeachPlanInfo eTTeachPlanInfo){
        teachPlanName.setText(eTTeachPlanInfo.getPlanName());

        // The plan type strings "0", "1" and "2" each pick one icon. Any other value, or null,
        // leaves the icon from the layout unchanged.
        if ("0".equals(eTTeachPlanInfo.getPlanType())) {
            teachPlanIcon.setImageResource(R.drawable.ic_kq_icon);
        } else if ("1".equals(eTTeachPlanInfo.getPlanType())) {
            teachPlanIcon.setImageResource(R.drawable.ic_course_center_icon);
        } else if ("2".equals(eTTeachPlanInfo.getPlanType())) {
            teachPlanIcon.setImageResource(R.drawable.ic_kh_icon);
        }

        initWebView(teachPlanWeb,eTTeachPlanInfo.getPlanContent());
    }
    //endregion


    public void initWebView(WebView webView,String messageWeb) {
        // Wraps the plan's HTML in a head style that caps image width at 100% with auto height,
        // and a body with 16px #333333 text and no margin or padding.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false); //不允许file协议下的JavaScript访问任意来源
        webSettings.setAllowFileAccess(true);   //允许访问本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        String msContentStyle = "<head><style>img{  max-width:100%;height:auto}</style></head>";
        String webMessage = msContentStyle + "<body style=\"font-size:16px;color:#333333;margin: 0;padding: 0;\">"
                + messageWeb + "</body>";

        ArrayList<String> arrayList = RichUtils.returnImageUrlsFromHtml(messageWeb);

        if(arrayList.size() > 0){
            for(int i = 0; i < arrayList.size(); i++){
                if(!arrayList.get(i).contains("http")){
                    webMessage = webMessage.replace(arrayList.get(i),"file://" + arrayList.get(i));
                }
            }
        }
        webView.loadDataWithBaseURL(null, webMessage, "text/html", "utf-8", null);
    }
}
