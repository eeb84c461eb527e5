/*
 * Runs the page where a teacher starts a rush-answer activity. onInit starts a wave animation and
 * requests the student list, whose countdown drives a per-second timer shown in the clock text.
 * Tapping the center button posts startRushAnswer; on success it opens the statistics page and
 * finishes. Both requests take classId and activityId from the injected currentIdInfo through
 * getCurrentIdInfo. The timer is disposed at ON_DESTROY, and the wave is stopped in onDestroy.
 */
package com.taltalio.module_wt.page;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.WaveView;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETRushAnswerStudentList;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtRSPSelectPeopleListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 函数用途：开始抢答
 */
public class WtStartAnswerActivity extends CommonTitleActivity implements OnIdListener {

    //等待中标志、进行中标志、已结束标志
    public static final int PAGE_START = 0;
    public static final int PAGE_ING = 1;
    public static final int PAGE_END = 2;
    public static final int PAGE_END_ACTIVITY = 3;

    @BindView(R2.id.iv_center_button)
    FrameLayout ivCenterButton;
    @BindView(R2.id.iv_gone_line)
    View ivGoneLine;
    @BindView(R2.id.iv_alarm_clock_text)
    TextView ivAlarmClockText;
    @BindView(R2.id.iv_wave)
    WaveView ivWave;
    @BindView(R2.id.start_activity_tv)
    TextView startActivntyTv;

    //抢答是否结束
    @Autowired(name = "wt_rsp_is_end")
    protected boolean isEnd = false;
    @Autowired(name = "activity_list_from")
    boolean isStudent=false;

    /**
     * Injected under "current_id_info" and returned by getCurrentIdInfo; both requests dereference
     * it, so it must be set before onInit runs.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

    //当前页面标志位，初始化等待中
    private int currentPage = PAGE_START;
    private WtRSPSelectPeopleListAdapter selectPeopleListAdapter;


    @Override
    protected void setupTitle() {
        setTitle("抢答");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_start_answer;
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onInit() {
        // The wave is configured before it is started, and the list request is sent here, so the
        // countdown begins as soon as the page is built.
        setupWaveAnim();
        startWaveAnim();
        startActivntyTv.setText("开始抢答");
        networkLoadListData(true);
    }

    @Override
    protected void onListener() {
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });

        ivCenterButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the center button posts the start request to the server.
                getStartRushAnswer();
            }
        });

    }

    private void getStartRushAnswer() {
        ETRQIm im = new ETRQIm();
        im.classId = getCurrentIdInfo().classId;
        im.id = getCurrentIdInfo().activityId;

        Api.subscribeResponse(ApiService.getApiIm().startRushAnswer(HttpRequestUtils.body(im)),this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("抢答成功");
                // On success it opens the statistics page with the current info, then finishes so
                // back does not return here; failure and error only show the server message.
                StartManager.actionStartWtAnswerStatistics(getCurrentIdInfo(), 1, true);
                finish();
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errCode, String msg) {
                ToastUtils.show(msg);
            }
        });



    }

    protected void networkLoadListData(boolean isRefresh) {

        ETRQIm im = new ETRQIm();
        im.classId = getCurrentIdInfo().classId;
        im.id = getCurrentIdInfo().activityId;

        Api.subscribeResponse(ApiService.getApiIm().rushAnswerStudentList(HttpRequestUtils.body(im)),this, null, new OnNetWorkResponse<ETRushAnswerStudentList>() {
            @Override
            public void onSuccess(ETRushAnswerStudentList response) {
                // A negative countdown is clamped to 0, because intervalRange rejects a negative
                // count and countDownTime + 1 would be negative below -1; with 0 the clock shows a
                // single zero reading.
                if (response.getCountdown() < 0) {
                    startAlarmClockTiming(0);
                } else {
                    startAlarmClockTiming(response.getCountdown());
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * 初始化动画
     */
    private void setupWaveAnim() {
        // The initial radius is half of the dp_177 dimension.
        ivWave.setInitialRadius(ResUtils.parseDimen(R.dimen.dp_177) / 2f);
        ivWave.setDuration(5000);
        ivWave.setStyle(Paint.Style.STROKE);
        ivWave.setSpeed(1000);
        ivWave.setColor(ResUtils.parseColor(R.color.colorFFC4C2));
        ivWave.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * 播放动画
     */
    private void startWaveAnim() {
        ivWave.start();
    }

    /*
     * 停止动画
     */
    private void endWaveAnim() {
        ivWave.stop();
    }

    /**
     * 开始闹钟倒计时
     */
    private void startAlarmClockTiming(long countDownTime) {

        // Emits 0 through countDownTime, the first value at once and then one per second. With
        // countDownTime 3 it emits 0, 1, 2, 3, so the remaining time shown is 3, 2, 1, 0 seconds.
        Observable.intervalRange(0, countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Remaining seconds are turned into milliseconds for computeTimeBySecond;
                        // for example, countDownTime 3 at tick 1 passes 2000.
                        long[] times = ZJYDateUtils.computeTimeBySecond((countDownTime - aLong) * 1000);
                        updateAlarmClockTime(times);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Only indices 1 to 3 of the array are shown, each passed through getDoubleTime and joined by
     * colons; index 0 is not displayed.
     */
    private void updateAlarmClockTime(long[] times) {
        StringBuilder builder = new StringBuilder();
        builder.append(ZJYDateUtils.getDoubleTime(times[1]));
        builder.append(":");
        builder.append(ZJYDateUtils.getDoubleTime(times[2]));
        builder.append(":");
        builder.append(ZJYDateUtils.getDoubleTime(times[3]));
        ivAlarmClockText.setText(builder.toString());
    }


    @Override
    protected void onDestroy() {
        // The wave is stopped before super.onDestroy, while the view is still attached.
        endWaveAnim();
        super.onDestroy();

    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
