/*
 * Copies the activity's currentIdInfo and chooseClassBean fields from the intent extras
 * "current_id_info" and "choose_class_bean", casting each Serializable extra to its entity type.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCreateVoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCreateVoteActivity substitute = (WtCreateVoteActivity)target;
    // A missing extra leaves the field null. An extra of a different class makes the cast throw
    // ClassCastException.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.chooseClassBean = (ETChooseClassBean)substitute.getIntent().getSerializableExtra("choose_class_bean");
  }
}
