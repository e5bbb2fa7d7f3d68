/*
 * Extends BeanBase with a list of message group strings. No parsing is done here, and the list
 * stays null until set.
 */
package com.dalnebex.android.bean;

import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

public class BeanNessageShowInSelf extends BeanBase implements Serializable {

    /**
     *  非推广类型的消息Group
     */
    private List<String> messageShowInSelf;

    public List<String> getMessageShowInSelf() {
        return messageShowInSelf;
    }

    public void setMessageShowInSelf(List<String> messageShowInSelf) {
        this.messageShowInSelf = messageShowInSelf;
    }
}
