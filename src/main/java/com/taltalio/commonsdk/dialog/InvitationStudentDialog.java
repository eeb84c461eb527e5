/*
 * Shows a form that asks for a student's name and phone number and reports them through
 * OnInvitationStudentListener. onInitView reads hintString and isLimitCharacter once, fills the
 * hint, colors the asterisk of both labels red through matcherSearchText, and shows or hides the
 * name counter. Confirm checks that both fields are non-empty, name first, and passes both texts
 * to onConfirm without dismissing. Cancel dismisses and then calls onCancel. Width and window
 * attributes come from the dialogWidth and dialogWindow overrides.
 */
package com.taltalio.commonsdk.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.util.Objects;

//邀请学员
public class InvitationStudentDialog extends BaseDialog {
    private EditText         edStudentName;
    private EditText         edStudentPhone;
    private TextView         ivCancelButton;
    private TextView         ivConfirmButton;
    private TextView         ivCount;
    private OnInvitationStudentListener onInvitationStudentListener;
    /**
     * Default text for the hint view; onInitView reads it once, so a value set after the view is
     * built never reaches the screen.
     */
    private String                      hintString               = "添加学生";
    /**
     * Controls only whether the counter view is visible; the text watcher on the name field is
     * attached either way.
     */
    private boolean                     isLimitCharacter         = true;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invitation_student;
    }

    @Override
    protected void onInitView(View parentView, Bundle savedInstanceState) {
        edStudentName = parentView.findViewById(R.id.invitation_student_name_edit);
        edStudentPhone = parentView.findViewById(R.id.invitation_student_phone_edit);
        ((TextView) parentView.findViewById(R.id.invitation_student_hint)).setText(hintString);

        // By their ids, phoneText holds the name label view and invitationTitle holds the phone
        // label view.
        TextView phoneText = parentView.findViewById(R.id.invitation_student_name);
        TextView invitationTitle = parentView.findViewById(R.id.invitation_student_phone);
        phoneText.setText(matcherSearchText("学生姓名 *", "*"));
        invitationTitle.setText(matcherSearchText("手机号 *", "*"));
        ivCancelButton = parentView.findViewById(R.id.invitation_student_cancel_button);
        ivConfirmButton = parentView.findViewById(R.id.invitation_student_confirm_button);
        ivCount = parentView.findViewById(R.id.invitation_student_name_count);
        if (isLimitCharacter) {
            ivCount.setVisibility(View.VISIBLE);
        } else {
            ivCount.setVisibility(View.GONE);
        }
        // The watcher receives 10, the name field and the counter view.
        edStudentName.addTextChangedListener(new DGJTextWatcher(10, edStudentName, ivCount));
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Name is checked before phone, so with both fields empty only the name toast
                // appears; only emptiness is tested, not format.
                if (TextUtils.isEmpty(EditTextUtils.getEditTextContent(edStudentName))) {
                    ToastUtils.show("请填写学生姓名");
                    return;
                }
                if (TextUtils.isEmpty(EditTextUtils.getEditTextContent(edStudentPhone))) {
                    ToastUtils.show("请填写学生手机号");
                    return;
                }
                // Confirm leaves the dialog open; the listener receives the dialog and can close
                // it after a successful submit.
                if (getOnInvitationStudentListener() != null) {
                    getOnInvitationStudentListener().onConfirm(InvitationStudentDialog.this, EditTextUtils.getEditTextContent(edStudentName), EditTextUtils.getEditTextContent(edStudentPhone));
                }
            }
        });
        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses before notifying, so onCancel runs on a dialog that is already
                // dismissed.
                dismiss();
                if (getOnInvitationStudentListener() != null) {
                    getOnInvitationStudentListener().onCancel(InvitationStudentDialog.this);
                }
            }
        });
    }

    public InvitationStudentDialog setHintString(String hintString) {
        this.hintString = hintString;
        return this;
    }

    public InvitationStudentDialog setLimitCharacter(boolean limitCharacter) {
        isLimitCharacter = limitCharacter;
        return this;

    }

    @Override
    protected int dialogWidth() {
        // The cast truncates; on a 1080px-wide screen, 1080 × 0.77 = 831.6 gives 831px.
        return (int) (getScreenWidth() * 0.77);
    }

    public interface OnInvitationStudentListener {
        void onCancel(InvitationStudentDialog dialog);

        void onConfirm(InvitationStudentDialog dialog, String name, String phone);
    }

    /**
     * Copies dialogWidth, dialogHeight and dialogGravity into the window's layout params and
     * applies them; requireNonNull throws if the dialog has no window yet.
     */
    @Override
    protected void dialogWindow() {
        //获得Window对象
        Window window = getDialog().getWindow();
        //获得WindowManager.LayoutPaparams对象
        WindowManager.LayoutParams lp = Objects.requireNonNull(window).getAttributes();
        //设置对话框大小
        lp.width = dialogWidth();
        lp.height = dialogHeight();
        //设置重力
        lp.gravity = dialogGravity();
        //设置对话框的布局位置
        getDialog().getWindow().setAttributes(lp);
        // Sets the window type to an ordinary application window.
        getDialog().getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
    }

    public OnInvitationStudentListener getOnInvitationStudentListener() {
        return onInvitationStudentListener;
    }

    /**
     * The click handlers read the listener at click time, so it can be set before or after the
     * dialog is shown.
     */
    public void setOnInvitationStudentListener(OnInvitationStudentListener onInvitationStudentListener) {
        this.onInvitationStudentListener = onInvitationStudentListener;
    }

    /**
     * Colors only the first occurrence of keyword red, and keyword must occur in text, because
     * indexOf otherwise returns -1 as the span start. For "手机号 *" with "*", indexOf gives 4, so
     * the span covers [4, 5).
     */
    public SpannableStringBuilder matcherSearchText(String text, String keyword) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);

        spannable.setSpan(span, text.indexOf(keyword), text.indexOf(keyword)
                + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
