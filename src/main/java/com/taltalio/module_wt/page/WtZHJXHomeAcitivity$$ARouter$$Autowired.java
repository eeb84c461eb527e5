/*
 * Copies three string extras from the intent that started the home activity into its classCode,
 * classId and coursId fields. Each key matches the name in the field's @Autowired annotation.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtZHJXHomeAcitivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtZHJXHomeAcitivity substitute = (WtZHJXHomeAcitivity)target;
    // When the intent has no extras bundle, or the bundle lacks the key, the field keeps its
    // current value. For example, an intent with only home_wt_class_code leaves classId and
    // coursId as they were, null by default. This must run before the activity reads the fields in
    // its requests.
    substitute.classCode = substitute.getIntent().getExtras() == null ? substitute.classCode : substitute.getIntent().getExtras().getString("home_wt_class_code", substitute.classCode);
    substitute.classId = substitute.getIntent().getExtras() == null ? substitute.classId : substitute.getIntent().getExtras().getString("home_wt_class_id", substitute.classId);
    substitute.coursId = substitute.getIntent().getExtras() == null ? substitute.coursId : substitute.getIntent().getExtras().getString("home_wt_class_courseid", substitute.coursId);
  }
}
