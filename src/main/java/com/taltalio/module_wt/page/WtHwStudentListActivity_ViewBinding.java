/*
 * Binds four views of WtHwStudentListActivity to its fields on top of the title-bar bindings of
 * CommonTitleActivity_ViewBinding, and clears them on unbind. The one-argument constructor
 * searches the window's decor view. ivSearch is bound here as a plain TextView.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtHwStudentListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private WtHwStudentListActivity target;

  @UiThread
  public WtHwStudentListActivity_ViewBinding(WtHwStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtHwStudentListActivity_ViewBinding(WtHwStudentListActivity target, View source) {
    // The base class binds its title views before these fields are filled.
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type does not match.
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.ivPageContainer, "field 'ivPageContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.ivStudentList, "field 'ivStudentList'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    WtHwStudentListActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPageContainer = null;
    target.ivRefresh = null;
    target.ivStudentList = null;
    target.ivSearch = null;

    // Base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
