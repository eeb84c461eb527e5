/*
 * Shows classmates' discussion posts for the current course as a paged list, fetched 20 at a time
 * from the teaching API into a RecyclerView inside a SmartRefreshLayout. The host must be a
 * CourseWtDetailActivity, which supplies the error-cover height, and must implement OnIdListener,
 * which supplies the course and class ids. Every first-page load goes through loadPage, which
 * resets pageNum to 1 and replaces the list; load-more goes through loadPageForLoadMore, which
 * increments pageNum, appends results, and rolls pageNum back on failure. First-page reloads come
 * from start, each resume after the first, the WT_FINNSH event, the error-cover tap, and
 * successful like, delete or pin requests. Tapping an item opens the discussion details screen,
 * the more button opens an action sheet for edit or delete, and the like button sends a like
 * request.
 */
package com.taltalio.module_course.page.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETDiscussStudentList;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRFinnsh;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ErrorHandlingUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.PxTalkOrerAdapter;
import com.taltalio.module_course.page.CourseWtDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：同学讨论
 */
public class CourseWtClassmatesSaidFragment extends BaseLazyFragment {

    /**
     * These three view fields are assigned by the generated binding's constructor and set back to
     * null by its unbind, so they are only usable between the two.
     */
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout iv_content_container;
    /**
     * Rebuilt on every setupErrorHandling call; it swaps covers (empty, error, fail) into
     * iv_content_container in place of the list.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private PxTalkOrerAdapter talkOverWtListAdapter;
    /**
     * The 1-based page sent in each list request. Example: after page 1 loads, load-more requests
     * page 2, and a failed request drops it back to 1 so the next load-more asks for page 2 again.
     */
    private int pageNum = 1;
    /**
     * Assigned in onAttach by casting the host activity; the discussion list, like, edit and
     * detail calls all read ids through it.
     */
    private OnIdListener onIdListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_jp_classmates_said;
    }

    /**
     * Runs on the main thread. Only WT_FINNSH reloads page 1; other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRFinnsh> response) {
        switch (response.code) {
            case EventCodeConstant.WT_FINNSH: {
                loadPage();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so onInit must run only once per instance.
        EventBus.getDefault().register(this);
        iv_content_container.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));//背景色
        setupTalkOverList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnIdListener.
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected void onListener() {
        // Load-more requests the next page, and refresh reloads page 1. setWorkListData turns
        // refresh off after every first-page result, so pulling only works before the first load
        // finishes.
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
        // Replaces the ErrorHandling built in onInit with a fresh one, then makes the initial
        // page-1 request.
        setupErrorHandling();
        loadPageForFirst();
    }

    /*第一次调用不加载数据，之后每次恢复时刷新*/
    private boolean isFrist = true;

    /**
     * The first call only clears isFrist because start already made the initial load; each later
     * resume reloads page 1 so the list reflects changes made on other screens.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }
    }

    /**
     * 第一次出现界面,加载数据
     */
    private void loadPageForFirst() {
        loadPage();
    }

    /**
     * 刷新
     */
    private void loadPage() {
        // Resetting to 1 lets a reload after several load-mores start over from the first page.
        pageNum = 1;
        networkLoadWorkList(true);
    }

    /**
     * 第二页开始加载
     */
    private void loadPageForLoadMore() {
        // Incremented before the request, so the failure callbacks must decrement it to keep it on
        // the last page that loaded successfully.
        pageNum++;
        networkLoadWorkList(false);
    }

    /**
     * 初始化错误处理视图
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping the common action on a cover retries the first-page load.
        errorHandling.setContainerView(iv_content_container, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorIcon, TextView tvErrorTitle) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
        // Throws ClassCastException outside CourseWtDetailActivity; the height it returns sizes
        // every cover view below.
        int errorHandlingHeight = ((CourseWtDetailActivity) getActivity()).getErrorHandlingHeight();

        View rootEmptyView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, errorHandlingHeight);
        View rootLoadFirstErrorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, errorHandlingHeight);
        View rootSeverErrorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, errorHandlingHeight);
        View rootLoadFirstSuccessView = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, errorHandlingHeight);
        View rootDiscussLitErrorView = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_discuss_list_fail, errorHandlingHeight);


        // Each cover is stored under the ErrorHandlingConstant key that the loadFail calls pass,
        // so keys and layouts must stay paired.
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, rootEmptyView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, rootLoadFirstErrorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, rootSeverErrorView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, rootLoadFirstSuccessView);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL, rootDiscussLitErrorView);

    }

    /**
     * 加载页面的数据
     */
    private void setWorkListData(boolean isRefresh, List<ETDiscussStudentList> list) {
        // There are four outcomes: an empty first page clears the list and shows the empty cover,
        // an empty later page marks the footer as having no more data, a full first page replaces
        // the list and enables load-more, and a later page is appended. Example with 25 posts:
        // page 1 gives 20, page 2 appends 5 with load-more still on, and page 3 returns empty and
        // ends paging.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                // Refresh is disabled on both first-page paths, and load-more stays off because an
                // empty first page has nothing after it.
                ivRefresh.setEnableRefresh(false);
                ivRefresh.setEnableLoadMore(false);
                getTalkOverWtListAdapter().setList(list);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableRefresh(false);
                ivRefresh.setEnableLoadMore(true);
                getTalkOverWtListAdapter().setList(list);
                errorHandling.loadSuccess();

            } else {
                finishLoadMore();
                getTalkOverWtListAdapter().addData(list);
            }
        }
    }

    /**
     * 初始化讨论列表
     */
    private void setupTalkOverList() {
        ivList.setLayoutManager(new LinearLayoutManager(getContext()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        // The list cannot scroll itself; it is laid out at full height and scrolls with its
        // parent.
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getTalkOverWtListAdapter());
        //禁止item滑动
        ivList.setNestedScrollingEnabled(false);
    }

    /**
     * 获取adapter
     */
    private PxTalkOrerAdapter getTalkOverWtListAdapter() {
        // The adapter is created lazily once, so its click listeners are attached only once. Every
        // later call returns the same instance.
        if (talkOverWtListAdapter == null) {
            talkOverWtListAdapter = new PxTalkOrerAdapter(R.layout.item_tx_talk_orer);
            talkOverWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getOnIdListener().getCurrentIdInfo();
                    String idd = getTalkOverWtListAdapter().getItem(position).id;//id
                    // The tapped item's flag and editFlag are written through getCurrentIdInfo()
                    // before that object is passed, together with the item id and "0", to the
                    // details screen.
                    getOnIdListener().getCurrentIdInfo().flag = talkOverWtListAdapter.getItem(position).flag;
                    getOnIdListener().getCurrentIdInfo().editFlag = talkOverWtListAdapter.getItem(position).editFlag;//是否编辑

                    StartManager.actionStartTeachingDiscussDetails(getOnIdListener().getCurrentIdInfo(), getTalkOverWtListAdapter().getItem(position).id, "0");
                }
            });
            // Only these two child views fire the child-click listener below.
            talkOverWtListAdapter.addChildClickViewIds(R.id.iv_talk_item_more, R.id.iv_topic_give);
            talkOverWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_talk_item_more) {
                        // The item's id is passed separately for the edit action, and the whole
                        // item is passed so the sheet can read its editFlag and flag.
                        showBottomDialog(getTalkOverWtListAdapter().getData().get(position).id, getTalkOverWtListAdapter().getItem(position));
                    } else if (view.getId() == R.id.iv_topic_give) {
                        // The iv_topic_give view must be a LinearLayout that contains the praise
                        // icon and the praise count.
                        LinearLayout linearLayout = (LinearLayout) view;
                        ImageView iv_talk_item_praise = linearLayout.findViewById(R.id.iv_talk_item_praise);
                        TextView iv_topic_item_praiseNum = linearLayout.findViewById(R.id.iv_topic_item_praiseNum);
                        // A fabulousStatus of "0" means the item has not been liked yet, so it
                        // sends a like; any other value only shows an "already liked" toast.
                        if (getTalkOverWtListAdapter().getItem(position).fabulousStatus.equals("0")) {
                            networkPraise(iv_talk_item_praise, iv_topic_item_praiseNum, getTalkOverWtListAdapter().getItem(position).id, position);
                        } else {
                            ToastUtils.show("已经点过赞了");
                        }
                    }
                }
            });
        }
        return talkOverWtListAdapter;
    }


    /**
     * 结束头部刷新
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * 结束底部刷新
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * 结束底部刷新
     */
    private void finishLoadMore(boolean success) {
        // Passing false ends the footer animation as a failure rather than a success; the list
        // failure paths use it.
        ivRefresh.finishLoadMore(success);
    }

    /**
     * 没有数据
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 获取讨论列表
     */
    private void networkLoadWorkList(boolean isRefresh) {
        // Builds the list request from the current course id, the current page number, and a fixed
        // page size of 20.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        bean.pageNum = pageNum;
        bean.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTeaching().discussStudentList(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<ETRPPagination<ETDiscussStudentList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETDiscussStudentList> response) {
                // Null data is passed on as an empty list, so it takes the empty branch of
                // setWorkListData.
                setWorkListData(isRefresh, EmptyUtils.isNotNull(response.data) ? response.data : new ArrayList<>());

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //数据异常
                if (!isRefresh) {//加载
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                //请求出错
                if (!isRefresh) {//加载
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }


        });
    }

    /**
     * 点赞 网络请求
     */
    private void networkPraise(ImageView img_praise, TextView txt_num, String course_clock_detail_id_pra, int position) {
        // The like request carries the discussion id, type 0, the class id from the listener, and
        // fabulousType "0". On success it reloads page 1 instead of updating the row; on failure
        // it shows the server message in a toast.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.id = course_clock_detail_id_pra;
        bean.type = 0;
        bean.classId = getOnIdListener().getCurrentIdInfo().classId;
        bean.fabulousType = "0";
        Api.subscribeResponse(ApiService.getApiTeaching().discussNot(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                loadPage();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);

            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * 弹出底部操作框
     */
    private void showBottomDialog(String s, ETDiscussStudentList bean) {
        SelectYNBottomModuleDialog ynBottomModuleDialog = new SelectYNBottomModuleDialog(getActivity());
        // Tip1 is always hidden and tip3 is always Cancel. Tip2 becomes Edit only when editFlag is
        // "1", and tip4 becomes Delete when flag is non-empty and not "0". Example: editFlag "1"
        // with flag "0" shows only Edit and Cancel.
        ynBottomModuleDialog.setTip1Visibility(false);

        if (EmptyUtils.isNotNullAndEmpty(bean.editFlag)) {
            if ("0".equals(bean.editFlag)) {
                ynBottomModuleDialog.setTip2Visibility(false);
            } else if ("1".equals(bean.editFlag)) {//编辑
                ynBottomModuleDialog.setTip2Visibility(true);
                ynBottomModuleDialog.setTip2Txt("编辑");
                ynBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
            } else {
                ynBottomModuleDialog.setTip2Visibility(false);
            }
        } else {
            ynBottomModuleDialog.setTip2Visibility(false);
        }

        if (EmptyUtils.isNotNullAndEmpty(bean.flag)) {
            if ("0".equals(bean.flag)) {
                ynBottomModuleDialog.setVisbtip4(false);

            } else {
                ynBottomModuleDialog.setVisbtip4(true);
                ynBottomModuleDialog.setTip4Txt("删除");
                ynBottomModuleDialog.setTip4Color(getResources().getColor(R.color.color333333));

            }
        } else {
            ynBottomModuleDialog.setVisbtip4(false);
        }


        ynBottomModuleDialog.setTip3Txt("取消");
        ynBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        ynBottomModuleDialog.setTip3Visibility(true);
        ynBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            // The callback receives the tapped label's text and matches it against the labels set
            // above, so those strings and these comparisons must change together.
            @Override
            public void onConfirmButton(Context context, String tx) {
                if (tx.equals("置顶")) {
                    networkLoadTop(bean.id);
                }
                if (tx.equals("编辑")) {
                    // Opens the topic editor for the tapped discussion, identified by s; the false
                    // argument is passed through as it stands.
                    StartManager.actionStartWtCreateTopic(getOnIdListener().getCurrentIdInfo(), s, false);
                }
                if (tx.equals("删除")) {
                    delectStudent(bean.id);
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 删除你确定删除吗弹窗
     */
    private void delectStudent(String s) {
        // Cancel only dismisses the dialog; confirm sends the delete request.
        DialogHint dialog = new DialogHint().setMsg("您确定要删除该条讨论吗？");
        dialog.setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                networkLoadDelete(s);

            }
        }).show(getActivity().getSupportFragmentManager(), "确认");
    }

    /**
     * 删除
     */

    private void networkLoadDelete(String s) {
        // The delete request carries the discussion id and type 0. On success it shows a toast and
        // reloads page 1 so the removed item disappears.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.id = s;
        bean.type = 0;
        Api.subscribeResponse(ApiService.getApiTeaching().discussDelete(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("删除讨论成功");
                loadPage();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * 置顶
     */
    private void networkLoadTop(String s) {
        // The pin request carries only the discussion id. On success it reloads page 1 so the new
        // order appears.
        ETRQCommonCourse bean = new ETRQCommonCourse();
        bean.id = s;
        Api.subscribeResponse(ApiService.getApiTeaching().discussTop(HttpRequestUtils.body(bean)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("置顶成功");
                loadPage();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });

    }
}
