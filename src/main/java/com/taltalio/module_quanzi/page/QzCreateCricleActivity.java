/*
 * Lets the user create a circle or, when a cricleId was injected, edit an existing one, using a
 * form with name, introduction, cover image, category, labels, public range and join settings.
 * onInit fetches the category and label lists. In edit mode the circle's details are fetched only
 * after the label list arrives, because filling the form maps label names back to ids through that
 * list. Choices made in dialogs and switches are kept in fields, and the submit button checks them
 * with isSubmit. If a new cover was picked, it is uploaded first and the create or edit request is
 * sent from the upload callback with the returned cover id; otherwise the request goes out at
 * once.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.liys.lswitch.BaseSwitch;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.adapter.QzCricleLabelAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPManageCircleDetail;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.CreatCricleClassifyDialog;
import com.taltalio.commonsdk.dialog.CreatCricleLabelDialog;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCricleCategoryList;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;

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
 * 新建、编辑圈子界面
 */
public class QzCreateCricleActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.circle_cover)
    LinearLayout circleCover;

    @BindView(R2.id.bottom_button)
    TextView bottomButton;
    @BindView(R2.id.cricle_name)
    EditText cricleName;
    @BindView(R2.id.cricle_name_cout)
    TextView cricleNameCout;
    @BindView(R2.id.cricle_introduce)
    EditText cricleIntroduce;
    @BindView(R2.id.cricle_introduce_count)
    TextView cricleIntroduceCount;
    @BindView(R2.id.circle_cover_iv)
    ImageView cricleCover;
    @BindView(R2.id.cricle_public_ll)
    LinearLayout criclePublicLl;
    @BindView(R2.id.cricle_public_tv)
    TextView criclePublicTv;
    @BindView(R2.id.cricle_join_way_ll)
    LinearLayout cricleJoinWayLl;
    @BindView(R2.id.cricle_join_way_tv)
    TextView cricleJoinWayTv;
    @BindView(R2.id.cricle_label_ll)
    LinearLayout cricleLabelLl;
    @BindView(R2.id.cricle_label_tv)
    TextView cricleLabelTv;
    @BindView(R2.id.cricle_category_ll)
    LinearLayout cricleCategoryLl;
    @BindView(R2.id.cricle_category_tv)
    TextView cricleCategoryTv;
    @BindView(R2.id.cricle_anonymity_switch)
    DGJSwitch cricleAnonymitySwitch;
    @BindView(R2.id.cricle_audit_switch)
    DGJSwitch cricleAuditSwitch;
    @BindView(R2.id.iv_left_back_mian)
    ImageView backButton;
    @BindView(R2.id.cricle_label_list)
    RecyclerView cricleLabelList;

    @BindView(R2.id.create_cricle_setting_ll)
    LinearLayout createCricleSettingLl;

    /**
     * Injected from the "cricle_id" extra. Null or empty means create mode; any other value means
     * edit mode, which changes the title, the submit request, and whether the public range can be
     * changed.
     */
    String cricleId;

    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    private CreatCricleClassifyDialog dialog;
    private CreatCricleLabelDialog labelDialog;
    private QzCricleLabelAdapter qzCricleLabelAdapter;

    private final int PR_CAMERA = 204;
    /**
     * Stays null until the gallery returns a pick. A non-null value makes submit upload the file
     * before sending the create or edit request.
     */
    private List<LocalMedia> selectList;

    /**
     * coverId holds the upload's fpName after a new pick, or the cover URL loaded by setViewData
     * in edit mode. ifAnony starts at "0" and ifAudit at "1"; the switch listeners overwrite them.
     */
    private String coverId, ifAnony = "0", ifAudit = "1", mediaType;
    /**
     * The chosen category, set by the category dialog or rebuilt from the circle details in edit
     * mode. isSubmit refuses to submit while it is null.
     */
    private ETCricleCategoryList etCricleCategoryList;
    private List<ETCricleCategoryList> etCricleCategoryLists;
    /**
     * etCricleLabelLists is the full list from the server and is passed to the label dialog.
     * cricleLabelCheckList holds the labels chosen for this circle and is joined into the
     * request's labels string.
     */
    private List<ETCricleLabelList> etCricleLabelLists, cricleLabelCheckList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_cricle_qz;
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        if (EmptyUtils.isNullOrEmpty(cricleId)){
            ivTitle.setText("新建圈子");
        }else {
            ivTitle.setText("编辑圈子");
        }

        // The two requests run independently. The label request's success handler is what starts
        // the detail load in edit mode.
        networkLoadCategoryList();
        networkLoadLabelList();
        setList();
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });


        cricleName.addTextChangedListener(new DGJTextWatcher(30, cricleName, cricleNameCout));
        cricleIntroduce.addTextChangedListener(new DGJTextWatcher(100, cricleIntroduce, cricleIntroduceCount));

        //匿名圈子选择开关
        cricleAnonymitySwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    ifAnony = "0";
                } else {
                    ifAnony = "1";
                }
            }
        });

        //是否审核开关
        cricleAuditSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    ifAudit = "1";
                } else {
                    ifAudit = "0";
                }
            }
        });

        //公开范围选择
        criclePublicLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The range can only be picked in create mode; in edit mode the tap does nothing
                // and the value shown comes from setViewData.
                if (EmptyUtils.isNullOrEmpty(cricleId)){
                    showBottomDialog();
                }
            }
        });

        //分类选择
        cricleCategoryLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCategoryDialog();
            }
        });

        //标签选择
        cricleLabelLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLabelDialog();
            }
        });

        //加入方式
        cricleJoinWayLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showJoinWayDialog();
            }
        });

        //选择封面
        circleCover.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                permissionsRequest();
            }
        });

        //提交
        bottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // isSubmit shows its own toast on failure, so nothing more is done here when it
                // returns false.
                if (isSubmit()) {
                    // With a new pick, the create or edit call is chained from the upload's
                    // onSuccess so the new coverId is in place before the request is built.
                    if (selectList != null) {
                        networkLoadUploadFile(selectList);
                    } else {
                        if (EmptyUtils.isNullOrEmpty(cricleId)){
                            networkLoadCreateCircle();
                        }else {
                            networkLoadEditCircle();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up the RecyclerView that shows the chosen labels. The FlowLayoutManager set second is
     * the one the list keeps.
     */
    private void setList() {
        cricleLabelList.setLayoutManager(new LinearLayoutManager(this));
        cricleLabelList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        cricleLabelList.setLayoutManager(new FlowLayoutManager());            //切记要设置此layoutManager
        cricleLabelList.setAdapter(getCategoryAdapter());
        cricleLabelList.setNestedScrollingEnabled(false);
    }

    /**
     * Creates the adapter once and reuses it, so showLabelDialog and setViewData both update the
     * same instance through qzCricleLabelAdapter.
     */
    private QzCricleLabelAdapter getCategoryAdapter() {
        if (qzCricleLabelAdapter == null) {
            qzCricleLabelAdapter = new QzCricleLabelAdapter(com.taltalio.commonsdk.R.layout.item_create_cricle_label);
            qzCricleLabelAdapter.setNewCriclePage(true);
        }
        return qzCricleLabelAdapter;
    }

    private void showBottomDialog() {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(QzCreateCricleActivity.this);
        dialog.setTip1Txt("机构公开");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("全网公开");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String type) {
                // The tapped option is matched by its text suffix. The cancel option matches
                // neither branch, so the label shown stays unchanged.
                if (type.endsWith("机构公开")) {
                    criclePublicTv.setText("机构公开");
                } else if (type.endsWith("全网公开")) {
                    criclePublicTv.setText("全网公开");
                }
            }
        }).show(getSupportFragmentManager(), "公开范围弹出框");
    }

    private void showJoinWayDialog() {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(QzCreateCricleActivity.this);
        dialog.setTip1Txt("自由加入");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("邀请加入");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String type) {
                if (type.endsWith("自由加入")) {
                    cricleJoinWayTv.setText("自由加入");
                } else if (type.endsWith("邀请加入")) {
                    cricleJoinWayTv.setText("邀请加入");
                }
            }
        }).show(getSupportFragmentManager(), "加入方式弹出框");
    }

    /**
     * A new dialog is built on every tap with the current category list. If categoryList has not
     * returned yet, that list is still null.
     */
    public void showCategoryDialog() {
        //new出分类对话框实例 并赋值等实质性操作
        dialog = new CreatCricleClassifyDialog(QzCreateCricleActivity.this, etCricleCategoryLists);
        dialog.setClickListener(new CreatCricleClassifyDialog.ClickListener() {
            @Override
            public void onItemClick(ETCricleCategoryList category) {
                etCricleCategoryList = category;
                cricleCategoryTv.setText(etCricleCategoryList.getCatagoryName());
                // The dialog field keeps this instance so the listener can dismiss it after a
                // pick.
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "选择分类");
    }

    private void networkLoadCategoryList() {
        Api.subscribeResponse(ApiService.getApiCircle().categoryList(),
                QzCreateCricleActivity.this,
                getLoadingDialog(),
                new OnNetWorkResponse<List<ETCricleCategoryList>>() {
                    @Override
                    public void onSuccess(List<ETCricleCategoryList> data) {
                        // Only stores the list; nothing is shown until the category dialog opens.
                        etCricleCategoryLists = data;
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    /**
     * Each pick replaces both the adapter's rows and cricleLabelCheckList. An empty pick hides the
     * list but leaves cricleLabelCheckList as a non-null empty list, which passes isSubmit's null
     * check; the request then omits labels because of the size check.
     */
    public void showLabelDialog() {
        labelDialog = new CreatCricleLabelDialog(QzCreateCricleActivity.this, etCricleLabelLists);
        labelDialog.setClickListener(new CreatCricleLabelDialog.ClickListener() {
            @Override
            public void onItemClick(List<ETCricleLabelList> labels) {
                if (labels.size() == 0) {
                    cricleLabelList.setVisibility(View.GONE);
                } else {
                    cricleLabelList.setVisibility(View.VISIBLE);
                }
                qzCricleLabelAdapter.setList(labels);
                cricleLabelCheckList = labels;
            }
        });
        labelDialog.show(getSupportFragmentManager(), "选择分类");
    }

    private void networkLoadLabelList() {
        Api.subscribeResponse(ApiService.getApiCircle().labelList(),
                QzCreateCricleActivity.this,
                getLoadingDialog(),
                new OnNetWorkResponse<List<ETCricleLabelList>>() {
                    @Override
                    public void onSuccess(List<ETCricleLabelList> etCricleCategoryDetailRsps) {
                        etCricleLabelLists = etCricleCategoryDetailRsps;
                        // In edit mode the detail load is chained here because setViewData looks
                        // up label ids in etCricleLabelLists, which is set just above.
                        if (!EmptyUtils.isNullOrEmpty(cricleId)){
                            networkLoadManageCircleDetail();
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name empty, name only
     * whitespace, no cover, introduction empty, introduction only whitespace, no category, no
     * label list. The cover passes if either a new pick is pending or coverId is already set, as
     * in edit mode.
     */
    private boolean isSubmit() {
        if (EmptyUtils.isNullOrEmpty(cricleName.getText().toString())) {
            ToastUtils.show("请输入圈子名称");
            return false;
        }

        if (EmptyUtils.isNullOrEmpty(cricleName.getText().toString().trim())) {
            ToastUtils.show("圈子名称不能为空");
            return false;
        }

        if (selectList == null && EmptyUtils.isNullOrEmpty(coverId)) {
            ToastUtils.show("请选择封面");
            return false;
        }

        if (EmptyUtils.isNullOrEmpty(cricleIntroduce.getText().toString())) {
            ToastUtils.show("请输入圈子内容");
            return false;
        }

        if (EmptyUtils.isNullOrEmpty(cricleIntroduce.getText().toString().trim())) {
            ToastUtils.show("圈子内容不能为空");
            return false;
        }

        if (etCricleCategoryList == null) {
            ToastUtils.show("请选择分类");
            return false;
        }

        if (cricleLabelCheckList == null) {
            ToastUtils.show("请选择标签");
            return false;
        }
        return true;
    }

    /**
     * Builds the create request from the form. Displayed texts are mapped to codes: institution
     * range to openRange "1" and whole-network range to "0"; free join to joinType "0" and invite
     * join to "1". If a text matches neither, that field is left unset.
     */
    private void networkLoadCreateCircle() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleName = cricleName.getText().toString();
        etrqCircle.coverId = coverId;
        etrqCircle.remark = cricleIntroduce.getText().toString();
        if ("机构公开".equals(criclePublicTv.getText().toString())) {
            etrqCircle.openRange = "1";
        } else if ("全网公开".equals(criclePublicTv.getText().toString())) {
            etrqCircle.openRange = "0";
        }
        if (etCricleCategoryList!=null){
            etrqCircle.catagoryId = etCricleCategoryList.getCatagoryId();
        }
        if (cricleLabelCheckList!=null&&cricleLabelCheckList.size()>0){
            etrqCircle.labels = getLabelId();
        }
        etrqCircle.ifAnony = ifAnony;
        etrqCircle.ifAudit = ifAudit;
        etrqCircle.mediaType = mediaType;
        if ("自由加入".equals(cricleJoinWayTv.getText().toString())){
            etrqCircle.joinType = "0";
        }else if ("邀请加入".equals(cricleJoinWayTv.getText().toString())){
            etrqCircle.joinType = "1";
        }
        Api.subscribeResponse(ApiService.getApiCircle().CreateCircle(HttpRequestUtils.body(etrqCircle)),
                QzCreateCricleActivity.this,
                getLoadingDialog(),
                new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // On success the server's message string is shown as a toast and the page
                        // closes.
                        finish();
                        ToastUtils.show(data);
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    /**
     * Joins the chosen label ids with commas. Each id gets a leading comma, then the first
     * character is cut off: ids "3" and "7" give ",3,7" and then "3,7". An empty list returns "".
     */
    private String getLabelId() {
        String result = "";
        for (int i = 0; i < cricleLabelCheckList.size(); i++) {
            result = result + "," + cricleLabelCheckList.get(i).getLabelId();
        }
        return result.length() > 0 ? result.substring(1, result.length()) : result;
    }

    /**
     * Sends each picked file's compressed copy as a multipart part. The gallery allows one pick,
     * so one part is normally sent.
     */
    private void networkLoadUploadFile(List<LocalMedia> files) {
        Map<String, RequestBody> params = new HashMap<>();
        //key不能重复，所以这里拼接文件名
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i).getCompressPath());
                // The file name is spliced into the map key so it ends up in the part's
                // Content-Disposition header; this also keeps keys unique, since a map would drop
                // a second entry under the same key.
                params.put("files" + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(
                HttpRequestUtils.FactoryRequsetPart("oc"), params), QzCreateCricleActivity.this,
                getLoadingDialog(),
                new OnNetWorkResponse<List<ETUploadFlie>>() {
                    @Override
                    public void onSuccess(List<ETUploadFlie> data) {
                        // Only the first returned file is used. Its fpName becomes coverId and its
                        // media type is sent with the circle.
                        coverId = data.get(0).getFpName();
                        mediaType = data.get(0).getMediaType();
                        // Same create-or-edit choice as the submit handler, now with the uploaded
                        // cover's values.
                        if (EmptyUtils.isNullOrEmpty(cricleId)){
                            networkLoadCreateCircle();
                        }else {
                            networkLoadEditCircle();
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    /**
     * Loads the circle being edited, with isSatistics set to true and no loading dialog, and hands
     * the result to setViewData.
     */
    private void networkLoadManageCircleDetail() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = cricleId;
        etrqCircle.isSatistics = true;
        Api.subscribeResponse(ApiService.getApiCircle().manageCircleDetail(HttpRequestUtils.body(etrqCircle)),
                QzCreateCricleActivity.this,
                null,
                new OnNetWorkResponse<ETRPManageCircleDetail>() {
                    @Override
                    public void onSuccess(ETRPManageCircleDetail data) {
                        //填充数据
                        setViewData(data);
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    /**
     * Copies the circle's details into the form. coverId is set to the cover URL, so submitting
     * without a new pick sends that URL back. The settings block is hidden, so the switches and
     * join way are not shown in edit mode.
     */
    private void setViewData(ETRPManageCircleDetail data) {
        if (data!=null){
            cricleName.setText(data.getCircleName());
            coverId = data.getCoverUrl();
            mediaType = data.getMediaType();
            ImageManager.getInstance().displayImageDGJByM(QzCreateCricleActivity.this, coverId, cricleCover);
            cricleIntroduce.setText(data.getCircleDesc());
            criclePublicTv.setText("0".equals(data.getOpenRange())?"全网公开":"机构公开");
            // Reuses the existing category object when one was already picked, and overwrites its
            // id and name with the server's values.
            if (etCricleCategoryList == null) {
                etCricleCategoryList = new ETCricleCategoryList();
            }
            etCricleCategoryList.setCatagoryId(data.getCategoryId());
            etCricleCategoryList.setCatagoryName(data.getCategoryName());
            cricleCategoryTv.setText(data.getCategoryName());
            if (cricleLabelCheckList==null){
                cricleLabelCheckList = new ArrayList<>();
            }
            // Labels arrive as names only. Each is turned into a checked entry whose id comes from
            // a name lookup in the full label list. The entries are appended to
            // cricleLabelCheckList, not put in place of it.
            for (int i = 0; i < data.getLabels().size(); i++) {
                ETCricleLabelList checkBean = new ETCricleLabelList();
                checkBean.setCheck(true);
                checkBean.setLabelName(data.getLabels().get(i));
                checkBean.setLabelId(getLabelId(data.getLabels().get(i)));
                cricleLabelCheckList.add(checkBean);
            }

            if (cricleLabelCheckList.size() == 0) {
                cricleLabelList.setVisibility(View.GONE);
            } else {
                cricleLabelList.setVisibility(View.VISIBLE);
            }
            qzCricleLabelAdapter.setList(cricleLabelCheckList);
            createCricleSettingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the id of the first label whose name equals labelName, or "" if
     * none does. A match also sets the check flag on that entry of the full list that is passed to
     * the label dialog.
     */
    private String getLabelId(String labelName){
        for (int i = 0; i < etCricleLabelLists.size(); i++) {
            if (labelName.equals(etCricleLabelLists.get(i).getLabelName())){
                etCricleLabelLists.get(i).setCheck(true);
                return etCricleLabelLists.get(i).getLabelId();
            }
        }
        return "";
    }

    /**
     * Edit request: it sends coverUrl and circleRemark rather than the create request's coverId
     * and remark, and it carries no range, join, anonymity or audit fields.
     */
    private void networkLoadEditCircle(){
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = cricleId;
        etrqCircle.circleName = cricleName.getText().toString();
        etrqCircle.coverUrl = coverId;
        etrqCircle.circleRemark = cricleIntroduce.getText().toString();

        etrqCircle.catagoryId = cricleIntroduce.getText().toString();
        etrqCircle.mediaType = mediaType;
        // When a category is set, its id takes the place of the value assigned to catagoryId
        // above.
        if (etCricleCategoryList!=null){
            etrqCircle.catagoryId = etCricleCategoryList.getCatagoryId();
        }
        if (cricleLabelCheckList!=null&&cricleLabelCheckList.size()>0){
            etrqCircle.labels = getLabelId();
        }
        Api.subscribeResponse(ApiService.getApiCircle().editCircle(HttpRequestUtils.body(etrqCircle)),
                QzCreateCricleActivity.this,
                null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the page closes and a fixed message is shown instead of the
                        // server's data.
                        finish();
                        ToastUtils.show("修改成功");
                    }

                    @Override
                    public void onFail(int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }

                    @Override
                    public void onError(Throwable e, int resultCode, String resultMsg) {
                        ToastUtils.show(resultMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from system settings re-checks the permissions and opens the gallery if
        // they are now granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Keeps the pick, which makes the next submit upload it, and previews the first
                // file's compressed path in the cover view.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectListPhoto = PictureSelector.obtainMultipleResult(data);
                    Log.d("选中图片回调", "onActivityResult: " + selectListPhoto.toString());
                    selectList = selectListPhoto;
                    ImageManager.getInstance().displayImageDGJByM(QzCreateCricleActivity.this, selectList.get(0).getCompressPath(), cricleCover);
                    break;
            }
        }
    }

    /**
     * EasyPermissions calls this method again when a request with code PR_CAMERA ends with all
     * permissions granted, so the gallery opens without a separate granted handler.
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(QzCreateCricleActivity.this, permission)) {
            //已经获取了权限 打开相册
            permissionsRequestAfter();
        } else {
            //第一次请求权限
            EasyPermissions.requestPermissions(QzCreateCricleActivity.this, "相册需要存储,相机权限", PR_CAMERA, permission);
        }
    }

    /**
     * Opens the gallery for one image, compressed and with a free-form crop. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void permissionsRequestAfter() {
        PictureSelector
                .create(QzCreateCricleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, QzCreateCricleActivity.this);
    }

    /**
     * Nothing to do here, because the annotated permissionsRequest already reopens the gallery
     * after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a permanent denial only the settings screen can grant access. Any other denial
        // shows a hint, and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(QzCreateCricleActivity.this, perms)) {
            new AppSettingsDialog.Builder(QzCreateCricleActivity.this)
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
