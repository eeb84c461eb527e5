/*
 * Reads the picture URL for BasePlayerPictureSingleActivity from the intent extras when ARouter
 * injects the activity.
 */
package com.taltalio.module_player.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BasePlayerPictureSingleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePlayerPictureSingleActivity substitute = (BasePlayerPictureSingleActivity)target;
    // With no extras bundle, or with no value or a null value under the key, imageUrl keeps
    // whatever it already held, for example null on a fresh activity.
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("course_resources_picture_single_url", substitute.imageUrl);
  }
}
