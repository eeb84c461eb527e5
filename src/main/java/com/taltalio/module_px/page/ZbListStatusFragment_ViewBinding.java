/*
 * Attaches the fragment's seven annotated view fields to views found by id under the given root,
 * and detaches them on unbind. The constructor does the whole binding at once. Each lookup throws
 * if the id is absent or the view has another type, and names the field in the message.
 */
package com.taltalio.module_px.page;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_px.R;

public class ZbListStatusFragment_ViewBinding implements Unbinder {
    private ZbListStatusFragment target;

    public ZbListStatusFragment_ViewBinding(ZbListStatusFragment target, View source) {
        this.target = target;

        target.ivZbStatusList = Utils.findRequiredViewAsType(source, R.id.iv_zb_status_list, "field 'ivZbStatusList'", RecyclerView.class);
        target.ivZbDateList = Utils.findRequiredViewAsType(source, R.id.iv_zb_date_list, "field 'ivZbDateList'", RecyclerView.class);
        target.ivStartDate = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'ivStartDate'", RoundTextView.class);
        target.ivEndDate = Utils.findRequiredViewAsType(source, R.id.iv_end_time, "field 'ivEndDate'", RoundTextView.class);
        target.ivResetTimeButton = Utils.findRequiredViewAsType(source, R.id.iv_reset_button, "field 'ivResetTimeButton'", RoundTextView.class);
        target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", RoundTextView.class);
        target.ivRoot = Utils.findRequiredViewAsType(source, R.id.iv_root, "field 'ivRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ZbListStatusFragment target = this.target;
        // A second unbind throws rather than passing silently, because the first call clears the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object lives on. The
        // fragment must not touch these views after unbinding.
        target.ivZbStatusList = null;
        target.ivZbDateList = null;
        target.ivStartDate = null;
        target.ivEndDate = null;
        target.ivResetTimeButton = null;
        target.ivConfirmButton = null;
        target.ivRoot = null;
    }
}
