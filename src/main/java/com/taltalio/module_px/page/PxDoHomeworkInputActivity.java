/*
 * Shows a title bar and a RichTextFragment editor, with nothing to submit the text to. onInit
 * styles the status and navigation bars, then goes through initDatas to initFragment, which places
 * the editor in R.id.fragment_rich. Activity results are passed on to the fragment, so results
 * from screens it starts reach the editor. The text listener only logs changes, and the permission
 * callbacks do nothing.
 */
package com.taltalio.module_px.page;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.module_px.R;
import com.taltalio.module_px.fragment.RichTextFragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：职培完成作业布置
 */
public class PxDoHomeworkInputActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    /**
     * Set in initFragment; onActivityResult dereferences it, so a result arriving before onInit
     * would throw.
     */
    private RichTextFragment richTextFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_homework_input_px;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        // titleBar(ivTitleContainer) pads the title container by the status bar height because the
        // status bar is made transparent.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).
                navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        initDatas();
    }

    private void initDatas() {
        initFragment();
    }

    @Override
    protected void onListener() {

    }

    /**
     * Unlike the homework screen, this editor keeps its default scrolling and its listener does
     * not control any button.
     */
    public void initFragment() {
        richTextFragment = RichTextFragment.newInstance();
        richTextFragment.hintString = "在此处写作业呀";
        richTextFragment.hintSize = 13;
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void richTextChangeListener(String isEdit) {
                Log.e("富文本文字变动", isEdit);
            }

            @Override
            public void planOnListener() {

            }

            @Override
            public void planClearOnListener() {

            }
        });
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fgManager.beginTransaction();
        // replace swaps out any fragment already in the container, so calling this again leaves
        // one editor instead of stacking another.
        fragmentTransaction.replace(R.id.fragment_rich, richTextFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result unfiltered; the fragment decides which request codes it handles.
        richTextFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
