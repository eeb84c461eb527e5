/*
 * Builds command messages addressed to "screen" or "screen&web" terminals and sends them to the
 * current IM group. Each builder creates an ETIMProtocol with "AT", sets a cmd, a terminal,
 * usually a type, and a Param carrying ids, then hands it to sendIm. sendIm serialises the
 * protocol to JSON with Gson and sends it as group text to the room id held by BaseApplication, at
 * priority 1, with a callback that only logs. Nothing is sent when that room id is null.
 */
package com.taltalio.commonsdk.util;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.entity.ETIMProtocol;

public class SendMessageUtil {

    /**
     * Sends cmd "end" to the screen terminal with only courseId in Param and no type set.
     */
    public static void sendEndIm(String courseId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("end");
        imProtocol.setTerminal("screen");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Asks the screen terminal to project the given type for a course.
     */
    public static void sendProjectionIm(String type, String courseId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("projection");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Same as the two-argument form, except that detailId is stored in Param's discuss id field.
     */
    public static void sendProjectionIm(String type, String courseId, String detailId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("projection");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setDiscussId(detailId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Projects a file: the type is fixed to "file", and Param carries fileId and source but no
     * courseId.
     */
    public static void sendProjectionResourceIm(String fileId, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("projection");
        imProtocol.setTerminal("screen");
        imProtocol.setType("file");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setFileId(fileId);
        param.setSource(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Both duration and status travel as strings, and chapterId is stored through setChatperId.
     */
    public static void sendplayIm(String courseId, String type, String fileId, String chapterId, String duration, String status, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("play");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setFileId(fileId);
        param.setChatperId(chapterId);
        param.setDurtion(duration);
        param.setSource(source);
        param.setStatus(status);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Builds the same Param as sendplayIm except that no status is set, under cmd "dragdrop".
     */
    public static void sendDragdropIm(String courseId, String type, String fileId, String chapterId, String duration, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("dragdrop");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setFileId(fileId);
        param.setChatperId(chapterId);
        param.setDurtion(duration);
        param.setSource(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }


    /**
     * contentId fills the course id, resourceId the file id, fileName the chatperId field and
     * suffix the direction field. Receivers therefore read these values under those field names.
     */
    public static void sendRollIm(String type, String contentId, String resourceId, String fileName,
                                  String suffix, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("roll");
        imProtocol.setTerminal("screen&web");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(contentId);
        param.setFileId(resourceId);
        param.setChatperId(fileName);
        param.setDirection(suffix);
        param.setSource(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * type picks both the type string and the id field that receives fileName, in pairs. For
     * example, 2 sets "notice" with the notice id, and 3 sets "noticeDetail" with the same field.
     * A type outside 0 to 7 still sends the message, with no type and no id, only courseId and
     * direction.
     */
    public static void sendRollIm(int type, String contentId, String fileName, String suffix) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("roll");
        imProtocol.setTerminal("screen&web");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(contentId);
        param.setDirection(suffix);
        switch (type) {
            case 0:
                imProtocol.setType("discuss");
                param.setDiscussId(fileName);
                break;
            case 1:
                imProtocol.setType("discussDetail");
                param.setDiscussId(fileName);
                break;
            case 2:
                imProtocol.setType("notice");
                param.setNoticeId(fileName);
                break;
            case 3:
                imProtocol.setType("noticeDetail");
                param.setNoticeId(fileName);
                break;
            case 4:
                imProtocol.setType("teachPlan");
                param.setTeachPlanId(fileName);
                break;
            case 5:
                imProtocol.setType("teachPlanDetail");
                param.setTeachPlanId(fileName);
                break;
            case 6:
                imProtocol.setType("resource");
                param.setResourceId(fileName);
                break;
            case 7:
                imProtocol.setType("resourceDetail");
                param.setResourceId(fileName);
                break;
        }
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * The delete message carries only a type and a course id, the same shape as the edit messages
     * below.
     */
    public static void sendDeleteIm(String type, String courseId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("delete");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    public static void sendAddIm(String type, String courseId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("edit");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    public static void sendEditIm(String type, String courseId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("edit");
        imProtocol.setTerminal("screen");
        imProtocol.setType(type);
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * The three image commands share one shape: enlarge here, then narrow and rotate. Each uses
     * type "image" and terminal "screen&web", and carries the source argument in the file id.
     */
    public static void sendFAIm(String courseId, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("enlarge");
        imProtocol.setTerminal("screen&web");
        imProtocol.setType("image");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setFileId(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    public static void sendSXIm(String courseId, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("narrow");
        imProtocol.setTerminal("screen&web");
        imProtocol.setType("image");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setFileId(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    public static void sendXZIm(String courseId, String source) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("rotate");
        imProtocol.setTerminal("screen&web");
        imProtocol.setType("image");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setFileId(source);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }



    /**
     * The discuss commands below send an empty type string rather than leaving the type unset.
     */
    public static void projectionDiscussDetail(String courseId, String discussId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("projectionDiscussDetail");
        imProtocol.setTerminal("screen");
        imProtocol.setType("");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setDiscussId(discussId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * lastId is sent in the discuss id field alongside the direction.
     */
    public static void discussDetailRoll(String courseId, String lastId, String direction) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("discussDetailRoll");
        imProtocol.setTerminal("screen");
        imProtocol.setType("");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(courseId);
        param.setDiscussId(lastId);
        param.setDirection(direction);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * classId goes into the course id field, the same slot the other builders use for courseId.
     */
    public static void discussRoll(String classId, String direction) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("discussRoll");
        imProtocol.setTerminal("screen");
        imProtocol.setType("");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(classId);
        param.setDirection(direction);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * Types 1 to 4 map to notice, teachPlan, resource and studentList. Any other value leaves the
     * type unset and still sends the refresh.
     */
    public static void sendRefreshIM(int type, String classId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("refresh");
        imProtocol.setTerminal("screen");
        switch (type) {
            case 1:
                imProtocol.setType("notice");
                break;
            case 2:
                imProtocol.setType("teachPlan");
                break;
            case 3:
                imProtocol.setType("resource");
                break;
            case 4:
                imProtocol.setType("studentList");
                break;
        }
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        param.setCourseId(classId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }

    /**
     * type selects the type string and the id field that receives fileName, with 4, 5 and 6 all
     * using the class id. classId is always written to the course id, so an unmatched type sends
     * only that.
     */
    public static void sendDetailIM(int type, String fileName, String classId) {
        ETIMProtocol imProtocol = new ETIMProtocol("AT");
        imProtocol.setCmd("projection");
        imProtocol.setTerminal("screen");
        ETIMProtocol.Param param = new ETIMProtocol.Param();
        switch (type) {
            case 1:
                imProtocol.setType("noticeDetail");
                param.setNoticeId(fileName);
                break;
            case 2:
                imProtocol.setType("teachPlanDetail");
                param.setTeachPlanId(fileName);
                break;
            case 3:
                imProtocol.setType("resourceDetail");
                param.setResourceId(fileName);
                break;
            case 4:
                imProtocol.setType("classDetail");
                param.setClassId(fileName);
                break;
            case 5:
                imProtocol.setType("studentList");
                param.setClassId(fileName);
                break;
            case 6:
                imProtocol.setType("sweepToClass");
                param.setClassId(fileName);
                break;
        }
        param.setCourseId(classId);
        imProtocol.setParam(param);
        sendIm(imProtocol);
    }


    /**
     * 开启上下课时 等各种类型通知IM
     */
    public static void sendIm(ETIMProtocol imProtocol) {
        // The protocol is serialised separately for the log and for the send. getRoomId is read at
        // call time, so the message goes to whichever room is current then.
        Log.e("----im测试----", "发送内容" + new Gson().toJson(imProtocol));
        Log.e("----im测试----", "群组id" + BaseApplication.getInstance().getRoomId());
        sendGroupMessage(new Gson().toJson(imProtocol), BaseApplication.getInstance().getRoomId(), getV2TIMSndCallback());
    }

    /**
     * 发送单聊消息
     *
     * @param userId   发送用户id  标识唯一用户
     * @param text     发送消息内容
     * @param callback 发送结果回调
     */
    public static void sendMessage(String userId, String text, V2TIMSendCallback callback) {
        // Sends to a single user. sendIm never uses this path, and the caller supplies its own
        // callback.
        V2TIMManager.getInstance().sendC2CTextMessage(userId, text, callback);
    }

    /**
     * 发送群聊消息
     *
     * @param priority 消息优先级 优先级越高会让消息越重要
     */
    public static void sendGroupMessage(String message, String groupId, int priority, V2TIMSendCallback callback) {
        // A null group id skips the send silently, so the callback never fires for that call.
        if (groupId != null) {
            V2TIMManager.getInstance().sendGroupTextMessage(message, groupId, priority, callback);
        }
    }


    /**
     * 发送群聊消息
     */
    public static void sendGroupMessage(String message, String groupId, V2TIMSendCallback callBack) {
        // This fixed priority of 1 is the one each sendIm call uses.
        sendGroupMessage(message, groupId, 1, callBack);
    }

    /**
     * Returns a new callback on each call. Success logs the result object, failure logs only the
     * message text and not the code, and progress is ignored.
     */
    public static V2TIMSendCallback getV2TIMSndCallback() {
        V2TIMSendCallback mV2TIMSendCallback = new V2TIMSendCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.e("----im测试----", "发送成功" + o.toString());
            }

            @Override
            public void onError(int i, String s) {
                Log.e("----im测试----", "发送失败" + s);
            }

            @Override
            public void onProgress(int i) {

            }
        };
        return mV2TIMSendCallback;
    }
}
