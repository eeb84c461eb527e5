/*
 * Lets the user pick from a course's other classes and hands the picked ones back. start() loads
 * the whole list in one request, and taps on an item or on the select-all icon flip the items'
 * check flags. The confirm button then posts the checked items on EventBus and closes the page.
 * Selection is kept twice: in each item's flag, and in checkString, one '0' or '1' per list
 * position, which checkIsAllSelect builds or patches and from which the counter label and
 * select-all icon are drawn. The loading code reads the injected currentIdInfo, type and classid,
 * so they must be set before start().
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETZHJXChooseClassBean;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtZhjxChooseClassAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WtZHJXChooseClassActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(R.id.iv_list)
    RecyclerView ivWorkList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @BindView(R.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R.id.iv_select_all_target)
    TextView selectAllTarget;
    @BindView(R.id.iv_agree_button)
    TextView agreeButton;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;

    /**
     * Switches the page container between the loading, empty, failure and content layouts.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Reset to 1 on each refresh; the request itself always asks for page 1 with a page size of
     * 99999, so one response carries the whole list.
     */
    private int pageNum = 1;
    private WtZhjxChooseClassAdapter workWtListAdapter;
    /**
     * One character per adapter position, '1' for checked and '0' for not; empty means it has not
     * yet been built for the current list.
     */
    private String checkString = "";
    /**
     * Running total filled by countStr, which adds to it rather than starting from zero, so
     * callers reset it first.
     */
    private int selectNumber;
    private boolean isAllCheck;
    /**
     * State of the select-all toggle, flipped on each tap of ivAllSelect; isAllCheck above instead
     * holds the last all-selected result computed by checkIsAllSelect.
     */
    private boolean isAllCheckButtom;

    /**
     * Injected from the intent; its classId and courseId drive the request, and its
     * scoreWeightList holds the classes already chosen.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * When equal to "1", loaded classes whose ids appear in currentIdInfo.scoreWeightList start
     * checked.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_class_wt_zhjx;
    }

    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        // errorHandling is used as soon as loadPageForFirst runs, so it must be created before the
        // first load.
        setupWorkList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        // Pull-to-refresh reloads the full list through loadPage.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        // Flips the toggle, gives every item that flag and runs each position through
        // checkIsAllSelect so checkString and the label follow. Example: with three items and
        // checkString "010", tapping on rewrites it to "110", "110", then "111", and the last step
        // reports all selected with a count of 3.
        ivAllSelect.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isAllCheckButtom = !isAllCheckButtom;
                if (isAllCheckButtom) {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                } else {
                    ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
                }
                for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
                    getWorkWtListAdapter().getData().get(i).setCheck(isAllCheckButtom);
                    checkIsAllSelect(i, isAllCheckButtom);
                }
                getWorkWtListAdapter().notifyDataSetChanged();
            }
        });

        agreeButton.setOnClickListener(new OnPreventQuickClickListener() {


            @Override
            public void onNoDoubleClick(View v) {
                // A string that was never built is first built from the items' current flags.
                // With no '1' nothing is checked; the user gets a toast and the page stays open.
                if (EmptyUtils.isNullOrEmpty(checkString) && getWorkWtListAdapter().getData().size() > 0) {
                    checkIsAllSelect(0, getWorkWtListAdapter().getData().get(0).isCheck());
                }
                if(checkString.indexOf("1")==-1){
                    ToastUtils.show("请先选择班级");
                    return;
                }
                // Items are gathered from their flags in list order, so the posted bean carries
                // the checked classes and their count under WT_CHOOSE_ZHJX_CLASS before the page
                // closes.
                ETZHJXChooseClassBean data = new ETZHJXChooseClassBean();
                List<EtScoreWeightBaseList.ScoreWeightClassVosBean> dataChoose = new ArrayList<>();
                for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
                    if(getWorkWtListAdapter().getData().get(i).isCheck) {
                        dataChoose.add(getWorkWtListAdapter().getData().get(i));
                    }
                }
                data.chooseClass = dataChoose;
                data.classnum = dataChoose.size();
                ETEvent<ETZHJXChooseClassBean> Event = new ETEvent<>(EventCodeConstant.WT_CHOOSE_ZHJX_CLASS,data);
                EventBus.getDefault().post(Event);
                finish();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void setupTitle() {
        setTitle("选择班级");
    }

    /**
     * Shows the loading layout before the request; a tap on the failure layout comes back here to
     * retry.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        pageNum++;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivCommon, TextView tvCommon) {
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView ivCommon, TextView tvCommon, ETErrorHandlingInfo data) {
                ivCommon.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    /**
     * A refresh replaces the list and clears checkString, since old positions no longer match; an
     * empty result also turns off load-more and shows the empty layout. A non-refresh call appends
     * the items, or ends load-more with no more data when none came.
     */
    private void setWorkListData(boolean isRefresh, List<EtScoreWeightBaseList.ScoreWeightClassVosBean> dataList) {
        if (dataList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                checkString = "";
                getWorkWtListAdapter().setList(dataList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                checkString = "";
                getWorkWtListAdapter().setList(dataList);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWorkWtListAdapter().addData(dataList);
            }
        }
    }

    private void setupWorkList() {
        ivWorkList.setLayoutManager(new LinearLayoutManager(this));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkWtListAdapter());
    }

    /**
     * Created once and reused; tapping an item's iv_select flips that item's flag, redraws the
     * list and patches checkString at that position.
     */
    private WtZhjxChooseClassAdapter getWorkWtListAdapter() {
        if (workWtListAdapter == null) {
            workWtListAdapter = new WtZhjxChooseClassAdapter(R.layout.item_choose_class_wt_zhjx);
            workWtListAdapter.addChildClickViewIds(R.id.iv_select);
            workWtListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> chooseDataStrings = new ArrayList<>();
                    if (view.getId() == R.id.iv_select) {
                        workWtListAdapter.getData().get(position).setCheck(!workWtListAdapter.getData().get(position).isCheck());
                        workWtListAdapter.notifyDataSetChanged();
                        checkIsAllSelect(position, workWtListAdapter.getData().get(position).isCheck());
                    }
                }
            });
        }
        return workWtListAdapter;
    }

    /**
     * With an empty checkString, builds it from every item's flag and ignores position and check;
     * otherwise it overwrites only the character at position. If no '0' is left, everything is
     * selected and the count is the string length; otherwise the count of '1's is used. Example:
     * "101" with position 1 and check true becomes "111", giving isAll(true, 3).
     */
    private void checkIsAllSelect(int position, boolean check) {
        String checkKey = checkString;
        if (EmptyUtils.isNullOrEmpty(checkKey)) {
            for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
                if (getWorkWtListAdapter().getData().get(i).isCheck()) {
                    checkString = checkString + "1";
                } else {
                    checkString = checkString + "0";
                }
            }
        } else {
            StringBuilder pageAdjustWeek = new StringBuilder(checkKey);
            if (check) {
                pageAdjustWeek.replace(position, position + 1,"1");
                checkString = pageAdjustWeek.toString();

            } else {
                pageAdjustWeek.replace(position, position + 1,"0");
                checkString = pageAdjustWeek.toString();
            }
        }
        if (checkString.indexOf("0") == -1) {
            isAll(true, checkString.length());
        } else {
            // countStr adds to selectNumber, so it is zeroed before counting.
            selectNumber = 0;
            isAll(false, countStr(checkString, "1"));
        }
    }


    /**
     * Draws the select-all icon from check and writes the selected count into the label; a count
     * of 0 leaves the label without a number.
     */
    private void isAll(boolean check, int number) {
        isAllCheck = check;
        if (isAllCheck)//全选
        {
            ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
        } else {
            ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_down));
        }
        if (number == 0) {
            selectAllTarget.setText("已选择:");

        } else {
            selectAllTarget.setText("已选择:" + number + "班级");
        }

    }

    /**
     * Counts non-overlapping occurrences of str2 recursively: each match adds one to selectNumber
     * and the search continues after it. Example: "1011" with "1" matches at index 0, then in
     * "011", then in "1", so selectNumber rises by 3 and that total is returned.
     */
    public int countStr(String str1, String str2) {
        String strJudge = str1;
        int index = strJudge.indexOf(str2);
        if (index == -1) {
            return 0;
        }
        if (index != -1) {
            selectNumber++;
            countStr(strJudge.substring(index + str2.length()), str2);
            return selectNumber;
        }

        return 0;
    }

    /**
     * Hands the injected id info to callers through OnIdListener.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }



    /**
     * Sends a notice for currentIdInfo.planId carrying the current user's id and name. On success
     * it toasts, posts PX_PLAN_NOTICE_PUSH_SUCCESS without a payload and closes; on failure or
     * error it toasts the message.
     */
    private void networkAppAddStudentStory( String title, String content) {
        ETRQCommonCourse data = new ETRQCommonCourse();
        data.checked = true;
        data.noticeContent = title;
        data.noticeName = content;
        data.planId = currentIdInfo.planId;
        data.userId = UserManager.getInstance().getCurrentUserId();
        data.userName = UserManager.getInstance().getCurrentUserName();
        for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
            getWorkWtListAdapter().getData().get(i).isCheck();
        }

        Api.subscribeResponse(ApiService.getApiTraining().releaseNotice(HttpRequestUtils.body(data)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object baseData) {
                ToastUtils.show("发布成功");
                ETEvent<Object> event = new ETEvent<>(EventCodeConstant.PX_PLAN_NOTICE_PUSH_SUCCESS,null);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable ex, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean delay) {
        ivRefresh.finishLoadMore(delay);
    }

    /**
     * Ends the load-more animation and marks the footer as having no more data.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Id of the class to drop from the loaded list.
     */
    String classid;
    /**
     * Asks for the other classes of currentIdInfo's class and course in one oversized page; the
     * response is marked, trimmed and then handed to setWorkListData.
     */
    private void networkLoadWorkList(boolean isRefresh) {
        ETRQCommonCourse data = new ETRQCommonCourse();
        data.classId = currentIdInfo.classId ;
        data.courseId = currentIdInfo.courseId;
        data.pageNum = 1;
        data.pageSize = 99999;
        Api.subscribeResponse(ApiService.getApiTeaching().syncOtherClass(HttpRequestUtils.body(data)), this, null,
                new OnNetWorkResponse<List<EtScoreWeightBaseList.ScoreWeightClassVosBean>>() {
                    @Override
                    public void onSuccess(List<EtScoreWeightBaseList.ScoreWeightClassVosBean> baseData) {
                        // Marks each loaded class whose id matches any entry of scoreWeightList,
                        // which is how earlier choices show up as checked.
                        if(type.equals("1")){
                            for (int i = 0; i < baseData.size(); i++) {
                                for (int answer = 0; answer < currentIdInfo.scoreWeightList.size(); answer++) {
                                    if(baseData.get(i).id.equals(currentIdInfo.scoreWeightList.get(answer).id)){
                                        baseData.get(i).isCheck = true;
                                    }
                                }
                            }
                        }
                        // Only the first item whose id equals classid is removed; hasRemove blocks
                        // any further removal.
                        boolean hasRemove = false;
                        for (int i = 0; i < baseData.size(); i++) {
                            if(!hasRemove && baseData.get(i).id.equals(classid)){
                                baseData.remove(i);
                                hasRemove = true;
                            }
                        }

                        // Compares counts only, not ids. For example, 4 loaded classes minus the
                        // removed one leaves 3, and with 3 entries in scoreWeightList the
                        // select-all icon starts as selected.
                        if(baseData.size() == currentIdInfo.scoreWeightList.size() && baseData.size() != 0){
                            ivAllSelect.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                        }
                        setWorkListData(isRefresh, EmptyUtils.isNotNull(baseData) ? baseData : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Both failure paths stop the refresh animation and show a failure layout
                        // whose tap retries through loadPageForFirst.
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable ex, int code, String msg) {
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }
}
