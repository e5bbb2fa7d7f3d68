/*
 * Keeps one static XMPP connection to the chat server and the credentials used to log into it. The
 * constructor connects right away. login stores the credentials and authenticates, and it
 * registers ChatConnectionListener. That listener, ReconnectTask and LoginTask share the context,
 * credentials, reconnectDelay and reconnectTimer fields to run the retry loop. getConnection
 * reconnects on demand. disconnect clears the connection and its cached chats. clearCredentials
 * ends the retry loop, because ReconnectTask only acts while both credentials are set.
 * showNotification posts every status message under notification id 0.
 */
package com.dalnebex.android.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalnebex.android.MyApplication;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.log.Logger;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.PreferenceUtils;

import java.util.Timer;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.search.UserSearch;

/**
 * XMPP connection manager.
 * 
 */
public class XmppConnectionManager {

	/**
	 * instance of XmppConnectionManager.
	 */
	private static XmppConnectionManager instance;
	/**
	 * instance of XMPPConnection.
	 */
	private static XMPPConnection connection;
    public static String buildStamp = "@ay140606144336z";

	/**
	 * @return instance of XmppConnectionManager
	 */
	public static XmppConnectionManager getInstance(Context context) {
		// This lazy initialisation is not synchronized. The context given on the first call is
		// kept for the rest of the process.
		if (instance == null) {
			instance = new XmppConnectionManager(context);
		}
		return instance;
	}

	/**
	 * 5222 is the standard port for XMPP client connections.
	 */
	final int port = 5222;
	final String host = "im.messaging.example";
	NotificationManager notificationManager;
	Context context;
	String username;
	String password;
	/**
	 * The delay is in milliseconds, so each retry is scheduled 2 seconds after a close or a failed
	 * login.
	 */
	int reconnectDelay = 2000;
	/**
	 * Each place that schedules a retry assigns a new Timer here, so this field holds the timer of
	 * the latest retry.
	 */
	Timer reconnectTimer;

	/**
	 * The same listener instance is added in login and removed in disconnect, so removal matches
	 * the registration.
	 */
	ConnectionListener connectionListener = new ChatConnectionListener(this);

	private XmppConnectionManager(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The context is stored before connect, because connect's failure path writes to
		// preferences through it.
		this.context = context;
		connect();
	}

	/**
	 * When lightsAndSound is true, the settings block is skipped and no defaults are set. When it
	 * is false, the cached per-account settings decide. With no settings saved, sound and
	 * vibration are both added. If receiving is turned off, nothing is posted. Otherwise sound and
	 * vibration are added, each by its own flag, only when isDaytime returns true for the
	 * do-not-disturb flag.
	 */
	void showNotification(String text, boolean lightsAndSound) {
		Notification n = new Notification();
		n.flags = Notification.FLAG_AUTO_CANCEL;

		// channel-specific notification icon
		int iconId;
		if ("004002".equals("004001")) {
			iconId = R.drawable.logo_orange;
		} else {
			iconId = R.drawable.logo_blue;
		}

		n.icon = iconId;

		n.tickerText = "提示";

		if (!lightsAndSound) {
			// The settings are cached per account under "local_mysettings" followed by the account
			// id.
			MySettings.NewMessageSettings settings = (MySettings.NewMessageSettings) CacheUtils.readObject(context, "local_mysettings" + UserSession.getAccountId(context));
			if (settings != null) {
				if (!settings.isReceiveNewMessageFlag()) {
					return;
				}
				if (CommonUtils.isDaytime(settings.getDoNotDisturbFlag())) {
					if (settings.isVoiceFlag()) {
						n.defaults |= Notification.DEFAULT_SOUND;
					}
					if (settings.isVibrationFlag()) {
						n.defaults |= Notification.DEFAULT_VIBRATE;
					}
				}
			} else {
				n.defaults |= Notification.DEFAULT_SOUND;
				n.defaults |= Notification.DEFAULT_VIBRATE;
			}
		}

		Intent notifyIntent;

		notifyIntent = new Intent(context, MainActivity.class);
		// FLAG_UPDATE_CURRENT reuses a matching pending intent and updates its extras, so repeated
		// notifications do not pile up intents.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(context, "提示", text, intent);
		// A fixed id of 0 makes each notification replace the previous one, and it lets LoginTask
		// remove it with cancel(0).
		notificationManager.notify(0, n);
	}

	private static Chat forwarderChat;
	private static Chat chat;

	public Chat getForwarderChat() {
		if (forwarderChat == null) {
			String beanId = "forwarder@" + getConnection().getServiceName();
			ChatManager chatManager = getConnection().getChatManager();
			forwarderChat = chatManager.createChat(beanId, null);
		}
		return forwarderChat;
	}

	/**
	 * This maps element names and namespaces to parsers in the global ProviderManager, so incoming
	 * stanzas become the matching smackx packet objects. It runs after every connect, and each add
	 * uses the same key, so it replaces the earlier entry. The Time and Version providers are
	 * loaded by name and skipped if their classes are absent.
	 */
	public void registerProviders(ProviderManager pm) {
		pm.addIQProvider("query", "jabber:iq:private", new PrivateDataManager.PrivateDataIQProvider());
		try {
			pm.addIQProvider("query", "jabber:iq:time", Class.forName("org.jivesoftware.smackx.packet.Time"));
		} catch (ClassNotFoundException e) {
			// provider class is optional
		}
		pm.addExtensionProvider("html", "http://jabber.org/protocol/xhtml-im", new XHTMLExtensionProvider());
		pm.addExtensionProvider("x", "jabber:x:roster", new RosterExchangeProvider());
		pm.addExtensionProvider("x", "jabber:x:event", new MessageEventProvider());
		pm.addExtensionProvider("active", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addIQProvider("si", "http://jabber.org/protocol/si", new StreamInitiationProvider());
		pm.addExtensionProvider("x", "jabber:x:conference", new GroupChatInvitation.Provider());
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#items", new DiscoverItemsProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());
		pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());
		pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin", new MUCAdminProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner", new MUCOwnerProvider());
		pm.addExtensionProvider("x", "jabber:x:delay", new DelayInformationProvider());
		try {
			pm.addIQProvider("query", "jabber:iq:version", Class.forName("org.jivesoftware.smackx.packet.Version"));
		} catch (ClassNotFoundException e) {
			// provider class is optional
		}

		pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());
		pm.addIQProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageRequest.Provider());
		pm.addExtensionProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageInfo.Provider());
		pm.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());
		pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());
		pm.addIQProvider("sharedgroup", "http://www.jivesoftware.org/protocol/sharedgroup", new SharedGroupsInfo.Provider());
		pm.addExtensionProvider("addresses", "http://jabber.org/protocol/address", new MultipleAddressesProvider());
	}

	/**
	 * Credentials are stored before the attempt, so ReconnectTask can retry even when this attempt
	 * fails. The result is true only if the connection is still connected and authenticated after
	 * login. IMChatService sends the available presence once its listener is in place, so the
	 * messages the server kept while the user was offline reach it.
	 */
	public boolean login(String username, String password) {
		this.username = username;
		this.password = password;
		boolean result;
		try {
			// Each getConnection call can build a new connection if the current one has dropped.
			// The listener is attached here, because connect does not attach it.
			if (getConnection() != null) {
				getConnection().addConnectionListener(connectionListener);
				if (getConnection().isConnected()) {
					getConnection().login(username, password);
					// Connection and authentication are checked again after login, so true means
					// the session is usable at that moment.
					if (getConnection().isConnected() && getConnection().isAuthenticated()) {
						result = true;
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} catch (XMPPException e) {
			result = false;
			Logger.error("connection", e.toString());
		}

		return result;
	}

	/**
	 * This does nothing while a connection is live. Otherwise it first clears the old connection
	 * and chats, then builds and connects a new one. On failure it logs, clears the logged-in flag
	 * and returns what is stored. That is null if construction failed, or an unconnected object if
	 * connect threw after assignment.
	 */
	public XMPPConnection connect() {
		if (connection == null || !connection.isConnected()) {
			disconnect();

			try {
				XMPPConnection.DEBUG_ENABLED = false;

				ConnectionConfiguration config = new ConnectionConfiguration(host, port, "");
				// Smack's own automatic reconnection stays on; its progress reaches
				// ChatConnectionListener, which only logs it.
				config.setReconnectionAllowed(true);
				config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
				// With SASL disabled and presence not sent automatically, login uses the non-SASL
				// authentication path and does not announce the user as available.
				config.setSASLAuthenticationEnabled(false);
				config.setSendPresence(false);

				// The server certificate is checked against the device's system BKS certificate
				// store.
				config.setTruststorePath("/system/etc/security/cacerts.bks");
				config.setTruststorePassword("changeit");
				config.setTruststoreType("bks");

				config.setCompressionEnabled(true);

				connection = new XMPPConnection(config);
				connection.connect();
				// Providers are registered only after a successful connect; a failed connect skips
				// this line.
				registerProviders(ProviderManager.getInstance());
			} catch (Exception e) {
				Logger.error("XmppConnectionManager", e.toString(), e);
				PreferenceUtils.putBoolean(context, "is_openfire_log_in", false);
			}
		}
		return connection;
	}

	/**
	 * This reconnects on demand, so callers may get a different connection from the previous call,
	 * or null. A connection made here has no ChatConnectionListener until login runs.
	 */
	public XMPPConnection getConnection() {
		if (connection == null || !connection.isConnected()) {
			disconnect();
			connect();
		}
		return connection;
	}

	/**
	 * The listener is removed first, so this close does not reach ChatConnectionListener and
	 * schedule another reconnect. The socket is closed whether or not the network is available.
	 * The references are always cleared, even if closing throws.
	 */
	public void disconnect() {
		// If the connection is already null, only the references are cleared.
		try {
			if (connection != null) {
				connection.removeConnectionListener(connectionListener);
				connection.disconnect();
			}
		} catch (Exception e) {
			Logger.error("XmppConnectionManager", e.toString(), e);
		} finally {
			connection = null;
			forwarderChat = null;
			chat = null;
		}
	}

	/**
	 * Once these fields are null, any pending ReconnectTask does nothing, which ends the retry
	 * loop.
	 */
	public void clearCredentials() {
		username = null;
		password = null;
	}
}
