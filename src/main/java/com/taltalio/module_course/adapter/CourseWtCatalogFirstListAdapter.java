/*
 * Renders the top level of a course catalog. Each chapter row gets a mode badge chosen by
 * openSetting, an open-time line, a title, an arrow and a nested RecyclerView. A new
 * CourseWtCatalogSecondListAdapter for item.children is built into that nested list on every bind.
 * Clicks on second-level rows are not handled here: they are forwarded to
 * OnWtCourseCatalogSecondListener with the outer position, the inner position, the clicked row's
 * third-level list and the outer row view. One ETCurrentIdInfo instance is handed down to every
 * nested adapter, so they all read and write the same object.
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
import com.taltalio.module_course.listener.OnWtCourseCatalogSecondListener;

/**
 * Implements OnIdListener by returning the ETCurrentIdInfo given to the constructor.
 */
public class CourseWtCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {
    private static final String TAG = "CourseWtCatalogFirstListAdapter";
    /**
     * The same reference is passed to each second-level adapter. A chapterId written there by a
     * click is therefore visible through this field too.
     */
    private ETCurrentIdInfo currentIdInfo;
    /**
     * Receives false when the height animation starts and true when it ends or is cancelled.
     */
    private OnWtCourseCatalogStatusListener onWtCourseCatalogStatusListener;
    /**
     * Called for every debounced click on a second-level row. Expanding or collapsing the
     * third-level list is left to it.
     */
    private OnWtCourseCatalogSecondListener onWtCourseCatalogSecondListener;

    public CourseWtCatalogFirstListAdapter(OnWtCourseCatalogStatusListener onWtCourseCatalogStatusListener, OnWtCourseCatalogSecondListener onWtCourseCatalogSecondListener, ETCurrentIdInfo currentIdInfo, int layoutResId) {
        super(layoutResId);
        this.currentIdInfo = currentIdInfo;
        this.onWtCourseCatalogStatusListener = onWtCourseCatalogStatusListener;
        this.onWtCourseCatalogSecondListener = onWtCourseCatalogSecondListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseWtCatalog item) {
        // Read once per bind, so the click listener below reports the position as of this bind.
        int curPos = holder.getAdapterPosition();

        RoundTextView ivCourseCatalogFirstMode = holder.getView(R.id.iv_course_catalog_first_mode);
        // Only the three known modes show the badge. Any other value hides it and skips all
        // styling below.
        if (item.openSetting == 0 || item.openSetting == 1 || item.openSetting == 2) {
            ivCourseCatalogFirstMode.setVisibility(View.VISIBLE);
        } else {
            ivCourseCatalogFirstMode.setVisibility(View.GONE);
        }
        if (item.openSetting == 0) {
            //开放模式
            GradientDrawable background = new GradientDrawable();
            // Each mode gets a fresh rounded background (2.5 dp corners) in a light variant of its
            // colour, with text in the solid colour. The label falls back to the built-in mode
            // name when openSettingName is null or empty.
            background.setColor(ResUtils.parseColor(R.color.color2ECDB0_10));
            background.setCornerRadius(ConvertUtils.dp2px(2.5f));
            ivCourseCatalogFirstMode.setBackground(background);
            ivCourseCatalogFirstMode.setTextColor(ResUtils.parseColor(R.color.color2ECDB0));
            ivCourseCatalogFirstMode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName, "开放模式"));
        } else if (item.openSetting == 1) {
            //闯关模式
            GradientDrawable background = new GradientDrawable();
            background.setColor(ResUtils.parseColor(R.color.colorFF9349_10));
            background.setCornerRadius(ConvertUtils.dp2px(2.5f));
            ivCourseCatalogFirstMode.setBackground(background);
            ivCourseCatalogFirstMode.setTextColor(ResUtils.parseColor(R.color.colorFF9349));
            ivCourseCatalogFirstMode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName, "闯关模式"));
        } else if (item.openSetting == 2) {
            //定时开放
            GradientDrawable background = new GradientDrawable();
            background.setColor(ResUtils.parseColor(R.color.colorFC3F33_10));
            background.setCornerRadius(ConvertUtils.dp2px(2.5f));
            ivCourseCatalogFirstMode.setBackground(background);
            ivCourseCatalogFirstMode.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            ivCourseCatalogFirstMode.setText(EmptyUtils.ifNullOrEmpty(item.openSettingName, "定时开放"));
        }

        // Builds the open-time text. With no startTime it stays empty and endTime is ignored. With
        // start "A" and end "B" it reads prefix + "A ~ B". With no endTime it is just prefix +
        // "A".
        StringBuilder sb = new StringBuilder();
        if (EmptyUtils.isNotNullAndEmpty(item.startTime)) {
            sb.append("开放时间：");
            sb.append(item.startTime);
            if (EmptyUtils.isNotNullAndEmpty(item.endTime)) {
                sb.append(" ~ ");
                sb.append(item.endTime);
            }
        }
        // Only timed-open chapters (mode 2) with a non-empty time string show the line.
        boolean isShowTime = item.openSetting == 2 && EmptyUtils.isNotNullAndEmpty(sb.toString());
        // The text is set even when the line is hidden, so a recycled row never keeps another
        // chapter's time.
        holder.setText(R.id.iv_course_catalog_first_open_time, sb.toString());
        holder.setGone(R.id.iv_course_catalog_first_open_time, !isShowTime);

        RecyclerView ivCourseCatalogFirstSecondList = holder.getView(R.id.iv_course_catalog_first_second_list);
        // A new layout manager and adapter are created on every bind, so nested list state is not
        // carried over between binds.
        ivCourseCatalogFirstSecondList.setLayoutManager(new LinearLayoutManager(getContext()));

        // item.children is used directly as the data. It must be non-null, because its size() is
        // read below.
        CourseWtCatalogSecondListAdapter secondListAdapter = new CourseWtCatalogSecondListAdapter(getCurrentIdInfo(), R.layout.item_course_catalog_second, item.children);
        secondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The third-level list is looked up inside the clicked second-level row, so the
                // listener can toggle that row's children.
                RecyclerView threeList = view.findViewById(R.id.iv_course_catalog_first_second_three_list);
                onWtCourseCatalogSecondListener.onClick(secondListAdapter, curPos, position, threeList, holder.itemView);
            }
        });
        // Stops the inner list from scrolling on its own inside the outer list.
        ivCourseCatalogFirstSecondList.setNestedScrollingEnabled(false);
        ivCourseCatalogFirstSecondList.setAdapter(secondListAdapter);
        // The list's visibility and the arrow image both follow item.isExpand, so they stay in
        // step.
        ivCourseCatalogFirstSecondList.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);

        holder.setImageResource(R.id.iv_course_catalog_first_arrow, item.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // BaseViewHolder.setVisible(false) makes the arrow INVISIBLE, not GONE, so a chapter
        // without children keeps the arrow's space.
        holder.setVisible(R.id.iv_course_catalog_first_arrow, item.children.size() > 0);

        holder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(item.chapterName));
    }


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }


    /**
     * Animates the layout height of ivSecondList from start to end over 150 ms, truncating each
     * float frame to int. With start 0 and end 300, the default interpolator gives 150 at half the
     * duration.
     */
    private void animateToggle(int curPos, boolean isShow, View ivSecondList, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float viewHeight = (float) animation.getAnimatedValue();
                setViewHeight(ivSecondList, (int) viewHeight);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is cleared at start and set again on both end and cancel, so a
                // cancelled animation still leaves it true.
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
        animator.start();
    }

    /**
     * Overwrites the height in the view's existing LayoutParams and requests a layout. The view
     * must already have LayoutParams (for example, be inflated into a parent), or
     * getLayoutParams() returns null.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }
}
