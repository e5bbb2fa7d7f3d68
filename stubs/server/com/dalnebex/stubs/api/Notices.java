// Stand-in for the app's API server: the notice centre (group applications, company notices,
// verification notices), business opportunities and the menu badge counts.
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.Render.str;

final class Notices {
    /** The keys of a notice row, all sent (empty when unset). */
    private static final String[] KEYS = {"messageTypeCode", "showTypeCode", "messageNo", "messageContent", "reason", "company",
        "applicantId", "applicantImgUrl", "inviterId", "groupId", "groupName", "groupTypeCode", "groupCreator", "groupCreatorId",
        "groupCreatorImgUrl", "productId", "productName", "activityId", "activityName", "onlineActivityId", "onlineActivityName",
        "systemMessageTitle", "systemMessageBigImgUrl", "linkIndex"};

    private final Store st;
    private final Render render;

    Notices(ApiServer api) {
        st = api.store;
        render = api.render;
        api.on("notice/getNoticeList", SESSION, r -> obj("notices", array(newer(r.me, "notice", r.l("lastVisitId", -1)), this::notice)));
        api.on("notice/setNoticeDelStatus", SESSION, r -> {
            mine(r).deleted = true;
            return null;
        });
        api.on("notice/clearNoticeDelStatus", SESSION, r -> clear(r, "notice"));
        api.on("notice/clearBizOpportunitiesDelStatus", SESSION, r -> clear(r, "biz"));
        api.on("notice/updateShowTypeCode", SESSION, r -> {
            mine(r).f.addProperty("showTypeCode", r.need("showTypeCode"));
            return null;
        });
        api.on("notice/isOpenVerificationPage", SESSION, r -> {
            Store.Notice n = mine(r);
            String type = str(n.f, "showTypeCode");
            boolean open = "055003".equals(type) || "055011".equals(type);
            return obj("result", open ? "1" : "0", "showTypeCode", type);
        });
        api.on("notice/doActionInNotice", SESSION, this::doAction);
        api.on("notice/getBizOpportunitiesList", SESSION, r -> {
            List<Store.Notice> out = newer(r.me, "biz", r.l("lastVisitId", -1));
            long last = r.l("lastVisitId", -1);
            JsonArray a = new JsonArray();
            for (Store.Notice n : out) {
                last = Math.max(last, Long.parseLong(n.id));
                Store.Post p = st.posts.get(str(n.f, "productId"));
                Store.User by = st.user(str(n.f, "publisherId"));
                JsonObject info = obj("squareIndexShowType", "061002");
                if (p != null) info.add("product", render.product(p, r.me));
                if (by != null) info.add("publisher", render.person(by, r.me));
                a.add(obj("noticeId", Long.parseLong(n.id), "messageTypeCode", str(n.f, "messageTypeCode"), "bizOpportunitiesInfo", info));
            }
            return obj("notices", a, "lastVisitId", last);
        });
        api.on("menu/getMenuCnt", SESSION, r -> {
            JsonArray cnts = new JsonArray();
            long squareCursor = r.l("cursor", -1);
            int square = 0;
            for (Store.SquareEntry e : st.square) if (Long.parseLong(e.id) > squareCursor && !e.by.equals(r.me.id)) square++;
            int atMe = 0;
            for (Store.Comment c : st.comments.values()) {
                if (Long.parseLong(c.id) > r.me.atMeSeen && render.concerns(c, r.me)) atMe++;
            }
            cnts.add(obj("menuId", "0000000001", "cnt", square));
            cnts.add(obj("menuId", "0000000068", "cnt", newer(r.me, "remind", r.l("relationshipNotiCursor", -1)).size()));
            cnts.add(obj("menuId", "0000000004", "cnt", newer(r.me, "notice", r.l("generalNotiCursor", -1)).size()));
            cnts.add(obj("menuId", "0000000014", "cnt", atMe));
            cnts.add(obj("menuId", "0000000003", "cnt", newer(r.me, "biz", r.l("bizChanceNotiCursor", -1)).size()));
            return obj("menuCnts", cnts);
        });
    }

    /** A user's rows of one kind newer than the cursor, newest first. */
    List<Store.Notice> newer(Store.User me, String kind, long cursor) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : st.notices.values()) {
            if (!n.deleted && kind.equals(n.kind) && n.to.equals(me.id) && Long.parseLong(n.id) > cursor) out.add(0, n);
        }
        return out;
    }

    private Store.Notice mine(Req r) {
        Store.Notice n = st.notices.get(r.need("noticeId"));
        if (n == null || !n.to.equals(r.me.id)) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "消息不存在");
        return n;
    }

    private JsonObject clear(Req r, String kind) {
        long upTo = r.l("lastVisitId", -1);
        for (Store.Notice n : st.notices.values()) {
            if (kind.equals(n.kind) && n.to.equals(r.me.id) && (upTo <= 0 || Long.parseLong(n.id) <= upTo)) n.deleted = true;
        }
        return null;
    }

    JsonObject notice(Store.Notice n) {
        JsonObject o = obj("noticeId", n.id, "createTime", Render.time(n.created));
        for (String k : KEYS) o.addProperty(k, str(n.f, k));
        if (str(n.f, "messageNo").isEmpty()) o.addProperty("messageNo", n.id);
        return o;
    }

    /** Accept (0) or reject (1) an application in the notice; accepting adds the applicant. */
    private JsonObject doAction(Req r) {
        Store.Notice n = mine(r);
        if (!"055004".equals(str(n.f, "showTypeCode"))) throw new ApiServer.Fail(ApiServer.TAKEN, "该申请已处理");
        Store.Group g = st.groups.get(str(n.f, "groupId"));
        Store.User applicant = st.user(str(n.f, "applicantId"));
        if (g == null || g.dismissed || applicant == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "该群不存在或已解散");
        boolean accept = "0".equals(r.s("approveStatus"));
        String text;
        if (accept) {
            g.members.putIfAbsent(applicant.id, Render.MEMBER);
            n.f.addProperty("showTypeCode", "055009");
            text = render.displayName(applicant) + " 已加入 " + render.groupName(g, r.me);
        } else {
            n.f.addProperty("showTypeCode", "055010");
            text = "已忽略 " + render.displayName(applicant) + " 的申请";
        }
        Store.Notice told = st.notice(applicant.id, "notice");
        told.f.addProperty("messageTypeCode", "056002");
        told.f.addProperty("showTypeCode", "055001");
        told.f.addProperty("messageContent", (accept ? "您已加入 " : "您的申请未通过：") + render.groupName(g, applicant));
        told.f.addProperty("groupId", g.id);
        told.f.addProperty("groupName", render.groupName(g, applicant));
        told.f.addProperty("groupTypeCode", g.type);
        n.f.addProperty("messageContent", text);
        st.push(102017, applicant.id, r.me.id, str(told.f, "messageContent"));
        return obj("isSuccess", "1", "messageShowInSelf", accept ? text : "", "messageNo", n.id, "linkIndex", str(n.f, "linkIndex"),
                "applicantImgUrl", render.headUrl(applicant), "showTypeCode", str(n.f, "showTypeCode"), "messageContent", text,
                "applicant", render.person(applicant, r.me));
    }
}
