/*
 * ARouter injector for WtHwCorrectActivity: inject fills currentIdInfo from the "current_id_info"
 * extra and homeworkInfo from the "course_wt_homework_info" extra, reading each as Serializable
 * and casting it to its entity type.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtHomework;

public class WtHwCorrectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwCorrectActivity substitute = (WtHwCorrectActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    // Each field is null when its extra is absent, and an extra of another class throws
    // ClassCastException.
    substitute.homeworkInfo = (ETWtHomework) substitute.getIntent().getSerializableExtra("course_wt_homework_info");
  }
}
