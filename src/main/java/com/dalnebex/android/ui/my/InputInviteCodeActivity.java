/*
 * Screen where the user enters an inviter's invite code and submits it. onCreate sets the layout
 * and title, then initViews attaches an InviteCodeClickListener, built with this activity, to the
 * submit button.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 用于填写邀请人邀请码
 */
public class InputInviteCodeActivity extends BaseTitleActivity
{
    private final String tag = getClass().getSimpleName();

    /** 邀请码输入框 */
    private EditText inviteCodeInput;

    /** 提交按钮 */
    private Button submitButton;

    private void initViews()
    {
        // 邀请码输入框
        inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);

        // 提交按钮
        submitButton = (Button) findViewById(R.id.invite_code_submit);
        
        // 绑定提交按钮监听器
        submitButton.setOnClickListener(new InviteCodeClickListener(this)); 
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903161);

        // 显示标题
        setTitle(2131034945);

        // 初始化视图
        initViews();
    }
}
