/*
 * Connects each view field of HomeDGJFragment to the view with the matching id inside a given
 * root, then clears those fields on unbind. The constructor does every lookup at once and fails if
 * any id is absent, so the fragment can use its fields without null checks. unbind releases them
 * all and can succeed only once per binding.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.module_main.R;

public class HomeDGJFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HomeDGJFragment target;

  /**
   * Each lookup searches source for the id, and the quoted text names the field in the exception
   * thrown when the view is missing.
   */
  public HomeDGJFragment_ViewBinding(HomeDGJFragment target, View source) {
    this.target = target;

    target.ivHeaderBackground = Utils.findRequiredView(source, R.id.iv_header_background, "field 'ivHeaderBackground'");
    target.ivHeaderBackgroundCopy = Utils.findRequiredView(source, R.id.iv_header_background_copy, "field 'ivHeaderBackgroundCopy'");
    // The typed lookup also casts to the given class, so a layout view of another type fails here
    // rather than later at use.
    target.ivFunctionHkButton = Utils.findRequiredViewAsType(source, R.id.iv_function_hk_button, "field 'ivFunctionHkButton'", LinearLayout.class);
    target.ivFunctionZxButton = Utils.findRequiredViewAsType(source, R.id.iv_function_zx_button, "field 'ivFunctionZxButton'", LinearLayout.class);
    target.ivFunctionHtButton = Utils.findRequiredViewAsType(source, R.id.iv_function_ht_button, "field 'ivFunctionHtButton'", LinearLayout.class);
    target.ivFunctionYyButton = Utils.findRequiredViewAsType(source, R.id.iv_function_yy_button, "field 'ivFunctionYyButton'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivHeaderBackground2 = Utils.findRequiredView(source, R.id.iv_header_background2, "field 'ivHeaderBackground2'");
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", RoundShadowCardView.class);
    target.ivLatestNewsListLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_list_load_more_button, "field 'ivLatestNewsListLoadMoreButton'", TextView.class);
    target.ivLatestNewsList = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_list, "field 'ivLatestNewsList'", RecyclerView.class);
    target.ivLatestNewsListRoot = Utils.findRequiredViewAsType(source, R.id.iv_latest_news_list_root, "field 'ivLatestNewsListRoot'", LinearLayout.class);
    target.icScan = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'icScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeDGJFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy, so those
    // views can be garbage collected.
    target.ivHeaderBackground = null;
    target.ivHeaderBackgroundCopy = null;
    target.ivFunctionHkButton = null;
    target.ivFunctionZxButton = null;
    target.ivFunctionHtButton = null;
    target.ivFunctionYyButton = null;
    target.ivRefresh = null;
    target.ivScroll = null;
    target.ivHeaderBackground2 = null;
    target.ivContentContainer = null;
    target.ivFunctionContainer = null;
    target.ivLatestNewsListLoadMoreButton = null;
    target.ivLatestNewsList = null;
    target.ivLatestNewsListRoot = null;
    target.icScan = null;
  }
}
