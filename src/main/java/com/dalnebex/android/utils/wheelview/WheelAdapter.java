package com.dalnebex.android.utils.wheelview;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItemText(int index);
	
	/**
	 * Get max item length. It is used to determine the wheel width.
	 * If 0 or less is returned, the length is taken from the items around the current one.
	 * @return the max length of items
	 */
	public int getTextLength();
}
