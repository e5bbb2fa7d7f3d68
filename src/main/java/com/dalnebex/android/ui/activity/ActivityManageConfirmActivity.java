/*
 * Shows a read-only preview of an event before it is confirmed, built from extras placed on the
 * launching Intent. onCreate reads an ActivityDetail, a review text and a ReleaseImage into
 * fields, measures the screen and then calls bindActivityData once. bindActivityData fills the
 * header views, calls bindComments to lay out the photo grid, and adds one row per publisher.
 * After those rows it adds one more row for the signed-in user from UserSession. The view fields
 * must be found in initViews, and the sizes set, before any binding runs, because each bind method
 * reads them directly.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.Publisher;
import com.dalnebex.android.bean.ReleaseImage;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.image.ImageUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

@Deprecated
public class ActivityManageConfirmActivity extends BaseTitleActivity {

    private ScrollView scrollView;
    private ImageView coverImage;
    private TextView titleView;
    private TextView resvCountView;
    private TextView holdCompanyView;
    private TextView typeView;
    private TextView dateFromView;
    private TextView dateToView;
    private TextView addressView;
    private TextView introView;
    private TextView commentHeader;
    private LinearLayout commentSection;
    private LinearLayout commentFirstRow;
    private LinearLayout commentMoreRow;
    /**
     * Shows the participant count, which is the publisher list size plus one for the signed-in
     * user's own row.
     */
    private TextView publisherCountView; //参加
    private LinearLayout publisherContainer;
    private Button confirmButton;
    /**
     * Pixel margin between photo thumbnails, computed in onCreate from 5dp.
     */
    private int itemMargin;
    /**
     * Screen width in pixels minus 14dp; buildImageView splits it into three thumbnail columns.
     */
    private int contentWidth;
    
    /**
     * Source of imagePaths, imageNames and commentList; stays null when the Intent carries no
     * ".release_image" extra.
     */
    private ReleaseImage releaseImage;
    
    /**
     * Pictures shown in the photo section; null when there is no release image, which hides that
     * section.
     */
    List<PictureItem> commentList;
    
    /**
     * Copied from releaseImage in onCreate, together with imageNames.
     */
    List<String> imagePaths;
    List<String> imageNames;
    List<Integer> idList;
    List<String> stringList;
    
    ActivityDetail activityDetail;
    
    
    /**
     * Review text shown in the signed-in user's row, taken from the ".product_dianping" extra.
     */
    String productDianping;
    
    private final int maxItems = 200;
    private final int maxWidth = 300;
    private final int maxHeight = 400;
    /**
     * Size of imagePaths; stays 0 when there is no release image or its path list is null.
     */
    int imagePathCount = 0;

    
    /**
     * 显示参与人员列表
     * 
     * @param list
     */
    private void showPublishers(List<Publisher> list) {

        // Clears the container first so rows from an earlier call are not kept; a null or empty
        // list leaves it empty.
        publisherContainer.removeAllViews();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                Publisher publisher = list.get(i);
                publisherContainer.addView(buildPublisherView(i, publisher));
            }
        }

    }

    /**
     * Inflates one thumbnail for the photo grid; returns null when pictureItem is null.
     */
    private View buildImageView(final int index, PictureItem pictureItem) {

        View child = null;
        if (pictureItem != null) {

            child = View.inflate(this, R.layout.card_edit_comment_image_item, null);
            ImageView iv = (ImageView) child.findViewById(R.id.card_view_comment_image_item);
            // Three columns share the width after four margins are reserved. For example, a 1080px
            // screen at density 3 gives contentWidth 1038 and itemMargin 15, so itemSize is (1038
            // - 60) / 3 = 326 and the height is 326 * 3 / 4 = 244, truncated.
            int itemSize = (contentWidth - itemMargin * 4) / 3;
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize * 3 / 4);
            ((LinearLayout.LayoutParams) lp).setMargins(itemMargin, itemMargin, 0, 0);
            child.setLayoutParams(lp);
            // A non-empty url is treated as a local file and decoded here. Otherwise the remote id
            // is handed to ImageLoader, which loads it asynchronously.
            if (StringUtils.isNotEmpty(pictureItem.getUrl())) {
                try {
                    Bitmap bitmap = ImageUtil.decodeSampledFile(pictureItem.getUrl());
                    iv.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // A failed decode is only printed, and the thumbnail stays blank.
                    e.printStackTrace();
                }
            } else {
                ImageLoader.getInstance().displayImage(pictureItem.getRemoteId(), iv);
            }
        }

        return child;
    }

    /**
     * 显示活动信息
     */
    private void bindActivityData() {
        // With no detail, every view keeps its layout default and no publisher rows are added.
        if (activityDetail != null) {
            Bitmap cnv = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tag_v);
            ImageSpan span = new ImageSpan(this,cnv);
            // The two leading spaces matter: the ImageSpan replaces the first one with the tag
            // icon, and the second separates the icon from the name.
            SpannableString spanString = new SpannableString("  " + activityDetail.getActivityName());
            spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spanString);

            coverImage.setImageResource(R.drawable.ic_activity_big);

            // Formats reserved count against capacity through the activity_reserved_people string
            // resource.
            resvCountView.setText(getString(R.string.activity_reserved_people, activityDetail.getActivityResvCnt(), activityDetail.getActivityCanResvCnt()));
            holdCompanyView.setText(getString(R.string.activity_hold_company, activityDetail.getActivityHoldComapany()));
            
            SpannableStringBuilder style=new SpannableStringBuilder(getString(R.string.activity_type,activityDetail.getActivityType()));   
            // Colors the first four characters of the formatted type text. The formatted string
            // must be at least four characters long, or setSpan throws.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hongse)),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            typeView.setText(style);
            // The start date gets a "起：" prefix inside the activity_date resource. The end date
            // below skips the resource and uses five full-width spaces plus "终：".
            dateFromView.setText(getString(R.string.activity_date, "起：" + activityDetail.getActivityDateFrom()));
            dateToView.setText("　　　　　终：" + activityDetail.getActivityDateTo());
            addressView.setText(getString(R.string.activity_address, activityDetail.getActivityAddr()));

            introView.setText(activityDetail.getActivityIntro());

            // 活动相册
            bindComments();

            // 参与人员
            List<Publisher> list = activityDetail.getPublisherList();
           
            // The count always includes the user's own row added below. An empty list shows "1";
            // three publishers show "4".
            if(list == null || list.size() == 0){
                publisherCountView.setText(getString(R.string.publisher_count, "1"));
                publisherCountView.setVisibility(View.VISIBLE);
            }else{
                publisherCountView.setText(getString(R.string.publisher_count, String.valueOf(list.size() + 1)));
                publisherCountView.setVisibility(View.VISIBLE);
                // The container is made visible only in this branch. With no publishers it keeps
                // its layout visibility, yet the user's row is still added to it.
                publisherContainer.setVisibility(View.VISIBLE);
                showPublishers(list);
            }
            // A null publisher selects the signed-in-user branch of buildPublisherView, so this
            // row always comes after all other publishers.
            publisherContainer.addView(buildPublisherView(0, null));
            
        }
    }

    /**
     * 绑定评论
     */
    private void bindComments() {

        // Clears the first row before refilling it from commentList.
        commentFirstRow.removeAllViews();

        if (commentList == null || commentList.size() == 0) {
            commentSection.setVisibility(View.GONE);
            commentHeader.setVisibility(View.GONE);
        } else {
            commentSection.setVisibility(View.VISIBLE);
            commentHeader.setVisibility(View.VISIBLE);
            // With four or more pictures, the first three go in the first row and all the rest go
            // in the more row. Five pictures give 3 + 2; three pictures all stay in the first row.
            if (commentList.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    View itemView = buildImageView(i, commentList.get(i));
                    commentFirstRow.addView(itemView);
                }
                for (int i = 3; i < commentList.size(); i++) {
                    View itemView = buildImageView(i, commentList.get(i));
                    commentMoreRow.addView(itemView);
                }
            } else {
                for (int i = 0; i < commentList.size(); i++) {
                    View itemView = buildImageView(i, commentList.get(i));
                    commentFirstRow.addView(itemView);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be set and initViews run before the fields are used, because
        // bindActivityData writes straight into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        setTitle(R.string.activity_title);
        initViews();
        
        // Sizes are computed before bindActivityData because buildImageView reads them.
        itemMargin = CommonUtils.dip2px(this, 5);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        contentWidth = metrics.widthPixels - CommonUtils.dip2px(this, 14);
        
        Intent intent = getIntent();
        // Extra keys start with a dot. A missing detail extra gives null, and then nothing is
        // bound.
        activityDetail = (ActivityDetail) intent.getSerializableExtra(".activity_detail");
        productDianping = intent.getStringExtra(".product_dianping");
        releaseImage = (ReleaseImage) intent.getSerializableExtra(".release_image");
        // Without a release image, commentList stays null and bindComments hides the photo
        // section.
        if(releaseImage!=null){
            imagePaths =  releaseImage.getImagePath();
            imageNames = releaseImage.getImageName();
            commentList = releaseImage.getmImgList();
            if(imagePaths!=null){
                imagePathCount = imagePaths.size();
            }
        }
        
        bindActivityData();
    }

    /**
     * 初始化界面视图
     */
    private void initViews() {
        
        scrollView = (ScrollView)findViewById(R.id.activity_scroll_wrapper);
        coverImage = (ImageView) findViewById(R.id.activity_cover);
        titleView = (TextView) findViewById(R.id.activity_title);
        resvCountView = (TextView) findViewById(R.id.activity_intro_reserved_people_count);
        holdCompanyView = (TextView) findViewById(R.id.activity_intro_hold_company);
        typeView = (TextView) findViewById(R.id.activity_intro_activity_type);
        dateFromView = (TextView) findViewById(R.id.activity_intro_from_date);
        dateToView = (TextView) findViewById(R.id.activity_intro_to_date);
        addressView = (TextView) findViewById(R.id.activity_intro_detail_address);
        introView = (TextView) findViewById(R.id.activity_intro_text);

        commentHeader = (TextView) findViewById(R.id.activity_photo_header);
        commentSection = (LinearLayout) findViewById(R.id.activity_photo_section);
        commentFirstRow = (LinearLayout) findViewById(R.id.first_row);
        commentMoreRow = (LinearLayout) findViewById(R.id.more_row);
        publisherCountView = (TextView) findViewById(R.id.activity_detail_publisher_tip);
        publisherContainer = (LinearLayout) findViewById(R.id.activity_detail_publisher_container);
        confirmButton = (Button) findViewById(R.id.bottom_btn_confirm);
        // The confirm button's click handling is delegated to ManageConfirmClickListener, which is
        // given this activity.
        confirmButton.setOnClickListener(new ManageConfirmClickListener(this));
    }

    /**
     * Builds one publisher row from a fresh inflation. A null publisher fills it from the
     * signed-in user, productDianping and the current time; otherwise the publisher's own fields
     * are used. If the session has no user, the row is returned with only the comment label set.
     */
    private View buildPublisherView(int position, Publisher publisher) {

        View view = View.inflate(this, R.layout.activity_detail_publisher_item, null);
        
        TextView publisherNameView = (TextView) view.findViewById(R.id.activity_detail_publisher_name);
        ImageView headIcon = (ImageView) view.findViewById(R.id.activity_detail_publisher_head_icon); //实名
        ImageView roleIcon = (ImageView) view.findViewById(R.id.activity_detail_publisher_role_icon); //理财师
        
        ImageView headIcon0 = (ImageView) view.findViewById(R.id.activity_detail_publisher_head_icon0); //实名
        ImageView roleIcon0 = (ImageView) view.findViewById(R.id.activity_detail_publisher_role_icon0); //理财师
        
        TextView cityView = (TextView) view.findViewById(R.id.activity_detail_publisher_city);
        TextView companyView = (TextView) view.findViewById(R.id.activity_detail_publisher_company);

        TextView professionView = (TextView) view.findViewById(R.id.activity_detail_profession);
        TextView signatureView = (TextView) view.findViewById(R.id.activity_detail_publisher_signature);
        TextView publishWordView = (TextView) view.findViewById(R.id.activity_detail_publisher_dianping);
        TextView publishTimeView = (TextView) view.findViewById(R.id.activity_detail_dianping_time);
        ImageView headImageView = (ImageView) view.findViewById(R.id.publisher_head);
        TextView activityDetailCommentView = (TextView) view.findViewById(R.id.activity_detail_comment);
        
        Button attentionBtn = (Button) view.findViewById(R.id.activity_detail_attention_btn);
        Button concernedBtn = (Button) view.findViewById(R.id.activity_detail_concerned_btn);
        // Set before the branch, so this label appears even when no user data is available.
        activityDetailCommentView.setText("活动点评:");
        if(publisher==null){
            UserInfo userInfo = UserSession.getUserInfo(this);
            if(userInfo!=null){
                final String headImgUrl = userInfo.getPhotoUrl();
                if(StringUtils.isNotEmpty(headImgUrl)){
                    ImageLoader.getInstance().displayImage(headImgUrl, headImageView);
                }

                final String publisherName = userInfo.getUserName();
                publisherNameView.setText(publisherName);
                
                final String cityName = userInfo.getCityName();
                // City names longer than five characters are broken after the fifth, so "ABCDEF"
                // becomes "ABCDE\nF". Shorter or null names are set as they are.
                if(cityName != null && cityName.length() > 5){
                    StringBuilder cityNameBuilder = new StringBuilder(cityName);
                    cityNameBuilder.insert(5, "\n");
                    cityView.setText(cityNameBuilder.toString());
                }else{
                    cityView.setText(cityName);
                }
                
                // getUserName must not be null here. Names of up to seven characters use the
                // headIcon/roleIcon pair, and longer names use the headIcon0/roleIcon0 pair; the
                // unused pair is always hidden.
                if(publisherName.length() <=7){
                    headIcon0.setVisibility(View.GONE);
                    roleIcon0.setVisibility(View.GONE);
                    // isValid decides the verified badge. The roles "理财师" and "专业人士" choose a role
                    // drawable, and any other role hides the role icon. In this short-name branch
                    // roleIcon is never set VISIBLE, so it relies on the layout's visibility.
                    if(userInfo.isValid()){
                        headIcon.setVisibility(View.VISIBLE);
                        if ("理财师".equals(userInfo.getRoleName())) {
                            roleIcon.setImageResource(R.drawable.ic_usertype_lcs);
                        } else if ("专业人士".equals(userInfo.getRoleName())) {
                            roleIcon.setImageResource(R.drawable.ic_usertype_zyrs);
                        } else {
                            roleIcon.setVisibility(View.GONE);
                        }
                    }else{
                        headIcon.setVisibility(View.GONE);
                        roleIcon.setVisibility(View.GONE);
                    }
                }else{  //长度长
                    headIcon.setVisibility(View.GONE);
                    roleIcon.setVisibility(View.GONE);
                    if(userInfo.isValid()){
                        headIcon0.setVisibility(View.VISIBLE);
                        if ("理财师".equals(userInfo.getRoleName())) {
                            roleIcon0.setImageResource(R.drawable.ic_usertype_lcs);
                            roleIcon0.setVisibility(View.VISIBLE);
                        } else if ("专业人士".equals(userInfo.getRoleName())) {
                            roleIcon0.setImageResource(R.drawable.ic_usertype_zyrs);
                            roleIcon0.setVisibility(View.VISIBLE);
                        }else{
                            roleIcon0.setVisibility(View.GONE);
                        }
                    }else{
                        headIcon0.setVisibility(View.GONE);
                        roleIcon0.setVisibility(View.GONE);
                    }
                }
                
                // An empty company hides the view rather than showing a blank line; profession
                // below follows the same rule.
                if(StringUtils.isNotEmpty(userInfo.getCompanyName())){
                    companyView.setText(userInfo.getCompanyName());
                }else{
                    companyView.setVisibility(View.GONE);
                }
                
                if(StringUtils.isNotEmpty(userInfo.getProfession())){
                    professionView.setText(userInfo.getProfession());
                }else{
                    professionView.setVisibility(View.GONE);
                }
                // The signature is only set when present; otherwise the view keeps its layout
                // text.
                if(StringUtils.isNotEmpty(userInfo.getSelfAppraisal())){
                    signatureView.setText(getString(R.string.activity_detail_publisher_signature,userInfo.getSelfAppraisal()));
                }
                publishWordView.setText(productDianping);
                String currentDate = CommonUtils.formatDateTime(new Date());
                // Keeps the last five characters of the formatted current time. If the format ends
                // in hours and minutes, that is the "HH:mm" part; a result shorter than five
                // characters would make substring throw.
                publishTimeView.setText(getString(R.string.activity_detail_publisher_dianping_time,currentDate.substring(currentDate.length() - 5, currentDate.length())));
                
                attentionBtn.setText(getString(R.string.activity_attention_btn_label));
                // The preview row always shows a reserved count of "0".
                String reservedCnt = "0";
                concernedBtn.setText(getString(R.string.activity_concerned_btn_label, reservedCnt));
                
                // Both buttons are display-only in this preview, for the user row and for
                // publisher rows alike.
                attentionBtn.setClickable(false);
                concernedBtn.setClickable(false);
            }
           
            
        }else{
            final String headImgUrl = publisher.getHeadImgUrl();
            if(StringUtils.isNotEmpty(headImgUrl)){
                ImageLoader.getInstance().displayImage(headImgUrl, headImageView);
            }
            
            String publisherName = null;
            // isShowRealName chooses between the real name and the nickname. The chosen value must
            // not be null, because its length is read below.
            if(publisher.isShowRealName()){
                publisherName = publisher.getName();
            }else{
                publisherName = publisher.getNickName();
            }
            publisherNameView.setText(publisherName);
            
            final String cityName = publisher.getCityName();
            if(cityName != null && cityName.length() > 5){
                StringBuilder cityNameBuilder = new StringBuilder(cityName);
                cityNameBuilder.insert(5, "\n");
                cityView.setText(cityNameBuilder.toString());
            }else{
                cityView.setText(cityName);
            }
            
            // Same seven-character split as the user branch, but the verified badge here depends
            // on isIDVerified.
            if(publisherName.length() <=7){
                headIcon0.setVisibility(View.GONE);
                roleIcon0.setVisibility(View.GONE);
                if(publisher.isIDVerified()){
                    headIcon.setVisibility(View.VISIBLE);
                    if ("理财师".equals(publisher.getRoleName())) {
                        roleIcon.setImageResource(R.drawable.ic_usertype_lcs);
                    } else if ("专业人士".equals(publisher.getRoleName())) {
                        roleIcon.setImageResource(R.drawable.ic_usertype_zyrs);
                    } else {
                        roleIcon.setVisibility(View.GONE);
                    }
                }else{
                    headIcon.setVisibility(View.GONE);
                    roleIcon.setVisibility(View.GONE);
                }
            }else{  //长度长
                headIcon.setVisibility(View.GONE);
                roleIcon.setVisibility(View.GONE);
                if(publisher.isIDVerified()){
                    headIcon0.setVisibility(View.VISIBLE);
                    if ("理财师".equals(publisher.getRoleName())) {
                        roleIcon0.setImageResource(R.drawable.ic_usertype_lcs);
                        roleIcon0.setVisibility(View.VISIBLE);
                    } else if ("专业人士".equals(publisher.getRoleName())) {
                        roleIcon0.setImageResource(R.drawable.ic_usertype_zyrs);
                        roleIcon0.setVisibility(View.VISIBLE);
                    }else{
                        roleIcon0.setVisibility(View.GONE);
                    }
                }else{
                    headIcon0.setVisibility(View.GONE);
                    roleIcon0.setVisibility(View.GONE);
                }
            }
            
            if(StringUtils.isNotEmpty(publisher.getCompanyName())){
                companyView.setText(publisher.getCompanyName());
            }else{
                companyView.setVisibility(View.GONE);
            }
            
            if(StringUtils.isNotEmpty(publisher.getProfession())){
                professionView.setText(publisher.getProfession());
            }else{
                professionView.setVisibility(View.GONE);
            }
            if(StringUtils.isNotEmpty(publisher.getSignature())){
                signatureView.setText(getString(R.string.activity_detail_publisher_signature,publisher.getSignature()));
            }
            publishWordView.setText(publisher.getPublishWord());
            // The publish date is shown exactly as supplied, unlike the user row, which keeps only
            // the last five characters of the time.
            publishTimeView.setText(getString(R.string.activity_detail_publisher_dianping_time,publisher.getPublishDate()));
            
            // The attention label is set only when a discussion group exists; otherwise the button
            // keeps its layout text.
            if(publisher.getDiscussGroup() != null){
                attentionBtn.setText(getString(R.string.activity_attention_btn_label));
            }
            concernedBtn.setText(getString(R.string.activity_concerned_btn_label, publisher.getReservedCnt()));
            
            attentionBtn.setClickable(false);
            concernedBtn.setClickable(false);
        }
        

        return view;
    }

}
