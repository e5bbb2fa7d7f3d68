/*
 * Feeds a wheel picker from a list of BeanWheelCommon items, showing each item's value. It reports
 * a fixed text length of 10.
 */
package com.dalnebex.android.adapter;

import com.dalnebex.android.bean.BeanWheelCommon;
import com.dalnebex.android.utils.wheelview.WheelAdapter;

import java.util.List;

/**
 * "通用"轮子适配器，显示 BeanWheelCommon 的值
 */
public class WheelCommonAdapter implements WheelAdapter {

    // 数据
    private List<BeanWheelCommon> items;

    public WheelCommonAdapter(List<BeanWheelCommon> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // Counts the given list directly, so any index must be within its size.
        return items.size();
    }

    @Override
    public String getItemText(int index) {
        return items.get(index).getValue();
    }

    @Override
    public int getTextLength() {
        // 限制文字的长度
        return 10;
    }
}
