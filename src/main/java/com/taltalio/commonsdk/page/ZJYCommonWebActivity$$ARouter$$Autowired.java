/*
 * On `inject`, copies the serializable extra `"web_info"` from the activity's intent into its
 * `webInfo` field. The cast means `inject` works only on a `ZJYCommonWebActivity`.
 */
package com.taltalio.commonsdk.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWebInfo;

public class ZJYCommonWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZJYCommonWebActivity substitute = (ZJYCommonWebActivity)target;
    substitute.webInfo = (ETWebInfo) substitute.getIntent().getSerializableExtra("web_info");
  }
}
