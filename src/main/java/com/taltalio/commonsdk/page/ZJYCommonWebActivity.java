/*
 * Shows the web page described by the injected `ETWebInfo` inside a `DGJWebView` under a title
 * bar. The title comes from that info. When the info has no title, the title comes from the
 * current history entry and is refreshed as the page reports its title or the user goes back.
 * `webInfo` must be filled in before `setupTitle` and `start` run, since both read its fields.
 */
package com.taltalio.commonsdk.page;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETWebInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.web.DGJWebView;

public class ZJYCommonWebActivity extends CommonTitleActivity {
    private final static String HTML = "http://p.example/protocol/index.html";
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;
    /**
     * Package-private so the injector class can assign it directly.
     */
    ETWebInfo webInfo;

    @Override
    protected void setupTitle() {
        setTitle(EmptyUtils.ifNullOrEmpty(getWebInfo().title));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dgj_common_web;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void start() {
        ivWeb.loadUrl(EmptyUtils.ifNullOrEmpty(getWebInfo().url));
    }

    @Override
    protected void onListener() {
        // The back button closes the activity outright and does not step back through web history,
        // unlike the back key.
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivWeb.setOnLoadListener(new DGJWebView.OnLoadListener() {
            @Override
            public void onWebTitle(String extra) {
                modifyWebTitle();
            }

            @Override
            public void onFinishLoad() {

            }
        });
    }

    public ETWebInfo getWebInfo() {
        return webInfo;
    }

    private void modifyWebTitle() {
        // A non-empty title from the info always wins; the page title is used only when the info
        // has none.
        if(EmptyUtils.isNotNullAndEmpty(getWebInfo().title))return;
        WebBackForwardList list=  ivWeb.copyBackForwardList();
        WebHistoryItem webItem=list.getCurrentItem();
        // The history can have no current entry, e.g. before anything has loaded, so the title is
        // then left unchanged.
        if(webItem!=null){
            setTitle(webItem.getTitle());
        }
    }
    private void onWebViewGoBack(){
        ivWeb.goBack();
        modifyWebTitle();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view has history, the back key steps back one page and returns true.
        // Otherwise the activity handles the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && ivWeb.canGoBack()){
            onWebViewGoBack();
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
