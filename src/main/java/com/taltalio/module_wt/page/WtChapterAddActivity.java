/*
 * Screen for naming a new chapter, naming a new section under a parent, or renaming an existing
 * entry, driven by extras injected into isChapter, parentId, chapterId, chapterName and
 * currentIdInfo. start picks the add wording from isChapter, and onStart switches to the edit
 * wording and prefills the name when chapterName is present. The text watcher enables saving only
 * for non-empty input. Save goes through chapterDealWith to one of three requests, and each
 * success finishes the screen, shows a toast, sends an add or edit notice for the course and posts
 * RefreshChapterEv.
 */
package com.taltalio.module_wt.page;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshChapterEv;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建章
 */
public class WtChapterAddActivity extends BaseActivity implements OnIdListener {


    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_save_button)
    TextView tvTitleSaveButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.chapter_add_name)
    EditText eTChapterAddName;
    @BindView(R2.id.chapter_add_length)
    TextView tVChapterAddLength;
    /**
     * Filled from intent extras; true selects the chapter wording and the chapter-add request, and
     * false selects the section ones.
     */
    boolean isChapter;
    String parentId;
    /**
     * A non-empty chapterId turns save into a rename of that id, whatever isChapter says.
     */
    String chapterId;
    String chapterName;
    ETCurrentIdInfo currentIdInfo;
    /**
     * Set once the passed name has been put into the field, so later onStart calls keep what the
     * user typed.
     */
    private boolean nameFilled;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_chapter_add;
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
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart. The field is filled with the passed-in name only the first
        // time, and the title switches to the edit wording.
        if (!TextUtils.isEmpty(chapterName)) {
            if (!nameFilled) {
                eTChapterAddName.setText(chapterName);
                nameFilled = true;
            }
            ivTitle.setText("编辑章节");
        }
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvTitleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                chapterDealWith();

            }
        });

        // The base watcher gets 30, the input and the counter view; super.afterTextChanged runs
        // first so its handling stays in place before the states below are set.
        eTChapterAddName.addTextChangedListener(new DGJTextWatcher(30, eTChapterAddName, tVChapterAddLength) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Save is enabled only while the field holds at least one character, so an empty
                // field can't be saved.
                if (s.length() > 0) {
                    tvTitleSaveButton.setEnabled(true);
                } else {
                    tvTitleSaveButton.setEnabled(false);
                }
                // The first element of parseMaxInput's result is read as an integer; at 30 or more
                // the counter view is enabled, and below that it is disabled, so a value of 12
                // leaves it disabled.
                if (Integer.parseInt(ZJYCommonUtils.parseMaxInput(s.toString(), 30)[0]) >= 30) {
                    tVChapterAddLength.setEnabled(true);
                } else {
                    tVChapterAddLength.setEnabled(false);
                }
            }
        });
    }

    /**
     * Reads the name through EditTextUtils at save time, so the request gets the field's content
     * at the moment save is pressed.
     */
    private String getChapterName() {
        return EditTextUtils.getEditTextContent(eTChapterAddName);
    }

    /**
     * Returns the injected currentIdInfo; the add requests and every success notice read courseId
     * from it, so it must be non-null by then.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * 根据添加章或节设置标题和提示
     */
    @Override
    protected void start() {
        if (isChapter) {
            ivTitle.setText("添加新章");
            eTChapterAddName.setHint("请输入章的名称");
        } else {
            ivTitle.setText("添加新节");
            eTChapterAddName.setHint("请输入节的名称");
        }
    }

    /**
     * Chooses the request from isChapter and chapterId: true with an empty chapterId adds a
     * chapter, false with an empty chapterId adds a section under parentId, and any non-empty
     * chapterId renames. For example, isChapter false with chapterId "5" goes to chapterEdit, and
     * parentId is ignored.
     */
    private void chapterDealWith(){
        if (isChapter){
           if (TextUtils.isEmpty(chapterId)){
               chapterAdd(getChapterName());
           }else {
               chapterEdit(getChapterName(),chapterId);
           }
        }else {
            if (TextUtils.isEmpty(chapterId)){
                sectionAdd(getChapterName(),parentId);
            }else {
                chapterEdit(getChapterName(),chapterId);
            }
        }
    }

    /**
     * 添加章节
     */
    protected void chapterAdd(String chapterName) {
        // The request carries only the course id and the new name; no parent is set for a chapter.
        ETRQCommonCourse rQCommonCourse = new ETRQCommonCourse();
        rQCommonCourse.courseId = getCurrentIdInfo().courseId;
        rQCommonCourse.chapterName = chapterName;

        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterAdd(HttpRequestUtils.body(rQCommonCourse)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // finish only schedules closing, so the toast, notice and event below
                        // still run in this callback.
                        finish();
                        ToastUtils.show("章节添加成功");
                        SendMessageUtil.sendAddIm("chapter",getCurrentIdInfo().courseId);
                        // Posted after the notice so subscribers to RefreshChapterEv learn of the
                        // change.
                        EventBus.getDefault().post(new RefreshChapterEv());
                    }

                    // Failures and errors only show the message and leave the screen open, so the
                    // user can press save again.
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 添加新节
     */
    private void sectionAdd(String chapterName,String parentId) {
        ETRQCommonCourse rQCommonCourse = new ETRQCommonCourse();
        rQCommonCourse.courseId = getCurrentIdInfo().courseId;
        rQCommonCourse.chapterName = chapterName;
        // parentId names the chapter this section goes under, taken unchanged from the extras.
        rQCommonCourse.parentId = parentId;

        Api.subscribeResponse(ApiService.getApiTeaching().loadSectionAdd(HttpRequestUtils.body(rQCommonCourse)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        finish();
                        ToastUtils.show("新节添加成功");
                        SendMessageUtil.sendAddIm("chapter",getCurrentIdInfo().courseId);
                        EventBus.getDefault().post(new RefreshChapterEv());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 章节编辑
     */
    protected void chapterEdit(String chapterName,String chapterId) {
        ETRQCommonCourse rQCommonCourse = new ETRQCommonCourse();
        // Renaming sends only the new name and chapterId; courseId is used just for the edit
        // notice on success.
        rQCommonCourse.chapterName = chapterName;
        rQCommonCourse.chapterId = chapterId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterNameEdit(HttpRequestUtils.body(rQCommonCourse)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        finish();
                        ToastUtils.show("修改成功");
                        SendMessageUtil.sendEditIm("chapter",getCurrentIdInfo().courseId);
                        EventBus.getDefault().post(new RefreshChapterEv());

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);

                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ToastUtils.show(msg);

                    }
                });
    }
}
