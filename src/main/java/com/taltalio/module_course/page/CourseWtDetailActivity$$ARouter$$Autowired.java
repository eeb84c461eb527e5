/*
 * Copies the launching intent's extras into a CourseWtDetailActivity: two Serializable entities by
 * key, and a boolean that keeps the field's current value (true as declared in the activity) when
 * its extra is absent.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;

public class CourseWtDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    CourseWtDetailActivity substitute = (CourseWtDetailActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.lastPageCourseInfo = (ETWtCourse) substitute.getIntent().getSerializableExtra("course_wt_info");
    substitute.enableJoinCourse = substitute.getIntent().getBooleanExtra("course_wt_enable_join_course", substitute.enableJoinCourse);
  }
}
