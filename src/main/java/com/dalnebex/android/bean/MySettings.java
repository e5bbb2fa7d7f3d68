package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Response holding the user's message and privacy settings. Both sections are read straight from
 * the top level of the response, with no "my" wrapper, and only when isSuccess() holds.
 */
public class MySettings extends ServiceCallback implements Serializable{
    /**
     * The public no-arg form leaves both sections null.
     */
    public MySettings() {
        super();
    }


    /**
     * Private, so an instance backed by a response can only come from fromJson_2.
     */
    private MySettings(JSONObject json) {
        super(json);
    }


    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 8548408732351464428L;

    /**
     * Method: fromJson.
     * @param json
     * @return ServiceCallback
     */
    public static ServiceCallback fromJson(JSONObject json){
        // Returns the base type. Call fromJson_2 directly to get a MySettings without a cast.
        return MySettings.fromJson_2(json);
    }
    

    /**
     * Method: fromJson_2.
     * @param j
     * @return MySettings
     */
    public static MySettings fromJson_2(JSONObject j) {
        // A null response gives null, not a failed MySettings.
        if (j == null) {
            return null;
        } else {
            MySettings ms = new MySettings(j);
            // On failure both sections stay null. On success, a missing or non-object section
            // still gives null, because optJSONObject returns null and the nested fromJson passes
            // it through.
            if (ms.isSuccess()) {
                ms.setNewMessageSettings(NewMessageSettings.fromJson(j
                        .optJSONObject("newMessageSettings")));
                ms.setPrivacySettings(PrivacySettings.fromJson(j
                        .optJSONObject("privacySettings")));
            }
            return ms;
        }
    }

    private NewMessageSettings newMessageSettings;
    private PrivacySettings privacySettings;

    /**
     * Method: getNewMessageSettings.
     * @return NewMessageSettings
     */
    public NewMessageSettings getNewMessageSettings() {
        return this.newMessageSettings;
    }

    /**
     * Method: getPrivacySettings.
     * @return PrivacySettings
     */
    public PrivacySettings getPrivacySettings() {
        return this.privacySettings;
    }

    /**
     * Method: setNewMessageSettings.
     * @param newMessageSettings the newMessageSettings to set
     */
    public void setNewMessageSettings(NewMessageSettings newMessageSettings) {
        this.newMessageSettings = newMessageSettings;
    }

    /**
     * Method: setPrivacySettings.
     * @param privacySettings the privacySettings to set
     */
    public void setPrivacySettings(PrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

    /**
     * The field initializers hold only for instances made with new: receive, voice and vibration
     * on, do-not-disturb 2, comment notify off. fromJson overwrites every field, so an absent key
     * turns a default true into false.
     */
    public static class NewMessageSettings implements Serializable {
        /**
         * 是否接收新消息.
         */
        private boolean receiveNewMessageFlag = true;

        private static final long serialVersionUID = 1507026240629741949L;
        /**
         * 是否播放语音.
         */
        private boolean voiceFlag = true;
        /**
         * 是否振动.
         */
        private boolean vibrationFlag = true;
        /**
         * 勿扰设置.
         */
        private int doNotDisturbFlag = 2;
        /**
         * 评论通知是否开启.
         */
        private boolean commentNotifyFlag = false;

        /**
         * Method: getDoNotDisturbFlag.
         * @return int
         */
        public int getDoNotDisturbFlag() {
            return this.doNotDisturbFlag;
        }

        /**
         * Method: isCommentNotifyFlag.
         * @return boolean
         */
        public boolean isCommentNotifyFlag() {
            return this.commentNotifyFlag;
        }

        /**
         * Method: isReceiveNewMessageFlag.
         * @return boolean
         */
        public boolean isReceiveNewMessageFlag() {
            return this.receiveNewMessageFlag;
        }

        /**
         * Method: isVibrationFlag.
         * @return boolean
         */
        public boolean isVibrationFlag() {
            return this.vibrationFlag;
        }

        /**
         * Method: isVoiceFlag.
         * @return boolean
         */
        public boolean isVoiceFlag() {
            return this.voiceFlag;
        }

        /**
         * Method: setCommentNotifyFlag.
         * @param commentNotifyFlag the commentNotifyFlag to set
         */
        public void setCommentNotifyFlag(boolean commentNotifyFlag) {
            this.commentNotifyFlag = commentNotifyFlag;
        }

        /**
         * Method: setDoNotDisturbFlag.
         * @param doNotDisturbFlag the doNotDisturbFlag to set
         */
        public void setDoNotDisturbFlag(int doNotDisturbFlag) {
            this.doNotDisturbFlag = doNotDisturbFlag;
        }

        /**
         * Method: setReceiveNewMessageFlag.
         * @param receiveNewMessageFlag the receiveNewMessageFlag to set
         */
        public void setReceiveNewMessageFlag(boolean receiveNewMessageFlag) {
            this.receiveNewMessageFlag = receiveNewMessageFlag;
        }

        /**
         * Method: setVibrationFlag.
         * @param vibrationFlag the vibrationFlag to set
         */
        public void setVibrationFlag(boolean vibrationFlag) {
            this.vibrationFlag = vibrationFlag;
        }

        /**
         * Method: setVoiceFlag.
         * @param voiceFlag the voiceFlag to set
         */
        public void setVoiceFlag(boolean voiceFlag) {
            this.voiceFlag = voiceFlag;
        }

        /**
         * @param info JSONObject.
         * @return NewMessageSettings, or null if info is null.
         */
        public static NewMessageSettings fromJson(JSONObject info) {
            if (info == null) {
                return null;
            } else {
                // Starts from the initializer defaults, but each one is replaced below.
                NewMessageSettings ms = new NewMessageSettings();
                // Only the string "1" turns a flag on. "0", "", "true" and a JSON boolean true all
                // give false.
                ms.setReceiveNewMessageFlag("1".equals(JsonParser.parseString(
                        info, "receiveNewMessageFlag")));
                ms.setVoiceFlag("1".equals(JsonParser.parseString(info,
                        "voiceFlag")));
                ms.setVibrationFlag("1".equals(JsonParser.parseString(info,
                        "vibrationFlag")));
                // This one is read as an int, not a string. optInt gives 0 for an absent or
                // non-numeric value, not the field default of 2, and it accepts numeric strings
                // such as "2".
                ms.setDoNotDisturbFlag(JsonParser.parseInt(info,
                        "doNotDisturbFlag"));
                ms.setCommentNotifyFlag("1".equals(JsonParser.parseString(
                        info, "commentNotifyFlag")));
                return ms;
            }
        }
    }

    /**
     * Every flag defaults to false. fromJson sets all eleven from "1" strings, so absent keys
     * leave them false.
     */
    public static class PrivacySettings implements Serializable{

        private static final long serialVersionUID = -5970402399722579960L;
        /**
         * 允许搜索到我的手机号码. 是否允许被搜到
         */
        private boolean searchMeByPhoneNumberFlag;
        /**
         * 通讯录推荐到的朋友 是否添加我为朋友.
         */
        private boolean extendRelationshipFlag;
        /**
         * 允许根据通讯录推荐朋友.
         */
        private boolean recommendFriendsInContactBookFlag;

        /**
         * 通讯录启用标志.
         */
        private boolean contactListEnableFlag;
        /**
         * 展开我的地理信息.
         */
        private boolean openGeographicalPositionFlag;
        /**
         * 允许用户看到真实名字.
         */
        private boolean showRealNameFlag;
        /**
         * 允许用户看到职业经历.
         */
        private boolean showCareerExpFlag;

        /**
         * 允许用户看到受教育经历.
         */
        private boolean showEduExpFlag;
        /**
         * 允许用户看到兴趣爱好.
         */
        private boolean showHobbiesFlag;
        private boolean showFirstGradeFlag;
        /**
         * 允许用户在广场可见范围.
         */
        private boolean visibleRangeInSquare;

        /**
         * Method: isContactListEnableFlag.
         * @return boolean
         */
        public boolean isContactListEnableFlag() {
            return this.contactListEnableFlag;
        }

        /**
         * Method: isExtendRelationshipFlag.
         * @return boolean
         */
        public boolean isExtendRelationshipFlag() {
            return this.extendRelationshipFlag;
        }

        /**
         * Method: isOpenGeographicalPositionFlag.
         * @return boolean
         */
        public boolean isOpenGeographicalPositionFlag() {
            return this.openGeographicalPositionFlag;
        }

        /**
         * Method: isRecommendFriendsInContactBookFlag.
         * @return boolean
         */
        public boolean isRecommendFriendsInContactBookFlag() {
            return this.recommendFriendsInContactBookFlag;
        }

        /**
         * Method: isSearchMeByPhoneNumberFlag.
         * @return boolean
         */
        public boolean isSearchMeByPhoneNumberFlag() {
            return this.searchMeByPhoneNumberFlag;
        }

        /**
         * Method: isShowCareerExpFlag.
         * @return boolean
         */
        public boolean isShowCareerExpFlag() {
            return this.showCareerExpFlag;
        }

        /**
         * Method: isShowEduExpFlag.
         * @return boolean
         */
        public boolean isShowEduExpFlag() {
            return this.showEduExpFlag;
        }

        /**
         * Method: isShowFirstGradeFlag.
         * @return boolean
         */
        public boolean isShowFirstGradeFlag() {
            return this.showFirstGradeFlag;
        }

        /**
         * Method: isShowHobbiesFlag.
         * @return boolean
         */
        public boolean isShowHobbiesFlag() {
            return this.showHobbiesFlag;
        }

        /**
         * Method: isShowRealNameFlag.
         * @return boolean
         */
        public boolean isShowRealNameFlag() {
            return this.showRealNameFlag;
        }

        /**
         * Method: isVisibleRangeInSquare.
         * @return boolean
         */
        public boolean isVisibleRangeInSquare() {
            return this.visibleRangeInSquare;
        }

        /**
         * Method: setContactListEnableFlag.
         * @param contactListEnableFlag the contactListEnableFlag to set
         */
        public void setContactListEnableFlag(boolean contactListEnableFlag) {
            this.contactListEnableFlag = contactListEnableFlag;
        }

        /**
         * Method: setExtendRelationshipFlag.
         * @param extendRelationshipFlag the extendRelationshipFlag to set
         */
        public void setExtendRelationshipFlag(boolean extendRelationshipFlag) {
            this.extendRelationshipFlag = extendRelationshipFlag;
        }

        /**
         * Method: setOpenGeographicalPositionFlag.
         * @param openGeographicalPositionFlag the openGeographicalPositionFlag to set
         */
        public void setOpenGeographicalPositionFlag(
                boolean openGeographicalPositionFlag) {
            this.openGeographicalPositionFlag = openGeographicalPositionFlag;
        }

        /**
         * Method: setRecommendFriendsInContactBookFlag.
         * @param recommendFriendsInContactBookFlag the recommendFriendsInContactBookFlag to set
         */
        public void setRecommendFriendsInContactBookFlag(
                boolean recommendFriendsInContactBookFlag) {
            this.recommendFriendsInContactBookFlag = recommendFriendsInContactBookFlag;
        }

        /**
         * Method: setSearchMeByPhoneNumberFlag.
         * @param searchMeByPhoneNumberFlag the searchMeByPhoneNumberFlag to set
         */
        public void setSearchMeByPhoneNumberFlag(boolean searchMeByPhoneNumberFlag) {
            this.searchMeByPhoneNumberFlag = searchMeByPhoneNumberFlag;
        }

        /**
         * Method: setShowCareerExpFlag.
         * @param showCareerExpFlag the showCareerExpFlag to set
         */
        public void setShowCareerExpFlag(boolean showCareerExpFlag) {
            this.showCareerExpFlag = showCareerExpFlag;
        }

        /**
         * Method: setShowEduExpFlag.
         * @param showEduExpFlag the showEduExpFlag to set
         */
        public void setShowEduExpFlag(boolean showEduExpFlag) {
            this.showEduExpFlag = showEduExpFlag;
        }

        /**
         * Method: setShowFirstGradeFlag.
         * @param showFirstGradeFlag the showFirstGradeFlag to set
         */
        public void setShowFirstGradeFlag(boolean showFirstGradeFlag) {
            this.showFirstGradeFlag = showFirstGradeFlag;
        }

        /**
         * Method: setShowHobbiesFlag.
         * @param showHobbiesFlag the showHobbiesFlag to set
         */
        public void setShowHobbiesFlag(boolean showHobbiesFlag) {
            this.showHobbiesFlag = showHobbiesFlag;
        }

        /**
         * Method: setShowRealNameFlag.
         * @param showRealNameFlag the showRealNameFlag to set
         */
        public void setShowRealNameFlag(boolean showRealNameFlag) {
            this.showRealNameFlag = showRealNameFlag;
        }

        /**
         * Method: setVisibleRangeInSquare.
         * @param visibleRangeInSquare the visibleRangeInSquare to set
         */
        public void setVisibleRangeInSquare(boolean visibleRangeInSquare) {
            this.visibleRangeInSquare = visibleRangeInSquare;
        }

        /**
         * Method: fromJson.
         * @param pInfo JSONObject
         * @return PrivacySettings, or null if pInfo is null
         */
        public static PrivacySettings fromJson(JSONObject pInfo) {
            if (pInfo == null) {
                return null;
            } else {
                PrivacySettings ms = new PrivacySettings();
                // Only the exact string "1" sets a flag; any other value, or an absent key, leaves
                // it false.
                ms.setRecommendFriendsInContactBookFlag("1".equals(JsonParser
                        .parseString(pInfo, "recommendFriendsInContactBookFlag")));
                ms.setOpenGeographicalPositionFlag("1".equals(JsonParser
                        .parseString(pInfo, "openGeographicalPositionFlag")));
                ms.setSearchMeByPhoneNumberFlag("1".equals(JsonParser.parseString(
                        pInfo, "searchMeByPhoneNumberFlag")));
                ms.setShowRealNameFlag("1".equals(JsonParser.parseString(pInfo,
                        "showRealNameFlag")));
                ms.setShowCareerExpFlag("1".equals(JsonParser.parseString(pInfo,
                        "showCareerExpFlag")));
                ms.setShowEduExpFlag("1".equals(JsonParser.parseString(pInfo,
                        "showEduExpFlag")));
                ms.setShowHobbiesFlag("1".equals(JsonParser.parseString(pInfo,
                        "showHobbiesFlag")));
                ms.setShowFirstGradeFlag("1".equals(JsonParser.parseString(pInfo,
                        "showFirstGradeFlag")));
                ms.setContactListEnableFlag("1".equals(JsonParser.parseString(pInfo,
                        "contactListEnableFlag")));
                ms.setVisibleRangeInSquare("1".equals(JsonParser.parseString(pInfo,
                        "visibleRangeInSquare")));
                ms.setExtendRelationshipFlag("1".equals(JsonParser.parseString(
                        pInfo, "extendRelationshipFlag")));
                // Returned with every flag assigned, even when pInfo is an empty object.
                return ms;
            }
        }

    }
}
