/*
 * Binds the person info activity's view fields to views found by id, and clears them again on
 * unbind. The constructor lets the parent binding run first, then looks up each required view
 * under the given root and casts it to the field's type. unbind nulls the same fields and then
 * defers to the parent. The field list must match the activity's @BindView fields.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_px.R;

public class PxPersonInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private PxPersonInfoActivity target;

    public PxPersonInfoActivity_ViewBinding(PxPersonInfoActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PxPersonInfoActivity_ViewBinding(PxPersonInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws with this field description if the id is absent or the
        // view has a different type. Binding therefore stops at the first missing view.
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
        target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
        target.ivStudentSex = Utils.findRequiredViewAsType(source, R.id.iv_student_sex, "field 'ivStudentSex'", TextView.class);
        target.agreeButton = Utils.findRequiredViewAsType(source, R.id.iv_agree_button, "field 'agreeButton'", TextView.class);
        target.rejectButton = Utils.findRequiredViewAsType(source, R.id.iv_reject_button, "field 'rejectButton'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RoundShadowCardView.class);
        target.ivInfoList = Utils.findRequiredViewAsType(source, R.id.iv_info_list, "field 'ivInfoList'", RecyclerView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
        // ivTitle's id is taken from the commonsdk R class rather than the module's R.
        target.ivTitle = Utils.findRequiredViewAsType(source, com.taltalio.commonsdk.R.id.iv_title, "field 'ivTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PxPersonInfoActivity target = this.target;
        // A second unbind throws. The target reference is cleared first so that a repeat call can
        // detect this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserAvatar = null;
        target.ivUserName = null;
        target.ivStudentSex = null;
        target.agreeButton = null;
        target.rejectButton = null;
        target.ivTitleContainer = null;
        target.bottomLl = null;
        target.ivListContainer = null;
        target.ivInfoList = null;
        target.backButton = null;
        target.ivTitle = null;

        super.unbind();
    }
}
