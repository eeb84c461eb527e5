/*
 * Connects ZxZtDetailActivity's view fields to the views in its layout and clears them again. The
 * constructor lets the parent binding run first, then looks up each field's view by id in source,
 * failing if any is missing or of the wrong type. unbind clears this class's fields and then calls
 * the parent's unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_wt.R;

public class ZxZtDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZxZtDetailActivity target;

  public ZxZtDetailActivity_ViewBinding(ZxZtDetailActivity target) {
    // When no source view is given, the activity window's decor view is used, so lookups search
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ZxZtDetailActivity_ViewBinding(ZxZtDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, and
    // the quoted field text goes into that error message.
    target.ivZtCover = Utils.findRequiredViewAsType(source, R.id.iv_zt_cover, "field 'ivZtCover'", RoundedImageView.class);
    target.ivZtTitle = Utils.findRequiredViewAsType(source, R.id.iv_zt_title, "field 'ivZtTitle'", TextView.class);
    target.ivZtXt = Utils.findRequiredViewAsType(source, R.id.iv_zt_xt, "field 'ivZtXt'", TextView.class);
    target.ivZtPushTime = Utils.findRequiredViewAsType(source, R.id.iv_zt_push_time, "field 'ivZtPushTime'", TextView.class);
    target.ivZtDesc = Utils.findRequiredViewAsType(source, R.id.iv_zt_desc, "field 'ivZtDesc'", TextView.class);
    target.ivZtLmList = Utils.findRequiredViewAsType(source, R.id.iv_zt_lm_list, "field 'ivZtLmList'", RecyclerView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZxZtDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZtCover = null;
    target.ivZtTitle = null;
    target.ivZtXt = null;
    target.ivZtPushTime = null;
    target.ivZtDesc = null;
    target.ivZtLmList = null;
    target.ivPageContainer = null;

    // The parent's bindings are released last, after this class's fields have been cleared.
    super.unbind();
  }
}
