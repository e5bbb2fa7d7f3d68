/*
 * Screen for choosing institution preferences, with a search box, a list and a save button.
 * onCreate finds the views and attaches the save listener. loadPreferences then takes the
 * institution list from the cached MyInfo and binds a new InstitutionsAdapter built with this
 * activity. Without cached info, no adapter is set, and preferences and adapter both stay null.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.InstitutionsPreferences;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class InstitutionsPreferencesActivity extends BaseTitleActivity
{
    final String tag = getClass().getSimpleName();
    /**
     * 搜索框
     */
    EditText searchInput;
    private Button saveButton;
    private ListView listView;
    InstitutionsAdapter adapter;
    List<InstitutionsPreferences> preferences;

    View.OnClickListener clickListener = new InstitutionsClickListener(this);

    private void initViews()
    {
        searchInput = (EditText) findViewById(R.id.institutions_preference_search_content);
        saveButton = (Button) findViewById(R.id.institutions_preference_save_btn);
        listView = (ListView) findViewById(R.id.institutions_preference_content);

        saveButton.setOnClickListener(clickListener);
    }

    private void loadPreferences()
    {
        // Load my preference
        MyInfo myInfo = UserSession.getMyInfo(this);
        if (myInfo != null)
        {
            // getMyPreference() must not return null here. A null list is replaced by an empty
            // one, so preferences is never null once the adapter exists.
            preferences = myInfo.getMyPreference().getInstitutionsPreferencesList();
            if (null == preferences)
            {
                preferences = new ArrayList<InstitutionsPreferences>();
            }

            // Bind adapter to list view
            adapter = new InstitutionsAdapter(this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903163);
        setTitle(2131034995);
        initViews();
        loadPreferences();
    }
}
