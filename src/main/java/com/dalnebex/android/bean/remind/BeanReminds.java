/*
 * Carries a list of Remind entries and a lastVisitId next to the code, message and info values
 * passed to BeanBase.
 */
package com.dalnebex.android.bean.remind;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanReminds extends BeanBase implements Serializable {

	public BeanReminds(String code, String message, String info) {
		super(code, message, info);
	}
	/**
	 * Leaves the inherited values to BeanBase's no-argument constructor; reminders still starts as
	 * an empty list.
	 */
	public BeanReminds() {
	}
	@Expose
	private List<Remind> reminders = new ArrayList<Remind>();
	/**
	 * Boxed Integer that stays null until set; unboxing it without a null check throws
	 * NullPointerException.
	 */
	@Expose
	private Integer lastVisitId;
	
    
    
	public Integer getLastVisitId() {
		return lastVisitId;
	}
	public List<Remind> getReminders() {
		return reminders;
	}

	public void setLastVisitId(Integer lastVisitId) {
		this.lastVisitId = lastVisitId;
	}
	public void setReminders(List<Remind> reminders) {
		this.reminders = reminders;
	}

    /**
     * Unlike the other constructors, this replaces the empty reminders list with the caller's
     * reference, which may be null.
     */
    public BeanReminds(String code, String message, String info, List<Remind> reminders, Integer lastVisitId) {
        super(code, message, info);
        this.reminders = reminders;
        this.lastVisitId = lastVisitId;
    }
}
