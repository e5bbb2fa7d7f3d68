/*
 * Feeds a wheel picker with the name of each entry in a BeanNav's nav list, counting and indexing
 * that list directly. The wheel gets a fixed text length of 10.
 */
package com.dalnebex.android.adapter;

import com.dalnebex.android.bean.main.BeanNav;
import com.dalnebex.android.utils.wheelview.WheelAdapter;

/**
 * 导航滚轮适配器
 */
public class NavWheelAdapter implements WheelAdapter {


    private BeanNav nav;

    public NavWheelAdapter(BeanNav countryName) {
        this.nav = countryName;
    }


    @Override
    public int getItemsCount() {
        return nav.getNavs().size();

    }

    @Override
    public String getItemText(int index) {
        return nav.getNavs().get(index).getNavName();
    }

    @Override
    public int getTextLength() {
        // 限制字符串的长度
        return 10;

    }
}
