/*
 * Lets the user file a report against a circle topic: pick reasons from a server-fetched type
 * list, write a description, and attach up to three pictures. start() sets up both lists and
 * fetches the reason types. Picture taps go through a bottom dialog, then a permission check, then
 * PictureSelector, and its result is merged into picList. Tapping submit first uploads the picList
 * files; on success the returned descriptors fill picFpNameList, and putreportCreate checks the
 * input and sends the report, closing the screen when it succeeds. The reason, picture and
 * description checks run only after that upload returns.
 */
package com.taltalio.module_quanzi.page;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETFjListInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzReportPicAdapter;
import com.taltalio.module_quanzi.adapter.QzReportTypeAdapter;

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
 * Quanz举报投诉
 */
public class QzReportComplaintActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Views up to reportComment are assigned from the layout by the view binding class before they
     * are used.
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
    TextView reportComment;
    /**
     * Launch extras under these keys fill the fields below; topicId becomes the report's
     * businessId and orgid its orgId.
     */
    @Autowired(name = "cricle_topic_id")
    protected String topicId;
    @Autowired(name = "cricle_id")
    protected String cricleId;
    @Autowired(name = "g_id")
    protected String orgid;
    @Autowired(name = "business_author")
    protected String businessauthor;
    @Autowired(name = "business_name")
    protected String businessname;
    @Autowired(name = "business_type")
    protected String reporttype;
    /**
     * Adapter for the picture grid, created once by getQzReportAdapterAdapter along with picList
     * and picFpNameList.
     */
    private QzReportPicAdapter qzreportAdapter;
    private QzReportTypeAdapter wtReportAdapter;
    private final int PR_CAMERA = 0xCC;
    /**
     * True picks the camera and false the gallery; the dialog sets it before the permission check
     * reads it.
     */
    private boolean isPhotograph;
    private List<String> photoList;
    /**
     * Chosen file paths; while fewer than three are held, a trailing "" marks the grid's add cell,
     * for example ["a","b",""].
     */
    private List<String> picList;
    /**
     * Descriptors returned by the last successful upload; putreportCreate reads their names and
     * clears the list before sending.
     */
    private List<ETUploadFlie> picFpNameList;
    public List<ETResources> fileInfoList;
    /**
     * Reason types from the server; putreportCreate collects the typeId of each entry whose
     * isCheck is set.
     */
    private List<ETRPTypeList> data;
    private String typeId;
    private int picNum = 0;
    private int checkPhotoPositon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz_report_complaint;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("举报投诉");
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        // The watcher is given a limit of 200 and the counter view, alongside the input it
        // observes.
        feedbackInfoContent.addTextChangedListener(new DGJTextWatcher(200, feedbackInfoContent, feedbackInfoContentLength));
        reportComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit only starts the upload; the report itself is sent from the upload's
                // success callback.
                networkLoadUploadFile(picList);
            }
        });
    }

    @Override
    protected void start() {
        // setList must run before any picture tap or submit, because it creates picList and
        // picFpNameList.
        setRecyclerView();
        getReportTypeList();
        setList();
    }

    /**
     * 在线图片，上传图片
     */
    private void setList() {
        // Three columns match the limit of three pictures.
        ivPhotoList.setLayoutManager(new GridLayoutManager(this, 3));
        ivPhotoList.setAdapter(getQzReportAdapterAdapter());
        ivPhotoList.setNestedScrollingEnabled(false);//滑动流畅
    }

    /**
     * Builds the adapter on the first call only, starting picList as a single "" so the grid shows
     * one add cell.
     */
    private QzReportPicAdapter getQzReportAdapterAdapter() {
        if (qzreportAdapter == null) {
            qzreportAdapter = new QzReportPicAdapter(R.layout.item_report_complain_pic, this);
            picList = new ArrayList<>();
            picList.add("");
            qzreportAdapter.setList(picList);
            picFpNameList = new ArrayList<>();
            qzreportAdapter.addChildClickViewIds(R.id.item_cricle_pic, R.id.item_cricle_pic_clear);
            qzreportAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // A blank cell opens the add dialog; a filled cell opens the picture viewer at
                    // that index.
                    if (view.getId() == R.id.item_cricle_pic) {
                        if (EmptyUtils.isNullOrEmpty(qzreportAdapter.getData().get(position))) {
                            showBottomDialog();
                        } else {
                            List<String> strings = new ArrayList<>();
                            // The trailing placeholder is dropped so the viewer gets only real
                            // paths; since it is last, indexes still match, e.g. ["a","b",""]
                            // tapped at 1 opens ["a","b"] at 1.
                            if (!EmptyUtils.isNullOrEmpty(picList.get(picList.size() - 1))) {
                                strings.addAll(picList);
                            } else {
                                strings.addAll(picList);
                                strings.remove(picList.size() - 1);
                            }
                            StartManager.actionStartResourcesPlayerPicturesNew(QzReportComplaintActivity.this, ActivityOptionsCompat.makeBasic(), (ArrayList<String>) strings, position);
                        }
                    } else if (view.getId() == R.id.item_cricle_pic_clear) {
                        // A full list has no placeholder, so removing one picture appends "" to
                        // bring the add cell back: ["a","b","c"] cleared at 0 becomes
                        // ["b","c",""]. Otherwise the existing placeholder stays: ["a","b",""]
                        // cleared at 1 becomes ["a",""].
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
     * desc   : 给recyclerView设置数据
     */
    private void setRecyclerView() {
        reportList.setLayoutManager(new LinearLayoutManager(this));
        reportList.setAdapter(getAdapter());
    }

    private QzReportTypeAdapter getAdapter() {
        if (wtReportAdapter == null) {
            wtReportAdapter = new QzReportTypeAdapter(R.layout.item_report_type, this);
        }
        return wtReportAdapter;
    }

    /**
     * 获取举报类型列表
     */
    private void getReportTypeList() {
        // On failure the message is shown and data stays unset, so putreportCreate will find no
        // checked reason.
        Api.subscribeResponse(ApiService.getApiGongYong().reportTypeList(), this, getLoadingDialog(), new OnNetWorkResponse<List<ETRPTypeList>>() {
            @Override
            public void onSuccess(List<ETRPTypeList> result) {
                setReportTypeData(true, result);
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

    /**
     * 举报消息记录
     */
    private void putreportCreate() {
        // Only non-empty server file names count; they become imgIds and the at-least-one-picture
        // check.
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < picFpNameList.size(); i++) {
            if (!EmptyUtils.isNullOrEmpty(picFpNameList.get(i).getFileName())) {
                fileNames.add(picFpNameList.get(i).getFileName());
            }
        }
        List<String> isChecks = new ArrayList<>();
        // The null guard covers a type list that never loaded, which leaves isChecks empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).isCheck) {
                isChecks.add(data.get(i).typeId);
            }
        }
        // The checks run in order (reason, then picture, then description), and the first that
        // fails shows a hint and returns without sending anything.
        if (isChecks.size() == 0) {
            ToastUtils.show("请选择举报原因");
            return;
        }
        if (fileNames.size() == 0) {
            ToastUtils.show("至少添加一张图片");
            return;
        }
        if (EmptyUtils.isNullOrEmpty(feedbackInfoContent.getText().toString().trim())) {
            ToastUtils.show("请填写描述");
            return;
        }
        ETRQCircle rqCircle = new ETRQCircle();
        rqCircle.orgId = orgid;
        rqCircle.businessId = topicId;
        // Platform is always sent as "OC".
        rqCircle.platform = "OC";
        rqCircle.businessName = businessname;
        rqCircle.businessType = reporttype;
        rqCircle.businessAuthor = businessauthor;
        // Selected type ids are joined with commas, e.g. ["1","4"] becomes "1,4".
        rqCircle.reportType = listToString(isChecks);
        rqCircle.imgIds = listToString(fileNames);
        rqCircle.reportReason = feedbackInfoContent.getText().toString().trim();
        rqCircle.extra = new ETRQCircle.ExtraBean();
        // Attachments must be built before the next line clears picFpNameList, or the request
        // would carry an empty list.
        rqCircle.setFjListInfos(getUrlList(picFpNameList));
        // Clearing here means any later submit goes through a new upload to refill the names.
        picFpNameList.clear();
        Api.subscribeResponse(ApiService.getApiGongYong().reportCreate(HttpRequestUtils.body(rqCircle)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("提交成功");
                finish();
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

    /**
     * 获取创建Quanz传值 List
     */
    private List<ETFjListInfo> getUrlList(List<ETUploadFlie> picFpNameList) {
        // Builds one attachment entry per upload result, taking the name from getFpName rather
        // than getFileName, and marks each with fjType "0".
        List<ETFjListInfo> list = new ArrayList<>();
        for (int i = 0; i < picFpNameList.size(); i++) {
            ETFjListInfo info = new ETFjListInfo();
            info.setFileName(picFpNameList.get(i).getFpName());
            info.setMediaType(picFpNameList.get(i).getMediaType());
            info.setFjType("0");
            list.add(info);
        }
        return list;
    }

    /**
     * Joins the items with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; a null
     * or empty list gives "".
     */
    public static String listToString(List<String> stringList) {
        StringBuilder result = new StringBuilder();
        // 判断是否有数据
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i < stringList.size() - 1) {
                    result.append(stringList.get(i) + ",");
                } else {
                    result.append(stringList.get(i));
                }
            }

        }
        return result.toString();
    }

    /**
     * Keeps the same list the adapter shows, so the isCheck flags on its items are the ones
     * putreportCreate reads.
     */
    private void setReportTypeData(boolean isLoad, List<ETRPTypeList> beans) {
        data = beans;
        getAdapter().setList(beans);
    }


    /**
     * Only the first two labels lead anywhere; choosing cancel matches neither branch and does
     * nothing.
     */
    private void showBottomDialog() {
        SelectYNBottomModuleDialog bottomDialog = new SelectYNBottomModuleDialog(this);
        bottomDialog.setTip1Txt("拍照");
        bottomDialog.setTip1Color(getResources().getColor(R.color.color333333));
        bottomDialog.setTip2Txt("从手机相册选择");
        bottomDialog.setTip2Color(getResources().getColor(R.color.color333333));
        bottomDialog.setTip3Txt("取消");
        bottomDialog.setTip3Color(getResources().getColor(R.color.color333333));
        bottomDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String txt) {
                if (txt.endsWith("拍照")) {
                    isPhotograph = true;
                    permissionsRequest();
                } else if (txt.endsWith("从手机相册选择")) {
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
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(QzReportComplaintActivity.this, permissions)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(QzReportComplaintActivity.this, "相册需要存储,相机权限", PR_CAMERA, permissions);
        }
    }

    /**
     * size counts the pictures already chosen, so maxSelectNum(3 - size) offers only the free
     * slots. For example, [""] gives 0 and allows 3, ["a",""] gives 1 and allows 2, and
     * ["a","b",""] gives 2 and allows 1. The add dialog opens only from a blank cell, so a full
     * list does not reach here that way.
     */
    private void permissionsRequestAfter() {
        int size = 0;
        if (picList.size() != 3) {
            size = picList.size() - 1;
        } else if (picList.size() == 3) {
            if (!EmptyUtils.isNullOrEmpty(picList.get(picList.size() - 1))) {
                size = 0;
            } else {
                size = picList.size() - 1;
            }
        }
        if (isPhotograph) {
            // PictureMimeType.ofAll admits photos and videos; compression is on and cropping is
            // off for both sources.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofAll())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3 - size) // 最大支持的张数
                    .isCompress(true)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3 - size) // 最大支持的张数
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
        // Returning from the settings screen re-runs the permission check.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        }
        // Merges new picks into picList: the placeholder is dropped first, existing paths are kept
        // in order, and the new paths are appended after them.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            picNum = 0;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < picList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(picList.get(i))) {
                    stringList.add(picList.get(i));
                }
            }
            picList.clear();
            picList.addAll(stringList);
            for (int i = 0; i < selectList.size(); i++) {
                // A video has no compressed path, so its own file path is kept.
                picList.add(EmptyUtils.isNullOrEmpty(selectList.get(i).getCompressPath()) ? selectList.get(i).getRealPath() : selectList.get(i).getCompressPath());
            }
            // The add cell returns unless exactly three are held, e.g. ["a",""] plus two picks
            // gives ["a","x","y"], while [""] plus one gives ["x",""].
            if (picList.size() != 3) {
                picList.add("");
                qzreportAdapter.setList(picList);
            } else if (picList.size() == 3) {
                qzreportAdapter.setList(picList);
            }
        }
    }

    /**
     * 上传文件
     */
    private void networkLoadUploadFile(List<String> ylFileList) {
        // Each blank placeholder is skipped; the map key embeds the file name so the part goes out
        // as a files field with that filename. Two paths whose files share a name give the same
        // key, so the later one replaces the earlier.
        Map<String, RequestBody> params = new HashMap<>();
        if (ylFileList.size() > 0) {
            for (int i = 0; i < ylFileList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(ylFileList.get(i))) {
                    File file = new File(ylFileList.get(i));
                    params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }
        // The upload is sent even when no pictures were added; the empty result then stops at the
        // picture check.
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), params), this, getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> result) {
                // Uploaded names replace any held from an earlier upload; putreportCreate then reads
                // them for the picture check.
                picFpNameList.clear();
                picFpNameList.addAll(0, result);
                putreportCreate();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied and re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here, because the annotated permissionsRequest already continues after a
     * grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is permanently denied, only the system settings can grant it.
        // Otherwise a hint is shown, and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(QzReportComplaintActivity.this, perms)) {
            // The return from this settings screen is caught in onActivityResult by
            // DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(QzReportComplaintActivity.this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }
}
