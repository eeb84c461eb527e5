/*
 * Shows a paged list of the user's training reports for one course and class. The parent list
 * screen calls these hooks. currentIdInfo is filled from the route extra before loading.
 * networkLoadListData posts courseId, classId and the helper's page number to getMyReportList,
 * then hands the result and the isRefresh flag to the list load helper. A header label shows how
 * many reports the list holds, and tapping a row opens that report's detail.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.TrainingReportListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 培训计划内容-我的报告
 */
public class TrainingReportListActivity extends CommonListTitleActivity<ETTraining.Report, TrainingReportListAdapter> implements OnIdListener {

    @BindView(R2.id.iv_report_result)TextView iv_report_result;
    /**
     * Set by the route injector from extra "current_id_info"; it stays null if the extra was
     * absent, and then the course and class lookups in the request fail.
     */
    @Autowired(name = "current_id_info")ETCurrentIdInfo currentIdInfo;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_report_list;
    }

    @Override
    protected void setupTitle() {
        setTitle("我的报告");
        setPageContainerBackgroundWhiteColor();
    }

    @Override
    protected void onInitList(RecyclerView ivList) {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_10)));

    }

    @Override
    protected TrainingReportListAdapter onInitListAdapter() {
        TrainingReportListAdapter trainingReportListAdapter=new TrainingReportListAdapter(R.layout.item_training_report);
        // The click callback is onNoDoubleItemClick, so a rapid repeat tap is handled by this
        // listener type rather than by this code.
        trainingReportListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Looks the report up through the adapter held by the parent, by the tapped
                // position i, and passes the whole item to the detail screen.
                StartManager.actionStartCourseMyTrainingReportDetail(getListAdapter().getItem(i));
            }
        });
        return trainingReportListAdapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {

        Map<String,Object> map=new HashMap<>();
        map.put("courseId",getCurrentIdInfo().courseId);
        map.put("classId",getCurrentIdInfo().classId);
        // The load helper owns the page number, so this method only reads it and never advances or
        // resets it itself.
        map.put("pageNum",getListLoadHelper().getPageNum());
        // Page size goes out as the string "20", while the other values keep their own types in
        // the request body.
        map.put("pageSize","20");
        Api.subscribeResponse(ApiService.getApiTeaching().getMyReportList(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRPPagination<ETTraining.Report>>() {
            @Override
            public void onSuccess(ETRPPagination<ETTraining.Report> response) {
                // isRefresh tells the helper whether this result belongs to a refresh or to a
                // later page.
                getListLoadHelper().loadDataByRefresh(isRefresh, response.data);
                // Counts what the adapter holds after the helper has applied the result, not a
                // total reported by the server.
                iv_report_result.setText("共"+getListAdapter().getData().size()+"个相关内容");
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail gets a failure code and message from the server response; onError below
                // gets a thrown error. Both hand isRefresh to the helper so it can finish the
                // matching gesture.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

}
