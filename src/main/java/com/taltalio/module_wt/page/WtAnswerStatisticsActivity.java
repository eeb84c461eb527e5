/*
 * Shows the ranking of a rush-answer activity: a podium for the first three answerers above a list
 * of the rest, a countdown panel, and not-started, in-progress and ended states. switchPage stores
 * the previous state and, through loadSwitchPageLogicByOldPage, decides whether to load;
 * networkLoadListData fetches the rows and the list error listener fills the podium, removes those
 * rows from the adapter data and shifts the list down. In progress, the fetched countdown drives a
 * per-second timer whose completion switches to the ended state. The countdown panel slides in on
 * demand and a Handler message slides it out five seconds later.
 */
package com.taltalio.module_wt.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETRushAnswerStudentList;
import com.taltalio.commonsdk.entity.ETStudentInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.other.list.CommonListErrorImpl;
import com.taltalio.commonsdk.other.list.OnDGJListErrorListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtAnswerStatisticsStudentListAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WtAnswerStatisticsActivity extends CommonListTitleActivity<ETStudentInfo, WtAnswerStatisticsStudentListAdapter> implements OnIdListener {

    //<editor-fold desc="属性">
    @BindView(R2.id.iv_one_container)
    LinearLayout ivOneContainer;
    @BindView(R2.id.iv_one_avatar_contaienr)
    FrameLayout ivOneAvatarContaienr;
    @BindView(R2.id.iv_one_avatar)
    RoundedImageView ivOneAvatar;
    @BindView(R2.id.iv_one_name)
    TextView ivOneName;
    @BindView(R2.id.iv_one_time)
    TextView ivOneTime;
    @BindView(R2.id.iv_one_split_line)
    View ivOneSplitLine;
    @BindView(R2.id.iv_one_split_line_2)
    View ivOneSplitLine2;
    @BindView(R2.id.iv_two_container)
    LinearLayout ivTwoContainer;
    @BindView(R2.id.iv_two_avatar_contaienr)
    FrameLayout ivTwoAvatarContaienr;
    @BindView(R2.id.iv_two_avatar)
    RoundedImageView ivTwoAvatar;
    @BindView(R2.id.iv_two_name)
    TextView ivTwoName;
    @BindView(R2.id.iv_two_time)
    TextView ivTwoTime;
    @BindView(R2.id.iv_two_split_line)
    View ivTwoSplitLine;
    @BindView(R2.id.iv_two_split_line_2)
    View ivTwoSplitLine2;
    @BindView(R2.id.iv_three_container)
    LinearLayout ivThreeContainer;
    @BindView(R2.id.iv_three_avatar_contaienr)
    FrameLayout ivThreeAvatarContaienr;
    @BindView(R2.id.iv_three_avatar)
    RoundedImageView ivThreeAvatar;
    @BindView(R2.id.iv_three_name)
    TextView ivThreeName;
    @BindView(R2.id.iv_three_time)
    TextView ivThreeTime;
    @BindView(R2.id.iv_three_split_line)
    View ivThreeSplitLine;
    @BindView(R2.id.iv_three_split_line_2)
    View ivThreeSplitLine2;
    @BindView(R2.id.my_bank_line)
    View myBankLine;
    @BindView(R2.id.my_bank)
    TextView myBank;
    @BindView(R2.id.iv_page_container_LL)
    protected LinearLayout ivPageContainerLL;
    @BindView(R2.id.iv_student_name_copy)
    TextView ivStudentNameCopy;
    @BindView(R2.id.iv_start_button)
    TextView ivStartButton;
    @BindView(R2.id.iv_alarm_clock_text)
    TextView ivAlarmClockText;
    @BindView(R2.id.iv_alarm_clock_container)
    LinearLayout ivAlarmClockContainer;
    @BindView(R2.id.iv_background)
    ImageView ivBackground;

    //单个文字的宽度，名字最多显示maxTextSize个文字
    private int oneTextWidth = 0;
    /**
     * Name length cap in characters, also passed to the list adapter; podium names are capped at
     * one more character width than this (see resetTopThreeNameWidth).
     */
    private int maxTextSize = 4;

    /**
     * Filled by the ARouter injector from the launch extras and overwritten by each switchPage
     * call.
     */
    @Autowired(name = "wt_activity_status")
    public int currentPage = CommonConstant.PAGE_NULL;

    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

    /**
     * When true the end-activity title button is hidden in every state and the viewer's own
     * ranking line is shown.
     */
    @Autowired(name = "activity_list_from")
    boolean isStudent;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * State before the last switchPage call; loadSwitchPageLogicByOldPage compares it with
     * currentPage to decide whether to load.
     */
    public int oldPage = CommonConstant.PAGE_NULL;

    /**
     * Handler message code for auto-closing the countdown panel; openAlarmClock removes pending
     * ones before queuing a new one.
     */
    private final int MSG_ALARM_CLOCK = 3;
    /**
     * Set when the open animation starts but cleared only when the close animation ends, so a tap
     * during the closing slide still takes the close branch.
     */
    private boolean isOpen = false;

    /**
     * Set from the loaded row count by the list error listener and read by onEmptyHint to choose
     * between a no-answer text and a blank hint.
     */
    private boolean isHaveAnswer = false;
    //</editor-fold>

    @Override
    protected void setupTitle() {
        // The base title bar's more button becomes the end-activity button; its click is wired in
        // onListener.
        ivTitleBackButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_white));
        ivTitleMoreButton.setText("结束活动");
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_finish_button_white, 0, 0, 0);
        ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_answer_statistics;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Runs after super.onInit so the views are bound; names wider than one character get a cap
        // of (maxTextSize + 1) character widths.
        resetTopThreeNameWidth(ivOneName, ivTwoName, ivThreeName);
        // Refresh and load more are turned off because the ranking arrives in a single request.
        getListLoadHelper().setEnableRefresh(false);
        getListLoadHelper().setEnableLoadMore(false);

        // Starts the panel pushed out by dp_70 and marked closed, the same position the close
        // animation returns to.
        onInitAlarmClockLocation();
    }

    @Override
    protected void onListener() {
        super.onListener();
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showEndActivityDialog();
            }
        });
        ivStartButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The start button sends tag "true"; ending goes through the confirmation dialog
                // with "false".
                startOrEndActivity("true");
            }
        });
        ivAlarmClockContainer.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the panel toggles it; opening also restarts the five-second auto-close.
                if (isOpen) {
                    closeAlarmClock();
                } else {
                    openAlarmClock();
                }
            }
        });
    }

    @Override
    protected void start() {
        // Replays the injected state. Because switchPage copies currentPage into oldPage first,
        // both are equal: launched as PAGE_ING, oldPage = currentPage = PAGE_ING, so
        // loadSwitchPageLogicByOldPage does a first load. PAGE_UN_START shows the empty layout
        // without a request, and an absent status (PAGE_NULL) matches no branch and loads nothing.
        switchPage(getCurrentPage());
    }

    //<editor-fold desc="常规配置(一般不需要修改)">

    @Override
    protected void onInitList(RecyclerView rvList) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Spaces rows with the project divider decoration at dp_20.
        rvList.addItemDecoration(new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_20), 1, (int) ResUtils.parseDimen(R.dimen.dp_20), true));
        rvList.setAdapter(getListAdapter());
    }

    @Override
    protected WtAnswerStatisticsStudentListAdapter onInitListAdapter() {
        // Receives the same maxTextSize that caps the podium names.
        WtAnswerStatisticsStudentListAdapter adapter = new WtAnswerStatisticsStudentListAdapter(R.layout.item_wt_answer_statistics_student, maxTextSize);
        // The item click handler does nothing.
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        ETRQIm etrqIm = new ETRQIm();
        // Requires currentIdInfo from the launch extras; both request ids come from it.
        etrqIm.classId = getCurrentIdInfo().classId;
        etrqIm.id = getCurrentIdInfo().activityId;
        Api.subscribeResponse(ApiService.getApiIm().rushAnswerStudentList(HttpRequestUtils.body(etrqIm)), this, null
                , new OnNetWorkResponse<ETRushAnswerStudentList>() {
                    @Override
                    public void onSuccess(ETRushAnswerStudentList list) {
                        // Offsets the viewer's ranking by the three podium entries, which
                        // setTopThreeData removes from the adapter data when more than three rows
                        // exist; for example, ranking 5 becomes 2.
                        getListAdapter().setMyRanking(list.getMyRanking() - 3);
                        getListLoadHelper().loadDataByRefresh(isRefresh, list.getStudentVoList());
                        // The whole list comes in one response, so load more is closed straight
                        // away.
                        finishLoadMoreWithNoMoreData();
                        // Only while in progress does the panel slide in and the countdown start
                        // from the server value. A negative countdown is clamped to 0, which gives
                        // one tick showing zeros and then the ended state via onComplete.
                        if (getCurrentPage() == CommonConstant.PAGE_ING) {
                            openAlarmClock();
                            int startTiming = list.getCountdown() < 0 ? 0 : list.getCountdown();
                            startAlarmClockTiming(startTiming);
                        }
                        if (isStudent) {
                            myBankLine.setVisibility(View.VISIBLE);
                            myBank.setVisibility(View.VISIBLE);
                            // Pads single-digit rankings with a leading zero, so 7 becomes "07"
                            // and 12 stays "12".
                            myBank.setText("我的排名:第" + (list.getMyRanking() < 10 ? "0" : "") + list.getMyRanking() + "名");
                        } else {
                            myBankLine.setVisibility(View.GONE);
                            myBank.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Sends tag "true" to start or "false" to end the activity. The screen changes state only
     * after success, and RefreshActivityEv is then posted on the default EventBus. Failures only
     * show the message and leave the state unchanged.
     */
    private void startOrEndActivity(final String tag) {
        ETRQIm etrqIm = new ETRQIm();
        etrqIm.id = getCurrentIdInfo().activityId;
        etrqIm.tag = tag;
        Api.subscribeResponse(ApiService.getApiIm().startOrEndActivity(HttpRequestUtils.body(etrqIm)), this, null
                , new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if ("true".equals(tag)) {
                            // switchPage from PAGE_UN_START does a first load; openAlarmClock
                            // shows the panel at once.
                            switchPage(CommonConstant.PAGE_ING);
                            openAlarmClock();
                        } else {
                            switchPage(CommonConstant.PAGE_END);
                        }

                        EventBus.getDefault().post(new RefreshActivityEv());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected OnDGJListErrorListener getListErrorListener() {
        return new CommonListErrorImpl(getErrorHandling()) {
            @Override
            public void onLoadDataWithRefreshAfter(int loadSize) {
                // Must run before the size check: it fills the podium and, when more than three
                // rows arrived, strips them from the adapter data.
                modifyContentTopMarginByHasData(loadSize > 0);
                if (loadSize > 0) {
                    isHaveAnswer = true;
                } else {
                    isHaveAnswer = false;
                }
                //前三名之外没有学生，走提示逻辑
                if (loadSize <= 3) {
                    // With three or fewer rows nothing is left for the list under the podium, so
                    // the empty layout is shown. For 1 to 3 rows isHaveAnswer is true, so
                    // onEmptyHint gives a blank hint.
                    getListLoadHelper().loadDataWithEmpty();
                }
            }
        };
    }

    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        return new OnCustomErrorHandlingCallback() {
            @Override
            protected String onEmptyHint() {
                // The hint depends on the state and, outside the not-started state, on
                // isHaveAnswer: a blank hint when answers exist, otherwise a no-answer text.
                if (getCurrentPage() == CommonConstant.PAGE_UN_START) {
                    return "活动还未开始\n点击开始按钮开始活动";
                } else if (getCurrentPage() == CommonConstant.PAGE_END) {
                    if (isHaveAnswer) {
                        return "";
                    } else {
                        return "无抢答记录";
                    }
                } else {//抢答中
                    if (isHaveAnswer) {
                        return "";
                    } else {
                        return "暂无学生抢答";
                    }
                }
            }

            @Override
            protected void onEmptyLayout(ImageView customView, TextView customTextView, ETErrorHandlingInfo errorHandlingInfo) {
                // Every empty state uses the failed-answer drawable.
                customView.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_answer));
            }
        };
    }
    //</editor-fold>

    //<editor-fold desc="抢答结束逻辑">

    //修改内容上边距（有数据时向下移动）
    private void modifyContentTopMarginByHasData(boolean hasData) {
        // The podium is filled only when rows exist. The container's top margin is dp_223 with
        // data, leaving room for the podium, and dp_134 without.
        if (hasData) {
            setTopThreeData();
        }
        ConstraintLayout.LayoutParams paramsLL = (ConstraintLayout.LayoutParams) ivPageContainerLL.getLayoutParams();
        paramsLL.topMargin = (int) ResUtils.parseDimen(hasData ? R.dimen.dp_223 : R.dimen.dp_134);
        ivPageContainerLL.setLayoutParams(paramsLL);
    }

    private void setTopThreeData() {
        // Each slot takes entry 0, 1 or 2 if it exists, otherwise null, which hides that slot's
        // container.
        ETStudentInfo oneData = getListLoadHelper().getAdapterListener().getDataWithDGJ().size() > 0 ? getListLoadHelper().getAdapterListener().getDataWithDGJ().get(0) : null;
        ETStudentInfo twoData = getListLoadHelper().getAdapterListener().getDataWithDGJ().size() > 1 ? getListLoadHelper().getAdapterListener().getDataWithDGJ().get(1) : null;
        ETStudentInfo threeData = getListLoadHelper().getAdapterListener().getDataWithDGJ().size() > 2 ? getListLoadHelper().getAdapterListener().getDataWithDGJ().get(2) : null;
        if (oneData != null) {
            setTopThreeData(oneData, ivOneAvatar, ivOneName, ivOneTime);
            ivOneContainer.setVisibility(View.VISIBLE);
        } else {
            ivOneContainer.setVisibility(View.GONE);
        }
        if (twoData != null) {
            setTopThreeData(twoData, ivTwoAvatar, ivTwoName, ivTwoTime);
            ivTwoContainer.setVisibility(View.VISIBLE);
        } else {
            ivTwoContainer.setVisibility(View.GONE);
        }
        if (threeData != null) {
            setTopThreeData(threeData, ivThreeAvatar, ivThreeName, ivThreeTime);
            ivThreeContainer.setVisibility(View.VISIBLE);
        } else {
            ivThreeContainer.setVisibility(View.GONE);
        }
        // Removing index 0 three times drops the podium entries from the adapter data; 5 rows
        // leave ranks 4 and 5. With three or fewer rows nothing is removed and the caller shows
        // the empty layout instead.
        if (getListLoadHelper().getAdapterListener().getDataWithDGJ().size() > 3) {
            getListLoadHelper().getAdapterListener().getDataWithDGJ().remove(0);
            getListLoadHelper().getAdapterListener().getDataWithDGJ().remove(0);
            getListLoadHelper().getAdapterListener().getDataWithDGJ().remove(0);
        }
    }

    private void setTopThreeData(ETStudentInfo student, RoundedImageView headerView, TextView nameView, TextView timeView) {
        ImageManager.getInstance().displayImageDefaultHeader(this, student.portraitId, headerView);
        nameView.setText(EmptyUtils.ifNullOrEmpty(student.studentName));
        timeView.setText(EmptyUtils.ifNullOrEmpty(student.rushAnswerTime));
    }

    private void resetTopThreeNameWidth(TextView... textViews) {
        for (TextView textView : textViews
        ) {
            // Caps only views wider than one character. With a 30px character width and
            // maxTextSize 4, maxWidth becomes 30 × 5 = 150px.
            if (SizeUtils.getMeasuredWidth(textView) > getOneTextWidth()) {
                textView.setMaxWidth(getOneTextWidth() * (maxTextSize + 1));
            }
        }
    }

    private int measureOneTextWidth() {
        // The measured width of ivStudentNameCopy serves as the one-character width.
        return SizeUtils.getMeasuredWidth(ivStudentNameCopy);
    }

    private int getOneTextWidth() {
        // Measured lazily and cached. 0 means not yet measured, so a measurement that returns 0 is
        // repeated on every call.
        if (oneTextWidth == 0) {
            oneTextWidth = measureOneTextWidth();
        }
        return oneTextWidth;
    }
    //</editor-fold>

    //<editor-fold desc="切换页面">
    private void switchPage(int page) {
        // oldPage must be saved before currentPage changes, because loadSwitchPageLogicByOldPage
        // compares the two.
        oldPage = currentPage;
        currentPage = page;
        // The ended and in-progress states go through loadSwitchPageLogicByOldPage. Not-started
        // shows the empty layout directly, and any other value only reaches the student check
        // below.
        if (page == CommonConstant.PAGE_END) {
            setTitleMoreButtonVisibility(false);
            setStartButtonVisibility(false);
            loadSwitchPageLogicByOldPage();
            setAlarmClockVisibility(false);
        } else if (page == CommonConstant.PAGE_ING) {
            setTitleMoreButtonVisibility(true);
            setStartButtonVisibility(false);
            loadSwitchPageLogicByOldPage();
            setAlarmClockVisibility(true);
        } else if (page == CommonConstant.PAGE_UN_START) {
            setTitleMoreButtonVisibility(false);
            setStartButtonVisibility(true);
            setAlarmClockVisibility(false);
            getListLoadHelper().loadDataWithEmpty();
        }
        // Runs after the branches so a student never sees the end button, whichever branch made it
        // visible.
        if (isStudent) {
            ivTitleMoreButton.setVisibility(View.GONE);
        }
    }

    private void loadSwitchPageLogicByOldPage() {
        // Coming from not-started, from no state, or into the same state does a first load. Moving
        // between in-progress and ended keeps the current rows and shows the empty layout only
        // when the adapter data is empty. For example, a countdown that finishes with answers
        // loaded switches to ended without a new request.
        if (getOldPage() == CommonConstant.PAGE_UN_START) {
            actionLoadWithFirst();
        } else if (getOldPage() == CommonConstant.PAGE_NULL || getOldPage() == getCurrentPage()) {
            actionLoadWithFirst();
        } else if ((getOldPage() == CommonConstant.PAGE_ING
                || getOldPage() == CommonConstant.PAGE_END) && getListLoadHelper().getAdapterListener().getDataWithDGJ().size() == 0) {
            getListLoadHelper().loadDataWithEmpty();
        }
    }

    private void setStartButtonVisibility(boolean isVisibility) {
        ivStartButton.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getOldPage() {
        return oldPage;
    }

    //</editor-fold>

    //<editor-fold desc="弹框">
    private void showEndActivityDialog() {
        // Confirming ends the activity through startOrEndActivity("false"); cancelling does
        // nothing.
        new DialogHint().setMsg("确定要结束活动吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        startOrEndActivity("false");
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                })
                .show(getSupportFragmentManager(), "结束活动弹框");
    }
    //</editor-fold>

    //<editor-fold desc="闹钟">
    private void onInitAlarmClockLocation() {
        isOpen = false;
        ivAlarmClockContainer.setTranslationX(ResUtils.parseDimen(R.dimen.dp_70));
    }

    private void setAlarmClockVisibility(boolean isVisibility) {
        ivAlarmClockContainer.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    private void startAlarmClockTiming(long startTiming) {
        final long countDownTime = startTiming;
        // Emits 0 through startTiming once a second, starting at once, which is startTiming + 1
        // ticks. A startTiming of 3 shows 3, 2, 1 and 0 seconds left, then onComplete switches to
        // the ended state. Values are observed on the main thread so they can touch views, and the
        // subscription is disposed at ON_DESTROY.
        Observable.intervalRange(0, startTiming + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining seconds are turned into milliseconds before
                        // computeTimeBySecond; countDownTime 90 at tick 30 passes 60000.
                        long[] times = ZJYDateUtils.computeTimeBySecond((countDownTime - aLong) * 1000);
                        updateAlarmClockTime(times);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        switchPage(CommonConstant.PAGE_END);
                    }
                });
    }

    private void updateAlarmClockTime(long[] times) {
        StringBuilder sb = new StringBuilder();
        // Shows elements 1, 2 and 3 of the computed array, each formatted to two digits and joined
        // by colons; element 0 is not shown.
        sb.append(ZJYDateUtils.getDoubleTime(times[1]));
        sb.append(":");
        sb.append(ZJYDateUtils.getDoubleTime(times[2]));
        sb.append(":");
        sb.append(ZJYDateUtils.getDoubleTime(times[3]));
        ivAlarmClockText.setText(sb.toString());
    }

    private void openAlarmClockAnim() {
        // Slides the panel to translationX 0 over 250ms; isOpen turns true as soon as the
        // animation starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAlarmClockContainer, "translationX", 0.0F);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isOpen = true;
            }
        });
        animator.start();
    }

    private void closeAlarmClockAnim() {
        // Slides back to the dp_70 offset set in onInitAlarmClockLocation; isOpen is cleared only
        // when the slide ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAlarmClockContainer, "translationX", ResUtils.parseDimen(R.dimen.dp_70));
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
            }
        });
        animator.start();
    }

    private void openAlarmClock() {
        // Skips the animation when already open but always queues a new close message, so each
        // call restarts the five-second timer from zero.
        if (!isOpen) {
            openAlarmClockAnim();
        }
        handler.removeMessages(MSG_ALARM_CLOCK);
        Message message = new Message();
        message.what = MSG_ALARM_CLOCK;
        handler.sendMessageDelayed(message, ALARM_CLOCK_CLOSE_TIME);
    }

    //5秒后关闭闹钟
    private static final long ALARM_CLOCK_CLOSE_TIME = 5000;

    private void closeAlarmClock() {
        closeAlarmClockAnim();
    }

    /**
     * new Handler(Callback) binds to the looper of the thread that builds the activity, so closing
     * runs there. Returning false lets Handler's own handleMessage run as well, and that method
     * does nothing.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_ALARM_CLOCK) {
                closeAlarmClock();
            }
            return false;
        }
    });
    //</editor-fold>

}
