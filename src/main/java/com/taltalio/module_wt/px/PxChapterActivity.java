/*
 * Shows a course's chapter tree and turns taps into adding, editing, sorting, deleting or opening
 * the resource attached to a section. networkLoadChapterList fetches the tree for the current
 * course and user, copies each response node into an ETWTStudyChapter with its child list, and
 * passes the result to setChapterListData. The adapter from getWtChapterAdapter shows that list
 * and routes clicks to goToAddChapter, showBottomDialog, delectStudent or a StartManager launcher.
 * The object from getCurrentIdInfo carries course, chapter and file ids into each request and each
 * screen started from here.
 */
package com.taltalio.module_wt.px;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPxChapter;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnStartDocCallback;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtChapterAdapter;
import com.taltalio.module_wt.page.WtChapterActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class PxChapterActivity extends WtChapterActivity {

    @Override
    protected void onInit() {
        // The parent setup runs first so the title bar and its more button exist before their
        // visibility is set.
        super.onInit();
        // Only teachingRole values 1 and 2 see the title more button; any other value, including
        // 0, hides it with GONE so it takes no space.
        if (getCurrentIdInfo().teachingRole == 1 || getCurrentIdInfo().teachingRole == 2){
            tvTitleMoreButton.setVisibility(View.VISIBLE);
        }else {
            tvTitleMoreButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected WtChapterAdapter getWtChapterAdapter() {
        // The adapter is built once and then reused, so the listeners and flags below are attached
        // only on the first call.
        if (wtChapterAdapter == null) {
            wtChapterAdapter = new WtChapterAdapter(R.layout.item_chapter_main, R.layout.item_chapter_branch, this);

            // Only views registered here reach the item child click listener below; a new
            // clickable view in either row layout must be added the same way.
            wtChapterAdapter.addChildClickViewIds(R.id.iv_more_button);
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_add);
            wtChapterAdapter.addChildClickViewIds(R.id.item_chapter_branch_add);
            // The same two roles that see the title button also get the add chapter and add
            // section entries in the list.
            if (getCurrentIdInfo().teachingRole == 1 || getCurrentIdInfo().teachingRole == 2){
                wtChapterAdapter.setShowAddChapter(true);
            }else {
                wtChapterAdapter.setShowAddChapter(false);
            }
            // Branch display is turned off for every role.
            wtChapterAdapter.setShowBranch(false);
            wtChapterAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int viewID = view.getId();
                    // The three ids are checked with separate ifs; a view id matching none of them
                    // does nothing.
                    if (viewID == R.id.iv_more_button) {
                        //无论是章还是节，编辑和删除都是一样的
                        showBottomDialog(wtChapterAdapter.getItem(position).getChapterId(),wtChapterAdapter.getItem(position).getChapterName());
                    }
                    // A new chapter has no parent, so the parent id, name and chapter id are all
                    // passed empty.
                    if (viewID == R.id.item_chapter_add) {
                        //添加章
                        goToAddChapter(true,"","","");
                    }
                    // A new section uses the tapped row's chapter id as its parent, with an empty
                    // name and id because nothing exists yet.
                    if (viewID == R.id.item_chapter_branch_add) {
                        //添加节
                        goToAddChapter(false,wtChapterAdapter.getItem(position).getChapterId(),"","");
                    }
                }
            });
            //编辑、删除、点击条目及展开的回调
            wtChapterAdapter.setOnItemChildListener(new WtChapterAdapter.OnItemChildListener() {
                @Override
                public void onItemChildEditListener(String chapterName, String id) {
                    // Edit always opens the add screen in chapter mode with an empty parent id;
                    // the non-empty id is what marks it as an edit of an existing entry.
                    goToAddChapter(true,"",chapterName,id);
                }

                @Override
                public void onItemChildDelListener(String chapterName, String id) {
                    // The prompt text is the same whether the row is a chapter or a section.
                    delectStudent("您确定要删除该节吗？",chapterName,id);
                }

                @Override
                public void onItem(int position, ETWTStudyChapter data) {
                    // The chapter id is stored on the shared id info before the validity check, so
                    // it changes even when the tap then opens nothing.
                    getCurrentIdInfo().chapterId = data.getChapterId();
                    if (PxChapterActivity.this.isInvalidFile(data)) {
                        return;
                    }
                    ETResourceInfo info = new ETResourceInfo();

                    // Each course category is checked by its own if, so a category not listed here
                    // opens nothing. Category 12 reads its title and HTML from the rich fields
                    // instead of the resource name.
                    if (12 == data.getCourseCategory()){
                        //富文本
                        info.title = data.getRichTitle();
                        info.htmlContent = data.getRichText();
                        info.fileId = data.getFileId();
                        info.resourceId = data.getChapterResourceId();
                        info.transSuffix = "rich";
                        StartManager.actionStartChapterPlayerHtml(info,getCurrentIdInfo());
                    }

                    // Category 4 is the only branch that also records the file id on the shared id
                    // info.
                    if (4 == data.getCourseCategory()){
                        info.title = data.getResourceName();
                        info.fileId = data.getFileId();
                        info.transId = data.getTransId();
                        info.transStatus = data.getTransStatus();
                        info.transSuffix = data.getTransSuffix();
                        info.resourceSuffix = data.getResourceSuffix();
                        info.resourceId = data.getChapterResourceId();
                        info.courseId = getCurrentIdInfo().courseId;
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        getCurrentIdInfo().fileId = data.getFileId();
                        // The image address is built from the filled info, so every field above
                        // must be set before this call.
                        String imgUrl = ZJYCommonUtils.getImageUrlByParseResourceInfo(info);
                        StartManager.actionStartResourcesPlayerPicture(PxChapterActivity.this,null,imgUrl,getCurrentIdInfo());
                    }

                    // Category 3 fills the same fields as category 4 and goes to the audio
                    // launcher.
                    if (3 == data.getCourseCategory()) {
                        info.title = data.getResourceName();
                        info.fileId = data.getFileId();
                        info.transId = data.getTransId();
                        info.transStatus = data.getTransStatus();
                        info.transSuffix = data.getTransSuffix();
                        info.resourceSuffix = data.getResourceSuffix();
                        info.resourceId = data.getChapterResourceId();
                        info.courseId = getCurrentIdInfo().courseId;
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        StartManager.actionStartAudioPlayer(info,getCurrentIdInfo());
                    }

                    // Category 2 sets neither resourceSuffix nor courseId before going to the
                    // video launcher.
                    if (2 == data.getCourseCategory()) {
                        info.title = data.getResourceName();
                        info.fileId = data.getFileId();
                        info.transId = data.getTransId();
                        info.transStatus = data.getTransStatus();
                        info.transSuffix = data.getTransSuffix();
                        info.baseUrl = SPManager.getCurrentAddress100005();
                        info.resourceId = data.getChapterResourceId();
                        StartManager.actionStartChapterPlayerVideo(info,getCurrentIdInfo());
                    }

                    // Category 1 fills a separate ETResourceInfo, and the choice of screen depends
                    // on its transcode status.
                    if (1 == data.getCourseCategory()) {
                        ETResourceInfo resourceInfo = new ETResourceInfo();
                        resourceInfo.title = data.getResourceName();
                        resourceInfo.fileId = data.getFileId();
                        resourceInfo.transId = data.getTransId();
                        resourceInfo.transStatus = data.getTransStatus();
                        resourceInfo.transSuffix = data.getTransSuffix();
                        resourceInfo.resourceSuffix = data.getResourceSuffix();
                        resourceInfo.resourceId = data.getChapterResourceId();
                        String suffix = ZJYCommonUtils.getFileSuffixByResourceInfo(resourceInfo);
                        ZJYCommonUtils.parseStartLogicByTransSuffix(resourceInfo, suffix, new OnStartDocCallback<ETResourceInfo>() {

                            @Override
                            public void startPdf(ETResourceInfo bean) {

                            }

                            @Override
                            public void startWeb(ETResourceInfo bean) {
                            }
                        });

                        // Only transStatus 1 goes through the suffix-based choice; every other
                        // status, including 0, falls to the plain web open in the else branch.
                        if (resourceInfo.transStatus == 1) {
                            //已转码时按转码类型选择打开方式，否则用常规预览地址打开
                            ZJYCommonUtils.parseStartLogicByTransSuffix(resourceInfo, ZJYCommonUtils.getFileSuffixByResourceInfo(resourceInfo), new OnStartDocCallback<ETResourceInfo>() {

                                @Override
                                public void startWeb(ETResourceInfo bean) {
                                    // The web path sets the normal preview address as its base
                                    // before it starts the web player.
                                    bean.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                                    StartManager.actionStartChapterPlayerWeb(bean,getCurrentIdInfo());
                                }

                                @Override
                                public void startPdf(ETResourceInfo bean) {
                                    // The PDF path sets the PDF preview address as its base and
                                    // starts the document player instead of the web one.
                                    bean.baseUrl = SPManager.getCurrentOffice365PdfAddress();
                                    StartManager.actionStartChapterPlayerDoc(bean,getCurrentIdInfo());
                                }
                            });
                        } else {
                            // Same base address and screen as the web callback above, but with no
                            // suffix check.
                            resourceInfo.baseUrl = SPManager.getCurrentOffice365NormalAddress();
                            StartManager.actionStartChapterPlayerWeb(resourceInfo,getCurrentIdInfo());
                        }
                    }
                }

                @Override
                public void arrow(int position, ETWTStudyChapter data) {
                    // Writing the item back at its own position makes the adapter redraw that row
                    // after it is expanded or collapsed.
                    wtChapterAdapter.setData(position, data);
                }
            });
        }
        return wtChapterAdapter;
    }


    @Override
    protected void showManageSortDialog() {
        // A three-option sheet: chapter sort, section sort and cancel.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("章排序");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        // The first option, chapter sort, has its visibility set to false.
        dialog.setTip1Visibility(false);
        dialog.setTip2Txt("节排序");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context context, String text) {
                        // The tapped option's text is matched by suffix. "章排序" opens chapter sort
                        // and "节排序" opens section sort. "取消" matches neither, so the sheet only
                        // closes.
                        if (text.endsWith("章排序")) {
                            StartManager.actionStartPxChapterSort(currentIdInfo);
                        }

                        if (text.endsWith("节排序")) {
                            StartManager.actionStartPxBranchSort(currentIdInfo);
                        }
                    }
                }).show(getSupportFragmentManager(), "章节操作弹出框");

    }

    @Override
    protected void goToAddChapter(boolean isChapter,String parentId, String chapterName, String chapterId) {
        // Add and edit both go through one screen; the flag and ids passed here decide which
        // request that screen sends.
        StartManager.actionStartPxChapterAdd(getCurrentIdInfo(),isChapter,parentId,chapterName,chapterId);
    }

    @Override
    protected void networkLoadChapterList(boolean isRefresh) {
        // The request is keyed by the current course and the signed-in user, with no page number
        // sent.
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.courseId = getCurrentIdInfo().courseId;
        rqCommonCourse.userId = UserManager.getInstance().getCurrentUserId();
        Api.subscribeResponse(ApiService.getApiTraining().selectChapterByCourseList(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<ETPxChapter>() {
            @Override
            public void onSuccess(ETPxChapter data) {

                // The response has two levels. Chapters keep only id, parent id and name, while
                // each child also takes the resource and transcode fields the tap handler reads.
                List<ETWTStudyChapter> parentBean = new ArrayList<>();
                for (int i = 0; i < data.getChapterInfoListVoList().size(); i++) {
                    ETWTStudyChapter bean = new ETWTStudyChapter();
                    bean.setChapterId(data.getChapterInfoListVoList().get(i).getId());
                    bean.setParentId(data.getChapterInfoListVoList().get(i).getParentId());
                    bean.setChapterName(data.getChapterInfoListVoList().get(i).getChapterName());
                    List<ETWTStudyChapter> childBean = new ArrayList<>();
                    // Children keep the response order. For example, two chapters with three and
                    // zero children give two parents with child lists of size three and zero.
                    for (int j = 0; j < data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().size(); j++) {
                        ETWTStudyChapter subBean = new ETWTStudyChapter();
                        subBean.setChapterName(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getChapterName());
                        // The child's coursewareFormat becomes courseCategory, the value onItem
                        // checks against 12, 4, 3, 2 and 1.
                        subBean.setCourseCategory(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getCoursewareFormat());
                        subBean.setFileId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getFileId());
                        subBean.setChapterId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getId());
                        subBean.setParentId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getParentId());
                        // The child's resourceId is stored as chapterResourceId, which becomes
                        // info.resourceId when the item is opened.
                        subBean.setChapterResourceId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceId());
                        subBean.setResourceName(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceName());
                        subBean.setResourceSuffix(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceSuffix());
                        subBean.setTransId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransId());
                        subBean.setTransStatus(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransStatus());
                        subBean.setTransSuffix(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransSuffix());

                        childBean.add(subBean);
                    }
                    bean.setChildren(childBean);
                    parentBean.add(bean);
                }
                // The whole tree is passed at once with the flag set to true.
                PxChapterActivity.this.setChapterListData(true, parentBean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed call that is not a refresh moves pageNum back by one and leaves the
                // screen as it is.
                if (!isRefresh) {
                    pageNum--;
                } else {
                    // A failed refresh resets pageNum to 1 and shows the full-page failure layout;
                    // onError below does the same with the error layout.
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                if (!isRefresh) {
                    pageNum--;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    @Override
    protected void chapterDel(String id, String name) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        // Deletion is keyed by chapter id plus the current course id.
        rqCommonCourse.chapterId = id;
        rqCommonCourse.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().deleteChapter(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {


            @Override
            public void onSuccess(Object data) {
               // The passed name is used only in this success message.
               ToastUtils.show(name+"删除成功");
               // The list is reloaded from the server after a delete, rather than having the row
               // removed locally.
               loadPage();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the list stays as it was and only the server message is shown.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }
}
