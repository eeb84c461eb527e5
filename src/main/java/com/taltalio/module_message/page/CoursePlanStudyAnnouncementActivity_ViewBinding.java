/*
 * Binds the announcement list screen's three views into fields of the target activity through
 * ButterKnife's Utils lookups, and clears them on unbind. The base CommonTitleActivity_ViewBinding
 * handles the title fields in both steps.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class CoursePlanStudyAnnouncementActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CoursePlanStudyAnnouncementActivity target;

  public CoursePlanStudyAnnouncementActivity_ViewBinding(CoursePlanStudyAnnouncementActivity target) {
    // With no root given, every lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyAnnouncementActivity_ViewBinding(CoursePlanStudyAnnouncementActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three ids with these types.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivNotificationList = Utils.findRequiredViewAsType(source, R.id.iv_notification_list, "field 'ivNotificationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePlanStudyAnnouncementActivity target = this.target;
    // A second call to unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.ivNotificationList = null;

    // This class clears its own fields before the base class clears its fields.
    super.unbind();
  }
}
