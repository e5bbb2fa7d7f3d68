/*
 * Shows the user's editable card and keeps it current: each field row shows its stored value in a
 * normal color, or the fill_in_tv placeholder in font_1_2 when the value is empty. onCreate binds
 * the views and one shared click listener, then reads the card cached under local_bizCardInfo_
 * plus the account id and fills the rows from it at once. It then starts LoadBizCardTask2 whether
 * or not a cached card was found. Results from child screens return through onActivityResult,
 * which either refills from the cache or starts that task again. Wheel picker callbacks for city
 * and working period pass the picked value to update tasks, and ShareSDK is started in onCreate
 * and stopped in onDestroy.
 */
package com.dalnebex.android.ui.editcard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.DateUtils;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.StringArrayAdapter;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Extends WheelPickerActivity and overrides its city and text selection callbacks, calling super
 * first in each.
 */
public class EditNameCardActivity extends WheelPickerActivity
{
    private LinearLayout cardPhotoRow;
    private LinearLayout accountIdRow;
    private TextView nickNameText;
    private LinearLayout nickNameRow;
    private TextView photosText;
    private LinearLayout photosRow;
    TextView cityText;
    private LinearLayout cityRow;
    TextView homelandText;
    private LinearLayout homelandRow;
    TextView genderText;
    private LinearLayout genderRow;
    TextView birthdayText;
    private LinearLayout birthdayRow;
    TextView constellationText;
    private LinearLayout constellationRow;
    private TextView signatureText;
    private LinearLayout nameRow;
    private TextView nameText;
    private ImageView nameArrow;
    private LinearLayout professionRow;
    private TextView professionText;
    private Button zhiwuVerifyButton;
    private TextView verifyStatusText;
    private TextView accountIdText;
    private LinearLayout verifyRow;
    
    private TextView personalityText;
    private LinearLayout personalityRow;
    private TextView expFieldText;
    private LinearLayout expFieldRow;
    private TextView specialtyText;
    private LinearLayout specialtyRow;
    private TextView hobbiesText;
    private LinearLayout hobbiesRow;
    private TextView awardsText;
    private LinearLayout awardsRow;
    private TextView phoneText;
    private LinearLayout phoneRow;
    private TextView careerText;
    private LinearLayout careerRow;
    private TextView eduText;
    private LinearLayout eduRow;
    
    private TextView sinaAccountText;
    TextView sinaStatusText;
    private LinearLayout sinaRow;
    
    private TextView sinaHintText;
    private TextView titleLabel;
    private LinearLayout aboutRow;
    private LinearLayout settingsRow;
    private TextView industryText;
    TextView workingPeriodText;
    
    String pickedValue;
    /**
     * Stays null until fillCardData builds it, set to the stored birthday or to today's date.
     */
    DatePickerDialog birthdayPicker = null;
    int tempState = 0;
    
    /**
     * Starts empty and is set from the session in onCreate; it forms the cache key
     * local_bizCardInfo_ plus this id, so it must be set before any cache read.
     */
    String userId = "";
    private String roleCode;
    
    /**
     * Gender choice dialog, built once by initGenderDialog at the start of initViews and kept for
     * reuse.
     */
    Dialog choiceDialog;
    /**
     * Card currently on screen; fillCardData dereferences it at once, so it must be non-null
     * before that call, which both callers check.
     */
    BizCardInfo bizCard;
    /**
     * Taken from bizCard at the start of each fillCardData call; it may be null, and then the
     * per-field block there is skipped.
     */
    BaseUserInfo baseUserInfo;
    
    /**
     * Starts at MODE_SINGLE; onCitySelected compares it with MODE_SINGLE and MODE_MULTI to choose
     * the argument for UpdateLocationTask.
     */
    int photoMode = 0;
    static int MODE_SINGLE = 0;
    static int MODE_MULTI = 1;
    
    Handler handler;
    PullToRefreshScrollView scrollView;
    Platform sinaPlatform;
    
    /**
     * These listeners are created during field initialization with this activity, so they exist
     * before initViews attaches them; the one click listener serves every row and receives the
     * clicked view.
     */
    View.OnClickListener cardClickListener = new EditCardClickListener(this);
    DatePickerDialog.OnDateSetListener birthdaySetListener = new BirthdayDateSetListener(this);
    PlatformActionListener shareActionListener = new ShareActionListener(this);
    
    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout;
     * it builds the gender dialog first and gives the pull-to-refresh scroll view a listener bound
     * to this activity.
     */
    private void initViews()
    {
        initGenderDialog();
        scrollView = (PullToRefreshScrollView) findViewById(R.id.namecard_pull_refresh_scrollview);
        scrollView.setOnRefreshListener(new ScrollViewRefreshListener(this));
        
        cardPhotoRow = (LinearLayout) findViewById(R.id.card_photo_row);
        
        accountIdText = (TextView) findViewById(R.id.account_id_text);
        accountIdRow = (LinearLayout) findViewById(R.id.account_id_row);
        nickNameText = (TextView) findViewById(R.id.nick_name_text);
        nickNameRow = (LinearLayout) findViewById(R.id.nick_name_row);
        photosText = (TextView) findViewById(R.id.photos_text);
        photosRow = (LinearLayout) findViewById(R.id.photos_row);
        cityText = (TextView) findViewById(R.id.city_text);
        cityRow = (LinearLayout) findViewById(R.id.city_row);
        homelandText = (TextView) findViewById(R.id.homeland_text);
        homelandRow = (LinearLayout) findViewById(R.id.homeland_row);
        genderText = (TextView) findViewById(R.id.gender_text);
        genderRow = (LinearLayout) findViewById(R.id.gender_row);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        birthdayRow = (LinearLayout) findViewById(R.id.birthday_row);
        constellationText = (TextView) findViewById(R.id.constellation_text);
        constellationRow = (LinearLayout) findViewById(R.id.constellation_row);
        signatureText = (TextView) findViewById(R.id.signature_text);
        nameRow = (LinearLayout) findViewById(R.id.name_row);
        nameText = (TextView) findViewById(R.id.name_text);
        nameArrow = (ImageView) findViewById(R.id.name_arrow);
        professionRow = (LinearLayout) findViewById(R.id.pro_row);
        professionText = (TextView) findViewById(R.id.pro_text);
        zhiwuVerifyButton = (Button) findViewById(R.id.zhiwu_verify_btn);
        verifyStatusText = (TextView) findViewById(R.id.verify_status_text);
        verifyRow = (LinearLayout) findViewById(R.id.verify_row);
        
        personalityText = (TextView) findViewById(R.id.personailty_text);
        personalityRow = (LinearLayout) findViewById(R.id.personality_row);
        expFieldText = (TextView) findViewById(R.id.exp_field_text);
        expFieldRow = (LinearLayout) findViewById(R.id.exp_field_row);
        specialtyText = (TextView) findViewById(R.id.speciality_text);
        specialtyRow = (LinearLayout) findViewById(R.id.speciality_row);
        hobbiesText = (TextView) findViewById(R.id.hobbies_text);
        hobbiesRow = (LinearLayout) findViewById(R.id.hobbies_row);
        awardsText = (TextView) findViewById(R.id.awards_text);
        awardsRow = (LinearLayout) findViewById(R.id.awards_row);
        phoneText = (TextView) findViewById(R.id.phone_text);
        phoneRow = (LinearLayout) findViewById(R.id.phone_row);
        careerText = (TextView) findViewById(R.id.career_history_text);
        careerRow = (LinearLayout) findViewById(R.id.career_history_row);
        eduText = (TextView) findViewById(R.id.edu_history_text);
        eduRow = (LinearLayout) findViewById(R.id.edu_history_row);
        
        sinaAccountText = (TextView) findViewById(R.id.sina_text);
        sinaStatusText = (TextView) findViewById(R.id.sina_status_text);
        sinaRow = (LinearLayout) findViewById(R.id.sina_weibo_row);
        sinaHintText = (TextView) findViewById(R.id.sina_hint_text);
        
        industryText = (TextView) findViewById(R.id.industry_text);
        titleLabel = (TextView) findViewById(R.id.tv_title);
        
        workingPeriodText = (TextView) findViewById(R.id.working_period_text);
        aboutRow = (LinearLayout) findViewById(R.id.about_row);
        settingsRow = (LinearLayout) findViewById(R.id.bizcard_setting_row);
        
        // fixed build-time role code comparison
        if ("004002".equals("004001"))
        {
            titleLabel.setText(R.string.bizcard_topic);
            accountIdRow.setVisibility(View.GONE);
            findViewById(R.id.account_id_row_sep).setVisibility(View.GONE);
            nameRow.setOnClickListener(null);
            nameArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            // This branch runs every time, because the test above compares two different literals
            // and is always false; it shows the account id row and its separator and makes the
            // name row clickable with its arrow.
            titleLabel.setText(R.string.name_card_topic);
            accountIdRow.setVisibility(View.VISIBLE);
            findViewById(R.id.account_id_row_sep).setVisibility(View.VISIBLE);
            nameRow.setOnClickListener(cardClickListener);
            nameArrow.setVisibility(View.VISIBLE);
        }
        
        // 设置监听事件
        accountIdRow.setOnClickListener(cardClickListener);
        // Every row, the verify button and the Sina row share cardClickListener, so any per-row
        // behavior depends on the view passed to it.
        nickNameRow.setOnClickListener(cardClickListener);
        photosRow.setOnClickListener(cardClickListener);
        cityRow.setOnClickListener(cardClickListener);
        homelandRow.setOnClickListener(cardClickListener);
        genderRow.setOnClickListener(cardClickListener);
        constellationRow.setOnClickListener(cardClickListener);
        professionRow.setOnClickListener(cardClickListener);
        zhiwuVerifyButton.setOnClickListener(cardClickListener);
        verifyRow.setOnClickListener(cardClickListener);
        personalityRow.setOnClickListener(cardClickListener);
        expFieldRow.setOnClickListener(cardClickListener);
        specialtyRow.setOnClickListener(cardClickListener);
        hobbiesRow.setOnClickListener(cardClickListener);
        awardsRow.setOnClickListener(cardClickListener);
        phoneRow.setOnClickListener(cardClickListener);
        careerRow.setOnClickListener(cardClickListener);
        eduRow.setOnClickListener(cardClickListener);
        aboutRow.setOnClickListener(cardClickListener);
        settingsRow.setOnClickListener(cardClickListener);
        sinaRow.setOnClickListener(cardClickListener);
    }
    
    // 填入名片数据
    final void fillCardData()
    {
        // Requires bizCard to be non-null and refreshes every row in place, so it can run again
        // whenever new card data arrives. A filled text row uses font_1_0 or font_1, and an empty
        // one shows fill_in_tv in font_1_2.
        Calendar c = Calendar.getInstance();
        baseUserInfo = bizCard.getBaseUserInfo();
        String appay = baseUserInfo != null ? baseUserInfo.getBirthday() : null;
        if (StringUtils.isNotEmpty(appay))
        {
            // A birthday with the year character after position 0 is read at offsets 0-4, 5-7 and
            // 8-10, e.g. 1990年05月12日 gives 1990, month index 4, day 12; otherwise the compact form
            // is read at 0-4, 4-6 and 6-8, e.g. 19900512 gives the same result. The month is
            // reduced by one because DatePickerDialog counts months from zero.
            if (appay.indexOf("年") > 0)
                birthdayPicker = new DatePickerDialog(this, birthdaySetListener,
                        Integer.parseInt(appay.substring(0,4)), 
                        Integer.parseInt(appay.substring(5,7))-1,
                        Integer.parseInt(appay.substring(8,10)));
            else
                birthdayPicker = new DatePickerDialog(this, birthdaySetListener,
                        Integer.parseInt(appay.substring(0,4)), 
                        Integer.parseInt(appay.substring(4,6))-1,
                        Integer.parseInt(appay.substring(6,8)));
        }
        else
        {
            // With no stored birthday the picker opens on today's date.
            birthdayPicker = new DatePickerDialog(this, birthdaySetListener,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        
        // When baseUserInfo is null, every row in this block keeps its previous text.
        if (baseUserInfo != null)
        {
            if (StringUtils.isNotEmpty(baseUserInfo.getAccountId()))
            {
                accountIdText.setText(baseUserInfo.getAccountId());
                accountIdText.setTextColor(getResources().getColor(R.color.font_1));
            }
            else
            {
                accountIdText.setText(R.string.fill_in_tv);
                accountIdText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getNickName()))
            {
                nickNameText.setText(baseUserInfo.getNickName());
                nickNameText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                nickNameText.setText(R.string.fill_in_tv);
                nickNameText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            // The photo count comes from splitting the URL string on %%; e.g. a%%b gives two
            // entries and shows 2张, while an empty string gives null and shows the placeholder.
            String[] urls = splitPhotoUrls(baseUserInfo.getBigImgUrls());
            if (urls == null || urls.length == 0)
            {
                photosText.setText(R.string.fill_in_tv);
                photosText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            else
            {
                photosText.setText(String.valueOf(urls.length) + "张");
                photosText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getCityName()))
            {
                cityText.setText(baseUserInfo.getCityName());
                cityText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                cityText.setText(R.string.fill_in_tv);
                cityText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            
            if (StringUtils.isNotEmpty(baseUserInfo.getHomeland()))
            {
                homelandText.setText(baseUserInfo.getHomeland());
                homelandText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                homelandText.setText(R.string.fill_in_tv);
                homelandText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getPersonalGenderName()))
            {
                genderText.setText(baseUserInfo.getPersonalGenderName());
                genderText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                genderText.setText(R.string.fill_in_tv);
                genderText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getBirthday()))
            {
            	
            	String appDate=baseUserInfo.getBirthday();
            	
                // The stored birthday is parsed by DateUtils and shown with the pattern yyyy年M月d日.
                String strDate = DateUtils.formatDate(DateUtils.parseDate(appDate), "yyyy年M月d日");
                birthdayText.setText(strDate);
                birthdayText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                birthdayText.setText(R.string.fill_in_tv);
                birthdayText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            // An empty constellation shows the placeholder.
            if (StringUtils.isNotEmpty(baseUserInfo.getConstellation()))
            {
                // A filled constellation uses font_1 instead of font_1_0, as the account id row
                // does.
                constellationText.setText(baseUserInfo.getConstellation());
                constellationText.setTextColor(getResources().getColor(R.color.font_1));
            }
            else
            {
                constellationText.setText(R.string.fill_in_tv);
                constellationText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            
            if (StringUtils.isNotEmpty(baseUserInfo.getSignature()))
            {
                signatureText.setText(baseUserInfo.getSignature());
                signatureText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                signatureText.setText(R.string.fill_in_tv);
                signatureText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getName()))
            {
                nameText.setText(baseUserInfo.getName());
                // Both sides are the same literal, so the test is always true and a filled name
                // always uses font_1_0.
                if ("004002".equals("004002"))
                    nameText.setTextColor(getResources().getColor(R.color.font_1_0));
                else
                    nameText.setTextColor(getResources().getColor(R.color.font_1));
            }
            else
            {
                nameText.setText(R.string.fill_in_tv);
                nameText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            // Profession falls back to otherCareer when it is empty; the placeholder appears only
            // when both are empty.
            if (StringUtils.isNotEmpty(baseUserInfo.getProfession()))
            {
                professionText.setText(baseUserInfo.getProfession());
                professionText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else if (StringUtils.isNotEmpty(baseUserInfo.getOtherCareer()))
            {
                professionText.setText(baseUserInfo.getOtherCareer());
                professionText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                professionText.setText(R.string.fill_in_tv);
                professionText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            // Always true, since it compares a literal with itself, so the branch on
            // isZhiwuVerified below is the one that runs.
            if ("004002".equals("004002"))
            {
                String verified = baseUserInfo.getIsZhiwuVerified();
                // Status 1 hides the button. Statuses 2 and 3 show it with the renew label. Any
                // other value, including null, shows the first-time submit label.
                if ("1".equals(verified))
                {
                    zhiwuVerifyButton.setVisibility(View.GONE);
                    verifyStatusText.setText("增信待审核");
                }
                else if ("2".equals(verified))
                {
                    zhiwuVerifyButton.setVisibility(View.VISIBLE);
                    zhiwuVerifyButton.setText(getString(R.string.renew_submit));
                    verifyStatusText.setText("身份已增信");
                }
                else if ("3".equals(verified))
                {
                    zhiwuVerifyButton.setVisibility(View.VISIBLE);
                    zhiwuVerifyButton.setText(getString(R.string.renew_submit));
                    verifyStatusText.setText("身份增信审核未通过");
                }
                else
                {
                    zhiwuVerifyButton.setVisibility(View.VISIBLE);
                    zhiwuVerifyButton.setText(getString(R.string.submit_btn));
                    verifyStatusText.setText(getString(R.string.identity_filling));
                }
            }
            else
            {
                String verified = baseUserInfo.getIsShenfenVerified();
                if ("0".equals(verified))
                {
                    zhiwuVerifyButton.setVisibility(View.INVISIBLE);
                    verifyStatusText.setText("身份待审核");
                }
                else if ("1".equals(verified))
                {
                    zhiwuVerifyButton.setVisibility(View.INVISIBLE);
                    zhiwuVerifyButton.setText(getString(R.string.renew_submit));
                    verifyStatusText.setText("身份已认证");
                }
                else
                {
                    zhiwuVerifyButton.setVisibility(View.VISIBLE);
                    zhiwuVerifyButton.setText("重新提交审核");
                    verifyStatusText.setText(R.string.identity_filling);
                }
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getPhoneNumber()))
            {
                phoneText.setText(baseUserInfo.getPhoneNumber());
                phoneText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                phoneText.setText(R.string.fill_in_tv);
                phoneText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            // 说明若为true是验证状态，那么就有微薄账号
            if ((baseUserInfo.isSinaWeiboAccountVerified()))
            {
                // The status text cleared here is overwritten by the bound or unbound label at the
                // end of this method.
                sinaAccountText.setText(baseUserInfo.getSinaWeiboAccount());
                sinaStatusText.setText("");
            }
            else
            {
                sinaAccountText.setText("");
                sinaStatusText.setText("");
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getWorkingPeriod()))
            {
                workingPeriodText.setText(baseUserInfo.getWorkingPeriod());
                workingPeriodText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                workingPeriodText.setText(R.string.fill_in_tv);
                workingPeriodText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            if (StringUtils.isNotEmpty(baseUserInfo.getIndustry()))
            {
                industryText.setText(baseUserInfo.getIndustry());
                industryText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            else
            {
                industryText.setText(R.string.fill_in_tv);
                industryText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
        }
        
        // 用户属性
        UserAttributeList attributeList = bizCard.getUserAttributeList();
        // 个性标签
        if (null != attributeList)
        {
            // Names are joined with 、 and the final separator is cut off; e.g. names A and B build
            // A、B、 and show A、B. When attributeList is null, these three rows keep their previous
            // text.
            List<UserAttributeList.Attribute> personalityList = attributeList.getPersonalityList();
            if (personalityList == null || personalityList.size() == 0)
            {
                personalityText.setText(R.string.fill_in_tv);
                personalityText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            else
            {
                String name = "";
                for (int i = 0; i < personalityList.size(); i++)
                {
                    name += personalityList.get(i).getAttrName() + "、";
                }
                name = name.substring(0, name.length() - 1);
                personalityText.setText(name);
                personalityText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            // 专业属性
            List<UserAttributeList.Attribute> specialtyList = attributeList.getSpecialtyList();
            if (specialtyList == null || specialtyList.size() == 0)
            {
                specialtyText.setText(R.string.fill_in_tv);
                specialtyText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            else
            {
                String name = "";
                for (int i = 0; i < specialtyList.size(); i++)
                {
                    name += specialtyList.get(i).getAttrName() + "、";
                }
                name = name.substring(0, name.length() - 1);
                specialtyText.setText(name);
                specialtyText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
            // 擅长领域
            List<UserAttributeList.Attribute> expFieldList = attributeList.getExpFieldList();
            if (expFieldList == null || expFieldList.size() == 0)
            {
                expFieldText.setText(R.string.fill_in_tv);
                expFieldText.setTextColor(getResources().getColor(R.color.font_1_2));
            }
            else
            {
                String name = "";
                for (int i = 0; i < expFieldList.size(); i++)
                {
                    name += expFieldList.get(i).getAttrName() + "、";
                }
                name = name.substring(0, name.length() - 1);
                expFieldText.setText(name);
                expFieldText.setTextColor(getResources().getColor(R.color.font_1_0));
            }
        }
        
        // 业余爱好
        BizCardInfo.Hobbies personalHobbies = bizCard.getHobbies();
        // A null hobbies object and empty content both show the placeholder.
        if (null != personalHobbies
                && StringUtils.isNotEmpty(personalHobbies.getHobbiesContent()))
        {
            hobbiesText.setText(personalHobbies.getHobbiesContent());
            hobbiesText.setTextColor(getResources().getColor(R.color.font_1_0));
        }
        else
        {
            hobbiesText.setText(R.string.fill_in_tv);
            hobbiesText.setTextColor(getResources().getColor(R.color.font_1_2));
        }
        // 奖项数量
        List awardList = bizCard.getAwardList();
        // The award, career and education rows show only a count; e.g. three awards show 共3项.
        if (awardList == null || awardList.size() == 0)
        {
            awardsText.setText(R.string.fill_in_tv);
            awardsText.setTextColor(getResources().getColor(R.color.font_1_2));
        }
        else
        {
            awardsText.setText("共" + String.valueOf(awardList.size()) + "项");
            awardsText.setTextColor(getResources().getColor(R.color.font_1_0));
        }

        // 从业经验   
        List careerHistoryList = bizCard.getCareerHistoryList();
        if (careerHistoryList == null || careerHistoryList.size() == 0)
        {
            careerText.setText(R.string.fill_in_tv);
            careerText.setTextColor(getResources().getColor(R.color.font_1_2));
        }
        else
        {
            careerText.setText("共" + String.valueOf(careerHistoryList.size()) + "项");
            careerText.setTextColor(getResources().getColor(R.color.font_1_0));
        }
        // 教育经历
        List eduHistroryList = bizCard.getEduHistroryList();
        if (eduHistroryList == null || eduHistroryList.size() == 0)
        {
            eduText.setText(R.string.fill_in_tv);
            eduText.setTextColor(getResources().getColor(R.color.font_1_2));
        }
        else
        {
            eduText.setText("共" + String.valueOf(eduHistroryList.size()) + "项");
            eduText.setTextColor(getResources().getColor(R.color.font_1_0));
        }

        // 绑定新浪微博账号
        if (baseUserInfo != null && baseUserInfo.isSinaWeiboAccountVerified())
        {
            // Also runs when baseUserInfo is null, which counts as unbound; this sets the final
            // Sina status text and color.
            sinaStatusText.setText("已绑定");
            sinaStatusText.setTextColor(getResources().getColor(R.color.font_1_0));
        }
        else
        {
            sinaStatusText.setText("未绑定");
            sinaStatusText.setTextColor(getResources().getColor(R.color.font_1_2));
        }
    }
    
    
    // 初始化弹窗
    private void initGenderDialog()
    {
        
        // The list is filled from the choice_gender_item array with the first item preselected and
        // highlighted, and the item and cancel listeners both receive this activity.
        choiceDialog = new Dialog(this, R.style.my_dialog_with_border);
        choiceDialog.setContentView(R.layout.dialog_gender_choice);
        ListView lvList = (ListView) choiceDialog.findViewById(R.id.listView1);
        TextView tvCancel = (TextView) choiceDialog.findViewById(R.id.tvCancel);
        
        String[] genders = getResources().getStringArray(R.array.choice_gender_item);
        
        StringArrayAdapter adapter = new StringArrayAdapter(this);
        adapter.setFirstItemSelected(true);
        adapter.setHighlight(0xFFE96D48, true);
        adapter.setItems(genders);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new GenderItemClickListener(this));
        tvCancel.setOnClickListener(new GenderCancelClickListener(this));
    }
    
    // 初始化消息处理
    private void initHandler()
    {
        // Called from onCreate after initViews; BindStatusHandler is given this activity.
        handler = new BindStatusHandler(this);
    }
    
    
    @Override
    public void onCitySelected(StringTriple selected)
    {
        // After the super call, photoMode sends 0 for MODE_SINGLE or 1 for MODE_MULTI to
        // UpdateLocationTask; a value that matches neither starts no task.
        super.onCitySelected(selected);
        if (photoMode == MODE_SINGLE)
            new UpdateLocationTask(this, 0, selected).execute();
        else if (photoMode == MODE_MULTI)
            new UpdateLocationTask(this, 1, selected).execute();
    }


    @Override
    public void onSelectedText(String text)
    {
        super.onSelectedText(text);
        // Removes every 年 from the picked text, e.g. 2010年 becomes 2010, before passing it to
        // UpdateWorkingPeriodTask.
        String start = text.replace("年", "");
        
        new UpdateWorkingPeriodTask(this, start).execute();
    }
    
    
    // 分离出多张照片
    public String[] splitPhotoUrls(String imgUrl)
    {
        // An empty input returns null rather than an empty array, and the caller in fillCardData
        // checks for both. %% has no special regex meaning, so the split is on the literal pair;
        // String.split drops trailing empty pieces, so a%% yields one entry.
        if (StringUtils.isEmpty(imgUrl))
            return null;
        
        return imgUrl.split("%%");
    }
    
    
    public String padTwoDigits(String srcStr)
    {
        // A one-character string gets a leading zero, e.g. 7 becomes 07; null and strings of any
        // other length are returned unchanged.
        if (srcStr != null && srcStr.length() == 1)
        {
            return "0" + srcStr;
        }
        else
        {
            return srcStr;
        }
    }
    
    // 重新获取个人信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK is handled. Request 100 reloads the card from the local cache and refills
        // the rows if the card exists. Request 101 starts LoadBizCardTask2. Other codes do
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 验证修改信息成功请求
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 100)
            {
                // Uses the same cache key as onCreate, built from userId.
                bizCard = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + userId);
                if (null != bizCard)
                {
                    fillCardData();
                }
            }
            else if (requestCode == 101)
            {
                new LoadBizCardTask2(this).execute();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.editnamecard_layout);
        setTitle(R.string.edit_card_topic);
        initViews();
        // The result is set to OK up front, so the calling screen receives RESULT_OK when this one
        // closes unless something later changes it.
        setResult(RESULT_OK);
        // The SDK is started before the Sina platform is fetched from it and is stopped again in
        // onDestroy.
        ShareSDK.initSDK(this);
        initHandler();
        sinaPlatform=ShareSDK.getPlatform(this,SinaWeibo.NAME);
        // userId is read before the cache key below is built from it.
        userId = UserSession.getAccountId(this);
        UserInfo userInfo = UserSession.getUserInfo(this);
        if (userInfo != null)
            roleCode = userInfo.getRoleCode();
        
        // Any cached card is shown at once, and LoadBizCardTask2 is started either way.
        bizCard = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + userId);
        if (null != bizCard)
        {
            fillCardData();
        }
        new LoadBizCardTask2(this).execute();
    }


    @Override
    protected void onDestroy()
    {
        // Stops the SDK that onCreate started, before the activity is torn down.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
    
    
}
