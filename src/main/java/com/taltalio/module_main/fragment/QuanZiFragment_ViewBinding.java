/*
 * Binds QuanZiFragment's views. The constructor looks up each id in the source view and stores the
 * typed view in the fragment's matching field. unbind nulls those same fields and drops the
 * binding's own reference to the fragment.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;

public class QuanZiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards marks the binding as
   * released.
   */
  private QuanZiFragment target;

  public QuanZiFragment_ViewBinding(QuanZiFragment target, View source) {
    this.target = target;

    // This is a required lookup: if the id is missing from source or the view is not of the given
    // class, ButterKnife throws an IllegalStateException that quotes this field description.
    target.ivSearchButtonQz = Utils.findRequiredViewAsType(source, R.id.iv_search_button_qz, "field 'ivSearchButtonQz'", TextView.class);
    target.ivTitleContainerQz = Utils.findRequiredViewAsType(source, R.id.iv_title_container_qz, "field 'ivTitleContainerQz'", LinearLayout.class);
    target.ivSearchRl = Utils.findRequiredViewAsType(source, R.id.iv_search_rl, "field 'ivSearchRl'", RelativeLayoutRoundView.class);
    target.ivSwitchButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_button, "field 'ivSwitchButton'", LinearLayout.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    target.ivSwitchText = Utils.findRequiredViewAsType(source, R.id.iv_switch_text, "field 'ivSwitchText'", TextView.class);
    target.ivSwitchImg = Utils.findRequiredViewAsType(source, R.id.iv_switch_img, "field 'ivSwitchImg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    QuanZiFragment target = this.target;
    // Calling unbind a second time throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor set.
    target.ivSearchButtonQz = null;
    target.ivTitleContainerQz = null;
    target.ivSearchRl = null;
    target.ivSwitchButton = null;
    target.ivContainer = null;
    target.ivSwitchText = null;
    target.ivSwitchImg = null;
    target.ivAvatar = null;
  }
}
