/*
 * Invite screen: the user can share an invitation to WeChat chats or Moments, and the invite
 * button and five share options all use one click listener. onCreate finds and wires the views,
 * initializes ShareSDK, then stores a new InviteFriendsHandler in handler. shareToWechat and
 * shareToWechatMoments build the same share parameters: title and text from string resources, an
 * image and a download page address. They differ only in the platform and the result listener, and
 * each calls showDialog first.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.android.utils.DrawableUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 用于邀请朋友填写我的邀请码
 */
public class InviteFriendsActivity extends BaseTitleActivity
{
    final String tag = getClass().getSimpleName();
    
    /** 邀请码输入框 */
    EditText codeInput;
    
    /** 邀请按钮 */
    private Button inviteButton;
    
    /** 分享选项 */
    private TextView shareOptionOne;
    
    /** 分享选项 */
    private TextView shareOptionTwo;
    
    /** 分享选项 */
    private TextView shareOptionThree;
    
    /** 分享选项 */
    private TextView shareOptionFour;
    
    /** 分享选项 */
    private TextView shareOptionFive;
    
    /** 邀请分享文字 */
    String inviteMessage;
    
    /** 异步处理类 */
    Handler handler;

    private void initViews()
    {
        // 邀请码输入框
        codeInput = (EditText) findViewById(R.id.invite_friend_code_input);
        
        // 提交按钮
        inviteButton = (Button) findViewById(R.id.invite_friend_invite_btn);
        
        // 分享选项
        shareOptionOne = (TextView) findViewById(R.id.invite_friend_share_option_one);
        
        // 分享选项
        shareOptionTwo = (TextView) findViewById(R.id.invite_friend_share_option_two);
        
        // 分享选项
        shareOptionThree = (TextView) findViewById(R.id.invite_friend_share_option_three);
        
        // 分享选项
        shareOptionFour = (TextView) findViewById(R.id.invite_friend_share_option_four);
        
        // 分享选项
        shareOptionFive = (TextView) findViewById(R.id.invite_friend_share_option_five);
        
        // 绑定提交按钮监听器
        inviteButton.setOnClickListener(clickListener); 
        // One listener serves the invite button and all five options.
        shareOptionOne.setOnClickListener(clickListener);
        shareOptionTwo.setOnClickListener(clickListener);
        shareOptionThree.setOnClickListener(clickListener);
        shareOptionFour.setOnClickListener(clickListener);
        shareOptionFive.setOnClickListener(clickListener);
    }
    
    /**
     * This is initialized at construction, before onCreate runs initViews, so the views receive a
     * non-null listener.
     */
    View.OnClickListener clickListener = new InviteFriendsClickListener(this);
    
    private void initHandler()
    {
        // Created after ShareSDK.initSDK in onCreate.
        handler=new InviteFriendsHandler(this);
    } 
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903165);
        
        // 显示标题
        setTitle(2131034927);
        
        // 初始化视图
        initViews();
        
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        
        // 初始化handler
        initHandler();
    }
    
    /**
     * 分享到微信
     */
    public void shareToWechat()
    {
        showDialog();
        
        Wechat.ShareParams sp = new Wechat.ShareParams();
        String title = getString(2131034943);
        String text = getString(2131034944);
        // The share type, title and text match shareToWechatMoments, so change both methods
        // together to keep the two shares alike.
        sp.shareType = 4;
        sp.title = title;
        sp.text = text;

        if ("004002".equals("004002"))
        {
            // The picture is read as a drawable and converted to a Bitmap, the form that imageData
            // holds.
            sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837652));
        }
        else
        {
            sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837653));
        }
        sp.url= "http://www.app-download.example/appDownload.html";
        
        // The platform is looked up on every share, and its listener is replaced each time before
        // share is called.
        Platform wx = ShareSDK.getPlatform(InviteFriendsActivity.this, Wechat.NAME);
        wx.setPlatformActionListener(new InviteShareActionListener(this));
        wx.share(sp);
    }
    
    /**
     * 分享到朋友圈
     */
    public void shareToWechatMoments()
    {
        showDialog();
        
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        String title = getString(2131034943);
        String text = getString(2131034944);
        sp.shareType = 4;
        sp.title = title;
        sp.text = text;
        if ("004002".equals("004002"))
        {
            sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837652));
        }
        else
        {
            sp.imageData = DrawableUtils.drawableToBitmap(getResources().getDrawable(2130837653));
        }
        sp.url = "http://www.app-download.example/appDownload.html";
        
        Platform wm = ShareSDK.getPlatform(InviteFriendsActivity.this, WechatMoments.NAME);
        // Results go to InviteShareResultListener here, while shareToWechat uses
        // InviteShareActionListener.
        wm.setPlatformActionListener(new InviteShareResultListener(this));
        
        wm.share(sp);
    }
}
