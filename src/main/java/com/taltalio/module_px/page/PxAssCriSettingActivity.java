/*
 * Edits a course's assessment standard for a class and saves it through the training API. start()
 * loads up to 100 chapters asynchronously, ticks those already in assInfo, and restores the saved
 * mode onto two switches. Each switch's listener unchecks the other and updates assCriMode and its
 * enable flag. The chapter list sits in a bottom sheet (ScrollLayout), and ticking rows changes
 * the adapter's selections. The count label and hint refresh only when the bottom button closes
 * the sheet. With the sheet closed, the same button checks the chosen mode and calls
 * requestSaveSetup, which finishes the screen on success.
 */
package com.taltalio.module_px.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQAssCriSetup;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.commonsdk.entity.ETAssCriStudent;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxClassroomAssCriCourseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Both injected fields are dereferenced without null checks in start() and in both requests, so
 * the route must supply both extras.
 */
public class PxAssCriSettingActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Set by the generated ARouter injector from the intent extras, under the names given here.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    @Autowired(name = "px_ass_info")
    ETAssCriStudent assInfo;
    public ETAssCriStudent getAssInfo() {
        return assInfo;
    }

    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.ass_cri_select)
    TextView assCriSelect;
    @BindView(R2.id.ass_cri_switch_grade_split_line)
    View assCriSwitchGradeSplitLine;
    @BindView(R2.id.ass_cri_swith_grade)
    DGJSwitch assCriSwithGrade;
    @BindView(R2.id.ass_cri_swith_grade_edit)
    EditText assCriSwithGradeEdit;//课程完成度进度输入框
    @BindView(R2.id.ass_cri_swith_grade_ll)
    LinearLayout assCriSwithGradeLl;
    @BindView(R2.id.item_apply_info_select_ll)
    LinearLayout itemApplyInfoSelectLl;
    @BindView(R2.id.item_apply_info_select_name)
    TextView itemApplyInfoSelectName;
    @BindView(R2.id.ass_cri_switch_class_split_line)
    View assCriSwitchClassSplitLine;
    @BindView(R2.id.ass_cri_swith_class)
    DGJSwitch assCriSwithClass;
    @BindView(R2.id.ass_cri_swith_class_ll)
    LinearLayout assCriSwithClassLl;
    @BindView(R2.id.ass_cri_swith_grade_select)
    TextView assCriSwithGradeSelect;
    @BindView(R2.id.iv_create_cricle_audit_switch)
    DGJSwitch ivCreateCricleAuditSwitch;

    @BindView(R2.id.iv_scroll_layout)
    ScrollLayout ivScrollLayout;
    @BindView(R2.id.iv_list)
    ContentRecyclerView ivList;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_close_button)
    ImageView ivCloseButton;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_bottom_button)
    ZJYGradientTextView ivBottomButton;


    /**
     * Created on first use by getLessonListAdapter(); read only through that method so the row
     * click listener is always attached.
     */
    private PxClassroomAssCriCourseListAdapter courseListAdapter;

    /**
     * -1 means neither switch is on, and the bottom button then refuses to save.
     */
    private int  assCriMode = -1;//1:课程完成度  2：课时完成度
    private boolean enableCourseFinPro = false;//是否启用课程完成度
    private boolean enableLessonFinPro = false;//是否启用课时完成度
    private int selectLessonNumber = 0;//选择的课时数
    /**
     * True from start() until a switch turns on. While set, lesson mode shows the count from
     * assInfo's saved chapters, because the adapter's data may not have arrived yet.
     */
    private boolean isInit = false; //是否在初始化

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ass_cri_setting_px2;
    }

    @Override
    protected void onInit() {
        setupCourseList();
        setupLessonDialog();
        ivCreateCricleAuditSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //todo  功能待开发

            }
        });
    }

    @Override
    protected void onListener() {
        // A tap on the dimmed background closes the sheet only when it is fully open; returning
        // false otherwise leaves the tap unhandled.
        ivScrollLayout.setOnClickBackgroundListener(new ScrollLayout.OnClickBackgroundListener()
        {
            @Override
            public boolean onClickBackground()
            {
                if (ivScrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED)
                {
                    ivScrollLayout.scrollToExit();
                    return true;
                }
                return false;
            }
        });

        assCriSwithGradeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any value above 100 is replaced, e.g. typing "150" leaves "100". The setText
                // call re-enters this watcher, which then sees 100 and stops.
                if(!EmptyUtils.isNullOrEmpty(s.toString())){
                    if(Integer.parseInt(s.toString()) > 100) {
                        assCriSwithGradeEdit.setText("100");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, so clearing the input shows 0% in the hint.
                modifyTopHintUI(Integer.parseInt(EmptyUtils.ifNullOrEmpty(getEditProgress(),"0")));
            }
        });
        assCriSwithGrade.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                //按课程完成度
                enableCourseFinPro = isChecked;
                // Turning course mode on unchecks the lesson switch and shows the hint from the
                // current field value, with an empty field read as 0.
                if(isChecked){
                    assCriMode = 1;//按课程完成度
                    assCriSwithGradeLl.setVisibility(View.VISIBLE);
                    assCriSwithClass.setChecked(false);
                    modifyTopHintUI(Integer.parseInt(EmptyUtils.ifNullOrEmpty(getEditProgress(),"0")));
                    assCriSwitchGradeSplitLine.setVisibility(View.VISIBLE);
                    isInit = false;
                }else{
                    // The mode drops to -1 only when the lesson flag is also off. If this switch
                    // went off because the lesson switch turned on, mode 2 stays.
                    assCriSwithGradeLl.setVisibility(View.GONE);
                    assCriSwitchGradeSplitLine.setVisibility(View.GONE);
                    if(!enableLessonFinPro && !enableCourseFinPro){
                        assCriMode = -1;
                        modifyTopHintUINone();
                    }
                }
            }
        });

        assCriSwithClass.setOnCheckedListener(new BaseSwitch.OnCheckedListener()
        {
            @Override
            public void onChecked(boolean isChecked)
            {
                //按课时完成度
                enableLessonFinPro = isChecked;
                if(isChecked){
                    assCriMode = 2;//按课时完成度
                    // The keyboard is hidden because lesson mode has no text input.
                    KeyboardUtils.hideSoftInput(PxAssCriSettingActivity.this);
                    assCriSwithClassLl.setVisibility(View.VISIBLE);
                    assCriSwithGrade.setChecked(false);
                    // During init, the count comes from the saved chapter list, and a null list
                    // counts as 0.
                    if(isInit){
                        if(getAssInfo().getChapterList()!=null) {
                            modifySelectLessonUI(getAssInfo().getChapterList().size());//已选择课时
                            modifyTopHintUIByLessons(getAssInfo().getChapterList().size());//顶层提示
                        }else {
                            modifySelectLessonUI(0);
                            modifyTopHintUIByLessons(0);//顶层提示
                        }
                    }else{
                        // After init, the count is the adapter's current selections, e.g. three
                        // ticked chapters show a count of 3 in both the label and the hint.
                        modifySelectLessonUI(getSelectLessonNum());//已选择课时
                        modifyTopHintUIByLessons(getSelectLessonNum());
                    }
                    assCriSwitchClassSplitLine.setVisibility(View.VISIBLE);
                    // Cleared so that later toggles read the count from the adapter.
                    isInit = false;
                }else{
                    assCriSwithClassLl.setVisibility(View.GONE);
                    assCriSwitchClassSplitLine.setVisibility(View.GONE);
                    if(!enableLessonFinPro && !enableCourseFinPro){
                        assCriMode = -1;
                        modifyTopHintUINone();
                    }
                }
            }
        });

        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener()
        {
            @Override
            public void onNoDoubleClick(View view)
            {
                // With the sheet exited the button saves; with the sheet open it only closes it,
                // matching the labels set in onScrollFinished.
                if(ivScrollLayout.getCurrentStatus() == ScrollLayout.Status.EXIT){
                    if(assCriMode != -1) {
                        // Course mode rejects an empty field or "0". Values above 100 never reach
                        // here because the text watcher caps them.
                        if(assCriMode == 1 && (EmptyUtils.isNullOrEmpty(getEditProgress()) || Integer.parseInt(getEditProgress()) == 0)) {
                            ToastUtils.show("课程完成度不能为0%");
                            return;
                        }
                        // The count comes from the adapter's current selections, which are what
                        // the save request sends.
                        if(assCriMode == 2 && getSelectLessonNum() == 0) {
                            ToastUtils.show("请至少选择一节课时");
                            return;
                        }
                        requestSaveSetup();
                    }else{
                        ToastUtils.show("请至少选择一项考核标准");
                    }
                } else {
                    // Closing the sheet here is where ticks made in the list reach the count label
                    // and the hint; toggling a row alone does not update them.
                    ivScrollLayout.scrollToExit();
                    modifySelectLessonUI(getSelectLessonNum());//已选择课时
                    modifyTopHintUIByLessons(getSelectLessonNum());
                }
            }
        });

        ivCloseButton.setOnClickListener(new OnPreventQuickClickListener()
        {
            @Override
            public void onNoDoubleClick(View view)
            {
                // Unlike the bottom button, this close path does not refresh the count label or
                // the hint.
                ivScrollLayout.scrollToExit();
            }
        });

        assCriSwithGradeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet opens only after the chapter list has loaded with at least one item.
                if(getLessonListAdapter().getData().size() > 0) {
                    ivScrollLayout.scrollToOpen();
                }
            }
        });
    }

    @Override
    protected void start() {
        // Set before the request, so the lesson-mode branch below and the lesson switch listener
        // use assInfo's saved chapters.
        isInit = true;
        // Asynchronous: the chapters reach the adapter later, in onSuccess.
        requestLessonList();

        // Type 1 restores the saved standard. A stored percentage of 0 selects lesson mode and any
        // other value selects course mode, e.g. 80 checks the course switch and shows 80%.
        if (getAssInfo().getAssessmentType() == 1) {
            //当前选择
            assCriSwithGradeEdit.setText(getAssInfo().getStandardPercentage()+"");
            if(getAssInfo().getChapterList() !=null){
                modifySelectLessonUI(getAssInfo().getChapterList().size());
            }else{
                modifySelectLessonUI(0);
            }

            if(getAssInfo().getStandardPercentage() == 0){
                assCriSwithClass.setChecked(true);
                if(getAssInfo().getChapterList() !=null) {
                    modifyTopHintUIByLessons(getAssInfo().getChapterList().size());
                }else {
                    modifyTopHintUIByLessons(0);
                }
            }
            else{
                assCriSwithGrade.setChecked(true);
                modifyTopHintUI(getAssInfo().getStandardPercentage());
            }


        }else{
            // Any other type starts with both switches off and no selection. isInit is cleared
            // here because no saved chapters need to be shown.
            assCriSwithGrade.setChecked(false);
            assCriSwithClass.setChecked(false);
            modifyTopHintUINone();
            isInit = false;
        }


    }

    /**
     * Returns the raw text, which may be empty; callers either default it to "0" or reject it.
     */
    private String getEditProgress() {
        return assCriSwithGradeEdit.getEditableText().toString();
    }

    /**
     * 显示当前选择   按课程完成度
     */
    private  void modifyTopHintUI(int  progress){
        assCriSelect.setText("当前选择：按课程完成度-整体完成度达"+progress+"%");
    }

    /**
     * 显示当前选择   按课时完成度
     */
    private  void modifyTopHintUIByLessons(int size){
        assCriSelect.setText("当前选择：按课时完成度-整体指定课时"+size+"节");
    }

    /**
     * 待选择
     */
    private  void modifyTopHintUINone(){
        assCriSelect.setText("暂无选择");
    }

    /**
     * Keeps selectLessonNumber and the label in step.
     */
    private  void modifySelectLessonUI(int num){
        selectLessonNumber = num;
        assCriSwithGradeSelect.setText("已选择"+num+"节课时");
    }

    /**
     * 获取已选择课时
     */
    private int getSelectLessonNum() {
        // Reflects the ticks currently in the list, not the chapters saved in assInfo.
        return getLessonListAdapter().getSelects().size();
    }

    private void setupLessonDialog()
    {
        // Pads the sheet container by the status bar height so its content starts below the bar.
        ivBottomContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // The sheet opens to at most 70% of screen height and stays 50dp tall when exited, e.g. a
        // 2000px screen gives a 1400px maximum.
        ivScrollLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight() * 0.7));
        ivScrollLayout.setExitOffset((int) ResUtils.parseDimen(R.dimen.dp_50));
        ivScrollLayout.setIsSupportExit(true);
        ivScrollLayout.setAllowHorizontalScroll(false);
        ivScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // Starts exited with a transparent background, which the scroll listener dims as the sheet
        // moves.
        ivScrollLayout.setToExit();
        ivScrollLayout.getBackground().setAlpha(0);
    }

    private void setupCourseList()
    {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = ivList.getItemAnimator();
        // Throws if the list has no item animator, since the cast below needs one. Turning change
        // animations off stops the whole row from cross-fading when notifyItemChanged redraws a
        // toggled row.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        ivList.setAdapter(getLessonListAdapter());
    }

    private PxClassroomAssCriCourseListAdapter getLessonListAdapter() {
        // Built once on first use and then reused by every caller.
        if (courseListAdapter == null) {
            courseListAdapter = new PxClassroomAssCriCourseListAdapter(R.layout.item_classroom_ass_cri_course_list, true);
            courseListAdapter.addChildClickViewIds(R.id.iv_select);
            courseListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener()
            {
                @Override
                public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
                {
                    // Tapping the select icon flips that chapter's flag and redraws only its row.
                    if (view.getId() == R.id.iv_select)
                    {
                        getLessonListAdapter().getItem(position).setSelect(!getLessonListAdapter().getItem(position).isSelect());
                        getLessonListAdapter().notifyItemChanged(position);
                    }
                }
            });
        }

        return courseListAdapter;
    }

    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener()
    {
        @Override
        public void onScrollProgressChanged(float currentProgress)
        {
            // Only negative progress changes the dimming. alpha = |progress| × 255, clamped to
            // 0..255, and the background gets (255 − alpha) × 0.6, e.g. −0.5 gives 127 and then
            // 76, and −1 gives 0.
            if (currentProgress < 0)
            {
                float alpha = Math.abs(currentProgress) * 255;
                if (alpha > 255)
                {
                    alpha = 255;
                } else if (alpha < 0)
                {
                    alpha = 0;
                }
                ivScrollLayout.getBackground().setAlpha((int) ((255 - (int) alpha) * 0.6));
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus)
        {
            // The label mirrors the bottom button's two roles: save when the sheet is exited,
            // confirm-and-close otherwise.
            if (currentStatus == ScrollLayout.Status.EXIT) {
                ivBottomButton.setText("保存");
            } else {
                ivBottomButton.setText("确定");
            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    private void setLessonListData(List<ETWTStudyChapter> select) {
        // Replaces the adapter data, along with the select flags that requestLessonList set on
        // each chapter.
        getLessonListAdapter().setList(select);
    }

    @Override
    protected void setupTitle() {
        setTitle("考核标准设置");
    }

    private void requestSaveSetup(){
        final ETRQAssCriSetup param = new ETRQAssCriSetup();
        // assessmentType is always sent as 1. The selected chapter ids are sent in both modes,
        // taken from the adapter's selections.
        param.assessmentId = getAssInfo().getId();
        param.assessmentType = 1;
        param.classId = getCurrentIdInfo().classId;
        param.courseId = getCurrentIdInfo().courseId;

        List<String> selectId = new ArrayList<>();
        for (ETWTStudyChapter item:getLessonListAdapter().getSelects()) {
            selectId.add(item.getChapterId());
        }
        param.list = selectId;
        param.selectAllFlag = false;//默认为false
        // Only course mode sends the percentage; lesson mode sends an empty string.
        if(assCriMode == 1){
            param.standardPercentage = getEditProgress();
        }else{
            param.standardPercentage = "";
        }
        // Shows the loading dialog during the call. On success it toasts and closes the screen; on
        // fail or error it shows the message and stays open.
        Api.subscribeResponse(ApiService.getApiTraining().updateCourseAssessment(HttpRequestUtils.body(param)), this, getLoadingDialog(), new OnNetWorkResponse<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                ToastUtils.show("保存成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg)
            {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg)
            {
                ToastUtils.show(msg);
            }
        });
    }

    private void requestLessonList()
    {
        ETRQCommonCourse param = new ETRQCommonCourse();
        // Fetches a single page of up to 100 chapters with no name filter, so chapters beyond the
        // first 100 are not listed.
        param.pageNum = 1;
        param.pageSize = 100;
        param.courseId = getCurrentIdInfo().courseId;
        param.chapterName = "";
        Api.subscribeResponse(ApiService.getApiTraining().getCourseChapter(HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<ETRPPagination<ETWTStudyChapter>>()
        {
            @Override
            public void onSuccess(ETRPPagination<ETWTStudyChapter> data)
            {
                //已选章
                if(getAssInfo().getChapterList()!=null && getAssInfo().getChapterList().size() > 0) {
                    for (ETWTStudyChapter chapter: data.data) {
                        for (ETWTStudyChapter selected : getAssInfo().getChapterList()) {
                            if(chapter.getChapterId().equals(selected.getChapterId())){
                                chapter.setSelect(true);
                            }
                        }
                    }
                }
                setLessonListData(data.data);
            }

            // Errors and failures do nothing, so the list stays empty and the selector never opens
            // the sheet.
            @Override
            public void onError(Throwable e, int code, String msg)
            {

            }

            @Override
            public void onFail(int code, String msg)
            {

            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    public void onBackPressed() {
        // Snaps the sheet to its exited state before the screen goes back.
        ivScrollLayout.setToExit();
        super.onBackPressed();
    }
}
