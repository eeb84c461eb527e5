/*
 * Binds the six views declared in WtZHJXChooseClassActivity after the base class has bound its
 * own, and releases them in the opposite order: this class's fields are nulled first, then
 * super.unbind() clears the inherited ones. The target field is shared by both steps and is null
 * once unbinding has happened.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtZHJXChooseClassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtZHJXChooseClassActivity target;

  public WtZHJXChooseClassActivity_ViewBinding(WtZHJXChooseClassActivity target) {
    // Searches the window's decor view, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WtZHJXChooseClassActivity_ViewBinding(WtZHJXChooseClassActivity target, View source) {
    // The base class binds its views before this class binds its own.
    super(target, source);

    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.selectAllTarget = Utils.findRequiredViewAsType(source, R.id.iv_select_all_target, "field 'selectAllTarget'", TextView.class);
    target.agreeButton = Utils.findRequiredViewAsType(source, R.id.iv_agree_button, "field 'agreeButton'", TextView.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    WtZHJXChooseClassActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.selectAllTarget = null;
    target.agreeButton = null;
    target.ivAllSelect = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
