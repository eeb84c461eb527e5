/*
 * Binds the WebView and the container layout of WtScoringCriteriaActivity into its fields after
 * the base title binding has run, and on unbind clears both before unbinding the base.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtScoringCriteriaActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtScoringCriteriaActivity target;

  @UiThread
  public WtScoringCriteriaActivity_ViewBinding(WtScoringCriteriaActivity target) {
    // Uses the window's decor view as the root that both views are searched in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtScoringCriteriaActivity_ViewBinding(WtScoringCriteriaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view with that id is missing or is of another type, naming the field in the
    // message.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.teach_plan_web, "field 'ivWebView'", WebView.class);
    target.scoringCriteriaBack = Utils.findRequiredViewAsType(source, R.id.scoring_criteria_back, "field 'scoringCriteriaBack'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WtScoringCriteriaActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.scoringCriteriaBack = null;

    super.unbind();
  }
}
