/*
 * Groups one Product, one Publisher and a show-type string into a single serialisable item reached
 * from Notice; the accessors store and return the references as given.
 */
package com.dalnebex.android.bean.business;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Publisher;

import java.io.Serializable;

public class BizOpportunitiesInfo implements Serializable {

    @Expose
    private Product product;
    @Expose
    private Publisher publisher;
    @Expose
    private String squareIndexShowType;

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public BizOpportunitiesInfo() {
    }

    /**
     * Argument order (show type, product, publisher) differs from the field declaration order, so
     * callers must follow this signature rather than the field list.
     */
    public BizOpportunitiesInfo(String squareIndexShowType, Product product, Publisher publisher) {
        this.squareIndexShowType = squareIndexShowType;
        this.product = product;
        this.publisher = publisher;
    }


    public Product getProduct() {
        return product;
    }


    public Publisher getPublisher() {
        return publisher;
    }


    public String getSquareIndexShowType() {
        return squareIndexShowType;
    }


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
