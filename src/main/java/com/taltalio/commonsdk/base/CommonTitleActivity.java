/*
 * Base for screens with a title row. From onInitBefore it makes the status bar transparent with
 * dark icons and adjusts the title container for it. It then wires the back button to finish and
 * calls the subclass's setupTitle. Subclasses set the text through setTitle, and can switch the
 * row to white text and a white back icon.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.PreventQuickClickUtils;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * Description: 所有带状态栏 Title 的 Activity 基类
 */
public abstract class CommonTitleActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    protected RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    protected TextView ivTitle;
    @BindView(R2.id.iv_title_split_line)
    protected View ivTitleSplitLine;
    @BindView(R2.id.iv_title_back_button)
    protected ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_more_button)
    protected TextView ivTitleMoreButton;

    @Override
    protected void onInitBefore() {
        onTitle();
    }

    protected void onTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setupTitleBackButton();
        // setupTitle runs last, so the bar and the back button are already configured when a
        // subclass changes them.
        setupTitle();
    }

    protected void setupTitleBackButton() {
        PreventQuickClickUtils.setOnPreventQuickClickListener(this, ivTitleBackButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化 Title
     */
    protected abstract void setupTitle();

    protected void setTitle(String title) {
        // A String argument selects this overload over Activity.setTitle(CharSequence), so the
        // text goes to ivTitle and not to the window title.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(title));
    }

    protected void setTitleMoreButtonVisibility(boolean visible) {
        // Hiding uses INVISIBLE, so the button keeps its space in the row.
        ivTitleMoreButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setTitleWhiteTheme() {
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }
}
