/*
 * Shows one class's students as a paged list with pull-to-refresh and load-more, lets the user
 * invite a student by name and number or remove one after confirmation, and opens the class's
 * notice, homework, discussion and student-list screens. onInit builds the list, the title and the
 * error overlay; start then loads page 1 through loadPageForFirst, which needs that overlay to
 * exist. All three load entry points share the pageNum field, go through networkLoadChapterList,
 * and have their result applied by setClassListData. Inviting runs an existence check, then the
 * add call, then a reload; removing asks for confirmation, calls the server, then reloads.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.InvitationStudentDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETStudentManually;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtClassAdapter;

/**
 * Implements OnIdListener by returning currentIdInfo, and passes itself to WtClassAdapter as that
 * listener.
 */
public class WtClassActivity extends BaseImActivity implements OnIdListener {
    /**
     * Set from the Intent before use; its classId and courseId go into every request here, so an
     * absent extra makes those calls throw. It is package-private so the injector in this package
     * can assign it.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Title text from the "class_name" extra; it stays null, giving an empty title, when the extra
     * is absent.
     */
    String className;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton; //返回键
    @BindView(R2.id.iv_title)
    TextView ivTitle; //标题
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer; //标题栏容器
    @BindView(R2.id.iv_class_list)
    RecyclerView ivClassList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.wt_class_invitation_student)
    TextView ivInvitationStudent;
    @BindView(R2.id.wt_class_notice)
    TextView wtClassNotice;
    @BindView(R2.id.wt_class_homework)
    TextView wtClassHomework;
    @BindView(R2.id.wt_class_discuss)
    TextView wtClassDiscuss;
    @BindView(R2.id.wt_class_student_list)
    TextView wtClassStudentList;
    @BindView(R2.id.wt_class_management)
    TextView wtClassManagement;
    @BindView(R2.id.class_student_allnum)
    TextView studentAllNum;
    @BindView(R2.id.item_class_add)
    ImageView itemClassAdd;
    /**
     * The most recently created invitation dialog, replaced on each show; kept so that a
     * successful add or removal can dismiss it.
     */
    private InvitationStudentDialog dialog;//邀请学生弹窗
    /**
     * Overlay on ivListContainer that switches the list area between its loading, fail, error,
     * student-empty and loaded states.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private WtClassAdapter wtClassAdapter;
    /**
     * One-based index of the page last requested, at 10 students per page. It is reset to 1 on
     * first load and on refresh, moved forward before a load-more, and moved back if that load
     * fails.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons, sets a white navigation bar, and
        // offsets the title container so it sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // The adapter must exist before the first load, because setClassListData reaches
        // wtClassAdapter directly as well as through getWtClassAdapter.
        setClassList();
        ivTitle.setText(className);
        // Must run before start's first load, which calls loadFail on loadingErrorHandling.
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
        ivTitleRight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        // This text button and the add icon below open the same invitation dialog.
        ivInvitationStudent.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInvitationStudentDialog();
            }
        });

        wtClassNotice.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the notice screen; when the application reports isScreen, a "notice"
                // message with the course id is also sent through SendMessageUtil.
                StartManager.actionStartNotificationWtMainWork(getCurrentIdInfo(), false);
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendProjectionIm("notice", getCurrentIdInfo().courseId);
                }

            }
        });
        wtClassHomework.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartWTClassHomeWork(getCurrentIdInfo());
            }
        });
        wtClassDiscuss.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Follows the same pattern as the notice button, using the "discuss" tag.
                StartManager.actionTalkOrverActivity(getCurrentIdInfo());
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendProjectionIm("discuss", getCurrentIdInfo().courseId);
                }
            }
        });
        wtClassStudentList.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartWTClassStudentList(getCurrentIdInfo());

                if (BaseApplication.getInstance().isScreen()) {
                    // Here the extra message carries the code 5 plus the class and course ids
                    // instead of a tag.
                    SendMessageUtil.sendDetailIM(5, getCurrentIdInfo().classId, getCurrentIdInfo().courseId);
                }
            }
        });
        wtClassManagement.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        // Pull-down reloads from page 1 and replaces the list; pull-up fetches the next page and
        // appends it.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新
                loadPage();
            }
        });
        itemClassAdd.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInvitationStudentDialog();
            }
        });
    }

    @Override
    protected void start() {
        // The first load shows the full loading overlay instead of the pull-to-refresh header.
        loadPageForFirst();
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the overlay's retry control repeats the first load, loading overlay included.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView handlingView, TextView handlingButton) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View containerView, int error, ETErrorHandlingInfo data) {
                super.onFail(containerView, error, data);
                // Only for error code 9 does the overlay get an extra hook: if its layout holds
                // iv_add_student, tapping that view opens the invitation dialog. For other layouts
                // the lookup may find nothing, so the null check guards the listener.
                if (error == 9) {
                    ImageView ivAddStudent = containerView.findViewById(com.taltalio.commonsdk.R.id.iv_add_student);
                    if (EmptyUtils.isNotNull(ivAddStudent)) {
                        ivAddStudent.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                showInvitationStudentDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 邀请学生弹窗
     */
    public void showInvitationStudentDialog() {
        // Each call creates a fresh dialog and overwrites the field, so only the latest dialog can
        // be dismissed later.
        dialog = new InvitationStudentDialog();
        dialog.setOnInvitationStudentListener(new InvitationStudentDialog.OnInvitationStudentListener() {
            @Override
            public void onConfirm(InvitationStudentDialog dialog, String telNo, String mobile) {
                // Argument order matters here: the listener's mobile becomes telNum, which is sent
                // as jobOrTelNum, and telNo becomes name, which is sent as fullName. The dialog
                // stays open; only a successful add dismisses it.
                addStudentsManuallyExist(mobile, telNo);
            }

            @Override
            public void onCancel(InvitationStudentDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "创建邀请学生");
    }


    /**
     * Loads page 1 behind the full-screen loading overlay and is used both at start and on retry.
     * Calling loadFail with LAYOUT_LOAD switches the overlay to its loading state.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadChapterList(true);
    }

    /**
     * 刷新
     */
    private void loadPage() {
        // Serves pull-to-refresh and the reload after an add or a removal. allNum is zeroed
        // because setClassListData adds each page's size to it. For example, two pages of 10 give
        // 20, and a refresh restarts from 0 so that the first page leaves it at 10.
        pageNum = 1;
        wtClassAdapter.setAllNum(0);
        networkLoadChapterList(true);
    }

    private void loadPageForLoadMore() {
        // Advances the page before the request so the new number is sent; the failure callbacks
        // decrement it again. For example, 3 becomes 4, the load fails, and the value returns to
        // 3.
        pageNum++;
        networkLoadChapterList(false);
    }

    private void setClassList() {
        ivClassList.setLayoutManager(new LinearLayoutManager(this));
        ivClassList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivClassList.setHasFixedSize(true);
        ivClassList.setAdapter(getWtClassAdapter());
    }

    private void networkLoadChapterList(boolean isRefresh) {
        // Requests page pageNum of this class's students, 10 per page; isRefresh decides whether
        // the result replaces the list or extends it.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.pageNum = pageNum;
        rq.pageSize = 10;
        rq.classId = getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTeaching().getClassStudentsPage(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETWTClass>() {
            @Override
            public void onSuccess(ETWTClass data) {

                setClassListData(isRefresh, data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // When a load-more fails, the page advance is undone and the footer is marked
                // failed, leaving the list as it was. When a first load or refresh fails, the page
                // resets to 1, load-more is disabled, and the overlay shows the failure with the
                // server code and message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // Same as onFail, except that the overlay uses LAYOUT_ERROR rather than
                    // LAYOUT_FAIL.
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private WtClassAdapter getWtClassAdapter() {
        // Created once and reused, so setClassList and every later caller share this instance.
        if (wtClassAdapter == null) {
            wtClassAdapter = new WtClassAdapter(R.layout.item_wt_class, this, false);
            // Only the delete button is a clickable child; its position maps to the row's user id,
            // which goes to the removal confirmation.
            wtClassAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            wtClassAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_chapter_delete_button) {
                        delectStudent(wtClassAdapter.getItem(position).getUserId());
                    }
                }
            });
            wtClassAdapter.setShow(false);
        }
        return wtClassAdapter;
    }

    private void setClassListData(boolean isRefresh, ETWTClass etwtClass) {
        // getData() must be non-null, since its size is read first. An empty first page clears the
        // list, still shows the server total, disables load-more and shows the student-empty
        // overlay. An empty later page only marks the list as exhausted.
        if (etwtClass.getData().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtClassAdapter().setList(etwtClass.getData());
                // The header reads 班级学生（N人） with N from getTotal(); for example, a total of 23
                // gives 班级学生（23人）.
                studentAllNum.setText("班级学生（" + etwtClass.getTotal() + "人）");
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_STUDENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            studentAllNum.setText("班级学生（" + etwtClass.getTotal() + "人）");
            // allNum accumulates the rows received so far; for example, after pages of 10 and 3 it
            // is 13. loadPage resets it to 0 before reloading.
            wtClassAdapter.setAllNum(getWtClassAdapter().getAllNum() + etwtClass.getData().size());
            wtClassAdapter.notifyDataSetChanged();
            // A refresh replaces the list, re-enables load-more and clears the overlay; a
            // load-more appends and finishes the footer normally. A short page such as 3 rows
            // still leaves load-more on, and only a following empty page ends it.
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtClassAdapter().setList(etwtClass.getData());
                wtClassAdapter.notifyDataSetChanged();
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtClassAdapter().addData(etwtClass.getData());
            }

        }
    }

    /**
     * 移除学生
     */
    private void delectStudent(String StudentUserID) {
        // Asks for confirmation first: confirm sends the removal request, while cancel only closes
        // the prompt.
        new DialogHint().setMsg("你确定要移除该学生吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        removeStudent(StudentUserID);
                    }
                }).show(getSupportFragmentManager(), "移除该学生确认");
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false shows the load-more as failed; this is used when a next-page request fails.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Used when a load-more returns an empty page, so the footer stops offering more.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 添加管理的学生是否存在
     */
    private void addStudentsManuallyExist(String telNum, String name) {
        // Asks, for this class and course, whether a user with the given name and number exists
        // and is already in the class.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.classId = getCurrentIdInfo().classId;
        rq.courseId = getCurrentIdInfo().courseId;
        rq.fullName = name;
        rq.jobOrTelNum = telNum;
        Api.subscribeResponse(ApiService.getApiTeaching().addStudentsManuallyExist(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETStudentManually>() {
            @Override
            public void onSuccess(ETStudentManually data) {

                // Adds the user only when the user exists (userCenterExist is 1) and is not yet in
                // the class (classExist is not 1). Otherwise, a userCenterExist of 0 toasts 未找到该用户
                // and a classExist of 1 toasts 您已经添加过该学生了. Both toasts can appear together, and
                // other values show nothing. In each of these cases the dialog stays open.
                if (data.getClassExist()!=1&&data.getUserCenterExist() == 1) {

                    addStudentsManually(data.getUserId());
                } else {
                    if (data.getUserCenterExist()==0)
                    Toast.makeText(WtClassActivity.this, "未找到该用户", Toast.LENGTH_SHORT).show();
                    if (data.getClassExist() == 1)
                        Toast.makeText(WtClassActivity.this, "您已经添加过该学生了", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A server failure or transport error only toasts the message; the dialog stays
                // open so the user can retry.
                Toast.makeText(WtClassActivity.this, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                Toast.makeText(WtClassActivity.this, msg, Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * 添加管理学生
     */
    private void addStudentsManually(String userId) {
        // Adds the user id returned by the existence check to this class and course. Success
        // dismisses the invitation dialog, which has been shown because this path starts from its
        // confirm button, and then reloads from page 1.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.classId = getCurrentIdInfo().classId;
        rq.courseId = getCurrentIdInfo().courseId;
        rq.userId = userId;
        Api.subscribeResponse(ApiService.getApiTeaching().addStudentsManually(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismiss();
                ToastUtils.show("添加成功");
                loadPage();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(WtClassActivity.this, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                Toast.makeText(WtClassActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 移除学生
     */
    private void removeStudent(String userId) {
        // Removes the user from this class by id. Success toasts, dismisses the invitation dialog
        // if one was ever shown, and reloads page 1. When isScreen is set, it also sends a refresh
        // message with code 4 and the course id. Failures only toast.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.classId = getCurrentIdInfo().classId;
        rq.userId = userId;
        Api.subscribeResponse(ApiService.getApiTeaching().removeStudent(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("删除成功");
                if (dialog != null) {
                    dialog.dismiss();
                }
                getWtClassAdapter().notifyDataSetChanged();
                loadPage();
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(4, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);

            }
        });
    }

    /**
     * Serves OnIdListener and returns null when the Intent had no current_id_info extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
