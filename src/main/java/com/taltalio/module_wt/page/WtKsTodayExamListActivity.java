/*
 * Shows today's exams in a paged list with pull-to-refresh and load-more. Each page of 20 comes
 * from one of two exam endpoints, chosen by shenfen. Pages are tracked through the shared pageNum
 * counter, and an ErrorHandling overlay in ivPageContainer shows the loading, empty and failure
 * layouts. In teacher mode, the row action button opens a bottom action sheet whose start/stop and
 * score buttons depend on the exam's state. Start, stop and delete actions ask for confirmation,
 * call the exam API, and then reload page 1. onInit must build the list and the overlay before
 * start() runs the first load.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPPlanList;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtExamListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as an OnIdListener by handing out currentIdInfo through getCurrentIdInfo.
 */
public class WtKsTodayExamListActivity extends CommonTitleActivity implements OnIdListener {


    /**
     * Returned as-is by getCurrentIdInfo.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Header label, rewritten with the server's total exam count after every successful page load,
     * including load-more pages.
     */
    @BindView(R2.id.iv_today_exam_list_top_qbksnum)
    TextView ivTodayExamListTopQbksnum;
    @BindView(R2.id.iv_work_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_today_exam_list_top_screen_ll)
    LinearLayout ivTodayExamListTopScreenLl;

    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    /**
     * Number of the page most recently requested. Refreshes reset it to 1, load-more raises it
     * before the request, and failures roll it back so the next attempt asks for the same page
     * again.
     */
    private int pageNum=1;
    /**
     * Swaps the page container between loading, empty, failure and content states. It is created
     * in onInit, so it is still null if a load runs before that.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Selects the data source: 0 uses the plan list and any other value uses the tabulation list.
     * It also sets the adapter mode, with 2 meaning the mode is taken from the logged-in user's
     * role.
     */
    int shenfen;
    /**
     * Built lazily and cached by getWorkWtListAdapter, so its mode is fixed by the shenfen value
     * at the first call.
     */
    private WtExamListAdapter workWtListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_today_exam_list;
    }

    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        // The list must be set up before the overlay is wired. Both must be done before start()
        // calls loadPageForFirst, because that call dereferences errorHandling right away.
        setupWorkList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        // Pulling down reloads from page 1. Pulling up fetches the next page and appends it.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        // The initial load shows the full-page loading layout, unlike a pull-to-refresh.
        loadPageForFirst();
    }

    @Override
    protected void setupTitle() {
        setTitle("今日考试");
    }

    private void loadPageForFirst() {
        // Passing null with LAYOUT_LOAD shows the loading placeholder. The same path runs again
        // when the user taps the retry area of the failure layout.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        loadPage();
    }

    private void loadPage() {
        // A refresh always restarts at page 1, so the response replaces the list instead of
        // extending it.
        pageNum = 1;
        if(shenfen==0) {
            networkLoadPlanList(true);
        }else
        {
            networkLoadTabulationList(true);
        }
    }

    private void loadPageForLoadMore() {
        // Incremented before the request so it carries the next page number. For example, after
        // page 1 this asks for page 2, and a failure sets it back to 1.
        pageNum++;
        if(shenfen==0) {
            networkLoadPlanList(false);
        }else
        {
            networkLoadTabulationList(false);
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView tvHint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    /**
     * Applies one page of results. isRefresh decides between replacing the list and appending to
     * it, and whether the refresh or the load-more indicator gets finished. list must be non-null;
     * both network callers substitute an empty list for missing data.
     */
    private void setWorkListData(boolean isRefresh, List<ETRPPlanList> list) {
        // An empty page means "nothing at all" on a refresh, but "end reached" on a load-more.
        if(list.size()==0)
        {
            if(isRefresh)
            {
                finishRefresh();
                // Load-more is turned off so an empty list cannot be pulled for further pages. The
                // next non-empty refresh turns it back on.
                ivRefresh.setEnableLoadMore(false);
                getWorkWtListAdapter().setList(list);
                // The adapter is cleared first, so old rows do not remain behind the empty layout.
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            }else
            {
                // A page only ends paging when it comes back empty. For example, with 25 exams,
                // page 2 returns 5 rows and stays open, and page 3 returns 0 rows and marks no
                // more data.
                finishLoadMoreWithNoMoreData();
            }
        }
        else
        {
            if(isRefresh)
            {
                finishRefresh();
                // Re-enables paging that an earlier empty refresh may have switched off.
                ivRefresh.setEnableLoadMore(true);
                getWorkWtListAdapter().setList(list);
                errorHandling.loadSuccess();
            }else
            {
                finishLoadMore();
                // Appends the new rows after the rows already shown. Duplicates are not filtered.
                getWorkWtListAdapter().addData(list);
            }
        }
    }

    /**
     * Asks for confirmation before deleting the exam with this id. Cancel does nothing, and
     * confirm sends the delete request.
     */
    private void initscksDialog(String id) {
        DialogHint dialog=new DialogHint();
        dialog.setMsg("是否删除本次考试");
        dialog.setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
               networkScks(id);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        });
        // The same fragment tag is used by all three confirmation dialogs in this activity.
        dialog.show(getSupportFragmentManager(),"删除历史弹框");
    }

    /**
     * Sends the exam id to the delete endpoint. On success it reloads from page 1 so the deleted
     * row disappears. On failure it shows the server's message and leaves the list unchanged.
     */
    private void networkScks(String id) {
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.id=id;

        Api.subscribeResponse(ApiService.getApiExam().delete(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(WtKsTodayExamListActivity.this, "删除考试成功", Toast.LENGTH_SHORT).show();
                // Resets to page 1 even if several pages had been loaded, so the user returns to
                // the top of the list.
                loadPage();
            }

            @Override
            public void onFail(int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(this));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        // Tells RecyclerView that adapter changes do not resize the RecyclerView itself, which
        // lets it skip a full layout on updates.
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkWtListAdapter());
    }


    /**
     * Creates the adapter on first use and registers its click handlers, then returns the cached
     * instance. The mode passed to the adapter is 1 for teacher behaviour and 0 for student
     * behaviour, according to the existing comment below.
     */
    private WtExamListAdapter getWorkWtListAdapter() {
        if (workWtListAdapter == null) {
            // With shenfen 2 the role decides the mode: a teacher gets 1, a student gets 0, and
            // any other role falls back to 1.
            if(shenfen==2)
            {
                if(UserManager.getInstance().getUserIdentity()== UserManager.ROLE.TEACHER)
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list,1);
                else if(UserManager.getInstance().getUserIdentity()== UserManager.ROLE.STUDENT)
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list,0);
                else
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list,1);
            }else
            {
                // For any shenfen other than 2, the value is passed through unchanged as the
                // adapter mode.
                workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list,shenfen);
            }

            workWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {

                }
            });
            // Only the row's action view is registered, so child clicks come only from that view.
            workWtListAdapter.addChildClickViewIds(R.id.item_wt_exam_chaozuo);
            workWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                    if(view.getId()==R.id.item_wt_exam_chaozuo)
                    {
                        //先看身份  1 教师，0 学生
                        if(getWorkWtListAdapter().getShenfen()==1)
                        {
                            // Teacher mode reads the row's examState together with its id, name
                            // and answer paper id. The state drives which sheet buttons are
                            // active.
                            showButtonListDialog(getWorkWtListAdapter().getItem(i).examState,workWtListAdapter.getData().get(i).id,workWtListAdapter.getData().get(i).examName,workWtListAdapter.getData().get(i).answerPaperId);
                        }else
                        {
                            // Non-teacher mode skips the sheet and opens the exam detail list with
                            // the row's exam id, course id and answer paper id.
                            StartManager.actionStartExamDetailList(getWorkWtListAdapter().getData().get(i).id,getWorkWtListAdapter().getData().get(i).appCourseId, getWorkWtListAdapter().getItem(i).answerPaperId);
                        }
                    }
                }
            });
        }
        return workWtListAdapter;
    }

    /**
     * Builds and shows the action sheet for one exam. type is the row's examState and controls the
     * first button (start or stop) and the score button.
     */
    private void showButtonListDialog(int type,String examId,String examName,String answerPaperId) {
        List<CommonBottomButtonListDialog.ButtonInfo> buttonList=new ArrayList<>();
        List<Boolean> isButtonList=new ArrayList<>();
        // Eight per-slot flags start as true and are switched off by state. Only slots 0 and 2 are
        // read below; slot 0 drives the start/stop button and slot 2 drives the score button.
        for(int i=0;i<8;i++)
        {
            isButtonList.add(true);
        }
        // How the flags work out: types 0 and 1 give start active and score grey, type 2 gives
        // stop and score active, and type 3 gives start grey and score active. Any other type
        // leaves every flag true.
        if(type==0)
        {
           isButtonList.set(2,false);
           isButtonList.set(3,false);
           isButtonList.set(5,false);
           isButtonList.set(6,false);
        }else if(type==1) {
            isButtonList.set(2, false);
            isButtonList.set(3, false);
            isButtonList.set(5, false);
            isButtonList.set(6,false);
        }else if(type==2) {
            isButtonList.set(4,false);
            isButtonList.set(5,false);
            isButtonList.set(6,false);
            isButtonList.set(7,false);
        }else if(type==3) {
            isButtonList.set(0,false);
            isButtonList.set(1,false);
            isButtonList.set(3,false);
            isButtonList.set(4,false);
        }
        // Slot 0 decides both the label and the icon. When active, type 2 offers stopping and
        // every other type offers starting; when inactive, a grey start icon is used. The tag is
        // "1" in every case.
        if(isButtonList.get(0)) {
            //结束考试
            if(type==2) {
                buttonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_tingzhi, "停止考试",isButtonList.get(0)));
            } else{
                buttonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks, "开始考试",isButtonList.get(0)));
            }
        } else{
            buttonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_hui, "开始考试",isButtonList.get(0)));
        }
        // Slot 2 only swaps between the coloured and grey score icons. The flag is also passed
        // into the ButtonInfo itself.
        if(isButtonList.get(2)) {
            buttonList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj, "考试成绩",isButtonList.get(2)));
        } else{
            buttonList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj_hui, "考试成绩",isButtonList.get(2)));
        }

        // buttonList holds exactly two entries, the tag "1" button and the tag "5" button. They
        // are placed first and fourth among the six buttons, shown in a four-column grid.
        new CommonBottomButtonListDialog().setButtonListSpanCount(4)
                .setButtonList(
                        buttonList.get(0),
                        new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.wt_ks_exam_cksj, "查看试卷"),
                        new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.wt_ks_exam_pysj, "批阅试卷"),
                        buttonList.get(1),
                        new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.wt_ks_exam_ksmd, "考试名单"),
                        new CommonBottomButtonListDialog.ButtonInfo("13", R.drawable.wt_ks_exam_scks, "删除考试")
                )
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog self, String buttonTag, int position) {
                        // Dispatches on the button's string tag rather than its position.
                        if ("2".equals(buttonTag)) {
                            //查看试卷
                            StartManager.actionStartExam(examId, examName, false, answerPaperId);

                            self.dismiss();
                        } else if ("5".equals(buttonTag)) {
                            //考试成绩
                            if(type==2) {
                                // The score list opens for type 2 and for any type other than 0
                                // and 1. For types 0 and 1 the tap only closes the sheet.
                                StartManager.actionStartWtKsExamInationList(examId);
                            }else if(type!=0&&type!=1) {
                                StartManager.actionStartWtKsExamInationList(examId);
                            }
                            self.dismiss();
                        } else if ("3".equals(buttonTag)) {
                            //批阅试卷
                            StartManager.actionStartWtKsmarkPapers(examId);
                            self.dismiss();
                        } else if ("1".equals(buttonTag)) {
                            //开始考试结束考试
                            if(type==0||type==1) {
                                // Types 0 and 1 ask to start now, and type 2 asks to stop. Any
                                // other type just closes the sheet, which matches the grey start
                                // button shown for type 3.
                                initljksDialog(examId);
                            }else if(type==2) {
                                initjsksDialog(examId);
                            }
                            self.dismiss();
                        } else if ("7".equals(buttonTag)) {
                            //考试名单
                            StartManager.actionStartWtKsExamInationckList(examId);
                            self.dismiss();
                        } else if ("13".equals(buttonTag)) {
                            //删除考试
                            initscksDialog(examId);
                            self.dismiss();
                        }
                        else {
                            // Any tag without a branch above shows a placeholder toast and leaves
                            // the sheet open.
                            ToastUtils.show("功能正在建设中，敬请期待");
                        }
                    }
                })
                .show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * Confirmation before starting the exam immediately. Only confirm triggers the request.
     */
    private void initljksDialog(String id) {
        DialogHint dialog=new DialogHint();
        dialog.setMsg("是否现在立即开启考试");
        dialog.setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                networkStartNow(id);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(),"删除历史弹框");
    }
    /**
     * Confirmation before ending a running exam. Only confirm triggers the request.
     */
    private void initjsksDialog(String id) {
        DialogHint dialog=new DialogHint();
        dialog.setMsg("是否现在立即结束考试");
        dialog.setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                networkTabulationStop(id);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(),"删除历史弹框");
    }
    /**
     * Asks the server to start the exam now. On success it reloads page 1 so the row picks up its
     * new state, and with it a different action sheet.
     */
    private void networkStartNow(String id) {
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.id=id;
        Api.subscribeResponse(ApiService.getApiExam().startNow(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(WtKsTodayExamListActivity.this, "考试开启成功", Toast.LENGTH_SHORT).show();
                loadPage();
            }

            @Override
            public void onFail(int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Asks the server to stop the exam. It follows the same success-reload and failure-toast
     * pattern as networkStartNow.
     */
    private void networkTabulationStop(String id) {
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.id=id;
        Api.subscribeResponse(ApiService.getApiExam().tabulationStop(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(WtKsTodayExamListActivity.this, "关闭考试成功", Toast.LENGTH_SHORT).show();
                loadPage();
            }

            @Override
            public void onFail(int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int errorCode, String message) {
                Toast.makeText(WtKsTodayExamListActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });
    }
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false finishes the load-more indicator as a failed load, so paging remains available
     * for another attempt.
     */
    private void finishLoadMore(boolean isLoad) {
        ivRefresh.finishLoadMore(isLoad);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Fetches one page of today's plan-list exams into the list. isRefresh records whether this
     * page replaces or extends the list, and it also decides how failures are rolled back.
     */
    private void networkLoadPlanList(final boolean isRefresh) {
        ETRQCommonCourse request=new ETRQCommonCourse();
        // Empty strings are sent for app, course, form and state, and queryToday "1" limits the
        // query to today. Only paging varies between calls.
        request.appId="";
        request.queryToday="1";
        request.appCourseId="";
        request.pageNum=pageNum;
        // The page size is fixed at 20, and pageNum must already point at the wanted page when
        // this is called.
        request.pageSize=20;
        request.examForm="";
        request.state="";
        Api.subscribeResponse(ApiService.getApiExam().getplanList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETRPPlanList> data) {
                // total is the server's overall count, not the number of rows shown. With 25 exams
                // the header shows 25 while only 20 rows are visible.
                ivTodayExamListTopQbksnum.setText("全部考试("+data.total+"场)");
                // A missing data list becomes an empty list, which sends the response down the
                // empty-page path.
                setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failed load-more keeps the rows already shown and only undoes the page
                // increment.
                if(!isRefresh)
                {
                    //页码回到之前状态
                    pageNum=pageNum-1;
                    finishLoadMore(false);
                }else
                {
                    // A failed refresh replaces the whole page with the failure layout, whose
                    // retry area calls loadPageForFirst.
                    pageNum=1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int errorCode, String message) {
                if(!isRefresh)
                {
                    //页码回到之前状态
                    pageNum=pageNum-1;
                    finishLoadMore(false);
                }else
                {
                    pageNum=1;
                    finishRefresh();
                    // Same rollback as onFail, but shows LAYOUT_ERROR instead of LAYOUT_FAIL, so
                    // transport errors and server-side failures get different layouts.
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,message), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }
    /**
     * Same request, paging and rollback rules as networkLoadPlanList, but calls the tabulation
     * endpoint. It is used whenever shenfen is non-zero.
     */
    private void networkLoadTabulationList(final boolean isRefresh) {
        ETRQCommonCourse request=new ETRQCommonCourse();
        request.appId="";
        request.queryToday="1";
        request.appCourseId="";
        request.examForm="";
        request.state="";
        request.pageNum=pageNum;
        request.pageSize=20;
        Api.subscribeResponse(ApiService.getApiExam().getTabulationList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETRPPlanList> data) {
                ivTodayExamListTopQbksnum.setText("全部考试("+data.total+"场)");
                setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(!isRefresh)
                {
                    //页码回到之前状态
                    pageNum=pageNum-1;
                    finishLoadMore(false);
                }else
                {
                    pageNum=1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int errorCode, String message) {
                if(!isRefresh)
                {
                    //页码回到之前状态
                    pageNum=pageNum-1;
                    finishLoadMore(false);
                }else
                {
                    pageNum=1;
                    finishRefresh();
                    // A refresh error here also resets pageNum to 1 and replaces the list with the
                    // error layout.
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode,message), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
