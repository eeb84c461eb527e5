/*
 * Fills the activity's currentIdInfo and notice fields from the launching Intent, reading the
 * serializable extras "current_id_info" and "px_notice", which match the @Autowired names on those
 * fields.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxChooseClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up, but both fields are read directly as Serializable
    // extras and cast to their entity types.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxChooseClassActivity substitute = (PxChooseClassActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.notice = (ETNotice)substitute.getIntent().getSerializableExtra("px_notice");
  }
}
