/*
 * Shows a screen titled with the current user's organization name and fills its container with a
 * HomePRIFragment. setupTitle and getLayoutId give the CommonTitleActivity base its title and
 * layout. onInit places the fragment into the container that the binding class finds. onListener
 * and start do nothing here.
 */
package com.taltalio.module_main.page;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_main.R;
import com.taltalio.module_main.fragment.HomePRIFragment;

public class OrganizationHomeActivity extends CommonTitleActivity {
    @BindView(R.id.iv_page_container)
    FrameLayout ivPageContainer;

    @Override
    protected void setupTitle() {
        // If no current organization is returned, this chained call throws a NullPointerException.
        setTitle(UserManager.getInstance().getCurrentUserOrganization().getEnterpriseName());
        // Sets the scan icon as the only drawable, on the left side of the more button.
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_scan, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_home;
    }

    @Override
    protected void onInit() {
        // A replace call swaps out any fragment already in the container instead of stacking a new
        // one on top.
        FragmentUtils.replace(getSupportFragmentManager(), new HomePRIFragment(), R.id.iv_page_container);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
