/*
 * Looks up each @BindView view of WtRSPSelectPeopleActivity by resource id and stores it in the
 * matching field, after the parent CommonTitleActivity binding has done its own lookups. unbind
 * reverses this by nulling those fields and then clearing the parent's.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.WaveView;
import com.taltalio.module_wt.R;

public class WtRSPSelectPeopleActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtRSPSelectPeopleActivity target;

  public WtRSPSelectPeopleActivity_ViewBinding(WtRSPSelectPeopleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public WtRSPSelectPeopleActivity_ViewBinding(WtRSPSelectPeopleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.ivWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivWave'", WaveView.class);
    target.ivCenterButton = Utils.findRequiredViewAsType(source, R.id.iv_center_button, "field 'ivCenterButton'", FrameLayout.class);
    // ivGoneLine is declared as a plain View, so no cast is needed and any view type with that id
    // is accepted.
    target.ivGoneLine = Utils.findRequiredView(source, R.id.iv_gone_line, "field 'ivGoneLine'");
    target.ivSelectionPeopleNumber = Utils.findRequiredViewAsType(source, R.id.iv_selection_people_number, "field 'ivSelectionPeopleNumber'", TextView.class);
    target.ivSelectionPeopleList = Utils.findRequiredViewAsType(source, R.id.iv_selection_people_list, "field 'ivSelectionPeopleList'", RecyclerView.class);
    target.ivAddBackground = Utils.findRequiredViewAsType(source, R.id.iv_add_background, "field 'ivAddBackground'", ImageView.class);
    target.ivAddButton = Utils.findRequiredViewAsType(source, R.id.iv_add_button, "field 'ivAddButton'", ImageView.class);
    target.ivAddButtonText = Utils.findRequiredViewAsType(source, R.id.iv_add_button_text, "field 'ivAddButtonText'", TextView.class);
    target.ivStartSelectionContainer = Utils.findRequiredViewAsType(source, R.id.iv_start_selection_container, "field 'ivStartSelectionContainer'", ConstraintLayout.class);
    target.ivSelectionPeopleContainer = Utils.findRequiredViewAsType(source, R.id.iv_selection_people_container, "field 'ivSelectionPeopleContainer'", ConstraintLayout.class);
    target.ivAllStudentSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_student_select, "field 'ivAllStudentSelect'", TextView.class);
    // This container hosts the activity's loading, empty and error layouts.
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtRSPSelectPeopleActivity target = this.target;
    // Calling unbind twice throws, and the target is cleared first so the binding reads as
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed activity drop its view references, and all twelve
    // fields bound above are cleared.
    target.ivWave = null;
    target.ivCenterButton = null;
    target.ivGoneLine = null;
    target.ivSelectionPeopleNumber = null;
    target.ivSelectionPeopleList = null;
    target.ivAddBackground = null;
    target.ivAddButton = null;
    target.ivAddButtonText = null;
    target.ivStartSelectionContainer = null;
    target.ivSelectionPeopleContainer = null;
    target.ivAllStudentSelect = null;
    target.ivListContainer = null;

    // The parent binding is cleared after this class's own fields.
    super.unbind();
  }
}
