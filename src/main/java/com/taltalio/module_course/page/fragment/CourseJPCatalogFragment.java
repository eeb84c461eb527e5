/*
 * Loads the catalog for the course named by the host activity's id info and shows it as a
 * first-level list whose rows hold nested second-level lists that expand and collapse. The host is
 * read through OnIdListener, set in onAttach, both to build the adapter and to fill the request.
 * Taps on first-level rows and on second-level rows both flip the item's isExpand flag, animate
 * the tapped row's height by the measured height of its nested list, and then rebind the
 * first-level row. The shared isExpandAnimFinish flag drops taps while an animation runs, and it
 * is also exposed to the adapter through OnWtCourseCatalogStatusListener. Empty, failed and
 * errored loads show covers whose height comes from CourseJpDetailActivity.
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
import com.taltalio.module_course.adapter.CourseJpCatalogFirstListAdapter;
import com.taltalio.module_course.adapter.CourseJpCatalogSecondListAdapter;
import com.taltalio.module_course.listener.OnJpCourseCatalogSecondListener;
import com.taltalio.module_course.page.CourseJpDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseJPCatalogFragment extends BaseLazyFragment implements OnWtCourseCatalogStatusListener {
    private static final String TAG = "CourseCatalogFragment";

    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    @BindView(R2.id.iv_scroll)
    NestedScrollView ivScroll;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private CourseJpCatalogFirstListAdapter courseCatalogFirstListAdapter;

    /**
     * True while no expand or collapse animation runs. animateToggle sets it to false at the start
     * and back to true on end or cancel, and setExpandAnimFinish can also change it.
     */
    private boolean isExpandAnimFinish = true;

    /**
     * Passed to the first-level adapter for taps on second-level rows. It toggles the tapped
     * second-level item, resizes the tapped view and then rebinds the first-level row at firstPos.
     */
    private final OnJpCourseCatalogSecondListener onWtCourseCatalogSecondListener = new OnJpCourseCatalogSecondListener() {
        @Override
        public void onClick(CourseJpCatalogSecondListAdapter adapter, int firstPos, int secondPos, RecyclerView rv, View view) {
            // A view measured partway through an animation would give an in-between height, so
            // taps during an animation are dropped.
            if (!isExpandAnimFinish) return;

            ETCourseWtCatalog item = adapter.getItem(secondPos);
            if (item.isExpand) {
                item.isExpand = false;
            } else {
                item.isExpand = true;
            }

            int viewHeight = view.getMeasuredHeight();
            // For example, with a view 120 px tall and a list measuring 300 px, expanding animates
            // 120 to 420 and collapsing from 420 animates to 120.
            int listHeight = SizeUtils.getMeasuredHeight(rv);
            if (item.isExpand) {
                animateToggle(0, true, view, viewHeight, viewHeight + listHeight);
            } else {
                animateToggle(0, false, view, viewHeight, viewHeight - listHeight);
            }

            // Rebinds the parent first-level row so it reflects the changed item. Change
            // animations are off, so this runs without a cross-fade.
            getCourseCatalogFirstListAdapter().notifyItemChanged(firstPos);
        }
    };

    //当前的 id 信息
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    /**
     * The host activity must implement OnIdListener. Otherwise this cast throws ClassCastException
     * when the fragment attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

    /**
     * Used both for the first load and as the retry action of every cover. It shows the
     * LAYOUT_LOAD state with null info, then sends the request.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadCourseCatalog();
    }

    private CourseJpCatalogFirstListAdapter getCourseCatalogFirstListAdapter() {
        if (courseCatalogFirstListAdapter == null) {
            // Needs onIdListener to be set already, because the current id info is read once here
            // and handed to the adapter. The fragment itself is passed as the animation-status
            // listener.
            courseCatalogFirstListAdapter = new CourseJpCatalogFirstListAdapter(this, onWtCourseCatalogSecondListener, getOnIdListener().getCurrentIdInfo(), R.layout.item_course_catalog_first);
            courseCatalogFirstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (!isExpandAnimFinish) return;

                    ETCourseWtCatalog item = getCourseCatalogFirstListAdapter().getItem(position);
                    if (item.isExpand) {
                        item.isExpand = false;
                    } else {
                        item.isExpand = true;
                    }

                    // Measures the second-level list inside the tapped row, and the row's own
                    // height grows or shrinks by that amount.
                    RecyclerView rv = view.findViewById(R.id.iv_course_catalog_first_second_list);
                    int viewHeight = view.getMeasuredHeight();
                    int listHeight = SizeUtils.getMeasuredHeight(rv);
                    if (item.isExpand) {
                        animateToggle(position, true, view, viewHeight, viewHeight + listHeight);
                    } else {
                        animateToggle(position, false, view, viewHeight, viewHeight - listHeight);
                    }

                    getCourseCatalogFirstListAdapter().notifyItemChanged(position);
                }
            });
        }
        return courseCatalogFirstListAdapter;
    }

    /**
     * Animates a float from startHeight to endHeight over 150 ms and writes each frame, truncated
     * to int, as the view's height. For example, going from 100 to 400 sets heights rising from
     * 100 to 400. The listener keeps isExpandAnimFinish false for the whole run.
     */
    private void animateToggle(int firPosition, boolean isExpand, View ivSecondList, int startHeight, int endHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startHeight, endHeight);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取改变后的值
                float fraction = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) fraction);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        valueAnimator.start();
    }

    /**
     * Changes the height in place on the view's existing layout params, then asks for a new layout
     * so the change is drawn. The view must already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }

    /**
     * On an empty list only the cover changes, and any rows already in the adapter are left as
     * they were.
     */
    private void setCourseCatalogListData(List<ETCourseWtCatalog> list) {
        if (list.size() > 0) {
            errorHandling.loadSuccess();
            getCourseCatalogFirstListAdapter().setList(list);
        } else {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Retry from any cover reruns loadPageForFirst, and onEmptyHint supplies the text for the
        // empty cover.
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无课程目录";
            }
        });

        // The host is cast to CourseJpDetailActivity to get the cover height, so this fragment
        // expects that activity as its host. Each cover is built from its layout with that height.
        int errorHeight = ((CourseJpDetailActivity) getActivity()).getErrorHandlingHeight();
        View emptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHeight);
        View iconView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHeight);
        View failView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHeight);
        View firstView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, errorHeight);

        //1: empty list, 0: request error, 2: request failed, 3: first load
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, emptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, iconView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, failView);
        // Registers each state with the view built above, so each cover uses the host's height.
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, firstView);
    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DGJReduceItemDecoration());
        ivFirstList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getCourseCatalogFirstListAdapter());
    }

    private void networkLoadCourseCatalog() {
        // Without a classId no request is sent and the empty cover is shown instead.
        if (EmptyUtils.isNullOrEmpty(getOnIdListener().getCurrentIdInfo().classId)) {
            errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
            return;
        }

        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        request.classId = getOnIdListener().getCurrentIdInfo().classId;

        //source 3 loads the Zyk catalog, any other source the Wt catalog
        Api.subscribeResponse(getOnIdListener().getCurrentIdInfo().source == 3
                ? ApiService.getApiTeaching().loadZykCourseCatalogList(HttpRequestUtils.body(request))
                : ApiService.getApiTeaching().loadCourseWtCatalogList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETCourseWtCatalog>>() {
            @Override
            public void onSuccess(List<ETCourseWtCatalog> list) {
                // A null list is treated as empty, which leads to the empty cover.
                setCourseCatalogListData(EmptyUtils.isNull(list) ? new ArrayList<>() : list);
            }

            @Override
            public void onFail(int errorCode, String message) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * Lets the adapter check and set the same flag the click handlers use.
     */
    @Override
    public boolean isExpandAnimFinish() {
        return isExpandAnimFinish;
    }

    @Override
    public void setExpandAnimFinish(boolean isExpand) {
        this.isExpandAnimFinish = isExpand;
    }
}
