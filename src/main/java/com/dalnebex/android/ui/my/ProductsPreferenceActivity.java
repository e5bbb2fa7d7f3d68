/*
 * Lists fourteen fixed product choices with check boxes and records the checked ids in
 * selectedIds. With "type" 0 the initial checks come from the product preferences in the session's
 * user info. Any other type reads them from Activity_FinancingPreference.productSet.
 * ProductsItemClickListener and ProductsSaveClickListener handle taps and saving.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.ProductPreferences;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.Activity_FinancingPreference;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 产品偏好
 */
public class ProductsPreferenceActivity extends BaseTitleActivity {
	private ListView listView;
	private Button saveButton;

	List<CheckBoxListItem> items;
	ProductsPreferenceAdapter adapter = null;
	/**
	 * Holds the ids checked while loading; it is created empty in onCreate before loadItems fills
	 * it.
	 */
	Set<String> selectedIds = null;

	private int type;
	private List<ProductPreferences> productPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化界面和标题
		super.setContentView(R.layout.activity_products_preference);
		this.setTitle(R.string.title_products_preference);

		// 绑定
		type = getIntent().getIntExtra("type", 0);
		listView = (ListView) this.findViewById(R.id.listview);
		saveButton = (Button) this.findViewById(R.id.save_button);
		// 为勾选项的ID集初始化
		selectedIds = new HashSet<String>();
		// 初始化Adapter
		items = new ArrayList<CheckBoxListItem>();
		adapter = new ProductsPreferenceAdapter(this);
		// 产生列表项
		if (items == null || items.size() == 0) {
			loadItems();
		}
		if (items != null) {
			// The items are handed over after loadItems, so the checked states set there appear on
			// first display.
			adapter.setItems(items);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		// 列表项点击监听
		listView.setOnItemClickListener(new ProductsItemClickListener(this));
		// 保存事件
		saveButton.setOnClickListener(new ProductsSaveClickListener(this));

	}

	/**
	 * Fourteen items in sequence order, so index i holds the code ending in i+1, e.g. "007005" at
	 * index 4. Each label uses the string resource named after the same code.
	 */
	private void loadItems() {
		items.add(new CheckBoxListItem("007001", getString(R.string.product_007001), false));
		items.add(new CheckBoxListItem("007002", getString(R.string.product_007002), false));
		items.add(new CheckBoxListItem("007003", getString(R.string.product_007003), false));
		items.add(new CheckBoxListItem("007004", getString(R.string.product_007004), false));
		items.add(new CheckBoxListItem("007005", getString(R.string.product_007005), false));
		items.add(new CheckBoxListItem("007006", getString(R.string.product_007006), false));
		items.add(new CheckBoxListItem("007007", getString(R.string.product_007007), false));
		items.add(new CheckBoxListItem("007008", getString(R.string.product_007008), false));
		items.add(new CheckBoxListItem("007009", getString(R.string.product_007009), false));
		items.add(new CheckBoxListItem("007010", getString(R.string.product_007010), false));
		items.add(new CheckBoxListItem("007011", getString(R.string.product_007011), false));
		items.add(new CheckBoxListItem("007012", getString(R.string.product_007012), false));
		items.add(new CheckBoxListItem("007013", getString(R.string.product_007013), false));
		items.add(new CheckBoxListItem("007014", getString(R.string.product_007014), false));

		// User info is read before the type test but used only when type is 0.
		MyInfo info = UserSession.getMyInfo(this);
		if (type == 0){  // 读取缓存
			//判断info是否为空
			if (info != null) {
				productPreferences = info.getMyPreference().getProductPreferencesList();
				//需要加此次判断
				//如果判断条件productPreferences==null 则不进行以下操作
				if (productPreferences != null) {
					for(int i=0; i<productPreferences.size(); i++) {
						ProductPreferences pref = productPreferences.get(i);
                        //选中和index相同的Code
                        items.get(pref.getAttrName().getSequence() - 1).setChecked(true);
                        selectedIds.add(pref.getAttrName().getDicCode());
					}
				}
			}
		} else {  // 读取偏好设置页的临时缓存
			// Each item is checked when its id equals a code in productSet, and that id is
			// recorded; set entries that match no item are ignored.
			for (int i = 0; i < items.size(); i++) {
				CheckBoxListItem item = items.get(i);
				for (String code : Activity_FinancingPreference.productSet) {

					Activity_FinancingPreference.productSet.add(code);
					if (item.getId().equals(code)) {
						item.setChecked(true);
						selectedIds.add(item.getId());
					}
				}
			}
		}
	}

}
