/*
 * Fills YxWorkHallActivity's routed fields from the launching intent: one serializable id object
 * and three string values.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class YxWorkHallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YxWorkHallActivity substitute = (YxWorkHallActivity)target;
    // Read even when the intent has no extras, so currentIdInfo is null if the key is absent.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    // Each string field keeps its current value when the intent has no extras or lacks the key,
    // because getString returns the supplied default in that case.
    substitute.stuSectionId = substitute.getIntent().getExtras() == null ? substitute.stuSectionId : substitute.getIntent().getExtras().getString("yx_module_stu_sectionid", substitute.stuSectionId);
    substitute.teaSectionId = substitute.getIntent().getExtras() == null ? substitute.teaSectionId : substitute.getIntent().getExtras().getString("yx_module_tea_sectionid", substitute.teaSectionId);
    substitute.moduleType = substitute.getIntent().getExtras() == null ? substitute.moduleType : substitute.getIntent().getExtras().getString("yx_module_type", substitute.moduleType);
  }
}
