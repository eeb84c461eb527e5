/*
 * Fills a ZxDetailActivity's zxInfo field from the Serializable intent extra "zx_info" whenever
 * inject is called with it. The target must be a ZxDetailActivity, or the cast throws
 * ClassCastException.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZxDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZxDetailActivity substitute = (ZxDetailActivity)target;
    substitute.zxInfo = (com.taltalio.commonsdk.entity.ETZx) substitute.getIntent().getSerializableExtra("zx_info");
  }
}
