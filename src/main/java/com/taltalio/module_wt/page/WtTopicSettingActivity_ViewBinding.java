/*
 * Finds each widget of the topic settings screen in a root view, stores it in the matching field
 * of a WtTopicSettingActivity, and clears those fields again on unbind. The parent binding runs
 * first in the constructor, and unbind clears this class's fields before handing off to the
 * parent. One binding object serves one activity and may be unbound only once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

public class WtTopicSettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtTopicSettingActivity target;

  public WtTopicSettingActivity_ViewBinding(WtTopicSettingActivity target) {
    // With no explicit root, the window's decor view is searched, since it holds the whole
    // inflated layout, so this should run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WtTopicSettingActivity_ViewBinding(WtTopicSettingActivity target, View source) {
    super(target, source);

    // Kept so unbind can reach the same activity; setting it to null later marks the binding as
    // cleared.
    this.target = target;

    // Each lookup throws IllegalStateException quoting the given field text if the id is absent
    // under source or the view is not of the stated class, so a layout mismatch fails here rather
    // than at first use.
    target.ivTopicsettingSeleLl = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_sele_ll, "field 'ivTopicsettingSeleLl'", LinearLayout.class);
    target.ivTopicsettingNumclassTv = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_numclass_tv, "field 'ivTopicsettingNumclassTv'", TextView.class);
    target.ivTopicsettingZhankaiLl = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_zhankai_ll, "field 'ivTopicsettingZhankaiLl'", LinearLayout.class);
    target.ivTopicsettingReplyleastwordsEt = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_replyleastwords_et, "field 'ivTopicsettingReplyleastwordsEt'", EditText.class);
    target.ivTopicsettingReplymostwordsEt = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_replymostwords_et, "field 'ivTopicsettingReplymostwordsEt'", EditText.class);
    target.ivTopicsettingReplyLl = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_reply_ll, "field 'ivTopicsettingReplyLl'", LinearLayout.class);
    target.ivTopicsettingPubButton = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_pub_button, "field 'ivTopicsettingPubButton'", ImageView.class);
    target.ivTopicsettingNumclassRv = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_numclass_rv, "field 'ivTopicsettingNumclassRv'", RecyclerView.class);
    target.ivTopicsettingReplyCishu = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_reply_cishu, "field 'ivTopicsettingReplyCishu'", TextView.class);
    target.ivTopicsettingZhankaiIv = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_zhankai_iv, "field 'ivTopicsettingZhankaiIv'", ImageView.class);
    target.ivTopicsettingKaifangclassTv = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_kaifangclass_tv, "field 'ivTopicsettingKaifangclassTv'", TextView.class);
    target.ivTopicsettingSjr = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_sjr, "field 'ivTopicsettingSjr'", TextView.class);
    target.ivTopicsettingZhankaiTv = Utils.findRequiredViewAsType(source, R.id.iv_topicsetting_zhankai_tv, "field 'ivTopicsettingZhankaiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WtTopicSettingActivity target = this.target;
    // A second unbind fails fast instead of nulling fields of an activity this binding no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopicsettingSeleLl = null;
    target.ivTopicsettingNumclassTv = null;
    target.ivTopicsettingZhankaiLl = null;
    target.ivTopicsettingReplyleastwordsEt = null;
    target.ivTopicsettingReplymostwordsEt = null;
    target.ivTopicsettingReplyLl = null;
    target.ivTopicsettingPubButton = null;
    target.ivTopicsettingNumclassRv = null;
    target.ivTopicsettingReplyCishu = null;
    target.ivTopicsettingZhankaiIv = null;
    target.ivTopicsettingKaifangclassTv = null;
    target.ivTopicsettingSjr = null;
    target.ivTopicsettingZhankaiTv = null;

    // The parent binding is released last, reversing the constructor, which binds it first.
    super.unbind();
  }
}
