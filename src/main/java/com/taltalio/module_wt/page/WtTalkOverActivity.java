/*
 * Shows a paged, pull-to-refresh list of course discussions fetched 20 at a time, and lets the
 * user open one, like it, or pin, edit or delete it from a bottom action sheet. Loads go through
 * loadPage, which resets pageNum to 1, or loadPageForLoadMore, which increments it; both end in
 * networkLoadWorkList, whose result goes to setTalkOverListData to replace or append adapter data
 * and switch the errorHandling overlay between content, empty and failure layouts. Every
 * successful like, pin or delete reloads from page one. The adapter is created lazily and shared
 * by the list setup and all click handlers.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETDiscussStudentList;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseScreenControlTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.OnTouchImage;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.PxLsTalkOrerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtTalkOverActivity extends BaseScreenControlTitleActivity {
    /**
     * Created on first call to getTalkOverWtListAdapter, where its item and child click listeners
     * are attached inside the null check, so they are attached only once.
     */
    private PxLsTalkOrerAdapter talkOverWtListAdapter;
    @BindView(R2.id.iv_list)
    RecyclerView ivTalkOverList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_talk_over_button)
    OnTouchImage ivTalkOverButton;
    /**
     * 1-based index of the page last requested; load-more increments it before the request and the
     * failure branches undo that, while a refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Cleared by the first onResume so that resume does not load; every later resume reloads page
     * one.
     */
    private boolean isFrist = true;
    @Autowired(name = "do_homework_name")
    int stutas;
    /**
     * Overlay on ivPageContainer that shows the loading, empty or failure layout; each
     * setupErrorHandling call replaces it with a new instance.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_talk_over;
    }

    /**
     * Configures the list, overlay and screen state only; the first data request is issued from
     * start().
     */
    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        ivTalkOverButton.setHeight(50);
        ivTalkOverButton.setWidth(50);
        setupTalkOverList();
        setupErrorHandling();
        screenVisible();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag and leaves the initial load to start(); later
        // resumes, such as coming back from a screen opened by this one, refresh from page one.
        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }
    }

    @Override
    protected void onListener() {
        super.onListener();
        // Pull-down refresh restarts at page 1; pull-up load-more requests the next page.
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
        ivTalkOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDrag separates a drag of the floating button from a tap, so moving it does not
                // call actionStartWtCreateTopic; an empty id is passed here, unlike the edit path
                // in showBottomDialog, which passes the discussion id.
                if (!ivTalkOverButton.isDrag()){
                    StartManager.actionStartWtCreateTopic(getCurrentIdInfo(),"",true);
                }

            }
        });


    }

    /**
     * Both controls send a roll message for the current course; the last argument is "0" for up
     * and "1" for down.
     */
    @Override
    protected void icControlUpClick() {
        SendMessageUtil.sendRollIm(0,getCurrentIdInfo().courseId,"","0");
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(0,getCurrentIdInfo().courseId,"","1");
    }

    @Override
    protected void icControlActivityClick() {
    }



    /**
     * Rebuilds errorHandling and shows the loading layout before the first request.
     */
    @Override
    protected void start() {
        setupErrorHandling();
        loadPageForFirst();
    }

    @Override
    protected void setupTitle() {
        setTitle("讨论");
    }


    /**
     * Shows the loading layout first, so both the initial load and each retry tapped on the error
     * layout start from a loading state.
     */
    private void loadPageForFirst() {
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadWorkList(true);
    }

    /**
     * Incremented before the request; if it fails, networkLoadWorkList decrements it again.
     * Example: with page 3 shown, load-more asks for page 4, and on failure pageNum returns to 3
     * so the next pull asks for 4 again.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadWorkList(false);
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping the error layout reruns the full first load; the empty layout's hint text comes
        // from onEmptyHint.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorIcon, TextView tvErrorHint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    /**
     * Chooses among four cases by isRefresh and whether list is empty: an empty refresh clears the
     * adapter, disables load-more and shows the empty layout; an empty load-more marks that no
     * more data exists; a non-empty refresh replaces the data, re-enables load-more and hides the
     * overlay; a non-empty load-more appends. A short page, say 5 of 20 items, leaves load-more
     * enabled, so the end is reached only when a later page comes back empty.
     */
    private void setTalkOverListData(boolean isRefresh, List<ETDiscussStudentList> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // Load-more stays off until a later non-empty refresh switches it back on.
                ivRefresh.setEnableLoadMore(false);
                getTalkOverWtListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getTalkOverWtListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getTalkOverWtListAdapter().addData(list);
            }
        }
    }

    private void setupTalkOverList() {
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the list view's own size.
        ivTalkOverList.setLayoutManager(new LinearLayoutManager(this));
        ivTalkOverList.addItemDecoration(new DGJReduceItemDecoration());
        ivTalkOverList.setHasFixedSize(true);
        ivTalkOverList.setAdapter(getTalkOverWtListAdapter());
    }

    private PxLsTalkOrerAdapter getTalkOverWtListAdapter() {
        if (talkOverWtListAdapter == null) {
            talkOverWtListAdapter = new PxLsTalkOrerAdapter(R.layout.item_talk_orer_ls);
            talkOverWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Copies the tapped item's flag and editFlag into the shared id info before it
                    // is passed to actionStartTeachingDiscussDetails together with the item id.
                    getCurrentIdInfo().flag=talkOverWtListAdapter.getItem(position).flag;
                    getCurrentIdInfo().editFlag=talkOverWtListAdapter.getItem(position).editFlag;
                    StartManager.actionStartTeachingDiscussDetails(getCurrentIdInfo(), talkOverWtListAdapter.getItem(position).id, "1");
                }
            });
            // Only these two child ids are delivered to the child-click listener below.
            talkOverWtListAdapter.addChildClickViewIds(R.id.iv_talk_item_more, R.id.iv_topic_give);
            talkOverWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener(){
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The more button opens the action sheet; the return keeps the like branch
                    // from being checked for the same click.
                    if (view.getId() == R.id.iv_talk_item_more) {
                        showBottomDialog(getTalkOverWtListAdapter().getData().get(position).id, getTalkOverWtListAdapter().getItem(position));
                        return;
                    }
                    if (view.getId() == R.id.iv_topic_give) {
                        // The like area is cast to LinearLayout so its icon and count can be found
                        // inside it and passed on; fabulousStatus "0" lets a like be sent, and any
                        // other value only shows an already-liked toast.
                        LinearLayout linearLayout = (LinearLayout) view;
                        ImageView imageView = linearLayout.findViewById(R.id.iv_talk_item_praise);
                        TextView imageView2 = linearLayout.findViewById(R.id.iv_topic_item_praiseNum);
                        if (getTalkOverWtListAdapter().getItem(position).fabulousStatus.equals("0")) {
                            networkPraise(imageView, imageView2, getTalkOverWtListAdapter().getItem(position).id, position);
                        } else {
                            ToastUtils.show("已经点过赞了");

                        }
                    }
                }
            });
        }
        return talkOverWtListAdapter;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * Requests page pageNum, 20 items per page, for the current course. The captured isRefresh
     * decides whether the result replaces or appends and how a failure is undone: a failed
     * load-more steps pageNum back and ends the footer as failed, and a failed refresh resets
     * pageNum to 1, stops the header and shows the discussion-list failure layout. onFail and
     * onError are handled identically.
     */
    private void networkLoadWorkList(boolean isRefresh) {
        ETRQCommonCourse rp = new ETRQCommonCourse();
        rp.courseId = getCurrentIdInfo().courseId;
        rp.pageNum = pageNum;
        rp.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTeaching().discussTeacherListQuery(HttpRequestUtils.body(rp)), this, null, new OnNetWorkResponse<ETRPPagination<ETDiscussStudentList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETDiscussStudentList> data) {
                // A null data list becomes an empty one, so setTalkOverListData takes its empty
                // branch rather than failing.
                setTalkOverListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String message) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    finishRefresh();
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL);
                }
            }
        });
    }

    /**
     * Sends a like with type 0 and fabulousType "1" for the discussion in the current class; on
     * success the whole list reloads from page one, and on failure only the server message is
     * shown.
     */
    private void networkPraise(ImageView imageView, TextView textView, String id,int position){

        ETRQCommonCourse  rp1 = new ETRQCommonCourse();
        rp1.id =id;
        rp1.type = 0;
        rp1.classId = getCurrentIdInfo().classId;
        rp1.fabulousType="1";
        Api.subscribeResponse(ApiService.getApiTeaching().discussNot(HttpRequestUtils.body(rp1)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Object data) {
                loadPage();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });

    }

    /**
     * Builds the action sheet from the item's fields: pin shows only when topping is "0", edit
     * only when editFlag is "1", delete when flag is non-empty and not "0", and a null or empty
     * field hides its entry; cancel always shows. Example: topping "1", editFlag "1" and flag "0"
     * give only edit and cancel.
     */
    private void showBottomDialog(String id,ETDiscussStudentList bean) {

        final SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        if (EmptyUtils.isNotNullAndEmpty(bean.topping)){
            if ("0".equals(bean.topping)){
                dialog.setTip1Visibility(true);
                dialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));
                dialog.setTip1Txt("置顶");
                dialog.setTip1Color(getResources().getColor(R.color.color333333));
            }else {
                dialog.setTip1Visibility(false);
            }
        }else {
            dialog.setTip1Visibility(false);
        }

        if (EmptyUtils.isNotNullAndEmpty(bean.editFlag)){
            if ("0".equals(bean.editFlag)){
                dialog.setTip2Visibility(false);
            }else if ("1".equals(bean.editFlag)){
                dialog.setTip2Visibility(true);
                dialog.setTip2Txt("编辑");
                dialog.setTip2Color(getResources().getColor(R.color.color333333));
            }else {
                dialog.setTip2Visibility(false);
            }
        }else {
            dialog.setTip2Visibility(false);
        }

        if (EmptyUtils.isNotNullAndEmpty(bean.flag)){
            if ("0".equals(bean.flag)){
                dialog.setVisbtip4(false);
            }else {
                dialog.setVisbtip4(true);
                dialog.setTip4Txt("删除");
                dialog.setTip4Color(getResources().getColor(R.color.color333333));
            }
        }else {
            dialog.setVisbtip4(false);
        }

        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Visibility(true);
        // The chosen entry is matched by its label text, so these strings must equal the labels
        // set above; edit passes the id argument, while pin and delete use bean.id.
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String string) {
                if (string.equals("置顶")){
                    networkLoadTop(bean.id);
                }
                if (string.equals("编辑")){
                    StartManager.actionStartWtCreateTopic(getCurrentIdInfo(),id,true);
                }
                if (string.equals("删除")){
                    delectStudent(bean.id);
                }
            }
        })
                .show(getSupportFragmentManager(),"章节操作弹出框");
    }
    /**
     * Asks for confirmation first; the delete request is sent only from onConfirm, and cancel just
     * dismisses the dialog.
     */
    private void  delectStudent(String id){

        new DialogHint().setMsg("您确定要删除该条讨论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialogHint) {
                        dialogHint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        networkLoadDelete(id);
                    }
                })
                .show(getSupportFragmentManager(),"确认");
    }


    /**
     * Deletes with type 0; on success it shows a toast and reloads page one, otherwise it shows
     * the server message.
     */
    private  void networkLoadDelete(String id){
        ETRQCommonCourse  rp = new ETRQCommonCourse();
        rp.id =id;
        rp.type= 0;
        Api.subscribeResponse(ApiService.getApiTeaching().discussDelete(HttpRequestUtils.body(rp)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Object data) {
                ToastUtils.show("删除讨论成功");
                loadPage();

            }

            @Override
            public void onFail(int code, String message) {

                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {

                ToastUtils.show(message);
            }
        });
    }

    /**
     * Pins by discussion id alone; on success it shows a toast and reloads page one.
     */
    private  void  networkLoadTop(String id){

        ETRQCommonCourse  rp = new ETRQCommonCourse();
        rp.id =id;
        Api.subscribeResponse(ApiService.getApiTeaching().discussTop(HttpRequestUtils.body(rp)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Object data) {
                ToastUtils.show("置顶成功");
                loadPage();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {

                ToastUtils.show(message);
            }
        });

    }

    /**
     * isTop 1 pins and 0 unpins, as the comment below states; the success toast is chosen by
     * isTop, then the list reloads from page one.
     */
    private  void  networktopComment(String id, int isTop){
        //    1:是0 :否
        ETRQCommonCourse  rp = new ETRQCommonCourse();
        rp.id =id;
        rp.isTop=isTop;
        Api.subscribeResponse(ApiService.getApiTeaching().topComment(HttpRequestUtils.body(rp)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Object data) {
                if (isTop==0){
                    ToastUtils.show("取消置顶成功");
                }else {
                    ToastUtils.show("置顶成功");
                }
                loadPage();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {

                ToastUtils.show(message);
            }
        });
    }


}
