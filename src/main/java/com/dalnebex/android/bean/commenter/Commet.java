/*
 * A one-field wrapper around a Commenter, used as the payload of BeanCommenter; both constructors
 * and the setter store the reference without checks.
 */
package com.dalnebex.android.bean.commenter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Commet implements Serializable{


    @Expose
    private Commenter comment;

    public Commet() {
    }

    public Commet(Commenter comment) {
        this.comment = comment;
    }

    public Commenter getComment() {
        return comment;
    }

    public void setComment(Commenter comment) {
        this.comment = comment;
    }

}
