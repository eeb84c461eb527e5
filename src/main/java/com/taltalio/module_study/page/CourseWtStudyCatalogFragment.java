/*
 * Shows a three-level course catalog (chapter, section, resource) for the courseId and classId
 * supplied by the host activity. start fetches the tree. setCourseStudyCatalogData picks a default
 * resource, expands its chapter and section, fills the adapter, posts a SELECT_COURSE_WT_STUDY_RES
 * event and logs a catalog click. Resource taps move the recentlyLearned flag between nodes and
 * post the same event with the new and previous choice. Chapter and section taps flip isExpand and
 * animate the row height, with one flag blocking new toggles while an animation runs. The
 * progress-listener methods write study progress directly into the catalog nodes referenced by a
 * play resource.
 */
package com.taltalio.module_study.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseWtStudyCatalogFirstListAdapter;
import com.taltalio.module_study.adapter.CourseWtStudyCatalogThreeListAdapter;
import com.taltalio.module_study.listener.OnCSChapterListener;
import com.taltalio.module_study.listener.OnCSStudyProgressModifyListener;
import com.taltalio.module_study.listener.OnWtCourseStudyCatalogSecondListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：课程学习 -> 目录选择
 */
public class CourseWtStudyCatalogFragment extends BaseLazyFragment implements OnCSStudyProgressModifyListener {

    private static final String TAG = "CourseStudyCatalogFragment";

    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;

    private CourseWtStudyCatalogFirstListAdapter firstListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private OnCSChapterListener onCourseStudyCallback;

    private int oldSelectParentPosition = -1;
    private int oldSelectChildPosition = -1;

    /**
     * References to leaf nodes inside the adapter's list, not copies, so changing recentlyLearned
     * through them changes what the list draws. After a load both point at the default resource,
     * which is null when nothing matched.
     */
    private ETCourseWtCatalog mCurrentSelectResources;
    private ETCourseWtCatalog mLastSelectResources;

    /**
     * Shared by the chapter and section toggle paths. It is set to false when an animation starts
     * and back to true on end or cancel, so a tap during the 150 ms run is ignored.
     */
    private boolean isExpandAnimFinish = true; /*展开动画是否执行完毕*/

    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both OnCSChapterListener and OnIdListener, or these
        // casts throw ClassCastException. The adapter and both requests read the course and class
        // ids through onIdListener.
        onCourseStudyCallback = (OnCSChapterListener) activity;
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_study_catalog;
    }

    @Override
    protected void onInit() {
        // Error handling is set up before start issues the first request, so the request callbacks
        // find errorHandling non-null.
        setupErrorHandling();
        setupCourseCatalogList();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        networkLoadCourseStudyCatalog();
    }

    /*初始化课程目录列表*/
    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DGJReduceItemDecoration());
        // Throws if the list has no item animator. Turning off change animations keeps
        // notifyItemChanged after a toggle from running the default change animation alongside the
        // height animation.
        RecyclerView.ItemAnimator itemAnimator = ivFirstList.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        ivFirstList.setAdapter(getFirstListAdapter());
    }

    /*错误处理*/
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();

        // Tapping the error or empty layout simply reloads the catalog.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingIcon, TextView ivErrorHandlingHint) {
                networkLoadCourseStudyCatalog();
            }

            @Override
            protected String onEmptyHint() {
                return "课程目录为空";
            }
        });
    }

    /**
     * The adapter is created once and reads the current id info at construction, so the first call
     * must come after onAttach has set onIdListener.
     */
    private CourseWtStudyCatalogFirstListAdapter getFirstListAdapter() {
        if (firstListAdapter == null) {
            firstListAdapter = new CourseWtStudyCatalogFirstListAdapter(getOnIdListener().getCurrentIdInfo(), onCourseStudyCatalogClickListener,onWtCourseStudyCatalogSecondListener);

            /*展开或关闭章节目录*/
            firstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (isExpandAnimFinish) {

                        // Flips the chapter's expanded flag and animates the tapped row. The
                        // change is drawn by notifyItemChanged, which runs after the animation has
                        // started.
                        ETCourseWtCatalog courseStudyCatalog = getFirstListAdapter().getItem(position);

                        if (courseStudyCatalog.isExpand) {
                            courseStudyCatalog.isExpand = false;
                        } else {
                            courseStudyCatalog.isExpand = true;
                        }

                        RecyclerView rvSecondList = view.findViewById(R.id.iv_course_catalog_first_second_list);

                        // Heights are measured before the rebind. Example: a row 120 px tall with
                        // a nested list measuring 300 px animates from 120 to 420 when expanding,
                        // or from 120 to -180 when collapsing.
                        int startHeight = view.getMeasuredHeight();
                        int addChildHeight = SizeUtils.getMeasuredHeight(rvSecondList);

                        if (courseStudyCatalog.isExpand) {
                            animateToggle(position, true, view, startHeight, startHeight + addChildHeight);
                        } else {
                            animateToggle(position, false, view, startHeight, startHeight - addChildHeight);
                        }

                        getFirstListAdapter().notifyItemChanged(position);
                    }

                }
            });
        }
        return firstListAdapter;
    }

    /*展开动画*/
    private void animateToggle(int position, boolean isExpand, View ivSecondList, int startHeight, int endHeight) {
        // Over 150 ms, each frame writes the animated value, truncated to an int, into the view's
        // layout height. The listener below toggles isExpandAnimFinish.
        ValueAnimator heightAnim = ValueAnimator.ofFloat(startHeight, endHeight);
        heightAnim.setDuration(150);
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float h = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) h);
            }

        });
        heightAnim.addListener(new Animator.AnimatorListener() {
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
        heightAnim.start();
    }

    /**
     * Changes the view's existing LayoutParams in place and requests a layout to apply it. A view
     * without LayoutParams would throw NullPointerException here.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }

    /*设置数据*/
    private void setCourseStudyCatalogData(List<ETCourseWtCatalog> courseStudyCatalogList) {
        // An empty catalog shows the empty layout and posts COURSE_STUDY_CATALOG_EMPTY; no
        // selection event or click log is sent.
        if (courseStudyCatalogList.size() == 0) {
            errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_STUDY_CATALOG_EMPTY, null));
        } else {
            errorHandling.loadSuccess();

            ETCourseWtCatalog defaultSelectResources = null; /*默认目录*/

            // Walks every resource under every section of every chapter; a null children list at
            // any level throws NullPointerException. The host's default chapter id is read again
            // for each resource.
            for (int i = 0; i < courseStudyCatalogList.size(); i++) {
                for (int j = 0; j < courseStudyCatalogList.get(i).children.size(); j++) {
                    for (int k = 0; k < courseStudyCatalogList.get(i).children.get(j).children.size(); k++) {

                        String chapterId = "";

                        if (onCourseStudyCallback != null) chapterId = onCourseStudyCallback.getDefaultChapterId();

                        /*外部设置了定位目录*/
                        if (EmptyUtils.isNotNullAndEmpty(chapterId)) {
                            if (EmptyUtils.ifNullOrEmpty(courseStudyCatalogList.get(i).children.get(j).children.get(k).chapterResourceId).equals(chapterId)) {
                                courseStudyCatalogList.get(i).isExpand = true;
                                courseStudyCatalogList.get(i).children.get(j).isExpand = true;
                                courseStudyCatalogList.get(i).children.get(j).children.get(k).recentlyLearned = 1;
                                defaultSelectResources = courseStudyCatalogList.get(i).children.get(j).children.get(k);
                            } else {
                                courseStudyCatalogList.get(i).children.get(j).children.get(k).recentlyLearned = 0;
                            }
                        } else { /*默认选中后台下发的*/
                            // Without a host id the server's flags are kept. If several resources
                            // are flagged 1, all their ancestors expand and the last flagged
                            // resource in walk order becomes the default.
                            if (courseStudyCatalogList.get(i).children.get(j).children.get(k).recentlyLearned == 1) {
                                courseStudyCatalogList.get(i).isExpand = true;
                                courseStudyCatalogList.get(i).children.get(j).isExpand = true;
                                defaultSelectResources = courseStudyCatalogList.get(i).children.get(j).children.get(k);
                            }
                        }
                    }

                }
            }
            // The list is set only after the flags change, so the first bind already shows the
            // default's chapter and section expanded.
            getFirstListAdapter().setList(courseStudyCatalogList);

            /*填充默认目录*/
            mCurrentSelectResources = defaultSelectResources;/*当前选中的资源目录*/
            mLastSelectResources = defaultSelectResources; /*上次的选中资源目录*/

            // The initial event carries the same node as current and last, or null for both when
            // no resource was chosen.
            ETCourseWtStudySelectResources courseStudySelectResources = new ETCourseWtStudySelectResources();
            courseStudySelectResources.currentSelectResources = mCurrentSelectResources;
            courseStudySelectResources.lastSelectResources = mLastSelectResources;

            networkClickLogAdd();
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_WT_STUDY_RES, courseStudySelectResources));
        }
    }

    /*目录范围点击监听*/
    private final CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener = new CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, View itemView, int parentPosition, int childPosition, int position) {
            // position indexes the adapter that delivered the tap, and its item is taken as the
            // new selection. Tapping the resource already selected returns here, with no redraw,
            // event or log.
            mCurrentSelectResources = (ETCourseWtCatalog) adapter.getData().get(position);

            if (mCurrentSelectResources == mLastSelectResources) return;
            mCurrentSelectResources.recentlyLearned = 1;
            /*没有默认目录时上次选中为空*/
            if (mLastSelectResources != null) {
                mLastSelectResources.recentlyLearned = 0;
            }

            // The whole outer list is redrawn because the old and new selections may lie in
            // different chapters.
            getFirstListAdapter().notifyDataSetChanged();

            // The event is built before mLastSelectResources moves on. Example: with A selected,
            // tapping B posts current B and last A, and B becomes the last selection for the next
            // tap.
            ETCourseWtStudySelectResources courseStudySelectResources = new ETCourseWtStudySelectResources();
            courseStudySelectResources.currentSelectResources = mCurrentSelectResources;
            courseStudySelectResources.lastSelectResources = mLastSelectResources;
            mLastSelectResources = mCurrentSelectResources;

            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_WT_STUDY_RES, courseStudySelectResources));
            networkClickLogAdd();
        }
    };

    /*目录范围监听*/
    private final OnWtCourseStudyCatalogSecondListener onWtCourseStudyCatalogSecondListener = new OnWtCourseStudyCatalogSecondListener() {
        @Override
        public void onClick(@NonNull CourseWtStudyCatalogThreeListAdapter adapter, int parentPosition, int childPosition, @NonNull RecyclerView rvSecondList, @NonNull View itemView) {
            // Uses the same gate as chapter taps. The section at childPosition has its isExpand
            // flipped, its item view is animated, and then the whole chapter row at parentPosition
            // is rebound.
            if (!isExpandAnimFinish) {
                return;
            }

            ETCourseWtCatalog courseStudyCatalog = adapter.getItem(childPosition);
            if (courseStudyCatalog.isExpand) {
                courseStudyCatalog.isExpand = false;
            } else {
                courseStudyCatalog.isExpand = true;
            }

            int startHeight = itemView.getMeasuredHeight();
            int addChildHeight = SizeUtils.getMeasuredHeight(rvSecondList);

            if (courseStudyCatalog.isExpand) {
                animateToggle(0, true, itemView, startHeight, startHeight + addChildHeight);
            } else {
                animateToggle(0, false, itemView, startHeight, startHeight - addChildHeight);
            }

            getFirstListAdapter().notifyItemChanged(parentPosition);
        }
    };

    /*加载课程目录*/
    private void networkLoadCourseStudyCatalog() {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        // Both ids come from the host activity; a null getCurrentIdInfo throws
        // NullPointerException here. No loading dialog is passed.
        rqCommonCourse.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        rqCommonCourse.classId = getOnIdListener().getCurrentIdInfo().classId;

        Api.subscribeResponse(ApiService.getApiTeaching().loadCourseWtCatalogList(HttpRequestUtils.body(rqCommonCourse)),
                this, null, new OnNetWorkResponse<List<ETCourseWtCatalog>>() {
                    @Override
                    public void onSuccess(List<ETCourseWtCatalog> data) {
                        // A null payload is treated as an empty list, so it leads to the empty
                        // layout rather than an exception.
                        data = EmptyUtils.isNull(data) ? new ArrayList<>() : data;
                        setCourseStudyCatalogData(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure and error responses map to different error layouts; both offer
                        // the retry tap set up in setupErrorHandling.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    /*目录点击日志*/
    private void networkClickLogAdd() {
        ETRQCommonCourse rqCommunityCommon = new ETRQCommonCourse();
        rqCommunityCommon.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        rqCommunityCommon.classId = getOnIdListener().getCurrentIdInfo().classId;
        // The log request's callbacks are empty, so its outcome never changes the UI.
        rqCommunityCommon.clickType = "0"; /*0:目录点击*/
        Api.subscribeResponse(ApiService.getApiTeaching().clickLogAdd(HttpRequestUtils.body(rqCommunityCommon)),
                this, null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFail(int code, String message) {

                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {

                    }
                });
    }

    /*修改学习进度*/
    @Override
    public void modifyResourceStudyProgress(ETCSPlayResource resource, @NonNull String studyProgress) {
        // Float.valueOf throws NumberFormatException for non-numeric text. The node is changed in
        // place with no adapter refresh, so the list shows the new value only on its next rebind.
        resource.currentSelectResources.studyProgress = Float.valueOf(studyProgress);
    }

    /*修改学习进度*/
    @Override
    public void modifyResourceStudyProgress(ETCSPlayResource resource, @NonNull String studyProgress, int distance) {
        resource.currentSelectResources.studyProgress = Float.valueOf(studyProgress);
        // distance is stored as the node's studyProgressDuration along with the parsed progress.
        resource.currentSelectResources.studyProgressDuration = distance;
    }

    /*修改旧资源学习进度*/
    @Override
    public void modifyOldResourceStudyProgress(ETCSPlayResource resource, @NonNull String studyProgress) {
        // Same update as above, applied to the play resource's previous selection instead of its
        // current one.
        resource.lastSelectResources.studyProgress = Float.valueOf(studyProgress);
    }

    /*修改旧资源学习进度*/
    @Override
    public void modifyOldResourceStudyProgress(ETCSPlayResource resource, @NonNull String studyProgress, int distance) {
        // Stores both the parsed progress and the duration on the previous selection.
        resource.lastSelectResources.studyProgress = Float.valueOf(studyProgress);
        resource.lastSelectResources.studyProgressDuration = distance;
    }
}
