/*
 * Copies a CourseDetailActivity's id info, previous-page course and join flag out of the Intent
 * extras that launched it. inject has to run before the activity reads these fields.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.lastPageCourseInfo = (ETWtCourse)substitute.getIntent().getSerializableExtra("course_wt_info");
    // Passing the field's own value as the default keeps it true, its initial value, when the
    // extra is absent.
    substitute.enableJoinCourse = substitute.getIntent().getBooleanExtra("course_wt_enable_join_course", substitute.enableJoinCourse);
  }
}
