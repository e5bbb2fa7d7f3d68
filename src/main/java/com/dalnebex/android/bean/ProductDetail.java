/*
 * Parses a product-detail response into one flat, serializable bean whose string fields mirror
 * keys of a JSON product object one for one. fromJson_2 passes the full response to
 * ServiceCallback first. Only when isSuccess() then reports true does it copy fields from the
 * nested "product" object. The two-argument fromJson instead reads the same keys straight from the
 * object it is given and builds the bean with the no-argument constructor, so no status is parsed
 * and no success check gates the copy. Both paths decode isCollected and isEndorsed the same way
 * and hand the publisher and commenter arrays to those beans' own list parsers.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetail extends ServiceCallback implements Serializable {

    public static final String TAG = "ProductDetail";

    /**
     * Pins the serialized form so a stored or passed instance still deserializes after compatible
     * edits; change it only when the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 4922543221605207183L;
    private String productCode;
    private String productDocuBigImgUrl;
    private String productDocuSmallImgUrl;
    /**
     * Filled from the "commenters" array by Commenters.fromJsonArray; publisherList below is
     * filled the same way from "publishers".
     */
    private List<Commenters> commenterList;
    private String productReturnRate;
    private String productInvestPeriod;
    private String productMiniInvestPrice;
    private String productResvCnt;
    private String productSalesCompany;
    /**
     * Holds the value of the "productRiskLevelName" key, not a key named after this field.
     */
    private String productRiskName;
    private String productTypeName;
    private List<Publisher> publisherList;
    private String productStatus;
    private String productType;
    private String salePeriodFrom;
    private String salePeriodTo;
    private String salePeriod;
    private String productName;
    private String productImgUrl;
    /**
     * Filled from the "productDetail" key.
     */
    private String productDetailStr;
    private String productId;
    /**
     * Counts are kept as the raw strings returned by JsonParser.parseString, so callers must
     * convert them before doing arithmetic.
     */
    private String sharedCnt;
    private String endorsedCnt;
    private String collectedCnt;
    private String commentedCnt;
    /**
     * True only when the response held exactly the string "1" for isCollected; isEndorsed below
     * follows the same rule.
     */
    private boolean isCollected;
    private boolean isEndorsed;

    /**
     * Leaves every field unset and gives ServiceCallback no response to read; the two-argument
     * fromJson uses it because it reads product keys directly.
     */
    public ProductDetail() {
        super();
    }

    /**
     * Private so full responses enter only through the static factories; it hands the whole
     * response to ServiceCallback before fromJson_2 calls isSuccess().
     */
    private ProductDetail(JSONObject json) {
        super(json);
    }

    /**
     * Returns the same object as fromJson_2, typed as the ServiceCallback base.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    public static ProductDetail fromJson_2(JSONObject json) {
        // A null response yields null, so callers must null-check before calling isSuccess() on
        // the result.
        if (json == null) {
            return null;
        } else {
            ProductDetail productDetail = new ProductDetail(json);
            // Fetched before the status check; optJSONObject gives null when "product" is missing
            // or not an object, and the value is only dereferenced inside the success branch.
            JSONObject productjson = json.optJSONObject("product");
            // On a failed status the bean is still returned, carrying only what ServiceCallback
            // took from the response, with every product field left unset.
            if (productDetail.isSuccess()) { // 返回数据没有异常
                // Arrays are read from the nested object, not the response root; optJSONArray
                // gives null for a missing key, and that null goes straight to the list parser.
                JSONArray publishersArr = productjson.optJSONArray("publishers");
                productDetail.setPublisherList(Publisher
                        .fromJsonArray(publishersArr));
                JSONArray commentersArr = productjson
                        .optJSONArray("commenters");
                productDetail.setCommenterList(Commenters
                        .fromJsonArray(commentersArr));

                productDetail.setProductId(JsonParser.parseString(productjson,
                        "productId"));
                productDetail.setProductSalesCompany(JsonParser.parseString(
                        productjson, "productSalesCompany"));
                productDetail.setProductMiniInvestPrice(JsonParser
                        .parseString(productjson, "productMiniInvestPrice"));
                productDetail.setProductInvestPeriod(JsonParser.parseString(
                        productjson, "productInvestPeriod"));
                productDetail.setProductImgUrl(JsonParser.parseString(
                        productjson, "productImgUrl"));
                productDetail.setProductStatus(JsonParser.parseString(
                        productjson, "productStatus"));
                productDetail.setProductResvCnt(JsonParser.parseString(
                        productjson, "productResvCnt"));
                productDetail.setProductReturnRate(JsonParser.parseString(
                        productjson, "productReturnRate"));
                // The field is called productRiskName but the wire key is productRiskLevelName;
                // keep this in step with the two-argument fromJson and ProductList.Product if the
                // key changes.
                productDetail.setProductRiskName(JsonParser.parseString(
                        productjson, "productRiskLevelName"));
                productDetail.setProductName(JsonParser.parseString(productjson,
                        "productName"));
                productDetail.setProductType(JsonParser.parseString(productjson,
                        "productType"));
                productDetail.setProductTypeName(JsonParser.parseString(
                        productjson, "productTypeName"));
                productDetail.setProductCode(JsonParser.parseString(productjson,
                        "productCode"));
                productDetail.setProductDetailStr(JsonParser.parseString(
                        productjson, "productDetail"));
                productDetail.setProductDocuSmallImgUrl(JsonParser
                        .parseString(productjson, "productDocuSmallImgUrl"));
                productDetail.setProductDocuBigImgUrl(JsonParser.parseString(
                        productjson, "productDocuBigImgUrl"));
                productDetail.setSalePeriod(JsonParser.parseString(productjson,
                        "salePeriod"));
                productDetail.setSalePeriodFrom(JsonParser.parseString(
                        productjson, "salePeriodFrom"));
                productDetail.setSalePeriodTo(JsonParser.parseString(
                        productjson, "salePeriodTo"));
                productDetail.setEndorsedCnt(JsonParser.parseString(productjson,
                        "endorsedCnt"));
                productDetail.setCollectedCnt(JsonParser.parseString(
                        productjson, "collectedCnt"));
                productDetail.setSharedCnt(JsonParser.parseString(productjson,
                        "sharedCnt"));
                productDetail.setCommentedCnt(JsonParser.parseString(
                        productjson, "commentedCnt"));

                // "1".equals holds even when parseString yields null: "1" gives true, while "0",
                // "true" or a missing key all give false.
                productDetail.setCollected("1".equals(JsonParser.parseString(
                        productjson, "isCollected")));
                productDetail.setEndorsed("1".equals(JsonParser.parseString(
                        productjson, "isEndorsed")));
            }
            // Returned whether or not the status was successful, so check isSuccess() before
            // reading product fields.
            return productDetail;
        }
    }

    /**
     * Reads product keys from json itself rather than from a nested "product" object. Nothing is
     * checked for success, and ServiceCallback state stays as the no-argument constructor leaves
     * it.
     */
    public static ProductDetail fromJson(JSONObject json, boolean isSelect) {
        if (json == null) {
            return null;
        } else {
            // The no-argument constructor is used because json here is a product object, not a
            // full response with status fields.
            ProductDetail productDetail = new ProductDetail();
            // Same array keys as fromJson_2, but looked up at this object's root.
            JSONArray publishersArr = json.optJSONArray("publishers");
            productDetail.setPublisherList(Publisher
                    .fromJsonArray(publishersArr));
            JSONArray commentersArr = json.optJSONArray("commenters");
            productDetail.setCommenterList(Commenters
                    .fromJsonArray(commentersArr));

            productDetail.setProductId(JsonParser.parseString(json, "productId"));
            productDetail.setProductSalesCompany(JsonParser.parseString(json,
                    "productSalesCompany"));
            productDetail.setProductMiniInvestPrice(JsonParser.parseString(
                    json, "productMiniInvestPrice"));
            productDetail.setProductInvestPeriod(JsonParser.parseString(json,
                    "productInvestPeriod"));
            productDetail.setProductImgUrl(JsonParser.parseString(json,
                    "productImgUrl"));
            productDetail.setProductStatus(JsonParser.parseString(json,
                    "productStatus"));
            productDetail.setProductResvCnt(JsonParser.parseString(json,
                    "productResvCnt"));
            productDetail.setProductReturnRate(JsonParser.parseString(json,
                    "productReturnRate"));
            // Same renamed key as in fromJson_2: the risk name comes from productRiskLevelName.
            productDetail.setProductRiskName(JsonParser.parseString(json,
                    "productRiskLevelName"));
            productDetail.setProductName(JsonParser.parseString(json,
                    "productName"));
            productDetail.setProductType(JsonParser.parseString(json,
                    "productType"));
            productDetail.setProductTypeName(JsonParser.parseString(json,
                    "productTypeName"));
            productDetail.setProductCode(JsonParser.parseString(json,
                    "productCode"));
            productDetail.setProductDetailStr(JsonParser.parseString(json,
                    "productDetail"));
            productDetail.setProductDocuSmallImgUrl(JsonParser.parseString(
                    json, "productDocuSmallImgUrl"));
            productDetail.setProductDocuBigImgUrl(JsonParser.parseString(json,
                    "productDocuBigImgUrl"));
            productDetail
                    .setSalePeriod(JsonParser.parseString(json, "salePeriod"));
            productDetail.setSalePeriodFrom(JsonParser.parseString(json,
                    "salePeriodFrom"));
            productDetail.setSalePeriodTo(JsonParser.parseString(json,
                    "salePeriodTo"));
            productDetail.setEndorsedCnt(JsonParser.parseString(json,
                    "endorsedCnt"));
            productDetail.setCollectedCnt(JsonParser.parseString(json,
                    "collectedCnt"));
            productDetail
                    .setSharedCnt(JsonParser.parseString(json, "sharedCnt"));
            productDetail.setCommentedCnt(JsonParser.parseString(json,
                    "commentedCnt"));

            // Same "1"-only decoding as fromJson_2; any other value, including a missing key,
            // leaves the flag false.
            productDetail.setCollected("1".equals(JsonParser.parseString(json,
                    "isCollected")));
            productDetail.setEndorsed("1".equals(JsonParser.parseString(json,
                    "isEndorsed")));
            // Unlike fromJson_2, a non-null json always yields a bean whose fields were all copied
            // from it.
            return productDetail;
        }
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSalesCompany() {
        return productSalesCompany;
    }

    public void setProductSalesCompany(String productSalesCompany) {
        this.productSalesCompany = productSalesCompany;
    }

    public String getProductMiniInvestPrice() {
        return productMiniInvestPrice;
    }

    public void setProductMiniInvestPrice(String productMiniInvestPrice) {
        this.productMiniInvestPrice = productMiniInvestPrice;
    }

    public String getProductInvestPeriod() {
        return productInvestPeriod;
    }

    public void setProductInvestPeriod(String productInvestPeriod) {
        this.productInvestPeriod = productInvestPeriod;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductResvCnt() {
        return productResvCnt;
    }

    public void setProductResvCnt(String productResvCnt) {
        this.productResvCnt = productResvCnt;
    }

    public String getProductReturnRate() {
        return productReturnRate;
    }

    public void setProductReturnRate(String productReturnRate) {
        this.productReturnRate = productReturnRate;
    }

    public String getProductRiskName() {
        return productRiskName;
    }

    public void setProductRiskName(String productRiskName) {
        this.productRiskName = productRiskName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDetailStr() {
        return productDetailStr;
    }

    public void setProductDetailStr(String productDetailStr) {
        this.productDetailStr = productDetailStr;
    }

    public String getProductDocuSmallImgUrl() {
        return productDocuSmallImgUrl;
    }

    public void setProductDocuSmallImgUrl(String productDocuSmallImgUrl) {
        this.productDocuSmallImgUrl = productDocuSmallImgUrl;
    }

    public String getProductDocuBigImgUrl() {
        return productDocuBigImgUrl;
    }

    public void setProductDocuBigImgUrl(String productDocuBigImgUrl) {
        this.productDocuBigImgUrl = productDocuBigImgUrl;
    }

    public String getSalePeriod() {
        return salePeriod;
    }

    public void setSalePeriod(String salePeriod) {
        this.salePeriod = salePeriod;
    }

    public String getSalePeriodFrom() {
        return salePeriodFrom;
    }

    public void setSalePeriodFrom(String salePeriodFrom) {
        this.salePeriodFrom = salePeriodFrom;
    }

    public String getSalePeriodTo() {
        return salePeriodTo;
    }

    public void setSalePeriodTo(String salePeriodTo) {
        this.salePeriodTo = salePeriodTo;
    }

    public String getSharedCnt() {
        return sharedCnt;
    }

    public void setSharedCnt(String sharedCnt) {
        this.sharedCnt = sharedCnt;
    }

    public String getEndorsedCnt() {
        return endorsedCnt;
    }

    public void setEndorsedCnt(String endorsedCnt) {
        this.endorsedCnt = endorsedCnt;
    }

    public String getCollectedCnt() {
        return collectedCnt;
    }

    public void setCollectedCnt(String collectedCnt) {
        this.collectedCnt = collectedCnt;
    }

    public String getCommentedCnt() {
        return commentedCnt;
    }

    public void setCommentedCnt(String commentedCnt) {
        this.commentedCnt = commentedCnt;
    }

    /**
     * Reflects the decoded isCollected flag; after parsing it is true only for the wire value "1".
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isEndorsed() {
        return isEndorsed;
    }

    public void setEndorsed(boolean isEndorsed) {
        this.isEndorsed = isEndorsed;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by every
     * holder of this bean.
     */
    public List<Commenters> getCommenterList() {
        return commenterList;
    }

    public void setCommenterList(List<Commenters> commenterList) {
        this.commenterList = commenterList;
    }

    public List<Publisher> getPublisherList() {
        return publisherList;
    }

    /**
     * Stores the given reference as is; the factories pass whatever Publisher.fromJsonArray
     * returns.
     */
    public void setPublisherList(List<Publisher> publisherList) {
        this.publisherList = publisherList;
    }

}
