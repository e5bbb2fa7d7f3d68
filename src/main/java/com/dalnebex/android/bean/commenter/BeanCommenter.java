/*
 * Wraps a single Commet in a base response, so the Commenter is reached as
 * getComment().getComment(), and each step needs a null check.
 */
package com.dalnebex.android.bean.commenter;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

public class BeanCommenter extends BeanBase implements Serializable {
    @Expose
    private Commet comment;

    /**
     * The short constructor leaves the wrapped Commet null.
     */
    public BeanCommenter(String message, String code, String captcha) {
        super(message, code, captcha);
    }

    public BeanCommenter(String message, String code, String captcha,
                         Commet comment) {
        super(message, code, captcha);
        this.comment = comment;
    }

    public Commet getComment() {
        return comment;
    }

    public void setComment(Commet comment) {
        this.comment = comment;
    }
}
