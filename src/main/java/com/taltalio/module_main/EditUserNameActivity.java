/*
 * Lets the user change the display name. The field is prefilled from the user manager. The save
 * button sends the field's content together with the current user id. On success, the name is
 * written into the local user record and the screen closes, so the profile screen shows the new
 * name when it resumes.
 */
package com.taltalio.module_main;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

/**
 * 编辑用户名称
 */
public class EditUserNameActivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.edit_username_count)
    TextView editUsernameCount;
    @BindView(R2.id.edit_username)
    EditText editUsername;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        editUsername.setText(UserManager.getInstance().getCurrentUserName());
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvTitleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The name is read at click time, so the value sent is whatever the field holds
                // when save is tapped.
                setUserNameNetwork(getFullName());
            }
        });

        // The watcher is built with 10, the field and the counter view. The override adds enabling
        // of the save button on top of the watcher's own behavior.
        editUsername.addTextChangedListener(new DGJTextWatcher(10, editUsername, editUsernameCount){
            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text enables the save button. The override only ever enables it, and
                // it always lets the parent watcher handle the change afterwards.
                if(s.toString().length()>0){
                    tvTitleSaveButton.setEnabled(true);
                }
                super.afterTextChanged(s);
            }
        });
    }

    private String getFullName(){
        return EditTextUtils.getEditTextContent(editUsername);
    }

    /**
     * 修改姓名
     */
    private void setUserNameNetwork(String fullName){
        ETRQCommonUser etrqCommonUser = new ETRQCommonUser();
        etrqCommonUser.fullName = fullName;
        etrqCommonUser.id = UserManager.getInstance().getCurrentUserId();

        // Unlike the avatar update, this call passes getLoadingDialog(), so a loading dialog is
        // tied to the request.
        Api.subscribeResponse(ApiService.getApiUcenter().updateUserName(HttpRequestUtils.body(etrqCommonUser)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("姓名修改成功");
                // The stored user changes only after a successful response. On failure or error,
                // the screen stays open and only the message is shown.
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                user.setUserName(fullName);
                UserManager.getInstance().updateUser(user);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable error, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    protected void start() {

    }
}
