/*
 * Shows a pull-to-refresh list of one course's teaching plans and lets the user create, edit, open
 * or delete them. onInit registers with EventBus and builds the list and the error-handling
 * container; start shows the loading layout and requests page one. Responses flow from
 * netTeachingPlanLoadWorkList into setTeachingPlanListData, which replaces or appends adapter rows
 * and switches the container between content, empty, fail and error layouts. currentIdInfo must be
 * set from the intent before start runs, since the list request reads its courseId. A finish-plan
 * event or a successful delete reloads from page one.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.base.BaseImCommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.PxCourseTeachingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtCourseTeachingPlanActivity extends BaseImCommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_course_allnum)
    TextView ivCourseAllnum;
    @BindView(R2.id.iv_course_teaching_button)
    ImageView ivCourseTeachingButton;
    /**
     * Filled by router injection from the "current_id_info" extra. It supplies the courseId for
     * list requests and reaches the create, edit and details screens through getCurrentIdInfo.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Built lazily by getTeachingPlanWtListAdapter so the click wiring runs only once;
     * setupWorkList makes the first call.
     */
    private PxCourseTeachingAdapter teachingWtListAdapter;
    /**
     * loadPage resets this to 1 and loadPageForLoadMore increments it; a failed load-more steps it
     * back by one.
     */
    private int pageNum = 1;


    /**
     * Runs on the main thread. Only events whose code is WT_FINNSH_PLAN trigger a reload from page
     * one; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETChooseClassBean> event) {
        if (event.code == EventCodeConstant.WT_FINNSH_PLAN) {
            loadPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_teaching_plan;
    }

    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        // Paired with unregister in onDestroy. Without that call the bus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        setupWorkList();
        // errorHandling is created here and is read by loadPageForFirst and the response
        // callbacks, so it must exist before start triggers the first request.
        setupErrorHandling();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        // Pull-down goes through loadPage, which uses page 1 and replaces the rows; pull-up goes
        // to loadPageForLoadMore.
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

    @Override
    protected void setupTitle() {
        setTitle("课程教案");
        ivTitleMoreButton.setVisibility(View.VISIBLE);
        ivTitleMoreButton.setText("新建");
        // Clears all four compound drawables so the title-bar button shows only its text.
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null as the plan opens the create screen empty, unlike the edit path,
                // which passes the tapped item.
                StartManager.actionStartCreateTeachingPlan(getCurrentIdInfo(), null);
            }
        });
    }


    private void loadPageForFirst() {
        // Shows the loading layout first; the response later swaps it for content, empty, fail or
        // error.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        // Resetting to 1 makes every refresh replace the list instead of appending to it.
        pageNum = 1;
        netTeachingPlanLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        // Advances the page and at once marks the footer as having no more data; no request is
        // sent from here.
        pageNum++;
        finishLoadMoreWithNoMoreData();
    }


    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingImage, TextView ivErrorHandlingText) {
                // Tapping the fail or error layout retries through the same path as the first
                // load, so the loading layout shows again.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });

    }

    /**
     * Chooses a branch from two facts: whether the list is empty and whether this is a refresh.
     * For example, a refresh with 3 items enables load-more, sets 3 rows, sets the label to
     * "共计3个教案" and shows the content. A refresh with 0 items disables load-more and shows the
     * empty layout. A load-more with 0 items marks the footer as having no more data, and a
     * load-more with items appends them.
     */
    private void setTeachingPlanListData(boolean isRefresh, List<ETTeachPlanByCourse> teachingPlanList) {
        if (teachingPlanList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list still clears rows left from an earlier load.
                getTeachingPlanWtListAdapter().setList(teachingPlanList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
                ivCourseAllnum.setText("共计0个教案");

            } else {
                finishLoadMoreWithNoMoreData();
            }

        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getTeachingPlanWtListAdapter().setList(teachingPlanList);
                // The count comes from this response's size alone, and appended pages do not
                // update it.
                ivCourseAllnum.setText("共计" + teachingPlanList.size() + "个教案");
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getTeachingPlanWtListAdapter().addData(teachingPlanList);
            }
        }
    }

    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(this));
        ivWorkList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration(0, 0, 0, false));
        // Tells RecyclerView that adapter changes never resize the list itself, which lets it skip
        // relayout of the container.
        ivWorkList.setHasFixedSize(true);

        ivWorkList.setAdapter(getTeachingPlanWtListAdapter());
    }

    private PxCourseTeachingAdapter getTeachingPlanWtListAdapter() {
        if (teachingWtListAdapter == null) {
            teachingWtListAdapter = new PxCourseTeachingAdapter(R.layout.item_course_teachingplan);
            // Only views registered here reach the child-click listener below. The three ids map
            // to edit, delete and open-details.
            teachingWtListAdapter.addChildClickViewIds(R.id.iv_chapter_edit_button);
            teachingWtListAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
            teachingWtListAdapter.addChildClickViewIds(R.id.iv_teachingplan_item_ll);
            teachingWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Branches on the clicked view's id. Edit passes the whole item, while delete
                    // and details pass only its id.
                    if (view.getId() == R.id.iv_chapter_edit_button) {//编辑
                        StartManager.actionStartCreateTeachingPlan(getCurrentIdInfo(), teachingWtListAdapter.getItem(position));
                    } else if (view.getId() == R.id.iv_chapter_delete_button) {//删除
                        delectStudent(teachingWtListAdapter.getItem(position).id);
                    } else if (view.getId() == R.id.iv_teachingplan_item_ll) {//点击查看详情
                        StartManager.actionStartTeachingPlanDetails(teachingWtListAdapter.getItem(position).id, getCurrentIdInfo());
                    }
                }
            });

        }
        return teachingWtListAdapter;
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
     * Builds a request holding only the course id. The callbacks capture isRefresh, which decides
     * between replacing and appending and how to roll back on failure.
     */
    private void netTeachingPlanLoadWorkList(final boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId =currentIdInfo.courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().getTeachPlanByCourseIdPage(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETTeachPlanByCourse>>() {

            @Override
            public void onSuccess(ETRPPagination<ETTeachPlanByCourse> teachingData) {
                // A null data field becomes an empty list, so setTeachingPlanListData takes the
                // empty branch instead of failing on size().
                setTeachingPlanListData(isRefresh, EmptyUtils.isNotNull(teachingData.data) ? teachingData.data : new ArrayList<ETTeachPlanByCourse>());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more steps the page back so a retry asks for the same page; for
                // example, page 3 failing returns pageNum to 2, and the footer shows a failed
                // state. A failed refresh resets to page 1 and shows the fail layout.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);

                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Same rollback as onFail, except that a failed refresh shows LAYOUT_ERROR instead
                // of LAYOUT_FAIL.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    /**
     * 移除教案
     */
    private void delectStudent(final String courseId) {
        // Asks for confirmation first. Only confirm sends the delete request, and cancel just
        // dismisses. The argument is the row's id, taken from the tapped item.
        new DialogHint()
                .setMsg("您确定要删除教案吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDeleteTeachingPlan(courseId);
                    }
                }).show(getSupportFragmentManager(), "移除教案确认");
    }

    private void networkLoadDeleteTeachingPlan(String courseId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The id goes into the request's id field, not into courseId as in the list request.
        request.id =courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().delTeachPlanById(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("删除教案成功");

                // Reloads page one so the deleted row disappears and the count label updates.
                loadPage();

                // Only when isScreen is true does it also send a refresh message, passing 2 and
                // the current course id.
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(2, getCurrentIdInfo().courseId);
                }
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

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
