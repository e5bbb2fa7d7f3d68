/*
 * Validates the gender, age and risk fields of the customer preference screen and, when all three
 * are filled, submits them with the current menu order. Each of the seven incomplete combinations
 * gets its own prompt, so the final branch runs only when every field has text. The submission
 * maps each shown label back to its option key, joins the menu ids, and hands a four-item JSON
 * array to SubmitPreferencesTask.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanWheelCommon;
import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class MyCustomerPreferenceSubmitClickListener implements View.OnClickListener {

    final MyCustomerPreferenceActivity activity;

    MyCustomerPreferenceSubmitClickListener(MyCustomerPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The seven checks cover every empty and filled mix of the three fields except all filled.
        // The cases are disjoint, so their order does not matter; for example, gender empty with
        // age and risk filled only asks for sex.
        if (StringUtils.isEmpty(activity.genderText.getText().toString())
                && StringUtils.isEmpty(activity.ageText.getText().toString())
                && StringUtils.isEmpty(activity.riskText.getText().toString())) {
            // 性别、年龄、风险承受能力均为空
            ToastUtil.showToast(activity, R.string.fill_gender_age_threshold);
        } else if (StringUtils.isEmpty(activity.genderText.getText().toString())
                && StringUtils.isNotEmpty(activity.ageText.getText().toString())
                && StringUtils.isNotEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了年龄 风险承受能力
            ToastUtil.showToast(activity, R.string.please_fill_sex);
        } else if (StringUtils.isNotEmpty(activity.genderText.getText().toString())
                && StringUtils.isEmpty(activity.ageText.getText().toString())
                && StringUtils.isNotEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了性别、风险承受能力
            ToastUtil.showToast(activity, R.string.please_fill_age);
        } else if (StringUtils.isNotEmpty(activity.genderText.getText().toString())
                && StringUtils.isNotEmpty(activity.ageText.getText().toString())
                && StringUtils.isEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了性别、年龄
            ToastUtil.showToast(activity, R.string.please_fill_threshold);
        } else if (StringUtils.isEmpty(activity.genderText.getText().toString())
                && StringUtils.isEmpty(activity.ageText.getText().toString())
                && StringUtils.isNotEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了风险承受能力
            ToastUtil.showToast(activity, R.string.pleaseFillGenderAge);
        } else if (StringUtils.isEmpty(activity.genderText.getText().toString())
                && StringUtils.isNotEmpty(activity.ageText.getText().toString())
                && StringUtils.isEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了年龄
            ToastUtil.showToast(activity, R.string.pleaseFWPSAT);
        } else if (StringUtils.isNotEmpty(activity.genderText.getText().toString())
                && StringUtils.isEmpty(activity.ageText.getText().toString())
                && StringUtils.isEmpty(activity.riskText.getText().toString())) {
            // 仅仅填写了性别
            ToastUtil.showToast(activity, R.string.please_fill_age_threshold);
        } else {
            // Menu ids are joined with %% in display order; for example, ids 3, 1, 2 become
            // 3%%1%%2%% before the trim.
            String ids = "";
            for (int i = 0; i < activity.menus.size(); i++) {
                ids = ids + activity.menus.get(i).getId() + "%%";
            }
            // Drops the trailing %%, giving 3%%1%%2; this relies on menus holding at least one
            // entry.
            ids = ids.substring(0, ids.length() - 2);
            String str = "[" + "\"" + activity.genderCode + "\"" + ","
                    + "\"" + activity.ageCode + "\"" + ","
                    + "\"" + ids + "\"" + ","
                    + "\"" + activity.riskCode + "\"" + "]";

            // Each loop sets the code to the key whose label equals the shown text. With duplicate
            // labels the last match wins; with no match the code keeps its current value.
            for (int i = 0; i < activity.genderOptions.size(); i++) {
                String optionsName = activity.genderOptions.get(i).getValue();
                // The comparison uses equals, so the shown text must match the option label
                // exactly.
                if (activity.genderText.getText().toString().equals(optionsName)) {
                    activity.genderCode = activity.genderOptions.get(i).getKey();
                }
            }

            for (int i = 0; i < activity.ageOptions.size(); i++) {
                String optionsName = activity.ageOptions.get(i).getValue();
                if (activity.ageText.getText().toString().equals(optionsName)) {
                    activity.ageCode = activity.ageOptions.get(i).getKey();
                }
            }

            for (int i = 0; i < activity.riskOptions.size(); i++) {
                String optionsName = activity.riskOptions.get(i).getValue();
                if (activity.riskText.getText().toString().equals(optionsName)) {
                    activity.riskCode = activity.riskOptions.get(i).getKey();
                }
            }

            // The element order gender, age, ids, risk must match the key order 047, 048, 049, 068
            // in SubmitPreferencesTask.
            JSONArray array = new JSONArray();
            array.put(activity.genderCode);
            array.put(activity.ageCode);
            array.put(ids);
            array.put(activity.riskCode);

            // The task shows the progress dialog, and on success it closes this screen.
            new SubmitPreferencesTask(activity, array).execute();
        }
    }
}
