/*
 * Shows the students of one homework as a paged list with pull-to-refresh and pull-up load-more,
 * asking the teaching API for 20 students per request. The homework and current id info come from
 * intent extras and feed both the title and every request. pageNum is the shared cursor: the load
 * helpers set or advance it, and the network callbacks roll it back on failure. Each response goes
 * through setStudentListData, which replaces or appends adapter data and switches the page
 * container between the loading, empty, fail, error and content states. Tapping a student posts a
 * sticky event with the loaded list and the tapped index, then opens the correction page; a
 * correction-done event only raises a flag, which the next onResume turns into a quiet reload of
 * page 1.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventStudent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtHwStudentListActivity extends CommonTitleActivity implements OnIdListener {

    //返回刷新标记 true 需要刷新 false 不刷新
    private boolean isCorrected = false;
    //批改作业完成事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCorrectHomework(ETEvent<Object> event){
        // Every other event code is ignored. The reload is left to onResume, so the list refreshes
        // only once this page is visible again, and only once even if several correction events
        // arrive.
        if(event.code == EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK){
            this.isCorrected = true;
        }
    }

    @Override
    protected void onInitBefore() {
        //注册订阅者
        EventBus.getDefault().register(this);
        // Registration happens before super.onInitBefore, so the subscriber exists before any base
        // setup runs. onDestroy must unregister it again, or EventBus keeps holding the destroyed
        // activity.
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑订阅者
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // homeworkInfo must already be injected here; a null homeworkInfo throws, while a null or
        // empty taskName is handed to EmptyUtils.ifNullOrEmpty.
        setTitle(EmptyUtils.ifNullOrEmpty(this.homeworkInfo.taskName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_student_list;
    }

    /**
     * ButterKnife assigns these views from outside the class, so they must not be private.
     */
    @BindView(R2.id.ivPageContainer)
    LinearLayout ivPageContainer;
    @BindView(R2.id.ivRefresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.ivStudentList)
    RecyclerView ivStudentList;
    @BindView(R2.id.ivSearch)
    TextView ivSearch;

    //加载异常状态管理
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    //学生列表页码
    private int pageNum;
    //学生列表adapter
    private WtHwStudentListAdapter studentListAdapter;

    /**
     * loadPageForFirst uses the error handler and the adapter created here, so this setup has to
     * happen before the first load.
     */
    @Override
    protected void onInit() {
        //异常状态
        setupErrorHandling();
        //设置学生列表
        setupStudentList();
    }

    @Override
    protected void onListener() {
        //刷新监听
        this.ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances pageNum before requesting; refresh resets it to 1 without the
                // full-page loading layout, so the current rows stay visible under the refresh
                // header.
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        //搜索
        this.ivSearch.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the same id info and homework, so the search page's requests use the same
                // class, course and task ids as this list.
                StartManager.actionStartWtHwStudentListSearch(getCurrentIdInfo(),homeworkInfo);
            }
        });
    }

    @Override
    protected void start() {
        // The first load shows the full-page loading layout instead of the pull-to-refresh header.
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //批改回来刷新
        if(this.isCorrected){
            this.isCorrected = false;
            loadPage();
        }
    }

    /**
     * The ARouter injector writes these directly from intent extras, so they must stay non-private
     * and keep these types. setupTitle and networkLoadStudentList dereference them without null
     * checks.
     */
    ETWtHomework homeworkInfo;
    ETCurrentIdInfo currentIdInfo;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return this.currentIdInfo;
    }

    //首次加载
    private void loadPageForFirst(){
        //加载页码
        this.pageNum = 1;
        //显示loading
        this.loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        //网络加载第一页
        networkLoadStudentList(true);
    }

    //加载第一页
    private void loadPage() {
        //加载页码
        this.pageNum = 1;
        //网络加载第一页
        networkLoadStudentList(true);
    }

    //加载更多
    private void loadPageForLoadMore() {
        //加载页码
        this.pageNum++;
        //网络加载第N页
        networkLoadStudentList(false);
    }

    /**
     * Attaches the error handler to ivPageContainer; the state passed to loadFail or loadSuccess
     * decides what that container shows. Retrying from the fail or error layout reruns
     * loadPageForFirst, which shows the loading layout again.
     */
    private void setupErrorHandling() {
        this.loadingErrorHandling = new ErrorHandling<>();
        this.loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivError, TextView tvRefresh) {
                //重新加载
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                // Hint for the LAYOUT_EMPTY state that setStudentListData sets when a refresh
                // returns no students.
                return "暂无学生";
            }
        });
    }

    //设置学生列表
    private void setupStudentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.ivStudentList.setLayoutManager(layoutManager);
        this.ivStudentList.addItemDecoration(new DGJReduceItemDecoration());
        // Item changes never resize the RecyclerView itself, so setting or appending data does not
        // force a layout of its parent.
        this.ivStudentList.setHasFixedSize(true);
        // Goes through getStudentListAdapter, so the list view and the data setters share one
        // adapter instance.
        this.ivStudentList.setAdapter(getStudentListAdapter());
    }

    //获取学生列表adapter
    private WtHwStudentListAdapter getStudentListAdapter() {
        // The adapter is built lazily once; later calls return the same instance, so setList and
        // addData act on the adapter the RecyclerView shows.
        if (this.studentListAdapter == null) {
            this.studentListAdapter = new WtHwStudentListAdapter(R.layout.item_wt_hw_student_list);
            this.studentListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int currentSelectPosition) {
                    //存储数据并准备跳转
                    ETEventStudent eventStudent = new ETEventStudent();
                    // Sends every student loaded so far across all pages, not only the tapped one,
                    // plus the tapped index. For example, after two full pages, tapping the third
                    // row sends 40 students and position 2.
                    eventStudent.studentList = studentListAdapter.getData();
                    eventStudent.currentSelectPosition = currentSelectPosition;
                    ETEvent<ETEventStudent> event = new ETEvent<>(EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST, eventStudent);
                    // The event is posted sticky and before the correction page starts, so
                    // EventBus keeps it for that page to receive once it registers.
                    EventBus.getDefault().postSticky(event);
                    StartManager.actionStartWtHwCorrect(getCurrentIdInfo(),homeworkInfo);

                }
            });
        }
        return this.studentListAdapter;
    }

    //网路加载列表数据
    //isRefresh  是否是刷新--true  刷新--false 加载N页
    private void networkLoadStudentList(final boolean isRefresh) {
        //网络请求学生列表
        ETRQCommonCourse rq = new ETRQCommonCourse();
        // The load helpers set pageNum just before this call, and the request reads it here. A
        // later change to pageNum does not alter a request already built.
        rq.pageNum = this.pageNum;
        rq.pageSize = 20;
        rq.classId = this.homeworkInfo.classId;
        rq.courseId = this.getCurrentIdInfo().courseId;
        // An empty keyword asks for the whole unfiltered list; the search page sends the same
        // request with its own keyword.
        rq.keyword = "";
        rq.taskId = this.homeworkInfo.id;
        // Every callback below branches on isRefresh, captured from this call, so each response is
        // handled as the kind of load that sent it.
        Api.subscribeResponse(ApiService.getApiTeaching().loadStudentListByHomework(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETWtStudent>>() {
            // A null body is turned into an empty list, so setStudentListData treats it as an
            // empty page.
            @Override
            public void onSuccess(List<ETWtStudent> studentList) {
                //设置学生列表数据
                setStudentListData(isRefresh, EmptyUtils.isNotNull(studentList) ? studentList : new ArrayList<>());
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // A failed load-more undoes the page advance so the next pull asks for the same
                // page again: from page 3, the request goes out as 4 and pageNum returns to 3 on
                // failure. A failed refresh resets to page 1, disables load-more until a later
                // refresh succeeds, shows the fail layout, and closes the refresh header.
                if (!isRefresh) {
                    //加载页码退回到上一页
                    --pageNum;
                    //加载更多失败
                    finishLoadMore(false);
                } else {
                    //重置加载页码
                    pageNum = 1;
                    //网络异常
                    //禁止上拉加载
                    ivRefresh.setEnableLoadMore(false);
                    //重置异常状态
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errInfo), ErrorHandlingConstant.LAYOUT_FAIL);
                    //关闭刷新设置
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errInfo) {
                // Same recovery as onFail, except that a failed refresh shows LAYOUT_ERROR instead
                // of LAYOUT_FAIL, so the two failure kinds get different full-page states.
                if (!isRefresh) {
                    //加载页码退回到上一页
                    --pageNum;
                    //加载更多失败
                    finishLoadMore(false);
                } else {
                    //重置加载页码
                    pageNum = 1;
                    //加载异常
                    //禁止上拉加载
                    ivRefresh.setEnableLoadMore(false);
                    //重置异常状态
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errInfo), ErrorHandlingConstant.LAYOUT_ERROR);
                    //关闭刷新设置
                    finishRefresh();
                }
            }
        });
    }

    //设置学生列表数据
    //isRefresh  是否是刷新--true  刷新--false 加载N页
    private void setStudentListData(final boolean isRefresh, List<ETWtStudent> studentList) {
        // An empty list means "no students" for a refresh but "end of data" for load-more. With 45
        // students, pages 1 to 3 return 20, 20 and 5, and only the request for page 4 comes back
        // empty and sets no-more-data. pageNum then stays at 4, and the no-more-data state stops
        // further load-more until a successful refresh clears it.
        if (studentList.size() == 0) {
            // Clearing the adapter matters here because a pull refresh leaves the old rows on
            // screen until this point.
            if (isRefresh) {
                //关闭刷新头
                finishRefresh();
                //禁止上拉加载
                ivRefresh.setEnableLoadMore(false);
                //清空数据
                getStudentListAdapter().setList(studentList);
                //数据为空
                this.loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //加载完毕
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // A non-empty refresh re-enables load-more and clears any earlier no-more-data mark,
            // so paging can go on from page 2. Load-more results are appended after the rows
            // already shown.
            if (isRefresh) {
                //关闭刷新头r
                finishRefresh();
                //设置上拉加载
                ivRefresh.setEnableLoadMore(true);
                //设置数据
                getStudentListAdapter().setList(studentList);
                //重置无更多数据状态
                ivRefresh.setNoMoreData(false);
                //成功载入数据
                this.loadingErrorHandling.loadSuccess();
            } else {
                //完成加载
                finishLoadMore();
                //添加数据
                getStudentListAdapter().addData(studentList);
            }
        }
    }

    //完成刷新
    private void finishRefresh() {
        this.ivRefresh.finishRefresh();
    }

    //完成加载更多
    private void finishLoadMore() {
        this.ivRefresh.finishLoadMore();
    }

    //完成加载更多
    private void finishLoadMore(boolean isSuccess) {
        // Passing false reports the load-more as failed to the refresh layout instead of finishing
        // it as a success.
        this.ivRefresh.finishLoadMore(isSuccess);
    }

    //完成加载并标记没有更多数据
    private void finishLoadMoreWithNoMoreData() {
        this.ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
