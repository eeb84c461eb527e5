/*
 * Fills PxStudentListActivity's fields from its launch intent. The two count strings come from
 * extras, with the current field value as the default, so they keep their initial values when the
 * key or the whole extras bundle is missing. current_id_info is read as a Serializable extra.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxStudentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxStudentListActivity substitute = (PxStudentListActivity)target;
    substitute.unDelNum = substitute.getIntent().getExtras() == null ? substitute.unDelNum : substitute.getIntent().getExtras().getString("px_student_undel_num", substitute.unDelNum);
    substitute.delNum = substitute.getIntent().getExtras() == null ? substitute.delNum : substitute.getIntent().getExtras().getString("px_student_del_num", substitute.delNum);
    // getSerializableExtra returns null when the extra is absent, leaving currentIdInfo null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
