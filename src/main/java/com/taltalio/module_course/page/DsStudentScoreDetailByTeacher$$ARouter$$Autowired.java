/*
 * Fills the two route-parameter fields of the teacher-side score detail screen from the Intent
 * that launched it. Each field is read as a Serializable extra under the same key its @Autowired
 * annotation names, then cast to the field's type.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class DsStudentScoreDetailByTeacher$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call, before the fields are filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DsStudentScoreDetailByTeacher substitute = (DsStudentScoreDetailByTeacher)target;
    // A missing extra leaves the field null, and an extra of another type makes the cast throw
    // ClassCastException.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.etChapterStatistic = (ETChapterStatistic) substitute.getIntent().getSerializableExtra("ds_student_grade");
  }
}
