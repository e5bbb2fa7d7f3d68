/*
 * Holds one contact's name and phone numbers, with an integer letter key that defines the
 * contacts' natural sort order.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class BeanContact implements Serializable, Comparable<BeanContact> {

	private String name;

	private ArrayList<String> phones;

    private Integer letter;

	/**
	 * Compares only the letter keys, so two contacts with equal keys tie whatever their names.
	 * Both contacts must have a non-null letter, or the call throws.
	 */
	@Override
	public int compareTo(BeanContact another) {

        return this.getLetter().compareTo(another.getLetter());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<String> getPhones() {
		return phones;
	}

	public void setPhones(ArrayList<String> phones) {
		this.phones = phones;
	}

	public Integer getLetter() {
		return letter;
	}

	public void setLetter(Integer letter) {
		this.letter = letter;
	}

}
