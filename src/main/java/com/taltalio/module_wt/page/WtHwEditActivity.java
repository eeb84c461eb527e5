/*
 * Runs a screen for editing a list of homework questions, each with a name, a score, pictures and
 * annexes, and then saving them as one homework. onInit builds the list and its adapter; start
 * fills the list from the injected homework or with one blank question. The adapter callbacks keep
 * totalScoreMap in step with entered scores, and updateTotalScore re-sums it into totalScore and
 * homeworkInfo. Adding pictures goes from clickQuestionForAddPicture through the permission check,
 * the picker and onActivityResult to networkLoadUploadFile. The two save buttons validate first,
 * then networkSaveHomework sends the request and picks the next screen by action.
 */
package com.taltalio.module_wt.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.request.ETRQSaveHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HomeworkUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwQuestionListByEditAdapter;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;
import com.taltalio.module_wt.listener.OnNewHomeworkAddPictureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WtHwEditActivity extends CommonTitleActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {
    /**
     * Action codes passed to networkSaveHomework; they only decide what happens after a successful
     * save.
     */
    public static final int ACTION_SAVE_HOMEWORK = 0;
    public static final int ACTION_SAVE_PUSH_HOMEWORK = 1;

    /**
     * Used only for the title and taskName; null or empty falls back to "作业".
     */
    @Autowired(name = "homework_name")
    String homeworkName;
    /**
     * Read through getHomeworkInfo, which supplies an empty object when nothing was injected.
     */
    @Autowired(name = "course_wt_homework_info")
    ETRPHomeworkInfo homeworkInfo;
    /**
     * Filled once in start and handed to the adapter; after that the class reads and edits
     * questions through the adapter's data.
     */
    private List<ETWtQuestion> questions;
    /**
     * Defaults to 2 when not injected; with any value other than 1 or 2, start adds nothing and
     * the list opens empty.
     */
    @Autowired(name = "wt_homework_type")
    int pageType = 2;// 1载入已有作业的题目，2新建题目

    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.iv_save_homework_library_button)
    TextView ivSaveHomeworkLibraryButton;
    @BindView(R2.id.iv_save_push_homework_button)
    ZJYGradientTextView ivSavePushHomeworkButton;
    @BindView(R2.id.iv_homework_total_score)
    TextView ivHomeworkTotalScore;
    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    private WtHwQuestionListByEditAdapter questionListAdapter;

    @Override
    protected void setupTitle() {
        // Stored in homeworkInfo because networkSaveHomework reads taskName from there, not from
        // homeworkName.
        getHomeworkInfo().taskName = EmptyUtils.ifNullOrEmpty(homeworkName, "作业");
        setTitle(getHomeworkInfo().taskName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_edit;
    }

    @Override
    protected void onInit() {
        KeyboardUtils.fixAndroidBug5497(this);

        // start adds to this list, so it has to exist before start runs.
        questions = new ArrayList<>();

        setupQuestionList();
    }

    @Override
    protected void onListener() {
        // Hides the bottom bar with the save buttons while the soft keyboard is up (height above
        // 0) and shows it again once the keyboard closes.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    ivBottomContainer.setVisibility(View.GONE);
                } else {
                    ivBottomContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        ivSaveHomeworkLibraryButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On failure, error hints are switched on for every row, the whole list redraws so
                // each visible item shows them, and the list scrolls to the first failing
                // question.
                if (saveHomeworkVerification()) {
                    networkSaveHomework(WtHwEditActivity.ACTION_SAVE_HOMEWORK);
                } else {
                    questionListAdapter.setEnableErrorHint(true);
                    questionListAdapter.notifyDataSetChanged();
                    ivQuestionList.smoothScrollToPosition(verificationFailedPosition);
                }
            }
        });

        // Same check as the library save button; only the action differs, which chooses the
        // push-setup screen after saving.
        ivSavePushHomeworkButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (saveHomeworkVerification()) {
                    networkSaveHomework(WtHwEditActivity.ACTION_SAVE_PUSH_HOMEWORK);
                } else {
                    questionListAdapter.setEnableErrorHint(true);
                    questionListAdapter.notifyDataSetChanged();
                    ivQuestionList.smoothScrollToPosition(verificationFailedPosition);
                }
            }
        });

        // Runs on every layout pass to keep the focused question row above the keyboard. It
        // returns early when no row has focus (-1), when there is no layout manager, or when the
        // focused row is not attached, since findViewByPosition gives null for rows off screen.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Visible bottom in list terms: the frame bottom minus the status bar and a 44dp
                // dimension. Example: frame bottom 1200, status bar 60, 44dp = 120 gives 1020.
                int visibleBottom = (int) (rect.bottom - StatusBarUtils.getStatusBarHeight(WtHwEditActivity.this) - ResUtils.parseDimen(R.dimen.dp_44));
                int focusPosition = getQuestionListAdapter().getCurrentFocusPosition();
                if (focusPosition == -1) return;
                if (ivQuestionList.getLayoutManager() == null) return;
                View itemView = ivQuestionList.getLayoutManager().findViewByPosition(focusPosition);
                if (itemView == null) return;
                int top = itemView.getTop();
                int bottom = top + itemView.getHeight();
                // With visibleBottom 1020, a row at top 900 with height 300 ends at 1200, so
                // offset is 180 and the list scrolls up 180. A row already partly above the top
                // scrolls by top + offset instead.
                int offset = bottom - visibleBottom;
                if (offset > 0) {
                    if (top < 0) {
                        ivQuestionList.scrollBy(0, top + offset);
                    } else if (top == 0) {
                        ivQuestionList.scrollBy(0, 0);
                    } else {
                        ivQuestionList.scrollBy(0, offset);
                    }
                } else if (offset == 0) {
                    if (top < 0) {
                        ivQuestionList.scrollBy(0, top);
                    }
                }
            }
        });

    }

    /**
     * 保存作业接口
     */
    private void networkSaveHomework(int action) {
        // taskId is sent as an empty string, and fullMarks is the float total as text, so a total
        // of 15 becomes "15.0".
        ETRQSaveHomework param = new ETRQSaveHomework();
        param.taskId = "";
        param.taskName = getHomeworkInfo().taskName;
        param.fullMarks = "" + totalScore;
        param.courseId = getCurrentIdInfo().courseId;

        // Copies each row into a fresh question holding only desc, name, score, a 1-based index
        // from the current list order and the files. The local UUID id is not sent, and deleting a
        // row renumbers the ones after it.
        List<ETWtQuestion> taskQuestionList = new ArrayList<>();
        for (int i = 0; i < getQuestionListAdapter().getData().size(); i++) {
            ETWtQuestion question = getQuestionListAdapter().getItem(i);
            ETWtQuestion paramQuestion = new ETWtQuestion();

            paramQuestion.questionDesc = question.questionDesc;
            paramQuestion.questionIndex = i + 1;
            paramQuestion.questionName = question.questionName;
            paramQuestion.questionScore = question.questionScore;

            List<ETResources> resourceList = new ArrayList<>();
            // Pictures come first, then annexes, in fileInfoList. Both lists must be non-null;
            // newQuestion creates them empty.
            resourceList.addAll(question.questionPictureList);
            resourceList.addAll(question.questionAnnexList);
            paramQuestion.fileInfoList = resourceList;

            taskQuestionList.add(paramQuestion);
        }
        param.taskQuestionList = taskQuestionList;

        Api.subscribeResponse(ApiService.getApiTeaching()
                        .saveHomework(HttpRequestUtils.body(param)),
                this, getLoadingNoDismissDialog(), new OnNetWorkResponse<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // Both branches post WT_SAVE_HOMEWORK and finish. Only the push branch
                        // also posts WT_END_HOMEWORK_DETAIL and goes on to the setup screen.
                        switch (action) {
                            case ACTION_SAVE_HOMEWORK: {
                                ToastUtils.show("保存成功");

                                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_SAVE_HOMEWORK, null));

                                StartManager.actionStartWtHw(getCurrentIdInfo());
                                finish();
                                break;
                            }
                            case ACTION_SAVE_PUSH_HOMEWORK: {
                                ToastUtils.show("保存成功");

                                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_SAVE_HOMEWORK, null));
                                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_END_HOMEWORK_DETAIL, null));

                                // The response body is taken as the new task id and passed on to
                                // the setup screen.
                                getHomeworkInfo().taskId = data;

                                ETRQPushHomework param = new ETRQPushHomework();
                                param.taskId = getHomeworkInfo().taskId;
                                // This is the text updateTotalScore last wrote, such as "15.0",
                                // not a fresh sum.
                                param.totalScore = getHomeworkInfo().totalScore;
                                StartManager.actionStartWtHwSetup(getCurrentIdInfo(), param, false);
                                finish();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ToastUtils.show(message);
                    }
                }
        );
    }

    /**
     * 数据初始化
     */
    @Override
    protected void start() {
        // Case 1 seeds totalScoreMap from each loaded question so the total shows at once. A null
        // or empty score counts as 0, and any other score has to parse as a float. With no loaded
        // list it falls back to one blank question, as in case 2.
        switch (pageType) {
            case 1: {// 1载入已有作业的题目
                if (getHomeworkInfo().questionInfoList != null) {
                    for (ETWtQuestion wtQuestion : homeworkInfo.questionInfoList) {
                        totalScoreMap.put(wtQuestion.id, EmptyUtils.isNullOrEmpty(wtQuestion.questionScore) ? 0 : Float.parseFloat(wtQuestion.questionScore));
                        questions.add(wtQuestion);
                    }
                } else {
                    questions.add(newQuestion());
                }
                break;
            }
            case 2: {// 2新建题目
                questions.add(newQuestion());
                break;
            }
        }

        getQuestionListAdapter().setList(questions);
        // Sums whatever start put in totalScoreMap; for new homework that is empty, so the total
        // label stays hidden.
        updateTotalScore(); // 更新已有题目的总分
    }

    /**
     * Creates the object on first use, so setupTitle, the save request and updateTotalScore can
     * always write into it.
     */
    private ETRPHomeworkInfo getHomeworkInfo() {
        if (homeworkInfo == null) {
            homeworkInfo = new ETRPHomeworkInfo();
        }
        return homeworkInfo;
    }

    /**
     * Index of the first question that failed saveHomeworkVerification, or -1 when all pass; the
     * save button handlers scroll to it.
     */
    private int verificationFailedPosition = -1;

    /***
     * 验证每道题的分数和名称是否已填写
     * @return true验证通过
     */
    private boolean saveHomeworkVerification() {
        // Reset on each run. The loop stops at the first question whose score or name is null or
        // blank, so only that row is recorded.
        verificationFailedPosition = -1;
        for (int i = 0; i < questionListAdapter.getData().size(); i++) {
            if (EmptyUtils.isNullOrBlank(questionListAdapter.getData().get(i).questionScore) ||
                    EmptyUtils.isNullOrBlank(questionListAdapter.getData().get(i).questionName)) {
                verificationFailedPosition = i;
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化题目列表
     */
    private void setupQuestionList() {
        // Change animations are turned off below, so notifyItemChanged after an annex delete or a
        // picture upload rebinds the row without the change cross-fade.
        ivQuestionList.setLayoutManager(new LinearLayoutManager(this));
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration());
        ((SimpleItemAnimator) ivQuestionList.getItemAnimator()).setSupportsChangeAnimations(false);
        ivQuestionList.setAdapter(getQuestionListAdapter());
    }

    /**
     * Builds the adapter once, with all its listeners and the footer. setupQuestionList and start
     * both go through this getter, so they share one instance; onListener uses the field directly
     * and relies on onInit having created it.
     */
    private WtHwQuestionListByEditAdapter getQuestionListAdapter() {
        if (questionListAdapter == null) {
            questionListAdapter = new WtHwQuestionListByEditAdapter(R.layout.item_wt_hw_question_by_edit);
            questionListAdapter.setOnHomeworkAnnexListener(new OnHomeworkAnnexListener() {
                @Override
                public void onDelete(int pos, int childPos) {
                    // Removes the annex from its question's list and rebinds only that row.
                    getQuestionListAdapter().getData().get(pos).questionAnnexList.remove(childPos);
                    getQuestionListAdapter().notifyItemChanged(pos);
                }

                @Override
                public void onClick(int pos, int childPos) {
                    ETResources resources = getQuestionListAdapter().getItem(pos).questionAnnexList.get(childPos);
                    HomeworkUtils.actionStartAnnexPreviewPage(WtHwEditActivity.this, resources);
                }
            });
            questionListAdapter.setOnNewHomeworkAddPictureListener(new OnNewHomeworkAddPictureListener() {
                @Override
                public void onClickAdd(int pos) {
                    // Nine pictures per question is the limit; permissionsRequestAfter asks the
                    // picker for the remainder. For example, 6 pictures leave 3.
                    if (getQuestionListAdapter().getItem(pos).questionPictureList.size() >= 9) {
                        ToastUtils.show("最多上传9张图片");
                        return;
                    }
                    // The picker result comes back through onActivityResult without a position, so
                    // the target question is kept here. The upload reads it again when it starts
                    // to find the question for the pictures.
                    clickQuestionForAddPicture = pos;
                    permissionsRequest();
                }

                @Override
                public void onClickPicture(int pos, int childPos) {
                    // Each stored picture becomes a LocalMedia pointing at the URL built from its
                    // fileId, and the preview opens at childPos.
                    List<ETResources> resources = getQuestionListAdapter().getItem(pos).questionPictureList;
                    List<LocalMedia> medias = new ArrayList<>();
                    for (int i = 0; i < resources.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(DGJUrlUtils.parseImageUrl(resources.get(i).fileId));
                        medias.add(localMedia);
                    }
                    ZJYCommonUtils.startPicturePreview(WtHwEditActivity.this, childPos, medias);
                }
            });
            questionListAdapter.setOnInputDeFenListener(new OnInputDeFenListener() {
                @Override
                public void onInputDeFen(float score, int position) {
                    // Scores are keyed by question id, so a new score replaces the old one instead
                    // of adding to it. An unchanged value returns early, without re-summing.
                    String questionId = questionListAdapter.getData().get(position).id;
                    if (totalScoreMap.containsKey(questionId) && totalScoreMap.get(questionId) == score) {
                        return;
                    }
                    totalScoreMap.put(questionId, score);
                    updateTotalScore();
                }
            });
            // The delete button has to be registered as a child click view, or the listener below
            // never fires for it.
            questionListAdapter.addChildClickViewIds(R.id.iv_question_delete_button);
            questionListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.iv_question_delete_button) {
                        // The score entry is removed before the row, then the total is re-summed;
                        // with scores 5 and 10, deleting the first leaves a total of 10.
                        String questionId = questionListAdapter.getData().get(position).id;
                        totalScoreMap.remove(questionId);
                        questionListAdapter.removeAt(position);
                        updateTotalScore();
                    }
                }
            });

            // The footer sits after all rows, and each tap appends one blank question.
            View footerView = LayoutInflater.from(this).inflate(R.layout.item_wt_hw_question_footer_by_edit, null);
            footerView.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    getQuestionListAdapter().addData(newQuestion());
                }
            });
            questionListAdapter.addFooterView(footerView);
        }
        return questionListAdapter;
    }

    /**
     * The random UUID is the local key for totalScoreMap. The empty lists let picture limits,
     * uploads and the save copy work without null checks.
     */
    private ETWtQuestion newQuestion() {
        ETWtQuestion newQuestion = new ETWtQuestion();
        newQuestion.id = UUID.randomUUID().toString();
        newQuestion.questionAnnexList = new ArrayList<>();
        newQuestion.questionPictureList = new ArrayList<>();
        return newQuestion;
    }

    /**
     * One entry per question whose score was loaded or entered. A question without an entry adds
     * nothing to the total.
     */
    private Map<String, Float> totalScoreMap = new HashMap<>();

    private float totalScore = 0;

    /**
     * Sums the map into totalScore and hides the label at 0. It also writes the total into
     * homeworkInfo as text, which the push flow reads. For example, 5 and 2.5 give 7.5 and the
     * label "目前作业的总分是7.5分哦 ~".
     */
    private void updateTotalScore() {
        float sum = 0;
        for (float score : totalScoreMap.values()) {
            sum += score;
        }
        totalScore = sum;
        if (totalScore == 0) {
            ivHomeworkTotalScore.setVisibility(View.GONE);
        } else {
            ivHomeworkTotalScore.setVisibility(View.VISIBLE);
        }
        getHomeworkInfo().totalScore = "" + totalScore;
        ivHomeworkTotalScore.setText("目前作业的总分是" + totalScore + "分哦 ~");
    }

    private final int PR_CAMERA = 204;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings dialog opens the picker only if all three permissions are
        // now held. A picker result counts only with RESULT_OK, so a cancelled picker uploads
        // nothing.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            networkLoadUploadFile(PictureSelector.obtainMultipleResult(data));
        }
    }

    // 正在添加图片的题目位置，开始上传时使用
    private int clickQuestionForAddPicture = -1;

    /**
     * 上传至文件服务器
     */
    private void networkLoadUploadFile(List<LocalMedia> localMedias) {
        // One multipart body per picked file, read from its compressed path. The map key puts the
        // file's name after the part name "files".
        Map<String, RequestBody> params = new HashMap<>();
        if (localMedias.size() > 0) {
            for (int i = 0; i < localMedias.size(); i++) {
                File file = new File(localMedias.get(i).getCompressPath());
                params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        // The question object is taken when the upload starts, so the result goes to that object
        // even if rows shift. On success its position is looked up again, and a row deleted in the
        // meantime gives -1 and no rebind.
        final ETWtQuestion targetQuestion = getQuestionListAdapter().getItem(clickQuestionForAddPicture);
        Api.subscribeResponse(ApiService.getApiUploadFile()
                        .uploadFiles(HttpRequestUtils.FactoryRequsetPart("at"), params),
                this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> data) {
                List<ETResources> list = new ArrayList<>();

                for (ETUploadFlie flie : data) {
                    ETResources resources = new ETResources();
                    resources.fileId = flie.getFpName();
                    resources.fileName = flie.getFileName();
                    resources.size = flie.getFileSize();
                    resources.suffix = flie.getMediaType();
                    resources.type = 4;

                    list.add(resources);
                }

                // The new pictures are appended after the existing ones, in server response order.
                targetQuestion.questionPictureList.addAll(list);
                int targetPosition = getQuestionListAdapter().getData().indexOf(targetQuestion);
                if (targetPosition >= 0) {
                    getQuestionListAdapter().notifyItemChanged(targetPosition);
                }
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

    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    private void permissionsRequestAfter() {
        // Asks the picker for 9 minus the current picture count, with a null list counting as 0; 4
        // pictures leave 5.
        ZJYCommonUtils.startPictureLibraryPreview(this, 9 - (getQuestionListAdapter().getItem(clickQuestionForAddPicture).questionPictureList == null ? 0 : getQuestionListAdapter().getItem(clickQuestionForAddPicture).questionPictureList.size()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial leads to the settings dialog. Any other denial shows a hint.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Leaving the settings dialog comes back through onActivityResult with
            // DEFAULT_SETTINGS_REQ_CODE, where the permissions are checked again.
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }

    /**
     * Injected by the router; it supplies courseId for the save request and is passed to both
     * follow-up screens.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
