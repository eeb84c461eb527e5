/*
 * Shows a paged list of surveys and opens one when it is tapped. The common list screen drives
 * loading through networkLoadListData with a refresh flag. The request takes its page number from
 * the list load helper. Success, failure and error are each reported back to that helper along
 * with the same flag. An item click reads the survey at the tapped position and starts the survey
 * screen with its question library id and class id.
 */
package com.taltalio.module_message.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETSurvey;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_message.R;

/**
 * 调查问卷：分页列出问卷，点开填写
 */
public class SurveyListActivity extends CommonListTitleActivity<ETSurvey, ZJYListAdapter<ETSurvey>> {

    @Override
    protected void setupTitle() {
        setTitle("调查问卷");
    }

    @Override
    protected void onInitList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected ZJYListAdapter<ETSurvey> onInitListAdapter() {
        ZJYListAdapter<ETSurvey> adapter = new ZJYListAdapter<ETSurvey>(R.layout.item_message_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ETSurvey item) {
                helper.setText(R.id.iv_item_title, EmptyUtils.ifNullOrEmpty(item.name))
                        .setText(R.id.iv_item_content, EmptyUtils.ifNullOrEmpty(item.planName))
                        .setText(R.id.iv_item_time, EmptyUtils.ifNullOrEmpty(item.createTime));
            }
        };
        // Clicks arrive through onNoDoubleItemClick rather than a plain onItemClick override.
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // The item is read from the live adapter at click time, so it matches whatever the
                // load helper has put into the list.
                ETSurvey survey = getListAdapter().getItem(position);
                StartManager.actionStartSurvey(survey.questionLibId, survey.classId);
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The page number comes from the load helper, which tracks paging. The page size is fixed
        // at 20 per request.
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTraining().loadSurveyList(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETSurvey>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETSurvey> pagination) {
                        // isRefresh is passed through unchanged so the helper can tell a refresh
                        // from a next-page load. Only pagination.data is read here.
                        getListLoadHelper().loadDataByRefresh(isRefresh, pagination.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A server failure with a code and message, and a thrown error, go to
                        // separate helper methods. Each of them still receives isRefresh.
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
        return "暂无问卷";
    }
}
