/*
 * Fills the activity's route fields from its launching Intent when ARouter injects it. The
 * push-homework request and the current-id info are read as Serializable extras. The modify flag
 * is read as a boolean that falls back to the field's current value, so an absent extra leaves it
 * false unless it was already set.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtHwSetupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwSetupActivity substitute = (WtHwSetupActivity)target;
    substitute.pushHomework = (ETRQPushHomework)substitute.getIntent().getSerializableExtra("wt_push_homework_info");
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.isModifyMode = substitute.getIntent().getBooleanExtra("wt_is_modify_setup_homework", substitute.isModifyMode);
  }
}
