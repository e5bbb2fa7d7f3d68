/*
 * Loads navigation and menu definitions bundled as JSON assets and parses them with the shared
 * Gson into BeanNav or Role objects. Each loader returns null unless the asset text it reads is
 * non-empty, so callers must handle null.
 */
package com.dalnebex.android.utils;

import android.content.Context;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.bean.main.Role;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class LocalBeanLoader {

	private static String TAG = "UtilLocalBean";

	public static BeanNav loadForumNav(Context ctx) {
		String jsonString = readAssetText(ctx, "forum.json");
		if (StringUtils.isNotEmpty(jsonString)) {
			// Gson parse errors are not caught here and reach the caller.
			return GsonProvider.getGson().fromJson(jsonString, BeanNav.class);
		} else {
			return null;
		}
	}

	/**
	 * Reads the asset as UTF-8 and concatenates its lines without separators; a missing asset or a
	 * read error is printed and yields null.
	 */
	private static String readAssetText(Context ctx, String path) {
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		StringBuilder test = new StringBuilder();
        try {   
            inputReader = new InputStreamReader(ctx.getAssets().open(path), "UTF-8");
            bufReader = new BufferedReader(inputReader);
            String line="";
            while((line = bufReader.readLine()) != null)
            	test.append(line);
            bufReader.close();
            inputReader.close();
            return test.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
	
	public static BeanNav loadDiscussionNav(Context ctx) {
		// Unlike loadForumNav, this goes through CommonUtils.readAssetText rather than the reader
		// in this class.
		String jsonString = CommonUtils.readAssetText(ctx, "discussion.json");
		if (StringUtils.isNotEmpty(jsonString)) {
			return GsonProvider.getGson().fromJson(jsonString, BeanNav.class);
		} else {
			return null;
		}
	}

	/**
	 * Parses the menu list asset into a Role, or returns null when its text is empty.
	 */
	public static Role loadMenuRole(Context ctx) {
		String jsonString;
		if ("004002".equals("004002")) {
			jsonString = CommonUtils.readAssetText(ctx, "menu_list_custom.json");
		} else {
			jsonString = CommonUtils.readAssetText(ctx, "menu_list_pro.json");
		}
		if (StringUtils.isNotEmpty(jsonString)) {
			return GsonProvider.getGson().fromJson(jsonString, Role.class);
		} else {
			return null;
		}
	}
 
}
