/*
 * Fills HomeCVECFragment's view fields from a root view and empties them in unbind. The fields
 * form a top part (root container, scroll view, refresh layout, function list, banner) followed by
 * repeated sections, most made of a container, a title, a more label and a list or banner; the
 * last section is a container followed by two line charts and a pie chart. unbind clears exactly
 * the fields the constructor sets, so the two must change together when a view is added or
 * removed.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_main.R;
import com.zhpan.bannerview.BannerViewPager;

public class HomeCVECFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind.
   */
  private HomeCVECFragment target;

  /**
   * Each lookup throws, naming the field, if its id is missing from the layout or the view has
   * another type, so one bad view stops binding and leaves the later fields unset.
   */
  public HomeCVECFragment_ViewBinding(HomeCVECFragment target, View source) {
    this.target = target;

    target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_function_list, "field 'ivFunctionList'", RecyclerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    // The iv_jpnr fields start the section pattern of container, title, more and list, repeated
    // below for iv_sxzd, iv_sxzx and iv_sxzl.
    target.iv_jpnr_container = Utils.findRequiredViewAsType(source, R.id.iv_jpnr_container, "field 'iv_jpnr_container'", LinearLayout.class);
    target.iv_jpnr_title = Utils.findRequiredViewAsType(source, R.id.iv_jpnr_title, "field 'iv_jpnr_title'", TextView.class);
    target.iv_jpnr_more = Utils.findRequiredViewAsType(source, R.id.iv_jpnr_more, "field 'iv_jpnr_more'", TextView.class);
    target.iv_jpnr_list = Utils.findRequiredViewAsType(source, R.id.iv_jpnr_list, "field 'iv_jpnr_list'", RecyclerView.class);
    target.iv_sxzd_container = Utils.findRequiredViewAsType(source, R.id.iv_sxzd_container, "field 'iv_sxzd_container'", LinearLayout.class);
    target.iv_sxzd_title = Utils.findRequiredViewAsType(source, R.id.iv_sxzd_title, "field 'iv_sxzd_title'", TextView.class);
    target.iv_sxzd_more = Utils.findRequiredViewAsType(source, R.id.iv_sxzd_more, "field 'iv_sxzd_more'", TextView.class);
    target.iv_sxzd_list = Utils.findRequiredViewAsType(source, R.id.iv_sxzd_list, "field 'iv_sxzd_list'", RecyclerView.class);
    target.iv_sxzx_container = Utils.findRequiredViewAsType(source, R.id.iv_sxzx_container, "field 'iv_sxzx_container'", LinearLayout.class);
    target.iv_sxzx_title = Utils.findRequiredViewAsType(source, R.id.iv_sxzx_title, "field 'iv_sxzx_title'", TextView.class);
    target.iv_sxzx_more = Utils.findRequiredViewAsType(source, R.id.iv_sxzx_more, "field 'iv_sxzx_more'", TextView.class);
    target.iv_sxzx_list = Utils.findRequiredViewAsType(source, R.id.iv_sxzx_list, "field 'iv_sxzx_list'", RecyclerView.class);
    target.iv_fcdd_container = Utils.findRequiredViewAsType(source, R.id.iv_fcdd_container, "field 'iv_fcdd_container'", LinearLayout.class);
    target.iv_fcdd_title = Utils.findRequiredViewAsType(source, R.id.iv_fcdd_title, "field 'iv_fcdd_title'", TextView.class);
    target.iv_fcdd_more = Utils.findRequiredViewAsType(source, R.id.iv_fcdd_more, "field 'iv_fcdd_more'", TextView.class);
    // The iv_fcdd section ends in a BannerViewPager where the others end in a RecyclerView.
    target.iv_fcdd_banner = Utils.findRequiredViewAsType(source, R.id.iv_fcdd_banner, "field 'iv_fcdd_banner'", BannerViewPager.class);
    target.iv_sxzl_container = Utils.findRequiredViewAsType(source, R.id.iv_sxzl_container, "field 'iv_sxzl_container'", LinearLayout.class);
    target.iv_sxzl_title = Utils.findRequiredViewAsType(source, R.id.iv_sxzl_title, "field 'iv_sxzl_title'", TextView.class);
    target.iv_sxzl_more = Utils.findRequiredViewAsType(source, R.id.iv_sxzl_more, "field 'iv_sxzl_more'", TextView.class);
    target.iv_sxzl_list = Utils.findRequiredViewAsType(source, R.id.iv_sxzl_list, "field 'iv_sxzl_list'", RecyclerView.class);
    // iv_sjzx_container has no title or more label bound here; the three charts after it are the
    // last fields bound.
    target.iv_sjzx_container = Utils.findRequiredViewAsType(source, R.id.iv_sjzx_container, "field 'iv_sjzx_container'", LinearLayout.class);
    target.iv_chart_2 = Utils.findRequiredViewAsType(source, R.id.iv_chart_2, "field 'iv_chart_2'", LineChart.class);
    target.iv_chart_3 = Utils.findRequiredViewAsType(source, R.id.iv_chart_3, "field 'iv_chart_3'", LineChart.class);
    // iv_chat_course is a PieChart, unlike the two LineChart fields before it.
    target.iv_chat_course = Utils.findRequiredViewAsType(source, R.id.iv_chat_course, "field 'iv_chat_course'", PieChart.class);
  }

  @Override
  public void unbind() {
    HomeCVECFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference before clearing fields lets the binding release the fragment.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without keeping those
    // views alive; the order matches the constructor.
    target.ivRootContainer = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivFunctionList = null;
    target.ivBanner = null;
    target.iv_jpnr_container = null;
    target.iv_jpnr_title = null;
    target.iv_jpnr_more = null;
    target.iv_jpnr_list = null;
    target.iv_sxzd_container = null;
    target.iv_sxzd_title = null;
    target.iv_sxzd_more = null;
    target.iv_sxzd_list = null;
    target.iv_sxzx_container = null;
    target.iv_sxzx_title = null;
    target.iv_sxzx_more = null;
    target.iv_sxzx_list = null;
    target.iv_fcdd_container = null;
    target.iv_fcdd_title = null;
    target.iv_fcdd_more = null;
    target.iv_fcdd_banner = null;
    target.iv_sxzl_container = null;
    target.iv_sxzl_title = null;
    target.iv_sxzl_more = null;
    target.iv_sxzl_list = null;
    target.iv_sjzx_container = null;
    target.iv_chart_2 = null;
    target.iv_chart_3 = null;
    target.iv_chat_course = null;
  }
}
