/*
 * Binds the discussion details screen's 22 views by id into the activity's fields, searching the
 * decor view or a given root. Each lookup fails with IllegalStateException when the id is missing
 * or the view has the wrong type. unbind nulls all 22 fields and throws if called again.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtActivityDiscussDetailsActivity_ViewBinding implements Unbinder {
  private WtActivityDiscussDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set.
   */
  @UiThread
  public WtActivityDiscussDetailsActivity_ViewBinding(
      WtActivityDiscussDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the activity so that unbind can clear the same fields later.
   */
  @UiThread
  public WtActivityDiscussDetailsActivity_ViewBinding(WtActivityDiscussDetailsActivity target,
      View source) {
    this.target = target;

    // Each typed lookup checks the view's class. A layout change that, for example, turns
    // iv_title_container into a LinearLayout would make this line throw.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    // Two lists are bound here: commentList from iv_discuss_comment_list and, further down,
    // picList from iv_discuss_pic_list.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list, "field 'commentList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.discussCommentListLl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list_ll, "field 'discussCommentListLl'", LinearLayout.class);
    // Bound as the SmartRefreshLayout library type, so the layout must use that class or a
    // subclass of it.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.discussTitle = Utils.findRequiredViewAsType(source, R.id.iv_discuss_title, "field 'discussTitle'", TextView.class);
    target.discussConnect = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect, "field 'discussConnect'", TextView.class);
    target.discussCommentnum = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_num, "field 'discussCommentnum'", TextView.class);
    target.discussInput = Utils.findRequiredViewAsType(source, R.id.iv_discuss_input, "field 'discussInput'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // The only view in this binding that is bound as plain View, so any view type is accepted for
    // this id.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivDiscussUnfold = Utils.findRequiredViewAsType(source, R.id.iv_discuss_unfold, "field 'ivDiscussUnfold'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.picList = Utils.findRequiredViewAsType(source, R.id.iv_discuss_pic_list, "field 'picList'", RecyclerView.class);
    target.ivDiscussConnectGone = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect_gone, "field 'ivDiscussConnectGone'", TextView.class);
    target.ivAlarmClockText = Utils.findRequiredViewAsType(source, R.id.iv_alarm_clock_text, "field 'ivAlarmClockText'", TextView.class);
    target.ivAlarmClockContainer = Utils.findRequiredViewAsType(source, R.id.iv_alarm_clock_container, "field 'ivAlarmClockContainer'", LinearLayout.class);
    target.ivDiscussConnectRl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect_rl, "field 'ivDiscussConnectRl'", RelativeLayout.class);
    target.ivDiscussEditRl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_edit_rl, "field 'ivDiscussEditRl'", RelativeLayout.class);
    target.ivStartDiscussButton = Utils.findRequiredViewAsType(source, R.id.iv_start_discuss_button, "field 'ivStartDiscussButton'", TextView.class);
    // Last binding. Adding a field means adding a matching lookup here and a matching null
    // assignment in unbind.
    target.discussCoureName = Utils.findRequiredViewAsType(source, R.id.iv_discuss_coure_name, "field 'discussCoureName'", TextView.class);
  }

  /**
   * Clears the stored activity first and then nulls each field in the same order as the
   * constructor bound them.
   */
  @Override
  @CallSuper
  public void unbind() {
    WtActivityDiscussDetailsActivity target = this.target;
    // Guards against a second call. After the first unbind, this.target is null and the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.commentList = null;
    target.ivListContainer = null;
    target.discussCommentListLl = null;
    target.ivRefresh = null;
    target.discussTitle = null;
    target.discussConnect = null;
    target.discussCommentnum = null;
    target.discussInput = null;
    target.ivTitle = null;
    target.ivTitleSplitLine = null;
    target.ivDiscussUnfold = null;
    target.ivTitleMoreButton = null;
    target.picList = null;
    target.ivDiscussConnectGone = null;
    target.ivAlarmClockText = null;
    target.ivAlarmClockContainer = null;
    target.ivDiscussConnectRl = null;
    target.ivDiscussEditRl = null;
    target.ivStartDiscussButton = null;
    target.discussCoureName = null;
  }
}
