/*
 * Shows one class's roster as a paged list, ten rows per request from the training API's
 * classRoster call, inside a layout that supports refresh and load-more. start() asks for a
 * refresh and the load-more listener asks for the next page; each response goes to setData, which
 * replaces or appends the adapter's rows and switches the error-handling container between the
 * list, an empty layout and a failure layout. pageNum is shared by every path: it is raised before
 * a load-more request, lowered again when that request fails, and reset to 1 when a refresh fails.
 * Each successful response also passes the admission and deleted counts to the ItemCountLisenter
 * given to the constructor.
 */
package com.taltalio.module_px.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.EtCourseStudentList;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxCourseRosterAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PxCourseStudentListFragmentA extends BaseLazyFragment {

    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private OnIdListener onIdListener;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private PxCourseRosterAdapter pxStudentAdapter;

    private int pageNum = 1;//初始化页数 第一页
    private int firstLoadSuccess = 0;//判断首次加载是否成功
    private String classId = "";//课程id
    private boolean isDel;
    private ItemCountLisenter itemCountLisenter;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    public PxCourseStudentListFragmentA() {
    }

    /**
     * Only this constructor sets classId, isDel and the count listener; the no-argument
     * constructor leaves classId empty, isDel false and the listener null.
     */
    public PxCourseStudentListFragmentA(String classId, boolean isDel, ItemCountLisenter itemCountLisenter) {
        this.isDel = isDel;
        this.classId = classId;
        this.itemCountLisenter = itemCountLisenter;
    }

    /**
     * The host activity is cast to OnIdListener, so a host that does not implement it makes this
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_px_student_list;
    }

    @Override
    protected void start() {
        networkGetReadStudents(true);
    }

    /**
     * A refresh sends whatever pageNum currently holds; the failure branches below reset it to 1,
     * so a retry from the error view asks for the first page again.
     */
    private void networkGetReadStudents(boolean isRefresh) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.pageNum = pageNum;
        rqCommonCourse.pageSize = 10;
        // The server takes the flag as a string, so isDel true becomes "1" and false becomes "0".
        if (isDel) {
            rqCommonCourse.isDelete = "1";
        } else {
            rqCommonCourse.isDelete = "0";
        }
        rqCommonCourse.classId = classId;
        Api.subscribeResponse(ApiService.getApiTraining().classRoster(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<EtCourseStudentList>() {
            @Override
            public void onSuccess(EtCourseStudentList studentList) {
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // A null roster list is swapped for an empty one, so setData goes to its empty
                // branch instead of reading a null list.
                setData(isRefresh, EmptyUtils.isNotNull(studentList.getClassRosterDtoList()) ? studentList.getClassRosterDtoList() : new ArrayList<>());
                // Counts are reported on every successful page, refresh or load-more, so the
                // listener sees the latest totals from the server.
                itemCountLisenter.setItemCount(studentList.getAdmissionNum(), studentList.getDeleteNum());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more undoes the increment made in onLoadMore; for example, if the
                // request for page 3 fails, pageNum returns to 2 and the next pull asks for 3
                // again.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    // A failed refresh disables load-more and shows the LAYOUT_FAIL view; onError
                    // below does the same but shows LAYOUT_ERROR.
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Four cases: refresh or load-more, each with rows or with none, decide whether rows are
     * replaced or appended and which state the refresh layout and the container show.
     */
    private void setData(boolean isRefresh, List<EtCourseStudentList.ClassRosterDtoList> childList) {
        if (childList.size() == 0) {
            if (isRefresh) {
                // An empty first page clears firstLoadSuccess, clears the adapter by giving it the
                // empty list, and shows the empty-roster layout in place of the list.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxStudentListAdapter().setList(childList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY);
            } else {
                // An empty later page tells the layout there is no more data; pageNum stays on the
                // empty page's number.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is switched on only after a refresh returns rows, so an empty or
                // failed list offers no paging.
                ivRefresh.setEnableLoadMore(true);
                getPxStudentListAdapter().setList(childList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                // Later pages are appended to the rows already shown, not swapped in.
                getPxStudentListAdapter().addData(childList);
            }
        }
    }

    @Override
    protected void onInit() {
        /** 初始化页面反馈处理 */
        setupErrorHandling();
        /** 设置学员列表 */
        setStudentList();
    }

    private void setStudentList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivStudentList.addItemDecoration(dividerItemDecoration);
        ivStudentList.setAdapter(getPxStudentListAdapter());
    }

    /**
     * The adapter is created once and shared, so setStudentList and setData always work on the
     * same instance.
     */
    private PxCourseRosterAdapter getPxStudentListAdapter() {
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new PxCourseRosterAdapter(R.layout.item_px_student);
        }
        return pxStudentAdapter;
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends the load-more as failed.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();//用于页面反馈处理
        errorHandling = new ErrorHandling<>();//用于页面反馈处理

        // Tapping the common control of the failure or empty view reissues a refresh request for
        // the current pageNum.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                networkGetReadStudents(true);
            }

            @Override
            public void onFail(View failView, int stateCode, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(failView, stateCode, errorHandlingInfo);
            }
        });
    }


    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; the failure paths in
                // networkGetReadStudents undo it.
                pageNum++;
                networkGetReadStudents(false);
            }
        });
    }

    /**
     * Called with the admission count and the deleted count from each successful roster response.
     */
    public interface ItemCountLisenter {
        void setItemCount(int admissionNum, int deleteNum);
    }
}
