/*
 * Second step of changing the phone number: the user enters a new number and a region whose dial
 * code goes with it. onCreate connects the input, the region row and the next button to listener
 * objects that are built with this activity. Choosing a region goes through
 * Activity_ChooseAreaCode. Its result arrives in onActivityResult, which updates the region id,
 * code and label. The static instance is set on each onCreate, so getInstance returns the screen
 * created most recently, or null before the first one.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanAreaCode;
import com.dalnebex.android.ui.Activity_ChooseAreaCode;
import com.dalnebex.android.ui.BaseTitleActivity;

public class ChangePhoneSecondActivity extends BaseTitleActivity
{
    final String tag = getClass().getSimpleName();

    /** 电话输入框 */
    EditText phoneInput;

    /** 地区、区域码布局 */
    private RelativeLayout areaLayout;

    /** 地区、区域码内容 */
    private TextView areaText;

    /** 下一步按钮 */
    Button nextButton;

    /** Hidden while a request runs. */
    View loadingView;

    /** 区域ID */
    int areaCodeId = 1;

    /** 地区、区域码 */
    private String areaCodeName = "中国大陆(+86)";

    /** 区域码实体 */
    private BeanAreaCode areaCode;

    /** 手机号码 */
    String phoneNumber;

    /** 国家码 */
    String countryCode = "+86";

    private static ChangePhoneSecondActivity instance;
    
    public static ChangePhoneSecondActivity getInstance() 
    {
        return instance;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            // Only a successful return from the area picker is handled, and every result is still
            // passed to super. For example, a BeanAreaCode with name "Japan" and code "+81" gives
            // the label "Japan(+81)" and sets countryCode to "+81". If data or its extra is
            // missing, the catch leaves areaCodeId, countryCode and the label unchanged.
            if (resultCode == RESULT_OK && requestCode == Activity_ChooseAreaCode.REQUEST_CODE_AREA)
            {
                areaCode = (BeanAreaCode) data.getSerializableExtra("beanAreaCode");
                areaCodeId = areaCode.getId();
                countryCode = areaCode.getCode();
                areaCodeName = areaCode.getName() + "(" + areaCode.getCode() + ")";
                areaText.setText(areaCodeName);
            }
        }
        catch (Exception e)
        {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903083);
        
        // 设置标题
        setTitle(2131035067);

        // 电话输入框
        phoneInput = (EditText) findViewById(R.id.phone_second_input);
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));

        // 地区、区域码布局
        areaLayout = (RelativeLayout) findViewById(R.id.phone_second_area_layout);

        // 地区、区域码文本
        areaText = (TextView) findViewById(R.id.phone_second_areaCode);
        // The default region, 中国大陆(+86), is shown until the picker returns another one.
        areaText.setText(areaCodeName);

        // 下一步按钮
        nextButton = (Button) findViewById(R.id.phone_second_next_btn);
        // The next button is also the loading view, so anything that hides loadingView during a
        // request hides this button.
        loadingView = nextButton;
        instance = this;
        
        // 绑定地区、区域点击事件
        areaLayout.setOnClickListener(new AreaCodeClickListener(this));

        // 绑定下一步按钮监听器
        nextButton.setOnClickListener(new PhoneSecondClickListener(this));
    }
}
