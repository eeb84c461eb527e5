/*
 * When ARouter injects a PxAssCriSettingActivity, copies its two serializable intent extras into
 * the matching fields. The extras are "current_id_info" and "px_ass_info".
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PxAssCriSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PxAssCriSettingActivity, or this cast throws.
    PxAssCriSettingActivity substitute = (PxAssCriSettingActivity)target;
    // A missing extra leaves the field null, and an extra of another type makes the cast throw.
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.assInfo = (com.taltalio.commonsdk.entity.ETAssCriStudent)substitute.getIntent().getSerializableExtra("px_ass_info");
  }
}
