/*
 * Edits the display name and the show-real-name flag of the cached card for the signed-in account.
 * initViews fills the field and checkbox from the cache and wires the save button's listener,
 * which reaches saveName; saveName checks the input and starts an UpdateRealNameTask with the name
 * and a 0/1 flag.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.ToastUtil;

public class EditNameActivity extends BaseTitleActivity
{
    EditText nameEdit;
    private Button saveButton;
    BizCardInfo bizCardInfo;
    /**
     * Copied from the base info during initViews; stays null when the cache has no card.
     */
    String zhiwuVerified;
    private CheckBox showRealNameCheck ;
    /**
     * 1 when the checkbox is ticked at save time, otherwise 0.
     */
    private int showRealName = 0;
    
    /**
     * Holds the cached name so it can be compared with the edited one; it stays "" when no card is
     * cached.
     */
    String originalName = "";
    
    private void initViews() {
        nameEdit = (EditText)this.findViewById(R.id.name_et);
        saveButton = (Button)this.findViewById(R.id.name_save_btn);
        showRealNameCheck = (CheckBox)this.findViewById(R.id.show_realname_chk);
        
        saveButton.setOnClickListener(new NameClickListener(this));
        
        bizCardInfo = (BizCardInfo)CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        if ( bizCardInfo != null ) {
            BaseUserInfo baseInfo = bizCardInfo.getBaseUserInfo();
            if ( baseInfo != null ) {
                zhiwuVerified = baseInfo.getIsZhiwuVerified();
                nameEdit.setText(baseInfo.getName());
                originalName = baseInfo.getName();
                if ( baseInfo.isShowRealName() ) {
                    showRealNameCheck.setChecked(true);
                } else {
                    showRealNameCheck.setChecked(false);
                }
            }
        }
    }
    
    final void saveName() {
        String nickName = nameEdit.getText().toString();
        
        // Only an empty field is refused; whitespace-only text has a nonzero length and is saved.
        if ( nickName.length() == 0 ) {
            nameEdit.requestFocus();
            ToastUtil.showToast(this, getString(R.string.name_hint));    
            return;
        } 
            
        if ( showRealNameCheck.isChecked() ) {
            showRealName = 1;
        } else {
            showRealName = 0;
        }
        
        // The task receives the activity, so it can report back to this screen.
        new UpdateRealNameTask(this, nickName, showRealName).execute();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_name);
        
        this.setTitle(R.string.nick_name);
        

        initViews();
    }
}
