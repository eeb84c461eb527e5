/*
 * Runs a form for creating or editing a live broadcast task, with every input backed by one ETLive
 * object that getLiveInfo() hands out. start() pushes that object's values into the views through
 * the same setters the user actions use, and each setter writes the ETLive field and its view
 * together so they stay in step. Tapping the cover checks camera and storage permissions, opens
 * the picture picker, and onActivityResult uploads the choice and stores the returned file name as
 * the cover. Save runs verifyLiveInfo(), then requestAddLiveTask() sends the object, posts a
 * list-refresh event and closes the screen.
 */
package com.taltalio.module_px.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dialog.ZJYPickerLiveDurationDialog;
import com.taltalio.commonsdk.dialog.ZJYPickerTimeDialog;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ZbCreateLiveActivity extends CommonTitleActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.iv_live_cover)
    RoundedImageView ivLiveCover;
    @BindView(R2.id.iv_live_name)
    EditText ivLiveName;
    @BindView(R2.id.iv_live_start_time)
    TextView ivLiveStartTime;
    @BindView(R2.id.iv_live_duration)
    TextView ivLiveDuration;
    @BindView(R2.id.iv_live_introduction)
    EditText ivLiveIntroduction;
    @BindView(R2.id.iv_live_introduction_count)
    TextView ivLiveIntroductionCount;
    @BindView(R2.id.iv_live_agreement_txt)
    TextView ivLiveAgreementTxt;
    @BindView(R2.id.iv_save_button)
    TextView ivSaveButton;
    @BindView(R2.id.iv_reset_button)
    TextView ivResetButton;
    @BindView(R2.id.iv_btn_1_select)
    RoundShadowCardView ivBtn1Select;
    @BindView(R2.id.iv_btn_1_normal)
    TextView ivBtn1Normal;

    @BindView(R2.id.iv_btn_2_select)
    RoundShadowCardView ivBtn2Select;
    @BindView(R2.id.iv_btn_2_normal)
    TextView ivBtn2Normal;
    @BindView(R2.id.iv_btn_container)
    RelativeLayoutRoundView ivBtnContainer;
    @BindView(R2.id.iv_split_line)
    View ivSplitLine;
    @BindView(R2.id.iv_live_agreement_check_button)
    CheckBox ivLiveAgreementCheckButton;
    @BindView(R2.id.iv_live_agreement_check_button_container)
    LinearLayout ivLiveAgreementCheckButtonContainer;
    @BindView(R2.id.iv_bottom_container)
    LinearLayout ivBottomContainer;
    @BindView(R2.id.iv_live_cover_container)
    RelativeLayout ivLiveCoverContainer;

    /**
     * Shared state for the whole form; always read it through getLiveInfo(), which creates it on
     * first use, and replace it with setLiveInfo() before start() runs if existing values should
     * be shown.
     */
    ETLive mLiveInfo;

    public Date mLiveStartTime;
    /**
     * Zero means no duration has been picked; verifyLiveInfo() accepts zero, and
     * requestAddLiveTask() then sends 30 minutes.
     */
    public long mLiveDuration;//直播时长，分钟
    /**
     * Mirrors startType == 1 and decides which toggle half and whether the start-time row are
     * visible in updateButtonView().
     */
    private boolean buttonEnable = true;//选择的是否是立即直播//true：立即 false：定时
    private final int PR_CAMERA = 204;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_create_live;
    }

    @Override
    protected void onInit() {
        KeyboardUtils.fixAndroidBug5497(this);
    }

    @Override
    protected void onListener() {
        ivResetButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                resetLiveInfo();//清空所有数据
            }
        });
        ivSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!verifyLiveInfo()) {//验证数据
                    return;
                }
                requestAddLiveTask();
            }
        });
        ivLiveCoverContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                permissionsRequest();
            }
        });
        ivBtnContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Flips startType between 1 (immediate) and 2 (scheduled) and passes the stored
                // time back in, so switching away and back keeps a time picked earlier.
                setLiveStartType(getLiveInfo().startType == 1 ? 2 : 1, getLiveStartTimeWithDate());
            }
        });
        ivLiveStartTime.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTimePickerDialog();
            }
        });
        ivLiveDuration.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDurationPickerDialog();
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is open; the bottom buttons and
                // agreement row are hidden so they do not sit above it.
                if (height > 0) {
                    ivBottomContainer.setVisibility(View.GONE);
                    ivLiveAgreementCheckButtonContainer.setVisibility(View.GONE);
                } else {
                    ivBottomContainer.setVisibility(View.VISIBLE);
                    ivLiveAgreementCheckButtonContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // The name watcher gets a cap of 20 and the introduction watcher a cap of 100 plus the
        // counter view; emoji input is blocked on both fields.
        ivLiveName.addTextChangedListener(new DGJTextWatcher(20, ivLiveName));
        ivLiveIntroduction.addTextChangedListener(new DGJTextWatcher(100, ivLiveIntroduction, ivLiveIntroductionCount));
        EditTextUtils.setEditTextNoInputEmoji(ivLiveIntroduction);
        EditTextUtils.setEditTextNoInputEmoji(ivLiveName);
        setupLiveAgreement();
    }

    @Override
    protected void start() {
        // getLiveInfo() never returns null, so this block always runs and fills the views from the
        // ETLive, whether it was set from outside or freshly created.
        if (getLiveInfo() != null) {
            ivLiveName.setText(EmptyUtils.ifNullOrBlank(getLiveInfo().taskName));
            setLiveCover(getLiveInfo().taskImg, getLiveInfo().mediaType);
            // The stored start string is parsed back to a Date so setLiveStartTime() can rebuild
            // both the stored value and the shorter label from it.
            setLiveStartType(getLiveInfo().startType, getLiveStartTimeWithDate());
            setLiveDuration(getLiveInfo().estimateDuration);
            ivLiveIntroduction.setText(EmptyUtils.ifNullOrBlank(getLiveInfo().taskDesc));
            ivLiveAgreementCheckButton.setChecked(getLiveInfo().isLiveAgreement);
        }
    }

    @Override
    protected void setupTitle() {
        setTitle("新建直播");
    }

    public void setupLiveAgreement() {
        // The span ranges depend on this exact 11-character text: 0 to 3 covers the three leading
        // characters in grey, and 3 to 11 covers the bracketed agreement title in red; changing
        // the text means changing these indices.
        SpannableString switchBeanString = new SpannableString("请勾选《平台直播协议》");
        switchBeanString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        switchBeanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC3F33")), 3, 11,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ivLiveAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        ivLiveAgreementTxt.setText(switchBeanString);
        // A transparent highlight stops LinkMovementMethod from drawing a colored background on
        // tapped text.
        ivLiveAgreementTxt.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Clears the cover to empty strings, returns to immediate start with no time
     * (estimateStartTime becomes ""), and sets the duration to 0 so its label is empty; the
     * agreement checkbox is left as it is.
     */
    private void resetLiveInfo() {
        ivLiveName.setText("");
        ivLiveIntroduction.setText("");
        setLiveCover("", "");
        setLiveStartType(1, null);
        setLiveDuration(0);
    }

    /**
     * 验证直播信息是否填写完整,是否符合逻辑
     */
    private boolean verifyLiveInfo() {
        // Both texts are trimmed, so a field holding only spaces fails the blank checks below.
        String liveName = ivLiveName.getText().toString().trim();
        String liveIntroduction = ivLiveIntroduction.getText().toString().trim();
        if (EmptyUtils.isNullOrBlank(liveName)) {
            ToastUtils.show("直播名称不能为空");
            return false;
        }
        // Only durations from 1 to 14 minutes are rejected: 10 fails, while 0 (not chosen) and 15
        // pass.
        if (mLiveDuration < 15 && mLiveDuration > 0) {
            ToastUtils.show("预计直播时长不能小于15分钟");
            return false;
        }
        // Only scheduled mode needs a picked time; in immediate mode an empty time is filled with
        // the current time when the task is sent.
        if (getLiveInfo().startType != 1 && EmptyUtils.isNullOrEmpty(getLiveInfo().estimateStartTime)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        if (EmptyUtils.isNullOrBlank(liveIntroduction)) {
            ToastUtils.show("直播介绍不能为空");
            return false;
        }
        if (!ivLiveAgreementCheckButton.isChecked()) {
            ToastUtils.show("请勾选平台直播协议");
            return false;
        }
        return true;
    }

    /**
     * 选择直播时长
     */
    private void showDurationPickerDialog() {
        new ZJYPickerLiveDurationDialog()
                .setTitle("预计直播时长")
                .setOnButtonClickListener(new ZJYPickerLiveDurationDialog.OnButtonClickListener() {
                    @Override
                    public boolean onConfirmButton(ZJYPickerLiveDurationDialog dialog, Date date) {
                        // Turns the picked hour and minute into total minutes, e.g. 01:45 gives 1
                        // * 60 + 45 = 105.
                        long duration = Integer.parseInt(TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("HH"))) * 60L + Integer.parseInt(TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("mm")));
                        setLiveDuration(duration);
                        return false;
                    }
                }).show(getSupportFragmentManager(), "预计直播时长");
    }

    /**
     * 弹出选择器
     */
    private void showTimePickerDialog() {
        ZJYPickerTimeDialog mZJYPickerTimeDialog = new ZJYPickerTimeDialog();
        mZJYPickerTimeDialog.setOnButtonClickListener(new ZJYPickerTimeDialog.OnButtonClickListener() {
            @Override
            public boolean onConfirmButton(Date date) {
                // Compares epoch milliseconds with the current time, so any moment earlier than
                // now is refused with a toast and nothing is stored.
                if (date.getTime() < TimeUtils.getNowDate().getTime()) {
                    Toast.makeText(ZbCreateLiveActivity.this, "不能选择已经过去的时间", Toast.LENGTH_SHORT).show();
                    return true;
                }
                setLiveStartTime(date);
                return false;
            }
        }).setTitle("开始时间").show(getSupportFragmentManager(), "时间选择");
    }

    /**
     * 设置直播开始方式
     *
     * @param startType 直播开始方式
     * @param date      定时直播的时间，否则为null
     */
    private void setLiveStartType(int startType, Date date) {
        // The type is written first, then the toggle view is updated, and then the time is stored
        // or cleared through setLiveStartTime().
        getLiveInfo().startType = startType;
        setButtonEnable(startType == 1);
        setLiveStartTime(date);
    }

    /**
     * 设置直播开始时间
     *
     * @param date 定时直播的时间，否则为null
     */
    private void setLiveStartTime(Date date) {
        // The stored value keeps seconds because getLiveStartTimeWithDate() parses it with the
        // same pattern, while the label drops them; a null date clears both to "".
        getLiveInfo().estimateStartTime = date == null ? "" : TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
        ivLiveStartTime.setText(date != null ? TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")) : "");
    }

    private void setLiveCover(String taskImg, String mediaType) {
        getLiveInfo().taskImg = taskImg;
        getLiveInfo().mediaType = mediaType;
        // After an upload, taskImg holds the file name the server returned, and that value is what
        // gets displayed.
        ImageManager.getInstance().displayImageDGJByOri(this, getLiveInfo().taskImg, ivLiveCover);
    }

    private Date getLiveStartTimeWithDate() {
        // Must use the same pattern as setLiveStartTime(); an empty stored value gives null, which
        // the setters treat as "no time".
        return EmptyUtils.isNullOrEmpty(getLiveInfo().estimateStartTime) ? null : TimeUtils.string2Date(getLiveInfo().estimateStartTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    private void setLiveDuration(long liveDuration) {
        setLiveDurationHourMinute(liveDuration);
        setLiveDurationText(liveDuration);
    }

    private void setLiveDurationHourMinute(long liveDuration) {
        mLiveDuration = liveDuration;
        // The two elements returned by ZJYDateUtils.parseTime for the minute total go into the
        // hour and minute fields sent to the server; this method leaves the duration label
        // untouched.
        getLiveInfo().estimatedDurationHour = (int) ZJYDateUtils.parseTime(mLiveDuration)[0];
        getLiveInfo().estimatedDurationMinute = (int) ZJYDateUtils.parseTime(mLiveDuration)[1];
    }

    private void setLiveDurationText(long mLiveDuration) {
        // Zero shows an empty label instead of a formatted duration.
        ivLiveDuration.setText(mLiveDuration == 0 ? "" : ZJYDateUtils.getHourMinuteByMinute(mLiveDuration));
    }

    public boolean isButtonEnable() {
        return buttonEnable;
    }

    private void setButtonEnable(boolean buttonEnable) {
        this.buttonEnable = buttonEnable;
        updateButtonView();
    }

    private void updateButtonView() {
        if (buttonEnable) {
            ivBtn1Select.setVisibility(View.VISIBLE);
            ivBtn2Select.setVisibility(View.GONE);

            ivLiveStartTime.setVisibility(View.GONE);
            ivSplitLine.setVisibility(View.GONE);
        } else {
            ivBtn1Select.setVisibility(View.GONE);
            ivBtn2Select.setVisibility(View.VISIBLE);

            ivLiveStartTime.setVisibility(View.VISIBLE);
            ivSplitLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取  直播信息
     */
    public ETLive getLiveInfo() {
        // Lazy creation means every caller gets a usable object; after setLiveInfo(null), the next
        // call creates a new empty one.
        if (mLiveInfo == null) {
            mLiveInfo = new ETLive();
        }
        return mLiveInfo;
    }

    /**
     * 设置  直播信息
     */
    public void setLiveInfo(ETLive liveInfo) {
        mLiveInfo = liveInfo;
    }

    // EasyPermissions框架，请求权限使用 注解
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // The same three permissions are checked again in onActivityResult after the settings
        // screen, so both lists must stay the same.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    private void permissionsRequestAfter() {
        // onActivityResult uploads the selection when a result with PictureConfig.CHOOSE_REQUEST
        // comes back OK.
        ZJYCommonUtils.startPictureLibraryPreview(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the annotated permissionsRequest().
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            // A plain denial, without "never ask again", shows the reason; tapping the cover asks again.
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

    // 权限回调结束

    //从相册回来
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the app settings screen opens the picker only if access was granted
        // there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册回来
                    // Only an OK picker result is uploaded; a cancelled pick leaves the cover as
                    // it was.
                    requestUploadFile(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }

    private void requestUploadFile(List<LocalMedia> selections) {
        Map<String, RequestBody> params = new HashMap<>();
        // Each selection is sent from its compressed path, and the map key embeds a filename so
        // the part header carries name "files" plus the file's name; an empty selection still
        // sends the request with no file parts.
        if (selections.size() > 0) {
            for (int i = 0; i < selections.size(); i++) {
                File file = new File(selections.get(i).getCompressPath());
                //下面是法自定义key。
                params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        Api.subscribeResponse(ApiService.getApiUploadFile()
                .uploadFiles(HttpRequestUtils.FactoryRequsetPart("at"), params), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> etUploadFlies) {
                // Only the first returned file becomes the cover, and an empty response leaves the
                // cover unchanged.
                if (etUploadFlies.size() > 0) {
                    ETUploadFlie item = etUploadFlies.get(0);
                    setLiveCover(item.getFpName(), item.getMediaType());
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 创建直播
     */
    private void requestAddLiveTask() {
        // Name, introduction and user id are copied from the views and session right before
        // sending, so edits made after start() are included.
        getLiveInfo().createUserId = UserManager.getInstance().getCurrentUserId();
        getLiveInfo().taskDesc = ivLiveIntroduction.getText().toString().trim();
        getLiveInfo().taskName = ivLiveName.getText().toString().trim();
        getLiveInfo().liveInitiator = "APP";
        // With no stored time, which happens in immediate mode, the current time is sent as the
        // start in the same format setLiveStartTime() uses.
        if (EmptyUtils.isNullOrEmpty(getLiveInfo().estimateStartTime)) {
            getLiveInfo().estimateStartTime = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
        // Goes through setLiveDurationHourMinute(), so the fields and mLiveDuration become 30
        // minutes while the label stays empty; a retry after a failure then sends 30 again.
        if (mLiveDuration == 0) {
            setLiveDurationHourMinute(30);
        }
        // isEdit chooses between the update and create calls, and both send the same ETLive body
        // with a loading dialog.
        Api.subscribeResponse(getLiveInfo().isEdit ? ApiService.getApiLive().updateLiveDetail(HttpRequestUtils.body(getLiveInfo())) : ApiService.getApiLive().addLiveTask(HttpRequestUtils.body(getLiveInfo())), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (getLiveInfo().isEdit) {
                    ToastUtils.show("修改成功");
                } else {
                    ToastUtils.show("创建成功");
                }
                // The refresh event is posted before finish() so the live list reloads with the
                // new or changed task.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.ZB_LIST_REFRESH, null));
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
