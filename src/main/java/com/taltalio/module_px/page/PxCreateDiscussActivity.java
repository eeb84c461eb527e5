/*
 * Reuses the PxCreateStoryActivity editor as a screen for creating or editing a discussion topic.
 * onInitBefore sets the hint and the plan flag before calling the parent's version. onInit then
 * hides the scope row and title counter and shows the time-limit row. Title edits, rich-text edits
 * and a settings event from EventBus all write into the shared storyInfo. The title and body
 * handlers both decide whether the save button is enabled. The parent's add and edit network hooks
 * are overridden to send title, content, the time window and, for add, an object id and type
 * chosen by courseType.
 */
package com.taltalio.module_px.page;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.event.RefreshDoHomeWorkEv;
import com.taltalio.module_px.event.RefreshSettingEv;
import com.taltalio.module_px.fragment.RichTextFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PxCreateDiscussActivity extends PxCreateStoryActivity implements OnIdListener {
    @BindView(R2.id.create_story_scope)
    LinearLayout createStoryScopeLl;
    @BindView(R2.id.create_discuss_ll)
    LinearLayout createDiscussLl;
    @BindView(R2.id.create_discuss_conent)
    TextView createDiscussConent;
    ETCurrentIdInfo currentIdInfo;
    protected boolean isResume = false;


    @Override
    protected void onInit() {
        super.onInit();
        createStoryScopeLl.setVisibility(View.GONE);
        createDiscussLl.setVisibility(View.VISIBLE);
        storyTitleCount.setVisibility(View.GONE);
        setIvTitle("新建讨论");
        // Only an isTimeLimit of 1 changes the label. Any other value leaves the layout's own text
        // in place.
        if (storyInfo != null)
            if (storyInfo.isTimeLimit == 1) {
                createDiscussConent.setText("打开");
            }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread because it writes to a view. It replaces storyInfo with the event's
     * story object. As in onInit, only isTimeLimit == 1 changes the label, so a different value
     * does not put the old text back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshSettingEv event) {
        storyInfo = event.getEtStory();
        if (storyInfo != null)
            if (storyInfo.isTimeLimit == 1) {
                createDiscussConent.setText("打开");
            }
    }

    @Override
    protected void onInitBefore() {
        // Both values are assigned before super.onInitBefore(), so they are already in place when
        // the parent's version runs.
        isPlanVis = false;
        hint = "请输入话题内容";
        super.onInitBefore();
    }

    @Override
    protected void onListener() {
        super.onListener();

        createDiscussConent.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies the current title and editor HTML into storyInfo before opening the
                // time-setting screen. The story passed along therefore carries what the user has
                // typed so far.
                if (storyInfo == null)
                    storyInfo = new ETStory();
                storyInfo.storyTitle = createStoryTitle.getText().toString();
                storyInfo.storyContent = richTextFragment.richEditor.getHtml();
                StartManager.actionStartPxDiscussTimeSetting(storyInfo, getCurrentIdInfo());

            }
        });

        // super.afterTextChanged runs first, so the watcher's own handling happens before the
        // save-button logic below.
        createStoryTitle.addTextChangedListener(new DGJTextWatcher(30, createStoryTitle, storyTitleCount) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String richeditStr = "";
                if (richTextFragment.richEditor != null)
                    richeditStr = richTextFragment.richEditor.getHtml();
                if (storyInfo == null)
                    storyInfo = new ETStory();
                storyInfo.storyTitle = editable.toString();
                // The button ends up enabled only when the body HTML is non-empty, its rendered
                // text is non-empty and the title is non-empty. For example, title "Hi" with an
                // empty body keeps it disabled. Clearing the title later disables it again, even
                // when there is body text.
                if (TextUtils.isEmpty(richeditStr)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(Html.fromHtml(richeditStr))) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                    return;
                }
                titleSaveButton.setSelected(true);
                titleSaveButton.setEnabled(true);

                if (TextUtils.isEmpty(editable.toString())) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    titleSaveButton.setSelected(true);
                    titleSaveButton.setEnabled(true);
                }

            }
        });
    }

    @Override
    public void initFragment() {
        // A fresh editor fragment is configured before the replace transaction, so it already has
        // the hint, the hint size and the plan flag when it is attached.
        richTextFragment = RichTextFragment.newInstance();

        richTextFragment.hintString = hint;
        richTextFragment.hintSize = 13;
        richTextFragment.isGone = true;
        richTextFragment.isPlanVis = isPlanVis;
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void richTextChangeListener(String richText) {
                Log.e("富文本文字变动", richText);
                if (storyInfo == null)
                    storyInfo = new ETStory();
                storyInfo.storyContent = richTextFragment.richEditor.getHtml();
                // The title is trimmed on this path, so a title of only spaces counts as empty
                // here.
                if (TextUtils.isEmpty(createStoryTitle.getText().toString().trim())) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                    return;
                }
                // The check uses the listener's richText argument, while storyInfo.storyContent
                // above comes from the editor's getHtml().
                if (TextUtils.isEmpty(richText)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    // A body of only whitespace, such as "  ", counts as empty after trimming and
                    // disables the button.
                    if (TextUtils.isEmpty(richText.toString().trim())) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        titleSaveButton.setSelected(true);
                        titleSaveButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void planOnListener() {
                StartManager.actionStartPxStoryPlan();

            }

            @Override
            public void planClearOnListener() {
                // The plan row switches on its label. While it still reads "关联计划", a tap opens
                // plan selection. Otherwise the tap resets the label and both icons to the
                // unselected drawables.
                if ("关联计划".equals(richTextFragment.planText.getText())) {
                    StartManager.actionStartPxStoryPlan();
                } else {
                    richTextFragment.planText.setText("关联计划");
                    richTextFragment.planIcon.setImageDrawable(getDrawable(R.drawable.ic_story_plan_unselect));
                    richTextFragment.planClose.setImageDrawable(getDrawable(R.drawable.ic_story_plan_unselect_add));
                }
            }
        });


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_rich, richTextFragment);
        // Kept off the back stack, so a back press closes the activity and never pops the editor.
        fragmentTransaction.commit();
    }


    @Override
    protected void networkAppAddStudentStory(String commentContent, String commentName) {
        ETRQCommonCourse admRQCommonCourse = new ETRQCommonCourse();
        admRQCommonCourse.commentContent = commentContent;
        admRQCommonCourse.commentName = commentName;
        // When storyInfo is null the request goes out with isTimeLimit "0" and no time window.
        // Otherwise the int flag is sent as a string (1 becomes "1") together with the start and
        // stop times.
        if (storyInfo == null)
            admRQCommonCourse.isTimeLimit = "0";
        else {
            admRQCommonCourse.isTimeLimit = storyInfo.isTimeLimit + "";
            admRQCommonCourse.timeLimitEnd = storyInfo.stopTime;
            admRQCommonCourse.timeLimitStart = storyInfo.startTime;
        }
        admRQCommonCourse.objectId = getObjectId();
        admRQCommonCourse.objectType = getObjectType();
        // On success the screen closes. On failure or error only the message is shown and the form
        // stays open, so the user can submit again.
        Api.subscribeResponse(ApiService.getApiTraining().addComment(HttpRequestUtils.body(admRQCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("创建成功");
                finish();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }
        });

    }

    /**
     * courseType 2 maps to planId, 1 maps to courseId, and any other value maps to "".
     * getObjectType mirrors this with "2", "1" or "". Both read getCurrentIdInfo() directly, so
     * the id info must have been injected.
     */
    private String getObjectId() {
        if (getCurrentIdInfo().courseType == 2) {
            return getCurrentIdInfo().planId;
        }
        if (getCurrentIdInfo().courseType == 1) {
            return getCurrentIdInfo().courseId;
        }
        return "";

    }

    private String getObjectType() {
        if (getCurrentIdInfo().courseType == 2) {
            return "2";
        }
        if (getCurrentIdInfo().courseType == 1) {
            return "1";
        }
        return "";
    }

    @Override
    protected void networkAppEditStudentStory(String commentContent, String commentName) {
        ETRQCommonCourse admRQCommonCourse = new ETRQCommonCourse();
        admRQCommonCourse.commentContent = commentContent;
        admRQCommonCourse.commentName = commentName;
        // Editing reads storyInfo without a null check, so it must already be set. The record is
        // identified by storyInfo.id, and no object id or type is sent.
        admRQCommonCourse.isTimeLimit = storyInfo.isTimeLimit + "";
        admRQCommonCourse.id = storyInfo.id;
        admRQCommonCourse.timeLimitEnd = storyInfo.stopTime;
        admRQCommonCourse.timeLimitStart = storyInfo.startTime;
        Api.subscribeResponse(ApiService.getApiTraining().updateComment(HttpRequestUtils.body(admRQCommonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("修改成功");
                finish();
                // finish() only schedules the activity to close, so this post still runs after it.
                EventBus.getDefault().post(new RefreshDoHomeWorkEv());
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
