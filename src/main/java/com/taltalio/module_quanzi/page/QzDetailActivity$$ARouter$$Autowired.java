/*
 * Copies the serializable "qz_info" extra from the launching Intent into QzDetailActivity.qzInfo,
 * which is package-visible for this reason; inject also fetches a SerializationService that this
 * copy never uses.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETQz;

public class QzDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzDetailActivity substitute = (QzDetailActivity)target;
    substitute.qzInfo = (ETQz) substitute.getIntent().getSerializableExtra("qz_info");
  }
}
