/*
 * Shows one course's management page. Its name and lecturer come from a detail request by
 * courseId, and the cover comes from currentIdInfo.cover. The page offers a delete action behind a
 * confirmation dialog and a link to the weight settings page, which gets the same currentIdInfo.
 * It is subscribed to EventBus between onInit and onDestroy and closes itself when a
 * WT_WEIGHT_SUCCESS event arrives; after a successful delete it posts an event with code 142 and
 * closes.
 */
package com.taltalio.module_wt.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.EtTeachCourseDetl;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WtZHJXCourseManagementActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_personal_center_sex_back)
    ImageView ivPersonalCenterSexBack;
    @BindView(R2.id.iv_activity_zhjx_course_button)
    ZJYGradientTextView ivActivityZhjxCourseButton;
    @BindView(R2.id.wt_zhjx_course_coursename)
    TextView wtZhjxCourseCoursename;
    @BindView(R2.id.wt_zhjx_course_fullname)
    TextView wtZhjxCourseFullname;
    @BindView(R2.id.wt_zhjx_course_chengji_weight)
    LinearLayout wtZhjxCourseChengjiWeight;
    @BindView(R2.id.wt_zhjx_course_courseimage)
    RoundedImageView wtZhjxCourseCourseimage;
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_zhjx_course_management;
    }
    /**
     * Delivered on the main thread. Events with any other code are ignored, and only events posted
     * while this page is registered reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushSuccess(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.WT_WEIGHT_SUCCESS) {
            finish();
        }

    }

    @Override
    protected void onInit() {
        networkCoursedetl(currentIdInfo.courseId);
        // Registration is paired with the unregister in onDestroy. Without it the
        // WT_WEIGHT_SUCCESS handler would never be called.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivActivityZhjxCourseButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deleting is not immediate: a confirmation dialog is shown first, and the request
                // is sent only from its confirm button.
                initworkDelCourseDialog(currentIdInfo.courseId);
            }
        });
        wtZhjxCourseChengjiWeight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the whole currentIdInfo on to the weight page, not just the course id.
                StartManager.actionStartZHJXCourseweght(currentIdInfo);
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle("课程管理");
        // ivTitle and ivTitleBackButton are CommonTitleActivity fields. Here they are recoloured
        // white and given the white back icon from this module.
        ivTitle.setTextColor(getResources().getColor(com.taltalio.commonsdk.R.color.colorWhite));
        ivTitleBackButton.setImageResource(R.drawable.ic_back_white);
    }
    private void initworkDelCourseDialog(String id) {
        // onCancel leaves everything as it is. The string passed to show is the fragment tag the
        // dialog is added under.
        new DialogHint().setMsg("确定要删除此课程吗？").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                networkDelCourse(id);

            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        }).show(getSupportFragmentManager(), "删除历史弹框");
    }
    private void networkDelCourse(String id) {//删除课程网络请求
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // The delete request puts the course id into the request's id field, not into courseId as
        // the detail request does.
        etrqCommonCourse.id = id;
        Api.subscribeResponse(ApiService.getApiTeaching().delCourse(HttpRequestUtils.body(etrqCommonCourse)), WtZHJXCourseManagementActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object ListString) {
                Toast.makeText(WtZHJXCourseManagementActivity.this, "删除课程成功", Toast.LENGTH_SHORT).show();
                // The event with code 142 and null data is posted before finishing, so other
                // subscribers receive it while this page is still registered.
                EventBus.getDefault().post(new ETEvent<>(142, null));
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(WtZHJXCourseManagementActivity.this, errMsg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                Toast.makeText(WtZHJXCourseManagementActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void networkCoursedetl(String id) {//课程详情网络请求
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = id;
        Api.subscribeResponse(ApiService.getApiTeaching().coursedetl(HttpRequestUtils.body(etrqCommonCourse)), WtZHJXCourseManagementActivity.this, null, new OnNetWorkResponse<EtTeachCourseDetl>() {
            @Override
            public void onSuccess(EtTeachCourseDetl courseDetl) {
                // Only courseName and fullName are taken from the response. The lecturer name gets
                // the "主讲教师:" prefix.
                wtZhjxCourseCoursename.setText(courseDetl.courseName);
                wtZhjxCourseFullname.setText("主讲教师:" + courseDetl.fullName);

                //加载封面
                if (EmptyUtils.isNotNull(currentIdInfo.cover)) {
                    // The cover URL comes from the passed-in currentIdInfo, not from the response,
                    // and is first converted by DGJUrlUtils.parseImageUrlWithS.
                    ImageManager.getInstance().displayImageDGJByM(WtZHJXCourseManagementActivity.this,
                            DGJUrlUtils.parseImageUrlWithS(currentIdInfo.cover), wtZhjxCourseCourseimage);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On a failure or an error only a toast is shown, and the text views keep their
                // layout defaults.
                Toast.makeText(WtZHJXCourseManagementActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                Toast.makeText(WtZHJXCourseManagementActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields, and those of CommonTitleActivity, using the
        // window's decor view after super.onCreate has run.
        ButterKnife.bind(this);
    }


}
