/*
 * Looks up each view of PxClassroomAssCriActivity by its id under a root view and assigns it to
 * the matching field. unbind later sets all those fields back to null.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.module_px.R;

public class PxClassroomAssCriActivity_ViewBinding implements Unbinder {
    private PxClassroomAssCriActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this is constructed.
     */
    public PxClassroomAssCriActivity_ViewBinding(PxClassroomAssCriActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing or the view has a different type. The
     * quoted field description is included in that exception message, which tells you which
     * binding failed.
     */
    public PxClassroomAssCriActivity_ViewBinding(PxClassroomAssCriActivity target, View source) {
        this.target = target;

        // The field types here must match the declarations in the activity; ivList is looked up as
        // a ContentRecyclerView and ivScrollLayout as a ScrollLayout.
        target.ivCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'ivCloseButton'", ImageView.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ContentRecyclerView.class);
        target.ivScrollLayout = Utils.findRequiredViewAsType(source, R.id.iv_scroll_layout, "field 'ivScrollLayout'", ScrollLayout.class);
        target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
        target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.classAssCri = Utils.findRequiredViewAsType(source, R.id.class_ass_cri, "field 'classAssCri'", TextView.class);
        target.studentAllNum = Utils.findRequiredViewAsType(source, R.id.class_student_allnum, "field 'studentAllNum'", TextView.class);
        target.classAssCriLook = Utils.findRequiredViewAsType(source, R.id.class_ass_cri_look, "field 'classAssCriLook'", TextView.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.iv_right_button, "field 'rightButton'", ImageView.class);
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.goToStudentList = Utils.findRequiredViewAsType(source, R.id.go_to_student_list, "field 'goToStudentList'", RelativeLayout.class);

    }

    /**
     * Releases the activity's view references; all fields bound in the constructor are cleared
     * here.
     */
    @Override
    public void unbind() {
        PxClassroomAssCriActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCloseButton = null;
        target.ivList = null;
        target.ivScrollLayout = null;
        target.ivBottomContainer = null;
        target.ivStudentList = null;
        target.ivListContainer = null;
        target.ivRefresh = null;
        target.ivTitleContainer = null;
        target.classAssCri = null;
        target.studentAllNum = null;
        target.classAssCriLook = null;
        target.rightButton = null;
        target.ivTitleBackButton = null;
        target.goToStudentList = null;

    }
}
