/*
 * Reads WtZHJXChooseClassActivity's launch extras into its fields when ARouter injects it: the
 * serialized id info under current_id_info, type under is_work_dialog and classid under
 * home_wt_class_id.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtZHJXChooseClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtZHJXChooseClassActivity substitute = (WtZHJXChooseClassActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    // If the intent has no extras bundle or the key is absent, the field keeps its current value
    // instead of becoming null.
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("is_work_dialog", substitute.type);
    substitute.classid = substitute.getIntent().getExtras() == null ? substitute.classid : substitute.getIntent().getExtras().getString("home_wt_class_id", substitute.classid);
  }
}
