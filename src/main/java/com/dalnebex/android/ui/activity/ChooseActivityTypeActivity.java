/*
 * Shows a fixed list of activity types as check-box rows. onCreate hides the iv_search button,
 * fills typeItems through loadTypeItems and hands the list to a CheckBoxListAdapter. Row taps go
 * to ActivityTypeClickListener, which holds this activity.
 */
package com.dalnebex.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChooseActivityTypeActivity extends BaseTitleActivity {
	private ListView typeListView;
	private CheckBoxListAdapter typeAdapter = null;
	private List<CheckBoxListItem> typeItems;
	private Button hiddenButton;
	
	/**
	 * Each row pairs a code string with a localized label and starts unchecked, and rows are shown
	 * in the order they are added. The codes run in sequence while the label resource suffixes
	 * skip some numbers, so a code and its label belong together only by their position in this
	 * method.
	 */
	private void loadTypeItems() {
		typeItems.add(new CheckBoxListItem("027001", this.getString(R.string.activity_type_0), false));
		typeItems.add(new CheckBoxListItem("027002", this.getString(R.string.activity_type_1), false));
		typeItems.add(new CheckBoxListItem("027003", this.getString(R.string.activity_type_2), false));
		typeItems.add(new CheckBoxListItem("027004", this.getString(R.string.activity_type_3), false));
		typeItems.add(new CheckBoxListItem("027005", this.getString(R.string.activity_type_4), false));
		typeItems.add(new CheckBoxListItem("027006", this.getString(R.string.activity_type_6), false));
		typeItems.add(new CheckBoxListItem("027007", this.getString(R.string.activity_type_7), false));
		typeItems.add(new CheckBoxListItem("027008", this.getString(R.string.activity_type_8), false));
		typeItems.add(new CheckBoxListItem("027009", this.getString(R.string.activity_type_10), false));
		typeItems.add(new CheckBoxListItem("027010", this.getString(R.string.activity_type_11), false));
		typeItems.add(new CheckBoxListItem("027011", this.getString(R.string.activity_type_12), false));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.view_tab_select_the_activity_type);
		setTitle(R.string.activity_type_choose);
		typeListView = (ListView) findViewById(R.id.activity_type_listview);
		hiddenButton = (Button) findViewById(R.id.iv_search);
		hiddenButton.setVisibility(View.GONE);
		typeItems = new ArrayList<CheckBoxListItem>();
		typeAdapter = new CheckBoxListAdapter(this);
		// typeItems was created empty just above, so the list is loaded on every create.
		if (typeItems == null || typeItems.size() == 0) {
			loadTypeItems();
		}
		if (typeItems != null) {
			typeAdapter.setItems(typeItems);
			typeListView.setAdapter(typeAdapter);
			typeAdapter.notifyDataSetChanged();
		}
		// Taps are handled by ActivityTypeClickListener rather than by the adapter.
		typeListView.setOnItemClickListener(new ActivityTypeClickListener(this));
	}
}
