/*
 * Shows the user's chat groups in a list under a header of four shortcut rows, each with a count
 * badge, plus a title-bar icon that opens an add menu. createBodyView wires views, dialogs and
 * this package's listener classes, which reach back into the fragment's package-private fields.
 * Loading runs in LoadChatListTask, started from onResume, after a deletion, and from broadcasts
 * received between onStart and onStop. A long press stores a selection that deleteSelectedGroup
 * uses once the dialog is confirmed.
 */
package com.dalnebex.android.ui.chat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.MenuCnt;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupAdapter;
import com.dalnebex.android.chat.ChatGroupComparator;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleFragment;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.AlertDialogBuilder;
import com.dalnebex.android.view.ConfirmDialog;

import java.util.List;

public class ChatListFragment extends BaseTitleFragment {

	private ListView chatListView;

	/**
	 * Shown by AddMenuClickListener and dismissed by MenuItemClickListener after any menu choice.
	 */
	PopupWindow popupWindow;

	private ListView popupListView;

	/**
	 * MenuAdapter takes its row count and labels straight from this array, and
	 * MenuItemClickListener maps positions 0 to 2 to actions.
	 */
	String[] menuItems;

	/**
	 * LoadChatListTask replaces this list on each load. It is cleared in place when the user is
	 * logged out.
	 */
	List<ChatGroup> chatGroups;

	ChatGroupAdapter chatAdapter;

	private MenuAdapter menuAdapter;

	ChatGroupComparator chatGroupComparator;

	/**
	 * Set together with selectedGroupName by ChatItemLongClickListener; both stay empty until a
	 * row is long-pressed.
	 */
	String selectedGroupId = "";

	String selectedGroupName = "";

	ConfirmDialog deleteDialog;

	private RelativeLayout commentLayout;

	private RelativeLayout friendRemindLayout;

	private RelativeLayout noticeLayout;

	private RelativeLayout businessLayout;

	private TextView friendRemindBadge;

	private TextView noticeBadge;

	private TextView commentBadge;

	private TextView businessBadge;

	private final String logTag = "ChatFragment";

	AdapterView.OnItemClickListener itemClickListener = new ChatItemClickListener(
			this);

	AdapterView.OnItemLongClickListener itemLongClickListener = new ChatItemLongClickListener(
			this);

	/**
	 * Registered in onStart and unregistered in onStop, so broadcasts reload the list only while
	 * the fragment is started.
	 */
	private BroadcastReceiver statusReceiver = new ChatStatusReceiver(this);

	/**
	 * True on the first resume and after an account change; it makes the next load show progress
	 * and refresh every group.
	 */
	private boolean needsReload = true;

	private String lastAccount;

	/**
	 * Base title text; onResume and ChatStatusReceiver build the connection-status text around it.
	 */
	String title;

	private void initPopupMenu() {
		// menuItems must be loaded before the adapter is attached, because MenuAdapter reads its
		// length.
		menuItems = getResources().getStringArray(
				R.array.add_menus);

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.popmenu_chat_list, null);
		popupListView=(ListView)view.findViewById(R.id.list);
		menuAdapter=new MenuAdapter(this);
		popupListView.setAdapter(menuAdapter);
		
		popupWindow = new PopupWindow(getActivity());
		// A background drawable is set because on older platforms a PopupWindow only dismisses on
		// outside touches and the back key when it has a background.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Width is half the screen, e.g. 540 px on a 1080 px display; height is 24*7 = 168 dp,
		// converted to pixels by dip2px.
		popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2);
		popupWindow.setHeight(CommonUtils.dip2px(getActivity(), 24 * 7));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(view);
		popupWindow.setAnimationStyle(R.style.popup_menu_animation);
	}

	/**
	 * Starts a LoadChatListTask. showProgress both shows the progress dialog and makes the task
	 * refresh unread data for every group instead of only the pending ones.
	 */
	@SuppressLint("NewApi")
	void loadChatList(boolean showProgress) {
		// From Honeycomb on, plain execute runs AsyncTasks one at a time. The thread pool executor
		// lets this load start without waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadChatListTask(this, showProgress).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
		} else {
			new LoadChatListTask(this, showProgress)
					.execute(new Void[] {});
		}
	}

	/**
	 * Updates the four header badges from MainActivity.menuCounts, matching each badge to an entry
	 * by its menu id.
	 */
	public void refreshBadges() {
		MenuCnt friendRemindCnt = null;
		MenuCnt noticeCnt = null;
		MenuCnt commentCnt = null;
		MenuCnt businessCnt = null;
		// With no counts at all, every badge is hidden and the method returns early.
		if (MainActivity.menuCounts == null
				|| MainActivity.menuCounts.size() == 0) {
			if (friendRemindBadge != null) {
				friendRemindBadge.setVisibility(View.GONE);
			}
			if (noticeBadge != null) {
				noticeBadge.setVisibility(View.GONE);
			}
			if (commentBadge != null) {
				commentBadge.setVisibility(View.GONE);
			}
			if (businessBadge != null) {
				businessBadge.setVisibility(View.GONE);
			}
			return;
		}
		// Scans the whole list; if an id appears twice, the later entry wins.
		for (int i = 0; i < MainActivity.menuCounts.size(); i++) {
			if ("0000000068".equals(MainActivity.menuCounts.get(i).getMenuId())) {
				friendRemindCnt = MainActivity.menuCounts.get(i);
			}
			if ("0000000004"
					.equals(MainActivity.menuCounts.get(i).getMenuId())) {
				noticeCnt = MainActivity.menuCounts.get(i);
			}

			if ("0000000014"
					.equals(MainActivity.menuCounts.get(i).getMenuId())) {
				commentCnt = MainActivity.menuCounts.get(i);
			}
			if ("0000000003"
					.equals(MainActivity.menuCounts.get(i).getMenuId())) {
				businessCnt = MainActivity.menuCounts.get(i);
			}

		}
		// The same rule applies to all four badges: a missing entry or a count of 0 hides the
		// badge, 1 to 99 shows the number, and anything above 99 shows "99+". For example, 7 shows
		// "7" and 150 shows "99+". The null checks cover calls made before createBodyView has
		// found the views.
		if (friendRemindCnt != null) {
			if (friendRemindBadge != null) {
				friendRemindBadge.setVisibility(View.VISIBLE);

				if (friendRemindCnt.getCnt() == 0) {
					friendRemindBadge.setVisibility(View.GONE);
				} else if (friendRemindCnt.getCnt() > 99) {
					friendRemindBadge.setText("99+");
				} else {
					friendRemindBadge.setText(friendRemindCnt.getCnt()
							.toString());
				}
			}
		} else {
			if (friendRemindBadge != null) {
				friendRemindBadge.setVisibility(View.GONE);
			}
		}

		if (noticeCnt != null) {
			if (noticeBadge != null) {
				noticeBadge.setVisibility(View.VISIBLE);
				if (noticeCnt.getCnt() == 0) {
					noticeBadge.setVisibility(View.GONE);
				} else if (noticeCnt.getCnt() > 99) {
					noticeBadge.setText("99+");

				} else {
					noticeBadge.setText(noticeCnt.getCnt().toString());
				}
			}
		} else {
			if (noticeBadge != null) {
				noticeBadge.setVisibility(View.GONE);
			}
		}

		if (commentCnt != null) {
			if (commentBadge != null) {
				commentBadge.setVisibility(View.VISIBLE);
				if (commentCnt.getCnt() == 0) {
					commentBadge.setVisibility(View.GONE);
				} else if (commentCnt.getCnt() > 99) {
					commentBadge.setText("99+");

				} else {
					commentBadge.setText(commentCnt.getCnt().toString());
				}
			}
		} else {
			if (commentBadge != null) {
				commentBadge.setVisibility(View.GONE);
			}
		}

		if (businessCnt != null) {
			if (businessBadge != null) {
				businessBadge.setVisibility(View.VISIBLE);
				if (businessCnt.getCnt() == 0) {
					businessBadge.setVisibility(View.GONE);
				} else if (businessCnt.getCnt() > 99) {
					businessBadge.setText("99+");

				} else {
					businessBadge.setText(businessCnt.getCnt().toString());
				}
			}
		} else {
			if (businessBadge != null) {
				businessBadge.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Removes the group chosen by the last long press. Notices and chat records are deleted by
	 * selectedGroupName, which holds the group id, and the group row is deleted by
	 * selectedGroupId.
	 */
	public void deleteSelectedGroup() {
		NoticeManager.getInstance(getActivity())
				.deleteByUser(selectedGroupName);
		ChatDao.getInstance(getActivity()).deleteByToUserId(selectedGroupName);

		// The list is reloaded quietly only when deleteGroup reports at least one row removed;
		// otherwise the list is left as it is.
		if (ChatGroupManager.getInstance(getActivity())
				.deleteGroup(selectedGroupId) > 0) {
			loadChatList(false);
		}
	}

	/**
	 * Android passes true when the fragment becomes hidden, so the resume logic reruns each time
	 * it is shown again through show/hide.
	 */
	@Override
	public void onHiddenChanged(boolean visible) {
		super.onHiddenChanged(visible);

		if (!visible) {
			onResume();
		}
	}

	ProgressDialog progressDialog;

	private View headerView2;

	@Override
	protected View createBodyView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setTitleRes(R.string.menu_main_chat);
		title = getActivity().getString(R.string.menu_main_chat);
		View view = inflater.inflate(R.layout.content_chat, container, false);
		headerView2 = inflater.inflate(R.layout.head_view_chat, null, false);
		commentLayout = (RelativeLayout) headerView2
				.findViewById(R.id.comment_layout);
		friendRemindLayout = (RelativeLayout) headerView2
				.findViewById(R.id.friend_remind_layout);
		noticeLayout = (RelativeLayout) headerView2
				.findViewById(R.id.notice_layout);
		businessLayout = (RelativeLayout) headerView2
				.findViewById(R.id.business_layout);
		if ("004002"
				.equals("004001")) {
			businessLayout.setVisibility(View.VISIBLE);
		} else {
			businessLayout.setVisibility(View.GONE);
		}

		friendRemindBadge = (TextView) headerView2
				.findViewById(R.id.badge_friend_remind);
		noticeBadge = (TextView) headerView2.findViewById(R.id.badge_notice);
		commentBadge = (TextView) headerView2.findViewById(R.id.badge_comment);
		businessBadge = (TextView) headerView2
				.findViewById(R.id.badge_business);

		friendRemindLayout
				.setOnClickListener(new FriendRemindClickListener(this));
		noticeLayout.setOnClickListener(new NoticeClickListener(this));
		commentLayout.setOnClickListener(new CommentClickListener(this));
		businessLayout.setOnClickListener(new BusinessClickListener(this));

		chatListView = (ListView) view
				.findViewById(R.id.list);
		
		// Older ListView versions require the header to be added before setAdapter. Because it is
		// added without a data object, getItemAtPosition returns null for position 0, which the
		// item listeners check.
		chatListView.addHeaderView(headerView2);
		
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据初始化……");
		progressDialog.setCanceledOnTouchOutside(false);

		chatListView.setOnItemClickListener(itemClickListener);
		chatListView.setOnItemLongClickListener(itemLongClickListener);
        chatAdapter = new ChatGroupAdapter(getActivity());
		chatListView.setAdapter(chatAdapter);

		chatGroupComparator = new ChatGroupComparator();
		// initPopupMenu needs the activity, so it runs here rather than at construction.
		initPopupMenu();

		moreIcon.setVisibility(View.VISIBLE);
		moreIcon.setImageResource(R.drawable.title_ico_bar_plus_x);
		moreIcon.setOnClickListener(new AddMenuClickListener(this));

		// The delete dialog is built once and reused; ChatItemLongClickListener only fills in the
		// selection before showing it.
		AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
		builder.setMessage("是否删除该组？");
		builder.setPositiveButton(android.R.string.ok,
				new DeleteGroupConfirmListener(this));
		builder.setNegativeButton(android.R.string.cancel,
				new DialogDismissListener(this));
		deleteDialog = builder.create();

		// Records the account at view creation so onResume can detect a switch of user.
		lastAccount = UserSession.getAccountId(getActivity());
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The filter holds one new-message action, the list-refresh action and four
		// connection-status actions, the same set ChatStatusReceiver checks.
		IntentFilter intentFilter = new IntentFilter();
		if ("004002"
				.equals("004001"))
			intentFilter.addAction("chat.newmessage_pro");
		else
			intentFilter.addAction("chat.newmessage_cus");
		intentFilter.addAction("com.dalnebex.android004002refresh_list_complete");
		intentFilter.addAction("com.dalnebex.android004002chat_status_network_null");
		intentFilter.addAction("com.dalnebex.android004002chat_status_try_login");
		intentFilter
				.addAction("com.dalnebex.android004002chat_status_service_unavailable");
		intentFilter.addAction("com.dalnebex.android004002chat_status_normal");
		getActivity().registerReceiver(statusReceiver, intentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (UserSession
				.isLoggedIn(getActivity())) {
			// The saved connection status, when present, is shown in the title together with the
			// base title.
			String status = PreferenceUtils.getString(getActivity(),
					"openfire_log_in_status");
			if (StringUtils.isNotEmpty(status)) {
				setTitleText(CommonUtils.getStatusText(getActivity(), status, title));
			}

			// Force a full reload when the logged-in account has changed
			if (!UserSession.getAccountId(getActivity()).equals(
					lastAccount)) {
				needsReload = true;
				lastAccount = UserSession
						.getAccountId(getActivity());
			}
			// needsReload is cleared before loading, so only the first load after creation or
			// after an account switch shows the progress dialog and refreshes every group.
			if (needsReload) {
				needsReload = false;
				loadChatList(true);
			} else {
				loadChatList(false);
			}
			// The flag is true while this fragment is resumed and is reset in onPause.
			PreferenceUtils.setBoolean(getActivity(), "stop_news_notice", true);
		} else {
			// When logged out, the cached groups are cleared and the adapter is told to redraw.
			if (chatGroups != null) {
				chatGroups.clear();
			}
			if (chatAdapter != null) {
				chatAdapter.notifyDataSetChanged();
			}
		}
		
		// Badges are refreshed on every resume, logged in or not.
		refreshBadges();
	}

	@Override
	public void onPause() {
		super.onPause();
		PreferenceUtils.setBoolean(getActivity(), "stop_news_notice", false);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart: each start registers the receiver once and each
		// stop removes it.
		getActivity().unregisterReceiver(statusReceiver);
	}
}
