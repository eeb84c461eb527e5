/*
 * Loads the notice categories for one class and course, then shows one tab and one notice list
 * page per category in a swipeable indicator view pager. onInit creates the error-handling wrapper
 * around the page container, and start shows the loading layout and sends the request. The request
 * callbacks all use that wrapper, so it must exist before loading begins. An empty result shows
 * the empty layout, a failure or error shows the matching layout, and tapping that layout retries
 * the whole load. The two listener methods expose the loaded category list and the ids to callers.
 */
package com.taltalio.module_wt.page;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPWtCourseNotice;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtCourseNoticeTableListAdapter;
import com.taltalio.module_wt.listener.OnWtCourseNoticeListener;

import java.util.ArrayList;
import java.util.List;

public class WtCourseNoticeActivity extends CommonTitleActivity implements OnWtCourseNoticeListener, OnIdListener {
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    @BindView(R2.id.iv_indicator)
    ScrollIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * Last category list returned by the server. It is null until the first success, and
     * getCourseNoticeData turns null into an empty list.
     */
    private List<ETRPWtCourseNotice> currentCourseNoticeTypeList;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    protected IndicatorViewPager indicatorViewPager;
    @Override
    protected void setupTitle() {
        setTitle("课程通知");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_course_notice;
    }

    @Override
    protected void onInit() {
        // loadingErrorHandling must exist before loadPageForFirst or any network callback uses it.
        setupErrorHandling();
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    /**
     * Shows the loading layout first, through loadFail with LAYOUT_LOAD, and then sends the
     * request. It also serves as the retry action.
     */
    private void loadPageForFirst() {
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadWtCourseNotice();
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping the common error or empty view reruns the first load. The empty layout keeps the
        // base setup and swaps in the notice empty image.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivCommonNull, TextView ivCommonHint) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivCommonNull, TextView hint, ETErrorHandlingInfo errorHandlingInfo) {
                super.onEmptyLayout(ivCommonNull, hint, errorHandlingInfo);
                ivCommonNull.setImageResource(R.drawable.ic_fail_course_material_empty);
            }

           @Override
            protected String onEmptyHint() {
                return "通知列表为空";
            }
        });
    }

    private void networkLoadWtCourseNotice() {
        ETRQCommonCourse requestJson = new ETRQCommonCourse();
        // Both classId and courseId come from the injected id info.
        requestJson.classId = getCurrentIdInfo().classId;
        requestJson.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadWtCourseNotice(HttpRequestUtils.body(requestJson)), this, null, new OnNetWorkResponse<List<ETRPWtCourseNotice>>() {
            @Override
            public void onSuccess(List<ETRPWtCourseNotice> data) {
                // Clears the loading state first. An empty list then switches to the empty layout
                // instead of building a pager with no pages.
                loadingErrorHandling.loadSuccess();
                currentCourseNoticeTypeList = data;
                if (data.size() == 0) {
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo("暂无通知"), ErrorHandlingConstant.LAYOUT_EMPTY);
                } else {
                    setupIndicatorViewPager(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * Builds one ETCommonIndicatorFragment per category, in server order, from publishTypeId,
     * publishTypeName and a new WtCourseNoticeListFragment.
     */
    protected void setupIndicatorViewPager(List<ETRPWtCourseNotice> mData) {
        List<ETCommonIndicatorFragment> list = new ArrayList<>();
        for (ETRPWtCourseNotice data : mData) {
            list.add(new ETCommonIndicatorFragment(data.publishTypeId, data.publishTypeName, new WtCourseNoticeListFragment()));
        }
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setSplitAuto(false);
        ivViewpager.setCanScroll(true);
        // Keeps list.size() pages on each side of the current one, so with N categories every page
        // stays alive once created.
        ivViewpager.setOffscreenPageLimit(list.size());
        // ViewPager导航(ScrollIndicatorView结合DrawableBar)
        WtCourseNoticeTableListAdapter indicatorAdapter = new WtCourseNoticeTableListAdapter(this, getSupportFragmentManager(), list);
        // Tab text changes between sizes 15 and 13 and between the two colors as the pager moves.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13).setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // The adapter is set after IndicatorViewPager links the indicator and the pager, so both
        // take their tabs and pages from it.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorAdapter);
    }

    @Override
    public List<ETRPWtCourseNotice> getCourseNoticeData() {
        // Replaces null with an empty list and keeps it, so callers never get null; the next
        // successful load overwrites it.
        if (currentCourseNoticeTypeList == null) {
            currentCourseNoticeTypeList = new ArrayList<>();
        }
        return currentCourseNoticeTypeList;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Adds no listeners; taps on the error layout are handled in setupErrorHandling.
     */
    @Override
    protected void onListener() {

    }

}
