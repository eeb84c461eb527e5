/*
 * Binds the eleven view fields of WtKsMarkExamPapersActivity (the header texts, the class picker
 * label and arrow, the tab indicator, its line and the view pager) to views looked up by id.
 * unbind releases them. The base CommonTitleActivity binding is applied before these fields and
 * released after them. Any lookup that fails throws, so the layout must contain every id.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtKsMarkExamPapersActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Non-null exactly while bound; unbind uses it both to reach the fields and to reject a second
   * call.
   */
  private WtKsMarkExamPapersActivity target;

  public WtKsMarkExamPapersActivity_ViewBinding(WtKsMarkExamPapersActivity target) {
    // Looks the views up under the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public WtKsMarkExamPapersActivity_ViewBinding(WtKsMarkExamPapersActivity target, View source) {
    // The base class binds its fields first, so they are set before this class's fields.
    super(target, source);

    this.target = target;

    // Each typed lookup throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.ivExamListTopLl = Utils.findRequiredViewAsType(source, R.id.iv_exam_list_top_ll, "field 'ivExamListTopLl'", LinearLayout.class);
    // The indicator line is bound as a plain View, so only its presence is checked, not its class.
    target.ivIndicatorLine = Utils.findRequiredView(source, R.id.iv_indicator_line, "field 'ivIndicatorLine'");
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.icWtKsMarkMeamPapersBj = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_bj, "field 'icWtKsMarkMeamPapersBj'", TextView.class);
    target.icWtKsMarkMeamPapersName = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_name, "field 'icWtKsMarkMeamPapersName'", TextView.class);
    target.icWtKsMarkMeamPapersStatus = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_status, "field 'icWtKsMarkMeamPapersStatus'", TextView.class);
    target.icWtKsMarkMeamPapersYcynum = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_ycynum, "field 'icWtKsMarkMeamPapersYcynum'", TextView.class);
    target.icWtKsMarkMeamPapersScynum = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_scynum, "field 'icWtKsMarkMeamPapersScynum'", TextView.class);
    target.icWtKsMarkMeamPapersYjjnum = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_yjjnum, "field 'icWtKsMarkMeamPapersYjjnum'", TextView.class);
    target.icWtKsMarkMeamPapersBjXia = Utils.findRequiredViewAsType(source, R.id.ic_wt_ks_mark_meam_papers_bj_xia, "field 'icWtKsMarkMeamPapersBjXia'", ImageView.class);
  }

  @Override
  public void unbind() {
    WtKsMarkExamPapersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated unbind fails at the null check above.
    this.target = null;

    target.ivExamListTopLl = null;
    target.ivIndicatorLine = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.icWtKsMarkMeamPapersBj = null;
    target.icWtKsMarkMeamPapersName = null;
    target.icWtKsMarkMeamPapersStatus = null;
    target.icWtKsMarkMeamPapersYcynum = null;
    target.icWtKsMarkMeamPapersScynum = null;
    target.icWtKsMarkMeamPapersYjjnum = null;
    target.icWtKsMarkMeamPapersBjXia = null;

    // The base binding is released only after all of this class's fields are set to null.
    super.unbind();
  }
}
