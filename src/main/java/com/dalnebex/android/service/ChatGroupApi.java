/*
 * Gathers the chat side of the client: sending messages, syncing discussion groups, and small
 * per-account caches. The send methods build a ChatMessage, serialize it with ChatMessage.toJson,
 * store it through ChatDao, record a Notice2 through NoticeManager, and then push the JSON over
 * the XMPP forwarder chat. Because of that order, the local records exist even when the send
 * throws XMPPException. The group calls post buildBaseParams plus their fields through
 * RequestManager.requestJson and parse the reply. The pending-refresh list and the friend list are
 * read through CacheUtils under keys suffixed with the current account id, so each account sees
 * only its own entries.
 */
package com.dalnebex.android.service;

import android.content.Context;
import android.util.Base64;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.Notice2;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method reads the current account from UserSession at call time.
 */
public class ChatGroupApi extends ServiceManager {
    
    /**发多条消息给好友**/
    public static void sendMessagesToUsers(Context pContext,String pFiendId,List<String> pContents){
    	// A null list does nothing. Each entry produces one notice and one chat message, stored
    	// locally only, because nothing here is sent over XMPP.
    	if(pContents != null){
    		for(int i=0;i<pContents.size();i++){
    			//发通知给友友
    			Notice2 notice = new Notice2();
    			notice.setContent(pContents.get(i));
    			notice.setSender(UserSession.getAccountId(pContext));
    			notice.setRecipient(pFiendId);
    			notice.setNoticeTime(String.valueOf(Long.valueOf(new Date().getTime())));
    			// Status 1 and notice type 3 differ from the status 0 that the other send methods
    			// write.
    			notice.setStatus(1);
    			notice.setNoticeType(3);
    			NoticeManager.getInstance(pContext).insertNotice(notice);
    			
    			ChatMessage mcm = new ChatMessage();
    			// Type 102010 is used only for these locally stored texts; sendTextMessage uses
    			// 102001.
    			mcm.setType(102010);
    			mcm.setFromUserId(UserSession.getAccountId(pContext));
    			mcm.setToUserId(pFiendId);
				mcm.setContent(pContents.get(i));
				
    			ChatDao.getInstance(pContext).insertMessage(mcm);
    		}
    	}
    }
    
    
    //发送自定义消息
    public static boolean sendRecommendMessage(Context pContext,String pFiendId,int pType,RecommendInfo pRecommendInfo) throws XMPPException{
    	ChatMessage mcm = new ChatMessage();
        mcm.setType(pType);
        mcm.setFromUserId(UserSession.getAccountId(pContext));
        mcm.setToUserId(pFiendId);
        // The recommendation is embedded as JSON text before the whole message is serialized
        // below.
        mcm.setRecommendInfo(RecommendInfo.toJson(pRecommendInfo));
        String json = ChatMessage.toJson(mcm);
        ChatDao.getInstance(pContext).insertMessage(mcm);
        
        Notice2 notice = new Notice2();
        String pNoticeText = "";
        // Picks the notice label from the type code; a code outside 102004–102009 leaves the
        // content empty, but the notice is still inserted.
        if(pType==102004){
	       	 pNoticeText="[推荐了一张超级名片]";	
	    }else if(mcm.getType()==102005){
	    	pNoticeText="[推荐了一个产品]";
	    }else if(mcm.getType()==102006){
	    	pNoticeText="[推荐了一个活动]";
	    }else if(mcm.getType()==102007){
	    	pNoticeText="[推荐了一个在线研讨会]";
	    }else if(mcm.getType()==102008){
	    	pNoticeText="[推荐了一个话题]";
	    } else if(mcm.getType()==102009) {
	    	pNoticeText="[推荐了一个圈子]";
	    }
        notice.setContent(pNoticeText);
        notice.setSender(UserSession.getAccountId(pContext));
        notice.setRecipient(pFiendId);
        notice.setNoticeTime(String.valueOf(new Date().getTime()));
        notice.setStatus(0);
        NoticeManager.getInstance(pContext).insertNotice(notice);
        
        // Sent last. If sendMessage throws XMPPException, the message and notice are already
        // stored and true is never returned, so true only means the send call returned.
        XmppConnectionManager.getInstance(pContext).getForwarderChat().sendMessage(json);
        return true;
    }
    
    //发送多媒体消息
    public static boolean sendMediaMessage(Context pContext,String pFriendId,int pMsgType,byte[] pFileData,int pTimeLen) throws XMPPException{
    	/** 插入消息数据库 **/
        ChatMessage cm= new ChatMessage();
        cm.setType(pMsgType);
        cm.setFromUserId(UserSession.getAccountId(pContext));
        cm.setToUserId(pFriendId);
        // pFileData must be non-null because its length is read. The bytes travel Base64-encoded
        // without line breaks, and fileSize is the raw byte count, e.g. 3 bytes give size 3 and 4
        // encoded characters.
        cm.setFileData(Base64.encodeToString(pFileData, Base64.NO_WRAP));
        cm.setFileSize(pFileData.length);
        // Only type 102003 sets a duration and a generated name
        // "rec_<accountId>_<yyyyMMddHHmmss>.amr" from the current local time; other types set
        // neither.
        if (pMsgType == 102003) {
        	cm.setTimeLen(pTimeLen);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String curDate = sdf.format(new Date());
    		cm.setFileName("rec_" + UserSession.getAccountId(pContext) + "_"
    				+ curDate + ".amr");
    	}

        String json = ChatMessage.toJson(cm);

        ChatDao.getInstance(pContext).insertMessage(cm);
        
        //发一条通知提示
        Notice2 notice = new Notice2();
        String pNoticeText = "";
        // Labels exist only for 102003 and 102002; any other type gets an empty notice text.
        if(pMsgType == 102003){
        	pNoticeText="[语音]";
        }else if(pMsgType == 102002){
        	pNoticeText="[图片]";
        }
        notice.setContent(pNoticeText);
        notice.setSender(UserSession.getAccountId(pContext));
        notice.setRecipient(pFriendId);
        notice.setNoticeTime(String.valueOf(new Date().getTime()));
        notice.setStatus(0);
        NoticeManager.getInstance(pContext).insertNotice(notice);
        
        XmppConnectionManager.getInstance(pContext).getForwarderChat().sendMessage(json);
        return true;
    }
    
    
    
    //消除脏数据
    public static boolean updateContacts(Context pContext,List<ChatGroup> cacheGroups, List<ChatGroup> requestGroups){	
        // A null cache leaves nothing to reconcile, so the loop is skipped; requestGroups must be
        // non-null whenever the cache has entries.
        if(cacheGroups == null){
        	cacheGroups = new ArrayList<ChatGroup>();
        }
        for(int i=0;i<cacheGroups.size();i++){
        	ChatGroup cacheGroup = cacheGroups.get(i);
        	for(int j=0;j<requestGroups.size();j++){
        		ChatGroup requestGroup = requestGroups.get(j);
        		// Groups match on groupId; the break makes the first match win, and cached groups
        		// with no match are neither changed nor saved.
        		if( cacheGroup.getGroupId().equals(requestGroup.getGroupId() )){
        			// Members are always replaced by the server copy, while name and image URL are
        			// overwritten only when the server value is non-empty, so blanks never erase
        			// cached values.
        			cacheGroup.setMembers(requestGroup.getMembers());
        			if(StringUtils.isNotEmpty(requestGroup.getGroupName()))
        				cacheGroup.setGroupName(requestGroup.getGroupName());
        			if(StringUtils.isNotEmpty(requestGroup.getImgUrl()))
        				cacheGroup.setImgUrl(requestGroup.getImgUrl());
        			// Saves under the cached row id, so the stored row is updated in place.
        			ChatGroupManager.getInstance(pContext).updateGroup(cacheGroup.getRowId(), cacheGroup);
        			break;
        		}
        	}
        	
        }
        // Always true; callers cannot tell from it whether any group matched.
        return true;
    }
    
    
    public static ServiceCallback setSaveInContacts(Context pContext,
            String messageGroupId, //讨论组编号
            int isSaveInContactFlag //是否保存到通讯录标志 
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C8_006");
        params.put("messageGroupId", messageGroupId);
        params.put("isSaveInContactFlag", String.valueOf(isSaveInContactFlag));
        String url = "http://m.app-server.example/rest/group/setIsSaveInContactFlag";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    public static ServiceCallback setMsgNotify(Context pContext,
            String messageGroupId, //讨论组编号
            int isMsgNotify //是否通知
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C8_006");
        params.put("messageGroupId", messageGroupId);
        params.put("isMsgNotify", String.valueOf(isMsgNotify));
        String url = "http://m.app-server.example/rest/group/setIsMsgNotifyFlag";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        // The reply is parsed as a ChatGroupListResponse and returned through the ServiceCallback
        // type.
        return ChatGroupListResponse.fromJson2(input);
    }
    
    public static ChatGroupListResponse getGroupInfo(Context pContext, String pageId,
            String messageGroupId //讨论组编号
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", pageId);
        params.put("messageGroupId", messageGroupId);
        String url = "http://m.app-server.example/rest/group/getMessageGroupInfo";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        // Group details are read from the reply's "detail" key; pageId comes from the caller here
        // instead of being fixed.
        return ChatGroupListResponse.fromJsonKey(input,"detail");
    }
    
    public static ServiceCallback renameGroup(Context pContext , String messageGroupId, //讨论组编号
				String groupName
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "0001");
        params.put("messageGroupId", messageGroupId);
        params.put("groupName", groupName);
        String url = "http://m.app-server.example/rest/group/setMessageGroupName";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    public static ChatCallback addGroupMembers(Context pContext,String messageGroupId, //讨论组编号
    		String member //添加成员列表 
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C8_011");
        params.put("messageGroupId", messageGroupId);
        // member must be JSON array text; a malformed value throws JSONException before any
        // request is made.
        params.put("member", (JSONArray) new JSONArray(member));
        String url = "http://m.app-server.example/rest/group/addMessageGroupMember";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ChatCallback.fromJson(input);
    }
    
    public static ChatCallback removeGroupMember(Context pContext,String messageGroupId, //讨论组编号
			String member //移除的成员 
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C8_011");
        params.put("messageGroupId", messageGroupId);
        // Unlike addGroupMembers, member is sent as a plain string, not parsed into an array.
        params.put("member", member);
        String url = "http://m.app-server.example/rest/group/removeMessageGroupMember";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ChatCallback.fromJson(input);
    }
    
    public static ChatGroupListResponse getGroups(Context pContext, String criteria 
            ) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C7_001");
        params.put("criteria", criteria);
        String url = "http://m.app-server.example/rest/group/getMessageGroups";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ChatGroupListResponse.fromJson2(input);
    }
    
    /**
     * Every exception from the lookup is swallowed, so null means either no such group or a failed
     * lookup.
     */
    public static ChatGroup loadGroupChat(Context pContext, String pChatGroupId) {
		ChatGroup ifg = null;
		try{
			ifg = ChatGroupManager.getInstance(pContext).findGroup(
					pChatGroupId,ChatGroupManager.TYPE_DEFAULT);	
		}catch(Exception e){
			ifg  = null;
		}
		return ifg;
	}
    
    public static boolean sendTextMessage(Context pContext,String pFriendId,String pText) throws XMPPException{
	    	//保存消息
	        ChatMessage cm= new ChatMessage();
	        cm.setType(102001);
	        cm.setContent(pText);
	        cm.setFromUserId(UserSession.getAccountId(pContext));
	        cm.setToUserId(pFriendId);
	        
	        String json = ChatMessage.toJson(cm);
	        ChatDao.getInstance(pContext).insertMessage(cm);
	        
	        //保存为通知
	        Notice2 notice = new Notice2();
	        // The notice carries the message text itself rather than a bracketed label.
	        notice.setContent(cm.getContent());
	        notice.setSender(UserSession.getAccountId(pContext));
	        notice.setRecipient(pFriendId);
	        notice.setNoticeTime(String.valueOf(new Date().getTime()));
	        notice.setStatus(0);
	        NoticeManager.getInstance(pContext).insertNotice(notice);
        
        	XmppConnectionManager.getInstance(pContext).getForwarderChat().sendMessage(json);
	    	return true;	
    }
    
    /**
     * Queries GroupRepository with TYPE_DISCUSSION instead of ChatGroupManager; failures also come
     * back as null.
     */
    public static ChatGroup loadFriendChat(Context pContext, String pFriendId) {
		ChatGroup ifg = null;
		try{
			ifg = GroupRepository.getInstance(pContext).queryGroup(
					pFriendId,GroupRepository.TYPE_DISCUSSION);	
		}catch(Exception e){
			ifg  = null;
		}
		return ifg;
	}
    
    //待刷新的群组列表
    public static List<String> getPendingRefreshGroups(Context pContext) {
		// Returns an empty list instead of null when nothing is cached; only
		// addPendingRefreshGroup writes this key.
		List<String> groupList = (List<String>) CacheUtils.read(pContext,
				"waiting_for_refresh_chatgroup"
						+ UserSession.getAccountId(pContext));
		if (groupList == null) {
			groupList = new ArrayList<String>();
		}
		return groupList;
	}
    
    //寻址内存
    public static ChatGroup findFriendGroup(Context pContext,String groupId){
		// A missing friend cache or no friend with this group id gives null; groupId must be
		// non-null because equals is called on it.
		String cacheKey = "local_my_friends_" + UserSession.getAccountId(pContext);
		List<FriendList.Friend> friends = (List<FriendList.Friend>) CacheUtils.read(pContext, cacheKey);
		if(friends != null){
			for(int i=0;i<friends.size();i++){
				FriendList.Friend curFriend = friends.get(i);
				if( groupId.equals( curFriend.getGroupId() )){
					ChatGroup ifg = new ChatGroup();
					UserInfo ui =UserSession.getUserInfo(pContext);
					List<GroupMember> groupMembers = new ArrayList<GroupMember>();
					// The current user becomes the first member only when UserSession has user
					// info, so the group may hold just the friend.
					if(ui!=null){
						GroupMember gm = new GroupMember();
						gm.setAccountId(ui.getAccountId());
						gm.setHeadImgUrl(ui.getPhotoUrl());
						gm.setName(ui.getUserName());
						groupMembers.add(gm);
					}
					GroupMember gm = new GroupMember();
					gm.setAccountId(curFriend.getAccountId());
					gm.setHeadImgUrl(curFriend.getHeadImgUrl());
					// Falls back to the nickname when the friend's name is empty.
					if(StringUtils.isNotEmpty(curFriend.getName()))
						gm.setName(curFriend.getName());
					else
						gm.setName(curFriend.getNickName());
					groupMembers.add(gm);
					
					
					ifg.setMembers(groupMembers);
					// gm is the friend's member at this point, so the group is named after the
					// friend.
					ifg.setGroupName(gm.getName());
					
					ifg.setGroupId(groupId);
					// Every group built here gets count -1 and type "018001".
					ifg.setGroupCanResvCnt(-1);
					ifg.setGroupType("018001");
					return ifg;
				}	
			}
		}
		return null;
	}
    
    //清空待刷新的群组
    public static void clearPendingRefreshGroups(Context pContext) {
		// Drops the whole per-account list in one step.
		CacheUtils.remove(pContext, "waiting_for_refresh_chatgroup"
				+ UserSession.getAccountId(pContext));
	}
    
    //准备刷新群组
    public static void addPendingRefreshGroup(Context pContext ,String pGroupId) {
		List<String> groupList = (List<String>) CacheUtils.read(pContext,
				"waiting_for_refresh_chatgroup"
						+ UserSession.getAccountId(pContext));
		if (groupList == null) {
			groupList = new ArrayList<String>();
		}
		// Appends without a duplicate check, so adding the same id twice stores it twice; the
		// whole list is read, extended and written back.
		groupList.add(pGroupId);
		CacheUtils.write(pContext, groupList,
				"waiting_for_refresh_chatgroup"
						+ UserSession.getAccountId(pContext));
	}
    
    //创建群组
    public static ChatCallback createGroup(Context pContext,String member 
            ) throws JSONException {
        try {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C8_011");
        params.put("member", (JSONArray) new JSONArray(member));
        List<Header> headers = new ArrayList<Header>();
        headers.add(new BasicHeader("Content-Type", "application/json"));
        Header[] values = new Header[headers.size()];
        headers.toArray(values);
        String url = "http://m.app-server.example/rest/group/createMessageGroup";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ChatCallback.fromJson(input);
        } catch (JSONException e1) {
        	// Rethrows the same JSONException through sneakyThrow; writing throw satisfies the
        	// compiler because the helper's return type is RuntimeException, though it never
        	// returns.
        	throw sneakyThrow(e1);
        }
    }
    
    public static ChatCallback quitGroup(Context pContext, String groupId)
			throws JSONException {
		JSONObject params = buildBaseParams(pContext);
		params.put("pageId", "C8_006");
		// This endpoint takes the id as "groupId" rather than the "messageGroupId" used by the
		// other group calls.
		params.put("groupId", groupId);
		String url = "http://m.app-server.example/rest/group/quitGroup";
		JSONObject input = RequestManager.requestJson(pContext, url, params);
		return ChatCallback.fromJson(input);
	}
    
    // 将受检异常原样抛出，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and the original throwable, checked or not,
        // propagates without wrapping.
        throw (T) thrown;
    }
    
}
