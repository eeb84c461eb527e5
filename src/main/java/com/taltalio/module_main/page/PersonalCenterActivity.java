/*
 * Runs the signed-in user's profile screen. On start it picks one of three loaders by role
 * (teacher, student, anyone else), and each loader fills the rows with either the server value or
 * a grey "未设置". The loaders also cache introduction, sex and labels in fields, because
 * netupdateStuOrTeaInfoList always sends those three together. Only the third role can edit single
 * fields, through wheel pickers whose chosen code goes to netupdatePublicUserInfo. A new avatar
 * goes from a bottom dialog through permissions, the picture selector, upload and a portrait
 * update, while EventBus events update school, native place and email.
 */
package com.taltalio.module_main.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonUser;
import com.taltalio.commonsdk.api.response.ETRGetAttestationcenterInfo;
import com.taltalio.commonsdk.api.response.ETRGetLabelAll;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRGetTeacherInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.api.response.ETRSchoolType;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.dialog.CenterLabelDialog;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.PerSonalCenterlabelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the library can report granted and denied
 * permissions back here once onRequestPermissionsResult forwards the system result.
 */
public class PersonalCenterActivity extends CommonTitleActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.iv_personal_center_bj_len)
    View ivPersonalCenterBjLen;
    @BindView(R2.id.iv_personal_center_edit)
    TextView ivPersonalCenterEdit;
    @BindView(R2.id.iv_center_label_cardview)
    RoundShadowCardView ivCenterLabelCardview;
    @BindView(R2.id.iv_personal_center_add)
    TextView ivPersonalCenterAdd;
    @BindView(R2.id.iv_personal_center_age)
    TextView ivPersonalCenterAge;
    @BindView(R2.id.iv_personal_center_bj)
    TextView ivPersonalCenterBj;
    @BindView(R2.id.iv_personal_center_cxrz)
    TextView ivPersonalCenterCxrz;
    @BindView(R2.id.iv_personal_center_edit_ll)
    LinearLayout ivPersonalCenterEditLl;
    @BindView(R2.id.iv_personal_center_qrz_tv)
    TextView ivPersonalCenterQrzTv;
    @BindView(R2.id.iv_personal_center_name)
    TextView ivPersonalCenterName;
    @BindView(R2.id.iv_personal_center_rxtime)
    TextView ivPersonalCenterRxtime;
    @BindView(R2.id.iv_personal_center_sex)
    TextView ivPersonalCenterSex;
    @BindView(R2.id.iv_personal_center_sf)
    TextView ivPersonalCenterSf;
    @BindView(R2.id.iv_personal_center_tel)
    TextView ivPersonalCenterTel;
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_personal_center_bj_ll)
    LinearLayout ivPersonalCenterBjLl;
    @BindView(R2.id.iv_personal_center_xh)
    TextView ivPersonalCenterXh;
    @BindView(R2.id.iv_personal_center_add_ll)
    RoundShadowCardView ivPersonalCenterAddLl;
    @BindView(R2.id.iv_iv_personal_center_label_rv)
    RecyclerView ivIvPersonalCenterLabelRv;
    @BindView(R2.id.iv_personal_center_add_add)
    TextView ivPersonalCenterAddAdd;
    @BindView(R2.id.iv_perrsnal_center_zx_ll)
    LinearLayout ivPerrsnalCenterZxLl;
    @BindView(R2.id.iv_personal_center_csrq)
    TextView ivPersonalCenterCsrq;
    @BindView(R2.id.iv_personal_center_add_add_ll)
    LinearLayout ivPersonalCenterAddAddLl;
    @BindView(R2.id.iv_personal_center_xxcc_ll)
    LinearLayout ivPersonalCenterXxccLl;
    @BindView(R2.id.iv_personal_center_xxcc)
    TextView ivPersonalCenterXxcc;
    @BindView(R2.id.iv_personal_center_xxcc_back)
    ImageView ivPersonalCenterXxccBack;
    @BindView(R2.id.iv_personal_center_back_ll)
    LinearLayout ivPersonalCenterBackLl;
    @BindView(R2.id.iv_personal_center_xxcc_len)
    View ivPersonalCenterXxccLen;
    @BindView(R2.id.iv_personal_center_xx_fl)
    FrameLayout ivPersonalCenterXxFl;
    @BindView(R2.id.iv_personal_center_idcard_ll)
    LinearLayout ivPersonalCenterIdcardLl;
    @BindView(R2.id.iv_personal_center_sfzh_yrz_ll)
    LinearLayout ivPersonalCenterSfzhYrzLl;
    @BindView(R2.id.iv_personal_center_ll_grzx)
    LinearLayout ivPersonalCenterLlGrzx;
    @BindView(R2.id.iv_personal_center_jg_ll)
    LinearLayout ivPersonalCenterJgLl;
    @BindView(R2.id.iv_personal_center_jg)
    TextView ivPersonalCenterJg;
    @BindView(R2.id.iv_personal_center_jg_back)
    ImageView ivPersonalCenterJgBack;
    @BindView(R2.id.iv_personal_center_emil_back)
    ImageView ivPersonalCenterEmilBack;
    @BindView(R2.id.iv_personal_center_jgh_len)
    View ivPersonalCenterJghLen;
    @BindView(R2.id.iv_personal_center_jgh)
    TextView ivPersonalCenterJgh;
    @BindView(R2.id.iv_personal_center_jgh_ll)
    LinearLayout ivPersonalCenterJghLl;
    @BindView(R2.id.iv_personal_center_rxtime_len)
    View ivPersonalCenterRxtimeLen;
    @BindView(R2.id.iv_personal_center_rxtime_ll)
    LinearLayout ivPersonalCenterRxtimeLl;
    @BindView(R2.id.iv_personal_center_xh_len)
    View ivPersonalCenterXhLen;
    @BindView(R2.id.iv_personal_center_xh_ll)
    LinearLayout ivPersonalCenterXhLl;
    @BindView(R2.id.iv_personal_center_sfzh_back)
    ImageView ivPersonalCenterSfzhBack;
    @BindView(R2.id.iv_personal_center_sex_back)
    ImageView ivPersonalCenterSexBack;
    @BindView(R2.id.iv_personal_center_zw)
    TextView ivPersonalCenterZw;
    @BindView(R2.id.iv_personal_center_zw_len)
    View ivPersonalCenterZwLen;
    @BindView(R2.id.iv_personal_center_zw_ll)
    LinearLayout ivPersonalCenterZwLl;
    @BindView(R2.id.iv_personal_center_zjlx)
    TextView ivPersonalCenterZjlx;
    @BindView(R2.id.iv_personal_center_yuanxiao)
    TextView ivPersonalCenterYuanxiao;
    @BindView(R2.id.iv_personal_center_yx_ll)
    LinearLayout ivPersonalCenterYxLl;
    @BindView(R2.id.iv_personal_center_idcard_leixing_ll)
    LinearLayout ivPersonalCenterIdcardLeixingLl;
    @BindView(R2.id.iv_personal_center_zy)
    TextView ivPersonalCenterZy;
    @BindView(R2.id.iv_personal_center_qrz_tv_back)
    ImageView ivPersonalCenterQrzTvBack;
    @BindView(R2.id.iv_personal_center_mz)
    TextView ivPersonalCenterMz;
    @BindView(R2.id.iv_personal_center_mz_ll)
    LinearLayout ivPersonalCenterMzLl;
    @BindView(R2.id.iv_personal_center_zzmm_ll)
    LinearLayout ivPersonalCenterZzmmLl;
    @BindView(R2.id.iv_personal_center_emil)
    TextView ivPersonalCenterEmil;
    @BindView(R2.id.iv_personal_center_zwxx_ll)
    LinearLayout ivPersonalCenterZwxxLl;
    @BindView(R2.id.iv_personal_center_zzmm)
    TextView ivPersonalCenterZzmm;
    @BindView(R2.id.iv_personal_center_sfzh)
    TextView ivPersonalCenterSfzh;
    @BindView(R2.id.iv_personal_center_gxqm_ll)
    LinearLayout ivPersonalCenterGxqmLl;
    @BindView(R2.id.iv_personal_center_gxqm_tv)
    TextView ivPersonalCenterGxqmTv;
    @BindView(R2.id.iv_personal_center_rztime_ll)
    LinearLayout ivPersonalCenterRztimeLl;
    @BindView(R2.id.iv_personal_center_rztime)
    TextView ivPersonalCenterRztime;
    @BindView(R2.id.iv_personal_center_zzmm_back)
    ImageView ivPersonalCenterZzmmBack;
    @BindView(R2.id.iv_personal_center_zgxl_len)
    View ivPersonalCenterZgxlLen;
    @BindView(R2.id.iv_personal_center_zgxl_ll)
    LinearLayout ivPersonalCenterZgxlLl;
    @BindView(R2.id.iv_personal_center_zgxw_len)
    View ivPersonalCenterZgxwLen;
    @BindView(R2.id.iv_personal_center_zgxw)
    TextView ivPersonalCenterZgxw;
    @BindView(R2.id.iv_personal_center_zgxw_ll)
    LinearLayout ivPersonalCenterZgxwLl;
    @BindView(R2.id.iv_personal_center_zgxl)
    TextView ivPersonalCenterZgxl;
    @BindView(R2.id.iv_personal_center_zc)
    TextView ivPersonalCenterZc;
    @BindView(R2.id.iv_personal_center_zc_len)
    View ivPersonalCenterZcLen;
    @BindView(R2.id.iv_personal_center_zc_ll)
    LinearLayout ivPersonalCenterZcLl;
    @BindView(R2.id.iv_personal_center_qrz_ll)
    LinearLayout ivPersonalCenterQrzLl;
    @BindView(R2.id.iv_personal_center_yhm)
    TextView ivPersonalCenterYhm;
    @BindView(R2.id.iv_personal_center_mz_back)
    ImageView ivPersonalCenterMzBack;

    /**
     * 个人简介
     */
    @BindView(R2.id.report_info_content)
    EditText reportInfoContent;
    /**
     * Created once by getlabelClassAdapter and shared by the RecyclerView and every loader, which
     * all call setList on this same instance.
     */
    PerSonalCenterlabelAdapter adapter;

    /**
     * Labels the user already has, rebuilt as LabelsBean copies on each successful profile load
     * and passed to CenterLabelDialog as the current choice. onInit creates the list because each
     * loader calls clear() on it.
     */
    private List<ETRGetLabelAll.LabelsBean> etMyCenterLabelLists;
    CenterLabelDialog dialog;

    @BindView(R2.id.personal_center_sex_ll)
    LinearLayout personalCenterSexLl;
    //简介
    String introduction = "";
    //性别
    int sex;
    /**
     * name, idCard and telt are filled only by the public-user loader, and only the ID-card
     * revision screen receives them.
     */
    String name = "";//姓名
    String idCard = "";//身份证号
    String telt = "";//电话号码
    /**
     * First enterprise entry of the latest student or public-user load. It stays null until a load
     * arrives with a non-empty list and is passed to the edit-school screen as it stands.
     */
    ETRGetStudentInfo.EnterpriseInfoBean info;
    /**
     * First teacher enterprise entry, set only by the teacher loader.
     */
    ETRGetTeacherInfo.TeacherEnterpriseInfoBean thinfo;
    /**
     * 学生标签
     */
    List<ETRGetStudentInfo.UserBaseInfoBean.LabelBean> labe;

    /**
     * Chooses camera (true) or gallery (false). The bottom dialog sets it before the permission
     * request, because both the direct path and the re-run after a grant read it in
     * permissionsRequestAfter.
     */
    private boolean isPhotograph;

    /**
     * 判断返回信息，控制弹框消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETRGetStudentInfo.EnterpriseInfoBean> event) {
        // EventBus matches subscribers on the raw ETEvent class, so every ETEvent posted while
        // this screen is registered arrives here, and only this code check decides how the data is
        // read.
        if (event.code == EventCodeConstant.EDIT_SCHOOL_ACTIVITY) {
            ivPersonalCenterYuanxiao.setText(event.data.facultyName);
            ivPersonalCenterZy.setText(event.data.majorName);
            ivPersonalCenterXh.setText(event.data.jobNum);
            ivPersonalCenterBj.setText(event.data.className);
            ivPersonalCenterRxtime.setText(event.data.joinTime);
            ivPersonalCenterRxtime.setText(event.data.joinTime);
            // The values set just above show at once, then this reload replaces them with whatever
            // the public-user endpoint returns.
            netgetPublicUserInfoInfoLoadWorkList();
        } else if (event.code == EventCodeConstant.PERSONAL_CENTER_JG) {
            // The place text in data.jg is sent as nativePlace (tag 3) and also shown at once,
            // before the request answers; on success the same text is set again.
            netupdatePublicUserInfo(event.data.jg, 3);
            ivPersonalCenterJg.setText(event.data.jg);
        } else if (event.code == EventCodeConstant.PERSONAL_CENTER_EMIL) {
            // Only the text changes here and no request is sent; the email arrives in the jg field
            // of the event data.
            ivPersonalCenterEmil.setText(event.data.jg);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    /**
     * Pairs with the register call in onInit. The bus keeps a reference to each registered
     * subscriber, so without this, events would still reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInit() {
        // Registered before any request starts, so events posted by the editor screens reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // The blankj helper works around the window not resizing for the soft keyboard, so the
        // signature box and the save bar that appears with the keyboard stay on screen.
        KeyboardUtils.fixAndroidBug5497(this);
        setuplabelClassList();
        // Must exist before any loader succeeds, since each onSuccess calls clear() on it.
        etMyCenterLabelLists = new ArrayList<>();
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), ivUserAvatar);
        // Each branch pairs a profile loader with the attestation request that fills key, then
        // sets which rows and arrows show. Teachers get the teacher-only rows, and only the last
        // branch shows the edit arrows. The edit row is hidden for teachers and students; the last
        // branch leaves it as the layout sets it.
        if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
            netgetTeacherInfoLoadWorkList();
            netAttestationUserInfoLoadWorkList("1");
            ivPersonalCenterEditLl.setVisibility(View.GONE);
            setStuAndTea(true);
            initBack(false);
        } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {
            netgetStudentInfoLoadWorkList();
            netAttestationUserInfoLoadWorkList("0");
            setStuAndTea(false);
            ivPersonalCenterEditLl.setVisibility(View.GONE);
            initBack(false);
        } else {
            netgetPublicUserInfoInfoLoadWorkList();
            netAttestationUserInfoLoadWorkList("2");
            initBack(true);
            setStuAndTea(false);
        }
    }

    /**
     * true shows the title, position, highest-education and highest-degree rows with their
     * dividers and hides the learning-level row. false does the reverse, which onInit uses for
     * students and the third role.
     */
    private void setStuAndTea(boolean flag) {
        if (flag) {
            ivPersonalCenterZcLl.setVisibility(View.VISIBLE);
            ivPersonalCenterZcLen.setVisibility(View.VISIBLE);

            ivPersonalCenterZwLen.setVisibility(View.VISIBLE);
            ivPersonalCenterZwLl.setVisibility(View.VISIBLE);

            ivPersonalCenterZgxlLen.setVisibility(View.VISIBLE);
            ivPersonalCenterZgxwLen.setVisibility(View.VISIBLE);
            ivPersonalCenterZgxlLl.setVisibility(View.VISIBLE);
            ivPersonalCenterZgxwLl.setVisibility(View.VISIBLE);
            ivPersonalCenterXxccLl.setVisibility(View.GONE);
            ivPersonalCenterXxccLen.setVisibility(View.GONE);


        } else {
            ivPersonalCenterZcLl.setVisibility(View.GONE);
            ivPersonalCenterZcLen.setVisibility(View.GONE);

            ivPersonalCenterZwLen.setVisibility(View.GONE);
            ivPersonalCenterZwLl.setVisibility(View.GONE);

            ivPersonalCenterZgxlLen.setVisibility(View.GONE);
            ivPersonalCenterZgxwLen.setVisibility(View.GONE);
            ivPersonalCenterZgxlLl.setVisibility(View.GONE);
            ivPersonalCenterZgxwLl.setVisibility(View.GONE);

            ivPersonalCenterXxccLl.setVisibility(View.VISIBLE);
            ivPersonalCenterXxccLen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化标签分类列表
     */
    private void setuplabelClassList() {
        // Half of the dp_15 dimension, cut to whole pixels: if dp_15 resolves to 45 px, space is
        // 22 px. That value is both the list's top and bottom padding and the gap given to the
        // item decoration.
        int space = (int) (ResUtils.parseDimen(com.taltalio.commonsdk.R.dimen.dp_15) / 2f);
        ivIvPersonalCenterLabelRv.setPadding(0, space, 0, space);
        ivIvPersonalCenterLabelRv.addItemDecoration(new ZJYHistoryItemDecoration(space));
        // FlowLayoutManager lets the label chips wrap onto new lines. setHasFixedSize(true) tells
        // RecyclerView that adapter changes do not alter its own size.
        ivIvPersonalCenterLabelRv.setLayoutManager(new FlowLayoutManager());
        ivIvPersonalCenterLabelRv.setHasFixedSize(true);
        ivIvPersonalCenterLabelRv.setAdapter(getlabelClassAdapter());
    }

    /**
     * 标签分类尚处
     */
    private PerSonalCenterlabelAdapter getlabelClassAdapter() {
        // Built on the first call and reused afterwards, so the list set up here and the setList
        // calls in the loaders always act on the same adapter.
        if (null == adapter) {
            adapter = new PerSonalCenterlabelAdapter(R.layout.item_personal_center_label);
            // Taps on a label are filtered for quick repeats and then do nothing. Labels change
            // only through the add buttons and CenterLabelDialog.
            adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
        }
        return adapter;
    }

    /**
     * true shows the arrows on the editable rows: sex, learning level, native place, ID card,
     * political landscape, nationals and email. onInit passes true only for the role that is
     * neither teacher nor student, matching the role checks in onListener; the loaders later set
     * the ID arrow again on their own.
     */
    private void initBack(boolean flag) {
        if (flag) {
            ivPersonalCenterSexBack.setVisibility(View.VISIBLE);
            ivPersonalCenterXxccBack.setVisibility(View.VISIBLE);
            ivPersonalCenterJgBack.setVisibility(View.VISIBLE);
            ivPersonalCenterSfzhBack.setVisibility(View.VISIBLE);
            ivPersonalCenterZzmmBack.setVisibility(View.VISIBLE);
            ivPersonalCenterMzBack.setVisibility(View.VISIBLE);
            ivPersonalCenterEmilBack.setVisibility(View.VISIBLE);
        } else {
            ivPersonalCenterSexBack.setVisibility(View.GONE);
            ivPersonalCenterXxccBack.setVisibility(View.GONE);
            ivPersonalCenterJgBack.setVisibility(View.GONE);
            ivPersonalCenterSfzhBack.setVisibility(View.GONE);
            ivPersonalCenterZzmmBack.setVisibility(View.GONE);
            ivPersonalCenterMzBack.setVisibility(View.GONE);
            ivPersonalCenterEmilBack.setVisibility(View.GONE);

        }
    }

    /**
     * 拼接数组
     *
     * @param list
     * @return
     */
    public static String listToString(List<String> list) {

        // Joins with commas and no trailing separator. ["a", "b", "c"] gives "a,b,c", ["a"] gives
        // "a", and a null or empty list gives "".
        StringBuilder sb = new StringBuilder();

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {

                // A comma follows every element except the last, which is why the last index takes
                // the other branch.
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");

                } else {

                    sb.append(list.get(i));
                }

            }

        }
        return sb.toString();
    }

    /**
     * 显示拍照修改弹框
     */
    private void showBottomDialog() {
        // A new dialog each time, offering camera, gallery and cancel, all in the same dark text
        // colour.
        final SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("拍照");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("从手机相册选择");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String s) {
                // The tapped option's text arrives in s and is matched by its ending. The cancel
                // text matches neither branch, so nothing more happens here for it.
                if (s.endsWith("拍照")) {
                    isPhotograph = true;
                    permissionsRequest();
                } else if (s.endsWith("从手机相册选择")) {
                    isPhotograph = false;
                    permissionsRequest();

                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");


    }

    @Override
    protected void onListener() {
        // The avatar row and the avatar image open the same camera-or-gallery dialog; only the
        // image uses the quick-repeat filter.
        ivPerrsnalCenterZxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });
        // OnPreventQuickClickListener drops taps that follow each other too fast, so a double tap
        // opens one dialog rather than two.
        ivUserAvatar.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomDialog();
            }
        });
        // Save button of the signature bar, which is visible only while the keyboard is open.
        ivPersonalCenterGxqmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存个性签名信息
                KeyboardUtils.hideSoftInput(reportInfoContent);
                // The text is trimmed first, so a box holding only spaces counts as empty, shows a
                // toast and sends nothing.
                if (EmptyUtils.isNullOrEmpty(reportInfoContent.getText().toString().trim())) {
                    ToastUtils.show("个性签名不能为空");
                } else {
                    // updateStuOrTeaInfo takes sex, introduction and labels in one body. The
                    // current label names are therefore rebuilt from labe and sent back with the
                    // new signature, and sex keeps the value cached by the last load.
                    introduction = reportInfoContent.getText().toString().trim();
                    List<String> list = new ArrayList<>();
                    // labe may be null when the server sent no label list. The loop condition
                    // checks it before every index, so a null list gives an empty join.
                    for (int i = 0; labe != null && i < labe.size(); i++) {
                        list.add(labe.get(i).labelName);

                    }
                    // Both branches send the same result as listToString alone would, since an
                    // empty list joins to "".
                    if (list.size() > 0) {
                        netupdateStuOrTeaInfoList(listToString(list));
                    } else {
                        netupdateStuOrTeaInfoList("");
                    }
                }

            }
        });
        // Ties the save bar to the keyboard: shown while the reported height is above zero and
        // hidden when it closes, so the signature can only be saved while typing.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    ivPersonalCenterGxqmLl.setVisibility(View.VISIBLE);
                } else {
                    ivPersonalCenterGxqmLl.setVisibility(View.GONE);
                }
            }
        });

        // Opens the email editor only for the role that is neither teacher nor student. The
        // placeholder "未设置" becomes "", so the editor starts empty instead of with the placeholder
        // text.
        ivPersonalCenterYxLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {
                    if (ivPersonalCenterEmil.getText().toString().equals("未设置")) {
                        StartManager.actionStartPersonalCenteremil("");
                    } else {
                        StartManager.actionStartPersonalCenteremil(ivPersonalCenterEmil.getText().toString());
                    }

                }
            }
        });
        // key comes from the attestation request started in onInit. A tap before that answer
        // arrives, or after it failed, passes the initial "".
        ivPersonalCenterCxrz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StartManager.actionRegister(2, key);
            }
        });
        // Loads the learning-level options and opens the picker for the third role; teachers and
        // students get no reaction.
        ivPersonalCenterXxccLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {
                    netgetSchoolLevelList();
                }
            }
        });
        ivPersonalCenterQrzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartManager.actionRegister(2, key);
            }
        });
        // With ENABLE_NINGXIA_LOGIN set, this row starts the register flow with key. Otherwise it
        // opens the school edit screen with info, which may still be null.
        ivPersonalCenterBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.ENABLE_NINGXIA_LOGIN) {
                    StartManager.actionRegister(2, key);
                } else {
                    StartManager.actionEditSchool(info, null, 1);
                }
            }
        });


        /**
         * 性别修改
         */
        personalCenterSexLl.setOnClickListener(new View.OnClickListener() {
            // Only the role that is neither teacher nor student gets the sex picker. The choice is
            // saved through the shared info update, not the public-field update.
            @Override
            public void onClick(View view) {
                //个人修改
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {
                    netgetSexList();
                }


            }
        });
        // Both add buttons fetch the full label catalogue and open the label dialog. The loaders
        // show either the AddLl card or the AddAddLl row depending on whether the user already has
        // labels.
        ivPersonalCenterAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netgetLabelAllWorkList();
            }
        });
        ivPersonalCenterAddAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netgetLabelAllWorkList();
            }
        });
        ivPersonalCenterJgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {

                    // Passes the row's current text, which is "未设置" when no place is stored.
                    StartManager.actionStartPersonalCenterJg(ivPersonalCenterJg.getText().toString());
                }
            }
        });

        /**
         * 修改民族
         */
        ivPersonalCenterMzLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nationals picker, for the third role only; its choice is sent with tag 2.
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {

                    netgetNationalsList();
                }
            }
        });
        ivPersonalCenterIdcardLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //个人修改
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {
                    // Opens the ID revision screen only while userRealAuthStatus is 0; with status
                    // 1 the tap does nothing. name, idCard and telt come from the public-user
                    // loader, which is the only loader for this role.
                    if (userRealAuthStatus == 0) {
                        StartManager.actionReviseIdcardActivity(name, idCard, telt);
                    }
                }
            }
        });
        ivPersonalCenterEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // info is passed whether or not a load has set it, so the edit screen may receive
                // null.
                if (info != null) {
                    StartManager.actionEditSchool(info, null, 1);
                } else {
                    StartManager.actionEditSchool(info, null, 1);
                }
            }
        });

        /**
         * 政治面貌
         */
        ivPersonalCenterZzmmLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Political-landscape picker, for the third role only; its choice is sent with tag
                // 4.
                if (UserManager.getInstance().getUserIdentity() != UserManager.ROLE.TEACHER && UserManager.getInstance().getUserIdentity() != UserManager.ROLE.STUDENT) {

                    netgetschoolType();
                }
            }
        });
        ivPersonalCenterQrzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the school edit screen with the enterprise entry from the latest load.
                StartManager.actionEditSchool(info, null, 1);
            }
        });

    }

    /**
     * 添加标签
     */
    public void showLabelDialog(List<ETRGetLabelAll> labelAlls) {
        // Gets the catalogue and the user's current labels so the dialog can mark them. This local
        // dialog is separate from the field of the same name.
        CenterLabelDialog dialog = new CenterLabelDialog(this, labelAlls, etMyCenterLabelLists);
        dialog.setClickListener(new CenterLabelDialog.ClaseClick() {
            @Override
            public void oncloseClick(String strUrgeCode) {
                // The dialog returns a label string, sent as labels along with the cached sex and
                // introduction. Success reloads the profile, which redraws the chips.
                netupdateStuOrTeaInfoList(strUrgeCode);

            }
        });
        dialog.show(getSupportFragmentManager(), "选择分类");
    }

    /**
     * Two fixed entries, male then female, each with an empty second value.
     */
    private List<ETWheelInfo> getSelectSex() {
        List<ETWheelInfo> hintStrings = new ArrayList<>();
        hintStrings.add(new ETWheelInfo("男", ""));
        hintStrings.add(new ETWheelInfo("女", ""));
        return hintStrings;
    }

    /**
     * 籍贯
     */
    private List<ETWheelInfo> getSelectJG() {
        // Returns the same two fixed entries as getSelectSex.
        List<ETWheelInfo> hintStrings = new ArrayList<>();
        hintStrings.add(new ETWheelInfo("男", ""));
        hintStrings.add(new ETWheelInfo("女", ""));
        return hintStrings;
    }

    /**
     * Returns the same two fixed entries as getSelectSex.
     */
    private List<ETWheelInfo> getSelectJGS() {
        List<ETWheelInfo> hintStrings = new ArrayList<>();
        hintStrings.add(new ETWheelInfo("男", ""));
        hintStrings.add(new ETWheelInfo("女", ""));
        return hintStrings;
    }

    /*
     * 政治面貌
     *  */
    private List<ETWheelInfo> getSelectZzmm(List<ETRSchoolType> schoolTypes) {
        // Turns a dictionary list into wheel entries, keeping order and using desc as the shown
        // text. [{desc "A", code "1"}, {desc "B", code "2"}] becomes entries "A" and "B". The
        // pickers later map the chosen text back to its code by comparing desc.
        List<ETWheelInfo> hintStrings = new ArrayList<>();
        for (int i = 0; i < schoolTypes.size(); i++) {
            hintStrings.add(new ETWheelInfo(schoolTypes.get(i).desc, ""));
        }
        return hintStrings;
    }

    @Override
    protected void setupTitle() {
        // White title text and a white back arrow in the screen header.
        setTitle("个人信息");
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }

    /**
     * 更改公用信息
     * 学习层次，民族等
     */
    String xuexicengci = "";

    /**
     * Sends one public field chosen by tag (1 learning level, 2 nationals, 3 native place, 4
     * political landscape) and sets the other three to null. For tag 2 with code "x", the body
     * carries nationals = "x". Any other tag leaves the object as constructed, and success then
     * only shows the toast.
     */
    private void netupdatePublicUserInfo(String type, int tag) {
        final ETRPLogin login = new ETRPLogin();
        switch (tag) {
            case 1:
                login.learningLevel = type;
                login.nationals = null;
                login.nativePlace = null;
                login.politicalLandscape = null;
                break;
            case 2:

                login.learningLevel = null;
                login.nationals = type;
                login.nativePlace = null;
                login.politicalLandscape = null;
                break;
            case 3:
                login.learningLevel = null;
                login.nationals = null;
                login.nativePlace = type;
                login.politicalLandscape = null;
                break;
            case 4:
                login.learningLevel = null;
                login.nationals = null;
                login.nativePlace = null;
                login.politicalLandscape = type;
                break;
        }

        Api.subscribeResponse(ApiService.getApiUcenter().updatePublicUserInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("修改成功");
                ETRPLogin login = new ETRPLogin();
                // The row shows display text, not the code that was sent. Tags 1, 2 and 4 read
                // xuexicengci, minzu and desc, which the pickers set before calling. Tag 3 shows
                // type itself, since native place is sent as text.
                switch (tag) {
                    case 1:
                        ivPersonalCenterXxcc.setText(xuexicengci);
                        break;
                    case 2:
                        ivPersonalCenterMz.setText(minzu);
                        break;
                    case 3:
                        ivPersonalCenterJg.setText(type);
                        break;
                    case 4:
                        ivPersonalCenterZzmm.setText(desc);
                        break;
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * 标签分类
     */
    private void netgetLabelAllWorkList() {
        // Empty request body; the endpoint answers with every label group.
        final ETRPLogin login = new ETRPLogin();

        Api.subscribeResponse(ApiService.getApiUcenter().getLabelAll(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<List<ETRGetLabelAll>>() {
            @Override
            public void onSuccess(List<ETRGetLabelAll> data) {
                // Stamps each label with its group's position, so every label in the third group
                // gets index 2. CenterLabelDialog then receives the groups with these indexes set.
                for (int i = 0; i < data.size(); i++) {
                    for (int k = 0; k < data.get(i).labels.size(); k++) {
                        data.get(i).labels.get(k).index = i;
                    }
                }
                showLabelDialog(data);
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {

            }
        });
    }


    /**
     * 更改个人信息
     * 简介/标签/性别
     */
    private void netupdateStuOrTeaInfoList(String labels) {
        // One body carries sex, introduction and labels together. Callers set the sex and
        // introduction fields first and pass the full label string, so a change to one still
        // resends the other two.
        final ETRPLogin login = new ETRPLogin();
        login.sex = sex;
        login.introduction = introduction;
        login.labels = labels;

        Api.subscribeResponse(ApiService.getApiUcenter().updateStuOrTeaInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("修改成功");
                // Reloads with the loader for the current role, so the screen and the cached
                // fields match the server after the change.
                if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
                    netgetTeacherInfoLoadWorkList();
                } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {
                    netgetStudentInfoLoadWorkList();
                } else {
                    netgetPublicUserInfoInfoLoadWorkList();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * Real-name status from the latest load. Status 1 shows the verified badge, and only status 0
     * lets the public user open the ID revision screen.
     */
    int userRealAuthStatus;

    /**
     * 获取学生信息
     */
    private void netgetStudentInfoLoadWorkList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiUcenter().getStudentInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<ETRGetStudentInfo>() {
            @Override
            public void onSuccess(ETRGetStudentInfo data) {
                // Caches the values that netupdateStuOrTeaInfoList resends, before any view is
                // touched.
                introduction = data.userBaseInfo.introduction;//个性签名
                sex = data.userBaseInfo.sex;//性别
                labe = new ArrayList<ETRGetStudentInfo.UserBaseInfoBean.LabelBean>();
                // labe ends up as the server's list itself, which may be null; the loops that read
                // it test for null.
                labe = data.userBaseInfo.label;
                // Student layout: class and student-number rows shown, job-number and entry-time
                // rows hidden, enrollment row shown with its divider hidden.
                ivPersonalCenterBjLl.setVisibility(View.VISIBLE);
                ivPersonalCenterBjLen.setVisibility(View.VISIBLE);
                ivPersonalCenterJghLl.setVisibility(View.GONE);
                ivPersonalCenterJghLen.setVisibility(View.GONE);
                ivPersonalCenterRxtimeLl.setVisibility(View.VISIBLE);
                ivPersonalCenterRxtimeLen.setVisibility(View.GONE);
                ivPersonalCenterRztimeLl.setVisibility(View.GONE);
                ivPersonalCenterXhLl.setVisibility(View.VISIBLE);
                ivPersonalCenterXhLen.setVisibility(View.VISIBLE);
                // Each block below follows one rule: a null or empty value shows "未设置" in grey
                // (888888), and anything else shows the value in dark text (333333).
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.identityName)) {
                    ivPersonalCenterSf.setText("未设置");
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterSf.setText(data.userBaseInfo.identityName);
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.fullName)) {
                    ivPersonalCenterYhm.setText("未设置");
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterYhm.setText(data.userBaseInfo.fullName);
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // Age is numeric, so 0 stands for unset: 0 shows "未设置", and 19 shows "19".
                if (data.userBaseInfo.age == 0) {
                    ivPersonalCenterAge.setText("未设置");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterAge.setText(data.userBaseInfo.age + "");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.learningLevel)) {
                    ivPersonalCenterXxcc.setText("未设置");
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterXxcc.setText(data.studentDetailInfo.learningLevel);
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.telNum)) {
                    ivPersonalCenterTel.setText("未设置");
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterTel.setText(data.userBaseInfo.telNum);
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.birthday)) {
                    ivPersonalCenterCsrq.setText("未设置");
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterCsrq.setText(data.userBaseInfo.birthday);
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.cardType)) {
                    ivPersonalCenterZjlx.setText("未设置");
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZjlx.setText(data.studentDetailInfo.cardType);
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // Kept for the ID-row click rule; the badge below reads the same value straight
                // from the response.
                userRealAuthStatus = data.studentDetailInfo.userRealAuthStatus;
                // For students the ID arrow stays hidden in both cases; only the verified badge
                // depends on status 1.
                if (data.studentDetailInfo.userRealAuthStatus == 1) {
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.VISIBLE);
                    ivPersonalCenterSfzhBack.setVisibility(View.GONE);
                } else {
                    ivPersonalCenterSfzhBack.setVisibility(View.GONE);
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.GONE);
                }
                // Only 1 shows "男"; 2, 0 or any other value shows "女".
                if (data.userBaseInfo.sex == 1) {
                    ivPersonalCenterSex.setText("男");
                } else {
                    ivPersonalCenterSex.setText("女");
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.email)) {
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color888888));
                    ivPersonalCenterEmil.setText("未设置");
                } else {
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color333333));
                    ivPersonalCenterEmil.setText(data.userBaseInfo.email);
                }
                // QrzLl is hidden for students; only the public-user loader may show it.
                ivPersonalCenterQrzLl.setVisibility(View.GONE);
                if (EmptyUtils.isNotNullAndEmpty(data.studentDetailInfo.idCard)) {
                    // Masks the ID number: the first 4 and last 3 characters stay, and each
                    // character in between becomes "*". An 18-character value shows 4 characters,
                    // 11 stars, then 3 characters. The masking assumes at least seven characters.
                    StringBuilder stringBuilderName = new StringBuilder(data.studentDetailInfo.idCard);
                    StringBuilder stringBuilderNames = new StringBuilder();
                    if (EmptyUtils.isNotNullAndEmpty(data.studentDetailInfo.idCard)) {
                        String starts = stringBuilderName.substring(0, 4);
                        String ends = stringBuilderName.substring(stringBuilderName.length() - 3, stringBuilderName.length());
                        int length = stringBuilderName.length() - 7;
                        for (int i = 0; i < length; i++) {
                            stringBuilderNames.append("*");
                        }
                        String subjectMatters = starts + stringBuilderNames.toString().trim() + ends;
                        ivPersonalCenterSfzh.setText(subjectMatters);
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color333333));
                    } else {
                        ivPersonalCenterSfzh.setText("未设置");
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                    }

                } else {
                    ivPersonalCenterSfzh.setText("未设置");
                    ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                }

                // Puts the server's signature back in the edit box, replacing any unsaved typing.
                reportInfoContent.setText(data.userBaseInfo.introduction);
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.politicalLandscape)) {
                    ivPersonalCenterZzmm.setText("未设置");
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZzmm.setText(data.studentDetailInfo.politicalLandscape);
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }

                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.nativePlace)) {
                    ivPersonalCenterJg.setText("未设置");
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterJg.setText(data.studentDetailInfo.nativePlace);
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color333333));
                }

                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.nationals)) {
                    ivPersonalCenterMz.setText("未设置");
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterMz.setText(data.studentDetailInfo.nationals);
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // Only the first enterprise entry is shown and kept in info. Class name and join
                // time pass through ifNullOrEmpty before display.
                if (data.enterpriseInfo != null && data.enterpriseInfo.size() != 0) {
                    ivPersonalCenterYuanxiao.setText(data.enterpriseInfo.get(0).facultyName);
                    ivPersonalCenterZy.setText(data.enterpriseInfo.get(0).majorName);
                    ivPersonalCenterXh.setText(data.enterpriseInfo.get(0).jobNum);
                    ivPersonalCenterName.setText(data.enterpriseInfo.get(0).enterpriseName);
                    ivPersonalCenterBj.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).className));
                    ivPersonalCenterRxtime.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).joinTime));
                    info = data.enterpriseInfo.get(0);
                }
                // Cleared before rebuilding, so a reload after a label change keeps no stale
                // names. Each copy holds only the label name, which is what the dialog receives as
                // the current selection.
                etMyCenterLabelLists.clear();
                if (data.userBaseInfo.label != null) {
                    if (data.userBaseInfo.label.size() != 0) {
                        // With labels, the chip card and the AddAddLl row show and the AddLl card
                        // hides. With an empty or null list it is the other way round, and the
                        // adapter keeps whatever list it had.
                        ivPersonalCenterAddAddLl.setVisibility(View.VISIBLE);
                        ivPersonalCenterAddLl.setVisibility(View.GONE);
                        ivCenterLabelCardview.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.userBaseInfo.label.size(); i++) {
                            ETRGetLabelAll.LabelsBean bean = new ETRGetLabelAll.LabelsBean();
                            bean.labelName = data.userBaseInfo.label.get(i).labelName;
                            etMyCenterLabelLists.add(bean);
                        }
                        getlabelClassAdapter().setList(data.userBaseInfo.label);
                    } else {
                        ivCenterLabelCardview.setVisibility(View.GONE);
                        ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                        ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCenterLabelCardview.setVisibility(View.GONE);
                    ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                    ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);

            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);

            }
        });
    }

    /**
     * 获取公用信息
     */
    private void netgetPublicUserInfoInfoLoadWorkList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiUcenter().getPublicUserInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<ETRGetStudentInfo>() {
            @Override
            public void onSuccess(ETRGetStudentInfo data) {
                // Loader for the role that is neither teacher nor student. It reads the student
                // response type and fills the same rows as the student loader, plus the school
                // section.
                labe = new ArrayList<ETRGetStudentInfo.UserBaseInfoBean.LabelBean>();
                labe = data.userBaseInfo.label;
                ivPersonalCenterBjLl.setVisibility(View.VISIBLE);
                ivPersonalCenterBjLen.setVisibility(View.VISIBLE);
                ivPersonalCenterJghLl.setVisibility(View.GONE);
                ivPersonalCenterJghLen.setVisibility(View.GONE);
                ivPersonalCenterXhLl.setVisibility(View.VISIBLE);
                ivPersonalCenterXhLen.setVisibility(View.VISIBLE);
                introduction = data.userBaseInfo.introduction;//个性签名
                sex = data.userBaseInfo.sex;//性别
                userRealAuthStatus = data.studentDetailInfo.userRealAuthStatus;
                // Unlike the student loader, an unverified user here sees the arrow on the ID row,
                // matching the click rule that opens the revision screen only at status 0.
                if (data.studentDetailInfo.userRealAuthStatus == 1) {
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.VISIBLE);
                    ivPersonalCenterSfzhBack.setVisibility(View.GONE);
                } else {
                    ivPersonalCenterSfzhBack.setVisibility(View.VISIBLE);
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.GONE);
                }
                ivPersonalCenterRxtimeLl.setVisibility(View.VISIBLE);
                ivPersonalCenterRxtimeLen.setVisibility(View.GONE);
                ivPersonalCenterRztimeLl.setVisibility(View.GONE);
                // Saved raw, not masked, because the ID revision screen receives these values as
                // they are.
                idCard = data.studentDetailInfo.idCard;
                name = data.userBaseInfo.fullName;
                telt = data.userBaseInfo.telNum;
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.learningLevel)) {
                    ivPersonalCenterXxcc.setText("未设置");
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterXxcc.setText(data.studentDetailInfo.learningLevel);
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNotNullAndEmpty(data.studentDetailInfo.idCard)) {
                    StringBuilder stringBuilderName = new StringBuilder(data.studentDetailInfo.idCard);
                    StringBuilder stringBuilderNames = new StringBuilder();
                    if (EmptyUtils.isNotNullAndEmpty(data.studentDetailInfo.idCard)) {
                        String starts = stringBuilderName.substring(0, 4);
                        String ends = stringBuilderName.substring(stringBuilderName.length() - 3, stringBuilderName.length());
                        int length = stringBuilderName.length() - 7;
                        for (int i = 0; i < length; i++) {
                            stringBuilderNames.append("*");
                        }
                        String subjectMatters = starts + stringBuilderNames.toString().trim() + ends;
                        ivPersonalCenterSfzh.setText(subjectMatters);
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color333333));
                    } else {
                        ivPersonalCenterSfzh.setText("未设置");
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                    }

                } else {
                    ivPersonalCenterSfzh.setText("未设置");
                    ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.learningLevel)) {
                    ivPersonalCenterXxcc.setText("未设置");
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterXxcc.setText(data.studentDetailInfo.learningLevel);
                    ivPersonalCenterXxcc.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.identityName)) {
                    ivPersonalCenterSf.setText("未设置");
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterSf.setText(data.userBaseInfo.identityName);
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.fullName)) {
                    ivPersonalCenterYhm.setText("未设置");
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterYhm.setText(data.userBaseInfo.fullName);
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (data.userBaseInfo.age == 0) {
                    ivPersonalCenterAge.setText("未设置");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterAge.setText(data.userBaseInfo.age + "");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (data.userBaseInfo.sex == 1) {
                    ivPersonalCenterSex.setText("男");
                } else {
                    ivPersonalCenterSex.setText("女");
                }
                reportInfoContent.setText(data.userBaseInfo.introduction);
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.telNum)) {
                    ivPersonalCenterTel.setText("未设置");
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterTel.setText(data.userBaseInfo.telNum);
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.birthday)) {
                    ivPersonalCenterCsrq.setText("未设置");
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterCsrq.setText(data.userBaseInfo.birthday);
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.email)) {
                    ivPersonalCenterEmil.setText("未设置");
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterEmil.setText(data.userBaseInfo.email);
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.cardType)) {
                    ivPersonalCenterZjlx.setText("未设置");
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZjlx.setText(data.studentDetailInfo.cardType);
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.politicalLandscape)) {
                    ivPersonalCenterZzmm.setText("未设置");
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZzmm.setText(data.studentDetailInfo.politicalLandscape);
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.nativePlace)) {
                    ivPersonalCenterJg.setText("未设置");
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterJg.setText(data.studentDetailInfo.nativePlace);
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.studentDetailInfo.nationals)) {
                    ivPersonalCenterMz.setText("未设置");
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterMz.setText(data.studentDetailInfo.nationals);
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // Chooses the school section from three cases. An entry with an enterprise name
                // shows the school block and stores info; an entry without one, or an empty list,
                // shows ZwxxLl instead. ENABLE_NINGXIA_LOGIN decides whether QrzLl and QrzTv show,
                // and with the flag on QrzTv stays visible in both no-school cases.
                if (data.enterpriseInfo != null) {
                    if (data.enterpriseInfo.size() != 0) {
                        if (EmptyUtils.isNotNullAndEmpty(data.enterpriseInfo.get(0).enterpriseName)) {
                            // Both branches fill the same school rows from the first entry; the
                            // flag only decides whether QrzLl shows alongside them.
                            if (!Constant.ENABLE_NINGXIA_LOGIN) {
                                ivPersonalCenterQrzLl.setVisibility(View.GONE);
                                ivPersonalCenterZwxxLl.setVisibility(View.GONE);
                                ivPersonalCenterXxFl.setVisibility(View.VISIBLE);
                                ivPersonalCenterLlGrzx.setVisibility(View.VISIBLE);
                                ivPersonalCenterName.setText(data.enterpriseInfo.get(0).enterpriseName);
                                ivPersonalCenterYuanxiao.setText(data.enterpriseInfo.get(0).facultyName);
                                ivPersonalCenterZy.setText(data.enterpriseInfo.get(0).majorName);
                                ivPersonalCenterXh.setText(data.enterpriseInfo.get(0).jobNum);
                                ivPersonalCenterBj.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).className));
                                ivPersonalCenterRxtime.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).joinTime));
                                info = data.enterpriseInfo.get(0);
                            } else {
                                ivPersonalCenterXxFl.setVisibility(View.VISIBLE);
                                ivPersonalCenterLlGrzx.setVisibility(View.VISIBLE);
                                ivPersonalCenterZwxxLl.setVisibility(View.GONE);
                                ivPersonalCenterQrzLl.setVisibility(View.VISIBLE);
                                ivPersonalCenterName.setText(data.enterpriseInfo.get(0).enterpriseName);
                                ivPersonalCenterYuanxiao.setText(data.enterpriseInfo.get(0).facultyName);
                                ivPersonalCenterZy.setText(data.enterpriseInfo.get(0).majorName);
                                ivPersonalCenterXh.setText(data.enterpriseInfo.get(0).jobNum);
                                ivPersonalCenterBj.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).className));
                                ivPersonalCenterRxtime.setText(EmptyUtils.ifNullOrEmpty(data.enterpriseInfo.get(0).joinTime));
                                info = data.enterpriseInfo.get(0);
                            }

                        } else {
                            if (!Constant.ENABLE_NINGXIA_LOGIN) {
                                ivPersonalCenterQrzLl.setVisibility(View.GONE);
                                ivPersonalCenterZwxxLl.setVisibility(View.VISIBLE);
                                ivPersonalCenterXxFl.setVisibility(View.GONE);
                                ivPersonalCenterLlGrzx.setVisibility(View.GONE);
                                // INVISIBLE keeps the button's space in the layout, while the
                                // empty-list case below uses GONE and removes it.
                                ivPersonalCenterQrzTv.setVisibility(View.INVISIBLE);
                            } else {
                                ivPersonalCenterZwxxLl.setVisibility(View.VISIBLE);
                                ivPersonalCenterQrzLl.setVisibility(View.GONE);
                                ivPersonalCenterXxFl.setVisibility(View.GONE);
                                ivPersonalCenterLlGrzx.setVisibility(View.GONE);
                                ivPersonalCenterQrzTv.setVisibility(View.VISIBLE);
                            }

                        }

                    } else {
                        if (!Constant.ENABLE_NINGXIA_LOGIN) {
                            ivPersonalCenterQrzLl.setVisibility(View.GONE);
                            ivPersonalCenterZwxxLl.setVisibility(View.VISIBLE);
                            ivPersonalCenterXxFl.setVisibility(View.GONE);
                            ivPersonalCenterLlGrzx.setVisibility(View.GONE);
                            ivPersonalCenterQrzTv.setVisibility(View.GONE);
                        } else {
                            ivPersonalCenterZwxxLl.setVisibility(View.VISIBLE);
                            ivPersonalCenterQrzLl.setVisibility(View.GONE);
                            ivPersonalCenterXxFl.setVisibility(View.GONE);
                            ivPersonalCenterLlGrzx.setVisibility(View.GONE);
                            ivPersonalCenterQrzTv.setVisibility(View.VISIBLE);
                        }
                    }
                    // The label refresh sits inside the enterpriseInfo null check, so a response
                    // with null enterpriseInfo leaves the label card and etMyCenterLabelLists as
                    // they were.
                    etMyCenterLabelLists.clear();
                    if (data.userBaseInfo.label != null) {
                        if (data.userBaseInfo.label.size() != 0) {
                            ivCenterLabelCardview.setVisibility(View.VISIBLE);
                            ivPersonalCenterAddAddLl.setVisibility(View.VISIBLE);
                            ivPersonalCenterAddLl.setVisibility(View.GONE);
                            for (int i = 0; i < data.userBaseInfo.label.size(); i++) {
                                ETRGetLabelAll.LabelsBean bean = new ETRGetLabelAll.LabelsBean();
                                bean.labelName = data.userBaseInfo.label.get(i).labelName;
                                etMyCenterLabelLists.add(bean);
                            }
                            getlabelClassAdapter().setList(data.userBaseInfo.label);
                        } else {
                            ivCenterLabelCardview.setVisibility(View.GONE);
                            ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                            ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivCenterLabelCardview.setVisibility(View.GONE);
                        ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                        ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);

            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);

            }
        });
    }

    /**
     * 获取教师信息
     */
    private void netgetTeacherInfoLoadWorkList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiUcenter().getTeacherInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<ETRGetTeacherInfo>() {
            @Override
            public void onSuccess(ETRGetTeacherInfo data) {
                // Caches the values that netupdateStuOrTeaInfoList resends, as the other loaders
                // do.
                introduction = data.userBaseInfo.introduction;//个性签名
                sex = data.userBaseInfo.sex;//性别
                labe = new ArrayList<ETRGetStudentInfo.UserBaseInfoBean.LabelBean>();
                labe = data.userBaseInfo.label;
                // Teacher layout: class, student-number and enrollment rows hidden; job-number and
                // entry-time rows shown.
                ivPersonalCenterBjLl.setVisibility(View.GONE);
                ivPersonalCenterBjLen.setVisibility(View.GONE);
                ivPersonalCenterJghLl.setVisibility(View.VISIBLE);
                ivPersonalCenterJghLen.setVisibility(View.VISIBLE);
                ivPersonalCenterRxtimeLl.setVisibility(View.GONE);
                ivPersonalCenterRxtimeLen.setVisibility(View.GONE);
                ivPersonalCenterRztimeLl.setVisibility(View.VISIBLE);
                ivPersonalCenterXhLl.setVisibility(View.GONE);
                ivPersonalCenterXhLen.setVisibility(View.GONE);
                // The stored status comes from userBaseInfo, while the badge below follows
                // teacherDetailInfo; the ID arrow is hidden either way.
                userRealAuthStatus = data.userBaseInfo.userRealAuthStatus;
                if (data.teacherDetailInfo.userRealAuthStatus == 1) {
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.VISIBLE);
                    ivPersonalCenterSfzhBack.setVisibility(View.GONE);
                } else {
                    ivPersonalCenterSfzhBack.setVisibility(View.GONE);
                    ivPersonalCenterSfzhYrzLl.setVisibility(View.GONE);
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.identityName)) {
                    ivPersonalCenterSf.setText("未设置");
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterSf.setText(data.userBaseInfo.identityName);
                    ivPersonalCenterSf.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.fullName)) {
                    ivPersonalCenterYhm.setText("未设置");
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterYhm.setText(data.userBaseInfo.fullName);
                    ivPersonalCenterYhm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (data.userBaseInfo.age == 0) {
                    ivPersonalCenterAge.setText("未设置");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterAge.setText(data.userBaseInfo.age + "");
                    ivPersonalCenterAge.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.highestEducation)) {
                    ivPersonalCenterZgxl.setText("未设置");
                    ivPersonalCenterZgxl.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZgxl.setText(data.teacherDetailInfo.highestEducation);
                    ivPersonalCenterZgxl.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.highestDegree)) {
                    ivPersonalCenterZgxw.setText("未设置");
                    ivPersonalCenterZgxw.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZgxw.setText(data.teacherDetailInfo.highestDegree);
                    ivPersonalCenterZgxw.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.professionalCall)) {
                    ivPersonalCenterZc.setText("未设置");
                    ivPersonalCenterZc.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZc.setText(data.teacherDetailInfo.professionalCall);
                    ivPersonalCenterZc.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.positions)) {
                    ivPersonalCenterZw.setText("未设置");
                    ivPersonalCenterZw.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZw.setText(data.teacherDetailInfo.positions);
                    ivPersonalCenterZw.setTextColor(ResUtils.parseColor(R.color.color333333));
                }

                if (data.userBaseInfo.sex == 1) {
                    ivPersonalCenterSex.setText("男");
                } else {
                    ivPersonalCenterSex.setText("女");
                }
                ivPersonalCenterQrzLl.setVisibility(View.GONE);
                reportInfoContent.setText(data.userBaseInfo.introduction);

                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.telNum)) {
                    ivPersonalCenterTel.setText("未设置");
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterTel.setText(data.userBaseInfo.telNum);
                    ivPersonalCenterTel.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // The teacher birthday is read from teacherDetailInfo, while the other two loaders
                // read it from userBaseInfo.
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.birthday)) {
                    ivPersonalCenterCsrq.setText("未设置");
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterCsrq.setText(data.teacherDetailInfo.birthday);
                    ivPersonalCenterCsrq.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.userBaseInfo.email)) {
                    ivPersonalCenterEmil.setText("未设置");
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterEmil.setText(data.userBaseInfo.email);
                    ivPersonalCenterEmil.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.cardType)) {
                    ivPersonalCenterZjlx.setText("未设置");
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZjlx.setText(data.teacherDetailInfo.cardType);
                    ivPersonalCenterZjlx.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNotNullAndEmpty(data.teacherDetailInfo.idCard)) {
                    StringBuilder stringBuilderName = new StringBuilder(data.teacherDetailInfo.idCard);
                    StringBuilder stringBuilderNames = new StringBuilder();
                    if (EmptyUtils.isNotNullAndEmpty(data.teacherDetailInfo.idCard)) {
                        String starts = stringBuilderName.substring(0, 4);
                        String ends = stringBuilderName.substring(stringBuilderName.length() - 3, stringBuilderName.length());
                        int length = stringBuilderName.length() - 7;
                        for (int i = 0; i < length; i++) {
                            stringBuilderNames.append("*");
                        }
                        String subjectMatters = starts + stringBuilderNames.toString().trim() + ends;
                        ivPersonalCenterSfzh.setText(subjectMatters);
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color333333));
                    } else {
                        ivPersonalCenterSfzh.setText("未设置");
                        ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                    }
                } else {
                    ivPersonalCenterSfzh.setText("未设置");
                    ivPersonalCenterSfzh.setTextColor(ResUtils.parseColor(R.color.color888888));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.politicalLandscape)) {
                    ivPersonalCenterZzmm.setText("未设置");
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterZzmm.setText(data.teacherDetailInfo.politicalLandscape);
                    ivPersonalCenterZzmm.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.nativePlace)) {
                    ivPersonalCenterJg.setText("未设置");
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterJg.setText(data.teacherDetailInfo.nativePlace);
                    ivPersonalCenterJg.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                if (EmptyUtils.isNullOrEmpty(data.teacherDetailInfo.nationals)) {
                    ivPersonalCenterMz.setText("未设置");
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color888888));
                } else {
                    ivPersonalCenterMz.setText(data.teacherDetailInfo.nationals);
                    ivPersonalCenterMz.setTextColor(ResUtils.parseColor(R.color.color333333));
                }
                // Uses the first teacher enterprise entry. Its job number fills both the
                // student-number and job-number rows, and the entry is kept in thinfo.
                if (data.teacherEnterpriseInfo != null && data.teacherEnterpriseInfo.size() != 0) {
                    ivPersonalCenterYuanxiao.setText(data.teacherEnterpriseInfo.get(0).facultyName);
                    ivPersonalCenterZy.setText(data.teacherEnterpriseInfo.get(0).majorName);
                    ivPersonalCenterXh.setText(data.teacherEnterpriseInfo.get(0).jobNum);
                    ivPersonalCenterName.setText(data.teacherEnterpriseInfo.get(0).enterpriseName);
                    ivPersonalCenterRztime.setText(EmptyUtils.ifNullOrEmpty(data.teacherEnterpriseInfo.get(0).joinTime));
                    ivPersonalCenterJgh.setText(data.teacherEnterpriseInfo.get(0).jobNum);
                    thinfo = data.teacherEnterpriseInfo.get(0);
                }
                etMyCenterLabelLists.clear();
                if (data.userBaseInfo.label != null) {
                    if (data.userBaseInfo.label.size() != 0) {
                        ivCenterLabelCardview.setVisibility(View.VISIBLE);
                        ivPersonalCenterAddAddLl.setVisibility(View.VISIBLE);
                        ivPersonalCenterAddLl.setVisibility(View.GONE);
                        for (int i = 0; i < data.userBaseInfo.label.size(); i++) {
                            ETRGetLabelAll.LabelsBean bean = new ETRGetLabelAll.LabelsBean();
                            bean.labelName = data.userBaseInfo.label.get(i).labelName;
                            etMyCenterLabelLists.add(bean);
                        }
                        getlabelClassAdapter().setList(data.userBaseInfo.label);
                    } else {
                        ivCenterLabelCardview.setVisibility(View.GONE);
                        ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                        ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivCenterLabelCardview.setVisibility(View.GONE);
                    ivPersonalCenterAddAddLl.setVisibility(View.GONE);
                    ivPersonalCenterAddLl.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);

            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);

            }
        });
    }

    /**
     * Key from the attestation request, passed to actionRegister; it stays "" until a success
     * arrives.
     */
    String key = "";

    /**
     * Only the key of a successful answer is used. Failures and errors leave key unchanged and
     * show no message.
     */
    private void netAttestationUserInfoLoadWorkList(String type) {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiUcenter().attestationUserInfo(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<ETRGetAttestationcenterInfo>() {
            @Override
            public void onSuccess(ETRGetAttestationcenterInfo data) {
                key = data.key;
            }

            @Override
            public void onFail(int errCode, String errMessage) {
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
            }

        });
    }

    /**
     * minzu and desc hold the display text of the last nationals and political choices; the
     * success branch of netupdatePublicUserInfo reads them for tags 2 and 4.
     */
    String minzu = "";
    String desc = "";

    /***
     * 政治面貌/
     ***/
    private void netgetschoolType() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiGongYong().getPoliticalLandscapeList(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<List<ETRSchoolType>>() {
            @Override
            public void onSuccess(List<ETRSchoolType> data) {
                // An empty list opens no picker and shows no message.
                if (data.size() > 0) {
                    getSelectZzmm(data);
                    DGJWheelDialog dialog = new DGJWheelDialog();
                    // This picker sets text size 15 and regular weight, while the other pickers
                    // keep the dialog defaults. All four pickers share the same fragment tag
                    // string.
                    dialog.setTitle("政治面貌").setStringsOne(getSelectZzmm(data)).setWheelTextSise(15)
                            .setWheelTextboldSise(false)
                            .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(DGJWheelDialog dialog, String strUrgeCode) {
                                    // The wheel returns the chosen text, which is matched against
                                    // desc to find the code to send. desc is stored before the
                                    // request because the success branch displays it. If several
                                    // entries share one desc, each match sends its own request.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (strUrgeCode.equals(data.get(i).desc)) {
                                            desc = data.get(i).desc;
                                            netupdatePublicUserInfo(data.get(i).code, 4);
                                        }
                                    }

                                }

                                // The second callback overload is left empty; only the overload
                                // with the dialog parameter acts.
                                @Override
                                public void onConfirmButton(String strUrgeCode) {

                                }
                            }).show(getSupportFragmentManager(), "选择开始时间线");
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /***
     * 民族信息列表
     ***/
    private void netgetNationalsList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiGongYong().getNationalsList(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<List<ETRSchoolType>>() {
            @Override
            public void onSuccess(List<ETRSchoolType> data) {
                if (data.size() > 0) {
                    getSelectZzmm(data);
                    DGJWheelDialog dialog = new DGJWheelDialog();
                    dialog.setTitle("民族").setStringsOne(getSelectZzmm(data))
                            .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(DGJWheelDialog dialog, String strUrgeCode) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if (strUrgeCode.equals(data.get(i).desc)) {
                                            // Stored before the request, since the tag 2 success
                                            // branch shows this text instead of the code.
                                            minzu = data.get(i).desc;
                                            netupdatePublicUserInfo(data.get(i).code, 2);
                                        }
                                    }

                                }

                                @Override
                                public void onConfirmButton(String strUrgeCode) {

                                }
                            }).show(getSupportFragmentManager(), "选择开始时间线");
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /***
     * 性别信息列表
     ***/
    private void netgetSexList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiGongYong().getSexList(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<List<ETRSchoolType>>() {
            @Override
            public void onSuccess(List<ETRSchoolType> data) {
                if (data.size() > 0) {
                    getSelectZzmm(data);
                    DGJWheelDialog dialog = new DGJWheelDialog();
                    dialog.setTitle("性别").setStringsOne(getSelectZzmm(data))
                            .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(DGJWheelDialog dialog, String strUrgeCode) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if (strUrgeCode.equals(data.get(i).desc)) {
                                            // Sex goes through the shared info update, so the
                                            // introduction is re-read from the box, unsaved typing
                                            // included, and the labels are rebuilt from labe
                                            // before sending.
                                            introduction = reportInfoContent.getText().toString().trim();//个性签名
                                            List<String> list = new ArrayList<>();
                                            // The chosen entry's code must be decimal digits, or
                                            // Integer.parseInt throws NumberFormatException. A
                                            // code of "1" gives sex 1, which shows as 男 after the
                                            // reload.
                                            sex = Integer.parseInt(data.get(i).code);
                                            for (int j = 0; labe != null && j < labe.size(); j++) {
                                                list.add(labe.get(j).labelName);

                                            }
                                            if (list.size() > 0) {
                                                netupdateStuOrTeaInfoList(listToString(list));
                                            } else {
                                                netupdateStuOrTeaInfoList("");
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onConfirmButton(String strUrgeCode) {

                                }
                            }).show(getSupportFragmentManager(), "选择开始时间线");
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    /***
     * 学习层次列表
     ***/
    private void netgetSchoolLevelList() {
        final ETRPLogin login = new ETRPLogin();
        Api.subscribeResponse(ApiService.getApiGongYong().getSchoolLevelList(HttpRequestUtils.body(login)), this, null, new OnNetWorkResponse<List<ETRSchoolType>>() {
            @Override
            public void onSuccess(List<ETRSchoolType> data) {
                if (data.size() > 0) {
                    getSelectZzmm(data);
                    DGJWheelDialog dialog = new DGJWheelDialog();
                    dialog.setTitle("学习层次").setStringsOne(getSelectZzmm(data))
                            .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                                @Override
                                public void onConfirmButton(DGJWheelDialog dialog, String strUrgeCode) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if (strUrgeCode.equals(data.get(i).desc)) {
                                            // Stored before the request, since the tag 1 success
                                            // branch shows this text instead of the code.
                                            xuexicengci = data.get(i).desc;
                                            netupdatePublicUserInfo(data.get(i).code, 1);
                                        }
                                    }

                                }

                                @Override
                                public void onConfirmButton(String strUrgeCode) {

                                }
                            }).show(getSupportFragmentManager(), "选择开始时间线");
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }


    /**
     * 运行时权限相关
     */
    private final int PR_CAMERA = 204;

    /**
     * 申请权限
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // All three must be held: camera plus read and write storage. When a system request grants
        // them all, EasyPermissions calls this method again because of
        // @AfterPermissionGranted(PR_CAMERA), and it then takes the first branch. This relies on
        // the method taking no arguments and on request code 204 being used for the request.
        final String[] perList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, perList)) {
            //有权限要进行的操作
            permissionsRequestAfter();
        } else {
            // The rationale text is shown when a rationale is needed, before the system prompt;
            // results return through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perList);
        }
    }

    /**
     * 获得权限之后的回调
     */
    private void permissionsRequestAfter() {
        // Both branches use the same settings: one image, compressed, cropped with a circular
        // dimmed layer and scaling allowed, with the result delivered to onActivityResult under
        // CHOOSE_REQUEST. isPhotograph only chooses camera or gallery.
        if (isPhotograph) {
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
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before resultCode: coming back from the settings screen, whatever result code
        // it returns, opens the picker only if the permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //从应用设置界面回来
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK) {
            // Any other request code, or a cancelled pick that is not RESULT_OK, is ignored.
            switch (requestCode) {
                //图片、视频选择回调
                case PictureConfig.CHOOSE_REQUEST:

                    // Reads the picked media from the result intent; the picker was limited to one
                    // image.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                    // The upload reads each item's compressed path, which exists because the
                    // picker was set to compress.
                    networkLoadUploadFile(selectList);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        //接收权限处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty, because a full grant is handled by the annotated permissionsRequest running
     * again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission is permanently denied, the system prompt cannot appear again, so the
        // user is sent to app settings. Otherwise a hint is shown and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The positive button opens the app settings screen, and returning from it arrives in
            // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build().show();
        } else {
            //拒绝权限
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

    /**
     * 上传头像文件
     */
    private void networkLoadUploadFile(List<LocalMedia> localMedia) {
        // Builds one multipart part per selected image from the compressed file each LocalMedia
        // reports. An empty list still sends the upload, with an empty map.
        Map<String, RequestBody> fileMap = new HashMap<>();
        if (localMedia.size() > 0) {
            for (int index = 0; index < localMedia.size(); index++) {
                File file = new File(localMedia.get(index).getCompressPath());
                // The key includes quote and filename text, so as a multipart part name it
                // produces a header like files"; filename="a.jpg. Each file is sent as
                // multipart/form-data. Two files with the same name share one key, and the later
                // replaces the earlier.
                fileMap.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        // The first argument is a request part that HttpRequestUtils builds from "us".
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("us"), fileMap), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> data) {
                // Uses only the first returned entry, so the server must return at least one. Its
                // stored name and media type go to the portrait update.
                setUserHeadNetwork(data.get(0).getFpName(), data.get(0).getMediaType());

            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);

            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);

            }
        });
    }

    /**
     * 更新用户头像
     */
    private void setUserHeadNetwork(String fpName, String MediaType) {
        // Sends the current user's id, the uploaded file's stored name as portraitId, and its
        // media type as suffix. Inside this method, MediaType names the String parameter, not the
        // okhttp class.
        ETRQCommonUser user = new ETRQCommonUser();
        user.id = UserManager.getInstance().getCurrentUserId();
        user.portraitId = fpName;
        user.suffix = MediaType;
        Api.subscribeResponse(ApiService.getApiUcenter().updateUserPortrait(HttpRequestUtils.body(user)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Only after the server accepts does the cached local User get the new portrait
                // id, so later readers of UserManager see it. The avatar here then reloads from
                // the URL derived from the same name.
                User user = UserManager.getInstance().queryUser(UserManager.getInstance().getCurrentUserId());
                user.setPortraitId(fpName);
                UserManager.getInstance().updateUser(user);
                Log.e("---", DGJUrlUtils.parseHeaderImageUrl(fpName));
                ImageManager.getInstance().displayImageDefaultHeader(PersonalCenterActivity.this, DGJUrlUtils.parseHeaderImageUrl(fpName), ivUserAvatar);
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                ToastUtils.show(errMessage);
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    protected void start() {

    }


}
