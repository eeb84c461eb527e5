/*
 * When ARouter injects into WtTalkOverActivity, copies the launching intent's "do_homework_name"
 * int extra into its stutas field.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtTalkOverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtTalkOverActivity substitute = (WtTalkOverActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves stutas
    // unchanged.
    substitute.stutas = substitute.getIntent().getIntExtra("do_homework_name", substitute.stutas);
  }
}
