/*
 * Lists chat groups with a search bar that narrows them by group name. onCreate reads an optional
 * recommendation from the intent, builds the views and adapter, then starts LoadGroupListTask with
 * this activity. Typed text goes to SearchTextWatcher and taps on the bar go to
 * ShowSearchBarClickListener, and both are given this activity. filterGroups gives the adapter the
 * matching subset of groups. onResume restores the collapsed search bar when a search was left on
 * with an empty keyword.
 */
package com.dalnebex.android.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupAdapter;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class YoumaiGroupActivity extends BaseTitleActivity {

    final String logTag = getClass().getSimpleName();

    RelativeLayout rootLayout;

    LinearLayout searchBar;

    EditText searchEdit;

    private ListView groupList;

    private ChatGroupAdapter groupAdapter;

    /**
     * The full list; filtering never modifies it and passes it unchanged for an empty query.
     */
    List<ChatGroup> groups;

    /**
     * Null when the intent has no ".chat_recommend" extra.
     */
    RecommendInfo recommend;

    /**
     * searching and keyword are read in onResume to decide whether the search bar is reset.
     */
    boolean searching = false;

    String keyword = "";

    AdapterView.OnItemClickListener itemClickListener = new YoumaiGroupItemClickListener(this);

    /**
     * A case-insensitive regex searched anywhere in the group name; text that is not a valid regex
     * is matched literally. An empty str passes the groups list itself, which may still be null
     * before loading ends.
     */
    final void filterGroups(String str) {

        List<ChatGroup> actualGroups = new ArrayList<ChatGroup>();
        Pattern pattern;
        try {
            // Example: "ab" finds "Lab group". "a(b" is not a valid regex, so it is quoted and
            // matches that literal text.
            pattern = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            pattern = Pattern.compile(Pattern.quote(str), Pattern.CASE_INSENSITIVE);
        }

        // The pattern is compiled first even for an empty str, but it is then not used.
        if (StringUtils.isEmpty(str)) {
            actualGroups = groups;
        } else {
            actualGroups.clear();
            if (groups != null) {
                for (ChatGroup group : groups) {
                    String name = group.getGroupName();
                    if (pattern.matcher(name).find()) {
                        actualGroups.add(group);
                    }
                }
            }
        }

        // The adapter gets the new list and redraws on every call.
        groupAdapter.setGroups(actualGroups);
        groupAdapter.notifyDataSetChanged();
    }

    private void initViews() {

        rootLayout = (RelativeLayout)findViewById(R.id.friend_list_root_layout);

        searchBar = (LinearLayout)findViewById(R.id.friend_search_bar);
        searchEdit = (EditText)findViewById(R.id.friend_search_edit);

        groupList = (ListView) findViewById(R.id.friend_list);
        groupList.setOnItemClickListener(itemClickListener);

        searchBar.setOnClickListener(new ShowSearchBarClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        groupAdapter = new ChatGroupAdapter(this);
        groupList.setAdapter(groupAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youmai_group_list_layout);
        setTitle(R.string.title_youmai_group);

        recommend = (RecommendInfo) getIntent().getSerializableExtra(".chat_recommend");

        // The views and adapter exist before the loading task starts.
        initViews();

        new LoadGroupListTask(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an idle search with no keyword is reset; a search with text stays as the user left
        // it.
        if(searching && StringUtils.isEmpty(keyword)) {
            searching = false;
            rootLayout.setBackgroundColor(getResources().getColor(R.color.pink));
            searchBar.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.GONE);
        }
    }
}
