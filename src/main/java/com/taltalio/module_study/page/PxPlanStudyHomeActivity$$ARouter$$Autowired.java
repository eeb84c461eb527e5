/*
 * Reads the "current_id_info" serializable extra from the activity's launching intent into its
 * currentIdInfo field, when ARouter's injection passes that activity to inject.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxPlanStudyHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PxPlanStudyHomeActivity substitute = (PxPlanStudyHomeActivity)target;
        // Without the extra the field becomes null, and an extra of any other type makes the cast
        // throw a ClassCastException.
        substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    }
}
