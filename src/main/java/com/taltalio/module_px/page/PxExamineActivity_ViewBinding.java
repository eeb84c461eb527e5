/*
 * Binds PxExamineActivity's @BindView fields for ButterKnife: the constructor finds each view by
 * id under the source view and assigns it to the matching activity field, and unbind sets those
 * same twelve fields back to null, after which this binding can't be unbound again.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;
import com.taltalio.module_px.view.ArcCircleView;

public class PxExamineActivity_ViewBinding implements Unbinder {
  private PxExamineActivity target;

  @UiThread
  public PxExamineActivity_ViewBinding(PxExamineActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxExamineActivity_ViewBinding(PxExamineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message; ids come from R here while the activity's annotations use R2, as
    // ButterKnife requires in library modules.
    target.examineFl = Utils.findRequiredViewAsType(source, R.id.examine_fl, "field 'examineFl'", FrameLayout.class);
    target.examineCirlePr = Utils.findRequiredViewAsType(source, R.id.examine_cirle_pr, "field 'examineCirlePr'", ArcCircleView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.pxExamineNum = Utils.findRequiredViewAsType(source, R.id.px_examine_num, "field 'pxExamineNum'", TextView.class);
    target.pxExamineTypeFl = Utils.findRequiredViewAsType(source, R.id.px_examine_type_fl, "field 'pxExamineTypeFl'", FrameLayout.class);
    target.pxExamineTypeTv = Utils.findRequiredViewAsType(source, R.id.px_examine_type_tv, "field 'pxExamineTypeTv'", TextView.class);
    target.examineZdkcTv = Utils.findRequiredViewAsType(source, R.id.examine_zdkc_tv, "field 'examineZdkcTv'", TextView.class);
    target.examineZdkcBfTv = Utils.findRequiredViewAsType(source, R.id.examine_zdkc_bf_tv, "field 'examineZdkcBfTv'", TextView.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PxExamineActivity target = this.target;
    // A second unbind throws because the first call nulls target; overrides must call super, per
    // @CallSuper.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examineFl = null;
    target.examineCirlePr = null;
    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.pxExamineNum = null;
    target.pxExamineTypeFl = null;
    target.pxExamineTypeTv = null;
    target.examineZdkcTv = null;
    target.examineZdkcBfTv = null;
    target.ivTitleBackButton = null;
    target.ivTitle = null;
  }
}
