/*
 * Shows a teacher's plan tasks as expandable modules, loaded by one request that carries no page
 * number. networkLoadListData posts the plan id and sorts the response by planType. Type 0 copies
 * each module's scheduleChildListDtoList into childList, type 1 takes planTaskInfoDtoList as it
 * is, and any other type yields an empty list. Tapping a module flips its isExpand flag, animates
 * the row's height by the measured height of its nested list, and rebinds the row.
 * isExpandAnimFinish blocks further taps while an animation is running.
 */
package com.taltalio.module_px.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPlanModule;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPlanModule;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.PxPlanModuleListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 老师计划任务
 */
public class PxPlanTaskActivityByTeacher extends CommonListTitleActivity<ETPlanModule, PxPlanModuleListAdapter>  implements OnIdListener {

    //  region 变量

    @Autowired
    ETCurrentIdInfo currentIdInfo;
    /**
     * False from an animation's start until it ends or is cancelled. The click handler returns
     * early while it is false, so height animations never overlap.
     */
    private boolean isExpandAnimFinish = true;

    //  endregion


    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_task_by_teacher;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setPageContainerBackgroundWhiteColor();
    }


    @Override
    protected void onInitList(RecyclerView listView) {

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setNestedScrollingEnabled(false);

        // requireNonNull throws if the list has no item animator. With change animations off,
        // notifyItemChanged rebinds the toggled row without a cross-fade during the height
        // animation.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) Objects.requireNonNull(listView.getItemAnimator());
        itemAnimator.setSupportsChangeAnimations(false);

        listView.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected PxPlanModuleListAdapter onInitListAdapter() {

        PxPlanModuleListAdapter listAdapter = new PxPlanModuleListAdapter(R.layout.item_px_plan_task_by_teacher);
        listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(!isExpandAnimFinish){
                    return;
                }

                // The flag is flipped on the data item itself, so the later notifyItemChanged
                // binds the row in its new state.
                ETPlanModule item = getListAdapter().getItem(position);
                if(item.isExpand){
                    item.isExpand = false;
                }else {
                    item.isExpand = true;
                }

                RecyclerView ivSecondList = view.findViewById(R.id.iv_task);
                // plaHeight is the row's current measured height and listHeight is the measured
                // height of the nested iv_task list; expanding animates to their sum and
                // collapsing to their difference. For example, a 120px row with an 80px list
                // expands from 120 to 200 and collapses from 120 to 40.
                int plaHeight = view.getMeasuredHeight();
                int listHeight = SizeUtils.getMeasuredHeight(ivSecondList);

                if(item.isExpand){
                    // The whole row view is animated; it is passed as the parameter named
                    // ivSecondList.
                    animateToggle(position, true, view, plaHeight, plaHeight + listHeight);
                }else{
                    animateToggle(position, false, view, plaHeight, plaHeight - listHeight);
                }

                // Runs right after the animation starts, so the row rebinds with the new expand
                // state while its height changes.
                getListAdapter().notifyItemChanged(position);
            }
        });
        return listAdapter;
    }


    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQCommonCourse requestCourse = new ETRQCommonCourse();
        // This endpoint takes the plan id in the id field, not planId.
        requestCourse.id = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().planTaskByTeacher(
                HttpRequestUtils.body(requestCourse)), this, null, new OnNetWorkResponse<ETRPPlanModule>() {

            @Override
            public void onSuccess(ETRPPlanModule result) {

                List<ETPlanModule>  dataList = new ArrayList<>();

                // Type 0 children are copied into childList. A null appScheduleTaskInfoVoList
                // makes this loop throw.
                if(result.planType == 0){
                    for(ETPlanModule item : result.appScheduleTaskInfoVoList){
                        item.childList = item.scheduleChildListDtoList;
                    }
                    dataList = result.appScheduleTaskInfoVoList;
                }else if(result.planType == 1){
                    dataList = result.planTaskInfoDtoList;
                }

                // Set before the data reaches the helper, so rows bind with this response's plan
                // type.
                getListAdapter().setPlanType(result.planType);
                getListLoadHelper().loadDataByRefresh(isRefresh, dataList);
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
    protected void setupTitle() {
       // The title comes from currentIdInfo.name; a null currentIdInfo throws here.
       setTitle(getCurrentIdInfo().name);
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }


    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        return new OnCustomErrorHandlingCallback() {
            @Override
            protected void onEmptyLayout(ImageView emptyImage, TextView emptyText, ETErrorHandlingInfo errorInfo) {
                emptyImage.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_answer));
            }

            @Override
            protected String onEmptyHint() {
                return "暂无计划任务";
            }
        };
    }

    @Override
    protected OnDGJListErrorListener getListErrorListener() {
        // After a reload on the error path, load-more is marked as having no more data, since the
        // whole list arrives in one request.
        return new CommonListErrorImpl(getErrorHandling()) {
            @Override
            public void onLoadDataWithRefreshAfter(int page) {
                finishLoadMoreWithNoMoreData();
            }
        };
    }

    private void animateToggle(int position, boolean isExpand, View ivSecondList, int startValue, int endValue) {
        // Animates a float height from startValue to endValue over 150 ms; each frame truncates
        // the value to int and applies it as the view's layout height.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentValue = (float) valueAnimator.getAnimatedValue();
                setViewHeight(ivSecondList, (int) currentValue);
            }
        });

        // Start clears isExpandAnimFinish, and both end and cancel set it back, so a cancelled
        // animation does not leave taps blocked.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isExpandAnimFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isExpandAnimFinish= true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isExpandAnimFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Overwrites the height in the view's existing LayoutParams and requests a new layout. The
     * view must already have LayoutParams, or params is null and this throws.
     */
    public static void setViewHeight(View v, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height;
        v.requestLayout();
    }
}
