/*
 * Robolectric tests of the invite screen reached from the Contacts tab's first top button. They
 * cover looking a user up by phone or account id, refusing blank and unknown entries, matching the
 * device's address book against the server, and the first share option. search() types the entry,
 * drains the started-activity queue, taps the button and returns the last intent started, or null.
 * The contacts test installs DeviceContacts before opening the screen, then confirms the dialog
 * the contacts screen shows before waiting for its list.
 */
package com.dalnebex.android.social;

import static com.dalnebex.android.social.SocialFixtures.confirm;
import static com.dalnebex.android.social.SocialFixtures.phoneOf;
import static com.dalnebex.android.social.SocialFixtures.rows;
import static com.dalnebex.android.social.SocialFixtures.started;
import static com.dalnebex.android.social.SocialFixtures.tapRow;
import static com.dalnebex.android.social.SocialFixtures.texts;
import static com.dalnebex.android.social.SocialFixtures.toast;
import static com.dalnebex.android.social.SocialFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.contactscircle.ContactsCircleFragment;
import com.dalnebex.android.ui.my.ContactAddrFriendActivity;
import com.dalnebex.android.ui.my.InviteFriendsActivity;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.stubs.StandIns;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J25: finding a user by id or phone, and the phone's contacts matched against the server. */
@RunWith(RobolectricTestRunner.class)
public class FindInviteTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** The invite screen, opened from the Contacts tab's first top button. */
    static InviteFriendsActivity inviteScreen() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.run(2000);
        main.findViewById(R.id.tab_contacts).performClick();
        AppHost.run(1000);
        // The Contacts tab fragment is found by type. Without a match no button is clicked and the
        // instanceof check below fails.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ContactsCircleFragment) {
                ((ContactsCircleFragment) tab).getPrimaryTopButton().performClick();
            }
        }
        Activity next = AppHost.next();
        assertTrue(next instanceof InviteFriendsActivity);
        return (InviteFriendsActivity) next;
    }

    /**
     * Builds each row fresh with getView(i, null, list), so rows off screen are found as well. The
     * index starts at 0, so headers are included, unlike rows(). The returned view is not attached
     * to the list, but clicks on its children still reach the listeners the adapter set on them.
     */
    private static View rowView(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Intent search(InviteFriendsActivity invite, String criteria) {
        ((EditText) invite.findViewById(R.id.invite_friend_code_input)).setText(criteria);
        // Drains earlier intents, so a null result means this tap started nothing.
        started();
        invite.findViewById(R.id.invite_friend_invite_btn).performClick();
        AppHost.run(2000);
        return started();
    }

    @Test
    public void findsAUserByPhoneOrIdAndOpensTheCard() throws Exception {
        UserInfo bob = user("Bob");
        user("Alice");
        InviteFriendsActivity invite = inviteScreen();

        // Bob is looked up first by the phone he signed up with, then by his account id, and both
        // lookups must open his card.
        Intent byPhone = search(invite, phoneOf(bob));
        assertEquals(SuperNameCardActivity.class.getName(), byPhone.getComponent().getClassName());
        assertEquals(bob.getAccountId(), byPhone.getStringExtra(".visited_accountId"));
        Intent byId = search(invite, bob.getAccountId());
        assertEquals(bob.getAccountId(), byId.getStringExtra(".visited_accountId"));
    }

    @Test
    public void searchRefusesAnEmptyEntryAndReportsAnUnknownUser() throws Exception {
        user("Alice");
        InviteFriendsActivity invite = inviteScreen();

        // Only spaces: no screen starts, and the input must show the please_input_accountId error.
        assertEquals(null, search(invite, "   "));
        EditText input = (EditText) invite.findViewById(R.id.invite_friend_code_input);
        assertEquals(invite.getString(R.string.please_input_accountId), input.getError());
        // A number no user signed up with: no card opens, and the last toast must equal this exact
        // text.
        assertEquals(null, search(invite, "19800000000"));
        assertEquals("未找到该用户", toast());
    }

    @Test
    public void phoneContactsAreMatchedWithTheirStatus() throws Exception {
        UserInfo bob = user("Bob");
        UserInfo alice = user("Alice");
        // Bob is stored under another display name with his sign-up phone, and Zed with a number
        // that no user has.
        DeviceContacts.install(new String[] {"Bob Mobile", phoneOf(bob)}, new String[] {"Zed", "13912345678"});
        InviteFriendsActivity invite = inviteScreen();

        invite.findViewById(R.id.invite_friend_share_option_three).performClick();
        Activity contacts = AppHost.next();
        assertTrue(contacts instanceof ContactAddrFriendActivity);
        // The contacts screen shows a dialog first, and its right button is confirmed before the
        // list is awaited.
        confirm();
        AppHost.run(3000);
        ListView list = ((PullToRefreshListView) contacts.findViewById(R.id.contact_list)).getRefreshableView();
        List<String> rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        // Rows must follow install order, with the known number marked Joined and the other marked
        // Invite.
        assertTrue(rows.toString(), rows.get(0).contains("Bob Mobile") && rows.get(0).contains("Joined"));
        assertTrue(rows.toString(), rows.get(1).contains("Zed") && rows.get(1).contains("Invite"));

        // Tapping a contact opens a dialog listing its numbers, and tapping Bob's number there
        // opens his card.
        tapRow(list, "Bob Mobile");
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.contact_dialog_list), phoneOf(bob));
        Intent card = started();
        assertEquals(SuperNameCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(bob.getAccountId(), card.getStringExtra(".visited_accountId"));

        // Zed's row button is clicked on a freshly built row view. Choosing his number in the
        // dialog must then start an SMS intent to that number whose body carries Alice's account
        // id.
        rowView(list, "Zed").findViewById(R.id.adapter_contact_friend_item_button).performClick();
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.contact_dialog_list), "13912345678");
        AppHost.run(2000);
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(alice.getAccountId()));
    }

    @Test
    public void sharesTheDownloadLinkToWechat() throws Exception {
        user("Alice");
        InviteFriendsActivity invite = inviteScreen();

        invite.findViewById(R.id.invite_friend_share_option_one).performClick();
        AppHost.run(1000);

        // The first share option must show the operation_success toast and finish the invite
        // screen.
        assertEquals(invite.getString(R.string.operation_success), toast());
        assertTrue(invite.isFinishing());
    }
}
