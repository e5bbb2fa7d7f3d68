/*
 * Runs one chat conversation screen: it resolves which ChatGroup to show, builds the message list,
 * and sends text, voice, photo and card messages through send methods inherited from
 * BaseChatActivity. initChat finds the group from the intent, the local stores, a network lookup
 * or a friend record, stores its id in the "ruunning_chatgroup" preference, then calls loadChat;
 * the base-class callbacks such as onChatLoaded and onMessagesLoaded then fill the views. Voice
 * input is a press-and-hold flow in handleTalkTouch driven by several flags, a record dialog and a
 * timer thread. Playback goes through the shared AudioPlayer, which calls back into the
 * PlayStateListener methods to animate the tapped row.
 */
package com.dalnebex.android.ui.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.android.StorageUtils;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.FriendList.Friend;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.AudioPlayer;
import com.dalnebex.android.chat.ChatAdapterListener;
import com.dalnebex.android.chat.ChatAvatarListener;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.ChatMessageAdapter;
import com.dalnebex.android.chat.CardEventListener;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.ImageUtils;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.PlayStateListener;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.chat.RecordViewHolder;
import com.dalnebex.android.chat.VoiceRecorder;
import com.dalnebex.android.chat.VoiceViewHolder;
import com.dalnebex.android.image.SelectedImages;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.commentcenter.ImageGridActivityNew;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatActivity extends BaseChatActivity implements View.OnTouchListener,
		TextView.OnEditorActionListener, CardEventListener, ChatAdapterListener, PlayStateListener
{
	/**
	 * Taken from the runtime class, so a subclass logs under its own name.
	 */
	final String logTag = getClass().getSimpleName();

	/**
	 * Null until onChatLoaded builds it; onMessagesLoaded checks for null before using it.
	 */
	ChatMessageAdapter chatAdapter = null;
	
	/**
	 * Bound in onChatLoaded, not in bindViews, so ButtonClick, onCardClick and onActivityResult
	 * need the chat to have loaded first.
	 */
	private EditText inputText = null;
	int unusedMode;
	int unusedIndex = 1;	

	ListView messageList;
	LinearLayout morePanel;
	FrameLayout panelContainer;
	Button chatHeaderButton;
	LinearLayout noticeLayout;
	TextView noticeText;
	private TextView titleText;
	private ProgressBar loadingBar;
	private Button switchInputButton;
	private Button talkButton;
	private Button addMemberButton;
	private Button moreMenuButton;
	/**
	 * Request codes checked in onActivityResult: camera capture, friend picker and multi-image
	 * grid.
	 */
	private int requestCamera = 101;
	private int requestMember = 105;
	private int requestImageGrid = 106;
	private File selectedFile = null;
	private File cameraFile = null;
	/**
	 * Joined to the file name by plain string concatenation in takePhoto, so it is expected to end
	 * with a path separator.
	 */
	private final String imageDir = StorageUtils.getImageDir();
	private String imageFileName;
	/**
	 * Makes the recommend card from the intent be sent at most once per activity instance, even if
	 * onChatLoaded runs again.
	 */
	private boolean firstLoad = true;

	/**
	 * Checked in onChatLoaded before starting LoadChatInfoTask for group types other than the
	 * three handled types.
	 */
	boolean needLoadMembers = true;
	/**
	 * When true, onResume calls initChat again, which replaces the layout through setContentView;
	 * it starts true, so the first onResume after onCreate also runs initChat.
	 */
	private boolean resumeRefresh = true;
	
	private NotificationManager notificationManager;

	// variables for recording;
	boolean recording = false;
	/**
	 * Set when the finger slides far enough up, or when a press arrives while canRecord is false;
	 * ACTION_UP then drops the recording instead of sending it.
	 */
	boolean cancelled = false;
	/**
	 * While true, ACTION_UP returns without stopping or sending; ACTION_DOWN clears it.
	 */
	boolean startPending = false;
	/**
	 * Cleared while ACTION_UP stops and sends a recording, and set again at the end of that
	 * handling.
	 */
	boolean canRecord = true;
	static int minRecordSeconds = 1;
	/**
	 * Static, so its value is shared by all instances; ACTION_UP compares it with minRecordSeconds
	 * and sends it, truncated to int, as the voice length.
	 */
	static float recordSeconds = 0f;
	/**
	 * Y position of the press, compared on ACTION_MOVE to detect the upward swipe that cancels.
	 */
	private float touchStartY;
	private boolean pressing = false;
	/**
	 * One runnable per activity, reused by every thread that startRecordThread creates.
	 */
	private Runnable recordRunnable = new ChatVoiceTimerRunnable(this);
	private ImageView volumeImage;
	private TextView cancelHintText;
	private TextView recordHintText;
	private Thread recordThread;
	double soundLevel;
	Dialog recordDialog;

	Animation slideInAnimation;

	// play sound control
	private ChatMessage lastVoiceMessage;
	/**
	 * The row icon currently bound to the player; a new voice tap stops its animation first.
	 */
	private View playingView;
	/**
	 * Holds the animation started for VoiceViewHolder rows, which use the receiver drawable;
	 * receivingAnimation holds the one for RecordViewHolder rows. playStoped and playCompletion
	 * stop the field that matches the row type.
	 */
	private AnimationDrawable sendingAnimation;
	private AnimationDrawable receivingAnimation;

	ChatAvatarListener messageListener = new ChatMessageRemoveListener(this);
	
	/**
	 * Set by each initChat; onDestroy clears it only when it still points at the activity being
	 * destroyed, so an older instance cannot wipe a newer one.
	 */
	private static ChatActivity instance;

	/**
	 * Looks the group up in order: the serialized group extra, the ChatGroupManager cache,
	 * GroupRepository, ChatGroupApi.findFriendGroup, and finally a group built from a Friend
	 * extra. Each fallback hit is inserted into ChatGroupManager, so the next lookup finds it in
	 * the cache. If all of them fail, the activity finishes without loading.
	 */
	private void initChat(Intent intent)
	{
		// Called again from onResume and onNewIntent, so every run replaces the whole layout and
		// all views must be re-bound.
		setContentView(R.layout.activity_chat);
		bindViews();
		initAnimation();
		String groupId = intent.getStringExtra(".chatgroup_id");
		session = (ChatGroup) intent.getSerializableExtra(".chatgroup");
		if (session != null)
		{
			peerId = session.getGroupId();
			PreferenceUtils.putString(this, "ruunning_chatgroup", session.getGroupId());
		}
		else
		{
			peerId = groupId;
			if (StringUtils.isNotEmpty(peerId))
			{
				session = ChatGroupManager.getInstance(this).findGroup(peerId,
						ChatGroupManager.TYPE_DEFAULT);
				if (session == null)
				{
					session = GroupRepository.getInstance(this).queryGroup(peerId,
							GroupRepository.TYPE_DISCUSSION);
					if (session != null)
					{

						// Stored groups may have no name, so one is built from the members before
						// caching.
						if (StringUtils.isEmpty(session.getGroupName()))
						{
							String name = "";
							// For this type, the name is the first member whose account id differs
							// from the signed-in user's, using the real name or nickname as the
							// member chooses and falling back to the account id when that is
							// empty.
							if (session.getGroupType().equals("018001"))
							{
								for (int i = 0; i < session.getMembers().size(); i++)
								{
									if (!session
											.getMembers()
											.get(i)
											.getAccountId()
											.equals(UserSession.getAccountId(ChatActivity.this)))
									{
										if (session.getMembers().get(i).isShowRealName())
										{
											name = session.getMembers().get(i).getName();
										}
										else
										{
											name = session.getMembers().get(i).getNickName();
										}
										if (StringUtils.isEmpty(name))
										{
											name = session.getMembers().get(i).getAccountId();
										}
										break;
									}
								}
							}
							else
							{
								// For any other type, the names of all members are joined with a
								// separator character; the trailing one is dropped.
								for (int i = 0; i < session.getMembers().size(); i++)
								{
									String member = "";
									if (session.getMembers().get(i).isShowRealName())
									{
										member = session.getMembers().get(i).getName();
									}
									else
									{
										member = session.getMembers().get(i).getNickName();
									}
									// In this branch an empty member name is appended as is,
									// without the account-id fallback.
									name = name + member + "\u3001";
								}
								if (StringUtils.isNotEmpty(name) && name.length() > 0)
								{
									// Drops the one trailing separator: members A and B give "A",
									// sep, "B", sep, and this trims it to "A", sep, "B". With no
									// members the name stays empty and this is skipped.
									name = name.substring(0, name.length() - 1);
								}
							}
							session.setGroupName(name);
						}

						ChatGroupManager.getInstance(ChatActivity.this).insertGroup(session,
								ChatGroupManager.TYPE_DEFAULT);
					}

				}
				if (session == null)
				{
					session = ChatGroupApi.findFriendGroup(ChatActivity.this, peerId);
					if (session != null)
					{
						ChatGroupManager.getInstance(this).insertGroup(session,
								ChatGroupManager.TYPE_DEFAULT);
					}
				}
				if (session == null)
				{
					Friend friend = (Friend) intent.getSerializableExtra(".friend");
					if (friend != null)
					{
						session = buildChatFromFriend(friend);
						if (session != null)
						{
							ChatGroupManager.getInstance(this).insertGroup(session,
									ChatGroupManager.TYPE_DEFAULT);
						}
					}
				}
				if (session != null)
				{
					PreferenceUtils.putString(ChatActivity.this,
							"ruunning_chatgroup", session.getGroupId());
				}
				else
				{
					// Every source failed, so there is nothing to show.
					finish();
					return;
				}
			}
			else
			{
				ToastUtil.showToast(this, R.string.chat_id_empty);
				finish();
			}
		}
		if (StringUtils.isNotEmpty(peerId))
		{
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The notification id is the group id read as an int; Integer.valueOf throws
			// NumberFormatException if peerId is not numeric.
			notificationManager.cancel(Integer.valueOf(peerId));
			PreferenceUtils.putString(this, "ruunning_chatgroup", peerId);
		}
		instance = this;
		loadChat();
	}

	/**
	 * Builds a two-member group of the signed-in user, added only when UserInfo is available, and
	 * the friend. It uses type "018001", the same type whose name rule initChat applies, and a
	 * receive count of -1.
	 */
	private ChatGroup buildChatFromFriend(Friend friend)
	{
		ChatGroup chatGroup = new ChatGroup();
		List<GroupMember> members = new ArrayList<GroupMember>();
		UserInfo user = UserSession.getUserInfo(ChatActivity.this);
		if (user != null)
		{
			GroupMember member = new GroupMember();
			member.setAccountId(user.getAccountId());
			member.setHeadImgUrl(user.getPhotoUrl());
			member.setName(user.getUserName());
			members.add(member);
		}
		GroupMember member2 = new GroupMember();
		member2.setAccountId(friend.getAccountId());
		member2.setHeadImgUrl(friend.getHeadImgUrl());
		String name = "";
		if (friend.isShowRealName())
		{
			name = friend.getName();
		}
		else
		{
			name = friend.getNickName();
		}
		// Same fallback as initChat: an empty display name becomes the account id.
		if (StringUtils.isEmpty(name))
		{
			name = friend.getAccountId();
		}
		member2.setName(name);
		members.add(member2);
		chatGroup.setMembers(members);
		chatGroup.setGroupName(member2.getName());
		chatGroup.setGroupId(peerId);
		chatGroup.setGroupCanResvCnt(-1);
		chatGroup.setGroupType("018001");
		// Overwrites the name set at 308 with the same value, since member2 was given that name.
		chatGroup.setGroupName(name);
		return chatGroup;
	}

	public static ChatActivity getInstance()
	{
		return instance;
	}
	
	/**
	 * inputText is left to onChatLoaded; only the header, panels, list and talk button are bound
	 * here.
	 */
	private void bindViews()
	{
		switchInputButton = (Button) findViewById(R.id.chat_switch_input_method);
		talkButton = (Button) findViewById(R.id.chat_talk);
		talkButton.setOnTouchListener(this);
		morePanel = (LinearLayout) findViewById(R.id.chat_more_panel);
		messageList = (ListView) findViewById(R.id.chat_message_list);
		noticeText = (TextView) findViewById(R.id.chat_top_notice);
		// A cache color hint of 0 turns off the list's solid-color scroll cache, so the background
		// shows through while scrolling.
		messageList.setCacheColorHint(0);
		chatHeaderButton = (Button) findViewById(R.id.chat_head_btn);
		titleText = (TextView) findViewById(R.id.chat_head_title);
		loadingBar = (ProgressBar) findViewById(R.id.chat_loading_bar);
		addMemberButton = (Button) findViewById(R.id.chat_add_member_btn);
		panelContainer = (FrameLayout) findViewById(R.id.chat_panel_container);
		noticeLayout = (LinearLayout) findViewById(R.id.chat_top_notice_layout);
		moreMenuButton = (Button) findViewById(R.id.chat_more_btn);
		
		moreMenuButton.setOnClickListener(new ChatExtraToggleClickListener(this));
		findViewById(R.id.chat_arrow_more).setOnClickListener(new PanelToggleClickListener(this));
	}

	final void scheduleScrollToEnd()
	{
		// The Handler uses the calling thread's looper; the 200 ms delay lets layout changes such
		// as a closing keyboard settle before scrolling.
		new Handler().postDelayed(new ScrollToBottomRunnable(this), 200);
	}

	private void initAnimation()
	{
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_slide_in);
	}

	/**
	 * The camera writes to a UUID-named jpg under imageDir. cameraFile keeps it for
	 * onActivityResult, and the path is also saved under "img_path". Any failure is only logged.
	 */
	private void takePhoto()
	{
		try
		{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File dir = new File(imageDir);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			imageFileName = UUID.randomUUID().toString() + ".jpg";
			cameraFile = new File(imageDir + imageFileName);
			PreferenceUtils.putString(this, "img_path", imageDir + imageFileName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, requestCamera);
		}
		catch (Exception e)
		{
			Logger.error(logTag, e.getMessage(), e);
		}
	}

	private void loadGroupMembers()
	{
		new LoadChatInfoTask(this).execute(new Void[0]);
	}

	/**
	 * Press starts recording, an upward slide marks it cancelled, and release stops it and decides
	 * whether to send.
	 */
	private void handleTalkTouch(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				talkButton.setText("\u677e\u5f00\u7ed3\u675f");
				talkButton.setBackgroundResource(R.drawable.chat_input_button_bg_focused);
				// A press with cancelled already set does nothing until ACTION_UP clears
				// cancelled.
				if (!pressing && !cancelled)
				{
					if (!canRecord)
					{
						cancelled = true;
						break;
					}
					startPending = false;
					touchStartY = event.getY();
					try
					{
						// Stops any voice playback first so the recorder does not record it.
						if (playingView != null)
						{
							playStoped(playingView);
						}
						AudioPlayer.getInstance(ChatActivity.this, ChatActivity.this).pause();

						// A recording left running from an earlier press is stopped before the
						// recorder is reset and started again.
						if (recording)
						{
							VoiceRecorder.getInstance(this).stopRecording();
						}
						VoiceRecorder.reset();
						recording = true;

						showRecordDialog();

						VoiceRecorder.getInstance(this).startRecording();
						startRecordThread();
					}
					catch (Exception e)
					{
						// On a start failure the flags go back to idle so the next press can try
						// again.
						recording = false;
						canRecord = true;
						VoiceRecorder.reset();
						e.printStackTrace();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				talkButton.setText("\u6309\u4f4f\u8bf4\u8bdd");
				talkButton.setBackgroundResource(R.drawable.chat_input_button_bg);
				if (startPending || !canRecord)
				{
					break;
				}
				try
				{
					recording = false;

					// Dismissed before showTooShortDialog replaces the recordDialog reference, so
					// no visible dialog is lost.
					if (recordDialog.isShowing())
					{
						recordDialog.dismiss();
					}
					canRecord = false;
					String fileName = VoiceRecorder.getInstance(this).stopRecording();
					VoiceRecorder.reset();
					soundLevel = 0;
					// Example with minRecordSeconds 1: 0.6 s not cancelled shows the too-short
					// dialog; 3.7 s is sent with length 3. A cancelled recording takes the next
					// branch whatever its length, because the first test requires not cancelled.
					if (recordSeconds < minRecordSeconds && !cancelled)
					{
						showTooShortDialog();
					}
					else if (cancelled)
					{
						cancelled = false;
						ToastUtil.showToast(this, R.string.chat_record_cancelled);
					}
					else
					{
						File amrFile = new File(fileName);
						if (amrFile.exists())
						{
							try
							{
								sendVoice(peerId, 102003,
										ImageUtils.readFileBytes(amrFile), (int) recordSeconds);

							}
							catch (Exception e)
							{
								Logger.error(logTag, e.toString(), e);
							}
						}
					}
				}
				catch (Exception e)
				{
					Logger.error(logTag, e.toString(), e);
					recording = false;
					canRecord = true;
					cancelled = false;
					VoiceRecorder.reset();
					pressing = false;
				}
				// Runs after both success and failure, so the talk button is usable again.
				canRecord = true;
				pressing = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Cancels once the finger is more than 400 px above where it went down: from y
				// 900, moving to 450 gives 450 > 400. The icon and hint views come from
				// showRecordDialog.
				if (touchStartY - event.getY() > 400)
				{
					cancelled = true;
					volumeImage.setImageResource(R.drawable.chat_icon_recorder_cancel);
					cancelHintText.setText(getString(R.string.chat_move_to_cancel));
					cancelHintText.setTextColor(Color.rgb(0xff, 0x7f, 0x66));
				}
				break;
			default:
				break;
		}

		return;
	}

	/**
	 * Click handler dispatched by view id for the header, input switch, panel background and
	 * extras panel buttons.
	 */
	public void ButtonClick(View v)
	{
		Intent toSend;
		UserInfo user;
		switch (v.getId())
		{
			case R.id.chat_head_background:
			case R.id.chat_head_btn:
				// Types "018002" and "018004" open GroupChatDetailActivity, "018001" opens
				// ChatDetailActivity, and any other type opens GroupDetailActivity flagged as
				// coming from chat.
				if (session.getGroupType().equals("018002"))
				{
					toSend = new Intent(ChatActivity.this, GroupChatDetailActivity.class);
				}
				else if (session.getGroupType().equals("018001"))
				{
					toSend = new Intent(ChatActivity.this, ChatDetailActivity.class);
				}
				else if (session.getGroupType().equals("018004"))
				{
					toSend = new Intent(ChatActivity.this, GroupChatDetailActivity.class);
				}
				else
				{
					toSend = new Intent(ChatActivity.this, GroupDetailActivity.class);
					toSend.putExtra(".group_from_chat", true);
				}
				toSend.putExtra(".chatgroup_id", peerId);
				startActivity(toSend);
				overridePendingTransition(R.anim.slide_in_right_with_overlay,
						R.anim.slide_out_left_with_overlay);
				resumeRefresh = true;
				break;
			case R.id.chat_switch_input_method:
				morePanel.setVisibility(View.GONE);
				panelContainer.setVisibility(View.GONE);
				// Switches between the text box and the talk button. INVISIBLE keeps layout space,
				// and a text box in GONE state matches neither branch.
				if (inputText.getVisibility() == View.VISIBLE)
				{
					hideKeyboard();
					inputText.setVisibility(View.INVISIBLE);
					talkButton.setVisibility(View.VISIBLE);
					switchInputButton.setBackgroundResource(R.drawable.selector_chat_keyboard);
				}
				else if (inputText.getVisibility() == View.INVISIBLE)
				{
					inputText.setVisibility(View.VISIBLE);
					talkButton.setVisibility(View.INVISIBLE);
					switchInputButton.setBackgroundResource(R.drawable.selector_chat_audio);
				}
				resumeRefresh = true;
				break;
			case R.id.chat_panel_container:
				if (morePanel.getVisibility() == View.VISIBLE)
				{
					morePanel.setVisibility(View.GONE);
					panelContainer.setVisibility(View.GONE);
				}
				resumeRefresh = true;
				break;
			case R.id.chat_add_member_btn:
				if (session != null)
				{
					Intent intent = new Intent(ChatActivity.this, ChooseFriendsActivity.class);
					intent.putExtra(".member_list",
							(Serializable) session.getMembers());
					intent.putExtra(".is_at", true);
					startActivityForResult(intent, requestMember);
				}
				// Kept false so the onResume after the picker returns does not run initChat, whose
				// setContentView would replace the input box holding the @mentions added in
				// onActivityResult.
				resumeRefresh = false;
				break;
			case R.id.chat_card:
				user = UserSession.getUserInfo(this);
				if (user != null)
				{
					// Sends the signed-in user's own profile as a card message of type 102004;
					// nothing is sent when no UserInfo is stored.
					RecommendInfo model = new RecommendInfo();
					model.setRecommendId(user.getAccountId());
					model.setRecommendDes(user.getPosition());
					model.setRecommendIcon(user.getPhotoUrl());
					model.setRecommendName(user.getUserName());
					try
					{
						sendContent(peerId, 102004, model);
					}
					catch (Exception e)
					{
						Logger.error(logTag, e.toString(), e);
					}
				}
				resumeRefresh = true;
				break;
			case R.id.chat_photo:
				takePhoto();
				resumeRefresh = true;
				break;
			case R.id.chat_multi_photo:
				toSend = new Intent(ChatActivity.this, ImageGridActivityNew.class);
				startActivityForResult(toSend, requestImageGrid);
				resumeRefresh = true;
				break;
		}
	}

	@Override
	protected void onMessageReceived(ChatMessage message)
	{
		// "1".equals also handles a null flag, which hides the notice bar.
		if ("1".equals(message.getIsAnnouncementTop()))
		{
			noticeLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			noticeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onTitleChanged(String title)
	{
		titleText.setText(title);
	}

	@Override
	protected void onChatLoaded()
	{
		// Builds a fresh adapter and list listeners on every load and jumps to the last message.
		chatAdapter = new ChatMessageAdapter(this, getMessages(), session.getMembers(), messageList);
		chatAdapter.setMessageListener(this);
		chatAdapter.setAvatarListener(messageListener);
		chatAdapter.setCardListener(this);
		messageList.setAdapter(chatAdapter);
		messageList.setOnItemClickListener(new HidePanelItemClickListener(this));
		messageList.setOnScrollListener(new MessageListScrollListener(this));
		if (getMessages() != null)
		{
			messageList.setSelection(getMessages().size() - 1);
		}
		inputText = (EditText) findViewById(R.id.chat_input_text);
		inputText.setOnClickListener(new InputTextClickListener(this));
		inputText.setOnEditorActionListener(this);

		chatHeaderButton.setVisibility(View.VISIBLE);
		// Only types other than the three handled ones get the detail icon and a member reload.
		if (!session.getGroupType().equals("018001")
				&& !session.getGroupType().equals("018002")
				&& !session.getGroupType().equals("018004"))
		{
			chatHeaderButton.setBackgroundResource(R.drawable.chat_detail);
			if (needLoadMembers)
			{
				loadGroupMembers();
			}
		}

		if (session.getGroupType().equals("018001"))
		{
			addMemberButton.setVisibility(View.GONE);
		}
		else
		{
			addMemberButton.setVisibility(View.VISIBLE);
		}
		if (firstLoad)
		{
			// A recommend card passed in the intent is sent once, and its mapped code is submitted
			// with source "053009" for the three handled types or "053008" otherwise. SubmitTask
			// runs only when the mapping is non-empty.
			RecommendInfo card = (RecommendInfo) getIntent().getSerializableExtra(
					".chat_recommend");
			if (card != null)
			{
				try
				{
					sendContent(peerId, card.getRecommendType(), card);
					String source = "";
					if (session.getGroupType().equals("018001")
							|| session.getGroupType().equals("018002")
							|| session.getGroupType().equals("018004"))
					{
						source = "053009";
					}
					else
					{
						source = "053008";
					}

					if (StringUtils.isNotEmpty(CommonUtils.mapErrorCode(card.getRecommendType())))
					{
						new SubmitTask(this, card.getRecommendId(),
								CommonUtils.mapErrorCode(card.getRecommendType()), source)
								.execute(new Void[0]);
					}
				}
				catch (Exception e)
				{
					Logger.error(logTag, e.toString(), e);
				}
			}
			firstLoad = false;
		}
	}

	/**
	 * Replaces any visible record dialog with a new full-screen one and binds volumeImage and the
	 * hint views that updateVolumeIcon and ACTION_MOVE use.
	 */
	void showRecordDialog()
	{
		if (recordDialog != null && recordDialog.isShowing())
		{
			recordDialog.dismiss();
		}
		recordDialog = new Dialog(this, R.style.recording_dialog_theme);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordDialog.setContentView(R.layout.chat_recording_dialog);
		recordDialog.setCanceledOnTouchOutside(false);

		volumeImage = (ImageView) recordDialog.findViewById(R.id.chat_recording_dialog_voice_icon);
		cancelHintText = (TextView) recordDialog.findViewById(R.id.chat_recording_dialog_cancel);
		recordHintText = (TextView) recordDialog.findViewById(R.id.chat_recording_dialog_hint);

		recordDialog.show();
	}

	/**
	 * Reuses the recordDialog field, so a later showRecordDialog or onPause dismisses this dialog
	 * if it is still up.
	 */
	void showTooShortDialog()
	{
		recordDialog = new Dialog(this, R.style.recording_dialog_theme);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.setCanceledOnTouchOutside(false);
		recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordDialog.setContentView(R.layout.chat_recording_to_short_dialog);
		recordDialog.show();
	}

	/**
	 * A new thread is started for each press, all running the shared recordRunnable.
	 */
	void startRecordThread()
	{
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	/**
	 * Maps soundLevel to four icons: below 200, 200 to 6799, 6800 to 13399, and 13400 or more. For
	 * example 7000 selects the third. A NaN level matches no branch and leaves the icon unchanged.
	 */
	void updateVolumeIcon()
	{
		if (soundLevel < 200)
		{
			volumeImage.setImageResource(R.drawable.chat_recording_anim1);
		}
		else if (soundLevel >= 200 && soundLevel < 6800)
		{
			volumeImage.setImageResource(R.drawable.chat_recording_anim2);
		}
		else if (soundLevel >= 6800 && soundLevel < 13400)
		{
			volumeImage.setImageResource(R.drawable.chat_recording_anim3);
		}
		else if (soundLevel >= 13400)
		{
			volumeImage.setImageResource(R.drawable.chat_recording_anim4);
		}
	}

	@Override
	protected void onMessageAdded(ChatMessage message)
	{
	}

	@Override
	protected void onMessagesLoaded(List<ChatMessage> messages, boolean lastPage)
	{
		if (chatAdapter != null && messageList != null && session != null)
		{
			// May be called before onChatLoaded builds the adapter, in which case the page is
			// ignored.
			chatAdapter.updateMessages(messageList, messages, session.getMembers(), lastPage);
		}
	}

	@Override
	protected void showProgress()
	{
		loadingBar.setVisibility(View.VISIBLE);
		chatHeaderButton.setVisibility(View.GONE);
	}

	@Override
	protected void hideProgress()
	{
		loadingBar.setVisibility(View.GONE);
		chatHeaderButton.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Camera and member results need RESULT_OK; the image grid result is handled further down
		// whatever the result code.
		if (resultCode == RESULT_OK)
		{
			boolean selected = false;
			// Photo take
			if (requestCode == requestCamera)
			{
				if (cameraFile != null)
				{
					Uri uri = Uri.fromFile(cameraFile);
					selectedFile = cameraFile;
					selected = true;
				}
			}
			else if (requestCode == requestMember)
			{
				List<GroupMember> members = (List<GroupMember>) data
						.getSerializableExtra(".member_list");
				if (members != null)
				{
					// Appends "@name " for each picked member, using real name or nickname with
					// the account-id fallback. Picking Ann (real name shown) and a member with an
					// empty nickname and account u1 appends "@Ann @u1 ".
					String text = inputText.getText().toString();
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < members.size(); i++)
					{
						String name = "";
						if (members.get(i).isShowRealName())
						{
							name = members.get(i).getName();
						}
						else
						{
							name = members.get(i).getNickName();
						}
						if (StringUtils.isEmpty(name))
						{
							name = members.get(i).getAccountId();
						}
						sb.append("@").append(name).append(" ");
					}
					text = text + sb.toString();
					inputText.setText(text);
				}
			}
			if (selectedFile != null && selected)
			{
				new LoadMediaTask(this, selectedFile.getAbsolutePath()).execute();
			}
		}
		// Paths come from the static SelectedImages list; each gets its own LoadMediaTask, and the
		// list is cleared so the same images are not sent again.
		if (requestCode == requestImageGrid && SelectedImages.imagePaths != null)
		{
			for (int i = 0; i < SelectedImages.imagePaths.size(); i++)
			{
				new LoadMediaTask(this, SelectedImages.imagePaths.get(i)).execute();
			}
			SelectedImages.imagePaths.clear();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The first back press only closes the extras panel; the next one leaves the screen.
		if (morePanel.getVisibility() == View.VISIBLE)
		{
			morePanel.setVisibility(View.GONE);
			panelContainer.setVisibility(View.GONE);
		}
		else
		{
			finish();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initChat(getIntent());
	}

	@Override
	protected void onDestroy()
	{
		// Stops playback and recording, then clears the running-group preference and
		// CurrentGroupHolder.
		AudioPlayer.getInstance(this, null).pause();
		VoiceRecorder.reset();
		AudioPlayer.release();
		PreferenceUtils.putString(this, "ruunning_chatgroup", "");
		CurrentGroupHolder.clear();
		if (instance == this)
		{
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		switch (actionId)
		{
			case EditorInfo.IME_ACTION_SEND:
				String text = inputText.getText().toString();
				// Only an exactly empty string is refused; whitespace-only text is still sent.
				if ("".equals(text))
				{
					ToastUtil.showToast(this, R.string.chat_input_text_empty);
				}
				else
				{
					try
					{
						sendShare(peerId, text);
						inputText.setText("");
					}
					catch (Exception e)
					{
						ToastUtil.showToast(this, R.string.chat_button_send_fail);
						// On a send failure the typed text is put back so it is not lost.
						inputText.setText(text);
					}
				}
				if (getMessages() != null)
				{
					messageList.setSelection(getMessages().size() - 1);
				}
				break;
		}
		// Returns true for every action id, so the IME action is always consumed.
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		// setIntent is not called, so getIntent() in onResume and onChatLoaded still returns the
		// intent that first started the activity.
		initChat(intent);
	}

	@Override
	protected void onPause()
	{
		// Leaving the screen while holding the talk button stops and resets the recorder so
		// recording does not continue in the background.
		if (recordDialog != null && recordDialog.isShowing())
		{
			recordDialog.dismiss();
		}

		try
		{
			if (recording)
			{
				VoiceRecorder.getInstance(ChatActivity.this).stopRecording();
				VoiceRecorder.reset();
				recording = false;
			}
		}
		catch (Exception e)
		{
			Logger.error(logTag, e.toString(), e);
		}

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		if (resumeRefresh)
		{
			initChat(getIntent());
		}

		// 从其他页面回到Chat时，恢复Chat的最新数据
		if (CurrentGroupHolder.getCurrent() != null
				&& CurrentGroupHolder.getCurrent().getGroupId().equals(peerId))
		{
			session = CurrentGroupHolder.getCurrent();
			// 更新群公告
			if (session.isTopFlag())
			{
				// With the top flag set but an empty announcement, the notice bar keeps its
				// current visibility.
				if (StringUtils.isNotEmpty(session.getGroupAnnouncement()))
				{
					noticeLayout.setVisibility(View.VISIBLE);
					noticeText.setText(session.getGroupAnnouncement());
				}
			}
			else
			{
				noticeLayout.setVisibility(View.GONE);
			}
			// 更新群名称
			if (StringUtils.isNotEmpty(session.getGroupName()))
			{
				if (session.getGroupType().equals("018001"))
				{
					title = session.getGroupName();
				}
				else
				{
					// Non-"018001" titles add the formatted member count to the group name.
					title = session.getGroupName()
							+ String.format(getString(R.string.chat_group_member_count), session
									.getMembers().size());
				}
				titleText.setText(title);
			}
			CurrentGroupHolder.clear();
		}
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Runs after super.onStop and passes this chat's peerId with status 0 to NoticeManager.
		NoticeManager.getInstance(ChatActivity.this).updateStatus(peerId, 0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (v.getId())
		{
			case R.id.chat_talk:
				// Every touch event on the talk button, including moves, schedules a scroll to the
				// last message.
				scheduleScrollToEnd();
				handleTalkTouch(event);
				break;
		}
		// Returning false lets the button's own touch handling, such as its pressed state, still
		// run.
		return false;
	}

	@Override
	public void onCardClick(String name)
	{
		// Switches to the text box and opens the keyboard before inserting the mention.
		inputText.setVisibility(View.VISIBLE);
		talkButton.setVisibility(View.INVISIBLE);
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);
		inputText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.showSoftInput(inputText, 0);
		messageList.setSelection(getMessages().size() - 1);
		SpannableString spanString = new SpannableString("@" + name);
		Bitmap atBitmap = CommonUtils.createTextBitmap(name, CommonUtils.sp2px(ChatActivity.this, 14));
		ImageSpan imageSpan = new ImageSpan(this, atBitmap);
		// The span covers the "@" plus the name, for example 0 to 3 for "Li", so the whole mention
		// is drawn as one bitmap of the name.
		spanString.setSpan(imageSpan, 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		inputText.append(spanString);
	}

	@Override
	protected void onMessageNotify(String announcement)
	{
		session.setGroupAnnouncement(announcement);
		noticeText.setText(session.getGroupAnnouncement());
	}

	@Override
	public void onVoiceClick(View playIcon)
	{
		// Sent voice rows carry a VoiceViewHolder tag and recorded rows a RecordViewHolder tag.
		// Tapping the same message again only toggles the player; a different message first stops
		// the old row's animation and pauses the player.
		if (playIcon.getTag() instanceof VoiceViewHolder)
		{
			VoiceViewHolder holder = (VoiceViewHolder) playIcon.getTag();
			ChatMessage message = (ChatMessage) holder.voiceIcon.getTag();
			try
			{
				if (lastVoiceMessage != null && lastVoiceMessage.equals(message))
				{
					AudioPlayer player = AudioPlayer.getInstance(this, this);
					player.setView(playIcon);
					player.setSource(message.getFileData(), message.getFileName());
					player.togglePlay();
				}
				else
				{
					// 停当前正在播放的
					if (playingView != null)
					{
						playStoped(playingView);
					}
					// 开新的播放
					AudioPlayer player = AudioPlayer.getInstance(this, this);
					player.pause();
					player.setView(playIcon);
					player.setSource(message.getFileData(), message.getFileName());
					player.togglePlay();
				}
				lastVoiceMessage = message;
				playingView = playIcon;
				// Playing a VoiceViewHolder row also hides its unread dot; the RecordViewHolder
				// branch has no dot.
				holder.unreadDot.setVisibility(View.GONE);
			}
			catch (Exception e)
			{
				Logger.error(logTag, e.toString(), e);
			}
		}
		else if (playIcon.getTag() instanceof RecordViewHolder)
		{
			RecordViewHolder holder = (RecordViewHolder) playIcon.getTag();
			ChatMessage message = (ChatMessage) holder.voiceIcon.getTag();
			if (lastVoiceMessage != null && lastVoiceMessage.equals(message))
			{
				AudioPlayer player = AudioPlayer.getInstance(this, this);
				player.setView(playIcon);
				player.setSource(message.getFileData(), message.getFileName());
				player.togglePlay();
			}
			else
			{
				// 停当前正在播放的
				if (playingView != null)
				{
					playStoped(playingView);
				}
				// 开新的播放
				AudioPlayer player = AudioPlayer.getInstance(this, this);
				player.pause();
				player.setView(playIcon);
				player.setSource(message.getFileData(), message.getFileName());
				player.togglePlay();
			}

			lastVoiceMessage = message;
			playingView = playIcon;
		}
	}

	/**
	 * Stops the row's animation and resets its icon to a static frame, with the same steps as
	 * playStoped.
	 */
	@Override
	public void playCompletion(View playIcon)
	{
		if (playIcon.getTag() instanceof VoiceViewHolder)
		{
			VoiceViewHolder holder = (VoiceViewHolder) playIcon.getTag();
			if (sendingAnimation != null && sendingAnimation.isRunning())
			{
				sendingAnimation.stop();
			}
			holder.voiceIcon.setImageResource(R.drawable.msg_sound_icon_receiver_s3);
		}
		else if (playIcon.getTag() instanceof RecordViewHolder)
		{
			RecordViewHolder holder = (RecordViewHolder) playIcon.getTag();
			if (receivingAnimation != null && receivingAnimation.isRunning())
			{
				receivingAnimation.stop();
			}
			holder.voiceIcon.setImageResource(R.drawable.msg_sound_icon_sender_s3);
		}
	}

	@Override
	public void playStart(View playIcon)
	{
		if (playIcon.getTag() instanceof VoiceViewHolder)
		{
			VoiceViewHolder holder = (VoiceViewHolder) playIcon.getTag();
			// The animated drawable set here is cast and started; the matching field is stopped
			// later by playStoped or playCompletion.
			holder.voiceIcon.setImageResource(R.anim.chat_speaker_animation_receiver);
			sendingAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
			sendingAnimation.start();
		}
		else if (playIcon.getTag() instanceof RecordViewHolder)
		{
			RecordViewHolder holder = (RecordViewHolder) playIcon.getTag();
			holder.voiceIcon.setImageResource(R.anim.chat_speaker_animation_sender);
			receivingAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
			receivingAnimation.start();
		}
	}

	@Override
	public void playStoped(View playIcon)
	{
		if (playIcon.getTag() instanceof VoiceViewHolder)
		{
			VoiceViewHolder holder = (VoiceViewHolder) playIcon.getTag();
			if (sendingAnimation != null && sendingAnimation.isRunning())
			{
				sendingAnimation.stop();
			}
			holder.voiceIcon.setImageResource(R.drawable.msg_sound_icon_receiver_s3);
		}
		else if (playIcon.getTag() instanceof RecordViewHolder)
		{
			RecordViewHolder holder = (RecordViewHolder) playIcon.getTag();
			if (receivingAnimation != null && receivingAnimation.isRunning())
			{
				receivingAnimation.stop();
			}
			holder.voiceIcon.setImageResource(R.drawable.msg_sound_icon_sender_s3);
		}
	}

	@Override
	public void playFail(View playIcon)
	{
	}

	@Override
	public void playDownload(View playIcon)
	{
	}
}
