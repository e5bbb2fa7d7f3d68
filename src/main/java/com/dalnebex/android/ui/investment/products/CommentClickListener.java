/*
 * Posts the text in the input box as a comment through ProductService, and CommentCallback updates
 * the screen on success. The visibility of the activity's title text decides the kind of comment:
 * visible means a reply to replyTarget, otherwise a top-level comment on the product.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.commenter.ParentComment;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class CommentClickListener implements View.OnClickListener {
    final Activity_ProductDetail activity;

    CommentClickListener(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String comment = activity.getSearchEdit().getText().toString().trim();

        // Text that is empty after trimming and StringUtils.normalize only shows a toast; no
        // request is sent.
        if (StringUtils.isNotEmpty(StringUtils.normalize(comment))) {
            int visibility = activity.getTitleText().getVisibility();
            JSONArray commentIds = new JSONArray();
            String tag;

            // For a reply, the id list holds the target comment's id followed by each parent
            // comment's id in list order, sent with tag "1". A target with two parents yields
            // three ids.
            if (visibility == View.VISIBLE) {
                commentIds.put(activity.replyTarget.getCommentId());
                for (int i = 0; i < activity.replyTarget.getParentComments().size(); i++) {
                    commentIds.put(((ParentComment) activity.replyTarget.getParentComments().get(i)).getCommentId());
                }
                tag = "1";
            } else {
                // For a top-level comment, the only id sent is the product's post id, with tag
                // "0".
                tag = "0";
                commentIds.put(activity.product.getPostId());
            }

            // The trimmed text is sent, not the normalized form used for the emptiness check.
            ProductService.commentOnProduct(activity, comment, tag, commentIds, new CommentCallback(this));
        } else {
            ToastUtil.showToast(activity, R.string.empty_comment);
        }
    }
}
