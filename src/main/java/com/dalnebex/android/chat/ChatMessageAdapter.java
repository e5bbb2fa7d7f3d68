/*
 * Binds a chat conversation's messages to ListView rows, choosing a received or a sent layout by
 * comparing each sender id with the signed-in user's account id, then a text, image, voice, card
 * or system layout by message type. getView inflates a row and its holder, or reuses a recycled
 * row whose tag already holds the matching holder class, and hands the holder to one bind method
 * per layout. Each bind method fills avatar, name and content, attaches click and long-press
 * listeners that are given this adapter, and finishes with bindTimeLabel, which shows a time bar
 * when the gap from the previous message is at least five minutes. showMessageMenu builds a popup
 * menu for one message and keeps it in a field so updateMessages can dismiss it after swapping in
 * new messages and members.
 */
package com.dalnebex.android.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dalnebex.android.MyApplication;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import android.text.method.LinkMovementMethod;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.RoundAngleImageView;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * getViewTypeCount is not overridden, so BaseAdapter reports a single view type and the ListView
 * may hand back any recycled row for any message; getView therefore checks the tag's holder class
 * before reusing a row. The adapter also owns the popup menu it last opened and the member list
 * used for sender lookup.
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Backing list read by position in getCount, getItem, getView and bindTimeLabel. It is held by
     * reference, so changes made through the caller's list show on the next layout pass, and
     * updateMessages replaces the reference wholesale.
     */
    List<ChatMessage> messages;
    /**
     * Members searched by findUserById; null is allowed and makes every lookup miss, so every
     * received row then falls back to bindUnknownSender.
     */
    private List<GroupMember> users;
    
    /**
     * Set only by the constructor; updateMessages scrolls the ListView passed to it as an
     * argument, not this field.
     */
    private ListView listView;
    Context context;
    
    /**
     * The menu most recently built by showMessageMenu, replaced on each call. It is null until the
     * first menu is shown, which is why updateMessages checks it before dismissing.
     */
    PopupWindow popupWindow;
    
    /**
     * These three callbacks are null until the owner calls the matching setter. Every listener
     * object this adapter creates receives the adapter itself, which gives those listeners a path
     * to these fields.
     */
    ChatAvatarListener avatarListener;
    CardEventListener cardListener;
    ChatAdapterListener messageListener;
    
    private LayoutInflater inflater;
    /**
     * Used for every avatar and card icon this class loads through universal-image-loader. Because
     * c3 is shown while loading, for an empty uri and on failure, a recycled row shows c3 rather
     * than the previous row's picture until the new one arrives.
     */
    DisplayImageOptions imageOptions;
    /**
     * Same memory and disk caching, EXIF handling and RGB_565 decoding as imageOptions, but with
     * no placeholder images for the loading, empty or failed states.
     */
    DisplayImageOptions thumbOptions;
    
    /**
     * Read once from UserSession when the adapter is built. getView compares its account id with
     * each message's sender to pick sent or received layouts, and the sent rows show its photo; a
     * later session change is not seen by this adapter.
     */
    UserInfo currentUser;
    
    public ChatMessageAdapter(Context context, List<ChatMessage> messages, List<GroupMember> users, ListView listView) {
        this.context = context;
        this.messages = messages;
        this.users = users;
        this.listView = listView;
        
        // One inflater is kept for all rows that getView creates, so rows are not inflated through
        // a new lookup each time.
        this.inflater = LayoutInflater.from(context);
        
        // RGB_565 decodes at two bytes per pixel instead of the four of ARGB_8888, dropping the
        // alpha channel; EXIF orientation is honoured, so rotated photos display upright, and
        // results are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.c3)   //空图片
                .showImageForEmptyUri(R.drawable.c3) //空url
                .showImageOnFail(R.drawable.c3)       //加载错误
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        
        thumbOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        
        currentUser = UserSession.getUserInfo(context);
    }

    /**
     * Returns the first member whose account id equals userId, or null when users is null or
     * nothing matches; with duplicate ids only the earliest entry is ever found. The scan is
     * linear, so each row bind costs one pass over the member list. Callers check userId for null
     * first, since contains would throw on null.
     */
    private GroupMember findUserById(String userId) {
        // Any id that merely contains "notifier", anywhere in it, is looked up under one fixed
        // account id instead, so all such senders resolve to the same member entry.
        if (userId.contains("notifier")) {
            userId = "00000000"; //消息通知的userid
        }
        
        if (this.users != null) {
            for (int i = 0; i < this.users.size(); i++) {
                if (this.users.get(i).getAccountId().equals(userId)) {
                    return this.users.get(i);
                }
            }
        }
        return null;
    }
    
    //获取用户名:name或nickname或accountId
    String getDisplayName(GroupMember user) {
        // A null member yields null, which setText then shows as empty text.
        String name = null;
        if (user == null) {
            return null;
        }
        
        // The member's flag picks real name over nickname; either choice falls back to the account
        // id when empty. For example, showRealName true with name "" gives the account id, and
        // showRealName false with nickname "Ann" gives "Ann" even if a real name is set.
        if (user.isShowRealName()) {
            name = user.getName();
        } else {
            name = user.getNickName();
        }
        
        if (StringUtils.isEmpty(name)) {
            name = user.getAccountId();
        }
        
        return name;
    }
    
    /**
     * Builds and shows a fresh popup above parent for one message. popType picks which entries are
     * visible and how wide the popup is, sendFlag 0 puts the arrow and popup on the left and any
     * other value on the right, and offy raises the popup further. The message, its row view and
     * its position are passed to the shared click listener.
     */
    final void showMessageMenu(int popType, int sendFlag, View parent,
            int offy, ChatMessage currMessage,
            int msgPos, View currView) {
        
        // Inflated with no parent, since the view becomes the popup's content below rather than
        // part of the list.
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.chat_message_menu, null);
        
        TextView replyText = (TextView) popupView.findViewById(R.id.chat_menu_copy);
        TextView copyText = (TextView) popupView.findViewById(R.id.chat_menu_play_voice);
        TextView getvoiceText = (TextView) popupView.findViewById(R.id.chat_menu_save);
        TextView collectText = (TextView) popupView.findViewById(R.id.chat_menu_transmit);
        TextView deleteText = (TextView) popupView.findViewById(R.id.chat_menu_card);
        
        ImageView replyIcon = (ImageView) popupView.findViewById(R.id.reply_img);
        ImageView copyIcon = (ImageView) popupView.findViewById(R.id.copy_img);
        ImageView getvoiceIcon = (ImageView) popupView.findViewById(R.id.getvoice_img);
        ImageView collectIcon = (ImageView) popupView.findViewById(R.id.collect_img);
        
        ImageView la = (ImageView) popupView.findViewById(R.id.iv_la);
        ImageView ra = (ImageView) popupView.findViewById(R.id.iv_ra);
        
        // Only one of the two arrow images is shown; sendFlag 0 shows iv_la and hides iv_ra, every
        // other value does the reverse, matching the left or right gravity used when the popup is
        // shown.
        if (sendFlag == 0) {
            la.setVisibility(View.VISIBLE);
            ra.setVisibility(View.GONE);
        } else {
            la.setVisibility(View.GONE);
            ra.setVisibility(View.VISIBLE);
        }
        
        //count为菜单中显示的项数
        int count = 0;
        // count must equal the number of text entries left visible, because it sets the popup
        // width. By the field names: case 0 keeps reply, collect and delete (3); case 1 keeps copy
        // and delete (2); case 2 keeps getvoice, collect and delete (3); case 3 keeps collect and
        // delete (2). The delete entry is never hidden. Any other popType leaves all five visible
        // with count 0, giving a popup of width 0.
        switch (popType) {
        case 0:
            count = 3;
            copyText.setVisibility(View.GONE);
            copyIcon.setVisibility(View.GONE);
            getvoiceText.setVisibility(View.GONE);
            getvoiceIcon.setVisibility(View.GONE);
            break;
        case 1:
            count = 2;
            replyText.setVisibility(View.GONE);
            replyIcon.setVisibility(View.GONE);
            
            getvoiceText.setVisibility(View.GONE);
            getvoiceIcon.setVisibility(View.GONE);
            
            collectText.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
            break;
        case 2:
            count = 3;
            copyText.setVisibility(View.GONE);
            copyIcon.setVisibility(View.GONE);
            
            replyText.setVisibility(View.GONE);
            replyIcon.setVisibility(View.GONE);
            break;
        case 3:
            count = 2;
            replyText.setVisibility(View.GONE);
            replyIcon.setVisibility(View.GONE);
            
            getvoiceText.setVisibility(View.GONE);
            getvoiceIcon.setVisibility(View.GONE);
            
            copyText.setVisibility(View.GONE);
            copyIcon.setVisibility(View.GONE);
            break;
        }
        
        // A new PopupWindow is made on every call and stored in the field, overwriting the
        // reference to the previous one.
        this.popupWindow = new PopupWindow(this.context);  
        // A non-null background drawable is what lets the outside-touchable setting below dismiss
        // the popup on touches outside it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        
        // Each visible entry gets a fifth of the screen width, using integer division. On a
        // 1080-pixel-wide screen itemw is 216, so three entries give 648 pixels and two give 432.
        int itemw = MyApplication.getDisplayMetrics().widthPixels / 5;
        this.popupWindow.setWidth(count * itemw);  
        // The height is a fixed 50 dip, passed through CommonUtils.dip2px so it scales with screen
        // density.
        this.popupWindow.setHeight(CommonUtils.dip2px(this.context, 50.0F));  
        this.popupWindow.setOutsideTouchable(true);  
        // Focusable lets the popup take key events such as back, and together with
        // outside-touchable lets a tap elsewhere close it.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setContentView(popupView);
        this.popupWindow.setAnimationStyle(R.style.popmenuwindow);
        
        // One listener instance serves all five entries; it receives the adapter, message, row
        // view and position, so it can tell which entry was tapped by the clicked view.
        MessageMenuClickListener promptClickListener = new MessageMenuClickListener(this, currMessage, currView, msgPos);
        replyText.setOnClickListener(promptClickListener);
        copyText.setOnClickListener(promptClickListener);
        getvoiceText.setOnClickListener(promptClickListener);
        collectText.setOnClickListener(promptClickListener);
        deleteText.setOnClickListener(promptClickListener);
        
        // getLocationOnScreen fills [x, y] with the parent's top-left corner in screen pixels;
        // only y is used below.
        int[] location = new int[2];  
        parent.getLocationOnScreen(location);  

        // The popup's top sits 46 dip plus offy above the parent's top edge. With sendFlag 0 it is
        // placed 60 dip from the left edge, otherwise 60 dip from the right edge, since
        // Gravity.RIGHT makes the x offset count from the right.
        if (sendFlag == 0) {
            this.popupWindow.showAtLocation(parent, Gravity.LEFT|Gravity.TOP, CommonUtils.dip2px(this.context, 60.0F),
                    location[1] - CommonUtils.dip2px(this.context, 46.0F) - offy);
        } else {
            this.popupWindow.showAtLocation(parent, Gravity.RIGHT|Gravity.TOP, CommonUtils.dip2px(this.context, 60.0F),
                    location[1] - CommonUtils.dip2px(this.context, 46.0F) - offy);
        }
    }
    
    /**
     * A sender missing from the member list, for example one who left: no avatar, no avatar
     * listeners, and the sender's id as the name.
     */
    private void bindUnknownSender(ImageView avatar, TextView nameText, String fromUser) {
        // A null uri makes universal-image-loader show the options' empty-uri image, so the avatar
        // shows c3 instead of a recycled row's old picture.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, avatar, imageOptions);
        // The listeners are cleared because a recycled row may still hold ones bound to a previous
        // member, which would open that member on tap.
        avatar.setOnClickListener(null);
        avatar.setOnLongClickListener(null);
        nameText.setText(fromUser);
    }

    /** A card whose details did not parse: its icon, texts, click and long-press are cleared. */
    private static void clearCard(ImageView icon, TextView title, TextView name, TextView desc, View container) {
        // Each field is cleared because the row may be recycled from a card that parsed, and would
        // otherwise keep that card's icon, texts and listeners.
        icon.setImageDrawable(null);
        title.setText("");
        name.setText("");
        desc.setText("");
        container.setOnClickListener(null);
        container.setOnLongClickListener(null);
    }

    /**
     * Shows or hides the time bar for the message at position by comparing its send time with the
     * previous message's. Both times are parsed as "yyyy-MM-dd HH:mm:ss"; the label text comes
     * from CommonUtils.formatChatTime.
     */
    private void bindTimeLabel(int position, LinearLayout timeLayout,
            TextView timeText) {
        try {
            // A new formatter per call avoids sharing one SimpleDateFormat, which is not
            // thread-safe; it parses in the device's default time zone.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long timeCurr = sDateFormat.parse(messages.get(position).getTimeSend()).getTime();
            
            // The first row has no previous message, so "0" is used and turns into 0 milliseconds
            // below; any current time more than five minutes after 1970 then exceeds the gap, so
            // the first message always shows its time bar.
            String lastTime = position  - 1 >= 0 ? messages.get(position - 1).getTimeSend() : "0";
            Long timeLast;
            if (lastTime.equals("0")) {
                timeLast = Long.parseLong(lastTime);
            } else {
                timeLast = sDateFormat.parse(lastTime).getTime();
            }
            
            //相邻两个消息间隔等于或大于5分钟,首先显示时间栏
            if (timeCurr - timeLast >= 5 * 60 * 1000) {
                // The gap is 5 * 60 * 1000 = 300000 ms. A previous message at 10:00:00 and this
                // one at 10:04:59 differ by 299000 ms, so the bar is hidden; at 10:05:00 the
                // difference is exactly 300000 and the bar is shown. A message older than its
                // predecessor gives a negative gap and hides the bar.
                timeLayout.setVisibility(View.VISIBLE);
                String sendTime = CommonUtils.formatChatTime(timeCurr);
                timeText.setText(sendTime);
            } else {
                // Hiding with GONE, not INVISIBLE, removes the bar's space, so rows close in time
                // sit directly under one another.
                timeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A time that fails to parse, or a null time, ends here after logging; the bar's
            // visibility and text are left as they were, which on a recycled row are the values
            // from the message it showed before.
            Logger.error("MessageListAdapter",
                    e.toString(), e);
        }
    }

    /**
     * Binds a received voice row. The row view is passed to the click and long-press listeners so
     * they can work on this row's views; the sender lookup, duration, unread dot and time bar are
     * set on every call because the holder may come from a recycled row.
     */
    private void bindVoiceItem(View view, ChatMessage currMessage, VoiceViewHolder holder, int position) {
        
        // The voice icon carries its message as a tag, so code holding only the icon view can find
        // which message it belongs to.
        holder.voiceIcon.setTag(currMessage);
        
        String fromUser = currMessage.getFromUserId();
        // A null sender id skips the avatar and name entirely, leaving whatever the row showed
        // before.
        if (fromUser != null) {
            GroupMember member = findUserById(fromUser);
            
            // When no member matches, the avatar, name and avatar listeners are reset.
            if (member != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getHeadImgUrl(), holder.avatar, imageOptions);
                
                VoiceAvatarClickListener avatarClickListener2 = new VoiceAvatarClickListener(this, fromUser);
                holder.avatar.setOnClickListener(avatarClickListener2);
                
                UserAvatarLongClickListener avatarLongClickListener = new UserAvatarLongClickListener(this, member);
                holder.avatar.setOnLongClickListener(avatarLongClickListener);
                
                holder.nameText.setText(getDisplayName(member));
            } else {
                bindUnknownSender(holder.avatar, holder.nameText, fromUser);
            }
        }
        
        // The length is shown as the number followed by two single quotes, so a getTimeLen of 7
        // appears as 7''.
        holder.durationText.setText("" + currMessage.getTimeLen() + "''");
        
        //本地没有语音文件时显示未读标记
        String voiceName = VoiceRecorder.recordDir + currMessage.getFileName();
        File voiceFile = new File(voiceName);
        // The file path is recordDir plus the message's file name. A voice that has never been
        // fetched to that path counts as unheard and keeps the dot visible; once the file exists
        // the dot is hidden on the next bind.
        if (voiceFile.exists()) {
            holder.unreadDot.setVisibility(View.GONE);
        } else {
            holder.unreadDot.setVisibility(View.VISIBLE);
        }
        
        // A new click listener is attached on every bind so it always refers to this row view,
        // replacing the one from any earlier message shown in the row.
        holder.container.setOnClickListener(new VoiceClickListener(this, view));
        
        MessageLongClickListener msgLongClickListener = new MessageLongClickListener(this, currMessage, position, view);
        holder.container.setOnLongClickListener(msgLongClickListener);
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }

    /**
     * Binds a sent voice row. The avatar is always the signed-in user's photo, and the sent layout
     * has no unread dot, so only the duration, listeners and time bar depend on the message.
     */
    private void bindSendVoiceItem(View view, ChatMessage currMessage, RecordViewHolder holder, int position) {
        
        holder.voiceIcon.setTag(currMessage);
        
        UserInfo user = currentUser;
        // When currentUser is null the avatar's image and click listener are left as they were.
        if (user != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getPhotoUrl(), holder.avatar, imageOptions);
            
            SelfAvatarClickListener avatarClickListener2 = new SelfAvatarClickListener(this);
            holder.avatar.setOnClickListener(avatarClickListener2);
        }
        
        holder.container.setOnClickListener(new SelfVoiceClickListener(this, view));
        
        // The long-press listener gets the message, its list position and the row view, so a menu
        // it opens can act on this exact row.
        SelfVoiceLongClickListener msgLongClickListener = new SelfVoiceLongClickListener(this, currMessage, position, view);
        holder.container.setOnLongClickListener(msgLongClickListener);
        
        holder.durationText.setText("" + currMessage.getTimeLen() + "''");
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }

    /**
     * Binds a system row: the content goes through CommonUtils.replaceFaceTags with the signed-in
     * account id before display. Any exception, including one from the content conversion, is
     * logged, and in that case bindTimeLabel is skipped too.
     */
    private void bindSystemItem(ChatMessage currMessage, SystemViewHolder holder, int position) {
        try {
            // The account id is read from UserSession at each bind rather than from currentUser.
            String userid = UserSession.getAccountId(context);
            String content = CommonUtils.replaceFaceTags(currMessage.getContent(), userid);
            holder.contentText.setText(content);
            
            bindTimeLabel(position, holder.timeLayout, holder.timeText);
        } catch (Exception e) {
            Logger.error("MessageListAdapter",
                    e.toString(), e);
        }
    }

    /**
     * Binds a received image row: sender avatar and name, a click on the picture, a size for the
     * picture view, then an asynchronous thumbnail load. The size is set before the load starts so
     * the row already has its final height while the thumbnail arrives.
     */
    private void bindImageItem(ChatMessage currMessage, ImageViewHolder holder, int position) {
        
        String fromUser = currMessage.getFromUserId();
        if (fromUser != null) {
            GroupMember member = findUserById(fromUser);
            if (member != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getHeadImgUrl(), holder.avatar, imageOptions);
            
                ImageClickListener imageClickListener = new ImageClickListener(this, fromUser);
                holder.avatar.setOnClickListener(imageClickListener);
                
                ImageLongClickListener imageLongClickListener = new ImageLongClickListener(this, member);
                holder.avatar.setOnLongClickListener(imageLongClickListener);
                
                holder.nameText.setText(getDisplayName(member));
            } else {
                bindUnknownSender(holder.avatar, holder.nameText, fromUser);
            }
        }

        // The picture's click listener is built with the message so the tap can open that
        // message's image.
        ImageInfoClickListener imageInfoClickListener = new ImageInfoClickListener(this, currMessage);
        holder.imageView.setOnClickListener(imageInfoClickListener);
        
        //计算大图片的尺寸
        int maxw = MyApplication.getDisplayMetrics().widthPixels / 2;
        // The caps are half the screen width and a third of the screen height; on a 1080 by 1920
        // screen maxw is 540 and maxh is 640 pixels.
        int maxh = MyApplication.getDisplayMetrics().heightPixels / 3;

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // When either stored value is zero the view takes the caps; otherwise the message's send
        // status becomes the width and its read status the height, in pixels. For example, values
        // 300 and 0 give 540 by 640 on the screen above, while 300 and 200 give 300 by 200.
        if (currMessage.getSendStatus() == 0 || currMessage.getReadStatus() == 0) {
            layoutParams.width = maxw;
            layoutParams.height = maxh;
        } else {
            layoutParams.width = currMessage.getSendStatus();
            layoutParams.height = currMessage.getReadStatus();
        }
        holder.imageView.setLayoutParams(layoutParams);
        
        //消息缩略图的url
        String url = currMessage.getFileData();
        // The callback receives the caps, the position and the holder, so it can place and size
        // the thumbnail in this row when the load finishes.
        ImageThumbLoadCallback thumbLoadCallback = new ImageThumbLoadCallback(this, currMessage, maxw, maxh, position, holder);
        // The row is tagged with its message, so a late load for a message this row showed
        // before is dropped.
        holder.imageView.setTag(currMessage);
        // This ImageLoader is not universal-image-loader's, which this file always names in full;
        // it loads the url from getFileData and reports back through the callback.
        ImageLoader.loadImage(url, thumbLoadCallback);
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }

    /**
     * Binds a received card row. The sender part works like the other received rows; the card part
     * is built from the message's recommend-info JSON, and both listeners are attached only when
     * it parsed.
     */
    private void bindCardItem(ChatMessage currMessage, CardViewHolder holder, int position) {
        
        String fromUser = currMessage.getFromUserId();
        GroupMember member = null;
        
        // The member found here is kept in a variable declared outside the branch, though only the
        // avatar long-press listener uses it.
        if (fromUser != null) {
            member = findUserById(fromUser);
            if (member != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getHeadImgUrl(), holder.avatar, imageOptions);
                
                NameCardTapListener imageClickListener = new NameCardTapListener(this, fromUser);
                holder.avatar.setOnClickListener(imageClickListener);
                
                MemberLongClickListener imageLongClickListener = new MemberLongClickListener(this, member);
                holder.avatar.setOnLongClickListener(imageLongClickListener);
                
                holder.nameText.setText(getDisplayName(member));
            } else {
                bindUnknownSender(holder.avatar, holder.nameText, fromUser);
            }
        }
        
        // recommendInfo stays null when the JSON does not parse or fromJson returns null. The card
        // is then cleared below.
        RecommendInfo recommendInfo = null;
        try {
            recommendInfo = RecommendInfo.fromJson(new JSONObject(currMessage.getRecommendInfo()));
            // If an exception is thrown after fromJson has returned, inside the switch or the
            // setters, recommendInfo is already set, so the listeners below are still attached
            // even though the card may be half filled.
            if (recommendInfo != null) {
                // The message type picks the card's icon and title. The seven cases are exactly
                // the card types getView routes here, so no default branch is reached from this
                // class.
                switch (currMessage.getType()) {
                case 102004:
                    // c3 is set first so the row never keeps a previous card's icon; it stays when
                    // the recommended icon url is empty and is replaced when the remote load
                    // succeeds.
                    holder.cardIcon.setImageResource(R.drawable.c3);
                    String url = recommendInfo.getRecommendIcon();
                    if (StringUtils.isNotEmpty(url)) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.cardIcon, imageOptions);
                    }
                    holder.cardTitle.setText(R.string.card_public_num);
                    break;
                case 102005:
                    holder.cardIcon.setImageResource(R.drawable.cm);
                    holder.cardTitle.setText(R.string.card_contact);
                    break;
                case 102006:
                    holder.cardIcon.setImageResource(R.drawable.co);
                    holder.cardTitle.setText(R.string.card_group);
                    break;
                case 102007:
                    holder.cardIcon.setImageResource(R.drawable.cq);
                    holder.cardTitle.setText(R.string.card_public_num_id);
                    break;
                case 102008:
                    holder.cardIcon.setImageResource(R.drawable.cn);
                    holder.cardTitle.setText(R.string.card_interact);
                    break;
                case 102009:
                    holder.cardIcon.setImageResource(R.drawable.cp);
                    holder.cardTitle.setText(R.string.card_favorite);
                    break;
                case 102015:
                    holder.cardIcon.setImageResource(R.drawable.t6);
                    holder.cardTitle.setText(R.string.card_group_num);
                    break;
                }
                // Name and description are set for every card type, after the type-specific icon
                // and title.
                holder.cardName.setText(recommendInfo.getRecommendName());
                holder.cardDesc.setText(recommendInfo.getRecommendDes());
            }
        } catch (Exception ex) {
            // Parse errors, including a recommend-info value that is not a JSON object, are logged
            // rather than thrown, so one bad card does not stop the list from drawing.
            Logger.error("MessageListAdapter",
                    ex.toString(), ex);
        }
        
        // Click and long-press are attached only when the card parsed; the click carries the
        // recommended id and the message. Otherwise the card's icon, texts, click and long-press
        // are cleared.
        if (recommendInfo != null) {
            // The recommended id is read once here and handed to the click listener together with
            // the message.
            final String id = recommendInfo.getRecommendId();
            final ChatMessage message = currMessage;
            holder.container.setOnClickListener(new MessageDetailClickListener(this, id, message));
            holder.container.setOnLongClickListener(new MessageMenuLongClickListener(this, currMessage, position));
        } else {
            // clearCard also removes any click and long-press a recycled card row still had, so
            // tapping an unparsed card does nothing.
            clearCard(holder.cardIcon, holder.cardTitle, holder.cardName, holder.cardDesc, holder.container);
        }
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }


    /**
     * Binds a received text row: sender avatar and name as in the other received rows, then
     * content with clickable links and a long-press on the text itself.
     */
    private void bindTextItem(ChatMessage currMessage, TextViewHolder holder, int position) {
        
        String fromUser = currMessage.getFromUserId();
        if (fromUser != null) {
            GroupMember member = findUserById(fromUser);
            if (member != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(member.getHeadImgUrl(), holder.avatar, imageOptions);
                
                NameCardClickListener imageClickListener = new NameCardClickListener(this, fromUser);
                holder.avatar.setOnClickListener(imageClickListener);
                
                TextAvatarLongClickListener imageLongClickListener = new TextAvatarLongClickListener(this, member);
                holder.avatar.setOnLongClickListener(imageLongClickListener);
                
                holder.nameText.setText(getDisplayName(member));
            } else {
                bindUnknownSender(holder.avatar, holder.nameText, fromUser);
            }
        }
        
        // The content is run through CommonUtils.linkifyUrls for display.
        holder.contentText.setText(CommonUtils.linkifyUrls(this.context, currMessage.getContent()));
        // LinkMovementMethod is what lets taps on link spans in the text reach their click
        // handlers; without it links would show but not respond.
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The long-press sits on the text view, not the bubble, and carries the message and its
        // position.
        holder.contentText.setOnLongClickListener(new ReceivedTextLongClickListener(this, currMessage, position));
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }


    /**
     * Binds a sent image row: the signed-in user's avatar, a click on the picture, the same size
     * rule as received images, then an asynchronous thumbnail load with its own callback type.
     */
    private void bindSendImageItem(ChatMessage currMessage, SendImageViewHolder holder, int position) {
        
        UserInfo user = currentUser;
        if (user != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getPhotoUrl(), holder.avatar, imageOptions);
            
            SendImageAvatarClickListener imageClickListener = new SendImageAvatarClickListener(this);
            holder.avatar.setOnClickListener(imageClickListener);
        }

        // The picture's click listener is built with this message so it acts on the sent image
        // shown in this row.
        SendImageClickListener imageInfoClickListener = new SendImageClickListener(this, currMessage);
        holder.imageView.setOnClickListener(imageInfoClickListener);
        
        //计算大图片的尺寸
        int maxw = MyApplication.getDisplayMetrics().widthPixels / 2;
        int maxh = MyApplication.getDisplayMetrics().heightPixels / 3;

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Same rule as received images: a zero in either value means the caps of half the screen
        // width by a third of its height are used, otherwise the two values become width and
        // height in pixels.
        if (currMessage.getSendStatus() == 0 || currMessage.getReadStatus() == 0) {
            layoutParams.width = maxw;
            layoutParams.height = maxh;
        } else {
            layoutParams.width = currMessage.getSendStatus();
            layoutParams.height = currMessage.getReadStatus();
        }
        holder.imageView.setLayoutParams(layoutParams);
        
        //消息缩略图的url
        String url = currMessage.getFileData();
        // The callback gets the caps, position and holder, including the status text, warning
        // image and progress bar the sent layout adds.
        SendImageLoadCallback loadCallback2 = new SendImageLoadCallback(this, currMessage, maxw, maxh, position, holder);
        // The row is tagged with its message, so a late load for a message this row showed
        // before is dropped.
        holder.imageView.setTag(currMessage);
        ImageLoader.loadImage(url, loadCallback2);
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }

    /**
     * Binds a sent card row. Apart from the avatar, which is the signed-in user's photo, the card
     * part follows the same parse, type switch and listener rule as bindCardItem.
     */
    private void bindSendCardItem(ChatMessage currMessage, SendCardViewHolder holder, int position) {
        
        String fromUser = currMessage.getFromUserId();
        
        if (fromUser != null) {
            // The avatar is set only when the message has a sender id, and currentUser is used
            // here without a null check; a NullPointerException would be logged by getView's
            // catch.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(currentUser.getPhotoUrl(), holder.avatar, imageOptions);
                
            SelfCardAvatarClickListener imageClickListener = new SelfCardAvatarClickListener(this);
            holder.avatar.setOnClickListener(imageClickListener);
        }
        
        RecommendInfo recommendInfo = null;
        try {
            // recommendInfo stays null when the JSON does not parse or fromJson returns null. The
            // card is then cleared below.
            recommendInfo = RecommendInfo.fromJson(new JSONObject(currMessage.getRecommendInfo()));
            if (recommendInfo != null) {
                // Same type-to-icon and title mapping as received cards, so both sides show a card
                // type identically.
                switch (currMessage.getType()) {
                case 102004:
                    holder.cardIcon.setImageResource(R.drawable.c3);
                    String url = recommendInfo.getRecommendIcon();
                    if (StringUtils.isNotEmpty(url)) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.cardIcon, imageOptions);
                    }
                    holder.cardTitle.setText(R.string.card_public_num);
                    break;
                case 102005:
                    holder.cardIcon.setImageResource(R.drawable.cm);
                    holder.cardTitle.setText(R.string.card_contact);
                    break;
                case 102006:
                    holder.cardIcon.setImageResource(R.drawable.co);
                    holder.cardTitle.setText(R.string.card_group);
                    break;
                case 102007:
                    holder.cardIcon.setImageResource(R.drawable.cq);
                    holder.cardTitle.setText(R.string.card_public_num_id);
                    break;
                case 102008:
                    holder.cardIcon.setImageResource(R.drawable.cn);
                    holder.cardTitle.setText(R.string.card_interact);
                    break;
                case 102009:
                    holder.cardIcon.setImageResource(R.drawable.cp);
                    holder.cardTitle.setText(R.string.card_favorite);
                    break;
                case 102015:
                    holder.cardIcon.setImageResource(R.drawable.t6);
                    holder.cardTitle.setText(R.string.card_group_num);
                    break;
                }
                holder.cardName.setText(recommendInfo.getRecommendName());
                holder.cardDesc.setText(recommendInfo.getRecommendDes());
            }
        } catch (Exception ex) {
            Logger.error("MessageListAdapter",
                    ex.toString(), ex);
        }
        
        // Click and long-press are attached only when the card parsed; the click carries the
        // recommended id and the message. Otherwise the card's icon, texts, click and long-press
        // are cleared.
        if (recommendInfo != null) {
            final String id = recommendInfo.getRecommendId();
            final ChatMessage message = currMessage;
            // The click carries the recommended id and the message; the long-press carries the
            // message and its position.
            holder.container.setOnClickListener(new SendCardLinkClickListener(this, id, message));
            holder.container.setOnLongClickListener(new SendCardLinkLongClickListener(this, currMessage, position));
        } else {
            clearCard(holder.cardIcon, holder.cardTitle, holder.cardName, holder.cardDesc, holder.container);
        }
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }


    /**
     * Binds a sent text row: the signed-in user's avatar with a click listener, the content with
     * clickable links, and a long-press on the text.
     */
    private void bindSendTextItem(ChatMessage currMessage, SendTextViewHolder holder, int position) {
        
        UserInfo user = currentUser;
        if (user != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.getPhotoUrl(), holder.avatar, imageOptions);
                
            UserAvatarClickListener avatarClickListener = new UserAvatarClickListener(this);
            holder.avatar.setOnClickListener(avatarClickListener);
        }
        
        // Same link handling as received text, so links in sent and received messages behave
        // alike.
        holder.contentText.setText(CommonUtils.linkifyUrls(this.context, currMessage.getContent()));
        holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The sent and received text rows use different long-press listener types, both given the
        // message and its position.
        holder.contentText.setOnLongClickListener(new TextLongClickListener(this, currMessage, position));
        
        bindTimeLabel(position, holder.timeLayout, holder.timeText);
    }
    
    /**
     * Swaps in new messages and members, redraws the list, optionally scrolls to the newest
     * message, and closes any open message menu. The lists are stored by reference, not copied.
     */
    public void updateMessages(ListView listView, List<ChatMessage> messages, List<GroupMember> users, boolean lastPosition) {
        this.messages = messages;
        this.users = users;
        // notifyDataSetChanged runs before setSelection so the list already knows the new count
        // when asked to select the last row.
        this.notifyDataSetChanged();
        
        // Scrolling happens only when asked and when there are at least two messages; with one
        // message nothing scrolls, and with 20 messages row 19 is selected.
        if (this.messages.size() > 1 && lastPosition) {
            //保持最新的消息一直是可见的
            listView.setSelection(messages.size() - 1);
        }
        
        // The menu is dismissed because it refers to a message and position from the old list,
        // which may no longer match.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Stores the callback for later use; passing null clears it.
     */
    public void setAvatarListener(ChatAvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public void setCardListener(CardEventListener cardListener) {
        this.cardListener = cardListener;
    }
    
    public void setMessageListener(ChatAdapterListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        // No null or range check here; callers are expected to pass a position below getCount.
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes when messages are inserted before a row.
        return i;
    }

    /**
     * Returns a bound row for position. A null view means a new row is inflated and given a new
     * holder; a non-null view is reused only when its tag holds the holder class the message
     * needs, otherwise a new row is inflated in its place. The holder is stored as the view's tag
     * for the next reuse.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            // Everything below runs inside one try, so an exception in any lookup or bind is
            // logged and the view as it stood at that moment is returned.
            ChatMessage currMessage = messages.get(position);
            if (view == null) {
                // A message is received when its sender id differs from the signed-in account id,
                // and sent when they are equal; this choice selects the from_ or send_ layouts and
                // their bind methods.
                if (!currMessage.getFromUserId().equals(currentUser.getAccountId())) {
                    // The type selects the layout and holder: text, image, voice, the seven card
                    // types, system, or an unknown type.
                    switch (currMessage.getType()) {
                    case 102001:
                        TextViewHolder holder1 = new TextViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_from_message, null);
                        
                        holder1.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder1.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder1.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                        holder1.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                        holder1.contentText = (TextView) view.findViewById(R.id.tv_chat_content_text);
                        holder1.bubble = (RelativeLayout) view.findViewById(R.id.msg_content_layout);
                        
                        bindTextItem(currMessage, holder1, position);
                        
                        view.setTag(holder1);
                        break;
                    case 102002:
                        ImageViewHolder holder2 = new ImageViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_from_image, null);
                        
                        holder2.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder2.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder2.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                        holder2.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                        holder2.imageView = (ImageView) view.findViewById(R.id.chat_item_easeui_image);
                        holder2.imageFrame = (ImageView) view.findViewById(R.id.chat_item_easeui_overlay);
                        
                        bindImageItem(currMessage, holder2, position);
                        
                        view.setTag(holder2);
                        break;
                    case 102003:
                        VoiceViewHolder holder3 = new VoiceViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_from_voice, null);
                        
                        holder3.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder3.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder3.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                        holder3.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                        holder3.durationText = (TextView) view.findViewById(R.id.tv_length);
                        holder3.voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
                        holder3.unreadDot = (ImageView) view.findViewById(R.id.iv_unread_voice);
                        holder3.container = (LinearLayout) view.findViewById(R.id.msg_content_layout);
                        
                        bindVoiceItem(view, currMessage, holder3, position);
                        
                        view.setTag(holder3);
                        break;
                    // All seven card types share one layout and holder; bindCardItem then picks
                    // the icon and title per type.
                    case 102004:
                    case 102005:
                    case 102006:
                    case 102007:
                    case 102008:
                    case 102009:
                    case 102015:
                        CardViewHolder holder4 = new CardViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_from_card, null);
                        
                        holder4.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder4.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder4.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                        holder4.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                        holder4.cardTitle = (TextView) view.findViewById(R.id.tv_card_title);
                        holder4.cardIcon = (ImageView) view.findViewById(R.id.iv_icon);
                        holder4.cardName = (TextView) view.findViewById(R.id.tv_recomment_name);
                        holder4.cardDesc = (TextView) view.findViewById(R.id.tv_recomment_content);
                        holder4.container = (RelativeLayout) view.findViewById(R.id.msg_content_layout);
                        
                        bindCardItem(currMessage, holder4, position);
                        
                        view.setTag(holder4);
                        break;
                    case 102010:
                        SystemViewHolder holder5 = new SystemViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_system, null);
                        
                        holder5.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                        holder5.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder5.timeText = (TextView) view.findViewById(R.id.time_value);
                        
                        bindSystemItem(currMessage, holder5, position);
                        
                        view.setTag(holder5);
                        break;
                    // An unknown type reuses the system layout but only its time bar is bound, so
                    // the row shows nothing but a time when the gap is five minutes or more.
                    default:
                        //未知类型只显示时间栏
                        SystemViewHolder timeOnlyHolder = new SystemViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_system, null);
                        
                        timeOnlyHolder.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                        timeOnlyHolder.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        timeOnlyHolder.timeText = (TextView) view.findViewById(R.id.time_value);
                        
                        bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
                        
                        view.setTag(timeOnlyHolder);
                        break;
                    }
                } else {
                    // Sent rows use the same type codes as received ones, mapped to the send_
                    // layouts and their bind methods.
                    switch (currMessage.getType()) {
                    case 102001:
                        SendTextViewHolder holder6 = new SendTextViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_send_message, null);
                        
                        holder6.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder6.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder6.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                        holder6.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                        holder6.contentText = (TextView) view.findViewById(R.id.tv_send_content_text);
                        holder6.bubble = (RelativeLayout) view.findViewById(R.id.send_content_layout);
                        
                        bindSendTextItem(currMessage, holder6, position);
                        
                        view.setTag(holder6);
                        break;
                    case 102002:
                        SendImageViewHolder holder7 = new SendImageViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_send_image, null);
                        
                        holder7.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder7.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder7.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                        holder7.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                        holder7.imageView = (ImageView) view.findViewById(R.id.iv_send_image);
                        holder7.statusText = (TextView) view.findViewById(R.id.upload_text);
                        holder7.imageFrame = (ImageView) view.findViewById(R.id.chat_item_easeui_warn);
                        holder7.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_easeui_loading);
                        
                        bindSendImageItem(currMessage, holder7, position);
                        
                        view.setTag(holder7);
                        break;
                    case 102003:
                        RecordViewHolder holder8 = new RecordViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_send_voice, null);
                        
                        holder8.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder8.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder8.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                        holder8.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                        holder8.voiceIcon = (ImageView) view.findViewById(R.id.iv_send_voice);
                        holder8.durationText = (TextView) view.findViewById(R.id.tv_send_length);
                        holder8.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_easeui_loading);
                        holder8.container = (LinearLayout) view.findViewById(R.id.send_content_layout);
                        
                        bindSendVoiceItem(view, currMessage, holder8, position);
    
                        view.setTag(holder8);
                        break;
                    case 102004:
                    case 102005:
                    case 102006:
                    case 102007:
                    case 102008:
                    case 102009:
                    case 102015:
                        SendCardViewHolder holder9 = new SendCardViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_send_card, null);
                        
                        holder9.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder9.timeText = (TextView) view.findViewById(R.id.time_value);
                        holder9.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                        holder9.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                        holder9.cardTitle = (TextView) view.findViewById(R.id.tv_send_card_title);
                        holder9.cardIcon = (RoundAngleImageView) view.findViewById(R.id.iv_send_icon);
                        holder9.cardName = (TextView) view.findViewById(R.id.tv_send_recomment_name);
                        holder9.cardDesc = (TextView) view.findViewById(R.id.tv_send_recomment_content);
                        holder9.container = (RelativeLayout) view.findViewById(R.id.send_content_layout);
                        
                        bindSendCardItem(currMessage, holder9, position);
                        
                        view.setTag(holder9);
                        break;
                    case 102010:
                        SystemViewHolder holder10 = new SystemViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_system, null);
                        
                        holder10.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                        holder10.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        holder10.timeText = (TextView) view.findViewById(R.id.time_value);
                        
                        bindSystemItem(currMessage, holder10, position);
                        
                        view.setTag(holder10);
                        break;
                    default:
                        //未知类型只显示时间栏
                        SystemViewHolder timeOnlyHolder = new SystemViewHolder(this);
                        view = this.inflater.inflate(R.layout.chat_item_system, null);
                        
                        timeOnlyHolder.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                        timeOnlyHolder.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                        timeOnlyHolder.timeText = (TextView) view.findViewById(R.id.time_value);
                        
                        bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
                        
                        view.setTag(timeOnlyHolder);
                        break;
                    }
                }
            } else {
                // The recycled path repeats the same choice of direction and type as the fresh
                // path above, since the row handed back may have been built for any message.
                if (!currMessage.getFromUserId().equals(currentUser.getAccountId())) {
                    switch (currMessage.getType()) {
                    case 102001:
                        TextViewHolder holder1;
                        // The tag's holder class decides reuse: a matching holder is rebound in
                        // place, otherwise the recycled view is dropped and a new one is inflated,
                        // filled and tagged.
                        if (view.getTag() instanceof TextViewHolder) {
                            holder1 = (TextViewHolder) view.getTag();
                            bindTextItem(currMessage, holder1, position);
                        } else {
                            holder1 = new TextViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_from_message, null);
                            
                            holder1.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder1.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder1.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                            holder1.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                            holder1.contentText = (TextView) view.findViewById(R.id.tv_chat_content_text);
                            holder1.bubble = (RelativeLayout) view.findViewById(R.id.msg_content_layout);
                            
                            bindTextItem(currMessage, holder1, position);
                            
                            view.setTag(holder1);
                        }
                        break;
                    case 102002:
                        ImageViewHolder holder2;
                        if (view.getTag() instanceof ImageViewHolder) {
                            holder2 = (ImageViewHolder) view.getTag();
                            bindImageItem(currMessage, holder2, position);
                        } else {
                            holder2 = new ImageViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_from_image, null);
                            
                            holder2.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder2.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder2.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                            holder2.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                            holder2.imageView = (ImageView) view.findViewById(R.id.chat_item_easeui_image);
                            holder2.imageFrame = (ImageView) view.findViewById(R.id.chat_item_easeui_overlay);
                            
                            bindImageItem(currMessage, holder2, position);
                            
                            view.setTag(holder2);
                        }
                        break;
                    case 102003:
                        VoiceViewHolder holder3;
                        if (view.getTag() instanceof VoiceViewHolder) {
                            holder3 = (VoiceViewHolder) view.getTag();
                            bindVoiceItem(view, currMessage, holder3, position);
                        } else {
                            holder3 = new VoiceViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_from_voice, null);
                            
                            holder3.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder3.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder3.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                            holder3.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                            holder3.durationText = (TextView) view.findViewById(R.id.tv_length);
                            holder3.voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
                            holder3.unreadDot = (ImageView) view.findViewById(R.id.iv_unread_voice);
                            holder3.container = (LinearLayout) view.findViewById(R.id.msg_content_layout);
                            
                            bindVoiceItem(view, currMessage, holder3, position);
                            
                            view.setTag(holder3);
                        }
                        break;
                    case 102004:
                    case 102005:
                    case 102006:
                    case 102007:
                    case 102008:
                    case 102009:
                    case 102015:
                        CardViewHolder holder4;
                        if (view.getTag() instanceof CardViewHolder) {
                            holder4 = (CardViewHolder) view.getTag();
                            bindCardItem(currMessage, holder4, position);
                        } else {
                            holder4 = new CardViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_from_card, null);
                            
                            holder4.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder4.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder4.avatar = (ImageView) view.findViewById(R.id.iv_from_avatar);
                            holder4.nameText = (TextView) view.findViewById(R.id.tv_from_nick);
                            holder4.cardTitle = (TextView) view.findViewById(R.id.tv_card_title);
                            holder4.cardIcon = (ImageView) view.findViewById(R.id.iv_icon);
                            holder4.cardName = (TextView) view.findViewById(R.id.tv_recomment_name);
                            holder4.cardDesc = (TextView) view.findViewById(R.id.tv_recomment_content);
                            holder4.container = (RelativeLayout) view.findViewById(R.id.msg_content_layout);
                            
                            bindCardItem(currMessage, holder4, position);
                            
                            view.setTag(holder4);
                        }
                        break;
                    case 102010:
                        SystemViewHolder holder5;
                        if (view.getTag() instanceof SystemViewHolder) {
                            holder5 = (SystemViewHolder) view.getTag();
                            bindSystemItem(currMessage, holder5, position);
                        } else {
                            holder5 = new SystemViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_system, null);
                            holder5.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                            holder5.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder5.timeText = (TextView) view.findViewById(R.id.time_value);
                            
                            bindSystemItem(currMessage, holder5, position);
    
                            view.setTag(holder5);
                        }
                        break;
                    default:
                        //未知类型只显示时间栏
                        SystemViewHolder timeOnlyHolder;
                        // A recycled system row is reused here with its content text cleared and
                        // only the time bar rebound.
                        if (view.getTag() instanceof SystemViewHolder) {
                            timeOnlyHolder = (SystemViewHolder) view.getTag();
                            timeOnlyHolder.contentText.setText("");
                            bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
                        } else {
                            // A fresh system row starts from the layout's own content text; only
                            // recycled rows have the text cleared above.
                            timeOnlyHolder = new SystemViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_system, null);
                            timeOnlyHolder.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                            timeOnlyHolder.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            timeOnlyHolder.timeText = (TextView) view.findViewById(R.id.time_value);
                            
                            bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
    
                            view.setTag(timeOnlyHolder);
                        }
                        break;
                    }
                } else {
                    // Recycled sent rows follow the same tag check: a matching holder is rebound
                    // in place, any other holder class leads to a new inflated row.
                    switch (currMessage.getType()) {
                    case 102001:
                        SendTextViewHolder holder6;
                        if (view.getTag() instanceof SendTextViewHolder) {
                            holder6 = (SendTextViewHolder) view.getTag();
                            bindSendTextItem(currMessage, holder6, position);
                        } else {
                            holder6 = new SendTextViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_send_message, null);
                            
                            holder6.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder6.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder6.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                            holder6.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                            holder6.contentText = (TextView) view.findViewById(R.id.tv_send_content_text);
                            holder6.bubble = (RelativeLayout) view.findViewById(R.id.send_content_layout);
                            
                            bindSendTextItem(currMessage, holder6, position);
                            
                            view.setTag(holder6);
                        }
                        break;
                    case 102002:
                        SendImageViewHolder holder7;
                        if (view.getTag() instanceof SendImageViewHolder) {
                            holder7 = (SendImageViewHolder) view.getTag();
                            bindSendImageItem(currMessage, holder7, position);
                        } else {
                            holder7 = new SendImageViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_send_image, null);
                            
                            holder7.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder7.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder7.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                            holder7.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                            holder7.imageView = (ImageView) view.findViewById(R.id.iv_send_image);
                            holder7.statusText = (TextView) view.findViewById(R.id.upload_text);
                            holder7.imageFrame = (ImageView) view.findViewById(R.id.chat_item_easeui_warn);
                            holder7.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_easeui_loading);
                            
                            bindSendImageItem(currMessage, holder7, position);
                            
                            view.setTag(holder7);
                        }
                        break;
                    case 102003:
                        RecordViewHolder holder8;
                        if (view.getTag() instanceof RecordViewHolder) {
                            holder8 = (RecordViewHolder) view.getTag();
                            bindSendVoiceItem(view, currMessage, holder8, position);
                        } else {
                            holder8 = new RecordViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_send_voice, null);
                            
                            holder8.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder8.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder8.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                            holder8.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                            holder8.voiceIcon = (ImageView) view.findViewById(R.id.iv_send_voice);
                            holder8.durationText = (TextView) view.findViewById(R.id.tv_send_length);
                            holder8.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_easeui_loading);
                            holder8.container = (LinearLayout) view.findViewById(R.id.send_content_layout);
                            
                            bindSendVoiceItem(view, currMessage, holder8, position);
                            
                            view.setTag(holder8);
                        }
                        break;
                    case 102004:
                    case 102005:
                    case 102006:
                    case 102007:
                    case 102008:
                    case 102009:
                    case 102015:
                        SendCardViewHolder holder9;
                        if (view.getTag() instanceof SendCardViewHolder) {
                            holder9 = (SendCardViewHolder) view.getTag();
                            bindSendCardItem(currMessage, holder9, position);
                        } else {
                            holder9 = new SendCardViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_send_card, null);
                            
                            holder9.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder9.timeText = (TextView) view.findViewById(R.id.time_value);
                            holder9.avatar = (ImageView) view.findViewById(R.id.iv_send_avatar);
                            holder9.nameText = (TextView) view.findViewById(R.id.tv_send_nick);
                            holder9.cardTitle = (TextView) view.findViewById(R.id.tv_send_card_title);
                            holder9.cardIcon = (RoundAngleImageView) view.findViewById(R.id.iv_send_icon);
                            holder9.cardName = (TextView) view.findViewById(R.id.tv_send_recomment_name);
                            holder9.cardDesc = (TextView) view.findViewById(R.id.tv_send_recomment_content);
                            holder9.container = (RelativeLayout) view.findViewById(R.id.send_content_layout);
                            
                            bindSendCardItem(currMessage, holder9, position);

                            view.setTag(holder9);
                        }
                        break;
                    case 102010:
                        SystemViewHolder holder10;
                        if (view.getTag() instanceof SystemViewHolder) {
                            holder10 = (SystemViewHolder) view.getTag();
                            bindSystemItem(currMessage, holder10, position);
                        } else {
                            holder10 = new SystemViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_system, null);
                            holder10.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                            holder10.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            holder10.timeText = (TextView) view.findViewById(R.id.time_value);
                            
                            bindSystemItem(currMessage, holder10, position);
    
                            view.setTag(holder10);
                        }
                        break;
                    default:
                        //未知类型只显示时间栏
                        SystemViewHolder timeOnlyHolder;
                        // A recycled system row shows the previous message's text, so it is
                        // emptied before only the time bar is rebound.
                        if (view.getTag() instanceof SystemViewHolder) {
                            timeOnlyHolder = (SystemViewHolder) view.getTag();
                            timeOnlyHolder.contentText.setText("");
                            bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
                        } else {
                            timeOnlyHolder = new SystemViewHolder(this);
                            view = this.inflater.inflate(R.layout.chat_item_system, null);
                            timeOnlyHolder.contentText = (TextView) view.findViewById(R.id.tv_system_content);
                            timeOnlyHolder.timeLayout = (LinearLayout) view.findViewById(R.id.time_layout);
                            timeOnlyHolder.timeText = (TextView) view.findViewById(R.id.time_value);
                            
                            bindTimeLabel(position, timeOnlyHolder.timeLayout, timeOnlyHolder.timeText);
    
                            view.setTag(timeOnlyHolder);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // The tag "MessageListAdapter" is the one used by every log call in this class.
            Logger.error("MessageListAdapter", e.toString(), e);
        }
        
        // The returned view may be the recycled one passed in, a newly inflated one, or null if an
        // exception occurred before any row was inflated.
        return view;
    }
}
