/*
 * Lets the user compose a comment on an activity discussion, or a reply to a comment, and post it.
 * The user types in a compact box with a send button, or taps unfold to get an expanded box posted
 * by the title save button. The injected isReply flag decides whether either button calls
 * networkLoIssue or networkLoReply. Both build an ETRQIm body from the injected ids and send it
 * through Api.subscribeResponse with a loading dialog. On success each shows a toast, hides the
 * keyboard and finishes. Only the reply path also posts RefreshCommonEv.
 */
package com.taltalio.module_wt.page;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcherTwo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshCommonEv;

import org.greenrobot.eventbus.EventBus;

public class WtActivityCommentInputActivity extends BaseActivity implements OnIdListener {

    /**
     * Filled from the "current_id_info" extra. networkLoReply reads activityId, courseId, classId
     * and type from it through getCurrentIdInfo, so reply mode needs it non-null.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;


    /**
     * Keeps "" when not passed. In comment mode it is sent as activityDiscussId; in reply mode it
     * is sent as activityDiscussCommemtId.
     */
    @Autowired(name = "px_comment_id")
    String commentId = "";
    /**
     * Keeps "" when not passed, and is only sent in reply mode.
     */
    @Autowired(name = "px_reply_id")
    String replyId = "";
    @BindView(R2.id.discuss_comment_send)
    TextView discussCommentSend;
    @BindView(R2.id.discuss_comment_content)
    EditText discussCommentContent;
    @BindView(R2.id.discuss_comment_content_two)
    EditText discussCommentContentTwo;
    @BindView(R2.id.iv_discuss_input_top)
    View ivDiscussInputTop;
    @BindView(R2.id.iv_discuss_input_main)
    View ivDiscussInputMain;
    @BindView(R2.id.iv_discuss_input_one)
    View ivDiscussInputOne;
    @BindView(R2.id.iv_discuss_input_two)
    View ivDiscussInputTwo;
    @BindView(R2.id.iv_title_back_button)
    View backButton;
    @BindView(R2.id.discuss_comment_input_unfold)
    ImageView discussCommentInputUnfold;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    /**
     * False unless the extra is passed. It picks the title text and which network call both
     * buttons make.
     */
    @Autowired(name = "wt_is_reply")
    boolean isReply;

    /**
     * Null unless passed. In that case onInit leaves both input hints as the layout defines them.
     */
    @Autowired(name = "wt_reply_name")
    String replyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input_activity_wt;
    }

    @Override
    protected void onInit() {
        // Dark status bar and navigation icons over a transparent status bar with a white
        // navigation bar, to suit the light input panel.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Gives the compact box focus as soon as the screen opens, so typing can start right away.
        discussCommentContent.setFocusable(true);
        discussCommentContent.setFocusableInTouchMode(true);
        discussCommentContent.requestFocus();

        // Registered before any handler below calls SoftKeyBoardListener.isShow(), which those
        // handlers use to choose between hiding the keyboard and closing.
        SoftKeyBoardListener.setListener(this, null);
        // Reply mode shows "发表回复" as the title; comment mode shows "发表评论".
        if (isReply) {
            ivTitle.setText("发表回复");
        } else {
            ivTitle.setText("发表评论");
        }
        // With replyName "X", both boxes get the hint "回复X:". With a null or empty name the hints
        // are left alone.
        if (!EmptyUtils.isNullOrEmpty(replyName)) {
            discussCommentContent.setHint("回复" + replyName + ":");
            discussCommentContentTwo.setHint("回复" + replyName + ":");
        }
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(v -> finish());
        // The save button posts the expanded box's text. Its enabled state is kept by that box's
        // afterTextChanged override below. Unlike the send button, this listener has no
        // quick-click guard.
        tvTitleSaveButton.setOnClickListener(v -> {
            if (!isReply) {
                networkLoIssue(discussCommentContentTwo.getText().toString());
            } else {
                networkLoReply(discussCommentContentTwo.getText().toString());
            }
        });
        // OnPreventQuickClickListener calls onNoDoubleClick for accepted clicks. The compact box's
        // text is posted with the same isReply choice as the save button.
        discussCommentSend.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isReply) {
                    networkLoIssue(discussCommentContent.getText().toString());
                } else {
                    networkLoReply(discussCommentContent.getText().toString());
                }
            }
        });
        // A tap on the top area first only hides the keyboard when it is showing. A second tap,
        // with the keyboard hidden, clears the panel background and closes the screen.
        ivDiscussInputTop.setOnClickListener(v -> {
            if (SoftKeyBoardListener.isShow()) {
                KeyboardUtils.hideSoftInput(discussCommentContent);
            } else {
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                finish();
            }
        });
        // Switches from the compact panel to the expanded one, carries the typed text over and
        // moves focus to the expanded box. Nothing in this class switches back.
        discussCommentInputUnfold.setOnClickListener(v -> {
            ivDiscussInputOne.setVisibility(View.GONE);
            ivDiscussInputTwo.setVisibility(View.VISIBLE);
            // setText fires the expanded box's watcher. Carrying over "hi" therefore enables the
            // save button, while carrying over "" disables it.
            discussCommentContentTwo.setText(discussCommentContent.getText().toString());
            discussCommentContentTwo.setFocusable(true);
            discussCommentContentTwo.setFocusableInTouchMode(true);
            discussCommentContentTwo.requestFocus();
            ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        });
        // Uses the same watcher arguments as the expanded box, but without an override, so typing
        // here never changes the save button's state.
        discussCommentContent.addTextChangedListener(new DGJTextWatcherTwo(200, discussCommentContent, true));
        // This override does not call super, so DGJTextWatcherTwo's own afterTextChanged does not
        // run for this box. The save button is on while the text is non-empty and turns off
        // again when the text is cleared.
        discussCommentContentTwo.addTextChangedListener(new DGJTextWatcherTwo(200, discussCommentContentTwo, true) {
            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtils.isNullOrEmpty(s.toString())) {
                    tvTitleSaveButton.setSelected(true);
                    tvTitleSaveButton.setEnabled(true);
                } else {
                    tvTitleSaveButton.setSelected(false);
                    tvTitleSaveButton.setEnabled(false);
                }
            }
        });

    }

    /**
     * Posts a new comment: commentId goes out as activityDiscussId along with the text. No
     * currentIdInfo is needed on this path.
     */
    private void networkLoIssue(String activityDiscussCommentContent) {
        ETRQIm body = new ETRQIm();
        body.activityDiscussId = commentId;
        body.activityDiscussCommentContent = activityDiscussCommentContent;
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussCommemt(HttpRequestUtils.body(body)), this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.show("评论成功");

                        // Both boxes stop taking focus before the keyboard is hidden and the
                        // screen finishes.
                        discussCommentContentTwo.setFocusable(false);
                        discussCommentContentTwo.setFocusableInTouchMode(false);
                        discussCommentContent.setFocusable(false);
                        discussCommentContent.setFocusableInTouchMode(false);
                        if (SoftKeyBoardListener.isShow()) {
                            KeyboardUtils.hideSoftInput(discussCommentContent);
                        }
                        ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                        finish();
                    }

                    // Nothing is done here on failure, so the screen stays open and the typed text
                    // is kept.
                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Posts a reply. commentId identifies the comment being answered, replyId the reply being
     * answered, and the activity, course, class and type come from currentIdInfo. If currentIdInfo
     * is null, the first getCurrentIdInfo() dereference throws NullPointerException before any
     * request is sent.
     */
    private void networkLoReply(String activityDiscussCommentContent) {
        ETRQIm body = new ETRQIm();
        body.activityDiscussCommemtId = commentId;
        body.activityDiscussCommentContent = activityDiscussCommentContent;
        body.activityDiscussId = getCurrentIdInfo().activityId;
        body.activityDiscussCommemtReplyId = replyId;
        body.courseId = getCurrentIdInfo().courseId;
        body.classId = getCurrentIdInfo().classId;
        body.type = getCurrentIdInfo().type;
        Api.subscribeResponse(ApiService.getApiIm().activityDiscussCommemtReply(HttpRequestUtils.body(body)), this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.show("评论成功");

                        // Unlike networkLoIssue, this path neither clears focus nor changes the
                        // panel background before finishing.
                        if (SoftKeyBoardListener.isShow()) {
                            KeyboardUtils.hideSoftInput(discussCommentContent);
                        }
                        // finish() only schedules the close, so the event below is still posted.
                        // Subscribers to RefreshCommonEv get it after the close has been
                        // requested.
                        finish();
                        EventBus.getDefault().post(new RefreshCommonEv());
                    }

                    // As with posting a comment, failures leave the screen open with the text in
                    // place.
                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    @Override
    protected void start() {

    }

    /**
     * The background is cleared only when the keyboard is hidden. While the keyboard is showing,
     * the press goes straight to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (!SoftKeyBoardListener.isShow()) {
            ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        }
        super.onBackPressed();
    }

    /**
     * Hides the keyboard from the compact box before the activity's views go away.
     */
    @Override
    protected void onDestroy() {
        if (SoftKeyBoardListener.isShow()) {
            KeyboardUtils.hideSoftInput(discussCommentContent);
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard for whichever view holds focus. It does nothing when no view is focused
     * or when the input method manager reports inactive.
     */
    public void hideSoftWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Returns the injected object as is, so it is null when the launch Intent carried no
     * "current_id_info".
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
