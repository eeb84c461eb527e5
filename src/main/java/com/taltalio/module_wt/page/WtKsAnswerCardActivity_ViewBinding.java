/*
 * Fills each view field of the answer card activity by looking up its id in a root view, and sets
 * every field back to null on unbind.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.module_wt.R;

public class WtKsAnswerCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is cleared. A null value marks the bindings as
   * already released.
   */
  private WtKsAnswerCardActivity target;

  @UiThread
  public WtKsAnswerCardActivity_ViewBinding(WtKsAnswerCardActivity target) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtKsAnswerCardActivity_ViewBinding(WtKsAnswerCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted field name is used in that failure message.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivTitleBackBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_black, "field 'ivTitleBackBlack'", ImageView.class);
    target.ivTitleBackWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_white, "field 'ivTitleBackWhite'", ImageView.class);
    target.ivTitleWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_white, "field 'ivTitleWhite'", TextView.class);
    target.ivTitleBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_black, "field 'ivTitleBlack'", TextView.class);
    // The placeholder and mask are declared as plain View, so these two lookups check presence
    // only, not type.
    target.ivTitlePlaceHolder = Utils.findRequiredView(source, R.id.iv_title_placeholder, "field 'ivTitlePlaceHolder'");
    target.ivTitleContainerMask = Utils.findRequiredView(source, R.id.iv_title_container_mask, "field 'ivTitleContainerMask'");
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", TextView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", TextView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", ZJYGradientTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtKsAnswerCardActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.ivList = null;
    target.ivTitleContainer = null;
    target.ivTitleBackBlack = null;
    target.ivTitleBackWhite = null;
    target.ivTitleWhite = null;
    target.ivTitleBlack = null;
    target.ivTitlePlaceHolder = null;
    target.ivTitleContainerMask = null;
    target.ivScroll = null;
    target.ivPageContainer = null;
    target.ivAvatar = null;
    target.ivName = null;
    target.ivClass = null;
    target.ivScore = null;
    target.ivCount = null;
    target.ivBottomButton = null;
  }
}
