/*
 * Fills QRCodeActivity.requestCode from the launching intent's int extra "qrcode_request_code"
 * when the activity is injected.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QRCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeActivity substitute = (QRCodeActivity)target;
    // getIntExtra returns the passed default when the key is absent, so requestCode keeps its
    // current value (0 for a fresh int field).
    substitute.requestCode = substitute.getIntent().getIntExtra("qrcode_request_code", substitute.requestCode);
  }
}
