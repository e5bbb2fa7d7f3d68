/*
 * Displays the cached card's contact fields for the signed-in account: account id, phone number,
 * email address and mailing address. initViews binds the text views and attaches one shared click
 * listener to three rows, and loadContactInfo fills the texts from the cache. When a screen
 * started with request 100 returns RESULT_OK, the contact fields are reloaded and RESULT_OK is
 * passed back to this screen's caller.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;

public class EditLianxiActivity extends BaseTitleActivity
{
    /**
     * 业务行为账号
     */
    private LinearLayout accountLayout;
    
    
    /**
     * 绑定手机号
     */
    private LinearLayout phoneLayout;
    
    /**
     * 邮寄地址 
     */
    private LinearLayout mailAddrLayout;
    
    private TextView accountIdText;
    private BizCardInfo bizCardInfo;
    private TextView emailText;
    
    private TextView mailAddrText;
    
    private TextView phoneText;
    
    private void initViews()
    {
        emailText = (TextView)this.findViewById(R.id.lianxi_email_tv);
        accountIdText = (TextView)this.findViewById(R.id.lianxi_account_id_tv);
        phoneText = (TextView)this.findViewById(R.id.lianxi_phone_tv);
        mailAddrText = (TextView)this.findViewById(R.id.lx_mail_addr_tv);
        
        mailAddrLayout = (LinearLayout)this.findViewById(R.id.lx_mail_addr_layout);
        accountLayout = (LinearLayout)this.findViewById(R.id.lx_zhanghao);
        
        phoneLayout = (LinearLayout)this.findViewById(R.id.lx_bang_ding);
        
        // The same listener handles all three rows, so it has to tell them apart by the view it
        // receives.
        mailAddrLayout.setOnClickListener(clickListener);
        accountLayout.setOnClickListener(clickListener);
        phoneLayout.setOnClickListener(clickListener);
    }
    
    private void loadContactInfo()
    {
        // A missing cached card counts as a null base info, which leaves every text as the
        // layout defines it.
        bizCardInfo = (BizCardInfo)CacheUtils.readObject(this, "local_bizCardInfo_" + UserSession.getAccountId(this));
        BaseUserInfo baseInfo = bizCardInfo != null ? bizCardInfo.getBaseUserInfo() : null;
        if ( baseInfo != null ) {
            // The account id has no fallback text, unlike the other three fields; when empty it
            // keeps the layout's text and color.
            if ( StringUtils.isNotEmpty(baseInfo.getAccountId())) {
                accountIdText.setText(baseInfo.getAccountId());
                accountIdText.setTextColor(getResources().getColor(R.color.black));
            }
            
            // The three filled-or-hint branches share a rule: a value shows in black, and an empty
            // one shows the "not set" hint in the hint color.
            if ( StringUtils.isNotEmpty(baseInfo.getPhoneNumber())) {
                phoneText.setText(baseInfo.getPhoneNumber());                
                phoneText.setTextColor(getResources().getColor(R.color.black));
            } else {
                phoneText.setText(R.string.hint_not_set);
                phoneText.setTextColor(getResources().getColor(R.color.hint_color));
            }
            
            if ( StringUtils.isNotEmpty(baseInfo.getEmailAddr())) {
                emailText.setText(baseInfo.getEmailAddr());
                emailText.setTextColor(getResources().getColor(R.color.black));
            } else {
                emailText.setText(R.string.hint_not_set);
                emailText.setTextColor(getResources().getColor(R.color.hint_color));
            }
            
            if ( StringUtils.isNotEmpty(baseInfo.getMailAddr())) {
                mailAddrText.setText(baseInfo.getMailAddr());
                mailAddrText.setTextColor(getResources().getColor(R.color.black));
            } else {
                mailAddrText.setText(R.string.hint_not_set);
                mailAddrText.setTextColor(getResources().getColor(R.color.hint_color));
            }
        }
    }
    
    /**
     * Assigned at construction, before onCreate runs, so initViews can attach it even though it is
     * declared after that method.
     */
    View.OnClickListener clickListener = new ContactClickListener(this);
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        if ( resultCode == RESULT_OK ) {
            switch (requestCode) {
            // The returned intent is not read; the fields are reloaded from the cache, which the
            // started screen is expected to have updated.
            case 100:
                loadContactInfo();
                setResult(RESULT_OK);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_lianxi);

        this.setTitle(R.string.contact_way);

        initViews();
        // Must follow initViews, because loadContactInfo writes into the views that initViews
        // binds.
        loadContactInfo();
    }

    
}
