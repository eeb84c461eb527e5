/*
 * Binds the seven views of the join-class screen from a root view into the activity's fields, and
 * nulls them again in unbind. A missing id or a wrong view type makes the constructor throw before
 * the activity can use the views.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtZHJXHomeAcitivity_ViewBinding implements Unbinder {
    private WtZHJXHomeAcitivity target;

    public WtZHJXHomeAcitivity_ViewBinding(WtZHJXHomeAcitivity target) {
        // Uses the window's decor view as the root, so the layout has to be set on the window
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public WtZHJXHomeAcitivity_ViewBinding(WtZHJXHomeAcitivity target, View source) {
        this.target = target;

        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.wtZhjxHomeCousename = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_home_cousename, "field 'wtZhjxHomeCousename'", TextView.class);
        target.wtZhjxHomeFullname = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_home_fullname, "field 'wtZhjxHomeFullname'", TextView.class);
        target.wtZhjxHomeClassname = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_home_classname, "field 'wtZhjxHomeClassname'", TextView.class);
        target.wtZhjxHomeFullnameB = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_home_fullname_b, "field 'wtZhjxHomeFullnameB'", TextView.class);
        // The join button is bound as a TextView; the activity sets its click listener and its
        // background on this field.
        target.ivLoginNextText = Utils.findRequiredViewAsType(source, R.id.iv_login_next_text, "field 'ivLoginNextText'", TextView.class);
        target.wtZhjxHomeNojoinclass = Utils.findRequiredViewAsType(source, R.id.wt_zhjx_home_nojoinclass, "field 'wtZhjxHomeNojoinclass'", TextView.class);
    }

    @Override
    public void unbind() {
        WtZHJXHomeAcitivity target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields nulled here make any later use of the views, such as a late network callback
        // setting text, throw a NullPointerException.
        target.ivTitleBackButton = null;
        target.wtZhjxHomeCousename = null;
        target.wtZhjxHomeFullname = null;
        target.wtZhjxHomeClassname = null;
        target.wtZhjxHomeFullnameB = null;
        target.ivLoginNextText = null;
        target.wtZhjxHomeNojoinclass = null;
    }
}
