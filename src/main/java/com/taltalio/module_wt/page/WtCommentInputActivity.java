/*
 * Shows a comment or reply input screen with two text areas: a compact field with a send control,
 * and an expanded field opened by the unfold icon and submitted by the title save button. The
 * fields filled from intent extras decide the mode, and a non-empty replyId switches to reply mode
 * with a "回复name:" prefix. Both submit paths check the text length against minWordNumber and
 * maxWordNumber, then call networkLoIssue or networkLoReply. These two build the same discussReply
 * request, differing only in discussType. On success the keyboard is hidden, the background is
 * made transparent and the screen finishes; failures show the message in a toast.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

/**
 * @description : 输入框Activity
 */
public class WtCommentInputActivity extends BaseActivity implements OnIdListener {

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

    String commentId = "";
    String replyId = "";
    /**
     * Returned by getCurrentIdInfo and dereferenced in both network methods, so it must be
     * non-null by the time a submit passes validation.
     */
    ETCurrentIdInfo currentIdInfo;
    String discussId = "";
    String toUserId = "";
    String toUserName = "";
    /**
     * The inclusive length bounds used by both submit handlers: text passes when its length is
     * from minWordNumber through maxWordNumber.
     */
    int maxWordNumber;
    int minWordNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input_wt;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .init();
        // Opens the keyboard on the compact field as soon as the screen initialises.
        KeyboardUtils.showSoftInput(discussCommentContent);
        discussCommentContent.setFocusable(true);
        // Registered with a null callback; this registration precedes the static isShow() checks
        // made in the click, back and destroy handlers.
        SoftKeyBoardListener.setListener(this, null);
        // In reply mode the compact field gets the prefix only as a hint, but the expanded field
        // gets it as real text. That text counts toward the length limits and is sent. For
        // example, toUserName "Tom" gives "回复Tom:", six characters already in the expanded field.
        if (!EmptyUtils.isNullOrEmpty(replyId)) {
            discussCommentContent.setHint("回复" + toUserName + ":");
            discussCommentContentTwo.setText("回复" + toUserName + ":");
        }
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is String.length(), counted in UTF-16 units. For example, with min 5 and
                // max 200, a 3-character text shows the first toast, while 5 or 200 characters go
                // on to submit.
                if (discussCommentContentTwo.getText().toString().length() < minWordNumber) {
                    ToastUtils.show("字数不能少于" + minWordNumber);
                    return;
                } else if (discussCommentContentTwo.getText().toString().length() > maxWordNumber) {
                    ToastUtils.show("字数不能多于" + maxWordNumber);
                    return;
                } else {
                    // A null or empty replyId takes the new-comment path (discussType "0"); any
                    // other value takes the reply path (discussType "1").
                    if (EmptyUtils.isNullOrEmpty(replyId)) {
                        networkLoIssue(discussCommentContentTwo.getText().toString());
                    } else {
                        networkLoReply(discussCommentContentTwo.getText().toString());
                    }
                }
            }
        });
        // The compact send control uses the custom listener's onNoDoubleClick rather than onClick.
        // It applies the same bounds and mode choice as the save button, but to the compact
        // field's text.
        discussCommentSend.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (discussCommentContent.getText().toString().length() < minWordNumber) {
                    ToastUtils.show("字数不能少于" + minWordNumber);
                    return;
                } else if (discussCommentContent.getText().toString().length() > maxWordNumber) {
                    ToastUtils.show("字数不能多于" + maxWordNumber);
                    return;
                } else {
                    if (EmptyUtils.isNullOrEmpty(replyId)) {
                        networkLoIssue(discussCommentContent.getText().toString());
                    } else {
                        networkLoReply(discussCommentContent.getText().toString());
                    }
                }
            }
        });

        // Tapping the top area dismisses the screen: it hides the keyboard only if the helper
        // reports it showing, clears the main background, and finishes.
        ivDiscussInputTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyBoardListener.isShow()) {
                    KeyboardUtils.hideSoftInput(discussCommentContent);
                }
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                finish();
            }
        });

        // Swaps the compact panel for the expanded one and copies the compact text across. This
        // replaces any "回复name:" text placed in the expanded field by onInit with whatever the
        // compact field holds, possibly nothing.
        discussCommentInputUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDiscussInputOne.setVisibility(View.GONE);
                ivDiscussInputTwo.setVisibility(View.VISIBLE);
                discussCommentContentTwo.setText(discussCommentContent.getText().toString());
                discussCommentContent.setFocusable(true);
                ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
        });

        discussCommentContentTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The save button is only switched on once the expanded field has non-empty text. This
            // watcher never switches it back off when the text is cleared.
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
     * Posts a new comment: discussType is "0", and replyId is still copied but is null or empty on
     * this path. It reads course and class ids from getCurrentIdInfo(), so that info must be
     * present.
     */
    private void networkLoIssue(String content) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getCurrentIdInfo().courseId;
        request.discussId = discussId;
        request.discussType = "0";
        request.replyContent = content;
        request.replyId = replyId;
        request.toUserId = toUserId;
        request.toUserName = toUserName;
        request.classId = getCurrentIdInfo().classId;
        // type is 1 only when shenFen equals "0". Any other value, including null, gives 0, since
        // "0".equals(null) is false.
        request.type = "0".equals(getCurrentIdInfo().shenFen) ? 1 : 0;
        Api.subscribeResponse(ApiService.getApiTeaching().discussReply(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("评论成功");
                        // On success both fields lose focus and touch focus before the keyboard is
                        // hidden and the activity finishes, so neither field is left focused while
                        // the screen closes.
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

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Same request as networkLoIssue except discussType is "1". The non-empty replyId marks which
     * reply is being answered, and the success and failure handling is identical.
     */
    private void networkLoReply(String content) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getCurrentIdInfo().courseId;
        request.discussId = discussId;
        request.discussType = "1";
        request.replyContent = content;
        request.replyId = replyId;
        request.toUserId = toUserId;
        request.toUserName = toUserName;
        request.classId = getCurrentIdInfo().classId;
        request.type = "0".equals(getCurrentIdInfo().shenFen) ? 1 : 0;
        Api.subscribeResponse(ApiService.getApiTeaching().discussReply(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("评论成功");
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

                    @Override
                    public void onFail(int errorCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The background is cleared only when the keyboard is not reported as showing; the default
        // back handling then runs either way.
        if (!SoftKeyBoardListener.isShow()) {
            ivDiscussInputMain.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Hides any keyboard still showing before the base class tears the activity down.
        if (SoftKeyBoardListener.isShow()) {
            KeyboardUtils.hideSoftInput(discussCommentContent);
        }
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftWindow() {
        // Acts on whichever view currently has focus. It does nothing when no view is focused or
        // the input method is not active, and hides using that view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 隐藏软键盘
        View v = getCurrentFocus();
        if (v != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Implements OnIdListener by returning the injected field, which is null if the intent lacked
     * the id-info extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
