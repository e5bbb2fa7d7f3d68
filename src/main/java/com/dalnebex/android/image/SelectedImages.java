package com.dalnebex.android.image;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths chosen in the album pickers, kept between the picker and the screen that opened it. The
 * pickers append to selectedPaths; the opener reads imagePaths, which is the same list, and
 * clears it once used.
 */
public class SelectedImages {

	public static List<String> selectedPaths = new ArrayList<String>();

	public static List<String> imagePaths = selectedPaths;

	/**
	 * Set while the opener has not yet taken the last selection.
	 */
	public static boolean dirty = false;
}
