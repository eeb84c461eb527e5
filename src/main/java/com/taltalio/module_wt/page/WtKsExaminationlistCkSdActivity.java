/*
 * Shows a list of students for one exam. The activity sets up the status bar, the RecyclerView
 * with a lazily created adapter, and an error/empty overlay on the scroll view. It then posts the
 * exam id and class id and passes the returned list to setExamScopeCountData. That method takes
 * either a refresh path, which replaces the rows and shows an empty or success state, or a
 * load-more path, which appends rows. The header texts come from the intent fields.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsSutList;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtKsExaminationlistCkSdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WtKsExaminationlistCkSdActivity extends BaseActivity {

    /**
     * The five fields below are filled from intent extras under these keys and stay null when a
     * key is missing.
     */
    @Autowired(name = "current_id_info")
    String id;

    @Autowired(name = "class_id")
    String classid;

    @Autowired(name = "wt_exam_name")
    String exam_name;

    @Autowired(name = "wt_exam_classnameandpeoplenum")
    String classNameAndPeoplenum;

    @Autowired(name = "wt_exam_kcname")
    String exam_kcname;

    @Override
    protected int getLayoutId() { return R.layout.activity_wt_ks_examinationlist_ck; }

    @BindView(R.id.iv_appbar)
    AppBarLayout ivAppbar;
    @BindView(R.id.iv_collapsing_toolbar)
    CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R.id.iv_coordinator)
    CoordinatorLayout ivCoordinator;
    @BindView(R.id.iv_content_container)
    ConstraintLayout ivContentContainer;
    @BindView(R.id.iv_title_background)
    View ivTitleBackground;
    @BindView(R.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(R.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_course_cover2)
    ImageView ivCourseCover2;
    @BindView(R.id.iv_wt_ks_examinationlist_ck_name)
    TextView ivWtKsExaminationlistCkName;
    @BindView(R.id.iv_wt_ks_examinationlist_ck_kechengname)
    TextView ivWtKsExaminationlistCkKechengname;
    @BindView(R.id.wt_ks_examinationlist_cybjandcygrandgj)
    TextView wtKsExaminationlistCybjandcygrandgj;

    /**
     * This field is never assigned in this class and stays 0. With 0, getAlphaForScroll returns 0
     * for y <= 0 and 1 for any positive y.
     */
    private int appbarContentScrollHeight = 0;

    private ColorGradient gradient;

    WtKsExaminationlistCkSdAdapter adapter;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected void start() {

    }

    /**
     * Wraps ivScroll so that later loadFail and loadSuccess calls can swap in the failure, error
     * or empty layouts over the list. The empty layout shows the hint returned by onEmptyHint.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivErrorHandlingIcon, TextView ivErrorHandlingHint) {

            }

            @Override
            protected String onEmptyHint() {
                return "暂无名单";
            }
        });
    }

    /**
     * Gives the list vertical linear layout and an item decoration. The adapter comes from the
     * lazy getter, so this is the same instance that setExamScopeCountData later fills.
     */
    private void setupexaminationlistckList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getExamScopeCountDataAdapter());
    }


    @Override
    protected void onInit() {

        // Makes the status bar transparent with dark icons, and gives the navigation bar a white
        // background with dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();

        setupexaminationlistckList();

        // This must run before the request below is issued, because every failure and empty result
        // on the refresh path calls errorHandling.
        setupErrorHandling();

        // Passing true makes the result replace the whole list, and any failure shows a full-page
        // layout instead of only finishing a footer.
        networkLoadExamScopeCount(true);

        ivWtKsExaminationlistCkName.setText(exam_name);

        // The course label is prefixed only when the name is non-blank. Otherwise the text is
        // cleared, so a bare prefix never shows.
        if (EmptyUtils.isNotNullAndBlank(exam_kcname)) {
            ivWtKsExaminationlistCkKechengname.setText("课程名称:" + exam_kcname);
        } else {
            ivWtKsExaminationlistCkKechengname.setText("");
        }

        wtKsExaminationlistCybjandcygrandgj.setText(classNameAndPeoplenum);

    }

    @Override
    protected void onListener() {
        ivTitleBackButtonBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds a map with the keys "id" and "classId" and sends it as the request body through
     * HttpRequestUtils.body. The isRefresh flag is captured by the callbacks to choose how results
     * and failures are handled.
     */
    private void networkLoadExamScopeCount(boolean isRefresh) {
        ETRQCommonCourse course = new ETRQCommonCourse();

        Map map = new HashMap<String, String>();
        map.put("id", id);
        map.put("classId", classid);
        course.id = id;
        course.classId = classid;
    Api.subscribeResponse(ApiService.getApiExam().getStuList(HttpRequestUtils.body(map)), this,null, new OnNetWorkResponse<List<ETWtKsSutList>>() {
            @Override
            public void onSuccess(List<ETWtKsSutList> list) {
                // A null list is replaced by an empty one, so setExamScopeCountData can call
                // size() safely and takes its empty branch.
                setExamScopeCountData(isRefresh, EmptyUtils.isNotNull(list) ? list : new ArrayList<ETWtKsSutList>());
            }

            @Override
            public void onFail(int code, String message) {
                // On a load-more failure, only the load-more step is finished and the rows already
                // shown are kept. On a refresh failure, the fail layout covers the content.
                if (!isRefresh) {
                    finishLoadMore(false);
                    return;
                }
                errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if (!isRefresh) {
                    finishLoadMore(false);
                    return;
                }
                // onError uses LAYOUT_ERROR, while onFail uses LAYOUT_FAIL, so the two kinds of
                // failure show different layouts.
                errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }


    private void loadPageForLoadMore() {
        networkLoadExamScopeCount(false);
    }

    /**
     * Handles four cases. A refresh with 0 items clears the rows and shows the empty layout. A
     * refresh with 3 items replaces the rows and shows the content. A load-more with 0 items marks
     * that there is no more data. A load-more with 5 items appends them.
     */
    private void setExamScopeCountData(boolean isRefresh, List<ETWtKsSutList> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // Setting an empty list clears any rows left over from an earlier load before the
                // empty layout is shown.
                getExamScopeCountDataAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无名单"), ErrorHandlingConstant.LAYOUT_EMPTY);
                return;
            }
            finishLoadMoreWithNoMoreData();
            return;
        }
        if (isRefresh) {
            finishRefresh();
            getExamScopeCountDataAdapter().setList(list);
            errorHandling.loadSuccess();
            return;
        }
        finishLoadMore();
        getExamScopeCountDataAdapter().addData(list);
    }

    /**
     * Maps a scroll offset to a value from 0 to 1 in a straight line across
     * appbarContentScrollHeight. For example, with a height of 200 and y = 50, it returns 50 ×
     * (1/200) = 0.25.
     */
    private float getAlphaForScroll(int y) {
        int appbarContentHeight = appbarContentScrollHeight;
        if (y <= 0) {
            return 0;
        } else if (y >= appbarContentHeight) {
            return 1;
        }
        return (float) (y * (1.0 / appbarContentHeight));
    }

    /**
     * Fades from 1 to 0 over half the height. For example, with a height of 200 the half is 100,
     * and y = 25 gives 1 − 0.25 = 0.75. When the half is 0, any positive y returns 0 before the
     * division is reached.
     */
    private float getAlphaForScrollWhite(int y) {
        int appbarContentHeight = appbarContentScrollHeight / 2;
        if (y <= 0) {
            return 1;
        } else if (y >= appbarContentHeight) {
            return 0;
        }
        return (float) (1 - (y * (1.0 / appbarContentHeight)));
    }

    /**
     * Creates the adapter on first use with the row layout item_ksexaminationlistck_sd, then
     * returns that same instance on every later call.
     */
    private WtKsExaminationlistCkSdAdapter getExamScopeCountDataAdapter() {
        if (adapter == null) {
            adapter = new WtKsExaminationlistCkSdAdapter(R.layout.item_ksexaminationlistck_sd);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
        }
        return adapter;
    }

    private void finishRefresh() {
    }

    private void finishLoadMore() {
    }

    private void finishLoadMoreWithNoMoreData() {
    }

    private void finishLoadMore(boolean isClearData) {
    }

    /**
     * Scales from 1 to 1.5 in a straight line up to max. For example, with max = 300 and y = 150,
     * it returns 150 × (0.5/300) + 1 = 1.25.
     */
    private float getScaleForScroll(int y, int max) {
        if (y <= 0) {
            return 1;
        } else if (y >= max) {
            return 1.5f;
        }
        return (float) (y * (0.5 / max)) + 1;
    }
}
