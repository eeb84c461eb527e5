/*
 * Shows a paged list of student discussion posts for the current course inside a course detail
 * screen. It supports pull-to-refresh, load-more, likes and a bottom menu for editing or deleting
 * a post. networkLoadWorkList posts the course id, pageNum and a page size of 20, and
 * setWorkListData either replaces the adapter list and switches the error-handling cover, or
 * appends a page. Loads share the pageNum counter: loadPage resets it to 1, loadPageForLoadMore
 * advances it, and a failed load-more rolls it back. Liking, deleting, pinning, later resumes and
 * a WT_FINNSH event all reload from page 1. The host activity must implement OnIdListener and be a
 * CourseJpDetailActivity, because onAttach and setupErrorHandling cast to both.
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
import com.taltalio.module_course.page.CourseJpDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精品课---同学说
 */

public class CourseJpClassmatesSaidFragment extends BaseLazyFragment {
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_content_container)
    LinearLayout iv_content_container;

    /**
     * Page index sent with each list request, starting at 1. Load-more increments it before the
     * request, and a failed load-more decrements it again, so a failed request for page 3 leaves
     * it at 2 and the next load-more asks for page 3 again.
     */
    private int pageNum = 1;

    private PxTalkOrerAdapter talkOverWtListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Separates the first onResumeLazy from later ones. The first is skipped because start()
     * already loads page 1, which avoids two identical requests on first display.
     */
    private boolean isFrist = true;

    /**
     * Host activity, cast in onAttach. It supplies the shared course info (course id, class id,
     * study status, flags) that is read when building requests and opening the detail or edit
     * screens.
     */
    private OnIdListener onIdListener;

    /**
     * Runs on the main thread while the fragment is registered, between onInit and onDestroy. Only
     * the WT_FINNSH code reloads page 1; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRFinnsh> event) {
        switch (event.code) {
            case EventCodeConstant.WT_FINNSH:
                //重新加载
                loadPage();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_jp_classmates_said;
    }

    @Override
    protected void onInit() {
        // Error handling is also set up again in start(); each call replaces errorHandling with a
        // new instance that has freshly registered covers.
        setupErrorHandling();
        // Paired with the unregister in onDestroy, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
        iv_content_container.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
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
        // Both gestures share one paging path: refresh restarts at page 1, and load-more requests
        // the page after the current pageNum.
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
        setupErrorHandling();
        loadPageForFirst();
    }
    @Override
    protected void onResumeLazy() {
        // Every resume after the first reloads page 1, so the list shows current data after
        // returning from the detail or edit screen.
        super.onResumeLazy();
        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }
    }
    private void loadPageForFirst() {
        loadPage();
    }

    private void loadPage() {
        // Resetting before the request makes a refresh always replace the list with the first
        // page, whatever page load-more had reached.
        pageNum = 1;
        networkLoadWorkList(true);
    }

    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadWorkList(false);
    }

    /**
     * Creates a cover manager over the content container and registers five placeholder layouts,
     * each resized to the height reported by the host activity, so the empty, error, fail, loading
     * and discussion-list-fail states all fill the same area. Tapping the common button on a cover
     * restarts at page 1.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(iv_content_container, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView image, TextView hint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂时没有同学说要不要去发一条";
            }
        });
        // This cast requires the host activity to be CourseJpDetailActivity; any other host throws
        // ClassCastException.
        int contentHeight = ((CourseJpDetailActivity) getActivity()).getErrorHandlingHeight();
        View coverEmpty = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_empty, contentHeight);
        View coverError = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_error, contentHeight);
        View coverFail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_handling_fail, contentHeight);
        View coverSuccess = ErrorHandlingUtils.resetRootViewHeight(R.layout.first_load_success_view, contentHeight);
        View coverDiscussFail = ErrorHandlingUtils.resetRootViewHeight(R.layout.error_discuss_list_fail, contentHeight);

        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_EMPTY, coverEmpty);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_ERROR, coverError);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_FAIL, coverFail);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_LOAD, coverSuccess);
        errorHandling.registerCover(ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL, coverDiscussFail);
    }

    /**
     * Routes a page of results by two facts: whether it is empty and whether it came from a
     * refresh. An empty refresh clears the list, disables both gestures and shows the empty cover.
     * An empty load-more marks that there is no more data. A non-empty refresh replaces the list,
     * enables only load-more and shows the content. A non-empty load-more appends. Pull-to-refresh
     * is disabled in both refresh branches, so later reloads come from resume, events, cover taps
     * or item actions.
     */
    private void setWorkListData(boolean isRefresh, List<ETDiscussStudentList> studentList) {
        if (studentList.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableRefresh(false);
                ivRefresh.setEnableLoadMore(false);
                getTalkOverWtListAdapter().setList(studentList);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无数据"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //没有更多内容
                finishLoadMoreWithNoMoreData();
            }
        } else if (isRefresh) {
            finishRefresh();
            ivRefresh.setEnableRefresh(false);
            ivRefresh.setEnableLoadMore(true);
            getTalkOverWtListAdapter().setList(studentList);
            errorHandling.loadSuccess();
        } else {
            finishLoadMore();
            getTalkOverWtListAdapter().addData(studentList);
        }
    }

    private void setupTalkOverList() {
        ivList.setLayoutManager(new LinearLayoutManager(getContext()));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getTalkOverWtListAdapter());
        ivList.setNestedScrollingEnabled(false);
    }
    /**
     * Creates the adapter on first use and attaches its listeners, so every caller gets the same
     * instance. An item tap copies the post's flag and editFlag into the shared course info before
     * opening the discussion detail, which lets that screen use the tapped post's edit and delete
     * rights. Among child taps, the more icon opens the bottom menu. The like area sends a like
     * only when fabulousStatus is "0" and otherwise shows a toast.
     */
    private PxTalkOrerAdapter getTalkOverWtListAdapter() {
        if (talkOverWtListAdapter == null) {
            talkOverWtListAdapter = new PxTalkOrerAdapter(R.layout.item_tx_talk_orer);
            talkOverWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getOnIdListener().getCurrentIdInfo();
                    String id=getTalkOverWtListAdapter().getItem(position).id;
                    //这里从新判断,是否可编辑和删除
                    getOnIdListener().getCurrentIdInfo().flag= talkOverWtListAdapter.getItem(position).flag;
                    getOnIdListener().getCurrentIdInfo().editFlag= talkOverWtListAdapter.getItem(position).editFlag;
                    StartManager.actionStartTeachingDiscussDetails(getOnIdListener().getCurrentIdInfo(), getTalkOverWtListAdapter().getItem(position).id,"0");
                }
            });
            talkOverWtListAdapter.addChildClickViewIds(R.id.iv_talk_item_more, R.id.iv_topic_give);
            talkOverWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //条目点击
                    if (view.getId() == R.id.iv_talk_item_more) {
                        showBottomDialog(getTalkOverWtListAdapter().getData().get(position).id,getTalkOverWtListAdapter().getItem(position));

                    } else if (view.getId() == R.id.iv_topic_give) {
                    //点 赞
                        ImageView iv_talk_item_praise=((LinearLayout)view).findViewById(R.id.iv_talk_item_praise);
                        TextView iv_topic_item_praiseNum=((LinearLayout)view).findViewById(R.id.iv_topic_item_praiseNum);
                        if(getTalkOverWtListAdapter().getItem(position).fabulousStatus.equals("0")){//还没点过赞
                            networkPraise(iv_talk_item_praise,iv_topic_item_praiseNum, getTalkOverWtListAdapter().getItem(position).id,position);
                        }else{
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

    /**
     * Passing false makes the footer finish in a failed state; only the load failure paths use
     * this overload.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * 加载同学说列表
     */
    private void networkLoadWorkList(boolean isRefresh) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.courseId=getOnIdListener().getCurrentIdInfo().courseId;
        body.pageNum = pageNum;
        // With a page size of 20, pageNum 3 asks the server for the third block of 20 posts.
        body.pageSize =20;

        Api.subscribeResponse(ApiService.getApiTeaching().discussStudentList(HttpRequestUtils.body(body)), CourseJpClassmatesSaidFragment.this, null, new OnNetWorkResponse<ETRPPagination<ETDiscussStudentList>>() {
            @Override
            public void onSuccess(ETRPPagination<ETDiscussStudentList> data) {

                // A null data list is replaced by an empty one, so setWorkListData treats it as an
                // empty page rather than throwing.
                setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
            }

            @Override
            public void onFail(int code, String error) {
                // A failed load-more undoes the page increment so the next attempt repeats the
                // same page. A failed refresh resets to page 1, disables both gestures and shows a
                // cover instead of the list.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    //加占位图
                    if(getOnIdListener().getCurrentIdInfo().studyStatus ==4 || getOnIdListener().getCurrentIdInfo().studyStatus ==2){
                        errorHandling.loadFail(new ETErrorHandlingInfo(code,error), ErrorHandlingConstant.LAYOUT_EMPTY);
                    }else{
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_DISCUSS_LIST_FAIL);
                    }

                }
            }

            @Override
            public void onError(Throwable e,int code, String error) {
                // Same rollback as onFail, but a failed refresh here always shows the generic
                // error cover, whatever the study status.
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableRefresh(false);
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, error), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }
    /**
     * 点赞
     * @param ivTalkItemPraise
     * @param id
     */
    private void networkPraise(final ImageView ivTalkItemPraise, final TextView ivTopicItemPraiseNum, String id,final int position) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id =id;
        body.type =0;
        body.classId=getOnIdListener().getCurrentIdInfo().classId;
        body.fabulousType="0";
        Api.subscribeResponse(ApiService.getApiTeaching().discussNot(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                //直接刷新列表
                loadPage();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e,int code, String error) {
                ToastUtils.show(error);
            }
        });
    }


    //弹出框选择
    private void showBottomDialog (String id, ETDiscussStudentList bean) {
        // Builds the menu. Tip1 is hidden. Tip2 shows as edit only when editFlag is exactly "1",
        // and null, empty or any other value hides it. Tip4 shows as delete when flag is non-empty
        // and not "0". Tip3 is always the cancel entry.
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(getActivity());
        selectYNBottomModuleDialog.setTip1Visibility(false);
        if(EmptyUtils.isNotNullAndEmpty(bean.editFlag)){
            if("0".equals(bean.editFlag)){
                selectYNBottomModuleDialog.setTip2Visibility(false);
            }else if("1".equals(bean.editFlag)){
                selectYNBottomModuleDialog.setTip2Visibility(true);
                selectYNBottomModuleDialog.setTip2Txt("编辑");
                selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
            }else{
                selectYNBottomModuleDialog.setTip2Visibility(false);
            }
        }else{
            selectYNBottomModuleDialog.setTip2Visibility(false);
        }

        if(EmptyUtils.isNotNullAndEmpty(bean.flag)){
            if("0".equals(bean.flag)){
                selectYNBottomModuleDialog.setVisbtip4(false);
            }else{
                selectYNBottomModuleDialog.setVisbtip4(true);
                selectYNBottomModuleDialog.setTip4Txt("删除");
                selectYNBottomModuleDialog.setTip4Color(getResources().getColor(R.color.color333333));
            }
        }else{
            selectYNBottomModuleDialog.setVisbtip4(false);
        }

        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Visibility(true);
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String string) {
                // The action is chosen by the returned label text, so these strings must stay
                // identical to those passed to setTip2Txt and setTip4Txt above.
                if(string.equals("置顶")){//置顶
                    networkLoadTop(bean.id);
                }
                if(string.equals("编辑")){//编辑
                    StartManager.actionStartWtCreateTopic(getOnIdListener().getCurrentIdInfo(), id,false);
                }
                if(string.equals("删除")){//删除
                    delectStudent(bean.id);
                }
            }
        }).show(getActivity().getSupportFragmentManager(), "章节操作弹出框");
    }

    //删除
    private void delectStudent (String id) {
        DialogHint dialogHint = new DialogHint();
        dialogHint.setMsg("您确定要删除该条讨论吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        //取消
                        dialog.dismiss();

                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDelete(id);

                    }
                }).show(getActivity().getSupportFragmentManager(), "确认");

    }

    //删除
    private void networkLoadDelete(String id) {
        // Deletes the post with type 0. On success it shows a toast and reloads page 1; on failure
        // or error it only shows the server message.
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id =id;
        body.type =0;
        Api.subscribeResponse(ApiService.getApiTeaching().discussDelete(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("删除讨论成功");
                //重新加载
                loadPage();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e,int code, String error) {
                ToastUtils.show(error);
            }
        });
    }

    //置顶
    private void networkLoadTop(String id) {
        // Pins the post by id alone. On success it shows a toast and reloads page 1, so the pinned
        // post's new position appears.
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.id =id;
        Api.subscribeResponse(ApiService.getApiTeaching().discussTop(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("置顶成功");
                //重新加载
                loadPage();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e,int code, String error) {
                ToastUtils.show(error);
            }
        });
    }


}
