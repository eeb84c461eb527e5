/*
 * Loads the chapter tree of the current course for the sorting screen and turns the training API's
 * two-level chapter response into ETWTStudyChapter objects for the inherited screen.
 * networkLoadChapterList sends the course id and the current user id. On success it rebuilds the
 * whole list, with top-level chapters each holding their child entries, and passes it to
 * setChapterListData. On failure it adjusts the inherited pageNum and, for a refresh, switches the
 * inherited error layout.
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
import com.taltalio.module_wt.page.WtChapterSortActivity;

import java.util.ArrayList;
import java.util.List;

public class PxChapterSortActivity extends WtChapterSortActivity {


    /**
     * The request carries only the course id and user id, with no page number, so each call asks
     * for the full chapter tree whatever isRefresh is.
     */
    @Override
    protected void networkLoadChapterList(final boolean isRefresh) {
        ETRQCommonCourse param = new ETRQCommonCourse();
        param.courseId = getCurrentIdInfo().courseId;
        param.userId = UserManager.getInstance().getCurrentUserId();

        Api.subscribeResponse(ApiService.getApiTraining().selectChapterByCourseList(
                HttpRequestUtils.body(param)), this, null, new OnNetWorkResponse<ETPxChapter>() {
            @Override
            public void onSuccess(ETPxChapter data) {
                List<ETWTStudyChapter> chapterList = new ArrayList<>();
                // Top-level chapters keep only id, parent id and name, while resource and
                // transcode fields are copied onto children alone. The loops call size() on
                // getChapterInfoListVoList and on each getChapterChildListDtoList with no null
                // check, so the response must carry non-null lists. An empty outer list yields an
                // empty chapter list.
                for (int i = 0; i < data.getChapterInfoListVoList().size(); i++) {
                    ETWTStudyChapter etPxChapter = new ETWTStudyChapter();
                    etPxChapter.setChapterId(data.getChapterInfoListVoList().get(i).getId());
                    etPxChapter.setParentId(data.getChapterInfoListVoList().get(i).getParentId());
                    etPxChapter.setChapterName(data.getChapterInfoListVoList().get(i).getChapterName());
                    List<ETWTStudyChapter> chapterList1 =new ArrayList<>();
                    for (int j = 0; j < data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().size(); j++) {
                        ETWTStudyChapter etPxChapter1 = new ETWTStudyChapter();
                        etPxChapter1.setChapterName(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getChapterName());
                        // The child's coursewareFormat from the response is stored as its course
                        // category.
                        etPxChapter1.setCourseCategory(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getCoursewareFormat());
                        etPxChapter1.setFileId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getFileId());
                        etPxChapter1.setChapterId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getId());
                        etPxChapter1.setParentId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getParentId());
                        etPxChapter1.setChapterResourceId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceId());
                        etPxChapter1.setResourceName(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceName());
                        etPxChapter1.setResourceSuffix(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getResourceSuffix());
                        etPxChapter1.setTransId(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransId());
                        etPxChapter1.setTransStatus(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransStatus());
                        etPxChapter1.setTransSuffix(data.getChapterInfoListVoList().get(i).getChapterChildListDtoList().get(j).getTransSuffix());
                        chapterList1.add(etPxChapter1);
                    }
                    etPxChapter.setChildren(chapterList1);
                    chapterList.add(etPxChapter);
                }
                // The flag passed here is true whatever isRefresh was, so the built list is always
                // handed over as a complete set.
                setChapterListData(true, chapterList);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed non-refresh load lowers pageNum by one, for example from 3 to 2, and
                // shows no error layout. A failed refresh sets pageNum back to 1 and shows the
                // fail layout with the returned code and message.
                if (!isRefresh) {
                    pageNum -= 1;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                // Page handling matches onFail, but a refresh error is shown with LAYOUT_ERROR
                // instead of LAYOUT_FAIL.
                if (!isRefresh) {
                    pageNum -= 1;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, message), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });

    }
}
