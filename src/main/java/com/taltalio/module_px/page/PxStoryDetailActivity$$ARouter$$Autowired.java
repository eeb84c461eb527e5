/*
 * Fills the activity's router-injected fields from its launch Intent: storyInfo from the
 * serializable extra "px_story_info", enableEdit from the boolean extra "px_story_detail_edit".
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETStory;

public class PxStoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxStoryDetailActivity substitute = (PxStoryDetailActivity)target;
    substitute.storyInfo = (ETStory) substitute.getIntent().getSerializableExtra("px_story_info");
    // Passing the field's current value as the default keeps enableEdit false when the launcher
    // did not send the extra.
    substitute.enableEdit = substitute.getIntent().getBooleanExtra("px_story_detail_edit", substitute.enableEdit);
  }
}
