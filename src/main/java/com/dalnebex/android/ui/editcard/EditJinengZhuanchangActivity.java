/*
 * Shows a fixed list of ten skill entries as checkboxes, pre-checks the ones already stored in the
 * cached card for the signed-in account, and limits the selection to three. loadItems fills items
 * and checkedItems, then calls updateItemVisibility and updateSaveButton, and onCreate hands items
 * to a CheckBoxListAdapter. The item-click and save listeners receive the activity and can use the
 * two public update methods to keep the visible items and the save button in step with
 * checkedItems.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CheckBoxListAdapter;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 专业技能
 *
 */
public class EditJinengZhuanchangActivity extends BaseTitleActivity
{
    /**
     * 显示列表
     */
    private ListView listView;

    /**
     * saveButton
     */
    private Button saveButton;

    /**
     * items
     */
    List<CheckBoxListItem> items;

    /**
     * Created in onCreate before loadItems, but it only receives items after loading completes.
     */
    CheckBoxListAdapter adapter = null;

    /**
     * 选中的checkbox对象
     */
    HashMap<String, CheckBoxListItem> checkedItems;
    
    ArrayList<Attribute> specialtyAttributes ;

    /**
     * 加载数据
     */
    private void loadItems()
    {
        // Each level of the cached card is null-checked, so a missing card or attribute list
        // simply leaves every item unchecked.
        BizCardInfo bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        List<Attribute> specialtyList = null;
        if (bizCardInfo != null) {
            UserAttributeList userAttributeList = bizCardInfo.getUserAttributeList();
            if (userAttributeList != null) {
                specialtyList = userAttributeList.getSpecialtyList();
            }
        }

        // Items are identified by these fixed codes, which are matched against
        // Attribute.getAttrCode(); the displayed names come from string resources and play no part
        // in matching.
        items.add(new CheckBoxListItem("008001", this.getString(R.string.kehuguangxi), false));
        items.add(new CheckBoxListItem("008002", this.getString(R.string.youji), false));
        items.add(new CheckBoxListItem("008003", this.getString(R.string.touxi), false));
        items.add(new CheckBoxListItem("008004", this.getString(R.string.jinrongxz), false));
        items.add(new CheckBoxListItem("008005", this.getString(R.string.shichangyx), false));
        items.add(new CheckBoxListItem("008006", this.getString(R.string.hangyeyj), false));
        items.add(new CheckBoxListItem("008007", this.getString(R.string.specialty_008007), false));
        items.add(new CheckBoxListItem("008008", this.getString(R.string.zixun), false));
        items.add(new CheckBoxListItem("008009", this.getString(R.string.bianjicl), false));
        items.add(new CheckBoxListItem("008010", this.getString(R.string.cehuazx), false));

        // Each item is compared with every stored attribute. checkedItems is keyed by item id, so
        // a code listed twice in the card still gives one entry, and stored codes that match no
        // item are ignored.
        if (specialtyList != null && specialtyList.size() != 0) {
            for ( int i = 0 ; i < items.size() ; i++ ) {
                CheckBoxListItem shanchang = this.items.get(i); 
                for ( int j = 0 ; j < specialtyList.size(); j++ ) {
                    Attribute attr = specialtyList.get(j);
                    if ( shanchang.getId().equals(attr.getAttrCode() ) ) {
                        items.get(i).setChecked(true);
                        checkedItems.put(items.get( i ).getId(), items.get( i ));
                    }
                }
            }
        }
        // Both updates depend on checkedItems being filled first, so they must stay after the
        // matching loop.
        updateItemVisibility();
        updateSaveButton();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_select_item_lists);

        this.setTitle(R.string.jinneng_zhuanchang);

        // Must be created before loadItems, which puts pre-checked items into it and reads its
        // size.
        checkedItems = new HashMap<String, CheckBoxListItem>();

        /**
         * listview
         */
        listView = (ListView) this.findViewById(R.id.listview);

        /**
         * saveButton
         */
        saveButton = (Button) this.findViewById(R.id.idea_save);

        /**
         * items
         */
        items = new ArrayList<CheckBoxListItem>();

        adapter = new CheckBoxListAdapter(this);
        TextView textView = (TextView)findViewById(R.id.top_hint);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.check_specialty_hint);

        /**
         * 加载项对象
         */
        if (items == null || items.size() == 0) {
            // items was created empty just above, so this condition is always true and loading
            // always runs on create.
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

        // 添加监听
        listView.setOnItemClickListener(new SpecialtyItemClickListener(this));

        // 保存
        saveButton.setOnClickListener(new SpecialtySaveClickListener(this));

    }

    /**
     * 更新保存按钮
     * 
     */
    public void updateSaveButton()
    {
        // The save button is enabled only while at least one item is checked, so an empty
        // selection cannot be saved.
        if (checkedItems != null && checkedItems.size() > 0) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }
    
    /**
     * 更新可视状态,当选中数目达到3个的时候，屏蔽其他条目
     */
    public void updateItemVisibility()
    {
        // Assumes checkedItems and items are non-null. Example: with 008001, 008003 and 008005
        // checked, the size is 3, so those three stay visible and the other seven are hidden;
        // unchecking one brings the size back to 2 and all ten show again.
        if ( checkedItems.size() < 3 ) {
            for ( int i = 0 ; i < items.size(); i++ ) {
                items.get(i).setVisibility(true);
            }
        } else {
            for ( int i = 0 ; i < items.size(); i++) {
                CheckBoxListItem item = items.get(i);
                items.get(i).setVisibility(false);
                Iterator<String> iterator = checkedItems.keySet().iterator();
                while (iterator.hasNext()) {
                    String checkedId = iterator.next();
                    if ( item.getId().equals(checkedId) ) {
                        items.get(i).setVisibility(true);
                        break;
                    }
                }
            }
        }
    }
}
