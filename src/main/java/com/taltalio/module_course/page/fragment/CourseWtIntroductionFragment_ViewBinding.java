/*
 * Connects six fields of the course introduction fragment, from its container and scroll view to
 * the expand layout, the web view and the load-more button with its container, to views under the
 * given root, and releases them in unbind. A missing id or wrong view type makes the matching
 * lookup throw.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;

public class CourseWtIntroductionFragment_ViewBinding implements Unbinder {
  private CourseWtIntroductionFragment target;

  public CourseWtIntroductionFragment_ViewBinding(CourseWtIntroductionFragment target, View source) {
    this.target = target;

    // Lookups run in order, so a failure partway leaves earlier fields set and later ones unset.
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseWtIntroductionFragment target = this.target;
    // Reading and then nulling target makes unbind a one-time call; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentContainer = null;
    target.ivScroll = null;
    target.ivExpandLayout = null;
    target.ivWebView = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivLoadMoreButton = null;
  }
}
