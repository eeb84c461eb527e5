// Stand-in for the app's backend (not the app): circles and topics, "/api/circle/..." — categories
// and labels, circle squares and search, circle home, join/quit with join audit, create/edit/settings/
// dissolve, members and vice owners, topic feeds, publish, follow/like/top/delete, comments and
// replies, anonymous identities. Data: backend-seed-quanzi.json, copied on load and changed in memory.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class CircleArea extends Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private JsonObject data;
    private int seq = 5000;

    public CircleArea(BackendServer s) {
        super(s);
        // categories, labels, anonymous identities
        on("api/v1/category/categoryList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("categories")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.add("catagoryId", k.get("categoryId"));
                out.add(k);
            }
            return out;
        });
        on("api/v1/label/labelList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("labels")) {
                JsonObject l = e.getAsJsonObject();
                out.add(obj("id", str(l, "labelId"), "labelId", str(l, "labelId"), "labelName", str(l, "labelName")));
            }
            return out;
        });
        on("api/v1/member/anonyAvatorList", c -> {
            user(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("anonyAvatars")) {
                out.add(obj("avatarId", e.getAsString(), "avatarUrl", server.fileAddress() + e.getAsString()));
            }
            return out;
        });
        on("api/v1/member/anonyList", c -> {
            user(c);
            return arr("anonyNames");
        });

        // circle lists
        on("api/v1/circle/allCircleList", c -> circleList(c, q -> true));
        on("api/v1/circle/orgCircleList", c -> {
            String orgId = need(c, "orgId", "缺少机构");
            return circleList(c, q -> orgId.equals(str(q, "orgId")));
        });
        on("api/v1/personal/myJoinCircleList", c -> {
            String me = uid(c);
            return circleList(c, q -> "2".equals(identity(q, me)) || "1".equals(identity(q, me)));
        });
        on("api/v1/personal/myCircleList", c -> {
            String me = uid(c);
            return circleList(c, q -> "0".equals(identity(q, me)) || "1".equals(identity(q, me)));
        });

        // one circle
        on("api/v1/circle/getCircleDetail", c -> {
            String me = uid(c);
            JsonObject q = circle(c);
            if (!visible(q, user(c))) throw fail(10102, "该圈子仅对本机构开放");
            if ("true".equals(c.str("isSatistics"))) q.addProperty("browseNum", q.get("browseNum").getAsInt() + 1);
            return circleView(q, me);
        });
        on("api/v1/circle/joinCircle", c -> {
            String me = uid(c);
            JsonObject q = circle(c);
            if (!visible(q, user(c))) throw fail(10102, "该圈子仅对本机构开放");
            JsonObject m = entry(q, me);
            if (m != null && "1".equals(str(m, "ifAudit"))) throw fail(10103, "您已加入该圈子");
            if ("1".equals(str(q, "joinType"))) throw fail(10104, "该圈子仅限邀请加入");
            if (count(q, "1") >= q.get("allNum").getAsInt()) throw fail(10105, "圈子成员已满");
            boolean audit = "1".equals(str(q, "ifJoinAudit"));
            if (m == null) {
                m = obj("userId", me, "identity", "2", "ifAudit", audit ? "0" : "1");
                q.getAsJsonArray("members").add(m);
            } else {
                m.addProperty("ifAudit", audit ? "0" : "1");
            }
            if (audit) throw fail(10106, "已提交申请，请等待圈主审核");
            return OK;
        });
        on("api/v1/circle/quitCircle", c -> {
            String me = uid(c);
            JsonObject q = circle(c);
            String id = identity(q, me);
            if (id.isEmpty()) throw fail(10107, "您还未加入该圈子");
            if ("0".equals(id)) throw fail(10108, "圈主不能退出圈子");
            removeMember(q, me);
            return OK;
        });
        on("api/v1/circle/createCircle", c -> {
            JsonObject u = user(c);
            String name = need(c, "circleName", "请输入圈子名称");
            if (name.length() > 30) throw fail(400, "圈子名称不能超过30字");
            String remark = c.str("remark") == null ? "" : c.str("remark");
            if (remark.length() > 100) throw fail(400, "圈子介绍不能超过100字");
            JsonObject main = u.getAsJsonArray("organizations").size() > 0 ? u.getAsJsonArray("organizations").get(0).getAsJsonObject() : new JsonObject();
            for (JsonElement e : u.getAsJsonArray("organizations")) {
                if (e.getAsJsonObject().has("isMainOrg") && e.getAsJsonObject().get("isMainOrg").getAsInt() == 1) main = e.getAsJsonObject();
            }
            JsonObject q = obj("circleId", "qz-" + (++seq), "circleName", name, "circleDesc", remark,
                    "coverUrl", c.str("coverId") == null ? "" : c.str("coverId"), "mediaType", c.str("mediaType"),
                    "categoryId", c.str("catagoryId") == null ? "" : c.str("catagoryId"), "labels", splitIds(c.str("labels")),
                    "orgId", main.has("id") ? main.get("id").getAsString() : "", "openRange", "1".equals(c.str("openRange")) ? "1" : "0",
                    "joinType", "1".equals(c.str("joinType")) ? "1" : "0", "ifJoinAudit", "1".equals(c.str("ifAudit")) ? "1" : "0",
                    "ifTopicAnony", "1".equals(c.str("ifAnony")) ? 1 : 0, "allNum", 500, "viceLimitNum", 5, "browseNum", 0,
                    "publishTime", now(), "members", new JsonArray());
            q.getAsJsonArray("members").add(obj("userId", u.get("id").getAsString(), "identity", "0", "ifAudit", "1"));
            arr("circles").add(q);
            return "圈子创建成功";
        });
        on("api/v1/circle/editCircle", c -> {
            JsonObject q = owned(c, false);
            String name = need(c, "circleName", "请输入圈子名称");
            if (name.length() > 30) throw fail(400, "圈子名称不能超过30字");
            q.addProperty("circleName", name);
            if (c.str("circleRemark") != null) q.addProperty("circleDesc", c.str("circleRemark"));
            if (c.str("coverUrl") != null && !c.str("coverUrl").isEmpty()) q.addProperty("coverUrl", c.str("coverUrl"));
            if (c.str("mediaType") != null) q.addProperty("mediaType", c.str("mediaType"));
            if (c.str("catagoryId") != null && category(c.str("catagoryId")) != null) q.addProperty("categoryId", c.str("catagoryId"));
            if (c.str("labels") != null) q.add("labels", splitIds(c.str("labels")));
            return OK;
        });
        on("api/v1/circle/deleteCircle", c -> {
            JsonObject q = owned(c, false);
            List<String> topics = new ArrayList<>();
            for (JsonElement e : arr("topics")) {
                if (str(e.getAsJsonObject(), "circleId").equals(str(q, "circleId"))) topics.add(str(e.getAsJsonObject(), "topicId"));
            }
            removeWhere(arr("comments"), m -> topics.contains(str(m, "topicId")));
            removeWhere(arr("topics"), t -> topics.contains(str(t, "topicId")));
            arr("circles").remove(q);
            return OK;
        });
        on("api/v1/circle/platform/getStatus", c -> {
            JsonObject q = owned(c, false);
            return obj("ifJoinAudit", str(q, "ifJoinAudit"), "ifTopicAnony", q.get("ifTopicAnony").getAsInt(), "circleJoinType", str(q, "joinType"));
        });
        on("api/v1/circle/circleSetting", c -> {
            JsonObject q = owned(c, false);
            if (c.str("ifJoinAudit") != null) q.addProperty("ifJoinAudit", "1".equals(c.str("ifJoinAudit")) ? "1" : "0");
            if (c.str("ifTopicAnony") != null) q.addProperty("ifTopicAnony", "1".equals(c.str("ifTopicAnony")) ? 1 : 0);
            if (c.str("circleJoinType") != null) q.addProperty("joinType", "1".equals(c.str("circleJoinType")) ? "1" : "0");
            return OK;
        });

        // members
        on("api/v1/circle/memberList", c -> {
            JsonObject q = memberOf(c);
            String key = c.str("searchName");
            JsonArray out = new JsonArray();
            for (String level : new String[]{"0", "1", "2"}) {
                for (JsonElement e : q.getAsJsonArray("members")) {
                    JsonObject m = e.getAsJsonObject();
                    if ("1".equals(str(m, "ifAudit")) && level.equals(str(m, "identity"))) {
                        String id = str(m, "userId");
                        if (key != null && !key.isEmpty() && !name(id).contains(key)) continue;
                        out.add(obj("memberId", id, "memberName", name(id), "memberAvatar", avatar(id), "unitName", unit(id),
                                "userIdentity", level, "userIdentityName", level.equals("0") ? "圈主" : level.equals("1") ? "副圈主" : "成员"));
                    }
                }
            }
            return page(c, out);
        });
        on("api/v1/circle/removeMember", c -> {
            JsonObject q = owned(c, true);
            String memberId = need(c, "memberId", "缺少成员");
            String id = identity(q, memberId);
            if (id.isEmpty()) throw fail(10109, "该用户不是圈子成员");
            if ("0".equals(id)) throw fail(10110, "圈主不能被移除");
            if ("1".equals(id) && !"0".equals(identity(q, uid(c)))) throw fail(10111, "只有圈主可以移除副圈主");
            removeMember(q, memberId);
            return OK;
        });
        on("api/v1/circle/setViceCircleOwner", c -> {
            JsonObject q = owned(c, false);
            String memberId = need(c, "memberId", "缺少成员");
            String id = identity(q, memberId);
            if (id.isEmpty()) throw fail(10109, "该用户不是圈子成员");
            if ("0".equals(id)) throw fail(10112, "圈主不能设为副圈主");
            if ("2".equals(id) && count(q, "1", "1") >= q.get("viceLimitNum").getAsInt()) throw fail(10113, "副圈主人数已达上限");
            entry(q, memberId).addProperty("identity", "1");
            return OK;
        });
        on("api/v1/circle/cancelViceOwner", c -> {
            JsonObject q = owned(c, false);
            String memberId = need(c, "memberId", "缺少成员");
            if (!"1".equals(identity(q, memberId))) throw fail(10114, "该成员不是副圈主");
            entry(q, memberId).addProperty("identity", "2");
            return OK;
        });
        on("api/v1/member/allStatusMemberList", c -> {
            JsonObject q = owned(c, true);
            JsonArray out = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("applied") || "0".equals(str(m, "ifAudit"))) {
                    String id = str(m, "userId");
                    m.addProperty("applied", true);
                    out.add(obj("memberId", id, "memberName", name(id), "memberAvatar", avatar(id), "unitName", unit(id),
                            "ifAudit", str(m, "ifAudit"), "status", str(m, "ifAudit")));
                }
            }
            return page(c, out);
        });
        on("api/v1/circle/auditMember", c -> {
            JsonObject q = owned(c, true);
            JsonObject m = entry(q, need(c, "memberId", "缺少成员"));
            if (m == null || !"0".equals(str(m, "ifAudit"))) throw fail(10115, "该申请已处理");
            String action = need(c, "auditAction", "缺少审核结果");
            if (!action.equals("1") && !action.equals("2")) throw fail(400, "审核结果不正确");
            if (action.equals("1") && count(q, "1") >= q.get("allNum").getAsInt()) throw fail(10105, "圈子成员已满");
            m.addProperty("applied", true);
            m.addProperty("ifAudit", action);
            return OK;
        });
        on("api/v1/member/memberNum", c -> {
            JsonObject q = memberOf(c);
            return obj("memberNum", String.valueOf(count(q, "1")), "allNum", String.valueOf(q.get("allNum").getAsInt()));
        });
        on("api/v1/member/viceNum", c -> {
            JsonObject q = memberOf(c);
            return obj("viceNum", String.valueOf(count(q, "1", "1")), "viceLimitNum", String.valueOf(q.get("viceLimitNum").getAsInt()));
        });
        on("api/v1/member/count", c -> String.valueOf(count(owned(c, true), "0")));

        // topic feeds
        on("api/v1/topic/front/allTopicList", c -> {
            JsonObject u = user(c);
            return topicList(c, t -> visible(circleOf(t), u), false);
        });
        on("api/v1/topic/front/schoolTopicList", c -> {
            String orgId = need(c, "orgId", "缺少机构");
            return topicList(c, t -> orgId.equals(str(circleOf(t), "orgId")), false);
        });
        on("api/v1/topic/myCreateList", c -> {
            String me = uid(c);
            return topicList(c, t -> me.equals(str(t, "userId")), false);
        });
        on("api/v1/topic/focusCircleList", c -> {
            String me = uid(c);
            return topicList(c, t -> has(t, "focus", me), false);
        });
        on("api/v1/topic/getCircleTopicList", c -> {
            String id = memberOrVisible(c);
            return topicList(c, t -> id.equals(str(t, "circleId")), true);
        });
        on("api/v1/topic/myFocusTopicList", c -> {
            String id = memberOrVisible(c), me = uid(c);
            return topicList(c, t -> id.equals(str(t, "circleId")) && has(t, "focus", me), true);
        });
        on("api/v1/topic/myPraiseList", c -> {
            String id = memberOrVisible(c), me = uid(c);
            return topicList(c, t -> id.equals(str(t, "circleId")) && has(t, "praises", me), true);
        });
        on("api/v1/topic/myCircleTopicList", c -> {
            String id = memberOrVisible(c), me = uid(c);
            return topicList(c, t -> id.equals(str(t, "circleId")) && me.equals(str(t, "userId")), true);
        });
        on("api/v1/topic/getTopicDetail", c -> {
            String me = uid(c);
            JsonObject t = topic(c);
            t.addProperty("browseNum", t.get("browseNum").getAsInt() + 1);
            JsonObject v = topicView(t, me);
            JsonArray fj = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("fjList")) {
                JsonObject f = e.getAsJsonObject();
                fj.add(obj("fileName", str(f, "fileName"), "mediaType", str(f, "mediaType"), "fjType", str(t, "fjType")));
            }
            v.add("fjList", fj);
            v.addProperty("fjType", "1".equals(str(t, "fjType")) ? 1 : 0);
            v.addProperty("vedioCoverUrl", str(t, "videoCoverUrl"));
            v.addProperty("discussNum", String.valueOf(v.get("discussNum").getAsInt()));
            v.addProperty("ifFocus", String.valueOf(v.get("ifFocus").getAsInt()));
            return v;
        });
        on("api/v1/topic/publish", c -> {
            JsonObject u = user(c);
            String me = u.get("id").getAsString();
            JsonObject q = circle(c);
            if (identity(q, me).isEmpty()) throw fail(10116, "加入圈子后才能发布");
            String content = need(c, "content", "请填写内容");
            String title = c.str("topicTitle") == null ? "" : c.str("topicTitle").trim();
            int type = c.num("topicType", 0);
            if (title.length() > 30) throw fail(400, "标题不能超过30字");
            if (type != 1 && content.length() > 1000) throw fail(400, "内容不能超过1000字");
            boolean anony = "1".equals(c.str("ifAnony"));
            JsonArray fj = new JsonArray();
            JsonElement list = c.body().get("fjList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject f = e.getAsJsonObject();
                    String file = f.has("fileName") && !f.get("fileName").isJsonNull() ? f.get("fileName").getAsString() : "";
                    if (file.isEmpty() || server.file(file) == null) throw fail(400, "附件不存在，请重新上传");
                    fj.add(obj("fileName", file, "mediaType", server.file(file).mediaType));
                }
            }
            String fjType = "1".equals(c.str("fjType")) ? "1" : fj.size() > 0 ? "0" : "";
            if (fjType.equals("1") && fj.size() != 1) throw fail(400, "只能上传一个视频");
            if (fj.size() > 9) throw fail(400, "最多上传9张图片");
            JsonObject t = obj("topicId", "tp-" + (++seq), "circleId", str(q, "circleId"), "userId", me, "topicType", type,
                    "topicTitle", title, "content", content, "fjType", fjType, "fjList", fj,
                    "videoCoverUrl", c.str("videoCoverUrl") == null ? "" : c.str("videoCoverUrl"),
                    "duration", c.str("duration") == null ? "" : c.str("duration"), "pubTime", now(),
                    "ifAnony", anony ? "1" : "0", "anonyName", anony ? c.str("anonyName") : "", "anonyAvatar", anony ? c.str("anonyAvatar") : "",
                    "ifTop", "0", "browseNum", 0, "praises", new JsonArray(), "focus", new JsonArray());
            arr("topics").add(t);
            return OK;
        });
        on("api/v1/topic/setTop", c -> setTop(c, "1"));
        on("api/v1/circle/console/cancelTop", c -> setTop(c, "0"));
        on("api/v1/topic/deleteTopic", c -> {
            String me = uid(c);
            JsonObject t = topic(c);
            String id = identity(circleOf(t), me);
            if (!me.equals(str(t, "userId")) && !"0".equals(id) && !"1".equals(id)) throw fail(403, "没有权限删除该话题");
            arr("topics").remove(t);
            removeWhere(arr("comments"), m -> str(m, "topicId").equals(str(t, "topicId")));
            return OK;
        });

        // follow and like
        on("api/v1/action/focus", c -> focus(c, true));
        on("api/v1/action/cancelFocus", c -> focus(c, false));
        on("api/v1/action/praise", c -> praise(c, true));
        on("api/v1/action/cancelPraise", c -> praise(c, false));

        // comments
        on("api/v1/comment/topicCommentList", c -> {
            String me = uid(c);
            JsonObject t = topic(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("comments")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "topicId").equals(str(t, "topicId"))) continue;
                JsonArray replies = new JsonArray();
                for (JsonElement r : m.getAsJsonArray("replies")) {
                    if (replies.size() < 3) replies.add(replyView(r.getAsJsonObject(), me));
                }
                String[] who = who(m, "fromUid");
                out.add(obj("commentId", str(m, "commentId"), "commentMsg", str(m, "content"), "commentTime", str(m, "time"),
                        "fromUid", str(m, "fromUid"), "nickName", who[0], "avatarUrl", who[1], "ifAnony", str(m, "ifAnony"),
                        "ifSelf", me.equals(str(m, "fromUid")) ? "1" : "0", "replyNum", String.valueOf(m.getAsJsonArray("replies").size()),
                        "replyDataList", obj("replyList", replies), "replyList", replies));
            }
            return page(c, reverse(out));
        });
        on("api/v1/comment/replyCommentList", c -> {
            String me = uid(c);
            JsonObject m = comment(need(c, "commentId", "缺少评论"));
            JsonArray out = new JsonArray();
            for (JsonElement r : m.getAsJsonArray("replies")) out.add(replyView(r.getAsJsonObject(), me));
            return page(c, out);
        });
        on("api/v1/comment/issue", c -> {
            String me = uid(c);
            JsonObject t = topic(c);
            String content = need(c, "content", "不能发送空白评论");
            boolean anony = "1".equals(c.str("ifAnony"));
            arr("comments").add(obj("commentId", "cm-" + (++seq), "topicId", str(t, "topicId"), "fromUid", me, "content", content,
                    "time", now(), "ifAnony", anony ? "1" : "0", "anonyName", anony ? c.str("anonyName") : "",
                    "anonyAvatar", anony ? c.str("anonyAvatar") : "", "replies", new JsonArray()));
            return OK;
        });
        on("api/v1/comment/reply", c -> {
            String me = uid(c);
            JsonObject m = comment(need(c, "firstComId", "缺少评论"));
            String content = need(c, "content", "不能发送空白评论");
            String last = need(c, "lastComId", "缺少评论");
            String toUserId = str(m, "fromUid");
            String type = "0";
            if (!last.equals(str(m, "commentId"))) {
                JsonObject r = null;
                for (JsonElement e : m.getAsJsonArray("replies")) {
                    if (str(e.getAsJsonObject(), "replyId").equals(last)) r = e.getAsJsonObject();
                }
                if (r == null) throw fail(10117, "回复的评论不存在");
                toUserId = str(r, "fromUserId");
                type = "1";
            }
            boolean anony = "1".equals(c.str("ifAnony"));
            m.getAsJsonArray("replies").add(obj("replyId", "rp-" + (++seq), "fromUserId", me, "toUserId", toUserId,
                    "replayType", type, "content", content, "time", now(), "ifAnony", anony ? "1" : "0",
                    "anonyName", anony ? c.str("anonyName") : "", "anonyAvatar", anony ? c.str("anonyAvatar") : ""));
            return OK;
        });
        on("api/v1/comment/delete", c -> {
            String me = uid(c);
            String id = need(c, "commentId", "缺少评论");
            for (JsonElement e : arr("comments")) {
                JsonObject m = e.getAsJsonObject();
                String circleIdentity = identity(circleOf(topicById(str(m, "topicId"))), me);
                boolean admin = "0".equals(circleIdentity) || "1".equals(circleIdentity);
                if (str(m, "commentId").equals(id)) {
                    if (!admin && !me.equals(str(m, "fromUid"))) throw fail(403, "只能删除自己的评论");
                    arr("comments").remove(m);
                    return OK;
                }
                for (JsonElement r : m.getAsJsonArray("replies")) {
                    if (str(r.getAsJsonObject(), "replyId").equals(id)) {
                        if (!admin && !me.equals(str(r.getAsJsonObject(), "fromUserId"))) throw fail(403, "只能删除自己的评论");
                        m.getAsJsonArray("replies").remove(r);
                        return OK;
                    }
                }
            }
            throw fail(10118, "评论不存在或已删除");
        });
    }

    @Override
    Object dispatch(Call c) throws Exception {
        if (data == null || server.file(arr("images").get(0).getAsJsonObject().get("id").getAsString()) == null) {
            data = seed(); // first call, or the server was reset (its files are gone): fresh seed data
            ensureImages();
        }
        return super.dispatch(c);
    }

    // ---------------------------------------------------------------- circles

    private Object circleList(Call c, Predicate<JsonObject> filter) {
        JsonObject u = user(c);
        String me = u.get("id").getAsString();
        String category = c.str("catagoryId");
        String key = c.str("searchName") != null ? c.str("searchName") : c.str("searchValue");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("circles")) {
            JsonObject q = e.getAsJsonObject();
            if (!visible(q, u) || !filter.test(q)) continue;
            if (category != null && !category.isEmpty() && !category.equals(str(q, "categoryId"))) continue;
            if (key != null && !key.isEmpty() && !str(q, "circleName").contains(key)) continue;
            out.add(circleView(q, me));
        }
        return page(c, out);
    }

    private JsonObject circleView(JsonObject q, String me) {
        JsonArray names = new JsonArray();
        for (JsonElement l : q.getAsJsonArray("labels")) {
            for (JsonElement e : arr("labels")) {
                if (str(e.getAsJsonObject(), "labelId").equals(l.getAsString())) names.add(str(e.getAsJsonObject(), "labelName"));
            }
        }
        int topics = 0, comments = 0;
        for (JsonElement e : arr("topics")) {
            if (str(e.getAsJsonObject(), "circleId").equals(str(q, "circleId"))) {
                topics++;
                comments += commentCount(e.getAsJsonObject());
            }
        }
        String owner = "";
        for (JsonElement e : q.getAsJsonArray("members")) {
            if ("0".equals(str(e.getAsJsonObject(), "identity"))) owner = name(str(e.getAsJsonObject(), "userId"));
        }
        String identity = identity(q, me);
        JsonObject category = category(str(q, "categoryId"));
        return obj("circleId", str(q, "circleId"), "circleName", str(q, "circleName"), "circleRemark", str(q, "circleDesc"),
                "circleDesc", str(q, "circleDesc"), "coverUrl", str(q, "coverUrl"), "mediaType", str(q, "mediaType"),
                "browseNum", String.valueOf(q.get("browseNum").getAsInt()), "topicNum", String.valueOf(topics),
                "commentNum", String.valueOf(comments), "discussNum", comments, "memberNum", String.valueOf(count(q, "1")),
                "allNum", String.valueOf(q.get("allNum").getAsInt()), "viceNum", String.valueOf(count(q, "1", "1")),
                "viceLimitNum", String.valueOf(q.get("viceLimitNum").getAsInt()), "labels", names, "labelNameList", names,
                "labelIdsList", q.getAsJsonArray("labels"), "circleOwner", owner, "ifJoin", identity.isEmpty() ? "0" : "1",
                "identity", identity.isEmpty() ? "3" : identity, "userIdentity", identity.isEmpty() ? 3 : Integer.parseInt(identity),
                "ifFocus", "0", "publishTime", str(q, "publishTime"), "openRange", str(q, "openRange"),
                "catagoryId", str(q, "categoryId"), "categoryId", str(q, "categoryId"),
                "categoryName", category == null ? "" : str(category, "categoryName"));
    }

    private JsonObject circle(Call c) {
        return circleById(need(c, "circleId", "缺少圈子"));
    }

    private JsonObject circleById(String id) {
        for (JsonElement e : arr("circles")) {
            if (str(e.getAsJsonObject(), "circleId").equals(id)) return e.getAsJsonObject();
        }
        throw fail(10101, "圈子不存在或已解散");
    }

    /** The circle of the call, when the caller is its owner (or, with vice, a vice owner). */
    private JsonObject owned(Call c, boolean vice) {
        String me = uid(c);
        JsonObject q = circle(c);
        String id = identity(q, me);
        if (!"0".equals(id) && !(vice && "1".equals(id))) throw fail(403, vice ? "只有圈主和副圈主可以操作" : "只有圈主可以操作");
        return q;
    }

    private JsonObject memberOf(Call c) {
        String me = uid(c);
        JsonObject q = circle(c);
        if (identity(q, me).isEmpty()) throw fail(403, "加入圈子后才能查看");
        return q;
    }

    /** The circle id of a topic-tab call; the circle must be visible to the caller. */
    private String memberOrVisible(Call c) {
        JsonObject q = circle(c);
        if (!visible(q, user(c))) throw fail(10102, "该圈子仅对本机构开放");
        return str(q, "circleId");
    }

    private boolean visible(JsonObject q, JsonObject u) {
        if ("0".equals(str(q, "openRange")) || !identity(q, u.get("id").getAsString()).isEmpty()) return true;
        for (JsonElement e : u.getAsJsonArray("organizations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(q, "orgId"))) return true;
        }
        return false;
    }

    private static JsonObject entry(JsonObject q, String userId) {
        for (JsonElement e : q.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "0" owner, "1" vice owner, "2" member; "" for a user who has not joined (or is still waiting). */
    private static String identity(JsonObject q, String userId) {
        JsonObject m = entry(q, userId);
        return m == null || !"1".equals(str(m, "ifAudit")) ? "" : str(m, "identity");
    }

    /** Members with the given audit state (and, if given, identity). */
    private static int count(JsonObject q, String ifAudit, String... identity) {
        int n = 0;
        for (JsonElement e : q.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (ifAudit.equals(str(m, "ifAudit")) && (identity.length == 0 || identity[0].equals(str(m, "identity")))) n++;
        }
        return n;
    }

    private static void removeMember(JsonObject q, String userId) {
        q.getAsJsonArray("members").remove(entry(q, userId));
    }

    private JsonObject category(String id) {
        for (JsonElement e : arr("categories")) {
            if (str(e.getAsJsonObject(), "categoryId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray splitIds(String labels) {
        JsonArray out = new JsonArray();
        if (labels == null) return out;
        for (String id : labels.replaceAll("[\\[\\]\"]", "").split(",")) {
            for (JsonElement e : arr("labels")) {
                if (str(e.getAsJsonObject(), "labelId").equals(id.trim())) out.add(id.trim());
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- topics

    private Object topicList(Call c, Predicate<JsonObject> filter, boolean topFirst) {
        String me = uid(c);
        String key = c.str("searchName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!filter.test(t)) continue;
            if (key != null && !key.isEmpty() && !(str(t, "topicTitle") + str(t, "content")).contains(key)) continue;
            list.add(t);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject t) -> str(t, "pubTime")).reversed();
        list.sort(topFirst ? Comparator.comparing((JsonObject t) -> !"1".equals(str(t, "ifTop"))).thenComparing(newest) : newest);
        JsonArray out = new JsonArray();
        for (JsonObject t : list) out.add(topicView(t, me));
        return page(c, out);
    }

    private JsonObject topicView(JsonObject t, String me) {
        JsonObject q = circleOf(t);
        String[] who = who(t, "userId");
        JsonArray fj = new JsonArray();
        JsonArray urls = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("fjList")) {
            JsonObject f = e.getAsJsonObject();
            fj.add(obj("fileName", str(f, "fileName"), "mediaType", str(f, "mediaType")));
            urls.add(str(f, "fileName"));
        }
        String identity = identity(q, me);
        return obj("topicId", str(t, "topicId"), "circleId", str(q, "circleId"), "circleName", str(q, "circleName"),
                "orgId", str(q, "orgId"), "circleOwner", "", "coverUrl", str(q, "coverUrl"),
                "topicType", t.get("topicType").getAsInt(), "topicTitle", str(t, "topicTitle"), "content", str(t, "content"),
                "fjType", str(t, "fjType").isEmpty() ? null : str(t, "fjType"), "fjList", fj, "fjUrl", urls, "videoCoverUrl", str(t, "videoCoverUrl"),
                "duration", str(t, "duration"), "pubTime", str(t, "pubTime"), "publishTime", str(t, "pubTime"),
                "userId", str(t, "userId"), "userName", who[0], "avatarUrl", who[1], "memberName", who[0], "memberAvatar", who[1],
                "ifAnony", str(t, "ifAnony"), "ifSelf", me.equals(str(t, "userId")) ? "1" : "0", "ifTop", str(t, "ifTop"),
                "identityCircle", identity, "browseNum", t.get("browseNum").getAsInt(),
                "praiseNum", t.getAsJsonArray("praises").size(), "ifPraise", has(t, "praises", me) ? "1" : "0",
                "discussNum", commentCount(t), "ifFocus", has(t, "focus", me) ? 1 : 0, "isDeleted", "0");
    }

    private JsonObject topic(Call c) {
        return topicById(need(c, "topicId", "缺少话题"));
    }

    private JsonObject topicById(String id) {
        for (JsonElement e : arr("topics")) {
            if (str(e.getAsJsonObject(), "topicId").equals(id)) return e.getAsJsonObject();
        }
        throw fail(10119, "话题不存在或已删除");
    }

    private JsonObject circleOf(JsonObject t) {
        return circleById(str(t, "circleId"));
    }

    private Object setTop(Call c, String top) {
        String me = uid(c);
        JsonObject t = topic(c);
        String id = identity(circleOf(t), me);
        if (!"0".equals(id) && !"1".equals(id)) throw fail(403, "只有圈主和副圈主可以置顶");
        t.addProperty("ifTop", top);
        return OK;
    }

    private Object focus(Call c, boolean on) {
        String me = uid(c);
        if (!"1".equals(need(c, "objType", "缺少关注类型"))) throw fail(400, "不支持的关注类型");
        JsonObject t = topicById(need(c, "objId", "缺少话题"));
        if (has(t, "focus", me) == on) throw fail(10120, on ? "您已关注该话题" : "您未关注该话题");
        toggle(t.getAsJsonArray("focus"), me, on);
        return OK;
    }

    private Object praise(Call c, boolean on) {
        String me = uid(c);
        JsonObject t = topic(c);
        if (has(t, "praises", me) == on) throw fail(10121, on ? "您已赞过该话题" : "您还没有赞过该话题");
        toggle(t.getAsJsonArray("praises"), me, on);
        return OK;
    }

    private static void toggle(JsonArray users, String me, boolean on) {
        if (on) {
            users.add(me);
        } else {
            for (int i = users.size() - 1; i >= 0; i--) if (users.get(i).getAsString().equals(me)) users.remove(i);
        }
    }

    private static boolean has(JsonObject t, String list, String me) {
        for (JsonElement e : t.getAsJsonArray(list)) if (e.getAsString().equals(me)) return true;
        return false;
    }

    private int commentCount(JsonObject t) {
        int n = 0;
        for (JsonElement e : arr("comments")) {
            if (str(e.getAsJsonObject(), "topicId").equals(str(t, "topicId"))) n += 1 + e.getAsJsonObject().getAsJsonArray("replies").size();
        }
        return n;
    }

    // ---------------------------------------------------------------- comments

    private JsonObject comment(String id) {
        for (JsonElement e : arr("comments")) {
            if (str(e.getAsJsonObject(), "commentId").equals(id)) return e.getAsJsonObject();
        }
        throw fail(10118, "评论不存在或已删除");
    }

    private JsonObject replyView(JsonObject r, String me) {
        String[] from = who(r, "fromUserId");
        return obj("replyId", str(r, "replyId"), "content", str(r, "content"), "fromUser", from[0], "fromUserId", str(r, "fromUserId"),
                "toUser", name(str(r, "toUserId")), "toUserId", str(r, "toUserId"), "avatarUrl", from[1], "time", str(r, "time"),
                "replayType", str(r, "replayType"), "ifSelf", me.equals(str(r, "fromUserId")) ? "1" : "0");
    }

    // ---------------------------------------------------------------- reports (served by GongyongArea)

    private static final List<JsonObject> REPORTS = new ArrayList<>();

    /** Report reasons for topics and comments ("/api/gongyong/.../report/reportTypeList"). */
    static JsonArray reportTypes() {
        return seed().getAsJsonArray("reportTypes");
    }

    private static JsonObject seed() {
        try (InputStream in = CircleArea.class.getResourceAsStream("/backend-seed-quanzi.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Files a report: known reasons, at least one uploaded image (imgIds holds the upload replies' fileName), a description. */
    static Object reportCreate(BackendServer s, Call c) {
        JsonObject u = s.userByToken(c.header("Authorization"));
        if (u == null) throw fail(401, "登录已失效，请重新登录");
        need(c, "businessId", "缺少举报对象");
        String reason = need(c, "reportReason", "请填写描述");
        if (reason.length() > 200) throw fail(400, "描述不能超过200字");
        String types = need(c, "reportType", "请选择举报原因");
        for (String t : types.split(",")) {
            boolean known = false;
            for (JsonElement e : reportTypes()) known |= str(e.getAsJsonObject(), "typeId").equals(t.trim());
            if (!known) throw fail(400, "请选择举报原因");
        }
        String imgs = need(c, "imgIds", "至少添加一张图片");
        for (String id : imgs.split(",")) {
            if (s.file(id.trim()) == null && s.fileByName(id.trim()) == null) throw fail(400, "举报图片不存在，请重新上传");
        }
        JsonObject report = c.body().deepCopy();
        report.addProperty("userId", u.get("id").getAsString());
        report.addProperty("createTime", now());
        synchronized (REPORTS) {
            REPORTS.add(report);
        }
        return OK;
    }

    /** Reports filed so far, newest last (for tests). */
    public static List<JsonObject> reports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }

    // ---------------------------------------------------------------- users, data

    /** Shown name and avatar of an entry: its anonymous identity when ifAnony is "1". */
    private String[] who(JsonObject o, String userField) {
        if ("1".equals(str(o, "ifAnony"))) return new String[]{str(o, "anonyName"), str(o, "anonyAvatar")};
        return new String[]{name(str(o, userField)), avatar(str(o, userField))};
    }

    private String uid(Call c) {
        return user(c).get("id").getAsString();
    }

    private String name(String userId) {
        JsonObject u = server.findUser("id", userId);
        return u == null ? "" : u.get("fullName").getAsString();
    }

    private String avatar(String userId) {
        JsonObject u = server.findUser("id", userId);
        return u == null ? "" : u.get("portraitId").getAsString();
    }

    private String unit(String userId) {
        JsonObject u = server.findUser("id", userId);
        if (u == null || u.getAsJsonArray("organizations").size() == 0) return "";
        JsonObject org = server.organization(u.getAsJsonArray("organizations").get(0).getAsJsonObject().get("id").getAsString());
        return org == null ? "" : org.get("enterpriseName").getAsString();
    }

    private JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray reverse(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    private static void removeWhere(JsonArray a, Predicate<JsonObject> p) {
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Covers, pictures and anonymous avatars of the seed, served at /files/<id>. */
    private void ensureImages() {
        for (JsonElement e : arr("images")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (server.file(id) != null) continue;
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(e.getAsJsonObject().get("color").getAsString(), 16)));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
            server.storeFile(id, id, out.toByteArray());
        }
    }
}
