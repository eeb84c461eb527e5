/*
 * Copies two extras from the activity's launching intent into its package-visible fields: the
 * current-id object, read as a Serializable under "current_id_info", and the topic data, read as a
 * Parcelable under "wt_discuss_info".
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtTopicSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtTopicSettingActivity substitute = (WtTopicSettingActivity)target;
    // If the extra is missing, the cast of null leaves the field null. An extra of another
    // Serializable type throws ClassCastException here.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.eTdiscussAddInfo = substitute.getIntent().getParcelableExtra("wt_discuss_info");
  }
}
