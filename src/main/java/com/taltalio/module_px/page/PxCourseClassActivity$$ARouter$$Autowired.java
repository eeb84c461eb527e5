/*
 * Copies launch extras from the activity's intent into PxCourseClassActivity's fields:
 * current_id_info as a serialized object, and the class_name and class_id strings, each of which
 * keeps its current value when the intent has no extras bundle or lacks that key.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxCourseClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCourseClassActivity substitute = (PxCourseClassActivity)target;
    // Unlike the two strings below, this has no extras check or default, so a missing extra sets
    // currentIdInfo to null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("class_name", substitute.className);
    substitute.classId = substitute.getIntent().getExtras() == null ? substitute.classId : substitute.getIntent().getExtras().getString("class_id", substitute.classId);
  }
}
