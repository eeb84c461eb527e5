/*
 * Shows a horizontal row of module labels above a two-column grid of courses. start fetches the
 * organization's modules once, keeps them in moduleList, turns each name into a label and loads
 * the first module's courses. Tapping a label selects it and loads that module's courses by id,
 * replacing the grid. moduleList and the label adapter share positions, so index i of one is index
 * i of the other. The title button opens course search.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZykCourseListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZyk;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSpecial;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.ZykJPCourseLabelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品一课导航：按课程模块分类的标签，点标签看该模块课程；右上角搜索
 */
public class ZykJPCourseCategoryListActivity extends CommonTitleActivity {

    /**
     * Modules in the order the server sent them. A label's adapter position indexes this list
     * directly, so the two must always be filled together.
     */
    private final List<ETZykModule> moduleList = new ArrayList<>();
    private ZykJPCourseLabelListAdapter labelListAdapter;
    private ZykCourseListAdapter courseListAdapter;

    @Override
    protected void setupTitle() {
        setTitle("精品一课");
        ivTitleMoreButton.setText("搜索");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zyk_jp_course_category_list;
    }

    @Override
    protected void onInit() {
        labelListAdapter = new ZykJPCourseLabelListAdapter(R.layout.item_zyk_jp_course_label);
        RecyclerView ivLabelList = findViewById(R.id.iv_label_list);
        ivLabelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ivLabelList.setAdapter(labelListAdapter);
        courseListAdapter = new ZykCourseListAdapter(R.layout.item_zyk_module_course);
        RecyclerView ivCourseList = findViewById(R.id.iv_course_list);
        ivCourseList.setLayoutManager(new GridLayoutManager(this, 2));
        ivCourseList.setAdapter(courseListAdapter);
    }

    @Override
    protected void onListener() {
        labelListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection changes before the load, so if the load fails the new label stays
                // selected while the grid still shows the previous module's courses.
                labelListAdapter.setCurrentSelectPosition(position);
                networkLoadCourseList(moduleList.get(position));
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // No condition is passed here, so the search screen's searchCondition stays null
                // and is forwarded as null to the result screen.
                StartManager.actionStartZykCourseSearch(7, null);
            }
        });
    }

    @Override
    protected void start() {
        ETRQZyk request = new ETRQZyk();
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        // Unlike the course loads, this request passes the loading dialog, so the first fetch
        // shows progress.
        Api.subscribeResponse(ApiService.getApiSchoolSpace().loadHomeModule(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETZykModule>>() {
            @Override
            public void onSuccess(List<ETZykModule> data) {
                List<ETZykSpecial> labels = new ArrayList<>();
                // On a null reply both lists stay empty, and the label adapter is still given an
                // empty list.
                if (data != null) {
                    moduleList.addAll(data);
                    for (ETZykModule module : data) {
                        ETZykSpecial special = new ETZykSpecial();
                        special.specialName = module.name;
                        labels.add(special);
                    }
                }
                // The default selection is set before the items, so the first label shows as
                // chosen, matching the first module whose courses load next.
                labelListAdapter.setDefSelectPosition(0);
                labelListAdapter.setList(labels);
                // This guards the get(0) call. With no modules, no course request is made and the
                // grid stays empty.
                if (!moduleList.isEmpty()) {
                    networkLoadCourseList(moduleList.get(0));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void networkLoadCourseList(ETZykModule module) {
        ETRQZyk request = new ETRQZyk();
        // Only modelId is set here. The search result screen calls the same endpoint keyed by
        // organization id and course name instead.
        request.modelId = module.id;
        Api.subscribeResponse(ApiService.getApiSchoolSpace().loadCourseListByModuleId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETZykCourse>>() {
            @Override
            public void onSuccess(List<ETZykCourse> data) {
                // setList replaces the grid's contents, so switching labels never mixes two
                // modules' courses.
                courseListAdapter.setList(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
