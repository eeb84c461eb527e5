/*
 * Copies the report screen's string launch extras into its six routing fields, reading each field
 * under its own key. The target passed to inject must be the report activity, because the cast
 * throws ClassCastException for any other type. Extras are read while inject runs, so fields stay
 * at their defaults until it is called.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzReportComplaintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on each call to inject.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzReportComplaintActivity substitute = (QzReportComplaintActivity)target;
    // Each field keeps its current value when the intent has no extras or lacks the key.
    substitute.topicId = substitute.getIntent().getExtras() == null ? substitute.topicId : substitute.getIntent().getExtras().getString("cricle_topic_id", substitute.topicId);
    substitute.cricleId = substitute.getIntent().getExtras() == null ? substitute.cricleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.cricleId);
    // The key g_id fills orgid, which the activity later sends as the report's orgId.
    substitute.orgid = substitute.getIntent().getExtras() == null ? substitute.orgid : substitute.getIntent().getExtras().getString("g_id", substitute.orgid);
    substitute.businessauthor = substitute.getIntent().getExtras() == null ? substitute.businessauthor : substitute.getIntent().getExtras().getString("business_author", substitute.businessauthor);
    substitute.businessname = substitute.getIntent().getExtras() == null ? substitute.businessname : substitute.getIntent().getExtras().getString("business_name", substitute.businessname);
    // The key business_type fills reporttype, which the activity sends as the report's
    // businessType, not its reportType.
    substitute.reporttype = substitute.getIntent().getExtras() == null ? substitute.reporttype : substitute.getIntent().getExtras().getString("business_type", substitute.reporttype);
  }
}
