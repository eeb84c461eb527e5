/*
 * Shows one vote activity in either student or teacher mode, chosen by the injected isStudent
 * flag. onInit sets up the option list and the loading-state container. It then starts two
 * independent requests: the mode-specific vote request, which fills the adapter, the vote type and
 * the join count, and networkLoadGetDiscussDetailt, which fills the title, status, times and
 * start/stop buttons. Teachers start or end the activity through startOrEndActivity, which
 * re-fetches the details and posts RefreshActivityEv. Students tick options in the adapter and
 * submit them through studentVote, which then reloads the student details. Every request reads ids
 * from currentIdInfo, so it must be injected before onInit runs.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETActivityDetails;
import com.taltalio.commonsdk.entity.ETActivityVote;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtVoteDetailsAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 : 投票详情
 */
public class WtVoteDetailsActivity extends BaseActivity implements OnIdListener {

    //返回
    @BindView(R2.id.back_button)        ImageView backButton;
    //列表刷新错误处理器
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * When true, this selects the student item layout, the student endpoint and the submit button.
     * It also hides the start/stop buttons, the record link and the join count.
     */
    @Autowired(name = "activity_list_from") boolean isStudent;
    /**
     * Holds activityId, classId and courseId for every request. If it is null, the first request
     * throws when dereferencing it.
     */
    @Autowired(name = "current_id_info") public ETCurrentIdInfo currentIdInfo;
    /**
     * Created lazily by getWtVoteDetailsAdapter, so always reach it through that method.
     */
    private WtVoteDetailsAdapter wtActivityAdapter;
    /**
     * "1" means single choice and "2" multiple choice. Both loaders set it from getVoteType(), and
     * the student item click handler reads it. Until the first vote response arrives it stays "1",
     * so selections are exclusive.
     */
    private String voteType="1";

    @BindView(R2.id.iv_list_container)  RelativeLayout ivListContainer;
    @BindView(R2.id.vote_details_title)  TextView voteDetailsTitle;
    @BindView(R2.id.vote_details_status)  TextView voteDetailsStatus;
    @BindView(R2.id.vote_details_start_time)  TextView voteDetailsStartTime;
    @BindView(R2.id.vote_details_type)  TextView voteDetailsType;
    @BindView(R2.id.vote_details_join_num)  TextView voteDetailsJoinNum;
    @BindView(R2.id.vote_details_record)  TextView voteDetailsRecord;
    @BindView(R2.id.vote_details_list)  RecyclerView voteDetailsList;
    @BindView(R2.id.vote_details_count)  TextView voteDetailsCount;
    @BindView(R2.id.vote_details_count_time)  TextView voteDetailsCountTime;
    @BindView(R2.id.start_activity)  TextView startActivity;
    @BindView(R2.id.stop_activity)  TextView stopActivity;
    @BindView(R2.id.vote_submit)  TextView voteSubmit;
    @BindView(R2.id.iv_vote_finish)  ImageView ivVoteFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_details_wt;
    }

    @BindView(R2.id.iv_title_container)     RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title)               TextView ivTitle;

    /**
     * The order matters here. The adapter must exist before any response calls setList, and
     * loadingErrorHandling must exist before the loaders, because they call loadFail on it
     * immediately.
     */
    @Override
    protected void onInit() {
        KeyboardUtils.fixAndroidBug5497(this);
        // titleBar(ivTitleContainer) offsets the title container below the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("投票数据");
        setVoteDetailsList();
        setupErrorHandling();
        // The teacher path also hides the submit button, because only students vote.
        if (isStudent){
            getVoteStudentDetails();
        }else {
            getVoteDetails();
            voteSubmit.setVisibility(View.GONE);
        }
        // Runs concurrently with the vote request above, so the two responses may arrive in either
        // order. Both can touch voteSubmit and the adapter's finish flag.
        networkLoadGetDiscussDetailt();
        if (isStudent){
            voteDetailsRecord.setVisibility(View.GONE);
            voteDetailsJoinNum.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the loading, empty, error and fail states to ivListContainer. Tapping the error
     * view retries only the vote request that matches the mode. It does not repeat the details
     * request.
     */
    private void setupErrorHandling() {
        //网络数据加载错误处理器-创建
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorState, TextView tvErrorHandling) {
                if (isStudent){
                    getVoteStudentDetails();
                }else {
                    getVoteDetails();
                }
            }

            @Override
            public void onFail(View v, int state, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(v, state, errorHandlingInfo);
            }
        });
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Starting takes effect immediately, while ending goes through a confirmation dialog
        // first.
        startActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOrEndActivity("true");
            }
        });
        stopActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndActivityDialog();
            }
        });
        voteSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                studentVote();
            }
        });
    }
    @Override
    protected void start() {
    }

    /**
     * Student rows get a dp_15 item decoration; teacher rows get none.
     */
    private void setVoteDetailsList() {
        voteDetailsList.setLayoutManager(new LinearLayoutManager(this));
        voteDetailsList.setHasFixedSize(true);
        if (isStudent){
            voteDetailsList.addItemDecoration(new DGJReduceItemDecoration(((int) ResUtils.parseDimen(R.dimen.dp_15))));
        }
        voteDetailsList.setAdapter(getWtVoteDetailsAdapter());
    }

    /**
     * The first call fixes the layout and the child click handling from isStudent. Later calls
     * return that same instance even if the flag changes.
     */
    private WtVoteDetailsAdapter getWtVoteDetailsAdapter(){
        if(wtActivityAdapter == null) {
            int mLayoutId=isStudent?R.layout.item_vote_details_student:R.layout.item_vote_details;
            wtActivityAdapter = new WtVoteDetailsAdapter(mLayoutId,this);
            wtActivityAdapter.setStudent(isStudent);
            if (isStudent){
                wtActivityAdapter.addChildClickViewIds(R.id.item_vote_details_join_select);
                wtActivityAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // In single choice mode every item is cleared before the tapped one is
                        // toggled. With A checked, tapping B clears A and B, then sets B, so only
                        // B ends up checked. Tapping B again clears it and then toggles it back to
                        // true, so in single choice mode a choice can only be swapped, never
                        // removed. In multiple choice mode the tap toggles only the tapped item.
                        if (view.getId()==R.id.item_vote_details_join_select){
                            if ("1".equals(voteType)){
                                for (int i = 0; i <wtActivityAdapter.getData().size() ; i++){
                                    wtActivityAdapter.getData().get(i).setCheck(false);
                                }
                            }
                            wtActivityAdapter.getData().get(position).setCheck(!wtActivityAdapter.getData().get(position).isCheck());
                            wtActivityAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        return wtActivityAdapter;
    }

    /**
     * Loads the activity header with activityType "1" and maps activityStatus to the UI. 0 (not
     * started) shows the creation time and the start button. 1 (running) shows the begin time, the
     * stop button and a countdown. 2 (ended) shows the end time, hides every action and marks the
     * adapter finished. Any other status leaves those views as they were.
     */
    private void networkLoadGetDiscussDetailt(){
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id=getCurrentIdInfo().activityId;
        etrqIm.activityType="1";
        Api.subscribeResponse(ApiService.getApiIm().activityDetail(HttpRequestUtils.body(etrqIm)),
                WtVoteDetailsActivity.this, null, new OnNetWorkResponse<ETActivityDetails>() {//网络请求响应监听
            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ETActivityDetails etActivityDetails) {
                voteDetailsTitle.setText(etActivityDetails.getSignTitle());
                if(etActivityDetails.getActivityStatus()==0){//未开始
                    voteDetailsStartTime.setText("创建时间:"+etActivityDetails.getCreateTime());
                    startActivity.setVisibility(View.VISIBLE);
                    stopActivity.setVisibility(View.GONE);
                    voteDetailsStatus.setText("未开始");
                    voteDetailsStatus.setTextColor(getResources().getColor(R.color.colorE34949));
                    voteDetailsStatus.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_e34949));
                    voteDetailsCountTime.setVisibility(View.GONE);
                }else if(etActivityDetails.getActivityStatus()==1){//进行中
                    voteDetailsStartTime.setText("开始时间:"+etActivityDetails.getSignBeginTime());
                    startActivity.setVisibility(View.GONE);
                    stopActivity.setVisibility(View.VISIBLE);
                    voteDetailsStatus.setText("进行中");
                    voteDetailsStatus.setTextColor(getResources().getColor(R.color.color27CDA2));
                    voteDetailsStatus.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_27cda2));
                    voteDetailsCountTime.setVisibility(View.VISIBLE);
                    // The countdown value is parsed and divided by 60 before being formatted as
                    // minutes. For example, "7260" becomes 121.0 minutes, which is shown as 2时1分.
                    // A null or non-numeric value makes parseDouble throw.
                    voteDetailsCountTime.setText("倒计时:"+minConvertDayHourMin(Double.parseDouble(etActivityDetails.getCountDownTime())/60));
                }else if(etActivityDetails.getActivityStatus()==2){//已结束
                    voteDetailsStartTime.setText("结束时间:"+etActivityDetails.getSignEndTime());
                    startActivity.setVisibility(View.GONE);
                    stopActivity.setVisibility(View.GONE);
                    voteSubmit.setVisibility(View.GONE);
                    voteDetailsStatus.setText("已结束");
                    voteDetailsStatus.setTextColor(getResources().getColor(R.color.color888888));
                    voteDetailsStatus.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_888888));
                    voteDetailsCountTime.setVisibility(View.GONE);
                    voteSubmit.setVisibility(View.GONE);
                    // Marks the adapter as finished once the activity has ended. The student
                    // loader sets the same flag after a vote has been cast.
                    getWtVoteDetailsAdapter().setFinishVote(true);

                }
                // This runs after the status branches, so students never see the start or stop
                // buttons whatever the status.
                if (isStudent){
                    startActivity.setVisibility(View.GONE);
                    stopActivity.setVisibility(View.GONE);
                }
                // The text is set first and the view is hidden only when the description is null
                // or empty.
                voteDetailsCount.setText(etActivityDetails.getSignDesc());
                if (EmptyUtils.isNullOrEmpty(etActivityDetails.getSignDesc())){
                    voteDetailsCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
    private void getVoteDetails() {
        // The container is put into state 3 before the request. The success handler replaces it
        // with loadSuccess, or with state 1 when there are no options; the failure handlers with
        // state 2 or 0.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        // The teacher request sends only the activity id. The student request also sends classId
        // and courseId.
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id=getCurrentIdInfo().activityId;
        Api.subscribeResponse(ApiService.getApiIm().teacherVoteDetail(HttpRequestUtils.body(etrqIm)),
                WtVoteDetailsActivity.this, null, new OnNetWorkResponse<ETActivityVote>() {//网络请求响应监听
                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }

                    @Override
                    public void onSuccess(ETActivityVote etActivityVote) {
                        // A null response, or one with no options, shows the empty state. A null
                        // response then stops here. A response with an empty options list still
                        // continues, clears the adapter and sets the join count and type.
                        if (etActivityVote==null||etActivityVote.getOptions()==null||etActivityVote.getOptions().size()==0){
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                        }else {
                            loadingErrorHandling.loadSuccess();
                        }
                        if (etActivityVote==null){
                            return;
                        }
                        getWtVoteDetailsAdapter().setList(etActivityVote.getOptions());
                        voteDetailsJoinNum.setText("已参与"+etActivityVote.getTotal()+"人");
                        // Only voteType 1 counts as single choice; any other value is treated as
                        // multiple choice and gets the gradient background. The background is not
                        // set back when a later load returns single choice.
                        if (etActivityVote.getVoteType()==1){
                            voteDetailsType.setText("单选");
                            voteType="1";
                        }else {
                            voteDetailsType.setText("多选");
                            voteDetailsType.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_6_gradient_fca003));
                            voteType="2";
                        }
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }
                });
    }
    /**
     * Uses the same loading, empty, error and fail handling as getVoteDetails, but also reports
     * whether this student has already voted.
     */
    private void getVoteStudentDetails() {
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id=getCurrentIdInfo().activityId;
        etrqIm.classId=getCurrentIdInfo().classId;
        etrqIm.courseId=getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiIm().studentVoteDetail(HttpRequestUtils.body(etrqIm)),
                WtVoteDetailsActivity.this,
                null,
                new OnNetWorkResponse<ETActivityVote>() {//网络请求响应监听
            @Override
            public void onError(Throwable t, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }

            @Override
            public void onSuccess(ETActivityVote etActivityVote) {
                if (etActivityVote==null||etActivityVote.getOptions()==null||etActivityVote.getOptions().size()==0){
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                }else {
                    loadingErrorHandling.loadSuccess();
                }
                if (etActivityVote==null){
                    return;
                }
                getWtVoteDetailsAdapter().setList(etActivityVote.getOptions());
                voteDetailsJoinNum.setText("已参与"+etActivityVote.getTotal()+"人");
                if (etActivityVote.getVoteType()==1){
                    voteDetailsType.setText("单选");
                    voteType="1";
                }else {
                    voteDetailsType.setText("多选");
                    voteType="2";
                    voteDetailsType.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_6_gradient_fca003));
                }
                // A non-empty studentOption means this student has already voted. The submit
                // button is hidden, the adapter is locked and given the chosen option, and the
                // finished badge is shown. Nothing on this path shows the submit button again.
                if (!EmptyUtils.isNullOrEmpty(etActivityVote.getStudentOption())){
                    voteSubmit.setVisibility(View.GONE);
                    getWtVoteDetailsAdapter().setFinishVote(true);
                    getWtVoteDetailsAdapter().setStudentOpion(etActivityVote.getStudentOption());
                    ivVoteFinish.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }
        });
    }
    /**
     * Sends "true" to start or "false" to end. On success the buttons are switched at once, then
     * the details are re-fetched so the status, times and buttons follow the server.
     * RefreshActivityEv is posted to any EventBus subscribers.
     */
    private void startOrEndActivity(String tag) {
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id=getCurrentIdInfo().activityId;
        etrqIm.tag=tag;
        Api.subscribeResponse(ApiService.getApiIm().startOrEndActivity(HttpRequestUtils.body(etrqIm)),
                WtVoteDetailsActivity.this, null, new OnNetWorkResponse<Object>() {//网络请求响应监听
                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                    @Override
                    public void onSuccess(Object object) {
                        if("true".equals(tag)){
                            startActivity.setVisibility(View.GONE);
                            stopActivity.setVisibility(View.VISIBLE);
                        }else {
                            startActivity.setVisibility(View.GONE);
                            stopActivity.setVisibility(View.GONE);
                        }
                        networkLoadGetDiscussDetailt();
                        EventBus.getDefault().post(new RefreshActivityEv());
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
    /**
     * Builds a comma-joined list of the checked options, putting a comma before each one. With A
     * and C checked, s becomes ",A,C", and substring(1) sends "A,C". When nothing is checked, s
     * stays empty and the method returns before substring runs.
     */
    private void studentVote() {
        String s="";
        for (int i = 0; i < getWtVoteDetailsAdapter().getData().size(); i++) {
            if (getWtVoteDetailsAdapter().getData().get(i).isCheck()){
                s=s+","+getWtVoteDetailsAdapter().getData().get(i).getOption();
            }
        }
        if (EmptyUtils.isNullOrEmpty(s)){
            ToastUtils.show("请选择一个要选择的选项");
            return;
        }
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id=getCurrentIdInfo().activityId;
        etrqIm.classId=getCurrentIdInfo().classId;
        etrqIm.option=s.substring(1,s.length());
        Api.subscribeResponse(ApiService.getApiIm().studentVote(HttpRequestUtils.body(etrqIm)),
                WtVoteDetailsActivity.this, null, new OnNetWorkResponse<Object>() {//网络请求响应监听
                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtils.show("投票成功");
                        // Reloading the student details applies the already-voted state: submit
                        // hidden, adapter locked and badge shown.
                        getVoteStudentDetails();
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 将分钟转换成 x天x时x分钟显示
     * @param minute 分钟
     * @return String
     */
    public static String minConvertDayHourMin(Double minute){
        // Each part is truncated by an int cast. For example, 1500.0 gives day 1 (1500/1440), hour
        // (int)(25 − 24) = 1 and min (int)(1500 − 60 − 1440) = 0, so the result is "1天1时0分". 59.9
        // gives "59分". Leading zero parts are dropped. The ',' flag inserts grouping separators
        // for values of 1000 or more.
        if(minute!=null){
            Integer day=(int)(minute/(60*24));
            Integer hour=(int)(minute/60-day*24);
            Integer min=(int)(minute-hour*60-day*60*24);
            if(day>0) {
                return String.format("%1$,d天%2$,d时%3$,d分", day, hour, min);
            }else if(hour>0){
                return String.format("%1$,d时%2$,d分",hour,min);
            }else{
                return String.format("%1$,d分",min);
            }
        }else{
            return "0分";
        }
    }

    /**
     * Only onConfirm ends the activity; cancelling just dismisses the dialog. The last argument is
     * the fragment tag.
     */
    private void showEndActivityDialog() {
        new DialogHint()
                .setMsg("确定要结束活动吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint mDialogHint) {
                        startOrEndActivity("false");
                    }

                    @Override
                    public void onCancel(DialogHint dialogHint) {
                    }
                })
                .show(getSupportFragmentManager(), "结束活动弹框");
    }

    /**
     * Each request in this class reads its ids through this method. It returns the injected field,
     * which is null when no extra was passed.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
