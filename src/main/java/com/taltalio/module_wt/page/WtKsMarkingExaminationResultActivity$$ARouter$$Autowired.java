/*
 * Copies the result screen's launch arguments from its intent into its fields when ARouter injects
 * it. The id info is read under "current_id_info". The two booleans pass each field's current
 * value as the default, so a missing key leaves that field unchanged.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtKsMarkingExaminationResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsMarkingExaminationResultActivity substitute = (WtKsMarkingExaminationResultActivity)target;
    // If the key is absent this stores null. WtKsMarkingExaminationResultActivity.onInit
    // dereferences this value without a check.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.IS_START_EXAM = substitute.getIntent().getBooleanExtra("IS_START_EXAM", substitute.IS_START_EXAM);
    substitute.isReview = substitute.getIntent().getBooleanExtra("wt_ks_is_review", substitute.isReview);
  }
}
