/*
 * Copies the "teach_plan_id" string extra from the activity's launching intent into its
 * teachPlanId field when inject is called. If the intent has no extras or lacks that key, the
 * field keeps the value it already had.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtTeachPlanDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtTeachPlanDetailsActivity substitute = (WtTeachPlanDetailsActivity)target;
    substitute.teachPlanId = substitute.getIntent().getExtras() == null ? substitute.teachPlanId : substitute.getIntent().getExtras().getString("teach_plan_id", substitute.teachPlanId);
  }
}
