/*
 * Shows a paged list of sign-in activities, filtered by the constructor's type, and sends each
 * row's sign-in or sign-out button to a gesture screen, a QR scanner or a normal sign-in screen.
 * networkGetSingInList requests 20 rows per page and hands the result to setSignInListData, which
 * either replaces or appends rows and turns load-more on or off. errorHandling swaps the content
 * container between loading, empty and failure layouts. For QR flows, the tapped row and the
 * direction are stored before the scanner opens; the scan result comes back as an EventBus event
 * and is posted with that stored row. pageNum is shared by every request: refresh resets it to 1,
 * load-more raises it, and a failed load-more rolls it back.
 */
package com.taltalio.module_wt.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.SignInListAdapter;
import com.taltalio.module_wt.util.NetworkLoadSignManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists are loaded from start, onResumeLazy, the pull-to-refresh listener and the reload buttons,
 * all through networkGetSingInList.
 */
public class WtSignInListFragment extends BaseLazyFragment {

    /**
     * These three views are filled in by WtSignInListFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R2.id.iv_signin_list)
    RecyclerView ivSignInList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * 0 requests all activities; 1, 2 and 3 become activityStatus "0", "1" and "2" in
     * networkGetSingInList.
     */
    private int type;
    /**
     * The page is 1-based. Load-more raises it before the request is sent, so a failed load-more
     * has to lower it again.
     */
    private int pageNum = 1;
    /**
     * Because this field has the same name as its class, Java resolves SignInListAdapter.getItem
     * in this fragment to the field, not to a static call. The field is created once by
     * getSignInListAdapter.
     */
    private SignInListAdapter SignInListAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Holds 0 until a list request succeeds, then 1. It drops back to 0 when a refresh returns no
     * rows. The reload buttons use it to choose between autoRefresh and a direct request behind
     * the loading layout.
     */
    private int firstLoadSuccess = 0;

    public WtSignInListFragment(int type) {
        this.type = type;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signinby_gestuerefie;
    }

    @Override
    protected void onInit() {
        // errorHandling must exist before any request, because start and the network callbacks
        // call loadFail or loadSuccess on it.
        setupErrorHandling();
        setupSingInList();

    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The first resume only clears the flag. Every later resume reloads page 1 as a refresh,
        // so changes made on the sign-in screens show up on return.
        if (isFrist) {
            isFrist = false;

        } else {
            pageNum = 1;
            networkGetSingInList(type, true);
        }
    }

    //选中的签到
    private ETSignInInfo checkSignInfo;
    //0为签到  1为签退
    private String signOrSignOutType;
    /**
     * Only scan results whose requestCode matches REQUESTCODE are handled. A missing signId or
     * createTime key is sent as an empty string, and text that is not JSON only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> event) {
        // 123: QR code scan result
        if (event.code == EventCodeConstant.QRCODE) {
            if (event.data.requestCode == REQUESTCODE) {
                try {
                    JSONObject jsonObject = new JSONObject(event.data.msg);
                    String signId = "";
                    if (jsonObject.has("signId")) {
                        signId = jsonObject.getString("signId");
                    }

                    String time = "";
                    if (jsonObject.has("createTime")) {
                        time = jsonObject.getString("createTime");
                    }

                    // Relies on checkSignInfo and signOrSignOutType, which the click listener set
                    // before it opened the scanner.
                    networkLoadSignManager(signId, time);


                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查二维码");
                }
            }

        }
    }

    /**
     * Passed to actionQRCodeActivity and compared with the scan event's requestCode, so results
     * from other scanners are ignored.
     */
    private final int REQUESTCODE = 1;

    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registration is paired with the unregister in onDestroyViewLazy, so scan events reach
        // this fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts true so that the first onResumeLazy skips the reload.
     */
    private boolean isFrist = true;

    @Override
    protected void onListener() {
        // Both callbacks pass their mode to networkGetSingInList: false means append a page, true
        // means replace the list starting from page 1.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum += 1;
                networkGetSingInList(type, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                networkGetSingInList(type, true);
            }
        });

    }

    @Override
    protected void start() {
        // Shows the loading layout until the first response replaces it with the list, the empty
        // layout or a failure layout.
        errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
        networkGetSingInList(type, true);
    }

    private void setupSingInList() {
        ivSignInList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivSignInList.setHasFixedSize(true);
        ivSignInList.setNestedScrollingEnabled(false);
        ivSignInList.setAdapter(getSignInListAdapter());
    }

    //?签到列表返回  0 未开始 1进行中  2已经结束
    // 1按照手势 2扫码 3正常签到
    private SignInListAdapter getSignInListAdapter() {
        // Built once, so the child ids and click listeners are registered only a single time for
        // the lifetime of the fragment.
        if (SignInListAdapter == null) {
            SignInListAdapter = new SignInListAdapter(R.layout.item_signlist);
            // Only taps on these four child views reach the child click listener below.
            SignInListAdapter.addChildClickViewIds(
                    R.id.iv_item_signlist_xq_ll,
                    R.id.iv_item_signlist_yqd_xq_ll,
                    R.id.iv_item_signlist_gotosign_iv,
                    R.id.iv_item_signlist_signbackoff_iv
            );
            SignInListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The sign-in button marks the row with isSignOut false and refuses with a
                    // toast when activityStatus is "0". signType "1" opens the gesture screen, "2"
                    // opens the QR scanner, "3" opens normal sign-in, and "4" goes on to
                    // signOutType. Any other value does nothing. For example, signType "4" with
                    // signOutType "2" opens the scanner with signOrSignOutType "0".
                    if (view.getId() == R.id.iv_item_signlist_gotosign_iv) {
                        //去签到
                        SignInListAdapter.getItem(position).isSignOut = false;
                        if ("0".equals(SignInListAdapter.getItem(position).activityStatus)) {
                            ToastUtils.show("签到未开始");
                        } else {
                            if ("1".equals(SignInListAdapter.getItem(position).signType)) {
                                //按照手势
                                StartManager.actionStartSignInByGesture(SignInListAdapter.getItem(position));
                            } else if ("2".equals(SignInListAdapter.getItem(position).signType)) {
                                // Stores the row and direction for onMessageEvent, because the
                                // scan result comes back later as an event, not as a return value.
                                checkSignInfo = SignInListAdapter.getItem(position);
                                signOrSignOutType = "0";
                                StartManager.actionQRCodeActivity(REQUESTCODE);
                            } else if ("3".equals(SignInListAdapter.getItem(position).signType)) {
                                //正常的签到
                                StartManager.actionStartSignin(SignInListAdapter.getItem(position));
                            } else if ("4".equals(SignInListAdapter.getItem(position).signType)) {
                                if ("1".equals(SignInListAdapter.getItem(position).signOutType)) {
                                    //按照手势
                                    StartManager.actionStartSignInByGesture(SignInListAdapter.getItem(position));
                                } else if ("2".equals(SignInListAdapter.getItem(position).signOutType)) {
                                    checkSignInfo = SignInListAdapter.getItem(position);
                                    signOrSignOutType = "0";
                                    StartManager.actionQRCodeActivity(REQUESTCODE);
                                } else if ("3".equals(SignInListAdapter.getItem(position).signOutType)) {
                                    //正常的签到
                                    StartManager.actionStartSignin(SignInListAdapter.getItem(position));
                                }
                            }
                        }
                    } else if (view.getId() == R.id.iv_item_signlist_signbackoff_iv) {
                        //去签退
                        SignInListAdapter.getItem(position).isSignOut = true;
                        // The sign-out button marks the row with isSignOut true and chooses the
                        // screen by signOutType. A QR sign-out sends signOrSignOutType "1";
                        // signOutType "4" opens normal sign-in, the same as "3".
                        if ("0".equals(SignInListAdapter.getItem(position).activityStatus)) {
                            ToastUtils.show("签退未开始");
                        } else {
                            // 1按照手势 2扫码 3正常签到
                            if ("1".equals(SignInListAdapter.getItem(position).signOutType)) {
                                //按照手势
                                StartManager.actionStartSignInByGesture(SignInListAdapter.getItem(position));
                            } else if ("2".equals(SignInListAdapter.getItem(position).signOutType)) {
                                checkSignInfo = SignInListAdapter.getItem(position);
                                signOrSignOutType = "1";
                                StartManager.actionQRCodeActivity(REQUESTCODE);
                            } else if ("3".equals(SignInListAdapter.getItem(position).signOutType)) {
                                //正常的签到
                                StartManager.actionStartSignin(SignInListAdapter.getItem(position));
                            } else if ("4".equals(SignInListAdapter.getItem(position).signOutType)) {
                                StartManager.actionStartSignin(SignInListAdapter.getItem(position));
                            }
                        }
                    } else if (view.getId() == R.id.iv_item_signlist_xq_ll) {
                        //签到详情
                        StartManager.actionStartSigninDetails(SignInListAdapter.getItem(position));
                    } else if (view.getId() == R.id.iv_item_signlist_yqd_xq_ll) {
                        //签到详情
                        StartManager.actionStartSigninDetails(SignInListAdapter.getItem(position));
                    }
                }
            });

            // Taps on the row outside the four child views do nothing.
            SignInListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                }
            });
        }
        return SignInListAdapter;
    }


    /**
     * There are four outcomes. An empty refresh clears the list, turns off load-more, resets
     * firstLoadSuccess and shows the empty layout. An empty load-more ends the footer with no more
     * data. A non-empty refresh replaces the rows and hides the error layout. A non-empty
     * load-more appends its rows. A short page, such as 7 rows, still leaves load-more on, and
     * only the next empty page ends it.
     */
    private void setSignInListData(boolean isRefresh, List<ETSignInInfo> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getSignInListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无签到"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getSignInListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getSignInListAdapter().addData(list);
            }
        }
    }


    //签到类型 0全部1未开始 2进行中 3已结束
    private void networkGetSingInList(int type, boolean isRefresh) {
        // pageSize is always 20. type 0 leaves activityStatus unset, so no status filter is sent.
        ETRQIm im = new ETRQIm();
        im.pageNum = pageNum;
        im.pageSize = 20;
        if (type == 0) {
        } else if (type == 1) {
            im.activityStatus = "0";
        } else if (type == 2) {
            im.activityStatus = "1";
        } else if (type == 3) {
            im.activityStatus = "2";
        }

        // Passing this to subscribeResponse ties the request to the fragment. A null data field is
        // turned into an empty list, so it is handled as "no rows".
        Api.subscribeResponse(ApiService.getApiIm().signList(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<ETRPPagination<ETSignInInfo>>() {
            @Override
            public void onSuccess(ETRPPagination<ETSignInInfo> entity) {
                // Set before setSignInListData runs, which may set it back to 0 when a refresh
                // comes back empty.
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;
                }
                setSignInListData(isRefresh, EmptyUtils.isNotNull(entity.data) ? entity.data : new ArrayList<>());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On a failed load-more, the page goes back to where it was: if page 3 fails,
                // pageNum returns to 2 and the next load-more asks for 3 again. On a failed
                // refresh, pageNum goes back to 1, load-more is turned off and the fail layout
                // replaces the list.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                // This matches onFail except that a failed refresh shows the LAYOUT_ERROR layout.
                if (!isRefresh) {
                    pageNum -= 1;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Starts SmartRefreshLayout's refresh animation, which calls the onRefresh listener and so
     * reloads page 1.
     */
    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends the load-more footer in its failed state, not the success state.
     */
    private void finishLoadMore(boolean flag) {
        ivRefresh.finishLoadMore(flag);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * The callback fills in whichever layout errorHandling shows, keyed by source as noted below,
     * and wires that layout's buttons.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnErrorHandlingCallback<ETErrorHandlingInfo>() {
            // source: 1 empty list, 2 and 0 request failed, 3 first loading
            @Override
            public void onFail(View container, int source, final ETErrorHandlingInfo errorInfo) {
                // The empty layout gets its own image and text. A tap on the image does nothing,
                // so an empty list can be reloaded only by pull or resume.
                if (source == 1) {
                    final ImageView errorImage = container.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    final TextView errorMsg = container.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    errorImage.setImageResource(R.drawable.ic_fail_course_material_empty);
                    errorMsg.setText("签到列表为空");
                    errorImage.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                } else if (source == 2) {
                    final ImageView errorImage = container.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    final TextView errorMsg = container.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    final ImageView iv_reload_button = container.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    errorImage.setImageResource(R.drawable.ic_layout_process_wifi);
                    errorMsg.setText("网络不给力，请检查网络");
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Once any load has succeeded, the list is behind the error layout and
                            // a pull refresh is used. Otherwise the loading layout is shown and
                            // page 1 is requested directly.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetSingInList(type, true);
                            }
                        }
                    });
                } else if (source == 0) {
                    final ImageView errorImage = container.findViewById(com.taltalio.commonsdk.R.id.iv_img);
                    final TextView errorMsg = container.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
                    errorImage.setImageResource(R.drawable.ic_layout_process_wifi);
                    final ImageView iv_reload_button = container.findViewById(com.taltalio.commonsdk.R.id.iv_reload_button);
                    errorMsg.setText("网络不给力，请检查网络");
                    iv_reload_button.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // This is the same reload choice as for source 2.
                            if (firstLoadSuccess == 1) {
                                autoRefresh();
                            } else {
                                errorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_LOAD);
                                networkGetSingInList(type, true);
                            }
                        }
                    });
                } else if (source == 3) {
                    // The loading layout's image is made to ignore taps.
                    final ImageView errorImage = container.findViewById(com.taltalio.commonsdk.R.id.first_load_img);
                    final TextView errorMsg = container.findViewById(com.taltalio.commonsdk.R.id.first_load_txt);
                    errorImage.setOnClickListener(new OnPreventQuickClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Combines the scanned signId and time with the stored row's id and classId and the direction.
     * Whether it succeeds or fails, it only shows a toast and does not reload the list.
     */
    private void networkLoadSignManager(String signId, String time) {
        ETRQIm qIm = new ETRQIm();
        qIm.signId = signId;
        qIm.signDateId = checkSignInfo.id;
        qIm.classId = checkSignInfo.classId;
        qIm.time = time;
        qIm.signOrSignOutType = signOrSignOutType;

        NetworkLoadSignManager.qrCodeSignOrSignOut(qIm, getActivity(), new OnNetWorkResponse<ETSignInInfo>() {
            @Override
            public void onSuccess(ETSignInInfo entity) {
                ToastUtils.show("签到成功");
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
