/*
 * Account-settings screen that shows the current phone number masked, and opens the edit-phone or
 * edit-password screen when a row is tapped. Views are bound by id, the listeners are set in
 * onListener, and the phone text is refreshed each time the screen resumes.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

public class AccountSecurityActivity extends CommonTitleActivity {

    @BindView(R2.id.acount_phone_ll)
    LinearLayout accountPhoneLl;
    @BindView(R2.id.account_phone)
    TextView accountPhone;
    @BindView(R2.id.account_password_ll)
    LinearLayout accountPasswordLl;

    @Override
    protected int getLayoutId() {
        return com.taltalio.module_login.R.layout.activity_account_security;
    }

    /**
     * Left empty: the phone number is filled in onResume instead.
     */
    @Override
    protected void onInit() {

    }

    @Override
    protected void setupTitle() {
        setTitle("设置");
        // Shows the line under the title bar on this screen.
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onListener() {
        // OnPreventQuickClickListener guards against repeated quick taps, so one tap opens a
        // single edit screen.
        accountPhoneLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartEditPhone();
            }
        });
        accountPasswordLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartEditPassword();
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the masked number is read again after
        // returning from the edit-phone screen.
        accountPhone.setText(ZJYCommonUtils.phoneStar(UserManager.getInstance().getCurrentTelNum()));
    }
}
