/*
 * Screen that shows interest-course categories as swipeable tabs, each holding a
 * CourseInterestCategoryListFragment for one category. start() requests the category list through
 * Api.subscribeResponse with the loading dialog. On success setupCategoryPages builds one fragment
 * per category, passes categoryId under MARK_LABEL_ID, and links the ScrollIndicatorView to the
 * SViewPager through an IndicatorViewPager. A failure or error only shows a toast and leaves the
 * pager without pages.
 */
package com.taltalio.module_course.page;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonTableTextListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseCategoryInfo;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.page.fragment.CourseInterestCategoryListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：精品课程分类，每个分类一页课程列表
 */
public class CourseInterestCategoryListActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    @Override
    protected void setupTitle() {
        setTitle("精品课程");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_interest_category_list;
    }

    @Override
    protected void onInit() {
        ivIndicator.setScrollBar(new DrawableBar(this, R.drawable.ic_table_indicator_red));
        // Selected tab text is size 15 in FC3F33 and unselected tabs are size 13 in 888888.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // Pages can be swiped as well as chosen from the tabs.
        ivViewpager.setCanScroll(true);
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        Api.subscribeResponse(ApiService.getApiTraining().interestCourseCategoryList(HttpRequestUtils.body(new ETRQCommonCourse())), this, getLoadingDialog(), new OnNetWorkResponse<List<ETCourseCategoryInfo>>() {
            @Override
            public void onSuccess(List<ETCourseCategoryInfo> categoryList) {
                // A null body counts as no categories, giving an empty pager instead of a
                // NullPointerException.
                setupCategoryPages(categoryList == null ? new ArrayList<>() : categoryList);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void setupCategoryPages(List<ETCourseCategoryInfo> categoryList) {
        List<ETCommonIndicatorFragment> fragmentList = new ArrayList<>();
        for (ETCourseCategoryInfo category : categoryList) {
            CourseInterestCategoryListFragment fragment = new CourseInterestCategoryListFragment();
            Bundle args = new Bundle();
            // The fragment reads its category id back from this argument key.
            args.putString(CourseInterestCategoryListFragment.MARK_LABEL_ID, category.categoryId);
            fragment.setArguments(args);
            // The category name becomes the tab title shown in the indicator.
            fragmentList.add(new ETCommonIndicatorFragment(category.categoryName, fragment));
        }
        // The offscreen limit equals the page count so switching tabs keeps every category
        // fragment alive; Math.max keeps it at least 1 when there are no categories.
        ivViewpager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The adapter takes the activity's FragmentManager, so the fragments belong to this
        // activity.
        indicatorViewPager.setAdapter(new CommonTableTextListAdapter(this, getSupportFragmentManager(), fragmentList));
    }
}
