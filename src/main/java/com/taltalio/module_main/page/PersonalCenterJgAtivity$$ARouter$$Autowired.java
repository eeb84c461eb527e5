/*
 * Fills the activity's JG field from the intent extra "centent_edit_jg" when inject runs; with no
 * extras bundle, or no such key, JG keeps its existing value.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCenterJgAtivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCenterJgAtivity substitute = (PersonalCenterJgAtivity)target;
    substitute.JG = substitute.getIntent().getExtras() == null ? substitute.JG : substitute.getIntent().getExtras().getString("centent_edit_jg", substitute.JG);
  }
}
