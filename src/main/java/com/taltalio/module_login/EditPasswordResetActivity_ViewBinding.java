/*
 * Looks up each annotated view of the password screen by id and assigns it to the matching
 * activity field, after the base title-activity binding has bound its own views. unbind clears
 * those fields again and then calls the base unbind, so binding and clearing happen in reverse
 * order.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class EditPasswordResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Becomes null once unbind runs, which marks the binding as cleared.
     */
    private EditPasswordResetActivity target;

    public EditPasswordResetActivity_ViewBinding(EditPasswordResetActivity target) {
        // With no root view given, the window's decor view is used as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public EditPasswordResetActivity_ViewBinding(EditPasswordResetActivity target, View source) {
        // The base binding runs first, so the title-bar views are set before this screen's own
        // views.
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if a view is missing or has the wrong type,
        // with the field name in the message.
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ClearEditText.class);
        target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
        target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.iv_forget_password, "field 'forgetPassword'", TextView.class);
        target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
        target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPasswordResetActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPassword = null;
        target.ivPasswordNew = null;
        target.ivPasswordConfirm = null;
        target.forgetPassword = null;
        target.ivConfirmButton = null;
        target.ivHintTxt = null;

        // The base bindings are cleared last, after this screen's own fields.
        super.unbind();
    }
}
