/*
 * Fills the exam list screen's fields from its launch Intent when ARouter's injection runs. The
 * "current_id_info" extra is cast into currentIdInfo. The "wt_exam_shenfen" extra sets shenfen,
 * and the field keeps its current value when that extra is absent.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtKsExamListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsExamListActivity substitute = (WtKsExamListActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.shenfen = substitute.getIntent().getIntExtra("wt_exam_shenfen", substitute.shenfen);
  }
}
