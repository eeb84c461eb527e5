/*
 * Abstract base screen that shows one resource in a web view. The title comes from the resource
 * info, and start loads the URL from getWebUrl, which subclasses may override. The back key first
 * walks back through the web view's history, and the view is destroyed before the superclass
 * teardown runs.
 */
package com.taltalio.module_player.base;

import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.DGJWebView;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

public abstract class BasePlayerWebActivity extends BaseScreenControlTitleActivity {
    @BindView(R2.id.iv_web)
    public DGJWebView ivWeb;

    @Autowired(name = "play_info")
    ETResourceInfo resourceInfo;

    public ETResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    @Override
    protected void setupTitle() {
        // Falls back to the fixed title "文档查看" when the resource title is null or empty.
        setTitle(EmptyUtils.ifNullOrEmpty(getResourceInfo().title, "文档查看"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatViewUtil.floatHide();
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onListener() {
        super.onListener();
    }

    /**
     * Overridable; by default the URL is parsed from the resource info.
     */
    protected String getWebUrl() {
        return ZJYCommonUtils.getWebUrlByParseResourceInfo(getResourceInfo());
    }

    @Override
    protected void start() {
        Log.e("---", "web365地址" + getWebUrl());
        loadUrl(getWebUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key while web history remains; only an empty history lets the
            // superclass handle back.
            if (ivWeb != null && ivWeb.canGoBack()) {
                ivWeb.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; the null check covers a view that was never bound.
        if (ivWeb != null) {
            ivWeb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Silently does nothing when the web view is not bound.
     */
    public void loadUrl(String url) {
        if (ivWeb != null) {
            ivWeb.loadUrl(url);
        }
    }
}
