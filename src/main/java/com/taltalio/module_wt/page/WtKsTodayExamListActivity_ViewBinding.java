/*
 * Looks up the list, refresh layout, page container, count text and screen row of
 * WtKsTodayExamListActivity by resource id and stores them in its fields. The parent
 * CommonTitleActivity binding handles its own views first. unbind clears these fields again and
 * then passes to the parent binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtKsTodayExamListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtKsTodayExamListActivity target;

  public WtKsTodayExamListActivity_ViewBinding(WtKsTodayExamListActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be inflated when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WtKsTodayExamListActivity_ViewBinding(WtKsTodayExamListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivTodayExamListTopQbksnum = Utils.findRequiredViewAsType(source, R.id.iv_today_exam_list_top_qbksnum, "field 'ivTodayExamListTopQbksnum'", TextView.class);
    target.ivTodayExamListTopScreenLl = Utils.findRequiredViewAsType(source, R.id.iv_today_exam_list_top_screen_ll, "field 'ivTodayExamListTopScreenLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtKsTodayExamListActivity target = this.target;
    // A second unbind throws rather than clearing twice, and the target is nulled before the
    // fields so the binding reads as unbound from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivTodayExamListTopQbksnum = null;
    target.ivTodayExamListTopScreenLl = null;

    super.unbind();
  }
}
