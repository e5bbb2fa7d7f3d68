/*
 * Changeable holder for three strings. Its fields are public and it also has matching getters and
 * setters, so callers can use either style of access.
 */
package com.dalnebex.android.ui.editcard;

public class StringTriple {
	public String first;

	public String second;

	public String third;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

}
