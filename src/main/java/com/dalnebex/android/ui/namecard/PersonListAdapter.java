/*
 * Binds a list of people to rows that show a head image, name, city, company, counts, profession,
 * signature and badges. Each row is inflated once and then reused through a PersonViewHolder
 * stored in the view's tag. Because rows are recycled, every bind sets or hides each optional
 * view, so a previous person's values do not remain.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.PersonList.Person;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for displaying a list of persons.
 */
public class PersonListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setPersons is called, and until then the adapter acts as empty.
     */
    private List<Person> persons;

    public PersonListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so changes show only after notifyDataSetChanged is called.
     */
    public void setPersons(List<Person> l) {
        persons = l;
    }

    @Override
    public int getCount() {
        if (persons != null) {
            return persons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (persons != null) {
            // A position past the end makes List.get throw. Only a null list yields null.
            return persons.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item ID, so IDs are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View reusableView, ViewGroup parent) {
        PersonViewHolder vh;
        View v;
        // A new row is inflated, its child views are looked up once and cached in the tag, and
        // reused rows read the cached holder back.
        if (reusableView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_dynamic_generic_friend,
                    parent, false);
            vh = new PersonViewHolder(this);
            vh.headImage = (ImageView) v.findViewById(R.id.image_head);
            vh.verifiedBadge = (ImageView) v.findViewById(R.id.image_badge);
            vh.roleBadge = (ImageView) v.findViewById(R.id.image_job);
            vh.nameText = (TextView) v.findViewById(R.id.txt_username);
            vh.cityText = (TextView) v.findViewById(R.id.txt_workarea);
            vh.companyText = (TextView) v.findViewById(R.id.txt_company);
            vh.signatureText = (TextView) v.findViewById(R.id.txt_signature);
            vh.followerCountText = (TextView) v.findViewById(R.id.txt_follower_num);
            vh.friendCountText = (TextView) v.findViewById(R.id.txt_friend_num);
            vh.followingCountText = (TextView) v.findViewById(R.id.txt_following_num);

            vh.professionText = (TextView) v.findViewById(R.id.txt_profession);
            vh.verifiedBadgeWide = (ImageView) v.findViewById(R.id.image_badge_wide);
            vh.roleBadgeWide = (ImageView) v.findViewById(R.id.image_job_wide);

            v.setTag(vh);
        } else {
            v = reusableView;
            vh = (PersonViewHolder) v.getTag();
        }

        Person person = (Person) getItem(position);
        // A null person leaves a reused row showing whatever it held before.
        if (person != null) {
            // Without a head image URL the default image is set, which replaces any image left by
            // a recycled row.
            if (StringUtils.isNotEmpty(person.getHeadImgUrl())) {
                ImageLoader.getInstance().displayImage(person.getHeadImgUrl(),
                        vh.headImage);
            } else {
                vh.headImage.setImageResource(R.drawable.default_head_image);
            }

            String name;
            // The real name is shown only when the flag is "1". Any other value, including null,
            // falls back to the nickname.
            if ("1".equals(person.getIsShowRealName())) {
                name = person.getName();
            } else {
                name = person.getNickName();
            }
            // A null or empty name clears nameText.
            if (name != null && name.length() > 0) {
                vh.nameText.setText(name);
            } else {
                vh.nameText.setText("");
            }

            vh.cityText.setText(person.getCityName());
            // Company is made visible again when present, since a recycled row may have hidden it.
            if (StringUtils.isNotEmpty(person.getCompanyName())) {
                vh.companyText.setText(person.getCompanyName());
                vh.companyText.setVisibility(View.VISIBLE);
            } else {
                vh.companyText.setVisibility(View.GONE);
            }
            vh.followerCountText.setText(person.getFollowerNum());
            vh.friendCountText.setText(person.getFriendNum());
            vh.followingCountText.setText(person.getFollowingsNum());

            // Long names move the badges to the wide position
            if (name == null || name.length() <= 7) {
                vh.verifiedBadgeWide.setVisibility(View.GONE);
                vh.roleBadgeWide.setVisibility(View.GONE);

                // Badges appear only for ID-verified people. The role badge then shows the yellow
                // icon for the first role name and the red icon for the second, and it is hidden
                // for any other role.
                if ("1".equals(person.getIsIDVerified())) {
                    vh.verifiedBadge.setVisibility(View.VISIBLE);
                    if ("理财师".equals(person.getRoleName())) {
                        vh.roleBadge.setImageResource(R.drawable.pick_yellow_icon);
                        vh.roleBadge.setVisibility(View.VISIBLE);
                    } else if ("专业人士".equals(person.getRoleName())) {
                        vh.roleBadge.setImageResource(R.drawable.pick_red_icon);
                        vh.roleBadge.setVisibility(View.VISIBLE);
                    } else {
                        vh.roleBadge.setVisibility(View.GONE);
                    }
                } else {
                    vh.verifiedBadge.setVisibility(View.GONE);
                    vh.roleBadge.setVisibility(View.GONE);
                }
            } else {
                vh.verifiedBadge.setVisibility(View.GONE);
                vh.roleBadge.setVisibility(View.GONE);

                // The same rules as the normal badges, applied to the wide views.
                if ("1".equals(person.getIsIDVerified())) {
                    vh.verifiedBadgeWide.setVisibility(View.VISIBLE);
                    if ("理财师".equals(person.getRoleName())) {
                        vh.roleBadgeWide.setImageResource(R.drawable.pick_yellow_icon);
                        vh.roleBadgeWide.setVisibility(View.VISIBLE);
                    } else if ("专业人士".equals(person.getRoleName())) {
                        vh.roleBadgeWide.setImageResource(R.drawable.pick_red_icon);
                        vh.roleBadgeWide.setVisibility(View.VISIBLE);
                    } else {
                        vh.roleBadgeWide.setVisibility(View.GONE);
                    }
                } else {
                    vh.verifiedBadgeWide.setVisibility(View.GONE);
                    vh.roleBadgeWide.setVisibility(View.GONE);
                }
            }

            if (StringUtils.isNotEmpty(person.getProfession())) {
                vh.professionText.setText(person.getProfession());
                vh.professionText.setVisibility(View.VISIBLE);
            } else {
                vh.professionText.setVisibility(View.GONE);
            }

            // The signature is placed into a formatted string resource rather than shown raw.
            vh.signatureText.setText(context.getString(R.string.txt_card_signature, person.getSignature()));
        }

        return v;
    }

}
