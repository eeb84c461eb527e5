/*
 * Connects the fields of RegisterThrActivity to the views in its layout, and disconnects them
 * again. The constructor first lets the title base class bind its own views. It then looks up each
 * id under the given root view and stores the result in the matching activity field. unbind
 * reverses this: it forgets the activity, nulls each field and finally lets the base class clear
 * its part. The binding has to be made after the activity's layout exists, and a binding can be
 * unbound only once.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_main.R;

public class RegisterThrActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills. It is set in the constructor and nulled by
   * unbind, which treats the null as the sign that the bindings were already cleared.
   */
  private RegisterThrActivity target;

  /**
   * Uses the window's decor view as the search root, so it has to run after the activity has set
   * its content view; before that, the lookups below find no views and fail.
   */
  public RegisterThrActivity_ViewBinding(RegisterThrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterThrActivity_ViewBinding(RegisterThrActivity target, View source) {
    // The base class binds its title views from the same root before this class touches its own
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the view is
    // missing or is of another class, the library throws an IllegalStateException whose message
    // names the quoted field. So every id listed here must be present in the layout with a
    // matching widget type.
    target.registerThrZbbind = Utils.findRequiredViewAsType(source, R.id.register_thr_zbbind, "field 'registerThrZbbind'", TextView.class);
    target.ivRegisterThrEnterprisename = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_enterprisename, "field 'ivRegisterThrEnterprisename'", TextView.class);
    target.ivRegisterThrFacultyname = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_facultyname, "field 'ivRegisterThrFacultyname'", TextView.class);
    target.ivRegisterThrUsertype = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_usertype, "field 'ivRegisterThrUsertype'", TextView.class);
    target.ivRegisterThrFullname = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_fullname, "field 'ivRegisterThrFullname'", TextView.class);
    target.ivRegisterThrJobnum = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_jobnum, "field 'ivRegisterThrJobnum'", TextView.class);
    target.ivRegisterThrEnterprisecode = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_enterprisecode, "field 'ivRegisterThrEnterprisecode'", TextView.class);
    target.ivRegisterThrJointime = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_jointime, "field 'ivRegisterThrJointime'", TextView.class);
    target.ivRegisterThrClassname = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_classname, "field 'ivRegisterThrClassname'", TextView.class);
    target.registerThrZbonbind = Utils.findRequiredViewAsType(source, R.id.register_thr_zbonbind, "field 'registerThrZbonbind'", TextView.class);
    target.ivRegisterThrScroll = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_scroll, "field 'ivRegisterThrScroll'", ScrollView.class);
    target.ivRegisterThrLlCg = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_ll_cg, "field 'ivRegisterThrLlCg'", LinearLayout.class);
    target.ivRegisterThrZhuanye = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhuanye, "field 'ivRegisterThrZhuanye'", TextView.class);
    target.ivRegisterThrUsertypeLl = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_usertype_ll, "field 'ivRegisterThrUsertypeLl'", LinearLayout.class);
    // Bound without a cast, so the field is a plain View and any widget type at this id is
    // accepted.
    target.ivRegisterThrUsertypeLen = Utils.findRequiredView(source, R.id.iv_register_thr_usertype_len, "field 'ivRegisterThrUsertypeLen'");
    target.ivRegisterThrZhuanyeLl = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhuanye_ll, "field 'ivRegisterThrZhuanyeLl'", LinearLayout.class);
    target.ivRegisterThrZhuanyeLen = Utils.findRequiredView(source, R.id.iv_register_thr_zhuanye_len, "field 'ivRegisterThrZhuanyeLen'");
    target.ivRegisterThrZhiyeLen = Utils.findRequiredView(source, R.id.iv_register_thr_zhiye_len, "field 'ivRegisterThrZhiyeLen'");
    target.ivRegisterThrZhiye = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhiye, "field 'ivRegisterThrZhiye'", TextView.class);
    target.ivRegisterThrZhiyeLl = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhiye_ll, "field 'ivRegisterThrZhiyeLl'", LinearLayout.class);
    target.ivRegisterThrJobnumText = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_jobnum_text, "field 'ivRegisterThrJobnumText'", TextView.class);
    target.ivRegisterThrJointimeText = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_jointime_text, "field 'ivRegisterThrJointimeText'", TextView.class);
    target.ivRegisterThrClassnameLen = Utils.findRequiredView(source, R.id.iv_register_thr_classname_len, "field 'ivRegisterThrClassnameLen'");
    target.ivRegisterThrClassnameLl = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_classname_ll, "field 'ivRegisterThrClassnameLl'", LinearLayout.class);
    // The id is named after RegisterTwoActivity's screen, yet it must still be found in this
    // activity's layout or binding fails.
    target.ivRegisterTwoDaohangTwoLl = Utils.findRequiredViewAsType(source, R.id.iv_register_two_daohang_two_ll, "field 'ivRegisterTwoDaohangTwoLl'", LinearLayout.class);
    target.ivRegisterThrZhucechonggong = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhucechonggong, "field 'ivRegisterThrZhucechonggong'", TextView.class);
    target.ivRegisterThrZhucechonggongMsg = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhucechonggong_msg, "field 'ivRegisterThrZhucechonggongMsg'", TextView.class);
    target.ivRegisterThrZhucechonggongMsgTwo = Utils.findRequiredViewAsType(source, R.id.iv_register_thr_zhucechonggong_msg_two, "field 'ivRegisterThrZhucechonggongMsgTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before anything else, so a second unbind
    // call hits the null check and throws instead of running again.
    RegisterThrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once unbinding is done.
    target.registerThrZbbind = null;
    target.ivRegisterThrEnterprisename = null;
    target.ivRegisterThrFacultyname = null;
    target.ivRegisterThrUsertype = null;
    target.ivRegisterThrFullname = null;
    target.ivRegisterThrJobnum = null;
    target.ivRegisterThrEnterprisecode = null;
    target.ivRegisterThrJointime = null;
    target.ivRegisterThrClassname = null;
    target.registerThrZbonbind = null;
    target.ivRegisterThrScroll = null;
    target.ivRegisterThrLlCg = null;
    target.ivRegisterThrZhuanye = null;
    target.ivRegisterThrUsertypeLl = null;
    target.ivRegisterThrUsertypeLen = null;
    target.ivRegisterThrZhuanyeLl = null;
    target.ivRegisterThrZhuanyeLen = null;
    target.ivRegisterThrZhiyeLen = null;
    target.ivRegisterThrZhiye = null;
    target.ivRegisterThrZhiyeLl = null;
    target.ivRegisterThrJobnumText = null;
    target.ivRegisterThrJointimeText = null;
    target.ivRegisterThrClassnameLen = null;
    target.ivRegisterThrClassnameLl = null;
    target.ivRegisterTwoDaohangTwoLl = null;
    target.ivRegisterThrZhucechonggong = null;
    target.ivRegisterThrZhucechonggongMsg = null;
    target.ivRegisterThrZhucechonggongMsgTwo = null;

    // The base class clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
