/*
 * Lists a teacher's notices for the plan in currentIdInfo as a paged list built on
 * CommonListTitleActivity, which owns the list load helper and the state layouts.
 * networkLoadListData posts the helper's page number, a page size of 20, the plan id and the
 * current user id. It then hands the result, failure or error back to the helper with the same
 * isRefresh flag. Tapping an item opens notice detail by noticeId, and the title button opens
 * notice creation. A PX_PLAN_NOTICE_PUSH_SUCCESS event on EventBus reloads the list through a
 * refresh.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.adapter.PxPlanNoticeListAdapterByTeacher;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师端 公告列表
 */
public class PxPlanNoticeListActivityByTeacher extends CommonListTitleActivity<ETNotice, PxPlanNoticeListAdapterByTeacher> implements OnIdListener {

    /**
     * Filled from the "current_id_info" Intent extra. Its teachingRole decides the create button,
     * and its planId goes into every page request.
     */
    @Autowired
    ETCurrentIdInfo currentIdInfo;

    /**
     * Delivered on the main thread because it drives list UI, and only while the activity is
     * registered between onInitBefore and onDestroy. Other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushSuccess(ETEvent<Object> event) {
        switch (event.code) {
            case EventCodeConstant.PX_PLAN_NOTICE_PUSH_SUCCESS: {
                // Reloads through the helper's refresh path.
                getListLoadHelper().actionLoadWithRefresh();
                break;
            }
        }
    }

    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy; without that, the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("我的公告");
        // Turns the title's more button into a text-only "新建" (create) button with no drawables.
        ivTitleMoreButton.setText("新建");
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ivTitleMoreButton.setVisibility(View.VISIBLE);

        // A teachingRole of 0 or 4 hides the create button, and any other value shows it. For
        // example, role 4 leads to setTitleMoreButtonVisibility(false), which overrides the
        // VISIBLE set just above.
        if(getCurrentIdInfo().teachingRole == 0 || getCurrentIdInfo().teachingRole == 4){
            setTitleMoreButtonVisibility(false);
        }else{
            setTitleMoreButtonVisibility(true);
        }
    }


    @Override
    protected void onInit() {
        super.onInit();
        setPageContainerBackgroundWhiteColor();
    }

    @Override
    protected void onListener() {
        super.onListener();

        // Opens notice creation for the current ids, with null as the second argument, through
        // onNoDoubleClick.
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartPxNewCreateNotice(getCurrentIdInfo(), null);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected void onInitList(RecyclerView ivList) {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        // Stops the list from dispatching nested scroll to its parent.
        ivList.setNestedScrollingEnabled(false);
    }

    @Override
    protected PxPlanNoticeListAdapterByTeacher onInitListAdapter() {
        PxPlanNoticeListAdapterByTeacher mListAdapter = new PxPlanNoticeListAdapterByTeacher(R.layout.item_notice);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because this adapter holds ETNotice items, and the position
                // indexes its current data.
                ETNotice item = (ETNotice) adapter.getData().get(position);
                StartManager.actionStartPxNoticeDetailByTeacher(item.noticeId);
            }
        });
        return mListAdapter;
    }


    @Override
    protected void networkLoadListData(boolean isRefresh) {

        ETRQCommonCourse requestCourse = new ETRQCommonCourse();
        // pageNum comes from the helper, so one method serves both refresh and load-more; each
        // page asks for 20 items.
        requestCourse.pageNum = getListLoadHelper().getPageNum();
        requestCourse.pageSize = 20;
        requestCourse.planId = getCurrentIdInfo().planId;
        requestCourse.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().planNoticeListByTeacher(
                HttpRequestUtils.body(requestCourse)), this, null, new OnNetWorkResponse<ETRPPagination<ETNotice>>() {

            @Override
            public void onSuccess(ETRPPagination<ETNotice> result) {
                // Every callback passes isRefresh back, so the helper handles the outcome
                // according to the kind of load that started it; result.data carries the page's
                // notices.
                getListLoadHelper().loadDataByRefresh(isRefresh, result.data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, errorCode, msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, errorCode, msg);
            }
        });

    }

    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        // Customises only the empty state, with the ic_fail_answer image and the hint "暂无公告" (no
        // notices yet).
        return new OnCustomErrorHandlingCallback() {

            @Override
            protected void onEmptyLayout(ImageView emptyImage, TextView emptyText, ETErrorHandlingInfo errorInfo) {
                emptyImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_answer));
            }

            @Override
            protected String onEmptyHint() {
                return  "暂无公告";
            }
        };
    }
}
