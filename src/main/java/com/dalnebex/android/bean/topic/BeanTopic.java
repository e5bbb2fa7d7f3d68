/*
 * Pairs a TopicDetail with the error number, token-failure flag and first error message passed up
 * to BeanBase.
 */
package com.dalnebex.android.bean.topic;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

public class BeanTopic extends BeanBase implements Serializable {

    @Expose
    private TopicDetail topic;

    /**
     * Leaves topic null, so getTopic returns null until setTopic is called.
     */
    public BeanTopic(String errNo, String isTokenFailure, String firstErrMsg) {
        super(errNo, isTokenFailure, firstErrMsg);
    }

    public BeanTopic(String errNo, String isTokenFailure,
                     String firstErrMsg, TopicDetail topic) {
        super(errNo, isTokenFailure, firstErrMsg);
        this.topic = topic;
    }

    public TopicDetail getTopic() {
        return topic;
    }

    public void setTopic(TopicDetail topic) {
        this.topic = topic;
    }
}
