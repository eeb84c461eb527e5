/*
 * Shows a titled, paged list of the courses the current user is studying, on a white page with its
 * own empty-state hint. The base list activity drives loading by calling networkLoadListData with
 * a refresh flag, and the list load helper both supplies the page number and receives the rows or
 * the failure. A tap on a row, filtered against quick repeat taps, opens that course's detail
 * screen.
 */
package com.taltalio.module_course.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.CourseWtListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;

/**
 * description ：我学的课，点击进入课程详情
 */
public class CourseWtListForMyStudyActivity extends CommonListTitleActivity<ETWtCourse, CourseWtListAdapter> {

    @Override
    protected void setupTitle() {
        setTitle("我学的课");
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Runs after the base onInit, so the base setup is done before the page container is
        // switched to white.
        setPageContainerBackgroundWhiteColor();
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected CourseWtListAdapter onInitListAdapter() {
        // The adapter is created once here; the click handler later reaches it through
        // getListAdapter to turn a tapped position back into its course.
        CourseWtListAdapter wtListAdapter = new CourseWtListAdapter(R.layout.item_wt_course_3);
        wtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The fixed value 2 is passed unchanged to the detail starter along with the
                // tapped course.
                StartManager.actionStartCourseWtDetail(getListAdapter().getItem(position), 2);
            }
        });
        return wtListAdapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse requestObj = new ETRQCommonCourse();
        // The page number always comes from the load helper, so refresh and load-more both ask for
        // the page it is tracking; each request asks for at most 20 rows.
        requestObj.pageNum = getListLoadHelper().getPageNum();
        requestObj.pageSize = 20;

        // Exactly one of the three callbacks below handles the reply; null fills the slot where
        // other screens pass their loading dialog.
        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtListForMyStudy(HttpRequestUtils.body(requestObj)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtCourse> pagination) {
                // The page's rows go to the helper together with the refresh flag, leaving it to
                // decide how they join the rows already shown.
                getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail and onError go to separate helper methods, each given the refresh flag,
                // code and message, so the shown state can match whether a refresh or a page load
                // failed.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected String getEmptyHint() {
        return "您还没有学习的课程";
    }
}
