/*
 * Fills a WtClassActivity's fields from its launching Intent: currentIdInfo from the serializable
 * extra "current_id_info", and className from the "class_name" string, which keeps its prior value
 * when the extras or that key are absent.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtClassActivity substitute = (WtClassActivity)target;
    // An absent extra leaves currentIdInfo null, and the activity's requests then dereference it.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("class_name", substitute.className);
  }
}
