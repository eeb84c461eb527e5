/*
 * Sets WtZHJXCourseManagementActivity.currentIdInfo from the serializable Intent extra
 * "current_id_info". The activity reads courseId and cover from it in onInit, in its click
 * handlers and in the detail response.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtZHJXCourseManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtZHJXCourseManagementActivity substitute = (WtZHJXCourseManagementActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
