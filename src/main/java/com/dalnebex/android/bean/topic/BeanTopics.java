/*
 * Holds the topics array of a list reply next to BeanBase's fields. Gson leaves it null when the
 * key is absent, so callers must tell an empty list from no list.
 */
package com.dalnebex.android.bean.topic;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

/**
 * Topic list response: topics[].
 */
public class BeanTopics extends BeanBase implements Serializable {

    @Expose
    private List<Topics> topics;

    public BeanTopics() {
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }
}
