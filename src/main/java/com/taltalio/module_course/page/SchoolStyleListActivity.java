/*
 * Lists the current organization's school style albums in a two-column grid, 20 per page, and
 * opens an album's detail page when one is tapped. Paging state lives in the base class's list
 * load helper. The helper supplies pageNum and pageSize to networkLoadListData and receives each
 * success, fail or error result, together with whether the request was a refresh.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.adapter.SchoolStyleListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 风采点滴列表页
 */
public class SchoolStyleListActivity extends CommonListTitleActivity<ETSchool.Style, SchoolStyleListAdapter> {

    public SchoolStyleListActivity() {

    }

    @Override
    protected void onInit() {
        // The page size is set after the base setup, and every request reads it back from the
        // helper, so 20 is sent as pageSize.
        super.onInit();
        getListLoadHelper().setPageSize(20);
    }

    @Override
    protected void setupTitle() {
        setTitle("风采点滴");
        // The page starts on a white background, and each successful load switches it to
        // colorF8F8F8.
        setPageContainerBackgroundWhiteColor();
    }


    /**
     * Adds a 5dp margin on every side of the list and lays items out two per row. The cast needs
     * the list's layout params to be margin params.
     */
    @Override
    protected void onInitList(RecyclerView list) {
        ((ViewGroup.MarginLayoutParams) list.getLayoutParams()).setMargins(
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5),
                (int) ResUtils.parseDimen(R.dimen.dp_5)
        );
        list.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected SchoolStyleListAdapter onInitListAdapter() {
        SchoolStyleListAdapter listAdapter = new SchoolStyleListAdapter(R.layout.item_school_style);
        listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Looks up the tapped style by adapter position and passes it to StartManager,
                // which opens the detail page.
                StartManager.actionStartSchoolStyleDetail(getListAdapter().getItem(position));
            }
        });
        return listAdapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        Map<String, Object> args = new HashMap<>();
        args.put("pageNum", getListLoadHelper().getPageNum());
        args.put("pageSize", getListLoadHelper().getPageSize());
        // Albums are filtered by the current organization id, sent as schoolId.
        args.put("schoolId", UserManager.getInstance().getCurrentOrganizationId());
        Api.subscribeResponse(ApiService.getApiUniversity().schoolStyle(HttpRequestUtils.body(args)), this, null, new OnNetWorkResponse<ETRPPagination<ETSchool.Style>>() {
            @Override
            public void onSuccess(ETRPPagination<ETSchool.Style> response) {
                // Every callback forwards isRefresh, so the helper can tell a first page from an
                // appended one.
                getListLoadHelper().loadDataByRefresh(isRefresh, response.data);
                // The background changes on every successful load, including an empty one.
                setPageContainerBackgroundColor(ResUtils.parseColor(R.color.colorF8F8F8));
            }

            @Override
            public void onFail(int code, String message) {
                // Server-side failures and transport errors go to separate helper methods, each
                // with its code and message.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, message);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, message);
            }
        });
    }

}
