/*
 * Carries a list of Group entries plus incrementFlg, minimalId and maximalId strings, beside the
 * code, msg and message passed to BeanBase. Neither constructor sets those three strings, so they
 * stay null until a setter or Gson fills them.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

public class BeanGroupsList extends BeanBase implements Serializable {

    public BeanGroupsList(String code, String msg, String message)
    {
        super(code, msg, message);
    }

    public BeanGroupsList(String code, String msg, String message, List<Group> groupList) {
        super(code, msg, message);
        this.dataList = groupList;
    }

    /**
     * Returns the held list, not a copy; it is null after the three-argument constructor unless
     * setDataList ran.
     */
    public List<Group> getDataList() {
        return dataList;
    }

    public String getIncrementFlg() {
        return incrementFlg;
    }

    public String getMaximalId() {
        return maximalId;
    }

    public String getMinimalId() {
        return minimalId;
    }

    public void setDataList(List<Group> dataList) {
        this.dataList = dataList;
    }

    public void setIncrementFlg(String incrementFlg) {
        this.incrementFlg = incrementFlg;
    }

    public void setMaximalId(String maximalId) {
        this.maximalId = maximalId;
    }

    public void setMinimalId(String minimalId) {
        this.minimalId = minimalId;
    }

    @Expose
    private String incrementFlg;
    @Expose
    private List<Group> dataList;
    @Expose
    private String minimalId;
    @Expose
    private String maximalId;
}
