/*
 * Lists fourteen fixed product-catalog choices with check boxes and tracks the checked ids in
 * selectedIds. The "type" extra decides where the initial checks come from: 0 reads the invested
 * products in the session's user info, and any other value reads
 * Activity_FinancingPreference.catalogSet. Item clicks and saving are handled by
 * CatalogItemClickListener and CatalogSaveClickListener.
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
 * 产品大类偏好
 */
public class ProductCatalogPreferencesActivity extends BaseTitleActivity {
	private ListView listView;
	private Button saveButton;

	List<CheckBoxListItem> items;
	ProductCatalogAdapter adapter = null;
	/**
	 * Holds the ids checked while loading; it is created in onCreate before loadItems adds to it.
	 */
	Set<String> selectedIds = null;

	private int type;
	private List<ProductPreferences> investedProducts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化界面和标题
		super.setContentView(R.layout.activity_products_preference);
		this.setTitle(R.string.title_catalog_preferences);

		type = getIntent().getIntExtra("type", 0);
		listView = (ListView) this.findViewById(R.id.listview);
		saveButton = (Button) this.findViewById(R.id.save_button);

		selectedIds = new HashSet<String>();

		items = new ArrayList<CheckBoxListItem>();
		adapter = new ProductCatalogAdapter(this);

		// 产生列表项
		if (items == null || items.size() == 0) {
			loadItems();
		}
		// The adapter receives the list after loadItems has set the checked flags, so the first
		// drawing already shows them.
		if (items != null) {
			adapter.setItems(items);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		// 列表项点击监听
		listView.setOnItemClickListener(new CatalogItemClickListener(this));
		// 保存事件
		saveButton.setOnClickListener(new CatalogSaveClickListener(this));
	}

	/**
	 * Items are added in sequence order, so index i holds the code ending in i+1, e.g. "011003"
	 * sits at index 2. The labels reuse the product_0070xx string resources.
	 */
	private void loadItems() {
		items.add(new CheckBoxListItem("011001", getString(R.string.product_007001), false));
		items.add(new CheckBoxListItem("011002", getString(R.string.product_007002), false));
		items.add(new CheckBoxListItem("011003", getString(R.string.product_007003), false));
		items.add(new CheckBoxListItem("011004", getString(R.string.product_007004), false));
		items.add(new CheckBoxListItem("011005", getString(R.string.product_007005), false));
		items.add(new CheckBoxListItem("011006", getString(R.string.product_007006), false));
		items.add(new CheckBoxListItem("011007", getString(R.string.product_007007), false));
		items.add(new CheckBoxListItem("011008", getString(R.string.product_007008), false));
		items.add(new CheckBoxListItem("011009", getString(R.string.product_007009), false));
		items.add(new CheckBoxListItem("011010", getString(R.string.product_007010), false));
		items.add(new CheckBoxListItem("011011", getString(R.string.product_007011), false));
		items.add(new CheckBoxListItem("011012", getString(R.string.product_007012), false));
		items.add(new CheckBoxListItem("011013", getString(R.string.product_007013), false));
		items.add(new CheckBoxListItem("011014", getString(R.string.product_007014), false));

		if (type == 0){  // 读取缓存
			MyInfo info = UserSession.getMyInfo(this);
			if (info != null) {
				investedProducts = info.getMyPreference().getInvestedProducList();
				//需要加此次判断
				//如果判断条件investedProducts==null 则不进行以下操作
				if (investedProducts != null) {
					for(int i=0; i<investedProducts.size(); i++) {
						ProductPreferences pref = investedProducts.get(i);
						//选中和index相同的Code
						items.get(pref.getAttrName().getSequence() - 1).setChecked(true);
						selectedIds.add(pref.getAttrName().getDicCode());
					}
				}
			}
		} else {  // 读取偏好设置页的临时缓存
			// Checks every item whose id appears in catalogSet and records that id; codes in the
			// set that match no item are ignored.
			for (int i = 0; i < items.size(); i++) {
				CheckBoxListItem item = items.get(i);
				for (String code : Activity_FinancingPreference.catalogSet) {
					Activity_FinancingPreference.catalogSet.add(code);
					if (item.getId().equals(code)) {
						item.setChecked(true);
						selectedIds.add(item.getId());
					}
				}
			}
		}
	}

}
