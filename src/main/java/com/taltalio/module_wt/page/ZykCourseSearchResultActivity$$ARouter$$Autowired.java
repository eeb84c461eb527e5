/*
 * Fills the result screen's searchCondition field from the Serializable intent extra stored under
 * the "zyk_search_condition" key, and leaves it null when the launching intent has no such extra.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;

public class ZykCourseSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykCourseSearchResultActivity substitute = (ZykCourseSearchResultActivity)target;
    // If the extra exists but holds another Serializable type, this cast throws
    // ClassCastException.
    substitute.searchCondition = (ETZykSearchCondition) substitute.getIntent().getSerializableExtra("zyk_search_condition");
  }
}
