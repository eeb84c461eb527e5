/*
 * Fills the page's current-ids field from the launch intent before the page uses it. The
 * serialization service fetched here is not used by the shown injection.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtZHJXCourseWeightActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtZHJXCourseWeightActivity substitute = (WtZHJXCourseWeightActivity)target;
    // Reads the Serializable extra "current_id_info". The field is null when the intent does not
    // carry that extra.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
