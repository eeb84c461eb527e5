/*
 * Shows a join-class screen for a course and class whose ids arrive as intent extras. On init it
 * posts the course and class ids to the scan-to-class endpoint, fills in the course, teacher and
 * class names, and stores the isExist flag from the reply. The join button acts only when that
 * stored flag is "1". It then posts the class code, the logged-in user id, the class id and the
 * course id to the join endpoint, and it closes the screen on success. A failure in either request
 * is only shown as a toast, and the screen stays open.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETScanCodeToClass;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

public class WtZHJXHomeAcitivity extends BaseActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.wt_zhjx_home_cousename)
    TextView wtZhjxHomeCousename;
    @BindView(R2.id.wt_zhjx_home_fullname)
    TextView wtZhjxHomeFullname;
    @BindView(R2.id.wt_zhjx_home_classname)
    TextView wtZhjxHomeClassname;
    @BindView(R2.id.wt_zhjx_home_fullname_b)
    TextView wtZhjxHomeFullnameB;
    @BindView(R2.id.iv_login_next_text)
    TextView ivLoginNextText;
    @BindView(R2.id.wt_zhjx_home_nojoinclass)
    TextView wtZhjxHomeNojoinclass;

    /**
     * These key strings must equal the ones the injector reads, or the fields stay null and the
     * requests go out without ids.
     */
    @Autowired(name = "home_wt_class_code")
    String classCode;
    @Autowired(name = "home_wt_class_id")
    String classId;
    @Autowired(name = "home_wt_class_courseid")
    String coursId;

    /**
     * Null until the course request succeeds, so button taps before then, or after a failed
     * request, do nothing.
     */
    String isExist;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_zhjx_home_acitivity;
    }

    @Override
    protected void onInit() {
        networkCoursedetl();
    }

    @Override
    protected void onListener() {
        ivLoginNextText.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null or blank flag, or any value other than "1" such as "0", skips the join
                // request with no message to the user.
                if (EmptyUtils.isNotNullAndBlank(isExist)) {
                    if (isExist.equals("1")) {
                        validCode();
                    }
                }
            }
        });
    }

    @Override
    protected void start() {

    }

    private void networkCoursedetl() {
        // Only the course and class ids are set for this lookup; the class code and user id are
        // used only by the join request.
        ETRQCommonCourse etRQCommonCourse = new ETRQCommonCourse();
        etRQCommonCourse.courseId=coursId;
        etRQCommonCourse.classId=classId;
        // Passing null where the join request passes getLoadingDialog() means this lookup is sent
        // without that dialog.
        Api.subscribeResponse(ApiService.getApiTeaching().scanCodeToClass(HttpRequestUtils.body(etRQCommonCourse)), this, null, new OnNetWorkResponse<ETScanCodeToClass>() {
            @Override
            public void onSuccess(ETScanCodeToClass etScanCodeToClass) {
                wtZhjxHomeCousename.setText(etScanCodeToClass.courseName);
                // Both teacher views get the same prefix; a null teacherName is joined by Java
                // string concatenation and shows the text "null".
                wtZhjxHomeFullname.setText("主讲教师:" + etScanCodeToClass.teacherName);
                wtZhjxHomeFullnameB.setText("主讲教师:" + etScanCodeToClass.teacherName);
                wtZhjxHomeClassname.setText(etScanCodeToClass.className);
                // The flag is stored before the branch below, so the click handler and the button
                // styling read the same value.
                isExist = etScanCodeToClass.isExist;
                // Only the exact string "1" hides the not-joined hint and sets the first
                // background. Null, blank or any other value shows the hint and sets the second
                // background, matching the cases in which the click handler does nothing.
                if (EmptyUtils.isNotNullAndBlank(etScanCodeToClass.isExist)) {
                    if (etScanCodeToClass.isExist.equals("1")) {
                        wtZhjxHomeNojoinclass.setVisibility(View.GONE);
                        ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f3cf33);
                    } else {
                        wtZhjxHomeNojoinclass.setVisibility(View.VISIBLE);
                        ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f8f8f8);
                    }
                } else {
                    wtZhjxHomeNojoinclass.setVisibility(View.VISIBLE);
                    ivLoginNextText.setBackgroundResource(R.drawable.ic_button_radius_25_solid_f8f8f8);
                }

            }

            @Override
            public void onFail(int failCode, String message) {
                // On failure the labels keep their layout text, and isExist stays null, so the
                // join button stays inert.
                Toast.makeText(WtZHJXHomeAcitivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                Toast.makeText(WtZHJXHomeAcitivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void validCode() {
        ETRQCommonCourse etRQCommonCourse = new ETRQCommonCourse();
        etRQCommonCourse.classCode = classCode;
        // The user id comes from stored login state; it is the only field that the lookup request
        // does not carry.
        etRQCommonCourse.userId = SPManager.getCurrentLoginUserId();
        etRQCommonCourse.classId=classId;
        etRQCommonCourse.courseId=coursId;

        Api.subscribeResponse(ApiService.getApiTeaching().studentQrCodeJoinClass(HttpRequestUtils.body(etRQCommonCourse)), this,
                getLoadingDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("学生加入成功");
                        // The screen closes only on success; on failure or error it stays open so
                        // the user can tap again.
                        finish();
                    }

                    @Override
                    public void onFail(int failCode, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int errorCode, String message) {
                        ToastUtils.show(message);
                    }
                });
    }
}
