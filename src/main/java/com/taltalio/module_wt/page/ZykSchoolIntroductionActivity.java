/*
 * Shows one school's name, logo, introduction and addresses from the ETZykSchool it was routed
 * with, and offers its phone numbers for dialing. onInit fills the views straight from schoolInfo,
 * which must already be set when it runs. No network request is made, so start is empty. The phone
 * button appears only when the school has phone entries, and it opens a dialog whose chosen number
 * goes to the dialer.
 */
package com.taltalio.module_wt.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.dialog.ZykSchoolPhoneDialog;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 精品一课院校介绍：校名、校徽、简介、地址，招生电话可拨打
 */
public class ZykSchoolIntroductionActivity extends CommonTitleActivity {

    @Autowired(name = "zyk_school_info")
    ETZykSchool schoolInfo;

    @Override
    protected void setupTitle() {
        setTitle("院校介绍");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_school_introduction;
    }

    @Override
    protected void onInit() {
        ((TextView) findViewById(R.id.iv_school_name)).setText(EmptyUtils.ifNullOrEmpty(schoolInfo.organization));
        ((TextView) findViewById(R.id.iv_school_introduction)).setText(EmptyUtils.ifNullOrEmpty(schoolInfo.simpleDesc));
        ImageManager.getInstance().displayImageZykByM(this, DGJUrlUtils.parseImageUrl(schoolInfo.logo), (ImageView) findViewById(R.id.iv_school_icon));
        StringBuilder address = new StringBuilder();
        if (schoolInfo.organizationAddressDTOS != null) {
            for (ETZykSchool.SchoolAddressInfo info : schoolInfo.organizationAddressDTOS) {
                // Addresses are joined one per line, with the separator written before every entry
                // except the first. Entries A and B give "A\nB" with no trailing break, and a null
                // list gives empty text.
                address.append(address.length() > 0 ? "\n" : "").append(EmptyUtils.ifNullOrEmpty(info.address));
            }
        }
        ((TextView) findViewById(R.id.iv_school_address)).setText(address.toString());
        boolean hasTel = schoolInfo.organizationTelDTOS != null && !schoolInfo.organizationTelDTOS.isEmpty();
        // GONE, unlike INVISIBLE, also removes the button's space. The listener set in onListener
        // cannot fire while the button is hidden.
        findViewById(R.id.iv_school_phone_button).setVisibility(hasTel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onListener() {
        findViewById(R.id.iv_school_phone_button).setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new ZykSchoolPhoneDialog()
                        .setData(schoolInfo.organizationTelDTOS)
                        .setOnClickPhoneListener(new ZykSchoolPhoneDialog.OnClickPhoneListener() {
                            @Override
                            public void onClickPhone(ZykSchoolPhoneDialog d, String tel) {
                                d.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                            }
                        })
                        .show(getSupportFragmentManager(), "招生电话弹框");
            }
        });
    }

    @Override
    protected void start() {
    }
}
