/*
 * Shows the current course's chapters and sections in a list and lets the user open, add, edit,
 * delete and sort them. Lists are fetched by networkLoadChapterList and handed to
 * setChapterListData for the adapter, while loadingErrorHandling switches the list container
 * between loading, empty, fail and error layouts. Clicks raised by the adapter lead to the
 * add/edit screen, to a confirmation before the delete request, or to a player chosen by the
 * chapter's course category once isInvalidFile accepts the file. A RefreshChapterEv from EventBus,
 * and each successful delete, reload the list through loadPage. The object from getCurrentIdInfo
 * is shared state: its course id drives the list request, and this screen writes chapterId and
 * fileId into it before starting a player.
 */
package com.taltalio.module_wt.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseImCommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtChapterAdapter;
import com.taltalio.module_wt.event.RefreshChapterEv;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:    文通 章节页面
 */
public class WtChapterActivity extends BaseImCommonTitleActivity {
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_more_button)
    protected ImageView tvTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_chapter_list)
    RecyclerView ivChapterList;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    /**
     * Page counter: reset to 1 by every refresh, raised by load-more and rolled back when that
     * request fails or errors.
     */
    protected int pageNum;
    private boolean isFrist = true;

    /**
     * Created lazily by getWtChapterAdapter. setChapterListData also reads this field directly, so
     * it must be set before data arrives, which setChapterList in onInit ensures.
     */
    protected WtChapterAdapter wtChapterAdapter;
    /**
     * Set in setupErrorHandling during onInit. It must exist before start runs, because
     * loadPageForFirst uses it straight away.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_chapter;
    }

    @Override
    protected void onInit() {
        setChapterList();
        setupErrorHandling();
        ivTitle.setText(getCurrentIdInfo().name);
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showManageSortDialog();
            }
        });
    }

    @Override
    protected void start() {
        // The first load shows the loading layout, unlike the refreshes triggered by events or
        // deletes.
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            isFrist = false;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter and the layouts. It reloads without
     * the loading layout, so the current list stays visible until new data replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshChapterEv event) {
        loadPage();
    }

    @Override
    protected void onInitBefore() {
        // Paired with the unregister in onDestroy. EventBus rejects a second registration of the
        // same subscriber, so the two calls must stay one-to-one.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置错误页面
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // Retrying from the common error view starts a full load again, including the loading
        // layout.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImg, TextView tvTip) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int status, ETErrorHandlingInfo info) {
                super.onFail(view, status, info);
                // 8: 空数据状态
                if (status == 8) {
                    // The add button is looked up only in the empty-data layout and may be
                    // missing, hence the null check. Tapping it creates a top-level chapter with
                    // no parent.
                    ImageView ivAddClass = view.findViewById(com.taltalio.commonsdk.R.id.iv_add_chapter);
                    if (EmptyUtils.isNotNull(ivAddClass)) {
                        ivAddClass.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                goToAddChapter(true,"","","");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 加载页面 刷新
     */
    private void loadPageForFirst() {
        pageNum = 1;
        // The loading layout covers the list container before the request starts. The request
        // callbacks later replace it with the list, the empty layout, or the fail or error layout.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadChapterList(true);
    }

    /**
     * 刷新页面
     */
    protected void loadPage() {
        // Same request as loadPageForFirst, but without the loading layout.
        pageNum = 1;
        networkLoadChapterList(true);
    }

    /**
     * 加载更多
     */
    private void loadPageForLoadMore() {
        // Example: pageNum 2 becomes 3 here and drops back to 2 if the request fails or errors.
        pageNum++;
        networkLoadChapterList(false);
    }

    /**
     * 设置章节列表
     */
    private void setChapterList() {
        ivChapterList.setLayoutManager(new LinearLayoutManager(this));
        ivChapterList.addItemDecoration(new DGJReduceItemDecoration());
        // Tells RecyclerView that adapter changes do not change the size of the list view itself,
        // so it can skip a layout pass.
        ivChapterList.setHasFixedSize(true);
        ivChapterList.setAdapter(getWtChapterAdapter());
    }

    /**
     * 网络获取章节列表
     */
    protected void networkLoadChapterList(final boolean isRefresh) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterTreeList(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<List<ETWTStudyChapter>>() {
            @Override
            public void onSuccess(List<ETWTStudyChapter> content) {
                // The list is always passed on with isRefresh true, so it replaces the adapter
                // contents instead of being appended, whichever load started the call.
                setChapterListData(true,content);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed load-more only undoes its page increment and leaves the shown list in
                // place. A failed refresh resets the page and covers the list with the fail
                // layout.
                if (!isRefresh) {
                    pageNum--;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                // Same rollback as onFail, but a failed refresh shows the error layout instead.
                if (!isRefresh) {
                    pageNum--;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    protected WtChapterAdapter getWtChapterAdapter() {
        if (wtChapterAdapter == null) {
            // Built once and reused. Each child view registered below must exist in the item
            // layouts, or its clicks never reach the listener.
            wtChapterAdapter = new WtChapterAdapter(R.layout.item_chapter_main, R.layout.item_chapter_branch,this);
            //章节操作
            wtChapterAdapter.addChildClickViewIds(R.id.iv_more_button);
            //添加章
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_add);
            //添加节
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_branch_add);

            wtChapterAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Clicks are dispatched by view id. Add-chapter passes an empty parent, making
                    // a top-level chapter, while add-section passes the clicked chapter's id as
                    // the parent.
                    int viewId = view.getId();
                    if (viewId == R.id.iv_more_button) {
                        showBottomDialog(wtChapterAdapter.getItem(position).getChapterId(), wtChapterAdapter.getItem(position).getChapterName());
                    } else if (viewId == R.id.item_chapter_add) {//添加章
                        goToAddChapter(true, "", "", "");
                    } else if (viewId == R.id.item_chapter_branch_add) {//添加节
                        goToAddChapter(false, wtChapterAdapter.getItem(position).getChapterId(), "", "");
                    }
                }
            });
            // Callbacks raised by the adapter itself, separate from the child-click listener
            // above.
            wtChapterAdapter.setOnItemChildListener(new WtChapterAdapter.OnItemChildListener() {
                @Override
                public void onItemChildEditListener(String chapterId, String chapterName) {
                    // Edit reuses the add screen with the chapter's id and name filled in and no
                    // parent.
                    goToAddChapter(true, "", chapterId, chapterName);//编辑章
                }
                @Override
                public void onItemChildDelListener(String chapterId, String chapterName) {
                    // This prompt asks about a section, while showBottomDialog asks about a
                    // chapter. Both end in chapterDel with the same request.
                    delectStudent("您确定要删除该节吗？", chapterId, chapterName);
                }
                @Override
                public void onItem(int position , ETWTStudyChapter chapter) {
                    // The id is stored on the shared id info before validation, so it stays set
                    // even when the file is then rejected.
                    getCurrentIdInfo().chapterId = chapter.getChapterId();
                    //文件合法性校验
                    if (isInvalidFile(chapter)) {
                        return;
                    }
                    //跳转逻辑
                    ETResourceInfo resourceInfo1 = new ETResourceInfo();
                    // Categories are tested with separate ifs. Each chapter has a single category
                    // value, so at most one branch starts a player.
                    if (12 == chapter.getCourseCategory()) {//文通 富文本
                        // Rich text carries its HTML content inline and uses the fixed suffix
                        // "rich" instead of a transcoded suffix.
                        resourceInfo1.title = chapter.getRichTitle();
                        resourceInfo1.htmlContent = chapter.getRichText();
                        resourceInfo1.fileId = chapter.getFileId();
                        resourceInfo1.resourceId = chapter.getChapterResourceId();
                        resourceInfo1.transSuffix = "rich";
                        StartManager.actionStartChapterPlayerHtml(resourceInfo1, getCurrentIdInfo());
                    }
                    // For pictures, ZJYCommonUtils builds the image URL from the filled resource
                    // info. The file id is also written into the shared id info before the picture
                    // player opens.
                    if (4 == chapter.getCourseCategory()) {//文通 图片
                        resourceInfo1.title = chapter.getResourceName();
                        resourceInfo1.fileId = chapter.getFileId();
                        resourceInfo1.transId = chapter.getTransId();
                        resourceInfo1.transStatus = chapter.getTransStatus();
                        resourceInfo1.transSuffix = chapter.getTransSuffix();
                        resourceInfo1.resourceSuffix = chapter.getResourceSuffix();
                        resourceInfo1.resourceId = chapter.getChapterResourceId();
                        resourceInfo1.courseId = getCurrentIdInfo().courseId;
                        resourceInfo1.baseUrl = SPManager.getCurrentAddress100005();
                        getCurrentIdInfo().fileId = chapter.getFileId();
                        StartManager.actionStartResourcesPlayerPicture(WtChapterActivity.this, null, ZJYCommonUtils.getImageUrlByParseResourceInfo(resourceInfo1), getCurrentIdInfo());
                    }
                    // Audio gets the course id and base URL like the picture branch, but opens
                    // directly from the resource info.
                    if (3 == chapter.getCourseCategory()) {//文通 音频
                        resourceInfo1.title = chapter.getResourceName();
                        resourceInfo1.fileId = chapter.getFileId();
                        resourceInfo1.transId = chapter.getTransId();
                        resourceInfo1.transStatus = chapter.getTransStatus();
                        resourceInfo1.transSuffix = chapter.getTransSuffix();
                        resourceInfo1.resourceSuffix = chapter.getResourceSuffix();
                        resourceInfo1.resourceId = chapter.getChapterResourceId();
                        resourceInfo1.courseId = getCurrentIdInfo().courseId;
                        resourceInfo1.baseUrl = SPManager.getCurrentAddress100005();
                        StartManager.actionStartAudioPlayer(resourceInfo1, getCurrentIdInfo());
                    }
                    // Video sets no resource suffix and no course id, unlike the picture and audio
                    // branches.
                    if (2 == chapter.getCourseCategory()) {//文通 视频
                        resourceInfo1.title = chapter.getResourceName();
                        resourceInfo1.fileId = chapter.getFileId();
                        resourceInfo1.transId = chapter.getTransId();
                        resourceInfo1.transStatus = chapter.getTransStatus();
                        resourceInfo1.transSuffix = chapter.getTransSuffix();
                        resourceInfo1.baseUrl = SPManager.getCurrentAddress100005();
                        resourceInfo1.resourceId = chapter.getChapterResourceId();
                        StartManager.actionStartChapterPlayerVideo(resourceInfo1, getCurrentIdInfo());
                    }
                    if (1 == chapter.getCourseCategory()) {//文通 文档
                        // Documents start from a fresh resource info. With transStatus 1, the
                        // suffix decides between the PDF viewer with the PDF base address and the
                        // web viewer with the normal address.
                        resourceInfo1 = new ETResourceInfo();
                        resourceInfo1.title = chapter.getResourceName();
                        resourceInfo1.fileId = chapter.getFileId();
                        resourceInfo1.transId = chapter.getTransId();
                        resourceInfo1.transStatus = chapter.getTransStatus();
                        resourceInfo1.transSuffix = chapter.getTransSuffix();
                        resourceInfo1.resourceSuffix = chapter.getResourceSuffix();
                        resourceInfo1.resourceId = chapter.getChapterResourceId();
                        String fileSuffix = ZJYCommonUtils.getFileSuffixByResourceInfo(resourceInfo1);
                        ZJYCommonUtils.parseStartLogicByTransSuffix(resourceInfo1, fileSuffix, new OnStartDocCallback<ETResourceInfo>() {
                            @Override
                            public void startPdf(ETResourceInfo entity) {
                            }

                            @Override
                            public void startWeb(ETResourceInfo entity) {
                            }
                        });

                        if (resourceInfo1.transStatus == 1) {
                            String suffix = ZJYCommonUtils.getFileSuffixByResourceInfo(resourceInfo1);
                            ZJYCommonUtils.parseStartLogicByTransSuffix(resourceInfo1, suffix, new OnStartDocCallback<ETResourceInfo>() {
                                @Override
                                public void startPdf(ETResourceInfo entity) {
                                    entity.baseUrl = SPManager.getCurrentOffice365PdfAddress();
                                    StartManager.actionStartChapterPlayerDoc(entity, getCurrentIdInfo());
                                }

                                @Override
                                public void startWeb(ETResourceInfo entity) {
                                    entity.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                                    StartManager.actionStartChapterPlayerWeb(entity, getCurrentIdInfo());
                                }
                            });
                        } else {
                            // Reached only when isInvalidFile found a file id with a suffix,
                            // because statuses 2 and 3 were already rejected before this point.
                            resourceInfo1.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                            StartManager.actionStartChapterPlayerWeb(resourceInfo1, getCurrentIdInfo());
                        }
                    }
                }
                @Override
                public void arrow(int position, ETWTStudyChapter chapter) {
                    // BaseQuickAdapter's setData replaces the item at the given position with the
                    // chapter the adapter passed back.
                    wtChapterAdapter.setData(position,chapter);
                }
            });
        }
        return wtChapterAdapter;
    }

    /**
     * Callers use empty strings for values they do not need. A new chapter passes all three empty,
     * a new section passes only the parent id, and an edit passes the chapter id and name.
     */
    protected void goToAddChapter(boolean isChapter, String parentId, String chapterId, String chapterName) {
        StartManager.actionStartChapterAdd(getCurrentIdInfo(),isChapter,parentId,chapterId,chapterName);
    }

    /**
     * Returns true when the chapter cannot be opened. Status 1 needs a non-empty transcoding id.
     * Statuses 2 and 3 show a failed or in-progress transcoding toast. Any other status needs a
     * file id from which a suffix can be derived. Example: status 2 shows its toast and returns
     * true without looking at the file id.
     */
    protected boolean isInvalidFile(ETWTStudyChapter entity) {
        if (entity.getTransStatus() == 1) {
            return EmptyUtils.isNullOrEmpty(entity.getTransId());
        } else if (entity.getTransStatus() == 2) {
            ToastUtils.show("当前资源转码失败，暂时无法查看");
            return true;
        } else if (entity.getTransStatus() == 3) {
            ToastUtils.show("当前资源转码中，暂时无法查看");
            return true;
        } else {
            String suffix = ZJYCommonUtils.getFileSuffixByFileName(entity.getFileId());
            return EmptyUtils.isNullOrEmpty(entity.getFileId()) || EmptyUtils.isNullOrEmpty(suffix);
        }
    }

    /**
     * A null list, and an empty list on refresh, both show the empty-chapter layout, whose add
     * button is wired in setupErrorHandling. In the null case the old adapter list is kept, while
     * an empty refresh clears it. An empty list on a non-refresh load changes nothing.
     */
    protected void setChapterListData(boolean isRefresh,List<ETWTStudyChapter> list) {
        if (list == null) {
            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY);
            return;
        }

        if (list.size() == 0) {
            if (isRefresh) {
                getWtChapterAdapter().setList(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY);
            }
        } else {
            // The size is recorded before the list is replaced on refresh, which also hides the
            // error layout, or appended on load-more.
            wtChapterAdapter.setAllNum(list.size());
            if (isRefresh) {
                getWtChapterAdapter().setList(list);
                loadingErrorHandling.loadSuccess();
            } else {
                getWtChapterAdapter().addData(list);
            }
        }
    }

    /**
     * 弹出操作框
     */
    protected void showBottomDialog(final String chapterId, final String chapterName) {
        SelectYNBottomModuleDialog moduleDialog = new SelectYNBottomModuleDialog(this);
        moduleDialog.setTip1Txt("编辑");
        moduleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        moduleDialog.setTip2Txt("删除");
        moduleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        moduleDialog.setTip3Txt("取消");
        moduleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        moduleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String msg) {
                // The choice is matched by the end of the returned text, so the labels set above
                // and these endsWith checks must change together. Cancel matches neither check and
                // does nothing.
                if (msg.endsWith("编辑")) {
                    goToAddChapter(true, "", chapterId, chapterName);
                } else if (msg.endsWith("删除")) {
                    delectStudent("您确定要删除该章吗？", chapterId, chapterName);
                }
            }

        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }

    /**
     * 章节排序弹窗
     */
    protected void showManageSortDialog() {
        SelectYNBottomModuleDialog moduleDialog = new SelectYNBottomModuleDialog(this);
        moduleDialog.setTip1Txt("章排序");
        moduleDialog.setTip1Color(getResources().getColor(R.color.color333333));
        moduleDialog.setTip2Txt("节排序");
        moduleDialog.setTip2Color(getResources().getColor(R.color.color333333));
        moduleDialog.setTip3Txt("取消");
        moduleDialog.setTip3Color(getResources().getColor(R.color.color333333));
        moduleDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String msg) {
                // Same suffix matching as showBottomDialog. Chapter sort and section sort open
                // different screens.
                if (msg.endsWith("章排序")) {
                    StartManager.actionStartChapterSort(currentIdInfo);
                } else if (msg.endsWith("节排序")) {
                    StartManager.actionStartBranch(currentIdInfo);
                }
            }
        }).show(getSupportFragmentManager(), "章节操作弹出框");
    }


    /**
     * 【确定】移除章操作
     */
    protected void delectStudent(final String title, final String chapterId, final String chapterName) {
        new DialogHint().setMsg(title).setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onCancel(DialogHint dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(DialogHint dialog) {
                // Confirm starts the delete request with the id and name captured when the dialog
                // was opened.
                chapterDel(chapterId,chapterName);
            }
        }).show(getSupportFragmentManager(), "移除章节确认");
    }

    /**
     * 网络删除章
     *
     */
    protected void chapterDel(final String chapterId,final String chapterName) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        // Deleting a chapter and deleting a section both reach this same request, with only the id
        // in the body.
        etrqCommonCourse.chapterId = chapterId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterDel(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object content) {
                ToastUtils.show(chapterName+"删除成功");
                // After a delete, the list reloads without the loading layout, then a delete
                // notice for this course is sent through SendMessageUtil.
                loadPage();
                SendMessageUtil.sendDeleteIm("chapter", getCurrentIdInfo().courseId);
            }

            @Override
            public void onFail(int code, String message) {
                // Failures only show the message as a toast and leave the list untouched.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable t, int code, String message) {
                ToastUtils.show(message);
            }
        });
    }
}
