/*
 * Holds the id, author name, account id and text of an earlier comment, the same four values
 * Commenter keeps under the same names, and is stored in Commenter's parentComments list.
 */
package com.dalnebex.android.bean.commenter;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ParentComment implements Serializable {

    @Expose
    private String commentId;
    @Expose
    private String name;
    @Expose
    private String accountId;
    @Expose
    private String commentContent;

    /**
     * The no-argument constructor leaves all four strings null.
     */
    public ParentComment() {
    }

    /**
     * Parameter order matches the field order; all four are Strings, so a swapped argument
     * compiles without warning.
     */
    public ParentComment(String commentId, String name, String accountId, String commentContent) {

        this.commentId = commentId;
        this.name = name;
        this.accountId = accountId;
        this.commentContent = commentContent;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getName() {
        return name;
    }


    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
