/*
 * Binds ZxDetailActivity's seven view fields by id from a source view, after the superclass has
 * bound its own fields. unbind clears them again. Each lookup throws if the view is missing or has
 * a different type, and names the field in the message.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;

public class ZxDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZxDetailActivity target;

  @UiThread
  public ZxDetailActivity_ViewBinding(ZxDetailActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxDetailActivity_ViewBinding(ZxDetailActivity target, View source) {
    super(target, source);

    // The target is kept so unbind can clear the same fields. A null target marks the bindings as
    // already cleared.
    this.target = target;

    target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", TextView.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", TextView.class);
    target.ivLabelList = Utils.findRequiredViewAsType(source, R.id.iv_label_list, "field 'ivLabelList'", RecyclerView.class);
    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", WebViewHTMLNoTouch.class);
    target.ivZxTitle = Utils.findRequiredViewAsType(source, R.id.iv_zx_title, "field 'ivZxTitle'", TextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZxDetailActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthor = null;
    target.ivDate = null;
    target.ivSource = null;
    target.ivLabelList = null;
    target.ivWeb = null;
    target.ivZxTitle = null;
    target.ivPageContainer = null;

    // The superclass unbinds only after this class's fields are cleared, which reverses the order
    // used when binding.
    super.unbind();
  }
}
