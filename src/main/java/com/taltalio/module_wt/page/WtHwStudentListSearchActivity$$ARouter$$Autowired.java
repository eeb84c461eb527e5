/*
 * Copies the homework from intent extra "course_wt_homework_info" and the current id info from
 * "current_id_info" into the matching fields of a WtHwStudentListSearchActivity. A field is left
 * null when its extra is absent. A SerializationService is also fetched through ARouter.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtHomework;

public class WtHwStudentListSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwStudentListSearchActivity substitute = (WtHwStudentListSearchActivity)target;
    substitute.homeworkInfo = (ETWtHomework) substitute.getIntent().getSerializableExtra("course_wt_homework_info");
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
