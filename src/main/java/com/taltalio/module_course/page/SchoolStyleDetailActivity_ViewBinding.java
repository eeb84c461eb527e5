/*
 * Binds SchoolStyleDetailActivity's refresh view, page container, picture grid and the five header
 * views to their layout ids, and releases them in unbind. Every lookup is required, so a layout
 * that lacks one of these ids, or has a view of another type there, fails binding with an error
 * that names the field.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.module_course.R;

public class SchoolStyleDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SchoolStyleDetailActivity target;

  public SchoolStyleDetailActivity_ViewBinding(SchoolStyleDetailActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolStyleDetailActivity_ViewBinding(SchoolStyleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", DGJRefreshView.class);
    target.iv_page_container = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'iv_page_container'", LinearLayout.class);
    target.iv_picture_list = Utils.findRequiredViewAsType(source, R.id.iv_picture_list, "field 'iv_picture_list'", RecyclerView.class);
    // This iv_cover is the header cover. Picture cells use a view with the same id, but
    // PictureListAdapter reads those, not this binding.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_title_c = Utils.findRequiredViewAsType(source, R.id.iv_title_c, "field 'iv_title_c'", TextView.class);
    target.iv_picture_number = Utils.findRequiredViewAsType(source, R.id.iv_picture_number, "field 'iv_picture_number'", TextView.class);
    target.iv_create_time = Utils.findRequiredViewAsType(source, R.id.iv_create_time, "field 'iv_create_time'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolStyleDetailActivity target = this.target;
    // Unbinding twice throws instead of silently repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once iv_refresh is nulled here, the activity's null checks skip refresh-state updates for
    // responses that arrive later.
    target.iv_refresh = null;
    target.iv_page_container = null;
    target.iv_picture_list = null;
    target.iv_cover = null;
    target.iv_title_c = null;
    target.iv_picture_number = null;
    target.iv_create_time = null;
    target.iv_content = null;

    super.unbind();
  }
}
