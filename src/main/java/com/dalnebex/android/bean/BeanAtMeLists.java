/*
 * Parses an "@me" message response into a list of entries plus a lastVisitId string. fromJson
 * first passes the whole object to the ServiceCallback constructor, then reads the entry array and
 * lastVisitId from it. Each entry pairs a Commenters record with a BizInfo record, and each is
 * built by that type's own fromJson.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanAtMeLists extends ServiceCallback {
    /**
     * Starts as an empty list, but fromJson replaces it with whatever fromJSONArray returns, and
     * that is null when the key holds no array.
     */
    private ArrayList<AtMeList> atMeList = new ArrayList<AtMeList>();
    private String lastVisitId;

    public BeanAtMeLists() {
        super();
    }

    public BeanAtMeLists(JSONObject obj) {
        super(obj);
    }

    public ArrayList<AtMeList> getAtMeList() {
        return atMeList;
    }

    public String getLastVisitId() {
        return lastVisitId;
    }

    public void setAtMeList(ArrayList<AtMeList> atMeList) {
        this.atMeList = atMeList;
    }

    public void setLastVisitId(String lastVisitId) {
        this.lastVisitId = lastVisitId;
    }

    /**
     * The caller passes the key of the entry array, so the same parser can read responses that
     * store the list under different names. A null input gives null. lastVisitId becomes an empty
     * string when absent, because optString defaults to "".
     */
    public static BeanAtMeLists fromJson(JSONObject jsonObject, String pbFiledStr) {
        if (jsonObject == null) {
            return null;
        }
        BeanAtMeLists beanAtMeLists = new BeanAtMeLists(jsonObject);
        beanAtMeLists.setAtMeList(AtMeList.fromJSONArray(jsonObject.optJSONArray(pbFiledStr)));
        beanAtMeLists.setLastVisitId(jsonObject.optString("lastVisitId"));
        return beanAtMeLists;
    }

    /**
     * 一个@我的消息结构
     */
    public static class AtMeList implements Serializable {

        private Commenters commentInfo;
        private BizInfo bizInfo;

        /**
         * Builds one AtMeList per array element from its "commentInfo" and "bizInfo" sub-objects,
         * in array order. It returns null rather than an empty list when there is no array, so
         * callers must check before iterating.
         */
        public static ArrayList<AtMeList> fromJSONArray(JSONArray objArray){
            if (objArray==null){
                return null;
            }
            ArrayList<AtMeList> atMeLists = new ArrayList<AtMeList>();
            for (int i=0;i<objArray.length();i++){
                JSONObject jsonObject = objArray.optJSONObject(i);
                AtMeList atMeList = new AtMeList();
                atMeList.setCommentInfo(Commenters.fromJson(jsonObject.optJSONObject("commentInfo")));
                atMeList.setBizInfo(BizInfo.fromJson(jsonObject.optJSONObject("bizInfo")));
                atMeLists.add(atMeList);
            }
            return atMeLists;

        }

        public BizInfo getBizInfo() {
            return bizInfo;
        }

        public Commenters getCommentInfo() {
            return commentInfo;
        }

        public void setBizInfo(BizInfo bizInfo) {
            this.bizInfo = bizInfo;
        }

        public void setCommentInfo(Commenters commentInfo) {
            this.commentInfo = commentInfo;
        }


    }

    /**
     * 微圈子或群圈子信息
     */
    public static class BizInfo implements Serializable {

        private String bizId;
        private String bizName;
        private String postTypeCode;

        public String getBizId() {
            return bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public String getPostTypeCode() {
            return postTypeCode;
        }

        public void setPostTypeCode(String postTypeCode) {
            this.postTypeCode = postTypeCode;
        }

        /**
         * A missing object is replaced by an empty one, so this never returns null. Each field
         * then comes back as an empty string instead of null.
         */
        public static BizInfo fromJson(JSONObject jsonObject){
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            BizInfo bizInfo = new BizInfo();
            bizInfo.setBizId(jsonObject.optString("bizId"));
            bizInfo.setBizName(jsonObject.optString("bizName"));
            bizInfo.setPostTypeCode(jsonObject.optString("postTypeCode"));

            return bizInfo;

        }

    }
}
