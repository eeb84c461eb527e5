/*
 * Copies the serialized resource info from the "play_info" extra into a BasePlayerWebActivity's
 * resourceInfo field; the extra must be present, because the activity reads its title and URL from
 * it.
 */
package com.taltalio.module_player.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourceInfo;

public class BasePlayerWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePlayerWebActivity substitute = (BasePlayerWebActivity)target;
    substitute.resourceInfo = (ETResourceInfo) substitute.getIntent().getSerializableExtra("play_info");
  }
}
