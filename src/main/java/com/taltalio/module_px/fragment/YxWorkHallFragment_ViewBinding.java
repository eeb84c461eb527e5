/*
 * Binds YxWorkHallFragment's list, refresh layout, content container and two-button toggle views
 * from its inflated layout, then releases them on unbind. Lookups fail immediately when an id is
 * missing or has the wrong type, and unbind() may run only once.
 */
package com.taltalio.module_px.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.module_px.R;

/**
 * The target is held only until unbind(), and a null target marks the binding as used up.
 */
public class YxWorkHallFragment_ViewBinding implements Unbinder {
  private YxWorkHallFragment target;

  /**
   * Each field must exist in the layout under source. The first failed lookup throws and stops the
   * remaining assignments.
   */
  public YxWorkHallFragment_ViewBinding(YxWorkHallFragment target, View source) {
    this.target = target;

    // The RecyclerView sits under the SmartRefreshLayout, and the fragment's paging flow uses
    // both.
    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivBtn1Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_normal, "field 'ivBtn1Normal'", TextView.class);
    target.ivBtn1Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_select, "field 'ivBtn1Select'", RoundShadowCardView.class);
    target.ivBtn1Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_1_container, "field 'ivBtn1Container'", FrameLayout.class);
    target.ivBtn2Normal = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_normal, "field 'ivBtn2Normal'", TextView.class);
    target.ivBtn2Select = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_select, "field 'ivBtn2Select'", RoundShadowCardView.class);
    target.ivBtn2Container = Utils.findRequiredViewAsType(source, R.id.iv_btn_2_container, "field 'ivBtn2Container'", FrameLayout.class);
    target.ivBtnContainer = Utils.findRequiredViewAsType(source, R.id.iv_btn_container, "field 'ivBtnContainer'", RelativeLayoutRoundView.class);
  }

  /**
   * Nulls every field assigned in the constructor, so the fragment does not keep a destroyed view
   * tree alive.
   */
  @Override
  public void unbind() {
    YxWorkHallFragment target = this.target;
    // A repeated call throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments. Fields added there must be cleared here too.
    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.ivBtn1Normal = null;
    target.ivBtn1Select = null;
    target.ivBtn1Container = null;
    target.ivBtn2Normal = null;
    target.ivBtn2Select = null;
    target.ivBtn2Container = null;
    target.ivBtnContainer = null;
  }
}
