/*
 * Shows the user's saved financial preferences in six rows: qualified investor, investment period,
 * catalog, RM, institutions and product lines. onCreate only finds the views. onResume reads the
 * cached MyInfo and, when it exists, fills the rows with applyPreferences and attaches the shared
 * click listener; after that it always starts MyInfoLoadTask. The investment period is chosen on
 * the inherited wheel picker, and onSelectedText saves the choice with InvestPeriodSaveTask.
 */
package com.dalnebex.android.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.wheelview.WheelPickerActivity;
import com.common.lib.util.StringUtils;

public class FinancialManagementPreferenceActivity extends WheelPickerActivity
{
    /** 理财产品线 */
    private LinearLayout productsLayout = null;
    
    /** 理财产品线内容 */
    private TextView productsText = null;

    private LinearLayout institutionsLayout = null;
    
    private TextView institutionsText = null;
    
    private LinearLayout catalogLayout = null;

    private TextView catalogText = null;
    
    private LinearLayout rmPreferenceLayout = null;
    
    private TextView rmPreferenceText = null;
    
    TextView investPeriodText = null;
    
    private LinearLayout investPeriodLayout = null;
    
    private TextView qualifiedText = null;
    
    private LinearLayout qualifiedLayout = null;
    
    MyInfo myInfo;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews only looks up views. Texts and click listeners are filled in later
        // from onResume, and only once cached user info exists.
        setContentView(2130903246);

        // 设置标题
        setTitle(2131034902);
        
        // 初始化视图
        initViews();

    }
    
    /**
     * 初始化视图
     */
    private void initViews()
    {
    	productsText = (TextView) findViewById(R.id.my_financial_mgmt_preference_products_content);

    	institutionsText = (TextView) findViewById(R.id.my_financial_mgmt_preference_institutions_content);
    	
    	catalogText = (TextView) findViewById(R.id.my_financial_mgmt_preference_catalog_content);

    	rmPreferenceText = (TextView) findViewById(R.id.my_financial_mgmt_preference_rm_preference_content);
    	
    	investPeriodText = (TextView) findViewById(R.id.my_financial_mgmt_preference_invest_period_content);
    	
    	qualifiedText = (TextView) findViewById(R.id.my_financial_mgmt_preference_qualified_content);
    	
    	// 合格投资者
    	qualifiedLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_qualified_layout);
    	
        // 投资期限偏好
    	investPeriodLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_invest_period_layout);
    	
        // 投资目录偏好
    	catalogLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_catalog_layout);
    	
        // RM偏好
    	rmPreferenceLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_rm_preference_layout);
    	
        // 机构偏好
    	institutionsLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_institutions_layout);
    	
        // 理财产品线偏好
    	productsLayout = (LinearLayout) findViewById(R.id.my_financial_mgmt_preference_products_layout);
    }
    
    /**
     * 绑定各项偏好点击事件
     */
    final void registerListeners()
    {    	
    	// This runs on every onResume that finds cached info. setOnClickListener replaces the
    	// listener rather than adding another, so repeated calls still leave one listener per row.
    	qualifiedLayout.setOnClickListener(clickListener);
    	investPeriodLayout.setOnClickListener(clickListener);
    	catalogLayout.setOnClickListener(clickListener);
    	rmPreferenceLayout.setOnClickListener(clickListener);
    	productsLayout.setOnClickListener(clickListener);
    	institutionsLayout.setOnClickListener(clickListener);
    }
    
    /**
     * Field initializers run at construction, so this listener exists before registerListeners
     * attaches it to the six layouts.
     */
    View.OnClickListener clickListener = new FinancialPreferenceClickListener(this);
    
    /**
     * 设置各项偏好数据
     */
    final void applyPreferences()
    {
    	// Requires the myInfo set by onResume. With no preference object, every row keeps its
    	// previous text and colour.
    	MyInfo.MyPreference myPreference = myInfo.getMyPreference();
    	
    	if (myPreference != null)
        {    	   	    
	    	// 投资目录偏好
		    if (myPreference.getCntOfProductsCatalog().equals("0"))
	    	{
		        // The count arrives as a string. Exactly "0" shows 未设置 in the colour used for
		        // unset rows, and any other value, such as "3", goes into the format string. The
		        // count must not be null, because equals is called on it.
		        catalogText.setText("未设置");
	    		catalogText.setTextColor(getResources().getColor(2131361827));
	    	}
	    	else
		    {
	    		catalogText.setText(String.format(getResources().getString(2131034919), myPreference.getCntOfProductsCatalog()));
				catalogText.setTextColor(getResources().getColor(2131361810));
		    }
            
		    // 理财产品线偏好
		    if (myPreference.getCntOfProducts().equals("0"))
			{
		        productsText.setText("未设置");
		    	productsText.setTextColor(getResources().getColor(2131361827));
			}
			else
			{
		        productsText.setText(String.format(getResources().getString(2131034921), myPreference.getCntOfProducts()));
		        productsText.setTextColor(getResources().getColor(2131361810));
			}
			
			// 机构偏好
		    if (myPreference.getCntOfInstitutions().equals("0"))
			{
		    	institutionsText.setText("未设置");
		    	institutionsText.setTextColor(getResources().getColor(2131361827));
			}
			else
			{
		    	institutionsText.setText(String.format(getResources().getString(2131034920), myPreference.getCntOfInstitutions()));
		    	institutionsText.setTextColor(getResources().getColor(2131361810));
			}
		    
		    // 投资期限偏好
		    if (StringUtils.isNotEmpty(myPreference.getInvestPeriod()))
		    {
		    	// A non-empty period is shown as stored, and null or empty counts as unset.
		    	investPeriodText.setText(myPreference.getInvestPeriod());
		    	investPeriodText.setTextColor(getResources().getColor(2131361810));
		    }
		    else
		    {
		    	investPeriodText.setText("未设置");
		    	investPeriodText.setTextColor(getResources().getColor(2131361827));
		    }
		    
		    // RM偏好
		    if ("004002".equals("004001"))
			{
			    if (myPreference.isHasRmToRm())
			    {
                    rmPreferenceText.setText("已设置");
			    	rmPreferenceText.setTextColor(getResources().getColor(2131361810));
			    }
			    else
			    {
                    rmPreferenceText.setText("未设置");
			    	rmPreferenceText.setTextColor(getResources().getColor(2131361827));
			    }
			}
			else
			{
			    if (myPreference.isHasRMPreference())
			    {
                    rmPreferenceText.setText("已设置");
			    	rmPreferenceText.setTextColor(getResources().getColor(2131361810));
			    }
			    else
			    {
                    rmPreferenceText.setText("未设置");
			    	rmPreferenceText.setTextColor(getResources().getColor(2131361827));
			    }
			}
		    
		    // 合格投资者
		    if (myPreference.isQualifiedPrivateInvestors().equals("0"))
			{
		    	// The status string has three cases: "0" and "1" share one colour, and any other
		    	// value shows 未验证 in the unset colour. The value must not be null.
		    	qualifiedText.setText("未通过验证");
		    	qualifiedText.setTextColor(getResources().getColor(2131361810));
			}
			else if (myPreference.isQualifiedPrivateInvestors().equals("1"))
			{
		    	qualifiedText.setText("已通过验证");
		    	qualifiedText.setTextColor(getResources().getColor(2131361810));
			}
			else
			{
		    	qualifiedText.setText("未验证");
		    	qualifiedText.setTextColor(getResources().getColor(2131361827));
			}

        }
    }
    
    /**
     * 保存投资期限偏好
     */
    @Override
    public void onSelectedText(String selectedText)
    {
    	super.onSelectedText(selectedText);
    	// Drops the last character of the picked text, so "12月" (length 3) becomes "12". The text
    	// must be at least one character long, or substring throws.
    	String investPeriod = selectedText.substring(0,selectedText.length() - 1);
		new InvestPeriodSaveTask(this, investPeriod).execute();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Without cached info, the rows keep their layout defaults and have no click listeners
        // until a later onResume finds that info.
        MyInfo myInfo = UserSession.getMyInfo(this);
        if (myInfo != null)
        {
            this.myInfo = UserSession.getMyInfo(this);
        	// 设置各项偏好数据
            applyPreferences();
		    // 绑定各项偏好点击事件
		    registerListeners();
        }
        // Runs on every resume, with or without cached info.
        new MyInfoLoadTask(this).execute();
    }
}
