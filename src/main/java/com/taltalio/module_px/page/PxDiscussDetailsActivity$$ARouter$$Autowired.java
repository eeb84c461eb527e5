/*
 * Copies launch extras from a PxDiscussDetailsActivity's intent into that activity's
 * package-visible fields when inject is called with it. Each string field keeps its initializer
 * value when the intent has no extras bundle or lacks that key.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxDiscussDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a PxDiscussDetailsActivity.
    PxDiscussDetailsActivity substitute = (PxDiscussDetailsActivity)target;
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.classId = substitute.getIntent().getExtras() == null ? substitute.classId : substitute.getIntent().getExtras().getString("do_homework_class_id", substitute.classId);
    substitute.objectType = substitute.getIntent().getExtras() == null ? substitute.objectType : substitute.getIntent().getExtras().getString("px_discuss_object_type", substitute.objectType);
    substitute.cutOffType = substitute.getIntent().getExtras() == null ? substitute.cutOffType : substitute.getIntent().getExtras().getString("px_discuss_cutOff_type", substitute.cutOffType);
    // Unlike the string fields, this one is assigned unconditionally, so a missing current_id_info
    // extra leaves currentIdInfo null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
