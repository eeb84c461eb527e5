/*
 * Runs the third registration screen: it loads the user's attestation details into read-only rows,
 * lets the user bind or skip binding, then swaps the form for a success panel. onInit picks the
 * path from tag and usertype: tag 1 with usertype 2 or 3 goes straight to success, other tag 1
 * types fetch details by key, and other tags fetch details by type alone. The isbind flag is state
 * shared by the network callbacks and both button listeners. Once a callback or the shortcut sets
 * it, the buttons lead to the main screen instead of calling the server. The title's
 * customer-service button passes a call-permission check through EasyPermissions before it offers
 * to dial.
 */
package com.taltalio.module_main.page;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRGetAttestationInfo;
import com.taltalio.commonsdk.api.response.ETRGetAttestationcenterInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.RegisterFailesDialog;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Third registration step. tag 1 is the registration flow, where bind uses usertkey and skipping
 * is allowed. Any other tag is the school-attestation flow, where bind also uses usertkey. After a
 * successful bind or skip, the scroll form is swapped for the success panel.
 */
public class RegisterThrActivity extends CommonTitleActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * ButterKnife binds these from R2 ids and treats each one as required, so every id must exist
     * in activity_register_thr.
     */
    @BindView(R2.id.register_thr_zbbind)
    TextView registerThrZbbind;
    @BindView(R2.id.register_thr_zbonbind)
    TextView registerThrZbonbind;
    @BindView(R2.id.iv_register_thr_classname)
    TextView ivRegisterThrClassname;
    @BindView(R2.id.iv_register_thr_classname_len)
    View ivRegisterThrClassnameLen;
    @BindView(R2.id.iv_register_thr_classname_ll)
    LinearLayout ivRegisterThrClassnameLl;
    @BindView(R2.id.iv_register_thr_enterprisecode)
    TextView ivRegisterThrEnterprisecode;
    @BindView(R2.id.iv_register_thr_enterprisename)
    TextView ivRegisterThrEnterprisename;
    @BindView(R2.id.iv_register_thr_facultyname)
    TextView ivRegisterThrFacultyname;
    @BindView(R2.id.iv_register_thr_fullname)
    TextView ivRegisterThrFullname;
    @BindView(R2.id.iv_register_thr_jobnum)
    TextView ivRegisterThrJobnum;
    @BindView(R2.id.iv_register_thr_jobnum_text)
    TextView ivRegisterThrJobnumText;
    @BindView(R2.id.iv_register_thr_jointime)
    TextView ivRegisterThrJointime;
    @BindView(R2.id.iv_register_thr_jointime_text)
    TextView ivRegisterThrJointimeText;
    /**
     * Hidden on the no-request shortcut and on the special fetch-failure codes, and shown when
     * details are requested. A successful bind or skip leaves it as it was.
     */
    @BindView(R2.id.iv_register_two_daohang_two_ll)
    LinearLayout ivRegisterTwoDaohangTwoLl;
    @BindView(R2.id.iv_register_thr_zhucechonggong)
    TextView ivRegisterThrZhucechonggong;
    @BindView(R2.id.iv_register_thr_zhucechonggong_msg)
    TextView ivRegisterThrZhucechonggongMsg;
    @BindView(R2.id.iv_register_thr_zhucechonggong_msg_two)
    TextView ivRegisterThrZhucechonggongMsgTwo;
    /**
     * The success panel and the scroll form below are toggled as a pair: every path that shows one
     * hides the other.
     */
    @BindView(R2.id.iv_register_thr_ll_cg)
    LinearLayout ivRegisterThrLlCg;
    @BindView(R2.id.iv_register_thr_scroll)
    ScrollView ivRegisterThrScroll;
    @BindView(R2.id.iv_register_thr_usertype)
    TextView ivRegisterThrUsertype;
    @BindView(R2.id.iv_register_thr_usertype_len)
    View ivRegisterThrUsertypeLen;
    @BindView(R2.id.iv_register_thr_usertype_ll)
    LinearLayout ivRegisterThrUsertypeLl;
    @BindView(R2.id.iv_register_thr_zhiye)
    TextView ivRegisterThrZhiye;
    @BindView(R2.id.iv_register_thr_zhiye_len)
    View ivRegisterThrZhiyeLen;
    @BindView(R2.id.iv_register_thr_zhiye_ll)
    LinearLayout ivRegisterThrZhiyeLl;
    @BindView(R2.id.iv_register_thr_zhuanye)
    TextView ivRegisterThrZhuanye;
    @BindView(R2.id.iv_register_thr_zhuanye_len)
    View ivRegisterThrZhuanyeLen;
    @BindView(R2.id.iv_register_thr_zhuanye_ll)
    LinearLayout ivRegisterThrZhuanyeLl;
    /**
     * The injector fills usertkey, usertype and tag from intent extras.
     */
    String usertkey;
    /**
     * Sent to the server as a decimal string built with usertype+"", so 1 becomes "1". It stays 0
     * when the extra is missing.
     */
    int usertype;
    /**
     * Only the value 1 selects the registration flow. Any other value, including the default 0
     * when the extra is absent, selects attestation.
     */
    int tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_thr;
    }

    @Override
    protected void start() {
    }

    /**
     * Starts false. It is set true by a successful bind, platform bind or skip, by onInit's
     * usertype 2/3 shortcut, and by the three special fetch-failure codes. Nothing sets it back,
     * so once it is true the buttons stop sending requests.
     */
    boolean isbind=false;
    /**
     * The form is made visible and the success panel hidden first, so each branch only changes
     * what differs. Example: tag 1 with usertype 2 hides the form, shows the panel and marks the
     * screen bound with no request, while tag 1 with usertype 0 requests details by usertkey and
     * shows the skip button.
     */
    @Override
    protected void onInit() {
        ivRegisterThrScroll.setVisibility(View.VISIBLE);
        ivRegisterThrLlCg.setVisibility(View.GONE);
        if (tag==1){
            // Types 2 and 3 skip attestation here. The screen is shown as already finished, and
            // the bind button becomes the go-now action that opens the main screen.
            if (usertype==3||usertype==2){
                //不用跳转认证
                ivRegisterThrScroll.setVisibility(View.GONE);
                ivRegisterThrLlCg.setVisibility(View.VISIBLE);
                ivRegisterTwoDaohangTwoLl.setVisibility(View.GONE);
                registerThrZbbind.setText("现在就去");
                isbind=true;
            }else {
                // Rows are filled in only when this fetch succeeds. Binding later copies the
                // full-name text only if the fetch has filled it in.
                netgetAttestationInfoLoadWorkList(usertkey,usertype+"");
                ivRegisterTwoDaohangTwoLl.setVisibility(View.VISIBLE);
                ivRegisterThrZhucechonggongMsgTwo.setVisibility(View.VISIBLE);
                registerThrZbonbind.setVisibility(View.VISIBLE);
            }
        }else {
            // The attestation flow sends only the type. Its request body has no key set.
            netAttestationUserInfoLoadWorkList(usertype+"");
            ivRegisterTwoDaohangTwoLl.setVisibility(View.VISIBLE);
            ivRegisterThrZhucechonggongMsgTwo.setVisibility(View.VISIBLE);
            registerThrZbonbind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both listeners read isbind at click time, so they change behavior as soon as a callback
     * flips it, without being registered again.
     */
    @Override
    protected void onListener() {
        registerThrZbbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tag branches do the same thing here. Only the unbound case differs, by
                // which endpoint it uses.
                if (isbind){
                    if (tag==1){
                        actionStartMain();
                    }else {
                        actionStartMain();
                    }
                }else {
                    if (tag==1){
                        netbindingLoadWorkList();
                    }else {
                        netplatformBinding();
                    }
                }
            }
        });

        // Skip button. Once bound, tag 1 opens the main screen and finishes without posting the
        // center event, while other tags go through actionStartMain and do post it. Before
        // binding, both tags open the confirm dialog, but only tag 1's confirm sends a request.
        registerThrZbonbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isbind){
                    if (tag==1) {
                        StartManager.actionStartMain();
                        finish();
                    }else {
                        actionStartMain();
                    }
                }else {
                    if (tag==1){
                        showBindDialog();
                    }else {
                        showBindDialog();
                    }
                }
            }
        });
    }

    /**
     * Opens the main screen, then posts a PERSONAL_TIAOZHUAN_CENTER event on the default EventBus
     * for subscribers elsewhere, then finishes this activity so it leaves the back stack.
     */
    private void actionStartMain(){
        StartManager.actionStartMain();
        ETEvent event = new ETEvent(EventCodeConstant.PERSONAL_TIAOZHUAN_CENTER,"");
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Asks the user to confirm skipping the bind. On confirm, tag 1 calls notBinding; other tags
     * only dismiss the dialog, so isbind stays false and the form stays shown. The cancel callback
     * has no body.
     */
    private void showBindDialog() {
        new DialogHint().setMsg("确认暂不绑定后，系统会将视为您是平台用户，您可后续在个人信息重新认证身份，是否继续？？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {

                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        if (tag==1){
                            netnotBindingLoadWorkList();
                        }else{
                            dialog.dismiss();
                        }
                    }
                }).show(getSupportFragmentManager(),"删除历史弹框");
    }

    /**
     * One-button version of the skip prompt. Both of its callbacks have no body, so confirming
     * changes no state.
     */
    private void showBindsbDialog() {
        new DialogHint().setMsg("确认暂不绑定后，系统会将视为您是平台用户，您可后续在个人信息重新认证身份，是否继续？？")
                .setEnableOneButton(true).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {

            }

            @Override
            public void onConfirm(DialogHint dialog) {

            }
        }).show(getSupportFragmentManager(),"删除历史弹框");

    }

    /**
     * Failure dialog with a fixed bind-failed title and the caller's message. The platform bind's
     * onFail uses it, and so do the type-only fetch's special codes.
     */
    private void showonBindDialog(String msg) {
        new RegisterFailesDialog(RegisterThrActivity.this).setMsg(msg)
                .settitleMsg("绑定失败").show(getSupportFragmentManager(),"删除历史弹框");

    }

    /**
     * Failure dialog shown with its own default text. It is used when the key-based details fetch
     * returns one of the three special codes.
     */
    private void showcuowuBindDialog() {
        new RegisterFailesDialog(RegisterThrActivity.this).show(getSupportFragmentManager(),"删除历史弹框");

    }



    /**
     * Registration-flow bind: posts usertkey and the type string to binding. On success it hides
     * the form, updates the stored user, relabels both buttons and sets isbind. On failure or
     * error it only toasts, and isbind stays false so the user can tap again.
     */
    private void netbindingLoadWorkList() {
        ETRPLogin bean = new ETRPLogin();
        bean.key = usertkey;
        bean.userType = usertype+"";
        Api.subscribeResponse(ApiService.getApiUcenter().binding(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ivRegisterThrScroll.setVisibility(View.GONE);
                ivRegisterThrLlCg.setVisibility(View.VISIBLE);
                // The record is looked up by the locally stored current login id. If none matches,
                // the local update is skipped, but the screen has already switched to success.
                String currentLoginUserId = SPManager.getCurrentLoginUserId();
                User user = UserManager.getInstance().queryUser(currentLoginUserId);
                if (null != user) {
                    // User type 0 maps to identity "73" and type 1 to "72". Other types keep their
                    // stored identity but still take the displayed name when one is shown.
                    if (usertype==0){
                        user.setIdentityId("73");
                    }else if (usertype==1){
                        user.setIdentityId("72");
                    }
                    // trim() means text of only spaces counts as empty and keeps the stored name.
                    String fullName = ivRegisterThrFullname.getText().toString().trim();
                    if (!fullName.isEmpty()) {
                        user.setUserName(fullName);
                    }
                    UserManager.getInstance().updateUser(user);
                }
                // With isbind now set, the next bind tap goes through actionStartMain, and the
                // skip button leaves without a request.
                registerThrZbbind.setText("现在就去");
                registerThrZbonbind.setText("稍后再说");
                isbind=true;
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Same local update as netbindingLoadWorkList, but on the platform path. Only server-reported
     * failures show a dialog.
     */
    private void netplatformBinding() {
        ETRPLogin bean = new ETRPLogin();
        bean.key = usertkey;
        bean.userType = usertype+"";
        Api.subscribeResponse(ApiService.getApiUcenter().platformBinding(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Unlike the registration bind, this updates the stored user before the panel
                // swap. The end state is the same.
                String currentLoginUserId = SPManager.getCurrentLoginUserId();
                User user = UserManager.getInstance().queryUser(currentLoginUserId);
                if (null != user) {
                    if (usertype==0){
                        user.setIdentityId("73");
                    }else if (usertype==1){
                        user.setIdentityId("72");
                    }
                    String fullName = ivRegisterThrFullname.getText().toString().trim();
                    if (!fullName.isEmpty()) {
                        user.setUserName(fullName);
                    }
                    UserManager.getInstance().updateUser(user);
                }
                ivRegisterThrScroll.setVisibility(View.GONE);
                ivRegisterThrLlCg.setVisibility(View.VISIBLE);

                registerThrZbbind.setText("现在就去");
                registerThrZbonbind.setText("稍后再说");
                isbind=true;
            }

            @Override
            public void onFail(int code, String message) {
                showonBindDialog(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * A skip leaves the stored user's identity and name unchanged and just moves to the success
     * panel. Failures toast the message.
     */
    private void netnotBindingLoadWorkList() {
        // Sends the same key-and-type body as the bind calls, only to the notBinding endpoint.
        ETRPLogin bean = new ETRPLogin();
        bean.key = usertkey;
        bean.userType = usertype+"";
        Api.subscribeResponse(ApiService.getApiUcenter().notBinding(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ivRegisterThrScroll.setVisibility(View.GONE);
                ivRegisterThrLlCg.setVisibility(View.VISIBLE);
                registerThrZbbind.setText("现在就去");
                registerThrZbonbind.setText("稍后再说");
                isbind=true;
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * Fetches details by key and type and fills the read-only rows. data.userType picks the
     * layout. "0" uses student labels and shows the major and class rows. "1" uses staff labels,
     * hides the major and class rows and sets the position text. Any other value hides these
     * optional rows.
     */
    private void netgetAttestationInfoLoadWorkList(String key, String usertype) {
        ETRPLogin bean = new ETRPLogin();
        bean.key = key;
        bean.userType = usertype;
        Api.subscribeResponse(ApiService.getApiUcenter().getAttestationInfo(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<ETRGetAttestationInfo>() {
            @Override
            public void onSuccess(ETRGetAttestationInfo data) {
                if (data.userType.equals("0")){
                    ivRegisterThrUsertype.setText("学生");
                    ivRegisterThrZhuanyeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrJobnumText.setText("学号");
                    ivRegisterThrJointimeText.setText("入学年月");
                    ivRegisterThrZhuanye.setText(data.majorName);
                    ivRegisterThrClassnameLen.setVisibility(View.VISIBLE);
                    ivRegisterThrClassnameLl.setVisibility(View.VISIBLE);
                    ivRegisterThrClassname.setText(data.className);
                }else if (data.userType.equals("1")){
                    ivRegisterThrUsertype.setText("老师");
                    ivRegisterThrUsertypeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrUsertypeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhiyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrJobnumText.setText("职工编号");
                    ivRegisterThrJointimeText.setText("入值年月");
                    ivRegisterThrClassnameLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLl.setVisibility(View.GONE);
                    ivRegisterThrZhiye.setText(data.positions);
                }else {
                    ivRegisterThrUsertypeLl.setVisibility(View.GONE);
                    ivRegisterThrUsertypeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLl.setVisibility(View.GONE);
                }
                // These six common fields are set after every branch, including the unknown-type
                // one.
                ivRegisterThrEnterprisename.setText(data.enterpriseName);
                ivRegisterThrEnterprisecode.setText(data.enterpriseCode);
                ivRegisterThrJobnum.setText(data.jobNum);
                ivRegisterThrFacultyname.setText(data.facultyName);
                ivRegisterThrFullname.setText(data.fullName);
                ivRegisterThrJointime.setText(data.joinTime);
            }

            @Override
            public void onFail(int code, String message) {
                // Three specific codes are treated as a finished state: the form is hidden, the
                // bind button switches to opening the main screen, isbind is set and the default
                // failure dialog appears on top. Any other code only toasts, and the form and
                // isbind stay unchanged.
                if (code==302043||code==302044||code==302045){
                    ivRegisterThrScroll.setVisibility(View.GONE);
                    ivRegisterThrLlCg.setVisibility(View.VISIBLE);
                    ivRegisterTwoDaohangTwoLl.setVisibility(View.GONE);
                    registerThrZbbind.setText("现在就去");
                    isbind=true;
                    showcuowuBindDialog();
                }else {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Attestation-flow counterpart of the key-based fetch. The rows are filled the same way, but
     * the request carries only the type. The special codes show the bind-failed dialog with a
     * fixed message instead of the default dialog.
     */
    private void netAttestationUserInfoLoadWorkList(String usertype) {
        ETRPLogin bean = new ETRPLogin();
        bean.userType =usertype;
        Api.subscribeResponse(ApiService.getApiUcenter().attestationUserInfo(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<ETRGetAttestationcenterInfo>() {
            @Override
            public void onSuccess(ETRGetAttestationcenterInfo data) {
                if (data.userType.equals("0")){
                    ivRegisterThrUsertype.setText("学生");
                    ivRegisterThrZhuanyeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrJobnumText.setText("学号");
                    ivRegisterThrJointimeText.setText("入学年月");
                    ivRegisterThrZhuanye.setText(data.majorName);
                    ivRegisterThrClassnameLen.setVisibility(View.VISIBLE);
                    ivRegisterThrClassnameLl.setVisibility(View.VISIBLE);
                    ivRegisterThrClassname.setText(data.className);
                }else if (data.userType.equals("1")){
                    ivRegisterThrUsertype.setText("老师");
                    ivRegisterThrUsertypeLl.setVisibility(View.VISIBLE);
                    ivRegisterThrUsertypeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrZhiyeLen.setVisibility(View.VISIBLE);
                    ivRegisterThrJobnumText.setText("职工编号");
                    ivRegisterThrJointimeText.setText("入值年月");
                    ivRegisterThrClassnameLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLl.setVisibility(View.GONE);
                    ivRegisterThrZhiye.setText(data.positions);
                }else {
                    ivRegisterThrUsertypeLl.setVisibility(View.GONE);
                    ivRegisterThrUsertypeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhuanyeLl.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrZhiyeLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLen.setVisibility(View.GONE);
                    ivRegisterThrClassnameLl.setVisibility(View.GONE);
                }
                ivRegisterThrEnterprisename.setText(data.enterpriseName);
                ivRegisterThrEnterprisecode.setText(data.enterpriseCode);
                ivRegisterThrJobnum.setText(data.jobNum);
                ivRegisterThrFacultyname.setText(data.facultyName);
                ivRegisterThrFullname.setText(data.fullName);
                ivRegisterThrJointime.setText(data.joinTime);
            }

            @Override
            public void onFail(int code, String message) {
                if (code==302043||code==302044||code==302045){
                    ivRegisterThrScroll.setVisibility(View.GONE);
                    ivRegisterThrLlCg.setVisibility(View.VISIBLE);
                    ivRegisterTwoDaohangTwoLl.setVisibility(View.GONE);
                    registerThrZbbind.setText("现在就去");
                    isbind=true;
                    showonBindDialog("认证失败");
                }else {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * tag 1 titles the page for registration and wires the customer-service button. Other tags
     * title it for school attestation and turn the button off.
     */
    @Override
    protected void setupTitle() {
        if (tag==1){
            setTitle("注册");
            setTitleMoreButtonVisibility(true);
            // Applied after the helper call, so INVISIBLE is the state that stands: the view keeps
            // its space and listener but is not drawn.
            ivTitleMoreButton.setVisibility(View.INVISIBLE);
            ivTitleMoreButton.setText("客服");
            ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_headset, 0, 0, 0);
            ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    permissionsRequest();
                }
            });
        }else {
            setTitle("认证学校");
            setTitleMoreButtonVisibility(false);
        }
    }

    private final int PR_CALL_PHONE = 202;
    /**
     * Shows the call dialog at once when CALL_PHONE is already held. Otherwise it requests the
     * permission, and EasyPermissions runs this method again through the annotation once the grant
     * for this code arrives.
     */
    @AfterPermissionGranted(PR_CALL_PHONE)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取电话权限", PR_CALL_PHONE, perms);
        }
    }

    //权限允许后的调用
    private void permissionsRequestAfter() {
        // Confirm starts ACTION_CALL with a tel: URI. That dials directly, so it relies on the
        // CALL_PHONE check done before this dialog is shown.
        new DialogHint().setMsg("客服电话：010-12345678")
                .setConfirmTx("呼叫")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        Uri uri = Uri.parse("tel:" + "010-12345678");
                        Intent call = new Intent(Intent.ACTION_CALL);
                        call.setData(uri);
                        startActivity(call);
                    }
                }).show(getSupportFragmentManager(), "拨打电话");
    }

    /**
     * Left empty because the annotated permissionsRequest already runs on a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    //权限被拒绝====调用
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user has blocked the prompt for good, only the system settings screen can grant
        // it, so the settings dialog is offered. Otherwise the request is simply made again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("需要获取电话权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            permissionsRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls this activity's granted or
        // denied callback and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
