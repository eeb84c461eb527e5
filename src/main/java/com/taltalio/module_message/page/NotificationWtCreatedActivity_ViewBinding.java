/*
 * Binds the views of NotificationWtCreatedActivity's layout to that activity's fields and clears
 * them again. The constructor looks each field up by resource id in the source view, and the
 * superclass binds its own fields first. unbind must run once, after which the activity's view
 * fields are null.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_message.R;

/**
 * Each lookup names its field in a description string that appears in the exception Butter Knife
 * throws when the id is missing or the view has another type.
 */
public class NotificationWtCreatedActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Kept until unbind so the fields can be cleared later; null marks that unbind has already
     * run.
     */
    private NotificationWtCreatedActivity target;

    public NotificationWtCreatedActivity_ViewBinding(NotificationWtCreatedActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // content, title area included.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationWtCreatedActivity_ViewBinding(NotificationWtCreatedActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw instead of returning null, so a missing or mistyped view
        // fails here during binding rather than later at first use.
        target.ivSendTargetTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_target_txt, "field 'ivSendTargetTxt'", TextView.class);
        target.ivSendTargetContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_target_container, "field 'ivSendTargetContainer'", LinearLayout.class);
        target.ivNotificationWtKaoshi = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_kaoshi, "field 'ivNotificationWtKaoshi'", LinearLayout.class);
        target.ivNotificationWtZuoye = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_zuoye, "field 'ivNotificationWtZuoye'", LinearLayout.class);
        target.ivNotificationWtXuexi = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_xuexi, "field 'ivNotificationWtXuexi'", LinearLayout.class);
        target.ivNotificationWtKaike = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_kaike, "field 'ivNotificationWtKaike'", LinearLayout.class);
        target.icNotificationTitle = Utils.findRequiredViewAsType(source, R.id.ic_notification_title, "field 'icNotificationTitle'", ImageView.class);
        target.ivCreateHomeworkEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_edit, "field 'ivCreateHomeworkEdit'", EditText.class);
        target.ivCreateHomeworkCount = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_count, "field 'ivCreateHomeworkCount'", TextView.class);
        target.ivSendContentTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_content_txt, "field 'ivSendContentTxt'", TextView.class);
        target.ivSendContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_content_container, "field 'ivSendContentContainer'", LinearLayout.class);
        target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
        target.ivSendTypeSelect = Utils.findRequiredViewAsType(source, R.id.iv_send_type_select, "field 'ivSendTypeSelect'", LinearLayout.class);
        target.ivSendTypeTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_type_txt, "field 'ivSendTypeTxt'", TextView.class);
        target.ivSelectSendTimeTxt = Utils.findRequiredViewAsType(source, R.id.iv_select_send_time_txt, "field 'ivSelectSendTimeTxt'", TextView.class);
        target.ivSendTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_time_container, "field 'ivSendTimeContainer'", LinearLayout.class);
        target.showHideResultContainer = Utils.findRequiredViewAsType(source, R.id.iv_notification_show_hide_result_container, "field 'showHideResultContainer'", LinearLayout.class);
        target.ivSendTargetContentLl = Utils.findRequiredViewAsType(source, R.id.iv_send_target_content_ll, "field 'ivSendTargetContentLl'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.ivSendTargetContentLine = Utils.findRequiredView(source, R.id.iv_send_target_content_line, "field 'ivSendTargetContentLine'");
        target.showHideResultImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_show_hide_result_img, "field 'showHideResultImg'", ImageView.class);
        target.ivSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.iv_search_history_list, "field 'ivSearchHistoryList'", RecyclerView.class);
        target.ivSendTargetContent = Utils.findRequiredViewAsType(source, R.id.iv_send_target_content, "field 'ivSendTargetContent'", TextView.class);

        // These fields are read from the same root; titleBack uses the title back-button id, so
        // that layout must contain it.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'titleBack'", ImageView.class);
        target.noticeTypeOne = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_type_one, "field 'noticeTypeOne'", TextView.class);
        target.noticeTypeTwo = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_type_two, "field 'noticeTypeTwo'", TextView.class);
        target.noticeTypeThree = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_type_three, "field 'noticeTypeThree'", TextView.class);
        target.noticeTypeFour = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_type_four, "field 'noticeTypeFour'", TextView.class);
        target.noticeTypeIvOne = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_iv_one, "field 'noticeTypeIvOne'", ImageView.class);
        target.noticeTypeIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_iv_two, "field 'noticeTypeIvTwo'", ImageView.class);
        target.noticeTypeIvThree = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_iv_three, "field 'noticeTypeIvThree'", ImageView.class);
        target.noticeTypeIvFour = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_iv_four, "field 'noticeTypeIvFour'", ImageView.class);
        target.ivNotificationShowHideResultTv = Utils.findRequiredViewAsType(source, R.id.iv_notification_show_hide_result_tv, "field 'ivNotificationShowHideResultTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the activity.
        NotificationWtCreatedActivity target = this.target;
        // A second call finds target already null and fails loudly rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so the guard above also rejects any later call.
        this.target = null;

        target.ivSendTargetTxt = null;
        target.ivSendTargetContainer = null;
        target.ivNotificationWtKaoshi = null;
        target.ivNotificationWtZuoye = null;
        target.ivNotificationWtXuexi = null;
        target.ivNotificationWtKaike = null;
        target.icNotificationTitle = null;
        target.ivCreateHomeworkEdit = null;
        target.ivCreateHomeworkCount = null;
        target.ivSendContentTxt = null;
        target.ivSendContentContainer = null;
        target.ivBottomButton = null;
        target.ivSendTypeSelect = null;
        target.ivSendTypeTxt = null;
        target.ivSelectSendTimeTxt = null;
        target.ivSendTimeContainer = null;
        target.showHideResultContainer = null;
        target.ivSendTargetContentLl = null;
        target.ivSendTargetContentLine = null;
        target.showHideResultImg = null;
        target.ivSearchHistoryList = null;
        target.ivSendTargetContent = null;
        target.titleBack = null;
        target.noticeTypeOne = null;
        target.noticeTypeTwo = null;
        target.noticeTypeThree = null;
        target.noticeTypeFour = null;
        target.noticeTypeIvOne = null;
        target.noticeTypeIvTwo = null;
        target.noticeTypeIvThree = null;
        target.noticeTypeIvFour = null;
        target.ivNotificationShowHideResultTv = null;

        // Runs last so the superclass clears its own fields only after this class has released its
        // views.
        super.unbind();
    }
}
