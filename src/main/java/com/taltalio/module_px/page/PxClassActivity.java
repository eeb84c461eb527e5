/*
 * Shows one class's active students and its summary labels, fetched from the training API with the
 * class id from the injected currentIdInfo. onInit builds the list adapter and the error layer,
 * and start loads page 1. Pull-to-refresh, load-more, each resume after the first, and a
 * successful removal all refetch. Each load sends two requests that share pageNum: the active list
 * (isDelete "0") fills the list, the labels and unDelNum, while the removed list (isDelete "1")
 * only supplies delNum. Removing a student runs a confirm dialog, then a reason wheel, then the
 * delete call, then a reload.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.entity.EtStudentListInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxStudentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PxClassActivity extends BaseImActivity implements OnIdListener {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;

    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;

    @BindView(R2.id.class_student_allnum)
    TextView studentAllNum;

    @BindView(R2.id.class_student_num)
    TextView studentNum;

    @BindView(R2.id.go_to_student_list)
    RelativeLayout goToStudentList;

    @BindView(R2.id.go_to_ass_cri_list)
    RelativeLayout goToAssCriList;

    @BindView(R2.id.class_student_recruitmentTarget)
    TextView studentRecruitmentTarget;

    @BindView(R2.id.class_student_validType)
    TextView studentValidType;

    @BindView(R2.id.class_ass_cri)
    TextView classAssCri;

    /**
     * Injected from the "current_id_info" extra. Every request and the adapter's delete-button
     * rule read it without a null check.
     */
    ETCurrentIdInfo currentIdInfo;

    String className;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * One-based page for the list requests. It is reset to 1 on refresh, raised for load-more, and
     * lowered again if that load-more fails.
     */
    private int pageNum;

    private PxStudentAdapter pxStudentAdapter;

    /**
     * Lets the first onResume pass without loading, so only later resumes refetch.
     */
    private boolean isFrist = true;

    /**
     * Totals of removed and active students as strings, copied from the two list responses and
     * handed to the student-list screen. Each stays null until its request first succeeds.
     */
    private String delNum,unDelNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_class;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();

        // The adapter is built here, before any request, because loadPage and setClassListData use
        // pxStudentAdapter directly.
        setStudentList();
        ivTitle.setText(className);
        setupErrorHandling();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each later resume reloads page 1, for example after returning from the student-list or
        // criteria screens opened by the two buttons below.
        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }


    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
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
        goToStudentList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes delNum and unDelNum as they stand, so they may still be null if their
                // requests have not succeeded yet.
                StartManager.actionStartPxStudentList(delNum,unDelNum,getCurrentIdInfo());
            }
        });
        goToAssCriList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartPxClassroomAssCri(getCurrentIdInfo());
            }
        });


    }

    @Override
    protected void start() {
        loadPageForFirst();
    }


    /**
     * The error layer covers the list container. Tapping its common retry area reruns the
     * first-load sequence, and onFail keeps the base behaviour.
     */
    private void setupErrorHandling() {

        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImg, TextView errorText) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View v, int errCode, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(v, errCode, errorHandlingInfo);
            }
        });
    }

    private void loadPageForFirst() {
        // Shows the loading layout over the list before requesting page 1. This method also serves
        // as the error layer's retry action.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadStudentList(true);
        networkLoadStudentDelList(true);
    }

    /**
     * 页面刷新
     */
    private void loadPage() {
        pageNum = 1;
        // The running count is reset because setClassListData adds each page's size to it. With 10
        // students shown, a refresh without this reset would leave it at 20 instead of 10.
        pxStudentAdapter.setAllNum(0);
        networkLoadStudentList(true);
        networkLoadStudentDelList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        // Both requests read pageNum when they are built, so they ask for the same page. Only the
        // active-list callbacks undo this increment on failure.
        pageNum++;
        networkLoadStudentList(false);
        networkLoadStudentDelList(false);
    }

    /**
     * 初始化学生列表
     */
    private void setStudentList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        ivStudentList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getWtStudentAdapter());

    }

    /**
     * 加载学生列表
     */
    private void networkLoadStudentList(final boolean isRefresh) {
        // Asks for 10 active students (isDelete "0") on the current page of the current class.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.pageNum = pageNum;
        course.pageSize = 10;
        course.isDelete = "0";
        course.classId = getCurrentIdInfo().classId;

        Api.subscribeResponse(ApiService.getApiTraining().getStudentList(HttpRequestUtils.body(course)), this, null, new OnNetWorkResponse<EtStudentListInfo>() {
            @Override
            public void onSuccess(EtStudentListInfo wtClassInfo) {

                // The response total is shown here and stored as unDelNum. The rows themselves go
                // through setClassListData.
                studentNum.setText("共计"+wtClassInfo.getTotal()+"人");
                setClassListData(isRefresh, wtClassInfo);
                unDelNum= ""+wtClassInfo.getTotal();

                // Validity codes other than 1 and 2 leave the label as it was.
                if (1==wtClassInfo.getValidType()){
                    studentValidType.setText("长期有效");
                }else if (2==wtClassInfo.getValidType()){
                    studentValidType.setText("阶段有效");
                }

                // Only code 1 restyles the label with the 3e78ed outline and colour. Code 2
                // changes the text only, and any other code changes nothing.
                if (1==wtClassInfo.getRecruitmentTarget()){
                    studentRecruitmentTarget.setText("外部");
                    studentRecruitmentTarget.setBackground(ResUtils.parseDrawable(R.drawable.ic_stoke_conner_3e78ed));
                    studentRecruitmentTarget.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                }else if (2==wtClassInfo.getRecruitmentTarget()){
                    studentRecruitmentTarget.setText("内部");
                }

                // Type 1 with a percentage of 0 shows the by-lesson label and the ic_ass_cri_left
                // background. Type 1 with a non-zero percentage, or type 2, shows the required
                // percentage with the ic_px_class_assess background; for example, 80 gives
                // "完成度需达80%". Any other type sets the not-set text and leaves the background
                // unchanged.
                if (1==wtClassInfo.getAssessmentType()){
                    if (wtClassInfo.getStandardPercentage()==0){
                        classAssCri.setText("按课时完成度");
                        goToAssCriList.setBackground(ResUtils.parseDrawable(R.drawable.ic_ass_cri_left));
                    }else {
                        classAssCri.setText("完成度需达"+wtClassInfo.getStandardPercentage()+"%");

                        goToAssCriList.setBackground(ResUtils.parseDrawable(R.drawable.ic_px_class_assess));
                    }

                }else if (2==wtClassInfo.getAssessmentType()){
                    classAssCri.setText("完成度需达"+wtClassInfo.getStandardPercentage()+"%");
                    goToAssCriList.setBackground(ResUtils.parseDrawable(R.drawable.ic_px_class_assess));

                }else {
                    classAssCri.setText("暂未设置");
                }




            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more steps pageNum back so the next attempt asks for the same
                // page. A failed refresh resets to page 1, blocks load-more and covers the list
                // with the failure layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }

            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same handling as onFail, except that a refresh shows the LAYOUT_ERROR layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }

            }
        });


    }

    /**
     * 加载移除学生列表
     */
    private void networkLoadStudentDelList(final boolean isRefresh) {
        // Same page and size as the active-list request, but for removed students (isDelete "1").
        // Only the response total is kept.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.pageNum = pageNum;
        course.pageSize = 10;
        course.isDelete = "1";
        course.classId = getCurrentIdInfo().classId;

        Api.subscribeResponse(ApiService.getApiTraining().getStudentList(HttpRequestUtils.body(course)), this, null, new OnNetWorkResponse<EtStudentListInfo>() {
            @Override
            public void onSuccess(EtStudentListInfo wtClassInfo) {

               delNum=""+wtClassInfo.getTotal();



            }

            @Override
            public void onFail(int code, String msg) {
                // Failures here only show a toast and leave delNum unchanged. Paging and error
                // layouts are handled by the active-list request alone.
                ToastUtils.show(msg);

            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);

            }
        });


    }


    /**
     * 初始化学生列表
     */
    private PxStudentAdapter getWtStudentAdapter() {
        // Created once and reused, so every caller works on the same adapter and its running
        // count.
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new PxStudentAdapter(R.layout.item_px_student);
            pxStudentAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            pxStudentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_chapter_delete_button) {
                        // position indexes the adapter's current data, so the row's student id
                        // names who is being removed.
                        delectStudent(pxStudentAdapter.getItem(position).getStudentId());
                    }
                }
            });

            //教学角色为0或4时不显示移除按钮
            if (getCurrentIdInfo().teachingRole == 0 || getCurrentIdInfo().teachingRole == 4) {
                pxStudentAdapter.setShowDel(false);
            } else {
                pxStudentAdapter.setShowDel(true);
            }
        }

        return pxStudentAdapter;
    }


    /**
     * 设置学生列表数据
     */
    private void setClassListData(boolean isRefresh, EtStudentListInfo wtClassInfo) {
        // An empty page on refresh clears the list, stops load-more and shows the empty-student
        // layout. An empty page on load-more only marks the end of the data and does not step
        // pageNum back.
        if (wtClassInfo.getAppStudentListDtoList().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtStudentAdapter().setList(wtClassInfo.getAppStudentListDtoList());
                studentAllNum.setText("班级学生（" + wtClassInfo.getTotal() + "人）");
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {

            studentAllNum.setText("班级学生（" + wtClassInfo.getTotal() + "人）");
            // Adds this page's size to the running count. Because loadPage resets the count to 0
            // first, a refresh returning 10 rows followed by a load-more returning 4 leaves it at
            // 14.
            pxStudentAdapter.setAllNum(getWtStudentAdapter().getAllNum() + wtClassInfo.getAppStudentListDtoList().size());
            pxStudentAdapter.notifyDataSetChanged();
            // A refresh replaces the list contents and re-enables load-more, while a load-more
            // appends to them.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtStudentAdapter().setList(wtClassInfo.getAppStudentListDtoList());
                pxStudentAdapter.notifyDataSetChanged();
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtStudentAdapter().addData(wtClassInfo.getAppStudentListDtoList());
            }
        }
    }

    /**
     * 确定删除
     */

    private void delectStudent(String userId) {
        // Only confirm moves on to the reason wheel. Cancel dismisses the dialog and sends no
        // request.
        new DialogHint()
                .setMsg("你确定要移除该学生吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        delReason(userId);
                    }
                }).show(getSupportFragmentManager(), "移除该学生确认");
    }

    /**
     * 选择移除原因
     */
    private void delReason(String userId) {

        // The wheel value the user confirms becomes the removal reason sent to the server.
        new DGJWheelDialog()

                .setTitle("移除原因")
                .setStringsOne(getReasonList())

                .setWheelSize(3)
                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String value) {
                        networkLoadDel(userId, value);

                    }

                    @Override
                    public void onConfirmButton(String selectStartTimes) {

                    }
                })
                .show(getSupportFragmentManager(), "选择开始时间线");


    }

    /**
     * 请求移除学生
     */
    private void networkLoadDel(String studentId, String removeReason) {


        // The removal request carries only the student id, the reason and the class id; the paging
        // fields are left unset.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.studentId = studentId;
        course.removeReason = removeReason;
        course.classId = getCurrentIdInfo().classId;


        Api.subscribeResponse(ApiService.getApiTraining().deleteCourseClassStudent(HttpRequestUtils.body(course)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object wtClassInfo) {
                ToastUtils.show("移除成功");
                // Reloads page 1 of both lists so the rows, the totals, delNum and unDelNum all
                // reflect the removal.
                loadPage();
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

    private List<ETWheelInfo> getReasonList() {
        // Builds the three reason options anew on each call. Each option has an empty second
        // value.
        List<ETWheelInfo> list = new ArrayList<>();
        list.add(new ETWheelInfo("消极学习，多次任务未完成" ,""));
        list.add(new ETWheelInfo("延期参与计划","" ));
        list.add(new ETWheelInfo("学员情况不适合本计划" ,""));
        return list;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }


    private void finishRefresh() {
        // Thin wrappers over SmartRefreshLayout. finishLoadMore(false) reports a failed load-more,
        // and finishLoadMoreWithNoMoreData switches the footer to its no-more-data state.
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
