/*
 * Runs a pattern-lock screen for signing in or out. When a drawn pattern passes PatternHelper's
 * check, it becomes a digit string and is sent as a sign-in or sign-out request, chosen by the
 * injected signInInfo's isSignOut flag. Each response sets the locker's status and then shows a
 * toast or a result dialog. Acknowledging a dialog finishes the activity. signInInfo must be
 * injected before a pattern is completed, because every request field comes from it.
 */
package com.taltalio.module_wt.page;

import butterknife.BindView;

import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.patternlocker.DefaultLockerLinkedLineView;
import com.taltalio.commonsdk.cusView.patternlocker.DefaultStyleDecorator;
import com.taltalio.commonsdk.cusView.patternlocker.OnPatternChangeListener;
import com.taltalio.commonsdk.cusView.patternlocker.PatternHelper;
import com.taltalio.commonsdk.cusView.patternlocker.PatternLockerView;
import com.taltalio.commonsdk.cusView.patternlocker.TriangleLockerLinkedLineView;
import com.taltalio.commonsdk.dialog.SignInResultDialog;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.util.NetworkLoadSignManager;

import java.util.List;

/**
 * Description:手势签到页面
 */
public class SignInByGestureActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_pattern_locker)
    PatternLockerView ivPatternLocker;

    /**
     * Package-private so the ARouter injector can assign it; it is read through getSignInInfo.
     */
    ETSignInInfo signInInfo;
    private PatternHelper patternHelper;

    @Override
    protected void setupTitle() {
        setTitle("签到中");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_by_gesture;
    }

    @Override
    protected void onInit() {
        // The decorator is read from the existing line view before that view is replaced, so the
        // triangle line view keeps the same style.
        DefaultStyleDecorator styleDecorator = ((DefaultLockerLinkedLineView) ivPatternLocker.linkedLineView)
                .styleDecorator;
        ivPatternLocker.linkedLineView = new TriangleLockerLinkedLineView(styleDecorator);

        // Created once and reused for every pattern check in isPatternOk.
        patternHelper = new PatternHelper();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivPatternLocker.setOnPatternChangedListener(new OnPatternChangeListener() {

            @Override
            public void onStart(PatternLockerView lockerView) {
            }

            @Override
            public void onChange(PatternLockerView lockerView, List<Integer> hitIndexList) {
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                // 手势密码是否合法
                if (isPatternOk(hitIndexList)) {
                    // Each hit index is shifted by one and the results are joined; hits [0, 4, 8]
                    // give "159", and an index of 9 adds the two characters "10".
                    StringBuilder builder = new StringBuilder();
                    for (Integer integer : hitIndexList) {
                        builder.append(integer + 1);
                    }
                    loadSignIn(view, builder.toString());
                } else {
                    // A pattern that fails the local check gets status 1, the same status the
                    // server failures use, and no request is sent.
                    view.updateStatus(1);
                }
            }

            @Override
            public void onClear(PatternLockerView lockerView) {

            }
        });
    }

    /**
     * validateForChecking updates the helper's isOk flag, so it has to run before isOk is read.
     */
    private boolean isPatternOk(List<Integer> patternList) {
        patternHelper.validateForChecking(patternList);
        return patternHelper.isOk;
    }

    /**
     * Builds text in the form date(weekday)beginTime for the success dialog; the activity ends
     * only when that dialog is acknowledged.
     */
    private void finishIfNeeded(ETSignInInfo entity) {
        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signBeginTime;
        showDialog(context, SignInResultDialog.SignInResultType.SUCCEED);
    }

    private void loadSignIn(final PatternLockerView view, String pattern) {
        // signType carries signOutType when signing out and signType otherwise, while signOutType
        // is sent in both cases; numeric fields become strings through + "".
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.signId = getSignInInfo().signId;
        etrqIm.classId = getSignInInfo().classId;
        etrqIm.signDateId = getSignInInfo().id;
        if (getSignInInfo().isSignOut) {
            etrqIm.signType = getSignInInfo().signOutType + "";
        } else {
            etrqIm.signType = getSignInInfo().signType + "";
        }
        etrqIm.signCode = pattern;
        etrqIm.courseId = getSignInInfo().courseId;
        etrqIm.signOutType = getSignInInfo().signOutType + "";

        OnNetWorkResponse<ETSignInInfo> onSignInResponse = new OnNetWorkResponse<ETSignInInfo>() {
            @Override
            public void onSuccess(ETSignInInfo entity) {

                // A signResult other than "1" or "2" leaves the locker status unchanged and shows
                // nothing.
                if ("1".equals(entity.signResult)) {
                    // 签到成功
                    view.updateStatus(2);
                    finishIfNeeded(entity);
                } else if ("2".equals(entity.signResult)) {

                    //  签到失败
                    view.updateStatus(1);
                    // "失败原因"， 1签到时间未到，2手势绘制错误，3口令错误
                    if(EmptyUtils.isNullOrEmpty(entity.residueNum)){
                        //返回的剩余次数为空
                        ToastUtils.show("手势绘制错误，请重新绘制");
                        return;
                    }else if("0".equals(entity.residueNum)){
                       //返回剩余次数为0 失败弹窗
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                        showDialog(context, SignInResultDialog.SignInResultType.FAIL_GESTURE);
                        return;
                    }

                    // failReason 3 only toasts the remaining count and leaves the page open;
                    // reasons 2 and 1 pick a dialog type, and any other reason shows nothing
                    // beyond status 1.
                    SignInResultDialog.SignInResultType failType = null;
                    if (entity.failReason == 3) {
                        ToastUtils.show("手势绘制错误，您还有" + entity.residueNum + "次机会");
                    } else if (entity.failReason == 2) {
                        failType = SignInResultDialog.SignInResultType.FAIL_GESTURE;
                    } else if (entity.failReason == 1) {
                        failType = SignInResultDialog.SignInResultType.FAIL_TIME;
                    }
                    if (failType != null) {
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signTime;
                        showDialog(EmptyUtils.ifNullOrEmpty(context), failType);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                // Request failures and errors both reset the locker to status 1 and toast the
                // message they are given.
                view.updateStatus(1);
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                view.updateStatus(1);
                ToastUtils.show(msg);
            }
        };

        // Mirrors the sign-in handler but reads signOutResult, and uses signOutDate where the
        // sign-in handler uses signTime in the dialog text.
        OnNetWorkResponse<ETSignInInfo> onSignOutResponse = new OnNetWorkResponse<ETSignInInfo>() {
            @Override
            public void onSuccess(ETSignInInfo entity) {

                if ("1".equals(entity.signOutResult)) {
                    // 签退成功
                    view.updateStatus(2);
                    finishIfNeeded(entity);
                } else if ("2".equals(entity.signOutResult)) {

                    //  签退失败
                    view.updateStatus(1);
                    // "失败原因"， 1签到时间未到，2手势绘制错误，3口令错误
                    if(EmptyUtils.isNullOrEmpty(entity.residueNum)){
                        //返回的剩余次数为空
                        ToastUtils.show("手势绘制错误，请重新绘制");
                        return;
                    }else if("0".equals(entity.residueNum)){
                        //返回剩余次数为0 失败弹窗
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signOutDate;
                        showDialog(EmptyUtils.ifNullOrEmpty(context), SignInResultDialog.SignInResultType.FAIL_GESTURE);
                        return;
                    }

                    SignInResultDialog.SignInResultType failType = null;
                    if (entity.failReason == 3) {
                        ToastUtils.show("手势绘制错误，您还有" + entity.residueNum + "次机会");
                    } else if (entity.failReason == 2) {
                        failType = SignInResultDialog.SignInResultType.FAIL_GESTURE;
                    } else if (entity.failReason == 1) {
                        failType = SignInResultDialog.SignInResultType.FAIL_TIME;
                    }
                    if (failType != null) {
                        String context = entity.signDate + "(" + entity.weekDay + ")" + entity.signOutDate;
                        showDialog(EmptyUtils.ifNullOrEmpty(context), failType);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                view.updateStatus(1);
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                view.updateStatus(1);
                ToastUtils.show(msg);
            }
        };
        // Only one of the two handlers is used per request, and it is chosen by the same isSignOut
        // flag that picked signType.
        if (getSignInInfo().isSignOut) {
            NetworkLoadSignManager.signOut(etrqIm, this, onSignOutResponse);
        } else {
            NetworkLoadSignManager.signIn(etrqIm, this, onSignInResponse);
        }
    }

    private void showDialog(String context, SignInResultDialog.SignInResultType type) {
        // Passing isSignOut lets the dialog tell the two modes apart.
        SignInResultDialog dialog = new SignInResultDialog(this, context, type, getSignInInfo().isSignOut);
        // Cancelling is turned off, and the acknowledge listener calls finish, so the user leaves
        // the page through the dialog's acknowledgement.
        dialog.setCanCancel(false);
        dialog.setiKnowListener(new SignInResultDialog.IKnowListener() {
            @Override
            public void onIKnowListener() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "签到结果");
    }

    public ETSignInInfo getSignInInfo() {
        return signInInfo;
    }
}
