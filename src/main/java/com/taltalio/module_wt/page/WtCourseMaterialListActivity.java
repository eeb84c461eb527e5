/*
 * Shows a paged list of materials for one course, whose id comes from the injected currentIdInfo,
 * and lets the user open or delete each entry. The base list activity calls networkLoadListData
 * with a refresh flag. The response goes to the list load helper and, on refresh, also sets the
 * total-count label. Tapping an item's content runs actionStartLogic, which rejects unusable files
 * and then picks a viewer by dataType. Tapping delete opens a confirmation dialog; confirming
 * sends the delete request, then removes the row and lowers the stored total by one.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCourseMaterial;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtCourseMaterialListAdapter;

public class WtCourseMaterialListActivity extends CommonListTitleActivity<ETCourseMaterial, WtCourseMaterialListAdapter> implements OnIdListener
{
    /**
     * Filled from the "current_id_info" intent extra. Its courseId is read by the list request,
     * the delete refresh message and every viewer launch, so those calls fail if it is null.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    @BindView(R2.id.iv_total_course_material_number)
    TextView ivTotalCourseMaterialNumber;
    /**
     * Count shown in the header. It is set from the server total on refresh and decremented
     * locally after each successful delete, so it can differ from the server between refreshes.
     */
    protected int totalCourseMaterialNumber;
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_wt_course_material;
    }

    @Override
    protected void onInit()
    {
        super.onInit();
       setPageContainerBackgroundWhiteColor();
    }
    @Override
    protected void onInitList(RecyclerView rv)
    {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Passes list touches to SwipeItemLayout so swipeable rows react to drags.
        rv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }
    @Override
    protected WtCourseMaterialListAdapter onInitListAdapter()
    {
        WtCourseMaterialListAdapter adapter = new WtCourseMaterialListAdapter(R.layout.item_wt_course_material);
        // Only these two child views trigger the child-click callback below; other taps on a row
        // do not reach it.
        adapter.addChildClickViewIds(R.id.iv_course_material_content_container,R.id.iv_course_material_delete);
        // Dispatches by clicked view id: the content area opens the material at that position, and
        // the delete icon asks for confirmation first.
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_course_material_content_container)
                {
                    actionStartLogic(getListAdapter().getItem(position));
                }else if (view.getId() == R.id.iv_course_material_delete)
                {
                    showDeleteHintDialog(position);
                }
            }
        });
        return adapter;
    }
    /**
     * Returns true when the material cannot be opened. transStatus 1 needs a non-empty transId.
     * Statuses 2 and 3 always fail with a toast saying conversion failed or is still running. Any
     * other status needs both a fileId and a file-name suffix. For example, status 1 with an empty
     * transId returns true without a toast, so the tap does nothing visible.
     */
    private boolean  isInvalidFile(ETCourseMaterial data){
        if (data.transStatus == 1)
        {
            return EmptyUtils.isNullOrEmpty(data.transId);
        }else if (data.transStatus == 2)
        {
            ToastUtils.show("当前资源转码失败，暂时无法查看");
            return true;
        }else if (data.transStatus == 3)
        {
            ToastUtils.show("当前资源转码中，暂时无法查看");
            return true;
        }else
        {
            String suffix = ZJYCommonUtils.getFileSuffixByFileName(data.fileName);
            return EmptyUtils.isNullOrEmpty(data.fileId) || EmptyUtils.isNullOrEmpty(suffix);
        }
    }
    /**
     * Copies the file, conversion and resource fields plus the course id into an ETResourceInfo,
     * then picks the target by the dataType string. "1" goes to parseStartDocPlayer, "2" to the
     * video player, "3" to the audio player together with the id info, and "4" to the picture
     * viewer with an image URL built from the resource info. Any other value only shows a
     * cannot-preview toast.
     */
    protected void actionStartLogic(ETCourseMaterial data){
        if (isInvalidFile(data))return;
        ETResourceInfo eRResourceInfo = new ETResourceInfo();
        eRResourceInfo.title = data.fileName;
        eRResourceInfo.fileId = data.fileId;
        eRResourceInfo.transId = data.transId;
        eRResourceInfo.transStatus = data.transStatus;
        eRResourceInfo.transSuffix = data.transSuffix;
        eRResourceInfo.resourceSuffix = data.resourceSuffix;
        eRResourceInfo.resourceId = data.id;
        eRResourceInfo.courseId = getCurrentIdInfo().courseId;
        switch (data.dataType)
        {
            case "1":
                ZJYCommonUtils.parseStartDocPlayer(eRResourceInfo);
                break;
            case "2":
                // The video, audio and picture cases set baseUrl before launching; the "1" case
                // leaves it unset.
                eRResourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                StartManager.actionStartVideoPlayer(eRResourceInfo);
                break;
            case "3":
                eRResourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                StartManager.actionStartAudioPlayer(eRResourceInfo,getCurrentIdInfo());
                break;
            case "4":
                eRResourceInfo.baseUrl = SPManager.getCurrentAddress100005();
                // Writes the material id into the shared currentIdInfo object, which is passed on
                // to the picture viewer. The change stays on that object for every later use in
                // this activity.
                getCurrentIdInfo().fileId = data.id;
                StartManager.actionStartResourcesPlayerPicture(this,null, ZJYCommonUtils.getImageUrlByParseResourceInfo(eRResourceInfo),getCurrentIdInfo());
                break;
            default:
                ToastUtils.show("当前资源无法预览");
                break;
        }
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        // Asks for page getPageNum() of the current course with 20 rows per page. The page counter
        // lives in the list load helper, and the rows are handed back to it together with
        // isRefresh.
        ETRQCommonCourse requestJson = new ETRQCommonCourse();
        requestJson.courseId = getCurrentIdInfo().courseId;
        requestJson.pageNum = getListLoadHelper().getPageNum();
        requestJson.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTeaching().loadWtCourseMaterialList(HttpRequestUtils.body(requestJson)), this, null, new OnNetWorkResponse<ETRPPagination<ETCourseMaterial>>() {
            @Override
            public void onSuccess( ETRPPagination<ETCourseMaterial> data) {
                // Only a refresh updates the total label; loads with isRefresh false leave it
                // unchanged.
                if (isRefresh)
                {
                    setTotalCourseMaterialNumber(data.total);
                }
                getListLoadHelper().loadDataByRefresh(isRefresh, data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Server-reported failures and transport errors go to separate helper methods,
                // each given the refresh flag.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle("课程资料");
    }
    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        return new OnCustomErrorHandlingCallback() {
            @Override
            protected void onEmptyLayout(ImageView ivCommonNull, TextView ivCommonHint, ETErrorHandlingInfo info) {
                ivCommonNull.setImageDrawable(ResUtils.parseDrawable( R.drawable.ic_fail_course_material_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "资料列表为空";
            }
        };
    }

    /**
     * Stores the count and rewrites the header text. For example, 12 produces a label reading
     * "total 12 materials". It is also called with the decremented value after a delete.
     */
    public void setTotalCourseMaterialNumber(int number)
    {
        totalCourseMaterialNumber = number;
        ivTotalCourseMaterialNumber.setText("共计" + number + "个资料");
    }
    /**
     * The dialog keeps the position from tap time. Confirming deletes whatever item is at that
     * index when the request is built.
     */
    protected void showDeleteHintDialog(int position) {
        new DialogHint().setMsg("您确定删除该资料么").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                networkDeleteCourseMaterial(position);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        }).show(getSupportFragmentManager(),"删除课程资料提示框");
    }
    /**
     * Required by OnIdListener; returns the injected field as it is, which is null if the extra
     * was absent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }


    /**
     * Sends the item's id for deletion while the loading dialog is shown. On success it removes
     * the row at the same position and lowers the count by one. When BaseApplication reports
     * isScreen, it also sends a refresh message with code 3 and the course id. Failures only toast
     * the server message and leave the list unchanged.
     */
    protected void networkDeleteCourseMaterial(final int position)
    {
        ETRQCommonCourse requestJson = new ETRQCommonCourse();
        requestJson.id = getListAdapter().getItem(position).id;
        Api.subscribeResponse(ApiService.getApiTeaching().deleteCourseMaterial(HttpRequestUtils.body(requestJson)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess( Object data) {
                getListLoadHelper().removeAtWithEmpty(position);
                setTotalCourseMaterialNumber(totalCourseMaterialNumber - 1);
                if (BaseApplication.getInstance().isScreen())
                {
                   SendMessageUtil.sendRefreshIM(3,getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
