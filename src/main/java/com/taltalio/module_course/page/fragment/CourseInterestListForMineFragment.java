/*
 * Shows the current user's interest courses for one course status as a paged list, with
 * pull-to-refresh and pull-up load-more. The first start() load and every refresh ask for page 1
 * and replace the rows, while load-more asks for the next page and appends to them. All of these
 * go through networkGetMyInterestCourseList, whose callbacks either pass the rows to
 * setCourseListData or switch the error-handling cover over ivContentContainer. pageNum and
 * firstLoadSuccess are shared by these paths: pageNum is stepped back when a load-more fails, and
 * firstLoadSuccess decides how a reload button starts the next attempt. start() uses the error
 * handler built in onInit, so onInit has to run first.
 */
package com.taltalio.module_course.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.adapter.CourseInterestListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

public class CourseInterestListForMineFragment extends BaseLazyFragment {
    /**
     * Bundle key under which the constructor stores type and onInit reads it back.
     */
    private static final String MARK_TYPE = "type";

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_course_list)
    RecyclerView ivCourseList;

    /**
     * Sent as courseStatus in every request of this fragment. Kept in the arguments too, so a
     * fragment the system rebuilds asks for the same status.
     */
    private int type;
    /**
     * One-based page index sent with each request. A refresh resets it to 1 and a load-more raises
     * it before asking. A failed load-more lowers it again, so if page 3 fails it drops back to 2
     * and the next pull asks for page 3 once more.
     */
    private int pageNum = 1;
    /**
     * Built in setupErrorHandling. Until then it is null, so start() and the network callbacks
     * need onInit to have run.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Created on first use by getInterestCourseListAdapter, so the item-click listener is attached
     * only once and every caller shares the same instance.
     */
    private CourseInterestListAdapter courseListAdapter;
    //0 until the first successful load, then 1
    private int firstLoadSuccess = 0;

    /**
     * Used when the fragment is rebuilt without the int constructor. type is then filled only from
     * the arguments in onInit.
     */
    public CourseInterestListForMineFragment() {
    }

    /**
     * Writes type into both the field and the arguments, so a rebuilt instance reads the same
     * status back in onInit.
     */
    public CourseInterestListForMineFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt(MARK_TYPE, type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_interest_list_for_mine;
    }

    @Override
    protected void onInit() {
        // With no arguments, type keeps whatever value the constructor left, which is 0 for the
        // no-arg constructor.
        if (getArguments() != null) type = getArguments().getInt(MARK_TYPE);
        setupErrorHandling();
        setupInterestCourseList();
    }

    @Override
    protected void onListener() {
        // Both callbacks change the same pageNum field that networkGetMyInterestCourseList reads
        // when it builds the request.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                pageNum++;
                // pageNum has already been raised, so with page 1 shown this asks for page 2.
                // isRefresh false makes the result append to the list.
                networkGetMyInterestCourseList(type, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                pageNum = 1;
                // Page 1 with isRefresh true, so the result replaces the whole list.
                networkGetMyInterestCourseList(type, true);
            }
        });
    }

    @Override
    protected void start() {
        // Puts the container into the LAYOUT_LOAD state with an empty info object before the first
        // request is sent.
        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
        networkGetMyInterestCourseList(type, true);
    }

    private void setupInterestCourseList() {
        ivCourseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivCourseList.addItemDecoration(new DGJReduceItemDecoration());
        ivCourseList.setHasFixedSize(true);
        ivCourseList.setNestedScrollingEnabled(false);
        // The adapter comes from the lazy getter, so later calls get this same instance with its
        // click listener in place.
        ivCourseList.setAdapter(getInterestCourseListAdapter());
    }

    private CourseInterestListAdapter getInterestCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course_2);
            courseListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Reads the clicked row three times through the getter and passes its classId,
                    // courseId and courseImg to StartManager.
                    StartManager.actionStartCourseInterestStudyHome(getInterestCourseListAdapter().getItem(position).classId, getInterestCourseListAdapter().getItem(position).courseId, getInterestCourseListAdapter().getItem(position).courseImg);
                }
            });
        }
        return courseListAdapter;
    }

    /**
     * Handles four cases. An empty refresh shows the empty cover and turns load-more off. An empty
     * load-more shows the no-more-data footer. A refresh with rows replaces the list and turns
     * load-more on. A load-more with rows appends. With a page size of 10, a page of 4 rows is
     * still appended, and the footer appears only when the following page comes back empty.
     */
    private void setCourseListData(boolean isRefresh, List<ETInterestCourse> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                // onSuccess has just set the flag to 1, so this turns it back to 0. Reload buttons
                // then take the direct-request path instead of autoRefresh.
                firstLoadSuccess = 0;

                finishRefresh();
                //首次加载时无数据的处理
                ivRefresh.setEnableLoadMore(false);
                // Setting the empty list clears any rows left from an earlier load.
                getInterestCourseListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                //首次加载时有数据的处理
                ivRefresh.setEnableLoadMore(true);
                getInterestCourseListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                //更多加载时的处理
                getInterestCourseListAdapter().addData(list);
            }
        }
    }

    /**
     * pageNum is read from the field at the moment of the call, so callers set it first. The page
     * size is fixed at 10, and the user id comes from UserManager on each request.
     */
    private void networkGetMyInterestCourseList(int courseStatus, boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseStatus = courseStatus;
        request.pageNum = pageNum;
        request.pageSize = 10;
        request.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().getMyInterestCourseList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>() {
            @Override
            public void onSuccess(ETRPPagination<ETInterestCourse> pagination) {
                // Marks that at least one request has succeeded. setCourseListData may reset it
                // when a refresh comes back empty.
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                // Null data is replaced with an empty list so the size check in setCourseListData
                // always has a list to read.
                setCourseListData(isRefresh, EmptyUtils.isNotNull(pagination.data) ? pagination.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failed load-more undoes the page increment and ends the footer as failed,
                // leaving the rows shown. A failed refresh resets to page 1, turns load-more off
                // and shows the LAYOUT_FAIL cover.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                // Same branches as onFail. Only the cover differs: LAYOUT_ERROR with the error
                // message.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Starts SmartRefreshLayout's refresh, which ends in the onRefresh listener, so pageNum is
     * reset and page 1 is requested.
     */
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
     * Passing false ends the load-more footer as failed rather than done.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * The callback receives the root view of the cover being shown together with its mode, and
     * each branch finds its views inside that root.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            @Override
            public void onFail(View rootView, int mode, ETErrorHandlingInfo errorHandlingInfo) {
                //根据不同的mode对不同错状态下的view进行相关处理
                //1: empty list, 2: request failed, 0: request error, 3: first load
                if (mode == 1) {
                    ImageView ivImg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);

                    // Sets the empty cover's picture and message text.
                    ivImg.setImageResource(R.drawable.load_empty);
                    ivMsg.setText("课程列表为空");
                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                } else if (mode == 2) {
                    ImageView ivImg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloadButton = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    // If a load has ever succeeded, this goes through autoRefresh so the refresh
                    // header animates. Otherwise it shows the LAYOUT_LOAD cover and asks for page
                    // 1 directly. pageNum is already 1 on this path, because a failed refresh
                    // resets it.
                    ivReloadButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetMyInterestCourseList(type, true);
                            }
                        }
                    });
                } else if (mode == 0) {
                    ImageView ivImg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    TextView ivMsg = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    ImageView ivReloadButton = rootView.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    // Same reload rule as the failure branch above.
                    ivReloadButton.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetMyInterestCourseList(type, true);
                            }
                        }
                    });
                } else if (mode == 3) {
                    // This cover uses its own view ids, first_load_img and first_load_txt, not
                    // iv_img and iv_msg.
                    ImageView ivImg = rootView.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    TextView ivMsg = rootView.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    ivImg.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }
}
