/*
 * Finds the seven views the activity marks with @BindView in the given root view and assigns them
 * to its fields; unbind clears them again. Each lookup fails with an exception if its id is
 * missing or the view is of another type.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtChooseClassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtChooseClassActivity target;

  @UiThread
  public WtChooseClassActivity_ViewBinding(WtChooseClassActivity target) {
    // Binds against the window's decor view, so the activity's content layout has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtChooseClassActivity_ViewBinding(WtChooseClassActivity target, View source) {
    // The base class binds the title views first; then the target is kept so unbind can reach it.
    super(target, source);

    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.itemChooseclassCheck = Utils.findRequiredViewAsType(source, R.id.item_chooseclass_check, "field 'itemChooseclassCheck'", CheckBox.class);
    target.ivChooseclassNumTv = Utils.findRequiredViewAsType(source, R.id.iv_chooseclass_num_tv, "field 'ivChooseclassNumTv'", TextView.class);
    target.chooseclassCommentButton = Utils.findRequiredViewAsType(source, R.id.chooseclass_comment_button, "field 'chooseclassCommentButton'", ImageView.class);
    target.itemAllSelect = Utils.findRequiredViewAsType(source, R.id.item_all_select, "field 'itemAllSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    WtChooseClassActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.itemChooseclassCheck = null;
    target.ivChooseclassNumTv = null;
    target.chooseclassCommentButton = null;
    target.itemAllSelect = null;

    // The fields of this class are cleared before the base class clears its own.
    super.unbind();
  }
}
