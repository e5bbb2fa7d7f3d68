/*
 * Filters ActivityListActivity's list as the user types. Each text change collects the entries
 * whose activity name contains the typed text, gives that list to the activity's adapter and
 * redraws it. The trimmed text is then stored in the activity's keyword field.
 */
package com.dalnebex.android.ui.namecard;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.bean.ActivityList.ActivityAll;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ActivityListFilterWatcher implements TextWatcher
{
	final ActivityListActivity activity;

	ActivityListFilterWatcher(ActivityListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count )
	{
		// The typed text is matched literally, ignoring case
		Pattern pttn = Pattern.compile( Pattern.quote( s.toString() ), Pattern.CASE_INSENSITIVE );
		// A fresh list is built on every change. Empty text quotes to an empty pattern, which
		// find() matches in any name, so every entry that has a name is shown.
		List<ActivityAll> filteredData = new ArrayList<ActivityAll>();
		// When items is null the adapter keeps whatever it was showing.
		if ( activity.items != null )
		{
			for ( int i = 0; i < activity.items.size(); i++ )
			{
				ActivityAll user = activity.items.get( i );
				// Null entries, and entries without an activity name, are skipped rather than matched.
				if ( user != null && user.getActivity() != null && user.getActivity().getActivityName() != null )
				{
					Matcher m = pttn.matcher( user.getActivity().getActivityName() );
					if ( m.find() )
						filteredData.add( user );
				}
			}
			activity.adapter.setActivities( filteredData );
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after )
	{}

	@Override
	public void afterTextChanged( Editable s )
	{
		// TextWatcher calls this after onTextChanged, so the filter used the raw text while
		// keyword gets the trimmed text: typing "run " filters on "run " but stores "run".
		activity.keyword = s.toString().trim();
	}

}
