/*
 * Copies launch values from the starting intent into the WtCreateTopicActivity passed to inject.
 * For the circle id, discussion id, teacher flag and topic flag, the field's current value is kept
 * as the default when the extra is absent. The current id info field is always overwritten with
 * whatever the intent holds, null included.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCreateTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCreateTopicActivity substitute = (WtCreateTopicActivity)target;
    // String extras are read through getExtras, so a null bundle must be checked first;
    // getBooleanExtra already falls back to the given default when there are no extras.
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    substitute.isTeacher = substitute.getIntent().getBooleanExtra("teach_discuss__isteacher", substitute.isTeacher);
    substitute.isTopic = substitute.getIntent().getBooleanExtra("is_topic", substitute.isTopic);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.discussId = substitute.getIntent().getExtras() == null ? substitute.discussId : substitute.getIntent().getExtras().getString("teach_discuss_id", substitute.discussId);
  }
}
