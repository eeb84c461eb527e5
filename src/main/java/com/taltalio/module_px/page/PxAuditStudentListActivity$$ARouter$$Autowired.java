/*
 * Copies intent extras into PxAuditStudentListActivity's fields when ARouter injects it. Where an
 * extra is missing, the code below decides whether a field keeps its default.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PxAuditStudentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.taltalio.module_px.page.PxAuditStudentListActivity substitute = (com.taltalio.module_px.page.PxAuditStudentListActivity)target;
    // If there is no extras bundle or no such key, the field keeps its current value. For example,
    // without "px_student_undel_num", unDelNum stays "1".
    substitute.unDelNum = substitute.getIntent().getExtras() == null ? substitute.unDelNum : substitute.getIntent().getExtras().getString("px_student_undel_num", substitute.unDelNum);
    substitute.delNum = substitute.getIntent().getExtras() == null ? substitute.delNum : substitute.getIntent().getExtras().getString("px_student_del_num", substitute.delNum);
    // There is no fallback here: a missing extra sets currentIdInfo to null.
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
