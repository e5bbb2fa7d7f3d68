package com.dalnebex.android.image;

import java.io.Serializable;

/**
 * One picture of the device's media store. Serializable because an album's list travels as the
 * "imagelist" extra.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;

	/** File path of the picture. */
	public String imagePath;

	/** File path of its thumbnail, or null when the media store has none. */
	public String thumbnailPath;
}
