/*
 * Fills the number sign-in activity's fields when ARouter injects into it. Sign info is read from
 * the intent as a Serializable extra.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETSignInInfo;

public class SignInByNumberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInByNumberActivity substitute = (SignInByNumberActivity)target;
    // If the extra is missing, etSignInInfo stays null, and onInit would then fail on its first
    // use.
    substitute.etSignInInfo = (ETSignInInfo)substitute.getIntent().getSerializableExtra("wt_sign_in_info");
  }
}
