/*
 * ButterKnife binding for the discussion details page that resolves eighteen views into the
 * activity's fields and nulls them all on unbind. They cover the title bar, a RecyclerView, a
 * SmartRefreshLayout, a WebView and several text and image views. Each lookup is required, so a
 * layout lacking any of these ids fails at bind time.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_px.R;

public class PxDiscussDetailsActivity_ViewBinding implements Unbinder {
  private PxDiscussDetailsActivity target;

  @UiThread
  public PxDiscussDetailsActivity_ViewBinding(PxDiscussDetailsActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxDiscussDetailsActivity_ViewBinding(PxDiscussDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // a different class.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list, "field 'commentList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.discussCommentListLl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list_ll, "field 'discussCommentListLl'", LinearLayout.class);
    // Typed as SmartRefreshLayout, so the layout must use that class at this id.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // Bound as a WebView; any other view class at this id fails the type check.
    target.discussWebview = Utils.findRequiredViewAsType(source, R.id.iv_discuss_webview, "field 'discussWebview'", WebView.class);
    target.discussTitle = Utils.findRequiredViewAsType(source, R.id.iv_discuss_title, "field 'discussTitle'", TextView.class);
    target.discussCommentnum = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_num, "field 'discussCommentnum'", TextView.class);
    // discussInput is bound as a plain TextView, not an EditText.
    target.discussInput = Utils.findRequiredViewAsType(source, R.id.iv_discuss_input, "field 'discussInput'", TextView.class);
    target.discussTime = Utils.findRequiredViewAsType(source, R.id.iv_discuss_time, "field 'discussTime'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // The split line is bound without a type check, as a plain View.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivDiscussUnfold = Utils.findRequiredViewAsType(source, R.id.iv_discuss_unfold, "field 'ivDiscussUnfold'", TextView.class);
    target.ivDiscussHead = Utils.findRequiredViewAsType(source, R.id.iv_discuss_head, "field 'ivDiscussHead'", ImageView.class);
    target.ivDiscussName = Utils.findRequiredViewAsType(source, R.id.iv_discuss_name, "field 'ivDiscussName'", TextView.class);
    target.ivDiscussSendTime = Utils.findRequiredViewAsType(source, R.id.iv_discuss_send_time, "field 'ivDiscussSendTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PxDiscussDetailsActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled in the same order it was bound, so the activity no longer holds
    // references to these views.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.commentList = null;
    target.ivListContainer = null;
    target.discussCommentListLl = null;
    target.ivRefresh = null;
    target.discussWebview = null;
    target.discussTitle = null;
    target.discussCommentnum = null;
    target.discussInput = null;
    target.discussTime = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivDiscussUnfold = null;
    target.ivDiscussHead = null;
    target.ivDiscussName = null;
    target.ivDiscussSendTime = null;
  }
}
