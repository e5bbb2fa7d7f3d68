/*
 * Shows a fixed list of eleven industries as check box items and pre-checks the one that matches
 * the user's industry in the cached card info. onCreate creates the list and a
 * CheckBoxListAdapter, fills the list, hands it to the adapter and attaches an item-click listener
 * and a save listener that receive this activity. selectedId keeps the id of the pre-checked
 * entry, and clearSelection unchecks every item.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.CheckBoxListAdapter;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CheckBoxListItem;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class EditHangyeActivity extends BaseTitleActivity {

    private ListView        industryListView;
    private Button          confirmButton;

    List<CheckBoxListItem>  industryItems;
    CheckBoxListAdapter     industryAdapter =null;
    /**
     * Id of the pre-checked industry; it stays null when nothing matched the cached value.
     */
    String					selectedId;

    /** Load a static list and check the user's current industry */
    private void loadIndustries()	{

        // Starts empty, so a missing cache or missing user info leaves every item unchecked.
        String industry="";
        BizCardInfo cardInfo=(BizCardInfo)CacheUtils.loadObject(this, "local_bizCardInfo_"+UserSession.getAccountId(this));
        if (cardInfo!=null)	{
            BaseUserInfo userInfo=cardInfo.getBaseUserInfo();
            if (userInfo!=null)	{
                industry=userInfo.getIndustry();
            }
        }

        // Ids run from "020001" to "020011" in display order; the labels come from string
        // resources, so they follow the app's current language.
        industryItems.add(new CheckBoxListItem("020001", getString(R.string.catogory_hangye_organization), false));
        industryItems.add(new CheckBoxListItem("020002", getString(R.string.catogory_hangye_learn), false));
        industryItems.add(new CheckBoxListItem("020003", getString(R.string.catogory_hangye_finance), false));
        industryItems.add(new CheckBoxListItem("020004", getString(R.string.catogory_hangye_media), false));
        industryItems.add(new CheckBoxListItem("020005", getString(R.string.catogory_hangye_technology), false));
        industryItems.add(new CheckBoxListItem("020006", getString(R.string.catogory_hangye_consumer), false));
        industryItems.add(new CheckBoxListItem("020007", getString(R.string.catogory_hangye_fashion), false));
        industryItems.add(new CheckBoxListItem("020008", getString(R.string.catogory_hangye_enterprise), false));
        industryItems.add(new CheckBoxListItem("020009", getString(R.string.catogory_hangye_medical), false));
        industryItems.add(new CheckBoxListItem("020010", getString(R.string.catogory_hangye_culture), false));
        industryItems.add(new CheckBoxListItem("020011", getString(R.string.catogory_hangye_government), false));

        // The stored industry is compared with each label text, not with the id. Example: if it
        // equals the finance label, item "020003" is checked and selectedId becomes "020003". If
        // labels repeat, every matching item is checked and selectedId ends on the last match.
        if (StringUtils.isNotEmpty(industry))	{
            for (int i=0; i<industryItems.size(); i++)	{
                if (industryItems.get(i).getName().equals(industry)) {
                    industryItems.get(i).setChecked(true);
                    selectedId				=industryItems.get(i).getId();
                }
            }
        }
    }

    /**
     * Only the items' flags change; selectedId and the adapter are left alone, so the list shows
     * the change only after the adapter is notified.
     */
    final void clearSelection()	{
        if (industryItems!=null)	{
            for (int i=0; i<industryItems.size(); i++)	{
                industryItems.get(i).setChecked(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hangye);
        setTitle(R.string.title_activity_modify_article);

        industryListView=(ListView)findViewById(R.id.hangye_listView);
        confirmButton=(Button)findViewById(R.id.hangye_save_button);
        industryItems=new ArrayList<CheckBoxListItem>();
        industryAdapter=new CheckBoxListAdapter(this);

        // The list was created empty just above, so loadIndustries runs on every onCreate.
        if (industryItems == null || industryItems.size()==0) {
            loadIndustries();
        }

        if (industryItems!=null)	{

            industryAdapter.setItems(industryItems);
            industryListView.setAdapter(industryAdapter);
            industryAdapter.notifyDataSetChanged();
        }
        industryListView.setOnItemClickListener(new HangyeItemClickListener(this));
        confirmButton.setOnClickListener(new HangyeSaveClickListener(this));
    }


}
