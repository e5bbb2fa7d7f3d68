package com.dalnebex.android.bean;

import java.io.Serializable;

/**
 * One row of a checkbox list: a code, the text shown and whether it is ticked. The box is shown
 * until setVisibility(false) hides it.
 */
public class CheckBoxListItem implements Serializable {

	private String id;
	private String name;
	private boolean checked;
	private boolean visibility = true;

	public CheckBoxListItem() {
	}

	public CheckBoxListItem(String id, String name, boolean checked) {
		this.id = id;
		this.name = name;
		this.checked = checked;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}
}
