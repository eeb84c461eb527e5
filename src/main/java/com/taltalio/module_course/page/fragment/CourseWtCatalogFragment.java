/*
 * Shows a two-level course catalog for the course and class ids read from the host activity
 * through OnIdListener. start() shows a loading cover, requests the catalog from one of two
 * endpoints chosen by source, and then fills the first-level list or shows an empty, fail or error
 * cover. Tapping a first-level row, or a second-level row through onWtCourseCatalogSecondListener,
 * flips that item's isExpand, animates the row height by its nested list's measured height, and
 * rebinds the first-level row. The isExpandAnimFinish flag blocks taps during an animation and is
 * exposed through OnWtCourseCatalogStatusListener.
 */
package com.taltalio.module_course.page.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnWtCourseCatalogStatusListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.CourseWtCatalogFirstListAdapter;
import com.taltalio.module_course.adapter.CourseWtCatalogSecondListAdapter;
import com.taltalio.module_course.listener.OnWtCourseCatalogSecondListener;
import com.taltalio.module_course.page.CourseWtDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseWtCatalogFragment extends BaseLazyFragment implements OnWtCourseCatalogStatusListener {


    private static final String TAG = "CourseCatalogFragment";


    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    private CourseWtCatalogFirstListAdapter courseCatalogFirstListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * False only while an expand or collapse animation runs. Both click handlers return early in
     * that state, so a row cannot be toggled mid-animation. Outside code can also change it
     * through setExpandAnimFinish.
     */
    private boolean isExpandAnimFinish = true;

    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnIdListener, or this cast throws ClassCastException.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_wt_catalog;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // The LAYOUT_LOAD cover stays up while the request is in flight, until loadSuccess or
        // another loadFail replaces it.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCourseCatalog();
    }

    private CourseWtCatalogFirstListAdapter getCourseCatalogFirstListAdapter() {
        if (courseCatalogFirstListAdapter == null) {
            // The adapter receives this fragment as the status listener, the second-level click
            // listener, and the id info read from getCurrentIdInfo at creation time. That means
            // onAttach must already have set onIdListener. The second-level listener field is
            // non-null here because field initializers run when the fragment is constructed.
            courseCatalogFirstListAdapter = new CourseWtCatalogFirstListAdapter(this,onWtCourseCatalogSecondListener, getOnIdListener().getCurrentIdInfo(), R.layout.item_course_catalog_first);
            courseCatalogFirstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (!isExpandAnimFinish) return;
                    ETCourseWtCatalog catalog = getCourseCatalogFirstListAdapter().getItem(position);
                    // This branch only inverts isExpand; the new value decides the animation
                    // direction below.
                    if (catalog.isExpand) {
                        catalog.isExpand = false;
                    } else {
                        catalog.isExpand = true;
                    }
                    RecyclerView ivSecondList = view.findViewById(R.id.iv_course_catalog_first_second_list);
                    // Worked example: with a row measured at 120 px and a nested list at 300 px,
                    // expanding animates 120 to 420. Collapsing from 420 then animates back to
                    // 120.
                    int height = view.getMeasuredHeight();
                    int deltaHeight = SizeUtils.getMeasuredHeight(ivSecondList);
                    if (catalog.isExpand) {
                        animateToggle(position, true, view, height, height + deltaHeight);
                    } else {
                        animateToggle(position, false, view, height, height - deltaHeight);
                    }
                    // Rebinding the row lets the adapter reflect the new isExpand. Change
                    // animations are turned off in setupCourseCatalogList, so the rebind adds no
                    // default change animation on top of the height animation.
                    getCourseCatalogFirstListAdapter().notifyItemChanged(position);
                }
            });
        }
        return courseCatalogFirstListAdapter;
    }

    /**
     * 目录展开/收起动画
     *
     * @param toggle 展开/收起
     * @param view   要改变高度的视图
     * @param start  初始高度
     * @param end    结束高度
     */
    private void animateToggle(int position, final boolean toggle, final View view, int start, int end) {
        // Heights are interpolated as floats over 150 ms. Each frame truncates the value to int
        // and writes it as the view's layout height.
        ValueAnimator value = ValueAnimator.ofFloat(start, end);
        value.setDuration(150);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setViewHeight(view, (int) animatedValue);
            }
        });
        value.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag clears here, and both end and cancel set it back to true, so a
                // cancelled animation still re-enables taps.
                isExpandAnimFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isExpandAnimFinish = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isExpandAnimFinish = true;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        value.start();
    }

    /**
     * Changes the view's existing LayoutParams in place and then requests a layout so the new
     * height takes effect. The view must already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }


    private final OnWtCourseCatalogSecondListener onWtCourseCatalogSecondListener = new OnWtCourseCatalogSecondListener() {
        @Override
        public void onClick(CourseWtCatalogSecondListAdapter adapter, int parentPosition, int position, RecyclerView parentView, View relativeView) {
            if (!isExpandAnimFinish) return;
            ETCourseWtCatalog catalog = adapter.getItem(position);
            if (catalog.isExpand) {
                catalog.isExpand = false;
            } else {
                catalog.isExpand = true;
            }
            // For a second-level tap, the animated view is relativeView and the height change is
            // the measured height of parentView. Afterwards the enclosing first-level row at
            // parentPosition is rebound.
            int height = relativeView.getMeasuredHeight();
            int deltaHeight = SizeUtils.getMeasuredHeight(parentView);
            if (catalog.isExpand) {
                animateToggle(0, true, relativeView, height, height + deltaHeight);
            } else {
                animateToggle(0, false, relativeView, height, height - deltaHeight);
            }
            getCourseCatalogFirstListAdapter().notifyItemChanged(parentPosition);
        }
    };


    private void setCourseCatalogListData(List<ETCourseWtCatalog> dataList) {
        // When there are rows, the covers are hidden before the list is set. When there are none,
        // the empty cover shows the hint from onEmptyHint.
        if (dataList.size() > 0) {
            errorHandling.loadSuccess();
            getCourseCatalogFirstListAdapter().setList(dataList);
        } else {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivEmptyImg, TextView tvTips) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无课程目录";
            }
        });
        // The cast ties this fragment to CourseWtDetailActivity. All four covers, including the
        // loading one, get their root height set to this value.
        int errorHandlingHeight = ((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View errorLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View failLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        View firstSuccessLayout = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, errorHandlingHeight);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyLayout);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, errorLayout);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failLayout);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, firstSuccessLayout);
    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DGJReduceItemDecoration());
        ivFirstList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getCourseCatalogFirstListAdapter());
    }


    private void networkLoadCourseCatalog() {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        param.classId = getOnIdListener().getCurrentIdInfo().classId;
        // A source of 3 selects loadZykCourseCatalogList and any other value selects
        // loadCourseWtCatalogList. Both endpoints receive the same body with courseId and classId.
        Api.subscribeResponse(getOnIdListener().getCurrentIdInfo().source == 3 ? ApiService.getApiTeaching().loadZykCourseCatalogList(HttpRequestUtils.body(param)) : ApiService.getApiTeaching().loadCourseWtCatalogList(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<List<ETCourseWtCatalog>>() {
            @Override
            public void onSuccess(List<ETCourseWtCatalog> dataList) {
                // A null list becomes empty, so the empty cover is shown instead of failing on
                // size().
                setCourseCatalogListData(EmptyUtils.isNull(dataList) ? new ArrayList<>() : dataList);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // errCode and errMsg are carried into the cover info, and the fail cover is shown.
                errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable ex, int isNetWork, String errMsg) {
                // For exceptions, isNetWork is passed in the code position of the info, and the
                // error cover is shown.
                errorHandling.loadFail(new ETErrorHandlingInfo(isNetWork, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    @Override
    public boolean isExpandAnimFinish() {
        return isExpandAnimFinish;
    }

    @Override
    public void setExpandAnimFinish(boolean expandAnimFinish) {
        isExpandAnimFinish = expandAnimFinish;
    }

}
