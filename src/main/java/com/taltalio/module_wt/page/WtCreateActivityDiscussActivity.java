/*
 * Builds a discussion from a title, an introduction, up to nine pictures, a duration and a comment
 * switch, then sends it either as a draft (isSave "0") or published (isSave "1"). Pictures come
 * from the camera or the gallery after a permission check and are kept in picList, with an empty
 * string at the end acting as the add tile. Both bottom buttons run one chain:
 * networkLoadUploadFile uploads the pictures, its success calls getStudentById to fetch the
 * students of the chosen classes, and that success calls saveVote, which sends the discussion. A
 * failure at any network step shows a toast and stops the chain. The injected currentIdInfo and
 * chooseClassBean supply the course and the classes, while minute, isSupportComment and isSave are
 * the form state that saveVote reads.
 */
package com.taltalio.module_wt.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.lswitch.BaseSwitch;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETClassStudent;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETDiscussFileQueryQo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcherTwo;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.QzCreateTopicPicAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发起讨论
 */
public class WtCreateActivityDiscussActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {
    /**
     * Filled from the launch-intent extra current_id_info by the injector; it supplies courseId
     * and name to the request and, on publish, receives the new activity id.
     */
    public ETCurrentIdInfo currentIdInfo;
    /**
     * Filled from the extra choose_class_bean; its chooseClass list gives the class ids for the
     * student lookup and is also sent as classAddQos, so it must be non-null before save or
     * publish.
     */
    public ETChooseClassBean chooseClassBean;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.dgj_switch)
    DGJSwitch dgjSwitch;
    @BindView(R2.id.create_activity_duration_tv)
    TextView createAnswerDurationTv;
    @BindView(R2.id.iv_create_discuss_introduce_edit)
    EditText ivCreateDiscussIntroduceEdit;
    @BindView(R2.id.create_discuss_list)
    RecyclerView createDiscussList;
    @BindView(R2.id.iv_bottom_save)
    TextView ivBottomSave;
    @BindView(R2.id.iv_bottom_issue)
    TextView ivBottomIssue;
    @BindView(R2.id.create_discuss_name)
    EditText createDiscussName;
    /**
     * Created once by getCategoryAdapter and shown in the three-column picture grid.
     */
    private QzCreateTopicPicAdapter qzPicAdapter;
    /**
     * Last picker result, null until the first one arrives. It is handed back to the picker
     * through selectionData so earlier picks stay selected, and it is trimmed together with
     * picList when a picture is cleared.
     */
    private List<LocalMedia> selectList;
    /**
     * Compressed paths in reverse pick order, followed by an empty string for the add tile, which
     * the upload skips. Example: picking A then B gives [B, A, ""].
     */
    private List<String> picList;
    private List<ETUploadFlie> picFpNameList;
    private final int PR_CAMERA = 204;
    /**
     * Set by the bottom dialog before the permission check; true opens the camera, false opens the
     * gallery.
     */
    private boolean isPhotograph;
    /**
     * True while the introduction field holds non-empty text, as tracked by its first watcher.
     */
    private boolean isInput;
    /**
     * "1" while the comment switch is on and "0" otherwise; sent as supportComment.
     */
    private String isSupportComment = "0";
    /**
     * "0" for save and "1" for publish. The pressed button sets it just before the upload chain
     * starts, and saveVote reads it again in its success callback to pick the toast and decide
     * whether to open the detail screen.
     */
    private String isSave = "0";
    /**
     * Duration in minutes as text, sent as signTime. The default 1440 is 1 × 24 × 60, matching the
     * one-day preselection below.
     */
    private String minute = "1440";
    /**
     * Preselection passed to the wheel dialog through setSelect, in the dialog's own format with
     * colons between the parts.
     */
    private String selectTimeString = "1天:0小时:0分钟";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_activity_discuss_wt;
    }

    @Override
    protected void onInit() {
        // titleBar offsets the title container so it sits clear of the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("发起讨论");

        // Must run before any picker result arrives, since it creates picList and the adapter that
        // onActivityResult writes to.
        setList();

        // Starts off, matching the default isSupportComment of "0".
        dgjSwitch.setChecked(false);
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        //选择日期的滚轮选择器
        createAnswerDurationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels offer 0–3 days, 0–23 hours and 0–55 minutes in steps of five.
                new DGJWheelDialog()
                        .setTitle("讨论时长")
                        .setStringsOne(getDays())
                        .setStringsTwo(getHours())
                        .setStringsThree(getMinutes())
                        .setSelect(selectTimeString)
                        .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                            @Override
                            public void onConfirmButton(DGJWheelDialog wheel, String content) {
                                createAnswerDurationTv.setText(content);
                                // The parse expects content such as 2天5小时30分钟, with each number
                                // starting right after the previous unit; 小时 is two characters
                                // long, hence the +2 below.
                                int indexIndexOfDay = content.indexOf("天");
                                int indexIndexOfHour = content.indexOf("小时");
                                int indexIndexOfMinutes = content.indexOf("分钟");
                                // An all-zero pick is raised to one day (1440 minutes), and any
                                // pick with 3 days is cut to exactly 3 days (4320 minutes). The
                                // result therefore lies between 5 and 4320 minutes, because
                                // 2天23小时55分钟 gives only 4315.
                                if ("0".equals(content.substring(0, indexIndexOfDay)) &&
                                        "0".equals(content.substring(indexIndexOfDay + 1, indexIndexOfHour)) &&
                                        "0".equals(content.substring(indexIndexOfHour + 2, indexIndexOfMinutes))) {
                                    createAnswerDurationTv.setText("1天0小时0分钟");
                                    selectTimeString = "1天:0小时:0分钟";
                                    minute = dayHourMinConvertMin("1", "0", "0");
                                } else if ("3".equals(content.substring(0, indexIndexOfDay))) {
                                    createAnswerDurationTv.setText("3天0小时0分钟");
                                    selectTimeString = "3天:0小时:0分钟";
                                    minute = dayHourMinConvertMin("3", "0", "0");
                                } else {
                                    createAnswerDurationTv.setText(content);
                                    // Example: 2天5小时30分钟 gives 2 × 1440 + 5 × 60 + 30 = 3210
                                    // minutes.
                                    minute = dayHourMinConvertMin(content.substring(0, indexIndexOfDay),
                                            content.substring(indexIndexOfDay + 1, indexIndexOfHour),
                                            content.substring(indexIndexOfHour + 2, indexIndexOfMinutes));
                                }

                            }

                            @Override
                            public void onConfirmButton(String content) {
                                // Stores the dialog's selection string so the next opening
                                // preselects it through setSelect.
                                selectTimeString = content;
                            }
                        })
                        .show(getSupportFragmentManager(), "选择开始时间线");
            }
        });

        //是否启用及时生评嵌套
        dgjSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean checkedBool) {
                if (checkedBool) {
                    isSupportComment = "1";
                } else {
                    isSupportComment = "0";
                }
            }
        });


        //保存
        ivBottomSave.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Save and publish run the same upload chain and differ only in isSave, which
                // saveVote sends and checks on success.
                isSave = "0";

                networkLoadUploadFile(picList);

            }
        });

        //发布
        ivBottomIssue.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                isSave = "1";

                networkLoadUploadFile(picList);
            }
        });

        ivCreateDiscussIntroduceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!EmptyUtils.isNullOrEmpty(s.toString())) {
                    isInput = true;
                } else {
                    isInput = false;
                }
            }
        });

        createDiscussName.addTextChangedListener(new DGJTextWatcherTwo(15, createDiscussName, true));
        // The introduction field now carries two watchers; the earlier one only keeps isInput up
        // to date.
        ivCreateDiscussIntroduceEdit.addTextChangedListener(new DGJTextWatcherTwo(100, ivCreateDiscussIntroduceEdit, true));
    }

    private void setList() {
        // Three pictures per row. Nested scrolling is turned off so the grid does not scroll on
        // its own inside the page.
        createDiscussList.setLayoutManager(new GridLayoutManager(this, 3));
        createDiscussList.setAdapter(getCategoryAdapter());
        createDiscussList.setNestedScrollingEnabled(false);
    }

    private QzCreateTopicPicAdapter getCategoryAdapter() {
        // Builds the adapter, picList and picFpNameList only on the first call; later calls return
        // the same adapter, so the lists are never reset here.
        if (qzPicAdapter == null) {
            qzPicAdapter = new QzCreateTopicPicAdapter(R.layout.item_create_topic_pic_qz, this);
            picList = new ArrayList<>();
            picFpNameList = new ArrayList<>();
            // The single empty string becomes the add tile; tapping an item whose data is empty
            // opens the photo dialog.
            picList.add("");
            qzPicAdapter.setList(picList);

            qzPicAdapter.addChildClickViewIds(R.id.item_create_pic_qz);
            qzPicAdapter.addChildClickViewIds(R.id.item_create_pic_clear_qz);
            qzPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.item_create_pic_qz) {
                        // Only the empty tile reacts to this view; tapping the main view of a
                        // picture does nothing.
                        if (EmptyUtils.isNullOrEmpty(qzPicAdapter.getData().get(position))) {
                            showBottomDialog();
                        }
                    } else if (view.getId() == R.id.item_create_pic_clear_qz) {
                        // picList holds the picks in reverse order, so the selection index is
                        // mirrored. The adapter is reset from picList.
                        picList.remove(position);
                        // Example: picks A, B, C give picList [C, B, A, ""]. Clearing position 0
                        // (C) removes selectList index 3 − 1 − 0 = 2, which is also C.
                        selectList.remove(selectList.size() - 1 - position);
                        qzPicAdapter.setList(picList);
                    }
                }
            });
        }
        return qzPicAdapter;
    }

    /**
     * Minute wheel from 0 to 55 in steps of five. Each label ends in 分钟, which the confirm handler
     * searches for.
     */
    private List<ETWheelInfo> getMinutes() {
        List<ETWheelInfo> strings = new ArrayList<>();
        strings.add(new ETWheelInfo("0分钟", ""));
        strings.add(new ETWheelInfo("5分钟", ""));
        strings.add(new ETWheelInfo("10分钟", ""));
        strings.add(new ETWheelInfo("15分钟", ""));
        strings.add(new ETWheelInfo("20分钟", ""));
        strings.add(new ETWheelInfo("25分钟", ""));
        strings.add(new ETWheelInfo("30分钟", ""));
        strings.add(new ETWheelInfo("35分钟", ""));
        strings.add(new ETWheelInfo("40分钟", ""));
        strings.add(new ETWheelInfo("45分钟", ""));
        strings.add(new ETWheelInfo("50分钟", ""));
        strings.add(new ETWheelInfo("55分钟", ""));
        return strings;
    }

    /**
     * Hour wheel from 0 to 23. Each label ends in 小时, the two-character unit that the confirm
     * handler skips with +2.
     */
    private List<ETWheelInfo> getHours() {
        List<ETWheelInfo> strings = new ArrayList<>();
        strings.add(new ETWheelInfo("0小时", ""));
        strings.add(new ETWheelInfo("1小时", ""));
        strings.add(new ETWheelInfo("2小时", ""));
        strings.add(new ETWheelInfo("3小时", ""));
        strings.add(new ETWheelInfo("4小时", ""));
        strings.add(new ETWheelInfo("5小时", ""));
        strings.add(new ETWheelInfo("6小时", ""));
        strings.add(new ETWheelInfo("7小时", ""));
        strings.add(new ETWheelInfo("8小时", ""));
        strings.add(new ETWheelInfo("9小时", ""));
        strings.add(new ETWheelInfo("10小时", ""));
        strings.add(new ETWheelInfo("11小时", ""));
        strings.add(new ETWheelInfo("12小时", ""));
        strings.add(new ETWheelInfo("13小时", ""));
        strings.add(new ETWheelInfo("14小时", ""));
        strings.add(new ETWheelInfo("15小时", ""));
        strings.add(new ETWheelInfo("16小时", ""));
        strings.add(new ETWheelInfo("17小时", ""));
        strings.add(new ETWheelInfo("18小时", ""));
        strings.add(new ETWheelInfo("19小时", ""));
        strings.add(new ETWheelInfo("20小时", ""));
        strings.add(new ETWheelInfo("21小时", ""));
        strings.add(new ETWheelInfo("22小时", ""));
        strings.add(new ETWheelInfo("23小时", ""));
        return strings;
    }

    /**
     * Day wheel from 0 to 3. Picking 3 here makes the confirm handler drop the hours and minutes.
     */
    private List<ETWheelInfo> getDays() {
        List<ETWheelInfo> strings = new ArrayList<>();
        strings.add(new ETWheelInfo("0天", ""));
        strings.add(new ETWheelInfo("1天", ""));
        strings.add(new ETWheelInfo("2天", ""));
        strings.add(new ETWheelInfo("3天", ""));
        return strings;
    }

    private void showBottomDialog() {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        // The first two labels are matched word for word in the click callback. The third, 取消,
        // matches neither branch and so does nothing.
        dialog.setTip1Txt("拍照");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("从手机相册选择");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context cxt, String str) {
                //拍照
                if (str.equals("拍照")) {
                    isPhotograph = true;
                    permissionsRequest();
                } else if (str.equals("从手机相册选择")) {
                    //相册获取
                    isPhotograph = false;
                    permissionsRequest();
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If not permanently denied, a hint is shown and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // A permanently denied permission can only be granted in the system settings. Coming
            // back from there reaches onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale(("相册需要存储,相机权限"))
                    .setNegativeButton("取消")
                    .setPositiveButton(("确定"))
                    .build()
                    .show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

    /**
     * EasyPermissions calls this again once all three permissions are granted, so the picker opens
     * without another tap.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            // 没有权限，申请权限
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    private void permissionsRequestAfter() {
        // Camera and gallery use the same options: up to nine images, compressed, with free-style
        // cropping, and seeded with the current selection.
        if (isPhotograph) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .isCompress(true)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .selectionData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(9)
                    .isCompress(true)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .selectionData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what triggers the grant and deny callbacks
        // and the @AfterPermissionGranted re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a return from the settings screen, the picker opens only if all three permissions
        // are now held; otherwise nothing happens.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                    picList.clear();
                    //判断选中图片是否是视频
                    if (PictureMimeType.isHasVideo(selectList.get(0).getMimeType())) {//视频选择
                    } else {
                        // Inserting each path at index 0 reverses the pick order, and the empty
                        // add tile is appended last.
                        for (int i = 0; i < selectList.size(); i++) {
                            picList.add(0, selectList.get(i).getCompressPath());
                        }
                        picList.add("");
                        qzPicAdapter.setList(picList);
                    }
                    break;
            }
        }
    }

    @Override
    protected void start() {

    }

    /**
     * Last step of the chain. It builds the request from the form, the injected ids, the students
     * and the uploaded files, then sends it with null where the earlier steps pass
     * getLoadingDialog().
     */
    private void saveVote(List<ETClassStudent> sturqo, List<ETDiscussFileQueryQo> list) {
        if (EmptyUtils.isNullOrEmpty(minute)) {
            ToastUtils.show("请选择时间");
            return;
        }
        ETRQIm im = new ETRQIm();
        im.courseId = getCurrentIdInfo().courseId;
        im.courseName = getCurrentIdInfo().name;
        im.content = ivCreateDiscussIntroduceEdit.getText().toString();
        im.supportComment = isSupportComment;
        im.sysFlag = "AT";
        im.title = createDiscussName.getText().toString();
        im.isSave = isSave;
        im.signTime = minute;
        im.discussFileQueryQo = list;
        // These are the same class objects whose classId getStudentById filled in before this
        // call.
        im.classAddQos = chooseClassBean.chooseClass;
        im.stuQoList = sturqo;
        Api.subscribeResponse(ApiService.getApiIm().saveActivityDiscuss(HttpRequestUtils.body(im)), this, null
                , new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String t) {
                        ToastUtils.show("1".equals(isSave) ? "发布成功" : "保存成功");
                        // finish only schedules the close, so the events and the detail launch
                        // below still run.
                        WtCreateActivityDiscussActivity.this.finish();
                        ETEvent event = new ETEvent(EventCodeConstant.WT_FINNSH_Activity, null);
                        EventBus.getDefault().post(event);
                        if ("1".equals(isSave)) {
                            // On publish, the returned string is stored as the activity id on the
                            // shared currentIdInfo, which is then passed to open the detail
                            // screen.
                            getCurrentIdInfo().activityId = t;
                            StartManager.actionStartCreateActivityDiscussDetails(getCurrentIdInfo(), getCurrentIdInfo().activityId, 1, false);
                        }
                        EventBus.getDefault().post(new RefreshActivityEv());
                    }

                    @Override
                    public void onFail(int type, String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Middle step of the chain. An empty class list still sends the lookup, with no ids.
     */
    private void getStudentById(List<ETDiscussFileQueryQo> list) {
        List<String> classList = new ArrayList<>();
        for (int i = 0; i < chooseClassBean.chooseClass.size(); i++) {
            // Copies each class's id into classId first, because the same objects are later sent
            // as classAddQos in saveVote.
            chooseClassBean.chooseClass.get(i).classId = chooseClassBean.chooseClass.get(i).id;
            classList.add(chooseClassBean.chooseClass.get(i).id);
        }
        ETRQCommonCourse courseQo = new ETRQCommonCourse();
        courseQo.classIds = classList;
        Api.subscribeResponse(ApiService.getApiTeaching().classStudnets(HttpRequestUtils.body(courseQo)), this, getLoadingDialog(),
                new OnNetWorkResponse<List<ETClassStudent>>() {
                    @Override
                    public void onSuccess(List<ETClassStudent> t) {
                        // Each student gets studentId and studentName from userId and fullName
                        // before the list is passed to saveVote.
                        for (int i = 0; i < t.size(); i++) {
                            t.get(i).setStudentId(t.get(i).getUserId());
                            t.get(i).setStudentName(t.get(i).getFullName());
                        }
                        saveVote(t, list);
                    }

                    @Override
                    public void onFail(int type, String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * 上传文件
     */
    private void networkLoadUploadFile(List<String> filePath) {
        // First step of the chain. Empty paths, such as the add tile, are skipped; with no
        // pictures the map stays empty, but the upload is still called.
        Map<String, RequestBody> partMap = new HashMap<>();
        if (filePath.size() > 0) {
            for (int i = 0; i < filePath.size(); i++) {
                if (EmptyUtils.isNullOrEmpty(filePath.get(i))) {
                    continue;
                }
                File file = new File(filePath.get(i));
                // The key closes the name quote and adds a filename attribute, so each part goes
                // out under the field files with its own file name. Two files with the same name
                // share one key, so only the last of them is kept.
                partMap.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), partMap), this, getLoadingDialog(),
                new OnNetWorkResponse<List<ETUploadFlie>>() {
                    @Override
                    public void onSuccess(List<ETUploadFlie> t) {
                        List<ETDiscussFileQueryQo> list = new ArrayList<>();

                        // Each uploaded file becomes one entry, with fpName used as both its id
                        // and its name.
                        for (int i = 0; i < t.size(); i++) {
                            ETDiscussFileQueryQo discussFileQueryQo = new ETDiscussFileQueryQo();
                            discussFileQueryQo.setFileId(t.get(i).getFpName());
                            discussFileQueryQo.setFileName(t.get(i).getFpName());
                            discussFileQueryQo.setFileType(4);
                            discussFileQueryQo.setResourceSize(t.get(i).getFileSize());
                            discussFileQueryQo.setResourceSuffix(t.get(i).getFileType());
                            discussFileQueryQo.setTransStatus(0);
                            list.add(discussFileQueryQo);
                        }

                        getStudentById(list);
                    }

                    @Override
                    public void onFail(int type, String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Converts day, hour and minute strings to total minutes, returned as a string. Each argument
     * must parse as an int, or NumberFormatException is thrown. Example: "1", "0", "0" gives 1440.
     */
    public String dayHourMinConvertMin(String day, String hour, String minute) {
        int days = Integer.parseInt(day);
        int dayMinutes = days * 24 * 60;
        int hours = Integer.parseInt(hour);
        int hourMinutes = hours * 60;
        int mins = Integer.parseInt(minute);
        int totalMinutes = dayMinutes + hourMinutes + mins;
        return "" + totalMinutes;
    }

    /**
     * 返回
     */
    private void backDialog() {
        // Confirm closes the screen without saving; cancel only dismisses the dialog.
        new DialogHint().setMsg("您输入的内容尚未保存\n确定要返回吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(@NonNull DialogHint hintDialog) {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(@NonNull DialogHint hintDialog) {
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), "确定要返回吗");
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Returns the injected currentIdInfo, which is null until the injector has run.
        return currentIdInfo;
    }
}
