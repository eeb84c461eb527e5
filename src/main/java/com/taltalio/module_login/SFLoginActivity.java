/*
 * Activity with empty bodies that only supplies activity_sf_login as its layout; its onListener,
 * onInit and start hooks do nothing.
 */
package com.taltalio.module_login;

import com.taltalio.commonsdk.base.BaseActivity;

public class SFLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_login;
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void start() {

    }
}
