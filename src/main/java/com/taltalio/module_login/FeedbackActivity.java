/*
 * Collects a feedback report (a text description, one type picked from a server-provided list, and
 * up to two photos) and submits it. start() wires the type grid, requests the type list and seeds
 * the photo grid with a single empty-string slot. That slot is the "add photo" cell and always
 * sits after any real photo paths. Tapping it opens a camera/gallery choice and then the
 * permission check, and the picker result rebuilds photoList from selectList. On submit, photos
 * are uploaded first and the returned file records are attached to the feedback request; with no
 * photos the request is sent directly.
 */
package com.taltalio.module_login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQFeedback;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_login.adapter.FeedBackPictureListAdapter;
import com.taltalio.module_login.adapter.WtFeebbackAdapter;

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

public class FeedbackActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;

    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.feedback_info_content)
    EditText feedbackInfoContent;
    @BindView(R2.id.feedback_info_content_length)
    TextView feedbackInfoContentLength;
    @BindView(R2.id.iv_photo_list)
    RecyclerView ivPhotoList;

    /**
     * Created lazily by getAdapter(); its tap handler records the chosen type's id into typeId.
     */
    private WtFeebbackAdapter wtFeebbackAdapter;

    private FeedBackPictureListAdapter feedBackPictureListAdapter;

    /**
     * Photo slots shown in the grid: compressed local paths of the picked images, followed by one
     * "" placeholder while fewer than two are picked, e.g. [pathA, ""] after one pick or [pathA,
     * pathB] after two.
     */
    private List<String> photoList;
    /**
     * Index of the most recently tapped photo slot, written on every child click in the photo
     * grid.
     */
    private int checkPhotoPositon;

    /**
     * 保存上次选择图片成功后的图片集合
     */
    private List<LocalMedia> selectList;

    /**
     * True when the user chose the camera, false for the gallery; read after permissions are
     * granted to open the matching picker, and in onActivityResult to decide whether results
     * append to or replace selectList.
     */
    private boolean isPhotograph;

    /**
     * Type list from the server, kept so a tapped grid position can be mapped to its id.
     */
    private List<ETFeedbackTypeList> data;

    /**
     * Id of the chosen feedback type; it stays 0 until a type is tapped, and submission then falls
     * back to the first type's id.
     */
    private int typeId;

    private final int PR_CAMERA = 204;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feeback;
    }

    @Override
    protected void onInit() {

        //沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        ivTitle.setText("意见反馈");

    }

    /**
     * Stores the list for the tap handler's position-to-id lookup and hands it to the shared type
     * adapter.
     */
    private void setFeebbackTypeData(boolean onError, List<ETFeedbackTypeList> data) {
        this.data = data;
        getAdapter().setList(data);
    }

    private void setRecyclerView() {
        // Types are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(getAdapter());
    }

    private void setPhotoRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        ivPhotoList.setLayoutManager(gridLayoutManager);
        // Photos are laid out five per row with dp_15 spacing.
        ivPhotoList.addItemDecoration(new GridSpacingItemDecoration(5, (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15), false));

        photoList = new ArrayList<>();
        // The empty string is the add-photo placeholder; networkLoadUploadFile reads an empty
        // first entry as "no photos".
        photoList.add("");
        ivPhotoList.setAdapter(setPhotoAdapter(photoList));
    }


    private FeedBackPictureListAdapter setPhotoAdapter(List<String> list) {
        // Built once; later calls return the same adapter without touching its list, so the list
        // argument only takes effect on the first call.
        if (feedBackPictureListAdapter == null) {
            feedBackPictureListAdapter = new FeedBackPictureListAdapter(R.layout.item_feedback_photo, this);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.feedback_photo_iv_one);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.feedback_photo_iv_one_clear);
            feedBackPictureListAdapter.addChildClickViewIds(R.id.iv_picture);
            feedBackPictureListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    checkPhotoPositon = position;
                    if (view.getId() == R.id.feedback_photo_iv_one) {
                        //选择照片
                        if (TextUtils.isEmpty(photoList.get(position))) {
                            showBottomDialog();
                        }
                    } else if (view.getId() == R.id.feedback_photo_iv_one_clear) {
                        //清除照片
                        photoList.remove(position);

                        // selectList.size() is read before its element is removed, so a size of 2
                        // means the grid was full with no placeholder and the "" slot must come
                        // back. Example: [a, b] minus a becomes [b, ""]; [a, ""] minus a becomes
                        // [""] with no second placeholder.
                        if (selectList.size() == 2) {
                            photoList.add("");
                        }
                        // Removing the same index keeps selectList aligned with the photo entries
                        // of photoList.
                        selectList.remove(position);
                        feedBackPictureListAdapter.setList(photoList);

                    } else if (view.getId() == R.id.iv_picture) {
                        //预览照片
                        int viewPosition = setNewlocalMediasList().size() == 1 ? 0 : position;
                        PictureSelector.create(FeedbackActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(viewPosition, setNewlocalMediasList());  //构建预览选择的数据

                    }
                }
            });
            feedBackPictureListAdapter.setList(list);
        }
        return feedBackPictureListAdapter;
    }

    private WtFeebbackAdapter getAdapter() {

        if (wtFeebbackAdapter == null) {
            wtFeebbackAdapter = new WtFeebbackAdapter(R.layout.item_feedback, this);
            wtFeebbackAdapter.addChildClickViewIds(R.id.item_feedback_type);
            wtFeebbackAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.item_feedback_type) {
                        wtFeebbackAdapter.setCheckPosition(position);
                        // Redraws every item so each one re-renders against the new checked
                        // position.
                        wtFeebbackAdapter.notifyDataSetChanged();
                        // Maps the tapped position back to the stored type list to get the id sent
                        // with the feedback.
                        typeId = data.get(position).getId();
                    }
                }
            });
        }
        return wtFeebbackAdapter;
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Text is the only required input; type and photos are optional.
                if (TextUtils.isEmpty(EditTextUtils.getEditTextContent(feedbackInfoContent))) {
                    ToastUtils.show("请输入反馈问题");
                    return;
                }

                //如果typeId为空则为第一个
                if (typeId == 0 && data != null && !data.isEmpty()) {
                    typeId = data.get(0).getId();
                }

                //上传文件
                networkLoadUploadFile(photoList);
            }
        });

        //文字内容变化监听
        feedbackInfoContent.addTextChangedListener(new DGJTextWatcher(200, feedbackInfoContent, feedbackInfoContentLength));

    }


    //上传多个图片文件，成功后提交反馈
    private void networkLoadUploadFile(List<String> photoList) {
        // The placeholder always follows real photos, so an empty first entry means nothing was
        // picked; the feedback is then sent without images and no upload happens.
        if (photoList == null || EmptyUtils.isNullOrEmpty(photoList.get(0))) {
            feedbackSubmit(EditTextUtils.getEditTextContent(feedbackInfoContent), null);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();

        int imgLength = photoList.size();
        if (imgLength > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                // Skips the "" placeholder, so [pathA, ""] uploads one file.
                if (!EmptyUtils.isNullOrEmpty(photoList.get(i))) {
                    String photoPath = photoList.get(i);
                    File file = new File(photoPath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    //以"files"为字段名并带上文件名添加到参数中
                    params.put("files\"; filename=\"" + file.getName() + "", requestBody);
                }
            }
        }

        // On success the server's file records go to feedbackSubmit to be attached; on failure or
        // error the message is shown and no feedback is sent.
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadOthImg(params), this, getLoadingDialog(), new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(@Nullable List<ETUploadFlie> data) {
                feedbackSubmit(EditTextUtils.getEditTextContent(feedbackInfoContent), data);
            }

            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Builds preview data from photoList, skipping the placeholder and passing each path through
     * DGJUrlUtils.parseImageUrl; the result keeps the slot order.
     */
    private List<LocalMedia> setNewlocalMediasList() {
        List<LocalMedia> localMediasList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!TextUtils.isEmpty(photoList.get(i))) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(DGJUrlUtils.parseImageUrl(photoList.get(i)));
                localMediasList.add(localMedia);
            }
        }
        return localMediasList;
    }

    @Override
    protected void start() {

        // The type-list callback also goes through getAdapter(), so it fills the same adapter
        // attached here.
        setRecyclerView();

        getFeedbackTypeList();

        setPhotoRecyclerView();

    }

    private void getFeedbackTypeList() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The same platform tag is sent with the feedback submission.
        request.platform = "uc";
        Api.subscribeResponse(ApiService.getApiGongYong().getFeedbackList(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETFeedbackTypeList>>() {
            @Override
            public void onSuccess(@Nullable List<ETFeedbackTypeList> data) {
                setFeebbackTypeData(true, data);
            }

            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    private void feedbackSubmit(String content, List<ETUploadFlie> data) {
        ETRQFeedback request = new ETRQFeedback();
        request.createUserId = UserManager.getInstance().getCurrentUserId();
        request.feedbackInfo = content;
        request.typeId = typeId;

        // Photos are attached only when the upload returned a list; otherwise the image field is
        // left unset.
        if (data != null) {
            request.feedbackImgArr = getNewList(data);
        }

        request.platform = "uc";
        Api.subscribeResponse(ApiService.getApiGongYong().addFeedback(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                ToastUtils.show("提交成功");
                // Closes only after the server accepts the feedback; on failure the text and
                // photos stay on screen for another attempt.
                finish();
            }

            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * Converts upload records into request entries one by one in the same order, copying fpName
     * and carrying the media type over as imgType.
     */
    private List<ETRQFeedback.FeedbackImgArr> getNewList(List<ETUploadFlie> data) {
        List<ETRQFeedback.FeedbackImgArr> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ETRQFeedback.FeedbackImgArr feedbackImgArr = new ETRQFeedback.FeedbackImgArr();
            feedbackImgArr.setFpName(data.get(i).getFpName());
            feedbackImgArr.setImgType(data.get(i).getMediaType());
            list.add(feedbackImgArr);
        }
        return list;
    }

    private void showBottomDialog() {
        // The option texts double as identifiers checked in onConfirmButton, so the labels here
        // and the equals checks must match exactly; "取消" matches neither branch, so nothing
        // further happens.
        SelectYNBottomModuleDialog selectYNBottomModuleDialog = new SelectYNBottomModuleDialog(this);
        selectYNBottomModuleDialog.setTip1Txt("拍照");
        selectYNBottomModuleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip2Txt("从手机相册选择");
        selectYNBottomModuleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setTip3Txt("取消");
        selectYNBottomModuleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomModuleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context mContext, String buttonTxt) {
                if (buttonTxt.equals("拍照")) {
                    //拍照
                    isPhotograph = true;
                    permissionsRequest();
                } else if (buttonTxt.equals("从手机相册选择")) {
                    //从相册选择
                    isPhotograph = false;
                    permissionsRequest();
                }
            }
        }).show(getSupportFragmentManager(), "选择图片方式操作弹出框");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the system settings screen opened by AppSettingsDialog: if all three
        // permissions are now held, continue with the picker chosen earlier.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调，使用压缩后的路径
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // The camera returns only the new shot, so it is appended to earlier picks; the
            // gallery is opened with selectList preselected and returns the whole selection, so it
            // replaces the list.
            if (isPhotograph && selectList != null) {
                selectList.addAll(result);
            } else {
                selectList = result;
            }
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
            photoList.clear();
            for (int i = 0; i < selectList.size(); i++) {
                // Compressed paths exist because both pickers are configured with
                // isCompress(true).
                photoList.add(selectList.get(i).getCompressPath());
            }

            // One pick gives [p, ""] and keeps an add slot; two picks give [p, q] with no
            // placeholder, matching maxSelectNum(2).
            if (photoList.size() < 2) {
                photoList.add("");
            }
            feedBackPictureListAdapter.setList(photoList);
        }
    }

    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // The same three permissions are required for both the camera and the gallery.
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经获取到权限 进行其他操作
            permissionsRequestAfter();
        } else {
            //没有权限 开始请求
            EasyPermissions.requestPermissions(this, "相册需要存储," + "相机权限", PR_CAMERA, perms);
        }
    }

    private void permissionsRequestAfter() {
        if (isPhotograph) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())  //构建图片加载引擎
                    .maxSelectNum(2)
                    .isCompress(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Passing selectList preselects the earlier picks, so the result is the full selection
            // that onActivityResult stores in place of selectList.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(GlideEngine.createGlideEngine())  //构建图片加载引擎
                    .maxSelectNum(2)
                    .isCompress(true)//是否压缩
                    .freeStyleCropEnabled(true)//裁剪框是否可自由拖拽
                    .showCropFrame(true)//裁剪框是否显示
                    .showCropGrid(true)//裁剪网格是否显示
                    .selectionData(selectList)//传入已选图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给 用 @AfterPermissionGranted注解的方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//如果有某个权限是永久拒绝状态
            // Offers a jump to the app's settings; on return onActivityResult receives
            // DEFAULT_SETTINGS_REQ_CODE and rechecks the permissions.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储," + "相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            // A plain denial only shows a toast; tapping the add slot again asks again.
            ToastUtils.show("相册需要存储," + "相机权限");
        }
    }
}
