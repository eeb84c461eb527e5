/*
 * Fills the two injected fields of a ZbDetailActivity from the Intent that launched it. inject
 * casts the target, so any other object type throws ClassCastException, then reads the
 * serializable extras stored under "live_info" and "identity".
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.manager.UserManager;

public class ZbDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbDetailActivity substitute = (ZbDetailActivity) target;
    substitute.mLiveInfo = (ETLive)substitute.getIntent().getSerializableExtra("live_info");
    substitute.mIdentity = (UserManager.ROLE)substitute.getIntent().getSerializableExtra("identity");
  }
}
