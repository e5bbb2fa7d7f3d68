/*
 * Friend picker shared by several chat flows, chosen through intent extras: mentioning a group
 * member, adding members, group sending, and picking from a single chat. onCreate reads the flags
 * and the optional ChatGroup, picks a title, then calls initViews and loadData and starts
 * LoadFriendListTask. loadData builds the candidate list, marks existing members unavailable,
 * sorts the list, and installs a FriendListAdapter. filterFriends narrows that list for the search
 * box, and refreshSelectedAvatars redraws the chosen avatars and the count shown on the confirm
 * button. The listener, watcher and task classes receive this activity and work on its
 * package-visible fields.
 */
package com.dalnebex.android.ui.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.PinyinUtils;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.chat.view.FriendSorter;
import com.dalnebex.android.chat.view.PinyinComparator;
import com.dalnebex.android.chat.view.SideBar;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseFriendsActivity extends BaseTitleActivity {

	private HorizontalScrollView avatarScroll;
	private LinearLayout avatarContainer;
	private EditText searchEdit;
	ListView friendList;
	private TextView letterHint;
	private SideBar sideBar;

	List<FriendList.Friend> friends;
	FriendListAdapter friendAdapter;
	List<FriendList.Friend> selectedFriends;

	List<GroupMember> chatMembers;

	RecommendInfo recommend;
	ProgressDialog progressDialog;
	private FriendSorter sorter;
	private PinyinComparator pinyinComparator;
	private int avatarWidth;
	DisplayImageOptions imageOptions;
	final String tag = getClass().getSimpleName();

	/**
	 * Set from the intent in onCreate, and forced to true by loadData whenever a ChatGroup extra
	 * was passed.
	 */
	boolean isAddingMembers = false;
	boolean isGroupSent = false;
	ChatGroup chatGroup = null;

	boolean isAt = false;
	boolean fromSingleChat = false;
	boolean singleSelection = false;

	/**
	 * Selection size recorded the first time the search box was narrower than 100dp; zero means
	 * nothing has been recorded yet.
	 */
	private int avatarCount = 0;
	String searchKeyword = "";

	String transmitMessageId;

	/**
	 * Matches against each friend's display name: the real name when isShowRealName is set,
	 * otherwise the nickname, falling back to the account id when that name is empty. The query is
	 * quoted and flag 2 is Pattern.CASE_INSENSITIVE, so it matches as literal text anywhere in the
	 * name. For example, "li" matches "Ali" and "LI Lei", while "a.b" matches only that exact
	 * text. An empty query reuses the friends list itself, so sorting then reorders friends in
	 * place.
	 */
	final void filterFriends(String s, boolean needSort) {
		List<FriendList.Friend> filteredFriendList = new ArrayList();
		// 按字面文本匹配，不区分大小写
		Pattern p = Pattern.compile(Pattern.quote(s), 2);
		if (TextUtils.isEmpty(s)) {
			filteredFriendList = friends;
		}else {
			filteredFriendList.clear();
			
			if (friends != null) {
				for (FriendList.Friend f : friends) {
					String name = "";
					if (f.isShowRealName())
						name = f.getName();
					else {
						name = f.getNickName();
					}
					if (StringUtils.isEmpty(name)) {
						name = f.getAccountId();
					}
					Matcher m = p.matcher(name);
					if (m.find()) {
						filteredFriendList.add((FriendList.Friend) f);
					}
				}
			}
		}

		if (needSort)
			Collections.sort(filteredFriendList, this.pinyinComparator);

	
		friendAdapter.setFriends(filteredFriendList);
	}

	/**
	 * Each friend gets a section letter: the first character of PinyinUtils.getPinyin on the same
	 * display name filterFriends uses, uppercased. Anything outside A–Z, and an empty result,
	 * becomes "#". For example, "zhang" gives "Z" and "3d" gives "#".
	 */
	private void assignSortLetters(List<FriendList.Friend> list) {
		for (int i = 0; i < list.size(); i++) {
			String name = "";
			if (list.get(i).isShowRealName())
				name = list.get(i).getName();
			else {
				name = list.get(i).getNickName();
			}
			if (StringUtils.isEmpty(name)) {
				name = list.get(i).getAccountId();
			}
			String letter = PinyinUtils.getPinyin(name);
			if (StringUtils.isNotEmpty(letter)) {
				String sortString = letter.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]"))
					list.get(i).setSortLetters(sortString.toUpperCase());
				else
					list.get(i).setSortLetters("#");
			} else {
				list.get(i).setSortLetters("#");
			}
		}
	}

	private void initViews() {
		avatarScroll = (HorizontalScrollView) findViewById(R.id.hsv_avatar_choosefriends);
		avatarContainer = (LinearLayout) findViewById(R.id.ll_avatar_choosefriends);
		searchEdit = (EditText) findViewById(R.id.et_search_choosefriends);
		friendList = (ListView) findViewById(R.id.lv_list_choosefriends);
		letterHint = (TextView) findViewById(R.id.tv_alphabet_biggest_choosefriends);
		sideBar = (SideBar) findViewById(R.id.sb_selector_choosefriends);

		friendList.setOnItemClickListener(itemClickListener);
		// onCreate reads singleSelection from the intent before calling initViews, so the flag is
		// already set here. In single-selection mode the confirm button is hidden.
		if (singleSelection)
			rightButton.setVisibility(View.GONE);
		else {
			rightButton.setVisibility(View.VISIBLE);
		}

		rightButton.setTextColor(Color.GREEN);

		// The confirm label starts at a count of zero; refreshSelectedAvatars rewrites it with the
		// selection size.
		rightButton.setText(String.format(getString(R.string.num_sure_select), new Object[] { Integer.valueOf(0) }));

		rightButton.setOnClickListener(new FriendSubmitClickListener(this));

		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(new SectionSidebarListener(this));
	}

	AdapterView.OnItemClickListener itemClickListener = new FriendItemClickListener(this);

	final void loadData() {
		// Members come from the ".member_list" extra, or from the group's own members when a
		// ChatGroup was passed.
		chatMembers = (List<GroupMember>) getIntent().getSerializableExtra(".member_list");

		if (chatGroup != null) {
			isAddingMembers = true;
			chatMembers = chatGroup.getMembers();
		}

		// For a mention, the candidates are the chat members other than the signed-in account,
		// copied into Friend objects. Otherwise friends stays null here and is filled from the
		// cached list below.
		if ((chatMembers != null) && (isAt)) {
			friends = new ArrayList();
			for (int i = 0; i < chatMembers.size(); i++) {
				if (!chatMembers.get(i).getAccountId().equals(UserSession.getAccountId(this))) {
					FriendList.Friend f = new FriendList.Friend();
					f.setName(chatMembers.get(i).getName());
					f.setNickName(chatMembers.get(i).getNickName());
					f.setShowRealName(chatMembers.get(i).isShowRealName());
					f.setHeadImgUrl(chatMembers.get(i).getHeadImgUrl());
					f.setAccountId(chatMembers.get(i).getAccountId());

					friends.add(f);
				}
			}

		}

		if (friends == null) {
			friends = (List) CacheUtils.readObject(this, "local_my_friends_" + UserSession.getAccountId(this));
		}

		// When neither source yields a list, the sorter, the comparator, selectedFriends, the
		// adapter and the search watcher all stay unset.
		if (friends != null) {
			// Every member is compared with every friend, and each friend whose account id equals
			// a member's is marked unavailable.
			if (((isAddingMembers) || (fromSingleChat)) && (chatMembers != null)) {
				for (int i = 0; i < chatMembers.size(); i++) {
					for (int j = 0; j < friends.size(); j++) {
						if (chatMembers.get(i).getAccountId().equals(friends.get(j).getAccountId())) {
							friends.get(j).setAvailable(false);
						}
					}
				}
			}

			sorter = FriendSorter.getInstance();
			pinyinComparator = new PinyinComparator();

			selectedFriends = new ArrayList();

			// Sort letters are assigned before the sort and before the adapter takes the list.
			assignSortLetters(friends);
			Collections.sort(friends, this.pinyinComparator);
			friendAdapter = new FriendListAdapter(this, this, friends);
			friendList.setAdapter(friendAdapter);

			searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		}

		recommend = (RecommendInfo) getIntent().getSerializableExtra(".chat_recommend");

		if (recommend != null) {
			setTitle(R.string.tip_send_group);
		}
		transmitMessageId = getIntent().getStringExtra("transmit_message_id");
	}

	final void refreshSelectedAvatars() {
		if (selectedFriends != null) {
			avatarContainer.removeAllViews();
			// -2 is LayoutParams.WRAP_CONTENT, so the strip first goes back to fitting its avatars
			// at its current height.
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, avatarScroll.getHeight());
			avatarScroll.setLayoutParams(layoutParams2);
			for (int i = 0; i < selectedFriends.size(); i++) {
				ImageView imageView = new ImageView(this);
				// Each avatar is a 40dp square with a 10dp right margin. It shows the default
				// avatar until Universal Image Loader fills it from the head image URL.
				int size = CommonUtils.dip2px(this, 40.0F);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.setMargins(0, 0, CommonUtils.dip2px(this, 10.0F), 0);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(R.drawable.ic_avatar_default);
				imageView.setLayoutParams(params);
				if (StringUtils.isNotEmpty(selectedFriends.get(i).getHeadImgUrl())) {
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(selectedFriends.get(i).getHeadImgUrl(), imageView, this.imageOptions);
				}
				LinearLayout.LayoutParams layoutParams = null;
				int width = searchEdit.getWidth();
				// Once the search box is under 100dp wide, the first pass records the selection
				// size and the strip width. From then on, while the selection is at least that
				// size, the strip keeps that width. For example, if the values were recorded at 5
				// selections with width W, a sixth selection still gives width W.
				if (width < CommonUtils.dip2px(this, 100.0F)) {
					if (this.avatarCount == 0) {
						this.avatarCount = selectedFriends.size();
						this.avatarWidth = avatarScroll.getWidth();
					}
					if (selectedFriends.size() >= this.avatarCount) {
						layoutParams = new LinearLayout.LayoutParams(this.avatarWidth, avatarScroll.getHeight());
					}
				}
				if (layoutParams != null) {
					this.avatarScroll.setLayoutParams(layoutParams);
				}
				avatarContainer.addView(imageView);
			}
			rightButton.setText(String.format(getString(R.string.num_sure_select), new Object[] { Integer.valueOf(selectedFriends.size()) }));
		}else {
			rightButton.setText(String.format(getString(R.string.num_sure_select), new Object[] { Integer.valueOf(0) }));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosefriends);
		// Avatars show the default drawable while loading, for an empty URL and on failure. They
		// are cached in memory and on disc and decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_avatar_default).showImageForEmptyUri(R.drawable.ic_avatar_default)
				.showImageOnFail(R.drawable.ic_avatar_default).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		isGroupSent = getIntent().getBooleanExtra(".is_group_sent", false);

		chatGroup = (ChatGroup) getIntent().getSerializableExtra(".chatgroup");

		fromSingleChat = getIntent().getBooleanExtra("is_from_single_chat", false);

		isAt = getIntent().getBooleanExtra(".is_at", false);

		isAddingMembers = getIntent().getBooleanExtra(".is_add_members", false);

		singleSelection = getIntent().getBooleanExtra("is_single_selection", false);

		// Title precedence is: mention, then an existing group, then group sending, then adding
		// members, then the default.
		if (isAt)
			setTitle(R.string.tip_at);
		else if (chatGroup != null)
			setTitle(R.string.group);
		else if (isGroupSent)
			setTitle(2131035136);
		else if (isAddingMembers)
			setTitle(R.string.tip_send_group);
		else {
			setTitle(R.string.tip_send_friends);
		}
		// initViews must run before loadData, which sets the adapter on the list view that
		// initViews finds.
		initViews();
		loadData();
		new LoadFriendListTask(this).execute(new Void[0]);

		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("请稍等..");
	}
}
