/*
 * Hosts a RichTextFragment editor for one exam answer and returns the edited HTML to the rest of
 * the app through EventBus. The fragment is built before the base class's onInitBefore runs,
 * preloaded with the current answer and hint, and placed into R.id.fragment_rich. Its change
 * listener turns the title save button on only while the HTML has non-blank text. Pressing save
 * finishes the screen and posts a RefreshStudentAnswerEv carrying the editor's HTML,
 * answerPosition and examId, so subscribers can find which answer to update. Back presses first
 * collapse the fragment's text-style panel before leaving.
 */
package com.taltalio.module_wt.page;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.richtext.RichTextFragment;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshStudentAnswerEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class WtInputAnswerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    /**
     * Filled from the "answer_position" extra; it is not used on this screen except to be echoed
     * back as the event's position.
     */
    int answerPosition;

    String examId;

    /**
     * Initial HTML for the editor, taken from the "EXAM_CONTENT" extra; it is only read when
     * initFragment copies it into the fragment.
     */
    String answer;

    @BindView(R2.id.tv_title_save_button)
    TextView titleSaveButton;

    @BindView(R2.id.iv_title)
    TextView ivTitle;

    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;

    protected RichTextFragment richTextFragment;
    /**
     * The hint, hintSize and isPlanVis values are copied into the fragment once, in initFragment,
     * so later changes to these fields don't reach an editor that already exists.
     */
    protected String hint = "请输入你的答案";
    protected boolean isPlanVis = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_answer_wt;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    protected void setIvTitle(String title){
        ivTitle.setText(title);
    }

    @Override
    protected void start() {
    }

    @Override
    protected void onInitBefore() {
        // Building the fragment before calling super means richTextFragment is already non-null
        // for any setup the base class runs after this point.
        initFragment();
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a fresh editor, copies the screen's hint, answer and plan flag into it, wires the
     * save-button toggle, and swaps it into the layout container, replacing any fragment already
     * there.
     */
    public void initFragment() {
        richTextFragment = RichTextFragment.newInstance();
        richTextFragment.hintString = hint;
        richTextFragment.htmlString = answer;
        richTextFragment.hintSize = 13;
        richTextFragment.isGone = false;
        richTextFragment.isPlanVis = isPlanVis;
        // Only text changes have an effect; the two plan callbacks below are left empty.
        richTextFragment.setRichTextListener(new RichTextFragment.RichTextListener() {
            @Override
            public void richTextChangeListener(String html) {
                Log.e("富文本文字变动", html);
                // A null or empty string disables save; a whitespace-only one such as "   " trims
                // to "" and is disabled by the inner check, so save is enabled only when there is
                // visible text.
                if (TextUtils.isEmpty(html)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(html.toString().trim())) {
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
            }

            @Override
            public void planClearOnListener() {
            }
        });
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_rich, richTextFragment);
        // Kept off the back stack, so super.onBackPressed() finishes the activity and never pops
        // the editor.
        transaction.commit();
    }


    @Override
    protected void onListener() {
        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // finish() only schedules the activity's destruction, so the fields and fragment
                // read below are still usable when the event is built.
                finish();
                RefreshStudentAnswerEv ev = new RefreshStudentAnswerEv();
                // The event carries the editor's current HTML, not the answer field that was
                // passed in, so edits are what get sent back.
                ev.answer = richTextFragment.richEditor.getHtml();
                ev.position = answerPosition;
                ev.examId = examId;
                // Delivered to every subscriber registered for RefreshStudentAnswerEv; nothing is
                // returned through setResult.
                EventBus.getDefault().post(ev);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the fragment gets results for requests it started through the host
        // activity; this assumes initFragment has already run.
        richTextFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With the style panel open, the first back press only hides it and the screen stays.
        // Otherwise the default back handling runs when the soft keyboard is showing, and finish()
        // is called when it is not.
        if (richTextFragment.textstyleLayout.isShown()) {
            richTextFragment.textstyleLayout.setVisibility(View.GONE);
            return;
        } else if (SoftKeyBoardListener.isShow() || richTextFragment.textstyleLayout.isShown()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Both permission callbacks are empty, so a grant or a denial causes no change on this screen.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private boolean isSoftShown;
}
