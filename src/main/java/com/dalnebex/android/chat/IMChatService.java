/*
 * Receives XMPP chat messages for the signed-in user, stores them and raises notifications.
 * onCreate registers a ChatMessageListener on the shared connection for chat-type messages and
 * announces available presence. onDestroy removes that listener, disconnects and resets the chat
 * singletons. The package-private methods buildMessage, updateMessage, getSenderName and
 * handleNewMessage keep local ChatGroup records in ChatGroupManager. They also save messages and
 * notices, broadcast them and post one notification per group. The context field is set in
 * onCreate, and these methods read it.
 */
package com.dalnebex.android.chat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.utils.CommonUtils;

import org.jivesoftware.smack.Connection;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class IMChatService extends Service {
	final String tag = getClass().getSimpleName();
	/**
	 * Set to this in onCreate. The helper methods use it for resources, preferences and DAOs, so
	 * they must not run before onCreate.
	 */
	Context context;
	private NotificationManager notificationManager;
	private ChatMessageListener chatListener;

	/**
	 * Copies a server GroupInfo into a new local ChatGroup and inserts it as TYPE_DEFAULT. The
	 * name falls back from the group's own name to chatGroupId and then to the default name
	 * resource; for example, an empty name with id "42" is stored as "42".
	 */
	ChatGroup buildMessage(GroupInfo _gi, String chatGroupId) {
		ChatGroup _localCopy = new ChatGroup();
		_localCopy.setMembers(_gi.getMembers());
		if (StringUtils.isNotEmpty(_gi.getGroupName())) {
			_localCopy.setGroupName(_gi.getGroupName());
		} else {
			if (StringUtils.isNotEmpty(chatGroupId)) {
				_localCopy.setGroupName(chatGroupId);
			} else {
				_localCopy.setGroupName(context.getString(R.string.defalut_chat_group_name));
			}
		}
		_localCopy.setImgUrl(_gi.getGroupImgUrl());
		_localCopy.setGroupId(_gi.getGroupId());
		_localCopy.setGroupType(_gi.getGroupType());
		ChatGroupManager.getInstance(context).insertGroup(_localCopy, ChatGroupManager.TYPE_DEFAULT);
		return _localCopy;
	}

	/**
	 * For type "018001" this returns the display name of the first member other than the current
	 * account. That is the real name when isShowRealName is set, otherwise the nickname, and the
	 * account id when the chosen name is empty. If there is no other member, the result is "". For
	 * any other type it joins every member's display name with "、".
	 */
	final String getSenderName(ChatGroup _localGroup) {
		int i = 0;
		String _senderName = "";
		if (_localGroup.getGroupType().equals("018001")) {
			// One-to-one chat: use the first member that is not the current user
			for (; i < _localGroup.getMembers().size(); i++) {
				if (!_localGroup.getMembers().get(i).getAccountId().equals(UserSession.getAccountId(context))) {
					String _memberName;
					if (_localGroup.getMembers().get(i).isShowRealName()) {
						_memberName = _localGroup.getMembers().get(i).getName();
					} else {
						_memberName = _localGroup.getMembers().get(i).getNickName();
					}
					if (StringUtils.isEmpty(_memberName)) {
						_memberName = _localGroup.getMembers().get(i).getAccountId();
					}
					_senderName = _memberName;
					break;
				}
			}
		} else {
			for (int _memberIndex = 0; _memberIndex < _localGroup.getMembers().size(); _memberIndex++) {
				String _memberName;
				if (_localGroup.getMembers().get(_memberIndex).isShowRealName()) {
					_memberName = _localGroup.getMembers().get(_memberIndex).getName();
				} else {
					_memberName = _localGroup.getMembers().get(_memberIndex).getNickName();
				}
				// Each name is followed by the separator: members A and B build "A、B、", and the
				// trim below leaves "A、B".
				_senderName += _memberName + "、";
			}
			// An empty member list leaves the string empty, so nothing is trimmed.
			if (StringUtils.isNotEmpty(_senderName) && _senderName.length() > 0) {
				_senderName = _senderName.substring(0, _senderName.length() - 1);
			}
		}
		return _senderName;
	}

	/**
	 * The connection is used without a null check, so it must already exist. The listener is kept
	 * in a field so that onDestroy can remove it.
	 */
	private void registerListener() {
		Connection _cs = XmppConnectionManager.getInstance(this).getConnection();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		chatListener = new ChatMessageListener(this);
		_cs.addPacketListener(chatListener, new org.jivesoftware.smack.filter.MessageTypeFilter(org.jivesoftware.smack.packet.Message.Type.chat));
		_cs.sendPacket(new org.jivesoftware.smack.packet.Presence(org.jivesoftware.smack.packet.Presence.Type.available));
	}

	/**
	 * Posts or replaces the notification for one group. The id is Integer.valueOf(chatGroupId), so
	 * chatGroupId must be a decimal integer string, and each new message of a group replaces that
	 * group's earlier notification.
	 */
	private void showNotification(int _icon, String _sender, String _message, Class _obj, String _tick,
			String chatGroupId, boolean isGroupNotice, boolean needRemind, int messageType) {
		Intent _intent = new Intent(this, _obj);
		_intent.putExtra("jid", _tick);
		_intent.putExtra("action", "join");
		// The request code is the hash of the group id, so each group gets its own PendingIntent.
		// FLAG_UPDATE_CURRENT replaces the extras of an earlier intent for the same group.
		PendingIntent _clickIntent = PendingIntent.getActivity(this, String.valueOf(chatGroupId).hashCode(), _intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification _notification = new Notification();
		_notification.flags = Notification.FLAG_AUTO_CANCEL;
		String chatThreadGroupId = PreferenceUtils.getString(context, "ruunning_chatgroup", "");
		// No ticker while the group's chat screen is in front
		if (!StringUtils.isNotEmpty(chatThreadGroupId) || !StringUtils.isNotEmpty(chatGroupId) || !chatThreadGroupId.equals(chatGroupId)) {
			_notification.icon = _icon;
			_notification.tickerText = _sender;
		}

		// Without needRemind the notification is posted silently with no further checks. With it,
		// message types 102009 and 102010 post nothing at all.
		if (needRemind) {
			if (messageType == 102009 || messageType == 102010) {
				return;
			}
			// Settings are cached per account. When they exist, both the receive flag and the
			// group's isMsgNotify must hold or nothing is posted. Sound and vibration then follow
			// their own flags, but only while CommonUtils.isDaytime accepts the do-not-disturb
			// setting. Without cached settings, a notifying group gets both sound and vibration.
			MySettings.NewMessageSettings settings = (MySettings.NewMessageSettings) CacheUtils.readObject(context,
					"local_mysettings" + UserSession.getAccountId(this));
			if (settings != null) {
				if (settings.isReceiveNewMessageFlag() && isGroupNotice) {
					if (CommonUtils.isDaytime(settings.getDoNotDisturbFlag())) {
						if (settings.isVoiceFlag()) {
							_notification.defaults |= Notification.DEFAULT_SOUND;
						}
						if (settings.isVibrationFlag()) {
							_notification.defaults |= Notification.DEFAULT_VIBRATE;
						}
					}
				} else {
					return;
				}
			} else {
				if (isGroupNotice) {
					_notification.defaults |= Notification.DEFAULT_SOUND;
					_notification.defaults |= Notification.DEFAULT_VIBRATE;
				} else {
					return;
				}
			}
		}

		_notification.setLatestEventInfo(this, _sender, _message, _clickIntent);
		notificationManager.notify(Integer.valueOf(chatGroupId), _notification);
	}

	/**
	 * Does nothing without a signed-in UserInfo or for messages sent by the current user.
	 * Otherwise it stores the message, reads back its id, stores the notice and queues the group
	 * for refresh. It broadcasts and notifies only when insertNotice returns a row id other than
	 * -1.
	 */
	void handleNewMessage(ChatMessage _m, Notice2 _notice, ChatGroup _localGroup) {
		UserInfo _userInfo = UserSession.getUserInfo(context);
		NoticeManager _NoticeManager = NoticeManager.getInstance(context);
		if (_userInfo != null) {
			if (_m != null) {
				if (!_userInfo.getAccountId().equals(_m.getFromUserId())) {
					int cateId = ChatDao.getInstance(context).insertMessage(_m);

					// The int returned by insertMessage is passed as text, together with the
					// recipient id, to fetch the stored id that the broadcast message then
					// carries.
					_m.setMsgId(ChatDao.getInstance(context).findIdByMsgId(String.valueOf(cateId), _m.getToUserId()));
					long _uid = _NoticeManager.insertNotice(_notice);
					ChatGroupApi.addPendingRefreshGroup(context, _m.getToUserId());
					if (_uid != -1) {
						Intent _intent;
						// Two different literals are compared, so this is always false: the
						// chat.newmessage_cus action and ic_launcher are used. The same holds for
						// the later checks of this pair.
						if ("004002".equals("004001")) {
							_intent = new Intent("chat.newmessage_pro");
						} else {
							_intent = new Intent("chat.newmessage_cus");
						}
						_intent.putExtra("immessage.key", _m);
						_intent.putExtra("notice", _notice);
						sendBroadcast(_intent);
						if ("004002".equals("004001")) {
							showNotification(R.drawable.ic_launcher_pro, _localGroup.getGroupName(), _notice.getContent(), MainActivity.class, _localGroup.getGroupName(),
									_localGroup.getGroupId(), _localGroup.isMsgNotify(), _m.isNeedRemind(), _m.getType());
						} else {
							showNotification(R.drawable.ic_launcher, _localGroup.getGroupName(), _notice.getContent(), MainActivity.class, _localGroup.getGroupName(),
									_localGroup.getGroupId(), _localGroup.isMsgNotify(), _m.isNeedRemind(), _m.getType());
						}
					}
				}
			}
		}
	}

	/**
	 * Posts a single notification with id 0 from a custom layout showing the app icon, the
	 * multiple_threads title, the message text and the current time as HH:mm. A null message posts
	 * nothing. Because the id is fixed, each call replaces the previous summary.
	 */
	void showSummaryNotification(ChatMessage message, Class targetClass, int numSummaryNotif) {
		PendingIntent contentIntent = null;
		if (message != null) {
			if (null == contentIntent) {
				// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so the
				// back stack always leads to the targetClass given in this call.
				contentIntent = PendingIntent.getActivities(this, 0, buildBackStack(this, targetClass), PendingIntent.FLAG_CANCEL_CURRENT);
			}
			RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_view);
			if ("004002".equals("004001")) {
				contentView.setImageViewResource(R.id.notification_image, R.drawable.ic_launcher_pro);
			} else {
				contentView.setImageViewResource(R.id.notification_image, R.drawable.ic_launcher);
			}
			contentView.setTextViewText(R.id.notification_title, getResources().getString(R.string.multiple_threads));
			contentView.setTextViewText(R.id.notification_text, message.getContent());
			contentView.setTextViewText(R.id.notification_time, new SimpleDateFormat("HH:mm").format(new Date()));
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			// setAutoCancel(false) keeps the summary after it is tapped, and setDefaults(0) posts
			// it without sound or vibration.
			builder.setContent(contentView).setContentIntent(contentIntent).setWhen(System.currentTimeMillis()).setTicker(getResources().getString(R.string.multiple_threads)).setDefaults(0).setAutoCancel(false);
			if ("004002".equals("004001")) {
				builder.setSmallIcon(R.drawable.ic_launcher_pro);
			} else {
				builder.setSmallIcon(R.drawable.ic_launcher);
			}
			Notification notification = builder.build();
			notificationManager.notify(0, notification);
		}
	}

	/**
	 * The first intent restarts the task with MainActivity at its root, and the second opens
	 * targetClass on top of it, so Back from the target lands on MainActivity.
	 */
	private Intent[] buildBackStack(Context context, Class targetClass) {
		return new Intent[] { Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class)), new Intent(context, targetClass) };
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		// Assigned before registerListener, so that incoming messages find it set.
		context = this;
		super.onCreate();
		registerListener();
	}

	@Override
	public void onDestroy() {
		// The listener is removed only when both it and the connection exist. The resets after
		// disconnect drop the chat singletons so the next start builds fresh ones.
		Connection _cs = XmppConnectionManager.getInstance(this).getConnection();
		if (_cs != null && chatListener != null) {
			_cs.removePacketListener(chatListener);
		}
		XmppConnectionManager.getInstance(this).disconnect();
		ChatDao.reset();
		NoticeManager.reset();
		ChatGroupManager.clearInstance();
		GroupRepository.reset();
		DatabaseHelperHolder.reset();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Updates the stored copy of a group only if one exists as TYPE_DEFAULT. An empty new name
	 * keeps oldGroupName, while members, image and type always take the server values. The row is
	 * saved by its row id and then queued for refresh.
	 */
	final void updateMessage(GroupInfo _gi, String oldGroupName) {
		ChatGroup _localCopy = ChatGroupManager.getInstance(context).findGroup(_gi.getGroupId(), ChatGroupManager.TYPE_DEFAULT);
		if (_localCopy != null) {
			if(StringUtils.isNotEmpty(_gi.getGroupName())){
					_localCopy.setGroupName(_gi.getGroupName());
			}else{
				_localCopy.setGroupName(oldGroupName);
			}
			_localCopy.setMembers(_gi.getMembers());
			_localCopy.setImgUrl(_gi.getGroupImgUrl());
			_localCopy.setGroupType(_gi.getGroupType());
			ChatGroupManager.getInstance(context).updateGroup(_localCopy.getRowId(), _localCopy);
			ChatGroupApi.addPendingRefreshGroup(context, _localCopy.getGroupId());
		}
	}

}
