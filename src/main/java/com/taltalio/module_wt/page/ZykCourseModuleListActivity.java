/*
 * Shows every course of one resource-library module in a two-column grid. The module must already
 * be injected when setupTitle and onInit run, because both read it. onInit first shows the courses
 * carried inside the module. start then asks the server for the module's course list by id and
 * replaces the grid with that response.
 */
package com.taltalio.module_wt.page;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * 资源库课程模块：模块下的全部课程（两列）
 */
public class ZykCourseModuleListActivity extends CommonTitleActivity {

    /**
     * Injected by ARouter from the matching intent extra.
     */
    @Autowired(name = "zyk_course_module_info")
    ETZykModule module;

    /**
     * Created in onInit and filled twice: first from the module, then from the server response.
     */
    private ZykCourseListAdapter courseListAdapter;

    @Override
    protected void setupTitle() {
        setTitle(module.name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_course_module_list;
    }

    @Override
    protected void onInit() {
        courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_module_course);
        RecyclerView ivCourseList = findViewById(R.id.iv_course_list);
        // The span count of 2 gives the two-column layout.
        ivCourseList.setLayoutManager(new GridLayoutManager(this, 2));
        ivCourseList.setAdapter(courseListAdapter);
        // The courses carried in the module appear at once, before the request completes.
        courseListAdapter.setList(module.courseList);
    }

    @Override
    protected void onListener() {
    }

    @Override
    protected void start() {
        ETRQZyk request = new ETRQZyk();
        // The module's id is sent in the request field named modelId.
        request.modelId = module.id;
        // The loading dialog is passed in alongside the request.
        Api.subscribeResponse(ApiService.getApiSchoolSpace().loadCourseListByModuleId(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETZykCourse>>() {
            @Override
            public void onSuccess(List<ETZykCourse> data) {
                // The server's list replaces whatever onInit displayed.
                courseListAdapter.setList(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the module's own courses stay on screen and only the message is
                // shown.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
