/*
 * Lets the user rank five menu items by dragging and choose gender, age and risk options from a
 * wheel picker, starting from the preferences stored in the user session. onCreate runs initData
 * and then initViews. initData builds the five items in default or saved order and fills the three
 * option lists. initViews puts a header with three clickable columns above a DragSortListView,
 * binds the items and shows the saved choices. A choice made in the wheel comes back through
 * onCommonSelected, which uses wheelKey to pick the column to update; the current choices live in
 * package-visible fields, and the click, drop and submit listeners are each built with this
 * activity.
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
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerPreferenceActivity extends WheelPickerActivity {

    final String className = this.getClass().getSimpleName();

    private DragSortListView listView;
    private Button saveButton;

    private RMPreferences preferences;
    TextView genderText;
    TextView ageText;
    TextView riskText;
    List<FinancialPreferenceMenu> menus;
    FinancialPreferenceMenuAdapter menuAdapter;
    /**
     * Each entry pairs a dictionary code key with the label shown; initData fills them, and
     * initViews and the wheel callback match codes against their keys to find the labels.
     */
    ArrayList<BeanWheelCommon> genderOptions, ageOptions, riskOptions;
    // 用户属性(key)属性选项(value)

    String genderCode = "047001", ageCode = "048001", riskCode = "068001";
    // code-选项 {性别-047,年龄-048,风险-068} 数据字典
    String wheelKey;

    /**
     * One instance is attached to all three header columns in initViews, so a single listener
     * serves gender, age and risk.
     */
    View.OnClickListener clickListener = new MyCustomerPreferenceOptionClickListener(this);
    private DragSortListView.DropListener dropListener = new MyCustomerPreferenceDropListener(this);

    /**
     * Builds the default order 049001..049005, then replaces it with the user's saved order when
     * preferences exist. It also fills the three option lists. It must run before initViews,
     * which reads all of these fields.
     */
    private void initData() {
        // Default order by code 049001 to 049005; the same list is also the lookup table for saved
        // codes and the fallback order.
        List<FinancialPreferenceMenu> dragsortMenus = new ArrayList<FinancialPreferenceMenu>();
        FinancialPreferenceMenu itemMenu1 = new FinancialPreferenceMenu(getString(R.string.financial_menu_1), "049001");
        FinancialPreferenceMenu itemMenu2 = new FinancialPreferenceMenu(getString(R.string.financial_menu_2), "049002");
        FinancialPreferenceMenu itemMenu3 = new FinancialPreferenceMenu(getString(R.string.financial_menu_3), "049003");
        FinancialPreferenceMenu itemMenu4 = new FinancialPreferenceMenu(getString(R.string.financial_menu_4), "049004");
        FinancialPreferenceMenu itemMenu5 = new FinancialPreferenceMenu(getString(R.string.financial_menu_5), "049005");
        dragsortMenus.add(itemMenu1);
        dragsortMenus.add(itemMenu2);
        dragsortMenus.add(itemMenu3);
        dragsortMenus.add(itemMenu4);
        dragsortMenus.add(itemMenu5);
        // Assigned first so menus holds the default order when there is no session info or no
        // saved preferences.
        menus = dragsortMenus;
        MyInfo myInfo = UserSession.getMyInfo(this);
        if (null != myInfo) {
            preferences = myInfo.getMyPreference().getrMPreferences();
            if (null != preferences) {
                menus = new ArrayList<FinancialPreferenceMenu>();
                // 加载用户已按序保存的数据列表
                for (int i = 0; i < 5; i++) {
                    // Each of the five loops finds the default item whose id equals the saved code
                    // for one position, appends it and stops at the first match; a code that
                    // matches nothing appends nothing. For saved codes 049003, 049001, 049005,
                    // 049002, 049004 the list becomes items 3, 1, 5, 2, 4.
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
                // Any position whose code matched nothing leaves fewer than five entries, and then
                // the whole saved order is dropped for the default one. Only the entry count is
                // checked, so a code saved in two positions still yields five entries with that
                // item twice.
                if (menus.size() != 5) {
                    menus = dragsortMenus;
                }
            }
        }
        // Key prefixes 047, 048 and 068 match the wheelKey values that onCommonSelected checks,
        // and the first key of each list equals the default code held in genderCode, ageCode and
        // riskCode.
        genderOptions = new ArrayList<BeanWheelCommon>();
        ageOptions = new ArrayList<BeanWheelCommon>();
        riskOptions = new ArrayList<BeanWheelCommon>();
        genderOptions.add(0, new BeanWheelCommon("047001", "男"));
        genderOptions.add(1, new BeanWheelCommon("047002", "女"));
        genderOptions.add(2, new BeanWheelCommon("047003", "不限"));
        ageOptions.add(0, new BeanWheelCommon("048001", "30岁以下"));
        ageOptions.add(1, new BeanWheelCommon("048002", "30-55岁"));
        ageOptions.add(2, new BeanWheelCommon("048003", "55岁以上"));
        ageOptions.add(3, new BeanWheelCommon("048004", "都可以"));
        riskOptions.add(0, new BeanWheelCommon("068001", "低"));
        riskOptions.add(1, new BeanWheelCommon("068002", "中"));
        riskOptions.add(2, new BeanWheelCommon("068003", "高"));
        riskOptions.add(3, new BeanWheelCommon("068004", "不限"));
    }

    /**
     * Wires the list, header and save button, then shows the saved selections. It reads menus, the
     * option lists and preferences, all set by initData.
     */
    private void initViews() {
        listView = (DragSortListView) findViewById(R.id.list);
        listView.setDropListener(dropListener);
        View headerView = View.inflate(this, R.layout.mycustomer_preference_header, null);
        LinearLayout listGender = (LinearLayout) headerView.findViewById(R.id.mycustomer_preference_column_gender);
        LinearLayout listAge = (LinearLayout) headerView.findViewById(R.id.mycustomer_preference_column_age);
        LinearLayout listRisk = (LinearLayout) headerView.findViewById(R.id.mycustomer_preference_column_risk);
        listGender.setOnClickListener(clickListener);
        listAge.setOnClickListener(clickListener);
        listRisk.setOnClickListener(clickListener);
        genderText = (TextView) headerView.findViewById(R.id.mycustomer_preference_gender_text);
        ageText = (TextView) headerView.findViewById(R.id.mycustomer_preference_age_text);
        riskText = (TextView) headerView.findViewById(R.id.mycustomer_preference_risk_text);

        saveButton = (Button) findViewById(R.id.button_save);
        saveButton.setOnClickListener(new MyCustomerPreferenceSubmitClickListener(this));

        // Added before setAdapter, since ListView on older platform versions refuses header views
        // added after an adapter is set.
        listView.addHeaderView(headerView);
        menuAdapter = new FinancialPreferenceMenuAdapter(this);
        listView.setAdapter(menuAdapter);
        // The adapter gets menus exactly as initData left it, in saved or default order.
        menuAdapter.setMenus(menus);
        menuAdapter.notifyDataSetChanged();
        // Without saved preferences the header texts stay as the layout defines them and the codes
        // keep their defaults 047001, 048001 and 068001.
        if (null != preferences) {
            // Each loop compares every option key with the saved code and shows the matching
            // label; key.equals is called on the option key, so a null or unknown saved code
            // matches nothing and leaves text and code unchanged. For a saved age code 048003,
            // ageText shows 55岁以上 and ageCode becomes 048003.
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
            for (int iv = 0; iv < riskOptions.size(); iv++) {
                String key = riskOptions.get(iv).getKey();
                if (key.equals(preferences.getPtRiskPrefCode())) {
                    riskText.setText(riskOptions.get(iv).getValue());
                    riskCode = riskOptions.get(iv).getKey();
                }
            }
        }
    }

    @Override
    public void onCommonSelected(BeanWheelCommon value) {
        super.onCommonSelected(value);
        if (value != null) {
            // wheelKey selects the column that receives the choice: 047 gender, 048 age, 068 risk;
            // any other value, null included, updates nothing, and a null choice is ignored.
            if ("047".equals(wheelKey)) {
                genderText.setText(value.getValue());
                genderCode = value.getKey();
            }
            if ("048".equals(wheelKey)) {
                ageText.setText(value.getValue());
                ageCode = value.getKey();
            }
            if ("068".equals(wheelKey)) {
                riskText.setText(value.getValue());
                riskCode = value.getKey();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the list and the save button.
        setContentView(R.layout.activity_mycustomer_preference);
        setTitle(R.string.my_financial_preferences);
        UserSession.getUserInfo(this);
        // Data must be loaded before initViews binds it to views.
        initData();
        initViews();
    }
}
