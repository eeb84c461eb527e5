/*
 * Screen for writing either a new comment or a reply to an existing one, chosen by whether replyId
 * is empty. It uses commentId, replyId, replyName and currentIdInfo, which the routing injector
 * fills from the intent. There are two inputs: a compact one with its own send button, and an
 * expanded one that the unfold icon reveals, sent from the title-bar button. Sending builds an
 * ETRQCommonCourse body and posts it to the training API. On success the screen closes; the reply
 * path also posts a RefreshCommonEv so other screens can reload.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcherTwo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.event.RefreshCommonEv;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>评论</p>
 */
public class PxCommentInputActivity extends BaseActivity implements OnIdListener {
    /**
     * Send control for the compact input; the title-bar send button serves the expanded input
     * instead.
     */
    @BindView(R2.id.discuss_comment_send)
    TextView discussCommentSend;
    @BindView(R2.id.discuss_comment_content)
    EditText discussCommentContent;//评论输入框
    @BindView(R2.id.discuss_comment_content_two)
    EditText discussCommentContentTwo;//评论展开输入框
    @BindView(R2.id.iv_discuss_input_top)
    View ivDiscussInputTop;
    @BindView(R2.id.iv_discuss_input_main)
    View ivDiscussInputMain;
    @BindView(R2.id.iv_discuss_input_one)
    View ivDiscussInputOne;
    @BindView(R2.id.iv_discuss_input_two)
    View ivDiscussInputTwo;

    @BindView(R2.id.iv_title_back_button)
    View backButton;//返回
    @BindView(R2.id.discuss_comment_input_unfold)
    ImageView discussCommentInputUnfold;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;//发送
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    /**
     * An empty default counts as "no value" for EmptyUtils checks, so the comment and reply
     * branches depend on these staying empty unless the intent supplies them.
     */
    String commentId = "";
    String replyId = "";
    String replyName;//回复的用户昵称
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input_px;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // The keyboard opens on the compact input right away, so the user can type without tapping
        // first.
        KeyboardUtils.showSoftInput(discussCommentContent);//软键盘
        discussCommentContent.setFocusable(true); // 允许获得焦点
        SoftKeyBoardListener.setListener(this, null);
        // Example: replyName "abc" sets both hints to "回复abc:". A null or empty name leaves the
        // layout's hints unchanged.
        if (!EmptyUtils.isNullOrEmpty(replyName)) {
            discussCommentContentTwo.setHint("回复" + replyName + ":");
            discussCommentContent.setHint("回复" + replyName + ":");
        }
        // Only the reply case changes the title; a new comment keeps the title from the layout.
        if (!EmptyUtils.isNullOrEmpty(replyId)) {//回复的评论标题
            ivTitle.setText("发表回复");
        }
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onListener() {
        // Both inputs get the same DGJTextWatcherTwo setup with 200, so either path applies the
        // same input rules before sending.
        discussCommentContentTwo.addTextChangedListener(new DGJTextWatcherTwo(200, discussCommentContentTwo, true));
        discussCommentContent.addTextChangedListener(new DGJTextWatcherTwo(200, discussCommentContent, true));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title-bar button sends the expanded input's text, and the replyId check picks the
        // comment or reply request.
        tvTitleSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtils.isNullOrEmpty(replyId)) {//评论
                    networkLoIssue(discussCommentContentTwo.getText().toString());
                } else {//回复
                    networkLoReply(discussCommentContentTwo.getText().toString());
                }
            }
        });

        // Only this button uses OnPreventQuickClickListener; the title-bar send button has a plain
        // listener.
        discussCommentSend.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (EmptyUtils.isNullOrEmpty(replyId)) {//评论
                    networkLoIssue(discussCommentContent.getText().toString());
                } else {//回复
                    networkLoReply(discussCommentContent.getText().toString());
                }
            }
        });
        // Tapping the area above the input dismisses the screen. The keyboard is hidden first, and
        // the backdrop is made transparent before finish().
        ivDiscussInputTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isShow()) {//true 软键盘是展开  false 软键盘是隐藏的
                    KeyboardUtils.hideSoftInput(discussCommentContent);//软键盘
                }
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                finish();
            }
        });
        // Switches from the compact panel to the expanded one. The compact text is copied across
        // once at this moment, so later edits in the expanded box are not copied back.
        discussCommentInputUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDiscussInputOne.setVisibility(View.GONE);//展开输入框
                ivDiscussInputTwo.setVisibility(View.VISIBLE);
                discussCommentContentTwo.setText(discussCommentContent.getText().toString());
                discussCommentContent.setFocusable(true); // 允许获得焦点
                // The white background covers the screen while the expanded panel is shown; close
                // paths set it back to transparent.
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
        });
        // Enables and selects the title-bar send button once the expanded input holds any text.
        // Nothing here disables it again when the text is cleared.
        discussCommentContentTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtils.isNullOrEmpty(s.toString())) {
                    tvTitleSaveButton.setSelected(true);
                    tvTitleSaveButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * 请求数据--发表评论
     */
    private void networkLoIssue(String commentContent) {
        // Requires currentIdInfo to be non-null, because classId is read from it directly.
        // commentId is whatever the intent supplied, or the empty default.
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.classId = getCurrentIdInfo().classId;
        param.commentContent = commentContent;
        param.commentId = commentId;
        param.userId= UserManager.getInstance().getCurrentUserId();
        // On success, focus is removed from both inputs before the keyboard is hidden, so it is
        // not reopened while the screen closes. Failures and errors only show the message and keep
        // the screen open, so the user can send again.
        Api.subscribeResponse(ApiService.getApiTraining().addCommentDetail(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object responseData) {
                ToastUtils.show("评论成功");
                discussCommentContentTwo.setFocusable(false); // 不允许获得焦点
                discussCommentContentTwo.setFocusableInTouchMode(false);
                discussCommentContent.setFocusable(false); // 不允许获得焦点
                discussCommentContent.setFocusableInTouchMode(false);
                if (SoftKeyBoardListener.isShow()) {//true 软键盘是展开  false 软键盘是隐藏的
                    KeyboardUtils.hideSoftInput(discussCommentContent);//软键盘
                }
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                finish();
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
     * 请求数据--发表回复
     */
    private void networkLoReply(String commentContent) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.classId = getCurrentIdInfo().classId;
        param.commentContent = commentContent;
        param.commentId = commentId;
        param.userId= UserManager.getInstance().getCurrentUserId();
        // A reply differs from a new comment by sending commentType "2" and the replyId of the
        // target.
        param.commentType="2";
        param.replyId = replyId;
        Api.subscribeResponse(ApiService.getApiTraining().replyCommentDetail(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object responseData) {
                ToastUtils.show("评论成功");
                if (SoftKeyBoardListener.isShow()) {//true 软键盘是展开  false 软键盘是隐藏的
                    KeyboardUtils.hideSoftInput(discussCommentContent);//软键盘
                }
                finish();
                // finish() only schedules the close, so this event is still posted. Subscribers
                // get it only after a successful reply, not after a new comment.
                EventBus.getDefault().post(new RefreshCommonEv());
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
     * The backdrop is made transparent only when the keyboard is already hidden, then normal back
     * handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!SoftKeyBoardListener.isShow()) {//true 软键盘是展开  false 软键盘是隐藏的
            ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard if it is still shown while the screen is destroyed, so it does not
        // stay open over the previous screen.
        if (SoftKeyBoardListener.isShow()) {//true 软键盘是展开  false 软键盘是隐藏的
            KeyboardUtils.hideSoftInput(discussCommentContent);//软键盘
        }
        super.onDestroy();
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Provides the injected id info both request builders read classId from. It is null if the
     * intent carried no "current_id_info" extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
