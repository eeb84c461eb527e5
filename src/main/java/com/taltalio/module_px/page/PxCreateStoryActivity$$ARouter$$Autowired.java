/*
 * Copies the Intent extra stored under "px_story_info" into PxCreateStoryActivity's storyInfo
 * field when ARouter injects the page.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETStory;

public class PxCreateStoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCreateStoryActivity substitute = (PxCreateStoryActivity)target;
    // A missing extra yields null, and an extra of any other Serializable type fails the cast with
    // a ClassCastException.
    substitute.storyInfo = (com.taltalio.commonsdk.entity.ETStory) substitute.getIntent().getSerializableExtra("px_story_info");
  }
}
