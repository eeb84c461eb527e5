/*
 * Shows a page-by-page list of interest courses for one category label passed in the fragment
 * arguments. start shows the loading cover and runs a refresh, after which the pull-to-refresh
 * layout drives refreshes and load-more calls that share pageNum. Each request asks for 20 items
 * of page pageNum. The reply replaces the list, appends to it, marks the end of data or shows a
 * cover, and pageNum is rolled back when a load-more fails. Tapping a course opens its detail
 * page.
 */
package com.taltalio.module_course.page.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.List;

public class CourseInterestCategoryListFragment extends BaseLazyFragment
{
    /**
     * Argument key under which onInit reads the category label id.
     */
    public static final String MARK_LABEL_ID = "labelId" ;

    private static final String TAG = "CourseInterestCategoryListFragment";

    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_interest_course_list)
    RecyclerView ivInterestCourseList;

    private CourseInterestListAdapter interestCourseListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private String labelId = "" ;
    /**
     * The page last requested. Refresh sets it to 1, and load-more increments it before the
     * request, so it already holds the new page number while the request is in flight.
     */
    private int pageNum = 1 ;
    private boolean isFirstLoad = true ;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_course_interest_category_list ;
    }

    @Override
    protected void onInit()
    {
        // With no arguments, labelId keeps its empty default. With arguments but no such key,
        // Bundle.getString returns null.
        if (getArguments() != null) labelId = getArguments().getString(MARK_LABEL_ID) ;
        Log.d(TAG, "onInit: labelId = " + labelId);

        setupErrorHandling();
        setupInterestCourseList();
    }


    @Override
    protected void onListener()
    {
        // A pull-down refresh restarts at page 1, and a pull-up load-more fetches the next page.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                loadLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                loadRefresh();
            }
        });
    }

    @Override
    protected void start()
    {
        load();
    }

    @SuppressWarnings("unchecked")
    private void load()
    {
        // Covers the content with the loading view before the first page is requested, both on
        // start and when a cover's retry is tapped.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadRefresh();
    }

    @SuppressWarnings({"unchecked" , "all"})
    private void loadLoadMore()
    {
        // The increment comes before the call, so the request asks for the next page. A failed
        // reply decrements it again: if page 3 fails, pageNum returns to 2 and the next pull asks
        // for page 3 again.
        pageNum ++ ;
        networkInterestCourseListByCategoryId(false);
    }

    @SuppressWarnings({"unchecked" , "all"})
    private void loadRefresh()
    {
        pageNum = 1 ;
        networkInterestCourseListByCategoryId(true);
    }

    private void setupErrorHandling()
    {
        errorHandling = new ErrorHandling<>();
        // A tap on any cover restarts from the loading cover and page 1.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback()
        {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvHint)
            {
                load();
            }
        });
    }

    private void setupInterestCourseList()
    {
        int screen = ScreenUtils.getScreenHeight() ;
        // Lays out an extra screen height both before and after the viewport, so rows near the
        // visible area are created and bound before they scroll in.
        ivInterestCourseList.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace)
            {
                extraLayoutSpace[0] = screen;  //预留高度
                extraLayoutSpace[1] = screen;
            }
        });
        ivInterestCourseList.addItemDecoration(new DGJReduceItemDecoration());
        // A fixed size, a 30-view cache and the drawing cache keep more built rows and their
        // rendered images ready for scrolling.
        ivInterestCourseList.setHasFixedSize(true);
        ivInterestCourseList.setItemViewCacheSize(30);
        ivInterestCourseList.setDrawingCacheEnabled(true);
        ivInterestCourseList.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        ivInterestCourseList.setAdapter(getInterestCourseListAdapter());
    }

    @SuppressWarnings("all")
    private CourseInterestListAdapter getInterestCourseListAdapter()
    {
        if (interestCourseListAdapter == null)
        {
            interestCourseListAdapter = new CourseInterestListAdapter(R.layout.item_interest_course) ;
            interestCourseListAdapter.setOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
                {
                    // Opens the course detail with the tapped item's course id and image.
                    StartManager.actionStartCourseInterestDetail(getInterestCourseListAdapter().getItem(position).courseId,
                            getInterestCourseListAdapter().getItem(position).courseImg) ;

                }
            });

            ivInterestCourseList.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        return interestCourseListAdapter ;
    }

    /**
     * There are four cases. An empty refresh clears the rows, disables load-more and shows the
     * empty cover with its hint. An empty load-more shows the no-more-data footer. A non-empty
     * refresh replaces the rows, re-enables load-more and removes any cover. A non-empty load-more
     * appends. Only an empty page ends paging, so a short page such as 7 of 20 still allows
     * another request.
     */
    private void setInterestCourseListData(@NonNull boolean isRefresh, @NonNull List<ETInterestCourse> list)
    {
        if (list.size() == 0)
        {
            if (isRefresh)
            {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getInterestCourseListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            }
            else
            {
                finishLoadMoreWithNoMoreData();
            }

        }
        else if (isRefresh) // 刷新
        {
            finishRefresh();
            // Re-enabled here because an earlier empty refresh may have turned it off.
            ivRefresh.setEnableLoadMore(true);
            getInterestCourseListAdapter().setList(list);
            errorHandling.loadSuccess();
        }
        else // 加载
        {
            finishLoadMore();
            getInterestCourseListAdapter().addData(list);
        }
    }

    private void autoRefresh()
    {
        ivRefresh.autoRefresh(); // 自动刷新
    }

    private void finishRefresh()
    {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore()
    {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isTrue)
    {
        ivRefresh.finishLoadMore(isTrue); // 传入false表示加载失败
    }

    private void finishLoadMoreWithNoMoreData()
    {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 根据分类标签id获取课程简介列表
     * @param isRefresh 判断是刷新还是加载更多
     */
    private void networkInterestCourseListByCategoryId(boolean isRefresh)
    {
        ETRQCommonCourse request = new ETRQCommonCourse() ;
        request.pageNum = pageNum ;
        // Fixed page size of 20 items per request.
        request.pageSize = 20 ;
        request.categoryId = labelId ;
        request.userId = UserManager.getInstance().getCurrentUserId() ;
        Api.subscribeResponse(ApiService.getApiTraining().loadInterestCourseListByCategoryId(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETInterestCourse>>()
                {
                    @Override
                    public void onSuccess(ETRPPagination<ETInterestCourse> data)
                    {
                        // A missing data field in the pagination wrapper is treated as an empty
                        // page.
                        setInterestCourseListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg)
                    {
                        // A failed load-more undoes the increment and closes the footer as failed.
                        // A failed refresh resets to page 1 and shows the fail cover, and onError
                        // below does the same with the error cover.
                        if (!isRefresh)
                        {
                            pageNum -- ;
                            finishLoadMore(false);
                        }
                        else
                        {
                            pageNum = 1 ;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg)
                    {
                        if (!isRefresh)
                        {
                            pageNum -- ;
                            finishLoadMore(false);
                        }
                        else
                        {
                            pageNum = 1 ;
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    /**
     * Label for this page, handed to the base fragment through this override.
     */
    @Override
    protected String getClassDescription()
    {
        return "兴趣课程(列表)"  ;
    }
}
