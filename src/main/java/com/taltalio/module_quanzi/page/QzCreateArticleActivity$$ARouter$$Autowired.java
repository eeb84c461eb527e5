/*
 * Copies the "cricle_id" string extra from the launching Intent into
 * QzCreateArticleActivity.circleId when ARouter injects it; if extras are missing or lack that
 * key, the field keeps its current value.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzCreateArticleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzCreateArticleActivity substitute = (QzCreateArticleActivity)target;
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
  }
}
