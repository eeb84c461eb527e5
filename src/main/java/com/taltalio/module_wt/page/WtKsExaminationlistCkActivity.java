/*
 * Shows a summary for one exam and the list of groups taking part in it. onInit sets up the status
 * bar, the list and the error layer, then sends a single request with isRefresh true. The response
 * fills the exam name, the course name and a count line, and then hands its scope list to
 * setExamScopeCountData. That method either replaces the list or appends to it, and it switches
 * between the content, empty and failure layouts. Tapping a row whose relateType is 1 opens a
 * detail screen, passing the names cached from the last response.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETWtKsExamScopeCount;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtKsExaminationlistCkAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsExaminationlistCkActivity extends BaseActivity {

    private ColorGradient gradient;
    private int appbarContentScrollHeight = 0;
    /**
     * Exam id that is sent as the request body's id and passed on to the detail screen when a row
     * is tapped.
     */
    String id;
    /**
     * Cached from the latest successful response and forwarded on a row tap, together with kcName.
     */
    private String ksName;
    private String kcName;
    @BindView(R.id.iv_course_cover2) ImageView ivCourseCover2;
    @BindView(R.id.iv_collapsing_toolbar) CollapsingToolbarLayout ivCollapsingToolbar;
    @BindView(R.id.iv_appbar) AppBarLayout ivAppbar;
    @BindView(R.id.iv_scroll) NestedScrollView ivScroll;
    @BindView(R.id.iv_coordinator) CoordinatorLayout ivCoordinator;
    @BindView(R.id.iv_content_container) ConstraintLayout ivContentContainer;
    @BindView(R.id.iv_title_background) View ivTitleBackground;
    @BindView(R.id.iv_title_back_button_black) ImageView ivTitleBackButtonBlack;
    @BindView(R.id.iv_title_back_button_white) ImageView ivTitleBackButtonWhite;
    @BindView(R.id.iv_title) TextView ivTitle;
    @BindView(R.id.iv_title_container) FrameLayout ivTitleContainer;
    @BindView(R.id.iv_list) RecyclerView ivList;
    /**
     * Created in setupErrorHandling; the response callbacks call it, so it has to exist before the
     * request is sent.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Created lazily; reach it through getExamScopeCountDataAdapter so the list and the click
     * handler share one instance.
     */
    WtKsExaminationlistCkAdapter adapter;
    @BindView(R.id.iv_wt_ks_examinationlist_ck_name)
    TextView ivWtKsExaminationlistCkName;
    @BindView(R.id.iv_wt_ks_examinationlist_ck_kechengname)
    TextView ivWtKsExaminationlistCkKechengname;
    @BindView(R.id.wt_ks_examinationlist_cybjandcygrandgj)
    TextView wtKsExaminationlistCybjandcygrandgj;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_examinationlist_ck;
    }


    /**
     * Wraps ivScroll so that empty and failure layouts are shown in place of the scroll content,
     * with "暂无名单" as the empty hint.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivScroll, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivHandlingAnimation, TextView tvHandlingHint) {

            }

            @Override
            protected String onEmptyHint() {
                return "暂无名单";
            }
        });
    }

    /**
     * Lays the list out vertically and attaches the lazily created adapter, so the list and the
     * click handling work on the same object.
     */
    private void setupexaminationlistckList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getExamScopeCountDataAdapter());
    }

    /**
     * The list and error handling are set up before the request, because its callbacks use both
     * the adapter and errorHandling.
     */
    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().init();
        setupexaminationlistckList();
        setupErrorHandling();
        networkLoadExamScopeCount(true);
    }

    @Override
    protected void onListener() {
        ivTitleBackButtonBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {

    }


    /**
     * The request body carries only the exam id. isRefresh decides whether results replace the
     * list and failures show the full failure layout (true), or whether results are appended and
     * only the load-more state is finished (false).
     */
    private void networkLoadExamScopeCount(boolean isRefresh) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id = this.id;
        Api.subscribeResponse(ApiService.getApiExam().examScopeCount(HttpRequestUtils.body(body)), WtKsExaminationlistCkActivity.this, null, new OnNetWorkResponse<ETWtKsExamScopeCount>() {
            @Override
            public void onSuccess(ETWtKsExamScopeCount response) {
                ksName = response.examName;
                kcName =response.appCourseName;
                // Builds the count line; for example classCount 3, examineeCount 5 and
                // examineeTotal 40 give "参与班级3个｜参与个人5人｜共计40人参考".
                wtKsExaminationlistCybjandcygrandgj.setText("参与班级"+response.classCount+"个｜参与个人"+response.examineeCount+"人｜共计"+response.examineeTotal+"人参考");
                ivWtKsExaminationlistCkName.setText(response.examName);
                // A null or blank course name clears the label, so it never shows the prefix on
                // its own.
                if(EmptyUtils.isNotNullAndBlank(response.appCourseName)) {
                    ivWtKsExaminationlistCkKechengname.setText("课程名称:" + response.appCourseName);
                }else{
                    ivWtKsExaminationlistCkKechengname.setText("");
                }
                // A null scope list becomes an empty one, so setExamScopeCountData can call size()
                // and, on refresh, show the empty layout.
                setExamScopeCountData(isRefresh, EmptyUtils.isNotNull(response.scopeVos) ? response.scopeVos : new ArrayList<ETWtKsExamScopeCount.ScopeVosBean>());
            }

            @Override
            public void onFail(int code, String message) {

                // onFail and onError differ only in the layout constant passed to loadFail.
                if (!isRefresh) {
                    finishLoadMore(false);
                } else {
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (!isRefresh) {
                    finishLoadMore(false);
                } else {
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    private void loadPageForLoadMore() {//加载下一页
        networkLoadExamScopeCount(false);
    }

    /**
     * Covers four cases: empty refresh clears the list and shows the empty layout; empty load-more
     * marks that no data is left; non-empty refresh replaces the list and shows the content;
     * non-empty load-more appends.
     */
    private void setExamScopeCountData(boolean isRefresh, List<ETWtKsExamScopeCount.ScopeVosBean> data) {
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // The list is cleared before the empty layout is shown, so rows from an earlier
                // load do not stay behind it.
                getExamScopeCountDataAdapter().setList(data);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无名单"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                getExamScopeCountDataAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getExamScopeCountDataAdapter().addData(data);
            }
        }
    }

    //滚动位置的不透明度变化
    private float getAlphaForScroll(int top) {
        int maxY = appbarContentScrollHeight;
        if (top <= 0) {
            return 0;
        } else if (top >= maxY) {
            return 1;
        } else {
            return (float) (top * (1.0 / maxY));
        }
    }

    //滚动位置的不透明度变化
    private float getAlphaForScrollWhite(int top) {
        int maxY = appbarContentScrollHeight / 2;
        if (top <= 0) {
            return 1;
        } else if (top >= maxY) {
            return 0;
        } else {
            return (float) (1 - top * (1.0 / maxY));
        }
    }

    //滚动位置的缩放变化
    private float getScaleForScroll(int top, int maxY) {
        if (top <= 0) {
            return 1;
        } else if (top >= maxY) {
            return 1.5f;
        } else {
            return (float) (top * (0.5 / maxY)) + 1.0f;
        }
    }

    /**
     * Creates the adapter and its click listener once and returns that same instance on every
     * later call.
     */
    private WtKsExaminationlistCkAdapter getExamScopeCountDataAdapter() {
        if (adapter == null) {
            adapter = new WtKsExaminationlistCkAdapter(R.layout.item_ksexaminationlistck);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only rows with relateType 1 open the detail screen; taps on any other type
                    // do nothing.
                    if(getExamScopeCountDataAdapter().getItem(position).relateType==1){
                        // The label joins relateName and studentCount; for example relateName "A"
                        // with 30 students gives "A  |  30人".
                        StartManager.actionStartWtKsExamInationckListsd(id,getExamScopeCountDataAdapter().getItem(position).relateId,ksName,kcName,getExamScopeCountDataAdapter().getItem(position).relateName+"  |  "+getExamScopeCountDataAdapter().getItem(position).studentCount+"人");
                    }
                }
            });
        }
        return adapter;
    }


    private void finishRefresh() {
    }

    private void finishLoadMore(boolean success) {
    }

    private void finishLoadMore() {
    }

    private void finishLoadMoreWithNoMoreData() {
    }


}
