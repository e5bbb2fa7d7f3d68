package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.commenter.Commenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder for one product, filled by Gson and passed around as Serializable. No
 * serialVersionUID is declared, so any field change alters the computed one, and older serialized
 * copies no longer read back. Publisher and Commenter must be serializable for writing an instance
 * to succeed. equals and hashCode come from Object, so equality is by identity, not by productId.
 */
public class Product implements Serializable {

    @Expose
    private String collectionShowType;
    /**
     * Unlike the String field of the same name in OnlineActivity, this one is typed Object. Gson
     * maps a JSON string to String, a number to Double, an object to a map and an array to a list.
     * Callers must check the runtime type before casting, because a blind cast to String throws
     * ClassCastException when a number arrives.
     */
    @Expose
    private Object squareIndexShowType;
    @Expose
    private String postId;
    /**
     * Counts are boxed Integer and stay null when the JSON omits them, so unboxing one into an int
     * throws NullPointerException.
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
    private String productId;
    @Expose
    private String productName;
    @Expose
    private String productType;
    @Expose
    private String productTypeName;
    @Expose
    private String productImgUrl;
    @Expose
    private String productStatus;
    @Expose
    private Integer productResvCnt;
    @Expose
    private String productSalesCompany;
    @Expose
    private String productCode;
    /**
     * Minimum price, investment period and return rate are kept as text exactly as received. Any
     * arithmetic or numeric sorting needs parsing first, since text order differs from numeric
     * order: "10" sorts before "9".
     */
    @Expose
    private String productMiniInvestPrice;
    @Expose
    private String productInvestPeriod;
    @Expose
    private String productReturnRate;
    /**
     * productRiskLevel and productRiskLevelName, like productType and productTypeName, are stored
     * side by side from separate keys. Nothing here maps one to the other, so updating one leaves
     * the other unchanged.
     */
    @Expose
    private String productRiskLevel;
    @Expose
    private String productRiskLevelName;
    @Expose
    private String productDetail;
    @Expose
    private String productDocuSmallImgUrl;
    @Expose
    private String productDocuBigImgId;
    @Expose
    private String productDocuBigImgUrl;
    /**
     * salePeriod, salePeriodFrom and salePeriodTo are independent strings. Nothing parses them,
     * orders them or checks that they agree.
     */
    @Expose
    private String salePeriod;
    @Expose
    private String salePeriodFrom;
    @Expose
    private String salePeriodTo;
    /**
     * isCollected and isEndorsed are Integer flags, not booleans, and may be null. Compare them
     * with equals after a null check rather than with ==, which compares object references.
     */
    @Expose
    private Integer isCollected;
    @Expose
    private Integer isEndorsed;
    /**
     * Both lists start empty so a product built through the no-arg constructor, which Gson uses,
     * can be iterated without a null check. An explicit JSON null, the full constructor or the
     * setters can still leave either one null. Removing the no-arg constructor could let Gson skip
     * these initializers entirely.
     */
    @Expose
    private List<Publisher> publishers = new ArrayList<Publisher>();
    @Expose
    private List<Commenter> commenters = new ArrayList<Commenter>();
    @Expose
    private Integer lastVisitId;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Product() {
    }

    /**
     * 
     * @param productCode
     * @param postId
     * @param isCollected
     * @param salePeriodTo
     * @param sharedCnt
     * @param productStatus
     * @param isEndorsed
     * @param productDocuBigImgId
     * @param collectionShowType
     * @param productName
     * @param productReturnRate
     * @param salePeriodFrom
     * @param commenters
     * @param salePeriod
     * @param productDocuBigImgUrl
     * @param productRiskLevel
     * @param productInvestPeriod
     * @param productDetail
     * @param commentedCnt
     * @param lastVisitId
     * @param productResvCnt
     * @param productSalesCompany
     * @param squareIndexShowType
     * @param productId
     * @param readCount
     * @param productType
     * @param productMiniInvestPrice
     * @param productImgUrl
     * @param collectedCnt
     * @param productDocuSmallImgUrl
     * @param productTypeName
     * @param publishers
     * @param endorsedCnt
     * @param productRiskLevelName
     */
    public Product(String collectionShowType, Object squareIndexShowType, String postId, Integer sharedCnt, Integer commentedCnt, Integer collectedCnt, Integer endorsedCnt, Integer readCount, String productId, String productName, String productType, String productTypeName, String productImgUrl, String productStatus, Integer productResvCnt, String productSalesCompany, String productCode, String productMiniInvestPrice, String productInvestPeriod, String productReturnRate, String productRiskLevel, String productRiskLevelName, String productDetail, String productDocuSmallImgUrl, String productDocuBigImgId, String productDocuBigImgUrl, String salePeriod, String salePeriodFrom, String salePeriodTo, Integer isCollected, Integer isEndorsed, List<Publisher> publishers, List<Commenter> commenters, Integer lastVisitId) {
        // Parameter order differs from the getter order, and most parameters are String or
        // Integer, so swapping two arguments compiles without complaint. Both lists are stored by
        // reference, not copied.
        this.collectionShowType = collectionShowType;
        this.squareIndexShowType = squareIndexShowType;
        this.postId = postId;
        this.sharedCnt = sharedCnt;
        this.commentedCnt = commentedCnt;
        this.collectedCnt = collectedCnt;
        this.endorsedCnt = endorsedCnt;
        this.readCount = readCount;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productTypeName = productTypeName;
        this.productImgUrl = productImgUrl;
        this.productStatus = productStatus;
        this.productResvCnt = productResvCnt;
        this.productSalesCompany = productSalesCompany;
        this.productCode = productCode;
        this.productMiniInvestPrice = productMiniInvestPrice;
        this.productInvestPeriod = productInvestPeriod;
        this.productReturnRate = productReturnRate;
        this.productRiskLevel = productRiskLevel;
        this.productRiskLevelName = productRiskLevelName;
        this.productDetail = productDetail;
        this.productDocuSmallImgUrl = productDocuSmallImgUrl;
        this.productDocuBigImgId = productDocuBigImgId;
        this.productDocuBigImgUrl = productDocuBigImgUrl;
        this.salePeriod = salePeriod;
        this.salePeriodFrom = salePeriodFrom;
        this.salePeriodTo = salePeriodTo;
        this.isCollected = isCollected;
        this.isEndorsed = isEndorsed;
        this.publishers = publishers;
        this.commenters = commenters;
        this.lastVisitId = lastVisitId;
    }

    /**
     * 
     * @return The collectedCnt
     */
    public Integer getCollectedCnt() {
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
     * @return The isCollected
     */
    public Integer getIsCollected() {
        return isCollected;
    }

    /**
     * 
     * @return The isEndorsed
     */
    public Integer getIsEndorsed() {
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
     * @return The postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     * 
     * @return The productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * 
     * @return The productDetail
     */
    public String getProductDetail() {
        return productDetail;
    }

    /**
     * 
     * @return The productDocuBigImgId
     */
    public String getProductDocuBigImgId() {
        return productDocuBigImgId;
    }

    /**
     * 
     * @return The productDocuBigImgUrl
     */
    public String getProductDocuBigImgUrl() {
        return productDocuBigImgUrl;
    }

    /**
     * 
     * @return The productDocuSmallImgUrl
     */
    public String getProductDocuSmallImgUrl() {
        return productDocuSmallImgUrl;
    }

    /**
     * 
     * @return The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 
     * @return The productImgUrl
     */
    public String getProductImgUrl() {
        return productImgUrl;
    }

    /**
     * 
     * @return The productInvestPeriod
     */
    public String getProductInvestPeriod() {
        return productInvestPeriod;
    }

    /**
     * 
     * @return The productMiniInvestPrice
     */
    public String getProductMiniInvestPrice() {
        return productMiniInvestPrice;
    }

    /**
     * 
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 
     * @return The productResvCnt
     */
    public Integer getProductResvCnt() {
        return productResvCnt;
    }

    /**
     * 
     * @return The productReturnRate
     */
    public String getProductReturnRate() {
        return productReturnRate;
    }

    /**
     * 
     * @return The productRiskLevel
     */
    public String getProductRiskLevel() {
        return productRiskLevel;
    }

    /**
     * 
     * @return The productRiskLevelName
     */
    public String getProductRiskLevelName() {
        return productRiskLevelName;
    }

    /**
     * 
     * @return The productSalesCompany
     */
    public String getProductSalesCompany() {
        return productSalesCompany;
    }

    /**
     * 
     * @return The productStatus
     */
    public String getProductStatus() {
        return productStatus;
    }

    /**
     * 
     * @return The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * 
     * @return The productTypeName
     */
    public String getProductTypeName() {
        return productTypeName;
    }

    /**
     * 
     * @return The publishers
     */
    public List<Publisher> getPublishers() {
        // Returns the live list, so changes through it alter this product. It is null if a null
        // was stored.
        return publishers;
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
     * @return The salePeriod
     */
    public String getSalePeriod() {
        return salePeriod;
    }

    /**
     * 
     * @return The salePeriodFrom
     */
    public String getSalePeriodFrom() {
        return salePeriodFrom;
    }

    /**
     * 
     * @return The salePeriodTo
     */
    public String getSalePeriodTo() {
        return salePeriodTo;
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
    public Object getSquareIndexShowType() {
        return squareIndexShowType;
    }

    /**
     * 
     * @param collectedCnt
     *     The collectedCnt
     */
    public void setCollectedCnt(Integer collectedCnt) {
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
     * @param isCollected
     *     The isCollected
     */
    public void setIsCollected(Integer isCollected) {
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
     * @param postId
     *     The postId
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * 
     * @param productCode
     *     The productCode
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * 
     * @param productDetail
     *     The productDetail
     */
    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * 
     * @param productDocuBigImgId
     *     The productDocuBigImgId
     */
    public void setProductDocuBigImgId(String productDocuBigImgId) {
        this.productDocuBigImgId = productDocuBigImgId;
    }

    /**
     * 
     * @param productDocuBigImgUrl
     *     The productDocuBigImgUrl
     */
    public void setProductDocuBigImgUrl(String productDocuBigImgUrl) {
        this.productDocuBigImgUrl = productDocuBigImgUrl;
    }

    /**
     * 
     * @param productDocuSmallImgUrl
     *     The productDocuSmallImgUrl
     */
    public void setProductDocuSmallImgUrl(String productDocuSmallImgUrl) {
        this.productDocuSmallImgUrl = productDocuSmallImgUrl;
    }

    /**
     * 
     * @param productId
     *     The productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 
     * @param productImgUrl
     *     The productImgUrl
     */
    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    /**
     * 
     * @param productInvestPeriod
     *     The productInvestPeriod
     */
    public void setProductInvestPeriod(String productInvestPeriod) {
        this.productInvestPeriod = productInvestPeriod;
    }

    /**
     * 
     * @param productMiniInvestPrice
     *     The productMiniInvestPrice
     */
    public void setProductMiniInvestPrice(String productMiniInvestPrice) {
        this.productMiniInvestPrice = productMiniInvestPrice;
    }

    /**
     * 
     * @param productName
     *     The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 
     * @param productResvCnt
     *     The productResvCnt
     */
    public void setProductResvCnt(Integer productResvCnt) {
        this.productResvCnt = productResvCnt;
    }

    /**
     * 
     * @param productReturnRate
     *     The productReturnRate
     */
    public void setProductReturnRate(String productReturnRate) {
        this.productReturnRate = productReturnRate;
    }

    /**
     * 
     * @param productRiskLevel
     *     The productRiskLevel
     */
    public void setProductRiskLevel(String productRiskLevel) {
        this.productRiskLevel = productRiskLevel;
    }

    /**
     * 
     * @param productRiskLevelName
     *     The productRiskLevelName
     */
    public void setProductRiskLevelName(String productRiskLevelName) {
        this.productRiskLevelName = productRiskLevelName;
    }

    /**
     * 
     * @param productSalesCompany
     *     The productSalesCompany
     */
    public void setProductSalesCompany(String productSalesCompany) {
        this.productSalesCompany = productSalesCompany;
    }

    /**
     * 
     * @param productStatus
     *     The productStatus
     */
    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * 
     * @param productType
     *     The productType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * 
     * @param productTypeName
     *     The productTypeName
     */
    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    /**
     * 
     * @param publishers
     *     The publishers
     */
    public void setPublishers(List<Publisher> publishers) {
        // Stores the given list without copying. A null is kept as is and returned by
        // getPublishers.
        this.publishers = publishers;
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
     * @param salePeriod
     *     The salePeriod
     */
    public void setSalePeriod(String salePeriod) {
        this.salePeriod = salePeriod;
    }

    /**
     * 
     * @param salePeriodFrom
     *     The salePeriodFrom
     */
    public void setSalePeriodFrom(String salePeriodFrom) {
        this.salePeriodFrom = salePeriodFrom;
    }

    /**
     * 
     * @param salePeriodTo
     *     The salePeriodTo
     */
    public void setSalePeriodTo(String salePeriodTo) {
        this.salePeriodTo = salePeriodTo;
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
    public void setSquareIndexShowType(Object squareIndexShowType) {
        // Accepts any type, and getSquareIndexShowType returns exactly what was stored. A value
        // set here needs the same runtime type checks as one that came from JSON.
        this.squareIndexShowType = squareIndexShowType;
    }

}
