/*
 * Copies the "cricle_id" and "cricle_all_num" string extras from the launching intent into the
 * search activity's circleId and circleAllNum fields. When the intent has no extras, or a key is
 * missing, each field keeps its current value, so the empty-string defaults remain.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzAdministratorManageSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzAdministratorManageSearchActivity substitute = (QzAdministratorManageSearchActivity)target;
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    substitute.circleAllNum = substitute.getIntent().getExtras() == null ? substitute.circleAllNum : substitute.getIntent().getExtras().getString("cricle_all_num", substitute.circleAllNum);
  }
}
