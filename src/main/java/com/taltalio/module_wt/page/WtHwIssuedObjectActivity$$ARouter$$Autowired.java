/*
 * Fills WtHwIssuedObjectActivity's currentIdInfo from the intent extra whose key matches its
 * @Autowired name. If the extra is missing the field is set to null, and start later reads
 * courseId from it.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtHwIssuedObjectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwIssuedObjectActivity substitute = (WtHwIssuedObjectActivity)target;
    // The extra is read as a Serializable and cast to ETCurrentIdInfo.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
