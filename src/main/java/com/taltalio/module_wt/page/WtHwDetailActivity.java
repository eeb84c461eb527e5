/*
 * Shows one homework from a list handed in through the launch intent, and lets the teacher step to
 * the next one, delete the current one, copy it under a new name or open its setup page. The
 * injected container supplies the list and the starting position; setupTitle turns these into
 * currentStudentPosition and currentHomeworkLibraryInfo, and every load, delete or next action
 * works from those two fields. Each load fetches details by task id into currentHomeworkInfo and
 * refreshes the header and question list. The first load reports through a page-wide error view,
 * later loads through a content-only one, and EventBus events close the page or announce
 * deletions.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.CreateHomeworkDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HomeworkUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwQuestionListByDetailAdapter;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：作业详情
 */
public class WtHwDetailActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Filled by the ARouter injector from the intent extra with this key; setupTitle reads its
     * list and selected position.
     */
    @Autowired(name = "wt_homework_library_info_container")
    ETHomeworkLibraryContainer homeworkLibraryContainer;

    /**
     * Also injected from the intent; returned by getCurrentIdInfo and handed to the setup and edit
     * pages.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_copy_button)
    TextView ivCopyButton;
    @BindView(R2.id.iv_next_button)
    TextView ivNextButton;
    @BindView(R2.id.iv_push_time)
    TextView ivPushTime;
    @BindView(R2.id.iv_total_score)
    TextView ivTotalScore;
    @BindView(R2.id.iv_top_container)
    RelativeLayoutRoundView ivTopContainer;
    @BindView(R2.id.iv_question_list)
    RecyclerView ivQuestionList;
    @BindView(R2.id.iv_setup_button)
    ZJYGradientTextView ivSetupButton;
    @BindView(R2.id.iv_reviewing_container)
    LinearLayout ivReviewingContainer;
    @BindView(R2.id.iv_bottom_container)
    FrameLayout ivBottomContainer;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    private WtHwQuestionListByDetailAdapter questionListAdapter;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private ErrorHandling<ETErrorHandlingInfo> contentErrorHandling;
    /**
     * Same list object as homeworkLibraryContainer.homeworkLibraryList; deletions remove entries
     * from it in place.
     */
    private List<ETWtHomeworkLibrary> homeworkLibraryList;
    /**
     * Index into homeworkLibraryList of the homework on screen, kept in step with
     * currentHomeworkLibraryInfo; it becomes -1 when a delete empties the list.
     */
    private int currentStudentPosition;
    /**
     * Detail response of the last successful load and null until then, so the copy and setup
     * clicks depend on a load having succeeded.
     */
    private ETRPHomeworkInfo currentHomeworkInfo;
    private ETWtHomeworkLibrary currentHomeworkLibraryInfo;

    @Override
    protected void onInitBefore() {
        // Registered here and unregistered in onDestroy, so the end-event subscriber below is
        // active for the activity's lifetime.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        // Needs homeworkLibraryContainer already injected; List.get throws if
        // currentSelectPosition is outside the list, for example when the list is empty.
        homeworkLibraryList = homeworkLibraryContainer.homeworkLibraryList;
        currentStudentPosition = homeworkLibraryContainer.currentSelectPosition;
        currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
        setTitle(EmptyUtils.ifNullOrEmpty(currentHomeworkLibraryInfo.taskName));
        //显示右上角的删除按钮
        setTitleMoreButtonVisibility(true);
        // The more-button is reused as the delete action; its click handler is set in onListener.
        ivTitleMoreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wt_homework_delete_black, 0, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEndEvent(ETEvent<Object> eventBean) {
        //收到结束页面的事件时关闭当前页面
        switch (eventBean.code) {
            // Any other event code is ignored.
            case EventCodeConstant.WT_END_HOMEWORK_DETAIL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_detail;
    }

    @Override
    protected void onInit() {
        // Builds the two error views that the load methods report into, then the question list and
        // its adapter.
        setupErrorHandling();
        setupContentErrorHandling();
        setupQuestionList();
    }

    @Override
    protected void onListener() {
        //复刻功能
        ivCopyButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showModifyHomeworkNameDialog();
            }
        });

        //下一份作业
        ivNextButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Advances only while a next entry exists. With 3 items at position 1,
                // tempPosition 2 is ≤ 2, so the position becomes 2; at position 2, tempPosition 3
                // fails and a toast is shown instead. The position moves before the request, so a
                // failed load stays on the new entry, which the content retry then reloads.
                int tempPosition = currentStudentPosition + 1;
                if (tempPosition <= homeworkLibraryList.size() - 1) {
                    currentStudentPosition += 1;
                    currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
                    networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
                } else {
                    ToastUtils.show("最后一份作业了");
                }
            }
        });

        //删除作业按钮
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes the position and entry as they are at click time; the response handler
                // works from these captured values.
                networkDeleteHomework(currentStudentPosition, currentHomeworkLibraryInfo);
            }
        });
        //进入作业设置页面
        ivSetupButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies the list entry's id into the loaded detail first, then sends only the
                // task id and total score to the setup page.
                currentHomeworkInfo.taskId = currentHomeworkLibraryInfo.id;
                ETRQPushHomework pushHomework = new ETRQPushHomework();
                pushHomework.taskId = currentHomeworkInfo.taskId;
                pushHomework.totalScore = currentHomeworkInfo.totalScore;
                StartManager.actionStartWtHwSetup(getCurrentIdInfo(), pushHomework, false);
            }
        });
    }

    /**
     * 显示修改作业名称的弹窗
     */
    private void showModifyHomeworkNameDialog() {
        CreateHomeworkDialog dialog = new CreateHomeworkDialog();
        dialog.setDefName(currentHomeworkInfo.taskName)
                .setOnCreateHomeworkListener(new CreateHomeworkDialog.OnCreateHomeworkListener() {
                    @Override
                    public void onConfirm(CreateHomeworkDialog dialog, String taskName) {
                        // A blank name keeps the dialog open and shows a toast; only a non-blank
                        // name dismisses it.
                        if (EmptyUtils.isNullOrBlank(taskName)) {
                            ToastUtils.show("请输入作业名称");
                        } else {
                            dialog.dismiss();
                            // The new name is written into currentHomeworkInfo itself, so the edit
                            // page receives the renamed detail object.
                            currentHomeworkInfo.taskName = taskName;
                            StartManager.actionStartWtHwEdit(getCurrentIdInfo(), currentHomeworkInfo.taskName, currentHomeworkInfo, 1);
                        }
                    }

                    @Override
                    public void onCancel(CreateHomeworkDialog dialog) {

                    }
                })
                .show(getSupportFragmentManager(), "复制作业弹框");
    }

    /**
     * Fills the push time from the list entry right away, so it shows while the first request is
     * still loading, then starts that request.
     */
    @Override
    protected void start() {
        //设置默认时间
        setPushTime(currentHomeworkLibraryInfo.createTime);
        loadPageForFirst();
    }

    //首次进入加载页面并获取数据
    private void loadPageForFirst() {
        // Puts the whole page into its loading layout. No dialog is passed to this request, so the
        // layout is the only progress indicator; the page retry calls back here.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadHomeworkInfo(currentHomeworkLibraryInfo);
    }

    /**
     * 初始化页面的错误提示控件
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        // Page-level error view over ivPageContainer; its retry repeats the full first-load path.
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView rightImageView, TextView rightTextView) {
                loadPageForFirst();
            }
        });
    }

    private void setupContentErrorHandling() {
        contentErrorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        // Content-level error view over ivContentContainer, used by next, delete and retry loads;
        // its retry reloads currentHomeworkLibraryInfo, which already points at the entry that
        // failed.
        contentErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView rightImageView, TextView rightTextView) {
                networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
            }
        });
    }

    private void setupQuestionList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ivQuestionList.setLayoutManager(layoutManager);
        ivQuestionList.addItemDecoration(new DGJReduceItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_m_15)));
        ivQuestionList.setAdapter(getQuestionListAdapter());
    }

    private WtHwQuestionListByDetailAdapter getQuestionListAdapter() {
        // Created once and reused; the listeners below fetch it again through this getter, which
        // returns the same instance.
        if (questionListAdapter == null) {
            questionListAdapter = new WtHwQuestionListByDetailAdapter(R.layout.item_wt_hw_question_by_detail);

            //作业附件点击事件
            questionListAdapter.setOnHomeworkAnnexListener(new OnHomeworkAnnexListener() {
                @Override
                public void onClick(int questionPosition, int annexPosition) {
                    ETWtQuestion questionInfo = getQuestionListAdapter().getItem(questionPosition);
                    // questionAnnexList is filled by setQuestionListData, so this relies on the
                    // list data having passed through that method.
                    ETResources annexInfo = questionInfo.questionAnnexList.get(annexPosition);
                    HomeworkUtils.actionStartAnnexPreviewPage(WtHwDetailActivity.this, annexInfo);
                }
            });

            //预览图片点击
            questionListAdapter.setOnClickPictureListener(new WtHwQuestionListByDetailAdapter.OnClickPictureListener() {
                @Override
                public void onClickPicture(int questionPosition, int picturePosition) {
                    ETWtQuestion questionInfo = getQuestionListAdapter().getItem(questionPosition);
                    List<ETResources> questionPictureList = questionInfo.questionPictureList;
                    List<LocalMedia> previewPictureList = new ArrayList<>();
                    // Builds one preview entry per picture of the question, in the same order as
                    // questionPictureList, so picturePosition also indexes previewPictureList.
                    for (int i = 0; i < questionPictureList.size(); i++) {
                        LocalMedia pictureBean = new LocalMedia();
                        pictureBean.setPath(DGJUrlUtils.parseImageUrl(questionPictureList.get(i).fileId));
                        previewPictureList.add(pictureBean);
                    }
                    ZJYCommonUtils.startPicturePreview(WtHwDetailActivity.this, picturePosition, previewPictureList);
                }
            });
        }
        return questionListAdapter;
    }

    private void setTotalScore(String totalScore) {
        // A null or empty score shows as 0: "100" gives "满分 100分", and null gives "满分 0分".
        ivTotalScore.setText("满分 " + EmptyUtils.ifNullOrEmpty(totalScore, "0") + "分");
    }
    private void setPushTime(String pushTime) {
        ivPushTime.setText(EmptyUtils.ifNullOrEmpty(pushTime));
    }

    private void setQuestionListData(List<ETWtQuestion> questionInfoList) {
        // Splits each question's fileInfoList into new picture and annex lists and stores them on
        // the question itself, replacing any lists set there before.
        for (ETWtQuestion questionInfo : questionInfoList) {
            List<ETResources> pictureList = new ArrayList<>();
            List<ETResources> annexList = new ArrayList<>();
            for (ETResources fileInfo : questionInfo.fileInfoList) {

                // Type 4 entries go to the picture list used by the preview handler; every other
                // type goes to the annex list opened by the annex handler.
                if (fileInfo.type == 4) {
                    //图片
                    pictureList.add(fileInfo);
                } else {
                    //其他
                    annexList.add(fileInfo);
                }
            }

            questionInfo.questionPictureList = pictureList;
            questionInfo.questionAnnexList = annexList;
        }
        // The adapter then receives the same question objects, now carrying both lists.
        getQuestionListAdapter().setList(questionInfoList);
    }

    /**
     * Description：发送删除作业通知事件
     */
    private void postDeleteHomeworkEvent(ETWtHomeworkLibrary homeworkLibraryInfo) {
        // Carries the removed list entry so subscribers can tell which homework was deleted.
        ETEvent event = new ETEvent<>(EventCodeConstant.WT_DELETE_HOMEWORK, homeworkLibraryInfo);
        EventBus.getDefault().post(event);
    }


    //region 网络请求
    //第一次调用
    private void networkLoadHomeworkInfo(ETWtHomeworkLibrary homeworkLibraryInfo) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.taskId = homeworkLibraryInfo.id;
        // Passes null where the later loads pass getLoadingDialog(), leaving progress display to
        // the page loading layout.
        Api.subscribeResponse(ApiService.getApiTeaching().loadHomeworkInfo((HttpRequestUtils.body(body))), this, null, new OnNetWorkResponse<ETRPHomeworkInfo>() {
            @Override
            public void onSuccess(ETRPHomeworkInfo bean) {
                // Title and time come from the list entry; score and questions come from the
                // response.
                currentHomeworkInfo = bean;
                loadingErrorHandling.loadSuccess();
                setTitle(homeworkLibraryInfo.taskName);
                setPushTime(homeworkLibraryInfo.createTime);
                setTotalScore(bean.totalScore);
                setQuestionListData(bean.questionInfoList);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                // onError and onFail pick different layouts on the page error view, and both keep
                // the code and message.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }

            @Override
            public void onFail(int code, String msg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }
        });
    }

    //在当前页面加载指定的作业
    private void networkLoadHomeworkInfoByNext(ETWtHomeworkLibrary homeworkLibraryInfo) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.taskId = homeworkLibraryInfo.id;
        // Same request as the first load, but with a loading dialog, and results are reported to
        // the content error view.
        Api.subscribeResponse(ApiService.getApiTeaching().loadHomeworkInfo((HttpRequestUtils.body(body))), this, getLoadingDialog(), new OnNetWorkResponse<ETRPHomeworkInfo>() {
            @Override
            public void onSuccess(ETRPHomeworkInfo bean) {
                // Overwrites the previous detail, so copy and setup act on the homework now shown.
                currentHomeworkInfo = bean;
                contentErrorHandling.loadSuccess();

                setTitle(homeworkLibraryInfo.taskName);
                setPushTime(homeworkLibraryInfo.createTime);
                setTotalScore(bean.totalScore);
                setQuestionListData(bean.questionInfoList);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                contentErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }

            @Override
            public void onFail(int code, String msg) {
                contentErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }
        });
    }

    private void networkDeleteHomework(final int currentPosition, final ETWtHomeworkLibrary homeworkInfo) {
        ETRQCommonCourse body = new ETRQCommonCourse();
        body.taskId = homeworkInfo.id;
        Api.subscribeResponse(ApiService.getApiTeaching().deleteHomework(HttpRequestUtils.body(body)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object bean) {
                // Position and size are compared before removal. Last of three (position 2):
                // remove, size becomes 2, position becomes 1. First of three (position 0): remove,
                // position stays 0 and now points at the entry that followed. Only entry (position
                // 0 of 1): remove, size becomes 0, position becomes -1.
                if (currentPosition == homeworkLibraryList.size() - 1) {
                    //删除的是列表中最后一个,当前位置移到新的最后一个
                    homeworkLibraryList.remove(currentPosition);
                    currentStudentPosition = homeworkLibraryList.size() - 1;
                } else if (currentPosition < homeworkLibraryList.size() - 1) {
                    //删除的是其他位置,当前位置保持不变
                    homeworkLibraryList.remove(currentPosition);
                    currentStudentPosition = currentPosition;
                }
                // -1 arises only from removing the last remaining entry, so the page closes.
                if (currentStudentPosition == -1) {
                    //作业已全部删除,返回
                    postDeleteHomeworkEvent(currentHomeworkLibraryInfo);
                    finish();
                } else {
                    //删完之后加载当前position的作业
                    postDeleteHomeworkEvent(currentHomeworkLibraryInfo);
                    // The delete event was posted just above while currentHomeworkLibraryInfo
                    // still held the removed entry; reassigning first would announce the wrong
                    // homework.
                    currentHomeworkLibraryInfo = homeworkLibraryList.get(currentStudentPosition);
                    networkLoadHomeworkInfoByNext(currentHomeworkLibraryInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure nothing is removed and the position is unchanged.
                ToastUtils.show("删除失败");
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
//endregion


    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Supplies the injected id info to OnIdListener callers and to the StartManager launches
        // above.
        return currentIdInfo;
    }
}
