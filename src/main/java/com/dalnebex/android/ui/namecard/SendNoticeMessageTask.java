/*
 * Sends one notice message to another user over the XMPP forwarder chat, off the main thread.
 * RelationRequestTask starts it after a successful relation change. The task builds a ChatMessage
 * from the logged-in user to the target account, serializes it to JSON with ChatMessage.toJson and
 * sends the JSON as the message body.
 */
package com.dalnebex.android.ui.namecard;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.session.UserSession;
import com.common.lib.log.Logger;

class SendNoticeMessageTask extends AsyncTask<Void, Void, Boolean>
{
	final SuperNameCardActivity activity;
	
	private String accountId;
	private String noticeMessage;

	public SendNoticeMessageTask(SuperNameCardActivity activity, String accountId, String noticeMessage) {
		this.activity = activity;
		this.accountId = accountId;
		this.noticeMessage = noticeMessage;
	}
	
	@Override
	protected Boolean doInBackground( Void... params )
	{
		return sendInBackground( params );
	}

	protected Boolean sendInBackground( Void... params )
	{
		ChatMessage noticeMsg = new ChatMessage();
		// The message type is the fixed value 102012, and the content is the server-supplied
		// notice text.
		noticeMsg.setType( 102012 );
		noticeMsg.setContent( noticeMessage );
		noticeMsg.setFromUserId( UserSession.getAccountId( activity ) );
		noticeMsg.setToUserId( accountId );
		String json = ChatMessage.toJson( noticeMsg );
		try
		{
			// Only the XMPPException type is caught and logged here. Any other exception escapes
			// this method.
			XmppConnectionManager.getInstance( activity ).getForwarderChat().sendMessage( json );
		}
		catch ( org.jivesoftware.smack.XMPPException e )
		{
			Logger.error( "SuperNameCardActivity", e.toString(), e );
		}

		// The result is true even after a logged XMPPException. The task has no onPostExecute, so
		// nothing reads this value.
		return true;
	}
}
