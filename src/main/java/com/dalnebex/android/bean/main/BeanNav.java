package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

/**
 * Forum or discussion navigation: navs[{navId, navName, navType, navIcon}], from the server or
 * from the bundled asset.
 */
public class BeanNav extends BeanBase implements Serializable {

	@Expose
	private List<Nav> navs;

	public BeanNav() {
	}

	public List<Nav> getNavs() {
		return navs;
	}

	public void setNavs(List<Nav> navs) {
		this.navs = navs;
	}
}
