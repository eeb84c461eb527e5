/*
 * Binds ten views of the notice list screen into NotificationWtActivity fields and sets them back
 * to null on unbind. The views include the refresh layout, the title bar parts, the type filter
 * list, the message list and the search button. This class implements Unbinder directly, so no
 * base binding takes part.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class NotificationWtActivity_ViewBinding implements Unbinder {
  private NotificationWtActivity target;

  public NotificationWtActivity_ViewBinding(NotificationWtActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtActivity_ViewBinding(NotificationWtActivity target, View source) {
    // The target is stored first so that unbind can later find and clear it.
    this.target = target;

    // Any id missing from the layout, or a view of a different type, makes the lookup throw, so
    // the layout and the field types must match.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleRightCreate = Utils.findRequiredViewAsType(source, R.id.iv_title_right_create, "field 'ivTitleRightCreate'", TextView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The two RecyclerViews are bound separately: the type filter list here and the message list
    // below.
    target.ivTypeList = Utils.findRequiredViewAsType(source, R.id.iv_type_list, "field 'ivTypeList'", RecyclerView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", ImageView.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivSearchBtuton = Utils.findRequiredViewAsType(source, R.id.iv_search_btuton, "field 'ivSearchBtuton'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationWtActivity target = this.target;
    // Throws when unbind is called a second time, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds the views after unbinding.
    target.ivRefresh = null;
    target.ivTitleRightCreate = null;
    target.ivContentContainer = null;
    target.ivTitleContainer = null;
    target.ivTypeList = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleBackButton = null;
    target.ivMessageList = null;
    target.ivSearchBtuton = null;
  }
}
