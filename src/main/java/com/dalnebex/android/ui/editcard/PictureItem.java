/*
 * Serializable holder for one picture. It keeps local file and thumbnail paths, an id, a remote id
 * and a url, and only exposes getters and setters.
 */
package com.dalnebex.android.ui.editcard;

import java.io.Serializable;

public class PictureItem implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 2788950973772946551L;

	/**
	 * PictureUploadTask sends these ids in list order to set the picture sequence.
	 */
	private String id;
	private String localPath;
	private String thumbnailPath;

	private String remoteId;
	/**
	 * PictureItemClickListener shows this url and falls back to localPath when it is empty.
	 */
	private String url;

	public PictureItem() {

	}

	/**
	 * Only the two paths are set here; id, remoteId and url stay null until their setters are
	 * called.
	 */
	public PictureItem(String lp, String tp) {
		localPath = lp;
		thumbnailPath = tp;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
