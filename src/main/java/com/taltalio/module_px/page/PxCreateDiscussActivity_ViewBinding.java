/*
 * Binds the discussion screen's two extra rows and its label view from a root view, after the
 * parent story binding has run. unbind clears these three fields and then calls the parent's
 * unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.module_px.R;

public class PxCreateDiscussActivity_ViewBinding extends PxCreateStoryActivity_ViewBinding {
  private PxCreateDiscussActivity target;

  public PxCreateDiscussActivity_ViewBinding(PxCreateDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PxCreateDiscussActivity_ViewBinding(PxCreateDiscussActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another class, so the layout
    // must contain all three views.
    target.createStoryScopeLl = Utils.findRequiredViewAsType(source, R.id.create_story_scope, "field 'createStoryScopeLl'", LinearLayout.class);
    target.createDiscussLl = Utils.findRequiredViewAsType(source, R.id.create_discuss_ll, "field 'createDiscussLl'", LinearLayout.class);
    target.createDiscussConent = Utils.findRequiredViewAsType(source, R.id.create_discuss_conent, "field 'createDiscussConent'", TextView.class);
  }

  @Override
  public void unbind() {
    PxCreateDiscussActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createStoryScopeLl = null;
    target.createDiscussLl = null;
    target.createDiscussConent = null;

    super.unbind();
  }
}
