/*
 * Fills CsWebActivity.docInfo from the launching intent's serializable extra under the key
 * "cs_doc". The field is null when the extra is absent, and a target that is not a CsWebActivity
 * fails at the cast.
 */
package com.taltalio.module_study.page.course_study.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCSPlayResource;

public class CsWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CsWebActivity substitute = (CsWebActivity)target;
    substitute.docInfo = (ETCSPlayResource) substitute.getIntent().getSerializableExtra("cs_doc");
  }
}
