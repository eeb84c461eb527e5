/*
 * Shows the resource list (备课包) of the current live session and opens a tapped resource in an
 * image or document viewer. networkLoadListData fetches the list for the live task from the
 * listener's live info and passes each outcome to the list load helper. Item taps go through
 * OnPreventQuickItemClickListener and an access check. actionStartLogic then copies the entry into
 * an ETResourceInfo and picks the viewer by file suffix: the transcoded suffix when transId is
 * set, otherwise the original resourceSuffix.
 */
package com.taltalio.module_px.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.util.ZJYDataUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.adapter.ZbResourceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 备课包
 */
public class ZbDetailResourceListFragment extends ZbDetailListFragment<ETResources, ZbResourceListAdapter> {

    /**
     * Passes the initial list and role straight to ZbDetailListFragment.
     */
    public ZbDetailResourceListFragment(List<ETResources> list, UserManager.ROLE role) {
        super(list, role);
    }

    @Override
    protected ZbResourceListAdapter onInitListAdapter() {
        ZbResourceListAdapter adapter = new ZbResourceListAdapter(R.layout.item_zb_resource);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A teacher identity always passes; any other role may open the item only when its
                // isStudentLook flag equals 1. The identity comes from the listener, not from the
                // role given to the constructor.
                if (getListAdapter().getItem(position).isStudentLook == 1 || getOnZbLiveListener().getIdentity() == UserManager.ROLE.TEACHER) {
                    actionStartLogic(getListAdapter().getItem(position));
                } else {
                    ToastUtils.show("该资源教师没有开放权限，暂不能查看");
                }
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQLive rq = new ETRQLive();
        rq.taskId = getOnZbLiveListener().getLiveInfo().id;
        // Teachers are sent userType "1" and every other role "2".
        rq.userType = getOnZbLiveListener().getIdentity() == UserManager.ROLE.TEACHER ? "1" : "2";
        // Each callback passes on the captured isRefresh flag, so the helper gets the same mode
        // that started the request.
        Api.subscribeResponse(ApiService.getApiLive().getLiveResources(HttpRequestUtils.body(rq)), getActivity(), null, new OnNetWorkResponse<List<ETResources>>() {
            @Override
            public void onSuccess(List<ETResources> data) {
                getListLoadHelper().loadDataByRefresh(isRefresh, data);
            }

            @Override
            public void onFail(int returnCode, String returnMsg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, returnCode, returnMsg);
            }

            @Override
            public void onError(Throwable e, int returnCode, String returnMsg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, returnCode, returnMsg);
            }
        });
    }

    private void actionStartLogic(ETResources eTResources) {
        if (isInvalidFile(eTResources)) {
            return;
        }

        ETResourceInfo eTResourceInfo = new ETResourceInfo();
        eTResourceInfo.title = eTResources.resourceName;
        eTResourceInfo.fileId = eTResources.fileId;
        eTResourceInfo.transId = eTResources.transId;
        eTResourceInfo.transStatus = eTResources.transStatus;
        // A transSuffix of "-1" is stored as null in the copy, while any other value is copied
        // unchanged.
        eTResourceInfo.transSuffix =  "-1".equals(eTResources.transSuffix)?null:eTResources.transSuffix;
        eTResourceInfo.resourceSuffix = eTResources.resourceSuffix;

        // With an empty transId the original resourceSuffix decides the viewer type, and the else
        // branch uses transSuffix instead.
        if (EmptyUtils.isNullOrEmpty(eTResources.transId)) {//无转码数据
            // Without a suffix the tap does nothing and shows no message.
            if (EmptyUtils.isNullOrEmpty(eTResources.resourceSuffix)) {
                return;
            }
            // Replaces the copied transStatus with 0 on the untranscoded path.
            eTResourceInfo.transStatus = 0;
            int currentResourceType = ZJYDataUtils.getResTypeByAnnexSuffix(eTResources.resourceSuffix);
            switch (currentResourceType) {
                case 3:
                case 10://图片
                    // baseUrl is filled in before the image URL is built from eTResourceInfo.
                    eTResourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                    ArrayList<String> stringList = new ArrayList<>();
                    stringList.add(ZJYCommonUtils.getImageUrlByParseResourceInfo(eTResourceInfo));
                    // Opens a one-image list at start index 0 with a count of 1.
                    StartManager.actionStartResourcesPlayerPicturesNew(getActivity(), null, stringList, 0, stringList.size());
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9://文档
                    ZJYCommonUtils.parseStartDocPlayer(eTResourceInfo);
                    break;
                default:
                    // Any type outside the listed cases only shows a toast saying the resource
                    // can't be previewed.
                    ToastUtils.show("当前资源无法预览");
                    break;
            }
        } else {
            // This checks the raw transSuffix, so a value of "-1" passes here and goes on to type
            // lookup, even though the copy holds null.
            if (EmptyUtils.isNullOrEmpty(eTResources.transSuffix)) {
                return;
            }
            // Here the type comes from the transcoded suffix, and the copied transStatus is kept.
            int currentResourceType = ZJYDataUtils.getResTypeByAnnexSuffix(eTResources.transSuffix);
            switch (currentResourceType) {
                case 3:
                case 10://图片
                    eTResourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                    ArrayList<String> stringList = new ArrayList<>();
                    stringList.add(ZJYCommonUtils.getImageUrlByParseResourceInfo(eTResourceInfo));
                    StartManager.actionStartResourcesPlayerPicturesNew(getActivity(), null, stringList, 0, stringList.size());
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9://文档
                    ZJYCommonUtils.parseStartDocPlayer(eTResourceInfo);
                    break;
                default:
                    ToastUtils.show("当前资源无法预览");
                    break;
            }
        }
    }


    private boolean isInvalidFile(ETResources eTResources) {
        return false;
    }

    @Override
    protected String getListEmptyHint() {
        // Hint shown when the list is empty: the live prep package is empty.
        return "直播备课包为空";
    }
}
