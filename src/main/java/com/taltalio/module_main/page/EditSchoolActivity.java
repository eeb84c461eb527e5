/*
 * Edit form for a user's school and enterprise details. Fields are prefilled from the injected
 * info. The school name arrives through an EventBus event and the entry date comes from a date
 * picker. The save button is red when the school text is anything other than the placeholder "请输入"
 * and grey when it is the placeholder, and the same check runs after prefill, on each event,
 * keystroke, date pick and school tap. Saving copies the views into the string fields, sends them
 * to updatePublicEnterpriseInfo, then on success writes them into info, posts info on EventBus and
 * closes. EventBus is registered in onInit and unregistered in onDestroy.
 */
package com.taltalio.module_main.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRGetTeacherInfo;
import com.taltalio.commonsdk.api.response.ETRPLogin;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;

import io.reactivex.rxjava3.core.Observer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditSchoolActivity extends CommonTitleActivity implements TextWatcher {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_school;
    }

    /**
     * Injected from the intent. initInfoData replaces it with an empty bean when absent, so the
     * success callback can always write into it.
     */
    ETRGetStudentInfo.EnterpriseInfoBean info;
    int usertype;
    ETRGetTeacherInfo.TeacherEnterpriseInfoBean thinfo;
    /**
     * Runs on the main thread for events with code EDIT_SCHOOL_ACTIVITY. It shows the delivered
     * school name, then recolors the save button against the placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<String> event) {
        if(event.code == EventCodeConstant.EDIT_SCHOOL_ACTIVITY){
            ivEditSchoolYuanxiao.setText(event.data);
            if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
                ivEditSchoolBaocun.setBackgroundResource(R.color.colorFC3F33);
            }else {
                ivEditSchoolBaocun.setBackgroundResource(R.color.colorCCCCCC);
            }
        }
    }

    @BindView(R2.id.iv_edit_school_xy)
    EditText ivEditSchoolXy;
    @BindView(R2.id.iv_edit_school_zy)
    EditText ivEditSchoolZy;
    @BindView(R2.id.iv_edit_school_xh)
    EditText ivEditSchoolXh;
    @BindView(R2.id.iv_edit_school_bj)
    EditText ivEditSchoolBj;
    @BindView(R2.id.iv_edit_school_rxsj)
    TextView ivEditSchoolRxsj;
    @BindView(R2.id.iv_edit_school_yuanxiao)
    TextView ivEditSchoolYuanxiao;
    @BindView(R2.id.iv_edit_school_baocun)
    TextView ivEditSchoolBaocun;
    @BindView(R2.id.edit_school_yuanxiao_ll)
    LinearLayout editSchoolYuanxiaoLl;

    private Observer<Long> verificationCodeObserver;

    /**
     * String copies of the form values. initInfoData fills them from info and getInfoData
     * refreshes them from the views before they go into the request.
     */
    String facultyName ="";
    String majorName ="";
    String jobNum ="";
    String className ="";
    String joinTime ="";
    String enterpriseName ="";

    private long countDownTime = 60L;

    @Override
    protected void onInit() {
        EventBus.getDefault().register(this);
        initInfoData();
        // After prefill, a school name loaded from info turns the button red at once.
        if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
            ivEditSchoolBaocun.setBackgroundResource(R.color.colorFC3F33);
        }else {
            ivEditSchoolBaocun.setBackgroundResource(R.color.colorCCCCCC);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onInit, so the bus stops delivering events to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initInfoData(){
        // With no info, the views keep their layout defaults and the string fields stay empty.
        if(info == null){
           info = new ETRGetStudentInfo.EnterpriseInfoBean();
        }else {
            className = info.className;
            enterpriseName = info.enterpriseName;
            facultyName = info.facultyName;
            majorName = info.majorName;
            jobNum = info.jobNum;
            joinTime = info.joinTime;
            ivEditSchoolXy.setText(facultyName);
            ivEditSchoolZy.setText(majorName);
            ivEditSchoolXh.setText(jobNum);
            ivEditSchoolBj.setText(className);
            ivEditSchoolRxsj.setText(joinTime);
            ivEditSchoolYuanxiao.setText(enterpriseName);
        }
    }

    private void getInfoData(){
        // Stops with a toast if no school has been chosen; the rest of the method only runs when a
        // school name is present.
        if(ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
            ToastUtils.show("请输入院校名称");
            return;
        }
        facultyName = ivEditSchoolXy.getText().toString().trim();
        majorName = ivEditSchoolZy.getText().toString().trim();
        jobNum = ivEditSchoolXh.getText().toString().trim();
        className = ivEditSchoolBj.getText().toString().trim();
        // An entry date still showing the placeholder is sent as an empty string instead of the
        // placeholder text.
        if (ivEditSchoolRxsj.getText().toString().trim().equals("请输入")){
            joinTime ="";
        }else {
            joinTime = ivEditSchoolRxsj.getText().toString().trim();
        }
        enterpriseName = ivEditSchoolYuanxiao.getText().toString().trim();
    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivEditSchoolRxsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePicker1();
            }
        });
        ivEditSchoolXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Typing in any of the four text fields re-runs the button color check through
        // onTextChanged.
        ivEditSchoolXy.addTextChangedListener(this);
        ivEditSchoolXh.addTextChangedListener(this);
        ivEditSchoolBj.addTextChangedListener(this);
        ivEditSchoolZy.addTextChangedListener(this);
        ivEditSchoolYuanxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
                    ivEditSchoolBaocun.setBackgroundResource(R.color.colorFC3F33);
                }else {
                    ivEditSchoolBaocun.setBackgroundResource(R.color.colorCCCCCC);
                }
            }
        });
        ivEditSchoolBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a school is set. Reading the fields must come before the
                // request, because the request is built from the string fields.
                if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
                    getInfoData();
                    netgetLabelAllWorkList();
                }
            }
        });
        editSchoolYuanxiaoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens the school selection screen through StartManager.
               StartManager.actionStartPersonalCenterSchool();
            }
        });
    }

    /**
     * Copies the six string fields into an ETRPLogin and sends it as the request body to
     * updatePublicEnterpriseInfo.
     */
    private void netgetLabelAllWorkList(){
        ETRPLogin loginRequest = new ETRPLogin();
        loginRequest.facultyName = facultyName;
        loginRequest.majorName = majorName;
        loginRequest.jobNum = jobNum;
        loginRequest.className = className;
        loginRequest.joinTime = joinTime;
        loginRequest.enterpriseName = enterpriseName;
        Api.subscribeResponse(ApiService.getApiUcenter().updatePublicEnterpriseInfo(HttpRequestUtils.body(loginRequest)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                // info is only updated after the server accepts the change, so a failed save
                // leaves it as it was.
                info.facultyName = facultyName;
                info.majorName = majorName;
                info.className = className;
                info.enterpriseName = enterpriseName;
                info.jobNum = jobNum;
                info.joinTime = joinTime;
                ToastUtils.show("修改成功");
                // The updated info is posted under EDIT_SCHOOL_ACTIVITY so other subscribers can
                // show the new values before this page closes.
                ETEvent<ETRGetStudentInfo.EnterpriseInfoBean> event = new ETEvent<>(EventCodeConstant.EDIT_SCHOOL_ACTIVITY,info);
                EventBus.getDefault().post(event);
                finish();
            }
            @Override
            public void onFail(int code, String message) {
                // Failures only show the message, and the page stays open with the user's edits.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * The picker's range runs from 1 January 1970 to today, and today is the initial selection.
     */
    private void initTimePicker1() {
        Calendar myCalendar = Calendar.getInstance();
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DATE);


        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);//起始日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);//终止日期

        // The soft keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getWindow());

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is shown in the entry-date view, which means getInfoData will
                // send it instead of an empty string.
                ivEditSchoolRxsj.setText(getTime(date));
                if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
                    ivEditSchoolBaocun.setBackgroundResource(R.color.colorFC3F33);
                }else {
                    ivEditSchoolBaocun.setBackgroundResource(R.color.colorCCCCCC);
                }
            }

        })
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setDate(endDate)
                .setTitleText("入学时间")
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", null, null, null)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }


    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day separated by
     * hyphens, using a new formatter on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke in the watched fields, but only the school view's text decides the
     * color.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!ivEditSchoolYuanxiao.getText().toString().trim().equals("请输入")){
            ivEditSchoolBaocun.setBackgroundResource(R.color.colorFC3F33);
        }else {
            ivEditSchoolBaocun.setBackgroundResource(R.color.colorCCCCCC);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
