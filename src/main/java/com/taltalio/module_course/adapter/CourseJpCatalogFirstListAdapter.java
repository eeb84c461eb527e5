/*
 * Binds top-level catalog chapters into rows that show a styled mode badge, an optional open-time
 * line and a nested list of second-level entries built from each chapter's children. Each bind
 * creates a new CourseJpCatalogSecondListAdapter that shares this adapter's ETCurrentIdInfo.
 * Clicks on its rows go to the second-level listener, together with this row's position, the
 * clicked row's third-level RecyclerView and this row's item view. Expansion state lives in each
 * item's isExpand flag, which convert only reads. A height animator reports its start and finish
 * through the status listener's setExpandAnimFinish.
 */
package com.taltalio.module_course.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.listener.OnWtCourseCatalogStatusListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.listener.OnJpCourseCatalogSecondListener;

/**
 * 课程目录一级列表界面
 */
public class CourseJpCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {
    private static final String TAG = "CourseWtCatalogFirstListAdapter";

    /**
     * Receives setExpandAnimFinish(false) when a height animation starts, and true when it ends or
     * is cancelled.
     */
    private OnWtCourseCatalogStatusListener onWtCourseCatalogStatusListener;
    private OnJpCourseCatalogSecondListener onWtCourseCatalogSecondListener;
    /**
     * Passed to every nested second-level adapter created in convert, so all levels read the same
     * studyStatus.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CourseJpCatalogFirstListAdapter(OnWtCourseCatalogStatusListener onWtCourseCatalogStatusListener,OnJpCourseCatalogSecondListener onWtCourseCatalogSecondListener, ETCurrentIdInfo currentIdInfo, int layoutResId) {
        super(layoutResId);
        this.currentIdInfo = currentIdInfo;
        this.onWtCourseCatalogStatusListener = onWtCourseCatalogStatusListener;
        this.onWtCourseCatalogSecondListener = onWtCourseCatalogSecondListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseWtCatalog item) {
        // Captured once at bind time and reused later by the click callback, so the callback
        // reports the position this row had when it was last bound.
        int curPos = helper.getAdapterPosition();

        RoundTextView iv_mode = helper.getView(R.id.iv_course_catalog_first_mode);
        // The badge is visible only for openSetting 0, 1 or 2. Any other value hides it, and none
        // of the styling branches below runs.
        if (item.openSetting == 0 || item.openSetting == 1 || item.openSetting == 2) {
            iv_mode.setVisibility(View.VISIBLE);
        } else {
            iv_mode.setVisibility(View.GONE);
        }
        if (item.openSetting == 0) {
            // A new rounded drawable is built on every bind, with a 2.5dp radius converted to
            // pixels. The default label is used when openSettingName is null or empty.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ResUtils.parseColor(R.color.color2ECDB0_10));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_mode.setBackground(gradientDrawable);
            iv_mode.setTextColor(ResUtils.parseColor(R.color.color2ECDB0));
            iv_mode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName,"开放模式"));
        } else if (item.openSetting == 1) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ResUtils.parseColor(R.color.colorFF9349_10));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_mode.setBackground(gradientDrawable);
            iv_mode.setTextColor(ResUtils.parseColor(R.color.colorFF9349));
            iv_mode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName,"闯关模式"));
        } else if (item.openSetting == 2) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ResUtils.parseColor(R.color.colorFC3F33_10));
            gradientDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_mode.setBackground(gradientDrawable);
            iv_mode.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            iv_mode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName,"定时开放"));
        }
        // The end time is appended only when a start time exists. For example, a start of "09:00"
        // with an empty end gives the prefix plus "09:00" and no " ~ ".
        StringBuilder openTime = new StringBuilder();
        if (EmptyUtils.isNotNullAndEmpty(item.startTime)) {
            openTime.append("开放时间：");
            openTime.append(item.startTime);
            if (EmptyUtils.isNotNullAndEmpty(item.endTime)) {
                openTime.append(" ~ ");
                openTime.append(item.endTime);
            }
        }
        boolean isShowDate = false;
        // The time line is shown only for openSetting 2 with non-empty text. A start time on a
        // chapter with any other setting is still built and set, but stays hidden.
        if (item.openSetting == 2 && EmptyUtils.isNotNullAndEmpty(openTime.toString())) {
            isShowDate = true;
        }
        helper.setText(R.id.iv_course_catalog_first_open_time, openTime.toString());
        helper.setGone(R.id.iv_course_catalog_first_open_time, !isShowDate);


        RecyclerView rvSecondList = helper.getView(R.id.iv_course_catalog_first_second_list);
        // The layout manager and adapter are recreated on every bind, so a recycled row never
        // keeps another chapter's children.
        rvSecondList.setLayoutManager(new LinearLayoutManager(getContext()));
        // item.children is passed straight to the nested adapter and its size is read below, so it
        // must not be null.
        CourseJpCatalogSecondListAdapter secondListAdapter = new CourseJpCatalogSecondListAdapter(getCurrentIdInfo(), R.layout.item_course_catalog_second, item.children);
        secondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int adapterPosition) {
                // Looks up the third-level list inside the clicked second-level row, so the
                // listener can act on that nested list directly.
                RecyclerView rvSecondThreeList = view.findViewById(R.id.iv_course_catalog_first_second_three_list);
                onWtCourseCatalogSecondListener.onClick(secondListAdapter,curPos, adapterPosition, rvSecondThreeList, helper.itemView);
            }
        });
        rvSecondList.setNestedScrollingEnabled(false);//一级页面列表禁止滑动
        rvSecondList.setAdapter(secondListAdapter);
        // The list visibility and the arrow icon both follow isExpand, so changing the flag and
        // rebinding the row keeps them in step.
        rvSecondList.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_course_catalog_first_arrow, item.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // When the chapter has no children the arrow becomes invisible but keeps its space in the
        // layout.
        helper.setVisible(R.id.iv_course_catalog_first_arrow, item.children.size() > 0);
        helper.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(item.chapterName));
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Animates ivSecondList's layout height from start to end pixels over 150 ms, writing each
     * frame's value through setViewHeight.
     */
    private void animateToggle(int curPos, boolean isExpand, View ivSecondList, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reports false at the start. Both end and cancel report true, so an interrupted
                // animation still clears the flag.
                onWtCourseCatalogStatusListener.setExpandAnimFinish(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onWtCourseCatalogStatusListener.setExpandAnimFinish(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onWtCourseCatalogStatusListener.setExpandAnimFinish(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    /**
     * Writes the new height into the view's existing layout params and then requests a layout. The
     * view must therefore already have layout params.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }
}
