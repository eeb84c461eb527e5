/*
 * Copies routing extras from the launching Intent into a WtDiscussDetailsActivity's fields when
 * inject is called.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtDiscussDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WtDiscussDetailsActivity substitute = (WtDiscussDetailsActivity)target;
        // The field's current value is the getString default, so a missing bundle or key leaves it
        // unchanged.
        substitute.discussId = substitute.getIntent().getExtras() == null ? substitute.discussId : substitute.getIntent().getExtras().getString("teach_discuss_id", substitute.discussId);
        substitute.shenfen = substitute.getIntent().getExtras() == null ? substitute.shenfen : substitute.getIntent().getExtras().getString("teach_discuss_shenfen", substitute.shenfen);
        // No default is kept here, so a missing extra sets currentIdInfo to null.
        substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    }
}
