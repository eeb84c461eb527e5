/*
 * Copies the search text from the launching Intent's extras into a ZxSearchResultZtListActivity
 * when ARouter passes it to inject.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZxSearchResultZtListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ZxSearchResultZtListActivity substitute = (ZxSearchResultZtListActivity)target;
        // If there are no extras or no "course_search_content" entry, the current keywords value
        // is kept, which is null unless something set it first.
        substitute.keywords = substitute.getIntent().getExtras() == null ? substitute.keywords : substitute.getIntent().getExtras().getString("course_search_content", substitute.keywords);
    }
}
