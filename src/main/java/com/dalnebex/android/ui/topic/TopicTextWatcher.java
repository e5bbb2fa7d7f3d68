/*
 * Keeps the image list of Activity_TopicRelease in step with the editor text. On each change it
 * drops images whose thumbnail path no longer appears and deletes a second copy of a path. It then
 * caches the text and the list under draftKey and imageListKey.
 */
package com.dalnebex.android.ui.topic;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.ui.editcard.PictureItem;

class TopicTextWatcher implements TextWatcher {

    final Activity_TopicRelease activity;

    TopicTextWatcher(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        if (activity.imageList != null) {
            for (int i = 0; i < activity.imageList.size(); i++) {
                PictureItem item = activity.imageList.get(i);

                int index = content.indexOf(item.getThumbnailPath());

                if (index != -1) {
                    // A second copy of a path after the first is cut out whole. content is then
                    // reread, so later searches use the edited text.
                    index = content.indexOf(item.getThumbnailPath(), index + item.getThumbnailPath().length());
                    // For "x/p.jpg/p.jpg" with path "/p.jpg", the first match is at 1 and the
                    // second search starts at 7 and finds 7, so characters 7 to 12 are deleted.
                    if (index != -1 && index != -1) {
                        try {
                            activity.contentEdit.getEditableText().delete(index, index + item.getThumbnailPath().length());
                        } catch (Exception e) {
                        }
                        content = activity.contentEdit.getEditableText().toString();
                    }
                } else {
                    // When a path is gone from the text, its image is dropped; i-- makes the next
                    // pass check the item that slid into this index.
                    activity.imageList.remove(i);
                    i--;
                }
            }
            // Caching happens only when the list exists.
            CacheUtils.save(activity, content, activity.draftKey);
            CacheUtils.save(activity, activity.imageList, activity.imageListKey);
        }

    }
}
