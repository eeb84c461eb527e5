/*
 * Screen for writing a new story or editing an existing one, built from a title field, a rich-text
 * editor hosted in RichTextFragment, a visibility scope and an optional linked plan. onInitBefore
 * creates and commits the editor fragment, and onListener wires the views. Each onResume copies
 * storyInfo back into the editor and the title. Edits flow back into storyInfo, while the chosen
 * scope and plan are kept in openType and planId. Those two are set by the initial story, the
 * scope dialog or a plan event. Saving sends them with the current editor HTML and title to the
 * add or the update endpoint, and a success closes the page.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.fragment.RichTextFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 撰写故事
 */
public class PxCreateStoryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R.id.create_story_scope_conent)
    TextView createStoryScope;

    @BindView(R.id.create_story_scope)
    LinearLayout createStoryScopeLl;

    @BindView(R.id.tv_title_save_button)
    TextView titleSaveButton;

    @BindView(R.id.iv_title)
    TextView ivTitle;

    @BindView(R.id.iv_create_story_title_count)
    protected TextView storyTitleCount;

    @BindView(R.id.edit_name)
    protected EditText createStoryTitle;

    @BindView(R.id.iv_title_back_button)
    ImageView backButton;

    /**
     * Assigned in initFragment. The keyboard listener, setData, the event handler, result
     * forwarding and the back handler all reach into its public views without null checks, so it
     * must exist before any of them runs.
     */
    protected RichTextFragment richTextFragment;

    private boolean isSoftShown;

    //告诉后台存的是什么类型 1计划内公开 2 培训门户内公开
    private String openType = "1";
    /**
     * Empty means no plan is linked. It is filled from the story's plan detail or a plan event,
     * and reset to empty when the plan chip is cleared.
     */
    private String planId = "";

    /**
     * Injected from the px_story_info extra; null when the extra is absent, until onInit puts an
     * empty ETStory in its place. At save time its id decides between the edit and the add
     * request.
     */
    @Autowired(name = "px_story_info")
    protected ETStory storyInfo;
    //输入框内的hint
    protected String hint = "请输入故事内容";

    /**
     * Copied into the fragment once in initFragment but read live by the save check, so changing
     * it later affects only the plan requirement and not the fragment.
     */
    protected boolean isPlanVis = true;
    protected boolean isResume = true;
    /**
     * Latches after the first setData, so later resumes do not overwrite a scope or plan the user
     * has since changed with the story's original values.
     */
    private boolean scopeAndPlanApplied = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_story_px;
    }

    @Override
    protected void onInit() {
        // Gives dark status-bar text over a transparent bar and a white navigation bar; titleBar
        // keeps the title container from sitting under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        // Showing the keyboard always reveals the editor's bottom toolbar. Hiding it removes the
        // toolbar only when the text-style panel is closed and no photo selection is in progress,
        // so either of those keeps the toolbar on screen.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                richTextFragment.createArticleBottom.setVisibility(View.VISIBLE);

            }

            @Override
            public void keyBoardHide(int height) {
                if (!richTextFragment.textstyleLayout.isShown() && !richTextFragment.isSelectPhoto) {
                    richTextFragment.createArticleBottom.setVisibility(View.GONE);

                }
            }
        });
        // Guarantees the editor and title listeners an object to write edits into, so a page
        // opened without a story starts blank.
        if (storyInfo == null) {
            storyInfo = new ETStory();
        }

    }

    protected void setIvTitle(String title) {
        ivTitle.setText(title);
    }


    //需要展示的数据
    private void setData() {
        // Runs on every onResume, so the editor and title are re-applied from storyInfo each
        // time; scope and plan are applied only once. That is why the editor and title listeners
        // write edits back into storyInfo.
        if (storyInfo == null) {
            return;
        }
//        1计划内公开 2 培训门户内公开
        if (!scopeAndPlanApplied && this.storyInfo.openType == 1) {
            createStoryScope.setText("计划内公开");
            openType = "1";
        } else if (!scopeAndPlanApplied && this.storyInfo.openType == 2) {
            createStoryScope.setText("培训门户内公开");
            openType = "2";
        }
        richTextFragment.richEditor.setHtml(storyInfo.storyContent);
        if (!scopeAndPlanApplied && this.storyInfo.studentStoryDetailPlanVo != null) {
            richTextFragment.planText.setText(this.storyInfo.studentStoryDetailPlanVo.planName);
            richTextFragment.planIcon.setImageDrawable(getDrawable(R.drawable.ic_story_plan_select));
            richTextFragment.planClose.setImageDrawable(getDrawable(R.drawable.ic_story_plan_select_close));
            // Here the plan id comes from the story's plan detail, whereas a picked plan supplies
            // it through the event's id field.
            planId = this.storyInfo.studentStoryDetailPlanVo.planId;
        }
        // Set even when neither branch above matched, so a story loaded with no scope or plan
        // never gets them applied on a later resume.
        scopeAndPlanApplied = true;

        // An empty stored title leaves whatever the field already holds instead of clearing it.
        if (!EmptyUtils.isNullOrEmpty(storyInfo.storyTitle)) {
            createStoryTitle.setText(storyInfo.storyTitle);
        }

    }

    @Override
    protected void onInitBefore() {
        // Registered here and unregistered only in onDestroy, so plan events still reach the page
        // while another screen is in front. initFragment runs before super so the fragment exists
        // for the later setup steps.
        EventBus.getDefault().register(this);
        initFragment();
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread because it updates views. Only PX_STORY_PLAN_INFO is handled: it
     * shows the plan's name, switches both icons to their selected state and stores the plan id.
     * Every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ETEvent<ETPlanCourse> event) {
        switch (event.code) {

            case EventCodeConstant.PX_STORY_PLAN_INFO:
                richTextFragment.planText.setText(event.data.planName);
                richTextFragment.planIcon.setImageDrawable(getDrawable(R.drawable.ic_story_plan_select));
                richTextFragment.planClose.setImageDrawable(getDrawable(R.drawable.ic_story_plan_select_close));
                planId = event.data.id;
                break;
            default:
                break;
        }

    }


    /**
     * Overridable hook called from onResume; in this class it only reapplies storyInfo through
     * setData.
     */
    protected void initDatas() {
        setData();
    }


    /**
     * 初始化富文本编辑器
     */
    public void initFragment() {
        // Hint, hint size, isGone and isPlanVis are all set on the new instance before the
        // transaction that attaches it is committed.
        richTextFragment = RichTextFragment.newInstance();
        richTextFragment.hintString = hint;
        richTextFragment.hintSize = 13;
        richTextFragment.isGone = true;
        richTextFragment.isPlanVis = isPlanVis;
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void richTextChangeListener(String richText) {

                Log.e("富文本文字变动", richText);
                if (storyInfo == null) {
                    storyInfo = new ETStory();
                }
                // Stores the editor's HTML rather than the plain richText argument, so the markup
                // is what setData restores on the next resume.
                storyInfo.storyContent = richTextFragment.richEditor.getHtml();
                // Save is enabled only when the trimmed title and the trimmed richText are both
                // non-empty. For example, a title "A" with richText of three spaces disables it.
                if (TextUtils.isEmpty(createStoryTitle.getText().toString().trim())) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(richText)) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        if (TextUtils.isEmpty(richText.toString().trim())) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }

                    }
                }
            }

            @Override
            public void planOnListener() {
                // Only opens the picker; planId changes only when a PX_STORY_PLAN_INFO event later
                // reaches onEventMessage.
                StartManager.actionStartPxStoryPlan();
            }

            @Override
            public void planClearOnListener() {
                // The close icon doubles as an add button. While the label equals the placeholder
                // text set below, a tap opens the picker. Otherwise the tap restores the
                // placeholder and the unselected icons and empties planId, which blocks in-plan
                // saves again.
                if ("关联计划".equals(richTextFragment.planText.getText())) {
                    StartManager.actionStartPxStoryPlan();

                } else {
                    richTextFragment.planText.setText("关联计划");
                    richTextFragment.planIcon.setImageDrawable(getDrawable(R.drawable.ic_story_plan_unselect));
                    richTextFragment.planClose.setImageDrawable(getDrawable(R.drawable.ic_story_plan_unselect_add));
                    planId = "";
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_rich, richTextFragment);
        // Kept off the back stack, so a default back press closes the page and never pops the editor.
        ft.commit();
    }

    @Override
    protected void onListener() {
        // Only the scope text, not the row around it, opens the scope dialog.
        createStoryScope.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomDialog();
            }
        });
        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Stories visible within a plan must be tied to one. Portal-wide stories, and
                // screens that hide the plan row (discussions), save without a plan.
                if (isPlanVis && openType.equals("1")) {
                    // A null or empty planId stops the save with a toast, and no request is sent.
                    if (EmptyUtils.isNullOrEmpty(planId)) {
                        ToastUtils.show("请选择关联计划");
                        return;
                    }
                }
                // The choice of endpoint depends on storyInfo.id, while both requests send
                // storyInfo.storyId in their id field.
                if (storyInfo != null && !EmptyUtils.isNullOrEmpty(storyInfo.id)) {
                    networkAppEditStudentStory(richTextFragment.richEditor.getHtml(), createStoryTitle.getText().toString());
                } else {
                    networkAppAddStudentStory(richTextFragment.richEditor.getHtml(), createStoryTitle.getText().toString());
                }
            }
        });

       // Closes at once without saving or asking, so unsaved edits are dropped.
       backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The watcher is built with 30, the title field and the counter view, and its own
        // afterTextChanged runs first through super.
        createStoryTitle.addTextChangedListener(new DGJTextWatcher(30, createStoryTitle, storyTitleCount) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String html = "";
                // A not-yet-created editor view counts as empty content and keeps save disabled.
                if (richTextFragment.richEditor != null) {
                    html = richTextFragment.richEditor.getHtml();
                }
                if (TextUtils.isEmpty(html)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    // Tests the rendered text, not the raw HTML, so markup that renders to nothing
                    // still keeps save disabled.
                    if (TextUtils.isEmpty(Html.fromHtml(html))) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        titleSaveButton.setSelected(true);
                        titleSaveButton.setEnabled(true);
                        // Unlike the editor listener, this check tests the title untrimmed, so a
                        // title made only of spaces enables save on this path.
                        if (TextUtils.isEmpty(s.toString())) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }
                        // The title reaches storyInfo only while the editor has text. With an
                        // empty editor, a non-empty stored title is put back over the typed one on
                        // the next resume.
                        if (storyInfo != null) {
                            storyInfo.storyTitle = createStoryTitle.getText().toString();
                        }

                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies storyInfo's editor and title on every resume; scope and plan only on the first.
        initDatas();
    }

    @Override
    protected void start() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Offers three rows: the in-plan scope in red, the portal-wide scope, and cancel.
     */
    private void showBottomDialog() {
        SelectYNBottomModuleDialog selectCommentDialog = new SelectYNBottomModuleDialog(this);
        selectCommentDialog.setTip1Txt("计划内公开");
        selectCommentDialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));
        selectCommentDialog.setTip2Txt("培训门户内公开");
        selectCommentDialog.setTip2Color(getResources().getColor(R.color.color333333));


        selectCommentDialog.setTip3Txt("取消");
        selectCommentDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectCommentDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String unpassTip) {
                // The callback receives the tapped row's text. Only the two scope labels change
                // the label and openType, so cancel leaves both as they were.
                if (unpassTip.equals("计划内公开")) {
                    createStoryScope.setText("计划内公开");
                    openType = "1";

                } else if (unpassTip.equals("培训门户内公开")) {
                    createStoryScope.setText("培训门户内公开");
                    openType = "2";
                }
            }
        }).show(getSupportFragmentManager(), "撰写故事选择范围弹出框");

    }


    /**
     * Builds the create request from page state: openType and planId as chosen, the user and main
     * organisation from UserManager, and the caller's HTML content and title.
     */
    protected void networkAppAddStudentStory(String storyContent, String storyTitle) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.enterpriseId = UserManager.getInstance().getMainOrganizationId();
        body.openType = openType;
        body.planId = planId;
        body.storyContent = storyContent;
        body.storyTitle = storyTitle;
        body.userId = UserManager.getInstance().getCurrentUserId();
        // Without a story the id is sent as an empty string.
        if (storyInfo != null) {
            body.id = storyInfo.storyId;
        } else {
            body.id = "";
        }

        // On success the page closes. onError and onFail show the server message and keep the
        // page open.
        Api.subscribeResponse(ApiService.getApiTraining().appAddStudentStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("创建成功");
                finish();
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    //故事编辑
    protected void networkAppEditStudentStory(String storyContent, String storyTitle) {
        // Builds the same body as the add request, except that id stays unset when storyInfo is
        // null instead of being set to empty.
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.enterpriseId = UserManager.getInstance().getMainOrganizationId();
        body.openType = openType;
        body.planId = planId;
        body.storyContent = storyContent;
        body.storyTitle = storyTitle;
        body.userId = UserManager.getInstance().getCurrentUserId();
        if (storyInfo != null) {
            body.id = storyInfo.storyId;
        }

        // A success shows a toast and closes the page. On error or failure the server message is
        // shown and editing can continue.
        Api.subscribeResponse(ApiService.getApiTraining().appUpdateStudentStory(HttpRequestUtils.body(body)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("修改成功");
                finish();
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed on to the editor fragment.
        richTextFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // With the text-style panel open, back only hides the panel. Otherwise an open keyboard
        // gets the default back handling, and with the keyboard closed the page finishes directly.
        if (richTextFragment.textstyleLayout.isShown()) {
            richTextFragment.textstyleLayout.setVisibility(View.GONE);
        } else {
            // This branch is reached only when the panel was not shown, so the keyboard state
            // alone decides.
            if (SoftKeyBoardListener.isShow() || richTextFragment.textstyleLayout.isShown()) {
                super.onBackPressed();
            } else {
                finish();
            }
        }
    }
}
