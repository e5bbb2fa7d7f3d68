/*
 * Edits the company name, the job title and an alternative career, and a check box switches
 * between them: checked means not incumbent. initViews binds the fields, attaches listeners that
 * receive this activity and fills the form from the cached card info for the current account.
 * submit validates only the fields of the active mode, blanks the others and hands the values with
 * an incumbency flag to SaveCompanyProfessionTask.
 */
package com.dalnebex.android.ui.editcard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.util.CacheUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BaseUserInfo;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.view.ToastUtil;

public class EditCompanyProfessionActivity extends BaseTitleActivity {

    private Button  submitButton;
    EditText        companyNameEdit, professionEdit, otherCareerEdit;
    private CheckBox    incumbencyCheckBox;
    TextView        statusLabel;
    private TextView    professionLabel, otherCareerLabel;

    BizCardInfo     bizCardInfo;
    /**
     * Verification status copied from the cached user info in initViews; it stays null when the
     * cache or the user info is missing.
     */
    String          zhiwuVerifiedStatus;

    // 1: incumbent, 0: not incumbent
    private int     incumbencyState = 1;

    private void initViews()   {
        companyNameEdit=(EditText)findViewById(R.id.briefcard_edit_company_name);
        professionEdit=(EditText)findViewById(R.id.briefcard_edit_profession);
        otherCareerEdit=(EditText)findViewById(R.id.briefcard_edit_other_career);

        statusLabel =(TextView)findViewById(R.id.label_authentication_status);

        professionLabel=(TextView)findViewById(R.id.briefcard_edit_profession);
        otherCareerLabel=(TextView)findViewById(R.id.label_other_career);

        submitButton=(Button)findViewById(R.id.briefcard_edit_profession_confirm);
        incumbencyCheckBox=(CheckBox)findViewById(R.id.incumbency_check_box);
        incumbencyCheckBox.setOnCheckedChangeListener(new ProfessionCheckListener(this));
        submitButton.setOnClickListener(new ProfessionClickListener(this));

        // Without a cached card or user info, the fields stay empty, and the check box and the
        // enabled flags keep their layout state.
        bizCardInfo=(BizCardInfo)CacheUtils.loadObject(this, "local_bizCardInfo_"+UserSession.getAccountId(this));
        if (bizCardInfo!=null)  {
            BaseUserInfo userInfo=bizCardInfo.getBaseUserInfo();
            if (userInfo!=null) {
                zhiwuVerifiedStatus=userInfo.getIsZhiwuVerified();
                professionEdit.setText(userInfo.getProfession());
                companyNameEdit.setText(userInfo.getCompanyName());
                otherCareerEdit.setText(userInfo.getOtherCareer());

                // The check box is the inverse of incumbency. An incumbent user sees it unchecked,
                // with company and title editable and the other-career field locked; any other
                // user sees the reverse.
                if (userInfo.isIncumbency())	{
                    incumbencyCheckBox.setChecked(false);
                    companyNameEdit.setEnabled(true);
                    professionEdit.setEnabled(true);
                    otherCareerEdit.setEnabled(false);
                }	else	{
                    incumbencyCheckBox.setChecked(true);
                    companyNameEdit.setEnabled(false);
                    professionEdit.setEnabled(false);
                    otherCareerEdit.setEnabled(true);
                }
            }
        }
    }

    /**
     * Reads the three fields and picks the mode from the check box's current state, not from the
     * stored flag, so incumbencyState is set again on each submit. Example: with the box checked
     * and other career "Writer", the task gets ("", "", "Writer", 0); with the box unchecked and
     * both company and title filled, it gets (company, title, "", 1).
     */
    final void submit()   {
        String companyName=companyNameEdit.getText().toString();
        String profession=professionEdit.getText().toString();
        String otherCareer=otherCareerEdit.getText().toString();

        if (incumbencyCheckBox.isChecked()) {
            incumbencyState= 0;

            // Only zero length is rejected, so text made only of spaces passes. A missing field
            // takes focus, a toast is shown and no task starts.
            if (otherCareer.length() == 0) {
                otherCareerEdit.requestFocus();
                // not filled-in other career
                ToastUtil.showToast(this,R.string.hint_input_other_career);
                return;
            }
            // clear the 公司 and 职务
            companyName="";
            profession="";
        }	else	{
            incumbencyState= 1;
            if (companyName.length()==0)	{
                companyNameEdit.requestFocus();
                // not filled-in company name
                ToastUtil.showToast(this,R.string.hint_input_company_name);
                return;
            }
            if (profession.length()==0)	{
                professionEdit.requestFocus();
                // not filled-in profession
                ToastUtil.showToast(this,R.string.hint_input_profession_title);
                return;
            }
            otherCareer="";
        }
        // The inactive mode's fields are passed as empty strings, so their old text is never sent
        // alongside the active mode's values.
        new SaveCompanyProfessionTask(this, companyName, profession, otherCareer, incumbencyState).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_profession);
        setTitle(R.string.label_contact_company_and_profession);

        initViews();
    }
}
