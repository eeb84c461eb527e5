/*
 * Fills `PersonalCenteremilActivity.email` from the intent's "centent_iphone_name" string extra
 * during ARouter injection. The field keeps its current value when the intent has no extras or
 * lacks that key.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCenteremilActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCenteremilActivity substitute = (PersonalCenteremilActivity)target;
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("centent_iphone_name", substitute.email);
  }
}
