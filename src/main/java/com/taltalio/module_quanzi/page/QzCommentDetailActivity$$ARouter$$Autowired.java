/*
 * Copies launch data from the intent of a QzCommentDetailActivity into its fields: the topic id,
 * the circle id and the serialized comment object.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCricleCommentList;

public class QzCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzCommentDetailActivity substitute = (QzCommentDetailActivity)target;
    // The string fields keep their current values when the intent has no extras bundle or lacks
    // the key.
    substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("cricle_topic_id", substitute.topicId);
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    // There is no fallback here, so the field becomes null when the intent lacks this extra.
    substitute.etCricleCommentInfo = (ETCricleCommentList) substitute.getIntent().getSerializableExtra("et_cricle_comment_info");
  }
}
