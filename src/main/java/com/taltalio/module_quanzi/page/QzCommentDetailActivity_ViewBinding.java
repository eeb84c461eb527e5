/*
 * Binds the comment detail screen's views by resource id into eleven fields of
 * QzCommentDetailActivity and clears them again on unbind. The constructor assigns the title
 * container, the reply list and its container, the refresh layout, the header's text and image
 * views, the input bar and the back button. Each lookup checks the view's type and throws if the
 * view is missing or has another type, and the message names the field. unbind nulls every field
 * that the constructor set and drops its own reference to the activity, so the views are no longer
 * held after unbinding. A second unbind throws IllegalStateException. Both constructors have to
 * run after the activity's layout has been set.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_quanzi.R;

public class QzCommentDetailActivity_ViewBinding implements Unbinder {
    private QzCommentDetailActivity target;

    public QzCommentDetailActivity_ViewBinding(QzCommentDetailActivity target) {
        // The decor view is the root for every lookup, so the layout must already be attached to
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    public QzCommentDetailActivity_ViewBinding(QzCommentDetailActivity target, View source) {
        this.target = target;

        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.commentDetailsList = Utils.findRequiredViewAsType(source, R.id.iv_comment_details_list, "field 'commentDetailsList'", RecyclerView.class);
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
        // The refresh layout found here is the one the activity uses for its refresh and load-more
        // callbacks.
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.commentSenderName = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_name, "field 'commentSenderName'", TextView.class);
        target.commentSenderConnect = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_connect, "field 'commentSenderConnect'", TextView.class);
        target.commentSenderTime = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_time, "field 'commentSenderTime'", TextView.class);
        target.topicInput = Utils.findRequiredViewAsType(source, R.id.iv_topic_input, "field 'topicInput'", TextView.class);
        target.commentReplyNum = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply_num, "field 'commentReplyNum'", TextView.class);
        target.commentSenderHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_sender_head, "field 'commentSenderHead'", ImageView.class);
        // The field named backButton is bound to the title bar's more-button id.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'backButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        QzCommentDetailActivity target = this.target;
        // target becomes null after the first unbind, so a later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This clears the same eleven fields the constructor set.
        target.ivTitleContainer = null;
        target.commentDetailsList = null;
        target.ivListContainer = null;
        target.ivRefresh = null;
        target.commentSenderName = null;
        target.commentSenderConnect = null;
        target.commentSenderTime = null;
        target.topicInput = null;
        target.commentReplyNum = null;
        target.commentSenderHead = null;
        target.backButton = null;
    }
}
