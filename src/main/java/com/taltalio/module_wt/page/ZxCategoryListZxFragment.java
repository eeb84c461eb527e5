/*
 * Shows one news category as a paged vertical list and opens the detail page for a tapped entry.
 * onInit reads the category from the "zx_label_info" argument. networkLoadListData builds a page
 * request from that category and the load helper's page number. Each response goes back to the
 * helper with the isRefresh flag, so the helper can tell a reload from an appended page. Server
 * items of type ETZxCommon are mapped to ETZx before they reach the list.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZX2ListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.entity.ETZxCommon;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class ZxCategoryListZxFragment extends CommonListLazyFragment<ETZx, ZX2ListAdapter> {

    /**
     * Category that filters this list. It stays null when the fragment is created without
     * arguments, and every page request reads it.
     */
    private ETZxLabelSecond labelInfo;

    @Override
    protected void onInit() {
        super.onInit();

        if (getArguments() != null) {
            labelInfo = getArguments().getParcelable("zx_label_info");
        }

    }

    @Override
    protected void onInitList(RecyclerView contentList) {
        contentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contentList.addItemDecoration(new DGJReduceItemDecoration());
    }

    @Override
    protected ZX2ListAdapter onInitListAdapter() {
        ZX2ListAdapter adapter = new ZX2ListAdapter(R.layout.item_zx2_list);
        // Taps go through OnPreventQuickItemClickListener, whose onNoDoubleItemClick opens the
        // detail page for the entry at the tapped position.
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                StartManager.actionStartZxDetail(getListAdapter().getItem(position));
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQZx request = new ETRQZx();
        // The load helper owns the page number, and this method only reads it. Each page asks for
        // 20 entries. The callbacks below capture isRefresh, so the helper either replaces the
        // list or appends the page.
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize = 20;
        request.categoryId = getLabelInfo().categoryId;
        request.isFixed = getLabelInfo().isFixed;
        request.platform = "CS";
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        // Each of the three outcomes goes back to the load helper with the same isRefresh flag:
        // success as parsed entries, a server failure with its status and message, and an error
        // with its type and message.
        Api.subscribeResponse(ApiService.getApiZiXun().loadListByCategoryId(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETZxCommon>>() {
            @Override
            public void onSuccess(ETRPPagination<ETZxCommon> data) {
                getListLoadHelper().loadDataByRefresh(isRefresh, parseZxData(data.data));
            }

            @Override
            public void onFail(int status, String message) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, status, message);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int errorType, String errorMessage) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, errorType, errorMessage);
            }
        });
    }

    /**
     * Builds a new list with one ETZx per input element, in input order, so an empty input gives
     * an empty list. objId becomes id and objName becomes newsTitle. objDesc fills both
     * newsContentFont and newsAbstract, so entries loaded here hold the same text in both fields.
     */
    private List<ETZx> parseZxData(List<ETZxCommon> data) {
        List<ETZx> tempList = new ArrayList<>();
        for (ETZxCommon zxCommon : data) {
            ETZx zx = new ETZx();
            zx.id = zxCommon.objId;
            zx.objImg = zxCommon.objImg;
            zx.newsTitle = zxCommon.objName;
            zx.releaseTime = zxCommon.releaseTime;
            zx.newsContentFont = zxCommon.objDesc;
            zx.authorName = zxCommon.authorName;
            zx.newsAbstract = zxCommon.objDesc;
            tempList.add(zx);
        }
        return tempList;
    }


    private ETZxLabelSecond getLabelInfo() {
        return labelInfo;
    }

    @Override
    protected String getEmptyHint() {
        return "当前分类没有资讯";
    }
}
