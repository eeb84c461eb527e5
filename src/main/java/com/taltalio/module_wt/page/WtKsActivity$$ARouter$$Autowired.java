/*
 * Copies launch-intent extras into a WtKsActivity's fields through ARouter's injector interface:
 * three strings keyed exam_id, exam_name and answer_paper_id, and the IS_START_EXAM flag.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsActivity substitute = (WtKsActivity)target;
    // When the intent has no extras bundle, each string field keeps its current value; when the
    // bundle lacks a key, getString falls back to that same value.
    substitute.answerPaperId = substitute.getIntent().getExtras() == null ? substitute.answerPaperId : substitute.getIntent().getExtras().getString("answer_paper_id", substitute.answerPaperId);
    substitute.examId = substitute.getIntent().getExtras() == null ? substitute.examId : substitute.getIntent().getExtras().getString("exam_id", substitute.examId);
    substitute.examName = substitute.getIntent().getExtras() == null ? substitute.examName : substitute.getIntent().getExtras().getString("exam_name", substitute.examName);
    // The flag is read with the field's own value as the default, so a missing extra leaves
    // isStartExam at true.
    substitute.isStartExam = substitute.getIntent().getBooleanExtra("IS_START_EXAM",substitute.isStartExam);
  }
}
