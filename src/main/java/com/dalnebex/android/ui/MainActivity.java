/*
 * Hosts the five main tabs as support-library fragments in one container and switches them with
 * switchTab. switchTab greys every tab, hides every existing fragment, then highlights the chosen
 * tab and adds or shows its fragment in a single transaction. Badge numbers come from the static
 * menuCounts list plus locally unread notices, and refreshBadges pushes them to the tab badges and
 * child fragments. onCreate registers push, tears down a chat session flagged as open, starts
 * loading tasks and network fetches, then opens tab 2. Each onResume applies one-shot preference
 * flags and opens any push target LauncherActivity saved.
 */
package com.dalnebex.android.ui;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.AppVersionList.AppVersion;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.main.Func;
import com.dalnebex.android.bean.main.MenuCnt;
import com.dalnebex.android.bean.main.Role;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.chat.IMChatService;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.network.NetworkUtil;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.chat.ChatListFragment;
import com.dalnebex.android.ui.chat.comment.Activity_Comment;
import com.dalnebex.android.ui.chat.friendremind.Activity_FriendRemind;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;
import com.dalnebex.android.ui.chat.notice.NoticeListFragment;
import com.dalnebex.android.ui.contactscircle.ContactsCircleFragment;
import com.dalnebex.android.ui.contactscircle.dynamic.ContactsTabFragment;
import com.dalnebex.android.ui.group.GroupDetailActivity;
import com.dalnebex.android.ui.home.HomeActivity;
import com.dalnebex.android.ui.investment.InvestmentFragment;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarDetail;
import com.dalnebex.android.ui.my.MyProfileFragment;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.android.ui.welcome.GuideActivity;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.utils.LocalBeanLoader;
import com.dalnebex.android.view.AlertDialogBuilder;
import com.dalnebex.android.view.BadgeView;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.TipDialog;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class MainActivity extends ForegroundActivity implements View.OnClickListener {

    /**
     * Used whole as the preference key that holds the last version string for which the update
     * dialog was shown.
     */
    private final String versionKeyPrefix = "_version";
    /**
     * Fragment for tab 2 despite its type name; switchTab recreates it instead of showing it when
     * it gets flag 0.
     */
    private HomeActivity chatFragment;
    private InvestmentFragment investmentFragment;
    private ContactsCircleFragment contactsFragment;
    private ChatListFragment messageFragment;
    private MyProfileFragment myFragment;
    /**
     * Set in onCreate before restoreFragments and switchTab, which both need it.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    private ImageView investmentIcon;
    private ImageView contactsIcon;
    private ImageView chatIcon;
    private ImageView messageIcon;
    private ImageView myIcon;
    private TextView investmentLabel;
    private TextView contactsLabel;
    private TextView chatLabel;
    private TextView messageLabel;
    private TextView myLabel;
    private LinearLayout investmentTab;
    private LinearLayout contactsTab;
    private LinearLayout chatTab;
    private LinearLayout messageTab;
    private LinearLayout myTab;
    private RelativeLayout chatBadgeTarget;
    private RelativeLayout moreBadgeTarget;
    private BadgeView chatBadge;
    private BadgeView moreBadge;
    /**
     * Read by refreshBadges; while it is null both tab badges stay hidden.
     */
    public static List<MenuCnt> menuCounts;
    /**
     * Set in onCreate, cleared in onDestroy and returned by getInstance; null while no
     * MainActivity exists.
     */
    private static MainActivity instance;
    NotificationManager notificationManager;

    /**
     * position selects the tab (0 investment, 1 contacts, 2 chat, 3 message, 4 my), and any other
     * value leaves every tab grey and every fragment hidden. flag only matters for tab 2: 0
     * replaces the chat fragment with a new one, and any other value shows the existing one. Each
     * switch also refetches menu counts when a user is logged in.
     */
    private void switchTab(int position, int flag) {
        android.support.v4.app.FragmentTransaction transaction;
        if (UserSession.isLoggedIn(this)) {
            fetchMenuCounts();
        }
        // Icons are reset and all fragments hidden before the chosen one is highlighted and shown,
        // so only one tab looks selected and only its fragment stays visible.
        transaction = fragmentManager.beginTransaction();
        resetTabIcons();
        hideFragments(transaction);
        switch (position) {
            case 0:
                investmentIcon.setImageResource(2130837754);
                investmentLabel.setTextColor(getResources().getColor(2131361854));
                if (investmentFragment == null) {
                    investmentFragment = new InvestmentFragment();
                    transaction.add(R.id.main_contents, investmentFragment);
                }
                else {
                    transaction.show(investmentFragment);
                }
                break;
            case 1:
                contactsIcon.setImageResource(2130837692);
                contactsLabel.setTextColor(getResources().getColor(2131361854));
                if (contactsFragment == null) {
                    contactsFragment = new ContactsCircleFragment();
                    transaction.add(R.id.main_contents, contactsFragment);
                }
                else {
                    // A set .SQUAREPOST flag forces a fresh contacts fragment once, and the flag
                    // is then cleared so later switches just show it again.
                    if (PreferenceUtils.getBoolean(this, ".SQUAREPOST")) {
                        transaction.remove(contactsFragment);
                        contactsFragment = new ContactsCircleFragment();
                        transaction.add(R.id.main_contents, contactsFragment);
                        PreferenceUtils.putBoolean(this, ".SQUAREPOST", false);
                    }
                    else {
                        transaction.show(contactsFragment);
                    }
                }
                break;
            case 2:
                chatIcon.setImageResource(2130837698);
                chatLabel.setTextColor(getResources().getColor(2131361854));
                if (chatFragment == null) {
                    chatFragment = new HomeActivity();
                    transaction.add(R.id.main_contents, chatFragment);
                }
                else {
                    // flag 0 comes from onActivityResult and from .from_to_main in onResume; tab
                    // clicks and selectChatTab pass 1.
                    if (flag == 0) {
                        transaction.remove(chatFragment);
                        chatFragment = new HomeActivity();
                        transaction.add(R.id.main_contents, chatFragment);
                    }
                    else {
                        transaction.show(chatFragment);
                    }
                }
                break;
            case 3:
                messageIcon.setImageResource(2130837660);
                messageLabel.setTextColor(getResources().getColor(2131361854));
                if (messageFragment == null) {
                    messageFragment = new ChatListFragment();
                    transaction.add(R.id.main_contents, messageFragment);
                }
                else {
                    transaction.show(messageFragment);
                }
                break;
            case 4:
                myIcon.setImageResource(2130837706);
                myLabel.setTextColor(getResources().getColor(2131361854));
                if (myFragment == null) {
                    myFragment = new MyProfileFragment();
                    transaction.add(R.id.main_contents, myFragment);
                }
                else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run after state has been saved, as it can from
        // onActivityResult or onResume, without the IllegalStateException a plain commit would
        // throw. Such a commit may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragments never created are still null and are skipped.
     */
    private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
        if (investmentFragment != null)
            transaction.hide(investmentFragment);
        if (contactsFragment != null)
            transaction.hide(contactsFragment);
        if (chatFragment != null)
            transaction.hide(chatFragment);
        if (messageFragment != null)
            transaction.hide(messageFragment);
        if (myFragment != null)
            transaction.hide(myFragment);
    }

    /**
     * Hands the given chat groups to a MessageRefreshTask.
     */
    @SuppressLint("NewApi")
    void processMessages(List<ChatGroup> groups) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR, available from API 11, runs the task in
        // parallel with other AsyncTasks instead of queued behind them. Older systems fall back to
        // execute().
        if (Build.VERSION.SDK_INT >= 11) {
            new MessageRefreshTask(this, groups).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            new MessageRefreshTask(this, groups).execute();
        }
    }

    /**
     * Returns "0" when the preference is empty, e.g. no stored menu_cursor gives "0", so
     * fetchMenuCounts never passes an empty cursor.
     */
    private String getConfigValue(String key) {
        String value = PreferenceUtils.getString(this, key);
        return StringUtils.isEmpty(value) ? "0" : value;
    }
    /**
     * Null before the first onCreate and after the current instance is destroyed, so callers must
     * check for null.
     */
    public static MainActivity getInstance(){
        return instance;
    }
    /**
     * Requests forums through ServiceManager, and the reply goes to ForumNavListener, which is
     * given this activity.
     */
    private void fetchMenuConfig() {
        ServiceManager.fetchForums(this, new ForumNavListener(this));
    }

    private void fetchUserSettings() {
        ServiceManager.fetchDiscussions(this, new DiscussionNavListener(this));
    }

    /**
     * Renames tab labels from the locally stored menu role. Each known function code sets one
     * label, two codes both set the message label, and unknown codes are ignored. If several
     * functions match one label, the last one in the list wins. Needs bindViews to have run.
     */
    private void applyRoleLabels() {
        Role role = LocalBeanLoader.loadMenuRole(this);
        for (int i = 0; i < role.getFuncs().size(); i++) {
            Func func = role.getFuncs().get(i);
            // Corresponding functionCode to tab title;
            if ("0000000069".equals(func.getFuncCode())) {
                investmentLabel.setText(func.getFuncName());
            }
            else if ("0000000070".equals(func.getFuncCode())) {
                contactsLabel.setText(func.getFuncName());
            }
            else if ("0000000028".equals(func.getFuncCode())) {
                chatLabel.setText(func.getFuncName());
            }
            else if ("0000000055".equals(func.getFuncCode()) || "0000000063".equals(func.getFuncCode())) {
                messageLabel.setText(func.getFuncName());
            }
            else if ("0000000073".equals(func.getFuncCode())) {
                myLabel.setText(func.getFuncName());
            }
        }
    }

    /**
     * Must run before switchTab, resetTabIcons, applyRoleLabels and refreshBadges, which all use
     * these views. Both badges start hidden until refreshBadges finds counts, and the second badge
     * gets smaller text and tighter margins.
     */
    private void bindViews() {
        investmentTab = (LinearLayout) findViewById(R.id.tab_investment);
        investmentIcon = (ImageView) findViewById(R.id.img_nav_investment);
        investmentLabel = (TextView) findViewById(R.id.txt_investment);
        contactsTab = (LinearLayout) findViewById(R.id.tab_contacts);
        chatBadgeTarget = (RelativeLayout) findViewById(R.id.chat_badge_target);
        contactsIcon = (ImageView) findViewById(R.id.img_nav_contacts);
        contactsLabel = (TextView) findViewById(R.id.txt_contacts_circle);
        chatTab = (LinearLayout) findViewById(R.id.tab_chat);
        chatIcon = (ImageView) findViewById(R.id.img_nav_chat);
        chatLabel = (TextView) findViewById(R.id.txt_chat);
        messageTab = (LinearLayout) findViewById(R.id.tab_message);
        moreBadgeTarget = (RelativeLayout) findViewById(R.id.more_badge_target);
        messageIcon = (ImageView) findViewById(R.id.img_nav_message);
        messageLabel = (TextView) findViewById(R.id.txt_message);
        myTab = (LinearLayout) findViewById(R.id.tab_my);
        myIcon = (ImageView) findViewById(R.id.img_nav_my);
        myLabel = (TextView) findViewById(R.id.txt_my);
        investmentTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        chatBadge = new BadgeView(this);
        chatBadge.setTargetView(chatBadgeTarget);
        chatBadge.setTextColor(getResources().getColor(2131361870));

        moreBadge = new BadgeView(this);
        moreBadge.setTargetView(moreBadgeTarget);
        moreBadge.setBadgeMargin(4, 1, 4, 1);
        moreBadge.setTextSize(8);
        chatBadge.setVisibility(View.GONE);
        moreBadge.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    private void syncData() {
        // Same executor choice as in processMessages.
        if (Build.VERSION.SDK_INT >= 11) {
            new ChatMessageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            new ChatMessageLoadTask(this).execute();
        }
    }

    /**
     * Reached from onBackPressed, so Back asks before leaving. OK goes to ExitAppClickListener and
     * Cancel to DialogDismissListener.
     */
    private void confirmExit() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(2131034269);
        builder.setMessage(2131034270);
        builder.setPositiveButton(android.R.string.ok, new ExitAppClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this));
        builder.create().show();
    }

    private void fetchMenuCounts() {
        // Cancels earlier requests under the menuCnts tag before issuing a new one with that tag;
        // getConfigValue sends missing cursors as "0".
        NetworkUtil.cancelRequestsByTag(this, "menuCnts");
        ServiceManager.fetchMenuCount(this, "menuCnts",
                getConfigValue("menu_cursor"),
                ContactsTabFragment.defaultNavId,
                getConfigValue("bizChance"),
                getConfigValue("relationship"),
                NoticeListFragment.lastNoticeId,
                new MenuCountCallback(this));
    }

    /**
     * Shows the update dialog once per version string. The version is stored before the dialog
     * opens, so a later call with the same version returns at once. E.g. stored "2.1" and
     * appVersion "2.2" stores "2.2" and shows the dialog; a second call with "2.2" shows nothing.
     */
    public void showVersionUpdate(AppVersion appVersion) {
        if (!PreferenceUtils.getString(this, versionKeyPrefix, "").equals(appVersion.getVersion())) {
            PreferenceUtils.putString(this, versionKeyPrefix, appVersion.getVersion());
            DialogBuilder builder = TipDialog.newBuilder(this);
            builder.setTwelfthListener(new UpdateDownloadClickListener(this, appVersion));
            builder.setThirteenthListener(new MustUpdateClickListener(this, appVersion));
            builder.showMessageDialog(true, true, getString(2131034282, appVersion.getVersion()),
                            appVersion.getUpgradeContent(), getString(2131034283), getString(2131034284))
                    .show();
        }
    }

    /**
     * Single-button dialog whose button goes to LoginClickListener; msg is formatted into a string
     * resource.
     */
    public void showMessageDialog(String msg) {
        DialogBuilder builder = TipDialog.newBuilder(this);
        builder.setTwelfthListener(new LoginClickListener(this));
        builder.showMessageDialog(false, false, "",
                getString(2131034286, msg),
                getString(2131034318), "").show();
    }

    /**
     * Puts every tab into its unselected look; switchTab then highlights one.
     */
    public void resetTabIcons() {
        investmentIcon.setImageResource(2130837753);
        contactsIcon.setImageResource(2130837691);
        chatIcon.setImageResource(2130837697);
        messageIcon.setImageResource(2130837658);
        myIcon.setImageResource(2130837705);

        investmentLabel.setTextColor(getResources().getColor(android.R.color.darker_gray));
        contactsLabel.setTextColor(getResources().getColor(android.R.color.darker_gray));
        chatLabel.setTextColor(getResources().getColor(android.R.color.darker_gray));
        messageLabel.setTextColor(getResources().getColor(android.R.color.darker_gray));
        myLabel.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * Reads the push target that LauncherActivity.onResume stored and opens the matching screen by
     * business type code, passing BIZ_PK under the key that screen reads. 014006 and 014009 both
     * open topic detail. Nothing happens unless both values are non-empty.
     */
    public void openPushTarget() {
        String bizTypeCode = PreferenceUtils.getString(this, ".biz_type_code");
        String bizPk = PreferenceUtils.getString(this, ".biz_pk");
        if (StringUtils.isNotEmpty(bizTypeCode) && StringUtils.isNotEmpty(bizPk)) {
            Intent intent = null;
            if ("014001".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, Activity_ProductDetail.class);
                intent.putExtra(".product_id", bizPk);
            }
            else if ("014003".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, Activity_SeminarDetail.class);
                intent.putExtra(".online_activity_id", bizPk);
            }
            else if ("014005".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, GroupDetailActivity.class);
                intent.putExtra(".chatgroup_id", bizPk);
            }
            else if ("014006".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, Activity_TopicDetail.class);
                intent.putExtra(".topic_id", bizPk);
            }
            else if ("014007".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId", bizPk);
            }
            else if ("014008".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, WebBrowserActivity.class);
                intent.putExtra(".web_url", bizPk);
            }
            else if ("014009".equals(bizTypeCode)) {
                intent = new Intent(MainActivity.this, Activity_TopicDetail.class);
                intent.putExtra(".topic_id", bizPk);
            }
            // An unknown type code starts nothing, but both keys are still overwritten below so
            // the same push is not handled again on the next resume.
            if (intent != null) {
                startActivity(intent);
            }
            PreferenceUtils.putString(MainActivity.this, ".biz_type_code", null);
            PreferenceUtils.putString(MainActivity.this, ".biz_pk", null);
        }
    }

    /**
     * flag 1 shows the existing chat fragment rather than replacing it.
     */
    public void selectChatTab() {
        switchTab(2, 1);
    }

    /**
     * messageCount adds locally unread notices (skipped when negative) to the counts of menus
     * 0000000068, 0000000004 and 0000000014, and contactsCount sums menu 0000000001. E.g. counts 2
     * and 3 on the first two menus plus 1 unread notice give 6, which BadgeCounter.formatCount
     * turns into the badge text.
     */
    public void refreshBadges() {
        String content;
        int messageCount = 0;
        int contactsCount = 0;

        if (menuCounts != null) {
            int localUnreadNoticeCount = NoticeManager.getInstance(this).countUnread();
            if (localUnreadNoticeCount >= 0) {
                messageCount += localUnreadNoticeCount;
            }
            for (int i = 0; i < menuCounts.size(); i++) {
                if ("0000000068".equals(menuCounts.get(i).getMenuId()) ||
                        "0000000004".equals(menuCounts.get(i).getMenuId()) ||
                        "0000000014".equals(menuCounts.get(i).getMenuId())) {
                    messageCount += menuCounts.get(i).getCnt();
                }
                if ("0000000003".equals(menuCounts.get(i).getMenuId()) && "004002".equals("004001")) {
                    messageCount += menuCounts.get(i).getCnt();
                }
                if ("0000000001".equals(menuCounts.get(i).getMenuId())) {
                    contactsCount += menuCounts.get(i).getCnt();
                }
            }
            // Whenever contactsCount is positive the badge shows a fixed 1, marking new items
            // without their number.
            if (contactsCount > 0) {
                content = "1";
                chatBadge.setBadgeCount(Integer.parseInt(content));
                chatBadge.setVisibility(View.VISIBLE);
            }
            else {
                chatBadge.setHideOnNull(true);
                chatBadge.setVisibility(View.GONE);
            }
            if (messageCount > 0) {
                content = BadgeCounter.formatCount(messageCount);
                moreBadge.setText(content, null);
                moreBadge.setVisibility(View.VISIBLE);
            }
            else {
                moreBadge.setHideOnNull(true);
                moreBadge.setVisibility(View.GONE);
            }
        }
        else {
            chatBadge.setVisibility(View.GONE);
            moreBadge.setVisibility(View.GONE);
        }
        // Child fragments refresh their own badges even when menuCounts is null.
        if (contactsFragment != null) {
            contactsFragment.updateBadge();
        }
        if (messageFragment != null) {
            messageFragment.refreshBadges();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("MainActivity", "-------- MainActivity onActivityResult --------");
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 returning OK with a logged-in user replaces the chat fragment and reloads
        // friends and chat messages.
        if (requestCode == 0
                && resultCode == RESULT_OK
                && UserSession.isLoggedIn(this)) {
            switchTab(2, 0);
            new FriendListLoadTask(this).execute();
            syncData();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks use flag 1, so returning to a tab shows its existing fragment unless contacts
        // is flagged for a rebuild.
        switch (v.getId()) {
            case R.id.tab_investment:
                switchTab(0, 1);
                break;
            case R.id.tab_contacts:
                switchTab(1, 1);
                break;
            case R.id.tab_chat:
                switchTab(2, 1);
                break;
            case R.id.tab_message:
                switchTab(3, 1);
                break;
            case R.id.tab_my:
                switchTab(4, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getInstance works for code that runs during the rest of creation.
        instance = this;
        if (UserSession.isLoggedIn(this)) {
            UserInfo user = UserSession.getUserInfo(this);
            // Binds push delivery to the logged-in account id, and TPushRegisterCallback receives
            // the result.
            XGPushManager.registerPush(getApplicationContext(), user.getAccountId(), new TPushRegisterCallback(MainActivity.this));
        }
        // A true is_openfire_log_in flag means a chat session from an earlier run is still marked
        // as open. Its services are stopped, the connection dropped and its credentials cleared
        // before both flags are reset.
        if (PreferenceUtils.getBoolean(this, "is_openfire_log_in", false)) {
            stopService(new Intent(this, IMChatService.class));
            stopService(new Intent(this, CheckNetworkService.class));
            XmppConnectionManager.getInstance(this).disconnect();
            XmppConnectionManager.getInstance(this).clearCredentials();
        }
        PreferenceUtils.putBoolean(this, "is_openfire_log_in", false);
        PreferenceUtils.putBoolean(this, "is_conflict_log_out", false);
        // Friends, messages and the network-check service are started only for a logged-in user.
        if (UserSession.isLoggedIn(this)) {
            new FriendListLoadTask(this).execute();
            syncData();
            Intent intentOne = new Intent(MainActivity.this, CheckNetworkService.class);
            startService(intentOne);
        }
        // The layout must be set before bindViews looks up its views.
        setContentView(2130903214);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        fragmentManager = getSupportFragmentManager();
        // On recreation the system has already restored the old fragments. restoreFragments picks
        // them up so switchTab shows them instead of adding duplicates.
        if (savedInstanceState != null) {
            restoreFragments();
        }
        bindViews();
        fetchUserSettings();
        fetchMenuConfig();
        applyRoleLabels();
        // Opens tab 2 with flag 1, keeping a restored chat fragment if there is one.
        switchTab(2, 1);
        new VersionCheckTask(this).execute();
    }

    private void restoreFragments() {
        // getFragments can return null when there are none, and each restored fragment is matched
        // to its tab field by type.
        List<android.support.v4.app.Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (android.support.v4.app.Fragment fragment : fragments) {
            if (fragment instanceof InvestmentFragment) {
                investmentFragment = (InvestmentFragment) fragment;
            } else if (fragment instanceof ContactsCircleFragment) {
                contactsFragment = (ContactsCircleFragment) fragment;
            } else if (fragment instanceof HomeActivity) {
                chatFragment = (HomeActivity) fragment;
            } else if (fragment instanceof ChatListFragment) {
                messageFragment = (ChatListFragment) fragment;
            } else if (fragment instanceof MyProfileFragment) {
                myFragment = (MyProfileFragment) fragment;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this activity, so a newer MainActivity created before
        // this one is destroyed stays registered.
        if (instance == this) {
            instance = null;
        }
        // If a chat session is marked open, stops the chat and network-check services and clears
        // credentials, then resets both flags.
        if (PreferenceUtils.getBoolean(this, "is_openfire_log_in", false)) {
            Intent intentOne = new Intent(MainActivity.this, CheckNetworkService.class);
            stopService(intentOne);
            Intent intentTwo = new Intent(MainActivity.this, IMChatService.class);
            stopService(intentTwo);
            XmppConnectionManager.getInstance(this).clearCredentials();
        }
        PreferenceUtils.putBoolean(this, "is_openfire_log_in", false);
        PreferenceUtils.putBoolean(this, "is_conflict_log_out", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent. An IMNotice extra opens
        // the screen for its type (friend reminders, comments or notices), and type 102014 opens
        // nothing.
        setIntent(intent);
        ChatMessage message = (ChatMessage) intent.getSerializableExtra("IMNotice");
        if (message != null) {
            if (102012 == message.getType()) {
                startActivity(new Intent(MainActivity.this, Activity_FriendRemind.class));
            }
            else if (102016 == message.getType()) {
                startActivity(new Intent(MainActivity.this, Activity_Comment.class));
            } else if (102014 == message.getType()) {

            } else if (102017 == message.getType()) {
                startActivity(new Intent(MainActivity.this, Activity_Notice.class));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A .from_to_main value of 1 replaces the chat fragment once, and the value is reset to 0
        // so later resumes skip it.
        if (PreferenceUtils.getInt(this, ".from_to_main", 0) == 1) {
            switchTab(2, 0);
            PreferenceUtils.putInt(MainActivity.this, ".from_to_main", 0);
        }
        refreshBadges();
        // Opens the guide while is_show_guide is false and LauncherActivity found the system
        // newer than 4.4.
        if (!PreferenceUtils.getBoolean(this, "is_show_guide")
                && PreferenceUtils.getBoolean(this, "welcome_show_clientversion")) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // When .login_to_main is set for a logged-in user, push is registered again, this time
        // with TPushLoginCallback.
        if (UserSession.isLoggedIn(this) && PreferenceUtils.getBoolean(this, ".login_to_main")) {
            UserInfo user = UserSession.getUserInfo(this);
            XGPushManager.registerPush(getApplicationContext(), user.getAccountId(), new TPushLoginCallback(MainActivity.this));
        }
        // Runs on every resume, so a push target stored while this activity was in the background
        // is opened once it returns.
        openPushTarget();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default saving runs; the fragment manager state it saves is what
        // restoreFragments reads back.
        super.onSaveInstanceState(outState);
    }
}
