/*
 * Copies five string extras from the activity's launch intent into its fields, using the keys
 * named in the activity's @Autowired annotations. The current field value is passed as the
 * getString default, so a field keeps that value when the key is absent. It also keeps that value
 * when the intent carries no extras bundle at all.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsExaminationlistCkSdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsExaminationlistCkSdActivity substitute = (WtKsExaminationlistCkSdActivity)target;
    // The null check on getExtras() protects the getString call. For example, if the bundle holds
    // "class_id" but not "current_id_info", then classid takes the bundle value and id keeps its
    // prior value, null unless it was set earlier.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("current_id_info", substitute.id);
    substitute.classid = substitute.getIntent().getExtras() == null ? substitute.classid : substitute.getIntent().getExtras().getString("class_id", substitute.classid);
    substitute.exam_name = substitute.getIntent().getExtras() == null ? substitute.exam_name : substitute.getIntent().getExtras().getString("wt_exam_name", substitute.exam_name);
    substitute.classNameAndPeoplenum = substitute.getIntent().getExtras() == null ? substitute.classNameAndPeoplenum : substitute.getIntent().getExtras().getString("wt_exam_classnameandpeoplenum", substitute.classNameAndPeoplenum);
    substitute.exam_kcname = substitute.getIntent().getExtras() == null ? substitute.exam_kcname : substitute.getIntent().getExtras().getString("wt_exam_kcname", substitute.exam_kcname);
  }
}
