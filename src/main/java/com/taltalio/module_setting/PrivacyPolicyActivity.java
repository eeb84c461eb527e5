/*
 * Shows the privacy policy page in a web view under a fixed title, loading the address held in
 * Constant.PROTOCOL_PRIVACY when the base activity calls start.
 */
package com.taltalio.module_setting;

import butterknife.BindView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.web.DGJWebView;

public class PrivacyPolicyActivity extends CommonTitleActivity {

    private static final String HTML = "http://p.example/protocol/privacy.html";

    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void setupTitle() {
        setTitle("隐私政策");
    }

    @Override
    protected void start() {
        networkAppAgreement();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {

    }

    private void networkAppAgreement() {
        // A null or empty constant makes the web view load an empty string instead, so loadUrl is
        // never handed null from here.
        if (EmptyUtils.isNullOrEmpty(Constant.PROTOCOL_PRIVACY)) {
            ivWeb.loadUrl("");
        } else {
            ivWeb.loadUrl(Constant.PROTOCOL_PRIVACY);
        }
    }
}
