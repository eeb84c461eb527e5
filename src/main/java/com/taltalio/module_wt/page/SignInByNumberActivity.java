/*
 * Signs in or out with a passcode, either digits in a PwdEditText that submits by itself once
 * full, or text in an EditText submitted through the title save button. signCodeType picks which
 * field is visible. The request is built like the gesture page's, and one response handler serves
 * both sign-in and sign-out. A success or a final failure shows a result dialog whose
 * acknowledgement finishes the activity; a wrong code with tries left toasts and clears both
 * fields.
 */
package com.taltalio.module_wt.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.PwdEditText;
import com.taltalio.commonsdk.dialog.SignInResultDialog;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.util.NetworkLoadSignManager;

/**
 * Description: 数字签到
 */
public class SignInByNumberActivity extends BaseActivity {

    /**
     * Passed to ImmersionBar's titleBar so the title area sits below the transparent status bar.
     */
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;

    @BindView(R2.id.sign_in_hint)
    TextView signInHint;

    @BindView(R2.id.sign_in_hint_two)
    TextView signInHintTwo;

    @BindView(R2.id.sign_in_code_vification)
    PwdEditText signInCodeVification;

    @BindView(R2.id.sign_in_char_vification)
    EditText signInCharVification;

    @BindView(R2.id.iv_title_back_button)
    ImageView backIv;

    /**
     * Filled by the ARouter injector from the intent.
     */
    ETSignInInfo etSignInInfo;

    /**
     * Not read anywhere in this class.
     */
    private boolean isFrist = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_sign_in_by_number;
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


        // Read without a null check, so the sign info must already be injected when onInit runs.
        // Type 1 shows only the digit box and hides the save button, since that box submits by
        // itself; any other type shows only the text field.
        if(etSignInInfo.signCodeType == 1){
            signInCharVification.setVisibility(View.GONE);
            signInHint.setText("请输入数字口令，手动完成签到哦");
            tvTitleSaveButton.setVisibility(View.GONE);
        }else{
            signInCodeVification.setVisibility(View.GONE);
            signInHint.setText("请输入文字口令，手动完成签到哦");
        }
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        signInCodeVification.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String signInCode) {
                // Submits only when the typed length equals the box count: a 4-box field sends on
                // the fourth digit, and deleting a digit and retyping it sends again.
                if (signInCode.length() == signInCodeVification.getTextLength()) {
                    NetworkLoadSignManager(signInCode);
                }
            }
        });

        tvTitleSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field text as typed, without trimming.
                NetworkLoadSignManager(signInCharVification.getText().toString());
            }
        });

        signInCharVification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input such as "  " trims to length 0 and does not enable the
                // button; this watcher only ever enables it and never disables it.
                if(s.toString().trim().length() > 0){
                    tvTitleSaveButton.setEnabled(true);
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the same request as the gesture page, with signType taken from signOutType when
     * signing out, and sends it to signOut or signIn with the one handler below.
     */
    private void NetworkLoadSignManager(String str) {
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.signId = etSignInInfo.signId;
        etrqIm.classId = etSignInInfo.classId;
        etrqIm.signDateId = etSignInInfo.id;
        if (etSignInInfo.isSignOut) {
            etrqIm.signType = etSignInInfo.signOutType + "";
        } else {
            etrqIm.signType = etSignInInfo.signType + "";
        }
        etrqIm.signCode = str;
        etrqIm.courseId = etSignInInfo.courseId;
        etrqIm.signOutType = etSignInInfo.signOutType + "";

        OnNetWorkResponse<ETSignInInfo> onNetWorkResponse = new OnNetWorkResponse<ETSignInInfo>() {
            @Override
            public void onSuccess(ETSignInInfo entity) {
                // 成功
                if ("1".equals(entity.signResult)) {
                    String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                    showDialog(context, SignInResultDialog.SignInResultType.SUCCEED);
                } else {
                    //  失败
                    // "失败原因"， 1签到时间未到，2手势绘制错误，3口令错误
                    if (entity.failReason == 3) {
                        // Both fields are cleared whichever one is visible; an empty residueNum
                        // clears them and lets the user retry, and "0" ends with the failure
                        // dialog instead.
                        if(EmptyUtils.isNullOrEmpty(entity.residueNum)){
                            //返回的剩余次数为空
                            ToastUtils.show("口令错误，请重新输入");
                            signInCodeVification.clearText();
                            signInCharVification.setText("");
                            return;
                        }else if("0".equals(entity.residueNum)){
                            //返回剩余次数为0 失败弹窗
                            String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                            showDialog(context, SignInResultDialog.SignInResultType.FAIL_CHAR);
                            return;
                        }else{
                            ToastUtils.show("口令错误，您还有" + entity.residueNum + "次机会");
                            signInCodeVification.clearText();
                            signInCharVification.setText("");
                        }

                    } else if (entity.failReason == 2) {
                        // failReason 2 also shows the text-passcode failure dialog, and 1 shows
                        // the time failure dialog; any other reason leaves the page unchanged.
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                        showDialog(context, SignInResultDialog.SignInResultType.FAIL_CHAR);
                    } else if (entity.failReason == 1) {
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                        showDialog(context, SignInResultDialog.SignInResultType.FAIL_TIME);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                // Request failures only toast the message; the typed code stays in place.
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        };
        if (etSignInInfo.isSignOut) {
            NetworkLoadSignManager.signOut(etrqIm, this, onNetWorkResponse);
        } else {
            NetworkLoadSignManager.signIn(etrqIm, this, onNetWorkResponse);
        }
    }

    private void showDialog(String context, SignInResultDialog.SignInResultType type) {
        // Cancelling is turned off and acknowledging calls finish, so each result dialog ends the
        // page.
        SignInResultDialog dialog = new SignInResultDialog(this, context, type, etSignInInfo.isSignOut);
        dialog.setCanCancel(false);
        dialog.setiKnowListener(new SignInResultDialog.IKnowListener() {
            @Override
            public void onIKnowListener() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "签到结果");
    }

}
