/*
 * Copies four string extras from the launching Intent into the matching fields of
 * PxDoHomeworkActivity, by the keys used in its @Autowired names. If the Intent has no extras
 * bundle, or a key is absent, the field keeps whatever value it already held.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PxDoHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject is only handed a PxDoHomeworkActivity; any other target throws
    // ClassCastException before a field is touched.
    PxDoHomeworkActivity substitute = (PxDoHomeworkActivity)target;
    // Each assignment re-reads getExtras() and passes the current field value as the default, so
    // the empty-string initialisers survive a launch that omits the key.
    substitute.doHomeworkInfo = substitute.getIntent().getExtras() == null ? substitute.doHomeworkInfo : substitute.getIntent().getExtras().getString("do_homework_info", substitute.doHomeworkInfo);
    substitute.homeworkId = substitute.getIntent().getExtras() == null ? substitute.homeworkId : substitute.getIntent().getExtras().getString("do_homework_id", substitute.homeworkId);
    substitute.classId = substitute.getIntent().getExtras() == null ? substitute.classId : substitute.getIntent().getExtras().getString("do_homework_class_id", substitute.classId);
    substitute.planId = substitute.getIntent().getExtras() == null ? substitute.planId : substitute.getIntent().getExtras().getString("do_homework_plan_id", substitute.planId);
  }
}
