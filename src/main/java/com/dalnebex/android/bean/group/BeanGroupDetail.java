/*
 * Pairs one GroupDetail with the code, msg and message strings passed to BeanBase, so one object
 * carries both.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

public class BeanGroupDetail extends BeanBase implements Serializable {

    public BeanGroupDetail(String code, String msg, String message) {
        super(code, msg, message);
    }

    public BeanGroupDetail(String code, String msg, String message, GroupDetail detail) {
        super(code, msg, message);
        this.detail = detail;
    }

    public GroupDetail getDetail() {
        return detail;
    }

    public void setDetail(GroupDetail detail) {
        this.detail = detail;
    }

    /**
     * Stays null after the three-argument constructor until setDetail runs.
     */
    @Expose
    private GroupDetail detail;
}
