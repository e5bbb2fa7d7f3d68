/*
 * Turns each incoming XMPP chat packet into a Notice2 and hands it, together with the ChatGroup
 * the message belongs to, to the owning IMChatService. The body is parsed as JSON into a
 * ChatMessage, and the message type then picks one of three outcomes: a notice with preview text,
 * an announcement broadcast, or a summary notification that ends processing. For notice types the
 * group is looked up in local group chats, then friend chats, then friend groups. If all three
 * miss, a FetchChatInfoTask finishes the work later on its own.
 */
package com.dalnebex.android.chat;

import android.content.Intent;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.chat.business.Activity_Business;
import com.dalnebex.android.ui.chat.comment.Activity_Comment;
import com.dalnebex.android.ui.chat.friendremind.Activity_FriendRemind;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONObject;

class ChatMessageListener implements PacketListener {
    /**
     * Shared owner service; supplies the context, log tag and the helpers this listener calls.
     */
    final IMChatService chatService;

    ChatMessageListener(IMChatService imChatService) {
        this.chatService = imChatService;
    }

    @Override
    public void processPacket(Packet packet) {
        Message message = (Message) packet;
        if (message == null) {
            return;
        }

        // Packets with a missing or empty body are ignored.
        final String messageText = message.getBody();
        if (StringUtils.isNotEmpty(messageText)) {
            ChatMessage chatMessage = new ChatMessage();
            try {
                // A body that is not valid ChatMessage JSON is logged and the packet dropped.
                chatMessage = ChatMessage.fromJson(new JSONObject(messageText));
            } catch (Exception e1) {
                Logger.error(chatService.tag, e1.toString(), e1);
                return;
            }

            // Every notice starts as type 3, titled and sent by the sender id, addressed to the
            // message target.
            Notice2 notice = new Notice2();
            notice.setTitle(chatMessage.getFromUserId());
            notice.setNoticeType(Integer.valueOf(3));
            notice.setSender(chatMessage.getFromUserId());
            notice.setRecipient(chatMessage.getToUserId());
            String def = "";
            String chattingGroupId;
            // The group id stored under the "ruunning_chatgroup" preference is compared with the
            // target: a match gives status 0, anything else status 1.
            chattingGroupId = PreferenceUtils.getString(chatService.context, "ruunning_chatgroup", def);
            if (chatMessage.getToUserId().equals(chattingGroupId)) {
                notice.setStatus(Integer.valueOf(0));
            } else {
                notice.setStatus(Integer.valueOf(1));
            }
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // timeSend must match "yyyy-MM-dd HH:mm:ss"; it is stored as epoch milliseconds in
                // string form, and a parse failure only leaves the notice time unset.
                Date date = simpleTimeFormat.parse(chatMessage.getTimeSend());
                notice.setNoticeTime(String.valueOf(date.getTime()));
            } catch (ParseException e) {
                Logger.error(chatService.tag, e.toString(), e);
            }

            // Stays null unless the announcement branch builds a new group; null means the lookup
            // further down resolves it.
            ChatGroup group = null;
            int messageType = chatMessage.getType();
            // Text and announcement types keep the real content; the other notice types get a
            // fixed bracketed placeholder label instead.
            if (messageType == 102001) {
                // 文本消息
                notice.setContent(chatMessage.getContent());
            } // 图片消息
            else if (messageType == 102002) {
                notice.setContent("[图片]");
            } // 语音
            else if (messageType == 102003) {
                notice.setContent("[语音]");
            } // 名片
            else if (messageType == 102004) {
                notice.setContent("[推荐了一张超级名片]");
            } // 理财产品
            else if (messageType == 102005) {
                notice.setContent("[推荐了一个产品]");
            } // 活动
            else if (messageType == 102006) {
                notice.setContent("[推荐了一个活动]");
            } // 在线研讨会
            else if (messageType == 102007) {
                notice.setContent("[推荐了一个在线研讨会]");
            } // 帖子
            else if (messageType == 102008) {
                notice.setContent("[推荐了一个帖子]");
            } // 文章
            else if (messageType == 102015) {
                notice.setContent("[推荐了一篇文章]");
            } // 圈子
            else if (messageType == 102009) {
                notice.setContent("[推荐了一个圈子]");
                // Circle recommendations are forced to status 0 whatever the open conversation is.
                notice.setStatus(Integer.valueOf(0));
            } // 纯文本公告消息
            else if (messageType == 102010) {

                notice.setContent(chatMessage.getContent());
                notice.setStatus(Integer.valueOf(0));
                try {
                	String isAnnouncementTop = chatMessage.getIsAnnouncementTop();
                    // Announcements whose top flag is anything but "2" are broadcast with the
                    // whole ChatMessage under "immessage.key" and skip notice and group handling
                    // entirely.
                    if (!"2".equals(isAnnouncementTop)) {
                        // 广播
                        Intent intent;
                    	if ("004002".equals("004001")) {
                    		intent = new Intent("chat.announcementpro");
                    	} else {
                    		intent = new Intent("chat.announcementcus");
                    	}
                        intent.putExtra("immessage.key", chatMessage);
                        chatService.sendBroadcast(intent);
                        return;
                    }
                    // Builds a participant list from the embedded group info to name a new or
                    // updated group.
                    if (chatMessage.getGroupInfo() != null) {
                        JSONObject jsonObject = new JSONObject(chatMessage.getGroupInfo());
                        GroupInfo info = GroupInfo.fromJson(jsonObject);
                        String persons = "";
                        if (info != null && info.getMembers() != null) {
                            for (int i = 0; i < info.getMembers().size(); i++) {

                                // The current user is left out of the list.
                                if (!info.getMembers().get(i).getAccountId()
                                        .equals(UserSession.getAccountId(chatService.context))) {
                                    // Uses the real name when the member shows it, otherwise the
                                    // nickname, and falls back to the account id when that is
                                    // empty.
                                    String str = info.getMembers().get(i).isShowRealName() ? info.getMembers().get(i)
                                            .getName() : info.getMembers().get(i).getNickName();
                                    if (StringUtils.isEmpty(str)) {
                                        str = info.getMembers().get(i).getAccountId();
                                    }
                                    persons += str + "、";
                                }
                            }
                        }
                        // 形成总名称
                        if (StringUtils.isNotEmpty(persons)) {
                            // Strips the trailing separator: members "Li" and "c1" give "Li、c1、"
                            // and then "Li、c1".
                            persons = persons.substring(0, persons.length() - 1);
                            // With no local group chat for the target, buildMessage creates the
                            // group; otherwise the stored one is updated and group stays null so
                            // the lookup below loads it.
                            if (ChatGroupApi.loadGroupChat(chatService.context,
                                    chatMessage.getToUserId()) == null) {
                                // 群名称 ，人名列表
                                group = chatService.buildMessage(info, persons);
                            } else {
                                chatService.updateMessage(info, persons);
                                group = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing group info is logged, and group is cleared so the
                    // normal lookup still runs.
                    Logger.error(chatService.tag, e.toString(), e);
                    group = null;
                }
                notice.setNoticeType(Integer.valueOf(3));

            } // 密友提醒
            else if (messageType == 102012) {
                // The four summary types each show a notification with their own index (0 to 3)
                // and return without producing a notice.
                chatService.showSummaryNotification(chatMessage, Activity_FriendRemind.class, 0);
                return;
            } // 评论通知
            else if (messageType == 102016) {
                chatService.showSummaryNotification(chatMessage, Activity_Comment.class, 1);
                return;
            } // 公司通知
            else if (messageType == 102017) {
                chatService.showSummaryNotification(chatMessage, Activity_Notice.class, 2);
                return;
            } // 业务办理
            else if (messageType == 102014) {
                chatService.showSummaryNotification(chatMessage, Activity_Business.class, 3);
                return;
            } else {
                // Unrecognised types are dropped.
                return;
            }

            // 查找消息所属的群, 本地没有时从服务器获取
            if (!StringUtils.isEmpty(chatMessage.getToUserId())) {
                if (group == null) {
                    group = ChatGroupApi.loadGroupChat(chatService.context, chatMessage.getToUserId());
                }
                if (group == null) {
                    // Friend chats found here get a name derived from their members when they have
                    // none, and are saved as default-type groups before use.
                    group = ChatGroupApi.loadFriendChat(chatService.context, chatMessage.getToUserId());
                    if (group != null) {
                        if (StringUtils.isEmpty(group.getGroupName()) && group.getMembers() != null) {
                            group.setGroupName(chatService.getSenderName(group));
                        }
                        ChatGroupManager.getInstance(chatService.context).insertGroup(group,
                                ChatGroupManager.TYPE_DEFAULT);
                    } else {
                        group = ChatGroupApi.findFriendGroup(chatService.context, chatMessage.getToUserId());
                        if (group == null) {
                            // Nothing local matched: the server lookup runs asynchronously and
                            // calls handleNewMessage itself on success, so this path must return.
                            new FetchChatInfoTask(chatService, chatMessage, notice).execute();
                            return;
                        }
                        ChatGroupManager.getInstance(chatService.context).insertGroup(group,
                                ChatGroupManager.TYPE_DEFAULT);
                    }
                }
                chatService.handleNewMessage(chatMessage, notice, group);
            }
        }
    }
}
