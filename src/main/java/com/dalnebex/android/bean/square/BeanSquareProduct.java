/*
 * Describes one product as a flat Gson-mapped bean: twelve String fields, each with a getter and a
 * setter that only read or assign the field. Every field is @Expose-annotated and the class is
 * Serializable; no value is parsed, validated or derived here.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquareProduct implements Serializable {
    @Expose
    private String collectionShowType;
    @Expose
    private String postId;
    @Expose
    private String productId;
    @Expose
    private String productInvestPeriod;
    @Expose
    private String productMiniInvestPrice;
    @Expose
    private String productName;
    @Expose
    private String productReturnRate;
    @Expose
    private String productRiskLevel;
    @Expose
    private String productStatus;
    @Expose
    private String productType;
    @Expose
    private String productTypeName;
    @Expose
    private String readCount;

    public String getCollectionShowType() {
        return collectionShowType;
    }

    public String getPostId() {
        return postId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductInvestPeriod() {
        return productInvestPeriod;
    }

    public String getProductMiniInvestPrice() {
        return productMiniInvestPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductReturnRate() {
        return productReturnRate;
    }

    public String getProductRiskLevel() {
        return productRiskLevel;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setCollectionShowType(String collectionShowType) {
        this.collectionShowType = collectionShowType;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInvestPeriod(String productInvestPeriod) {
        this.productInvestPeriod = productInvestPeriod;
    }

    public void setProductMiniInvestPrice(String productMiniInvestPrice) {
        this.productMiniInvestPrice = productMiniInvestPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductReturnRate(String productReturnRate) {
        this.productReturnRate = productReturnRate;
    }

    public void setProductRiskLevel(String productRiskLevel) {
        this.productRiskLevel = productRiskLevel;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }
}
