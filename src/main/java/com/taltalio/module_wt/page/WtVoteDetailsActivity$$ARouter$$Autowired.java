/*
 * Fills two fields of a WtVoteDetailsActivity from its launching Intent, using the keys named in
 * that activity's @Autowired annotations. ARouter runs inject with the activity as the target.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

// Generated code. Do not modify!
public class WtVoteDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtVoteDetailsActivity substitute = (WtVoteDetailsActivity)target;
    // If the extra is missing, the field's current value is passed as the default and kept. For a
    // fresh activity that is false, which means teacher mode.
    substitute.isStudent = substitute.getIntent().getBooleanExtra("activity_list_from", substitute.isStudent);
    // This is left null when no "current_id_info" extra was sent.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");

  }
}
