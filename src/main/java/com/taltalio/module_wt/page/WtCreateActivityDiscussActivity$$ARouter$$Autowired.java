/*
 * ARouter injector that fills WtCreateActivityDiscussActivity's public fields currentIdInfo and
 * chooseClassBean from the Serializable launch-intent extras current_id_info and
 * choose_class_bean.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCreateActivityDiscussActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be that activity, or the cast throws ClassCastException; an extra that is absent
    // leaves its field null.
    WtCreateActivityDiscussActivity substitute = (WtCreateActivityDiscussActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.chooseClassBean = (ETChooseClassBean) substitute.getIntent().getSerializableExtra("choose_class_bean");
  }
}
