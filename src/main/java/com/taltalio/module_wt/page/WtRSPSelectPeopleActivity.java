/*
 * Runs the pick-people screen for the class and activity ids in currentIdInfo. On start it fetches
 * the student list and uses the returned selected status to pick the page to show. Non-student
 * users can start the activity, start a selection and end the activity. Each of those server calls
 * ends by reloading the list or switching to the end page, and the list reload also serves as the
 * error container's retry. The Intent-supplied isEnd, isStudent and currentIdInfo steer every
 * branch.
 */
package com.taltalio.module_wt.page;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.WaveView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETRushAnswerStudentList;
import com.taltalio.commonsdk.entity.ETStudentInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtRSPSelectPeopleListAdapter;
import com.taltalio.module_wt.event.RefreshActivityEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WtRSPSelectPeopleActivity extends CommonTitleActivity implements OnIdListener {
    /**
     * Set from the Intent and again after a successful end call. When true, the title more button
     * is hidden at the start of each page switch, and non-student loads always go to PAGE_END.
     */
    protected boolean isEnd = false;
    /**
     * Supplies classId and activityId for requests and activityStatus for the button handlers. It
     * is read without null checks, so the activity needs this extra when launched.
     */
    public ETCurrentIdInfo currentIdInfo;
    /**
     * Selects the read-only view: page switches hide the start and end controls, and the server
     * status is followed even after isEnd.
     */
    boolean isStudent;
    @BindView(R2.id.iv_wave)
    WaveView ivWave;
    @BindView(R2.id.iv_center_button)
    FrameLayout ivCenterButton;
    @BindView(R2.id.iv_gone_line)
    View ivGoneLine;
    @BindView(R2.id.iv_selection_people_number)
    TextView ivSelectionPeopleNumber;
    @BindView(R2.id.iv_selection_people_list)
    RecyclerView ivSelectionPeopleList;
    @BindView(R2.id.iv_add_background)
    ImageView ivAddBackground;
    @BindView(R2.id.iv_add_button)
    ImageView ivAddButton;
    @BindView(R2.id.iv_add_button_text)
    TextView ivAddButtonText;
    @BindView(R2.id.iv_start_selection_container)
    ConstraintLayout ivStartSelectionContainer;
    @BindView(R2.id.iv_selection_people_container)
    ConstraintLayout ivSelectionPeopleContainer;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.iv_all_student_select)
    TextView ivAllStudentSelect;

    /**
     * switchPage receives the server's selected status directly, so PAGE_START, PAGE_ING and
     * PAGE_END line up with status values 0, 1 and 2.
     */
    public static final int PAGE_START = 0;
    public static final int PAGE_ING = 1;
    public static final int PAGE_END = 2;
    public static final int PAGE_END_ACTIVITY = 3;

    private WtRSPSelectPeopleListAdapter selectPeopleListAdapter;
    private int currentPage = PAGE_START;

    /**
     * Wraps ivListContainer to show the loading, empty, failure and error layouts in place of the
     * list.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    protected void setupTitle() {
        ivTitleMoreButton.setText("结束活动");
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_finish_button, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_rsp_select_people;
    }

    @Override
    protected void onInit() {
        //圆动画
        setupWaveAnim();
        // getStudentList uses loadingErrorHandling on its first line, so the error container has
        // to be created before the first load.
        setupPeopleList();
        setupErrorHandling();
    }

    private void setupErrorHandling() {
        //异常处理
        loadingErrorHandling = new ErrorHandling<>();
        // Tapping retry on the error layout reloads through the same path as the first load.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView view, TextView textView) {
                //重试
                getStudentList();
            }

            @Override
            public void onFail(View emptyView, int tag, ETErrorHandlingInfo obj) {
                super.onFail(emptyView, tag, obj);
            }
        });
    }

    @Override
    protected void onListener() {
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //结束活动
                showEndActivityDialog();
            }
        });

        // With activityStatus 0 it first calls stopActivity with tag true, whose success then
        // starts a selection. Any other status starts a selection directly.
        ivCenterButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //开始选人/再次选人
                if (getCurrentIdInfo().activityStatus == 0) {
                    stopActivity("true", "");
                } else {
                    //开始选人
                    startSelectStudent();
                }
            }
        });

        ivAddButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Mirrors the center button, so either control starts a selection.
                if (getCurrentIdInfo().activityStatus == 0) {
                    stopActivity("true", "");
                } else {
                    //开始选人
                    startSelectStudent();
                }
            }
        });
    }

    @Override
    protected void start() {
        // This first load both fills the list and picks the page, so only the loading layout shows
        // until it returns.
        getStudentList();
    }

    /**
     * 设置学生选人数据数据
     */
    private void setPeopleListData(List<ETStudentInfo> list) {
        // The count comes from the size of the list passed in, e.g. three students put 3 into the
        // label.
        ivSelectionPeopleNumber.setText("已选" + list.size() + "人");
        getSelectPeopleListAdapter().setList(list);
    }

    private void setupPeopleList() {
        // Five columns to match the five-span GridLayoutManager below, with the two spacings
        // converted from dp to pixels for the screen density.
        GridSpacingItemDecoration decoration =
                new GridSpacingItemDecoration(5, 0, ConvertUtils.dp2px(35), ConvertUtils.dp2px(15), true, true, false);
        ivSelectionPeopleList.setLayoutManager(new GridLayoutManager(this, 5));
        ivSelectionPeopleList.addItemDecoration(decoration);
        ivSelectionPeopleList.setAdapter(getSelectPeopleListAdapter());
    }

    /**
     * Created lazily so setupPeopleList and setPeopleListData share one instance. The item click
     * body is empty, so tapping a student does nothing.
     */
    private WtRSPSelectPeopleListAdapter getSelectPeopleListAdapter() {
        if (selectPeopleListAdapter == null) {
            selectPeopleListAdapter = new WtRSPSelectPeopleListAdapter(R.layout.item_wt_selection_people, new ArrayList<>());
            selectPeopleListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }

        return selectPeopleListAdapter;
    }

    private void switchPage(int currentPage) {
        // Runs before the branches, which may override it. For any status other than 0, 1 or 2,
        // only this line and the currentPage update take effect.
        setTitleMoreButtonVisibility(!isEnd);
        this.currentPage = currentPage;
        if (currentPage == PAGE_START) {
            // The student start page hides the add controls and the title button but does not
            // toggle the start and selection containers.
            if (isStudent) {
                //等待页面  但是学生显示
                ivTitleMoreButton.setVisibility(View.GONE);
                ivAddButton.setVisibility(View.GONE);
                ivAddButtonText.setVisibility(View.GONE);
                ivAddBackground.setVisibility(View.GONE);
                setTitle("选人详情");
            } else {
                //开始选人页面
                switchStartSelectPeoplePage();
            }


        } else if (currentPage == PAGE_END) {
            //结束页面
            switchSelectPeoplePage(true);
            // Only students get this extra text on the end page.
            if (isStudent) {
                ivAllStudentSelect.setVisibility(View.VISIBLE);
            }
        } else if (currentPage == PAGE_ING) {
            if (isStudent) {
                //等待页面  但是学生显示
                ivTitleMoreButton.setVisibility(View.GONE);
                ivAddButton.setVisibility(View.GONE);
                ivAddButtonText.setVisibility(View.GONE);
                ivAddBackground.setVisibility(View.GONE);
                setTitle("选人详情");
            } else {
                //进行中页面
                switchSelectPeoplePage(false);
                // Re-shows controls that an earlier student-mode or end-page switch may have
                // hidden, since each switch changes only what its branch touches.
                ivTitleMoreButton.setVisibility(View.VISIBLE);
                ivAddButton.setVisibility(View.VISIBLE);
                ivAddButtonText.setVisibility(View.VISIBLE);
                ivAddBackground.setVisibility(View.VISIBLE);
            }

        }
    }

    private int getCurrentPage() {
        return currentPage;
    }

    /**
     * 切换开始选人页面
     */
    private void switchStartSelectPeoplePage() {
        // Shows the start container with its running wave and keeps the title more button hidden
        // until selection begins.
        ivStartSelectionContainer.setVisibility(View.VISIBLE);
        ivSelectionPeopleContainer.setVisibility(View.GONE);
        ivTitleMoreButton.setVisibility(View.GONE);
        startWaveAnim();
        setTitle("开始选人");
    }

    /**
     * 切换选人页面
     *
     * @param isEndPage 是否为结束页面
     */
    private void switchSelectPeoplePage(boolean isEndPage) {
        // Stops the wave because its container is now hidden. The end page also hides the add
        // background and the title more button, while the ongoing page keeps both.
        ivStartSelectionContainer.setVisibility(View.GONE);
        ivSelectionPeopleContainer.setVisibility(View.VISIBLE);
        ivTitleMoreButton.setVisibility(View.VISIBLE);
        endWaveAnim();
        setTitle(isEndPage ? "选人详情" : "开始选人");
        ivAddBackground.setVisibility(isEndPage ? View.GONE : View.VISIBLE);
        if (isEndPage) {
            ivTitleMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示结束活动弹框
     */
    private void showEndActivityDialog() {
        // Only confirm ends the activity, through stopActivity with tag false; cancel does nothing
        // here.
        new DialogHint()
                .setMsg("确定要结束活动吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint targetDialog) {

                    }

                    @Override
                    public void onConfirm(DialogHint targetDialog) {
                        stopActivity("false", "活动结束成功");
                    }
                }).show(getSupportFragmentManager(), "结束活动弹框");
    }

    /**
     * 获取学生列表
     */
    private void getStudentList() {
        //加载中
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);

        // The loading layout has just been shown, and the request carries the class and activity
        // ids from currentIdInfo.
        ETRQIm params = new ETRQIm();
        params.classId = getCurrentIdInfo().classId;
        params.id = getCurrentIdInfo().activityId;
        Api.subscribeResponse(ApiService.getApiIm().selectStudentList(HttpRequestUtils.body(params)), this, getLoadingDialog(), new OnNetWorkResponse<ETRushAnswerStudentList>() {
            @Override
            public void onSuccess(ETRushAnswerStudentList data) {
                // Students always follow the server's selected status. Non-students go to PAGE_END
                // once isEnd is set and otherwise follow the status too.
                if (isStudent) {
                    //学生强制显示不同页面
                    switchPage(data.getSelectedStatus());
                } else {
                    if (isEnd) {
                        // 结束页面
                        switchPage(PAGE_END);
                    } else {
                        switchPage(data.getSelectedStatus());
                    }
                }

                //所有学生已被选中结束活动
                if (data.getSelectedStatus() == 2 && !isStudent && !isEnd) {
                    // With status 2 the page has already switched to PAGE_END above. For a
                    // non-student whose activity is not yet ended, this also ends it on the
                    // server, which sets isEnd and switches to PAGE_END again.
                    stopActivity("false", "所有学生均已被选完");
                }

                // The container is cleared first and re-marked empty when no students come back.
                // In that case the adapter keeps its previous list and count.
                loadingErrorHandling.loadSuccess();

                if (data.getStudentVoList() == null || data.getStudentVoList().size() == 0) {
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_EMPTY);
                    return;
                }

                setPeopleListData(data.getStudentVoList());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Both failure paths toast the message and show the matching layout, whose retry
                // calls this method again.
                ToastUtils.show(errorMsg);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                ToastUtils.show(message);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    /**
     * 开始选人
     */
    private void startSelectStudent() {
        //开始选人
        ETRQIm params = new ETRQIm();
        // Only the activity id is sent. Success reloads the list so the page follows the new
        // server status, and failures only toast.
        params.id = getCurrentIdInfo().activityId;
        Api.subscribeResponse(ApiService.getApiIm().startSelected(HttpRequestUtils.body(params)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                getStudentList();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 活动开始和结束
     */
    private void stopActivity(String tag, String tips) {

        // The tag string picks the action: true starts the activity and chains into a selection,
        // while any other value sets isEnd and shows the end page.
        ETRQIm params = new ETRQIm();
        params.id = getCurrentIdInfo().activityId;
        params.tag = tag;
        Api.subscribeResponse(ApiService.getApiIm().startOrEndActivity(HttpRequestUtils.body(params)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                if (tag.equals("true")) {
                    startSelectStudent();
                } else {
                    //结束活动
                    isEnd = true;
                    ToastUtils.show(tips);
                    //最后处理
                    switchPage(PAGE_END);
                }
                // Posted after either successful outcome so RefreshActivityEv subscribers can
                // reload. Nothing is posted on failure.
                EventBus.getDefault().post(new RefreshActivityEv());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Implements OnIdListener with the Intent-supplied info, which is null if the extra was
        // absent.
        return currentIdInfo;
    }

    /**
     * 设置圆点动画
     */
    private void setupWaveAnim() {
        // Passes half of the dp_177 dimension, so the starting radius is half that size.
        ivWave.setInitialRadius(ResUtils.parseDimen(R.dimen.dp_177) / 2.0F);
        ivWave.setDuration(5000);
        ivWave.setStyle(Paint.Style.STROKE);
        ivWave.setSpeed(1000);
        ivWave.setColor(ResUtils.parseColor(R.color.colorFFC4C2));
        ivWave.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * 开始动画
     */
    private void startWaveAnim() {
        ivWave.start();
    }

    /**
     * 结束动画
     */
    private void endWaveAnim() {
        ivWave.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops the wave before the base teardown so it does not keep running after the activity
        // is destroyed.
        endWaveAnim();
        super.onDestroy();
    }
}
