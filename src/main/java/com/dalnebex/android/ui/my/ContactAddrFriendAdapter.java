/*
 * List adapter that shows the contacts held in its list, one row per contact with a name, an
 * action button and a status label. getView reuses row views through a view holder stored as the
 * row's tag, and it sets button and label visibility from each contact's show type. Button clicks
 * go to a ContactActionClickListener, which calls back into the owning activity.
 */
package com.dalnebex.android.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanResponseContact;

import java.util.List;

/**
 * 适配器
 */
class ContactAddrFriendAdapter extends BaseAdapter {

    final ContactAddrFriendActivity activity;

    ContactAddrFriendAdapter(ContactAddrFriendActivity activity) {
        super();

        this.activity = activity;
    }

    /**
     * The adapter keeps the list reference passed to setContacts, so a caller that changes that
     * list must then call notifyDataSetChanged.
     */
    private List<BeanResponseContact> contacts;

    public void setContacts(List<BeanResponseContact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before setContacts is called.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return contacts != null ? contacts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ContactViewHolder holder;
        if (convertView == null) {
            // A row view is inflated only when no recycled view is offered; the holder is stored
            // as its tag so later binds skip the findViewById lookups.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.adapter_contact_friend_item2, container, false);

            holder = new ContactViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_contact_friend_item_name);

            holder.actionButton = (Button) convertView.findViewById(R.id.adapter_contact_friend_item_button);
            holder.statusText = (TextView) convertView.findViewById(R.id.adapter_contact_friend_item_status);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        BeanResponseContact item = (BeanResponseContact) getItem(position);
        if (item != null) {
            holder.nameText.setText(item.getName());
            // An empty show type hides both widgets, 077003 shows only the status label, and
            // 077001 shows the invite button; any other value leaves both widgets as the recycled
            // row last set them.
            if (StringUtils.isEmpty(item.getShowType())) {
                holder.actionButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
            } else if ("077003".equals(item.getShowType())) {
                holder.actionButton.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
            } else if ("077001".equals(item.getShowType())) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.actionButton.setText(R.string.invite_button);
                holder.actionButton.setBackgroundResource(R.drawable.common_button_nml);
            }

            // A new listener is set on every bind, so a recycled button acts on the current row's
            // contact rather than the one it showed before.
            holder.actionButton.setOnClickListener(new ContactActionClickListener(this, item));

        }

        return convertView;
    }

}
