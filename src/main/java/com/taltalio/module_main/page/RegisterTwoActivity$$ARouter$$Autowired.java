/*
 * Injects the int extra "register_user_type" from RegisterTwoActivity's launching Intent into its
 * usertype field; when the extra is absent, the field keeps its current value.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterTwoActivity substitute = (RegisterTwoActivity)target;
    substitute.usertype = substitute.getIntent().getIntExtra("register_user_type", substitute.usertype);
  }
}
