/*
 * Fills the notice detail activity's two entity fields from the intent that launched it. It reads
 * the serializable extras stored under "current_id_info" and "wt_course_notice_info" and casts
 * each to its entity type.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;

public class WtCourseNoticeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCourseNoticeDetailActivity substitute = (WtCourseNoticeDetailActivity)target;
    // A missing extra yields null. The activity's start() checks the notice for null before it
    // uses it.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.noticeInfo = (ETWtCourseNotice) substitute.getIntent().getSerializableExtra("wt_course_notice_info");
  }
}
