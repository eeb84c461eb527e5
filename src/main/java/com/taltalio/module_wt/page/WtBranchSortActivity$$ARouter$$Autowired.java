/*
 * Fills WtBranchSortActivity.currentIdInfo from the launching intent's "current_id_info" extra
 * when ARouter injection is requested for that activity.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtBranchSortActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtBranchSortActivity substitute = (WtBranchSortActivity)target;
    // An absent extra leaves the field null; an extra of another Serializable type fails the cast.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
