/*
 * ARouter injector for CourseWtStudyHTMLActivity: inject casts the target and sets docInfo from
 * the serializable extra "course_wt_study_doc", or to null when the intent lacks it. The activity
 * dereferences docInfo without a null check, so every launch must supply this extra.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;

public class CourseWtStudyHTMLActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtStudyHTMLActivity substitute = (CourseWtStudyHTMLActivity)target;
    substitute.docInfo = (ETCourseWtStudySelectResources) substitute.getIntent().getSerializableExtra("course_wt_study_doc");
  }
}
