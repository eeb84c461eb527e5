/*
 * Shows one course's class results. A pie chart splits students into composite-score bands, and a
 * paged pull-to-refresh list shows student scores. A dialog lets the user switch class. The host
 * activity must implement OnIdListener and supply the course id through getCurrentIdInfo. start()
 * fetches up to 1000 classes and picks the first. loadData then requests the band counts and page
 * 1 of the list; choosing another class in the dialog runs loadData again. pageNum is shared by
 * refresh and load-more: reset to 1, incremented, or rolled back on failure. Every request and the
 * item click read classId.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.dialog.DGJWheelDialogAndId;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETMarkView;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ChartUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.DsStudentScoreListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DsStudentScoreFragment extends BaseLazyFragment{

    /**
     * These fields are package-visible so DsStudentScoreFragment_ViewBinding can assign them. They
     * are null until bound.
     */
    @BindView(R2.id.iv_current_study_class)     TextView ivCurrentStudyClass;
    @BindView(R2.id.iv_switch_class_button)     RoundTextView ivSwitchClassButton;
    @BindView(R2.id.student_score_chart)       PieChart studentScoreChart;
    @BindView(R2.id.student_score_center)       TextView studentScoreCenter;
    @BindView(R2.id.iv_refresh)                 SmartRefreshLayout ivRefresh;
    @BindView(R2.id.student_score_container)   LinearLayout studentScoreContainer;
    @BindView(R2.id.student_score_list)        RecyclerView studentScoreList;
    /**
     * Swaps studentScoreContainer between content and the empty, fail and error layouts. Created
     * in onInit, and every network callback below uses it.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * The hosting activity, cast in onAttach. It supplies the course id and the info object passed
     * to the detail screen.
     */
    private OnIdListener onIdListener;
    public OnIdListener getOnListener() {
        return onIdListener;
    }
    private DsStudentScoreListAdapter dsStudentScoreListAdapter;
    /**
     * One-based number of the list page last requested.
     */
    private int pageNum = 1;
    /**
     * Null until the class list returns at least one class. After that it holds the class picked
     * first or in the dialog.
     */
    private String classId;
    /**
     * Stays null when the class list is empty or fails, so selectClass does nothing in those
     * cases.
     */
    private List<ETClass> etClassList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnIdListener.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ds_student_score;
    }

    @Override
    protected void onInit() {
        setList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        ivSwitchClassButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectClass();
            }
        });

        // Pull-to-refresh reloads only list page 1, without the blocking dialog. The pie chart and
        // the class list are not fetched again.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout ref) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
    }

    @Override
    protected void start() {
        // Passing true shows the non-dismissable loading dialog while the class list loads.
        networkLoadClassList(true);
    }

    /**
     * onFail only delegates to the base callback. onClickCommon is empty, so this class adds no
     * tap action to the error view. onEmptyHint supplies the text for the empty layout.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(studentScoreContainer,new OnCommonErrorHandlingCallback() {
            @Override
            public void onFail(View view, int loadType, ETErrorHandlingInfo etErrorHandlingInfo) {
                super.onFail(view,loadType,etErrorHandlingInfo);
            }

            @Override
            protected void onClickCommon(ImageView ivError, TextView tvError) {

            }

            @Override
            protected String onEmptyHint() {
                return "学生列表为空";
            }
        });
    }

    private void setList() {
        studentScoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentScoreList.setAdapter(getAdapter());
    }

    /**
     * Builds the adapter once, so setList and the network callbacks share the same instance and
     * data.
     */
    private DsStudentScoreListAdapter getAdapter(){
        if (dsStudentScoreListAdapter == null){
            dsStudentScoreListAdapter = new DsStudentScoreListAdapter(R.layout.item_ds_student_score);
            dsStudentScoreListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Writes the current classId into the object getCurrentIdInfo returns. It then
                    // passes getCurrentIdInfo() and the clicked row's data to the detail screen.
                    getOnListener().getCurrentIdInfo().classId = classId;
                    StartManager.actionStartDsStudentScoreDetail(getOnListener().getCurrentIdInfo(),dsStudentScoreListAdapter.getData().get(position));

                }
            });
        }
        return dsStudentScoreListAdapter;
    }


    //加载数据
    private void loadPageForFirst() {
        loadPage(true);
    }

    /**
     * The parameter name is misleading: isLoading here only controls the loading dialog. The
     * request always runs in replace mode (first argument true) after pageNum is reset to 1.
     */
    private void loadPage(boolean isLoading) {
        pageNum = 1;
        networkLoadGradeList(true,isLoading);

    }

    private void loadPageForLoadMore() {
        // Incremented before the request. The failure callbacks decrement it, so the next
        // load-more retries the same page.
        pageNum++;
        networkLoadGradeList(false,false);
    }

    /**
     * Both requests start without waiting on each other. Each reads classId at call time.
     */
    private void loadData() {
        networkComprehensiveScore();
        loadPageForFirst();
    }

    /**
     * 网络请求
     */
    private void networkLoadClassList(boolean isBaseLoading) {
        ETRQCommonCourse etrqCommonCourse= new ETRQCommonCourse();
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;
        etrqCommonCourse.pageNum = 1;
        etrqCommonCourse.pageSize = 1000;
        Api.subscribeResponse(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(etrqCommonCourse)), this, isBaseLoading ? getLoadingNoDismissDialog() : null, new OnNetWorkResponse<ETRPPagination<ETClass>>() {
            @Override
            public void onSuccess(ETRPPagination<ETClass> etrpSimpleString) {
                // Null or empty data takes the else branch. It hides the switch button, shows the
                // empty layout and a placeholder ring, and never requests the list.
                if (etrpSimpleString.data != null && etrpSimpleString.data.size() > 0){
                    ivCurrentStudyClass.setText(etrpSimpleString.data.get(0).className);
                    classId = etrpSimpleString.data.get(0).id;
                    etClassList = etrpSimpleString.data;
                    loadData();
                } else {
                    ivSwitchClassButton.setVisibility(View.GONE);
                    List<PieEntry> pieEntries = new ArrayList<>();
                    List<Integer> roundEntries = new ArrayList<>();
                    // A single slice of value 1, labelled "0" and coloured light grey, fills the
                    // whole ring as a placeholder.
                    pieEntries.add(new PieEntry(1f, "0"));
                    studentScoreCenter.setVisibility(View.VISIBLE);
                    roundEntries.add(Color.rgb(247, 247, 247));
                    errorHandling.loadFail(null,ErrorHandlingConstant.LAYOUT_EMPTY);
                    ChartUtils.showStudentScoreChart(getActivity(),studentScoreChart,pieEntries,roundEntries);
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Exceptions show the error layout, while server-reported failures show the fail
                // layout.
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_ERROR);
            }

            @Override
            public void onFail(int code, String message) {
                errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
            }
        });
    }
    /**
     * Runs with no loading dialog. On failure it only shows a toast, so the chart keeps whatever
     * it showed before.
     */
    private void networkComprehensiveScore() {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().comprehensiveScore(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<ETChapterStatistic>() {
            @Override
            public void onSuccess(ETChapterStatistic etChapterStatistic) {
                List<PieEntry> pieEntries = new ArrayList<>();
                List<Integer> roundEntries = new ArrayList<>();
                float gteNineSize = 0f;
                float gteSixLgeNineSize = 0f;
                float gteThreeLgeSixSize = 0f;
                float lteThreeSize = 0f;
                // total is the sum of the four band counts. Fractions are computed only when total
                // is nonzero; otherwise all four stay 0, which avoids a 0/0 NaN. Example: counts
                // 3,1,0,0 give total 4 and fractions 0.75, 0.25, 0, 0.
                float total = (etChapterStatistic.gteNineNum + etChapterStatistic.gteSixLgeNine + etChapterStatistic.gteThreeLgeSix + etChapterStatistic.lteThree);
                if (total != 0) {
                    gteNineSize = (etChapterStatistic.gteNineNum / total);
                    gteSixLgeNineSize = (etChapterStatistic.gteSixLgeNine / total);
                    gteThreeLgeSixSize = (etChapterStatistic.gteThreeLgeSix / total);
                    lteThreeSize = (etChapterStatistic.lteThree / total);
                }
                // The label is the truncated percentage, for example 1/3 gives "33%". It is empty
                // when the fraction is 0, or when it is 1 and the centre text shows "100%"
                // instead. ETMarkView carries the raw count, an icon and the band text.
                PieEntry gteNineEntry = new PieEntry(gteNineSize, gteNineSize == 0f || gteNineSize == 1f ? "" : (int) (gteNineSize * 100) + "%", new ETMarkView(etChapterStatistic.gteNineNum, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_two), "综合成绩＞90分"));
                PieEntry gteSixLgeNineEntry = new PieEntry(gteSixLgeNineSize, gteSixLgeNineSize == 0f || gteSixLgeNineSize == 1f ? "" : (int) (gteSixLgeNineSize * 100) + "%", new ETMarkView(etChapterStatistic.gteSixLgeNine, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_nine), "60分＜综合成绩＜90分"));
                PieEntry gteThreeLgeSixEntry = new PieEntry(gteThreeLgeSixSize, gteThreeLgeSixSize == 0f || gteThreeLgeSixSize == 1f ? "" : (int) (gteThreeLgeSixSize * 100) + "%", new ETMarkView(etChapterStatistic.gteThreeLgeSix, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_seven), "综合成绩＜60分"));
                PieEntry lteThreeEntry = new PieEntry(lteThreeSize, lteThreeSize == 0f || lteThreeSize == 1f ? "" : (int) (lteThreeSize * 100) + "%", new ETMarkView(etChapterStatistic.lteThree, ResUtils.parseDrawable(R.drawable.ic_ds_learn_color_three), "综合成绩＜30分"));
                // Zero bands are skipped, and each added entry adds its colour at the same time.
                // pieEntries and roundEntries must stay index-aligned for the chart to colour
                // slices correctly.
                if (gteNineSize != 0) {
                    pieEntries.add(gteNineEntry);
                    roundEntries.add(Color.rgb(33, 219, 180));
                }
                if (gteSixLgeNineSize != 0) {
                    pieEntries.add(gteSixLgeNineEntry);
                    roundEntries.add(Color.rgb(255, 152, 218));
                }
                if (gteThreeLgeSixSize != 0) {
                    pieEntries.add(gteThreeLgeSixEntry);
                    roundEntries.add(Color.rgb(109, 108, 255));
                }
                if (lteThreeSize != 0) {
                    pieEntries.add(lteThreeEntry);
                    roundEntries.add(Color.rgb(255, 230, 72));
                }
                // Exact comparison with 1 holds when one band contains every student, since n/n in
                // float is exactly 1.0f. For counts 0,5,0,0 only one slice is drawn, with "100%"
                // in white in the centre.
                if (gteNineSize == 1 || gteSixLgeNineSize == 1 || gteThreeLgeSixSize == 1 || lteThreeSize == 1) {
                    studentScoreCenter.setVisibility(View.VISIBLE);
                    studentScoreCenter.setText("100%");
                    studentScoreCenter.setTextColor(ResUtils.parseColor(R.color.colorWhite));
                } else {
                    studentScoreCenter.setVisibility(View.GONE);
                }
                // With total 0, no band entry was added, so a grey placeholder slice is drawn. The
                // centre text is cleared but kept visible.
                if (total == 0) {
                    pieEntries.add(new PieEntry(1f, "0"));
                    studentScoreCenter.setText("");
                    studentScoreCenter.setVisibility(View.VISIBLE);
                    roundEntries.add(Color.rgb(247, 247, 247));
                }
                ChartUtils.showStudentScoreChart(getActivity(),studentScoreChart,pieEntries,roundEntries);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
    /**
     * isLoading true means replace the list with this page; false means append it. isBaseLoading
     * only decides whether the loading dialog is shown. Pages hold 20 rows.
     */
    private void networkLoadGradeList(boolean isLoading,boolean isBaseLoading){
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = getOnListener().getCurrentIdInfo().courseId;
        etrqCommonCourse.classId = classId;
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.displayOrder = "0";
        etrqCommonCourse.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTeaching().grade(HttpRequestUtils.body(etrqCommonCourse)), this, isBaseLoading ? getLoadingNoDismissDialog() : null, new OnNetWorkResponse<ETRPPagination<ETChapterStatistic>>() {
            @Override
            public void onSuccess(ETRPPagination<ETChapterStatistic> etrpSimpleString) {
                // A null data list is treated as empty, so it goes through the empty-page branches
                // of setListData.
                setListData(isLoading, EmptyUtils.isNotNull(etrpSimpleString.data) ? etrpSimpleString.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more rolls pageNum back and finishes load-more as unsuccessful. A
                // failed refresh resets pageNum to 1, ends the refresh, and shows the fail layout
                // over the list.
                if (!isLoading) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                if (!isLoading) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    /**
     * Four cases. An empty first page clears the adapter, disables load-more and shows the empty
     * layout. An empty later page marks no more data. A filled first page replaces the adapter
     * data and re-enables load-more. A filled later page appends. A short non-empty page still
     * leaves load-more enabled, so one more empty request is needed to reach the no-more-data
     * state.
     */
    private void setListData(boolean isLoading, List<ETChapterStatistic> data) {
        if (data.size() == 0) {
            if (isLoading) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getAdapter().setList(data);
                errorHandling.loadFail(null,ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }

        } else {
            if (isLoading) {
                finishRefresh();
                // Load-more is re-enabled here because an earlier empty first page may have
                // disabled it.
                ivRefresh.setEnableLoadMore(true);
                getAdapter().setList(data);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getAdapter().addData(data);
            }
        }
    }


    private void finishRefresh(){
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore(){
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success){
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData(){
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Does nothing until a non-empty class list has been loaded.
     */
    private void selectClass() {
        if (etClassList == null) {
            return;
        }
        DGJWheelDialogAndId dgjDialog = new DGJWheelDialogAndId();

        dgjDialog.setTitle("选择班级")
                .setStringsOne(getSelectClass(etClassList))
                .setOnHintClickListener(new DGJWheelDialogAndId.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(List<ETWheelInfo> listInfo) {
                        // Takes the first wheel's pick, whose id comes from getSelectClass. It
                        // updates the shown class name and reloads both the chart and list page 1
                        // for the new class.
                        classId = listInfo.get(0).getId();
                        ivCurrentStudyClass.setText(listInfo.get(0).getName());
                        loadData();
                    }
                })
                .show(getChildFragmentManager(), "选择开始时间线");

    }

    /**
     * Maps each class to a wheel entry of name and id, in the same order as the list the server
     * returned.
     */
    private List<ETWheelInfo> getSelectClass(List<ETClass> classLists) {
        List<ETWheelInfo> list = new ArrayList<>();
        for (int i = 0; i < classLists.size(); i++) {
            ETWheelInfo dgjWheelInfo = new ETWheelInfo(classLists.get(i).className, classLists.get(i).id);
            list.add(dgjWheelInfo);
        }
        return list;
    }
}
