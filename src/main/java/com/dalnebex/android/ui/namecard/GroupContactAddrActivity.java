/*
 * Lets the user choose a chat group from a list. onCreate sets up the list and its adapter, shows
 * the empty state, starts LoadGroupContactsTask to fill the list, and registers a retry listener
 * for the retry state. Item clicks go to a helper listener that holds this activity.
 */
package com.dalnebex.android.ui.namecard;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnebex.android.R;
import com.dalnebex.android.adapter.ChatMessageAdapter;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class GroupContactAddrActivity extends BaseTitleActivity {

    List<ChatGroup> members;
    ChatMessageAdapter adapter;
    /**
     * tag holds the runtime simple class name.
     */
    final String tag = getClass().getSimpleName();

    AdapterView.OnItemClickListener itemClickListener = new GroupContactItemClickListener(
            this);

    private ListView listView;

    private void initViews() {
        listView = (ListView) findViewById(R.id.group_list_view);
        adapter = new ChatMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        setTitle(R.string.publish_view_wechat_choose);
        initViews();
        showEmptyState();
        new LoadGroupContactsTask(this).execute();
        setRetryListener(new GroupContactRefreshClickListener(this));
    }

}
