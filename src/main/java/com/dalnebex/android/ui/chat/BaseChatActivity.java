/*
 * Provides the shared chat-screen logic for its subclasses. It holds the peer id, the loaded
 * ChatGroup (session) and an in-memory list of ChatMessage objects, and reports changes through
 * abstract callbacks. loadChat starts LoadChatTask when session is null, and that task later calls
 * refreshTitle; refreshTitle sets the title and starts LoadMessagesTask, which replaces messages
 * with the newest page from ChatDao. Each send method builds a message, appends it, stores it and
 * a Notice2 locally, reloads the list and then passes the message JSON to ChatServiceCallTask. A
 * ChatMessageReceiver registered in onStart and unregistered in onStop feeds broadcasts back into
 * the same list and callbacks.
 */
package com.dalnebex.android.ui.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.Notice2;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.imid.swipebacklayout.lib.a.c;

public abstract class BaseChatActivity extends c
{

    /**
     * Log tag used by this class and by the helper tasks; it comes from the runtime class, so each
     * subclass logs under its own simple name.
     */
    final String tag = getClass().getSimpleName();
    /**
     * Created once in the constructor so that the instance registered in onStart is the same one
     * unregistered in onStop.
     */
    private BroadcastReceiver receiver;
    /**
     * Id passed to ChatDao and the group APIs; ChatMessageReceiver also matches each incoming
     * message's toUserId against it.
     */
    protected String peerId;
    /**
     * Stays null until LoadChatTask succeeds; loadChat uses null to decide whether to fetch the
     * group.
     */
    protected ChatGroup session;
    protected String title;
    private UserInfo currentUser;
    /**
     * Shared list that the tasks and the receiver read and change; LoadMessagesTask swaps in a new
     * list object, so a reference kept from earlier can go stale.
     */
    protected List<ChatMessage> messages;
    /**
     * Page length for every ChatDao.getMessages call. It is static and non-final, so a change
     * affects every chat screen.
     */
    static int pageSize = 10;

    public BaseChatActivity()
    {
        messages = new ArrayList<ChatMessage>();
        receiver = new ChatMessageReceiver(this);
    }

    /**
     * Builds a display name from the group's members; LoadChatTask calls it only when the group
     * name is empty and the member list is non-null, because the loops read getMembers() without a
     * null check.
     */
    String buildSessionName(ChatGroup chatgroup)
    {
        String s1;
        if(chatgroup.getGroupType().equals("018001"))
        {
            // one-to-one chat: name of the first member that is not the current user
            for(int i = 0; i < chatgroup.getMembers().size(); i++)
            {
                // Compares each member with the signed-in account id. If every member is the
                // current user, the loop ends and an empty name is returned.
                if(!((GroupMember)chatgroup.getMembers().get(i)).getAccountId().equals(UserSession.getAccountId(this)))
                {
                    if(((GroupMember)chatgroup.getMembers().get(i)).isShowRealName())
                        s1 = ((GroupMember)chatgroup.getMembers().get(i)).getName();
                    else
                        s1 = ((GroupMember)chatgroup.getMembers().get(i)).getNickName();
                    // Falls back to the account id when the chosen real name or nickname is empty.
                    if(StringUtils.isEmpty(s1))
                        s1 = ((GroupMember)chatgroup.getMembers().get(i)).getAccountId();
                    return s1;
                }
            }
            return "";
        }
        // group chat: join the names of all members except the first one
        String s2 = "";
        for(int j = 0; j < chatgroup.getMembers().size(); j++)
        {
            // Index 0 is skipped, so a group with only one member collects nothing and falls
            // through to the string resource below.
            if(j != 0)
            {
                String s3;
                if(((GroupMember)chatgroup.getMembers().get(j)).isShowRealName())
                    s3 = ((GroupMember)chatgroup.getMembers().get(j)).getName();
                else
                    s3 = ((GroupMember)chatgroup.getMembers().get(j)).getNickName();
                // Each name is followed by a separator character. A null name is appended as the
                // text "null", since StringBuilder prints null that way.
                s2 = (new StringBuilder(String.valueOf(s2))).append(s3).append("\u3001").toString();
            }
        }

        // Drops the trailing separator. For example, members A, B and C give B+sep+C+sep here, and
        // the substring returns B+sep+C.
        if(StringUtils.isNotEmpty(s2) && s2.length() > 0)
            s1 = s2.substring(0, s2.length() - 1);
        else
            s1 = getString(2131035147);
        return s1;
    }

    /**
     * Subclass hooks. The tasks call them from onPostExecute and the receiver calls them from
     * onReceive, so they run on the main thread.
     */
    protected abstract void onChatLoaded();

    protected abstract void onMessageAdded(ChatMessage chatmessage);

    protected abstract void onMessageNotify(String s);

    protected abstract void onMessageReceived(ChatMessage chatmessage);

    /**
     * The receiver passes false for the flag after appending a single incoming message.
     */
    protected abstract void onMessagesLoaded(List<ChatMessage> list, boolean flag);

    @SuppressLint({
        "NewApi"
    })
    private void runServiceCall(String s)
    {
        // Uses the thread-pool executor on API 11 and above, so a send does not wait behind other
        // AsyncTasks in the default serial queue.
        if(android.os.Build.VERSION.SDK_INT >= 11)
            (new ChatServiceCallTask(this, s)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        else
            (new ChatServiceCallTask(this, s)).execute(new Void[0]);
    }

    protected abstract void onTitleChanged(String s);

    protected void hideProgress()
    {
    }

    /**
     * Fetches page i from ChatDao, appends it to the current list and re-sorts with ChatMessage's
     * natural order. It returns the number of messages fetched, or 0 for a null or empty page. It
     * runs on the caller's thread; MessageListScrollListener uses the count to decide whether to
     * refresh and where to place the selection.
     */
    protected int loadHistory(int i)
    {
        List<ChatMessage> list = ChatDao.getInstance(this).getMessages(peerId, i, pageSize);
        int j;
        int k;
        if(list != null && list.size() > 0)
        {
            messages.addAll(list);
            Collections.sort(messages);
            j = list.size();
        } else
        {
            j = 0;
        }
        k = j;
        return k;
    }

    /**
     * Without a session, it fetches the group first; LoadChatTask calls refreshTitle on success.
     * With a session, it refreshes the title and messages straight away.
     */
    protected void loadChat()
    {
        if(session == null)
        {
            (new LoadChatTask(this)).execute(new Void[0]);
            return;
        } else
        {
            refreshTitle();
            return;
        }
    }
    
    /**
     * Returns the live list, not a copy.
     */
    protected List<ChatMessage> getMessages(){
    	return this.messages;
    }

    public void hideKeyboard()
    {
        // "input_method" is the input-method service name. The flag 2 is HIDE_NOT_ALWAYS. If no
        // view has focus, nothing happens.
        InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService("input_method");
        if(inputmethodmanager != null && getCurrentFocus() != null)
            inputmethodmanager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    @SuppressLint({
        "NewApi"
    })
    protected void refreshTitle()
    {
    	  // A one-to-one chat ("018001") uses the bare group name. Other chats append the
    	  // formatted member count, for example 5 members gives groupName followed by the
    	  // formatted 5. The reserved count is used when the member list is null.
    	  if (session != null) {
    	    	if (session.getGroupType().equals("018001")) {
    				title=session.getGroupName();
    			} else if(session.getMembers()!=null)
    			{
    				title=(session.getGroupName() + String.format(getString(2131035145),
    						session.getMembers().size()));
    			}else{
    				title=(session.getGroupName() + String.format(getString(2131035145),
    						session.getGroupResvCnt()));
    			}
    	    	onTitleChanged(title);
    	    }
    	    // Messages load only when both peerId and currentUser are set; currentUser comes from
    	    // onCreate.
    	    if (peerId != null && currentUser != null) {
    	    	if (android.os.Build.VERSION.SDK_INT >= 11) {
    	   	      new LoadMessagesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    	    	      } else {
    	    	       new LoadMessagesTask(this).execute(new Void[0]);
    	    	      }
    	    }
    }

    /**
     * Sends a recommendation card. s is the recipient id, i is the message type and recommendinfo
     * is stored as JSON; no text content is set. Like the other send methods, it needs currentUser
     * to be non-null.
     */
    protected void sendContent(String s, int i, RecommendInfo recommendinfo)
    {
        ChatMessage chatmessage = new ChatMessage();
        chatmessage.setType(i);
        chatmessage.setFromUserId(currentUser.getAccountId());
        chatmessage.setToUserId(s);
        chatmessage.setRecommendInfo(RecommendInfo.toJson(recommendinfo));
        // The message is serialized once, before it is stored; this string is the payload handed
        // to the network task.
        String s1 = ChatMessage.toJson(chatmessage);
        messages.add(chatmessage);
        ChatDao.getInstance(this).insertMessage(chatmessage);
        Notice2 notice2 = new Notice2();
        String s2 = "";
        // Chooses the notice preview text by type: each of 102004 to 102009 gets its own fixed
        // bracketed text, and any other type leaves an empty preview. The first test reads i and
        // the rest read getType(), which hold the same value after setType(i).
        if(i == 102004)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u5f20\u8d85\u7ea7\u540d\u7247]";
        else
        if(chatmessage.getType() == 102005)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u4e2a\u4ea7\u54c1]";
        else
        if(chatmessage.getType() == 102006)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u4e2a\u6d3b\u52a8]";
        else
        if(chatmessage.getType() == 102007)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u4e2a\u5728\u7ebf\u7814\u8ba8\u4f1a]";
        else
        if(chatmessage.getType() == 102008)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u4e2a\u5e16\u5b50]";
        else
        if(chatmessage.getType() == 102009)
            s2 = "[\u63a8\u8350\u4e86\u4e00\u4e2a\u5708\u5b50]";
        notice2.setContent(s2);
        notice2.setSender(currentUser.getAccountId());
        notice2.setRecipient(s);
        // Notice time is the current epoch milliseconds as a string, with status 0.
        notice2.setNoticeTime(String.valueOf((new Date()).getTime()));
        notice2.setStatus(Integer.valueOf(0));
        NoticeManager.getInstance(this).insertNotice(notice2);
        (new LoadMessagesTask(this)).execute(new Void[0]);
        // The network send runs last, so the message is already stored and listed locally even if
        // delivery fails; a failure only shows a toast.
        runServiceCall(s1);
    }

    /**
     * Base64 flag 2 is NO_WRAP, so the payload has no line breaks. fileSize is the raw byte count,
     * for example 3000 bytes stored as a 4000-character string with size 3000. A null array throws
     * before anything is stored.
     */
    protected void sendImage(String s, int i, byte abyte0[])
    {
        ChatMessage chatmessage = new ChatMessage();
        chatmessage.setType(i);
        chatmessage.setFromUserId(currentUser.getAccountId());
        chatmessage.setToUserId(s);
        chatmessage.setFileData(Base64.encodeToString(abyte0, 2));
        chatmessage.setFileSize(abyte0.length);
        String s1 = ChatMessage.toJson(chatmessage);
        messages.add(chatmessage);
        ChatDao.getInstance(this).insertMessage(chatmessage);
        Notice2 notice2 = new Notice2();
        notice2.setContent("[\u56FE\u7247]");
        notice2.setSender(currentUser.getAccountId());
        notice2.setRecipient(s);
        notice2.setNoticeTime(String.valueOf((new Date()).getTime()));
        notice2.setStatus(Integer.valueOf(0));
        NoticeManager.getInstance(this).insertNotice(notice2);
        (new LoadMessagesTask(this)).execute(new Void[0]);
        runServiceCall(s1);
    }

    /**
     * Sends plain text with the fixed type 102001; the notice preview is the text itself.
     */
    protected void sendShare(String s, String s1)
    {
        ChatMessage chatmessage = new ChatMessage();
        chatmessage.setType(102001);
        chatmessage.setContent(s1);
        chatmessage.setFromUserId(currentUser.getAccountId());
        chatmessage.setToUserId(s);
        String s2 = ChatMessage.toJson(chatmessage);
        messages.add(chatmessage);
        ChatDao.getInstance(this).insertMessage(chatmessage);
        Notice2 notice2 = new Notice2();
        notice2.setContent(chatmessage.getContent());
        notice2.setSender(currentUser.getAccountId());
        notice2.setRecipient(s);
        notice2.setNoticeTime(String.valueOf((new Date()).getTime()));
        notice2.setStatus(Integer.valueOf(0));
        NoticeManager.getInstance(this).insertNotice(notice2);
        (new LoadMessagesTask(this)).execute(new Void[0]);
        runServiceCall(s2);
    }

    /**
     * Stores the duration j in timeLen and names the file rec_<accountId>_<yyyyMMddHHmmss>.amr, so
     * two recordings made in the same second get the same name.
     */
    protected void sendVoice(String s, int i, byte abyte0[], int j)
    {
        ChatMessage chatmessage = new ChatMessage();
        chatmessage.setType(i);
        chatmessage.setFromUserId(currentUser.getAccountId());
        chatmessage.setToUserId(s);
        chatmessage.setFileData(Base64.encodeToString(abyte0, 2));
        chatmessage.setFileSize(abyte0.length);
        chatmessage.setTimeLen(j);
        String s1 = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
        chatmessage.setFileName((new StringBuilder("rec_")).append(currentUser.getAccountId()).append("_").append(s1).append(".amr").toString());
        String s2 = ChatMessage.toJson(chatmessage);
        messages.add(chatmessage);
        ChatDao.getInstance(this).insertMessage(chatmessage);
        Notice2 notice2 = new Notice2();
        notice2.setContent("[\u8BED\u97F3]");
        notice2.setSender(currentUser.getAccountId());
        notice2.setRecipient(s);
        notice2.setNoticeTime(String.valueOf((new Date()).getTime()));
        notice2.setStatus(Integer.valueOf(0));
        NoticeManager.getInstance(this).insertNotice(notice2);
        (new LoadMessagesTask(this)).execute(new Void[0]);
        runServiceCall(s2);
    }

    protected void showProgress()
    {
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Read once per creation; the send methods and refreshTitle depend on it.
        currentUser = UserSession.getUserInfo(this);
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
        // Re-applies the stored connection status to the title. title may still be null if
        // refreshTitle has not run yet.
        String status = PreferenceUtils.getString(this, "openfire_log_in_status");
		if(StringUtils.isNotEmpty(status)){
        	onTitleChanged(CommonUtils.getStatusText(this, status, title));
        }
    }

    protected void onStart()
    {
        super.onStart();
        IntentFilter intentfilter = new IntentFilter();
        // This compares two different constant strings and so is false; the _cus actions are the
        // ones registered.
        if("004002".equals("004001")){
        	intentfilter.addAction("chat.newmessage_pro");
        	intentfilter.addAction("chat.announcementpro");
        }else{
        	intentfilter.addAction("chat.newmessage_cus");	
        	intentfilter.addAction("chat.announcementcus");	
        }
        intentfilter.addAction("com.dalnebex.android004002chat_status_network_null");
        intentfilter.addAction("com.dalnebex.android004002chat_status_try_login");
        intentfilter.addAction("com.dalnebex.android004002chat_status_service_unavailable");
        intentfilter.addAction("com.dalnebex.android004002chat_status_normal");
        // On API 33 and above, the receiver is registered as not exported, so it gets only
        // broadcasts from this app.
        if(android.os.Build.VERSION.SDK_INT >= 33)
            registerReceiver(receiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, intentfilter);
    }

    protected void onStop()
    {
        super.onStop();
        // Matches the registration in onStart; every start is paired with one stop.
        unregisterReceiver(receiver);
    }
}
