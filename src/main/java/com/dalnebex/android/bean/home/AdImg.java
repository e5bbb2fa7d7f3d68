package com.dalnebex.android.bean.home;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AdImg implements Serializable {

	@Expose
	private String imgUrl; // 轮播图地址
	@Expose
	private String bizTypeCd; // 帖子和外部连接的区分标示
	@Expose
	private String bizPk; // 话题ID或URL地址
	@Expose
	private String adDesc; // 轮播图描述
	
	public AdImg() {
		super();
	}

	/**
	 * 轮播图
	 * 
	 * @param actUrl
	 *            轮播图地址
	 * @param actTypeCd
	 *            帖子和外部连接的区分标示
	 * @param actPk
	 *            帖子ID或URL地址
	 * @param actDesc
	 *            轮播图描述
	 */
	public AdImg(String actUrl, String actTypeCd, String actPk, String actDesc) {
		// Parameter names differ from the fields: actUrl goes to imgUrl, actTypeCd to bizTypeCd,
		// actPk to bizPk and actDesc to adDesc, so callers must keep this order.
		super();
		this.imgUrl = actUrl;
		this.bizTypeCd = actTypeCd;
		this.bizPk = actPk;
		this.adDesc = actDesc;
	}

	/**
	 * @return adDesc
	 */
	public String getAdDesc() {
		return adDesc;
	}

	/**
	 * @return bizPk
	 */
	public String getBizPk() {
		return bizPk;
	}

	/**
	 * @return bizTypeCd
	 */
	public String getBizTypeCd() {
		return bizTypeCd;
	}

	/**
	 * @return imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * @param adDesc
	 *            要设置的 adDesc
	 */
	public void setAdDesc(String adDesc) {
		this.adDesc = adDesc;
	}

	/**
	 * @param bizPk
	 *            要设置的 bizPk
	 */
	public void setBizPk(String bizPk) {
		this.bizPk = bizPk;
	}

	/**
	 * @param bizTypeCd
	 *            要设置的 bizTypeCd
	 */
	public void setBizTypeCd(String bizTypeCd) {
		this.bizTypeCd = bizTypeCd;
	}

	/**
	 * @param imgUrl
	 *            要设置的 imgUrl
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
