/*
 * Lets the user compose a notice from a title field and a rich-text body hosted in a
 * RichTextFragment, then passes it with the current id info to
 * StartManager.actionStartPxChooseClass. The fragment is created in onInitBefore, and the
 * keyboard, title-watcher, save, result and back handlers all reach into it. Save is enabled only
 * when both the trimmed title and the body's rendered text are non-empty; the title watcher and
 * the fragment's change callback each recompute that state. A notice passed in the intent prefills
 * both fields on the first onResume. The screen finishes when a PX_PLAN_NOTICE_PUSH_SUCCESS event
 * arrives on the default EventBus.
 */
package com.taltalio.module_px.page;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.fragment.RichTextFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc ${发布公告界面}
 */
public class PxNewCreateNoticeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {

    /**
     * Bound by PxNewCreateNoticeActivity_ViewBinding, which assigns these package-private fields
     * directly, so each id must exist in the layout.
     */
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.tv_title_save_button)
    TextView titleSaveButton;

    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    /**
     * Holds the title: its text is stored as noticeInfo.noticeName on save, and its trimmed text
     * gates the Save button.
     */
    @BindView(R2.id.edit_name)
    EditText createStoryTitle;
    @BindView(R2.id.iv_create_story_title_count)
    TextView storyTitleCount;
    @BindView(R2.id.edit_name_rl)
    RelativeLayout editNameRl;
    @BindView(R2.id.dotted_line)
    View dottedLine;
    @BindView(R2.id.fragment_rich)
    FrameLayout fragmentRich;


    /**
     * Assigned from intent extras by PxNewCreateNoticeActivity$$ARouter$$Autowired, so these
     * fields stay package-private. Either is null when its extra is absent.
     */
    ETCurrentIdInfo currentIdInfo;
    /**
     * Also serves as the save buffer: the Save handler writes the title and HTML into it, creating
     * one when it is null.
     */
    ETNotice noticeInfo;

    /**
     * Created once in initFragment. The handlers that use it dereference it without a null check,
     * so none of them may run before onInitBefore.
     */
    private RichTextFragment richTextFragment;

    private String openType = "1";
    private String planId = "";
    private boolean isDataSet = false;

    /**
     * Called for every ETEvent posted to the default bus between the register call in onInitBefore
     * and onDestroy. Only the push-success code finishes the screen, and MAIN delivery runs
     * finish() on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushSuccess(ETEvent<Object> e) {
        if (e.code == EventCodeConstant.PX_PLAN_NOTICE_PUSH_SUCCESS) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_new_create_notice;
    }

    @Override
    protected void onInit() {
        // titleBar has ImmersionBar pad the title container so it is not drawn under the
        // transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()    //透明状态栏，不写默认透明色
                .titleBar(ivTitleContainer).init();

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The fragment's bottom bar appears whenever the keyboard opens.
                richTextFragment.createArticleBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, the bar stays up while the text-style panel is shown or isSelectPhoto
                // is set, and is hidden otherwise.
                if (!richTextFragment.textstyleLayout.isShown()) {
                    if (!richTextFragment.isSelectPhoto) {
                        richTextFragment.createArticleBottom.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected void start() {
    }

    /**
     * A null noticeInfo means a new notice, so nothing is prefilled. onResume calls this only once,
     * so text typed or images inserted afterwards are kept.
     */
    private void setData() {
        if (noticeInfo == null) {
            return;
        }
        createStoryTitle.setText(noticeInfo.noticeName);
        // The body is loaded as HTML, the same form that richEditor.getHtml supplies when Save
        // stores it.
        richTextFragment.richEditor.setHtml(noticeInfo.noticeContent);


    }


    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy. Without this call onNoticePushSuccess never
        // fires, and the screen stays open after a push.
        EventBus.getDefault().register(this);

        // Runs before super.onInitBefore, so the fragment exists ahead of anything the base class
        // does after this point.
        initFragment();

        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initDatas() {
        setData();
    }

    public void initFragment() {
        richTextFragment = RichTextFragment.newInstance();
        // These options are set on the new instance before the transaction below attaches it.
        richTextFragment.hintString = "请输入公告内容";
        richTextFragment.hintSize = 13;
        richTextFragment.isGone = true;
        richTextFragment.isPlanVis = false;
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void planOnListener() {

            }

            @Override
            public void planClearOnListener() {

            }

            // Recomputes Save from the body's side. Save is disabled for an empty title, an empty
            // HTML string, or HTML that renders to whitespace. For example, "<p> </p>" becomes " "
            // through Html.fromHtml, trims to "", and leaves Save disabled, while "<p>Hi</p>" with
            // the title "News" enables it. setSelected and setEnabled move together in every
            // branch.
            @Override
            public void richTextChangeListener(String text) {
                Log.e("富文本文字变动", text);
                if (TextUtils.isEmpty(createStoryTitle.getText().toString().trim())) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(text)) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        if (TextUtils.isEmpty(Html.fromHtml(text).toString().trim())) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }
                    }
                }
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Places the editor in the fragment_rich container. commit is asynchronous, so the
        // transaction runs later on the main thread rather than inside this call.
        transaction.replace(R.id.fragment_rich, richTextFragment);
        // Kept off the back stack, so the default back handling closes the activity and never
        // pops the editor.
        transaction.commit();//提交事务
    }

    @Override
    protected void onListener() {

        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // A new notice gets a fresh ETNotice here. An existing one keeps the intent's
                // object, which is updated in place and reused on later taps.
                if (noticeInfo == null) {
                    noticeInfo = new ETNotice();
                }
                // The title is stored untrimmed even though the enable checks trim it, so "  News
                // " is sent exactly as typed.
                noticeInfo.noticeName = createStoryTitle.getText().toString();
                noticeInfo.noticeContent = richTextFragment.richEditor.getHtml();
                // The screen stays open after this call and closes only when the push-success
                // event arrives. getCurrentIdInfo passes null if the intent carried no id info.
                StartManager.actionStartPxChooseClass(getCurrentIdInfo(), noticeInfo);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // super.afterTextChanged runs first, so the base watcher finishes its own work on the
        // title field and count view before Save is recomputed.
        createStoryTitle.addTextChangedListener(new DGJTextWatcher(30, createStoryTitle, storyTitleCount) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String contentHtml = "";
                // With no editor yet, the body reads as empty and Save is disabled.
                if (richTextFragment.richEditor != null) {
                    contentHtml = richTextFragment.richEditor.getHtml();
                }

                if (TextUtils.isEmpty(contentHtml)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    // On this path the body and title are tested after trimming, so a body that
                    // renders to whitespace, or a title of spaces, counts as empty.
                    if (TextUtils.isEmpty(Html.fromHtml(contentHtml).toString().trim())) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        // The title check below decides the final state: body "<p>Hi</p>" with the
                        // title "   " ends disabled.
                        titleSaveButton.setSelected(true);
                        titleSaveButton.setEnabled(true);
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isDataSet) {
            isDataSet = true;
            initDatas();
        }
    }

    private void networkAppAddStudentStory(String noticeContent, String noticeName) {
        ETRQCommonCourse course = new ETRQCommonCourse();
        course.checked = true;
        course.noticeContent = noticeContent;
        course.noticeName = noticeName;
        course.planId = getCurrentIdInfo().planId;
        course.userId = UserManager.getInstance().getCurrentUserId();
        course.userName = UserManager.getInstance().getCurrentUserName();

        Api.subscribeResponse(ApiService.getApiTraining().releaseNotice(HttpRequestUtils.body(course)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("发布成功");
                finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void networkAppEditStudentStory(String noticeContent, String noticeName) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the fragment, whatever its request code.
        richTextFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * The first back press closes the style panel. With the keyboard and the panel both hidden,
     * the activity finishes. Otherwise super handles the press, which closes the activity.
     */
    @Override
    public void onBackPressed() {
        //图文编辑时事件
        if (richTextFragment.textstyleLayout.isShown()) {
            richTextFragment.textstyleLayout.setVisibility(View.GONE);
            return;
        }
        if (!SoftKeyBoardListener.isShow() && !richTextFragment.textstyleLayout.isShown()) {
            finish();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Implements OnIdListener by returning the injected value unchanged, so it is null when the
     * "current_id_info" extra was absent.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
