/*
 * Lets the user choose a chat to share into, with a search box over chat names. onCreate reads the
 * recommendation and forwarded message id from the intent and starts ShareToChatLoadTask;
 * ShareToChatClickListener, ShareToChatItemClickListener and SearchTextWatcher work with this
 * activity through the shared fields chatList, keyword, restoreSearch and the search views.
 * filterChats refreshes the adapter, and onResume can put the search bar back in its collapsed
 * state.
 */
package com.dalnebex.android.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupComparator;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.namecard.GroupContactAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ShareToChatActivity extends BaseTitleActivity {

    final String TAG = getClass().getSimpleName();

    RelativeLayout rootLayout;

    LinearLayout searchLayout;

    EditText searchInput;

    private ListView resultList;

    private TextView cancelView;

    List<ChatGroup> chatList;

    private GroupContactAdapter adapter;

    RecommendInfo recommend;

    ChatGroupComparator chatSearch;

    String transmitMessageId;

    boolean restoreSearch = false;

    String keyword = "";

    View.OnClickListener clickListener = new ShareToChatClickListener(this);

    AdapterView.OnItemClickListener itemClickListener = new ShareToChatItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_to_chat_list);
        this.setTitleText("");
        initViews();
        readIntent();
        new ShareToChatLoadTask(this).execute(new Void[0]);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.chat_list_root);
        searchLayout = (LinearLayout) findViewById(R.id.chat_search_layout);
        searchInput = (EditText) findViewById(R.id.chat_search_input);
        resultList = (ListView) findViewById(R.id.share_to_chat_list);
        cancelView = (TextView) findViewById(R.id.chat_cancel);
        searchLayout.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        adapter = new GroupContactAdapter(this);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
        chatSearch = new ChatGroupComparator();
    }

    private void readIntent() {
        recommend = (RecommendInfo) getIntent().getSerializableExtra(".chat_recommend");
        transmitMessageId = getIntent().getStringExtra("transmit_message_id");
    }

    /**
     * The keyword is matched case-insensitively as a literal substring anywhere in the group name,
     * so "te" matches "Team" and "Site", and characters such as "." are not treated as regex
     * operators. The parameter hides the keyword field, which this method never updates.
     */
    final void filterChats(String keyword) {
        List<ChatGroup> groups = new ArrayList<ChatGroup>();
        // the keyword is matched literally, ignoring case
        Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        if (StringUtils.isEmpty(keyword)) {
            // An empty keyword passes chatList itself to the adapter, not a copy, and that
            // includes a null chatList.
            groups = chatList;
        } else {
            groups.clear();
            // A null chatList with a non-empty keyword shows an empty list.
            if (chatList != null) {
                for (ChatGroup group : chatList) {
                    if (p.matcher(group.getGroupName()).find()) {
                        groups.add(group);
                    }
                }
            }
        }

        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collapse runs only when restoreSearch is set and the stored keyword is empty.
        // Clearing the flag makes it run once per request, and it swaps the text input for the
        // search bar and resets the background.
        if (restoreSearch && StringUtils.isEmpty(keyword)) {
            restoreSearch = false;
            rootLayout
                    .setBackgroundColor(ShareToChatActivity.this.getResources().getColor(R.color.chat_background));
            searchLayout.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
        }
    }

}
