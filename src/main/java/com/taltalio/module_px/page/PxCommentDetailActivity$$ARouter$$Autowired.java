/*
 * Fills the comment detail activity's fields from its launch Intent. The root discussion comment
 * and the current class info are read as Serializable extras, and the comment id is read as a
 * String extra. These fields are set here, so they must be filled before the activity's setup
 * reads them.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETDiscussComment;

public class PxCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCommentDetailActivity substitute = (PxCommentDetailActivity)target;
    substitute.etDiscussComment = (ETDiscussComment) substitute.getIntent().getSerializableExtra("px_discuss_comment_info");
    // When the Intent has no extras bundle, or the key is missing, commentId keeps the value it
    // was initialised with.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
