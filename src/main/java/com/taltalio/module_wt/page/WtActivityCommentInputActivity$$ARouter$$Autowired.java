/*
 * Copies launch extras from the activity's Intent into its @Autowired fields, one key per field,
 * and keeps a field's current value when its extra is missing. The target must be a
 * WtActivityCommentInputActivity, or the cast throws ClassCastException.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtActivityCommentInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtActivityCommentInputActivity substitute = (WtActivityCommentInputActivity)target;
    // If the Intent has no extras Bundle at all, the field keeps its initializer, which is "" for
    // commentId and replyId and null for replyName. A missing key falls back the same way through
    // getString's default argument.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.replyId = substitute.getIntent().getExtras() == null ? substitute.replyId : substitute.getIntent().getExtras().getString("px_reply_id", substitute.replyId);
    // getBooleanExtra already handles a missing Bundle, so no null check is needed here. An absent
    // key leaves isReply unchanged.
    substitute.isReply = substitute.getIntent().getBooleanExtra("wt_is_reply", substitute.isReply);
    substitute.replyName = substitute.getIntent().getExtras() == null ? substitute.replyName : substitute.getIntent().getExtras().getString("wt_reply_name", substitute.replyName);
    // No fallback: if "current_id_info" is absent, currentIdInfo becomes null. networkLoReply
    // reads four fields from this object.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
