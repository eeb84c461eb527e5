/*
 * Copies launch-intent extras into the fields of WtActivityDiscussDetailsActivity through
 * ARouter's ISyringe hook. inject casts its target to that activity and reads one key per field,
 * passing the field's current value as the default, so declared initial values survive when an
 * extra is absent.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtActivityDiscussDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtActivityDiscussDetailsActivity substitute = (WtActivityDiscussDetailsActivity)target;
    // Each String read first checks that the extras bundle exists; a null bundle or a missing key
    // leaves the field at its initial value.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("px_comment_id", substitute.commentId);
    substitute.classId = substitute.getIntent().getExtras() == null ? substitute.classId : substitute.getIntent().getExtras().getString("do_homework_class_id", substitute.classId);
    substitute.objectType = substitute.getIntent().getExtras() == null ? substitute.objectType : substitute.getIntent().getExtras().getString("px_discuss_object_type", substitute.objectType);
    substitute.cutOffType = substitute.getIntent().getExtras() == null ? substitute.cutOffType : substitute.getIntent().getExtras().getString("px_discuss_cutOff_type", substitute.cutOffType);
    // Unlike the other fields, currentIdInfo gets no default and becomes null when current_id_info
    // is absent. The activity's requests read activityId from it, so this extra must be supplied.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.currentPage = substitute.getIntent().getIntExtra("wt_activity_status", substitute.currentPage);
    substitute.isStudent = substitute.getIntent().getBooleanExtra("activity_list_from", substitute.isStudent);
  }
}
