/*
 * Binds the views of the discussion-details layout onto fields of WtDiscussDetailsActivity and
 * releases them again. It extends BaseScreenControlActivity_ViewBinding, and the super constructor
 * runs with the same target and source before any field here is set, so the base class's bindings
 * are made first. Each lookup finds a view by id inside source, which defaults to the window decor
 * view, and casts it to the field's widget type. On unbind, this class first clears its own
 * reference and fields, then calls super.unbind() to release the inherited bindings. Only one
 * unbind is allowed per instance.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.BaseScreenControlActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_wt.R;

public class WtDiscussDetailsActivity_ViewBinding extends BaseScreenControlActivity_ViewBinding {
  /**
   * A separate reference to the same activity as the parent receives; unbind uses it to detect a
   * repeated call.
   */
  private WtDiscussDetailsActivity target;

  public WtDiscussDetailsActivity_ViewBinding(WtDiscussDetailsActivity target) {
    // Passing the decor view lets the lookups reach any view in the window, including title, list
    // and scroll views, provided the layout was already set.
    this(target, target.getWindow().getDecorView());
  }

  public WtDiscussDetailsActivity_ViewBinding(WtDiscussDetailsActivity target, View source) {
    // This must be the first statement, so the base bindings are always in place before the
    // discussion fields are filled.
    super(target, source);

    this.target = target;

    // A required lookup throws at once if an id is absent or the view has a different class, so a
    // layout change surfaces here rather than as a later null field.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list, "field 'commentList'", RecyclerView.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    target.discussCommentListLl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_list_ll, "field 'discussCommentListLl'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.discussTitle = Utils.findRequiredViewAsType(source, R.id.iv_discuss_title, "field 'discussTitle'", TextView.class);
    target.discussCommentnum = Utils.findRequiredViewAsType(source, R.id.iv_discuss_comment_num, "field 'discussCommentnum'", TextView.class);
    target.discussInput = Utils.findRequiredViewAsType(source, R.id.iv_discuss_input, "field 'discussInput'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivDiscussUnfold = Utils.findRequiredViewAsType(source, R.id.iv_discuss_unfold, "field 'ivDiscussUnfold'", TextView.class);
    target.ivDiscussHead = Utils.findRequiredViewAsType(source, R.id.iv_discuss_head, "field 'ivDiscussHead'", RoundedImageView.class);
    target.ivDiscussName = Utils.findRequiredViewAsType(source, R.id.iv_discuss_name, "field 'ivDiscussName'", TextView.class);
    target.ivDiscussType = Utils.findRequiredViewAsType(source, R.id.iv_discuss_type, "field 'ivDiscussType'", TextView.class);
    target.ivDiscussTime = Utils.findRequiredViewAsType(source, R.id.iv_discuss_time, "field 'ivDiscussTime'", TextView.class);
    target.ivDiscussConnect = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect, "field 'ivDiscussConnect'", TextView.class);
    target.ivDiscussConnectGone = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect_gone, "field 'ivDiscussConnectGone'", TextView.class);
    target.ivDiscussPicList = Utils.findRequiredViewAsType(source, R.id.iv_discuss_pic_list, "field 'ivDiscussPicList'", RecyclerView.class);
    target.ivDiscussConnectRl = Utils.findRequiredViewAsType(source, R.id.iv_discuss_connect_rl, "field 'ivDiscussConnectRl'", RelativeLayout.class);
    // The cast is to the platform ScrollView, so the layout must use that class or a subclass of
    // it at this id.
    target.discussDetailsScroll = Utils.findRequiredViewAsType(source, R.id.discuss_details_scroll, "field 'discussDetailsScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WtDiscussDetailsActivity target = this.target;
    // If the fields were already cleared, this throws before super.unbind() is reached, so the
    // parent bindings are not released a second time either.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTitleContainer = null;
    target.backButton = null;
    target.commentList = null;
    target.ivListContainer = null;
    target.discussCommentListLl = null;
    target.ivRefresh = null;
    target.discussTitle = null;
    target.discussCommentnum = null;
    target.discussInput = null;
    target.ivTitle = null;
    target.ivDiscussUnfold = null;
    target.ivDiscussHead = null;
    target.ivDiscussName = null;
    target.ivDiscussType = null;
    target.ivDiscussTime = null;
    target.ivDiscussConnect = null;
    target.ivDiscussConnectGone = null;
    target.ivDiscussPicList = null;
    target.ivDiscussConnectRl = null;
    target.discussDetailsScroll = null;

    // Called last, after this class's fields are cleared, which reverses the order in which the
    // constructor bound them.
    super.unbind();
  }
}
