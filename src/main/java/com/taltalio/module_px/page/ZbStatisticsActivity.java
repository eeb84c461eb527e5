/*
 * Shows the closing summary of a live session: when the page initialises it posts the task id to
 * the live stats endpoint and fills the counters, title, time range, host name and avatar from the
 * reply. taskId, teacherName, teacherHead and isStatistics are filled from the launch intent by
 * the injector and must hold their values before onInit runs, because the request reads taskId
 * directly. The single button only closes the page.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQLive;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.LiveDataStatVo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;

public class ZbStatisticsActivity extends BaseActivity {

    @BindView(5682)
    TextView zbStatisticTitle;
    @BindView(5681)
    TextView zbStatisticTime;
    @BindView(5683)
    TextView zbStatisticTitleTwo;
    @BindView(5676)
    TextView cumulativeLookNum;
    @BindView(5675)
    TextView cometrueNum;
    @BindView(5678)
    TextView explainNum;
    @BindView(5677)
    TextView discussNum;
    @BindView(4450)
    TextView btnStartRoom;
    @BindView(5680)
    TextView zbStatisticName;
    @BindView(5679)
    ImageView zbStatisticHead;

    String taskId;

    String teacherName;

    String teacherHead;

    /**
     * Chooses the title layout in onSuccess: true shows the task name once, and false shows a
     * fixed ended message above a second line that holds the task name.
     */
    boolean isStatistics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zb_statistics;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar().init();

        netGetDataStat();
    }

    @Override
    protected void onListener() {
        // Tapping the button closes the screen rather than opening anything.
        btnStartRoom.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void start() {

    }

    /**
     * 直播结束
     */
    private void netGetDataStat() {
        ETRQLive etrqLive = new ETRQLive();
        etrqLive.taskId = taskId;
        // Hands this activity and the loading dialog to the subscription helper together with the
        // callbacks; failure and error both just show the returned message as a toast.
        Api.subscribeResponse(ApiService.getApiLive().getDataStat(HttpRequestUtils.body(etrqLive)), ZbStatisticsActivity.this, getLoadingDialog(), new OnNetWorkResponse<LiveDataStatVo>() {
            @Override
            public void onSuccess(LiveDataStatVo liveDataStatVo) {
                // Each count is appended to an empty string to turn it into text for the TextView.
                cumulativeLookNum.setText(liveDataStatVo.getDataStat().getCumulativeLookNum() + "");
                cometrueNum.setText(liveDataStatVo.getDataStat().getComeTrueNum() + "");
                explainNum.setText(liveDataStatVo.getDataStat().getExplainMessageNum() + "");
                discussNum.setText(liveDataStatVo.getDataStat().getDiscussMessageNum() + "");

                zbStatisticTitle.setText(liveDataStatVo.getDataStat().getTaskName());
                zbStatisticTitleTwo.setText(liveDataStatVo.getDataStat().getTaskName());
                // Takes the characters at index 11 to 15 of each time string, which for a
                // "yyyy-MM-dd HH:mm:ss" value is the HH:mm part, then appends the duration
                // converted to whole minutes.
                zbStatisticTime.setText(liveDataStatVo.getDataStat().getLiveStartTime().substring(11, 16) + "-" + liveDataStatVo.getDataStat().getLiveEndTime().substring(11, 16) + "共计" + getDuration(liveDataStatVo.getDataStat().getLiveDuration()) + "分钟");
                zbStatisticName.setText(liveDataStatVo.getDataStat().getUserName());

                ImageManager.getInstance().displayImageDefaultHeader(ZbStatisticsActivity.this, DGJUrlUtils.parseHeaderImageUrl(liveDataStatVo.getDataStat().getPortraitId()), zbStatisticHead);

                if (isStatistics) {
                    zbStatisticTitleTwo.setVisibility(View.GONE);
                } else {
                    zbStatisticTitleTwo.setVisibility(View.VISIBLE);
                    zbStatisticTitle.setText("本场直播已结束");
                }
            }

            @Override
            public void onFail(int status, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable throwable, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 00:00:00 返回分钟
     */
    private String getDuration(String liveDuration) {
        // A null or empty duration is shown as zero minutes.
        if (EmptyUtils.isNullOrEmpty(liveDuration)) return "0";

        String[] split = liveDuration.split(":");
        // Hours times sixty plus minutes; any seconds part is dropped, so "01:25:30" gives 1*60+25
        // = 85.
        int hh2mm = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);

        return hh2mm + "";
    }
}
