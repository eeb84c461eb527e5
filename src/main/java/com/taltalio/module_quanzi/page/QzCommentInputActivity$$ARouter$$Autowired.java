/*
 * Copies the launching intent's extras into the six @Autowired fields of QzCommentInputActivity,
 * reading each with its declared key and keeping the field's current value when the extras bundle
 * is null or holds no String for that key.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzCommentInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Keys are read exactly as spelled, including "cricle_topic_id" and "cricle_id"; a caller that
    // spells them any other way leaves topicId and circleId at their defaults.
    QzCommentInputActivity substitute = (QzCommentInputActivity)target;
    substitute.toUserId = substitute.getIntent().getExtras() == null ? substitute.toUserId : substitute.getIntent().getExtras().getString("to_user_id", substitute.toUserId);
    substitute.toUser = substitute.getIntent().getExtras() == null ? substitute.toUser : substitute.getIntent().getExtras().getString("to_user_name", substitute.toUser);
    // lastComId starts as null, so without a "last_com_id" extra it stays null and the activity
    // later posts a new comment instead of a reply.
    substitute.lastComId = substitute.getIntent().getExtras() == null ? substitute.lastComId : substitute.getIntent().getExtras().getString("last_com_id", substitute.lastComId);
    substitute.firstComId = substitute.getIntent().getExtras() == null ? substitute.firstComId : substitute.getIntent().getExtras().getString("first_com_id", substitute.firstComId);
    substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("cricle_topic_id", substitute.topicId);
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
  }
}
