/*
 * Fills a WtCsActivity's currentIdInfo from the "current_id_info" serializable intent extra when
 * ARouter injection runs; the activity's id lookups depend on this having run.
 */
package com.taltalio.module_study.page.course_study.wt;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a WtCsActivity or the cast throws; a missing extra leaves currentIdInfo
    // null.
    WtCsActivity substitute = (WtCsActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
