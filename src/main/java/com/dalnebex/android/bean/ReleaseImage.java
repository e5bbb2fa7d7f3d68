/*
 * Holds the images chosen for a post as three separate lists: names, paths and PictureItem
 * entries. Nothing here parses them or keeps the lists in step.
 */
package com.dalnebex.android.bean;

import com.dalnebex.android.ui.editcard.PictureItem;

import java.io.Serializable;
import java.util.List;

/**
 * 发布图片
 */
public class ReleaseImage implements Serializable{
    private static final long serialVersionUID = 2378137029452178801L;

    /**
     * Serializing an instance writes these lists and their elements, so each assigned list and its
     * PictureItem entries must be serializable at that time.
     */
    private List<String> imageName;
    private List<String> imagePath;
    private List<PictureItem> mImgList;

    public ReleaseImage() {
    }

    public List<String> getImageName() {
        return imageName;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public List<PictureItem> getmImgList() {
        return mImgList;
    }

    public void setImageName(List<String> imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public void setmImgList(List<PictureItem> imgList) {
        this.mImgList = imgList;
    }
}
