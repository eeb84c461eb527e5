/*
 * Copies three string extras from the launching intent into fields of the exam detail activity,
 * under the keys "current_id_info", "app_course_id" and "answer_paper_id". Each field keeps the
 * value it already had when the intent carries no extras.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsExamDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsExamDetailActivity substitute = (WtKsExamDetailActivity)target;
    // When the extras bundle is null the field is reassigned its own value; getString with a
    // default also hands back the current value when the key is missing, so an absent
    // "current_id_info" leaves examid as it was.
    substitute.examid = substitute.getIntent().getExtras() == null ? substitute.examid : substitute.getIntent().getExtras().getString("current_id_info", substitute.examid);
    substitute.couredid = substitute.getIntent().getExtras() == null ? substitute.couredid : substitute.getIntent().getExtras().getString("app_course_id", substitute.couredid);
    substitute.answerPaperId = substitute.getIntent().getExtras() == null ? substitute.answerPaperId : substitute.getIntent().getExtras().getString("answer_paper_id", substitute.answerPaperId);
  }
}
