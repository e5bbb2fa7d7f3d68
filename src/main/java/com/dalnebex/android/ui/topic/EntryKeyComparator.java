/*
 * Orders map entries by ascending integer key; TopicPublishTask uses it to sort picture positions
 * so that uploads follow their order in the text.
 */
package com.dalnebex.android.ui.topic;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<Integer, String>> {
    final TopicPublishTask task;

    EntryKeyComparator(TopicPublishTask task) {
        this.task = task;
    }

    @Override
    public int compare(Map.Entry<Integer, String> o1
            , Map.Entry<Integer, String> o2) {
        return o1.getKey() - o2.getKey();
    }
}
