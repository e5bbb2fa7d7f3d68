package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Wrapper pairing an activity with its Publisher. Its squareIndexShowType is a separate field from
 * the one inside onlineActivity, and nothing here keeps the two equal. The missing
 * serialVersionUID and serializable-field rules of OnlineActivity apply here too.
 */
public class OnlineActivitys implements Serializable {

    @Expose
    private String squareIndexShowType;
    @Expose
    private Publisher publisher;
    /**
     * Null when the JSON omits the object, so check before dereferencing getOnlineActivity().
     */
    @Expose
    private OnlineActivity onlineActivity;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OnlineActivitys() {
    }

    /**
     * 
     * @param onlineActivity
     * @param squareIndexShowType
     * @param publisher
     */
    public OnlineActivitys(String squareIndexShowType, Publisher publisher, OnlineActivity onlineActivity) {
        this.squareIndexShowType = squareIndexShowType;
        this.publisher = publisher;
        this.onlineActivity = onlineActivity;
    }

    /**
     * 
     * @return The onlineActivity
     */
    public OnlineActivity getOnlineActivity() {
        return onlineActivity;
    }

    /**
     * 
     * @return The publisher
     */
    public Publisher getPublisher() {
        return publisher;
    }

    /**
     * 
     * @return The squareIndexShowType
     */
    public String getSquareIndexShowType() {
        return squareIndexShowType;
    }

    /**
     * 
     * @param onlineActivity
     *     The onlineActivity
     */
    public void setOnlineActivity(OnlineActivity onlineActivity) {
        this.onlineActivity = onlineActivity;
    }

    /**
     * 
     * @param publisher
     *     The publisher
     */
    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    /**
     * 
     * @param squareIndexShowType
     *     The squareIndexShowType
     */
    public void setSquareIndexShowType(String squareIndexShowType) {
        this.squareIndexShowType = squareIndexShowType;
    }

}
