/*
 * Copies two serializable intent extras into a QzManageActivity: "qz_info" becomes qzInfo and
 * "current_id_info" becomes currentIdInfo.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzManageActivity substitute = (QzManageActivity)target;
    // An absent extra yields null. An extra of another Serializable type throws ClassCastException
    // at this cast.
    substitute.qzInfo = (com.taltalio.commonsdk.entity.ETQz)substitute.getIntent().getSerializableExtra("qz_info");
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
