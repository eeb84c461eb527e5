/*
 * Loading dialog made through its Builder: create() applies the DialogStyle theme, inflates
 * dialog_loading as the content, and sets back-key cancel from setCancel, while it always blocks
 * dismissal by an outside touch.
 */
package com.taltalio.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taltalio.commonsdk.R;

/**
 * 网络请求时的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to true, so the back key can dismiss the dialog unless setCancel(false) is
         * called.
         */
        private boolean cancel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, R.style.DialogStyle);
            // Inflated with a null parent, so the root layout params in dialog_loading are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            dialog.setContentView(view);
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
