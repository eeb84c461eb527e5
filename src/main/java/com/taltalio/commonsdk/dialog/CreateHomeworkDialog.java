/*
 * Shows a name-entry dialog at 77% of screen width, prefilled with defName, with a DGJTextWatcher
 * tying the edit field to the count view. Confirm passes the field's text to the listener without
 * closing. Cancel closes first and then notifies the listener.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;

public class CreateHomeworkDialog extends BaseDialog {

    private EditText ivEdit;
    private TextView ivCancelButton;
    private TextView ivConfirmButton;
    private TextView ivCount;
    private OnCreateHomeworkListener onCreateHomeworkListener;
    private String defName;

    public String getDefName() {
        return defName;
    }

    /**
     * Read only in onInitView, so it must be set before the view is created to prefill the field.
     */
    public CreateHomeworkDialog setDefName(String defName) {
        this.defName = defName;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_homework;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {

        ivEdit = view.findViewById(R.id.iv_create_homework_edit);
        ivCancelButton = view.findViewById(R.id.iv_create_homework_cancel_button);
        ivConfirmButton = view.findViewById(R.id.iv_create_homework_confirm_button);
        ivCount = view.findViewById(R.id.iv_create_homework_count);
        // Attached before setText, so the prefilled name also passes through the watcher and the
        // count view.
        ivEdit.addTextChangedListener(new DGJTextWatcher(80, ivEdit, ivCount));
        ivEdit.setText(EmptyUtils.ifNullOrEmpty(getDefName()));

        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The dialog stays open; the listener receives the dialog and can dismiss it after
                // checking the name.
                if (getOnCreateHomeworkListener() != null) {
                    getOnCreateHomeworkListener().onConfirm(CreateHomeworkDialog.this, EditTextUtils.getEditTextContent(ivEdit));
                }
            }
        });

        ivCancelButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnCreateHomeworkListener() != null) {
                    getOnCreateHomeworkListener().onCancel(CreateHomeworkDialog.this);
                }
            }
        });

    }

    @Override
    protected int dialogWidth() {
        // The cast truncates: a 1080-pixel-wide screen gives 831.6, so the dialog is 831 pixels
        // wide.
        return (int)(getScreenWidth() * 0.77);
    }

    public interface OnCreateHomeworkListener {
        void onCancel(CreateHomeworkDialog dialog);

        void onConfirm(CreateHomeworkDialog dialog, String name);
    }

    public OnCreateHomeworkListener getOnCreateHomeworkListener() {
        return onCreateHomeworkListener;
    }

    public CreateHomeworkDialog setOnCreateHomeworkListener(OnCreateHomeworkListener onCreateHomeworkListener) {
        this.onCreateHomeworkListener = onCreateHomeworkListener;
        return this;
    }
}
