/*
 * Fills the gesture sign-in activity's fields when ARouter injects into it. Sign info is read from
 * the intent as a Serializable extra.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETSignInInfo;

public class SignInByGestureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInByGestureActivity substitute = (SignInByGestureActivity)target;
    // The key must match the one the caller put in the intent; if the extra is missing,
    // getSerializableExtra returns null and signInInfo stays null.
    substitute.signInInfo = (ETSignInInfo)substitute.getIntent().getSerializableExtra("wt_sign_in_info");
  }
}
