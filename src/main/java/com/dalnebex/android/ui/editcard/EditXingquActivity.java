/*
 * Screen for choosing hobbies from six fixed options. The cached card info for the current account
 * stores hobbies as one text joined by the 、 separator. That text is split, each piece is matched
 * against the option display names to check options, and their codes are collected in selectedIds.
 * The list and save listeners then work on items and selectedIds.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CheckBoxListAdapter;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditXingquActivity extends BaseTitleActivity {
	private ListView listView;
	private Button confirmButton;
	List<CheckBoxListItem> items;
	CheckBoxListAdapter adapter = null;
	/**
	 * Codes of the checked options. It is a set, so a hobby listed twice is stored once.
	 */
	Set<String> selectedIds = null;
	

	private void loadHobbies() {
		String acctId = UserSession.getAccountId(this);
		
		//hobbies 已选的爱好
		String[] hobbies = null;
		
		BizCardInfo bizCardInfo =  (BizCardInfo) CacheUtils.readObject(EditXingquActivity.this,
                    "local_bizCardInfo_" + acctId);
        if (bizCardInfo != null) {
        	BizCardInfo.Hobbies userHobbies = bizCardInfo.getHobbies();
        	if (userHobbies != null) {
        		String userHobbiesContent = userHobbies.getHobbiesContent();
        		// Text without the separator counts as one hobby: for example "A、B" gives two
        		// pieces and "A" gives one.
        		if (userHobbiesContent.contains("、")) {
        			hobbies = userHobbiesContent.split("、");
        		} else {
        			hobbies = new String[1]; 
        			hobbies[0] = userHobbiesContent;
        		}
        	}
        }
		
		
		items.add(new CheckBoxListItem("009001", getString(R.string.hobbies_play_games), false));
		items.add(new CheckBoxListItem("009002", getString(R.string.hobbies_reading_books), false));
		items.add(new CheckBoxListItem("009003", getString(R.string.hobbies_travelling), false));
		items.add(new CheckBoxListItem("009004", getString(R.string.hobbies_exercise), false));
		items.add(new CheckBoxListItem("009005", getString(R.string.hobbies_music), false));
		items.add(new CheckBoxListItem("009006", getString(R.string.hobbies_movies), false));
		
		if (null != hobbies && hobbies.length !=0) {
			for(int i = 0; i < items.size(); i++){
				CheckBoxListItem checkBoxListItem = items.get(i);
				for (int j = 0; j < hobbies.length; j++) {
					String hobby = hobbies[j];
					
					// Matching is by shown name, so an option is checked only when a stored piece
					// equals the current localized string exactly.
					if (checkBoxListItem.getName().equals(hobby)) {
						items.get(i).setChecked(true);
						selectedIds.add(items.get(i).getId());
					}
				}
			}
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interests_edit);
		setTitle(R.string.interests);
		
		this.selectedIds = new HashSet<String>();
		this.listView = (ListView) findViewById(R.id.list);
		this.confirmButton = (Button) findViewById(R.id.confirm);
		
		this.items = new ArrayList<CheckBoxListItem>();
		this.adapter = new CheckBoxListAdapter(EditXingquActivity.this);
		
		// items was just created empty, so loadHobbies always runs.
		if (null == items || items.size() == 0) {
			loadHobbies();
		}
		
		if (null != items) {
			// The adapter shares the items list, so changes to checked flags show after
			// notifyDataSetChanged.
			adapter.setItems(items);	
			this.listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		this.listView.setOnItemClickListener(new XingquItemClickListener(this));
		this.confirmButton.setOnClickListener(new XingquSaveClickListener(this));
	}
	

}
