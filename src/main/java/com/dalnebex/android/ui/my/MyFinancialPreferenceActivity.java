/*
 * Lets the user rank five menu items by dragging and choose gender and age options from a wheel
 * picker. onCreate reads the intent extra type and the code prefixes, then runs initData, which
 * builds the default or saved item order and the option lists, and initViews, which attaches a
 * header with two clickable columns above a DragSortListView and shows the current choices. The
 * shown values come from the saved RMPreferences when type is 0, and from static fields of
 * Activity_FinancingPreference otherwise. Each condition comparing the literals 004002 and 004001
 * is false, so only its else branch runs, using the 050 and 051 option codes and the TimingCode
 * getters.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanWheelCommon;
import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.RMPreferences;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.Activity_FinancingPreference;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class MyFinancialPreferenceActivity extends WheelPickerActivity {

    final String className = this.getClass().getSimpleName();

    private DragSortListView listView;
    private Button saveButton;
    /**
     * Read from the intent extra "type", 0 when absent. A non-zero value makes initViews take
     * the menus and codes from Activity_FinancingPreference static fields instead of saved
     * preferences.
     */
    private int type;
    /**
     * Set by initData from the session and null when there is none; with type 0 and null
     * preferences, initViews shows no saved choices.
     */
    private RMPreferences preferences;
    TextView genderText;
    TextView ageText;
    List<FinancialPreferenceMenu> menus;
    FinancialMenuAdapter menuAdapter;
    /**
     * Filled by initData with keys 050001 to 050003 and 051001 to 051004; initViews matches saved
     * or static codes against these keys to find the labels.
     */
    ArrayList<BeanWheelCommon> genderOptions, ageOptions;
    // 用户属性(key)属性选项(value)

    // code-选项 {性别-050, 年龄-051} 数据字典
    String genderCode = "050001", ageCode = "051001";
    /**
     * typePrefix is what onCommonSelected checks to route a wheel choice; genderPrefix and
     * agePrefix are set in onCreate.
     */
    String typePrefix,genderPrefix,agePrefix;

    /**
     * Shared by both header columns in initViews.
     */
    View.OnClickListener clickListener = new PreferenceOptionClickListener(this);
    private DragSortListView.DropListener dropListener = new MenuDropListener(this);

    /**
     * Builds the default order 049001..049005 and replaces it with the saved order when
     * preferences exist; also fills the option lists. It must run before initViews.
     */
    private void initData() {
        // Default order by code 049001 to 049005, also used as the lookup table for saved codes
        // and as the fallback order.
        List<FinancialPreferenceMenu> dragsortMenus = new ArrayList<FinancialPreferenceMenu>();
        FinancialPreferenceMenu itemMenu1 = new FinancialPreferenceMenu(getString(R.string.active_financial_menu_1), "049001");
        FinancialPreferenceMenu itemMenu2 = new FinancialPreferenceMenu(getString(R.string.active_financial_menu_2), "049002");
        FinancialPreferenceMenu itemMenu3 = new FinancialPreferenceMenu(getString(R.string.active_financial_menu_3), "049003");
        FinancialPreferenceMenu itemMenu4 = new FinancialPreferenceMenu(getString(R.string.active_financial_menu_4), "049004");
        FinancialPreferenceMenu itemMenu5 = new FinancialPreferenceMenu(getString(R.string.active_financial_menu_5), "049005");
        dragsortMenus.add(itemMenu1);
        dragsortMenus.add(itemMenu2);
        dragsortMenus.add(itemMenu3);
        dragsortMenus.add(itemMenu4);
        dragsortMenus.add(itemMenu5);
        // Set first so menus holds the default order when there is no session info or no saved
        // preferences.
        menus = dragsortMenus;
        MyInfo myInfo = UserSession.getMyInfo(this);
        if (null != myInfo) {
            preferences = myInfo.getMyPreference().getrMPreferences();
            if (null != preferences) {
                menus = new ArrayList<FinancialPreferenceMenu>();
                if ("004002".equals("004001")) {
                    // 加载用户已按序保存的数据列表
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getRmTimingCode1())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getRmTimingCode2())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getRmTimingCode3())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getRmTimingCode4())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getRmTimingCode5())) {
                            menus.add(menu);
                            break;
                        }
                    }
                }
                else {
                    // 加载用户已按序保存的数据列表
                    for (int i = 0; i < 5; i++) {
                        // This branch is the one that runs. Each loop appends the default item
                        // whose id equals the saved code for one position and stops at the first
                        // match, so saved codes 049002, 049004, 049001, 049005, 049003 give items
                        // 2, 4, 1, 5, 3.
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getTimingCode1())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getTimingCode2())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getTimingCode3())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getTimingCode4())) {
                            menus.add(menu);
                            break;
                        }
                    }
                    for (int i = 0; i < 5; i++) {
                        FinancialPreferenceMenu menu = dragsortMenus.get(i);
                        if (menu.getId().equals(preferences.getTimingCode5())) {
                            menus.add(menu);
                            break;
                        }
                    }
                }
                // A saved code that matched no item leaves fewer than five entries, and the
                // default order is used instead; only the entry count is checked, so a code saved
                // twice still passes with that item twice.
                if (menus.size() != 5) {
                    menus = dragsortMenus;
                }
            }
        }
        genderOptions = new ArrayList<BeanWheelCommon>();
        ageOptions = new ArrayList<BeanWheelCommon>();
        if ("004002".equals("004001")) {
            genderOptions.add(0, new BeanWheelCommon("047001", "男"));
            genderOptions.add(1, new BeanWheelCommon("047002", "女"));
            genderOptions.add(2, new BeanWheelCommon("047003", "不限"));
            ageOptions.add(0, new BeanWheelCommon("048001", "30岁以下"));
            ageOptions.add(1, new BeanWheelCommon("048002", "30-55岁"));
            ageOptions.add(2, new BeanWheelCommon("048003", "55岁以上"));
            ageOptions.add(3, new BeanWheelCommon("048004", "都可以"));
        }
        else {
            // These are the options built, and their first keys equal the defaults genderCode
            // 050001 and ageCode 051001.
            genderOptions.add(0, new BeanWheelCommon("050001", "男"));
            genderOptions.add(1, new BeanWheelCommon("050002", "女"));
            genderOptions.add(2, new BeanWheelCommon("050003", "不限"));
            ageOptions.add(0, new BeanWheelCommon("051001", "25-35岁"));
            ageOptions.add(1, new BeanWheelCommon("051002", "35-45岁"));
            ageOptions.add(2, new BeanWheelCommon("051003", "45岁以上"));
            ageOptions.add(3, new BeanWheelCommon("051004", "都可以"));
        }
    }

    private void initViews() {
        listView = (DragSortListView) findViewById(R.id.list);
        listView.setDropListener(dropListener);
        // The header is looked up through the same column and text view ids as the customer
        // preference header, and only the gender and age columns are wired.
        View headerView = View.inflate(this, R.layout.active_financial_preference_header, null);
        LinearLayout listGender = (LinearLayout) headerView.findViewById(R.id.mycustomer_preference_column_gender);
        LinearLayout listAge = (LinearLayout) headerView.findViewById(R.id.mycustomer_preference_column_age);
        listGender.setOnClickListener(clickListener);
        listAge.setOnClickListener(clickListener);
        genderText = (TextView) headerView.findViewById(R.id.mycustomer_preference_gender_text);
        ageText = (TextView) headerView.findViewById(R.id.mycustomer_preference_age_text);

        saveButton = (Button) findViewById(R.id.button_submit);
        saveButton.setOnClickListener(new SaveClickListener(this));

        // Header added before setAdapter, as ListView on older platform versions refuses headers
        // added after an adapter is set.
        listView.addHeaderView(headerView);
        menuAdapter = new FinancialMenuAdapter(this);
        listView.setAdapter(menuAdapter);
        // A non-zero type with a non-null static list replaces the order from initData, and menus
        // then refers to the same list object as Activity_FinancingPreference.financialMenus. With
        // type 0, or a null static list, the initData order stays.
        if (type != 0 && Activity_FinancingPreference.financialMenus != null) {
            menus = Activity_FinancingPreference.financialMenus;
        }
        menuAdapter.setItems(menus);
        menuAdapter.notifyDataSetChanged();
        // With a non-zero type the gender label comes from matching productPrefs against the
        // gender keys, and the age label from matching catalogPrefs against the age keys; a null
        // or unmatched value leaves the text and the default code unchanged. For catalogPrefs
        // 051002, ageText shows 35-45岁 and ageCode becomes 051002.
        if (type != 0) {
            if (Activity_FinancingPreference.productPrefs != null) {
                for (int ii = 0; ii < genderOptions.size(); ii++) {
                    String key = genderOptions.get(ii).getKey();
                    if (Activity_FinancingPreference.productPrefs.equals(key)) {
                        genderText.setText(genderOptions.get(ii).getValue());
                        genderCode = genderOptions.get(ii).getKey();
                    }
                }
            }
            if (Activity_FinancingPreference.catalogPrefs != null) {
                for (int iii = 0; iii < ageOptions.size(); iii++) {
                    String key = ageOptions.get(iii).getKey();
                    if (Activity_FinancingPreference.catalogPrefs.equals(key)) {
                        ageText.setText(ageOptions.get(iii).getValue());
                        ageCode = ageOptions.get(iii).getKey();
                    }
                }
            }
        }
        else if (null != preferences) {
            if ("004002".equals("004001")) {
                for (int ii = 0; ii < genderOptions.size(); ii++) {
                    String key = genderOptions.get(ii).getKey();
                    if (preferences.getRmPtGenderPrefCode().equals(key)) {
                        genderText.setText(genderOptions.get(ii).getValue());
                        genderCode = genderOptions.get(ii).getKey();
                    }
                }
                for (int iii = 0; iii < ageOptions.size(); iii++) {
                    String key = ageOptions.get(iii).getKey();
                    if (preferences.getRmPtAgePrefCode().equals(key)) {
                        ageText.setText(ageOptions.get(iii).getValue());
                        ageCode = ageOptions.get(iii).getKey();
                    }
                }
            }
            else {
                // This branch runs when type is 0; key.equals is called on the option key, so a
                // null saved code just fails to match and leaves the default code.
                for (int ii = 0; ii < genderOptions.size(); ii++) {
                    String key = genderOptions.get(ii).getKey();
                    if (key.equals(preferences.getPtGenderPrefCode())) {
                        genderText.setText(genderOptions.get(ii).getValue());
                        genderCode = genderOptions.get(ii).getKey();
                    }
                }
                for (int iii = 0; iii < ageOptions.size(); iii++) {
                    String key = ageOptions.get(iii).getKey();
                    if (key.equals(preferences.getPtAgePrefCode())) {
                        ageText.setText(ageOptions.get(iii).getValue());
                        ageCode = ageOptions.get(iii).getKey();
                    }
                }
            }
        }
    }

    @Override
    public void onCommonSelected(BeanWheelCommon value) {
        super.onCommonSelected(value);
        if (value != null) {
            // typePrefix 047 or 048 routes the choice to genderText and genderCode, and 050 or 051
            // routes it to ageText and ageCode; other values, null included, and a null choice
            // change nothing.
            if ("047".equals(typePrefix) || "048".equals(typePrefix)) {
                genderText.setText(value.getValue());
                genderCode = value.getKey();
            }
            if ("050".equals(typePrefix) || "051".equals(typePrefix)) {
                ageText.setText(value.getValue());
                ageCode = value.getKey();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the list and the submit button.
        setContentView(R.layout.activity_active_financial_preference);
        setTitle(R.string.Active_Financial_Preferences);
        // Read before initData and initViews, because initViews branches on it.
        type = this.getIntent().getIntExtra("type", 0);
        // The literals never match, so the prefixes are "050" and "051", the same as the option
        // keys built in initData.
        if("004002".equals("004001")){
            genderPrefix="047";
            agePrefix="048";
        }else{
            genderPrefix="050";
            agePrefix="051";
        }
        initData();
        initViews();
    }
}
