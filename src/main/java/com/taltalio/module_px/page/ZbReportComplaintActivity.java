/*
 * Shows a report form for the task whose id arrives in taskId: a fixed list of seven reasons, a
 * description box, and a grid of pictures taken with the camera or picked from the gallery once
 * camera and storage permissions are held. picList drives the grid and keeps an empty-string
 * placeholder as the "add" cell while fewer than three pictures are held. Submitting first uploads
 * every non-empty path and stores the returned file records in picFpNameList. putreportCreate then
 * checks the reason, the pictures and the description, posts the report, and closes the screen on
 * success.
 */
package com.taltalio.module_px.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETFjListInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.ZbReportPicAdapter;
import com.taltalio.module_px.adapter.ZbReportTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also receives EasyPermissions callbacks, so that a denied camera or storage request can be
 * explained or sent on to the settings screen.
 */
public class ZbReportComplaintActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * The views below are assigned by ZbReportComplaintActivity_ViewBinding, which looks up the
     * matching ids in R.
     */
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.report_info_content)
    EditText feedbackInfoContent;
    @BindView(R2.id.report_info_content_length)
    TextView feedbackInfoContentLength;
    @BindView(R2.id.report_photo)
    LinearLayout feedbackPhoto;
    @BindView(R2.id.report_photo_prompt)
    TextView feedbackPhotoPrompt;
    @BindView(R2.id.iv_photo_list)
    RecyclerView ivPhotoList;
    @BindView(R2.id.report_list)
    RecyclerView reportList;
    @BindView(R2.id.report_comment)
    TextView reportComment;//提交

    /**
     * Filled from the zb_task_id extra by the ARouter injector and sent as businessId; it stays
     * null when no such extra arrives.
     */
    String taskId;

    private ZbReportTypeAdapter wtReportAdapter;
    private ZbReportPicAdapter qzreportAdapter;
    /**
     * Paths shown in the picture grid, in display order; while fewer than three pictures are held,
     * the last entry is "" and renders the add cell.
     */
    private List<String> picList;
    /**
     * The reason items shown by wtReportAdapter; putreportCreate reads each item's isCheck flag
     * from these same objects.
     */
    private List<ETRPTypeList> data;
    /**
     * Upload results returned by the server; putreportCreate reads their names and then empties
     * the list before it posts.
     */
    private List<ETUploadFlie> picFpNameList;
    private final int PR_CAMERA = 204;
    /**
     * Set by the bottom dialog before permissions are requested and read when the picker finally
     * opens, which may happen in a later callback or after returning from settings.
     */
    private boolean isPhotograph;
    private int picNum = 0;
    private int checkPhotoPositon;
    private String typeId;

    /**
     * Reused by getList, which empties it instead of creating a new list.
     */
    public List<ETResources> fileInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_report_complaint;
    }

    @Override
    protected void onInit() {
        // The status bar is transparent with dark icons, and titleBar offsets the title container
        // so it is not drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        ivTitle.setText("我要举报");
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The watcher gets the value 200 together with the input box and its length counter view.
        feedbackInfoContent.addTextChangedListener(new DGJTextWatcher(200, feedbackInfoContent, feedbackInfoContentLength));

        reportComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the grid list itself, placeholder included; networkLoadUploadFile skips
                // the empty entries.
                networkLoadUploadFile(picList);
            }
        });
    }

    @Override
    protected void start() {
        setRecyclerView();
        getReportTypeList();
        setList();
    }

    private void setList() {
        ivPhotoList.setLayoutManager(new GridLayoutManager(ZbReportComplaintActivity.this, 3));
        ivPhotoList.setAdapter(getQzReportAdapterAdapter());
        ivPhotoList.setNestedScrollingEnabled(false);
    }

    /**
     * Created lazily; the first call also seeds picList with a single placeholder and creates
     * picFpNameList, so setList must run before a submit or a picker result uses those lists.
     */
    private ZbReportPicAdapter getQzReportAdapterAdapter() {
        if (qzreportAdapter == null) {
            qzreportAdapter = new ZbReportPicAdapter(R.layout.item_report_complain_pic, ZbReportComplaintActivity.this);
            picList = new ArrayList<>();
            picList.add("");
            qzreportAdapter.setList(picList);
            picFpNameList = new ArrayList<>();
            qzreportAdapter.addChildClickViewIds(
                    R.id.item_cricle_pic,
                    R.id.item_cricle_pic_clear
            );
            qzreportAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Tapping an empty cell means "add a picture"; tapping a filled cell opens the
                    // viewer.
                    if (view.getId() == R.id.item_cricle_pic) {
                        if (EmptyUtils.isNullOrEmpty(qzreportAdapter.getData().get(position))) {
                            showBottomDialog();
                        } else {
                            // The viewer gets the paths without the placeholder; because the
                            // placeholder is always last, position still points at the same
                            // picture, e.g. ["a","b",""] with b tapped gives ["a","b"] opened at
                            // 1.
                            List<String> picPathList = new ArrayList();
                            if (!EmptyUtils.isNullOrEmpty(picList.get(picList.size() - 1))) {
                                picPathList.addAll(picList);
                            } else {
                                picPathList.addAll(picList);
                                picPathList.remove(picList.size() - 1);
                            }
                            StartManager.actionStartResourcesPlayerPicturesNew(ZbReportComplaintActivity.this, ActivityOptionsCompat.makeBasic(), (ArrayList) picPathList, position);
                        }
                    } else if (view.getId() == R.id.item_cricle_pic_clear) {
                        // A full grid has no placeholder, so one is added back after the removal:
                        // ["a","b","c"] with 0 cleared becomes ["b","c",""], while ["a","b",""]
                        // with 1 cleared becomes ["a",""].
                        if (!EmptyUtils.isNullOrEmpty(picList.get(picList.size() - 1))) {
                            picList.remove(position);
                            picList.add("");
                        } else {
                            picList.remove(position);
                        }
                        adapter.setList(picList);
                    }
                }
            });
        }

        return qzreportAdapter;
    }

    /**
     * Returns fileInfoList emptied, creating it on the first call.
     */
    private List<ETResources> getList() {
        if (fileInfoList == null) {
            fileInfoList = new ArrayList<>();
        } else {
            fileInfoList.clear();
        }

        return fileInfoList;
    }


    /**
     * 以下是多选类型标签
     */
    private void setRecyclerView() {
        reportList.setLayoutManager(new LinearLayoutManager(ZbReportComplaintActivity.this));
        reportList.setAdapter(getAdapter());
    }

    private ZbReportTypeAdapter getAdapter() {
        if (wtReportAdapter == null) {
            wtReportAdapter = new ZbReportTypeAdapter(R.layout.item_report_type, ZbReportComplaintActivity.this);
        }
        return wtReportAdapter;
    }

    /**
     * The ids "0" to "6" are what is sent in reportType, joined by commas.
     */
    private void getReportTypeList() {
        List<ETRPTypeList> mList = new ArrayList<>();

        mList.add(new ETRPTypeList("0", "色情"));
        mList.add(new ETRPTypeList("1", "骚扰"));
        mList.add(new ETRPTypeList("2", "反动言论"));
        mList.add(new ETRPTypeList("3", "暴力"));
        mList.add(new ETRPTypeList("4", "广告或垃圾信息"));
        mList.add(new ETRPTypeList("5", "抄袭或未授权转载"));
        mList.add(new ETRPTypeList("6", "其它"));

        setReportTypeData(true, mList);
    }

    /**
     * Reached either after a successful upload or straight from the submit step when the grid
     * holds no picture.
     */
    private void putreportCreate() {
        List<String> filedList = new ArrayList<>();
        // Records without a fileName are left out of fileds.
        for (int i = 0; i < picFpNameList.size(); i++) {
            if (!EmptyUtils.isNullOrEmpty(picFpNameList.get(i).getFileName())) {
                filedList.add(picFpNameList.get(i).getFileName());
            }
        }

        List<String> typesList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck == true) {
                typesList.add(data.get(i).typeId);
            }
        }

        // The checks run in this order: reason, picture, description. The first one that fails
        // shows its toast and returns, leaving picFpNameList untouched; the next submit uploads
        // again and replaces it.
        if (typesList.size() == 0) {
            ToastUtils.show("请选择举报原因");
            return;
        }

        if (filedList.size() == 0) {
            ToastUtils.show("至少添加一张图片");
            return;
        }

        if (EmptyUtils.isNullOrEmpty(feedbackInfoContent.getText().toString().trim())) {
            ToastUtils.show("请填写描述");
            return;
        }

        // 清空之前先取出已上传文件的信息
        List<ETFjListInfo> flListQos = getUrlList(picFpNameList);
        picFpNameList.clear();

        ETRQLive createEntity = new ETRQLive();
        createEntity.businessId = taskId;
        // For example, checked items "0" and "3" give "0,3".
        createEntity.reportType = listToString(typesList);
        createEntity.reportReason = feedbackInfoContent.getText().toString().trim();
        // fileds carries the server's fileName values, while flListQos carries each record's
        // fpName.
        createEntity.fileds = listToString(filedList);
        createEntity.userid = UserManager.getInstance().getCurrentUserId();
        createEntity.portraitId = UserManager.getInstance().getCurrentUserAvatar();
        createEntity.avatarType = "png";
        createEntity.platform = "LS";
        createEntity.flListQos = flListQos;

        // The request runs under the loading dialog. Success shows a toast and closes the screen.
        // A failure shows the server message and keeps the form, whose picFpNameList is already
        // empty, so a new submit uploads again.
        Api.subscribeResponse(ApiService.getApiLive().liveReport(HttpRequestUtils.body(createEntity)),
                ZbReportComplaintActivity.this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object mData) {
                        ToastUtils.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(int error, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Builds one entry per uploaded record, in order, using fpName as both the file name and the
     * tip-off image id, and fixed type "0".
     */
    private List<ETFjListInfo> getUrlList(List<ETUploadFlie> picFpNameList) {
        List<ETFjListInfo> list = new ArrayList<>();
        for (int i = 0; i < picFpNameList.size(); i++) {
            ETFjListInfo eTFjListInfo = new ETFjListInfo();
            eTFjListInfo.setFileName(picFpNameList.get(i).getFpName());
            eTFjListInfo.setTipOffImageId(picFpNameList.get(i).getFpName());
            eTFjListInfo.setMediaType(picFpNameList.get(i).getMediaType());
            eTFjListInfo.setFjType("0");
            list.add(eTFjListInfo);
        }
        return list;
    }


    /**
     * Joins the entries with commas; a null or empty list gives "", and ["a","b","c"] gives
     * "a,b,c".
     */
    public static String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //最后一个后面不拼接","
                if (i < list.size() - 1) {
                    result.append(list.get(i) + ",");
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }


    private void setReportTypeData(boolean isRefresh, List<ETRPTypeList> mList) {
        // Keeping the same list that the adapter shows lets putreportCreate read the selections
        // made in the list.
        this.data = mList;
        getAdapter().setList(data);
    }

    /**
     * Offers camera, gallery or cancel. The handler matches the tapped text by its ending, so "取消"
     * fits neither branch and does nothing here.
     */
    private void showBottomDialog() {
        SelectYNBottomModuleDialog mBottomDialog = new SelectYNBottomModuleDialog(this);
        mBottomDialog.setTip1Txt("拍照");
        mBottomDialog.setTip1Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setTip2Txt("从手机相册选择");
        mBottomDialog.setTip2Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setTip3Txt("取消");
        mBottomDialog.setTip3Color(getResources().getColor(R.color.color333333));
        mBottomDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String tv) {
                // isPhotograph is set before the permission request because the picker may only
                // open later, from a permission callback.
                if (tv.endsWith("拍照")) {
                    isPhotograph = true;
                    permissionsRequest();
                } else if (tv.endsWith("从手机相册选择")) {
                    isPhotograph = false;
                    permissionsRequest();
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 权限申请
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // With all three permissions held, the picker opens at once. Otherwise a request is made;
        // if the user then grants all of them, EasyPermissions calls this method again through
        // PR_CAMERA, and the check passes.
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限",
                    PR_CAMERA, perms);
        }
    }

    /**
     * 申请成功
     */
    private void permissionsRequestAfter() {
        // count is the number of pictures already in the grid, excluding the placeholder, so that
        // 3 - count limits the picker to the free slots. For example, [""] gives 0 and a limit of
        // 3, ["a",""] gives 1 and a limit of 2, and ["a","b",""] gives 2 and a limit of 1. A full
        // list of three pictures leaves count at 0.
        int count = 0;

        if (picList.size() == 3) {
            if (!EmptyUtils.isNullOrEmpty(picList.get(picList.size() - 1))) {
                count = 0;
            } else {
                count = picList.size() - 1;
            }
        } else {
            count = picList.size() - 1;
        }

        // Both pickers take images and videos, compress them, skip cropping, and return under the
        // same request code.
        if (isPhotograph) {
            //拍照
            PictureSelector.create(ZbReportComplaintActivity.this).openCamera(PictureMimeType.ofAll())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3 -count)
                    .isCompress(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);


        } else {
            //相册
            PictureSelector.create(ZbReportComplaintActivity.this).openGallery(PictureMimeType.ofAll())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3 -count)//最多3张
                    .isCompress(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 16061：从权限设置界面返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Permissions may have been changed in settings; the picker opens only if they are now held.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The picker type stored in isPhotograph before leaving for settings is used here.
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // CHOOSE_REQUEST is the request code used by both the camera and gallery picker calls.
            picNum = 0;
            // The new selection is appended to the pictures already shown rather than replacing
            // them.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());

            // Placeholders are removed first so that the new paths follow the existing pictures
            // directly, e.g. ["a",""] plus b and c becomes ["a","b","c"].
            List<String> tmpList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(picList.get(i))) {
                    tmpList.add(picList.get(i));
                }
            }
            picList.clear();
            picList.addAll(tmpList);

            // 使用压缩后的路径
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is used when there is one; items that were not compressed
                // (videos) keep their original file path.
                String path = selectList.get(i).getCompressPath();
                if (EmptyUtils.isNullOrEmpty(path)) {
                    path = selectList.get(i).getRealPath();
                }
                picList.add(path);
            }

            // Exactly three paths leave no add cell; any other count gets "" appended so the add
            // cell returns.
            if (picList.size() != 3) {
                picList.add("");
                qzreportAdapter.setList(picList);
            } else {
                qzreportAdapter.setList(picList);
            }
        }
    }


    /**
     * 上传选中的文件，再提交举报
     *
     * @param data
     */
    private void networkLoadUploadFile(List<String> data) {

        // Pictures always come before the placeholder, so an empty first entry means the grid
        // holds no picture. The upload is then skipped, and putreportCreate checks whatever
        // picFpNameList holds.
        if (EmptyUtils.isNullOrEmpty(data.get(0))) {
            putreportCreate();
        } else {
            //按文件的方式上传
            Map<String, RequestBody> maps = new HashMap<>();
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (!EmptyUtils.isNullOrEmpty(data.get(i))) {
                        File newFile = new File(data.get(i));
                        // The key closes the quoted field name and opens a filename attribute, so
                        // the part is named "files" and carries the file's own name; the file
                        // bytes are read from disk when the request is sent.
                        maps.put("files\"; filename=\"" + newFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), newFile));
                    }
                }
            }

            // The upload runs under the loading dialog; a failure only shows the message, and no
            // report is posted.
            Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), maps),
                    ZbReportComplaintActivity.this, getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
                        @Override
                        public void onSuccess(List<ETUploadFlie> mData) {
                            picFpNameList.clear();
                            // The server's records replace any earlier ones completely before the
                            // report is built from them.
                            picFpNameList.addAll(0, mData);
                            putreportCreate();
                        }

                        @Override
                        public void onFail(int error, String msg) {
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onError(Throwable e, int errorCode, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and re-run the method annotated with PR_CAMERA.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, ZbReportComplaintActivity.this);
    }

    /**
     * Left empty because a full grant re-runs permissionsRequest through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial can only be undone in the settings screen; returning from there
        // arrives in onActivityResult with 16061. Any other denial shows the reason.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The positive button leads to the app's settings screen.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

}
