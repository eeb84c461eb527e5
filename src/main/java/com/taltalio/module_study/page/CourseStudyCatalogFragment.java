/*
 * Shows a course's two-level study catalog as an expandable list and keeps the chapter being
 * played highlighted. The catalog is loaded from the training API when the fragment starts. On
 * load, the selected chapter is the host activity's default chapter id if one is given, otherwise
 * whichever chapter the server marks as playing; that choice is stored in CourseCatalogManager and
 * posted as SELECT_COURSE_STUDY_RES on EventBus. Tapping a chapter moves the isPlay flag from the
 * old child to the new one and posts the same event with both positions. The progress callbacks
 * write percent and seconds back into the adapter's child items, looked up by position.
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
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.CourseCatalogManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.adapter.CourseStudyCatalogFirstListAdapter;
import com.taltalio.module_study.listener.OnCSChapterListener;
import com.taltalio.module_study.listener.OnCSStudyProgressModifyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CourseStudyCatalogFragment extends BaseLazyFragment implements OnCSStudyProgressModifyListener {

    private static final String TAG = "CourseStudyCatalogFragment";

    /**
     * Outer list of parent catalog entries; each row holds its own nested child list.
     */
    @BindView(R2.id.iv_first_list)
    RecyclerView ivFirstList;
    /**
     * Handed to ErrorHandling, which swaps this container between the list and the empty, fail or
     * error layouts.
     */
    @BindView(R2.id.iv_content_container)
    ConstraintLayout ivContentContainer;

    /**
     * Created on first use by getFirstListAdapter, so its click listeners are attached exactly
     * once.
     */
    private CourseStudyCatalogFirstListAdapter firstListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Supplies the default chapter id used to pick the initial selection; null checks guard its
     * use during loading.
     */
    private OnCSChapterListener onCourseStudyCallback;
    private OnIdListener onIdListener;
    /** 存储上一个已选择的父级position */
    private int oldSelectParentPosition = -1;
    /** 存储上一个已选择的子级position */
    private int oldSelectChildPosition = -1;
    /** 展开收起动画是否完成 */
    private boolean isExpandAnimFinish = true;

    /**
     * Returns the host activity as cast in onAttach; the request reads course and class ids from
     * it.
     */
    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the host activity implements
        // OnCSChapterListener and OnIdListener.
        onCourseStudyCallback = (OnCSChapterListener) activity;
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_study_catalog;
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
        // The retry callback in setupErrorHandling runs this same load again.
        networkLoadCourseStudyCatalog();
    }

    private void setupCourseCatalogList() {
        ivFirstList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivFirstList.addItemDecoration(new DGJReduceItemDecoration());
        //取消局部刺新的动画
        ((SimpleItemAnimator) Objects.requireNonNull(ivFirstList.getItemAnimator())).setSupportsChangeAnimations(false);
        // Goes through the getter so the adapter and its listeners are built lazily.
        ivFirstList.setAdapter(getFirstListAdapter());
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivEmpty, TextView tvEmpty) {
                // Retry tap on the empty, fail or error layout repeats the full catalog request.
                networkLoadCourseStudyCatalog();
            }

            @Override
            protected String onEmptyHint() {
                // Hint text shown on the empty layout, which is used when the server returns no
                // catalog entries.
                return "课程目录为空";
            }
        });
    }

    //<editor-fold desc="adapter ...">
    private CourseStudyCatalogFirstListAdapter getFirstListAdapter() {
        if (null == firstListAdapter) {
            firstListAdapter = new CourseStudyCatalogFirstListAdapter();
            firstListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Taps are ignored while an expand or collapse animation runs, so the next
                    // animation never starts from a mid-animation measured height.
                    if (!isExpandAnimFinish) {
                        return;
                    }
                    ETCourseCatalog data = getFirstListAdapter().getItem(position);
                    // Flips the expand flag on the model first; the animation direction below is
                    // chosen from the new value.
                    if (data.isExpand) {
                        data.isExpand = false;
                    } else {
                        data.isExpand = true;
                    }
                    // The nested child list inside the tapped row; its measured height is the
                    // amount the row grows or shrinks.
                    RecyclerView secondList = view.findViewById(R.id.iv_course_catalog_first_second_list);
                    // Example: a 60px row with a 200px child list animates from 60 to 260 when
                    // expanding, and from 260 to 60 when collapsing.
                    int itemOldHeight = view.getMeasuredHeight();
                    int listHeight = SizeUtils.getMeasuredHeight(secondList);
                    if (data.isExpand) {
                        //展开
                        animateToggle(position, true, view, itemOldHeight, itemOldHeight + listHeight);
                    } else {
                        //收起
                        animateToggle(position, false, view, itemOldHeight, itemOldHeight - listHeight);
                    }
                    // Rebinds the row so the adapter applies the new isExpand state; change
                    // animations were switched off in setupCourseCatalogList, so this rebind does
                    // not flash.
                    getFirstListAdapter().notifyItemChanged(position);
                }
            });
            firstListAdapter.setOnCourseStudyCatalogClickListener(new CourseStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int parentPosition, int childPosition) {

                    // A repeated tap on the chapter that is already selected does nothing; these
                    // fields are re-synced with the manager at the end of each selection.
                    if (oldSelectParentPosition == parentPosition && oldSelectChildPosition == childPosition) {
                        return;
                    }

                    // Reads the previous selection from the manager before it is overwritten, so
                    // it can be cleared and reported as the old position.
                    oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
                    oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();

                    CourseCatalogManager.getInstance().setCurrentSelectParentPosition(parentPosition);
                    CourseCatalogManager.getInstance().setCurrentSelectChildPosition(childPosition);

                    //有上一个选择的位置时，将其置为未播放
                    if (oldSelectParentPosition != -1 && oldSelectChildPosition != -1) {
                        // A position of -1 means nothing was selected before, so there is no
                        // previous child to clear.
                        firstListAdapter.getData()
                                .get(oldSelectParentPosition).contentsVoList.get(oldSelectChildPosition).isPlay =
                                0;
                    }

                    //将最新选择的置为正在播放
                    firstListAdapter.getData()
                            .get(parentPosition).contentsVoList.get(childPosition).isPlay =
                            1;

                    //刷新时候要单独刷新两个位置
                    getFirstListAdapter().notifyItemChanged(oldSelectParentPosition);
                    getFirstListAdapter().notifyItemChanged(parentPosition);

                    // The payload carries both the new and the old parent and child, with their
                    // catalog objects, so subscribers can handle the switch in one event.
                    ETCourseStudySelectResources courseStudySelectResources = new ETCourseStudySelectResources();
                    courseStudySelectResources.parentPosition = parentPosition;
                    courseStudySelectResources.childPosition = childPosition;
                    courseStudySelectResources.parentCatalog = getFirstListAdapter().getData().get(parentPosition);
                    courseStudySelectResources.childCatalog = getFirstListAdapter().getData().get(parentPosition).contentsVoList.get(childPosition);
                    courseStudySelectResources.oldParentPosition = oldSelectParentPosition;
                    courseStudySelectResources.oldChildPosition = oldSelectChildPosition;
                    courseStudySelectResources.oldParentCatalog = getFirstListAdapter().getData().get(oldSelectParentPosition);
                    courseStudySelectResources.oldChildCatalog = getFirstListAdapter().getData().get(oldSelectParentPosition).contentsVoList.get(oldSelectChildPosition);
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_STUDY_RES, courseStudySelectResources));
                    //选择完之后，手工将oldSelectParentPosition和oldSelectChildPosition设置为最新，
                    //下次再点击就相当于老的数据点击不做处理直接返回
                    oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
                    oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
                }
            });
        }
        return firstListAdapter;
    }
    //</editor-fold>

    //<editor-fold desc="动画 ...">
    private void animateToggle(int position, boolean isExpand, View itemView, int oldHeight, int newHeight) {
        // Animates the row height from oldHeight to newHeight over 150 ms, and setViewHeight
        // applies each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(oldHeight, newHeight);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                CourseStudyCatalogFragment.setViewHeight(itemView, (int) animatedValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cleared here and set again on end or cancel; the item click listener checks it
                // to block taps during the animation.
                isExpandAnimFinish = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isExpandAnimFinish = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel also resets the flag; otherwise a cancelled animation would block all
                // later taps.
                isExpandAnimFinish = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Writes the height into the view's existing layout params and requests a layout pass; the
     * view must already have layout params.
     */
    public static void setViewHeight(View view, int newHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = newHeight;
        view.requestLayout();
    }
    //</editor-fold>

    private void setCourseStudyCatalogData(List<ETCourseCatalog> catalogs) {
        // With an empty list, the empty layout is shown and COURSE_STUDY_CATALOG_EMPTY is posted;
        // no selection event is sent.
        if (catalogs.size() == 0) {
            ETErrorHandlingInfo errorHandlingInfo = new ETErrorHandlingInfo();
            errorHandling.loadFail(errorHandlingInfo, ErrorHandlingConstant.LAYOUT_EMPTY);
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.COURSE_STUDY_CATALOG_EMPTY, null));
        } else {
            errorHandling.loadSuccess();
            // Visits every child of every parent to mark the initial selection before the list is
            // handed to the adapter.
            for (int p = 0; p < catalogs.size(); p++) {
                for (int c = 0; c < catalogs.get(p).contentsVoList.size(); c++) {
                    // Asks the host for the default chapter id on every child, falling back to an
                    // empty id when no callback is attached.
                    String chapterId = "";
                    if (null != onCourseStudyCallback) {
                        chapterId = onCourseStudyCallback.getDefaultChapterId();
                    }
                    //有默认的chapterId的则按默认的来
                    if (EmptyUtils.isNotNullAndEmpty(chapterId)) {
                        // With a default id, the matching child is marked playing and its parent
                        // is expanded, and every other child is cleared, so the server's isPlay
                        // values are overridden. If several children share the id, the last one
                        // scanned becomes the manager's selection.
                        if (catalogs.get(p).contentsVoList.get(c).chapterId.equals(chapterId)) {
                            catalogs.get(p).isExpand = true;
                            catalogs.get(p).contentsVoList.get(c).isPlay = 1;

                            CourseCatalogManager.getInstance().setCurrentSelectParentPosition(p);
                            CourseCatalogManager.getInstance().setCurrentSelectChildPosition(c);
                        } else {
                            catalogs.get(p).contentsVoList.get(c).isPlay = 0;
                        }
                    } else {
                        //如果没有默认的记录，则有接口返回的
                        if (catalogs.get(p).contentsVoList.get(c).isPlay == 1) {
                            catalogs.get(p).isExpand = true;

                            CourseCatalogManager.getInstance().setCurrentSelectParentPosition(p);
                            CourseCatalogManager.getInstance().setCurrentSelectChildPosition(c);
                        }
                    }
                }
            }

            // The list is set after the flags are marked, so the first bind already shows the
            // expanded parent and the playing child.
            getFirstListAdapter().setList(catalogs);
            ETCourseStudySelectResources courseStudySelectResources = new ETCourseStudySelectResources();
            // The selected positions are read back from the manager, which the loop above sets for
            // each matching child.
            courseStudySelectResources.parentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
            courseStudySelectResources.parentCatalog = getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition());
            // The child position and catalog are filled only when the selected parent actually has
            // children.
            if (getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList != null &&
                    getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList.size() > 0) {
                courseStudySelectResources.childPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
                courseStudySelectResources.childCatalog = getFirstListAdapter().getData().get(CourseCatalogManager.getInstance().getCurrentSelectParentPosition()).contentsVoList.get(CourseCatalogManager.getInstance().getCurrentSelectChildPosition());
            }

            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.SELECT_COURSE_STUDY_RES, courseStudySelectResources));
            // Syncs the fields with the manager so that a tap on the chapter just selected is
            // ignored by the click listener.
            oldSelectParentPosition = CourseCatalogManager.getInstance().getCurrentSelectParentPosition();
            oldSelectChildPosition = CourseCatalogManager.getInstance().getCurrentSelectChildPosition();
        }
    }

    @Override
    public void modifyResourceStudyProgress(ETCSPlayResource resource, String percent) {
        // Looks up the child by the resource's current positions and updates only the model; there
        // is no notify call, so the row shows the new progress the next time it is bound.
        ETCourseChildCatalog data = getFirstListAdapter().getData()
                .get(resource.parentPosition).contentsVoList.get(resource.childPosition);
        data.chapterProgress = percent;
    }

    @Override
    public void modifyResourceStudyProgress(ETCSPlayResource resource, String percent, int currentSec) {
        ETCourseChildCatalog data = getFirstListAdapter().getData()
                .get(resource.parentPosition).contentsVoList.get(resource.childPosition);
        data.chapterProgress = percent;
        data.videoProgress = currentSec;
    }

    @Override
    public void modifyOldResourceStudyProgress(ETCSPlayResource resource, String percent) {
        // Uses the resource's old positions, so progress can be recorded for the chapter that was
        // just switched away from.
        ETCourseChildCatalog data = getFirstListAdapter().getData()
                .get(resource.oldParentPosition).contentsVoList.get(resource.oldChildPosition);
        data.chapterProgress = percent;
    }

    @Override
    public void modifyOldResourceStudyProgress(ETCSPlayResource resource, String percent, int currentSec) {
        ETCourseChildCatalog data = getFirstListAdapter().getData()
                .get(resource.oldParentPosition).contentsVoList.get(resource.oldChildPosition);
        data.chapterProgress = percent;
        data.videoProgress = currentSec;
    }

    //<editor-fold desc="network 网络请求">
    private void networkLoadCourseStudyCatalog() {
        // The request body combines the host's current course and class ids with the logged-in
        // user's id.
        ETRQCommonCourse courseStudy = new ETRQCommonCourse();
        courseStudy.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        courseStudy.classId = getOnIdListener().getCurrentIdInfo().classId;
        courseStudy.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().loadCourseStudyCatalog(HttpRequestUtils.body(courseStudy)),
                this, getLoadingDialog(), new OnNetWorkResponse<List<ETCourseCatalog>>() {
                    @Override
                    public void onSuccess(List<ETCourseCatalog> catalogs) {
                        List<ETCourseCatalog> catalogList;
                        // A null result is treated as an empty list, so it takes the empty-layout
                        // path instead of failing.
                        if (EmptyUtils.isNull(catalogs)) {
                            catalogList = new ArrayList<>();
                        } else {
                            catalogList = catalogs;
                        }
                        setCourseStudyCatalogData(catalogList);
                    }

                    @Override
                    public void onFail(int code, String errorMessage) {
                        ETErrorHandlingInfo errorHandlingInfo = new ETErrorHandlingInfo(code, errorMessage);
                        // onFail and onError share the same handling except for the layout type,
                        // LAYOUT_FAIL or LAYOUT_ERROR.
                        errorHandling.loadFail(errorHandlingInfo, ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable ex, int code, String errorMessage) {
                        ETErrorHandlingInfo errorHandlingInfo = new ETErrorHandlingInfo(code, errorMessage);
                        errorHandling.loadFail(errorHandlingInfo, ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }
    //</editor-fold>
}
