/*
 * Loads a course's chapter tree from the training API, converts it into ETWTStudyChapter objects
 * for the inherited sort screen, and sends the user's new chapter order back.
 * networkLoadChapterList builds a request from the current course id and the signed-in user id,
 * turns each top-level chapter and its child entries into a two-level list, and hands it to
 * setChapterListData. On failure it adjusts pageNum. setChapterSort walks the adapter's items in
 * display order, numbers the branch items, posts that order, and on success closes the screen and
 * broadcasts RefreshChapterEv.
 */
package com.taltalio.module_wt.px;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPxChapter;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.event.RefreshChapterEv;
import com.taltalio.module_wt.page.WtBranchSortActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Overrides only the two network hooks; the adapter, pageNum, isSave and loadingErrorHandling it
 * uses belong to WtBranchSortActivity.
 */
public class PxBranchSortActivity extends WtBranchSortActivity {
    @Override
    protected void networkLoadChapterList(boolean isRefresh) {
        ETRQCommonCourse info = new ETRQCommonCourse();
        info.courseId = getCurrentIdInfo().courseId;
        info.userId = UserManager.getInstance().getCurrentUserId();
        // The request body is the serialized ETRQCommonCourse carrying only courseId and userId.
        Api.subscribeResponse(ApiService.getApiTraining().selectChapterByCourseList(HttpRequestUtils.body(info)), this, null,
                new OnNetWorkResponse<ETPxChapter>() {

                    @Override
                    public void onSuccess(ETPxChapter chapter) {
                        List<ETWTStudyChapter> chapters = new ArrayList<>();
                        // Each top-level chapter keeps only its id, parent id and name. An empty
                        // chapter list from the server produces an empty list for the parent.
                        for (int i = 0; i < chapter.getChapterInfoListVoList().size(); i++) {
                            ETWTStudyChapter chapterInfo = new ETWTStudyChapter();
                            chapterInfo.setChapterId(chapter.getChapterInfoListVoList().get(i).getId());
                            chapterInfo.setParentId(chapter.getChapterInfoListVoList().get(i).getParentId());
                            chapterInfo.setChapterName(chapter.getChapterInfoListVoList().get(i).getChapterName());
                            List<ETWTStudyChapter> children = new ArrayList<>();
                            // Child entries carry the resource and transcoding fields the parent
                            // chapter lacks. coursewareFormat is stored as the courseCategory. The
                            // tree is copied only two levels deep, so any deeper nesting is not
                            // read.
                            for (int m = 0; m < chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().size(); m++) {
                                ETWTStudyChapter chapterInfo1 = new ETWTStudyChapter();
                                chapterInfo1.setChapterName(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getChapterName());
                                chapterInfo1.setCourseCategory(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getCoursewareFormat());
                                chapterInfo1.setFileId(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getFileId());
                                chapterInfo1.setChapterId(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getId());
                                chapterInfo1.setParentId(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getParentId());
                                chapterInfo1.setChapterResourceId(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getResourceId());
                                chapterInfo1.setResourceName(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getResourceName());
                                chapterInfo1.setResourceSuffix(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getResourceSuffix());
                                chapterInfo1.setTransId(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getTransId());
                                chapterInfo1.setTransStatus(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getTransStatus());
                                chapterInfo1.setTransSuffix(chapter.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(m).getTransSuffix());
                                children.add(chapterInfo1);
                            }
                            chapterInfo.setChildren(children);
                            chapters.add(chapterInfo);
                        }
                        // The whole tree comes in one response, so it is set in a single call
                        // whether or not this load was a refresh.
                        setChapterListData(true, chapters);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed load-more decrements pageNum so the next request asks for the
                        // same page again. A failed refresh resets to page 1 and shows the
                        // full-page fail layout.
                        if (!isRefresh) {
                            pageNum--;
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        // Handles a thrown error the same way as onFail, except the refresh case
                        // shows LAYOUT_ERROR instead of LAYOUT_FAIL.
                        if (!isRefresh) {
                            pageNum--;
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }

                });
    }

    @Override
    protected void setChapterSort() {
        ETRQCommonCourse info = new ETRQCommonCourse();
        List<ETRQCommonCourse.ChapterDisplayOrderQoInfo> eoInfo = new ArrayList<>();
        // Sort positions count up within each run of branch items and restart at 0 after any
        // non-branch item. For items [C, B, B, C, B] the branches get 0, 1, and then 0. Non-branch
        // items are not sent.
        int sort = 0;
        for (int i = 0; i < wtBranchSortAdapter.getmItems().size(); i++) {
            if (wtBranchSortAdapter.getmItems().get(i).isBranch()) {
                ETRQCommonCourse.ChapterDisplayOrderQoInfo chapterInfo = new ETRQCommonCourse.ChapterDisplayOrderQoInfo();
                // Only the chapter id and its run-local position are sent, so the server sees the
                // order exactly as it currently appears in the adapter.
                chapterInfo.setId(wtBranchSortAdapter.getmItems().get(i).getChapterId());
                chapterInfo.setSort(sort);
                eoInfo.add(chapterInfo);
                sort++;
            } else {
                sort = 0;
            }
        }
        info.chapterSortDtoList = eoInfo;
        Api.subscribeResponse(ApiService.getApiTraining().updateChapterSort(HttpRequestUtils.body(info)), this, null,
                new OnNetWorkResponse<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show("修改成功");
                        // The order is marked saved before finish(). RefreshChapterEv is posted
                        // afterwards so other screens reload the chapter list.
                        isSave = true;
                        finish();
                        EventBus.getDefault().post(new RefreshChapterEv());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // On failure the message is shown, the screen stays open and isSave is
                        // left unchanged, so the user can try saving again.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        ToastUtils.show(message);
                    }

                });
    }
}
