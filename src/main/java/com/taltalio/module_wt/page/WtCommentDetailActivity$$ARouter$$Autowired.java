/*
 * Copies intent extras into a WtCommentDetailActivity's fields when ARouter injects it. Each field
 * is looked up under its own string key and falls back to the value it already holds when that key
 * is absent. The string fields also keep their value when the intent carries no extras bundle at
 * all. The two serializable fields are overwritten with whatever getSerializableExtra returns,
 * which is null when the key is missing.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;

public class WtCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCommentDetailActivity substitute = (WtCommentDetailActivity)target;
    // The int fallbacks are the fields' own values, so when the sender omits the word limits both
    // stay at 0, the default of an uninitialised int field.
    substitute.maxWordNumber = substitute.getIntent().getIntExtra("teach_comment_max_word_number", substitute.maxWordNumber);
    substitute.minWordNumber = substitute.getIntent().getIntExtra("teach_comment_min_word_number", substitute.minWordNumber);
    substitute.etTeachCommentInfo = (ETTeachCommentInfo) substitute.getIntent().getSerializableExtra("wt_discuss_comment_info");
    // The null check on getExtras comes first because the bundle itself may be absent; only then
    // is the keyed lookup with its default tried.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.discussId = substitute.getIntent().getExtras() == null ? substitute.discussId : substitute.getIntent().getExtras().getString("teach_discuss_id", substitute.discussId);
    // The key is matched character for character, so the sender must put this exact spelling into
    // the intent.
    substitute.replyId = substitute.getIntent().getExtras() == null ? substitute.replyId : substitute.getIntent().getExtras().getString("teach_rely_id", substitute.replyId);
    substitute.shenfen = substitute.getIntent().getExtras() == null ? substitute.shenfen : substitute.getIntent().getExtras().getString("teach_discuss_shenfen", substitute.shenfen);
  }
}
