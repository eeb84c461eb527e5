/*
 * Shows the score list for one exam, identified by the id passed at construction and carried
 * across re-creation in the saved state. onInit prepares the error-handling container and the
 * list, then loadPage sends the exam id with the current pass filter and sort order. On success
 * setData numbers the rows and fills the adapter, or shows the empty layout. Pull-to-refresh, the
 * retry area, the filter dialog's confirm and a successful delete or reject all go back through
 * loadPage. Tapping a row opens an action dialog to view the answer card, delete the score or send
 * it back, the last two after a confirmation.
 */
package com.taltalio.module_wt.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.taltalio.commonsdk.api.response.ETWtKsExamScoreManager;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.ActivityExamScreenDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.WTKSXscjSetDialog;
import com.taltalio.commonsdk.entity.ETActivityExamDetails;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtExaminationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩列表 面页
 */
public class WtKsExaminationFragment extends BaseLazyFragment {
    /**
     * Bundle key under which the exam id is saved and restored.
     */
    private static final String MARK_ID = "id";

    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;
    @BindView(R2.id.iv_cancel_btn)
    ImageView ivCancelBtn;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;


    /**
     * Exam id sent with every list request and passed to the search screen; empty until set by the
     * constructor or restored in onCreate.
     */
    private String id = "";
    private int pageNum = 1;
    private int firstLoadSuccess = 0;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Created lazily by getPxStudentListAdapter; use that getter rather than this field.
     */
    private WtExaminationAdapter pxStudentAdapter;// 成绩列表适配器

    /**
     * The no-argument form leaves id empty; onCreate restores it when saved state is present.
     */
    public WtKsExaminationFragment() {
    }

    public WtKsExaminationFragment(String id) {
        this.id = id;
    }

    /**
     * The id is kept in the saved state, so a fragment the system rebuilds asks for the same exam.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored bundle overrides id, so a first creation keeps the value given to the
        // constructor.
        if (savedInstanceState != null) id = savedInstanceState.getString(MARK_ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MARK_ID, id);
    }

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    private OnIdListener onIdListener;
    /**
     * Height of the content container, measured once after layout and handed to the filter dialog;
     * 0 until that first layout pass.
     */
    int viewHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_examination;
    }

    @Override
    protected void onListener() {
        // Search happens on a separate screen that receives only the exam id; this list always
        // sends an empty keyword.
        ivSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartManager.actionStartWtKsExamAtionListSearch(id);
            }
        });
        ivCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityScreen();
            }
        });
        // The height is read here rather than in onInit because the container has no size until it
        // has been laid out.
        ivContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHeight = ivContentContainer.getHeight();//获取高度
                //移除视图观察者，不然会一直回调这个方法，浪费内存
                ivContentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Load-more does nothing; setData marks loading as finished with no more data after each
        // response.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                networkGetReadStudents(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Every reload starts from the first page; the request itself carries no page number, so each
     * response replaces the whole list.
     */
    private void loadPage() {
        pageNum = 1;
        networkGetReadStudents(true);
    }

    @Override
    protected void start() {
        loadPage();
    }

    /**
     * 获取考生列表
     */
    private void networkGetReadStudents(boolean isRefresh) {
        // Request fields come from the filter state: examId from id, orderTypeId and isPassed from
        // the last confirmed filter, keyword always empty.
        ETRQCommonCourse etrqCommonExam = new ETRQCommonCourse();
        etrqCommonExam.examId = id;
        etrqCommonExam.orderTypeId = orderTypeId;
        etrqCommonExam.keyword = "";
        etrqCommonExam.isPassed = isPassed;
        Api.subscribeResponse(ApiService.getApiExam().examScoreManager(HttpRequestUtils.body(etrqCommonExam)), this, null, new OnNetWorkResponse<List<ETWtKsExamScoreManager>>() {
            @Override
            public void onSuccess(List<ETWtKsExamScoreManager> etTeachingJoinData) {
                // A null response is turned into an empty list so setData takes its empty branch
                // and shows the empty layout.
                if (!EmptyUtils.isNotNull(etTeachingJoinData)) {
                    etTeachingJoinData = new ArrayList<>();
                }
                setData(isRefresh, etTeachingJoinData);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the spinner stops and the message is shown, but the adapter keeps its
                // previous rows.
                finishRefresh();
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                finishRefresh();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 设置网络获取成功时候的 数据
     */
    private void setData(boolean isRefresh, List<ETWtKsExamScoreManager> etIntegralList) {
        // Refresh and load-more are ended and loadSuccess is called before the size check, so even
        // an empty result first reports success and then reports the empty state.
        finishRefresh();
        finishLoadMoreWithNoMoreData();
        errorHandling.loadSuccess();
        if (etIntegralList.size() == 0) {
            firstLoadSuccess = 0;
            // An empty result switches the container to the empty layout with the same hint text
            // setupErrorHandling supplies, and the empty list still goes to the adapter so rows
            // from an earlier load are removed.
            errorHandling.loadFail(new ETErrorHandlingInfo("成绩列表为空"), ErrorHandlingConstant.LAYOUT_EMPTY);
            getPxStudentListAdapter().setList(etIntegralList);
        } else {
            // Rows are numbered from 1 in the order received, so three rows get 1, 2 and 3
            // whatever sort was requested.
            for (int i = 0; i < etIntegralList.size(); i++) {
                etIntegralList.get(i).index = i + 1;
            }
            getPxStudentListAdapter().setList(etIntegralList);
        }
    }

    @Override
    protected void onInit() {
        // Error handling must exist before loadPage, because setData calls errorHandling on the
        // first response.
        setupErrorHandling();
        setStudentList();
        loadPage();
    }

    /**
     * 设置成绩列表
     */
    private void setStudentList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setAdapter(getPxStudentListAdapter());//列表适配器
    }

    /**
     * 考生列表适配器
     */
    private WtExaminationAdapter getPxStudentListAdapter() {
        // The adapter is created once; the click listener below is set again on every call, each
        // time with the same behaviour.
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new WtExaminationAdapter(R.layout.item_examination);//考生列表适配器
        }
        pxStudentAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row is looked up in the adapter's current data by position, so it
                // reflects the last list set by setData.
                showPushDialog(getPxStudentListAdapter().getData().get(position));
            }
        });
        return pxStudentAdapter;
    }

    /**
     * 错误处理容器
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling = new ErrorHandling<>();
        // Tapping the error or empty area reloads from the first page.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                loadPage();
            }

            @Override
            protected String onEmptyHint() {
                return "成绩列表为空";
            }
        });
    }

    /**
     * Filter state: the two label strings are handed back to the dialog, the other two are sent
     * with the request; defaults match the first entries of getList and getList1, all results and
     * rank ascending.
     */
    private String activityTypeString = "全部";
    private String activityStatusString = "排名正序";
    private String orderTypeId = "0";
    private String isPassed = "";

    /**
     * 活动筛选
     */
    private void activityScreen() {
        Log.e("---", "viewHeight----------------------" + viewHeight);
        // The dialog gets the current labels, the measured container height and option lists built
        // fresh on each open.
        new ActivityExamScreenDialog(activityTypeString, activityStatusString, getActivity(),
                viewHeight).setList(getList()).setList1(getList1()).setOnButtonClickListener(new ActivityExamScreenDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String s, String s1, String id, String passed) {
                activityTypeString = s;
                activityStatusString = s1;
                isPassed = id;
                orderTypeId = passed;
                loadPage();
            }

            @Override
            public void onCancel() {

            }
        }).show(getActivity().getSupportFragmentManager(), "活动筛选");
    }

    /**
     * Pass-filter options paired with index values "", "0" and "1"; the empty index matches the
     * default isPassed.
     */
    private List<ETActivityExamDetails> getList() {
        List<ETActivityExamDetails> list = new ArrayList<>();
        ETActivityExamDetails et = new ETActivityExamDetails();
        et.name = "全部";
        et.index = "";
        list.add(et);
        ETActivityExamDetails et1 = new ETActivityExamDetails();
        et1.name = "及格";
        et1.index = "0";
        list.add(et1);
        ETActivityExamDetails et2 = new ETActivityExamDetails();
        et2.name = "不及格";
        et2.index = "1";
        list.add(et2);
        return list;
    }

    /**
     * Sort options in display order rank ascending "0", rank descending "1", duration ascending
     * "3", duration descending "2"; "0" matches the default orderTypeId.
     */
    private List<ETActivityExamDetails> getList1() {
        List<ETActivityExamDetails> list = new ArrayList<>();
        ETActivityExamDetails et = new ETActivityExamDetails();
        et.name = "排名正序";
        et.index = "0";
        list.add(et);
        ETActivityExamDetails et1 = new ETActivityExamDetails();
        et1.name = "排名倒序";
        et1.index = "1";
        list.add(et1);
        ETActivityExamDetails et3 = new ETActivityExamDetails();
        et3.name = "时长正序";
        et3.index = "3";
        list.add(et3);
        ETActivityExamDetails et2 = new ETActivityExamDetails();
        et2.name = "时长倒序";
        et2.index = "2";
        list.add(et2);

        return list;
    }

    /**
     * 显示框
     */
    private void showPushDialog(ETWtKsExamScoreManager examScoreManager) {
        // Each of the three callbacks dismisses the action dialog first and then acts on the score
        // captured when the row was tapped.
        new WTKSXscjSetDialog().setOnWTKSCksjAndPysjListener(new WTKSXscjSetDialog.OnWTKSXscjSetDialogListener() {
            @Override
            public void onClickCksj(WTKSXscjSetDialog dialog) {
                dialog.dismiss();
                // The answer card is opened for this score's paper id and exam id with an empty
                // class id.
                ETCurrentIdInfo etCurrentIdInfo = new ETCurrentIdInfo();
                etCurrentIdInfo.answerPaperId = examScoreManager.id;
                etCurrentIdInfo.classId = "";
                etCurrentIdInfo.examId = examScoreManager.examId;
                StartManager.actionStartWtKsAnswerCard(etCurrentIdInfo, null, false);
            }

            @Override
            public void onClickSpsc(WTKSXscjSetDialog dialog) {
                dialog.dismiss();
                DialogHint dialogHint = new DialogHint();
                dialogHint.setTitle("是否确定删除")
                        .setMsg("删除后考生成绩无法复原")
                        .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                            @Override
                            public void onConfirm(DialogHint dialog) {
                                dialog.dismiss();
                                // Deletion is sent only after confirmation; success reloads the
                                // list.
                                networkexamScoreManagerDelete(examScoreManager.id);
                            }

                            @Override
                            public void onCancel(DialogHint dialog) {
                            }
                        }).show(getActivity().getSupportFragmentManager(), "删除历史弹框");
            }

            @Override
            public void onClickSpch(WTKSXscjSetDialog dialog) {
                dialog.dismiss();
                DialogHint dialogHint = new DialogHint();
                dialogHint.setTitle("是否确定打回")
                        .setMsg("打回后，本次成绩取消考生将重新答题")
                        .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                            @Override
                            public void onConfirm(DialogHint dialog) {
                                dialog.dismiss();
                                // Sending back is likewise confirmed first; its result handling is
                                // in networkreject.
                                networkreject(examScoreManager.id);
                            }

                            @Override
                            public void onCancel(DialogHint dialog) {
                            }
                        }).show(getActivity().getSupportFragmentManager(), "删除历史弹框");
            }
        }).show(getActivity().getSupportFragmentManager(), "发布对话框");
    }


    /**
     * 成绩打回接口
     */
    private void networkreject(String id) {
        ETRQCommonCourse etCurrentIdInfo = new ETRQCommonCourse();
        etCurrentIdInfo.id = id;
        Api.subscribeResponse(ApiService.getApiExam().reject(HttpRequestUtils.body(etCurrentIdInfo)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object etTeachingSensorHistory) {
                Toast.makeText(getActivity(), "打回成功", Toast.LENGTH_SHORT).show();
                // A successful reject reloads from the first page so the list reflects the change.
                loadPage();
            }

            @Override
            public void onFail(int code, String msg) {
                // Only server code 22000 produces a message, the exam-has-ended text; other
                // failure codes show nothing.
                if (code == 22000) {
                    Toast.makeText(getActivity(), "考试已结束，无法打回", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 成绩管理删除
     */
    private void networkexamScoreManagerDelete(String id) {
        ETRQCommonCourse etCurrentIdInfo = new ETRQCommonCourse();
        etCurrentIdInfo.id = id;
        Api.subscribeResponse(ApiService.getApiExam().examScoreManagerDelete(HttpRequestUtils.body(etCurrentIdInfo)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object etTeachingSensorHistory) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Success reloads the list; failures show the server message.
                loadPage();
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * Called on every successful load so the refresh layout never waits for more pages.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

}
