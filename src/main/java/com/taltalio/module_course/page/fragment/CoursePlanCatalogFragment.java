/*
 * Loads the catalog of the current training plan and shows it as a two-level list inside a scroll
 * view. start() sends the request with plan and class ids taken from the host activity through
 * OnIdListener, plus the signed-in user id. A successful response goes through parseData, which
 * builds parent nodes that each hold their child nodes, and setCatalogListData then hands them to
 * the adapter. An empty result, a failure and an error each show one of the cover layouts
 * registered on errorHandling, and tapping a cover repeats the request.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPCoursePlanCatalogList;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CoursePlanCatalogListAdapter;
import com.taltalio.module_course.page.CoursePlanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanCatalogFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_catalog_list)
    RecyclerView ivCatalogList;

    /**
     * Set to the host activity in onAttach. It supplies the id info used both by the adapter and
     * by the request.
     */
    private OnIdListener onPlanListener;
    /**
     * Created on the first getCatalogListAdapter call and reused after that, so its constructor
     * only ever sees the id info current at that first call.
     */
    private CoursePlanCatalogListAdapter catalogListAdapter;
    /**
     * Created in setupErrorHandling from onInit. The request callbacks and setCatalogListData use
     * it, so onInit has to run before any response arrives.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    public OnIdListener getOnPlanListener() {
        return onPlanListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, or this cast throws ClassCastException.
        onPlanListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_plan_catalog;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCatalogList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        networkLoadCoursePlanCatalogList();
    }


    private void setupCatalogList() {
        ivCatalogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // rather than on its own.
        ivCatalogList.setNestedScrollingEnabled(false);
        ivCatalogList.setAdapter(getCatalogListAdapter());
    }

    private CoursePlanCatalogListAdapter getCatalogListAdapter() {
        if (catalogListAdapter == null) {
            catalogListAdapter = new CoursePlanCatalogListAdapter(getOnPlanListener().getCurrentIdInfo());
        }
        return catalogListAdapter;
    }

    private void setCatalogListData(List<BaseNode> baseNodes) {
        // parseData never returns null, so checking size here is safe. A successful response with
        // no entries (null or an empty list) shows the empty cover and leaves the adapter
        // untouched.
        if (baseNodes.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            // setList replaces the adapter's whole data set, so a retry after an earlier load does
            // not add the entries a second time.
            getCatalogListAdapter().setList(baseNodes);
            errorHandling.loadSuccess();
        }
    }

    private void networkLoadCoursePlanCatalogList() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.planId = getOnPlanListener().getCurrentIdInfo().planId;
        param.classId = getOnPlanListener().getCurrentIdInfo().classId;
        param.userId = UserManager.getInstance().getCurrentUserId();
        // Each outcome maps to exactly one screen state: onSuccess fills the list or shows the
        // empty cover, onFail shows the fail cover and onError shows the error cover.
        Api.subscribeResponse(ApiService.getApiTraining().loadCoursePlanCatalogList(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<List<ETRPCoursePlanCatalogList>>() {
            @Override
            public void onSuccess(List<ETRPCoursePlanCatalogList> etrpCourseCatalogLists) {
                List<BaseNode> baseNodes = parseData(etrpCourseCatalogLists);
                setCatalogListData(baseNodes);
            }

            @Override
            public void onFail(int code, String msg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable throwable, int code, String errMsg) {
                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * Turns the response into parent nodes (level 1) that each carry their child nodes (level 2)
     * and the position flags the adapter reads. Example with two entries where the second has
     * three syllabus items: parent 0 gets isFirstItem and itemPosition 0, and parent 1 gets
     * isLastItem and itemPosition 1. Its children get itemPosition 0 to 2, with isFirstItem on j=0
     * and isLastItem on j=2. All three also get isParentLastItem, because their parent is the last
     * one. A single entry is flagged as both first and last.
     */
    private List<BaseNode> parseData(List<ETRPCoursePlanCatalogList> etrpCourseCatalogLists) {
        if (EmptyUtils.isNull(etrpCourseCatalogLists)) {
            return new ArrayList<>();
        }
        List<BaseNode> results = new ArrayList<>();
        for (int i = 0; i < etrpCourseCatalogLists.size(); i++) {
            ETRPCoursePlanCatalogList etrpCourseCatalogList = etrpCourseCatalogLists.get(i);
            ETCoursePlanCatalog parentCourseCatalog = new ETCoursePlanCatalog(1);
            parentCourseCatalog.isMust = etrpCourseCatalogList.isMust;
            parentCourseCatalog.isLock = etrpCourseCatalogList.isLock;
            parentCourseCatalog.taskName = etrpCourseCatalogList.taskName;
            parentCourseCatalog.taskProgress = etrpCourseCatalogList.taskProgress;
            parentCourseCatalog.taskType = etrpCourseCatalogList.taskType;
            parentCourseCatalog.objectId = etrpCourseCatalogList.objectId;
            if (i == 0) {
                parentCourseCatalog.isFirstItem = true;
            }
            if (i == etrpCourseCatalogLists.size() - 1) {
                parentCourseCatalog.isLastItem = true;
            }
            List<BaseNode> subCourseCatalogList = new ArrayList<>();
            // A null syllabusVoList gives an empty childList, never a null one.
            if (EmptyUtils.isNotNull(etrpCourseCatalogList.syllabusVoList)) {
                for (int j = 0; j < etrpCourseCatalogList.syllabusVoList.size(); j++) {
                    ETRPCoursePlanCatalogList etrpCoursePlanCatalogList = etrpCourseCatalogList.syllabusVoList.get(j);
                    ETCoursePlanCatalog subCourseCatalog = new ETCoursePlanCatalog(2);
                    subCourseCatalog.isMust = etrpCoursePlanCatalogList.isMust;
                    subCourseCatalog.isLock = etrpCoursePlanCatalogList.isLock;
                    subCourseCatalog.taskName = etrpCoursePlanCatalogList.taskName;
                    subCourseCatalog.taskProgress = etrpCoursePlanCatalogList.taskProgress;
                    subCourseCatalog.taskType = etrpCoursePlanCatalogList.taskType;
                    subCourseCatalog.objectId = etrpCoursePlanCatalogList.objectId;
                    if (j == 0) {
                        subCourseCatalog.isFirstItem = true;
                    }
                    if (j == etrpCourseCatalogList.syllabusVoList.size() - 1) {
                        subCourseCatalog.isLastItem = true;
                    }
                    // Only the children of the final parent get this flag. Children of earlier
                    // parents keep the default.
                    if (i == etrpCourseCatalogLists.size() - 1) {
                        subCourseCatalog.isParentLastItem = true;
                    }
                    // The index within this parent's own children, not a position in the overall
                    // list.
                    subCourseCatalog.itemPosition = j;
                    subCourseCatalogList.add(subCourseCatalog);
                }
            }
            parentCourseCatalog.itemPosition = i;
            parentCourseCatalog.childList = subCourseCatalogList;
            results.add(parentCourseCatalog);
        }
        return results;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping the common button on any cover sends the same request again, with the ids read
        // afresh from the host.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorInfoImage, TextView errorInfoButton) {
                networkLoadCoursePlanCatalogList();
            }
        });
        resetErrorHandlingLayoutHeight();
    }

    /**
     * 缺省页布局高度调整
     */
    private void resetErrorHandlingLayoutHeight() {
        // The host activity must be a CoursePlanDetailActivity, otherwise this cast fails. All
        // three covers get the same height, which the activity provides.
        int errorHandlingHeight = ((CoursePlanDetailActivity) getActivity()).getErrorHandlingHeight();

        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);

        // These keys are the same constants that the load callbacks pass to loadFail, so each
        // outcome shows the view registered under its key.
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
    }

}
