/*
 * Binds the notice search screen's six views into NotificationWtSearchActicity fields and sets
 * them to null on unbind. The views are the title container, the cancel text, the search field,
 * the result list, the refresh layout and the content container.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_message.R;

public class NotificationWtSearchActicity_ViewBinding implements Unbinder {
  private NotificationWtSearchActicity target;

  public NotificationWtSearchActicity_ViewBinding(NotificationWtSearchActicity target) {
    // Lookups are rooted at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtSearchActicity_ViewBinding(NotificationWtSearchActicity target, View source) {
    this.target = target;

    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The field and the id are both spelled cancle, and both must stay in step with the layout and
    // the activity.
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    // The search box is bound as ClearEditTextSearch, so a plain EditText under iv_search would
    // fail the type check.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationWtSearchActicity target = this.target;
    // Throws if unbind runs twice, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity stops holding its views.
    target.ivTitleContainer = null;
    target.cancle = null;
    target.ivSearch = null;
    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
