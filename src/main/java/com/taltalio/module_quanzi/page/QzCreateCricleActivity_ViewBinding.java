/*
 * Finds each view the create-circle screen uses under a root view and stores it in the activity's
 * package-visible fields; unbind later sets those fields back to null. The constructor must run
 * before the activity reads any of these fields, and unbind is the matching teardown, allowed once
 * per instance. The only state is the activity held in target, which links the two calls.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.module_quanzi.R;

public class QzCreateCricleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; the constructor sets it and unbind clears it, and the null
   * value is how a second unbind is detected.
   */
  private QzCreateCricleActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup below fails.
   */
  public QzCreateCricleActivity_ViewBinding(QzCreateCricleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view whose subtree holds the layout ids; each lookup finds the view by id
   * under it and casts it to the given class.
   */
  public QzCreateCricleActivity_ViewBinding(QzCreateCricleActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the field text given here, when
    // the id is missing from the tree or the view has another class. A layout that lacks any of
    // these ids therefore fails at bind time rather than later with a null field.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.cricleNameCout = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_name_cout, "field 'cricleNameCout'", TextView.class);
    target.cricleName = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_name, "field 'cricleName'", EditText.class);
    target.cricleIntroduceCount = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_introduce_count, "field 'cricleIntroduceCount'", TextView.class);
    target.cricleIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_create_circle_introduce_edit, "field 'cricleIntroduce'", EditText.class);
    target.criclePublicTv = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public_tv, "field 'criclePublicTv'", TextView.class);
    target.criclePublicLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public, "field 'criclePublicLl'", LinearLayout.class);
    target.cricleCover = Utils.findRequiredViewAsType(source, R.id.ic_create_cricle_cover, "field 'cricleCover'", ImageView.class);
    target.cricleCategoryTv = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_category_tv, "field 'cricleCategoryTv'", TextView.class);
    target.cricleCategoryLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_category, "field 'cricleCategoryLl'", LinearLayout.class);
    target.cricleJoinWayTv = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_join_way_tv, "field 'cricleJoinWayTv'", TextView.class);
    target.cricleJoinWayLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_join_way, "field 'cricleJoinWayLl'", LinearLayout.class);
    target.cricleLabelTv = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_label_tv, "field 'cricleLabelTv'", TextView.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'bottomButton'", TextView.class);
    target.cricleLabelLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_label, "field 'cricleLabelLl'", LinearLayout.class);
    target.createCricleSettingLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_setting, "field 'createCricleSettingLl'", LinearLayout.class);
    // Two similar fields differ by id spelling and type: cricleCover is an ImageView at
    // ic_create_cricle_cover, while circleCover is a LinearLayout at ic_create_circle_cover. Both
    // ids must stay matched to the layout exactly as written.
    target.circleCover = Utils.findRequiredViewAsType(source, R.id.ic_create_circle_cover, "field 'circleCover'", LinearLayout.class);
    target.cricleLabelList = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_label_list, "field 'cricleLabelList'", RecyclerView.class);
    // Both switches are cast to the commonsdk DGJSwitch class, so the layout must hold that view
    // class at these two ids.
    target.cricleAnonymitySwitch = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_anonymity_switch, "field 'cricleAnonymitySwitch'", DGJSwitch.class);
    target.cricleAuditSwitch = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_audit_switch, "field 'cricleAuditSwitch'", DGJSwitch.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released through
    // the local.
    QzCreateCricleActivity target = this.target;
    // A second unbind on the same instance throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the view tree; activity code
    // that runs after unbind must not use any of these fields.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.cricleNameCout = null;
    target.cricleName = null;
    target.cricleIntroduceCount = null;
    target.cricleIntroduce = null;
    target.criclePublicTv = null;
    target.criclePublicLl = null;
    target.cricleCover = null;
    target.cricleCategoryTv = null;
    target.cricleCategoryLl = null;
    target.cricleJoinWayTv = null;
    target.cricleJoinWayLl = null;
    target.cricleLabelTv = null;
    target.bottomButton = null;
    target.cricleLabelLl = null;
    target.createCricleSettingLl = null;
    target.circleCover = null;
    target.cricleLabelList = null;
    target.cricleAnonymitySwitch = null;
    target.cricleAuditSwitch = null;
  }
}
