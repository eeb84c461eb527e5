/*
 * ARouter injector that fills the activity's two @Autowired fields from its launch intent, reading
 * each as a Serializable extra under the key its annotation names and casting it to the field's
 * type.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;

public class WtHwDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtHwDetailActivity substitute = (WtHwDetailActivity)target;
    // An absent extra leaves the field null, since getSerializableExtra returns null for a missing
    // key.
    substitute.homeworkLibraryContainer = (ETHomeworkLibraryContainer) substitute.getIntent().getSerializableExtra("wt_homework_library_info_container");
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
