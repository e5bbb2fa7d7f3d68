/*
 * Lists the career history entries held in the cached card for the signed-in account and refreshes
 * them when an edit screen returns. onCreate binds the list, the add control and a
 * CareerHistoryAdapter, then loads the entries; onActivityResult repeats the load for request 100
 * and passes RESULT_OK back to its own caller.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.CareerHistoryList.CareerHistory;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

import java.util.List;

public class EditJobListActivity extends BaseTitleActivity
{
    private ListView listView;
    private TextView addButton;
    CareerHistoryAdapter jobAdapter ;
    BizCardInfo bizCardInfo;
    List<CareerHistory> careerHistoryList;
    /**
     * Built from the runtime class name during construction.
     */
    final String TAG3 = getClass().getSimpleName();
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * exists by the time onCreate attaches it to the list.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener = new CareerItemLongClickListener(this);
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if ( resultCode == RESULT_OK ) {
            switch ( requestCode ) {
                // Re-reads the cache instead of using the returned intent, so the edit screen is
                // expected to have written its changes to the cache first.
                case 100:
                    bizCardInfo = (BizCardInfo) CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
                    if (bizCardInfo != null) {
                        careerHistoryList = bizCardInfo.getCareerHistoryList();
                        jobAdapter.setCareerHistories(careerHistoryList);
                        jobAdapter.notifyDataSetChanged();
                    }
                    // RESULT_OK is reported to the caller even when the cached card is missing.
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_career);

        this.setTitle(R.string.ueser_career);
        
        listView = (ListView)this.findViewById(R.id.listView);
        
        addButton = (TextView)this.findViewById(R.id.addJob);
        
        addButton.setOnClickListener(new AddJobClickListener(this));
        
        jobAdapter = new CareerHistoryAdapter(this);
        
        // The adapter is attached before any data is loaded; if the cache holds no card it is
        // never given a history list.
        listView.setAdapter(jobAdapter);
        
        /**
         * 长按事件
         */
        listView.setOnItemLongClickListener(itemLongClickListener);
        
        /**
         * 加载职业列表
         */
        bizCardInfo = (BizCardInfo)CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        if ( bizCardInfo != null ) {
            careerHistoryList = bizCardInfo.getCareerHistoryList();
            jobAdapter.setCareerHistories(careerHistoryList);
            jobAdapter.notifyDataSetChanged();
        }
    }
}
