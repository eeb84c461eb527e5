/*
 * Binds six views of WtHwStudentListSearchActivity, from the title container and cancel button
 * down to the student list, and clears them on unbind. Although it serves an activity, it
 * implements Unbinder directly, so no title-bar bindings from a base class are involved. ivSearch
 * is bound here as a ClearEditTextSearch.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_wt.R;

public class WtHwStudentListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private WtHwStudentListSearchActivity target;

  @UiThread
  public WtHwStudentListSearchActivity_ViewBinding(WtHwStudentListSearchActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwStudentListSearchActivity_ViewBinding(WtHwStudentListSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type does not match.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.ivTitleContainer, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.ivCancelBtn, "field 'ivCancelBtn'", TextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.ivPageContainer, "field 'ivPageContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.ivStudentList, "field 'ivStudentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WtHwStudentListSearchActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivPageContainer = null;
    target.ivRefresh = null;
    target.ivStudentList = null;
  }
}
