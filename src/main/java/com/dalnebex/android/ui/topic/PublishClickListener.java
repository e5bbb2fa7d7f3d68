/*
 * Validates the release form and starts publishing. Title, tag text and content are checked in
 * that order, and the first empty one stops with a toast. Then the soft keyboard is hidden and
 * TopicPublishTask runs with the full content, the title, the selected nav id and the image list.
 */
package com.dalnebex.android.ui.topic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class PublishClickListener implements View.OnClickListener {

    final Activity_TopicRelease activity;

    PublishClickListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String title = activity.titleEdit.getText().toString();
        // Title and content failures also move focus to the empty field; an empty tag only shows
        // the toast.
        if (StringUtils.isEmpty(title)) {
            activity.titleEdit.requestFocus();
            ToastUtil.showToast(activity, activity.getString(R.string.topic_title_tip));
            return;
        }

        // This text is only checked; the task gets activity.selectedNav's id instead.
        String discussion = activity.tagEdit.getText().toString();
        if (StringUtils.isEmpty(discussion)) {
            ToastUtil.showToast(activity, R.string.toast_topic_release);
            return;
        }

        String content = activity.contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            activity.contentEdit.requestFocus();
            ToastUtil.showToast(activity, activity.getString(R.string.topic_content_tip));
            return;
        } else {
            // For example, content "/img/a.jpg" with one image of that thumbnail path leaves
            // contentFlag empty and is refused, while content itself keeps its paths for
            // publishing.
            String contentFlag = content;
            if (activity.imageList != null) {
                for (int i = 0; i < activity.imageList.size(); i++) {
                    // Only the first occurrence of each image's path is removed.
                    int index = contentFlag.indexOf(activity.imageList.get(i).getThumbnailPath());
                    if (index != -1) {
                        // Cuts out each image path found. Text that is empty after
                        // these cuts is rejected like empty content.
                        contentFlag = contentFlag.substring(0, index)
                                + contentFlag.substring(index + activity.imageList.get(i).getThumbnailPath().length(), contentFlag.length());
                    }
                }
            }
            if (StringUtils.isEmpty(contentFlag)) {
                activity.contentEdit.requestFocus();
                ToastUtil.showToast(activity, activity.getString(R.string.topic_content_nocount));
                return;
            }
        }
        // 收起软键盘
        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null while no decor view exists, and then the keyboard is left as
        // it is.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // 异步发布帖子
        new TopicPublishTask(activity, content, title, activity.selectedNav.getNavId(), activity.imageList).execute();
    }
}
