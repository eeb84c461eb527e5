/*
 * Shows one class's member counts and a paged list of its students, and lets users whose teaching
 * role allows it remove a student. onInit builds the list, title and error-state overlay;
 * onListener wires back, pull-to-refresh, load-more and two navigation rows; start runs the first
 * load. Every list load goes through networkLoadStudentList, which reads the shared pageNum field:
 * the first load and pull-to-refresh set it to 1, load-more increments it, and a failed load-more
 * rolls it back. Removal chains a confirm dialog, a reason wheel and a remove request, then
 * reloads from page 1.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.taltalio.commonsdk.entity.EtCourseStudentListInfo;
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
import com.taltalio.module_px.adapter.PxCourseStudentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级成员列表
 */
public class PxCourseClassActivity extends BaseImActivity implements OnIdListener {
    /**
     * Filled from the intent by the ARouter injector; getCurrentIdInfo returns this same object,
     * and the navigation rows write classId into it before passing it on.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Autowired(name = "class_name")
    String className;

    /**
     * Sent as id in the list request and as classId in the remove request.
     */
    @Autowired(name = "class_id")
    String classId;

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
    @BindView(R2.id.audit_student_num)
    TextView auditStudentNum;
    @BindView(R2.id.go_to_student_list)
    RelativeLayout goToStudentList;
    @BindView(R2.id.go_to_ass_cri_list)
    RelativeLayout goToAssCriList;
    @BindView(R2.id.class_student_recruitmentTarget)
    TextView studentRecruitmentTarget;
    @BindView(R2.id.class_student_validType)
    TextView studentValidType;

    /**
     * Overlays loading, fail, error and empty layouts on ivListContainer; its retry tap reruns
     * loadPageForFirst.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Created once by getWtStudentAdapter; besides the rows it keeps an allNum counter that
     * setClassListData adds each page's size to.
     */
    private PxCourseStudentAdapter pxStudentAdapter;
    /**
     * 1-based page of the latest request; after a first load and two successful load-mores it is
     * 3, and a failed fourth load-more decrements it back to 3.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_course_class;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // The adapter created here reads getCurrentIdInfo().teachingRole, so currentIdInfo must
        // already be injected, and both the adapter and the overlay must exist before start
        // triggers a load.
        setStudentList();
        ivTitle.setText(className);
        setupErrorHandling();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh reloads page 1; pulling past the end fetches the next page.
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
                // Mutates the shared currentIdInfo rather than a copy, so the target screen
                // receives this class's id.
                getCurrentIdInfo().classId = classId;
                StartManager.actionStartPxCourseStudentList(getCurrentIdInfo());
            }
        });
        goToAssCriList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getCurrentIdInfo().classId = classId;
                StartManager.actionStartPxAuditStudent(getCurrentIdInfo());
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * onFail only defers to the base callback; retry is the one behaviour added here.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView icon, TextView tip) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View demo, int failType, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(demo, failType, errorHandlingInfo);
            }
        });
    }

    /**
     * 首次加载，先显示加载中状态再请求数据
     */
    private void loadPageForFirst() {
        // Shows the loading layout before the request; null info because nothing has failed yet.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadStudentList(true);
    }

    private void loadPage() {
        // Unlike loadPageForFirst, this shows no loading overlay and clears the adapter's allNum
        // so the counter is rebuilt from the first page.
        pageNum = 1;
        pxStudentAdapter.setAllNum(0);
        networkLoadStudentList(true);
    }

    private void loadPageForLoadMore() {
        // Incremented before the request; onFail and onError decrement it so the next attempt asks
        // for the same page.
        pageNum++;
        networkLoadStudentList(false);
    }

    /**
     * 设置学生列表的布局和适配器
     */
    private void setStudentList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        ivStudentList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // Lets RecyclerView skip relayout of the list itself when only its items change.
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getWtStudentAdapter());
    }

    /**
     * 加载班级学生列表
     *
     * @param isRefresh 是否是刷新数据
     */
    private void networkLoadStudentList(boolean isRefresh) {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.pageNum = pageNum;
        // Fixed page size: pageNum 3 asks for the third block of ten students.
        requestBody.pageSize = 10;
        requestBody.id = classId;
        Api.subscribeResponse(ApiService.getApiTraining().planClassInfo(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<EtCourseStudentListInfo>() {
            @Override
            public void onSuccess(EtCourseStudentListInfo data) {
                // Both header counts are rewritten on every successful page, load-more included.
                studentNum.setText("共计" + data.getTotal() + "人");
                auditStudentNum.setText("共计" + data.getBeReviewedNum() + "人");
                setClassListData(isRefresh, data);
                studentValidType.setVisibility(View.GONE);
                // 1 shows external with a blue border and text; 2 shows internal in the layout's
                // default style; any other value leaves the label unchanged.
                if (1 == data.getRecruitmentTarget()) {
                    studentRecruitmentTarget.setText("外部");
                    studentRecruitmentTarget.setBackground(ResUtils.parseDrawable(R.drawable.ic_stoke_conner_3e78ed));
                    studentRecruitmentTarget.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                } else if (2 == data.getRecruitmentTarget()) {
                    studentRecruitmentTarget.setText("内部");
                }

            }

            @Override
            public void onFail(int errCode, String info) {
                // A failed load-more only rolls the page back and marks the footer failed; a
                // failed refresh resets to page 1, disables load-more, shows the fail layout with
                // the server's code and message, and stops the refresh header.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, info), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable error, int errCode, String errMsg) {
                // Same recovery as onFail, but the overlay uses the error layout with the
                // exception's code and message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * 创建或者获取学生列表适配器
     *
     * @return 返回适配器
     */
    private PxCourseStudentAdapter getWtStudentAdapter() {
        // Called from setStudentList and setClassListData; the null check keeps one adapter for
        // the activity's life.
        if (pxStudentAdapter == null) {

            pxStudentAdapter = new PxCourseStudentAdapter(R.layout.item_px_student);
            pxStudentAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            pxStudentAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int viewId = view.getId();
                    if (viewId == R.id.iv_chapter_delete_button) {
                        // Looks up the row at the tapped position and starts the confirm, reason
                        // and remove chain with its student id.
                        delectStudent(pxStudentAdapter.getItem(position).getStudentId());
                    }
                }
            });
            // Roles 0 and 4 get no delete button; the role is read only when the adapter is
            // created, so a later change to teachingRole is not reflected.
            if (getCurrentIdInfo().teachingRole == 0 || getCurrentIdInfo().teachingRole == 4) {
                pxStudentAdapter.setShowDel(false);
            } else {
                pxStudentAdapter.setShowDel(true);
            }
        }
        return pxStudentAdapter;
    }

    /**
     * 设置班级学生列表数据及刷新布局状态
     *
     * @param isRefresh 是否是刷新数据
     * @param data      班级学生列表
     */
    private void setClassListData(boolean isRefresh, EtCourseStudentListInfo data) {
        // An empty page on refresh clears the list, disables load-more and shows the empty layout;
        // an empty page on load-more marks the end. With 25 students, pages 1 to 3 return 10, 10
        // and 5 rows, and only the empty page 4 stops further loading.
        if (data.getPlanClassInfoDtoList().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtStudentAdapter().setList(data.getPlanClassInfoDtoList());
                studentAllNum.setText("班级成员:" + data.getTotal() + "人");
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }

        } else {
            studentAllNum.setText("班级成员:" + data.getTotal() + "人");
            // Adds this page's size to the running count, e.g. refresh resets it to 0, a page of
            // 10 makes it 10 and a following load-more of 5 makes it 15.
            pxStudentAdapter.setAllNum(getWtStudentAdapter().getAllNum() + data.getPlanClassInfoDtoList().size());
            pxStudentAdapter.notifyDataSetChanged();
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                // Refresh replaces all rows, re-enables load-more and hides the overlay; load-more
                // below appends instead.
                getWtStudentAdapter().setList(data.getPlanClassInfoDtoList());
                pxStudentAdapter.notifyDataSetChanged();
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtStudentAdapter().addData(data.getPlanClassInfoDtoList());
            }
        }
    }

    private void delectStudent(String userId) {
        // Cancel only dismisses; confirm moves on to picking a reason for the same user id.
        new DialogHint().setMsg("你确定要移除该学生吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialogFragment) {
                delReason(userId);
            }
        }).show(getSupportFragmentManager(), "移除该学生确认");
    }

    /**
     * The wheel shows three rows from getReasonList; the two-argument confirm passes the picked
     * text to networkLoadDel as the removal reason, while the one-argument overload does nothing.
     */
    private void delReason(String userId) {
        new DGJWheelDialog()
                .setTitle("移除原因")
                .setStringsOne(getReasonList())
                .setWheelSize(3)
                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(DGJWheelDialog hintDialog, String checkTime) {
                        networkLoadDel(userId, checkTime);
                    }

                    @Override
                    public void onConfirmButton(String time) {

                    }
                })
                .show(getSupportFragmentManager(), "选择开始时间线");
    }

    /**
     * Needs getCurrentIdInfo() non-null for planId; isDelete is sent as the string "1".
     */
    private void networkLoadDel(String userId, String removeReason) {
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.removeReason = removeReason;
        requestBody.classId = classId;
        requestBody.planId = getCurrentIdInfo().planId;
        requestBody.userId = userId;
        requestBody.isDelete = "1";
        Api.subscribeResponse(ApiService.getApiTraining().removeStudent(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("移除成功");
                // Success reloads from page 1 through loadPage, which also resets allNum; failures
                // only show the server message and leave the list as it was.
                loadPage();
            }

            @Override
            public void onFail(int errCode, String info) {
                ToastUtils.show(info);
            }

            @Override
            public void onError(Throwable error, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Fixed list of three removal reasons, each with an empty second field.
     */
    private List<ETWheelInfo> getReasonList() {
        List<ETWheelInfo> stringList = new ArrayList<>();
        stringList.add(new ETWheelInfo("消极学习，多次任务未完成", ""));
        stringList.add(new ETWheelInfo("延期参与计划", ""));
        stringList.add(new ETWheelInfo("学员情况不适合本计划", ""));
        return stringList;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        // Passing false ends the load-more footer in its failed state so the user can pull again.
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        // Ends load-more and shows the footer's no-more-data state, so pulling past the end stops
        // fetching.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Returns the injected object, which is null if the launch intent carried no current_id_info.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
