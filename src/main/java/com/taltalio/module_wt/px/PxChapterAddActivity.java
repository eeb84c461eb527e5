/*
 * Sends the create and rename requests for chapters from the shared add and edit screen, which
 * decides which of chapterAdd or chapterEdit to call. Each request goes out through the same Api
 * helper. On success the screen closes, shows a toast and posts a RefreshChapterEv so any
 * subscribed list can reload. On failure only the message is shown and the screen stays open, so
 * the input can be sent again.
 */
package com.taltalio.module_wt.px;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.event.RefreshChapterEv;
import com.taltalio.module_wt.page.WtChapterAddActivity;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class PxChapterAddActivity extends WtChapterAddActivity {

    @Override
    protected void chapterAdd(String chapterName) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.courseId = getCurrentIdInfo().courseId;
        rqCommonCourse.chapterName = chapterName;
        // The parent id is always the string "0" here, and the course id comes from the shared id
        // info.
        rqCommonCourse.parentId = "0";
        Api.subscribeResponse(ApiService.getApiTraining().saveCourseChapter(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
               // The screen is closed before the refresh event is posted, so the list reloads
               // after the user has returned to it.
               finish();
                ToastUtils.show("章节添加成功");
                EventBus.getDefault().post(new RefreshChapterEv());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Both failure callbacks keep the screen open with the typed name, so the user can
                // try again.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    protected void chapterEdit(String chapterName,String id) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.chapterName = chapterName;
        // An edit sends only the new name and the entry id, with no course id.
        rqCommonCourse.id = id;
        Api.subscribeResponse(ApiService.getApiTraining().updateChapter(HttpRequestUtils.body(rqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                finish();
                ToastUtils.show("修改成功");
                EventBus.getDefault().post(new RefreshChapterEv());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }
}
