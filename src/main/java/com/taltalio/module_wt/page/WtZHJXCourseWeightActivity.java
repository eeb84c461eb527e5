/*
 * Shows and edits how a course's score is weighted for one class, then saves it. On start it loads
 * the course's classes and picks the first one. It then fetches that class's weight rows and sync
 * classes, and then the passing grade, which it writes into the last row before the adapter shows
 * the rows. Switching class reruns the weight and grade fetches, and a choose-class screen reports
 * its picked classes back through EventBus. Submitting saves the passing grade first and saves the
 * weights only when that succeeds. One lazily built adapter holds the rows, sync classes, sync
 * flag and the two topic scores for every step.
 */
package com.taltalio.module_wt.page;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.EtGetClassByCourseId;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.api.response.EtqualifiedGrade;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.entity.ETZHJXChooseClassBean;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtZHJXCourseWeighAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：班级成绩及分配页面
 */
public class WtZHJXCourseWeightActivity extends BaseActivity {

    @BindView(R2.id.zhjx_course_weight_ll)
    LinearLayout zhjxCourseWeightLl;

    /**
     * Submit button; it is hidden while the soft keyboard is open.
     */
    @BindView(R2.id.iv_activity_exam_detail_button)
    ZJYGradientTextView ivActivityExamDetailButton;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    /**
     * A tap opens a wheel of the course's classes and reloads the page for the one picked.
     */
    @BindView(R2.id.wt_zhjx_course_weight_switch)
            RoundTextView wtZhjxCourseWeightSwitch;
    /**
     * Shows the name of the class whose weights are loaded.
     */
    @BindView(R2.id.wt_zhjx_course_weight_coursename)
    TextView wtZhjxCourseWeightCoursename;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_list_container)
    ConstraintLayout ivListContainer;
    /**
     * Load-more is turned on only when a refresh brings rows.
     */
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    int positions;
    /**
     * Holds the course and class ids and is passed to every chooser screen. Its scoreWeightList is
     * overwritten with the sync classes after each load and after each pick made on the chooser.
     */
    ETCurrentIdInfo currentIdInfo;
    @BindView(R2.id.iv_pop_background)
    View ivPopBackground;

    /**
     * Id of the class whose rows are loaded. It is set to the first class on start and to the
     * picked class on a switch, and both saves send it.
     */
    String classid = "";
    /**
     * Name last picked in the class wheel; the wheel dialogs open with it preselected.
     */
    String Stringname = "";
    WtZHJXCourseWeighAdapter adapter;
    /**
     * Copy of the class list from the start-up fetch; it is cleared and refilled on each
     * successful fetch.
     */
    List<EtGetClassByCourseId> listss;
    /**
     * Rows currently shown. The last row carries the passing grade rather than a weight, and both
     * save methods rely on that layout.
     */
    List<EtScoreWeightBaseList.ScoreWeightBaseVosBean> vosBeans;
    List<EtScoreWeightBaseList.ScoreWeightClassVosBean> classVosBeans;

    /**
     * 初始化状态错误处理框架
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Stays 0 until the first successful weight load, then becomes 1; while it is 0 the topic
     * scores are taken from the server.
     */
    int isfirst = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_zhjx_course_weight;
    }

    /**
     * Handles classes picked on the choose-class screen, on the main thread; any other event code
     * is ignored. The rows are set again from vosBeans so they redraw with the new class set. The
     * pick is stored in currentIdInfo, which is handed to the chooser when it opens again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ETEvent<ETZHJXChooseClassBean> event) {
        if (event.code == EventCodeConstant.WT_CHOOSE_ZHJX_CLASS) {
            getWorkWtListAdapter().setLists(event.data.chooseClass);
            getWorkWtListAdapter().setList(vosBeans);
            currentIdInfo.scoreWeightList = event.data.chooseClass;
        }
    }

    @Override
    protected void start() {
    }

    /**
     * Order matters here: errorHandling and the list must exist before networkSyncOtherClass runs,
     * because its chain ends in setWorkListData, which uses both.
     */
    @Override
    protected void onInit() {
        // Works around the window not resizing for the keyboard in full-screen mode, so the layout
        // listener below sees the shrunken frame.
        KeyboardUtils.fixAndroidBug5497(this);
        // Transparent status bar with dark icons; titleBar pads the top bar so it sits below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(zhjxCourseWeightLl)
                .init();
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//返回键
                finish();
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//帮助键
                initworkDialog();
            }
        });
        EventBus.getDefault().register(this);
        setupErrorHandling();
        setupWorkList();
        // Starts the chain class list → first class → weight rows → passing grade → shown rows.
        networkSyncOtherClass(currentIdInfo.courseId, currentIdInfo.classId);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onInit.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 作业列表
     */
    private void setupWorkList() {
        // Vertical list. Change animations are off, so rows rebuilt by setList are not crossfaded
        // while the user edits.
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        ivList.setHasFixedSize(true);
        ((SimpleItemAnimator) ivList.getItemAnimator()).setSupportsChangeAnimations(false);
        ivList.setAdapter(getWorkWtListAdapter());
    }

    /**
     * Creates the adapter once and wires its listeners. Any method may be the first to call this,
     * and all of them share the same instance.
     */
    private WtZHJXCourseWeighAdapter getWorkWtListAdapter() {
        if (adapter == null) {
            adapter = new WtZHJXCourseWeighAdapter(R.layout.item_wt_course_weight, this);
            adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


                }
            });
            // Only these four child views report clicks to the listener below.
            adapter.addChildClickViewIds(R.id.item_wt_course_weight_setclass, R.id.item_wt_course_weight_fpmx, R.id.item_wt_course_weight_timeone, R.id.item_wt_course_weight_timetwo);
            // The adapter reports whether a row was put at the top; while this is true, the
            // keyboard auto-scroll is skipped.
            adapter.setIsTops(new WtZHJXCourseWeighAdapter.Istops() {
                @Override
                public void istops(boolean b) {
                    istop = b;
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    if (view.getId() == R.id.item_wt_course_weight_setclass) {
                        // The set-class button opens the chooser with "1" only when the sync flag
                        // is non-blank and not "0". Before the first load sets the flag, it does
                        // nothing.
                        if (EmptyUtils.isNotNullAndBlank(getWorkWtListAdapter().getIfAudit()) && !"0".equals(getWorkWtListAdapter().getIfAudit())) {
                            StartManager.actionStartZHJXchooseclass(currentIdInfo, classid, "1");
                        }
                    } else if (view.getId() == R.id.item_wt_course_weight_fpmx) {//明细
                        // Rows titled "作业" open the detail dialog with "1", and rows titled "考试"
                        // open it with "0". Any other title does nothing.
                        if (getWorkWtListAdapter().getData().get(position).title.equals("作业")) {
                            StartManager.actionStartZHJXCourseDialog(currentIdInfo, classid, "1");
                        } else if (getWorkWtListAdapter().getData().get(position).title.equals("考试")) {
                            StartManager.actionStartZHJXCourseDialog(currentIdInfo, classid, "0");
                        }
                    } else if (view.getId() == R.id.item_wt_course_weight_timeone) {
                        //置顶第position个item项
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) ivList.getLayoutManager();
                        // Puts the tapped row at the top and sets istop, so the layout listener
                        // leaves it there when the keyboard or dialog causes a relayout. It then
                        // opens the wheel for the reply score.
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        istop = true;
                        ivDian.setVisibility(View.GONE);
                        xuanZeTime(1);
                    } else if (view.getId() == R.id.item_wt_course_weight_timetwo) {
                        // Same steps as the reply-score row, but the wheel sets the publish score.
                        istop = true;
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) ivList.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        ivDian.setVisibility(View.GONE);
                        xuanZeTime(2);
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    protected void onListener() {
        wtZhjxCourseWeightSwitch.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//班级选择
                netwrokClassList();
            }
        });
        // Submit calls QualifiedGrade, which saves the weights only after the grade save succeeds.
        ivActivityExamDetailButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {//提交
                QualifiedGrade(currentIdInfo.courseId);
            }
        });
        // This adapter callback opens the chooser with "0", whereas the set-class button uses "1".
        // The boolean it receives is ignored.
        getWorkWtListAdapter().setChackedXuanZeClass(new WtZHJXCourseWeighAdapter.ChackedXuanZeClass() {
            @Override
            public void chacked(boolean b) {
                StartManager.actionStartZHJXchooseclass(currentIdInfo, classid, "0");//班级选择页面
            }
        });
        // Keeps the focused input row above the keyboard by measuring the space left on each
        // layout pass and scrolling the list by the overflow. It returns early when no row has
        // focus (-1), when there is no layout manager, or when the row is off screen.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The usable height is the visible frame's bottom minus the status bar and a fixed
                // dp_300. Example: bottom 1500, status bar 60, and dp_300 resolving to 600 px give
                // 840.
                int invisibleHeight = (int) (r.bottom - StatusBarUtils.getStatusBarHeight(WtZHJXCourseWeightActivity.this) - ResUtils.parseDimen(R.dimen.dp_300));
                int focusViewTop;
                int itemHeight;
                int currentFocusPosition = getWorkWtListAdapter().getCurrentFocusPosition();
                if (currentFocusPosition == -1) {
                    return;
                } else {
                    if (ivList.getLayoutManager() == null) {
                        return;
                    }
                    View view = ivList.getLayoutManager().findViewByPosition(currentFocusPosition);
                    if (view == null) {
                        return;
                    }
                    focusViewTop = view.getTop();
                    itemHeight = view.getHeight();
                }

                Log.d("滑动问题", "focusViewTop: " + focusViewTop);
                Log.d("滑动问题", "itemHeight: " + itemHeight);
                Log.d("滑动问题", "invisibleHeight: " + invisibleHeight);
                // This is how far the row's bottom passes that height. Example: top 700, height
                // 200 and limit 840 give differ 60, so the list scrolls 60 px.
                int differ = (focusViewTop + itemHeight) - invisibleHeight;
                Log.d("滑动问题", "differ: " + differ);
                // Skipped while istop is set, so a row placed at the top by a score tap is not
                // moved again.
                if (!istop) {//研究可见高度与item高度
                    if (differ > 0) {
                        // When the row's top is already clipped, the scroll is focusViewTop +
                        // differ, e.g. -40 + 60 = 20. A row whose top is exactly 0 is left where
                        // it is.
                        if (focusViewTop < 0) {
                            ivList.scrollBy(0, focusViewTop + differ);
                        } else if (focusViewTop == 0) {
                            ivList.scrollBy(0, 0);
                        } else {
                            ivList.scrollBy(0, differ);
                        }
                    } else if (differ == 0) {
                        // When the bottom sits exactly at the limit, only a clipped top is pulled
                        // back into view.
                        if (focusViewTop < 0) ivList.scrollBy(0, focusViewTop);
                    }
                }

            }

        });

        // While the keyboard height is above 0, the submit button is hidden and the ivDian bar is
        // shown. At 0 the two swap back.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    ivActivityExamDetailButton.setVisibility(View.GONE);
                    ivDian.setVisibility(View.VISIBLE);
                } else {
                    ivActivityExamDetailButton.setVisibility(View.VISIBLE);
                    ivDian.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Bar shown only while the keyboard is open; the score rows hide it before opening their
     * wheel.
     */
    @BindView(R2.id.iv_dian)
    LinearLayout ivDian;
    /**
     * When true, the keyboard auto-scroll does nothing. The adapter callback and both score rows
     * set it.
     */
    boolean istop = false;

    /**
     * Error layer over the page; its empty view is shown by setWorkListData when no rows come
     * back.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingIcon, TextView tvErrorHandlingHint) {
                // Retry reruns the whole start chain, so the first class is selected again.
                networkSyncOtherClass(currentIdInfo.courseId, currentIdInfo.classId);
            }

            @Override
            protected String onEmptyHint() {
                return "考试列表为空";
            }
        });

    }

    /**
     * 选择分值
     */
    private void xuanZeTime(int type) {
        // Offers the values 1 to 3. Type 1 stores the pick as the reply score (time1), and any
        // other type stores it as the publish score (time2). Nothing is sent until submit.
        new DGJWheelDialog()
                .setTitle("选中分值")
                .setStringsOne(getShuzi())
                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String value) {
                        if (type == 1) {
                            getWorkWtListAdapter().setTime1(value);
                            // Redraws the rows with the picked score, keeping the unsaved edits.
                            getWorkWtListAdapter().setList(vosBeans);
                        } else {
                            getWorkWtListAdapter().setTime2(value);
                            getWorkWtListAdapter().setList(vosBeans);
                        }
                    }

                    @Override
                    public void onConfirmButton(String stringOne) {

                    }
                })
                .setSelect(Stringname)
                .show(getSupportFragmentManager(), "选择开始时间线");
    }

    /**
     * 选择班级
     */
    private void netwrokClassList() {

        // Fetches the class list again on every tap. A null or empty list shows a toast instead of
        // the wheel, and request errors only toast.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = currentIdInfo.courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().getClassByCourseId(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<List<EtGetClassByCourseId>>() {
            @Override
            public void onSuccess(List<EtGetClassByCourseId> classes) {
                if (classes != null) {
                    if (classes.size() != 0) {
                        new DGJWheelDialog()
                                .setTitle("选择班级")
                                .setStringsOne(getSelectClass(classes))
                                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                                    @Override
                                    public void onConfirmButton(DGJWheelDialog dialog, String value) {
                                        // Matches the picked name back to a class. Each class with
                                        // that name sets classid, reloads the rows and updates the
                                        // title, so with duplicate names the last match ends up
                                        // selected.
                                        for (int i = 0; i < classes.size(); i++) {
                                            if (value.equals(classes.get(i).className)) {
                                                classid = classes.get(i).id;
                                                network(currentIdInfo.courseId, classid);
                                                wtZhjxCourseWeightCoursename.setText(classes.get(i).className);
                                            }
                                        }
                                        // Kept so the next wheel opens on this name.
                                        Stringname = value;
                                    }

                                    @Override
                                    public void onConfirmButton(String stringOne) {

                                    }
                                })
                                .setSelect(Stringname)
                                .show(getSupportFragmentManager(), "选择开始时间线");
                    } else {
                        Toast.makeText(WtZHJXCourseWeightActivity.this, "暂无班级数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WtZHJXCourseWeightActivity.this, "暂无班级数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one wheel entry per class, in server order, with the class name as its text.
     */
    private List<ETWheelInfo> getSelectClass(List<EtGetClassByCourseId> listss) {
        List<ETWheelInfo> stringList = new ArrayList<>();
        for (int i = 0; i < listss.size(); i++) {
            stringList.add(new ETWheelInfo(listss.get(i).className, ""));
        }
        return stringList;
    }

    /**
     * Builds the wheel entries "1", "2" and "3" for the topic scores.
     */
    private List<ETWheelInfo> getShuzi() {
        List<ETWheelInfo> stringList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            stringList.add(new ETWheelInfo((i + 1) + "", ""));
        }
        return stringList;
    }

    /**
     * 获取达标成绩
     */

    private void getQualifiedGrade(String courseid, String classid, List<EtScoreWeightBaseList.ScoreWeightBaseVosBean> baseVos) {
        // Fetches the class's passing grade and stores it in the last weight row before showing
        // the rows, so that row serves as the grade input. If the fetch fails, the rows are not
        // shown and only a toast appears.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = courseid;
        etrqCommonCourse.classId = classid;
        Api.subscribeResponse(ApiService.getApiTeaching().getQualifiedGrade(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<EtqualifiedGrade>() {
            @Override
            public void onSuccess(EtqualifiedGrade data) {
                if (baseVos != null && !baseVos.isEmpty()) {
                    // The grade is parsed as a float and truncated, e.g. "59.5" becomes 59; "0" is
                    // passed as the fallback for the grade text.
                    baseVos.get(baseVos.size() - 1).scorePercentage = (int) Float.parseFloat(EmptyUtils.ifNullOrEmpty(data.qualifiedGrade, "0"));
                }
                // A null row list is shown as empty, which brings up the empty layout.
                setWorkListData(true, EmptyUtils.isNotNull(baseVos) ? baseVos : new ArrayList<>());
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 达标成绩设置
     */

    private void QualifiedGrade(String courseIds) {
        // The target classes are the adapter's sync classes with the loaded class appended last.
        List<String> classids = new ArrayList<>();
        for (int i = 0; i < getWorkWtListAdapter().getLists().size(); i++) {
            classids.add(getWorkWtListAdapter().getLists().get(i).id);
        }
        classids.add(classid);
        // With no rows there is no grade to send, so the method returns without a message.
        if (getWorkWtListAdapter().getData().isEmpty()) {
            return;
        }
        // The grade is the last row's scorePercentage and must be 1 to 100: 0 and 101 are rejected
        // with a toast, while 60 is sent as "60".
        if (getWorkWtListAdapter().getData().get(getWorkWtListAdapter().getData().size() - 1).scorePercentage == 0) {
            Toast.makeText(WtZHJXCourseWeightActivity.this, "学生成绩及格线为不能为 0 分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getWorkWtListAdapter().getData().get(getWorkWtListAdapter().getData().size() - 1).scorePercentage > 100) {
            Toast.makeText(WtZHJXCourseWeightActivity.this, "学生成绩及格线为不能超过100 ", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("courseId", courseIds);
        // Here classId holds the whole list of target ids, not a single id.
        body.put("classId", classids);
        body.put("grade", getWorkWtListAdapter().getData().get(getWorkWtListAdapter().getData().size() - 1).scorePercentage + "");
        Api.subscribeResponse(ApiService.getApiTeaching().qualifiedGrade(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The weights are saved only after the grade save succeeds; a failed grade save
                // stops the submit at a toast.
                networkbaseWeightSave(currentIdInfo.courseId);
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取同步班级
     */
    private void networkSyncOtherClass(String courseId, String classIds) {
        // Loads the course's classes, caches them in listss and makes the first one current before
        // loading its rows.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().getClassByCourseId(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<List<EtGetClassByCourseId>>() {
            @Override
            public void onSuccess(List<EtGetClassByCourseId> data) {
                if (data != null) {
                    if (data.size() != 0) {
                        if (listss == null) {
                            listss = new ArrayList<>();
                        } else {
                            listss.clear();
                        }
                        listss.addAll(data);
                        // The first class in server order becomes the loaded class and its name
                        // fills the title.
                        wtZhjxCourseWeightCoursename.setText(data.get(0).className);
                        classid = data.get(0).id;
                        network(currentIdInfo.courseId, classid);
                    } else {
                        // With no classes, only a toast appears and no rows are requested.
                        Toast.makeText(WtZHJXCourseWeightActivity.this, "暂无班级数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WtZHJXCourseWeightActivity.this, "暂无班级数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化弹窗
     */
    private void initworkDialog() {
        // Static help text about how the weighting works. The dialog has one button, and both of
        // its callbacks do nothing.
        new DialogHint()
                .setMsg("成绩总分为100分，各项获得的分值=【各项权重百分比  *   各项总成绩分值】，各项指标不会因为数量增多而增加权重")
                .setivConfirmBtnSt("知道了")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialogFragment) {

                    }

                    @Override
                    public void onCancel(DialogHint dialogFragment) {

                    }
                })
                .setEnableOneButton(true)
                .show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * 成绩设置提交
     */
    private void networkbaseWeightSave(String coursesid) {
        // Here the target classes are only the sync classes, without the loaded class that
        // QualifiedGrade appends.
        List<String> classids = new ArrayList<>();
        for (int i = 0; i < getWorkWtListAdapter().getLists().size(); i++) {
            classids.add(getWorkWtListAdapter().getLists().get(i).id);
        }
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        List<ETRQCommonCourse.scoreWeightBaseQo> beans = new ArrayList<>();
        // Every row except the last becomes a weight; the last row is the passing grade, which
        // QualifiedGrade has already saved.
        for (int i = 0; i < getWorkWtListAdapter().getData().size(); i++) {
            if (i != getWorkWtListAdapter().getData().size() - 1) {
                ETRQCommonCourse.scoreWeightBaseQo start = new ETRQCommonCourse.scoreWeightBaseQo();
                start.setId(getWorkWtListAdapter().getData().get(i).id);
                start.setScorePercentage(getWorkWtListAdapter().getData().get(i).scorePercentage + "");
                beans.add(start);
            }
        }
        // The weights must sum to exactly 100: 40+30+30 passes, while 40+30+20 = 90 is rejected.
        // With a single row, the sum is 0 and is rejected.
        int a = 0;
        for (int i = 0; i < beans.size(); i++) {
            a = a + Integer.parseInt(beans.get(i).getScorePercentage());
        }
        if (a != 100) {
            Toast.makeText(WtZHJXCourseWeightActivity.this, "权重百分比相加之后小于或大于100%，请重新调整权重百分比", Toast.LENGTH_SHORT).show();
            return;
        }
        // With the sync flag "1", at least one class must be picked.
        if (getWorkWtListAdapter().getIfAudit().equals("1")) {
            if (classids.size() == 0) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, "请选择需要生效此设置的班级", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // With sync set to "0" or blank, no class ids are sent.
        if (getWorkWtListAdapter().getIfAudit().equals("0") || EmptyUtils.isNullOrBlank(getWorkWtListAdapter().getIfAudit())) {
            classids.clear();
        }
        etrqCommonCourse.courseId = coursesid;

        etrqCommonCourse.classId = classid;
        etrqCommonCourse.scoreWeightBaseQoList = beans;
        // The topic scores are the server values from the first load or the values picked in the
        // wheels.
        etrqCommonCourse.replyTopicScore = getWorkWtListAdapter().getTime1();
        etrqCommonCourse.publishTopicScore = getWorkWtListAdapter().getTime2();
        etrqCommonCourse.isSync = getWorkWtListAdapter().getIfAudit();
        etrqCommonCourse.classIds = classids;
        Api.subscribeResponse(ApiService.getApiTeaching().baseWeightSave(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("保存成功");
                // Tells other screens through WT_WEIGHT_SUCCESS before this page closes.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_WEIGHT_SUCCESS, null));
                finish();
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置任务权重比例
     */
    private void networkSetTaskWeightRatio(String ids, String until) {
        // Posts a request carrying only the given id; success and errors are reported by toast.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = ids;

        Api.subscribeResponse(ApiService.getApiTeaching().setTaskWeightRatio(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, "删除课程成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 班级各项分值
     */
    private void network(String courseId, String classIds) {
        // Loads the class's weight rows, sync flag, topic scores and sync classes. It then passes
        // the rows to getQualifiedGrade, which shows them once the grade arrives.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = courseId;
        etrqCommonCourse.classId = classIds;
        Api.subscribeResponse(ApiService.getApiTeaching().baseList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<EtScoreWeightBaseList>() {
            @Override
            public void onSuccess(EtScoreWeightBaseList data) {
                List<EtScoreWeightBaseList.ScoreWeightClassVosBean> beans = new ArrayList<>();
                // Only classes with statsu 1 are kept. They replace both the adapter's class list
                // and currentIdInfo.scoreWeightList.
                for (int i = 0; i < data.scoreWeightClassVos.size(); i++) {
                    if (data.scoreWeightClassVos.get(i).statsu == 1) {
                        beans.add(data.scoreWeightClassVos.get(i));
                    }
                }
                currentIdInfo.scoreWeightList = beans;
                getWorkWtListAdapter().setLists(beans);
                // The sync flag is stored as text, e.g. 1 becomes "1", for the string checks in
                // the click and save code.
                getWorkWtListAdapter().setIfAudit(data.isSync + "");
                // Reply and publish scores come from the server only on the first load. Later
                // reloads (class switch) keep what the user chose instead of overwriting it.
                if (isfirst == 0) {
                    getWorkWtListAdapter().setTime1(data.replyTopicScore + "");
                    getWorkWtListAdapter().setTime2(data.publishTopicScore + "");
                }

                // The rows are not shown here; getQualifiedGrade shows them after writing the
                // grade into the last row.
                getQualifiedGrade(currentIdInfo.courseId, classIds, data.scoreWeightBaseVos);

                // Set after the first success, even if getQualifiedGrade then fails to show the
                // rows.
                isfirst = 1;
            }

            @Override
            public void onFail(int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int resultCode, String message) {
                Toast.makeText(WtZHJXCourseWeightActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置作业列表数据
     *
     * @param isRefresh true：刷新 false：加载更多
     * @param beans     作业列表
     */
    private void setWorkListData(boolean isRefresh, List<EtScoreWeightBaseList.ScoreWeightBaseVosBean> beans) {
        // Stores the rows as vosBeans, which later redraws reuse. An empty refresh turns load-more
        // off, clears the list and shows the empty layout. A non-empty refresh ends the refresh,
        // turns load-more on, replaces the list and clears the error layer. A non-refresh call
        // appends the rows.
        vosBeans = beans;
        if (vosBeans.size() == 0) {
            if (isRefresh) {
                ivRefresh.setEnableLoadMore(false);
                getWorkWtListAdapter().setList(vosBeans);
                errorHandling.loadFail(new ETErrorHandlingInfo(""),ErrorHandlingConstant.LAYOUT_EMPTY);

            }
        } else {

            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWorkWtListAdapter().setList(vosBeans);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWorkWtListAdapter().addData(vosBeans);
            }
        }
    }


    /**
     * Stops the pull-to-refresh indicator; a refresh that brings rows calls it.
     */
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    /**
     * Stops the load-more indicator; a non-refresh load calls it.
     */
    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Stops the load-more indicator and reports whether the load succeeded.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Stops load-more and marks that no more data exists.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
