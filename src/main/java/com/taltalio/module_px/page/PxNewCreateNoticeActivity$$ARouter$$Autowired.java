/*
 * Fills a PxNewCreateNoticeActivity's noticeInfo and currentIdInfo from the Serializable intent
 * extras "px_notice" and "current_id_info". A missing extra leaves that field null, which the
 * activity reads as a new, blank notice.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxNewCreateNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other kind of object.
    PxNewCreateNoticeActivity substitute = (PxNewCreateNoticeActivity)target;
    substitute.noticeInfo = (ETNotice) substitute.getIntent().getSerializableExtra("px_notice");
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
