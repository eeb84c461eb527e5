/*
 * Copies the "training_material" intent extra into the activity's lastPageMaterialData field,
 * casting it to ETTraining.Material, whenever ARouter injects into the activity.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETTraining;

public class TrainingMaterialDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingMaterialDetailActivity substitute = (TrainingMaterialDetailActivity)target;
    // The key matches the @Autowired name on the field. If the extra is absent, the field is set
    // to null.
    substitute.lastPageMaterialData = (ETTraining.Material) substitute.getIntent().getSerializableExtra("training_material");
  }
}
