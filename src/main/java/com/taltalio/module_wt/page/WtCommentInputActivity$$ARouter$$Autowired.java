/*
 * Copies the launching intent's extras into the comment input activity's fields when router
 * injection runs. Each string field keeps its current value when the intent has no extras bundle
 * or the key is absent. The two int limits fall back the same way. The current id info is read as
 * a serializable extra and assigned directly, so it becomes null when that extra is missing.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCommentInputActivity$$ARouter$$Autowired
  implements ISyringe
{
  private SerializationService serializationService;
  
  @Override
  public void inject(Object target)
  {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCommentInputActivity activity = (WtCommentInputActivity) target;
    // The null-extras check comes first because getExtras returns null when the intent has no
    // extras at all. getString with a default then returns the field's existing value if only this
    // key is missing, so the field keeps its declared initializer.
    activity.commentId = activity.getIntent().getExtras() == null ? activity.commentId
        : activity.getIntent().getExtras().getString("px_comment_id", activity.commentId);
    activity.replyId = activity.getIntent().getExtras() == null ? activity.replyId
        : activity.getIntent().getExtras().getString("teach_rely_id", activity.replyId);
    // Unlike the strings, no default is passed here, so an intent without this key overwrites any
    // existing value with null.
    activity.currentIdInfo = (ETCurrentIdInfo) activity.getIntent().getSerializableExtra("current_id_info");
    activity.discussId = activity.getIntent().getExtras() == null ? activity.discussId
        : activity.getIntent().getExtras().getString("teach_discuss_id", activity.discussId);
    activity.toUserId = activity.getIntent().getExtras() == null ? activity.toUserId
        : activity.getIntent().getExtras().getString("teach_comment_to_user_id", activity.toUserId);
    activity.toUserName = activity.getIntent().getExtras() == null ? activity.toUserName
        : activity.getIntent().getExtras().getString("teach_comment_to_user_name", activity.toUserName);
    // getIntExtra needs no null check because it returns the supplied default when extras are
    // absent. Both limits therefore stay at the field's own value, zero unless set earlier, when
    // the caller omits them.
    activity.maxWordNumber = activity.getIntent().getIntExtra("teach_comment_max_word_number", activity.maxWordNumber);
    activity.minWordNumber = activity.getIntent().getIntExtra("teach_comment_min_word_number", activity.minWordNumber);
  }
}
