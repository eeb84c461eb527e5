/*
 * Looks up the six views of the chapter sort screen by id, including the list and its container,
 * stores them in the activity's fields, and nulls them on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class WtChapterSortActivity_ViewBinding implements Unbinder {
  private WtChapterSortActivity target;

  public WtChapterSortActivity_ViewBinding(WtChapterSortActivity target) {
    // Without a root view, lookups search the window's decor view, so binding must come after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WtChapterSortActivity_ViewBinding(WtChapterSortActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, with the quoted
    // field name in the message.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'tvTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivChapterSortList = Utils.findRequiredViewAsType(source, R.id.iv_chapter_sort_list, "field 'ivChapterSortList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtChapterSortActivity target = this.target;
    // Unbinding twice throws, because target is cleared before the fields, so the second call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivChapterSortList = null;
    target.ivListContainer = null;
  }
}
