/*
 * Copies three intent values into the comment detail screen's fields: the serializable comment
 * details under "px_discuss_comment_info", the comment ID string under "px_comment_id" and the
 * serializable current ID info under "current_id_info". A missing serializable extra leaves its
 * field null.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtActivityCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtActivityCommentDetailActivity substitute = (WtActivityCommentDetailActivity)target;
    substitute.etDiscussComment = (ETActivityDiscussCommentDetails) substitute.getIntent().getSerializableExtra("px_discuss_comment_info");
    // With no extras bundle, or no value under the key, commentId keeps its existing value, which
    // the activity starts as an empty string.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
