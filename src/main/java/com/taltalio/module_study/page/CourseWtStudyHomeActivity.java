/*
 * Shows a course home screen with two parts: a grid of feature entries filtered by the user's
 * permissions, and a paged, pull-to-refresh list of the course's classes. The class list supports
 * adding, deleting, showing a join QR code and opening a class. Every class-list load goes through
 * networkLoadClassList, which shares the pageNum field with loadPage and loadPageForLoadMore. It
 * passes its results to setClassListData, which either fills the adapter or swaps in an empty,
 * fail or error view through the ErrorHandling helper. While screen casting is active
 * (BaseApplication.isScreen), navigation also sends IM messages, and leaving the page asks for
 * confirmation first.
 */
package com.taltalio.module_study.page;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseWtClassListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImCommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYClassSwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.ClassCodeDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FloatViewUtil;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参与课程 主页
 */
public class CourseWtStudyHomeActivity extends BaseImCommonTitleActivity {

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_course_function_list)
    RecyclerView ivCourseFunctionList;
    @BindView(R2.id.iv_add_class_button)
    TextView ivAddClassButton;
    @BindView(R2.id.iv_add_class_button_2)
    RoundTextView ivAddClassButton2;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Created lazily by getFunctionListAdapter, so the click handler and start() share one
     * instance.
     */
    private CourseStudyDetailFunctionListAdapter functionListAdapter;
    /**
     * Created lazily by getCourseWtClassListAdapter; every read and write of class rows goes
     * through that getter or this field.
     */
    private CourseWtClassListAdapter courseWtClassListAdapter;
    /**
     * Built in setupErrorHandling; setLoadFailView and setClassListData call it, so it must exist
     * before the first load result arrives.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    @BindView(R2.id.iv_class_list_container)
    LinearLayout ivClassListContainer;
    /**
     * One-based page index for the class list. loadPage resets it to 1, and loadPageForLoadMore
     * increments it before requesting. A failed load-more steps it back so the next attempt asks
     * for the same page.
     */
    private int pageNum = 1;
    @BindView(R2.id.iv_course_class_list)
    RecyclerView ivCourseClassList;
    /**
     * Overlay placed where the floating window sits while the join QR dialog is open; it is hidden
     * again when that dialog is cancelled.
     */
    @BindView(R2.id.floating_rl)
    RelativeLayout floatingRl;
    @BindView(R2.id.floating_icon)
    ImageView floatingIcon;
    /**
     * True until the first onResume, which skips reloading because start() already issued the
     * first load with a loading dialog.
     */
    private boolean isFrist=true;

    /**
     * Reloads page 1 without a loading dialog when a class-added event arrives, and closes this
     * page on event code 142; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ETEvent<String> event) {
        if (event.code==EventCodeConstant.WT_COURSE_ADD_CLASS_SUCCESS){
            loadPage(false);
        }else if (event.code==142){
            finish();
        }
    }

    @Override
    protected void onInitBefore() {
        // Registration here is paired with unregister in onDestroy; EventBus holds a reference to
        // each registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // Reuses the title's "more" button as an icon-only entry: the text is cleared and a left
        // drawable is set, and a click opens course management for the current ids.
        setTitle(getCurrentIdInfo().name);
        ivTitleMoreButton.setVisibility(View.VISIBLE);
        ivTitleMoreButton.setText("");
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_wt_study_home_management, 0, 0, 0);
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZHJXCourseManagement(getCurrentIdInfo());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_home;
    }

    @Override
    protected void onInit() {
        // Only view wiring happens here (layout managers, adapters, error container); the function
        // data and the first class load are started in start().
        super.onInit();
        setupFunctionList();
        setupCourseClassList();
        setupErrorHandling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the floating window on every resume, including after the join QR dialog has
        // dismissed it with floatDiss.
        FloatViewUtil.floatShow();
        // The first resume is skipped to avoid a duplicate request. Later resumes, for example
        // when returning from the add-class or class screens, silently reload page 1.
        if (isFrist){
            isFrist=false;
        }else {
            loadPage(false);
        }
    }

    private void setupErrorHandling() {
        // loadFail later replaces the class list container's content with a layout chosen by an
        // ErrorHandlingConstant value.
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivClassListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            public void onFail(View view, int failType, ETErrorHandlingInfo info) {
                super.onFail(view, failType, info);
                // For fail type 5, the inflated view is looked up for an iv_add_class image, which
                // is wired to the add-class screen so an empty course can still add a class.
                if (failType == 5) {
                    ImageView ivButton = view.findViewById(R.id.iv_add_class);
                    ivButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            actionStartCourseWtStudyAddClass();
                        }
                    });
                }
            }

            // Left empty, so the shared buttons in the fail layouts do nothing here; retrying is
            // done by pull-to-refresh.
            @Override
            protected void onClickCommon(ImageView ivButton, TextView tvButton) {

            }
        });
    }

    @Override
    protected void onListener() {
        //刷新监听
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
        });

        // Both add-class buttons open the same add-class screen for the current course ids.
        ivAddClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionStartCourseWtStudyAddClass();
            }
        });

        ivAddClassButton2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                actionStartCourseWtStudyAddClass();
            }
        });
        // Matches onBackPressed so that the title back arrow and the system back key behave the
        // same while casting.
        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().isScreen()) {
                    stopScreen();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; while casting the user must confirm, otherwise the page finishes at
        // once.
        if (BaseApplication.getInstance().isScreen()) {
            stopScreen();
        }else {
            finish();
        }
    }

    private void stopScreen() {
        // Cancel only dismisses the dialog. Confirm finishes this page and then stops casting
        // through FloatViewUtil, passing this activity as both arguments.
        new DialogHint()
                .setMsg("退出当前页会取消投屏,是否确认退出")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint hintDialog) {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint hintDialog) {
                        finish();
                        FloatViewUtil.setStopScreen(CourseWtStudyHomeActivity.this, CourseWtStudyHomeActivity.this);
                    }
                })
                .show(getSupportFragmentManager(), "退出确认");
    }

    @Override
    protected void start() {
        // The permission checks in loadFunctions run once here, so the grid does not change on
        // later reloads of the class list.
        getFunctionListAdapter().setList(loadFunctions());
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        loadPage(true);
    }

    /**
     * isFirst is always true here, so the response replaces the list instead of appending;
     * showLoading is true only for the first load from start().
     */
    private void loadPage(boolean showLoading) {
        pageNum = 1;
        networkLoadClassList(true, showLoading);
    }

    private void loadPageForLoadMore() {
        // Example: after page 1 is shown, pageNum becomes 2 and page 2 is requested; if that
        // request fails, onFail or onError sets it back to 1.
        pageNum++;
        networkLoadClassList(false, false);
    }

    private void showDeleteClassDialog(int itemPosition) {
        // Returns without a dialog when the adapter reports no item at this position.
        if (EmptyUtils.isNull(getCourseWtClassListAdapter().getItem(itemPosition))) {
            return;
        }
        new DialogHint()
                .setMsg("确定要删除该班级吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint hintDialog) {
                    }

                    @Override
                    public void onConfirm(DialogHint hintDialog) {
                        // The position captured when the dialog opened is passed on;
                        // networkDeleteClass reads the class id from it and removes that same row
                        // on success.
                        networkDeleteClass(itemPosition);
                    }
                })
                .show(getSupportFragmentManager(), "删除班级");
    }

    private List<ETFunction> loadFunctions() {
        // Each entry is added only when checkExist runs its callback for the given permission key.
        // The check order fixes the grid order, and the ids "1" to "10" are what the click handler
        // in getFunctionListAdapter dispatches on. Example: if only the notice and chapter keys
        // pass, the grid holds two cells with ids "1" and "8".
        List<ETFunction> functions = new ArrayList<>();
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseNotice", () -> {
            functions.add(new ETFunction("1", "通知", R.drawable.ic_course_study_detail_function_tz));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseDiscussion", () -> {
            functions.add(new ETFunction("2", "讨论", R.drawable.ic_course_study_detail_function_tl));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseAssignments", () -> {
            functions.add(new ETFunction("3", "作业", R.drawable.ic_course_study_detail_function_zy));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseAxamination", () -> {
            functions.add(new ETFunction("4", "考试", R.drawable.ic_course_study_detail_function_ks));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseActivities", () -> {
            functions.add(new ETFunction("5", "活动", R.drawable.ic_course_study_detail_function_hd));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnPreparationCourse", () -> {
            functions.add(new ETFunction("6", "备课", R.drawable.ic_course_study_detail_function_bk));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseTeachingPlan", () -> {
            functions.add(new ETFunction("7", "教案", R.drawable.ic_course_study_detail_function_ja));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseChapters", () -> {
            functions.add(new ETFunction("8", "章节", R.drawable.ic_course_study_detail_function_zj2));
        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseMaterials", () -> {
            functions.add(new ETFunction("9", "资料", R.drawable.ic_course_study_detail_function_zl));

        });
        UserAuthorityUtils.checkExist("APF_01_B05_b_btnCourseData", () -> {
            functions.add(new ETFunction("10", "数据", R.drawable.ic_course_study_detail_function_sj));
        });
        return functions;
    }

    /**
     * 进入参与课程，添加班级
     */
    private void actionStartCourseWtStudyAddClass() {
        StartManager.actionStartCourseWtStudyAddClass(getCurrentIdInfo());
    }

    private void setupCourseClassList() {
        // Rows stack vertically; the swipe touch listener lets a row slide to reveal its child
        // buttons, such as iv_class_delete_button.
        ivCourseClassList.setLayoutManager(new LinearLayoutManager(this));
        ivCourseClassList.addOnItemTouchListener(new ZJYClassSwipeItemLayout.OnSwipeItemTouchListener(this));
        //禁止嵌套滚动
        ivCourseClassList.setNestedScrollingEnabled(false);
        ivCourseClassList.addItemDecoration(new DGJReduceItemDecoration());
        //设置适配器
        ivCourseClassList.setAdapter(getCourseWtClassListAdapter());
    }

    private CourseWtClassListAdapter getCourseWtClassListAdapter() {
        if (courseWtClassListAdapter == null) {
            // Both child view ids must be registered here for the item child click listener below
            // to receive their clicks.
            courseWtClassListAdapter = new CourseWtClassListAdapter(R.layout.item_wt_course_class_2);
            courseWtClassListAdapter.addChildClickViewIds(R.id.iv_class_delete_button);
            courseWtClassListAdapter.addChildClickViewIds(R.id.iv_class_join);
            courseWtClassListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Delete asks for confirmation first. Join builds the QR payload from the
                    // row's id and class code, the action tag "joinClass" and the current course
                    // id, serialized to JSON with Gson. The code is turned into text by
                    // concatenation, so a code of 1234 becomes "1234".
                    if (view.getId() == R.id.iv_class_delete_button) {
                        showDeleteClassDialog(position);
                    } else if (view.getId() == R.id.iv_class_join) {
                        ETClass etClass = new ETClass();
                        etClass.classId = courseWtClassListAdapter.getData().get(position).id;
                        etClass.erValidCode = courseWtClassListAdapter.getData().get(position).classCode + "";
                        etClass.ag = "joinClass";
                        etClass.courseId = getCurrentIdInfo().courseId;
                        // The dialog is shown first and its cancel listener attached afterwards.
                        ClassCodeDialog classCodeDialog = new ClassCodeDialog()
                                .setCode(new Gson().toJson(etClass));
                        classCodeDialog.show(getSupportFragmentManager(), "班级二维码");
                        classCodeDialog.setOnClassCodeDialogListener(new ClassCodeDialog.OnClassCodeDialogListener() {
                            @Override
                            public void onCancel() {
                                // Reverses the offset added when the overlay was placed: with a
                                // window Y of 300 and a status bar of 60, the overlay sits at 360,
                                // and 360 - 60 = 300 is written back to the floating window before
                                // the overlay is hidden.
                                FloatViewUtil.floatUpdataXY(floatingRl.getX(), floatingRl.getY() - StatusBarUtils.getStatusBarHeight(CourseWtStudyHomeActivity.this));
                                floatingRl.setVisibility(View.GONE);

                            }
                        });
                        Log.e("---", "x--------------" + FloatViewUtil.getFloatWindowX());
                        Log.e("---", "Y--------------" + FloatViewUtil.getFloatWindowY());
                        // The overlay takes the floating window's coordinates, shifted down by the
                        // status bar height, and floatDiss below removes the real window while the
                        // dialog is open.
                        floatingRl.setX(FloatViewUtil.getFloatWindowX());
                        floatingRl.setY(FloatViewUtil.getFloatWindowY() + StatusBarUtils.getStatusBarHeight(CourseWtStudyHomeActivity.this));
                        floatingRl.setVisibility(View.VISIBLE);
                        // Chooses the background by horizontal position: an X of 150 uses the
                        // right-hand variant, and an X of 50 uses the left-hand one.
                        if (FloatViewUtil.getFloatWindowX() > 100) {
                            floatingRl.setBackground(getResources().getDrawable(com.taltalio.commonsdk.R.drawable.ic_float_view_bg_right));
                        } else {
                            floatingRl.setBackground(getResources().getDrawable(com.taltalio.commonsdk.R.drawable.ic_float_view_bg_left));
                        }
                        // The overlay icon reflects whether casting is currently active.
                        if (BaseApplication.getInstance().isScreen()) {
                            floatingIcon.setImageDrawable(getResources().getDrawable(com.taltalio.commonsdk.R.drawable.ic_float_playing));
                        } else{
                            floatingIcon.setImageDrawable(getResources().getDrawable(com.taltalio.commonsdk.R.drawable.ic_float_unplaying));
                        }
                        FloatViewUtil.floatDiss();
                        if (BaseApplication.getInstance().isScreen()) {
                            // While casting, the class and course ids are also sent as an IM
                            // detail message.
                            SendMessageUtil.sendDetailIM(6, courseWtClassListAdapter.getData().get(position).id, getCurrentIdInfo().courseId);
                        }
                    }
                }
            });
            courseWtClassListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Writes the chosen class id into CourseManager and into the shared current id
                    // info before opening the class screen. Screens opened later from this page
                    // with getCurrentIdInfo() therefore carry this classId as well.
                    ETClass etClass = getCourseWtClassListAdapter().getItem(position);
                    CourseManager.getInstance().setCurrentClassId(etClass.id);
                    getCurrentIdInfo().classId = etClass.id;
                    StartManager.actionStartClass(getCurrentIdInfo(), etClass.className);
                    if (BaseApplication.getInstance().isScreen()) {
                        SendMessageUtil.sendDetailIM(4, etClass.id, getCurrentIdInfo().courseId);
                    }
                }
            });
        }
        return courseWtClassListAdapter;
    }

    private void setupFunctionList() {
        // Five columns; the same span count of 5 is passed to the spacing decoration so that its
        // column math matches the layout manager.
        ivCourseFunctionList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(5, 0, (int) ResUtils.parseDimen(R.dimen.dp_25), (int) ResUtils.parseDimen(R.dimen.dp_20), true, true, false);
        ivCourseFunctionList.addItemDecoration(spacingItemDecoration);
        //禁止嵌套滚动
        ivCourseFunctionList.setNestedScrollingEnabled(false);
        //如果宽高 没有变化 可以设置,提高RecyclerView的性能
        ivCourseFunctionList.setHasFixedSize(true);
        //设置适配器
        ivCourseFunctionList.setAdapter(getFunctionListAdapter());
    }

    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dispatches on the id set in loadFunctions. While casting, ids 1, 3, 8, 9, 2
                    // and 7 also send a projection message naming the section; for id 8 it is sent
                    // before navigating, and for the others after. Ids 5, 4 and 10 only navigate.
                    // Any other id, such as "6" (备课), shows an under-construction toast.
                    String id = getFunctionListAdapter().getItem(position).id;
                    if (id.equals("1")) {
                        StartManager.actionStartNotificationWtMainWork(getCurrentIdInfo(), true);
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("notice", getCurrentIdInfo().courseId);
                        }
                    } else if (id.equals("3")) {
                        StartManager.actionStartWtHw(getCurrentIdInfo());
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("task", getCurrentIdInfo().courseId);
                        }
                    } else if (id.equals("8")) {
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("chapter", getCurrentIdInfo().courseId);
                        }
                        StartManager.actionStartCourseWtChapter(getCurrentIdInfo());
                    }  else if (id.equals("9")) {
                        StartManager.actionStartWtCourseMaterialList(getCurrentIdInfo());
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("resource", getCurrentIdInfo().courseId);
                        }
                    }  else if (id.equals("2")) {
                        StartManager.actionTalkOrverActivity(getCurrentIdInfo());
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("discuss", getCurrentIdInfo().courseId);
                        }
                    }else if (id.equals("7")) {
                        StartManager.actionCourseTeachingActivity(getCurrentIdInfo());
                        if (BaseApplication.getInstance().isScreen()) {
                            SendMessageUtil.sendProjectionIm("teachPlan", getCurrentIdInfo().courseId);
                        }
                    }else if (id.equals("5")) {
                        StartManager.actionStartActivity(getCurrentIdInfo(),false);
                    } else if (id.equals("4")) {
                        StartManager.actionStartExamList(1, getCurrentIdInfo());
                    }
                    else if (id.equals("10")) {
                        StartManager.actionStartDs(getCurrentIdInfo());
                    } else {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }
                }
            });
        }
        return functionListAdapter;
    }

    private void setLoadFailView(int type) {
        // The container's top margin is set to dp_30 here and to dp_m_5 when data loads, so each
        // state keeps its own spacing.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClassListContainer.getLayoutParams();
        layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_30);
        ivClassListContainer.setLayoutParams(layoutParams);
        // INVISIBLE hides the add button but keeps its space in the layout.
        ivAddClassButton.setVisibility(View.INVISIBLE);
        // Type 1 shows the empty-class layout, type 2 the fail layout and type 3 the error layout;
        // any other value changes only the margin and the button.
        switch (type) {
            case 1:
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_CLASS_EMPTY);
                break;
            case 2:
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
                break;
            case 3:
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_ERROR);
                break;
        }
    }

    private void setClassListData(boolean isFirst, List<ETClass> entityList) {
        // There are four cases. An empty first page stops the refresh, disables load-more, clears
        // the rows and shows the empty view. An empty later page marks that there is no more data.
        // A non-empty first page restores the margin, enables load-more, replaces the rows, shows
        // the add button and removes the error view. A non-empty later page appends its rows.
        if (entityList.size() == 0) {
            if (isFirst) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getCourseWtClassListAdapter().setList(entityList);
                setLoadFailView(1);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isFirst) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivClassListContainer.getLayoutParams();
                layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_m_5);
                ivClassListContainer.setLayoutParams(layoutParams);
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getCourseWtClassListAdapter().setList(entityList);
                ivAddClassButton.setVisibility(View.VISIBLE);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getCourseWtClassListAdapter().addData(entityList);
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
     * Passing false reports the load-more as failed, so the footer does not show that data
     * arrived.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void networkLoadClassList(boolean isFirst, boolean showLoading) {
        // Pages hold 20 classes, and only an empty page ends paging. Example: with 45 classes,
        // pages 1 to 3 return 20, 20 and 5 rows, and page 4 returns none, which triggers
        // finishLoadMoreWithNoMoreData.
        ETRQCommonCourse etrqTeachingCommon = new ETRQCommonCourse();
        etrqTeachingCommon.courseId = getCurrentIdInfo().courseId;
        etrqTeachingCommon.pageNum = pageNum;
        etrqTeachingCommon.pageSize = 20;
        // The loading dialog is attached only when showLoading is true; otherwise the refresh
        // header or footer is the only progress shown.
        Api.subscribeResponse(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(etrqTeachingCommon)),
                this, showLoading ? getLoadingNoDismissDialog() : null, new OnNetWorkResponse<ETRPPagination<ETClass>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETClass> responseBody) {
                        // A null data field is treated as an empty list, so setClassListData takes
                        // its empty-page path instead of failing.
                        List<ETClass> result = EmptyUtils.isNotNull(responseBody.data) ? responseBody.data : new ArrayList<>();
                        setClassListData(isFirst, result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more restores the previous page number and reports the
                        // failure. A failed first load resets paging and shows the fail layout
                        // (type 2); onError below does the same with the error layout (type 3).
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            setLoadFailView(2);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        if (!isFirst) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            setLoadFailView(3);
                        }
                    }
                });
    }


    private void networkDeleteClass(int itemPosition) {
        ETRQCommonCourse etrqTeachingCommon = new ETRQCommonCourse();
        // The class id is read before the request, and the same position is used to remove the row
        // when it succeeds.
        etrqTeachingCommon.classId = getCourseWtClassListAdapter().getItem(itemPosition).id;
        Api.subscribeResponse(ApiService.getApiTeaching().courseDeleteClass(HttpRequestUtils.body(etrqTeachingCommon)),
                this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object responseBody) {
                        getCourseWtClassListAdapter().removeAt(itemPosition);
                        // Removing the last class shows the empty-class layout, as an empty first
                        // page does.
                        if (getCourseWtClassListAdapter().getData().size() == 0) {
                            setLoadFailView(1);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures leave the list unchanged and only show the server's message.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
