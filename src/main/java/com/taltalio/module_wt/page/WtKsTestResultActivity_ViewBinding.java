/*
 * Binds the title-bar and result views of WtKsTestResultActivity into that activity's fields, and
 * releases them again. The constructor first lets CommonTitleActivity_ViewBinding bind its own
 * fields, then looks up each view by id under the given root. unbind works in reverse: it clears
 * the fields bound here before handing off to the parent's unbind. Each instance supports exactly
 * one bind followed by one unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtKsTestResultActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null, the binding is spent.
   */
  private WtKsTestResultActivity target;

  /**
   * Uses the activity window's decor view as the root, so the whole content hierarchy is searched.
   */
  public WtKsTestResultActivity_ViewBinding(WtKsTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtKsTestResultActivity_ViewBinding(WtKsTestResultActivity target, View source) {
    // The parent binds its own fields before this class touches any.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not of the named class;
    // the quoted text names the field in that error.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // The split line is taken as a plain View, so no class check applies to it.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.wtTextResultName = Utils.findRequiredViewAsType(source, R.id.wt_text_result_name, "field 'wtTextResultName'", TextView.class);
    target.wtTextResultFullname = Utils.findRequiredViewAsType(source, R.id.wt_text_result_fullname, "field 'wtTextResultFullname'", TextView.class);
    target.wtTextResultTiem = Utils.findRequiredViewAsType(source, R.id.wt_text_result_tiem, "field 'wtTextResultTiem'", TextView.class);
    target.wtTextResultDuation = Utils.findRequiredViewAsType(source, R.id.wt_text_result_duation, "field 'wtTextResultDuation'", TextView.class);
    target.wtTextResultRulist = Utils.findRequiredViewAsType(source, R.id.wt_text_result_rulist, "field 'wtTextResultRulist'", TextView.class);
    target.wtTextResultIvIcon = Utils.findRequiredViewAsType(source, R.id.wt_text_result_iv_icon, "field 'wtTextResultIvIcon'", ImageView.class);
    target.wtTextResultStrat = Utils.findRequiredViewAsType(source, R.id.wt_text_result_strat, "field 'wtTextResultStrat'", TextView.class);
  }

  @Override
  public void unbind() {
    WtKsTestResultActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.wtTextResultName = null;
    target.wtTextResultFullname = null;
    target.wtTextResultTiem = null;
    target.wtTextResultDuation = null;
    target.wtTextResultRulist = null;
    target.wtTextResultIvIcon = null;
    target.wtTextResultStrat = null;

    // Parent fields are cleared last, reversing the constructor's order.
    super.unbind();
  }
}
