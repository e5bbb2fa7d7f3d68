/*
 * Screen for choosing expertise fields from a fixed list of fourteen coded options. On creation it
 * builds the options, checks the ones already stored in the cached card info for the current
 * account, and binds them to a check-box list. selectedItems maps each option code to its item.
 * The item and confirm listeners act on this map, and updateItemVisibility and updateSubmitState
 * use it to decide which rows show and whether saving is allowed.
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
import java.util.List;
import java.util.Map.Entry;

public class EditShanchangActivity extends BaseTitleActivity {
	private ListView listView;
	private Button confirmButton;
	List<CheckBoxListItem> items;
	CheckBoxListAdapter adapter = null;
	/**
	 * Selected options keyed by code, so each option is held at most once.
	 */
	HashMap<String,CheckBoxListItem> selectedItems;
	ArrayList<Attribute> attributes;


	private void loadItems() {
		String acctId = UserSession.getAccountId(this);
		// Stays null when there is no cached card info or no attribute list, and then no option
		// starts checked.
		List<Attribute> exps = null;
		//exps 已选的擅长领域
		BizCardInfo bizCardInfo =  (BizCardInfo) CacheUtils.readObject(EditShanchangActivity.this,
                    "local_bizCardInfo_" + acctId);

        if (bizCardInfo != null) {
        	UserAttributeList userAttributeList = bizCardInfo.getUserAttributeList();
        	if (userAttributeList != null) {
        		exps = userAttributeList.getExpFieldList();
            }
        }
		
		
		// These codes must match the attribute codes stored in the cached profile, or no stored
		// option gets checked.
		items.add(new CheckBoxListItem("028001", getString(R.string.exp_field_IT), false));
		items.add(new CheckBoxListItem("028002", getString(R.string.exp_field_finance), false));
		items.add(new CheckBoxListItem("028003", getString(R.string.exp_field_manager), false));
		items.add(new CheckBoxListItem("028004", getString(R.string.exp_field_engineering), false));
		items.add(new CheckBoxListItem("028005", getString(R.string.exp_field_sales), false));
		items.add(new CheckBoxListItem("028006", getString(R.string.exp_field_operations), false));
		items.add(new CheckBoxListItem("028007", getString(R.string.exp_field_research), false));
		items.add(new CheckBoxListItem("028008", getString(R.string.exp_field_hr), false));
		items.add(new CheckBoxListItem("028009", getString(R.string.exp_field_manufacturing), false));
		items.add(new CheckBoxListItem("028010", getString(R.string.exp_field_trading), false));
		items.add(new CheckBoxListItem("028011", getString(R.string.exp_field_customer_service), false));
		items.add(new CheckBoxListItem("028012", getString(R.string.exp_field_secretary), false));
		items.add(new CheckBoxListItem("028013", getString(R.string.exp_field_legal), false));
		items.add(new CheckBoxListItem("028014", getString(R.string.exp_field_other), false));
		
		// Each option is compared with each stored attribute. An attribute code with no matching
		// option is ignored, and a repeated code only puts the same entry again.
		if (null != exps && exps.size() !=0) {
			for(int i = 0; i < items.size(); i++){
				CheckBoxListItem checkBoxListItem = items.get(i);
				for (int j = 0; j < exps.size(); j++) {
					Attribute exp = exps.get(j);
					
					if (checkBoxListItem.getId().equals(exp.getAttrCode())) {
						items.get(i).setChecked(true);
						selectedItems.put(items.get(i).getId(), items.get(i));
					}
				}
			}
		} 
		// Runs after the checking step, so three or more stored fields already hide the options
		// that are not selected when the screen opens.
		updateItemVisibility();
		updateSubmitState();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interests_edit);
		setTitle(R.string.title_activity_shanchang);
		
		this.selectedItems = new HashMap<String,CheckBoxListItem>();
		this.listView = (ListView) findViewById(R.id.list);
		this.confirmButton = (Button) findViewById(R.id.confirm);
		
		this.items = new ArrayList<CheckBoxListItem>();
		this.adapter = new CheckBoxListAdapter(EditShanchangActivity.this);
		
		final TextView interestsRes = (TextView) findViewById(R.id.interests_res);
		interestsRes.setVisibility(View.VISIBLE);
		interestsRes.setText(R.string.shanchang_res);
		
		// items was just created empty, so loadItems always runs here.
		if (null == items || items.size() == 0) {
			loadItems();
		}
		
		if (null != items) {
			// The adapter gets the same list object, so later changes to checked or visible flags
			// show after notifyDataSetChanged.
			adapter.setItems(items);	
			this.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		this.listView.setOnItemClickListener(new ShanchangItemClickListener(this));
		this.confirmButton.setOnClickListener(new ShanchangSaveClickListener(this));
	}
	

	/**
	 * Saving is allowed only when at least one option is selected; an empty map disables the
	 * confirm button.
	 */
	public void updateSubmitState() {
		if (null != selectedItems && selectedItems.size() > 0) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}
	
	/**
	 * With fewer than three selections every option is visible; with three or more only selected
	 * ones stay visible. For example, choosing 028001, 028003 and 028005 leaves those three rows
	 * shown and the other eleven hidden, so deselecting one brings all fourteen back.
	 */
	public void updateItemVisibility() {
		// 如果选择的擅长领域个数小于3个，全部显示
		if (selectedItems.size() < 3) {
			for(int i = 0; i < items.size(); i++){
				items.get(i).setVisibility(true);
			}
		} else {
			// 选较多的个数，只显示已选的项
			for(int i = 0; i < items.size(); i++){
				CheckBoxListItem checkBoxListItem = items.get(i);
				// Each row is first hidden, then shown again if its code is a key in
				// selectedItems.
				items.get(i).setVisibility(false);
				
				for (Entry<String, CheckBoxListItem> entry : selectedItems.entrySet()) {
					  String key = entry.getKey();
					
					if (checkBoxListItem.getId().equals(key)) {
						items.get(i).setVisibility(true);
						break;
					}
				}
			}
		}
	}
}
