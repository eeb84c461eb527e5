/*
 * Lists the classes of one course, fetched by course id, and lets the user tick classes one at a
 * time or all at once, then passes the selection on. The launching Intent supplies the ids and
 * possibly an earlier selection. onInit sets up the list, the selection state and the error
 * layout, and start fetches every class in one request. The adapter's tick callback and the
 * all-select toggle both write into the shared chooseClassBean, whose chooseClass list and
 * iskaifang flag decide what confirm does. With a toGoType the selection opens a create screen;
 * without one it is posted on EventBus and the screen closes.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRFinnsh;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.PxChooseClassAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnIdListener by handing out the injected currentIdInfo.
 */
public class WtChooseClassActivity extends CommonTitleActivity implements OnIdListener {

    @BindView(R2.id.iv_list)
    RecyclerView                ivWorkList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout          ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout                ivPageContainer;
    /**
     * Checked means "all classes chosen". Both the all-select label and the adapter's tick
     * callback keep it in step with the rows.
     */
    @BindView(R2.id.item_chooseclass_check)
    CheckBox itemChooseclassCheck;
    @BindView(R2.id.iv_chooseclass_num_tv)
    TextView ivChooseclassNumTv;
    @BindView(R2.id.chooseclass_comment_button)
    ImageView        chooseclassCommentButton;
    /**
     * Filled from the "current_id_info" extra. courseId feeds the class request, and toGoType
     * picks the confirm path and the label text.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    /**
     * Earlier selection passed in by the caller. When present it replaces chooseClassBean, and its
     * iskaifang flag pre-checks the all box and drives how fetched rows are marked.
     */
    @Autowired(name = "et_choose_class_bean")
    ETChooseClassBean bean;
    /**
     * Selection edited on this screen and sent on confirm. It is assigned in initList, either as a
     * new empty bean or as the passed-in bean itself.
     */
    ETChooseClassBean chooseClassBean;
    @BindView(R2.id.item_all_select)
    TextView itemAllSelect;

    private PxChooseClassAdapter workWtListAdapter;
    private int                  pageNum = 1;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private List<ETClass>                      etClassList;
    boolean ischack = false;
    boolean isquxuan = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_class;
    }
    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setupWorkList();
        initList();
        // errorHandling is used by loadPageForFirst and by the request callbacks, so it has to
        // exist before any load begins.
        setupErrorHandling();
        // With a create target, the toggle is labelled 全选 and the tick callback keeps the all box
        // matched to whether every row is ticked.
        if (!EmptyUtils.isNullOrEmpty(getCurrentIdInfo().toGoType)) {
            itemAllSelect.setText("全选");
        }
    }
    /**
     * Closes this screen when a WT_FINNSH_Activity event arrives; other codes fall through. It
     * runs on the main thread and only while registered, between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRFinnsh> event) {
        switch (event.code) {
            case EventCodeConstant.WT_FINNSH_Activity:
               //结束操作
                finish();
                break;

        }
    }
    /**
     * Builds the starting selection: an empty bean, replaced by the passed-in bean when there is
     * one, whose iskaifang sets the all box. The count label and the grey button start from zero
     * here, whatever the bean holds.
     */
    private void initList() {
        if (chooseClassBean == null){
            chooseClassBean = new ETChooseClassBean();
            chooseClassBean.chooseClass = new ArrayList<>();
        }
        if (bean!=null){
            // The passed-in object itself is used, not a copy, so every later edit changes that
            // same bean.
            chooseClassBean = bean ;
            if (bean.iskaifang){
                itemChooseclassCheck.setChecked(true);
            }else {
                itemChooseclassCheck.setChecked(false);
            }

        }
        if (etClassList==null){
            etClassList = new ArrayList<>();
        }else {
            etClassList.clear();
        }
        ivChooseclassNumTv.setText("已选：0个班级");
        chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button_hui);
    }
    @Override
    protected void onListener() {
        // Toggles all-select. Unchecking clears iskaifang and every row's isChoose, but leaves
        // chooseClass as it is, so the button stays active while chooseClass still holds classes.
        // Checking sets iskaifang, ticks every row and activates the button; the count label is
        // not touched in either case.
        itemAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemChooseclassCheck.isChecked()){
                    itemChooseclassCheck.setChecked(false);
                    chooseClassBean.iskaifang = false;
                    for (int i = 0; i <getWorkWtListAdapter().getData().size() ; i++) {
                        getWorkWtListAdapter().getData().get(i).isChoose = false;

                    }
                    if (chooseClassBean.chooseClass.size()!=0){
                        chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                    }else {
                        chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button_hui);
                    }
                }else {
                    itemChooseclassCheck.setChecked(true);
                    chooseClassBean.iskaifang = true;
                    chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                    for (int i = 0; i <getWorkWtListAdapter().getData().size() ; i++) {
                        getWorkWtListAdapter().getData().get(i).isChoose = true;
                    }
                    getWorkWtListAdapter().setList(getWorkWtListAdapter().getData());
                }
                // Hands the adapter its own list again so the rows show the changed isChoose
                // flags.
                getWorkWtListAdapter().setList(getWorkWtListAdapter().getData());
            }
        });
        // Pull-to-refresh reloads from page one; a load-more pull goes through
        // loadPageForLoadMore.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        chooseclassCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a target, "1" to "4" each open a different create screen with the ids and
                // the selection, and this screen stays open. Any other value does nothing.
                if (!EmptyUtils.isNullOrEmpty(getCurrentIdInfo().toGoType)) {
                    // 全选: the create screens read only chooseClass, so it carries every listed class
                    if (itemChooseclassCheck.isChecked()) chooseClassBean.chooseClass = new ArrayList<>(getWorkWtListAdapter().getData());
                    switch (getCurrentIdInfo().toGoType) {
                        case "1":
                            StartManager.actionStartCreateVote(getCurrentIdInfo(), chooseClassBean);
                            break;
                        case "2":
                            StartManager.actionStartCreateAnswer(getCurrentIdInfo(), chooseClassBean);
                            break;
                        case "3":
                            StartManager.actionStartCreateSelectPerson(getCurrentIdInfo(), chooseClassBean);

                            break;
                        case "4":
                            StartManager.actionStartCreateActivityDiscuss(getCurrentIdInfo(), chooseClassBean);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a target, the selection is posted as WT_CHOOSE_CLASS and the screen
                    // closes, but only when all-select is on or at least one class is ticked.
                    // Otherwise the tap does nothing.
                    if (chooseClassBean.iskaifang) {
                        ETEvent<ETChooseClassBean> messageEvent = new ETEvent<>(EventCodeConstant.WT_CHOOSE_CLASS, chooseClassBean);
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    } else {
                        if (chooseClassBean.chooseClass.size()!=0){
                            ETEvent<ETChooseClassBean> messageEvent = new ETEvent<>(EventCodeConstant.WT_CHOOSE_CLASS, chooseClassBean);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    }

                }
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

    private void loadPageForFirst() {
        // Switches the container to its loading layout; the request's result later replaces it
        // with the list, the empty layout or a fail layout.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        loadPage();
    }

    private void loadPage() {
        // Resets the counter to the first page and marks the load as a refresh, so the result
        // replaces the list instead of appending to it.
        pageNum = 1;

        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        pageNum++;
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // A tap on the fail or error layout restarts the whole first load, loading layout
        // included. 暂无数据 is the text shown for an empty result.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    /**
     * 数据加载
     */
    private void setWorkListData(boolean isRefresh, List<ETClass> list) {
        // Example: a refresh with 0 classes clears the rows, turns load-more off and shows the
        // empty layout, while a refresh with 3 shows them and hides it. A non-refresh result
        // appends its rows, or marks the end of the data when it is empty.
        if (list.size() == 0) {
            //无数据
            if (isRefresh) {
                //第一页
                finishRefresh();

                ivRefresh.setEnableLoadMore(false);

                // The empty list still goes to the adapter so that rows from an earlier load
                // disappear.
                getWorkWtListAdapter().setList(list);

                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //加载更多
                finishLoadMoreWithNoMoreData();
            }
        } else {
            //有数据
            if (isRefresh) {
                //第一页
                finishRefresh();

                ivRefresh.setEnableLoadMore(true);

                getWorkWtListAdapter().setList(list);

                errorHandling.loadSuccess();
            } else {
                //加载更多
                finishLoadMore();

                getWorkWtListAdapter().addData(list);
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
     * Creates the adapter on first use and returns the same one afterwards. Every caller goes
     * through here, so the listeners are attached only once.
     */
    private PxChooseClassAdapter getWorkWtListAdapter() {
        if (workWtListAdapter == null) {
            workWtListAdapter = new PxChooseClassAdapter(R.layout.item_chooseclass);
            workWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                }
            });
            // The adapter reports the ticked classes and their count. chooseClass is rebuilt from
            // that list rather than patched, and the count is also stored in classnum.
            workWtListAdapter.setOnItemChildListener(new PxChooseClassAdapter.OnItemCheckListener() {
                @Override
                public void onItemChcekListener(List<ETClass> etClassList1 , int classnum) {
                    ivChooseclassNumTv.setText("已选："+classnum+"个班级");
                    // Cleared first so that a count of 0 leaves an empty selection. With 2 ticked,
                    // the list ends up holding exactly those 2.
                    chooseClassBean.chooseClass.clear();
                    if (classnum ==0){
                        chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button_hui);
                    }else {
                        chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                        chooseClassBean.chooseClass.addAll(etClassList1);
                    }
                    chooseClassBean.classnum = classnum;
                    // In create mode the all box follows the rows. For example, with 5 rows,
                    // ticking the fifth checks it and unticking any row unchecks it.
                    if (!EmptyUtils.isNullOrEmpty(getCurrentIdInfo().toGoType)) {
                        if (classnum == getWorkWtListAdapter().getData().size()){
                            itemChooseclassCheck.setChecked(true);
                        }else {
                            itemChooseclassCheck.setChecked(false);
                        }
                    }

                }
            });
        }
        return workWtListAdapter;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean bool) {
        ivRefresh.finishLoadMore(bool);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 网络获取——班级列表
     */
    private void networkLoadWorkList(boolean isRefresh) {
        // Always asks for page 1 with a page size of 99999, so the course's whole class list comes
        // back in one response and pageNum is not sent.
        ETRQCommonCourse rqCommoncourse = new ETRQCommonCourse();
        rqCommoncourse.courseId =  getCurrentIdInfo().courseId;
        rqCommoncourse.pageNum = 1;
        rqCommoncourse.pageSize = 99999;
        Api.subscribeResponse(ApiService.getApiTeaching().loadTeachClassList(HttpRequestUtils.body(rqCommoncourse)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETClass>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETClass> data) {
                        // With an earlier explicit selection, each fetched row whose id matches a
                        // passed-in class is marked chosen and counted. For example, 2 matches
                        // among 10 rows gives 已选：2个班级, and 0 matches turns the button grey.
                        if (bean!=null&&!bean.iskaifang){
                            int classnum = 0;
                            // A null data.data ends the loop at once, and the later display falls
                            // back to an empty list.
                            for (int i = 0; data.data != null && i <data.data.size() ; i++) {
                                for (int j = 0; j <bean.chooseClass.size(); j++) {
                                    if (data.data.get(i).id.equals(bean.chooseClass.get(j).id)){
                                        data.data.get(i).isChoose = true;
                                        classnum+=1;
                                    }
                                }
                            }
                            chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                            for (int i = 0; i <getWorkWtListAdapter().getData().size() ; i++) {
                                getWorkWtListAdapter().getData().get(i).isChoose = true;
                            }
                            getWorkWtListAdapter().setList(getWorkWtListAdapter().getData());
                            ivChooseclassNumTv.setText("已选："+classnum+"个班级");
                            if (classnum ==0){

                                chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button_hui);

                            }else {
                                chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                                chooseClassBean.chooseClass.addAll(etClassList);
                            }

                        }else {
                            if (bean!=null){
                                // With all-select passed in, every fetched row is marked chosen
                                // before it is shown.
                                if (bean.iskaifang){
                                    chooseclassCommentButton.setImageResource(R.drawable.ic_choose_button);
                                    chooseClassBean.chooseClass.addAll(etClassList);
                                    for (int i = 0; data.data != null && i <data.data.size() ; i++) {
                                        data.data.get(i).isChoose = true;
                                    }
                                }

                            }else {
                                setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                            }

                        }
                        // A null page list is swapped for an empty one, so setWorkListData always
                        // gets a list it can size.
                        setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Stops the refresh spinner and shows the fail layout with the server's
                        // code and message; tapping it retries the first load.
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        finishRefresh();
                        // The same as onFail, but with the error layout, for requests that threw
                        // instead of returning a failure code.
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }



    /**
     * Builds a bottom sheet with 举报 and 取消, adding 删除 only when areaid is "0" or "1" or eaName is
     * "1". 举报 opens the report screen tagged "HT", and 删除 asks for confirmation first.
     */
    private void showBottomDialog(String id,String scirId,String state,String roleId,String rolename,String areaid,String eaName,String courseid) {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Visibility(false);
        dialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));
        dialog
                .setTip2Txt("举报");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Visibility(true);
        if ("0".equals(areaid) || "1".equals(eaName)|| "1".equals(areaid)) {
            dialog
                    .setTip4Txt("删除");
            dialog.setVisbtip4(true);
        }
        dialog.setTip4Color(getResources().getColor(R.color.color333333));
        dialog
                .setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context context, String content) {
                        // The choice is matched by the button text passed back, so these literals
                        // must match the texts set above.
                        if (content.equals("举报")){
                            StartManager.actionStartReportComplaint (id,scirId,state, roleId, rolename, "HT");
                        }
                        if (content.equals("删除")){
                            //调用删除接口
                            delectStudent (id);

                        }

                    }
                })
                .show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * Only the confirm button sends the delete, keyed by the given id; cancel just closes the
     * dialog.
     */
    private void delectStudent(String id) {
        new DialogHint()
                .setMsg("您确定要删除该条话题吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDeleteTopic(id);
                    }
                })
                .show(getSupportFragmentManager(), "移除圈子确认");

    }

    /**
     * On success it shows a toast and reloads the list from page one. Failures and errors only
     * show the server's message.
     */
    private void networkLoadDeleteTopic(String id) {
        ETRQCircle rqCircle = new ETRQCircle();
        rqCircle.topicId  = id;
        Api.subscribeResponse(ApiService.getApiCircle().deleteTopic(HttpRequestUtils.body(rqCircle)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("删除话题成功");
                        loadPage();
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


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so onMessageEvent can receive events. The matching unregister in onDestroy
        // stops the bus from keeping the closed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
