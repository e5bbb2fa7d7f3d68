/*
 * Builds the "my" profile page. When the view is created, it binds the header views and builds the
 * menu grid. onResume fills the header and menu from the session's MyInfo, shows the logged-in or
 * logged-out panel, sets the click listeners again and, when logged in, starts LoadMyInfoTask and
 * LoadUserInfoTask. Changing the avatar goes from a dialog to the camera or the gallery and then
 * to the system crop activity, and request codes 111 to 114 link each step through
 * onActivityResult. The cropped bitmap is saved and handed to SyncPhotosTask. The draft count
 * comes from a per-account chat database and is cached in preferences under ".MYDRAFTCOUNT".
 */
package com.dalnebex.android.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.StorageUtils;
import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.MenuItemAdapter;
import com.dalnebex.android.adapter.StringArrayAdapter;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.MyInfo.MyPreference;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.DbOperator;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.ImageUtils;
import com.dalnebex.android.utils.wheelview.WheelPickBannerFragment;
import com.dalnebex.android.view.CircleImageView;
import com.dalnebex.android.view.DialogBuilder;
import com.dalnebex.android.view.MyGridView;
import com.dalnebex.android.view.TipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyProfileFragment extends WheelPickBannerFragment {

    private final int cropSize = 200;
    private final int sizeMedium = 300;
    private final int sizeLarge = 400;


    /**
     * Static, so all instances share it. a(false) sets it for the current account, and
     * getDraftCount needs it set first.
     */
    private static DatabaseHelperHolder chatInstance = null;

    private CircleImageView avatarView;

    private ImageView roleIcon;

    private RelativeLayout loggedOutPanel;
    private CircleImageView bannerAvatarView;

    private LinearLayout publishLayout;
    private LinearLayout reservationLayout;
    private LinearLayout favoritesLayout;
    private LinearLayout draftLayout;
    MyGridView menuGrid;

    private RelativeLayout loggedInPanel;
    private Button loginButton;
    private Button registerButton;

    private LinearLayout settingsLayout;

    MenuItemAdapter menuAdapter;

    private TextView nameView;

    private TextView signatureView;

    private TextView friendNumView;
    private TextView followInfoView;
    private TextView followingNumView;
    private TextView followerNumView;

    private ImageView authIcon;

    /**
     * Copied from the user info in fillUserInfo. When true, showOptionsDialog uses the item array
     * without the real-name entry.
     */
    boolean realNameShown = false;

    /**
     * These four lists run in parallel, one entry per menu slot, and MenuItemAdapter reads them
     * together. Removing a slot means removing the same index from all four, as initMenu does.
     */
    ArrayList<Integer> menuIcons;
    private ArrayList<String> menuLabels;
    private ArrayList<String> menuValues;
    private ArrayList<String> menuSubtitles;


    /**
     * Only one photo sync runs at a time, because reloadImages cancels the previous task before it
     * starts another.
     */
    SyncPhotosTask loadTask;
    /**
     * onActivityResult rebuilds imageUrls and imageKeys holding only the cropped photo.
     * imageProgress holds one 0 per image and is refilled only when it is empty.
     */
    List<String> imageUrls;
    List<String> imageKeys;
    List<Integer> imageProgress;

    List<String> pendingPaths;

    /**
     * onActivityResult reads this name to find the camera file and to name the saved crop.
     */
    String photoFileName = "";

    MyInfo myInfo;

    AdapterView.OnItemClickListener itemClickListener = new MyMenuItemClickListener(this);

    View.OnClickListener clickListener = new MyPageClickListener(this);
    /**
     * The number of images to sync. reloadImages creates that many progress entries.
     */
    int imageCount = 0;

    private int defaultRequestCode = 102;

    /**
     * Resolved once when the class loads. The camera result for code 111 is read from this
     * directory.
     */
    public static final String imageDir = StorageUtils.getDirectory();

    /**
     * 为我的界面的各个item设置点击监听
     **/
    final void registerListeners() {
        //我的服务item
        this.publishLayout.setOnClickListener(this.clickListener);
        // Every view here is bound in createExtraView, and closeButton comes from the base
        // fragment, so this must run after the view exists. onResume calls it on every resume.
        this.reservationLayout.setOnClickListener(this.clickListener);
        this.favoritesLayout.setOnClickListener(this.clickListener);
        this.draftLayout.setOnClickListener(this.clickListener);
        //下半部分item
        this.settingsLayout.setOnClickListener(this.clickListener);
        this.menuGrid.setOnItemClickListener(this.itemClickListener);
        //登录前的item
        this.closeButton.setOnClickListener(this.clickListener);
        this.loginButton.setOnClickListener(this.clickListener);
        this.registerButton.setOnClickListener(this.clickListener);
        this.bannerAvatarView.setOnClickListener(clickListener);


    }

    /**
     * Writes the header from myInfo and writes counts and completion subtitles into the menu
     * lists. It does not notify the adapter, so onResume calls notifyDataSetChanged afterwards.
     * myInfo must be set and initMenu must have run first.
     */
    final void fillUserInfo() {
        BaseUserInfo baseUserInfo = this.myInfo.getBaseUserInfo();
        if (baseUserInfo != null) {
            if (StringUtils.isNotEmpty(baseUserInfo.getHeadImgUrl())) {
                // Loads the remote avatar through the shared ImageLoader. With no URL, the default
                // icon is shown.
                ImageLoader.getInstance().displayImage(baseUserInfo.getHeadImgUrl(), avatarView);
            } else {
                avatarView.setImageResource(R.drawable.icon_avatar_default);
            }

            this.realNameShown = baseUserInfo.isShowRealName();

            // The real name is shown only when the user chose to show it, and the nickname
            // otherwise.
            String nameString = baseUserInfo.isShowRealName() ? baseUserInfo.getName() : baseUserInfo.getNickName();
            nameView.setText(nameString);
            // Verified users get the auth badge and a role icon for the planner or professional
            // role. Unverified users get no badge, and only the planner role still shows its icon.
            if (baseUserInfo.isVerified()) {
                authIcon.setVisibility(View.VISIBLE);
                if ("理财师".equals(baseUserInfo.getRoleName())) {
                    roleIcon.setImageResource(R.drawable.icon_planner);
                    roleIcon.setVisibility(View.VISIBLE);
                } else if ("专业人士".equals(baseUserInfo.getRoleName())) {
                    roleIcon.setImageResource(R.drawable.icon_professionals);
                    roleIcon.setVisibility(View.VISIBLE);
                } else {
                    roleIcon.setVisibility(View.GONE);
                }
            } else {
                if ("理财师".equals(baseUserInfo.getRoleName())) {
                    authIcon.setVisibility(View.GONE);
                    roleIcon.setImageResource(R.drawable.icon_planner);
                    roleIcon.setVisibility(View.VISIBLE);
                } else {
                    authIcon.setVisibility(View.GONE);
                    roleIcon.setVisibility(View.GONE);
                }
            }
            //个性签名
            String sign = baseUserInfo.getSignature();
            // A null signature leaves the view empty. A signature longer than 20 characters gets a
            // line break at index 20, so 25 characters become 20, a newline, then 5.
            if (sign != null && sign.length() > 20) {
                StringBuilder signatureStringBuilder = new StringBuilder(sign);
                signatureStringBuilder.insert(20, "\n");
                sign = signatureStringBuilder.toString();
                signatureView.setText(sign);
            } else {
                signatureView.setText(sign);
            }
            this.friendNumView.setText(baseUserInfo.getFriendNum());
            this.followInfoView.setText(baseUserInfo.getFollowerAndFollowingNum());
            this.followingNumView.setText(baseUserInfo.getFollowingsNum());
            this.followerNumView.setText(baseUserInfo.getFollowerNum());
        }

        //查询名片完成度
        if (StringUtils.isNotEmpty(this.myInfo.getBizCardCompletionPercentage())) {
            // The subtitle for slot 4 becomes the completion tip with the percentage formatted in.
            // Without a percentage, it keeps its initial empty text.
            menuSubtitles.set(4, String.format(getResources().getString(R.string.bizcard_complete_tip), this.myInfo.getBizCardCompletionPercentage()));
        }

        //待评论发布个数，预约个数，收藏个数
        menuValues.set(0, this.myInfo.getMyReservationCnt());
        menuValues.set(1, this.myInfo.getMyPublishmentCnt());
        menuValues.set(2, this.myInfo.getMyFavorites());
        // The draft count comes from preferences, which onHiddenChanged writes, and is 0 before
        // any write.
        menuValues.set(3, String.valueOf(PreferenceUtils.getInt(getActivity(), ".MYDRAFTCOUNT", 0)));

        //填充信息完成度
        MyPreference myPreference = this.myInfo.getMyPreference();
        if (myPreference != null) {
            // Counts filled preference fields: each of the four counts that is not the string "0",
            // a non-empty invest period, the RM preference flag, and a qualified-investor value of
            // "1". A null count is not "0", so it counts as filled. For example, catalog "2" with
            // every other check failing gives 1, and slot 5 reads completed.
            int completed = 0;
            if (!"0".equals(myPreference.getCntOfProductsCatalog())) {
                completed++;
            }
            if (!"0".equals(myPreference.getCntOfActivities())) {
                completed++;
            }

            if (!"0".equals(myPreference.getCntOfProducts())) {
                completed++;
            }

            if (!"0".equals(myPreference.getCntOfInstitutions())) {
                completed++;
            }

            if (StringUtils.isNotEmpty(myPreference.getInvestPeriod())) {
                completed++;
            }

            // This compares two different literals, so it is always false. Here and in the checks
            // below, only the else branch runs.
            if ("004002".equals("004001")) {
                if (myPreference.isHasRmToRm()) {
                    completed++;
                }

                if (myPreference.isHasRMPreference()) {
                    menuSubtitles.set(5, getResources().getString(R.string.menu_completed));
                } else {
                    menuSubtitles.set(5, getResources().getString(R.string.menu_no_completed));
                }
            } else {
                if (myPreference.isHasRMPreference()) {
                    completed++;
                }
            }

            // The qualified-investor value is compared with the string "1", not tested as a
            // boolean.
            if ("1".equals(myPreference.isQualifiedPrivateInvestors())) {
                completed++;
            }

            if ("004002".equals("004001")) {
                if (completed == 0) {
                    menuSubtitles.set(6, getResources().getString(R.string.menu_no_completed));
                } else {
                    menuSubtitles.set(6, getResources().getString(R.string.menu_completed));
                }
            } else {
                // Any filled field marks slot 5 completed, and no filled fields mark it not
                // completed.
                if (completed == 0) {
                    menuSubtitles.set(5, getResources().getString(R.string.menu_no_completed));
                } else {
                    menuSubtitles.set(5, getResources().getString(R.string.menu_completed));
                }
            }

        } else {
            // Without preference data, slot 5 is marked not completed.
            if ("004002".equals("004001")) {
                menuSubtitles.set(5, getResources().getString(R.string.menu_no_completed));
                menuSubtitles.set(6, getResources().getString(R.string.menu_no_completed));
            } else {
                menuSubtitles.set(5, getResources().getString(R.string.menu_no_completed));
            }

        }
    }

    final void showOptionsDialog() {
        Dialog mDialog = new Dialog(getActivity(), R.style.DialogStyle);
        mDialog.setContentView(R.layout.dialog_gridview);
        ListView listView = (ListView) mDialog.findViewById(R.id.gridViewHobbies);
        TextView mCancel = (TextView) mDialog
                .findViewById(R.id.TextViewCancelHobbies);
        String[] items = getResources().getStringArray(R.array.dialog_items);
        StringArrayAdapter adapter = new StringArrayAdapter(getActivity());
        // When the real name is shown, the item list without the real-name entry replaces the
        // default list before it reaches the adapter.
        if (this.realNameShown) {
            items = getResources().getStringArray(R.array.dialog_items_withoutrealname);
        }
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // Both listeners receive the dialog along with this fragment.
        listView.setOnItemClickListener(new AvatarPickItemClickListener(this, mDialog));
        mCancel.setOnClickListener(new DismissOnClickListener(this, mDialog));
        mDialog.show();
    }

    /**
     * Starts a fresh SyncPhotosTask and first cancels any running one, interrupting it.
     * imageProgress is filled with imageCount zeros only when it is null or empty, so a non-empty
     * earlier list keeps its old length and values.
     */
    private void reloadImages() {

        if (this.imageProgress == null || this.imageProgress.size() == 0) {

            imageProgress = new LinkedList<Integer>();

            for (int i = 0; i < imageCount; i++) {
                imageProgress.add(0);
            }
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new SyncPhotosTask(this);
        loadTask.execute(new Void[0]);
    }

    /**
     * Counts posts in the per-account database. chatInstance must be set before this runs, as
     * onHiddenChanged does just before calling it.
     */
    public int getDraftCount() {
        return DbOperator.open(chatInstance, false).countPosts();
    }

    /**
     * 打开系统的图片选择
     **/
    public void pickFromGallery() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        //判断系统版本号
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19 the result returns as 112, and from 19 on as 113. onActivityResult
            // handles both the same way, by cropping the returned uri.
            startActivityForResult(intent, 112);
        } else {
            startActivityForResult(intent, 113);
        }

    }

    /**
     * Routes the avatar flow by request code: 111 is the camera, 112 and 113 are the gallery, and
     * each of those goes to cropImage, while 114 is the crop result. Results other than RESULT_OK
     * are ignored.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent picData) {
        Logger.debug("WheelPickBannerFragment", requestCode + "--------------onActivityResult--------------" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                //拍照
                File file = new File(imageDir + photoFileName);
                cropImage(getActivity(), Uri.fromFile(file));
            } else if (requestCode == 112) {
                Uri originalUri = picData.getData();

                //裁剪图片，获取裁剪后的图片
                cropImage(getActivity(), originalUri);
            } else if (requestCode == 113) {
                Uri originalUri = picData.getData();

                //裁剪图片，获取裁剪后的图片
                cropImage(getActivity(), originalUri);
            } else if (requestCode == 114) {
                if (picData != null) {//保存不为空的图片
                    Bundle extras = picData.getExtras();
                    if (extras != null) {
                        // The crop returns the bitmap inline under "data", because cropImage asks
                        // for return-data. The bitmap is saved under photoFileName and becomes the
                        // only image to sync, so imageCount is 1.
                        ImageUtils.saveBitmap((Bitmap) extras.getParcelable("data"), photoFileName);


                        imageUrls = new LinkedList<String>();
                        imageKeys = new LinkedList<String>();
                        String path = (String) ImageUtils.picturePath + photoFileName;
                        imageUrls.add(path);
                        imageKeys.add(photoFileName);


                        //计算图片数量


                        this.imageCount = imageUrls.size();

                        //启动图片同步任务

                        reloadImages();

                    }
                }
            }
        }

    }

    /**
     * 调用系统的裁剪功能实现图片的裁剪功能
     */
    public void cropImage(Activity activity, Uri uri) {
        // A null uri is only logged, and no crop starts.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {

            Intent intent = new Intent("com.android.camera.action.CROP");

            //设置源uri以及类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat on, the uri is resolved to a file path and passed as a file uri.
                String imagePath = ImageUtils.getPathFromUri(activity, uri);
                intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }

            intent.putExtra("crop", "true");// 发送裁剪信号
            intent.putExtra("aspectX", 1);// X方向上的比例
            intent.putExtra("aspectY", 1);// Y方向上的比例
            intent.putExtra("outputX", 200);// 裁剪区的宽
            intent.putExtra("outputY", 200);// 裁剪区的高

            // Asks for the cropped bitmap in the result extras, which onActivityResult reads as
            // "data" under code 114.
            intent.putExtra("return-data", true);

            startActivityForResult(intent, 114);
        }
    }


    /**
     * Builds the four menu lists with eight slots each, then removes slot 5 from all four, because
     * the literal comparison below is always true. That leaves seven slots, and the later ones
     * shift down: 6 becomes 5 and 7 becomes 6. fillUserInfo writes into slots 0 to 5 of these
     * lists.
     */
    public void initMenu(View view) {
        this.menuIcons = new ArrayList<Integer>();
        this.menuIcons.add(R.drawable.icon_my_activity);
        this.menuIcons.add(R.drawable.icon_my_comment);
        this.menuIcons.add(R.drawable.icon_my_favorite);
        this.menuIcons.add(R.drawable.icon_my_draft);
        this.menuIcons.add(R.drawable.icon_my_linkman);
        this.menuIcons.add(R.drawable.icon_my_risk_preference);
        this.menuIcons.add(R.drawable.icon_my_getcoupon);
        this.menuIcons.add(R.drawable.icon_my_issue);

        this.menuLabels = new ArrayList<String>();
        this.menuLabels.add(getResources().getString(R.string.my_reservation));
        this.menuLabels.add(getResources().getString(R.string.my_comment));
        this.menuLabels.add(getResources().getString(R.string.my_favorites));
        this.menuLabels.add(getResources().getString(R.string.my_draft));
        this.menuLabels.add(getResources().getString(R.string.my_bizcard));
        this.menuLabels.add(getResources().getString(R.string.menu_financing_preference));
        this.menuLabels.add(getResources().getString(R.string.check_in));
        this.menuLabels.add(getResources().getString(R.string.feed_back));

        this.menuValues = new ArrayList<String>();
        this.menuValues.add("");
        this.menuValues.add("");
        this.menuValues.add("");
        this.menuValues.add("");

        // The value for slot 4 is the completion-ratio label, and fillUserInfo sets its subtitle
        // later.
        this.menuValues.add(getResources().getString(R.string.completion_ratio));
        this.menuValues.add("");
        this.menuValues.add("");
        this.menuValues.add("");

        this.menuSubtitles = new ArrayList<String>();
        this.menuSubtitles.add(getResources().getString(R.string.under_statement));
        this.menuSubtitles.add(getResources().getString(R.string.no_notice));
        this.menuSubtitles.add(getResources().getString(R.string.have_follow));
        this.menuSubtitles.add(getResources().getString(R.string.have_seminar));
        this.menuSubtitles.add("");
        this.menuSubtitles.add("");
        this.menuSubtitles.add("");
        this.menuSubtitles.add(getResources().getString(R.string.feedback_will));

        if ("004002".equals("004002")) {
            this.menuIcons.remove(5);
            this.menuLabels.remove(5);
            this.menuValues.remove(5);
            this.menuSubtitles.remove(5);
        }

        // fillUserInfo updates these same lists, and onResume notifies this adapter afterwards.
        this.menuAdapter = new MenuItemAdapter(view.getContext(), menuIcons, menuLabels, menuValues, menuSubtitles);
        menuGrid.setAdapter(this.menuAdapter);

    }

    /**
     * 拍照
     **/
    public void captureImage(String filename) {
        Intent intent = null;
        try {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");

            // Creates the picture directory if needed and asks the camera to write the full image
            // to filename inside it. The result returns as 111.
            String path = ImageUtils.picturePath;

            File file = new File(path);

            if (!file.exists()) {
                file.mkdirs();
            }

            Uri out = Uri.fromFile(new File(path + filename));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);

            this.startActivityForResult(intent, 111);

        } catch (Exception e) {
            // Any exception is only logged, and no camera starts.
            Logger.error("WheelPickBannerFragment", e.getMessage(), e);
        }
    }


    //每次进入本页面的时候都要刷新本地草稿箱的条数
    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        // The flag is true when the fragment is hidden, so this refresh runs when the fragment is
        // shown again.
        if (!isVisible) {
            String key = UserSession.getAccountId(getActivity());
            // Binds the shared static database holder to the current account before counting,
            // because getDraftCount reads it.
            this.chatInstance = DatabaseHelperHolder.getInstance(getActivity(), key);
            // The fresh count is cached in preferences and slot 3 is updated from that cache, so
            // fillUserInfo later shows the same number.
            PreferenceUtils.putInt(getActivity(), ".MYDRAFTCOUNT", getDraftCount());
            menuValues.set(3, String.valueOf(PreferenceUtils.getInt(getActivity(), ".MYDRAFTCOUNT", 0)));
            this.menuAdapter.notifyDataSetChanged();

            avatarView.setFocusable(true);
            avatarView.setFocusableInTouchMode(true);
            avatarView.requestFocus();
            avatarView.requestFocusFromTouch();


        }
    }


    public void showPhotoChooser(String method) {
        DialogBuilder dialogBuilder = TipDialog.createBuilder(getActivity());
        // The positive button gets the method string, and the negative and neutral buttons each
        // get their own listener.
        dialogBuilder.setPositiveListener(new ConfirmStringClickListener(this, method));
        dialogBuilder.setNegativeListener(new ActionConfirmListener(this));
        dialogBuilder.setNeutralListener(new CancelClickListener(this));
        dialogBuilder.showCancelDialog().show();
    }

    /**
     * Inflates the page, binds every view field that later methods use, shows the settings icon on
     * the base fragment's close button and builds the menu. registerListeners and fillUserInfo
     * depend on these bindings.
     */
    @Override
    @SuppressLint("CutPasteId")
    protected View createExtraView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setTitleByIndex(R.string.tab_my_profile);

        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        titleView.setOnClickListener(new NoOpClickListener(this));
        this.avatarView = (CircleImageView) view.findViewById(R.id.avatarview);
        nameView = (TextView) view.findViewById(R.id.mynametext);
        this.authIcon = (ImageView) view.findViewById(R.id.authicon);
        this.roleIcon = (ImageView) view.findViewById(R.id.roleicon);

        //个性签名
        this.signatureView = (TextView) view.findViewById(R.id.mysignature);

        //已添加联系人
        this.friendNumView = (TextView) view.findViewById(R.id.txview_friendsnum);
        //我的关注
        this.followInfoView = (TextView) view.findViewById(R.id.txview_follownum);

        this.followingNumView = (TextView) view.findViewById(R.id.txview_followingnum);

        this.followerNumView = (TextView) view.findViewById(R.id.txview_followernum);

        //我的服务item
        this.publishLayout = (LinearLayout) view.findViewById(R.id.publishsubmented);
        this.reservationLayout = (LinearLayout) view.findViewById(R.id.reservatedlayout);
        this.favoritesLayout = (LinearLayout) view.findViewById(R.id.favoritedlayout);
        this.draftLayout = (LinearLayout) view.findViewById(R.id.unsubmitedlayout);

        //设置item
        this.settingsLayout = (LinearLayout) view.findViewById(R.id.settingslayout);


        this.loggedInPanel = (RelativeLayout) view.findViewById(R.id.logginpanel);
        this.loggedOutPanel = (RelativeLayout) view.findViewById(R.id.registerpanel);
        this.loginButton = (Button) view.findViewById(R.id.buttonlogin);
        this.registerButton = (Button) view.findViewById(R.id.buttonregister);
        this.bannerAvatarView = (CircleImageView) view.findViewById(R.id.logined_userpanel);

        this.menuGrid = (MyGridView) view.findViewById(R.id.menugrid);
        this.menuGrid.setFocusable(false);

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_setting));

        this.initMenu(view);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // myInfo is refreshed only when the session holds one. Otherwise the previous info and
        // menu text stay as they are.
        if (UserSession.getMyInfo(getActivity()) != null) {
            this.myInfo = UserSession.getMyInfo(getActivity());
            this.fillUserInfo();
        }

        // When logged out, loggedInPanel is hidden and loggedOutPanel is shown. When logged in, it
        // is the reverse.
        if (!UserSession.isLoggedIn(getActivity())) {
            loggedInPanel.setVisibility(View.GONE);
            loggedOutPanel.setVisibility(View.VISIBLE);
        } else {
            loggedInPanel.setVisibility(View.VISIBLE);
            loggedOutPanel.setVisibility(View.GONE);
        }
        // Notifies and reattaches the adapter so the grid redraws with the lists that fillUserInfo
        // just changed.
        this.menuAdapter.notifyDataSetChanged();
        this.menuGrid.setAdapter(this.menuAdapter);
        this.registerListeners();

        // The cached info is shown first, and the two load tasks start only for a logged-in user.
        if (UserSession.isLoggedIn(getActivity())) {
            LoadMyInfoTask loadmyInfoTask = new LoadMyInfoTask(this);
            loadmyInfoTask.execute(new Void[0]);
            LoadUserInfoTask loaduserInfoTask = new LoadUserInfoTask(this);
            loaduserInfoTask.execute(new Void[0]);
        }
    }
}
