/*
 * Runs a two-step change of the user's real-name identity. In the first step the user proves
 * ownership of the phone number passed in by entering an SMS code. In the second step they type a
 * new name and ID number, which are sent to the user-center API. The boolean tag selects the step:
 * the submit click handler and onTextChanged both branch on it, and only the verification success
 * callback sets it true while swapping the visible LinearLayout. The code button starts a
 * one-second Rx countdown that locks and relabels it, and sends the code request alongside.
 */
package com.taltalio.module_main.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.RegexUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ReviseIdcardActivity extends CommonTitleActivity implements TextWatcher{

    @BindView(R2.id.iv_verification_code_button)
    TextView ivVerificationCodeButton;
    @BindView(R2.id.iv_revise_idcard_tj)
    TextView ivReviseIdcardTj;
    @BindView(R2.id.iv_revise_idcard_name)
    TextView ivReviseIdcardName;
    @BindView(R2.id.iv_revise_idcard_idcard)
    TextView ivReviseIdcardIdcard;
    @BindView(R2.id.iv_revise_idcard_edit_yzm)
    EditText ivReviseIdcardEditYzm;
    @BindView(R2.id.iv_revise_idcard_edit_iphone)
    TextView ivReviseIdcardEditIphone;
    @BindView(R2.id.iv_revise_idcard_edit_msg)
    TextView ivReviseIdcardEditMsg;
    @BindView(R2.id.iv_revise_idcard_edit_ll_one)
    LinearLayout ivReviseIdcardEditLlOne;
    @BindView(R2.id.iv_revise_idcard_edit_name)
    EditText ivReviseIdcardEditName;
    @BindView(R2.id.iv_revise_idcard_edit_sfz)
    EditText ivReviseIdcardEditSfz;
    @BindView(R2.id.iv_revise_idcard_edit_ll_two)
    LinearLayout ivReviseIdcardEditLlTwo;

    /**
     * The name, idcard and iphone fields are filled from intent extras by the autowired injector
     * and shown by initData. The step-two click handler later overwrites name and idcard with user
     * input, and networkqueryIdCarde reads them from these fields.
     */
    @Autowired(name = "centent_edit_name")
    String name;
    @Autowired(name = "centent_idcard_name")
    String idcard;
    @Autowired(name = "centent_iphone_name")
    String iphone;
    /**
     * Created in onListener, so it must exist before verificationCodeStartCountDown subscribes it;
     * RxJava rejects a null observer. Only the code button's click listener, which is also set in
     * onListener, starts that countdown.
     */
    private Observer<Long> verificationCodeObserver;
    /**
     * Seconds shown on the code button; intervalRange emits countDownTime + 1 ticks (0 to 60), so
     * the label counts from 60 down to 0.
     */
    private long countDownTime = 60;
    // true once the phone verification code has been accepted
    boolean tag = false;

    @Override
    protected void setupTitle() {
        setTitle("\u5b9e\u540d\u4fee\u6539");
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revise_idcard;
    }

    /**
     * Starts on step one, with the first layout visible, the second hidden and tag false, whatever
     * the injected values are.
     */
    @Override
    protected void onInit() {
        initData();
        ivReviseIdcardEditLlOne.setVisibility(View.VISIBLE);
        ivReviseIdcardEditLlTwo.setVisibility(View.GONE);
        tag = false ;
    }

    private void initData() {
        ivReviseIdcardName.setText(name);
        ivReviseIdcardIdcard.setText(idcard);
        ivReviseIdcardEditIphone.setText(iphone);
    }

    @Override
    protected void onListener() {
        // All three inputs share this activity as TextWatcher, so a change in any of them
        // re-evaluates the submit button background in onTextChanged.
        ivReviseIdcardEditYzm.addTextChangedListener(this);
        ivReviseIdcardEditName.addTextChangedListener(this);
        ivReviseIdcardEditSfz.addTextChangedListener(this);

        ivReviseIdcardTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step one: the phone checked is the injected iphone, which is only displayed in a
                // TextView, and the typed code must be non-blank after trimming before it is
                // verified with the server.
                if (!tag){
                    if (!RegexUtils.isMobileSimple(iphone)){
                        ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                        return;
                    }
                    String iphones = iphone;
                    if (!EmptyUtils.isNotNullAndEmpty(ivReviseIdcardEditYzm.getText().toString().trim())){
                        ToastUtils.show("\u8f93\u5165\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
                        return;
                    }
                    String yzmCode = ivReviseIdcardEditYzm.getText().toString().trim();

                    networkVerificationTelNumCode(iphones,yzmCode);
                }else {
                    if (!EmptyUtils.isNotNullAndEmpty(ivReviseIdcardEditName.getText().toString().trim())){
                        ToastUtils.show("\u8f93\u5165\u59d3\u540d\u4e0d\u6b63\u786e");
                        return;
                    }
                    // name is assigned before the ID check, so a rejected ID number still leaves
                    // the new name in the field. networkqueryIdCarde takes both values from the
                    // fields, so both must be set before the call.
                    name = ivReviseIdcardEditName.getText().toString().trim();
                    if (RegexUtils.isIDCard15(ivReviseIdcardEditSfz.getText().toString().trim()) || RegexUtils.isIDCard18(ivReviseIdcardEditSfz.getText().toString().trim())){

                        idcard = ivReviseIdcardEditSfz.getText().toString().trim();

                        networkqueryIdCarde();
                    }else {
                        ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
                        return;
                    }
                }
            }
        });

        ivVerificationCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number must pass RegexUtils.isMobileSimple before a countdown or send
                // happens; otherwise only a toast is shown.
                if (sendVerificationCodeVerification(iphone)) {
                    sendVerificationCodeLogic(iphone);
                }
            }
        });

        // onNext receives the tick index, so tick 0 shows 60 and tick 60 shows 0 in front of the
        // fixed suffix. Completion and error both hand the button back through
        // onCountDownComplete.
        verificationCodeObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                setCountDownViewTxt((countDownTime - aLong) + "\u79d2\u540e\u91cd\u65b0\u53d1\u9001");
            }

            @Override
            public void onError(Throwable e) {
                onCountDownComplete();
            }

            @Override
            public void onComplete() {
                onCountDownComplete();
            }
        };
    }

    /**
     * Re-enables the code button and restores its idle label once the countdown ends.
     */
    private void onCountDownComplete() {
        ivVerificationCodeButton.setClickable(true);
        setCountDownViewTxt("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    }

    /**
     * The countdown starts before the request is sent and runs its full length whatever the send
     * result is, because the response callbacks never touch it.
     */
    private void sendVerificationCodeLogic(String phoneNum) {
        verificationCodeStartCountDown();
        networkSendVerificationCode(phoneNum);
    }

    private void verificationCodeStartCountDown() {
        ivVerificationCodeButton.setClickable(false);
        // Arguments are start 0, count countDownTime + 1, initial delay 0 and period 1 second, so
        // the first label appears at once. Ticks are observed on the main thread because they
        // update a view. AutoDispose drops the subscription at ON_DESTROY, which calls neither
        // onComplete nor onError.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verificationCodeObserver);
    }

    private void setCountDownViewTxt(String content) {
        ivVerificationCodeButton.setText(content);
    }


    /**
     * Returns false after a toast when the number fails RegexUtils.isMobileSimple, and true
     * otherwise.
     */
    private boolean sendVerificationCodeVerification(String phoneNum) {
        if (!RegexUtils.isMobileSimple(phoneNum)) {
            ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        }
        return true;
    }

    @Override
    protected void start() {

    }

    private void networkSendVerificationCode(String phoneNum) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = phoneNum;
        // The same type value 6 is sent again when the code is checked in
        // networkVerificationTelNumCode.
        request.type = 6;
        Api.subscribeResponse(ApiService.getApiUcenter().sendTelNum(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        // Failures and errors both show the server-supplied message.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Submits the name and idcard fields; on success it shows a toast and then calls
     * StartManager.actionStartLogin.
     */
    private void networkqueryIdCarde() {
        ETRQCommonUser request = new ETRQCommonUser();
        request.userName = name;
        request.idCard = idcard;
        request.userRealAuthStatus = 0;
        Api.subscribeResponse(ApiService.getApiUcenter().updateInfoUserName(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("\u8eab\u4efd\u8bc1\u4fee\u6539\u6210\u529f");

                        StartManager.actionStartLogin();
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    private void networkVerificationTelNumCode(String phoneNum,String code) {
        ETRQCommonUser request = new ETRQCommonUser();
        request.telNum = phoneNum;
        request.type = 6 ;
        request.validNum = code;
        // Checks the typed code against the same phone number and type the code was sent with.
        Api.subscribeResponse(ApiService.getApiUcenter().verificationTelNum(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                        // Success switches to step two. The submit button background is not
                        // recomputed until the next text change in one of the watched inputs.
                        ivReviseIdcardEditLlOne.setVisibility(View.GONE);
                        ivReviseIdcardEditLlTwo.setVisibility(View.VISIBLE);
                        tag = true;
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only the submit button background changes here, to the f3cf33 drawable when the current
     * step's required inputs are non-blank and to the e0e0e0 drawable otherwise. The click handler
     * still checks the inputs on its own.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (tag){
            if (EmptyUtils.isNotNullAndEmpty(ivReviseIdcardEditName.getText().toString().trim()) && EmptyUtils.isNotNullAndEmpty(ivReviseIdcardEditSfz.getText().toString().trim())){
                ivReviseIdcardTj.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
            }else {
                ivReviseIdcardTj.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
            }
        }else{
            if (EmptyUtils.isNotNullAndEmpty(ivReviseIdcardEditYzm.getText().toString().trim())){
                ivReviseIdcardTj.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
            }else {
                ivReviseIdcardTj.setBackgroundResource(R.drawable.ic_button_radius_25_solid_e0e0e0);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
