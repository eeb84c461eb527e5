/*
 * Copies the launch intent's extras into fields of the target QzTopicDetailActivity, one fixed key
 * per field. A field keeps its current value when the intent has no extras bundle or the bundle
 * lacks that key. Each field is read with getString, so only string extras are taken.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzTopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call, but every field below is read
    // with getString.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzTopicDetailActivity substitute = (QzTopicDetailActivity)target;
    // getString's second argument is returned when the key is absent, so ifPraise stays null
    // unless the extra is sent. For example, a bundle holding "cricle_is_praise" = "1" sets it to
    // "1".
    substitute.ifPraise = substitute.getIntent().getExtras() == null ? substitute.ifPraise : substitute.getIntent().getExtras().getString("cricle_is_praise", substitute.ifPraise);
    substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("cricle_topic_id", substitute.topicId);
    substitute.circleId = substitute.getIntent().getExtras() == null ? substitute.circleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.circleId);
    substitute.orgid = substitute.getIntent().getExtras() == null ? substitute.orgid : substitute.getIntent().getExtras().getString("g_id", substitute.orgid);
    substitute.topicUserName = substitute.getIntent().getExtras() == null ? substitute.topicUserName : substitute.getIntent().getExtras().getString("topic_user_name", substitute.topicUserName);
    substitute.topicUserHead = substitute.getIntent().getExtras() == null ? substitute.topicUserHead : substitute.getIntent().getExtras().getString("topic_user_head", substitute.topicUserHead);
    substitute.topicifanony = substitute.getIntent().getExtras() == null ? substitute.topicifanony : substitute.getIntent().getExtras().getString("topic_if_anony", substitute.topicifanony);
  }
}
