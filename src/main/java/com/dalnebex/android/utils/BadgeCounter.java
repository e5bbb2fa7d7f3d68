/*
 * Formats badge counts as strings capped at "99+", and keeps a static map of named boolean flags.
 * Every count method applies one rule: 99 or more gives "99+", 1 to 98 gives the number itself,
 * and zero or negative gives "0". String inputs that do not parse as an integer come back
 * unchanged.
 */
package com.dalnebex.android.utils;

import java.util.HashMap;

public class BadgeCounter {

	/**
	 * Shared by all callers, and getFlagMap returns this live map, so flags put through it are
	 * what isFlagSet reads.
	 */
	private final static HashMap<String,Boolean> flagMap = new HashMap<String,Boolean>();
	
	public static String formatCount(int result) {
		int temp;
		try {
			temp = result;
			if (temp >= 99) {
				return "99+";
			}
			else if(temp>0&&temp<99){
				return String.valueOf(temp);
			}
			else 
				return "0"; 
		} catch (Exception ex) {
			return String.valueOf(result);
		}
	}
	
	public static HashMap<String,Boolean> getFlagMap(){
		return flagMap;
	}
	
	public static boolean isFlagSet(String flag) { 
		// A flag never put in the map reads as false.
		if(getFlagMap().get(flag)!=null)
        return getFlagMap().get(flag);
		else return false;
    }
	
	public static String increment(String result) {
		int temp;
		try {
			temp = Integer.parseInt(result);
			temp = temp + 1;
			if (temp >= 99) {
				return "99+";
			}
			else if(temp>0&&temp<99){
				return String.valueOf(temp);
			}
			else 
				return "0"; 
		} catch (Exception ex) {
			// Example: "99+" fails to parse, so incrementing it returns "99+"; "98" becomes 99,
			// which also yields "99+".
			return result;
		}
	}
	
	public static String decrement(String result) {
		int temp;
		try {
			temp = Integer.parseInt(result);
			temp = temp - 1;
			if (temp >= 99) {
				return "99+";
			}
			else if(temp>0&&temp<99){
				return String.valueOf(temp);
			}
			else 
				return "0"; 
		} catch (Exception ex) {
			// Decrementing "1" gives 0 and so "0"; decrementing "99+" leaves it as is, because it
			// does not parse.
			return result;
		}
	}
	
	public static String normalizeCount(String result) {
		int temp;
		try {
			temp = Integer.parseInt(result);
			if (temp >= 99) {
				return "99+";
			}
			else if(temp>0&&temp<99){
				return String.valueOf(temp);
			}
			else 
				return "0"; 
		} catch (Exception ex) {
			return result;
		}
	}
}
