/*
 * Holds the groups array parsed from a server reply, next to whatever BeanBase adds.
 */
package com.dalnebex.android.bean.group;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

/**
 * Group list response: groups[]. BeanGroupsList is the paged sibling.
 */
public class BeanGroups extends BeanBase implements Serializable {

    /**
     * Gson leaves this list null when the reply has no groups key, so callers cannot assume it
     * exists.
     */
    @Expose
    private List<Group> groups;

    public BeanGroups() {
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
