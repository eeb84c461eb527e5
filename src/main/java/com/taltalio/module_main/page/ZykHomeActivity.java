/*
 * Hosts a HomeZYKFragment in the page container. The title is the enterprise name of the current
 * user's organization from UserManager.
 */
package com.taltalio.module_main.page;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.fragment.HomeZYKFragment;

public class ZykHomeActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_page_container)
    FrameLayout ivPageContainer;

    @Override
    protected void setupTitle() {
        setTitle(UserManager.getInstance().getCurrentUserOrganization().getEnterpriseName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_home;
    }

    @Override
    protected void onInit() {
        // Each onInit replaces whatever the container holds with a new HomeZYKFragment.
        FragmentUtils.replace(getSupportFragmentManager(), new HomeZYKFragment(), R.id.iv_page_container);
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {

    }
}
