/*
 * Shows a paged list of exams in one of two modes: exams the user joined ("我参加的") or exams the
 * user created ("我创建的"). The mode comes from shenfen and the user's role, and can be switched
 * through a drop-down popup on the title. onInit builds the header, list, error layout and popup,
 * then loads page one. Later loads go through loadPage or loadPageForLoadMore, which pick the
 * request from the current title text and share pageNum, examForm and state. Every list response
 * flows into setWorkListData, which drives the refresh layout and the ErrorHandling placeholder.
 * Row taps open result or exam screens, and the created-exam action sheet can start, stop or
 * delete an exam and then reload.
 */
package com.taltalio.module_wt.page;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPPlanList;
import com.taltalio.commonsdk.api.response.ETWtKsGetTeacherByCrouseId;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperResult;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerItemDecorationCus;
import com.taltalio.commonsdk.dialog.ActivityExamScreenDialog;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETActivityExamDetails;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.SelectExamListAdapter;
import com.taltalio.module_wt.adapter.WtExamListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsExamListActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_more_button_search)
    ImageView ivTitleMoreButtonSearch;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_list_container)
    ConstraintLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list)
    RecyclerView ivWorkList;
    @BindView(R2.id.iv_pop_background)
    View ivPopBackground;
    @BindView(R2.id.iv_exam_list_top_jrks_ll)
    LinearLayout ivExamListTopJrksLl;//今日
    @BindView(R2.id.iv_exam_list_top_ksnum)
    TextView ivExamListTopKsnum;
    @BindView(R2.id.iv_exam_list_top_ksjs_ll)
    LinearLayout ivExamListTopKsjsLl;//教师考试
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_exam_list_top_name)
    TextView ivExamListTopName;
    @BindView(R2.id.iv_exam_list_top_fullname)
    TextView ivExamListTopFullname;
    @BindView(R2.id.iv_exam_list_top_ll)
    LinearLayout ivExamListTopLl;
    @BindView(R2.id.iv_exam_list_top_qbksnum)
    TextView ivExamListTopQbksnum;
    @BindView(R2.id.iv_exam_list_top_screen_ll)
    LinearLayout ivExamListTopScreenLl;
    @BindView(R2.id.iv_exam_list_shaixuan_tv)
    TextView ivExamListShaixuanTv;
    @BindView(R2.id.iv_exam_list_shaixuan_iv)
    ImageView ivExamListShaixuanIv;
    /**
     * Height of the list container in pixels, captured once after the first layout pass and handed
     * to the filter dialog. It stays 0 if the dialog is opened before that pass.
     */
    int viewHeight;
    /**
     * Page index starting at 1, shared by both list requests. loadPage resets it to 1, load-more
     * increments it before requesting, and a failed load-more decrements it again so the next
     * pull-up retries the same page.
     */
    private int pageNum = 1;

    /**
     * Besides picking the mode, this decides the course filter of the list requests: 0 or 1 send
     * currentIdInfo.courseId, while 2 sends an empty course id.
     */
    int shenfen; //0我参加的 1 我创建的 2 不传 根据老师学生判断
    int shenfens;
    /**
     * Injected from the launch extra. Its courseId feeds the list and teacher requests when
     * shenfen is not 2, it is forwarded to the today-list and search screens, and it is returned
     * by getCurrentIdInfo.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Placeholder controller over ivPageContainer. setupErrorHandling creates it before onInit's
     * first loadPage, so network callbacks can always reach it.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    /**
     * Lazily built by getSelectHomeListAdapter; its two rows are the mode labels shown in the
     * title popup.
     */
    private SelectExamListAdapter selectHomeListAdapter;
    private PopupWindow selectHomePop;

    /**
     * Lazily built by getWorkWtListAdapter. Its shenfen value is the live mode that row taps and
     * the today and search buttons read.
     */
    private WtExamListAdapter workWtListAdapter;
    private String appId = "";
    private String queryToday = "";//是否只查询今天
    private String appCourseId = "";
    /**
     * Of these filter strings, only examForm and state are copied into list requests. The filter
     * dialog writes them, and an empty string means no filter, matching the "全部" option.
     */
    private String examForm = "";//活动方式 0: 线上,1:线下
    private String state = "";//'0：未开始  1:即将开始 2：进行中 3：已结束'

    /**
     * Labels of the current filter choices, passed to the filter dialog each time it opens and
     * replaced when the dialog is confirmed.
     */
    private String activityTypeString = "全部";//活动类型
    private String activityStatusString = "全部";//活动状态
    boolean iskjks = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    protected void onInit() {
        // Dark status and navigation icons over a transparent status bar. titleBar pads
        // ivTitleContainer so the title sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        // Order matters here. setupWorkList creates the list adapter with its starting mode, and
        // setupErrorHandling must run before loadPage because the callbacks use errorHandling.
        // initPop fills the popup via SelectExamData, which sets the title text that loadPage
        // compares to choose the request.
        initTopView();
        setupWorkList();
        setupErrorHandling();
        initPop();
        initShaiXuan();
        loadPage();
    }

    /**
     * Skips the first onResume after onInit, since onInit has already requested page one. Every
     * later resume, such as coming back from an exam or result screen, reloads from page 1.
     */
    private boolean isFrist = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            isFrist = false;
        } else {
            loadPage();
        }

    }

    private void initTopView() {

        // With shenfen 2 the header shows today's exam count, using status 0 for students and 1
        // for any other role. Otherwise it shows the course's teacher card, which reads
        // currentIdInfo.courseId.
        if (shenfen == 2) {
            if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {
                networkinProgressCount(0);
            } else {
                networkinProgressCount(1);
            }


        } else {
            //请求老师名称
            networkTeacherByCrouseId();
        }

    }


    //初始化筛选
    private void initShaiXuan() {
        // Clears every filter field to the empty string. It runs before onInit's loadPage, so the
        // first page is unfiltered.
        appId = "";
        queryToday = "";//是否只查询今天
        appCourseId = "";
        examForm = "";//考试方式
        state = "";//状态

    }


    private List<String> SelectExamData() {
        // Builds the popup's two entries with the current mode first, and as a side effect sets
        // the title text and the arrow's visibility. The title text is what loadPage and
        // loadPageForLoadMore later compare against "我参加的".
        List<String> data = new ArrayList<>();
        if (shenfen == 0) {
            data.add("我参加的");
            data.add("我创建的");
            ivTitle.setText("我参加的");
            ivTitleArrow.setVisibility(View.GONE);
        } else if (shenfen == 1) {
            data.add("我创建的");
            data.add("我参加的");
            ivTitle.setText("我创建的");
            ivTitleArrow.setVisibility(View.GONE);
        } else {
            // In role-driven mode a teacher starts in created mode with the arrow visible. A
            // student starts in joined mode with no arrow and cannot open the popup.
            if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
                ivTitleArrow.setVisibility(View.VISIBLE);
                data.add("我创建的");
                data.add("我参加的");
                ivTitle.setText("我创建的");
            } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {
                data.add("我参加的");
                data.add("我创建的");
                ivTitleArrow.setVisibility(View.GONE);
                ivTitle.setText("我参加的");
            } else {
                ivTitleArrow.setVisibility(View.VISIBLE);
                data.add("我创建的");
                data.add("我参加的");
                ivTitle.setText("我创建的");
            }

        }

        return data;
    }

    private void initPop() {
        // Inflates a fresh popup layout and fills its list. The PopupWindow itself is created only
        // when none exists yet.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_home, null);
        setupSelectHomePop(view);
        if (selectHomePop == null) {
            selectHomePop = new PopupWindow(this);
            selectHomePop.setContentView(view);
            selectHomePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Sixteen dp_36 rows plus 7.5dp, truncated to int. For example, if dp_36 resolves to
            // 36 px and 7.5dp to 15 px, the height is 16*36+15 = 591 px.
            int height = (int) (16 * ResUtils.parseDimen(R.dimen.dp_36) + ConvertUtils.dp2px(7.5f));
            selectHomePop.setHeight(height);
            selectHomePop.setFocusable(true);
        }
        // A background drawable is set so that touches outside the focusable popup dismiss it.
        selectHomePop.setBackgroundDrawable(new BitmapDrawable());
        selectHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path ends here: the down arrow is restored, the dim overlay view
                // is hidden and the window returns to full opacity.
                ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));
                ivPopBackground.setVisibility(View.GONE);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                // Undoes both the alpha change and the FLAG_DIM_BEHIND that bgAlpha sets, so the
                // window is opaque again after the popup closes.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });
    }

    private void bgAlpha(float bgAlpha) {
        // Sets the window's alpha and turns on dimming behind it; the popup's dismiss listener
        // reverses both.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    private void setupSelectHomePop(View view) {
        // Tapping the outer container closes the popup. The list uses the single lazily built
        // selection adapter, seeded with SelectExamData's two entries.
        RecyclerView listView = view.findViewById(R.id.iv_home_list);
        ConstraintLayout popContainer = view.findViewById(R.id.iv_pop_container);
        popContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelectHomePop();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecorationCus divider = new DividerItemDecorationCus(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ResUtils.parseDrawable(R.drawable.ic_split_line_black_10));
        listView.addItemDecoration(divider);
        // SelectExamData runs here, so building the popup also fixes the initial title text and
        // arrow visibility.
        getSelectHomeListAdapter().setList(SelectExamData());
        listView.setAdapter(getSelectHomeListAdapter());
    }


    @Override
    protected void onListener() {
        // Pull-down restarts at page 1 in the current mode, and pull-up requests the next page in
        // that same mode.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
        });

        ivTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the title open the mode popup only when shenfen is 2 and the user is not
                // a student. Fixed modes 0 and 1 ignore them.
                if (shenfen == 0 || shenfen == 1) {

                } else {
                    if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
                        showSelectHomePop();
                    } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {

                    } else {
                        showSelectHomePop();
                    }

                }
            }
        });

        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrow taps follow the same rule as title taps.
                if (shenfen == 0 || shenfen == 1) {

                } else {
                    if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
                        showSelectHomePop();
                    } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {

                    } else {
                        showSelectHomePop();
                    }

                }
            }
        });
        ivListContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    //布局加载完毕时记录列表容器高度
                    @Override
                    public void onGlobalLayout() {
                        viewHeight = ivListContainer.getHeight();
                        // The listener removes itself after the first call, so viewHeight keeps
                        // the height from the first layout only.
                        ivListContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        ivExamListTopJrksLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list adapter's current mode rather than shenfen, so a mode picked in
                // the popup carries over to today's list.
                StartManager.actionStartWtKsTodayExamList(currentIdInfo, getWorkWtListAdapter().getShenfen());
            }
        });
        ivExamListShaixuanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选
                activityScreen();
            }
        });
        ivExamListShaixuanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选
                activityScreen();
            }
        });
        ivTitleMoreButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen also receives the adapter's live mode, not the injected
                // shenfen.
                StartManager.actionStartWtKsExamListSearch(currentIdInfo, getWorkWtListAdapter().getShenfen());
            }
        });

    }

    private void showSelectHomePop() {
        // Acts as a toggle. When opening, it swaps in the up arrow, shows the dim overlay view and
        // drops the popup under the title bar; closing is finished by the dismiss listener.
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        } else {
            ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_top_home_title_red));
            ivPopBackground.setVisibility(View.VISIBLE);
            selectHomePop.showAsDropDown(ivTitleContainer, 0, 0);
        }
    }

    private SelectExamListAdapter getSelectHomeListAdapter() {
        // On selection, the chosen row is recorded, the popup is closed and the title is restyled.
        // The list mode and today's count are then switched to match the chosen label, and page
        // one is reloaded.
        if (selectHomeListAdapter == null) {
            selectHomeListAdapter = new SelectExamListAdapter();
            selectHomeListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    getSelectHomeListAdapter().setCurrentSelectItem(position);
                    hideSelectHomePop();
                    updateTitle();
                    // The title text must be set before loadPage, because loadPage chooses the
                    // joined or created request from it. The adapter's mode (0 joined, 1 created)
                    // is what the row and header handlers read.
                    if (getSelectHomeListAdapter().getItem(position).equals("我参加的")) {
                        ivTitle.setText("我参加的");
                        getWorkWtListAdapter().setShenfen(0);
                        networkinProgressCount(0);
                    } else {
                        ivTitle.setText("我创建的");
                        getWorkWtListAdapter().setShenfen(1);
                        networkinProgressCount(1);
                    }
                    loadPage();
                }
            });
        }
        return selectHomeListAdapter;
    }

    private void updateTitle() {
        // Restores the normal title colour and the down arrow before the caller replaces the label
        // text.
        ivTitle.setTextColor(ResUtils.parseColor(R.color.color333333));
        ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));
        setTitle(getSelectHomeListAdapter().getCurrentSelectItem());
    }

    private void hideSelectHomePop() {
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        }
    }


    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // Null info with LAYOUT_LOAD puts the loading placeholder over the page before the request
        // goes out. The placeholder's retry tap comes back through this same path.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        // Title text "我参加的" requests getplanList; any other title requests getTabulationList. Both
        // start at page 1 and replace the list.
        pageNum = 1;
        if (ivTitle.getText().toString().equals("我参加的")) {
            networkLoadPlanList(true);
        } else {
            networkLoadTabulationList(true);

        }
    }

    private void loadPageForLoadMore() {
        // The increment happens before the request; a failure undoes it. For example, if page 3
        // fails, pageNum returns to 2 and the next pull-up asks for 3 again.
        pageNum++;

        if (ivTitle.getText().toString().equals("我参加的")) {
            networkLoadPlanList(false);
        } else {
            networkLoadTabulationList(false);

        }
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        // Tapping the placeholder retries with the loading layout from page one. The empty state
        // uses the hint returned below.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView pIvPlaceholderImage, TextView tvPlaceholderHint) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "考试列表为空";
            }
        });
    }


    private void setWorkListData(boolean isRefresh, List<ETRPPlanList> list) {


        // A refresh replaces the rows. It re-enables load-more when rows came back, or shows the
        // empty layout and disables load-more when none did. A load-more appends rows, or marks
        // the footer as having no more data when the page is empty. Callers substitute an empty
        // list for null, so size() is always safe to read here.
        if (list.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWorkWtListAdapter().setList(list);
                ETErrorHandlingInfo info = new ETErrorHandlingInfo("");
                errorHandling.loadFail(info, ErrorHandlingConstant.LAYOUT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWorkWtListAdapter().setList(list);
                errorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWorkWtListAdapter().addData(list);
            }
        }
    }

    private void setupWorkList() {
        // Uses the same lazily built adapter that the row handlers and header buttons read the
        // mode from.
        ivWorkList.setLayoutManager(new LinearLayoutManager(this));
        ivWorkList.addItemDecoration(new DGJReduceItemDecoration());
        ivWorkList.setHasFixedSize(true);
        ivWorkList.setAdapter(getWorkWtListAdapter());
    }

    private WtExamListAdapter getWorkWtListAdapter() {
        // Builds the adapter once with its starting mode. shenfen 0 or 1 is used as given;
        // otherwise students get 0 and teachers or any other role get 1. After that, only the
        // popup changes the mode, through setShenfen.
        if (workWtListAdapter == null) {
            if (shenfen == 2) {
                if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.TEACHER) {
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list, 1);
                } else if (UserManager.getInstance().getUserIdentity() == UserManager.ROLE.STUDENT) {
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list, 0);
                } else {
                    workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list, 1);
                }
            } else {
                workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list, shenfen);
            }

            // Whole-row taps do nothing; only the item_wt_exam_chaozuo view is registered for
            // child clicks.
            workWtListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                }
            });
            workWtListAdapter.addChildClickViewIds(R.id.item_wt_exam_chaozuo);
            workWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    // In created mode, the action view opens the management sheet for the row. In
                    // joined mode, a submitted paper in a running (2) or ended (3) exam goes
                    // straight to the results when scoreViewType is 2, and otherwise asks the
                    // server first through markExamPaperresult. Unsubmitted papers, and every
                    // other state, open the exam detail list.
                    if (view.getId() == R.id.item_wt_exam_chaozuo) {
                        if (getWorkWtListAdapter().getShenfen() == 1) {
                            //创建的
                            showButtonListDialog(getWorkWtListAdapter().getItem(i).examState, workWtListAdapter.getData().get(i).id, workWtListAdapter.getData().get(i).examName, workWtListAdapter.getData().get(i).answerPaperId);
                        } else {
                            //我参加的
                            if (getWorkWtListAdapter().getData().get(i).examState == 3) {//考试结束
                                if (getWorkWtListAdapter().getData().get(i).isSubmitted == 1) {//考试交卷了
                                    if (getWorkWtListAdapter().getData().get(i).scoreViewType == 2) {//直接跳成绩
                                        StartManager.actionStartWtKsTestResult(getWorkWtListAdapter().getItem(i).answerPaperId, true);
                                    } else {
                                        //请求id 跳转
                                        markExamPaperresult(i);
                                    }

                                } else {//没交卷继续考试
                                    StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(i).id, workWtListAdapter.getData().get(i).appCourseId, workWtListAdapter.getData().get(i).answerPaperId);
                                }

                            } else if (getWorkWtListAdapter().getData().get(i).examState == 2) {//考试进行中
                                if (getWorkWtListAdapter().getData().get(i).isSubmitted == 1) {//考试交卷了
                                    if (getWorkWtListAdapter().getData().get(i).scoreViewType == 2) {//直接跳成绩
                                        StartManager.actionStartWtKsTestResult(getWorkWtListAdapter().getItem(i).answerPaperId, true);
                                    } else {
                                        //请求id 跳转
                                        markExamPaperresult(i);
                                    }

                                } else {//没交卷继续考试
                                    StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(i).id, workWtListAdapter.getData().get(i).appCourseId, workWtListAdapter.getData().get(i).answerPaperId);
                                }
                            } else {
                                StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(i).id, workWtListAdapter.getData().get(i).appCourseId, workWtListAdapter.getData().get(i).answerPaperId);
                            }
                        }
                    }
                }
            });
        }
        return workWtListAdapter;
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false ends the pull-up as failed, while the rows already loaded stay in place.
     */
    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    /**
     * Ends the pull-up and tells the footer that no further pages exist.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }


    //我参加的
    private void networkLoadPlanList(boolean load) {
        // Requests one page of 20 rows. queryToday is fixed to "0" and appId is empty, so only
        // examForm and state vary with the filter. With shenfen 2 the course id is empty;
        // otherwise it is currentIdInfo.courseId.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.appId = "";
        course.queryToday = "0";
        if (shenfen == 2) {
            course.appCourseId = "";
        } else {
            course.appCourseId = currentIdInfo.courseId;
        }

        course.pageNum = pageNum;
        course.pageSize = 20;
        course.examForm = examForm;//考试方式
        course.state = state;
        // Captured as final so the anonymous callback knows whether it is answering a refresh or a
        // load-more.
        final boolean isRefresh = load;
        Api.subscribeResponse(ApiService.getApiExam().getplanList(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETRPPlanList> data) {
                        // The header shows the server's total across all pages, not the rows
                        // loaded so far. For example, a total of 45 is shown while only 20 rows
                        // are listed.
                        ivExamListTopQbksnum.setText("全部考试(" + data.total + "场)");
                        // A null row list is replaced by an empty one so setWorkListData can read
                        // its size.
                        setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        // A failed load-more rolls pageNum back and marks the footer as failed,
                        // keeping the rows already loaded. A failed refresh resets pageNum and
                        // covers the page with LAYOUT_FAIL here, or with LAYOUT_ERROR in onError
                        // below.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            ETErrorHandlingInfo info = new ETErrorHandlingInfo(errCode, errDesc);
                            errorHandling.loadFail(info, ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            ETErrorHandlingInfo info = new ETErrorHandlingInfo(errCode, errDesc);
                            errorHandling.loadFail(info, ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    private void networkLoadTabulationList(boolean load) {
        // Builds the same request and handles results the same way as networkLoadPlanList. It
        // calls getTabulationList instead, which loadPage uses whenever the title is not "我参加的".
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.appId = "";
        course.queryToday = "0";
        if (shenfen == 2) {
            course.appCourseId = "";
        } else {
            course.appCourseId = currentIdInfo.courseId;
        }
        course.examForm = examForm;//考试方式
        course.state = state;
        course.pageNum = pageNum;
        course.pageSize = 20;
        final boolean isRefresh = load;
        Api.subscribeResponse(ApiService.getApiExam().getTabulationList(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETRPPlanList> data) {
                        ivExamListTopQbksnum.setText("全部考试(" + data.total + "场)");
                        setWorkListData(isRefresh, EmptyUtils.isNotNull(data.data) ? data.data : new ArrayList<>());
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            ETErrorHandlingInfo info = new ETErrorHandlingInfo(errCode, errDesc);
                            errorHandling.loadFail(info, ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            finishRefresh();
                            ETErrorHandlingInfo info = new ETErrorHandlingInfo(errCode, errDesc);
                            errorHandling.loadFail(info, ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    private void markExamPaperresult(int postion) {
        // Asks the server about the paper of the row at postion, then routes on the reply. A
        // deleted paper only shows a toast. A marked paper whose score may be viewed opens the
        // result screen with both the paper id and the exam id. Every other case opens the test
        // result screen with false.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = getWorkWtListAdapter().getItem(postion).answerPaperId;
        Api.subscribeResponse(ApiService.getApiExam().markExamPaperresult(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<ETWtKsMarkExamPaperResult>() {
                    @Override
                    public void onSuccess(ETWtKsMarkExamPaperResult data) {
                        if (data.isDeleted == 1) {
                            ToastUtils.show("试卷被删除，如有疑问请联系老师");
                        } else {
                            if (data.isMarked == 1) {
                                if (data.acceptViewScore) {
                                    ETCurrentIdInfo currentIdInfo1 = new ETCurrentIdInfo();
                                    currentIdInfo1.answerPaperId = getWorkWtListAdapter().getItem(postion).answerPaperId;
                                    currentIdInfo1.examId = getWorkWtListAdapter().getItem(postion).id;
                                    StartManager.actionStartWtKsTestResultResult(currentIdInfo1, true);
                                } else {
                                    StartManager.actionStartWtKsTestResult(getWorkWtListAdapter().getItem(postion).answerPaperId, false);
                                }

                            } else {
                                StartManager.actionStartWtKsTestResult(getWorkWtListAdapter().getItem(postion).answerPaperId, false);
                            }
                        }


                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {

                        // Error code 22000 shows the same deleted-paper message as isDeleted; any
                        // other failure shows the server's description.
                        if (errCode == 22000) {
                            ToastUtils.show("试卷被删除，如有疑问请联系老师");
                        } else {
                            ToastUtils.show(errDesc);
                        }

                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        ToastUtils.show(errDesc);
                    }
                });
    }

    /**
     * 请求老师名称
     */
    private void networkTeacherByCrouseId() {
        ETRQCommonCourse course = new ETRQCommonCourse();
        // Fills the teacher header. The teacher card is shown and the today card hidden first, and
        // the teacher card is hidden again if the response body is null.
        course.courseId = currentIdInfo.courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().examCourse(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<ETWtKsGetTeacherByCrouseId>() {
                    @Override
                    public void onSuccess(ETWtKsGetTeacherByCrouseId data) {
                        ivExamListTopKsjsLl.setVisibility(View.VISIBLE);
                        ivExamListTopJrksLl.setVisibility(View.GONE);
                        if (data == null) {
                            ivExamListTopKsjsLl.setVisibility(View.GONE);
                        } else {
                            ivExamListTopName.setText(data.courseName);
                            if (EmptyUtils.isNotNullAndBlank(data.fullName)) {
                                // Only the first character of the full name is shown, followed by
                                // "老师". For example, a full name of four characters yields two
                                // characters on screen.
                                String s = String.valueOf(data.fullName.charAt(0));
                                ivExamListTopFullname.setText(s + "老师");
                            }
                            // The avatar is loaded only when a portrait id is present; otherwise
                            // the view keeps its current image.
                            if (EmptyUtils.isNotNullAndEmpty(data.portraitId)) {
                                ImageManager.getInstance()
                                        .displayImageDefaultHeader(WtKsExamListActivity.this,
                                                DGJUrlUtils.parseHeaderImageUrl(data.portraitId),
                                                ivUserAvatar);
                            }

                        }


                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        ToastUtils.show(errDesc);
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        ToastUtils.show(errDesc);
                    }
                });
    }


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * 活动筛选
     */
    private void activityScreen() {
        Log.e("---", "viewHeight----------------------" + viewHeight);
        // The dialog is sized by viewHeight and seeded with the current labels. Confirming stores
        // the labels plus the form and state codes, then reloads from page 1. Cancelling changes
        // nothing.
        ActivityExamScreenDialog dialog = new ActivityExamScreenDialog(activityTypeString, activityStatusString, this, viewHeight);
        dialog.setList(getList());
        dialog.setList1(getList1());
        dialog.setOnButtonClickListener(new ActivityExamScreenDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String data, String data1, String form, String state1) {
                activityTypeString = data;
                activityStatusString = data1;
                examForm = form;//考试方式
                state = state1;
                loadPage();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "活动筛选");
    }

    private List<ETActivityExamDetails> getList() {
        // Exam-form options. Each index is the value the dialog hands back as examForm, with the
        // empty index for "全部" meaning no form filter.
        List<ETActivityExamDetails> infoList = new ArrayList<>();
        ETActivityExamDetails info = new ETActivityExamDetails();
        info.name = "全部";
        info.index = "";
        infoList.add(info);
        ETActivityExamDetails info1 = new ETActivityExamDetails();
        info1.name = "线上";
        info1.index = "0";
        infoList.add(info1);
        ETActivityExamDetails info2 = new ETActivityExamDetails();
        info2.name = "线下";
        info2.index = "1";
        infoList.add(info2);
        return infoList;
    }


    private List<ETActivityExamDetails> getList1() {
        // Status options. Each index is the value sent as state: empty for "全部", otherwise "0" to
        // "3".
        List<ETActivityExamDetails> infoList = new ArrayList<>();
        ETActivityExamDetails info = new ETActivityExamDetails();
        info.name = "全部";
        info.index = "";
        infoList.add(info);
        ETActivityExamDetails info1 = new ETActivityExamDetails();
        info1.name = "未开始";
        info1.index = "0";
        infoList.add(info1);
        ETActivityExamDetails info2 = new ETActivityExamDetails();
        info2.name = "即将开始";
        info2.index = "1";
        infoList.add(info2);
        ETActivityExamDetails info3 = new ETActivityExamDetails();
        info3.name = "进行中";
        info3.index = "2";
        infoList.add(info3);
        ETActivityExamDetails info4 = new ETActivityExamDetails();
        info4.name = "已结束";
        info4.index = "3";
        infoList.add(info4);
        return infoList;
    }

    /**
     * 外层弹窗
     */
    private void showButtonListDialog(int type, String examId, String examName, String answerPaperId) {
        // Builds the action sheet for a created exam. A seven-slot flag list is filled according
        // to the exam state, and the sheet reads slot 0 for the start/stop button and slot 2 for
        // the score button. For example, state 2 keeps both true, giving a "立即结束" button and an
        // active score icon. State 3 clears slot 0, so a grey "立即开始" appears. Any state outside 0
        // to 3 leaves every slot true.
        List<CommonBottomButtonListDialog.ButtonInfo> infoList = new ArrayList<>();
        List<Boolean> boolist = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            boolist.add(true);
        }
        if (type == 0) {//未开始
            boolist.set(2, false);
            boolist.set(3, false);
            boolist.set(5, false);
            boolist.set(6, false);
        } else if (type == 1) {//即将开始
            boolist.set(2, false);
            boolist.set(3, false);
            boolist.set(5, false);
            boolist.set(6, false);
        } else if (type == 2) {//进行中
            boolist.set(3, false);
            boolist.set(4, false);
            boolist.set(5, false);
            boolist.set(6, false);
        } else if (type == 3) {//已结束
            boolist.set(0, false);
            boolist.set(1, false);
            boolist.set(3, false);
            boolist.set(4, false);
        }
        if (boolist.get(0)) {
            if (type == 2) {
                infoList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_tingzhi, "立即结束", boolist.get(0)));
            } else {
                infoList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks, "立即开始", boolist.get(0)));
            }

        } else {
            infoList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_hui, "立即开始", boolist.get(0)));
        }
        if (boolist.get(2)) {
            infoList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj, "考试成绩", boolist.get(2)));
        } else {
            infoList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj_hui, "考试成绩", boolist.get(2)));
        }


        CommonBottomButtonListDialog dialog1 = new CommonBottomButtonListDialog();
        dialog1.setButtonListSpanCount(4);
        // The sheet always holds six buttons in this order: start/stop, view paper, mark papers,
        // scores, roster, delete. Only the first and fourth depend on the state, laid out four per
        // row.
        dialog1.setButtonList(infoList.get(0), new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.wt_ks_exam_cksj, "查看试卷"),
                new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.wt_ks_exam_pysj, "批阅试卷")
                , infoList.get(1)
                , new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.wt_ks_exam_ksmd, "考试名单")
                , new CommonBottomButtonListDialog.ButtonInfo("13", R.drawable.wt_ks_exam_scks, "删除考试")
        ).setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
            @Override
            public void onClickButton(CommonBottomButtonListDialog dialog, String buttonTag, int position) {
                // Dispatch is by tag string rather than by position, so the button order can
                // change without touching these branches.
                if ("2".equals(buttonTag)) {
                    StartManager.actionStartExam(examId, examName, false, answerPaperId);
                    dialog.dismiss();
                } else if ("5".equals(buttonTag)) {
                    // Scores open only for running (2) or ended (3) exams; every other state just
                    // closes the sheet.
                    switch (type) {
                        case 0:
                            //未开始
                            dialog.dismiss();
                            break;
                        case 1:
                            //即将开始
                            dialog.dismiss();
                            break;
                        case 2:
                            //进行中
                            StartManager.actionStartWtKsExamInationList(examId);
                            dialog.dismiss();
                            break;
                        case 3:
                            StartManager.actionStartWtKsExamInationList(examId);
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                } else if ("3".equals(buttonTag)) {
                    StartManager.actionStartWtKsmarkPapers(examId);
                    dialog.dismiss();
                } else if ("1".equals(buttonTag)) {
                    // States 0 and 1 ask to start the exam and state 2 asks to stop it. Any other
                    // state, including ended, only closes the sheet.
                    switch (type) {
                        case 0:
                            initljksDialog(examId);
                            break;
                        case 1:
                            initljksDialog(examId);
                            break;
                        case 2:
                            initjsksDialog(examId);
                            break;
                    }
                    dialog.dismiss();
                } else if ("7".equals(buttonTag)) {
                    //考试名单
                    StartManager.actionStartWtKsExamInationckList(examId);
                    dialog.dismiss();
                } else if ("13".equals(buttonTag)) {
                    //删除考试
                    initscksDialog(examId);
                    dialog.dismiss();
                } else {
                    // Unknown tags show a toast and leave the sheet open.
                    ToastUtils.show("功能正在建设中，敬请期待");
                }

            }

        }).show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * 立即开始
     */
    private void initljksDialog(String examId) {
        // Asks for confirmation before networkStartNow; cancelling does nothing.
        DialogHint dialog = new DialogHint();
        dialog.setMsg("是否现在立即开启考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //请求接口立即开始
                        networkStartNow(examId);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * 结束考试
     */
    private void initjsksDialog(String examId) {
        // Asks for confirmation before networkTabulationStop; cancelling does nothing.
        DialogHint dialog = new DialogHint();
        dialog.setMsg("是否现在立即结束考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //请求接口
                        networkTabulationStop(examId);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    private void networkStartNow(String examId) {
        // Starts the exam on the server and, on success, reloads page one so the row shows its new
        // state. Failures only show a toast.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().startNow(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Toast.makeText(WtKsExamListActivity.this, "考试开启成功", Toast.LENGTH_SHORT).show();
                        loadPage();
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void networkTabulationStop(String examId) {
        // Stops the exam on the server and reloads page one on success. Failures only show a
        // toast.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().tabulationStop(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Toast.makeText(WtKsExamListActivity.this, "关闭考试成功", Toast.LENGTH_SHORT).show();
                        loadPage();
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /***
     * 今日考试数量
     */
    private void networkinProgressCount(int statusType) {
        // Fetches today's exam count for statusType, which callers set to 0 for joined and 1 for
        // created. On success it switches the header to the today card and shows the count string
        // exactly as returned.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.status = statusType;
        Api.subscribeResponse(ApiService.getApiExam().inProgressCount(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ivExamListTopKsjsLl.setVisibility(View.GONE);
                        ivExamListTopJrksLl.setVisibility(View.VISIBLE);
                        ivExamListTopKsnum.setText("今日有" + data + "场考试");
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除考试
     */
    private void initscksDialog(String examId) {
        // Asks for confirmation before networkScks; cancelling does nothing.
        DialogHint dialog = new DialogHint();
        dialog.setMsg("是否确认删除考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //请求接口删除考试
                        networkScks(examId);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }


    private void networkScks(String examId) {
        // Deletes the exam on the server and reloads page one on success, which drops the row from
        // the list. Failures only show a toast.
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().delete(HttpRequestUtils.body(course)), this,
                null, new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Toast.makeText(WtKsExamListActivity.this, "删除考试成功", Toast.LENGTH_SHORT).show();
                        loadPage();
                    }

                    @Override
                    public void onFail(int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errDesc) {
                        Toast.makeText(WtKsExamListActivity.this, errDesc, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
