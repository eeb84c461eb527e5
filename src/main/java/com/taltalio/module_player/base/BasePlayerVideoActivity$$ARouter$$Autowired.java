/*
 * Copies launch extras from the activity's Intent into a BasePlayerVideoActivity: the serialized
 * resource info under "play_info" and the full-screen flag under "video_vis_fullscreen". The
 * fields are only valid once inject has run.
 */
package com.taltalio.module_player.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourceInfo;

public class BasePlayerVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasePlayerVideoActivity substitute = (BasePlayerVideoActivity)target;
    substitute.resourceInfo = (ETResourceInfo) substitute.getIntent().getSerializableExtra("play_info");
    // The field's current value is the fallback, so a missing extra leaves isVisFullScreen
    // unchanged, false by default.
    substitute.isVisFullScreen = substitute.getIntent().getBooleanExtra("video_vis_fullscreen", substitute.isVisFullScreen);
  }
}
