/*
 * Fills SchoolStyleDetailActivity.style from the launching intent's serializable extra under the
 * key school_style, cast to ETSchool.Style. A missing extra leaves style null, and getStyleInfo
 * later replaces it with an empty Style.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETSchool;

public class SchoolStyleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SchoolStyleDetailActivity substitute = (SchoolStyleDetailActivity)target;
    substitute.style = (ETSchool.Style) substitute.getIntent().getSerializableExtra("school_style");
  }
}
