/*
 * Copies three intent extras into a RegisterThrActivity's fields when ARouter injects it, and each
 * field keeps its current value when its extra is absent.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterThrActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterThrActivity substitute = (RegisterThrActivity)target;
    // getExtras() is checked first because getString is called on the Bundle itself; getIntExtra
    // reads from the Intent and needs no such check.
    substitute.usertkey = substitute.getIntent().getExtras() == null ? substitute.usertkey : substitute.getIntent().getExtras().getString("register_user_key", substitute.usertkey);
    substitute.usertype = substitute.getIntent().getIntExtra("register_user_type", substitute.usertype);
    substitute.tag = substitute.getIntent().getIntExtra("register_intent_tag", substitute.tag);
  }
}
