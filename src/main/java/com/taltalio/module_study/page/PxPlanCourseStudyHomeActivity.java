/*
 * Study home screen for one course: a five-column grid of function tiles sits above a paged list
 * of classes fetched from the training API. currentIdInfo is filled from the intent by the
 * generated injector. It supplies the title and course id, and is changed in place (classId,
 * courseType) before being handed to StartManager navigation calls. onInit builds the grid, and
 * start fills it from loadFunctions before calling super.start(). The list's error listener adds
 * top padding to the page container for every status state and removes it once data loads
 * successfully.
 */
package com.taltalio.module_study.page;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;
import com.taltalio.module_study.adapter.PxPlanCourseClassListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：培训项目-学习主页
 */
public class PxPlanCourseStudyHomeActivity extends CommonListTitleActivity<ETClass, PxPlanCourseClassListAdapter> implements OnIdListener {
    /**
     * Package-private so the generated injector can assign it directly. It must be non-null before
     * setupTitle or any click handler runs, since each dereferences it.
     */
    ETCurrentIdInfo currentIdInfo;
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Binding fields are package-private because the generated _ViewBinding class assigns and
     * clears them directly.
     */
    @BindView(R2.id.iv_func_list)
    RecyclerView ivFuncList;
    @BindView(R2.id.iv_placeholder_linear)
    View      ivPlaceholderLinear;
    @BindView(R2.id.iv_add_class_button)
    TextView  ivAddClassButton;
    @BindView(R2.id.iv_add_class_button_2)
    RoundTextView ivAddClassButton2;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    @Override
    protected void setupTitle() {
        setTitle(getCurrentIdInfo().name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_plan_course_study_home;
    }

    @Override
    protected void onListener() {
        super.onListener();
        ivAddClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        ivAddClassButton2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }

    @Override
    protected void start() {
        // getFunctionListAdapter creates the adapter on first use, so filling it here does not
        // depend on setupFunctionList having run. The tiles are set before super.start(), whatever
        // the class list request later returns.
        getFunctionListAdapter().setList(loadFunctions());
        super.start();
    }

    @Override
    protected void onInit() {
        super.onInit();

        setupFunctionList();
    }

    @Override
    protected void onInitList(RecyclerView listView) {
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The layout also contains a NestedScrollView (ivScroll). Nested scrolling is turned off
        // here and on the function grid, so neither RecyclerView dispatches nested scroll events
        // of its own.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DGJReduceItemDecoration((int)ResUtils.parseDimen(R.dimen.dp_m_15), (int)ResUtils.parseDimen(R.dimen.dp_m_15), 0, false));
        listView.setAdapter(getListAdapter());
    }

    @Override
    protected PxPlanCourseClassListAdapter onInitListAdapter() {
        PxPlanCourseClassListAdapter listAdapter = new PxPlanCourseClassListAdapter(R.layout.item_px_class);
        // BaseQuickAdapter only delivers child clicks for registered view ids, so without this the
        // delete button never reaches the child-click listener below.
        listAdapter.addChildClickViewIds(R.id.iv_class_delete_button);
        listAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_class_delete_button) {
                }
            }
        });
        listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped class's id is stored both in the CourseManager singleton and on the
                // shared currentIdInfo. Because the same object is later passed to the
                // function-grid navigations, they also carry this classId.
                ETClass etClass = getListAdapter().getItem(position);
                CourseManager.getInstance().setCurrentClassId(etClass.id);
                getCurrentIdInfo().classId = etClass.id;
                StartManager.actionStartPxClassStudent(getCurrentIdInfo(), etClass.className);

                // The detail message (type 4, class id, course id) is sent only when the
                // application reports isScreen.
                if(BaseApplication.getInstance().isScreen()){
                    SendMessageUtil.sendDetailIM(4,etClass.id,getCurrentIdInfo().courseId);
                }

            }
        });
        return listAdapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        // Each page request asks for 20 classes: the page number comes from the list helper, the
        // course from currentIdInfo and the user from UserManager.
        ETRQCommonCourse requestBody = new ETRQCommonCourse();
        requestBody.pageNum = getListLoadHelper().getPageNum();
        requestBody.pageSize = 20;
        requestBody.courseId = getCurrentIdInfo().courseId;
        requestBody.userId = UserManager.getInstance().getCurrentUserId();

        // isRefresh is passed through to every helper call. Success, server failure (onFail) and
        // thrown error (onError) reach three separate helper methods.
        Api.subscribeResponse(ApiService.getApiTraining().planCourseStudyHomeClassListByTeacher(HttpRequestUtils.body(requestBody)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> baseBeans) {
                getListLoadHelper().loadDataByRefresh(isRefresh, baseBeans);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, errCode, errMsg);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, errCode, errMsg);
            }
        });
    }

    @Override
    protected String getEmptyHint() {
        return "暂无班级";
    }

    @Override
    protected OnDGJListErrorListener getListErrorListener() {
        // Every non-success state (first load, empty, fail, error) turns the container's top
        // padding on before delegating. Only onDataWithSuccess turns it off.
        return new CommonListErrorImpl(getErrorHandling()) {
            @Override
            public void onLoadDataWithFirst() {
                setEnablePageContainerPadding(true);
                super.onLoadDataWithFirst();
            }

            @Override
            public void onDataWithEmpty() {
                setEnablePageContainerPadding(true);
                super.onDataWithEmpty();
            }

            @Override
            public void onDataWithFail(int errCode, String errMsg) {
                setEnablePageContainerPadding(true);
                super.onDataWithFail(errCode, errMsg);
            }

            @Override
            public void onDataWithError(int errCode, String errMsg) {
                setEnablePageContainerPadding(true);
                super.onDataWithError(errCode, errMsg);
            }

            @Override
            public void onDataWithSuccess() {
                setEnablePageContainerPadding(false);
                super.onDataWithSuccess();
            }
        };
    }

    private void setAddClassButtonVisibility(boolean canAddClass) {
        ivAddClassButton.setVisibility(canAddClass ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The current top padding decides whether a change is needed, so repeated calls do not reset
     * padding again. Both branches also set left, right and bottom padding to 0. Example: a
     * container with top padding 0 gets dp_30 on an empty result, and returns to 0 when a later
     * load succeeds.
     */
    private void setEnablePageContainerPadding(boolean enablePadding) {
        if(enablePadding) {
            if(ivPageContainer.getPaddingTop() == 0) {
                ivPageContainer.setPadding(0, (int)ResUtils.parseDimen(R.dimen.dp_30), 0, 0);
            }
        }else {
            if(ivPageContainer.getPaddingTop() != 0) {
                ivPageContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    private void setupFunctionList() {
        // Five columns per row; ten tiles, for example, fill two rows.
        ivFuncList.setLayoutManager(new GridLayoutManager(this, 5));
        //添加分线按
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(5, 0, (int)ResUtils.parseDimen(R.dimen.dp_25), (int)ResUtils.parseDimen(R.dimen.dp_20),true,true,false);
        ivFuncList.addItemDecoration(decoration);
        ivFuncList.setNestedScrollingEnabled(false);
        // Tile count changes only through setList, so the grid's size does not depend on its
        // content.
        ivFuncList.setHasFixedSize(true);
        ivFuncList.setAdapter(getFunctionListAdapter());
    }

    /**
     * Created lazily by getFunctionListAdapter; both start and setupFunctionList go through that
     * getter, so only one adapter exists.
     */
    private CourseStudyDetailFunctionListAdapter functionListAdapter;
    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        if (null == functionListAdapter) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tiles are dispatched by string id, which must match the ids added in
                    // loadFunctions. Only ids "1", "2", "4" and "13" navigate; every other id,
                    // listed or not, shows the same toast.
                    ETFunction etFunction = getFunctionListAdapter().getItem(position);
                    String id = etFunction.id;
                    if (id.equals("1")) {// 章节
                        StartManager.actionStartPxChapter(getCurrentIdInfo());
                    }else if (id.equals("2")) {// 资料
                        StartManager.actionStartPxCourseMaterialList(getCurrentIdInfo(), false);
                    }else if (id.equals("4")) {// 讨论
                        // courseType is written onto the shared currentIdInfo, so it stays set to
                        // 1 for any navigation that follows from this screen.
                        getCurrentIdInfo().courseType =1;
                        StartManager.actionStudyDiscuss(getCurrentIdInfo());
                    }else if (id.equals("12")) {// 学员
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }else if (id.equals("7")) {// 作业
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }else if (id.equals("8")) {// 考试
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }else if (id.equals("9")) {// 反馈
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }else if (id.equals("10")) {// 评论
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }else if (id.equals("13")) {// 简介
                        StartManager.actionStartPxPlanCourseIntroduction(getCurrentIdInfo());
                    }else if (id.equals("3")) {// 通知
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else {
                        // 功能正在建设中
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }
                }
            });
        }
        return functionListAdapter;
    }

    private List<ETFunction> loadFunctions() {
        // Each tile is added only from within a callback passed to UserAuthorityUtils.checkExist
        // with the key "PERMANENT", so that check decides which tiles appear. Insertion order is
        // the grid order, with ids 1, 2, 4, 12, 7, 8, 9, 10, 13, 3 rather than numeric order.
        List<ETFunction> functions = new ArrayList<>();

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("1", "章节", R.drawable.ic_course_study_detail_function_zj)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("2", "资料", R.drawable.ic_course_study_detail_function_zl)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("4", "讨论", R.drawable.ic_course_study_detail_function_tl)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("12", "学员", R.drawable.ic_course_study_detail_function_xy)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("9", "反馈", R.drawable.ic_course_study_detail_function_fk)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("10", "评论", R.drawable.ic_course_study_detail_function_pl)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("13", "简介", R.drawable.ic_course_study_detail_function_jj)));

        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("3", "通知", R.drawable.ic_course_study_detail_function_tz)));

        return functions;
    }
}
