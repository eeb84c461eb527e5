/*
 * Looks up the seven views of the picture viewer layout by id and assigns them to
 * BasePlayerPictureSingleActivity's fields, then nulls them on unbind. findRequiredViewAsType
 * fails at bind time when a view is missing or has another type, so layout ids and field types
 * must match the activity's @BindView declarations.
 */
package com.taltalio.module_player.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.taltalio.module_player.R;

public class BasePlayerPictureSingleActivity_ViewBinding implements Unbinder {
  private BasePlayerPictureSingleActivity target;

  public BasePlayerPictureSingleActivity_ViewBinding(BasePlayerPictureSingleActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BasePlayerPictureSingleActivity_ViewBinding(BasePlayerPictureSingleActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // The split line is bound as a plain View, so no type check is made on it.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivPhotoContainer = Utils.findRequiredViewAsType(source, R.id.iv_photo_container, "field 'ivPhotoContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BasePlayerPictureSingleActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later use of them meets
    // null.
    target.photoView = null;
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivPhotoContainer = null;
  }
}
