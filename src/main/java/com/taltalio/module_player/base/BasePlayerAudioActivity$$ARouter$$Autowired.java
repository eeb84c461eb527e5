/*
 * Fills a BasePlayerAudioActivity's resourceInfo from the intent extra "play_info" by casting the
 * Serializable extra to ETResourceInfo; the target must be that activity type, and resourceInfo is
 * null when the extra is absent.
 */
package com.taltalio.module_player.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourceInfo;

public class BasePlayerAudioActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePlayerAudioActivity substitute = (BasePlayerAudioActivity)target;
    substitute.resourceInfo = (com.taltalio.commonsdk.entity.ETResourceInfo)substitute.getIntent().getSerializableExtra("play_info");
  }
}
