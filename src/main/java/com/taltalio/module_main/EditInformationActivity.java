/*
 * Shows the current user's profile and lets the user replace the avatar. The fields are refilled
 * from the user manager on every resume. Tapping the avatar button opens a three-choice dialog.
 * The first two choices record in isPhotograph whether to use the camera or the gallery, then pass
 * through the permission check, which opens the picture picker. The picked, cropped and compressed
 * image comes back in onActivityResult and is uploaded as a file. The returned file name and media
 * type are then sent as the new portrait, and after that the local user record and the avatar view
 * are updated.
 */
package com.taltalio.module_main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so EasyPermissions can report the grants and denials
 * forwarded from onRequestPermissionsResult.
 */
public class EditInformationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_editinformation_phone_content)
    TextView editinformationPhone;
    @BindView(R2.id.iv_editinformation_name_content)
    TextView editinformationName;
    @BindView(R2.id.iv_editinformation_university_content)
    TextView editinformationUniversity;
    @BindView(R2.id.iv_editinformation_professional_content)
    TextView editinformationProfessional;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_editinformation_head)
    RoundedImageView headIv;
    @BindView(R2.id.iv_editinformation_download)
    RoundedImageView headDownloadIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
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
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        // The phone number is only shown on this screen. Tapping it shows a toast instead of
        // opening an editor.
        editinformationPhone.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ToastUtils.show("如需修改手机号\n请前往设置-账户安全中修改");
            }
        });

        // The name is edited on a separate screen, and the saved value reaches this one through
        // onResume.
        editinformationName.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartEditUserName();
            }
        });

        headDownloadIv.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showBottomDialog();
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        // Refilling in onResume rather than in onInit picks up changes made on other screens each
        // time this screen returns to the front, such as a name saved in the name editor.
        super.onResume();
        editinformationName.setText(UserManager.getInstance().getCurrentUserName());
        editinformationPhone.setText(UserManager.getInstance().getCurrentTelNumWithAccountNumber());
        // University and major both come from the first entry of the user's organization list.
        editinformationUniversity.setText(UserManager.getInstance().getCurrentUserOrganizations().get(0).getEnterpriseName());
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), headIv);
        editinformationProfessional.setText(EmptyUtils.ifNullOrEmpty(UserManager.getInstance().getCurrentUserOrganizations().get(0).getMajorName(), "未知"));
        // An empty major shows the fallback text from the line above, drawn in the grey 888888
        // color.
        if (EmptyUtils.isNullOrEmpty(UserManager.getInstance().getCurrentUserOrganizations().get(0).getMajorName())){
            editinformationProfessional.setTextColor(getResources().getColor(R.color.color888888));
        }

    }
    /**
     * Builds the avatar source dialog. Tip 3 matches neither branch in the callback, so choosing
     * it starts nothing here.
     */
    private void showBottomDialog(){
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        selectYNBottomModuleDialog.setTip1Txt("拍照");
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("从手机相册选择");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String content) {
                // The choice is identified by the text of the tapped item, so these literals must
                // stay equal to the texts given to setTip1Txt and setTip2Txt. isPhotograph is set
                // before the permission request because the picker opened afterwards reads it.
                if(content.endsWith("拍照")){
                    isPhotograph=true;
                    permissionsRequest();
                }else if(content .endsWith("从手机相册选择")){
                    isPhotograph=false;
                    permissionsRequest();
                }

            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");

    }

    /**
     * Uploads the picked files as multipart parts. On success, it uses the first returned file to
     * set the avatar.
     */
    private void networkLoadUploadFile(List<LocalMedia> medias) {
        Map<String, RequestBody> json = new HashMap<>();
        if (medias.size() > 0) {
            for (int i = 0; i < medias.size(); i++) {
                //压缩路径
                String path = medias.get(i).getCompressPath();
                // A compressed path is available because the picker is opened with
                // isCompress(true). The file at that path is the one that gets uploaded.
                File file = new File(path);
                // The key is built so that, once placed in a quoted part name, it ends that name
                // and adds a filename attribute. A file named a.jpg gives the key files";
                // filename="a.jpg. Files with the same name share one map key, so only the last of
                // them is kept.
                json.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));

            }
        }
        Api.subscribeResponse(ApiService.getApiUploadFile().
                uploadFiles(HttpRequestUtils.FactoryRequsetPart("us"), json), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> data) {
                /**
                 * 设置头像
                 */
                setUserHeadNetwork(data.get(0).getFpName(),data.get(0).getMediaType());
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable error, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AppSettingsDialog uses this request code by default. Returning from the settings
        // screen opens the picker only if the permissions are now held.
        if(requestCode==AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE){
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        }else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            // 图片选择结果回调
            List<LocalMedia> localList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + localList.toString());
            // Only a picker result with RESULT_OK reaches the upload, so a cancelled pick uploads
            // nothing.
            networkLoadUploadFile(localList);
        }
    }

    private final int PR_CAMERA = 204;
    /**
     * Set by the dialog choice before permissionsRequest and read by permissionsRequestAfter. It
     * is also read when the picker opens later, either on the return from the settings screen or
     * through the annotated re-run.
     */
    private boolean isPhotograph;


    /**
     * EasyPermissions calls this method again once all permissions requested under PR_CAMERA are
     * granted. That is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // Both branches leave the labelled block with break. Each call therefore either opens the
        // picker at once or starts a permission request, never both.
        here:
        {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(this, permissions)) {
                permissionsRequestAfter();
                break here;
            } else {
                EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, permissions);
                break here;
            }
        }
    }

    /**
     * Opens the camera or the gallery according to isPhotograph. Both builders ask for one image,
     * compression and a crop with a circular dimmed layer, and deliver the result to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void permissionsRequestAfter() {
        if(isPhotograph){
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropFrame(false)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }else{
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .maxSelectNum(1)
                    .isCompress(true)
                    .enableCrop(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropFrame(false)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions lets it call onPermissionsGranted, onPermissionsDenied and
        // the annotated permissionsRequest.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial only the settings screen can grant the permission; its result
        // comes back as 16061. After a plain denial a hint is shown and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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
    /**
     *设置头像
     */
    private void setUserHeadNetwork(String portraitId,String suffix){
        // Sends the user id, with the uploaded file name as portraitId and the media type as
        // suffix. Unlike the name update, this call passes no loading dialog.
        ETRQCommonUser etrqCommonUser=new ETRQCommonUser();
        etrqCommonUser.id= UserManager.getInstance().getCurrentUserId();
        etrqCommonUser.portraitId=portraitId;
        etrqCommonUser.suffix=suffix;
        Api.subscribeResponse(ApiService.getApiUcenter().updateUserPortrait(HttpRequestUtils.body(etrqCommonUser)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The local user record changes only after the server accepts the update. A failed
                // call leaves both the stored record and the shown avatar as they were.
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                user.setPortraitId(portraitId);
                UserManager.getInstance().updateUser(user);
                Log.e("---",DGJUrlUtils.parseHeaderImageUrl(portraitId));
                // The new avatar URL comes from the same parseHeaderImageUrl call that onResume
                // uses.
                ImageManager.getInstance().displayImageDefaultHeader(
                        EditInformationActivity.this, DGJUrlUtils.parseHeaderImageUrl(portraitId), headIv);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable error, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }
}
