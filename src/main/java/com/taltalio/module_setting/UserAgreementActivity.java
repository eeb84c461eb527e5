/*
 * Shows the user agreement page in a web view, loading the address in Constant.PROTOCOL_USER when
 * the base activity calls start. It extends the plain base activity, so it builds its own title
 * bar in onInit: an immersive transparent status bar, a hidden more button and fixed title text.
 * The back button wired in onListener closes the screen.
 */
package com.taltalio.module_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.web.DGJWebView;

public class UserAgreementActivity extends BaseActivity {

    private static final String HTML = "http://p.example/protocol/index.html";

    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_web)
    DGJWebView ivWeb;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void start() {
        networkAppAgreement();
    }

    @Override
    protected void onListener() {
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInit() {
        setupTitle();
    }

    private void setupTitle() {
        // titleBar(ivTitleContainer) has ImmersionBar make room for the transparent status bar at
        // the title container, so the title is not drawn under the status bar; dark font and icons
        // suit the white navigation bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        // INVISIBLE rather than GONE keeps the more button's space, so the title text keeps its
        // position in the bar.
        ivTitleMoreButton.setVisibility(View.INVISIBLE);
        ivTitle.setText("用户协议");
    }

    private void networkAppAgreement() {
        // A null or empty constant makes the web view load an empty string instead, so loadUrl is
        // never handed null from here.
        if (EmptyUtils.isNullOrEmpty(Constant.PROTOCOL_USER)) {
            ivWeb.loadUrl("");
        } else {
            ivWeb.loadUrl(Constant.PROTOCOL_USER);
        }
    }
}
