/*
 * Copies launch extras from the target activity's intent into its fields. For the string extras,
 * the field's current value is the fallback when the intent has no extras bundle or lacks the key,
 * so the fields' initial values act as defaults. currentIdInfo has no fallback and becomes null
 * when "current_id_info" is absent.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtChapterAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtChapterAddActivity substitute = (WtChapterAddActivity)target;
    // getBooleanExtra keeps the field's current value when the key is missing.
    substitute.isChapter = substitute.getIntent().getBooleanExtra("is_chapter", substitute.isChapter);
    substitute.parentId = substitute.getIntent().getExtras() == null ? substitute.parentId : substitute.getIntent().getExtras().getString("parent_id", substitute.parentId);
    substitute.chapterId = substitute.getIntent().getExtras() == null ? substitute.chapterId : substitute.getIntent().getExtras().getString("chapter_id", substitute.chapterId);
    substitute.chapterName = substitute.getIntent().getExtras() == null ? substitute.chapterName : substitute.getIntent().getExtras().getString("chapter_name", substitute.chapterName);
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
