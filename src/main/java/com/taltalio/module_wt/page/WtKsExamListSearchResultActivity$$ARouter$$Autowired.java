/*
 * Fills the routed fields of WtKsExamListSearchResultActivity from its launching Intent: inject
 * casts the target, then copies the int extra "wt_exam_shenfen" and the serializable extra
 * "current_id_info" into it.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtKsExamListSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsExamListSearchResultActivity substitute = (WtKsExamListSearchResultActivity)target;
    // If the extra is absent, the field keeps its current value because that value is the default.
    // A missing current_id_info instead leaves currentIdInfo null.
    substitute.shenfen = substitute.getIntent().getIntExtra("wt_exam_shenfen", substitute.shenfen);
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
