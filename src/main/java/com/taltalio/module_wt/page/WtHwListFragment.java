/*
 * Shows one course's homework list for a single status filter, loaded from the teaching API in
 * pages of 10 into a pull-to-refresh list. Data comes back through networkLoadHomeworkList into
 * setWorkListData, which either replaces the adapter contents (first load and refresh, pageNum
 * reset to 1) or appends them (load more, pageNum advanced first). The shared pageNum and the
 * ErrorHandling overlay over ivContentContainer track which page is shown and whether the loading,
 * empty, fail or error layout covers the list. Row buttons open the edit screen after fetching
 * details, delete a homework after a confirm dialog, or open its student list. EventBus events
 * trigger reloads, and a correction event defers its reload until the next lazy resume.
 */
package com.taltalio.module_wt.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQHomework;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业列表
 */
public class WtHwListFragment extends BaseLazyFragment {


    /**
     * Set in onAttach from the host activity and used for the current course id and id info in
     * every request and screen start.
     */
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    /**
     * The host activity must implement OnIdListener; otherwise the cast below throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        onIdListener = (OnIdListener) activity;
    }

    /**
     * 作业状态参数的键
     */
    public static final String HOMEWORK_STATUS = "homework_status";

    @BindView(R2.id.iv_work_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Drives the loading, empty, fail and error layouts shown over ivContentContainer; created in
     * setupErrorHandling before any request is made.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private WtHwListAdapter courseWtStudyWorkListAdapter;

    /**
     * 当前页码
     */
    private int pageNum;
    /**
     * 作业状态
     */
    private int homeworkStatus = ETWtHomework.STATUS_ALL;
    /**
     * 是否完成作业批改
     */
    private boolean isCorrected = false;

    /**
     * A pushed homework reloads page 1 at once, whether or not the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePushHomework(ETEvent<Object> event) {

        if (event.code == EventCodeConstant.WT_PUSH_HOMEWORK) {
            //推送作业完成
            loadPage();
        }
    }

    /**
     * 作业批改完成 - 刷新作业列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCorrectHomework(ETEvent<Object> event) {

        // Only sets a flag; the actual reload happens in onResumeLazy, so a fragment that is off
        // screen reloads once when it comes back instead of immediately.
        if (event.code == EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK) {
            //作业列表刷新

            isCorrected = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_hw_list;
    }

    @Override
    protected void onInit() {

        // If arguments exist but lack the key, Bundle.getInt yields 0, replacing the STATUS_ALL
        // default.
        if (getArguments() != null) {
            homeworkStatus = getArguments().getInt(HOMEWORK_STATUS);
        }

        // Registration here is paired with the unregister in onDestroyViewLazy, so the two
        // subscriber methods only receive events while the view exists.
        EventBus.getDefault().register(this);

        // The error handling must exist before the list and before start() calls loadPageForFirst,
        // which uses loadingErrorHandling.
        setupErrorHandling();
        setupWorkList();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // The flag is cleared before loading so several correction events collapse into a single
        // refresh.
        if (isCorrected) {
            //完成作业批改 - 作业列表刷新

            isCorrected = false;
            loadPage();
        }
    }

    @Override
    protected void onListener() {

        // Both gestures reuse the paging helpers: refresh resets to page 1, load more asks for the
        // next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {

        loadPageForFirst();
    }

    /**
     * 初次加载数据
     */
    private void loadPageForFirst() {

        pageNum = 1;

        // Shows the full-screen loading layout first; refresh and load more skip this and rely on
        // the refresh header and footer instead.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadHomeworkList(true);
    }

    /**
     * 刷新
     */
    private void loadPage() {

        pageNum = 1;
        networkLoadHomeworkList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {

        // Advanced before the request; the failure callbacks step it back so a failed page is
        // requested again next time.
        pageNum++;
        networkLoadHomeworkList(false);
    }

    /**
     * 设置加载框
     */
    private void setupErrorHandling() {

        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingImg, TextView tvErrorHandlingButton) {

                // The retry button on the fail and error layouts restarts from page 1 with the
                // loading layout.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无作业";
            }
        });
    }

    /**
     * 课程作业列表
     */
    private void setupWorkList() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ivWorkList.setLayoutManager(linearLayoutManager);

        // Lets rows be swiped to reveal their edit and delete buttons.
        ivWorkList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getCourseWtStudyWorkListAdapter());
    }

    private WtHwListAdapter getCourseWtStudyWorkListAdapter() {

        // Built once and reused; every later call, including the click handlers, gets the same
        // adapter instance.
        if (courseWtStudyWorkListAdapter == null) {
            courseWtStudyWorkListAdapter = new WtHwListAdapter(R.layout.item_wt_hw);
            // Only the views registered here reach the child click listener below, which
            // dispatches on their ids.
            courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_course_wt_study_work_edit_button);
            courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_course_wt_study_work_delete_button);
            courseWtStudyWorkListAdapter.addChildClickViewIds(R.id.iv_content_container);
            courseWtStudyWorkListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    if (view.getId() == R.id.iv_course_wt_study_work_edit_button) {
                        //编辑作业

                        networkLoadPushHomeworkDetailInfo(getCourseWtStudyWorkListAdapter().getItem(position));
                    } else if (view.getId() == R.id.iv_course_wt_study_work_delete_button) {
                        //删除作业

                        showDeleteWorkDialog(position);
                    } else if (view.getId() == R.id.iv_content_container) {
                        //作业详情

                        StartManager.actionStartWtHwStudentList(getOnIdListener().getCurrentIdInfo(), getCourseWtStudyWorkListAdapter().getItem(position));
                    }
                }
            });
        }
        return courseWtStudyWorkListAdapter;
    }

    /**
     * 显示删除作业弹窗
     */
    private void showDeleteWorkDialog(int position) {

        ETWtHomework data = getCourseWtStudyWorkListAdapter().getItem(position);

        // The status is recomputed from the row's times at click time rather than read from the
        // row, so the warning matches the clock when the dialog opens.
        int homeworkStatus = getCurrentHomeworkStatusByStartEndTime(data.startTime, data.endTime);

        String msg = "您确定要删除该作业吗？";
        // Homework that has started or ended gets the stronger warning that submitted work will be
        // deleted; not-started homework and rows without times get the plain question.
        if (homeworkStatus != ETWtHomework.STATUS_NOT_START && (homeworkStatus == ETWtHomework.STATUS_START || homeworkStatus == ETWtHomework.STATUS_END)) {
            //进行中或已结束
            msg = "所有已提交的作业数据将会被删除，您是否确认删除？";
        }

        new DialogHint().setMsg(msg).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {

                // The captured row object, not the position, is passed on, so the delete still
                // targets the same homework if the list changes while the dialog is open.
                networkActionRemoveWork(data);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        }).show(getActivity().getSupportFragmentManager(), "删除作业弹框");
    }

    /**
     * Linear scan by id; returns -1 when no row matches, e.g. after a refresh dropped the deleted
     * homework. Two null ids compare equal under Objects.equals.
     */
    private int findHomeworkPosition(ETWtHomework item) {

        List<ETWtHomework> rows = getCourseWtStudyWorkListAdapter().getData();
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i).id, item.id)) {
                return i;
            }
        }
        return -1;
    }

    private void setWorkListData(boolean isRefresh, List<ETWtHomework> list) {


        // Callers always pass a non-null list, since a null response is replaced with an empty
        // list before this is called.
        if (list.size() == 0) {
            if (isRefresh) {
                // 下拉刷新无数据

                finishRefresh();
                // An empty first page disables load more and shows the empty layout with the hint
                // from onEmptyHint.
                ivRefresh.setEnableLoadMore(false);

                getCourseWtStudyWorkListAdapter().setList(list);

                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //加载更多无数据
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                // Clears any earlier no-more-data state left by a previous load more, so paging
                // can resume after refresh.
                ivRefresh.setNoMoreData(false);

                getCourseWtStudyWorkListAdapter().setList(list);

                loadingErrorHandling.loadSuccess();
            } else {
                // A short but non-empty page still leaves load more enabled; e.g. a page of 4 rows
                // is appended, and the next request, returning 0 rows, marks no more data.
                finishLoadMore();

                getCourseWtStudyWorkListAdapter().addData(list);
            }
        }
    }

    private void finishRefresh() {

        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {

        ivRefresh.finishLoadMore();
    }

    /**
     * Used by the failure paths to end the footer animation as failed.
     */
    private void finishLoadMore(boolean success) {

        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {

        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 根据作业的开始结束时间获取当前作业的状态
     *
     * @return 1 - 未开始 2 - 进行中  3 - 已结束
     */
    @CheckResult
    private int getCurrentHomeworkStatusByStartEndTime(String startTime, String endTime) {

        // If either time is null or empty the method falls through and reports not started.
        if (!EmptyUtils.isNullOrEmpty(startTime) && !EmptyUtils.isNullOrEmpty(endTime)) {
            long startTimeInMillis = TimeUtils.string2Millis(startTime);
            long endTimeInMillis = TimeUtils.string2Millis(endTime);

            long currentTimeInMillis;
            // Current time is formatted in GMT+08 with minute precision and parsed back, dropping
            // seconds; e.g. 10:05:42 becomes 10:05.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String currentTime = sdf.format(TimeUtils.getNowDate());
            currentTimeInMillis = TimeUtils.string2Millis(currentTime, "yyyy-MM-dd HH:mm");

            if (currentTimeInMillis < startTimeInMillis) {

                return ETWtHomework.STATUS_NOT_START;
            } else if (currentTimeInMillis >= startTimeInMillis && currentTimeInMillis <= endTimeInMillis) {

                // Both ends are inclusive: with start 09:00 and end 10:00, a current time of 10:00
                // is in progress and 10:01 is ended.
                return ETWtHomework.STATUS_START;
            } else if (currentTimeInMillis > endTimeInMillis) {

                return ETWtHomework.STATUS_END;
            }
        }

        return ETWtHomework.STATUS_NOT_START;
    }

    /**
     * 删除作业
     */
    private void networkActionRemoveWork(ETWtHomework item) {

        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // The id is the one of the homework shown when the dialog was opened.
        etrqCommonCourse.taskId = item.id;

        // Uses the fragment's loading dialog while the delete request runs.
        Api.subscribeResponse(ApiService.getApiTeaching().deleteHomework(HttpRequestUtils.body(etrqCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

                // The row is removed locally only after the server confirms; the list is not
                // reloaded. The row is looked up again by the homework id.
                int currentPosition = findHomeworkPosition(item);
                // Searching by id after the response guards against positions that shifted during
                // the request; if the row is gone nothing is removed but the success toast still
                // shows.
                if (currentPosition >= 0) {
                    getCourseWtStudyWorkListAdapter().removeAt(currentPosition);
                }
                ToastUtils.show("删除成功");
            }

            @Override
            public void onFail(int code, String msg) {

                // A failure shows a fixed message, while an error shows the message passed to
                // onError.
                ToastUtils.show("删除失败");
            }

            @Override
            public void onError(Throwable e, int code, String msg) {

                ToastUtils.show(msg);
            }
        });
    }


    /**
     * 加载作业详情以便编辑作业
     */
    private void networkLoadPushHomeworkDetailInfo(ETWtHomework itemData) {

        ETRQHomework etrqHomework = new ETRQHomework();
        // Only the id is sent; the server returns the full homework detail used to prefill the
        // edit screen.
        etrqHomework.id = itemData.id;

        Api.subscribeResponse(ApiService.getApiTeaching().getPushHomeworkDetailInfo(HttpRequestUtils.body(etrqHomework)), getActivity(), getLoadingDialog(), new OnNetWorkResponse<ETRQPushHomework>() {
            @Override
            public void onSuccess(ETRQPushHomework data) {

                // Copies fields of the detail response into the names the setup screen reads: id
                // into taskId and fullMarks into totalScore.
                data.taskId = data.id;
                data.totalScore = data.fullMarks;
                // Class name comes from the list row, and localStatus is computed from the
                // detail's own times with the same minute-precision rule as the delete dialog.
                data.className = itemData.className;
                data.localStatus = getCurrentHomeworkStatusByStartEndTime(data.startTime, data.endTime);
                // The trailing true opens the setup screen for editing this homework.
                StartManager.actionStartWtHwSetup(getOnIdListener().getCurrentIdInfo(), data, true);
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

    /**
     * 加载作业列表
     */
    private void networkLoadHomeworkList(boolean isRefresh) {


        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.pageNum = pageNum;
        // Page size of 10 per request; pageNum is the shared counter adjusted by the paging
        // helpers.
        etrqCommonCourse.pageSize = 10;
        etrqCommonCourse.classId ="";
        etrqCommonCourse.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        etrqCommonCourse.keyword = "";
        // The status filter read from the arguments in onInit is sent with every page.
        etrqCommonCourse.status = homeworkStatus;


        // No loading dialog is passed; progress is shown by the refresh layout or the loading
        // layout instead.
        Api.subscribeResponse(ApiService.getApiTeaching().loadWtHomeworkListByStatus(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<List<ETWtHomework>>() {

            @Override
            public void onSuccess(List<ETWtHomework> data) {

                // A null response is turned into an empty list, so it is handled exactly like an
                // empty page.
                setWorkListData(isRefresh, !EmptyUtils.isNotNull(data) ? new ArrayList<>() : data);

            }

            @Override
            public void onFail(int code, String msg) {

                // On load-more failure the page counter steps back, e.g. from 3 to 2, so the next
                // attempt requests page 3 again.
                if (!isRefresh) {

                    pageNum--;
                    finishLoadMore(false);
                } else {
                    //下拉刷新加载失败

                    pageNum = 1;

                    // A failed refresh disables load more and covers the list with the fail
                    // layout, whose retry button calls loadPageForFirst.
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {

                // Same recovery as onFail, except a refresh error shows the error layout instead
                // of the fail layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    //下拉刷新加载失败

                    pageNum = 1;

                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }
}
