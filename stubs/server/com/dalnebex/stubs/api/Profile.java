// Stand-in for the app's API server: the business card (profile fields, photos, careers,
// education, awards, attributes and endorsements), settings and financial preferences.
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dalnebex.stubs.api.ApiServer.Access.OPTIONAL;
import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.imgUrl;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.ApiServer.page;
import static com.dalnebex.stubs.api.Render.str;

final class Profile {
    /** Setter path to the body keys it stores, each under the key the readers use. */
    private static final String[][] FIELDS = {
        {"user/updUserGender", "gender"},
        {"user/updUserCompanyProfessionInfo", "companyName", "profession", "otherCareer", "isIncumbency"},
        {"user/updUserName", "name", "isShowRealName"},
        {"user/updUserResidence", "residenceProvinceCode", "residenceCityCode"},
        {"user/updUserHometown", "hometownProvinceCode", "hometownCityCode"},
        {"user/updUserNickName", "nickName"},
        {"user/updMailAddrInfo", "mailAddr", "postCode"},
        {"user/updUserSignature", "signature"},
        {"user/updUserBirthday", "birthday"},
        {"user/updUserWorkingPeriod", "workingPeriod"},
        {"user/updUserIndustryInfo", "industry"},
        {"user/setWeiboAccount", "weiboAccount=sinaWeiboAccount"},
        {"user/saveEmail", "eMailAddr"},
        {"user/certifyPersonalInfo", "cardImgId", "isApplyProfessional"},
        {"user/certifyRMrCompanyProfessionInfo", "cardImgId"},
    };
    /** Settings, under newMessageSettings or privacySettings, with their defaults. */
    private static final String[][] SETTINGS = {
        {"newMessageSettings", "receiveNewMessageFlag=1", "voiceFlag=1", "vibrationFlag=1", "doNotDisturbFlag=0", "commentNotifyFlag=1"},
        {"privacySettings", "searchMeByPhoneNumberFlag=1", "showRealNameFlag=1", "showCareerExpFlag=1", "showEduExpFlag=1",
            "showHobbiesFlag=1", "showFirstGradeFlag=1", "contactListEnableFlag=1", "visibleRangeInSquare=",
            "extendRelationshipFlag=1", "recommendFriendsInContactBookFlag=1", "openGeographicalPositionFlag=0"},
    };
    /** The 13 setters ServiceManager.postUserAction completes, and three more of the same kind. */
    private static final String[] SETTERS = {"setNewMessageNotification", "setNewMessageVoiceNotification",
        "setNewMessageVibrationNotification", "setNewCommentNotification", "setDoNotDisturbPeriod",
        "setPrivacyShowRealNameFlag", "setPrivacyShowCareerExpFlag", "setPrivacyShowEduExpFlag", "setPrivacyShowHobbiesFlag",
        "setPrivacyShowFirstGradeFlag", "setPrivacySearchMeByPhoneNumberFlag", "setPrivacyRecommendFriendsInContactBookFlag",
        "setPrivacyOpenGeographicalPositionFlag", "setPrivacyContactListEnableFlag", "setVisibleRangeInSquare",
        "setExtendRelationship"};
    /** Attribute setters: path, body key, attribute kind. */
    private static final String[][] ATTRS = {
        {"user/updUserPersonalityInfo", "personalityCode", "personality"},
        {"user/updUserSpecialtyInfo", "specialtyCode", "specialty"},
        {"user/updUserExpFieldInfo", "expFieldCode", "expField"},
        {"user/updUserHobbiesInfo", "hobbiesCode", "hobbies"},
    };
    /** Preference setters storing one value or list: path, body key, key in the preference setting. */
    private static final String[][] PREFS = {
        {"user/setProductPreferenceInfo", "productCode", "productPreferences"},
        {"user/setActivityPreferenceInfo", "activityCode", "activityPreferences"},
        {"user/setInvestedProductCatalogInfo", "investedProductCatalogCode", "productCatalogPreferences"},
        {"user/setInvestPeriod", "investPeriod", "investPeriod"},
    };
    /** Questionnaire answers (question id prefix) to the RMPreferences keys the app reads. */
    private static final String[][] ANSWERS = {
        {"045001", "investableAssetCode"}, {"045002", "annualIncomeCode"}, {"047", "ptGenderPrefCode"},
        {"048", "ptAgePrefCode"}, {"050", "rmPtGenderPrefCode"}, {"051", "rmPtAgePrefCode"}, {"068", "ptRiskPrefCode"},
    };

    private final Store st;
    private final Render render;

    Profile(ApiServer api) {
        st = api.store;
        render = api.render;
        for (String[] f : FIELDS) {
            api.on(f[0], SESSION, r -> {
                for (int i = 1; i < f.length; i++) {
                    String[] kv = f[i].split("=");
                    if (r.b.has(kv[0])) r.me.p.addProperty(kv[kv.length - 1], r.s(kv[0]));
                }
                // the app sends the industry's code and shows (and matches) the name it reads back
                if ("user/updUserIndustryInfo".equals(f[0])) r.me.p.addProperty("industry", st.dict(r.s("industry")));
                if (f[0].startsWith("user/certify")) {
                    r.me.p.addProperty("bizCardStatusCode", "pending");
                    // isVerified 1: the papers wait for the operator's audit (2 passed, 3 refused)
                    r.me.p.addProperty("isVerified", "1");
                    st.verificationSubmitted(r.me.id);
                }
                return "user/updUserBirthday".equals(f[0]) ? obj("constellation", Render.constellation(r.s("birthday"))) : null;
            });
        }
        for (String s : SETTERS) {
            api.on("user/" + s, SESSION, r -> {
                for (String[] group : SETTINGS) {
                    for (int i = 1; i < group.length; i++) {
                        String k = group[i].split("=")[0];
                        if (r.b.has(k)) r.me.settings.addProperty(k, r.s(k));
                    }
                }
                return null;
            });
        }
        api.on("user/getMySettings", SESSION, r -> {
            JsonObject o = new JsonObject();
            for (String[] group : SETTINGS) {
                JsonObject g = new JsonObject();
                for (int i = 1; i < group.length; i++) {
                    String[] kv = (group[i] + " ").split("=");
                    String v = r.me.settings.has(kv[0]) ? str(r.me.settings, kv[0]) : kv[1].trim();
                    if ("doNotDisturbFlag".equals(kv[0])) g.addProperty(kv[0], Integer.parseInt(v.isEmpty() ? "0" : v));
                    else g.addProperty(kv[0], v);
                }
                o.add(group[0], g);
            }
            return o;
        });
        for (String[] a : ATTRS) {
            api.on(a[0], SESSION, r -> {
                r.me.attrs.put(a[2], r.list(a[1]));
                return null;
            });
        }
        for (String[] p : PREFS) {
            api.on(p[0], SESSION, r -> {
                r.me.prefs.add(p[2], r.b.has(p[1]) ? r.b.get(p[1]).deepCopy() : new JsonArray());
                return null;
            });
        }
        for (String path : new String[] {"user/setRMPreferenceInfo", "user/setRMPreferenceInfoByRM", "user/setQualifiedPrivateInvestorsInfo"}) {
            api.on(path, SESSION, r -> answers(r));
        }
        api.on("product/isQualifiedPrivateInvestor", SESSION, r -> obj("isQualifiedPrivateInvestor", r.visited("accountId").qualified ? 1 : 0));
        api.on("user/setInstitutionPreferenceInfo", SESSION, r -> {
            String id = st.newId();
            r.me.institutions.add(obj("id", id, "fiName", r.need("institutionName"), "accoutnId", r.me.id, "isDelete", "0",
                    "createTime", Render.time(System.currentTimeMillis()), "updateTime", Render.time(System.currentTimeMillis())));
            // the app toasts the message of these two replies on success
            return obj("institutionId", id, "message", "已添加");
        });
        api.on("user/deleteInstitutionPreferenceInfo", SESSION, r -> {
            remove(r.me.institutions, "id", r.need("institutionId"));
            return obj("message", "已删除");
        });
        api.on("user/addUserCareerExpInfo", SESSION, r -> obj("careerId", add(r.me.careers, r.me, "companyName",
                r.s("careerCompanyName"), "position", r.s("careerPosition"), "startDate", r.s("careerStartYYYYMM"),
                "endDate", r.s("careerEndYYYYMM"), "comment", "")));
        api.on("user/addUserEduExpInfo", SESSION, r -> obj("eduExpId", add(r.me.edus, r.me, "schoolName",
                r.s("eduInstitution"), "specialtyName", r.s("eduSpecialtyName"), "startDate", r.s("eduStartYYYYMM"),
                "endDate", r.s("eduEndYYYYMM"), "comment", "")));
        api.on("user/addUserAwardsInfo", SESSION, r -> {
            String id = add(r.me.awards, r.me, "awardTitle", r.s("awardTitle"), "awardOrg", r.s("awardOrg"),
                    "awardYYYYMM", r.s("awardYYYYMM"), "awardImgUrl", imgUrl(r.s("awardImgId"), false));
            r.me.awards.get(r.me.awards.size() - 1).addProperty("awardId", id);
            return obj("awardId", id);
        });
        api.on("user/delUserCareerExpInfo", SESSION, r -> remove(r.me.careers, "id", r.need("careerId")));
        api.on("user/delUserEduExpInfo", SESSION, r -> remove(r.me.edus, "id", r.need("eduExpId")));
        api.on("user/delUserAwardsInfo", SESSION, r -> remove(r.me.awards, "id", r.need("awardId")));
        api.on("user/setHeadImg", SESSION, r -> {
            String id = r.need("imgId");
            if (!st.images.containsKey(id)) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "图片不存在");
            r.me.photos.remove(id);
            r.me.photos.add(0, id);
            return null;
        });
        api.on("user/updUserPhotoSequence", SESSION, r -> {
            List<String> order = new ArrayList<>();
            for (String id : r.list("photoSequence")) if (st.images.containsKey(id) && !order.contains(id)) order.add(id);
            r.me.photos.clear();
            r.me.photos.addAll(order);
            return null;
        });
        api.on("user/getBizCardInfoByOthers", OPTIONAL, r -> obj("bizCardInfo", bizCard(r.visited("visitedAccountId"), r.me)));
        api.on("user/getBizCardInfoForEdit", SESSION, r -> obj("bizCardInfo", bizCard(r.me, r.me)));
        api.on("user/searchUserInfo", SESSION, r -> {
            String q = r.need("criteria");
            for (Store.User u : st.users.values()) {
                boolean byPhone = q.equals(u.phone) && !"0".equals(str(u.settings, "searchMeByPhoneNumberFlag"));
                if (byPhone || q.equals(u.id)) return obj("bizCardInfo", bizCard(u, r.me));
            }
            throw new ApiServer.Fail(ApiServer.NOT_FOUND, "未找到该用户");
        });
        api.on("user/getMineInfo", SESSION, r -> obj("my", mine(r.me)));
        api.on("user/endorse", SESSION, r -> {
            Store.User u = r.visited("visitedAccountId");
            if (u == r.me) throw new ApiServer.Fail(ApiServer.DENIED, "不能给自己点赞");
            for (String code : r.list("attrCode")) {
                u.endorsements.computeIfAbsent(code, k -> new LinkedHashSet<>()).add(r.me.id);
                String kind = kindOf(u, code);
                if (kind != null) {
                    String type = "specialty".equals(kind) ? "061010" : "expField".equals(kind) ? "061009" : "061008";
                    st.square.add(new Store.SquareEntry(st.newId(), r.me.id, type, u.id, code));
                }
            }
            return null;
        });
        api.on("user/getPagingEndorsementUsers", SESSION, r -> {
            Store.User u = r.visited("visitedAccountId");
            return obj("endorsementUsers", array(page(endorsers(u), r), id -> render.friend(st.user(id), r.me)));
        });
    }

    private JsonObject answers(Req r) {
        List<String> q = r.list("questionId"), a = r.list("questionAnswer");
        for (int i = 0; i < q.size(); i++) {
            String answer = i < a.size() ? a.get(i) : "";
            r.me.answers.put(q.get(i), answer);
        }
        // The 049 answer is the ordered timing codes, joined by "%%".
        if (q.contains("049") && a.size() > q.indexOf("049")) {
            List<String> timing = Arrays.asList(a.get(q.indexOf("049")).split("%%"));
            boolean rm = r.path.endsWith("ByRM");
            for (int i = 0; i < 5; i++) r.me.answers.put((rm ? "rmTimingCode" : "timingCode") + (i + 1), i < timing.size() ? timing.get(i) : "");
        }
        if (r.path.endsWith("QualifiedPrivateInvestorsInfo")) {
            Set<String> qualifying = new LinkedHashSet<>();
            for (JsonElement e : st.catalogArray("qualifyingAnswers")) qualifying.add(e.getAsString());
            r.me.qualified = false;
            for (String answer : a) r.me.qualified |= qualifying.contains(answer);
        }
        return null;
    }

    private JsonObject rmPreferences(Store.User u) {
        JsonObject o = obj("accountId", u.id, "id", u.id, "isQualifiedInvestor", u.qualified ? "1" : "0", "investmentYear", 0);
        for (Map.Entry<String, String> e : u.answers.entrySet()) {
            if (e.getKey().contains("TimingCode") || e.getKey().startsWith("timingCode")) o.addProperty(e.getKey(), e.getValue());
            for (String[] m : ANSWERS) if (e.getKey().startsWith(m[0])) o.addProperty(m[1], e.getValue());
        }
        return o;
    }

    private String add(List<JsonObject> list, Store.User u, Object... kv) {
        JsonObject o = obj(kv);
        String id = st.newId();
        o.addProperty("id", id);
        o.addProperty("accountId", u.id);
        list.add(o);
        return id;
    }

    private static JsonObject remove(List<JsonObject> list, String key, String id) {
        if (!list.removeIf(o -> id.equals(str(o, key)))) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "记录不存在");
        return null;
    }

    private static String kindOf(Store.User u, String code) {
        for (String kind : new String[] {"specialty", "expField", "personality"}) {
            if (u.attrs.getOrDefault(kind, List.of()).contains(code)) return kind;
        }
        return null;
    }

    List<String> endorsers(Store.User u) {
        Set<String> ids = new LinkedHashSet<>();
        for (Set<String> s : u.endorsements.values()) ids.addAll(s);
        ids.removeIf(id -> st.user(id) == null);
        return new ArrayList<>(ids);
    }

    private JsonArray attrs(Store.User u, String kind, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (String code : u.attrs.getOrDefault(kind, List.of())) {
            Set<String> by = u.endorsements.getOrDefault(code, Set.of());
            a.add(obj("accountId", u.id, "attrCode", code, "attrName", st.dict(code), "cnt", by.size(),
                    "isEndorsed", viewer != null && by.contains(viewer.id) ? 1 : 0));
        }
        return a;
    }

    /** The bizCardInfo object; career, education and hobbies follow the owner's privacy flags. */
    JsonObject bizCard(Store.User u, Store.User viewer) {
        boolean self = viewer == u;
        boolean career = self || !"0".equals(str(u.settings, "showCareerExpFlag"));
        boolean edu = self || !"0".equals(str(u.settings, "showEduExpFlag"));
        boolean hobbies = self || !"0".equals(str(u.settings, "showHobbiesFlag"));
        JsonObject o = obj("baseUserInfo", render.person(u, viewer));
        o.add("eduHistories", edu ? array(u.edus, JsonObject::deepCopy) : new JsonArray());
        o.add("careerHistories", career ? array(u.careers, JsonObject::deepCopy) : new JsonArray());
        o.add("awards", array(u.awards, JsonObject::deepCopy));
        List<String> endorsers = endorsers(u);
        JsonObject attributes = obj("endorsementUsers", array(endorsers.subList(0, Math.min(10, endorsers.size())),
                id -> render.friend(st.user(id), viewer)), "endorsementUsersCnt", endorsers.size());
        for (String kind : new String[] {"personality", "specialty", "expField"}) attributes.add(kind, attrs(u, kind, viewer));
        o.add("userAttributes", attributes);
        List<Store.Group> groups = new ArrayList<>();
        for (Store.Group g : st.groups.values()) if (g.isPublic && !g.dismissed && g.members.containsKey(u.id)) groups.add(g);
        o.add("groupCard", obj("groupCnt", groups.size(), "groups", array(groups, g -> render.groupItem(g, viewer))));
        List<String> friends = st.friendsOf(u.id);
        o.add("myFriendCard", obj("myFriendsCnt", friends.size(), "myFriends",
                array(friends.subList(0, Math.min(10, friends.size())), id -> render.friend(st.user(id), viewer))));
        List<String> names = new ArrayList<>();
        for (String code : u.attrs.getOrDefault("hobbies", List.of())) names.add(st.dict(code));
        o.add("hobbies", obj("hobbiesContent", hobbies ? String.join("、", names) : ""));
        int products = 0, onlines = 0, activities = 0, topics = 0, followedActs = 0, followedProducts = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.deleted) continue;
            boolean own = p.owner.equals(u.id), follows = p.reservedBy.contains(u.id) || p.notes.containsKey(u.id);
            if (Render.PRODUCT.equals(p.type)) { products += own ? 1 : 0; followedProducts += follows ? 1 : 0; }
            if (Render.ONLINE.equals(p.type)) { onlines += own ? 1 : 0; followedActs += follows ? 1 : 0; }
            if (Render.ACTIVITY.equals(p.type)) { activities += own ? 1 : 0; followedActs += follows ? 1 : 0; }
            if (Render.TOPIC.equals(p.type) && own) topics++;
        }
        o.add("financialExp", obj("followingActivities", followedActs, "followingProducts", followedProducts,
                "expPeriod", str(u.prefs, "investPeriod")));
        o.addProperty("isEndorsementUserCanClick", viewer != null ? 1 : 0);
        o.addProperty("activityCnt", activities);
        o.addProperty("onlineActivityCnt", onlines);
        o.addProperty("productCnt", products);
        o.addProperty("topicCnt", topics);
        o.addProperty("friendNum", friends.size());
        return o;
    }

    /** The my object: base info, preference setting, completion and counts. */
    JsonObject mine(Store.User u) {
        JsonObject pref = obj("investPeriod", str(u.prefs, "investPeriod"),
                "hasRMPreference", u.answers.isEmpty() ? "0" : "1", "hasRmToRm", u.answers.containsKey("rmTimingCode1") ? "1" : "0",
                "cntOfInstitutions", u.institutions.size(), "isQualifiedPrivateInvestors", u.qualified ? "1" : "0",
                "institutionsPreferences", array(u.institutions, JsonObject::deepCopy).toString(),
                "rMPreferences", rmPreferences(u).toString());
        for (String[] p : PREFS) {
            if (p[2].endsWith("Preferences")) {
                JsonElement v = u.prefs.get(p[2]);
                JsonArray a = v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
                JsonArray items = new JsonArray();
                for (JsonElement code : a) {
                    String c = code.isJsonPrimitive() ? code.getAsString() : code.toString();
                    items.add(obj("id", c, "attrTypeCode", c, "attrName", attrName(c), "accountId", u.id, "endorsements", 0));
                }
                pref.addProperty(p[2], items.toString());
            }
        }
        pref.addProperty("cntOfProducts", count(pref, "productPreferences"));
        pref.addProperty("cntOfProductsCatalog", count(pref, "productCatalogPreferences"));
        pref.addProperty("cntOfActivities", count(pref, "activityPreferences"));
        int reservations = 0, favorites = 0, published = 0;
        for (Store.Post p : st.posts.values()) {
            if (p.deleted) continue;
            reservations += p.reservedBy.contains(u.id) ? 1 : 0;
            favorites += p.collectedBy.contains(u.id) ? 1 : 0;
            published += p.owner.equals(u.id) ? 1 : 0;
        }
        return obj("baseUserInfo", render.person(u, u), "myFinancingPreferenceSetting", pref,
                "bizCardCompletionPercentage", completion(u) + "%", "myFavorites", favorites,
                "myPublishmentCnt", published, "myReservationCnt", reservations);
    }

    /**
     * A dictionary entry as the preference screens read attrName: JSON text with the code, its name,
     * its parent (the first three digits) and its place in the parent's list (the last three).
     */
    private String attrName(String code) {
        int sequence = code.matches("[0-9]{6}") ? Integer.parseInt(code.substring(3)) : 0;
        return obj("id", code, "dicCode", code, "dicName", st.dict(code), "parentCode", code.length() > 3 ? code.substring(0, 3) : "",
                "sequence", sequence).toString();
    }

    private static int count(JsonObject pref, String key) {
        return com.google.gson.JsonParser.parseString(str(pref, key)).getAsJsonArray().size();
    }

    /** The share of the card's sections that are filled in. */
    private static int completion(Store.User u) {
        List<Boolean> filled = new ArrayList<>(Arrays.asList(!u.photos.isEmpty(), !u.careers.isEmpty(), !u.edus.isEmpty(),
                !u.attrs.getOrDefault("hobbies", List.of()).isEmpty(), !u.attrs.getOrDefault("personality", List.of()).isEmpty()));
        for (String k : new String[] {"name", "gender", "birthday", "residenceCityCode", "companyName", "profession", "signature"}) {
            filled.add(!str(u.p, k).isEmpty());
        }
        return (int) (100 * filled.stream().filter(b -> b).count() / filled.size());
    }
}
