/*
 * Runs one exam session. A preview request fetches the paper and turns each question into one page
 * fragment in the ViewPager, and a sliding answer card lists those pages grouped by section.
 * Moving between pages, dragging, opening the card or pressing submit first saves the current
 * page's answer through getAnswer and networkQuestionSave, which marks the matching card cell as
 * answered. isStartExam chooses between taking the exam, with saving, a countdown and auto-submit,
 * and a browse mode where no answer is saved and no submit path is offered. tabViewPagers and the
 * card list share index rules that loadData sets up, and it must run after every page exists.
 */
package com.taltalio.module_wt.page;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQKs;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSectionSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.entity.ETEaxmType;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtKsAnswerCardListAdapter;
import com.taltalio.module_wt.fragment.WtKsFillBlanksFragment;
import com.taltalio.module_wt.fragment.WtKsFragment;
import com.taltalio.module_wt.fragment.WtKsJudgeFragment;
import com.taltalio.module_wt.fragment.WtKsMoreChoseFragment;
import com.taltalio.module_wt.fragment.WtKsOneChoseFragment;
import com.taltalio.module_wt.fragment.WtKsShortAnswerFragment;
import com.taltalio.module_wt.fragment.WtKsSynthesizeFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WtKsActivity extends CommonTitleActivity {
    /**
     * Sent as the id in both the preview and the exam info requests, and passed on to the exam
     * info page.
     */
    @Autowired(name = "exam_id")
    String examId;
    @Autowired(name = "exam_name")
    String examName;
    /**
     * This intent value, not any per-question id, is the paper id used in every save and submit
     * request and when opening the result page.
     */
    @Autowired(name = "answer_paper_id")
    String answerPaperId;
    /**
     * True means taking the exam: answers are saved, the countdown runs and submit is offered.
     * False means browsing only.
     */
    @Autowired(name = "IS_START_EXAM", required = false)
    boolean isStartExam = true;//是否开始考试
    @BindView(R.id.iv_bottom_button)
    TextView ivBottomButton;
    @BindView(R.id.iv_answer_time)
    TextView ivAnswerTime;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.question_type_student)
    TextView questionTypeStudent;
    @BindView(R.id.question_num)
    TextView questionNum;
    @BindView(R.id.question_card)
    TextView questionCard;
    @BindView(R.id.exam_grade_position)
    TextView examGradePosition;
    @BindView(R.id.exam_grade_all_position)
    TextView examGradeAllPosition;
    @BindView(R.id.exam_grade_all_grade)
    TextView examGradeAllGrade;
    @BindView(R.id.iv_list)
    ContentRecyclerView ivList;
    @BindView(R.id.iv_scroll_layout)
    ScrollLayout ivScrollLayout;
    @BindView(R.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R.id.iv_last_button)
    TextView ivLastButton;
    @BindView(R.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R.id.iv_close_button)
    ImageView ivCloseButton;
    @BindView(R.id.iv_viewpager)
    ViewPager ivViewpager;
    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    private WtKsAnswerCardListAdapter listAdapter;
    /**
     * True while the answer card is scrolled open; the back button and the system back key close
     * the card first instead of leaving the screen.
     */
    private boolean isOpen = false;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    private List<ETEaxmType> list;//列表
    /**
     * One fragment per question, in page order. The pager adapter reads this same list, so an
     * index here is also a pager position. Every element is cast to WtKsFragment.
     */
    private List<Fragment> tabViewPagers;
    /**
     * Set while a submit dialog is up, so several saves that finish with isSubmit set cannot stack
     * more dialogs.
     */
    private boolean bottomDialogShow;
    /**
     * Set once the countdown has auto-submitted and never cleared, so later ticks of the
     * still-running interval skip the auto-submit.
     */
    private boolean stopBottomDialogShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_exam;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Created before either request starts, because the preview callback appends pages to it.
        tabViewPagers = new ArrayList<>();
        // Shows the colored type tag when taking the exam, or the plain type and duration texts
        // when browsing.
        setUiByStudent();
        setupList();
        ivTitleSplitLine.setVisibility(View.VISIBLE);
        ivTitleMoreButton.setVisibility(View.VISIBLE);
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ks_info_icon, 0, 0, 0);
        ivBottomContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // The card can open to 80% of the usable height. For example, a 2000 px screen with a 100
        // px navigation bar gives (2000 - 100) * 0.8 = 1520.
        ivScrollLayout.setMaxOffset((int) ((ScreenUtils.getScreenHeight() - com.taltalio.commonsdk.util.ScreenUtils.getNavigationBarHeight(this)) * 0.8));
        ivScrollLayout.setExitOffset(0);
        ivScrollLayout.setIsSupportExit(true);
        ivScrollLayout.setAllowHorizontalScroll(false);
        ivScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // The card starts closed with a fully transparent backdrop; mOnScrollChangedListener
        // raises the alpha as the card opens.
        ivScrollLayout.setToExit();
        ivScrollLayout.getBackground().setAlpha(0);

        // The pages are built in this request's callback, while the countdown request below runs
        // only when taking the exam.
        networkGetKsInfo();
        if (isStartExam) {
            networkGetKsStudentInfo();//开始时间
            ivBottomButton.setVisibility(View.VISIBLE);
        } else {
            ivBottomButton.setVisibility(View.GONE);
            // In browse mode the bottom button is hidden and the card list gets a dp_44 top margin
            // instead.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivList.getLayoutParams();
            layoutParams.setMargins(0, (int) ResUtils.parseDimen(R.dimen.dp_44), 0, 0);
        }
    }

    @Override
    protected void start() {
    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void onListener() {
        // Closes an open card first; only a second press leaves the screen.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isOpen) {
                    ivScrollLayout.setToExit();
                    isOpen = false;
                } else {
                    finish();
                }
            }
        });
        ivScrollLayout.setOnClickBackgroundListener(new ScrollLayout.OnClickBackgroundListener() {

            @Override
            public boolean onClickBackground() {
                ivScrollLayout.setToExit();
                isOpen = false;
                return false;
            }
        });

        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The label 交卷 is set only on the last page, or on a lone page, and only when
                // taking the exam, so this branch is the submit path.
                if ("交卷".equals(ivNextButton.getText().toString())) {
                    WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                    getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), true);
                } else {
                    WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                    // The save must come before the page change, because getAnswer reads the
                    // fragment at the pager's current item.
                    getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), false);
                    ivViewpager.setCurrentItem(ivViewpager.getCurrentItem() + 1);
                    if(isStartExam){
                        // onPageSelected also refreshes the header; this extra call runs only when
                        // taking the exam.
                        setQuestionInfo(ivViewpager.getCurrentItem());
                    }
                }
            }
        });
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), true);
            }
        });
        ivLastButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Does nothing on the first page, where onPageSelected also disables this button.
                if (ivViewpager.getCurrentItem() != 0) {
                    WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                    getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), false);
                    ivViewpager.setCurrentItem(ivViewpager.getCurrentItem() - 1);
                    if(isStartExam){
                        setQuestionInfo(ivViewpager.getCurrentItem());
                    }
                }

            }
        });
        questionCard.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Guards against opening the card before the preview response has built any pages.
                if (tabViewPagers.size() == 0) return;
                ivScrollLayout.scrollToOpen();
                isOpen = true;
                WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                // Saves the current page so that its card cell turns answered once the save
                // succeeds.
                getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), false);
            }
        });
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartKsInfo(examId, isStartExam);
            }
        });
        ivViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setQuestionInfo(position);
                Log.e("---", "onPageSelected-------" + position);
                // For 5 pages: page 0 disables previous, pages 1 to 3 enable both, and page 4
                // shows 交卷 when taking the exam or disables next when browsing.
                if (ivViewpager.getCurrentItem() == 0) {//第一页 显示下一题
                    ivLastButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_25_solid_e0e0e0));
                    ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                    ivLastButton.setEnabled(false);
                    ivNextButton.setEnabled(true);
                    ivNextButton.setText("下一题");
                } else if (ivViewpager.getCurrentItem() == tabViewPagers.size() - 1) {//最后一页显示交卷
                    if (isStartExam) {
                        ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                        ivNextButton.setEnabled(true);
                        ivNextButton.setText("交卷");
                    } else {
                        ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_25_solid_e0e0e0));
                        ivNextButton.setEnabled(false);
                    }
                    ivLastButton.setEnabled(true);
                    ivLastButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                } else {
                    ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                    ivLastButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                    ivNextButton.setEnabled(true);
                    ivLastButton.setEnabled(true);
                    ivNextButton.setText("下一题");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager's dragging state. The save runs while getCurrentItem still names
                // the page being swiped away from.
                if (state == 1) {//开始滑
                    WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                    getAnswer((fragment).getData().get(0).getSubquestionType(), (fragment).getAnswer(), ivViewpager.getCurrentItem(), false);
                }
            }
        });

    }


    private void setupList() {
        // The answer card is a five-column grid, spaced by the dp_21 and dp_15 dimensions.
        ivList.setLayoutManager(new GridLayoutManager(this, 5));
        GridSectionSpacingItemDecoration gridSectionSpacingItemDecoration =
                new GridSectionSpacingItemDecoration(5,
                        (int) getResources().getDimension(R.dimen.dp_21),
                        (int) getResources().getDimension(R.dimen.dp_15),
                        true);
        ivList.addItemDecoration(gridSectionSpacingItemDecoration);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getListAdapter());
    }

    private WtKsAnswerCardListAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new WtKsAnswerCardListAdapter(R.layout.item_answer_card_header, R.layout.item_answer_card_body, new ArrayList<>());
            listAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Maps a card cell back to a page. A header cell at index 3 with differenceNum
                    // 2 gives 3 - 2 + 1 = 2, the first page of its section; a question cell at
                    // index 4 with differenceNum 2 also gives page 2.
                    ivViewpager.setCurrentItem(position - listAdapter.getData().get(position).differenceNum + (listAdapter.getData().get(position).isHeader ? 1 : 0));
                    ivScrollLayout.setToExit();
                    isOpen = false;
                }
            });
        }
        return listAdapter;
    }

    /**
     * Builds the card list by putting a header cell before each section's first question.
     * differenceNum counts the headers so far, so page i sits at cell i + differenceNum. With
     * sections of 2 and 3 questions the cells are H, p0, p1, H, p2, p3, p4, and page 2 lands at 2
     * + 2 = 4.
     */
    private void loadData() {
        List<ETQuestion> list = new ArrayList<>();
        int differenceNum = 0;
        for (int i = 0; i < tabViewPagers.size(); i++) {
            ETQuestion info = new ETQuestion();
            WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(i);
            info.questionType = (fragment).getData().get(0).getSubquestionType();
            info.localCurrentPosition = fragment.getData().get(0).getQuestionPosition() + 1;
            info.reviewStatus = 0;
            // A questionPosition of 0 marks the first question of a section, because
            // networkGetKsInfo stores each question's index within its section.
            if (fragment.getData().get(0).getQuestionPosition() == 0) {//头
                ETQuestion question1 = new ETQuestion();
                differenceNum++;
                question1.questionType = (fragment).getData().get(0).getSubquestionType();
                question1.localCurrentPosition = fragment.getData().get(0).getQuestionPosition() + 1;
                question1.reviewStatus = 0;
                question1.isHeader = true;
                question1.differenceNum = differenceNum;
                list.add(question1);
            }
            info.isHeader = false;
            info.differenceNum = differenceNum;
            info.headerNumber = differenceNum;
            list.add(info);
            // Stored in the fragment's data so that networkQuestionSave can find the card cell at
            // position + differenceNum.
            fragment.getData().get(0).setDifferenceNum(differenceNum);
        }
        getListAdapter().setList(list);
    }

    /**
     * Returns true only when every non-header cell has reviewStatus 3, the value a successful save
     * sets. An empty list also returns true.
     */
    private boolean isAnswerEnd() {
        for (int i = 0; i < getListAdapter().getData().size(); i++) {
            if (!getListAdapter().getData().get(i).isHeader) {
                if (getListAdapter().getData().get(i).reviewStatus != 3) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Built on first use and reused; its error views attach to the bottom container.
     */
    protected ErrorHandling<ETErrorHandlingInfo> getErrorHandling() {
        if (null == errorHandling) {
            errorHandling = new ErrorHandling<>();
            errorHandling.setContainerView(ivBottomContainer, new OnCommonErrorHandlingCallback() {
                @Override
                protected String onEmptyHint() {
                    return "";
                }

                @Override
                protected void onEmptyLayout(ImageView view, TextView text, ETErrorHandlingInfo info) {

                }

                @Override
                protected void onClickCommon(ImageView view, TextView text) {

                }
            });
        }
        return errorHandling;
    }

    /**
     * Relies on isStartExam already holding its intent value when onInit runs.
     */
    private void setUiByStudent() {
        if (isStartExam) {
            questionType.setVisibility(View.GONE);
            questionTime.setVisibility(View.GONE);
            questionTypeStudent.setVisibility(View.VISIBLE);
        } else {
            questionType.setVisibility(View.VISIBLE);
            questionTime.setVisibility(View.VISIBLE);
            questionTypeStudent.setVisibility(View.GONE);
        }
    }

    /**
     * 按题型整理当前题目的作答并保存
     *
     * @param questionType
     * @param answers
     * @param isSubmit
     */
    private void getAnswer(String questionType, List<ETAnswer> answers, final int position, boolean isSubmit) {
        // Every caller passes the pager's current item as position, so this fragment and the one
        // the caller read the answers from are the same page.
        WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
        // Choice answers become the letters of the checked options in order; for example, options
        // 0 and 2 checked give "AC". CN_CHARS covers option indexes 0 to 8.
        if ("单选题".equals(questionType) || "多选题".equals(questionType) || "判断题".equals(questionType)) {
            String str = "";
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).isCheck()) {
                    str = str + CN_CHARS[i];
                }
            }
            if (isStartExam) {
                networkQuestionSave(str, fragment.getData().get(0).getAnswerPaperId(), fragment.getData().get(0).getExamQuestionId(), fragment.getData().get(0).getId(), position, isSubmit);
            }
        }
        // Non-empty blanks are joined inside brackets; for example "x", "", "y" gives "[x,y]".
        // When every blank is empty the string becomes empty, so nothing is saved but a submit
        // press still shows the dialog.
        if ("填空题".equals(questionType)) {
            String str = "[";
            for (int i = 0; i < answers.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(answers.get(i).getStudentAnswer())) {
                    str = str + answers.get(i).getStudentAnswer() + ",";
                }
            }
            if (str.equals("[")) {
                str = "";
            } else {
                str = str.substring(0, str.length() - 1);
                str = str + "]";
            }
            if (isStartExam) {
                networkQuestionSave(str, fragment.getData().get(0).getAnswerPaperId(), fragment.getData().get(0).getExamQuestionId(), fragment.getData().get(0).getId(), position, isSubmit);
            }
        }
        // Each answer i is saved with subquestion i's ids, one request each, so the answers and
        // the data list must line up. When isSubmit is set, each save can reach the dialog check,
        // and bottomDialogShow keeps it to one dialog.
        if ("简答题".equals(questionType) || "综合题".equals(questionType)) {
            for (int i = 0; i < answers.size(); i++) {
                if (isStartExam) {
                    networkQuestionSave(answers.get(i).getStudentAnswer(), fragment.getData().get(i).getAnswerPaperId(), fragment.getData().get(i).getExamQuestionId(), fragment.getData().get(i).getId(), position, isSubmit);
                }
            }
        }
    }

    /**
     * Maps an option index to its letter for choice answers.
     */
    public static String[] CN_CHARS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I"
    };

    private void setupIndicatorViewPager() {
        WtKsActivity.CustomPageAdapter adapter = new WtKsActivity.CustomPageAdapter(getSupportFragmentManager(), tabViewPagers);
        // Setting the offscreen limit to the page count keeps every page within range, so none is
        // torn down when the user moves away from it.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());
        ivViewpager.setAdapter(adapter);
    }

    /**
     * Serves pages straight from tabViewPagers, so it must receive the list only after all pages
     * are added, as networkGetKsInfo does.
     */
    class CustomPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private FragmentManager fm;

        public CustomPageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 测试信息
     */
    private void networkGetKsInfo() {
        ETRQKs request = new ETRQKs();
        request.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().preview(HttpRequestUtils.body(request)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<ExamAnswerInfo>() {
            @Override
            public void onSuccess(ExamAnswerInfo data) {
                // In browse mode the exam name becomes the title and the countdown text is hidden.
                if (!isStartExam) {
                    setTitle(examName);
                    ivAnswerTime.setVisibility(View.GONE);
                }
                // The duration times 60 is passed as seconds; a duration of 90 gives 5400 and
                // shows "01:30:00".
                questionTime.setText(timeConversion(data.getExamDuration() * 60));
                for (int i = 0; i < data.getExamSectionVos().size(); i++) {
                    for (int j = 0; j < data.getExamSectionVos().get(i).getExamQuestionVOS().size(); j++) {
                        for (int q = 0; q < data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().size(); q++) {
                            // Each subquestion is tagged with its question's index in the section,
                            // the section's question count, the paper id and the question id.
                            // setQuestionInfo and networkQuestionSave read these tags later.
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(q).setQuestionPosition(j);
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(q).setQuestionCount(data.getExamSectionVos().get(i).getQuestionCount());
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(q).setAnswerPaperId(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getPaperId());
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(q).setExamQuestionId(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getId());
                            if ("综合题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                                // Synthesis subquestions carry the question's total score, which
                                // setQuestionInfo shows instead of a per-item score.
                                data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(q).setTotalScore(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getTotalScore());
                            }
                        }
                        // One page per question, with the fragment class picked by the section's
                        // type label. A section with any other label adds no pages, although its
                        // subquestions are still tagged.
                        if ("多选题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            tabViewPagers.add(new WtKsMoreChoseFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        } else if ("单选题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            tabViewPagers.add(new WtKsOneChoseFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        } else if ("填空题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            tabViewPagers.add(new WtKsFillBlanksFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        } else if ("判断题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            tabViewPagers.add(new WtKsJudgeFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        } else if ("简答题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            tabViewPagers.add(new WtKsShortAnswerFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        } else if ("综合题".equals(data.getExamSectionVos().get(i).getQuestionType())) {
                            // The stem and type are copied onto subquestion 0 because getAnswer,
                            // loadData and setQuestionInfo all read the type from
                            // getData().get(0).
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(0).setQuestionStem(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getQuestionStem());
                            data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS().get(0).setSubquestionType(data.getExamSectionVos().get(i).getQuestionType());
                            tabViewPagers.add(new WtKsSynthesizeFragment(data.getExamSectionVos().get(i).getExamQuestionVOS().get(j).getExamSubquestionVOS(), isStartExam));
                        }
                    }


                }
                // loadData needs every page to exist. setQuestionInfo(0) fills the header for the
                // first page directly, because onPageSelected only runs on page changes.
                loadData();
                setQuestionInfo(0);
                setupIndicatorViewPager();
                // A lone page is both first and last, and no page change ever happens, so the
                // submit label, or the disabled state when browsing, is set here.
                if (tabViewPagers != null && tabViewPagers.size() == 1) {//如果只有一题的时候
                    if (isStartExam) {
                        ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_radius_25_gradient_fc3f33_to_ff5e54));
                        ivNextButton.setEnabled(true);
                        ivNextButton.setText("交卷");
                    } else {
                        ivNextButton.setBackground(ResUtils.parseDrawable(R.drawable.ic_button_radius_25_solid_e0e0e0));
                        ivNextButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * The page counter comes from the pager's current item, and the type, position and score come
     * from the fragment at position. For the second of 15 pages the counter reads 第2/15题.
     */
    private void setQuestionInfo(int position) {
        if (tabViewPagers != null && tabViewPagers.size() != 0) {
            WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(position);
            if (isStartExam) {
                questionNum.setText("答题进度:" + "第" + (ivViewpager.getCurrentItem() + 1) + "/" + tabViewPagers.size() + "题");
            } else {
                questionNum.setText("第" + (ivViewpager.getCurrentItem() + 1) + "/" + tabViewPagers.size() + "题");
            }
            questionType.setText(fragment.getData().get(0).getSubquestionType());
            examGradePosition.setText((fragment.getData().get(0).getQuestionPosition() + 1) + "");
            examGradeAllPosition.setText("/" + (fragment.getData().get(0).getQuestionCount()));
            // Non-synthesis types show their own score, or 0 if it is blank. Synthesis questions
            // parse their total score with no blank check.
            if (!(fragment.getData().get(0).getSubquestionType()).equals("综合题")) {
                if (EmptyUtils.isNotNullAndBlank((fragment.getData().get(0).getScore()))) {
                    examGradeAllGrade.setText("分值:" + ZJYCommonUtils.parseScore(Float.parseFloat(fragment.getData().get(0).getScore())) + "分");
                } else {
                    examGradeAllGrade.setText("分值:0分");
                }
            } else {
                examGradeAllGrade.setText("分值:" + ZJYCommonUtils.parseScore(Float.parseFloat(fragment.getData().get(0).getTotalScore())) + "分");
            }
            // 0x000000 has an alpha of 0, so a type that matches no case leaves an empty,
            // transparent tag with no background.
            int color = 0x000000;
            String str = "";
            Drawable drawable = null;
            switch (fragment.getData().get(0).getSubquestionType()) {
                case "单选题":
                    color = ResUtils.parseColor(R.color.color6B95FF);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_blue_corners_all_background);
                    str = "单选";
                    break;
                case "多选题":
                    color = ResUtils.parseColor(R.color.color2ECDB0);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_green_corners_all_background);
                    str = "多选";
                    break;
                case "填空题":
                    color = ResUtils.parseColor(R.color.colorFF9736);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_yellow_corners_all_background_two);
                    str = "填空";
                    break;
                case "判断题":
                    color = ResUtils.parseColor(R.color.colorEB84ED);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_radiu_5_solid_eb84ed_20);
                    str = "判断";
                    break;
                case "简答题":
                    color = ResUtils.parseColor(R.color.colorB463F5);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_radiu_5_solid_b463f5_20);
                    str = "简答";
                    break;
                case "综合题":
                    color = ResUtils.parseColor(R.color.colorFDC611);
                    drawable = ResUtils.parseDrawable(R.drawable.ic_radiu_5_solid_fdc611_20);
                    str = "综合";
                    break;
            }
            questionTypeStudent.setText(str);
            questionTypeStudent.setTextColor(color);
            questionTypeStudent.setBackground(drawable);
        }

    }

    /**
     * Saves one answer, then optionally leads to the submit dialog. An empty value sends no
     * request, but a submit press still opens the dialog; the dialog asks to confirm when every
     * cell is answered, and warns about unanswered cells otherwise.
     */
    public void networkQuestionSave(String value, String answerPaperId, String examQuestionId, String id, final int position, boolean isSubmit) {
        if (EmptyUtils.isNullOrEmpty(value)) {
            if (isSubmit) {
                if (isAnswerEnd()) {
                    if (!bottomDialogShow)
                        showBottomDialog("是否确认交卷", "交卷后，不可更改");
                } else {
                    if (!bottomDialogShow)
                        showBottomDialog("你还有没作答的题目", "是否仍然确定要交卷");
                }
            }
            return;
        }
        ETRQKs request = new ETRQKs();
        request.answer = value;
        // The request's paper id comes from the intent-injected field.
        request.answerPaperId = this.answerPaperId;
        request.examQuestionId = examQuestionId;
        request.examSubquestionId = id;
        Api.subscribeResponse(ApiService.getApiExam().questionSave(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // position is the page index at call time. Its card cell is position +
                // differenceNum; for example, page 2 opening the second section, with
                // differenceNum 2, is cell 4.
                WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(position);
                fragment.getData().get(0).setReviewStatus(3);
                getListAdapter().getData().get(position + fragment.getData().get(0).getDifferenceNum()).reviewStatus = 3;
                getListAdapter().notifyDataSetChanged();
                // The dialog opens only after the save succeeds, so isAnswerEnd already counts
                // this answer.
                if (isSubmit) {
                    if (isAnswerEnd()) {
                        if (!bottomDialogShow)
                            showBottomDialog("是否确认交卷", "交卷后，不可更改");
                    } else {
                        if (!bottomDialogShow)
                            showBottomDialog("你还有没作答的题目", "是否仍然确定要交卷");
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Sends the paper id from the intent. A manual submit, with isAutoStop false, finishes and
     * opens the result page on success. The auto-submit stays on screen, because showStop's dialog
     * does that step.
     */
    public void networkAnswerSubmit(String answerPaperId, boolean isAutoStop) {
        ETRQKs request = new ETRQKs();
        request.id = this.answerPaperId;
        Api.subscribeResponse(ApiService.getApiExam().answerSubmit(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {

                ToastUtils.show("交卷成功");
                if (!isAutoStop) {
                    finish();
                    StartManager.actionStartWtKsTestResult(WtKsActivity.this.answerPaperId, false);
                }
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The exam info response's leftSeconds starts the countdown, which runs only when taking the
     * exam.
     */
    private void networkGetKsStudentInfo() {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = examId;
        request.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiExam().examInfo(HttpRequestUtils.body(request)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<ExamAnswerInfo>() {
            @Override
            public void onSuccess(ExamAnswerInfo data) {
                startAlarmClockTiming(data.getLeftSeconds());
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The flag is set before showing and cleared by either button. Confirm submits with isAutoStop
     * false, and cancel returns to answering.
     */
    private void showBottomDialog(String title, String msg) {
        bottomDialogShow = true;
        new DialogHint()
                .setTitle(title)
                .setMsg(msg)
                .setCancelTx("返回答题")
                .setConfirmTx("继续交卷")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                        bottomDialogShow = false;

                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(0);
                        networkAnswerSubmit(fragment.getData().get(0).getAnswerPaperId(), false);
                        bottomDialogShow = false;
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "交卷弹框");
    }

    /**
     * interval emits 0, 1, 2 and so on, one second apart, so fixedTime - aLong counts down in
     * seconds. With 3 seconds left, ticks 0 to 3 show 3, 2, 1 and 0, and tick 4 gives -1 and
     * triggers the auto-submit.
     */
    private void startAlarmClockTiming(long millisInFuture) {
        long fixedTime = millisInFuture;
        Observable.interval(1, 1, TimeUnit.SECONDS) // 第一个参数表示第一次执行任务时的延迟，第二个参数表示每次执行任务的间隔时长，第三个参数为时间单位
                .observeOn(AndroidSchedulers.mainThread()) // 主线程中执行
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))) // 解除调用流，不然会在destroy时还没完成,所以不会走onComplete方法,防止内存泄漏
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // ZJYDateUtils receives milliseconds, which are 1000 times the remaining
                        // seconds.
                        long[] times = ZJYDateUtils.computeTimeBySecond(1000 * (fixedTime - aLong));
                        if ((fixedTime - aLong) < 0) {
                            if (!stopBottomDialogShow) {
                                // showStop sets the guard flag first, so later ticks skip this
                                // block. The current page is saved without submit, so no confirm
                                // dialog appears, and then the paper is submitted with isAutoStop
                                // true.
                                showStop("考试结束，已自动交卷");
                                WtKsFragment current = (WtKsFragment) tabViewPagers.get(ivViewpager.getCurrentItem());
                                getAnswer(current.getData().get(0).getSubquestionType(), current.getAnswer(), ivViewpager.getCurrentItem(), false);
                                WtKsFragment fragment = (WtKsFragment) tabViewPagers.get(0);
                                networkAnswerSubmit(fragment.getData().get(0).getAnswerPaperId(), true);
                            }
                        } else {
                            updateAlarmClockTime(times);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Its one button, or a dismissal, both finish the screen and open the result page.
     */
    private void showStop(String title) {
        stopBottomDialogShow = true;
        new DialogHint()
                .setMsg(title)
                .setEnableOneButton(true)
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        finish();
                        StartManager.actionStartWtKsTestResult(answerPaperId, false);
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        finish();
                        StartManager.actionStartWtKsTestResult(answerPaperId, false);
                    }
                })
                .show(getSupportFragmentManager(), "交卷弹框");
    }

    /**
     * Pads elements 1 to 3 of the computed array and joins them with colons. The result is shown
     * both as the title and in the answer-time text.
     */
    private void updateAlarmClockTime(long[] times) {
        String str = ZJYDateUtils.getDoubleTime(times[1]) + ":"
                + ZJYDateUtils.getDoubleTime(times[2]) + ":"
                + ZJYDateUtils.getDoubleTime(times[3]);
        ivTitle.setText(str);
        ivAnswerTime.setText(str);
    }

    /**
     * 时间转换
     *
     * @param second
     */
    public String timeConversion(int second) {
        // Splits seconds into h:d:s, padding each field below 10 with a zero. For example, 3725
        // gives h = 1, temp = 125, d = 2 and s = 5, so "01:02:05"; 125 takes the else branch and
        // gives "00:02:05".
        int h = 0;
        int d = 0;
        int s = 0;
        int temp = second % 3600;
        // At an hour or more, the remainder after whole hours is split into minutes and seconds; a
        // remainder under 60 is all seconds.
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    s = temp % 60;
                    if (s != 0) {
                        s = temp - d * 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = second / 60;
            temp = second % 60;
            if (temp != 0) {
                s = temp;
            }
        }
        // Fields of 10 or more are printed as they are, so 100 hours shows as "100:00:00".
        return (h < 10 ? "0" + h : h) + ":" + (d < 10 ? "0" + d : d) + ":" + (s < 10 ? "0" + s : s);
    }

    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float progress) {
            // Only negative progress changes the backdrop. The magnitude is clamped to 0 to 255
            // and inverted at 60%; for example, -0.5 gives 127.5, truncated to 127, then (255 -
            // 127) * 0.6 = 76.8, which gives an alpha of 76. A progress of -1 gives 0.
            if (progress < 0) {
                float number = Math.abs(progress) * 255;
                if (number > 255) {
                    number = 255;
                } else if (number < 0) {
                    number = 0;
                }
                int num = (int) ((255 - (int) number) * 0.6);
                ivScrollLayout.getBackground().setAlpha(num);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
            Log.e("---", status.toString());
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    @Override
    public void onBackPressed() {
        // Behaves like the title back button: an open card is closed instead of leaving the
        // screen.
        if (isOpen) {
            ivScrollLayout.setToExit();
            isOpen = false;
        } else {
            super.onBackPressed();
        }
    }
}
