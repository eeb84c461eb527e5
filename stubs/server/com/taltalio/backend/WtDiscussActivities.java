// Stand-in for the app's backend (not the app): topic-discussion activities of the classroom under
// "/api/im/..." — the teacher creates one (saved, or published to run for its minutes), students and
// the teacher comment while it runs (after its end only when supportComment is 1), reply to comments,
// read a comment's replies, delete their own comments or replies (the teacher any). Discussions are the
// activities of type 4 in the "activities" section of backend-seed-wt.json, with their "comments".
// Registered by ImArea.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

final class WtDiscussActivities {

    private WtDiscussActivities() {
    }

    static void register(Area a, BackendServer s) {
        JsonArray data = WtSeed.of(s).getAsJsonArray("activities");
        a.on("api/v1/app/activity/saveActivityDiscuss", c -> {
            a.user(c);
            String title = Area.need(c, "title", "请输入讨论标题");
            JsonArray classIds = WtActivities.classIds(c, "classAddQos");
            int minutes = c.num("signTime", 30);
            LocalDateTime now = LocalDateTime.now();
            boolean publish = "1".equals(c.str("isSave"));
            JsonObject act = Area.obj("id", "act-" + UUID.randomUUID(), "activityType", 4, "activityStatus", publish ? 1 : 0,
                    "courseId", Area.need(c, "courseId", "缺少课程"), "courseName", c.str("courseName") == null ? "" : c.str("courseName"), "classIds", classIds,
                    "signTitle", title, "signDesc", c.str("content") == null ? "" : c.str("content"), "createTime", now.format(TeachingArea.TIME),
                    "signBeginTime", publish ? now.format(TeachingArea.TIME) : "", "signEndTime", publish ? now.plusMinutes(minutes).format(TeachingArea.TIME) : "",
                    "minute", minutes, "supportComment", c.num("supportComment", 0),
                    "files", c.body().has("discussFileQueryQo") && c.body().get("discussFileQueryQo").isJsonArray() ? c.body().getAsJsonArray("discussFileQueryQo") : new JsonArray(),
                    "comments", new JsonArray());
            data.add(act);
            return str(act, "id");
        });
        a.on("api/v1/app/activity/activityDiscussDetail", c -> {
            a.user(c);
            JsonArray out = new JsonArray();
            JsonArray comments = comments(discussion(data, Area.need(c, "activityId", "缺少活动")));
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject m = comments.get(i).getAsJsonObject();
                out.add(Area.obj("id", str(m, "id"), "content", str(m, "content"), "createUserId", str(m, "userId"), "fullName", str(m, "fullName"),
                        "portraitId", str(m, "portraitId"), "createTime", str(m, "showTime"), "showTime", str(m, "showTime"),
                        "commentNumReplyNum", m.getAsJsonArray("replies").size()));
            }
            return Area.page(c, out);
        });
        a.on("api/v1/app/activity/activityDiscussCommemt", c -> {
            JsonObject me = a.user(c);
            JsonObject act = discussion(data, Area.need(c, "activityDiscussId", "缺少活动"));
            open(act);
            comments(act).add(Area.obj("id", "adc-" + UUID.randomUUID(), "content", Area.need(c, "activityDiscussCommentContent", "请输入评论内容"),
                    "userId", str(me, "id"), "fullName", str(me, "fullName"), "portraitId", str(me, "portraitId"),
                    "showTime", LocalDateTime.now().format(TeachingArea.TIME), "replies", new JsonArray()));
            return Area.OK;
        });
        a.on("api/v1/app/activity/activityDiscussCommemtReply", c -> {
            JsonObject me = a.user(c);
            JsonObject act = discussion(data, Area.need(c, "activityDiscussId", "缺少活动"));
            open(act);
            JsonObject parent = comment(act, Area.need(c, "activityDiscussCommemtId", "缺少评论"));
            String to = c.str("activityDiscussCommemtReplyId");
            String toName = str(parent, "fullName");
            for (JsonElement r : parent.getAsJsonArray("replies")) if (str(r.getAsJsonObject(), "id").equals(to)) toName = str(r.getAsJsonObject(), "fromUserName");
            parent.getAsJsonArray("replies").add(Area.obj("id", "adr-" + UUID.randomUUID(), "content", Area.need(c, "activityDiscussCommentContent", "请输入回复内容"),
                    "fromUserId", str(me, "id"), "fromUserName", str(me, "fullName"), "fromPortraitId", str(me, "portraitId"), "toUserName", toName,
                    "showTime", LocalDateTime.now().format(TeachingArea.TIME)));
            return Area.OK;
        });
        a.on("api/v1/app/activity/activityDiscussAllCommemtReply", c -> {
            a.user(c);
            JsonObject parent = comment(discussion(data, Area.need(c, "activityDiscussId", "缺少活动")), Area.need(c, "activityDiscussCommentId", "缺少评论"));
            return Area.page(c, parent.getAsJsonArray("replies"));
        });
        a.on("api/v1/app/activity/activityDiscussCommemtOrReply", c -> {
            JsonObject me = a.user(c);
            String id = Area.need(c, "id", "缺少评论");
            boolean teacher = "3".equals(str(me, "identityId"));
            for (JsonElement e : data) {
                JsonArray comments = e.getAsJsonObject().getAsJsonArray("comments");
                if (comments == null) continue;
                for (int i = 0; i < comments.size(); i++) {
                    JsonObject m = comments.get(i).getAsJsonObject();
                    if (str(m, "id").equals(id)) {
                        if (!teacher && !str(m, "userId").equals(str(me, "id"))) throw Area.fail(40031, "只能删除自己的评论");
                        comments.remove(i);
                        return Area.OK;
                    }
                    JsonArray replies = m.getAsJsonArray("replies");
                    for (int j = 0; j < replies.size(); j++) {
                        if (!str(replies.get(j).getAsJsonObject(), "id").equals(id)) continue;
                        if (!teacher && !str(replies.get(j).getAsJsonObject(), "fromUserId").equals(str(me, "id"))) throw Area.fail(40031, "只能删除自己的评论");
                        replies.remove(j);
                        return Area.OK;
                    }
                }
            }
            throw Area.fail(40032, "评论不存在");
        });
    }

    /** Comments are taken while the discussion runs, after its end only when it allows them. */
    private static void open(JsonObject act) {
        int status = act.get("activityStatus").getAsInt();
        if (status == 1 && !str(act, "signEndTime").isEmpty() && LocalDateTime.now().isAfter(LocalDateTime.parse(str(act, "signEndTime"), TeachingArea.TIME))) {
            act.addProperty("activityStatus", 2);
            status = 2;
        }
        if (status == 0) throw Area.fail(40033, "讨论未开始");
        if (status == 2 && act.get("supportComment").getAsInt() != 1) throw Area.fail(40034, "讨论已结束，不能评论");
    }

    private static JsonArray comments(JsonObject act) {
        if (!act.has("comments")) act.add("comments", new JsonArray());
        return act.getAsJsonArray("comments");
    }

    private static JsonObject comment(JsonObject act, String id) {
        for (JsonElement e : comments(act)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw Area.fail(40032, "评论不存在");
    }

    private static JsonObject discussion(JsonArray data, String id) {
        for (JsonElement e : data) {
            JsonObject act = e.getAsJsonObject();
            if (act.get("activityType").getAsInt() == 4 && str(act, "id").equals(id)) return act;
        }
        throw Area.fail(40001, "活动不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
