/*
 * Fills SgActivity's id and cover fields from the launching intent's extras when ARouter injects
 * into it. A missing extra, or a missing extras bundle, leaves each field at its current value.
 */
package com.taltalio.module_study.page.course_study.single;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but not used by either string field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SgActivity substitute = (SgActivity)target;
    // getString's default argument keeps the field's own value when the key "jp_id" is absent.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("jp_id", substitute.id);
    substitute.cover = substitute.getIntent().getExtras() == null ? substitute.cover : substitute.getIntent().getExtras().getString("jp_cover", substitute.cover);
  }
}
