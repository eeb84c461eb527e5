/*
 * Screen that edits the timed-participation setting of a story. A switch turns the limit on or
 * off, and two text fields hold start and end times chosen through picker dialogs. The story and
 * current-id objects arrive as Intent extras. onInit shows the stored state and onListener wires
 * the controls, while the shared isTimeLimit field carries the switch state to the save button.
 * Saving writes the flag and both field texts back onto the story, posts it on the default
 * EventBus as a RefreshSettingEv and closes the screen; the back button closes without posting.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.dialog.TimePickerDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.event.RefreshSettingEv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PxDiscussTimeSettingActivity extends BaseActivity implements OnIdListener {
    /**
     * onInit reads this without a null check, so it must be set by the time the screen
     * initialises.
     */
    @Autowired(name = "px_story_info")
    ETStory storyInfo;
    /**
     * Handed out unchanged by getCurrentIdInfo for the OnIdListener interface.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    @BindView(R2.id.discuss_swith_time)
    DGJSwitch discussSwithTime;
    /**
     * The text shown here, with seconds appended, is itself what gets saved and compared; no
     * separate date value is kept.
     */
    @BindView(R2.id.dicuss_start_time)
    TextView dicussStartTime;
    @BindView(R2.id.dicuss_stop_time)
    TextView dicussStopTime;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_bottom_button)
    TextView ivBottomButton;

    /**
     * Set from the story in onInit and from the switch, and copied onto the story only when the
     * save button is pressed.
     */
    private int isTimeLimit = 0;   //1 是开启  0是关闭

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_time_setting_px;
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
        ivTitle.setText("限时参与设置");
        // Stored times are shown with ":00" appended as seconds, so a stored "... 09:30" displays
        // as "... 09:30:00". A time saved here already carries its seconds and is shown as it is.
        if (storyInfo.isTimeLimit == 1) {
            discussSwithTime.setChecked(true);
            // A 16-character "yyyy-MM-dd HH:mm" value gets ":00" added, while a 19-character value
            // that already has seconds is shown unchanged.
            dicussStartTime.setText(EmptyUtils.ifNullOrEmpty(storyInfo.startTime).length() > 16 ? storyInfo.startTime : storyInfo.startTime+":00");
            dicussStopTime.setText(EmptyUtils.ifNullOrEmpty(storyInfo.stopTime).length() > 16 ? storyInfo.stopTime : storyInfo.stopTime+":00");
            dicussStartTime.setVisibility(View.VISIBLE);
            dicussStopTime.setVisibility(View.VISIBLE);
            // The save button reads this flag, so it must match the switch even if the user never
            // toggles it.
            isTimeLimit = 1;
        } else {
            // Stored times are not loaded into the fields on this branch, so saving later writes
            // whatever text the hidden fields hold.
            discussSwithTime.setChecked(false);
            dicussStartTime.setVisibility(View.GONE);
            dicussStopTime.setVisibility(View.GONE);
            isTimeLimit = 0;
        }
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // An empty story is created when none was passed, so the assignments below have an
                // object to write to.
                if (storyInfo==null){
                    storyInfo = new ETStory();
                }
                // Both times are required to save when the limit is on. A missing one keeps
                // the screen open with a toast.
                if (isTimeLimit == 1 && EmptyUtils.isNullOrEmpty(dicussStartTime.getText().toString())){
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (isTimeLimit == 1 && EmptyUtils.isNullOrEmpty(dicussStopTime.getText().toString())){
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                // Both texts are written even when the limit is off, so the story keeps whatever
                // the hidden fields show.
                storyInfo.isTimeLimit = isTimeLimit;
                storyInfo.startTime = dicussStartTime.getText().toString();
                storyInfo.stopTime = dicussStopTime.getText().toString();

                // The event carries this activity's storyInfo instance with the new values; this
                // post is the only way the edit leaves the screen.
                EventBus.getDefault().post(new RefreshSettingEv(storyInfo));
                finish();
            }
        });

        // Toggling only shows or hides the fields and updates the flag. Times already picked stay
        // in the hidden fields and reappear when the switch is turned back on.
        discussSwithTime.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    dicussStartTime.setVisibility(View.VISIBLE);
                    dicussStopTime.setVisibility(View.VISIBLE);
                    isTimeLimit = 1;
                } else {
                    dicussStartTime.setVisibility(View.GONE);
                    dicussStopTime.setVisibility(View.GONE);
                    isTimeLimit = 0;
                }
            }
        });

        dicussStartTime.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showStartTime();
            }
        });

        dicussStopTime.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showEndTime();
            }
        });
    }

    @Override
    protected void start() {

    }

    /**
     * 选择开始时间
     */
    private void showStartTime() {
        // The confirm callback checks the picked text before it replaces the start field, and the
        // dialog stays open on any rejected pick.
        TimePickerDialog timePickerDialog =
                new TimePickerDialog()
                        .setTitle("开始时间")
                        .setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {

                            @Override
                            public void onConfirmButton(TimePickerDialog dialog, String startTime1) {
                                // Formatting the current time and parsing it back cuts it to the
                                // minute, so a start in the current minute gives a difference of 0
                                // and is accepted.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String nowText = sdf.format(new Date());
                                try {
                                    Date mStartTime = sdf.parse(startTime1);
                                    Date currentTime = sdf.parse(nowText);
                                    long starttime = mStartTime.getTime();
                                    long nowMillis = currentTime.getTime();
                                    long time = starttime - nowMillis;
                                    if (time < 0) {
                                        ToastUtils.show("不可以选择已经过去的时间");
                                    } else {
                                        // string2Millis returns -1 for text it cannot parse, such
                                        // as an empty stop field, and the check below then skips
                                        // the order test. A field like "... 10:30:00" still parses
                                        // as 10:30, because parsing stops after the minutes.
                                        long startTime = TimeUtils.string2Millis(startTime1, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                                        long stopTime = TimeUtils.string2Millis(dicussStopTime.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                                        // A start later than the stop is rejected only when both
                                        // are known; equal times pass because their difference is
                                        // 0.
                                        if (stopTime != -1 && startTime != -1 && stopTime - startTime < 0) {
                                            ToastUtils.show("开始时间不能大于结束时间");
                                        } else {
                                            dialog.dismiss();
                                            // Seconds are added so the field takes the
                                            // 19-character form that onInit shows unchanged.
                                            dicussStartTime.setText(startTime1+":00");
                                        }
                                    }
                                } catch (ParseException e) {
                                    // An unparsable pick is only logged, with no toast, and the
                                    // dialog is not dismissed.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onConfirmButton(String time) {

                            }
                        });
        timePickerDialog.show(getSupportFragmentManager(), "选择开始时间线");
    }

    /**
     * 选择结束时间
     */
    private void showEndTime() {
        // Mirrors showStartTime with the roles swapped: the pick must not be before the current
        // minute, nor before a parsable start time.
        TimePickerDialog timePickerDialog =
                new TimePickerDialog()
                        .setTitle("结束时间")
                        .setOnHintClickListener(new TimePickerDialog.OnHintClickListener() {

                            @Override
                            public void onConfirmButton(TimePickerDialog dialog, String stopTime) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String nowText = sdf.format(new Date());
                                try {
                                    Date stopDate = sdf.parse(stopTime);
                                    Date nowDate = sdf.parse(nowText);
                                    long stopMillis = stopDate.getTime();
                                    long nowMillis = nowDate.getTime();
                                    long time = stopMillis - nowMillis;
                                    if (time < 0) {
                                        ToastUtils.show("不可以选择已经过去的时间");
                                    } else {
                                        // If the start field is empty or unparsable this yields
                                        // -1, the order check is skipped and any stop time that is
                                        // not in the past is accepted.
                                        long startTime2 = TimeUtils.string2Millis(dicussStartTime.getText().toString(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                                        long stopTime2 = TimeUtils.string2Millis(stopTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));
                                        if (stopTime2 != -1 && startTime2 != -1 && stopTime2 - startTime2 < 0) {
                                            ToastUtils.show("结束时间不能小于开始时间");
                                        } else {
                                            dialog.dismiss();
                                            // Stored with ":00" appended, the same as the start
                                            // field, so both texts share one format.
                                            dicussStopTime.setText(stopTime+":00");
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onConfirmButton(String stopTime1) {

                            }
                        });
        timePickerDialog.show(getSupportFragmentManager(), "选择结束时间线");
    }

    /**
     * Returns whatever the extra supplied, which is null if it was absent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
