package com.dalnebex.android.ui.editcard;

import com.dalnebex.android.utils.wheelview.WheelAdapter;

/**
 * Wheel items are the consecutive integers from start to end, both included.
 */
public class NumericWheelAdapter implements WheelAdapter {

	/** The default max value */
	public static final int DEFAULT_MAX_VALUE = 9;

	/** The default min value */
	private static final int DEFAULT_MIN_VALUE = 0;

	// Values
	private int start;
	private int end;

	// Format
	private String format;
	private String suffix;

	/**
	 * Default constructor
	 */
	public NumericWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE, "");
	}

	/**
	 * Constructor
	 * 
	 * @param start
	 *            the wheel start value
	 * @param end
	 *            the wheel end value
	 */
	public NumericWheelAdapter(int start, int end, String suffix) {
		this(start, end, suffix, null);
	}

	/**
	 * Constructor
	 * 
	 * @param start
	 *            the wheel start value
	 * @param end
	 *            the wheel end value
	 * @param format
	 *            the format string
	 */
	public NumericWheelAdapter(int start, int end, String suffix, String format) {
		this.start = start;
		this.end = end;

		this.suffix = suffix;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// The count includes both ends; for example, 0 to 9 gives 10 items.
		return end - start + 1;
	}

	@Override
	public String getItemText(int index) {
		// An index outside the range gives null. A non-null format replaces the suffix, and the
		// suffix is then not appended.
		if (index >= 0 && index < getItemsCount()) {
			int value = start + index;
			return format != null ? String.format(format, value)
					: Integer.toString(value) + suffix;
		}
		return null;
	}

	@Override
	public int getTextLength() {
		// Counts the digits of the larger magnitude, adds one for a minus sign, then adds two
		// more. For example, -12 to 5 gives 2 + 1 + 2 = 5.
		int max = Math.max(Math.abs(end), Math.abs(start));
		int result = Integer.toString(max).length();
		if (start < 0) {
			result++;
		}
		result++;
		return result + 1;
	}
}
