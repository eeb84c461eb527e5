/*
 * Fills the activity's answerPosition, examId and answer fields from the launching Intent's
 * extras, and keeps each field's current value when its extra is absent. It also looks up a
 * SerializationService through ARouter before copying the extras.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtInputAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtInputAnswerActivity substitute = (WtInputAnswerActivity)target;
    substitute.answerPosition = substitute.getIntent().getIntExtra("answer_position", substitute.answerPosition);
    // getIntExtra on the line above already falls back to the default when there are no extras,
    // but Bundle.getString needs a non-null Bundle, so both string fields check getExtras() first.
    substitute.examId = substitute.getIntent().getExtras() == null ? substitute.examId : substitute.getIntent().getExtras().getString("exam_id", substitute.examId);
    substitute.answer = substitute.getIntent().getExtras() == null ? substitute.answer : substitute.getIntent().getExtras().getString("EXAM_CONTENT", substitute.answer);
  }
}
