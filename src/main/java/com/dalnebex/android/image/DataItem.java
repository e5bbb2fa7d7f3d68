package com.dalnebex.android.image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One album: its name, its number of pictures and the pictures themselves.
 */
public class DataItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;

	/** Number of pictures, shown under the name. */
	public int value;

	public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
}
