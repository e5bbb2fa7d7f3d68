/*
 * Reacts to a tap in SquareListFragment's feed, which uses this listener as its itemClickListener.
 * It reads the tapped post, compares its show-type string against fixed codes and picks a target
 * activity with one id extra. For the gated types it checks login and then validity before
 * building the Intent, showing a dialog or toast instead when a check fails. A single
 * startActivity call through the fragment launches the screen. The fragment reference is the only
 * state it keeps, and getActivity() is asked again at each use.
 */
package com.dalnebex.android.ui.contactscircle.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.R;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.square.BeanSquareBizCard;
import com.dalnebex.android.bean.square.BeanSquareOnlineActivity;
import com.dalnebex.android.bean.square.BeanSquarePost;
import com.dalnebex.android.bean.square.BeanSquareTopic;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.android.view.ToastUtil;
import com.dalnebex.android.view.TipDialog;

/**
 * Opens the detail screen that matches a post's show type. Product, name-card, group and
 * endorsed-person posts need a logged-in, valid user. Online activity and topic posts open without
 * checks. A null post, an unknown type or a missing nested object does nothing.
 */
class PostItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the activity used as context for every Intent, toast and dialog, and is the object
     * that starts the chosen screen.
     */
    final SquareListFragment fragment;

    PostItemClickListener(SquareListFragment contactsDynamicFragment) {
        fragment = contactsDynamicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception is logged and swallowed, so one bad row cannot crash the list.
        try {
            // Declared without a value, so Java's definite-assignment rule makes every branch set
            // it before the check at the end; a new branch must assign it too.
            Intent intent;
            // The cast assumes the adapter holds only BeanSquarePost items; any other type throws
            // ClassCastException, which the catch below logs.
            BeanSquarePost post = (BeanSquarePost) parent.getItemAtPosition(position);
            if (post != null) {
                // The show type is fetched again for each test, and the first matching code wins;
                // codes not listed here reach the final else and do nothing.
                if ("061002".equals(post.getSquareIndexShowType())) {
                    if (post.getProduct() != null) {
                        // Login is tested before validity, so a logged-out user always gets the
                        // register prompt, whatever isUserValid would say.
                        if (UserSession.isLoggedIn(fragment.getActivity())) {
                            // The literal comparison is always false, so only isUserValid decides.
                            // An invalid user gets a toast instead of the page.
                            if ("004002".equals("004001") || UserSession.isUserValid(fragment.getActivity())) {
                                intent = new Intent(fragment.getActivity(), Activity_ProductDetail.class);
                                // Each branch puts exactly one id extra, and its key changes with
                                // the target screen: product, online activity, visited account,
                                // topic or chat group.
                                intent.putExtra(".product_id", post.getProduct().getProductId());
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), R.string.judging_userStatus_tip);
                                intent = null;
                            }
                        } else {
                            // Logged-out users get the tip dialog and no page.
                            TipDialog.newBuilder(fragment.getActivity()).showRegisterPrompt(0, 0).show();
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                } else if ("061004".equals(post.getSquareIndexShowType())) {
                    BeanSquareOnlineActivity onlineActivity = post.getOnlineActivity();
                    if (onlineActivity != null) {
                        intent = new Intent(fragment.getActivity(), Activity_SeminarDetail.class);
                        intent.putExtra(".online_activity_id", onlineActivity.getOnlineActivityId());
                    } else {
                        intent = null;
                    }
                } else if ("061005".equals(post.getSquareIndexShowType())) {
                    // This branch and the endorsed-person branch both open SuperNameCardActivity
                    // with the same key, but take the account from different nested objects.
                    BeanSquareBizCard person = post.getPerson();
                    if (person != null) {
                        if (UserSession.isLoggedIn(fragment.getActivity())) {
                            if ("004002".equals("004001") || UserSession.isUserValid(fragment.getActivity())) {
                                intent = new Intent(fragment.getActivity(), SuperNameCardActivity.class);
                                intent.putExtra(".visited_accountId", person.getAccountId());
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), R.string.judging_userStatus_tip);
                                intent = null;
                            }
                        } else {
                            TipDialog.newBuilder(fragment.getActivity()).showRegisterPrompt(0, 0).show();
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                } else if ("061006".equals(post.getSquareIndexShowType()) || "061011".equals(post.getSquareIndexShowType())) {
                    // Two show types, 061006 and 061011, share this branch, and like the
                    // online-activity branch it opens without login or validity checks.
                    BeanSquareTopic topic = post.getTopic();
                    if (topic != null) {
                        intent = new Intent(fragment.getActivity(), Activity_TopicDetail.class);
                        intent.putExtra(".topic_id", topic.getTopicId());
                    } else {
                        intent = null;
                    }
                } else if ("061007".equals(post.getSquareIndexShowType())) {
                    if (post.getGroup() != null) {
                        if (UserSession.isLoggedIn(fragment.getActivity())) {
                            if ("004002".equals("004001") || UserSession.isUserValid(fragment.getActivity())) {
                                // Uses the same ".chatgroup_id" extra as GroupItemClickListener,
                                // so both lists open GroupDetailActivity the same way.
                                intent = new Intent(fragment.getActivity(), GroupDetailActivity.class);
                                intent.putExtra(".chatgroup_id", post.getGroup().getGroupId());
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), R.string.judging_userStatus_tip);
                                intent = null;
                            }
                        } else {
                            TipDialog.newBuilder(fragment.getActivity()).showRegisterPrompt(0, 0).show();
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                } else if ("061010".equals(post.getSquareIndexShowType()) || "061009".equals(post.getSquareIndexShowType()) || "061008".equals(post.getSquareIndexShowType())) {
                    // Three show types share this branch; the account id comes from
                    // getEndorsedPerson, not getPerson as in the 061005 branch.
                    if (post.getEndorsedPerson() != null) {
                        if (UserSession.isLoggedIn(fragment.getActivity())) {
                            if ("004002".equals("004001") || UserSession.isUserValid(fragment.getActivity())) {
                                intent = new Intent(fragment.getActivity(), SuperNameCardActivity.class);
                                intent.putExtra(".visited_accountId", post.getEndorsedPerson().getAccountId());
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), R.string.judging_userStatus_tip);
                                intent = null;
                            }
                        } else {
                            TipDialog.newBuilder(fragment.getActivity()).showRegisterPrompt(0, 0).show();
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                } else {
                    intent = null;
                }
            } else {
                intent = null;
            }
            // Every branch assigns intent; null means the user stays on the list.
            if (intent != null) {
                // Plain startActivity, not startActivityForResult, so unlike the my-circles list
                // no result code comes back and the feed is not changed when the detail screen
                // closes.
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            // The exception object is passed along with its message, which can be null, for
            // example for a NullPointerException from a missing id.
            Logger.error(SquareListFragment.logTag, e.getMessage(), e);
        }
    }
}
