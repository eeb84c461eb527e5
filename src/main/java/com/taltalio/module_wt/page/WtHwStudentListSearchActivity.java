/*
 * Searches the students of one homework by keyword and lists the matches, with the same paging,
 * refresh, error and correction flow as the full student list. Nothing is fetched at start: the
 * search box gets focus and the keyboard, and a request begins only when the keyboard's search
 * action is pressed with non-blank text. The submitted text is stored in currentSearchContent,
 * which every page request sends and which is handed to the adapter on each refresh. Load-more
 * pages therefore use the submitted keyword, not whatever is in the box now. pageNum is shared by
 * the load helpers and rolled back by the failure callbacks, and a correction-done event sets a
 * flag that the next onResume turns into a reload of page 1.
 */
package com.taltalio.module_wt.page;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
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
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtHwStudentListSearchActivity extends BaseActivity implements OnIdListener {

    private static final String TAG = "CourseWtStudyHomeworkStudentListSearchActivity";

    //返回刷新标记 true 需要刷新 false 不刷新
    private boolean isCorrected = false;
    //批改作业完成事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCorrectHomework(ETEvent<Object> event){
        // Only the correction-done code matters. The flag defers the reload to onResume, so it
        // happens once this page is shown again.
        if(event.code == EventCodeConstant.WT_ACTION_CORRECT_HOMEWORK){
            this.isCorrected = true;
        }
    }

    @Override
    protected void onInitBefore() {
        //注册订阅者
        EventBus.getDefault().register(this);
        // Registered before base setup and unregistered in onDestroy, so the subscription lasts
        // exactly as long as the activity. Without the unregister, EventBus would keep holding the
        // destroyed activity.
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑订阅者
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_student_list_search;
    }

    /**
     * ButterKnife assigns these views from outside the class, so they must not be private.
     */
    @BindView(R2.id.ivTitleContainer)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.ivSearch)
    ClearEditTextSearch ivSearch;
    @BindView(R2.id.ivCancelBtn)
    TextView ivCancelBtn;
    @BindView(R2.id.ivPageContainer)
    LinearLayout ivPageContainer;
    @BindView(R2.id.ivRefresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.ivStudentList)
    RecyclerView ivStudentList;

    //当前搜索关键字
    private String currentSearchContent = "";
    //加载异常状态管理
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    //学生列表页码
    private int pageNum;
    //学生列表adapter
    private WtHwStudentListAdapter studentListAdapter;

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons and gives the navigation bar a white
        // color with dark icons. titleBar adjusts ivTitleContainer so the title row is not drawn
        // under the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()//透明状态栏
                .titleBar(this.ivTitleContainer)
                .init();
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
                // Load-more advances pageNum and keeps the stored keyword. Refresh reloads page 1
                // for the stored keyword, not for the text now in the box.
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        //取消
        this.ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The keyboard is hidden explicitly before finish, because the search box may
                // still hold focus with the keyboard open.
                KeyboardUtils.hideSoftInput(ivSearch);
                finish();
            }
        });
        //搜索框进行页面加载
        this.ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索健点击
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //收起键盘
                    KeyboardUtils.hideSoftInput(ivSearch);
                    //获取搜搜内容
                    String content = getSearchContent();
                    // Blank input only shows a toast and leaves currentSearchContent and the list
                    // as they were. The keyboard has already been hidden above in both cases.
                    if (EmptyUtils.isNotNullAndBlank(content)) {
                        //记录搜索目前状态
                        currentSearchContent = content;
                        //显示提示刷新状态
                        loadPageForFirst();
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                // Returning false reports every action as not consumed, the search action
                // included, so the editor's default handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // No list request is made here; the page waits for a submitted search. Focusing the box
        // and showing the keyboard are postponed 500 ms through a Handler bound to the thread that
        // calls start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        },500);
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
     * The ARouter injector fills these from intent extras, so they must stay non-private.
     * networkLoadStudentList dereferences both without null checks.
     */
    ETWtHomework homeworkInfo;
    ETCurrentIdInfo currentIdInfo;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return this.currentIdInfo;
    }

    //首次加载
    private void loadPageForFirst() {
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

    //获取搜索内容
    private String getSearchContent() {
        // Returns the box's current text through EditTextUtils. The only caller checks it for
        // blank before storing it as the keyword.
        return EditTextUtils.getEditTextContent(this.ivSearch);
    }

    /**
     * Attaches the error handler to ivPageContainer. Retrying from the fail or error layout reruns
     * loadPageForFirst with the stored keyword.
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
                // Also shown when a search matches no student, since an empty first page sets
                // LAYOUT_EMPTY.
                return "暂无学生";
            }
        });
    }

    //设置学生列表
    private void setupStudentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.ivStudentList.setLayoutManager(layoutManager);
        this.ivStudentList.addItemDecoration(new DGJReduceItemDecoration());
        // Item changes never resize the RecyclerView itself, so setting or appending results does
        // not force a layout of its parent.
        this.ivStudentList.setHasFixedSize(true);
        this.ivStudentList.setAdapter(getStudentListAdapter());
    }

    //获取学生列表adapter
    private WtHwStudentListAdapter getStudentListAdapter() {
        // The adapter is built lazily once and reused, so keyword updates, setList and addData all
        // reach the adapter the RecyclerView shows.
        if (this.studentListAdapter == null) {
            this.studentListAdapter = new WtHwStudentListAdapter(R.layout.item_wt_hw_student_list);
            this.studentListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int currentSelectPosition) {
                    //存储数据并准备跳转
                    ETEventStudent eventStudent = new ETEventStudent();
                    // Sends every result row loaded so far for the current keyword, not only the
                    // tapped one, plus the tapped index, so the list sent holds only search
                    // results.
                    eventStudent.studentList = studentListAdapter.getData();
                    eventStudent.currentSelectPosition = currentSelectPosition;
                    ETEvent<ETEventStudent> event = new ETEvent<>(EventCodeConstant.COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST, eventStudent);
                    // Posted sticky and before the correction page starts, so EventBus keeps the
                    // event for that page to receive after it registers.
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
        // Only a refresh updates the adapter's keyword. currentSearchContent changes only on a new
        // search, which always starts with a refresh, so the adapter keyword and the request
        // keyword match on every page.
        if(isRefresh){
            this.getStudentListAdapter().setSearchKeyword(this.currentSearchContent);
        }
        //网络请求学生列表
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        rq.classId = this.homeworkInfo.classId;
        rq.courseId = this.getCurrentIdInfo().courseId;
        // Sends the last submitted keyword rather than the box's live text; before any search it
        // is the empty initial value.
        rq.keyword = currentSearchContent;
        rq.taskId = this.homeworkInfo.id;
        // isRefresh is captured per call, so each response is handled as the kind of load that
        // sent it.
        Api.subscribeResponse(ApiService.getApiTeaching().loadStudentListByHomework(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETWtStudent>>() {
            // A null body becomes an empty list, so setStudentListData treats it as an empty page.
            @Override
            public void onSuccess(List<ETWtStudent> studentList) {
                //设置学生列表数据
                setStudentListData(isRefresh, EmptyUtils.isNotNull(studentList) ? studentList : new ArrayList<>());
            }

            @Override
            public void onFail(int errCode, String errInfo) {
                // A failed load-more undoes the page advance so the next pull retries it: from
                // page 2, the request goes out as 3 and pageNum returns to 2. A failed refresh
                // resets to page 1, disables load-more, shows the fail layout, and closes the
                // header.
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
                // of LAYOUT_FAIL.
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
        // An empty refresh means the keyword matched nobody: rows from an earlier keyword are
        // cleared and the empty layout is shown. An empty load-more marks the end. For example, 25
        // matches come back as pages of 20 and 5, and only the page 3 request returns empty and
        // sets no-more-data.
        if (studentList.size() == 0) {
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
            // Clearing no-more-data matters after an earlier keyword reached its end; without it,
            // the new results could not page past their first 20.
            if (isRefresh) {
                //关闭刷新头r
                finishRefresh();
                //设置上拉加载
                ivRefresh.setEnableLoadMore(true);
                //重置无更多数据状态
                ivRefresh.setNoMoreData(false);
                //设置数据
                getStudentListAdapter().setList(studentList);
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
