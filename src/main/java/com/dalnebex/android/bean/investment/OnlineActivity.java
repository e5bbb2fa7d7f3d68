/*
 * Holds one online-activity record as a flat set of nullable fields that Gson can turn into JSON
 * and back, and that Java serialization can carry as one object graph. Gson builds an instance
 * through the no-argument constructor and then writes the fields directly by reflection. Other
 * code fills it through the setters or all at once through the 34-argument constructor. Each
 * getter hands back the stored reference unchanged. No method reads another field, validates,
 * parses or derives anything, so counts, codes, dates and text come out exactly as they went in.
 * The one piece of shared mutable state is the commenters list, which goes in and out without
 * copying.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.commenter.Commenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes serialized before such a change then fail with
 * InvalidClassException. equals and hashCode are not overridden, so two instances with identical
 * field values are still unequal, and sets or maps compare them by identity.
 */
public class OnlineActivity implements Serializable {

    @Expose
    private List<Commenter> commenters = new ArrayList<Commenter>();
    @Expose
    private String squareIndexShowType;
    @Expose
    private String postId;
    /**
     * The counters are Integer rather than int, so a key absent from the JSON leaves them null.
     * Unboxing such a value, as in int n = getSharedCnt(), throws NullPointerException.
     */
    @Expose
    private Integer sharedCnt;
    @Expose
    private Integer commentedCnt;
    @Expose
    private Integer collectedCnt;
    @Expose
    private Integer endorsedCnt;
    @Expose
    private Integer readCount;
    @Expose
    private String onlineActivityId;
    @Expose
    private String onlineActivityName;
    @Expose
    private String onlineActivityStatus;
    /**
     * onlineActivityResvCnt and onlineActivityCanResvCnt are stored independently, and nothing
     * here relates one to the other. If one holds 7 and the other is null, any arithmetic
     * combining them throws on unboxing, so null-check both first.
     */
    @Expose
    private Integer onlineActivityResvCnt;
    @Expose
    private Integer onlineActivityCanResvCnt;
    @Expose
    private String onlineActivityHostAccountId;
    @Expose
    private String onlineActivityHost;
    @Expose
    private String onlineActivityHostHeadImgUrl;
    /**
     * onlineActivityDateFrom, onlineActivityStartDate, onlineActivityDateTo and
     * onlineActivityEndDate are four separate Strings kept verbatim. No code here parses them or
     * keeps any pair in step.
     */
    @Expose
    private String onlineActivityDateFrom;
    @Expose
    private String onlineActivityStartDate;
    @Expose
    private String onlineActivityDateTo;
    @Expose
    private String onlineActivityEndDate;
    @Expose
    private String onlineActivitySmallImgUrl;
    @Expose
    private String onlineActivityBigImgId;
    @Expose
    private String onlineActivityBigImgUrl;
    @Expose
    private String onlineActivityDetail;
    /**
     * isCollected and isEndorsed are kept as Integer codes, not Boolean. This class gives no
     * meaning to any value, and null stays distinct from every number.
     */
    @Expose
    private Integer isCollected;
    @Expose
    private Integer isEndorsed;
    @Expose
    private String groupId;
    /**
     * Like the counters, this Integer is null until something sets it, so unbox it only after a
     * null check.
     */
    @Expose
    private Integer lastVisitId;
    /**
     * Both button-label status Strings are passed through untouched; any mapping from their values
     * to UI state lives outside this class.
     */
    @Expose
    private String onlineActivityDetailGroupButtonLabelStatus;
    @Expose
    private String onlineActivityDetailApplyButtonLabelStatus;
    @Expose
    private String collectionShowType;
    /**
     * This field and onlineActivityHostAccountId are separate fields that no method reconciles.
     * The same holds for onlineActivityHostHeadUrl and onlineActivityHostHeadImgUrl.
     */
    @Expose
    private String onlineActivityHostId;
    @Expose
    private String onlineActivityHostHeadUrl;
    @Expose
    private String onlineActivityTimePeriod;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OnlineActivity() {
    }

    /**
     * 
     * @param onlineActivityStatus
     * @param groupId
     * @param squareIndexShowType
     * @param onlineActivityDateFrom
     * @param onlineActivityEndDate
     * @param onlineActivityHostHeadImgUrl
     * @param onlineActivitySmallImgUrl
     * @param readCount
     * @param postId
     * @param onlineActivityId
     * @param onlineActivityHostHeadUrl
     * @param onlineActivityName
     * @param onlineActivityDetailApplyButtonLabelStatus
     * @param onlineActivityBigImgId
     * @param lastVisitId
     * @param onlineActivityBigImgUrl
     * @param collectionShowType
     * @param collectedCnt
     * @param onlineActivityStartDate
     * @param onlineActivityHostId
     * @param onlineActivityResvCnt
     * @param onlineActivityDateTo
     * @param onlineActivityHost
     * @param endorsedCnt
     * @param onlineActivityDetail
     * @param commentedCnt
     * @param commenters
     * @param isEndorsed
     * @param onlineActivityCanResvCnt
     * @param sharedCnt
     * @param onlineActivityTimePeriod
     * @param onlineActivityDetailGroupButtonLabelStatus
     * @param onlineActivityHostAccountId
     * @param isCollected
     */
    public OnlineActivity(String squareIndexShowType, String postId, Integer sharedCnt, Integer commentedCnt, Integer collectedCnt, Integer endorsedCnt, Integer readCount, String onlineActivityId, String onlineActivityName, String onlineActivityStatus, Integer onlineActivityResvCnt, Integer onlineActivityCanResvCnt, String onlineActivityHostAccountId, String onlineActivityHost, String onlineActivityHostHeadImgUrl, String onlineActivityDateFrom, String onlineActivityStartDate, String onlineActivityDateTo, String onlineActivityEndDate, String onlineActivitySmallImgUrl, String onlineActivityBigImgId, String onlineActivityBigImgUrl, String onlineActivityDetail, Integer isCollected, Integer isEndorsed, String groupId, List<Commenter> commenters, Integer lastVisitId, String onlineActivityDetailGroupButtonLabelStatus, String onlineActivityDetailApplyButtonLabelStatus, String collectionShowType, String onlineActivityHostId, String onlineActivityHostHeadUrl, String onlineActivityTimePeriod) {
        // Arguments follow the signature order, which matches neither the field order nor the
        // @param list above; commenters, for instance, is the 27th argument. Many neighbouring
        // parameters share the type String or Integer. Swapping two of them, say
        // onlineActivityDateFrom and onlineActivityStartDate, still compiles and silently stores
        // each value in the other's field.
        this.squareIndexShowType = squareIndexShowType;
        this.postId = postId;
        this.sharedCnt = sharedCnt;
        this.commentedCnt = commentedCnt;
        this.collectedCnt = collectedCnt;
        this.endorsedCnt = endorsedCnt;
        this.readCount = readCount;
        this.onlineActivityId = onlineActivityId;
        this.onlineActivityName = onlineActivityName;
        this.onlineActivityStatus = onlineActivityStatus;
        this.onlineActivityResvCnt = onlineActivityResvCnt;
        this.onlineActivityCanResvCnt = onlineActivityCanResvCnt;
        this.onlineActivityHostAccountId = onlineActivityHostAccountId;
        this.onlineActivityHost = onlineActivityHost;
        this.onlineActivityHostHeadImgUrl = onlineActivityHostHeadImgUrl;
        // These four date assignments stay independent. Passing the same text for a From/Start
        // pair is the caller's choice, not something enforced here.
        this.onlineActivityDateFrom = onlineActivityDateFrom;
        this.onlineActivityStartDate = onlineActivityStartDate;
        this.onlineActivityDateTo = onlineActivityDateTo;
        this.onlineActivityEndDate = onlineActivityEndDate;
        this.onlineActivitySmallImgUrl = onlineActivitySmallImgUrl;
        this.onlineActivityBigImgId = onlineActivityBigImgId;
        this.onlineActivityBigImgUrl = onlineActivityBigImgUrl;
        this.onlineActivityDetail = onlineActivityDetail;
        this.isCollected = isCollected;
        this.isEndorsed = isEndorsed;
        this.groupId = groupId;
        // The caller's list is stored by reference, so later changes the caller makes to it show
        // up through getCommenters. A null argument replaces the empty default with null.
        this.commenters = commenters;
        this.lastVisitId = lastVisitId;
        this.onlineActivityDetailGroupButtonLabelStatus = onlineActivityDetailGroupButtonLabelStatus;
        this.onlineActivityDetailApplyButtonLabelStatus = onlineActivityDetailApplyButtonLabelStatus;
        this.collectionShowType = collectionShowType;
        this.onlineActivityHostId = onlineActivityHostId;
        this.onlineActivityHostHeadUrl = onlineActivityHostHeadUrl;
        // All 34 fields are assigned here, so every null argument overwrites its field with null.
        // Only the no-argument constructor keeps the empty commenters default.
        this.onlineActivityTimePeriod = onlineActivityTimePeriod;
    }

    /**
     * 
     * @return The collectedCnt
     */
    public Integer getCollectedCnt() {
        // Returns the stored Integer as is, which may be null.
        return collectedCnt;
    }

    /**
     * 
     * @return The collectionShowType
     */
    public String getCollectionShowType() {
        return collectionShowType;
    }

    /**
     * 
     * @return The commentedCnt
     */
    public Integer getCommentedCnt() {
        return commentedCnt;
    }

    /**
     * 
     * @return The commenters
     */
    public List<Commenter> getCommenters() {
        // Returns the live list, not a copy. Adding or removing Commenter entries through the
        // result changes this object and anything else sharing the same reference.
        return commenters;
    }

    /**
     * 
     * @return The endorsedCnt
     */
    public Integer getEndorsedCnt() {
        return endorsedCnt;
    }

    /**
     * 
     * @return The groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 
     * @return The isCollected
     */
    public Integer getIsCollected() {
        // Returns the raw Integer code. Comparing two Integers with == compares references: two
        // boxed 100s from Integer.valueOf are the same cached object, but two boxed 200s can be
        // distinct and compare unequal. Use equals, or unbox after a null check.
        return isCollected;
    }

    /**
     * 
     * @return The isEndorsed
     */
    public Integer getIsEndorsed() {
        // Same comparison rule as getIsCollected applies to this Integer.
        return isEndorsed;
    }

    /**
     * 
     * @return The lastVisitId
     */
    public Integer getLastVisitId() {
        return lastVisitId;
    }

    /**
     * 
     * @return The onlineActivityBigImgId
     */
    public String getOnlineActivityBigImgId() {
        return onlineActivityBigImgId;
    }

    /**
     * 
     * @return The onlineActivityBigImgUrl
     */
    public String getOnlineActivityBigImgUrl() {
        return onlineActivityBigImgUrl;
    }

    /**
     * 
     * @return The onlineActivityCanResvCnt
     */
    public Integer getOnlineActivityCanResvCnt() {
        return onlineActivityCanResvCnt;
    }

    /**
     * 
     * @return The onlineActivityDateFrom
     */
    public String getOnlineActivityDateFrom() {
        // Returns the text exactly as stored. Converting it to a date or time is left to the
        // caller, who must also handle null.
        return onlineActivityDateFrom;
    }

    /**
     * 
     * @return The onlineActivityDateTo
     */
    public String getOnlineActivityDateTo() {
        return onlineActivityDateTo;
    }

    /**
     * 
     * @return The onlineActivityDetail
     */
    public String getOnlineActivityDetail() {
        return onlineActivityDetail;
    }

    /**
     * 
     * @return The onlineActivityDetailApplyButtonLabelStatus
     */
    public String getOnlineActivityDetailApplyButtonLabelStatus() {
        return onlineActivityDetailApplyButtonLabelStatus;
    }

    /**
     * 
     * @return The onlineActivityDetailGroupButtonLabelStatus
     */
    public String getOnlineActivityDetailGroupButtonLabelStatus() {
        return onlineActivityDetailGroupButtonLabelStatus;
    }

    /**
     * 
     * @return The onlineActivityEndDate
     */
    public String getOnlineActivityEndDate() {
        // Independent of getOnlineActivityDateTo; either may be set while the other is null.
        return onlineActivityEndDate;
    }

    /**
     * 
     * @return The onlineActivityHost
     */
    public String getOnlineActivityHost() {
        return onlineActivityHost;
    }

    /**
     * 
     * @return The onlineActivityHostAccountId
     */
    public String getOnlineActivityHostAccountId() {
        return onlineActivityHostAccountId;
    }

    /**
     * 
     * @return The onlineActivityHostHeadImgUrl
     */
    public String getOnlineActivityHostHeadImgUrl() {
        return onlineActivityHostHeadImgUrl;
    }

    /**
     * 
     * @return The onlineActivityHostHeadUrl
     */
    public String getOnlineActivityHostHeadUrl() {
        // Distinct from getOnlineActivityHostHeadImgUrl. The two are never reconciled, so a caller
        // must use the one the incoming data actually fills.
        return onlineActivityHostHeadUrl;
    }

    /**
     * 
     * @return The onlineActivityHostId
     */
    public String getOnlineActivityHostId() {
        // Distinct from getOnlineActivityHostAccountId; neither is derived from the other.
        return onlineActivityHostId;
    }

    /**
     * 
     * @return The onlineActivityId
     */
    public String getOnlineActivityId() {
        return onlineActivityId;
    }

    /**
     * 
     * @return The onlineActivityName
     */
    public String getOnlineActivityName() {
        return onlineActivityName;
    }

    /**
     * 
     * @return The onlineActivityResvCnt
     */
    public Integer getOnlineActivityResvCnt() {
        return onlineActivityResvCnt;
    }

    /**
     * 
     * @return The onlineActivitySmallImgUrl
     */
    public String getOnlineActivitySmallImgUrl() {
        return onlineActivitySmallImgUrl;
    }

    /**
     * 
     * @return The onlineActivityStartDate
     */
    public String getOnlineActivityStartDate() {
        return onlineActivityStartDate;
    }

    /**
     * 
     * @return The onlineActivityStatus
     */
    public String getOnlineActivityStatus() {
        return onlineActivityStatus;
    }

    /**
     * 
     * @return The onlineActivityTimePeriod
     */
    public String getOnlineActivityTimePeriod() {
        // Stored on its own and not computed from any of the date fields, so it can disagree with
        // them.
        return onlineActivityTimePeriod;
    }

    /**
     * 
     * @return The postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     * 
     * @return The readCount
     */
    public Integer getReadCount() {
        return readCount;
    }

    /**
     * 
     * @return The sharedCnt
     */
    public Integer getSharedCnt() {
        return sharedCnt;
    }

    /**
     * 
     * @return The squareIndexShowType
     */
    public String getSquareIndexShowType() {
        // Returns whatever String was stored; this class attaches no meaning to it.
        return squareIndexShowType;
    }

    /**
     * 
     * @param collectedCnt
     *     The collectedCnt
     */
    public void setCollectedCnt(Integer collectedCnt) {
        // Stores the value with no range check, so negative counts and null are accepted alike.
        this.collectedCnt = collectedCnt;
    }

    /**
     * 
     * @param collectionShowType
     *     The collectionShowType
     */
    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    /**
     * 
     * @param commentedCnt
     *     The commentedCnt
     */
    public void setCommentedCnt(Integer commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    /**
     * 
     * @param commenters
     *     The commenters
     */
    public void setCommenters(List<Commenter> commenters) {
        // Keeps the passed reference without copying. If null is passed, getCommenters then
        // returns null, and the empty-list default is lost.
        this.commenters = commenters;
    }

    /**
     * 
     * @param endorsedCnt
     *     The endorsedCnt
     */
    public void setEndorsedCnt(Integer endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    /**
     * 
     * @param groupId
     *     The groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 
     * @param isCollected
     *     The isCollected
     */
    public void setIsCollected(Integer isCollected) {
        // Any Integer is accepted, including values outside whatever set of codes the caller
        // expects.
        this.isCollected = isCollected;
    }

    /**
     * 
     * @param isEndorsed
     *     The isEndorsed
     */
    public void setIsEndorsed(Integer isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    /**
     * 
     * @param lastVisitId
     *     The lastVisitId
     */
    public void setLastVisitId(Integer lastVisitId) {
        this.lastVisitId = lastVisitId;
    }

    /**
     * 
     * @param onlineActivityBigImgId
     *     The onlineActivityBigImgId
     */
    public void setOnlineActivityBigImgId(String onlineActivityBigImgId) {
        this.onlineActivityBigImgId = onlineActivityBigImgId;
    }

    /**
     * 
     * @param onlineActivityBigImgUrl
     *     The onlineActivityBigImgUrl
     */
    public void setOnlineActivityBigImgUrl(String onlineActivityBigImgUrl) {
        this.onlineActivityBigImgUrl = onlineActivityBigImgUrl;
    }

    /**
     * 
     * @param onlineActivityCanResvCnt
     *     The onlineActivityCanResvCnt
     */
    public void setOnlineActivityCanResvCnt(Integer onlineActivityCanResvCnt) {
        // Updates only this counter; onlineActivityResvCnt is left as it was.
        this.onlineActivityCanResvCnt = onlineActivityCanResvCnt;
    }

    /**
     * 
     * @param onlineActivityDateFrom
     *     The onlineActivityDateFrom
     */
    public void setOnlineActivityDateFrom(String onlineActivityDateFrom) {
        // Updates only this field; onlineActivityStartDate keeps its previous value.
        this.onlineActivityDateFrom = onlineActivityDateFrom;
    }

    /**
     * 
     * @param onlineActivityDateTo
     *     The onlineActivityDateTo
     */
    public void setOnlineActivityDateTo(String onlineActivityDateTo) {
        this.onlineActivityDateTo = onlineActivityDateTo;
    }

    /**
     * 
     * @param onlineActivityDetail
     *     The onlineActivityDetail
     */
    public void setOnlineActivityDetail(String onlineActivityDetail) {
        this.onlineActivityDetail = onlineActivityDetail;
    }

    /**
     * 
     * @param onlineActivityDetailApplyButtonLabelStatus
     *     The onlineActivityDetailApplyButtonLabelStatus
     */
    public void setOnlineActivityDetailApplyButtonLabelStatus(String onlineActivityDetailApplyButtonLabelStatus) {
        this.onlineActivityDetailApplyButtonLabelStatus = onlineActivityDetailApplyButtonLabelStatus;
    }

    /**
     * 
     * @param onlineActivityDetailGroupButtonLabelStatus
     *     The onlineActivityDetailGroupButtonLabelStatus
     */
    public void setOnlineActivityDetailGroupButtonLabelStatus(String onlineActivityDetailGroupButtonLabelStatus) {
        this.onlineActivityDetailGroupButtonLabelStatus = onlineActivityDetailGroupButtonLabelStatus;
    }

    /**
     * 
     * @param onlineActivityEndDate
     *     The onlineActivityEndDate
     */
    public void setOnlineActivityEndDate(String onlineActivityEndDate) {
        this.onlineActivityEndDate = onlineActivityEndDate;
    }

    /**
     * 
     * @param onlineActivityHost
     *     The onlineActivityHost
     */
    public void setOnlineActivityHost(String onlineActivityHost) {
        this.onlineActivityHost = onlineActivityHost;
    }

    /**
     * 
     * @param onlineActivityHostAccountId
     *     The onlineActivityHostAccountId
     */
    public void setOnlineActivityHostAccountId(String onlineActivityHostAccountId) {
        this.onlineActivityHostAccountId = onlineActivityHostAccountId;
    }

    /**
     * 
     * @param onlineActivityHostHeadImgUrl
     *     The onlineActivityHostHeadImgUrl
     */
    public void setOnlineActivityHostHeadImgUrl(String onlineActivityHostHeadImgUrl) {
        this.onlineActivityHostHeadImgUrl = onlineActivityHostHeadImgUrl;
    }

    /**
     * 
     * @param onlineActivityHostHeadUrl
     *     The onlineActivityHostHeadUrl
     */
    public void setOnlineActivityHostHeadUrl(String onlineActivityHostHeadUrl) {
        // Does not touch onlineActivityHostHeadImgUrl, so the two can hold different links after
        // this call.
        this.onlineActivityHostHeadUrl = onlineActivityHostHeadUrl;
    }

    /**
     * 
     * @param onlineActivityHostId
     *     The onlineActivityHostId
     */
    public void setOnlineActivityHostId(String onlineActivityHostId) {
        this.onlineActivityHostId = onlineActivityHostId;
    }

    /**
     * 
     * @param onlineActivityId
     *     The onlineActivityId
     */
    public void setOnlineActivityId(String onlineActivityId) {
        this.onlineActivityId = onlineActivityId;
    }

    /**
     * 
     * @param onlineActivityName
     *     The onlineActivityName
     */
    public void setOnlineActivityName(String onlineActivityName) {
        this.onlineActivityName = onlineActivityName;
    }

    /**
     * 
     * @param onlineActivityResvCnt
     *     The onlineActivityResvCnt
     */
    public void setOnlineActivityResvCnt(Integer onlineActivityResvCnt) {
        this.onlineActivityResvCnt = onlineActivityResvCnt;
    }

    /**
     * 
     * @param onlineActivitySmallImgUrl
     *     The onlineActivitySmallImgUrl
     */
    public void setOnlineActivitySmallImgUrl(String onlineActivitySmallImgUrl) {
        this.onlineActivitySmallImgUrl = onlineActivitySmallImgUrl;
    }

    /**
     * 
     * @param onlineActivityStartDate
     *     The onlineActivityStartDate
     */
    public void setOnlineActivityStartDate(String onlineActivityStartDate) {
        // Updates only this field; onlineActivityDateFrom keeps its previous value.
        this.onlineActivityStartDate = onlineActivityStartDate;
    }

    /**
     * 
     * @param onlineActivityStatus
     *     The onlineActivityStatus
     */
    public void setOnlineActivityStatus(String onlineActivityStatus) {
        this.onlineActivityStatus = onlineActivityStatus;
    }

    /**
     * 
     * @param onlineActivityTimePeriod
     *     The onlineActivityTimePeriod
     */
    public void setOnlineActivityTimePeriod(String onlineActivityTimePeriod) {
        // The date fields are not recomputed from this value.
        this.onlineActivityTimePeriod = onlineActivityTimePeriod;
    }

    /**
     * 
     * @param postId
     *     The postId
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * 
     * @param readCount
     *     The readCount
     */
    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    /**
     * 
     * @param sharedCnt
     *     The sharedCnt
     */
    public void setSharedCnt(Integer sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    /**
     * 
     * @param squareIndexShowType
     *     The squareIndexShowType
     */
    public void setSquareIndexShowType(String squareIndexShowType) {
        // Like every setter here, this only assigns the field. Setters may be called in any order,
        // and no other field changes as a result.
        this.squareIndexShowType = squareIndexShowType;
    }

}
