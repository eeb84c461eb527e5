/*
 * Shows a paged list of students, ten rows per request from the training API's getStudentList
 * call, inside a layout that supports refresh and load-more. start() asks for a refresh and the
 * load-more listener asks for the next page; each response goes to setData, which replaces or
 * appends the adapter's rows and switches the error-handling container between the list, an empty
 * layout and a failure layout. The class id is read from the host activity through OnIdListener at
 * each request, while isDel is kept in the fragment arguments so it survives re-creation. pageNum
 * is raised before a load-more, lowered when that load fails, and reset to 1 when a refresh fails.
 */
package com.taltalio.module_px.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.taltalio.commonsdk.entity.EtStudentListInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxStudentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PxStudentListFragmentA extends BaseLazyFragment {
    /**
     * Key under which isDel is stored in the fragment arguments.
     */
    private static final String MARK_IS_DEL = "isDel";

    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private OnIdListener onIdListener;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private PxStudentAdapter pxStudentAdapter;

    private int pageNum = 1;//初始化页数 第一页
    private int firstLoadSuccess = 0;//判断首次加载是否成功
    private boolean isDel;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    public PxStudentListFragmentA() {
    }

    /**
     * Besides setting the field, isDel is written to the arguments, so a fragment re-created
     * through the no-argument constructor gets it back in onInit.
     */
    public PxStudentListFragmentA(boolean isDel) {
        this.isDel = isDel;
        Bundle args = new Bundle();
        args.putBoolean(MARK_IS_DEL, isDel);
        setArguments(args);
    }

    /**
     * The host activity is cast to OnIdListener, so a host that does not implement it makes this
     * throw ClassCastException; networkGetReadStudents depends on this listener.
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
     * A refresh sends whatever pageNum currently holds; the failure branches reset it to 1, so a
     * retry from the error view asks for the first page again.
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
        // The class id is fetched from the host at every request, so each page uses whatever id
        // the host holds at that moment.
        rqCommonCourse.classId = getOnIdListener().getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTraining().getStudentList(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<EtStudentListInfo>() {
            @Override
            public void onSuccess(EtStudentListInfo studentList) {
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // A null student list is swapped for an empty one, so setData goes to its empty
                // branch instead of reading a null list.
                setData(isRefresh, EmptyUtils.isNotNull(studentList.getAppStudentListDtoList()) ? studentList.getAppStudentListDtoList() : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more undoes the increment made in onLoadMore; for example, if page
                // 3 fails, pageNum returns to 2 and the next pull asks for 3 again.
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
     * Refresh or load-more, each with rows or with none, decides whether rows are replaced or
     * appended and what the refresh layout and the container show.
     */
    private void setData(boolean isRefresh, List<EtStudentListInfo.AppStudentListDtoList> childList) {
        if (childList.size() == 0) {
            if (isRefresh) {
                // An empty first page clears firstLoadSuccess, clears the adapter by giving it the
                // empty list, and shows the empty-student layout.
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxStudentListAdapter().setList(childList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY);
            } else {
                // An empty later page tells the layout there is no more data; pageNum stays on
                // that page's number.
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Load-more is switched on only after a refresh returns rows.
                ivRefresh.setEnableLoadMore(true);
                getPxStudentListAdapter().setList(childList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getPxStudentListAdapter().addData(childList);
            }
        }
    }

    @Override
    protected void onInit() {
        // With no arguments, isDel keeps its field value, which is false after the no-argument
        // constructor.
        if (getArguments() != null) isDel = getArguments().getBoolean(MARK_IS_DEL);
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
     * The adapter is created once and shared, so setStudentList and setData work on the same
     * instance.
     */
    private PxStudentAdapter getPxStudentListAdapter() {
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new PxStudentAdapter(R.layout.item_px_student);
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
                // The page number is raised before the request; the failure paths undo it.
                pageNum++;
                networkGetReadStudents(false);
            }
        });
    }
}
