/*
 * Copies the launch intent's extras into ZxCategoryManageActivity. "zx_current_position" goes into
 * selectPosition, which keeps its current value when the extra is absent. "zx_label_list" goes
 * into addedLabelList, which becomes null when absent. Injection must run before onInit, because
 * the grid adapter reads selectPosition when it is built.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZxCategoryManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZxCategoryManageActivity substitute = (ZxCategoryManageActivity)target;
    substitute.selectPosition = substitute.getIntent().getIntExtra("zx_current_position", substitute.selectPosition);
    substitute.addedLabelList = (java.util.ArrayList<com.taltalio.commonsdk.entity.ETZxLabelSecond>)substitute.getIntent().getSerializableExtra("zx_label_list");
  }
}
