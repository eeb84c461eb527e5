/*
 * ARouter injector for CourseStudyDocActivity: inject casts the target and fills docInfo from the
 * serializable intent extra "course_study_doc", leaving it null when that extra is absent.
 */
package com.taltalio.module_study;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;

public class CourseStudyDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseStudyDocActivity substitute = (CourseStudyDocActivity)target;
    // A target of another type, or an extra of another class, fails with ClassCastException.
    substitute.docInfo = (ETCourseStudySelectResources) substitute.getIntent().getSerializableExtra("course_study_doc");
  }
}
