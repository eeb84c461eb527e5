/*
 * Links each view field of WtChapterActivity to its view in the layout through ButterKnife, and
 * clears those fields again on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtChapterActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Set to null by unbind; a later unbind detects that and throws.
   */
  private WtChapterActivity target;

  public WtChapterActivity_ViewBinding(WtChapterActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WtChapterActivity_ViewBinding(WtChapterActivity target, View source) {
    // The parent binding sets up its own fields first.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'tvTitleMoreButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivChapterList = Utils.findRequiredViewAsType(source, R.id.iv_chapter_list, "field 'ivChapterList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivChapterList = null;
    target.ivListContainer = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
