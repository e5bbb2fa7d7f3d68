/*
 * Shows a nickname input box and a save button, with the box prefilled from the card cached under
 * local_bizCardInfo_ plus the session account id; saving is handled by NickNameSaveClickListener,
 * which receives this activity.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

public class EditNickNameActivity extends BaseTitleActivity
{
    private Button saveButton;
    
    EditText nickNameInput;
    BizCardInfo bizCard;
    
    private void initViews()
    {
        nickNameInput = (EditText)findViewById(R.id.nick_name_input);
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(new NickNameSaveClickListener(this));
        
        // With no cached card or no base info, the box stays empty.
        bizCard=(BizCardInfo)CacheUtils.readObject(this, "local_bizCardInfo_"+UserSession.getAccountId(this));
        if(bizCard!=null)
        {
            BaseUserInfo userInfo=bizCard.getBaseUserInfo();
            if(userInfo!=null)
                 nickNameInput.setText(userInfo.getNickName());
        }

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.edit_nick_name_layout);
        setTitle(R.string.nick_name_topic);
        
        initViews();
    }

    
}
