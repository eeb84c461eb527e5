/*
 * Looks up every view the resource-library home fragment uses from a given root and writes each
 * into the fragment's fields, then sets them all to null on unbind. There is only a two-argument
 * constructor, so the caller supplies the inflated fragment view; there is no decor-view shortcut
 * like the one in the activity bindings. Each lookup is required, so a layout lacking an id, or
 * holding a different view class, fails at binding time instead of later. The binding has no
 * parent binding, so only these fields are set and cleared.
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
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_main.R;
import com.zhpan.bannerview.BannerViewPager;

public class HomeZYKFragment_ViewBinding implements Unbinder {
  private HomeZYKFragment target;

  /**
   * source must contain all of these ids; binding a view tree that lacks any one of them throws at
   * once.
   */
  public HomeZYKFragment_ViewBinding(HomeZYKFragment target, View source) {
    this.target = target;

    target.ivRootContainer = Utils.findRequiredViewAsType(source, R.id.iv_root_container, "field 'ivRootContainer'", LinearLayout.class);
    // For class-checked lookups, the found view must be an instance of the class given, or binding
    // throws.
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", LinearLayout.class);
    // These three buttons are bound as plain View, so any view type in the layout satisfies them.
    target.ivFunctionJpButton = Utils.findRequiredView(source, R.id.iv_function_jp_button, "field 'ivFunctionJpButton'");
    target.ivFunctionVrButton = Utils.findRequiredView(source, R.id.iv_function_vr_button, "field 'ivFunctionVrButton'");
    target.ivFunctionZxButton = Utils.findRequiredView(source, R.id.iv_function_zx_button, "field 'ivFunctionZxButton'");
    target.ivCourseModuleList = Utils.findRequiredViewAsType(source, R.id.iv_course_module_list, "field 'ivCourseModuleList'", RecyclerView.class);
    // The school card's child views below are also looked up from source, not from the card
    // itself.
    target.ivSchoolContainer = Utils.findRequiredViewAsType(source, R.id.iv_school_container, "field 'ivSchoolContainer'", RoundShadowCardView.class);
    target.ivSchoolIcon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'ivSchoolIcon'", RoundedImageView.class);
    target.ivSchoolName = Utils.findRequiredViewAsType(source, R.id.iv_school_name, "field 'ivSchoolName'", TextView.class);
    target.ivSchoolIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_school_introduction, "field 'ivSchoolIntroduction'", TextView.class);
    target.ivSchoolSeeButton = Utils.findRequiredViewAsType(source, R.id.iv_school_see_button, "field 'ivSchoolSeeButton'", TextView.class);
    target.ivSchoolAddressContainer = Utils.findRequiredViewAsType(source, R.id.iv_school_address_container, "field 'ivSchoolAddressContainer'", LinearLayout.class);
    target.ivSchoolAddressList = Utils.findRequiredViewAsType(source, R.id.iv_school_address_list, "field 'ivSchoolAddressList'", RecyclerView.class);
    target.ivLxwmButton = Utils.findRequiredViewAsType(source, R.id.iv_lxwm_button, "field 'ivLxwmButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeZYKFragment target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields sees null, so it must not run once the
    // view has been unbound.
    target.ivRootContainer = null;
    target.ivScroll = null;
    target.ivRefresh = null;
    target.ivBanner = null;
    target.ivFunctionContainer = null;
    target.ivFunctionJpButton = null;
    target.ivFunctionVrButton = null;
    target.ivFunctionZxButton = null;
    target.ivCourseModuleList = null;
    target.ivSchoolContainer = null;
    target.ivSchoolIcon = null;
    target.ivSchoolName = null;
    target.ivSchoolIntroduction = null;
    target.ivSchoolSeeButton = null;
    target.ivSchoolAddressContainer = null;
    target.ivSchoolAddressList = null;
    target.ivLxwmButton = null;
  }
}
