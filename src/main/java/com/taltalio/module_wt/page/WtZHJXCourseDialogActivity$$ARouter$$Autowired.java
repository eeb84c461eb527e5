/*
 * Copies the launching Intent's extras into the @Autowired fields of WtZHJXCourseDialogActivity.
 * Its single method, inject, has to run before that activity's onInit reads currentIdInfo, classid
 * or iswork_dialog.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtZHJXCourseDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtZHJXCourseDialogActivity substitute = (WtZHJXCourseDialogActivity)target;
    // currentIdInfo takes whatever getSerializableExtra returns for this key. The two string
    // fields below keep their current value when the extras Bundle is null or the key is absent.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.classid = substitute.getIntent().getExtras() == null ? substitute.classid : substitute.getIntent().getExtras().getString("home_wt_class_id", substitute.classid);
    substitute.iswork_dialog = substitute.getIntent().getExtras() == null ? substitute.iswork_dialog : substitute.getIntent().getExtras().getString("is_work_dialog", substitute.iswork_dialog);
  }
}
