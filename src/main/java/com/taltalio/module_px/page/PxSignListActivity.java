/*
 * Shows a paged sign-in list for the class and plan taken from the injected currentIdInfo, and
 * lets the user sign in to a row by scanning a QR code. Pull-to-refresh and pull-up call
 * networkSignList with pageNum, and setSingListData either replaces or appends rows and switches
 * the ErrorHandling loading, empty, fail and error layouts. Tapping a row stores its position in
 * pos and opens the scanner with request code 2. The result comes back as an EventBus event to
 * onMessageEvent, which stores the token and end time in fields and calls networkscanCodeSignIn; a
 * successful sign-in reloads page 1. onInit must create errorHandling before start runs
 * loadPageForFirst.
 */
package com.taltalio.module_px.page;

import android.os.Bundle;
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
import com.taltalio.commonsdk.api.response.ETSignInList;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxSignListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PxSignListActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Filled from the intent extra "current_id_info" by the injector. Both network requests read
     * classId and planId from it, so a null value throws NullPointerException when a request is
     * built.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    /**
     * Returns the injected id info. networkSignList and networkscanCodeSignIn use it to fill their
     * requests.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @BindView(R2.id.iv_list)
    RecyclerView ivSignList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * Created lazily by getPxSignListAdapter, so it should be reached through that getter rather
     * than read directly.
     */
    private PxSignListAdapter signWtListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * 1-based page number sent with each list request. Refresh resets it to 1, and load-more
     * increments it before the request and decrements it again on failure. Example: the list shows
     * page 3, load-more asks for 4, and a failure puts it back to 3 so the next attempt asks for 4
     * again.
     */
    private int pageNum = 1;
    /**
     * Adapter position of the row most recently tapped. onMessageEvent reads it to choose which
     * row's objectId the scanned code signs in.
     */
    public int pos = 10;

    /**
     * Passed to the scanner and checked in onMessageEvent, so only scans started from this screen
     * are handled.
     */
    private final int REQUESTCODE = 2;

    /**
     * Runs on the main thread, so it can update toasts and start requests directly. The scanned
     * text must split on commas into exactly two parts, a token and an end time. "a,b" is
     * accepted, while "a", "a,b,c" and "a," are rejected; String.split drops trailing empty
     * strings, so "a," yields one part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> event) {
        if (event.code == EventCodeConstant.QRCODE && event.data.requestCode == REQUESTCODE) {
            ToastUtils.show(event.data.msg);
            if (EmptyUtils.isNullOrEmpty(event.data.msg)) {
                ToastUtils.show("此二维码不正确");
                return;
            }

            String[] stringArr = event.data.msg.split(",");
            if (stringArr.length == 2) {
                // The fields are set before the call because networkscanCodeSignIn reads objid,
                // signInToken and endTime rather than taking parameters.
                objid = getPxSignListAdapter().getItem(pos).objectId;
                signInToken = stringArr[0].toString();
                endTime = stringArr[1].toString();
                networkscanCodeSignIn();
            } else {
                ToastUtils.show("此二维码不正确");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep the activity subscribed while the
        // scanner is in front of it, so the scan result still reaches onMessageEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_work_list;
    }

    @Override
    protected void onInit() {
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));

        setupSignList();
        setupErrorHandling();
    }


    @Override
    protected void onListener() {
        // Pull-down reloads from page 1 and replaces the list. Pull-up requests the next page and
        // appends it.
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
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }


    @Override
    protected void setupTitle() {
        setTitle("签到列表");
    }

    /**
     * 初始化获取页面数据
     */
    private void loadPageForFirst() {
        // Shows the loading layout before the first request. The retry click on the error layout
        // also comes back here.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
        networkSignList(true);
    }

    private void loadPageForLoadMore() {
        pageNum++;
        networkSignList(false);
    }

    /**
     * 设置异常处理，如空页面等
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView ivHint) {
                //异常页面点击回调
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "签到列表为空";
            }
        });
    }

    /**
     * 设置签到列表数据
     *
     * @param isRefresh 是否为刷新
     * @param datas     签到列表
     */
    private void setSingListData(boolean isRefresh, List<ETSignInList> datas) {
        // datas is never null here, because networkSignList turns a null response into an empty
        // list. An empty refresh clears the rows, turns off load-more and shows the empty layout.
        // An empty load-more only marks the footer as having no more data. A non-empty refresh
        // replaces the rows, turns load-more back on after an earlier empty result, and shows the
        // content. A non-empty load-more appends the rows.
        int dataSize = datas.size();

        if (dataSize == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxSignListAdapter().setList(datas);
                //页面无数据
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无签到"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getPxSignListAdapter().setList(datas);
                //有数据，加载页面成功
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getPxSignListAdapter().addData(datas);
            }
        }
    }


    /**
     * Handoff fields written by onMessageEvent and read by networkscanCodeSignIn. They hold the
     * row's objectId and the two parts of the scanned text.
     */
    public String objid;
    public String signInToken;
    public String endTime;

    private void setupSignList() {
        ivSignList.setLayoutManager(new LinearLayoutManager(PxSignListActivity.this));
        ivSignList.addItemDecoration(new DGJReduceItemDecoration());
        ivSignList.setHasFixedSize(true);
        ivSignList.setAdapter(getPxSignListAdapter());
    }


    private PxSignListAdapter getPxSignListAdapter() {
        // Building the adapter once keeps a single instance and a single click listener. Both
        // setupSignList and onMessageEvent use that same adapter.
        if (signWtListAdapter == null) {
            signWtListAdapter = new PxSignListAdapter(R.layout.item_px_work);
            signWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {

                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETSignInList signInList = getPxSignListAdapter().getItem(position);
                    // Recorded before the scanner opens, so the later scan result is matched to
                    // this row.
                    pos = position;
                    StartManager.actionQRCodeActivity(REQUESTCODE);
                }
            });
        }

        return signWtListAdapter;
    }


    /**
     * 结束下拉刷新
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore(boolean actionLoadMoreEnd) {
        // Called with false on a failed load-more. SmartRefreshLayout then closes the footer as
        // failed, and the existing rows stay.
        ivRefresh.finishLoadMore(actionLoadMoreEnd);
    }

    /**
     * 结束加载更多并显示没有更多数据
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * 扫码签到
     */
    private void networkscanCodeSignIn() {
        // The sent token is the scanned token with the class id appended. For example, token "t"
        // and classId "c" give "tc". On success the list reloads from page 1 to show the new
        // sign-in state. On failure or error only a toast appears, and the list and fields are
        // left unchanged.
        ETRQCommonCourse scanCodeSign = new ETRQCommonCourse();
        scanCodeSign.classId = getCurrentIdInfo().classId;
        scanCodeSign.studentId = UserManager.getInstance().getCurrentUserId();
        scanCodeSign.planId = getCurrentIdInfo().planId;
        scanCodeSign.endTime = endTime;
        scanCodeSign.signInToken = signInToken + getCurrentIdInfo().classId;
        scanCodeSign.objectId = objid;

        Api.subscribeResponse(ApiService.getApiTraining().scanCodeSignIn(HttpRequestUtils.body(scanCodeSign)), this, null,

                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("签到成功");
                        loadPage();
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int rspCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });

    }


    /**
     * 签到列表接口
     */
    private void networkSignList(boolean isRefresh) {
        ETRQCommonCourse signList = new ETRQCommonCourse();
        signList.classId = getCurrentIdInfo().classId;
        signList.studentId = UserManager.getInstance().getCurrentUserId();
        signList.planId = getCurrentIdInfo().planId;
        signList.pageNum = pageNum;

        // The isRefresh flag is captured by the callbacks, so each response is handled as the kind
        // of load that started it.
        Api.subscribeResponse(ApiService.getApiTraining().getSignInList(HttpRequestUtils.body(signList)), this, null,

                new OnNetWorkResponse<List<ETSignInList>>() {
                    @Override
                    public void onSuccess(List<ETSignInList> data) {
                        // A null body becomes an empty list, so setSingListData can call size and
                        // take its no-data branch.
                        data = EmptyUtils.isNotNull(data) ? data : new ArrayList<>();
                        setSingListData(isRefresh, data);

                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        // A failed load-more rolls pageNum back and leaves the shown rows. A
                        // failed refresh resets to page 1 and replaces the screen with the fail
                        // layout, which carries the server's result code and message.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;

                            errorHandling.loadFail(new ETErrorHandlingInfo(resultCode, resultMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int rspCode, String errorMsg) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            // A transport or parsing error uses the error layout rather than the
                            // fail layout used for server-reported failures.
                            errorHandling.loadFail(new ETErrorHandlingInfo(rspCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }


}
