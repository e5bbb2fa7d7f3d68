/*
 * Saves the topic being written as a local draft when the dialog button is pressed. With a
 * non-empty postId it updates that t_post row and replaces its t_post_img rows. Otherwise it
 * inserts a new t_post row and adds image rows keyed by the value the insert returns. Success
 * closes the dialog and finishes the activity, while failure keeps the dialog open with a toast.
 * In every case the activity's draft count is stored afterwards.
 */
package com.dalnebex.android.ui.topic;

import android.content.ContentValues;
import android.content.DialogInterface;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.DbOperator;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

/**
 * description : 保存草稿
 *
 */

class SaveDraftListener implements DialogInterface.OnClickListener {

    //话题标题,话题归属,话题内容,草稿ID
    private final String title,discussionId,discussionName,content,postId;

    /**
     * This is a raw list, and each element is cast to String when written, so any other element
     * type fails with ClassCastException.
     */
    private final List imagePaths;

    final Activity_TopicRelease activity;

    /**
     * The string values are captured when the listener is built, so text edited on the screen
     * afterwards is not what gets saved.
     */
    SaveDraftListener(Activity_TopicRelease activity,String title,
                      String discussionId,String discussionName,String content,
                      String postId,List imagePaths) {
        this.activity = activity;
        this.title = title;
        this.discussionId = discussionId;
        this.discussionName = discussionName;
        this.content = content;
        this.postId = postId;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DbOperator dbOperator = DbOperator.open(Activity_TopicRelease.chatDb, false);
        long returnFlag = -1;
        // An empty title writes nothing to the database; only a toast is shown.
        if (StringUtils.isNotEmpty(title)) {
            long currentTime = System.currentTimeMillis();
            // draft operate
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("discussion_id",
                    discussionId);
            values.put("discussion_name",discussionName);
            values.put("content", content);
            // create_time is reset to the current time on every save, updates included.
            values.put("create_time", currentTime);
            //已存在草稿的更新操作
            if (StringUtils.isNotEmpty(postId)) {
                // Any result above 0 is treated as success.
                returnFlag = dbOperator.update("t_post", values, "_id=?",
                        new String[] {
                            postId
                        });
                if (returnFlag > 0) {
                    //更新成功
                    //操作图片表
                    if (imagePaths != null && imagePaths.size() > 0) {
                        //如果有则先删除旧数据
                        if (dbOperator.existsValue("t_post_img","post_id",postId)) {
                            dbOperator.deleteByColumn("t_post_img",
                                    "post_id",postId);
                        }
                        //遍历添加新数据
                        for (int i = 0; i < imagePaths.size(); i++) {
                            //添加图片
                            ContentValues iValues = new ContentValues();
                            iValues.put("post_id", postId);
                            iValues.put("img_names", (String)imagePaths.get(i));
                            // flag stores the list position 0, 1, 2 and so on, which keeps the
                            // draft's image order.
                            iValues.put("flag",i);
                            dbOperator.insert("t_post_img",iValues);
                        }
                    }
                    //如果之前已经存入图片，则此次保存的草稿为纯文本，需要清空草稿图片信息
                    else if (dbOperator.existsValue("t_post_img","post_id",postId)) {
                        dbOperator.deleteByColumn("t_post_img","post_id",postId);
                    }
                    // This flag is written only on the update path.
                    PreferenceUtils.save(activity, ".draftisupdate","1");
                    ToastUtil.showToast(activity, "草稿保存成功","200");
                    dialog.cancel();
                    activity.finish();
                }else {
                    //修改草稿失败
                    ToastUtil.showToast(activity, "草稿保存失败","201");
                }
            }else {
                // The returned value is used as post_id for each image row below.
                returnFlag = dbOperator.insert("t_post", values);
                if (returnFlag > 0) {
                    //操作图片表
                    if (imagePaths != null && imagePaths.size() > 0) {
                        for (int i = 0; i < imagePaths.size(); i++) {
                            ContentValues iValues = new ContentValues();
                            iValues.put("post_id", returnFlag);
                            iValues.put("img_names",(String)imagePaths.get(i));
                            iValues.put("flag",i);
                            dbOperator.insert("t_post_img",iValues);
                        }
                    }
                    ToastUtil.showToast(activity, "草稿保存成功","200");
                    dialog.cancel();
                    activity.finish();
                }else {
                    ToastUtil.showToast(activity, "草稿保存失败","201");
                }
            }

        } else {
            ToastUtil.showToast(activity, "帖子名称不能为空","201");
        }

        // This runs after every branch, including an empty title or a failed write.
        PreferenceUtils.save(activity, ".MYDRAFTCOUNT",activity.getDraftCount());

    }
}
