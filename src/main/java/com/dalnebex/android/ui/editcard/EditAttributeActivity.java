/*
 * Lets the user pick up to three of six fixed personality attributes for their card. onCreate
 * creates an empty item list and selection set. loadAttributes then fills in the six items and
 * checks those whose codes appear in the card info cached for this account. refreshVisibility and
 * updateConfirmEnabled keep the visible items and the confirm button in step with selectedIds. The
 * item-click and save listener classes are given this activity.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CheckBoxListAdapter;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.bean.UserAttributeList;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditAttributeActivity extends BaseTitleActivity {

  private Button confirmButton;
  private ListView attributeListView;
  CheckBoxListAdapter attributeAdapter = null;
  List<CheckBoxListItem> attributeItems;
  /**
   * Codes of the checked items. Because it is a set, a code listed twice in the cache is counted
   * once.
   */
  Set<String> selectedIds = null;

  private void loadAttributes() {
    // The cache is kept per account. If nothing is cached, or it holds no attribute list, no item
    // starts checked.
    String cacheKey = "local_bizCardInfo_" + UserSession.getAccountId(this);
    BizCardInfo info = (BizCardInfo) CacheUtils.readObject(this, cacheKey);
    List<Attribute> attributes = null;
    if (info != null) {
      UserAttributeList attrs = info.getUserAttributeList();
      if (attrs != null) {
        attributes = attrs.getPersonalityList();
      }
    }
    // The six items are built in a fixed order with codes "006001" to "006006", all unchecked at
    // first.
    attributeItems.add(new CheckBoxListItem("006001", getString(R.string.edit_attribute_type_one), false));
    attributeItems.add(new CheckBoxListItem("006002", getString(R.string.edit_attribute_type_two), false));
    attributeItems.add(new CheckBoxListItem("006003", getString(R.string.edit_attribute_type_three), false));
    attributeItems.add(new CheckBoxListItem("006004", getString(R.string.edit_attribute_type_four), false));
    attributeItems.add(new CheckBoxListItem("006005", getString(R.string.edit_attribute_type_five), false));
    attributeItems.add(new CheckBoxListItem("006006", getString(R.string.edit_attribute_type_six), false));

    // Cached codes that match none of the six items are ignored.
    if (attributes != null && attributes.size() != 0) {
      for (int i = 0; i < attributeItems.size(); i++) {
        CheckBoxListItem item = attributeItems.get(i);
        for (int j = 0; j < attributes.size(); j++) {
          Attribute atr = attributes.get(j);
          if (item.getId().equals(atr.getAttrCode())) {
            attributeItems.get(i).setChecked(true);
            selectedIds.add(attributeItems.get(i).getId());
          }
        }
      }
    }
    // Runs after the preselection, so a cache holding three matching codes already hides the other
    // three items.
    refreshVisibility();
    updateConfirmEnabled();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.edit_attribute_activity);
    setTitle(R.string.edit_attribute_info);
    selectedIds = new HashSet<String>();
    attributeListView = (ListView) findViewById(R.id.edit_attribute_list_view);
    confirmButton = (Button) findViewById(R.id.save_button);
    attributeItems = new ArrayList<>();
    attributeAdapter = new CheckBoxListAdapter(this);
    TextView tip = (TextView) findViewById(R.id.edit_attribute_tip);
    tip.setVisibility(View.VISIBLE);
    tip.setText(R.string.edit_attribute_change_tip);

    // The list was created empty just above, so this loads it on every onCreate.
    if ((attributeItems == null) || (attributeItems.size() == 0)) {
        loadAttributes();
    }

    if (attributeItems != null) {
      attributeAdapter.setItems(attributeItems);
      attributeListView.setAdapter(attributeAdapter);
      attributeAdapter.notifyDataSetChanged();
    }

    attributeListView.setOnItemClickListener(new AttributeItemClickListener(this));

    confirmButton.setOnClickListener(new SaveClickListener(this));
  }

  /**
   * Confirm stays disabled until at least one item is selected.
   */
  public void updateConfirmEnabled() {
    if ((selectedIds != null) && selectedIds.size() > 0) {
      confirmButton.setEnabled(true);
    } else {
      confirmButton.setEnabled(false);
    }
  }

  /**
   * With fewer than three selections every item is shown; with three or more, only the selected
   * ones are. For example, selecting {006001, 006004, 006005} hides 006002, 006003 and 006006. The
   * method changes only the item objects; in onCreate the adapter receives them afterwards.
   */
  public void refreshVisibility() {
    if (selectedIds.size() < 3) {
      for (int i = 0; i < attributeItems.size(); i++) {
        attributeItems.get(i).setVisibility(true);
      }
    } else {
      for (int i = 0; i < attributeItems.size(); i++) {
        CheckBoxListItem item = attributeItems.get(i);
        attributeItems.get(i).setVisibility(false);
        // An item stays visible as soon as its code is found in the set.
        for (String itemId : selectedIds) {
          if (item.getId().equals(itemId)) {
            attributeItems.get(i).setVisibility(true);
            break;
          }
        }
      }
    }

  }

}
