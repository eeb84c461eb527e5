/*
 * Screen for setting up an assignment: recipient class, start and end time, submission count,
 * make-up switch and reminder hours all write into one ETRQPushHomework request. That request
 * comes either from ARouter injection or lazily from getPushHomework. Class choice goes out and
 * back through EventBus: the current list is posted sticky before the picker opens, and an event
 * with code WT_CONFIRM_CHOOSE_CLASS_LIST brings a list back, whose first entry becomes classId.
 * Publishing first validates class, times and their order, then calls the modify or push endpoint
 * depending on isModifyMode. On success it broadcasts WT_PUSH_HOMEWORK and finishes.
 */
package com.taltalio.module_wt.page;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.TimeUtils;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.dialog.SelectHourDialog;
import com.taltalio.commonsdk.dialog.SelectSubmitSizeDialog;
import com.taltalio.commonsdk.dialog.TimePickerDialog;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 布置作业
 * </pre>
 */
public class WtHwSetupActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Set from the Intent by the generated ARouter class and may stay null; code below reads it
     * through getPushHomework for that reason.
     */
    @Autowired(name = "wt_push_homework_info")
    ETRQPushHomework pushHomework;
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    /**
     * When true, publishing calls the modify endpoint and, on success, finishes without the extra
     * navigation that a new push does.
     */
    @Autowired(name = "wt_is_modify_setup_homework")
    boolean isModifyMode;

    /**
     * The view fields below are assigned by the generated binding class and set back to null by
     * its unbind.
     */
    @BindView(R2.id.iv_text_ffdx)
    TextView ivTextFfdx;
    @BindView(R2.id.iv_text_zykssj)
    TextView ivTextZykssj;
    @BindView(R2.id.iv_text_zyjzsj)
    TextView ivTextZyjzsj;
    @BindView(R2.id.iv_text_mfz)
    TextView ivTextMfz;
    @BindView(R2.id.iv_yxxsbj_button)
    DGJSwitch ivYxxsbjButton;
    @BindView(R2.id.iv_text_tjcs)
    TextView ivTextTjcs;
    @BindView(R2.id.iv_hint_dcjzy)
    TextView ivHintDcjzy;
    @BindView(R2.id.iv_text_dcjzy)
    TextView ivTextDcjzy;
    @BindView(R2.id.iv_release_button)
    ZJYGradientTextView ivReleaseButton;
    /**
     * Classes chosen for distribution; only the first entry is used. It starts empty and is
     * replaced by reference with each confirming event's payload.
     */
    private List<ETClass> chooseClassList = new ArrayList<>();



    /**
     * Runs on the main thread; events of the same type with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseClassListMessage(ETEvent<List<ETClass>> eventMessage) {
        if (eventMessage.code == EventCodeConstant.WT_CONFIRM_CHOOSE_CLASS_LIST) {
            chooseClassList = eventMessage.data;
            updateFaFangDuiXiang();
        }
    }


    @Override
    protected void onInitBefore() {
        // Paired with unregister in onDestroy, so this screen receives events for its whole life.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("布置作业");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_setup;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onListener() {
        // Choosing a class is allowed only while localStatus is STATUS_NOT_START; in any other
        // status the tap does nothing.
        ivTextFfdx.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getPushHomework().localStatus == ETWtHomework.STATUS_NOT_START) {
                    ETEvent<List<ETClass>> eventMessage = new ETEvent<>(EventCodeConstant.WT_CHOOSE_CLASS_LIST, chooseClassList);
                    // Posted sticky so the next screen can still receive the current selection
                    // when it registers after this post.
                    EventBus.getDefault().postSticky(eventMessage);
                    StartManager.actionStartWtHwIssuedObject(getCurrentIdInfo());
                }
            }
        });

        ivTextTjcs.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSubmitNumberDialog();
            }
        });

        ivYxxsbjButton.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Stored as 1 or 0, the same encoding start() reads back when it sets the switch.
                getPushHomework().isMakeUp = isChecked ? 1 : 0;
            }
        });

        ivTextZykssj.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getPushHomework().localStatus == ETWtHomework.STATUS_NOT_START) {
                    showStartTime();
                }
            }
        });

        // End time stays editable in every status, unlike start time and class, which are locked
        // once localStatus leaves STATUS_NOT_START.
        ivTextZyjzsj.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showEndTime();
            }
        });

        ivTextDcjzy.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectHour();
            }
        });

        ivReleaseButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Nothing is sent unless pushCheck passes; isModifyMode then picks which endpoint
                // receives the same request body.
                if (pushCheck()) {
                    if (isModifyMode) {
                        networkModifyPushHomework();
                    } else {
                        networkPushHomework();
                    }
                }
            }
        });
    }

    /**
     * Fills the form from the request: missing times show empty, a missing score shows "0分", and a
     * reminder of 0 leaves the label blank.
     */
    @Override
    protected void start() {

        //发发对象 ( 默认第一个 )
        updateFaFangDuiXiang();
        ivTextZykssj.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().startTime));
        ivTextZyjzsj.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().endTime));
        // totalScore is only displayed here; no control on this screen edits it.
        ivTextMfz.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().totalScore, "0") + "分");
        // Shows the incoming redoTimes, defaulting to 1 when the request carried none.
        setTextTjcs(getPushHomework().redoTimes == 0 ? "1次" : getPushHomework().redoTimes + "次");
        ivYxxsbjButton.setChecked(getPushHomework().isMakeUp == 1);
        ivTextDcjzy.setText(getPushHomework().reminder == 0 ? "" : getPushHomework().reminder + "小时");
        ivYxxsbjButton.setAnimatorDuration(300);
    }

    /**
     * If a class was chosen, the first one's name is shown and its id overwrites classId.
     * Otherwise the name carried in the request is shown and classId is left unchanged. Example:
     * choosing [A, B] shows A and sends A's id.
     */
    private void updateFaFangDuiXiang() {
        if (chooseClassList.size() > 0) {
            ivTextFfdx.setText(chooseClassList.get(0).className);
            getPushHomework().classId = chooseClassList.get(0).id;
        } else {
            ivTextFfdx.setText(EmptyUtils.ifNullOrEmpty(getPushHomework().className));
        }
    }

    /**
     * Checks class, start and end in that order and stops at the first gap with a toast. The order
     * of the two times is then compared using the displayed labels, which the pickers and start()
     * keep equal to the request fields.
     */
    private boolean pushCheck() {
        if (EmptyUtils.isNullOrEmpty(getPushHomework().classId)) {
            ToastUtils.show("请选择发放对象");
            return false;
        }

        if (EmptyUtils.isNullOrEmpty(getPushHomework().startTime)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }

        if (EmptyUtils.isNullOrEmpty(getPushHomework().endTime)) {
            ToastUtils.show("请选择结束时间");
            return false;
        }

        long beginTime = TimeUtils.string2Millis(ivTextZykssj.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
        long endTime = TimeUtils.string2Millis(ivTextZyjzsj.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
        // Equal times pass; for example, a start of 10:00 and an end of 09:30 give minus 30
        // minutes and are rejected.
        long workTime = endTime - beginTime;
        if (workTime < 0) {
            ToastUtils.show("开始时间不能大于结束时间");
            return false;
        }

        return true;
    }

    /**
     * Creates an empty request on first use when none was injected, so every caller gets a
     * non-null object and all edits land in the one instance that is sent.
     */
    private ETRQPushHomework getPushHomework() {
        if (pushHomework==null){
            pushHomework = new ETRQPushHomework();
        }
        return pushHomework;
    }

    /**
     * Maps the label back into redoTimes: labels ending in 1次, 2次 or 3次 set it to 1, 2 or 3, and
     * any other text changes only the label.
     */
    private void setTextTjcs(String text) {
        //提交次数
        if (text.endsWith("1次")) {
            getPushHomework().redoTimes = 1;
        } else if (text.endsWith("2次")) {
            getPushHomework().redoTimes = 2;
        } else if (text.endsWith("3次")) {
            getPushHomework().redoTimes = 3;
        }
        ivTextTjcs.setText(text);
    }

    private void showSubmitNumberDialog() {
        SelectSubmitSizeDialog dialog = new SelectSubmitSizeDialog();
        dialog.setOnSelectSubmitSizeDialogListener(new SelectSubmitSizeDialog.OnSelectSubmitSizeDialogListener() {
            @Override
            public void onConfirm(int number) {
                // The picked number goes through setTextTjcs so the label and the request stay in
                // step; for example, 2 gives "2次" and redoTimes 2.
                setTextTjcs(number + "次");
            }
        }).show(getSupportFragmentManager(), "提交次数弹框");
    }


    private void showSelectHour() {
        SelectHourDialog dialog = new SelectHourDialog();
        // The picker opens at the stored reminder. Confirming 0 clears the label, and any other
        // hour shows as, for example, "3小时".
        dialog.setCurrentHour(getPushHomework().reminder).setOnSelectHourListener(new SelectHourDialog.OnSelectHourListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int hour) {
                getPushHomework().reminder = hour;
                ivTextDcjzy.setText(getPushHomework().reminder == 0 ? "" : getPushHomework().reminder + "小时");
            }
        }).show(getSupportFragmentManager(), "小时弹框");
    }

    private void showStartTime() {
        TimePickerDialog pickerDialog = new TimePickerDialog();
        pickerDialog.setTitle("开始时间").setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(TimePickerDialog dialog, String time) {
                // The current time is formatted and parsed again with this pattern, which drops
                // seconds, so the check works at minute precision and the current minute counts as
                // not past. A past pick shows a toast and keeps the dialog open; an unparseable
                // string is only logged, and the dialog also stays open.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date = sdf.format(new Date());
                try {
                    Date d1 = sdf.parse(time);
                    Date d2 = sdf.parse(date);
                    // Example: at 14:05:40 "now" becomes 14:05; picking 14:05 gives 0 and is
                    // accepted, while 14:04 gives minus 60000 ms and is rejected.
                    long selectTime = d1.getTime() - d2.getTime();
                    if (selectTime < 0) {
                        ToastUtils.show("不可以选择已经过去的时间");
                    } else {
                        dialog.dismiss();
                        ivTextZykssj.setText(time);
                        // Label and startTime are set together, which pushCheck relies on when it
                        // parses the label.
                        getPushHomework().startTime = time;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirmButton(String time) {

            }
        }).show(getSupportFragmentManager(), "选择开始时间线");
    }

    private void showEndTime() {
        TimePickerDialog pickerDialog = new TimePickerDialog();
        pickerDialog.setTitle("结束时间").setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(TimePickerDialog dialog, String time) {
                // Same minute-level rule against the past as the start picker. It does not compare
                // with the chosen start; pushCheck does that at publish time.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String date = sdf.format(new Date());
                try {
                    Date d1 = sdf.parse(time);
                    Date d2 = sdf.parse(date);
                    long selectTime = d1.getTime() - d2.getTime();
                    if (selectTime < 0) {
                        ToastUtils.show("不可以选择已经过去的时间");
                    } else {
                        dialog.dismiss();
                        ivTextZyjzsj.setText(time);
                        getPushHomework().endTime = time;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirmButton(String time) {

            }
        }).show(getSupportFragmentManager(), "选择结束时间线");
    }

    //修改作业
    private void networkModifyPushHomework() {
        // Sends the whole request as the body while showing the loading dialog. On failure or
        // error only the message is shown and the screen stays open, so the user can publish
        // again.
        Api.subscribeResponse(ApiService.getApiTeaching().modifyPushHomework(HttpRequestUtils.body(getPushHomework())), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("作业修改成功");
                // Broadcast with null data under WT_PUSH_HOMEWORK so subscribers elsewhere can
                // react to the change.
                ETEvent<List<ETClass>> eventMessage = new ETEvent<>(EventCodeConstant.WT_PUSH_HOMEWORK, null);
                EventBus.getDefault().post(eventMessage);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    //布置作业
    private void networkPushHomework() {
        Api.subscribeResponse(ApiService.getApiTeaching().pushHomework(HttpRequestUtils.body(getPushHomework())), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("作业发布成功");
                ETEvent<List<ETClass>> eventMessage = new ETEvent<>(EventCodeConstant.WT_PUSH_HOMEWORK, null);
                EventBus.getDefault().post(eventMessage);
                // Unlike the modify path, a new push also starts another screen with the current
                // id info before this one finishes.
                StartManager.actionStartWtHw(getCurrentIdInfo());
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Serves OnIdListener with the injected value, which stays null if the extra was absent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
