/*
 * Copies launch extras from the activity's intent into QzMemberActivity's fields: the circle id
 * and total-count strings, and a serialized current-id object. Each string field keeps its
 * existing value when the intent has no extras bundle.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class QzMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzMemberActivity substitute = (QzMemberActivity)target;
    // The keys are spelled "cricle_id" and "cricle_all_num", and the launching side must use
    // exactly these. If a key is absent, getString returns the field's current value.
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    substitute.circleAllNum = substitute.getIntent().getExtras() == null ? substitute.circleAllNum : substitute.getIntent().getExtras().getString("cricle_all_num", substitute.circleAllNum);
    // Unlike the two strings, this read has no fallback, so a missing extra sets currentIdInfo to
    // null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
