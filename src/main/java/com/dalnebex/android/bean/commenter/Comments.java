/*
 * Holds a list of Commenter entries in a base response, plus two Integer markers, lastVisitId and
 * lastId. Four constructors each set the base fields first and then fill progressively more of the
 * three added fields, leaving the rest null.
 */
package com.dalnebex.android.bean.commenter;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

public class Comments extends BeanBase implements Serializable {
    /**
     * Unlike the lists in Commenter and BeanBusiness, this one has no initialiser, so it is null
     * unless a constructor or setComments supplies it; check before iterating.
     */
    @Expose
    private List<Commenter> comments;
    @Expose
    private Integer lastVisitId;
    @Expose
    private Integer lastId;

    public Comments(String message, String code, String captcha) {
        super(message,code,captcha);
    }

    public Comments(String message, String code, String captcha,
                    List<Commenter> comments) {
        super(message,code,captcha);
        this.comments = comments;
    }

    public Comments(String message, String code, String captcha,
                    List<Commenter> comments, Integer lastVisitId) {
        super(message,code,captcha);
        this.comments = comments;
        this.lastVisitId = lastVisitId;
    }

    public Comments(String message, String code, String captcha,
                    List<Commenter> comments, Integer lastVisitId, Integer lastId) {
        super(message,code,captcha);
        this.comments = comments;
        this.lastVisitId = lastVisitId;
        this.lastId = lastId;
    }

    public List<Commenter> getComments() {
        return comments;
    }

    /**
     * Both markers are boxed, and null when the constructor used did not take them, so unboxing
     * them needs a null check.
     */
    public Integer getLastId() {
        return lastId;
    }

    public Integer getLastVisitId() {
        return lastVisitId;
    }


    public void setComments(List<Commenter> comments) {
        this.comments = comments;
    }

    public void setLastId(Integer lastId) {
        this.lastId = lastId;
    }

    public void setLastVisitId(Integer lastVisitId) {
        this.lastVisitId = lastVisitId;
    }


}
