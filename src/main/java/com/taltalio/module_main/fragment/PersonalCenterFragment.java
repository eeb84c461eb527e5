/*
 * Builds the personal page: a header with the current user's avatar, name, organization and role
 * labels, and five grids of function buttons that each open another screen. onInit fills the grids
 * once with fixed ETFunction entries. Each entry carries a buttonType code that onFunctionClick
 * maps to a navigation call. showUser reads everything from UserManager and runs on lazy start and
 * on each pull-to-refresh, so the header follows the current user with no request made here.
 * Header taps open the profile screen, and the study-report button posts a MAIN_SWITCH_PAGE event.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;
import com.taltalio.module_main.adapter.PersonalCenterButtonListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的：用户信息、身份标签与各功能入口
 */
public class PersonalCenterFragment extends BaseLazyFragment {

    /**
     * Codes stored in ETFunction.buttonType and matched in onFunctionClick. Adding a button needs
     * a new distinct code here, an entry in onInit and a case in onFunctionClick.
     */
    private static final int BTN_INFO = 1, BTN_ACCOUNT = 2, BTN_PLAN = 3, BTN_INTEREST = 4, BTN_STUDY = 5,
            BTN_TEACHING = 6, BTN_SURVEY = 7, BTN_MESSAGE = 8, BTN_FEEDBACK = 9, BTN_SETTING = 10;

    /**
     * onInit, onListener and showUser use these views directly, so they must be assigned before
     * those run.
     */
    ImageView ivPersonalCenterHeaderBackground;
    ImageView ivRefreshImage;
    View ivTitleSplitLine;
    RelativeLayout ivTitleContainer;
    ClassicsHeader header;
    RoundedImageView ivUserAvatar;
    TextView ivUserName;
    TextView ivEditInformationButton;
    ImageView ivHint;
    TextView ivPersonalCenterStudyReportButton;
    ConstraintLayout ivOneContainer;
    RecyclerView ivAccountList;
    RoundShadowCardView ivAccountContainer;
    RecyclerView ivGrowingUpList;
    RoundShadowCardView ivGrowingUpContainer;
    RecyclerView ivTeachingList;
    RoundShadowCardView ivTeachingContainer;
    NestedScrollView ivScroll;
    SmartRefreshLayout ivRefresh;
    TextView ivPersonalCenterSchoolText;
    LinearLayout ivPersonalCenterSchoolContainer;
    ImageView ivPersonalCenterSettingButton;
    RelativeLayout ivTitleContainer2;
    TextView ivPersonalCenterDGJHint;
    RecyclerView ivActivityList;
    RoundShadowCardView ivActivityContainer;
    RoundTextView ivUserLabel;
    RelativeLayout ivUserLabelContainer;
    ImageView ivPersonalCenterHeaderBackground2;
    RoundTextView ivUserLabelXs;
    RoundTextView ivUserLabelPtyh;
    ConstraintLayout ivHintContainer;
    View ivLine;
    RoundShadowCardView ivCommonContainer;
    RecyclerView ivCommonList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void onInit() {
        // Each call builds one four-column grid; the account grid, for example, holds two entries
        // in a single row.
        setupList(ivAccountList, function("个人信息", R.drawable.ic_personal_center_info, BTN_INFO),
                function("账户与安全", R.drawable.ic_personal_center_account, BTN_ACCOUNT));
        setupList(ivGrowingUpList, function("我的培训", R.drawable.ic_personal_center_plan, BTN_PLAN),
                function("兴趣课程", R.drawable.ic_personal_center_interest, BTN_INTEREST),
                function("我的学习", R.drawable.ic_personal_center_study, BTN_STUDY));
        // The teaching grid has one entry, and showUser hides its whole card unless the role is
        // TEACHER.
        setupList(ivTeachingList, function("我的教学", R.drawable.ic_personal_center_teaching, BTN_TEACHING));
        setupList(ivActivityList, function("调查问卷", R.drawable.ic_personal_center_survey, BTN_SURVEY),
                function("我的消息", R.drawable.ic_personal_center_message, BTN_MESSAGE));
        setupList(ivCommonList, function("意见反馈", R.drawable.ic_personal_center_feedback, BTN_FEEDBACK),
                function("设置", R.drawable.ic_personal_center_setting, BTN_SETTING));
    }

    @Override
    protected void onFragmentStartLazy() {
        // super runs first so the base class's lazy-start handling comes before the header is
        // filled.
        super.onFragmentStartLazy();
        showUser();
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onListener() {
        // Only pull-down refresh is used; load-more is turned off.
        ivRefresh.setEnableLoadMore(false);
        ivRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showUser();
                // The refresh is finished right after showUser returns, without waiting for any
                // request.
                ivRefresh.finishRefresh();
            }
        });
        // One listener instance is shared by the avatar, the school row and the hint container.
        OnPreventQuickClickListener toPersonalCenter = new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionPersonalCenter();
            }
        };
        ivUserAvatar.setOnClickListener(toPersonalCenter);
        ivPersonalCenterSchoolContainer.setOnClickListener(toPersonalCenter);
        ivHintContainer.setOnClickListener(toPersonalCenter);
        ivEditInformationButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartEditUserInformation();
            }
        });
        ivPersonalCenterStudyReportButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts to the default EventBus; the string names the page to switch to.
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.MAIN_SWITCH_PAGE, "学习"));
            }
        });
        ivPersonalCenterSettingButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the same screen as the BTN_SETTING grid entry.
                StartManager.actionStartSetting();
            }
        });
    }

    /**
     * 头像、昵称、学校与身份标签；老师才显示“我的教学”，平台用户显示认证提示
     */
    private void showUser() {
        // Returns early when the views are not assigned; only ivUserName is checked, on the basis
        // that all the fields are set together.
        if (ivUserName == null) return;
        ImageManager.getInstance().displayImageDefaultHeader(getActivity(),
                DGJUrlUtils.parseHeaderImageUrl(UserManager.getInstance().getCurrentUserAvatar()), ivUserAvatar);
        ivUserName.setText(EmptyUtils.ifNullOrEmpty(UserManager.getInstance().getCurrentUserName()));
        Organization organization = UserManager.getInstance().getCurrentUserOrganization();
        // A null organization shows empty text instead of calling getEnterpriseName.
        ivPersonalCenterSchoolText.setText(organization == null ? "" : EmptyUtils.ifNullOrEmpty(organization.getEnterpriseName()));
        UserManager.ROLE role = UserManager.getInstance().getUserIdentity();
        // For example, TEACHER shows this label and the teaching card and hides the other two
        // labels and the hint; STUDENT shows only the ivUserLabelXs label.
        ivUserLabel.setVisibility(role == UserManager.ROLE.TEACHER ? View.VISIBLE : View.GONE);
        ivUserLabelXs.setVisibility(role == UserManager.ROLE.STUDENT ? View.VISIBLE : View.GONE);
        // Any role other than teacher or student, null included, counts as a platform user and
        // shows both the ivUserLabelPtyh label and the hint container.
        boolean platformUser = role != UserManager.ROLE.TEACHER && role != UserManager.ROLE.STUDENT;
        ivUserLabelPtyh.setVisibility(platformUser ? View.VISIBLE : View.GONE);
        ivHintContainer.setVisibility(platformUser ? View.VISIBLE : View.GONE);
        ivTeachingContainer.setVisibility(role == UserManager.ROLE.TEACHER ? View.VISIBLE : View.GONE);
    }

    private ETFunction function(String name, int icon, int buttonType) {
        ETFunction function = new ETFunction();
        function.buttonName = name;
        function.icon = icon;
        function.buttonType = buttonType;
        return function;
    }

    private void setupList(RecyclerView list, ETFunction... functions) {
        PersonalCenterButtonListAdapter adapter = new PersonalCenterButtonListAdapter(R.layout.item_personal_center_button);
        adapter.setList(java.util.Arrays.asList(functions));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {
                // The code is read from the tapped item, so the order of the grid does not affect
                // routing.
                onFunctionClick(adapter.getItem(position).buttonType);
            }
        });
        // Four columns per row; entries beyond four wrap to a new row.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    private void onFunctionClick(int buttonType) {
        // A code with no matching case does nothing.
        switch (buttonType) {
            case BTN_INFO:
                StartManager.actionPersonalCenter();
                break;
            case BTN_ACCOUNT:
                StartManager.actionStartAccountSecurity();
                break;
            case BTN_PLAN:
                StartManager.actionStartCoursePlanListForMine();
                break;
            case BTN_INTEREST:
                StartManager.actionStartCourseInterestListForMine();
                break;
            case BTN_STUDY:
                StartManager.actionStartCourseWtListForMyStudy();
                break;
            case BTN_TEACHING:
                StartManager.actionStartCourseWtListForMyTeaching();
                break;
            case BTN_SURVEY:
                StartManager.actionStartSurveyList();
                break;
            case BTN_MESSAGE:
                // The message center is opened by ARouter path instead of through StartManager.
                ARouter.getInstance().build(PagePathConstant.ACTIVITY_MESSAGE_CENTER).navigation();
                break;
            case BTN_FEEDBACK:
                StartManager.actionStartFeedback();
                break;
            case BTN_SETTING:
                StartManager.actionStartSetting();
                break;
        }
    }
}
