/*
 * Shows a paged list of training course materials and opens the tapped item in a viewer matched to
 * its format. The CommonTitleActivity hooks run onInit to set up the error container and the list,
 * onListener to wire pull-to-refresh and load-more, and then start, which loads page one. Every
 * load goes through networkGetDataList, which picks the course or plan endpoint from
 * currentIdInfo.courseType and feeds the rows into setDataList. The boolean passed along marks a
 * first-page load (true) or an appended page (false). The pageNum field is the shared cursor: it
 * is reset to 1 for a refresh, incremented before load-more and rolled back when that request
 * fails.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;
import com.taltalio.module_course.adapter.DataListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PxCourseMaterialActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Set by the ARouter injector. courseType 1 makes requests with courseId and courseType 2 with
     * planId; any other value sends no list request and no read report.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_data_list)
    RecyclerView ivMaterialList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    @BindView(R2.id.data_total_count)
    TextView totalCount;


    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private DataListAdapter dataListAdapter;


    /**
     * 1-based page cursor sent as rq.pageNum. After pages 1 and 2 have loaded, load-more raises it
     * to 3, and a failed request lowers it back to 2.
     */
    private int pageNum = 1;
    private int type;

    @Override
    protected void setupTitle() {
        setTitle("我的资料");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_list;
    }

    private String wendang = ".doc" + ".docx" + ".xls" + ".xlsx" + ".ppt" + ".pptx" + ".pdf" + ".txt";
    private String video = ".mp4" + ".avi" + ".mpeg" + ".rm" + ".rmvb" + ".mov" + ".wmv" + ".swf" + ".flv" + ".f4v" + ".mkv";
    private String radio = ".mp3" + ".ogg" + ".wav" + ".wmv";
    private String imgType = ".jpg" + ".jpeg" + ".png" + ".bmp" + ".gif";

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupDataListList();
    }

    @Override
    protected void onListener() {
        // A pull gesture restarts from page 1 without the loading layout, while load-more requests
        // the next page.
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

    /**
     * 第一页
     */
    private void loadPageForFirst() {
        // Unlike loadPage, this also shows the loading layout before the request. It serves both
        // the first load and retry taps on the error view.
        pageNum = 1;

        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        networkGetDataList(true);
    }

    /**
     * 刷新
     */
    private void loadPage() {
        pageNum = 1;

        networkGetDataList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        // Incremented before the request so that the request asks for the next page; the fail and
        // error handlers undo this step.
        pageNum++;

        networkGetDataList(false);
    }

    private void setupDataListList() {
        ivMaterialList.setLayoutManager(new LinearLayoutManager(this));
        ivMaterialList.setNestedScrollingEnabled(false);
        ivMaterialList.setAdapter(getDataListAdapter());
    }

    private DataListAdapter getDataListAdapter() {
        // Created once and reused, so setupDataListList and setDataList work on the same adapter
        // instance.
        if (dataListAdapter == null) {
            dataListAdapter = new DataListAdapter(R.layout.item_data_list);
            dataListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    ETResources entity = (ETResources) adapter.getData().get(position);

                    // Reports the read to the endpoint that matches the course type. The response
                    // is not awaited, so the local count below is bumped at once.
                    if (getCurrentIdInfo().courseType == 1) {
                        networkReadResourceInterest(entity.id);
                    } else if (getCurrentIdInfo().courseType == 2) {
                        networkReadResourcePlan(entity.id);
                    }

                    //跳转资源播放
                    entity.lookNum++;
                    adapter.notifyItemChanged(position);

                    actionStartLogic(entity);
                }
            });
        }

        return dataListAdapter;
    }

    private void actionStartLogic(ETResources entity) {
        //当前是否转码中
        if (isInvalidFile(entity)) {
            return;
        }

        ETResourceInfo resourceInfo = new ETResourceInfo();
        resourceInfo.title = entity.resourceName;
        resourceInfo.fileId = entity.fileId;
        resourceInfo.transId = entity.transId;
        resourceInfo.transStatus = entity.transStatus;
        resourceInfo.transSuffix = entity.transSuffix;
        resourceInfo.resourceSuffix = entity.resourceSuffix;

        // 1 文档, 2 视频, 3 音频, 4 图片
        switch (entity.resourceFormat) {
            case 2:
                resourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                StartManager.actionStartVideoPlayer(resourceInfo);
                break;
            case 1:
                //资源解析
                ZJYCommonUtils.parseStartDocPlayer(resourceInfo);
                break;
            case 3:
                resourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                StartManager.actionStartAudioPlayer(resourceInfo, getCurrentIdInfo());
                break;
            case 4:
                resourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                ArrayList<String> url = new ArrayList<>();
                url.add(ZJYCommonUtils.getImageUrlByParseResourceInfo(resourceInfo));
                // The picture viewer receives a list holding a single URL, with start index 0 and
                // count 1.
                StartManager.actionStartResourcesPlayerPicturesNew(PxCourseMaterialActivity.this, null, url, 0, url.size());
                break;
            default:
                ToastUtils.show("当前资源无法预览");
                break;
        }
    }

    /**
     * A successful transcode is valid only when transId is non-empty. Failed or ongoing
     * transcoding shows a toast and counts as invalid. Any other status requires both a non-empty
     * fileId and a non-empty suffix parsed from resourceName, so a name without an extension is
     * treated as invalid.
     */
    private boolean isInvalidFile(ETResources entity) {
        if (entity.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_SUCCESS) {
            return EmptyUtils.isNullOrEmpty(entity.transId);
        } else if (entity.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_FAIL) {
            ToastUtils.show("当前资源转码失败，暂时无法查看");
            return true;
        } else if (entity.transStatus == CommonConstant.RESOURCE_TRANS_STATUS_ING) {
            ToastUtils.show("当前资源转码中，暂时无法查看");
            return true;
        }

        String suffix = ZJYCommonUtils.getFileSuffixByFileName(entity.resourceName);

        return EmptyUtils.isNullOrEmpty(entity.fileId) || EmptyUtils.isNullOrEmpty(suffix);
    }

    /**
     * When the flag is true (a first page), an empty list clears the adapter, disables load-more
     * and shows the empty layout, while a non-empty list replaces the rows, re-enables load-more
     * and removes the error layout. When the flag is false (a later page), an empty list ends
     * loading with the no-more-data state and a non-empty list is appended.
     */
    private void setDataList(boolean success, List<ETResources> list) {
        //设置数据
        if (list.size() == 0) {
            if (success) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);

                // Setting the empty list clears rows left by an earlier refresh before the empty
                // layout covers the container.
                getDataListAdapter().setList(list);

                //缺省页
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                //加载更多
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (success) {
                finishRefresh();
                // Re-enables the load-more that an earlier empty result or first-page failure
                // turned off.
                ivRefresh.setEnableLoadMore(true);
                //设置数据
                getDataListAdapter().setList(list);

                //移除缺省页
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();

                getDataListAdapter().addData(list);
            }
        }
    }

    /**
     * 获取资料列表
     *
     * @param success
     */


    private void networkGetDataList(boolean success) {
        if (getCurrentIdInfo().courseType == 1) {
            networkResourcesListForInterest(success);
        } else if (getCurrentIdInfo().courseType == 2) {
            networkResourcesListForPlan(success);
        }
    }

    private void networkResourcesListForPlan(boolean success) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.planId = getCurrentIdInfo().planId;
        rq.pageNum = pageNum;
        // The page size is fixed at 20. With a total of 45, pages 1 to 3 hold 20, 20 and 5 rows,
        // and a further load-more returns an empty page, which ends in the no-more-data state.
        rq.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTraining().getPlanResourceList(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETRPPagination<ETResources>>() {


            @Override
            public void onSuccess(ETRPPagination<ETResources> entity) {
                totalCount.setVisibility(View.VISIBLE);
                // The count comes from the server's total, not from the number of rows loaded so
                // far.
                totalCount.setText("共计" + entity.total + "个资料");

                // Null data is treated as an empty page, so setDataList never receives null.
                List<ETResources> list = EmptyUtils.isNotNull(entity.data) ? entity.data : new ArrayList<>();

                setDataList(success, list);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more restores pageNum, so the next attempt retries the same page,
                // and the rows already loaded are kept. A failed first page resets pageNum to 1,
                // disables load-more and shows the fail layout over the container.
                if (!success) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);

                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if (!success) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    // LAYOUT_ERROR here and LAYOUT_FAIL in onFail let the error view tell the two
                    // callback paths apart.
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);

                    finishRefresh();
                }
            }
        });
    }

    /**
     * Same flow as the plan variant, but keyed by courseId and sent to the course resource
     * endpoint. The callbacks update pageNum and the layouts in the same way.
     */
    private void networkResourcesListForInterest(boolean success) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = getCurrentIdInfo().courseId;
        rq.pageNum = pageNum;
        rq.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiTraining().getCourseResourceList(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<ETRPPagination<ETResources>>() {


            @Override
            public void onSuccess(ETRPPagination<ETResources> entity) {
                totalCount.setVisibility(View.VISIBLE);
                totalCount.setText("共计" + entity.total + "个资料");

                List<ETResources> list = EmptyUtils.isNotNull(entity.data) ? entity.data : new ArrayList<>();

                setDataList(success, list);
            }

            @Override
            public void onFail(int code, String message) {
                if (!success) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);

                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                if (!success) {
                    pageNum--;

                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    errorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);

                    finishRefresh();
                }
            }
        });
    }

    /**
     * Reports that a plan resource was opened. All callbacks are empty, so a failure leaves the
     * local lookNum increment in place.
     */
    private void networkReadResourcePlan(String resourceId) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.id = resourceId;
        Api.subscribeResponse(ApiService.getApiTraining().readResourcePlan(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object entity) {

            }

            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onError(Throwable e, int code, String message) {

            }
        });
    }

    /**
     * Course counterpart of networkReadResourcePlan, with the same empty callbacks.
     */
    private void networkReadResourceInterest(String resourceId) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.id = resourceId;
        Api.subscribeResponse(ApiService.getApiTraining().readResourceInterest(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object entity) {

            }

            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onError(Throwable e, int code, String message) {

            }
        });
    }

    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        // Passing false marks the load-more as failed to the refresh layout, unlike the
        // no-argument overload used after a page loads.
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * The loading, empty, fail and error layouts are drawn inside ivContentContainer. Tapping the
     * shown state reruns loadPageForFirst, which reloads from page 1 with the loading layout.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView ivIcon, TextView tvDescription) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无资料";
            }
        });
    }


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
