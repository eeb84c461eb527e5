/*
 * Injects the document resource into a CsHtmlActivity. inject casts the target and reads the
 * launching intent's serializable extra under "cs_doc" into docInfo, so it must run before the
 * activity reads docInfo.
 */
package com.taltalio.module_study.page.course_study.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCSPlayResource;

public class CsHtmlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CsHtmlActivity substitute = (CsHtmlActivity)target;
    // If the intent has no "cs_doc" extra, docInfo becomes null, and setupTitle later dereferences
    // it.
    substitute.docInfo = (com.taltalio.commonsdk.entity.ETCSPlayResource) substitute.getIntent().getSerializableExtra("cs_doc");
  }
}
