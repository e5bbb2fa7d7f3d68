/*
 * Lists the current account's awards from the locally cached card info, with an add button and a
 * long-press action handled by listener classes that receive this activity. onCreate binds the
 * views and the adapter, then reads the cached BizCardInfo under a key built from the account id
 * and hands its award list to the adapter. When a screen launched with request code 100 returns
 * RESULT_OK, the cache is read again, the list is redrawn and RESULT_OK is passed on to this
 * screen's own caller.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.AwardList;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class EditAwardListActivity extends BaseTitleActivity	{

	private ListView	awardListView;
	private TextView	emptyHintView;
	
	private TextView	addButton;
	
	final String	tag=getClass().getSimpleName();

	AwardListAdapter awardAdapter;

	BizCardInfo			bizCardInfo;
	List<AwardList.Award> awardList;
	
	/**
	 * Built while the activity object is constructed, before onCreate, so at that point it only
	 * holds this activity; onCreate attaches it to the list once the list view is bound.
	 */
	AdapterView.OnItemLongClickListener itemLongClickListener=new AwardLongClickListener(this);
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Only request code 100 triggers a reload; any other code, or a result other than
				// RESULT_OK, leaves the list as it is.
				case 100:		{
					// refresh list, need to reload
					bizCardInfo=(BizCardInfo)CacheUtils.loadObject(this, "local_bizCardInfo_"+UserSession.getAccountId(this));
					// If the cache entry is missing, the list keeps its previous rows, but the
					// caller is still told RESULT_OK.
					if (bizCardInfo!=null)	{
						awardList=bizCardInfo.getAwardList();
						awardAdapter.setAwards(awardList);
						awardAdapter.notifyDataSetChanged();
					}
					// notify caller
					setResult(RESULT_OK);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		setTitle(R.string.activity_title_award_list);
		
		awardListView=(ListView)findViewById(R.id.simple_list);
		emptyHintView=(TextView)findViewById(R.id.simple_list_empty_hint);
		emptyHintView.setText(R.string.label_no_award);
		addButton=(TextView)findViewById(R.id.simple_list_add_button);
		addButton.setText(R.string.briefcard_add_award);
		addButton.setOnClickListener(new AddAwardClickListener(this));
		
		awardAdapter=new AwardListAdapter(this);
		awardListView.setAdapter(awardAdapter);
		awardListView.setOnItemLongClickListener(itemLongClickListener);
		
		bizCardInfo=(BizCardInfo)CacheUtils.loadObject(this, "local_bizCardInfo_"+UserSession.getAccountId(this));
		if (bizCardInfo!=null)	{
			awardList=bizCardInfo.getAwardList();
			awardAdapter.setAwards(awardList);
			awardAdapter.notifyDataSetChanged();
		}
		
	}

	
	
}
