/*
 * Copies the "cricle_id" and "cricle_all_num" string extras from the launching Intent into a
 * QzMemberAuditActivity's circleId and circleAllNum fields. A field keeps its current value when
 * the Intent has no extras bundle or lacks that key.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzMemberAuditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast is unchecked, so inject must only be handed a QzMemberAuditActivity; any other
    // target throws ClassCastException.
    QzMemberAuditActivity substitute = (QzMemberAuditActivity)target;
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    substitute.circleAllNum = substitute.getIntent().getExtras() == null ? substitute.circleAllNum : substitute.getIntent().getExtras().getString("cricle_all_num", substitute.circleAllNum);
  }
}
