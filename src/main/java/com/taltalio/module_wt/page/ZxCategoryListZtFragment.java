/*
 * Shows a paged list of ETZt items for one category label, which the activity's adapter passes in
 * as the fragment argument "zx_label_info". The overridden hooks set up a vertical list, an
 * adapter whose row taps open actionStartZtDetail, and page loading. networkLoadListData posts the
 * label's categoryId and isFixed with the helper's page number. It then converts each returned
 * ETZxCommon into an ETZt and hands the page to the list load helper, together with the refresh
 * flag.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.ZTListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETZt;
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

/**
 * 专题页面
 */
public class ZxCategoryListZtFragment extends CommonListLazyFragment<ETZt, ZTListAdapter> {

    private ETZxLabelSecond labelInfo;

    @Override
    protected void onInit() {
        super.onInit();
        if (getArguments() != null) {
            // labelInfo is set here before any list load, because networkLoadListData reads its
            // categoryId and isFixed through getLabelInfo.
            labelInfo = getArguments().getParcelable("zx_label_info");
        }
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DGJReduceItemDecoration decoration = new DGJReduceItemDecoration();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected ZTListAdapter onInitListAdapter() {
        ZTListAdapter adapter = new ZTListAdapter(R.layout.item_zt_list);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The item is looked up by position i in this fragment's own list adapter.
                ETZt zt = getListAdapter().getItem(i);
                StartManager.actionStartZtDetail(zt);
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {

        ETRQZx request = new ETRQZx();
        // The page number comes from the list load helper, so a refresh and a load-more differ
        // only in pageNum. Each page asks for up to 20 items.
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize = 20;
        request.categoryId = getLabelInfo().categoryId;
        request.isFixed = getLabelInfo().isFixed;
        request.platform = "CS";
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadListByCategoryId(HttpRequestUtils.body(request)), this, null,
                new OnNetWorkResponse<ETRPPagination<ETZxCommon>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETZxCommon> listData) {
                        // isRefresh tells the helper whether this page replaces the list or
                        // extends it. A null data list reaches it as an empty page through
                        // parseZtData.
                        getListLoadHelper().loadDataByRefresh(isRefresh, parseZtData(listData.data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        getListLoadHelper().loadDataFailByRefresh(isRefresh, code, message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, message);
                    }
                });
    }

    /**
     * Copies each ETZxCommon field by field into a new ETZt, keeping the server's order. A null
     * input gives an empty list rather than null.
     */
    private List<ETZt> parseZtData(List<ETZxCommon> data) {
        List<ETZt> ztData = new ArrayList<>();
        if (data != null) {
            for (ETZxCommon bean : data) {
                ETZt zt = new ETZt();
                zt.id = bean.objId;
                zt.specialImg = bean.objImg;
                zt.specialName = bean.objName;
                zt.specialDesc = bean.objDesc;
                zt.createTime = bean.releaseTime;
                zt.platform = bean.platformName;
                ztData.add(zt);
            }
        }
        return ztData;
    }

    @Override
    protected String getEmptyHint() {
        // Hint text shown when this category's list has no items.
        return "当前分类没有专题";
    }

    private ETZxLabelSecond getLabelInfo() {
        return labelInfo;
    }

}
