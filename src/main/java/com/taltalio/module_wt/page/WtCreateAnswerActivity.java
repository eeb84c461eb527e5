/*
 * Screen for creating a rush answer: it collects a name, an introduction and a duration, then
 * saves it as a draft or publishes it. The duration dialog's callbacks keep three fields in step:
 * the label text, selectTimeString (which reopens the wheel at the last choice) and minute (the
 * value that is sent). Both bottom buttons set saveType and call getStudentById. On success that
 * fetch hands the students of the chosen classes to saveVote, which builds and posts the request.
 * currentIdInfo and chooseClassBean must be injected before either button is tapped, because both
 * methods dereference them.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETClassStudent;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcherTwo;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshActivityEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//新建抢答
public class WtCreateAnswerActivity extends BaseActivity implements OnIdListener {

    /**
     * Filled from the launching Intent's "current_id_info" extra. saveVote reads courseId and name
     * from it, and after a publish it writes the new activityId back into it.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

    /**
     * Holds the chosen classes. getStudentById and saveVote both read chooseClass from it.
     */
    @Autowired(name = "choose_class_bean")
    public ETChooseClassBean chooseClassBean;

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;

    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.iv_create_answer_duration_tv)
    TextView createAnswerDurationTv;

    @BindView(R2.id.iv_create_answer_name)
    EditText createAnswerName;

    @BindView(R2.id.iv_create_answer_introduce_edit)
    EditText createAnswerIntroduceEdit;

    @BindView(R2.id.iv_bottom_save)
    TextView ivBottomSave;

    @BindView(R2.id.iv_bottom_issue)
    TextView ivBottomIssue;

    /**
     * Duration sent as signTime, in whole minutes as a decimal string. The default of 30 matches
     * the initial wheel selection "0小时:30分钟".
     */
    private String minute = "30";

    /**
     * "0" means save and "1" means publish. It is set just before the request chain starts and
     * read again in saveVote's success callback to choose the toast and whether to open
     * statistics.
     */
    private String saveType = "";

    /**
     * Passed to the wheel dialog so it reopens at the previous choice. It puts a colon between
     * hours and minutes, unlike the text shown in createAnswerDurationTv.
     */
    private String selectTimeString = "0小时:30分钟";

    @Override
    protected int getLayoutId() {

        return R.layout.activity_create_answer_wt;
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

        ivTitle.setText("发起抢答");


    }

    @Override
    protected void onListener() {

        backButton.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View view) {

                finish();

            }
        });


        createAnswerDurationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择抢答时长
                new DGJWheelDialog().setTitle("抢答时长").setStringsOne(getHours()).setStringsTwo(getMinutes()).setSelect(selectTimeString).setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {

                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String time) {
                        // The confirmed time is parsed as "<h>小时<m>分钟", and hourPoint + 2 skips
                        // the two characters of 小时. For "2小时15分钟", hourPoint is 1 and minutePoint
                        // is 5, giving hour "2", minute "15" and a total of 135.
                        createAnswerDurationTv.setText(time);

                        int hourPoint = time.indexOf("小时");
                        int minutePoint = time.indexOf("分钟");

                        // A zero duration is replaced by the 30-minute default, and the label,
                        // wheel selection and minute are reset together.
                        if ("0".equals(time.substring(0, hourPoint)) && Integer.parseInt(time.substring(hourPoint + 2, minutePoint)) == 0) {

                            createAnswerDurationTv.setText("0小时30分钟");
                            selectTimeString = "0小时:30分钟";
                            minute = "30";

                        } else if ("5".equals(time.substring(0, hourPoint))) {

                            // Any 5-hour choice is clamped to exactly 5 hours, so "5小时30分钟" yields
                            // 300 minutes rather than 330.
                            createAnswerDurationTv.setText("5小时0分钟");
                            selectTimeString = "5小时:0分钟";
                            minute = dayHourMinConvertMin("5", "0");

                        } else {

                            // This branch leaves selectTimeString unchanged; here it is updated
                            // only by the one-argument onConfirmButton.
                            createAnswerDurationTv.setText(time);
                            minute = dayHourMinConvertMin(time.substring(0, hourPoint), time.substring(hourPoint + 2, minutePoint));
                        }
                    }

                    @Override
                    public void onConfirmButton(String select) {

                        // Stores the dialog's raw selection so the next opening starts from it.
                        selectTimeString = select;
                    }
                }).show(getSupportFragmentManager(), "选择开始时间线");
            }
        });

        ivBottomSave.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View view) {

                // The student list is fetched first because the save request must carry it.
                saveType = "0";
                getStudentById();
            }
        });

        ivBottomIssue.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View view) {

                // A publish also stores the returned id and opens the statistics page on success.
                saveType = "1";
                getStudentById();

            }
        });

        createAnswerName.addTextChangedListener(new DGJTextWatcherTwo(15, createAnswerName, true));
        createAnswerIntroduceEdit.addTextChangedListener(new DGJTextWatcherTwo(100,createAnswerIntroduceEdit,true));
    }

    /**
     * Minute column with 12 entries, from 0 to 55 in steps of 5. Each label ends in 分钟, which the
     * confirm handler relies on when parsing.
     */
    private List<ETWheelInfo> getMinutes() {
        List<ETWheelInfo> etWheelInfos = new ArrayList<>();

        etWheelInfos.add(new ETWheelInfo("0分钟", ""));
        etWheelInfos.add(new ETWheelInfo("5分钟", ""));
        etWheelInfos.add(new ETWheelInfo("10分钟", ""));
        etWheelInfos.add(new ETWheelInfo("15分钟", ""));
        etWheelInfos.add(new ETWheelInfo("20分钟", ""));
        etWheelInfos.add(new ETWheelInfo("25分钟", ""));
        etWheelInfos.add(new ETWheelInfo("30分钟", ""));
        etWheelInfos.add(new ETWheelInfo("35分钟", ""));
        etWheelInfos.add(new ETWheelInfo("40分钟", ""));
        etWheelInfos.add(new ETWheelInfo("45分钟", ""));
        etWheelInfos.add(new ETWheelInfo("50分钟", ""));
        etWheelInfos.add(new ETWheelInfo("55分钟", ""));
        return etWheelInfos;
    }

    /**
     * Hour column from 0 to 5. The confirm handler clamps a 5-hour choice to 300 minutes.
     */
    private List<ETWheelInfo> getHours() {
        List<ETWheelInfo> etWheelInfos = new ArrayList<>();

        etWheelInfos.add(new ETWheelInfo("0小时", ""));
        etWheelInfos.add(new ETWheelInfo("1小时", ""));
        etWheelInfos.add(new ETWheelInfo("2小时", ""));
        etWheelInfos.add(new ETWheelInfo("3小时", ""));
        etWheelInfos.add(new ETWheelInfo("4小时", ""));
        etWheelInfos.add(new ETWheelInfo("5小时", ""));
        return etWheelInfos;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {

        return currentIdInfo;
    }

    /**
     * Called only from getStudentById's success callback. It reads the form fields, minute and
     * saveType at that moment, so edits made while the student fetch runs are included.
     */
    private void saveVote(List<ETClassStudent> stuQoList) {

        ETRQIm etrqIm = new ETRQIm();
        etrqIm.courseId = getCurrentIdInfo().courseId;
        etrqIm.courseName = getCurrentIdInfo().name;

        // activityType and sysFlag are fixed for every request sent from this screen.
        etrqIm.activityType = "2";
        etrqIm.signTitle = createAnswerName.getText().toString();
        etrqIm.signDesc = createAnswerIntroduceEdit.getText().toString();
        etrqIm.signTime = minute;
        etrqIm.submitType = saveType;
        etrqIm.sysFlag = "AT";
        // This list has already had classId copied from id by getStudentById.
        etrqIm.classQoList = chooseClassBean.chooseClass;
        etrqIm.stuQoList = stuQoList;

        // No loading dialog is passed here, unlike the student fetch before it.
        Api.subscribeResponse(ApiService.getApiIm().addRushAnswer(HttpRequestUtils.body(etrqIm)), this, null,
                new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String et) {
                        ToastUtils.show("1".equals(saveType) ? "发布成功" : "保存成功");
                        // The screen finishes before the events are posted. For a publish, the
                        // statistics page is started after that.
                        finish();

                        ETEvent etEvent = new ETEvent(EventCodeConstant.WT_FINNSH_Activity, null);
                        EventBus.getDefault().post(etEvent);

                        if ("1".equals(saveType)) {

                            // The response body string is taken as the new activity's id and
                            // written into currentIdInfo, which is then passed to the statistics
                            // page.
                            getCurrentIdInfo().activityId = et;
                            StartManager.actionStartWtAnswerStatistics(getCurrentIdInfo(), 1, false);
                        }

                        EventBus.getDefault().post(new RefreshActivityEv());
                    }

                    @Override
                    public void onError(Throwable throwable, int i, String s) {

                        ToastUtils.show(s);
                    }

                    @Override
                    public void onFail(int i, String s) {

                        ToastUtils.show(s);
                    }
                });
    }

    //课程学生数据
    private void getStudentById() {

        // Collects the class ids and copies each class's id into its classId, so the same list
        // later sent as classQoList carries both fields. An empty selection still sends a request
        // with an empty id list.
        List<String> classIds = new ArrayList<>();

        for (int i = 0; i < chooseClassBean.chooseClass.size(); i++) {

            chooseClassBean.chooseClass.get(i).classId = chooseClassBean.chooseClass.get(i).id;
            classIds.add(chooseClassBean.chooseClass.get(i).id);
        }

        ETRQCommonCourse rq = new ETRQCommonCourse();

        rq.classIds = classIds;

        // On error or failure only a toast is shown, and saveVote is never reached.
        Api.subscribeResponse(ApiService.getApiTeaching().classStudnets(HttpRequestUtils.body(rq)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETClassStudent>>() {

            @Override
            public void onSuccess(List<ETClassStudent> etClassStudents) {

                // Copies userId to studentId and fullName to studentName on each student, changing
                // the response list in place before it is sent as stuQoList.
                for (int i = 0; i < etClassStudents.size(); i++) {
                    etClassStudents.get(i).setStudentId(etClassStudents.get(i).getUserId());
                    etClassStudents.get(i).setStudentName(etClassStudents.get(i).getFullName());
                }

                saveVote(etClassStudents);
            }

            @Override
            public void onError(Throwable throwable, int i, String s) {

                ToastUtils.show(s);

            }

            @Override
            public void onFail(int i, String s) {

                ToastUtils.show(s);

            }
        });
    }


    /**
     * Converts hour and minute strings to total minutes as a decimal string; for example, ("5",
     * "0") gives "300". Non-numeric input throws NumberFormatException.
     */
    public String dayHourMinConvertMin(String hour, String min) {

        return ((Integer.parseInt(hour) * 60) + Integer.parseInt(min)) + "";
    }
}
