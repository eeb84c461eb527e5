/*
 * Sets the activity's currentIdInfo field from the launching intent's "current_id_info"
 * serializable extra when ARouter runs injection for a BaseImCommonTitleActivity.
 */
package com.taltalio.commonsdk.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class BaseImCommonTitleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class makes this cast throw ClassCastException.
    BaseImCommonTitleActivity substitute = (BaseImCommonTitleActivity)target;
    // If the extra is absent, the field is set to null.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
