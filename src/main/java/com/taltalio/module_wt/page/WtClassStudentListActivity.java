/*
 * Shows the students of one class in a paged pull-to-refresh list and lets the user add or remove
 * students. onInit sets up the status bar, the RecyclerView and the error-handling container.
 * start then loads page 1, and the SmartRefreshLayout callbacks either reload page 1 or fetch the
 * next page of 10. Every request takes its class id (and for adds, the course id) from
 * currentIdInfo, which the ARouter injector fills from the intent. Adding first checks whether the
 * student exists and is already in the class, then adds by user id; both adding and removing
 * reload page 1.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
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
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtClassAdapter;

public class WtClassStudentListActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.iv_title_right_add)
    ImageView ivTitleRightAdd;

    /**
     * Filled from the "current_id_info" intent extra by the ARouter injector; every network call
     * dereferences it, so it must be non-null before any load starts.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Created lazily by getWtClassAdapter, so list setup and the data callbacks share one
     * instance.
     */
    private WtClassAdapter wtClassAdapter;

    /**
     * Swaps ivListContainer between the list and the loading, failure, error or empty layouts; it
     * is created in setupErrorHandling and used by every load.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * 1-based number of the last requested page; load-more raises it before the request and lowers
     * it back on failure.
     */
    private int pageNum;
    /**
     * Invitation dialog last opened; addStudentsManually dismisses it after a successful add.
     */
    private InvitationStudentDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_student_list;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons; titleBar(ivTitleContainer) lets
        // ImmersionBar offset the title bar so it is not drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setClassNoticeList();

        // loadingErrorHandling must exist before any load, because loadPageForFirst uses it
        // straight away.
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        ivTitleRight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The right title icon only shows a "feature under construction" toast.
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });

        ivTitleRightAdd.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showInvitationStudentDialog();
            }
        });

        // Pulling down reloads from page 1; pulling up appends the next page.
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
        loadPageForFirst();
    }

    /**
     * Used for the first load and for the retry tap. It shows the loading layout before requesting
     * page 1, whereas a pull-to-refresh keeps the current list visible.
     */
    private void loadPageForFirst() {
        pageNum = 1;

        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        networkLoadChapterList(true);
    }

    private void loadPage() {
        pageNum = 1;

        networkLoadChapterList(true);
    }

    /**
     * The page number is raised before the request so that the new page is sent. If the request
     * fails, the callbacks undo the increment: a failed page 3 leaves pageNum at 2, so the next
     * pull asks for page 3 again.
     */
    private void loadPageForLoadMore() {
        pageNum = pageNum + 1;

        networkLoadChapterList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the common error view retries a full first load; onFail adds extra handling for
        // one error type.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iconIv, TextView messageTv) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int errorType, ETErrorHandlingInfo extend) {
                super.onFail(view, errorType, extend);
                switch (errorType) {
                    // For error type 9, the layout is looked up for an add-student icon and, if
                    // one is found, the icon opens the invitation dialog.
                    case 9:
                        ImageView addStudentIv = view.findViewById(com.taltalio.commonsdk.R.id.iv_add_student);

                        if (EmptyUtils.isNotNull(addStudentIv)) {
                            addStudentIv.setOnClickListener(new OnPreventQuickClickListener() {
                                @Override
                                public void onNoDoubleClick(View view) {
                                    showInvitationStudentDialog();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void setClassNoticeList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        // Attaches SwipeItemLayout's touch listener so that swipe gestures on rows are handled.
        ivStudentList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getWtClassAdapter());
    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending a load-more page. It
     * decides both how setClassListData applies the result and how a failure is rolled back.
     */
    private void networkLoadChapterList(boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.pageNum = pageNum;
        // The end of the list is detected only when a page comes back empty, not when it holds
        // fewer than 10 rows.
        request.pageSize = 10;
        request.classId = getCurrentIdInfo().classId;

        Api.subscribeResponse(ApiService.getApiTeaching().getClassStudentsPage(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETWTClass>() {
            @Override
            public void onSuccess(ETWTClass response) {
                setClassListData(isRefresh, response);
            }

            @Override
            public void onFail(int errorCode, String error) {
                // A failed load-more keeps the list, rolls pageNum back and marks the footer as
                // failed.
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);

                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, error), ErrorHandlingConstant.LAYOUT_FAIL);

                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String error) {
                if (!isRefresh) {
                    pageNum = pageNum - 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);

                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, error), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    private WtClassAdapter getWtClassAdapter() {
        if (wtClassAdapter == null) {
            wtClassAdapter = new WtClassAdapter(R.layout.item_wt_class, this, true);
            // Only the delete button is registered, so the listener fires for that id alone and
            // passes the row's user id to the confirmation dialog.
            wtClassAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            wtClassAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    if (view.getId() == R.id.iv_chapter_delete_button) {
                        delectStudent(wtClassAdapter.getItem(position).getUserId());
                    }
                }
            });

            wtClassAdapter.setShow(false);
        }
        return wtClassAdapter;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Handles four cases. An empty refresh clears the list, turns load-more off and shows the
     * student-empty layout. An empty load-more marks the footer as having no more data. A
     * non-empty refresh replaces the list, turns load-more back on and shows the list. A non-empty
     * load-more appends the rows. For example, with 23 students, pages 1 to 3 return 10, 10 and 3
     * rows, and only a fourth request returning 0 rows ends loading.
     */
    private void setClassListData(boolean isRefresh, ETWTClass itemData) {
        if (itemData.getData().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);

                getWtClassAdapter().setList(itemData.getData());

                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_STUDENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Re-enables load-more, which an earlier empty or failed refresh may have switched
                // off.
                ivRefresh.setEnableLoadMore(true);

                getWtClassAdapter().setList(itemData.getData());

                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();

                getWtClassAdapter().addData(itemData.getData());
            }
        }
    }

    private void finishRefresh() {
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

    /**
     * Each call builds a new dialog and stores it in the field. Confirming sends the phone number
     * and name to the existence check, and addStudentsManually dismisses the dialog after a
     * successful add.
     */
    public void showInvitationStudentDialog() {
        dialog = new InvitationStudentDialog();
        dialog.setOnInvitationStudentListener(new InvitationStudentDialog.OnInvitationStudentListener() {
            @Override
            public void onConfirm(InvitationStudentDialog dialog, String userName, String telNumber) {
                // The arguments are passed in the callee's order: the phone number becomes
                // jobOrTelNum and the name becomes fullName.
                addStudentsManuallyExist(telNumber, userName);

            }

            @Override
            public void onCancel(InvitationStudentDialog dialog) {
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "创建邀请学生");
    }

    /**
     * Asks for confirmation first; only the confirm button sends the removal request.
     */
    private void delectStudent(String userId) {
        new DialogHint()
                .setMsg("你确定要移除该学生吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        removeStudent(userId);
                    }
                })
                .show(getSupportFragmentManager(), "移除该学生确认");
    }

    /**
     * 添加学生之前查询学生是不是已经加入改班级了
     *
     * @param jobOrTelNum （学工号或者电话号码）
     */
    private void addStudentsManuallyExist(String jobOrTelNum, String fullName) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = getCurrentIdInfo().classId;
        request.courseId = getCurrentIdInfo().courseId;
        request.fullName = fullName;
        request.jobOrTelNum = jobOrTelNum;

        // The response flags decide the outcome. The student is added only when classExist is not
        // 1 and userCenterExist is 1. userCenterExist 0 shows a not-found toast, and classExist 1
        // shows an already-added toast.
        Api.subscribeResponse(ApiService.getApiTeaching().addStudentsManuallyExist(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETStudentManually>() {
            @Override
            public void onSuccess(ETStudentManually response) {
                if (response.getClassExist() != 1) {

                    if (response.getUserCenterExist() == 1) {
                        addStudentsManually(response.getUserId());
                    } else {
                        if (response.getUserCenterExist() == 0) {
                            ToastUtils.show("未找到该用户");
                        }

                        if (response.getClassExist() == 1) {
                            ToastUtils.show("您已经添加过该学生了");
                        }
                    }
                } else {
                    if (response.getUserCenterExist() == 0) {
                        ToastUtils.show("未找到该用户");
                    }

                    if (response.getClassExist() == 1) {
                        ToastUtils.show("您已经添加过该学生了");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String error) {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * 手动添加学生
     *
     * @param userId 学生的用户id
     */
    private void addStudentsManually(String userId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = getCurrentIdInfo().classId;
        request.courseId = getCurrentIdInfo().courseId;
        request.userId = userId;

        // On success, the invitation dialog is dismissed and page 1 is reloaded to show the new
        // student; when isScreen() holds, an IM refresh message is also sent for the course.
        Api.subscribeResponse(ApiService.getApiTeaching().addStudentsManually(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("添加成功");

                // dialog was set by showInvitationStudentDialog, the only path that leads to this
                // request.
                dialog.dismiss();

                loadPage();

                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(4, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String error) {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * 移除学生
     *
     * @param userId
     */
    private void removeStudent(String userId) {
        // Unlike the add requests, no courseId is set here.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = getCurrentIdInfo().classId;
        request.userId = userId;

        Api.subscribeResponse(ApiService.getApiTeaching().removeStudent(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("删除成功");

                if (dialog != null) {
                    dialog.dismiss();
                }

                getWtClassAdapter().notifyDataSetChanged();

                // Reloads page 1 through setList, which replaces the rows with the server's list.
                loadPage();

                // Sends the same IM refresh as after adding, and only when BaseApplication reports
                // isScreen().
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(4, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int errorCode, String error) {
                ToastUtils.show(error);
            }
        });
    }
}
