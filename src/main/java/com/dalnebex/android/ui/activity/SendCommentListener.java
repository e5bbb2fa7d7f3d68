/*
 * Prepares and sends a comment. It drops @-mentions whose "@name" no longer appears in the input,
 * joins the remaining ids into activity.searchKey, clears replyToId unless the text starts with
 * the reply prefix, and starts SendCommentTask unless the text is empty.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import java.util.Iterator;
import java.util.Map;

class SendCommentListener implements View.OnClickListener {

    final ActivityCommentListActivity activity;

    SendCommentListener(ActivityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 过滤@提到。。。
        String mContent = StringUtils.clean(activity.commentInput.getText().toString().trim());
        if (activity.atNameIdMap != null && activity.atNameIdMap.size() != 0) {
            // Entries are removed through the iterator, because removing them from the map inside
            // a for-each loop would throw ConcurrentModificationException.
            Iterator<Map.Entry<String, String>> it = activity.atNameIdMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                if (!mContent.contains("@" + item.getKey())) {
                    it.remove();
                }
            }
        }

        activity.searchKey = "";
        if (activity.atNameIdMap != null && activity.atNameIdMap.size() != 0) {
            for (Map.Entry<String, String> item : activity.atNameIdMap.entrySet()) {
                activity.searchKey += item.getValue() + ",";
            }
            // This drops the trailing comma: values a and b first give "a,b," and then "a,b". An
            // empty or null map leaves searchKey as "".
            activity.searchKey = activity.searchKey.substring(0, activity.searchKey.length() - 1);
        }
        int shareFlag = 0;
        if (activity.anonymousCheck.isChecked()) {
            shareFlag = 1;
        }
        String content = StringUtils.clean(mContent);
        if (!content.startsWith("回复")) {
            activity.replyToId = "";
        }
        // searchKey and replyToId have already been changed by the time an empty comment is
        // rejected.
        if (content.length() == 0) {
            ToastUtil.showToast(activity, activity.getString(R.string.comment_activity_empty));
        } else {
            new SendCommentTask(activity, content, shareFlag).execute();
        }
    }

}
