/*
 * Generated ARouter injector: inject casts the target to RichTextFragment and copies the
 * "cricle_id" string from its argument Bundle into circleId, after fetching the serialization
 * service.
 */
package com.taltalio.module_px.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RichTextFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RichTextFragment substitute = (RichTextFragment)target;
    substitute.circleId = substitute.getArguments().getString("cricle_id");
  }
}
