/*
 * Stores, reads, counts and deletes system notices in the im_notice table of the current account's
 * database. One shared instance uses a static DatabaseHelperHolder chosen by the account id at
 * first use. Each method opens a new DbOperator that is not kept open, so each query opens and
 * closes the database on its own. reset must run before getInstance can bind to another account.
 */
package com.dalnebex.android.chat;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.session.UserSession;

/**
 * 系统消息管理类
 *
 */
public class NoticeManager {

    private static NoticeManager instance = null;
    private static DatabaseHelperHolder db = null;
    private Context context = null;

    private NoticeManager(Context ctx) {
        db = DatabaseHelperHolder.getInstance(ctx, UserSession.getAccountId(ctx));
        this.context = ctx;
    }

    /**
     * Later calls return the first instance and ignore ctx, so its context and account stay fixed
     * until reset.
     */
    public static NoticeManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new NoticeManager(ctx);
        }
        return instance;
    }

    public static void reset() {
        instance = null;
        db = null;
    }

    /**
     * 写入个人通知
     * 
     * @param notice
     */
    public long insertNotice(Notice2 notice) {
        DbOperator dbo = DbOperator.open(db, false);

        // Empty or null title, content, recipient and sender are left out of the insert; type,
        // status and time are always put, null included.
        ContentValues values = new ContentValues();
        if (StringUtils.isNotEmpty(notice.getTitle())) {
            values.put("title", notice.getTitle());
        }
        if (StringUtils.isNotEmpty(notice.getContent())) {
            values.put("content", notice.getContent());
        }
        if (StringUtils.isNotEmpty(notice.getRecipient())) {
            values.put("notice_to", notice.getRecipient());
        }
        if (StringUtils.isNotEmpty(notice.getSender())) {
            values.put("notice_from", notice.getSender());
        }
        values.put("type", notice.getNoticeType());
        values.put("status", notice.getStatus());
        values.put("notice_time", notice.getNoticeTime());

        return dbo.insert("im_notice", values);
    }

    public Notice2 getLatestNotice(String recipient) {
        DbOperator dbo = DbOperator.open(db, false);
        // The subquery picks the largest _id for this recipient, so the latest inserted notice
        // comes back, or null when there is none.
        String sql = "select * from im_notice where notice_to=? and _id = (select MAX(_id) from im_notice where notice_to=?)";
        Notice2 noticeInfo = (Notice2) dbo.queryOne(new NoticeCursorMapper(this), sql, new String[] { recipient, recipient });

        return noticeInfo;
    }

    /**
     * Returns a count, not an id: the number of rows with status 1 and the given type for this
     * recipient, or 0 on error.
     */
    public Integer queryNoticeId(int noticeType, String recipient) {
        DbOperator dbo = DbOperator.open(db, false);
        String sql = "select _id from im_notice where status=? and type=? and notice_to=?";
        return dbo.countRows(sql, new String[] { "1", noticeType + "", recipient });
    }

    public void updateStatus(String recipient, Integer status) {
        DbOperator dbo = DbOperator.open(db, false);

        ContentValues values = new ContentValues();
        values.put("status", status);

        dbo.update("im_notice", values, "notice_to=?", new String[] { recipient + "" });
    }

    public Integer countUnread() {
        // Sums, over every group ChatGroupManager lists with TYPE_DEFAULT, the count of type 3,
        // status 1 notices addressed to that group id; a null list gives 0.
        List<ChatGroup> groups = ChatGroupManager.getInstance(context).listGroups(ChatGroupManager.TYPE_DEFAULT);
        Integer count = 0;
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {

                ChatGroup chatGroup = groups.get(i);

                count += NoticeManager.getInstance(context).queryNoticeId(3, chatGroup.getGroupId());

            }
        }
        return count;
    }

    /**
     * 通过ID删除通知
     * 
     * @param noticeId
     */
    public int deleteNotice(String noticeId) {
        DbOperator dbo = DbOperator.open(db, false);
        return dbo.deleteById("im_notice", noticeId);
    }

    /**
     * 根据用户ID删除通知
     * 
     * @param targerUserId
     */
    public int deleteByUser(String targerUserId) {
        int rtn = 0;
        // A null or empty id returns 0 without touching the database.
        if (StringUtils.isEmpty(targerUserId))
            return rtn;
        DbOperator dbo = DbOperator.open(db, false);
        rtn = dbo.delete("im_notice", "notice_to=?", new String[] { targerUserId + "" });
        return rtn;
    }

}
