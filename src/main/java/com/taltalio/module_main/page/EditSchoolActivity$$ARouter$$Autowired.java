/*
 * Fills EditSchoolActivity's fields from the intent that started it. It reads the student
 * enterprise info under one key, the user type int under another, and the teacher enterprise info
 * under a third.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRGetTeacherInfo;

public class EditSchoolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditSchoolActivity substitute = (EditSchoolActivity)target;
    // getSerializableExtra returns null when the extra is missing, so info can be null afterward;
    // initInfoData in EditSchoolActivity handles that case.
    substitute.info = (ETRGetStudentInfo.EnterpriseInfoBean) substitute.getIntent().getSerializableExtra("edit_enterpriseinfo_key");
    // The field's current value is the fallback, so usertype stays 0 when the extra is absent.
    substitute.usertype = substitute.getIntent().getIntExtra("edit_enterpriseinfo_tag", substitute.usertype);
    substitute.thinfo = (ETRGetTeacherInfo.TeacherEnterpriseInfoBean) substitute.getIntent().getSerializableExtra("edit_enterpriseinfo_th_key");
  }
}
