/*
 * Injects `RegisterActivity`'s `tag` from the int extra "register_intent_tag" and `key` from the
 * string extra "register_user_key". Each field keeps its existing value when its extra is absent.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("register_intent_tag", substitute.tag);
    // `key` is read only when extras exist, since `getExtras` can return null; `getIntExtra` needs
    // no such check.
    substitute.key = substitute.getIntent().getExtras() == null ? substitute.key : substitute.getIntent().getExtras().getString("register_user_key", substitute.key);
  }
}
