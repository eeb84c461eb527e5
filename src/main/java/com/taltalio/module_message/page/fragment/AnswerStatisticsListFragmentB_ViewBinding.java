/*
 * Binds the list, the refresh layout and the content container of AnswerStatisticsListFragmentB
 * from a given root view into its fields, and nulls them on unbind. The caller must pass the
 * fragment's inflated view, since no overload finds one.
 */
package com.taltalio.module_message.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class AnswerStatisticsListFragmentB_ViewBinding implements Unbinder {
  private AnswerStatisticsListFragmentB target;

  public AnswerStatisticsListFragmentB_ViewBinding(AnswerStatisticsListFragmentB target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class.
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerStatisticsListFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw instead of repeating.
    this.target = null;

    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
