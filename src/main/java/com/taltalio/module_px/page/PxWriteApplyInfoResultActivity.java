/*
 * Shows a result screen with a title bar and a bottom button, where both the back button and the
 * bottom button only close the activity. The three views are injected by field bindings keyed by
 * R2 ids, so onInit and onListener depend on those fields already being bound. start has no work
 * to do here.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

public class PxWriteApplyInfoResultActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_bottom_button)
    TextView ivBottomButton;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_apply_info_result_px;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons, and hands ivTitleContainer to titleBar
        // so ImmersionBar offsets it below the status bar; the navigation bar is white with dark
        // icons to match.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The bottom button does the same as back, so the screen has no outcome other than being
        // closed.
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {

    }
}
