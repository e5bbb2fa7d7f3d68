/*
 * Lists blacklisted friends. onCreate puts an adapter on the list view and then starts
 * LoadFriendListTask, which is handed this activity.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.ListView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList.Friend;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

/**
 * The blacklist activity.
 */
public class BlacklistActivity extends BaseTitleActivity {

  final String logTag = getClass().getSimpleName();

  private ListView listView;

  BlacklistAdapter blacklistAdapter;
  /**
   * Friend entries for the list; this class never assigns them itself.
   */
  List<Friend> friendList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903071);
    setTitle(2131035095);

    listView = (ListView) findViewById(R.id.friend_listview);
    blacklistAdapter = new BlacklistAdapter(this, this);
    listView.setAdapter(blacklistAdapter);

    new LoadFriendListTask(this).execute();
  }

}
