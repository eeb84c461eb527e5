/*
 * Copies the "yx_news_title" string extra into YxNewsListActivity.newsTitle. When the intent has
 * no extras bundle or no such key, the field keeps its current value.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YxNewsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YxNewsListActivity substitute = (YxNewsListActivity)target;
    substitute.newsTitle = substitute.getIntent().getExtras() == null ? substitute.newsTitle : substitute.getIntent().getExtras().getString("yx_news_title", substitute.newsTitle);
  }
}
