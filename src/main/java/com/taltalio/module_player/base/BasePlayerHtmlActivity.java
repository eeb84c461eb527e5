/*
 * Abstract screen that shows an HTML document, taken from the resource passed in the intent,
 * inside a WebViewHTML. start passes getHtmlContent(), which subclasses may override, to loadHTML.
 * loadHTML shows a loading dialog before loading the content. The dialog closes when the
 * WebChromeClient reports progress 100, or at once when the content is null or empty. Pressing
 * back while the dialog is up closes it and finishes the activity.
 */
package com.taltalio.module_player.base;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HTMLUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.web.WebViewHTML;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

/**
 * Description: 基础HTML播放页
 */
public abstract class BasePlayerHtmlActivity extends BaseScreenControlTitleActivity {

    /**
     * Filled from the "play_info" extra by the injector; setupTitle and getHtmlContent both
     * dereference it.
     */
    @Autowired(name = "play_info")
    ETResourceInfo resourceInfo;
    @BindView(R2.id.iv_web_view)
    protected WebViewHTML ivWebView;

    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    @Override
    protected void setupTitle() {
        // Falls back to a fixed default title when the resource title is null or empty.
        setTitle(EmptyUtils.ifNullOrEmpty(getResourceInfo().title, "文档查看"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_html;
    }

    @Override
    protected void onInit() {
        ivWebView.setHorizontalScrollBarEnabled(false);
        ivWebView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatViewUtil.floatHide();
    }

    @Override
    protected void onListener() {
        super.onListener();
        //HTML加载loading
        getLoadingNoDismissDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Auto-repeated back events (repeat count above 0) are ignored; other keys return
                // false so the dialog handles them as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismissLoadingNoDismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
        //HTML加载进度
        ivWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a full 100 reading closes the loading dialog; partial progress leaves it
                // showing.
                if (newProgress == 100) {
                    loadSuccess();
                }
            }
        });
    }

    @Override
    protected void start() {
        //直接加载HTML
        loadHTML(getHtmlContent());
    }

    /**
     * H5内容
     */
    protected String getHtmlContent() {
        // Protected and non-final, so a subclass can supply HTML from somewhere other than the
        // resource's htmlContent.
        return getResourceInfo().htmlContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载HTML内容
     *
     * @param html HTML内容
     */
    private void loadHTML(String html) {
        // The dialog is shown first so that both branches end by dismissing it, either right here
        // on empty input or later through loadSuccess.
        showLoadingNoDismiss();
        if (EmptyUtils.isNotNullAndEmpty(html)) {
            // The content goes through HTMLUtils.parseText and is loaded as UTF-8 text/html with
            // an empty base URL and no history URL.
            ivWebView.loadDataWithBaseURL("", HTMLUtils.parseText(html), "text/html", "utf-8", null);
        } else {
            dismissLoadingNoDismiss();
            ToastUtils.show("文档加载错误");
        }
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        dismissLoadingNoDismiss();
    }
}
