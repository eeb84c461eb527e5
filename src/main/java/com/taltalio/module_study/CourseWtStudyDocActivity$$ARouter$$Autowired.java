/*
 * ARouter injector for CourseWtStudyDocActivity that sets docInfo from the serializable extra
 * "course_wt_study_doc", or null when it is absent. CourseWtStudyHTMLActivity's injector reads the
 * same key and type, so one set of extras fits either activity.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;

public class CourseWtStudyDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtStudyDocActivity substitute = (CourseWtStudyDocActivity)target;
    substitute.docInfo = (ETCourseWtStudySelectResources) substitute.getIntent().getSerializableExtra("course_wt_study_doc");
  }
}
