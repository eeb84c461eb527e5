/*
 * Screen for setting up a random person-picking activity for a course. The user picks a count from
 * 1 to 5 on a wheel, enters a name and a description, then saves or publishes. Both bottom buttons
 * set saveType and call getStudentById, which asks the server for the students of every chosen
 * class, fills in their id and name fields and passes the list to saveVote. saveVote builds one
 * request from the text fields, selectNum, saveType and the injected course and class data. On
 * success it closes the screen, posts finish and refresh events and, only when publishing, opens
 * the follow-up screen.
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
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshActivityEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WtCreateSelectPersonActivity extends BaseActivity implements OnIdListener {

    //  标题
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    //   随机选人的人数
    @BindView(R2.id.iv_create_select_person_duration_tv)
    TextView createSelectPersonDurationTv;

    @BindView(R2.id.iv_create_select_person_name)
    EditText createSelectPersonName;

    @BindView(R2.id.iv_create_select_person_introduce_edit)
    EditText createSelectPersonIntroduceEdit;

    @BindView(R2.id.iv_bottom_save)
    TextView ivBottomSave;
    @BindView(R2.id.iv_bottom_issue)
    TextView ivBottomIssue;

    /**
     * Injected by ARouter from the "current_id_info" extra; it supplies courseId and name for the
     * request and receives the new activityId when publishing.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

   /**
    * Numeric part of the chosen wheel entry, sent as selectNumber; it starts at "1" to match the
    * default label.
    */
   private String selectNum="1";
    /**
     * "0" means save and "1" means publish; the bottom buttons set it before the student lookup,
     * and saveVote reads it again when its own response arrives.
     */
    private String saveType = "";
    /**
     * Label handed to the dialog as its current selection; holds the last value passed to the
     * one-argument confirm callback.
     */
    private String selectTimeString = "1人";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_select_person_wt;
    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons, and pads the title container so it
        // sits below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).
                navigationBarDarkIcon(true).navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite).
                transparentStatusBar().titleBar(ivTitleContainer).init();
        ivTitle.setText("随机选人");
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        createSelectPersonDurationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DGJWheelDialog().setTitle("选人数量").
                        setStringsOne(getSelectNum()).
                        setSelect(selectTimeString).setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String select) {
                        createSelectPersonDurationTv.setText(select);
                        // Strips the trailing unit: for "3人" indexOf returns 1, so substring(0, 1)
                        // gives "3". A label without the unit would give -1 and make substring
                        // throw.
                        int index=select.indexOf("人");
                        selectNum=select.substring(0,index);
                    }
                    @Override
                    public void onConfirmButton(String select) {
                       // Only the label is kept here; the shown text and selectNum are updated by
                       // the two-argument callback above.
                       selectTimeString=select;
                    }
                }).show(getSupportFragmentManager(), "选择开始时间线");
            }
        });

        ivBottomSave.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Must be set before getStudentById, because saveVote reads it only after the
                // student request returns.
                saveType = "0";
                getStudentById();
            }
        });

        ivBottomIssue.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                saveType = "1";
                getStudentById();
            }
        });

        createSelectPersonName.addTextChangedListener(new DGJTextWatcherTwo(15, createSelectPersonName, true));
        createSelectPersonIntroduceEdit.addTextChangedListener(new DGJTextWatcherTwo(100, createSelectPersonIntroduceEdit, true));
    }

    /**
     * Builds the wheel entries "1人" to "5人", each with an empty second value; the confirm callback
     * later strips the unit suffix.
     */
    private List<ETWheelInfo> getSelectNum() {
        List<ETWheelInfo> selctBean = new ArrayList<>();
        selctBean.add(new ETWheelInfo("1" + "人", ""));
        selctBean.add(new ETWheelInfo("2" + "人", ""));
        selctBean.add(new ETWheelInfo("3" + "人", ""));
        selctBean.add(new ETWheelInfo("4" + "人", ""));
        selctBean.add(new ETWheelInfo("5" + "人", ""));
        return selctBean;
    }

    /**
     * Runs only after the class students have loaded, and sends everything as one ETRQIm body
     * through addSelected.
     */
    private void saveVote(List<ETClassStudent> curStudents) {
        // Stops before any request if no count has been stored, and shows a prompt to choose one.
        if (EmptyUtils.isNullOrEmpty(selectNum)){
            ToastUtils.show("请选择人数");
            return;
        }
        ETRQIm im = new ETRQIm();
        im.courseId = getCurrentIdInfo().courseId;
        im.courseName = getCurrentIdInfo().name;
        im.activityType = "3";
        im.signTitle = createSelectPersonName.getText().toString();
        im.signDesc=createSelectPersonIntroduceEdit.getText().toString();
        im.selectNumber = selectNum;
        im.submitType = saveType;
        im.sysFlag = "AT";
        // Each chosen class entry already had classId copied from id in getStudentById, so the
        // list sent here carries both fields.
        ETChooseClassBean classStudentBean=chooseClassBean;
        im.classQoList = classStudentBean.chooseClass;
        im.stuQoList = curStudents;
        // Unlike the student lookup, no loading dialog is passed here; the success body is the id
        // of the new activity.
        Api.subscribeResponse(ApiService.getApiIm().addSelected(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String activityId) {
                ToastUtils.show("1".equals(saveType) ? "发布成功" : "保存成功");
                // The screen finishes first, but the rest of this callback still runs, so the
                // events are posted and the follow-up screen starts afterwards.
                finish();
                ETEvent etEvent = new ETEvent<Object>(EventCodeConstant.WT_FINNSH_Activity, null);
                EventBus.getDefault().post(etEvent);
                if ("1".equals(saveType)) {
                    // Changes the injected currentIdInfo in place, so the follow-up screen gets
                    // that same object with activityId filled in.
                    ETCurrentIdInfo courseInfo = getCurrentIdInfo();
                    courseInfo.activityId=activityId;
                    StartManager.actionStartWtRSPSelectPeople(courseInfo, false, false);
                }
                EventBus.getDefault().post(new RefreshActivityEv());
            }

            @Override
            public void onFail(int ErrorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void start() {

    }
     /**
      * Injected from the "choose_class_bean" extra. Its chooseClass list drives both the student
      * lookup and classQoList, so the bean and its list must be non-null before a button is
      * pressed.
      */
     @Autowired(name = "choose_class_bean")
     public ETChooseClassBean chooseClassBean;
     private void  getStudentById(){

         List<String>classIds=new ArrayList<>();

         // For two classes with ids "7" and "9", classIds becomes ["7", "9"] and each entry's
         // classId is set to its own id.
         for (int i=0;i<chooseClassBean.chooseClass.size();i++){
             chooseClassBean.chooseClass.get(i).classId=chooseClassBean.chooseClass.get(i).id;
            classIds.add(chooseClassBean.chooseClass.get(i).id);
        }


        ETRQCommonCourse etrqCommonCourse=new ETRQCommonCourse();
        etrqCommonCourse.classIds=classIds;

        // Shows the loading dialog during the lookup; the result holds the students of all listed
        // classes in one list.
        Api.subscribeResponse(ApiService.getApiTeaching().classStudnets(HttpRequestUtils.body(etrqCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETClassStudent>>() {
            @Override
            public void onSuccess(List<ETClassStudent> result) {
                 // Copies userId into studentId and fullName into studentName, the fields sent
                 // later in stuQoList.
                 for (int i=0;i<result.size();i++){
                     result.get(i).setStudentId(result.get(i).getUserId());
                     result.get(i).setStudentName(result.get(i).getFullName());
                 }
                saveVote(result);
            }
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }
            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * OnIdListener hook that returns the injected object itself, so changes made through it, such
     * as activityId, are shared with every caller.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
