/*
 * Shows the outline of an interest course as a list of expandable first-level entries. onInit
 * builds the error-handling covers and the list. start shows the loading cover and requests the
 * outline using the course and class ids from the host activity and the current user id. The reply
 * fills the adapter or shows the empty, fail or error cover, and tapping a cover repeats the whole
 * load. Tapping an entry flips its expand flag and animates the row height, and one shared flag
 * blocks new taps until that animation ends.
 */
package com.taltalio.module_course.page.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseCatalogFirstListAdapter;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseInterestCatalogFragment extends BaseLazyFragment
{
    private static final String TAG = "CourseCatalogFragment";

    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;

    // 需在Activity中实现接口
    private OnIdListener onIdListener;
    private CourseCatalogFirstListAdapter courseCatalogFirstListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Shared by the click handler and animateToggle. It is false only while a row animation runs,
     * so taps that arrive mid-animation are ignored and cannot start a second animation from a
     * half-changed height.
     */
    private boolean isExpandAnimFinish = true;


    /**
     * Returns the host activity cast in onAttach. The adapter and the request both read the course
     * and class ids through it, so it is null until onAttach has run.
     */
    public OnIdListener getOnIdListener()
    {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // OnIdListener, so this fragment can only be attached to such an activity.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_course_interest_catalog ;
    }

    @Override
    protected void onInit()
    {
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void onListener()
    {

    }

    @Override
    protected void start()
    {
        loadPageForFirst();
    }

    @SuppressWarnings("all")
    private void loadPageForFirst()
    {
        // Passing LAYOUT_LOAD with no info puts the first-load cover over the content. It stays
        // until the reply calls loadSuccess or shows another cover.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCourseCatalog();
    }

    @SuppressWarnings("all")
    private CourseCatalogFirstListAdapter getCourseCatalogFirstListAdapter()
    {
        // Created once and reused. The first call must come after onAttach, because the
        // constructor reads the current id info from the host.
        if (courseCatalogFirstListAdapter == null)
        {
            courseCatalogFirstListAdapter = new CourseCatalogFirstListAdapter(getOnIdListener().getCurrentIdInfo(), R.layout.item_course_catalog_first) ;
            courseCatalogFirstListAdapter.setOnItemClickListener(new OnItemClickListener()
            {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
                {
                    if (!isExpandAnimFinish) return ;

                    ETCourseCatalog courseCatalogFirst = getCourseCatalogFirstListAdapter().getItem(position) ;
                    // The flag is flipped on the data item itself, so the rebind from
                    // notifyItemChanged draws the new state.
                    if (courseCatalogFirst.isExpand) courseCatalogFirst.isExpand = false ;
                    else courseCatalogFirst.isExpand = true ;

                    RecyclerView secondList = view.findViewById(R.id.iv_course_catalog_first_second_list) ;
                    // The row's current measured height is the start, and the inner second-level
                    // list's measured height is the change. For example, a 120px row whose inner
                    // list measures 300px animates from 120 to 420 when expanding and from 420 to
                    // 120 when collapsing.
                    int start = view.getMeasuredHeight() ;
                    int plusValue = SizeUtils.getMeasuredHeight(secondList) ;
                    if (courseCatalogFirst.isExpand) animateToggle(position, true, view, start, start + plusValue) ;
                    else animateToggle(position, false, view, start, start - plusValue) ;
                    // Rebinds the row right after the animator starts. Change animations are
                    // switched off in setupCourseCatalogList, so this rebind does not crossfade
                    // over the height animation.
                    getCourseCatalogFirstListAdapter().notifyItemChanged(position) ;
                }
            });
        }
        return courseCatalogFirstListAdapter ;
    }

    /**
     * Animates the row's layout height from start to end over 150 ms, writing each interpolated
     * value through setViewHeight. The listener clears isExpandAnimFinish when the animator starts
     * and sets it again on end or cancel, so a cancelled animation does not leave taps blocked.
     */
    private void animateToggle(int position, boolean isExpand, View view, int start, int end)
    {
        //属性动画执行属性变化过程
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(150); //设置动画时长
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                //通过addUpdateListener监听动画改变过程值，实时设置LayoutParam
                float value = (float) animation.getAnimatedValue();
                //设置参数并改变View的高度
                setViewHeight(view, (int) value);
            }
        });

        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                isExpandAnimFinish = false ;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                isExpandAnimFinish = true ;
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                isExpandAnimFinish = true ;
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        animator.start();
    }

    /**
     * 用于设置传入布局的高度
     */
    public static void setViewHeight(View view, int height) {
        //通过View获得其LayoutParams
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //设置高度参数
        params.height = height;
        //重新设置LayoutParams
        view.requestLayout();
    }

    /**
     * The network callback turns null into an empty list before calling this. A non-empty list
     * removes the cover and replaces the adapter's items. An empty list shows the empty cover,
     * whose icon and hint come from the callback in setupErrorHandling.
     */
    private void setCourseCatalogListData(@NonNull List<ETCourseCatalog> list)
    {
        if (list.size() > 0)
        {
            errorHandling.loadSuccess();
            getCourseCatalogFirstListAdapter().setList(list);
        }
        else
        {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        }
    }

    private void setupErrorHandling()
    {
        errorHandling = new ErrorHandling<>();
        // The covers are laid over ivScroll. A click on a cover reloads from the loading state,
        // and the empty cover gets its own icon and the hint returned by onEmptyHint.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback()
        {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvHint)
            {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivIcon, TextView tvHint, ETErrorHandlingInfo errorHandlingInfo)
            {
                ivIcon.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_empty_two));
            }

            @Override
            protected String onEmptyHint()
            {
                return "暂无课程大纲";
            }
        });

        // Requires the host to be CourseInterestDetailActivity. Its reported height is applied to
        // all four cover layouts, so the empty, error, fail and first-load views share one fixed
        // height.
        int height = ((CourseInterestDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyErrorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty , height);
        View errorCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error , height);
        View failCover = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail , height);
        View firstLoad = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view , height);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyErrorCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failCover);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, firstLoad);
    }

    private void setupCourseCatalogList()
    {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DGJReduceItemDecoration());
        // Stops the list from dispatching nested scroll events to a scrolling parent.
        ivFirstList.setNestedScrollingEnabled(false) ;
        // 设置无动画
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        // The adapter is built here on first use. This runs after onAttach, so the id info the
        // adapter needs is available.
        ivFirstList.setAdapter(getCourseCatalogFirstListAdapter());
    }

    /**
     * Builds the request from the host's course and class ids and the current user id. Null data
     * counts as an empty list. onFail shows the fail cover and onError shows the error cover, each
     * carrying the code and message.
     */
    private void networkLoadCourseCatalog()
    {
        ETRQCommonCourse request = new ETRQCommonCourse() ;
        request.courseId = getOnIdListener().getCurrentIdInfo().courseId ;
        request.classId = getOnIdListener().getCurrentIdInfo().classId ;
        request.userId = UserManager.getInstance().getCurrentUserId() ;
        Api.subscribeResponse(ApiService.getApiTraining().loadInterestCourseCatalogByCourseId(HttpRequestUtils.body(request)),
                this, null, new OnNetWorkResponse<List<ETCourseCatalog>>()
                {
                    @Override
                    public void onSuccess(List<ETCourseCatalog> data)
                    {
                        setCourseCatalogListData(EmptyUtils.isNull(data) ? new ArrayList<>() : data);
                    }

                    @Override
                    public void onFail(int code, String msg)
                    {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg)
                    {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }
}
