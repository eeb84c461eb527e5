/*
 * Looks up five views of the admin search screen by resource id and stores them in the activity's
 * fields, checking each one's type as it goes. The constructor fills the fields, and unbind clears
 * them again; unbind works only once on each binding.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_quanzi.R;

public class QzAdministratorManageSearchActivity_ViewBinding implements Unbinder {
    private QzAdministratorManageSearchActivity target;

    public QzAdministratorManageSearchActivity_ViewBinding(QzAdministratorManageSearchActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set when it is called.
        this(target, target.getWindow().getDecorView());
    }

    public QzAdministratorManageSearchActivity_ViewBinding(QzAdministratorManageSearchActivity target, View source) {
        this.target = target;

        // If an id is missing or the view has another type, the lookup throws and names the field
        // in the message.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
        target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.administratorSearchList = Utils.findRequiredViewAsType(source, R.id.iv_administrator_search_list, "field 'administratorSearchList'", RecyclerView.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QzAdministratorManageSearchActivity target = this.target;
        // A second unbind throws here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.ivCancelBtn = null;
        target.ivTitleContainer = null;
        target.administratorSearchList = null;
        target.ivContentContainer = null;
    }
}
