/*
 * Shows the current organization's news as a paged list of ETZx items, with a search bar that
 * opens the news search screen and item taps that open a news detail. CommonListTitleActivity
 * drives the list through onInitList, onInitListAdapter and networkLoadListData. getListLoadHelper
 * supplies the page number and applies each loaded, failed or errored page. The page title comes
 * from the launching intent.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZX2ListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

import java.util.ArrayList;
import java.util.List;

public class YxNewsListActivity extends CommonListTitleActivity<ETZx, ZX2ListAdapter> {
    /**
     * Injected from the intent extra and shown by setupTitle; it stays null when the extra is
     * absent.
     */
    String newsTitle;
    @BindView(R2.id.iv_search_rl)
    RelativeLayoutRoundView ivSearchRl;
    @BindView(R2.id.iv_search_button)
    TextView ivSearchButton;

    @Override
    protected void setupTitle() {
        setTitle(newsTitle);
        //搜索
        ivSearchRl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens the news search screen with no arguments, so it does not carry this page's
                // title.
                StartManager.actionStartYxNewsSearchResult();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yx_news_list;
    }

    @Override
    protected void onInitList(RecyclerView listRv) {
        listRv.setLayoutManager(new LinearLayoutManager(this));
        DGJReduceItemDecoration reduceItemDecoration = new DGJReduceItemDecoration();
        listRv.addItemDecoration(reduceItemDecoration);
    }

    @Override
    protected ZX2ListAdapter onInitListAdapter() {
        ZX2ListAdapter listAdapter = new ZX2ListAdapter(R.layout.item_zx2_list);
        listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from getListAdapter() at click time, so position indexes the
                // list data as it is at that moment.
                ETZx info = getListAdapter().getItem(position);
                StartManager.actionStartZxDetail(info);
            }
        });
        return listAdapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.newsTitle = "";
        rq.organizationId = UserManager.getInstance().getCurrentOrganizationId();
        // The load helper decides which page this is; each request asks for 20 items.
        rq.pageNum = getListLoadHelper().getPageNum();
        rq.pageSize = 20;
        rq.platform = "CS";
        Api.subscribeResponse(ApiService.getApiZiXun().loadYxNewsList(HttpRequestUtils.body(rq)), YxNewsListActivity.this, null, new OnNetWorkResponse<ETRPPagination<ETYxModule.Content>>() {
            @Override
            public void onSuccess(ETRPPagination<ETYxModule.Content> success) {
                List<ETZx> listData = new ArrayList<>();
                // Each ETYxModule.Content is copied into a new ETZx, the type ZX2ListAdapter
                // displays: newsImg becomes objImg, and the other fields keep their names.
                for (ETYxModule.Content item : success.data) {
                    ETZx eTZx = new ETZx();
                    eTZx.id = item.id;
                    eTZx.objImg = item.newsImg;
                    eTZx.newsTitle = item.newsTitle;
                    eTZx.authorName = item.authorName;
                    eTZx.releaseTime = item.releaseTime;
                    eTZx.newsAbstract = item.newsAbstract;
                    listData.add(eTZx);
                }
                // isRefresh tells the helper whether this batch is a first load or an added page.
                getListLoadHelper().loadDataByRefresh(isRefresh, listData);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Server-reported failures and thrown errors go to separate helper methods, both
                // keyed by isRefresh.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, errorCode, errorMsg);
            }
        });
    }
}
