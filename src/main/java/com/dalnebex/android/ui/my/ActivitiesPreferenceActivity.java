/*
 * Shows eleven checkbox rows of activity preferences and ticks the ones saved in the session
 * user's preferences. onCreate first creates selectedIds. It then finds every checkbox, row and
 * the save button, gives each row its own toggle listener and the button a submit listener. Last,
 * it calls initPreferences, which builds the parallel items and checkBoxes lists and ticks the
 * saved entries. selectedIds holds the codes of the preferences already chosen.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.ProductPreferences;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings activity for the activity preferences.
 */
public class ActivitiesPreferenceActivity extends BaseTitleActivity {

  private Button saveButton;
  /**
   * Row models, one per checkbox, in the order set out on initPreferences; each starts unchecked.
   */
  List<CheckBoxListItem> items;

  /**
   * Clickable rows; rowLayoutN pairs with checkBoxN and with index N of items and checkBoxes.
   */
  private LinearLayout rowLayout0;
  private LinearLayout rowLayout1;
  private LinearLayout rowLayout2;
  private LinearLayout rowLayout3;
  private LinearLayout rowLayout4;
  private LinearLayout rowLayout5;
  private LinearLayout rowLayout6;
  private LinearLayout rowLayout7;
  private LinearLayout rowLayout8;
  private LinearLayout rowLayout9;
  private LinearLayout rowLayout10;
  
  /**
   * Preference entries taken from the session user. Each entry's attribute supplies both the
   * 1-based row sequence and the code.
   */
  private List<ProductPreferences> productPreferences;
  /**
   * Codes of the checked preferences. It is null until onCreate creates the set, which must happen
   * before initPreferences adds to it.
   */
  Set<String> selectedIds = null;
  /**
   * Checkbox views in row order, built from checkBox0 to checkBox10 in initPreferences.
   */
  private List<CheckBox> checkBoxes;
  CheckBox checkBox0;
  CheckBox checkBox1;
  CheckBox checkBox2;
  CheckBox checkBox3;
  CheckBox checkBox4;
  CheckBox checkBox5;
  CheckBox checkBox6;
  CheckBox checkBox7;
  CheckBox checkBox8;
  CheckBox checkBox9;
  CheckBox checkBox10;

  /**
   * Index i in items and checkBoxes refers to the same row, and its code is "0270" plus
   * i+1. Both lists must keep this order and hold 11 entries.
   */
  private void initPreferences() {
    items = new ArrayList<CheckBoxListItem>();
    items.add(new CheckBoxListItem("027001", getString(2131035010), false));
    items.add(new CheckBoxListItem("027002", getString(2131035011), false));
    items.add(new CheckBoxListItem("027003", getString(2131035012), false));
    items.add(new CheckBoxListItem("027004", getString(2131035013), false));
    items.add(new CheckBoxListItem("027005", getString(2131035014), false));
    items.add(new CheckBoxListItem("027006", getString(2131035016), false));
    items.add(new CheckBoxListItem("027007", getString(2131035017), false));
    items.add(new CheckBoxListItem("027008", getString(2131035018), false));
    items.add(new CheckBoxListItem("027009", getString(2131035020), false));
    items.add(new CheckBoxListItem("027010", getString(2131035021), false));
    items.add(new CheckBoxListItem("027011", getString(2131035022), false));
    
    checkBoxes = new ArrayList<CheckBox>();
    // The list copies the current field values, so the checkboxes must already have been found in
    // onCreate; a field that had not been assigned yet would put null here.
    checkBoxes.add(checkBox0);
    checkBoxes.add(checkBox1);
    checkBoxes.add(checkBox2);
    checkBoxes.add(checkBox3);
    checkBoxes.add(checkBox4);
    checkBoxes.add(checkBox5);
    checkBoxes.add(checkBox6);
    checkBoxes.add(checkBox7);
    checkBoxes.add(checkBox8);
    checkBoxes.add(checkBox9);
    checkBoxes.add(checkBox10);
    
    // Without a session user, or without an activity preference list, every row stays unchecked
    // and selectedIds stays empty.
    MyInfo myInfo = UserSession.getMyInfo(this);
    if(myInfo == null)
      return;
    productPreferences = myInfo.getMyPreference().getActivityPreferencesList();
    if(productPreferences == null)
      return;
    for(int i = 0; i < productPreferences.size(); i++){
      ProductPreferences preference = productPreferences.get(i);
      // Sequence is 1-based: a preference with sequence 3 ticks items index 2 and checkBox2. A
      // sequence outside 1 to 11 throws, since nothing here catches it.
      items.get(preference.getAttrName().getSequence() - 1).setChecked(true);
      checkBoxes.get(preference.getAttrName().getSequence() - 1).setChecked(true);
      // The code comes from the preference itself, not from items, and because this is a set,
      // repeated codes are kept once.
      selectedIds.add(preference.getAttrName().getDicCode());
    }
    
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903045);
    setTitle(2131034908);
    
    selectedIds = new HashSet<String>();
    
    checkBox0 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox0);
    checkBox1 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox1);
    checkBox2 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox2);
    checkBox3 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox3);
    checkBox4 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox4);
    checkBox5 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox5);
    checkBox6 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox6);
    checkBox7 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox7);
    checkBox8 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox8);
    checkBox9 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox9);
    checkBox10 = (CheckBox) findViewById(R.id.myinfo_product_preference_checkbox10);
    
    saveButton = (Button)findViewById(R.id.myinfo_product_preference_save_button);
    
    rowLayout0 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout0);
    rowLayout1 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout1);
    rowLayout2 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout2);
    rowLayout3 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout3);
    rowLayout4 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout4);
    rowLayout5 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout5);
    rowLayout6 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout6);
    rowLayout7 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout7);
    rowLayout8 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout8);
    rowLayout9 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout9);
    rowLayout10 = (LinearLayout) findViewById(R.id.myinfo_product_preference_row_layout10);
    
    // Listeners are attached to the row layouts, with one listener class for each row index.
    saveButton.setOnClickListener(new SubmitActivitiesListener(this));

    rowLayout0.setOnClickListener(new ActivityToggle0Listener(this));
    rowLayout1.setOnClickListener(new ActivityToggle1Listener(this));
    rowLayout2.setOnClickListener(new ActivityToggle2Listener(this));
    rowLayout3.setOnClickListener(new ActivityToggle3Listener(this));
    rowLayout4.setOnClickListener(new ActivityToggle4Listener(this));
    rowLayout5.setOnClickListener(new ActivityToggle5Listener(this));
    rowLayout6.setOnClickListener(new ActivityToggle6Listener(this));
    rowLayout7.setOnClickListener(new ActivityToggle7Listener(this));
    rowLayout8.setOnClickListener(new ActivityToggle8Listener(this));
    rowLayout9.setOnClickListener(new ActivityToggle9Listener(this));
    rowLayout10.setOnClickListener(new ActivityToggle10Listener(this));

    // Called last, so that selectedIds and all eleven checkbox fields are already assigned.
    initPreferences();
  }

}
