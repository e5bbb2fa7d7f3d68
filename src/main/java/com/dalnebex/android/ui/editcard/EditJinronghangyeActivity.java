/*
 * Shows a fixed list of eighteen industry entries with checkboxes and pre-checks the one whose
 * display name equals the industry stored in the cached card for the signed-in account. loadItems
 * fills items and records the matched id in selectedIndustryId, and onCreate then hands items to a
 * CheckBoxListAdapter. The item-click and save listeners receive the activity, and clearSelections
 * lets the checks be reset before another entry is marked.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CheckBoxListAdapter;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class EditJinronghangyeActivity extends BaseTitleActivity
{
    List<CheckBoxListItem> items;
    CheckBoxListAdapter adapter = null;
    private ListView listView;
    private Button saveButton;
    /**
     * Id of the entry pre-checked from the cached card; stays null when nothing matches.
     */
    String selectedIndustryId;
    
    private void loadItems()
    {
        // Starts as "" so that a missing card or base info skips the matching below.
        String industry = "";
        BizCardInfo bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        if (bizCardInfo != null) {
            BaseUserInfo baseUserInfo = bizCardInfo.getBaseUserInfo();
            if (baseUserInfo != null) {
                industry = baseUserInfo.getIndustry();
            }
        }
        
        // The stored industry is matched by display name, not by these codes, so these codes are
        // only carried along as item ids.
        items.add(new CheckBoxListItem("025001", this.getString(R.string.hangyezhx), false));
        items.add(new CheckBoxListItem("025002", this.getString(R.string.yinxing), false));
        items.add(new CheckBoxListItem("025003", this.getString(R.string.baoxian), false));
        items.add(new CheckBoxListItem("025004", this.getString(R.string.quanshang), false));
        items.add(new CheckBoxListItem("025005", this.getString(R.string.jijin), false));
        items.add(new CheckBoxListItem("025006", this.getString(R.string.xianhuo), false));
        items.add(new CheckBoxListItem("025007", this.getString(R.string.jinshu), false));
        items.add(new CheckBoxListItem("025008", this.getString(R.string.nengyuan), false));
        items.add(new CheckBoxListItem("025009", this.getString(R.string.tianrankuiyuan), false));
        items.add(new CheckBoxListItem("025010", this.getString(R.string.jiankuai), false));
        items.add(new CheckBoxListItem("025011", this.getString(R.string.wuliu), false));
        items.add(new CheckBoxListItem("025012", this.getString(R.string.jquqi), false));
        items.add(new CheckBoxListItem("025013", this.getString(R.string.nongye), false));
        items.add(new CheckBoxListItem("025014", this.getString(R.string.fangdichan), false));
        items.add(new CheckBoxListItem("025015", this.getString(R.string.gouwutj), false));
        items.add(new CheckBoxListItem("025016", this.getString(R.string.tmt), false));
        items.add(new CheckBoxListItem("025017", this.getString(R.string.jiaoyu), false));
        items.add(new CheckBoxListItem("025018", this.getString(R.string.zhznh), false));
        
        // A match depends on the stored industry text equalling the resource string in the current
        // language exactly. If several names were equal, the last matching item would set
        // selectedIndustryId, though earlier ones would stay checked too.
        if (StringUtils.isNotEmpty(industry)) {
            for ( int i = 0 ; i < items.size(); i++) {
                if ( items.get(i).getName().equals(industry)) {
                    items.get(i).setChecked(true);
                    selectedIndustryId = items.get(i).getId();
                }
            }
        }
    }

    /**
     * Only the checked flags are reset; selectedIndustryId keeps its value, and the adapter is not
     * notified here.
     */
    final void clearSelections()
    {
        if (items != null) {
            for ( int i = 0 ; i < items.size() ; i++ ) {
                items.get(i).setChecked(false);
                
            }
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_select_item_lists);
        this.setTitle(R.string.jinrong_hangye);

        listView = (ListView) this.findViewById(R.id.listview);
        saveButton = (Button) this.findViewById(R.id.idea_save);
        items = new ArrayList<CheckBoxListItem>();
        adapter = new CheckBoxListAdapter(this);
        
        /**
         * 添加项对象
         */
        if (items == null || items.size() == 0) {
            // items is freshly created just above, so loadItems always runs on create.
            loadItems();
        }
        if (items != null) {
            /**
             * 将对象放到适配器
             */
            adapter.setItems(items);
            /**
             * 列表加载适配器
             */
            listView.setAdapter(adapter);
            /**
             * 通知适配器中数据更新
             */
            adapter.notifyDataSetChanged();
        }

        /**
         * 添加监听
         */
        listView.setOnItemClickListener(new IndustryItemClickListener(this));

        // 保存
        saveButton.setOnClickListener(new IndustrySaveClickListener(this));
    }

}
