/*
 * Copies launch extras into a PxCourseStudentListActivity when inject is called with that
 * activity. Each count string is read from the extras bundle with the field's current value as the
 * fallback, so the defaults survive. The id info is read as a Serializable extra.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxCourseStudentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCourseStudentListActivity substitute = (PxCourseStudentListActivity)target;
    // When the extras bundle is null the field is left as it was. getString with a default also
    // keeps the existing value when the key is absent.
    substitute.unDelNum = substitute.getIntent().getExtras() == null ? substitute.unDelNum : substitute.getIntent().getExtras().getString("px_student_undel_num", substitute.unDelNum);
    substitute.delNum = substitute.getIntent().getExtras() == null ? substitute.delNum : substitute.getIntent().getExtras().getString("px_student_del_num", substitute.delNum);
    // There is no fallback on this line, so the field becomes null when "current_id_info" is
    // missing from the intent.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
