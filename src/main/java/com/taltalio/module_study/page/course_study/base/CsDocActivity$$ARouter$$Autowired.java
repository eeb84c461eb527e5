/*
 * Fills CsDocActivity.docInfo from the intent's serializable extra under the key "cs_doc", after
 * looking up the serialization service.
 */
package com.taltalio.module_study.page.course_study.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCSPlayResource;

public class CsDocActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CsDocActivity substitute = (CsDocActivity)target;
    // docInfo is null when the intent carries no cs_doc extra; setupTitle needs it non-null.
    substitute.docInfo = (ETCSPlayResource)substitute.getIntent().getSerializableExtra("cs_doc");
  }
}
