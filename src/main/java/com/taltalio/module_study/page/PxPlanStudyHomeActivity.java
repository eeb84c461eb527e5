/*
 * Activity that shows one plan's classes as a paged list under a five-column grid of function
 * entries, and opens the page that matches whatever the user taps. onInit sets up the grid, and
 * start fills it from loadFunctions before the base start runs. networkLoadListData fetches each
 * page of classes for the plan id and hands the result to the base class's load helper, whose
 * state callbacks adjust the page container's top padding. currentIdInfo is shared state: it
 * supplies the title and plan id, taps change it, and it is passed to every page started from
 * here.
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
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.adapter.CourseStudyDetailFunctionListAdapter;
import com.taltalio.module_study.adapter.PxPlanClassListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 培修计划学习详情主页面(班级)
 *
 */
public class PxPlanStudyHomeActivity extends CommonListTitleActivity<ETClass, PxPlanClassListAdapter> implements OnIdListener {

    /**
     * These views are bound by PxPlanStudyHomeActivity_ViewBinding, and every lookup is required,
     * so a layout lacking any of these ids fails at bind time.
     */
    @BindView(R.id.iv_func_list)
    RecyclerView ivFuncList;
    @BindView(R.id.iv_placeholder_linear)
    View ivPlaceholderLinear;
    @BindView(R.id.iv_add_class_button)
    TextView ivAddClassButton;
    @BindView(R.id.iv_add_class_button_2)
    RoundTextView ivAddClassButton2;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;

    /**
     * The ARouter injector assigns this field directly, so it cannot be private. setupTitle and
     * networkLoadListData read it without a null check, so it must be present first. Class taps
     * write classId into this same object, and the discussion entry writes courseType.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * 功能集合适配器
     */
    private CourseStudyDetailFunctionListAdapter functionListAdapter;

    /**
     * {@link OnIdListener}
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Returns the shared instance itself, so a field written through it is seen by every later
        // reader and by each page it is handed to.
        return currentIdInfo;
    }

    @Override
    protected void setupTitle() {
        setTitle(getCurrentIdInfo().name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_plan_study_home;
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
        // Fills the function grid with the entries loadFunctions allows, then hands over to the
        // base class's start.
        getFunctionListAdapter().setList(loadFunctions());
        super.start();
    }

    @Override
    protected void onInit() {
        super.onInit();

        // Runs the base initialisation first, then configures the function grid, whose adapter is
        // the same lazily created instance that start fills.
        setupFunctionList();
    }

    @Override
    protected void onInitList(RecyclerView rv) {
        // Classes are laid out in one vertical column, and with nested scrolling turned off the
        // list takes no part in nested scroll handling.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_15),
                (int) ResUtils.parseDimen(R.dimen.dp_m_15),
                0,
                false));
        rv.setAdapter(getListAdapter());
    }

    @Override
    protected PxPlanClassListAdapter onInitListAdapter() {
        // Each row uses the item_px_class layout. The delete button is registered as a child-click
        // view, which is what lets taps on it reach the child-click listener below.
        PxPlanClassListAdapter adapter = new PxPlanClassListAdapter(R.layout.item_px_class);

        adapter.addChildClickViewIds(R.id.iv_class_delete_button);
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_class_delete_button) {
                }
            }
        });
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap stores the class id in CourseManager and in the shared currentIdInfo
                // before starting the class page, so that page receives an info object whose
                // classId already matches the tapped class.
                ETClass clazz = getListAdapter().getItem(position);
                CourseManager.getInstance().setCurrentClassId(clazz.id);
                //记录下当前班级id
                getCurrentIdInfo().classId = clazz.id;

                StartManager.actionStartPxCourseclass(getCurrentIdInfo(), clazz.className, clazz.id);
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        // Builds the request for one page: the page number comes from the load helper, each page
        // holds 20 classes, and id carries the plan id from currentIdInfo, not a class id.
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.pageNum = getListLoadHelper().getPageNum();
        rq.pageSize = 20;
        rq.id = getCurrentIdInfo().planId;

        // Every outcome goes to the load helper with isRefresh passed through unchanged. Success
        // hands over the class list, while fail and error pass the code and message.
        Api.subscribeResponse(ApiService.getApiTraining().planStudyHomeClassListByTeacher(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETClass>>() {
            @Override
            public void onSuccess(List<ETClass> content) {
                getListLoadHelper().loadDataByRefresh(isRefresh, content);
            }

            @Override
            public void onFail(int code, String error) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, error);
            }

            @Override
            public void onError(Throwable e, int code, String error) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, error);
            }
        });
    }

    @Override
    protected OnDGJListErrorListener getListErrorListener() {
        // Every non-success state (first load, empty, fail and error) turns the top padding on
        // before the default handling runs, and success turns it off, so a page that loads classes
        // after an empty result drops the padding again.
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
            public void onDataWithFail(int errorCode, String error) {
                setEnablePageContainerPadding(true);
                super.onDataWithFail(errorCode, error);
            }

            @Override
            public void onDataWithError(int errorCode, String error) {
                setEnablePageContainerPadding(true);
                super.onDataWithError(errorCode, error);
            }

            @Override
            public void onDataWithSuccess() {
                setEnablePageContainerPadding(false);
                super.onDataWithSuccess();
            }

        };
    }

    /**
     * 设置添加班级按钮可见性
     */
    private void setAddClassButtonVisibility(boolean isShow) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift the views around it.
        ivAddClassButton.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置页面容器的paddingTop，列表为空的时候为dp_30，获取到数据后为0
     *
     * @param isEmptyList 列表数据为空
     */
    private void setEnablePageContainerPadding(boolean isEmptyList) {
        // ivPageContainer comes from the base class. Padding is written only when the top value is
        // in the wrong state, so a repeated call does nothing: a top of 0 with isEmptyList true
        // becomes dp_30, and a second call leaves it. A nonzero top other than dp_30 is kept, and
        // either write also sets left, right and bottom to 0.
        if (isEmptyList) {
            if (ivPageContainer.getPaddingTop() == 0) {
                ivPageContainer.setPadding(0, (int) ResUtils.parseDimen(R.dimen.dp_30), 0, 0);
            }
        } else {
            if (ivPageContainer.getPaddingTop() != 0) {
                ivPageContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    /******************************************功能区域********************************************/
    /**
     * 设置功能列表
     */
    private void setupFunctionList() {
        // The grid has five columns, so if the permission checks keep all ten entries from
        // loadFunctions, it shows two full rows of five.
        ivFuncList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(5,
                0,
                (int) ResUtils.parseDimen(R.dimen.dp_25),
                (int) ResUtils.parseDimen(R.dimen.dp_20),
                true,
                true,
                false);

        ivFuncList.addItemDecoration(itemDecoration);
        ivFuncList.setNestedScrollingEnabled(false);
        // A fixed size tells RecyclerView that adapter changes do not alter its own size, so
        // setting the function list does not force a relayout of its parent.
        ivFuncList.setHasFixedSize(true);
        ivFuncList.setAdapter(getFunctionListAdapter());
    }

    private CourseStudyDetailFunctionListAdapter getFunctionListAdapter() {
        // The adapter is created on first use, so start and setupFunctionList get the same adapter
        // whichever calls first, and the click listener is attached only once.
        if (functionListAdapter == null) {
            functionListAdapter = new CourseStudyDetailFunctionListAdapter();
            functionListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dispatch is by the entry's string id, which must not be null because equals
                    // is called on it. The task, material, discussion, introduction and notice ids
                    // open pages; all other ids, including any not listed here, only show a
                    // work-in-progress toast.
                    ETFunction function = getFunctionListAdapter().getItem(position);
                    String id = function.id;
                    if (id.equals("14")) {
                        //任务
                        StartManager.actionStartPxPlanTaskByTeacher(getCurrentIdInfo());
                    } else if (id.equals("2")) {
                        //资料
                        StartManager.actionStartPxCourseMaterialList(getCurrentIdInfo(), true);
                    } else if (id.equals("4")) {
                        //讨论
                        getCurrentIdInfo().courseType = 2;
                        // courseType is set to 2 on the shared info before the discussion page
                        // starts. The value stays on that object, so later pages started from here
                        // receive it too.
                        StartManager.actionStudyDiscuss(getCurrentIdInfo());
                    } else if (id.equals("12")) {
                        //学员
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else if (id.equals("7")) {
                        //作业
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else if (id.equals("8")) {
                        //考试
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else if (id.equals("9")) {
                        //反馈
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else if (id.equals("10")) {
                        //评论
                        ToastUtils.show("功能正在建设中，敬请期待");
                    } else if (id.equals("13")) {
                        //简介
                        StartManager.actionStartPxPlanIntroduction(getCurrentIdInfo());
                    } else if (id.equals("15")) {
                        //公告
                        StartManager.actionStartPxPlanNoticeListByTeacher(getCurrentIdInfo());
                    } else {
                        ToastUtils.show("功能正在建设中，敬请期待");
                    }
                }
            });
        }
        return functionListAdapter;
    }

    /**
     * 加载功能列表
     *
     * @return 功能列表
     */
    private List<ETFunction> loadFunctions() {
        // Each entry is added only when UserAuthorityUtils.checkExist with "PERMANENT" runs its
        // callback, so the list holds from zero to ten entries. The order of the adds sets the
        // grid order (task, material, discussion, student, notice, exam, feedback, comment,
        // introduction, homework), which differs from the order of the click branches.
        List<ETFunction> functions = new ArrayList<>();

        //任务
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("14", "任务", R.drawable.ic_course_study_detail_function_rw)));
        //资料
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("2", "资料", R.drawable.ic_course_study_detail_function_zl)));
        //讨论
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("4", "讨论", R.drawable.ic_course_study_detail_function_tl)));
        //学员
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("12", "学员", R.drawable.ic_course_study_detail_function_xy)));
        //公告
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("15", "公告", R.drawable.ic_course_study_detail_function_gg)));

        //考试
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("8", "考试", R.drawable.ic_course_study_detail_function_ks)));
        //反馈
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("9", "反馈", R.drawable.ic_course_study_detail_function_fk)));
        //评论
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("10", "评论", R.drawable.ic_course_study_detail_function_pl)));
        //简介
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("13", "简介", R.drawable.ic_course_study_detail_function_jj)));
        //作业
        UserAuthorityUtils.checkExist("PERMANENT",
                () -> functions.add(new ETFunction("7", "作业", R.drawable.ic_course_study_detail_function_zy)));

        // A new list is built on each call, so it shares nothing with an earlier result.
        return functions;
    }

    /**
     * 设置列表为空时界面提示文字
     */
    @Override
    protected String getEmptyHint() {
        return "暂无班级";
    }

}
