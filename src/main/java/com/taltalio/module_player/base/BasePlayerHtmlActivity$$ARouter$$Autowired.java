/*
 * Copies the ETResourceInfo carried in the launching intent's "play_info" serializable extra into
 * BasePlayerHtmlActivity.resourceInfo when ARouter injects the activity.
 */
package com.taltalio.module_player.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourceInfo;

public class BasePlayerHtmlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePlayerHtmlActivity substitute = (BasePlayerHtmlActivity)target;
    // An absent extra yields null here, which setupTitle and getHtmlContent then dereference.
    substitute.resourceInfo = (ETResourceInfo) substitute.getIntent().getSerializableExtra("play_info");
  }
}
