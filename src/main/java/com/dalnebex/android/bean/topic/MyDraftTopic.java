/*
 * Holds a locally kept topic draft: title, content, tag name and tag type, a creation time and a
 * list of attached MyDraftTopicImg entries, plus two list flags for showing and ticking a
 * checkbox. It has plain getters and setters only, and no field is validated.
 */
package com.dalnebex.android.bean.topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDraftTopic implements Serializable {
    private String id;//ID
    private String topicTitle;//话题标题
    private String topicContent;//话题内容
    private String tag;//标签名称
    private String tagType;//标签id
    private Long createTime;//创建时间
    /**
     * Both flags are boxed Booleans starting at false, but their setters accept null, so unboxing
     * a getter result after setChecked(null) throws NullPointerException.
     */
    private Boolean isShowCheckBox = false;//是否显示复选框
    private Boolean checked = false;//是否选中
    /**
     * Starts as an empty list; getImgList returns this same list, so adding to it changes the
     * draft, while setImgList swaps the reference and may leave it null.
     */
    private List<MyDraftTopicImg> imgList = new ArrayList<MyDraftTopicImg>();

    public Boolean getChecked() {
        return checked;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public List<MyDraftTopicImg> getImgList() {
        return imgList;
    }

    public Boolean getIsShowCheckBox() {
        return isShowCheckBox;
    }

    public String getTag() {
        return tag;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<MyDraftTopicImg> imgList) {
        this.imgList = imgList;
    }

    public void setIsShowCheckBox(Boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
