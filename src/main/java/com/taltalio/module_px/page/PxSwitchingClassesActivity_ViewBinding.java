/*
 * Connects the switching-classes screen to its layout by looking up twelve views under a root view
 * and storing each in a field of the target activity. Afterwards the base title binding is run
 * first, so its views are ready before these are set. unbind reverses this: it clears this
 * screen's fields and then hands off to the base class. Because the target reference is cleared, a
 * second unbind fails instead of silently doing nothing.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_px.R;

public class PxSwitchingClassesActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxSwitchingClassesActivity target;

  /**
   * With no explicit root, the window's decor view is searched, so every id must be somewhere in
   * the activity's inflated content.
   */
  public PxSwitchingClassesActivity_ViewBinding(PxSwitchingClassesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if an id is missing or the
   * view has the wrong class; the quoted field name only appears in that error message.
   */
  public PxSwitchingClassesActivity_ViewBinding(PxSwitchingClassesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivBottmTv = Utils.findRequiredViewAsType(source, R.id.iv_bottm_tv, "field 'ivBottmTv'", TextView.class);
    // The dimming layer is looked up without a type check, so any view class is accepted for this
    // id.
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
  }

  @Override
  public void unbind() {
    PxSwitchingClassesActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a double release from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
    target.ivBottmTv = null;
    target.ivTranBaffle = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassList = null;
    target.ivSelectClassScroll = null;
    target.ivSelectClassContainer2 = null;
    target.ivSelectClassContainer = null;
    target.ivBottomButton = null;

    // The base class clears its own title views last, after this subclass has dropped its
    // references.
    super.unbind();
  }
}
