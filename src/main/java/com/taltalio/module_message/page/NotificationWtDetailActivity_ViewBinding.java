/*
 * Looks up each view of the notice detail layout by id inside the source view and assigns it to
 * the matching field of the activity, after the base class has bound its own views. A view that is
 * missing or of the wrong type makes the lookup fail with a message naming that field. unbind
 * clears those fields and the stored target so the views can be released, then lets the base class
 * clear its own.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseScreenControlActivity_ViewBinding;
import com.taltalio.module_message.R;

public class NotificationWtDetailActivity_ViewBinding extends BaseScreenControlActivity_ViewBinding {
    /**
     * Held only until unbind, and a null value afterwards marks this binding as already cleared.
     */
    private NotificationWtDetailActivity target;

    public NotificationWtDetailActivity_ViewBinding(NotificationWtDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationWtDetailActivity_ViewBinding(NotificationWtDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", ImageView.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.notification_detail_title, "field 'detailTitle'", TextView.class);
        target.detailType = Utils.findRequiredViewAsType(source, R.id.notification_detail_type, "field 'detailType'", TextView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.notification_detail_content, "field 'detailContent'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.notification_detail_time, "field 'detailTime'", TextView.class);
        target.detailRecipients = Utils.findRequiredViewAsType(source, R.id.notification_detail_recipients, "field 'detailRecipients'", TextView.class);
        target.detailUnread = Utils.findRequiredViewAsType(source, R.id.notification_detail_unread, "field 'detailUnread'", TextView.class);
        target.detailSend = Utils.findRequiredViewAsType(source, R.id.notification_detail_send, "field 'detailSend'", TextView.class);
        target.detailEdit = Utils.findRequiredViewAsType(source, R.id.notification_detail_edit, "field 'detailEdit'", TextView.class);
        target.detailBottom = Utils.findRequiredViewAsType(source, R.id.notification_detail_bottom, "field 'detailBottom'", LinearLayout.class);
        // detailLine is declared as a plain View, so the untyped lookup is enough and no cast is
        // needed.
        target.detailLine = Utils.findRequiredView(source, R.id.notification_detail_line, "field 'detailLine'");
        target.notificationDetailScrollView = Utils.findRequiredViewAsType(source, R.id.notification_detail_scrollView, "field 'notificationDetailScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        NotificationWtDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleContainer = null;
        target.ivTitleBackButton = null;
        target.ivTitleMoreButton = null;
        target.detailTitle = null;
        target.detailType = null;
        target.detailContent = null;
        target.detailTime = null;
        target.detailRecipients = null;
        target.detailUnread = null;
        target.detailSend = null;
        target.detailEdit = null;
        target.detailBottom = null;
        target.detailLine = null;
        target.notificationDetailScrollView = null;

        super.unbind();
    }
}
