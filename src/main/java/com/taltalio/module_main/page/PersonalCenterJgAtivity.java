/*
 * Edit screen for one text value. onInit prefills the EditText from JG, which the sibling
 * autowired injector reads from the intent extras. The title back button validates the trimmed
 * text, posts it as the jg field of a new bean under PERSONAL_CENTER_JG on the default EventBus,
 * and finishes.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterJgAtivity extends CommonTitleActivity {

    String JG;

    @BindView(5195)
    EditText ivSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_jg_ativity;
    }

    @Override
    protected void setupTitle() {
        setTitle("籍贯");
        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input only shows a toast and keeps the screen open;
                // nothing is posted.
                if (EmptyUtils.isNullOrEmpty(ivSearch.getText().toString().trim())){
                    ToastUtils.show("请填写籍贯");
                }else {
                    ETRGetStudentInfo.EnterpriseInfoBean enterpriseInfoBean = new ETRGetStudentInfo.EnterpriseInfoBean();
                    enterpriseInfoBean.jg = ivSearch.getText().toString().trim();
                    ETEvent event = new ETEvent<>(EventCodeConstant.PERSONAL_CENTER_JG, enterpriseInfoBean);
                    EventBus.getDefault().post(event);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onInit() {
        // The EmptyUtils check runs before equals. The string "未设置" is not copied into the field,
        // which then stays empty.
        if (!EmptyUtils.isNullOrEmpty(JG) && !JG.equals("未设置") ){
            ivSearch.setText(JG);
        }
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {

    }
}
