/*
 * Holds one entry of a JSON map node: a show-type string plus the Publisher and Product objects
 * nested under it, set by Gson or by the three-argument constructor and read back through plain
 * getters and setters.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 *  数据填充类：
 *  Json的map节点下对应的product信息
 *
 *
 */
public class Products implements Serializable{
    /**
     * If Gson is built with excludeFieldsWithoutExposeAnnotation, only fields marked like this are
     * read or written, under keys equal to the field names by default.
     */
    @Expose
    private String squareIndexShowType;
    /** 包含 》 Publisher.class*/
    @Expose
    private Publisher publisher;
    //包含 》 Product.class
    @Expose
    private Product product;

    //无参构造器
    public Products(){super();}

    public Products(String squareIndexShowType, Publisher publisher, Product product) {
        super();
        this.squareIndexShowType = squareIndexShowType;
        this.publisher = publisher;
        this.product = product;
    }

    //get
    public Product getProduct() {
        return product;
    }
    public Publisher getPublisher() {
        return publisher;
    }
    public String getSquareIndexShowType() {
        return squareIndexShowType;
    }

    //set
    public void setProduct(Product product) {
        this.product = product;
    }
    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }
    public void setSquareIndexShowType(String squareIndexShowType) {
        this.squareIndexShowType = squareIndexShowType;
    }
}
