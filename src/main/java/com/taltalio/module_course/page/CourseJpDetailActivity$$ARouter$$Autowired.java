/*
 * Fills the course detail activity's fields from its launching Intent when ARouter injects it. Two
 * Serializable extras are cast into the current id info and the previous page's course. The join
 * flag keeps its field value when its extra is absent. Those fields are package-private so this
 * same-package class can assign them.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;

public class CourseJpDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseJpDetailActivity substitute = (CourseJpDetailActivity)target;
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.lastPageCourseInfo = (com.taltalio.commonsdk.entity.ETWtCourse)substitute.getIntent().getSerializableExtra("course_wt_info");
    substitute.enableJoinCourse = substitute.getIntent().getBooleanExtra("course_wt_enable_join_course", substitute.enableJoinCourse);
  }
}
