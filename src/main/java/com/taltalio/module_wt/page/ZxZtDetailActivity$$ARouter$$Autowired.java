/*
 * Fills ZxZtDetailActivity's ztInfo from the launching Intent when ARouter calls inject with that
 * activity.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZt;

public class ZxZtDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ZxZtDetailActivity substitute = (ZxZtDetailActivity)target;
        // A missing "zt_info" extra sets ztInfo to null, and loadPageForFirst then shows the fail
        // layout. A value of another type fails the ETZt cast.
        substitute.ztInfo = (ETZt)substitute.getIntent().getSerializableExtra("zt_info");
    }
}
