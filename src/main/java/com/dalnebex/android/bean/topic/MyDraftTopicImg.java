/*
 * Describes one image attached to a draft: its own id, file name, a flag string and the postId of
 * the draft it belongs to, all as plain Strings with no checks.
 */
package com.dalnebex.android.bean.topic;

import java.io.Serializable;

public class MyDraftTopicImg implements Serializable {
    private String id;//ID
    private String imgName;//图片名
    private String flag;//图片标记
    /**
     * Nothing in this class checks that postId matches an existing draft.
     */
    private String postId;//草稿箱ID

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImgName() {
        return imgName;
    }

    public String getPostId() {
        return postId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
