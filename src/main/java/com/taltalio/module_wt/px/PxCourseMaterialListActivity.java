/*
 * Lists the materials of a training course or a plan page by page, and lets users delete items or
 * switch their view and download permissions. The isPlan flag, read from the launching intent,
 * picks one of two parallel endpoint sets for loading, deleting and updating permissions, while
 * response handling is the same for both. Loaded pages are mapped from ETPxCourseMaterial into the
 * ETCourseMaterial objects the inherited adapter shows. Adapter child clicks lead to opening an
 * item, deleting it or the settings dialog. Deletes update the list and total in place, while
 * permission changes reload the list.
 */
package com.taltalio.module_wt.px;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.dialog.SwitchBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCourseMaterial;
import com.taltalio.commonsdk.entity.ETPxCourseMaterial;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtCourseMaterialListAdapter;
import com.taltalio.module_wt.page.WtCourseMaterialListActivity;

import java.util.ArrayList;
import java.util.List;

public class PxCourseMaterialListActivity extends WtCourseMaterialListActivity {

    /**
     * Filled by the ARouter injector from the "px_is_plan" extra. It is false when that extra is
     * absent and the field had no other value, so course endpoints are used by default.
     */
    boolean isPlan;

    @Override
    protected void onInit() {
        // The parent's setup runs first, so the title set afterwards replaces any title it set.
        super.onInit();
        setTitle("资料");
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        if (isPlan) {
            getPlanList(isRefresh);
        } else {
            getCourseList(isRefresh);
        }
    }

    private void getCourseList(final boolean isRefresh) {
        // Course materials are requested by courseId, with the page number taken from the list
        // helper and a fixed page size of 20.
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.courseId = getCurrentIdInfo().courseId;
        param.pageNum = getListLoadHelper().getPageNum();
        param.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTraining().courseResourceList(
                HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<ETRPPagination<ETPxCourseMaterial>>() {

            @Override
            public void onSuccess(ETRPPagination<ETPxCourseMaterial> data) {
                // The total is set only on a refresh, so loading further pages leaves the shown
                // count unchanged.
                if (isRefresh) {
                    setTotalCourseMaterialNumber(data.total);
                }
                setAdapterData(data, isRefresh);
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

    private void getPlanList(final boolean isRefresh) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        // Plan materials are requested by plan id, sent in the id field rather than courseId, with
        // the same paging values as the course request.
        param.id = getCurrentIdInfo().planId;
        param.pageNum = getListLoadHelper().getPageNum();
        param.pageSize = 20;

        Api.subscribeResponse(ApiService.getApiTraining().planResourceList(
                HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<ETRPPagination<ETPxCourseMaterial>>() {

            @Override
            public void onSuccess(ETRPPagination<ETPxCourseMaterial> data) {
                if (isRefresh) {
                    setTotalCourseMaterialNumber(data.total);
                }
                setAdapterData(data, isRefresh);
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
     * Converts one page of responses into adapter items field by field and passes them to the
     * helper together with the refresh flag. Numeric resourceFormat and lookNum become strings by
     * concatenation, so 2 becomes "2". An empty page gives an empty list.
     */
    private void setAdapterData(ETRPPagination<ETPxCourseMaterial> data, boolean isRefresh) {
        List<ETCourseMaterial> courseMaterialList = new ArrayList<>();
        for (int i = 0; i < data.data.size(); i++) {
            ETCourseMaterial etWTTrainingCourseMaterial = new ETCourseMaterial();
            etWTTrainingCourseMaterial.id = data.data.get(i).getId();
            // isLook and isDownload are kept as numbers here, and showBottomDialog later treats
            // any nonzero value as switched on.
            etWTTrainingCourseMaterial.dataSee = data.data.get(i).getIsLook();
            etWTTrainingCourseMaterial.dataSetUp = data.data.get(i).getIsDownload();
            etWTTrainingCourseMaterial.dataType = data.data.get(i).getResourceFormat() + "";
            etWTTrainingCourseMaterial.fileId = data.data.get(i).getFileId();
            etWTTrainingCourseMaterial.fileName = data.data.get(i).getResourceName();
            etWTTrainingCourseMaterial.resourceSize = data.data.get(i).getResourceSize();
            etWTTrainingCourseMaterial.transSuffix = data.data.get(i).getTransSuffix();
            etWTTrainingCourseMaterial.transStatus = data.data.get(i).getTransStatus();
            etWTTrainingCourseMaterial.transId = data.data.get(i).getTransId();
            etWTTrainingCourseMaterial.resourceSuffix = data.data.get(i).getResourceSuffix();
            etWTTrainingCourseMaterial.peopleNum = data.data.get(i).getLookNum() + "";
            courseMaterialList.add(etWTTrainingCourseMaterial);
        }
        getListLoadHelper().loadDataByRefresh((isRefresh), courseMaterialList);
        // Adapter flags are set again after every page load, not once. The look count is always
        // shown.
        getListAdapter().setShowLookNum(true);
        // Teaching role 4 or 0 hides the settings and delete icons, and every other role shows
        // both. For example, role 2 sees both icons.
        if (getCurrentIdInfo().teachingRole == 4 || getCurrentIdInfo().teachingRole == 0) {
            getListAdapter().setShowSetting(false);
            getListAdapter().setShowdel(false);
        }else {
            getListAdapter().setShowSetting(true);
            getListAdapter().setShowdel(true);
        }
    }


    @Override
    protected WtCourseMaterialListAdapter onInitListAdapter() {
        WtCourseMaterialListAdapter adapter = new WtCourseMaterialListAdapter(R.layout.item_wt_course_material);
        // BaseQuickAdapter passes on child clicks only for view ids registered here, so each of
        // the three ids is listed before the listener is set.
        adapter.addChildClickViewIds(R.id.iv_course_material_content_container, R.id.iv_course_material_delete, R.id.iv_course_material_setting);
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked view's id chooses the action: the content container opens the item,
                // the delete icon asks for confirmation, and the settings icon opens the
                // permission dialog.
                if (view.getId() == R.id.iv_course_material_content_container) {
                    actionStartLogic(getListAdapter().getItem(position));
                } else if (view.getId() == R.id.iv_course_material_delete) {
                    showDeleteHintDialog(position);
                } else if (view.getId() == R.id.iv_course_material_setting) {
                    showBottomDialog(position);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void networkDeleteCourseMaterial(int position) {
        if (isPlan) {
            removePlan(position);
        } else {
            removeCourse(position);
        }
    }

    private void removeCourse(final int position) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        // The item id is read when the request is built. The same position is used again in
        // onSuccess to remove the row.
        param.id = getListAdapter().getItem(position).id;

        Api.subscribeResponse(ApiService.getApiTraining().deleteCourseResource(
                HttpRequestUtils.body(param)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                // The row is removed through the helper, which can show the empty state. The total
                // then drops by one, for example from 12 to 11, with no reload.
                getListLoadHelper().removeAtWithEmpty(position);
                setTotalCourseMaterialNumber(totalCourseMaterialNumber - 1);
                BaseApplication.getInstance().isScreen();
            }

            @Override
            public void onFail(int code, String message) {
                // On failure or error only the message is shown, and the list and total stay as
                // they were.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    private void removePlan(final int position) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.id = getListAdapter().getItem(position).id;

        Api.subscribeResponse(ApiService.getApiTraining().removeResource(
                HttpRequestUtils.body(param)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                // Same local removal and count update as for course materials, but for a plan
                // resource.
                getListLoadHelper().removeAtWithEmpty(position);
                setTotalCourseMaterialNumber(totalCourseMaterialNumber - 1);
                BaseApplication.getInstance().isScreen();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * 点击设置图标弹出底部弹出框
     */
    private void showBottomDialog(int position) {
        // The switches start from the item's stored flags, so a nonzero dataSetUp or dataSee shows
        // as on.
        SwitchBottomModuleDialog dialog = new SwitchBottomModuleDialog(this);
        dialog.setAllowLoad(getListAdapter().getItem(position).dataSetUp != 0);
        dialog.setAllowlook(getListAdapter().getItem(position).dataSee != 0);
        dialog.setOnHintClickListener(new SwitchBottomModuleDialog.OnHintClickListener() {
            @Override
            public void allowLookChangCheck(boolean isChecked) {
                if (isPlan) {
                    // Each switch sends only its own field as "1" or "0" and passes null for the
                    // other, so only one permission is changed per request.
                    setPlanSetting(null, isChecked ? "1" : "0", position);
                } else {
                    setCourseSetting(null, isChecked ? "1" : "0", position);
                }
            }

            @Override
            public void allowDownloadChangCheck(boolean isChecked) {
                if (isPlan) {
                    setPlanSetting(isChecked ? "1" : "0", null, position);
                } else {
                    setCourseSetting(isChecked ? "1" : "0", null, position);
                }
            }
        }).show(getSupportFragmentManager(), "资料设置弹出框");
    }

    /**
     * Updates one permission of a plan resource through updateResourceAuth. The request sends the
     * item id, and exactly one of isDownload or isLook is non-null. On success the list is
     * reloaded from the first page so the adapter's flags match the server, then a confirmation
     * toast is shown.
     */
    private void setPlanSetting(String isDownload, String isLook, final int position) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.id = getListAdapter().getItem(position).id;
        param.isDownload = isDownload;
        param.isLook = isLook;

        Api.subscribeResponse(ApiService.getApiTraining().updateResourceAuth(
                HttpRequestUtils.body(param)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                actionLoadWithRefresh();
                ToastUtils.show("修改成功");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The course variant of setPlanSetting. It takes the same arguments and follows the same
     * reload-and-toast flow, but calls updateCourseResourceAuth.
     */
    private void setCourseSetting(String isDownload, String isLook, final int position) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.id = getListAdapter().getItem(position).id;
        param.isDownload = isDownload;
        param.isLook = isLook;

        Api.subscribeResponse(ApiService.getApiTraining().updateCourseResourceAuth(
                HttpRequestUtils.body(param)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                actionLoadWithRefresh();
                ToastUtils.show("修改成功");
            }

            @Override
            public void onFail(int code, String message) {
                // A failed permission change leaves the list as it was and only shows the message.
                // The dialog switch itself has already changed state.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
