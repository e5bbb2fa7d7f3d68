/*
 * Feedback screen: the user types into a text box whose character count is shown beside it, then
 * submits with a button. Both listeners are created during field initialization with this activity
 * and attached in onCreate. The counter starts at 0 and the submit button starts disabled.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.BaseTitleActivity;

/**
 * 用于提交反馈内容
 */
public class FeedbackActivity extends BaseTitleActivity
{
	final String tag = getClass().getSimpleName();
	
	/** 反馈内容输入框 */
	EditText contentInput;
	
	/** 已输入字数 */
	TextView countText;
	
	/** 提交反馈按钮 */
	Button submitButton;
	
	View.OnClickListener clickListener = new FeedbackSubmitClickListener(this);
	
	TextWatcher textWatcher = new FeedbackTextWatcher(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903138);
        setTitle(2131034916);
        
        // 反馈内容输入框
        contentInput = (EditText) findViewById(R.id.feedback_content_input);
        
        // 已输入字数
        countText = (TextView) findViewById(R.id.feedback_num_count);
        
        // 提交反馈按钮
        submitButton = (Button) findViewById(R.id.feedback_submit_btn);
        
        // 初始化输入计数文本
        countText.setText(String.format(getString(2131035179), 0));
        
        contentInput.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(clickListener);
        // The button is disabled after its listener is attached, so the screen opens with nothing
        // that can be submitted.
        submitButton.setEnabled(false);
    }
}
