/*
 * Fills the comment screen's fields from the launching intent when routing injects into it. Each
 * of the three strings is read from the extras bundle. The field keeps its current value when
 * there is no bundle or no such key. currentIdInfo is read as a serializable extra.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxCommentInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCommentInputActivity substitute = (PxCommentInputActivity)target;
    // The fallback to the field's own value keeps the activity's defaults, such as the empty
    // commentId, when the extra is absent.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.replyId = substitute.getIntent().getExtras() == null ? substitute.replyId : substitute.getIntent().getExtras().getString("px_reply_id", substitute.replyId);
    substitute.replyName = substitute.getIntent().getExtras() == null ? substitute.replyName : substitute.getIntent().getExtras().getString("wt_reply_name", substitute.replyName);
    // This line has no fallback, so a missing "current_id_info" extra leaves currentIdInfo null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
