/*
 * Shows one applicant at a time from currentIdInfo.personList, at index personCheckPosition, and
 * lists that applicant's form entries. The reviewer can approve or reject the applicant. onInit
 * sets up error handling and the list adapter before setPersonInfo, because setPersonInfo starts
 * the form request for that student. Approve sends audit status 2 with an empty reason. Reject
 * first opens a wheel of reasons and then sends status 3 with the chosen code. After a successful
 * audit, the shared currentIdInfo is advanced in place and the next person is shown, or the
 * activity finishes after the last one.
 */
package com.taltalio.module_px.page;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.entity.ETApplyInfo;
import com.taltalio.commonsdk.entity.ETClassExamineDto;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxInfoShowAdapter;

import java.util.ArrayList;
import java.util.List;

public class PxPersonInfoActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Assigned from the "current_id_info" intent extra by the autowired injector, so it is
     * package-private. Every method reads it through getCurrentIdInfo.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_user_name)
    TextView ivUserName;
    @BindView(R2.id.iv_student_sex)
    TextView ivStudentSex;
    @BindView(R2.id.iv_agree_button)
    TextView agreeButton;
    @BindView(R2.id.iv_reject_button)
    TextView rejectButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R2.id.iv_list_container)
    RoundShadowCardView ivListContainer;
    @BindView(R2.id.iv_info_list)
    RecyclerView ivInfoList;

    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    protected TextView ivTitle;

    /**
     * 列表适配器
     */
    private PxInfoShowAdapter pxInfoAdapter;
    /**
     * 错误处理
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * 是否第一次加载
     */
    private boolean isFrist = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_person_info;
    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void onInit() {

        // 异常处理
        setupErrorHandling();

        // 列表设置
        setInfoList();

        backButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_white));
        setTitle("个人信息");
        ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));


        // personCheckPosition must be a valid index into personList, or get throws here.
        setPersonInfo(getCurrentIdInfo().personList.get(getCurrentIdInfo().personCheckPosition));
        // Only the last person gets the "通过"/"驳回" labels. For example, with 3 people this happens
        // at position 2; earlier positions keep the layout's labels.
        if (getCurrentIdInfo().personCheckPosition == getCurrentIdInfo().personList.size()-1) {
            agreeButton.setText("通过");
            rejectButton.setText("驳回");
        }
        // When isReject is set, the agree/reject bar is hidden, so no audit can be sent from this
        // page.
        if (getCurrentIdInfo().isReject) {
            bottomLl.setVisibility(View.GONE);
        } else {
            bottomLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the header for one person and reloads the form list for that person's studentId. It
     * runs at init and again after each successful audit.
     */
    private void setPersonInfo(ETClassExamineDto.ClassExamineDtoList classExamineDtoList) {
        ivUserName.setText(classExamineDtoList.getFullName());
        ImageManager.getInstance().displayImageDefaultHeader(this, DGJUrlUtils.parseHeaderImageUrl(classExamineDtoList.getPortraitId()), ivUserAvatar);

        // A sex value of 0 gets the female text and styling; every other value falls through to
        // the male branch.
        if (classExamineDtoList.getSex() == 0) {
            ivStudentSex.setText("女");
            ivStudentSex.setBackgroundResource(R.drawable.ic_conner_1afc3f33_3);
            ivStudentSex.setTextColor(ResUtils.parseColor(R.color.colorE34949));
            ivStudentSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_woman, 0, 0, 0);
        } else {
            ivStudentSex.setText("男");
            ivStudentSex.setBackgroundResource(R.drawable.ic_conner_1a3e78ed_3);
            ivStudentSex.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
            ivStudentSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_man, 0, 0, 0);
        }
        loadPageForFirst(classExamineDtoList.getStudentId());
    }


    @Override
    protected void onListener() {
        // Rejecting sends nothing yet. It opens the reason picker with status 3 for the current
        // person's id, and the request goes out only on confirm.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> reasonList = new ArrayList<>();
                reasonList.add(getCurrentIdInfo().personList.get(getCurrentIdInfo().personCheckPosition).getId());
                delReason(3, reasonList);
            }
        });

        // Approving sends at once, with an empty reason and status 2, for the current person only.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> reasonList = new ArrayList<>();
                reasonList.add(getCurrentIdInfo().personList.get(getCurrentIdInfo().personCheckPosition).getId());
                networkGetBatchStudentAdopt("", 2, reasonList);
            }
        });
    }

    // 链接列表和设置
    private void setInfoList() {

        ivInfoList.setLayoutManager(new LinearLayoutManager(this));
        ivInfoList.setHasFixedSize(true);
        ivInfoList.setAdapter(getPxInfoAdapter());
    }

    @Override
    protected void start() {

    }

    // 链接错误处理和容器
    private void setupErrorHandling() {

        loadingErrorHandling = new ErrorHandling<>();

        // Form-load failures are drawn into ivListContainer. onClickCommon is empty, so pressing
        // the retry button on that state does nothing here.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            public void onFail(View container, int failType, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(container, failType, errorHandlingInfo);
            }

            @Override
            protected void onClickCommon(ImageView imageView, TextView button) {
            }
        });
    }

    /**
     * Created lazily so that setInfoList and the network callback share one adapter instance.
     */
    private PxInfoShowAdapter getPxInfoAdapter() {

        if (pxInfoAdapter == null) {
            pxInfoAdapter = new PxInfoShowAdapter(R.layout.item_show_person_info);
        }
        return pxInfoAdapter;
    }


    /**
     * 请求第一组数据
     */
    private void loadPageForFirst(String studentId) {

        // The first load passes a null dialog, so no loading dialog is shown. Later loads, such as
        // the next person after an audit, show getLoadingDialog. The flag is cleared only after
        // the first call.
        if (isFrist) {
            networkLoadInfoList(true, null, studentId);
            isFrist = false;
        } else {
            networkLoadInfoList(true, getLoadingDialog(), studentId);
        }
    }

    // 网络请求-模板数据
    private void networkLoadInfoList(boolean isInit, final Dialog dialog, String studentId) {

        // The request carries the classId from currentIdInfo and the studentId of the person being
        // shown.
        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        requestModel.classId = getCurrentIdInfo().classId;
        requestModel.studentId = studentId;

        Api.subscribeResponse(ApiService.getApiTraining().getFormByStudent(HttpRequestUtils.body(requestModel)), this, dialog, new OnNetWorkResponse<List<ETApplyInfo>>() {
            @Override
            public void onSuccess(List<ETApplyInfo> data) {
                List<ETApplyInfo> list = new ArrayList<>();
                for (int i = 0 ; i < data.size(); i++) {
                    // Entries whose formId is "1" or "4" are dropped and the rest keep their
                    // order. For example, formIds 1, 2, 4, 5 leave 2 and 5.
                    if (!"1".equals(data.get(i).formId) && !"4".equals(data.get(i).formId)) {
                        list.add(data.get(i));
                    }
                }
                // Replaces the list contents, so the previous person's entries do not remain.
                getPxInfoAdapter().setList(list);
            }

            @Override
            public void onFail(int code, String msg) {
                // onFail and onError both go to the list container, told apart by LAYOUT_FAIL
                // versus LAYOUT_ERROR.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }


    private void delReason(int auditStatus, List<String> idList) {
        new DGJWheelDialog()
                .setTitle("选择驳回原因")
                .setStringsOne(getReasonList())
                .setWheelSize(3)
                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String code) {
                        // The code chosen on the wheel becomes auditReason. The other
                        // onConfirmButton overload is empty, so only this one sends the request.
                        networkGetBatchStudentAdopt(code, auditStatus, idList);
                    }

                    @Override
                    public void onConfirmButton(String code) {

                    }
                }).show(getSupportFragmentManager(), "选择开始时间线");
    }

    /**
     * Five fixed reasons, each with an empty second field.
     */
    private List<ETWheelInfo> getReasonList() {
        List<ETWheelInfo> list = new ArrayList<>();
        list.add(new ETWheelInfo("有案底", ""));
        list.add(new ETWheelInfo("要求不符合", ""));
        list.add(new ETWheelInfo("身份不符合", ""));
        list.add(new ETWheelInfo("学历不够", ""));
        list.add(new ETWheelInfo("有严重错误", ""));
        return list;
    }


    /**
     * Shared by approve and reject. It posts reason, status, classId and planId from
     * currentIdInfo, and the id list.
     */
    private void networkGetBatchStudentAdopt(String reason, final int auditStatus, List<String> idList) {
        ETRQCommonCourse requestModel = new ETRQCommonCourse();
        requestModel.auditReason = reason;
        requestModel.auditStatus = auditStatus;
        requestModel.classId = getCurrentIdInfo().classId;
        requestModel.planId = getCurrentIdInfo().planId;
        requestModel.idList = idList;

        Api.subscribeResponse(ApiService.getApiTraining().batchStudentAdopt(HttpRequestUtils.body(requestModel)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Status 2 shows the agreed toast; any other status, which is 3 from reject, shows
                // the rejected toast.
                if (auditStatus == 2) {
                    ToastUtils.show("已同意");
                } else {
                    ToastUtils.show("已驳回");
                }
                // Advances the shared position only on success. For example, with 3 people at
                // position 2, the position becomes 3, which is >= 3, so the activity finishes.
                getCurrentIdInfo().personCheckPosition++;
                if (getCurrentIdInfo().personCheckPosition >= getCurrentIdInfo().personList.size()) {
                    finish();
                    return;
                }

                // After the early return this check always holds. It shows the next person, which
                // also reloads their forms with the loading dialog.
                if (getCurrentIdInfo().personCheckPosition < getCurrentIdInfo().personList.size()) {
                    setPersonInfo(getCurrentIdInfo().personList.get(getCurrentIdInfo().personCheckPosition));

                    if (getCurrentIdInfo().personCheckPosition == getCurrentIdInfo().personList.size()-1) {
                        agreeButton.setText("通过");
                        rejectButton.setText("驳回");
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // A failed audit only shows a toast. The position is unchanged, so the same person
                // stays on screen.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Satisfies OnIdListener by exposing the injected currentIdInfo.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
