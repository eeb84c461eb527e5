/*
 * Copies the launch Intent's extras into WtAnswerStatisticsActivity's page state, id info and
 * student flag when inject receives that activity as its target.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtAnswerStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtAnswerStatisticsActivity substitute = (WtAnswerStatisticsActivity)target;
    // A missing int or boolean extra falls back to the field's current value, so currentPage keeps
    // its PAGE_NULL default.
    substitute.currentPage = substitute.getIntent().getIntExtra("wt_activity_status", substitute.currentPage);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.isStudent = substitute.getIntent().getBooleanExtra("activity_list_from", substitute.isStudent);
  }
}
