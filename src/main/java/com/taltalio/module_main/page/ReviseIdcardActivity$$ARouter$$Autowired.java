/*
 * Copies the intent extras "centent_edit_name", "centent_idcard_name" and "centent_iphone_name"
 * into the name, idcard and iphone fields of the ReviseIdcardActivity passed to inject, through
 * ARouter's ISyringe hook.
 */
package com.taltalio.module_main.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReviseIdcardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // ReviseIdcardActivity.
    ReviseIdcardActivity substitute = (ReviseIdcardActivity)target;
    // With no extras bundle, or no value under the key, the field keeps its current value instead
    // of becoming null, because Bundle.getString returns the supplied default in that case.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("centent_edit_name", substitute.name);
    substitute.idcard = substitute.getIntent().getExtras() == null ? substitute.idcard : substitute.getIntent().getExtras().getString("centent_idcard_name", substitute.idcard);
    substitute.iphone = substitute.getIntent().getExtras() == null ? substitute.iphone : substitute.getIntent().getExtras().getString("centent_iphone_name", substitute.iphone);
  }
}
