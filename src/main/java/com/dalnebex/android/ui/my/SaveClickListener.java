/*
 * Checks and submits the financial preference form. Gender and age must both be chosen, and
 * otherwise one of three toasts names what is missing. The listener then joins the menu ids in
 * their dragged order, maps the shown gender and age texts back to their option keys, and starts
 * SavePreferenceTask with an array of the gender code, the age code and the joined ids.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanWheelCommon;
import com.dalnebex.android.bean.FinancialPreferenceMenu;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

class SaveClickListener implements View.OnClickListener {

    final MyFinancialPreferenceActivity activity;

    SaveClickListener(MyFinancialPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isEmpty(activity.genderText.getText().toString()) && StringUtils.isEmpty(activity.ageText.getText().toString())) {
            ToastUtil.showToast(activity, R.string.choose_tip);
        } else if (StringUtils.isEmpty(activity.genderText.getText().toString()) && StringUtils.isNotEmpty(activity.ageText.getText().toString())) {
            ToastUtil.showToast(activity, R.string.choose_male_female_tip);
        } else if (StringUtils.isNotEmpty(activity.genderText.getText().toString()) && StringUtils.isEmpty(activity.ageText.getText().toString())) {
            ToastUtil.showToast(activity, R.string.choose_age_tip);
        } else {
            // Menu ids in their current order, joined by "%%"
            String productTypeString = "";
            for (int i = 0; i < activity.menus.size(); i++) {
                productTypeString += activity.menus.get(i).getId() + "%%";
            }
            // Strips the trailing "%%", so ids 3, 1 and 2 give "3%%1%%2". With an empty menu list,
            // the end index is -2 and substring throws StringIndexOutOfBoundsException.
            productTypeString = productTypeString.substring(0, productTypeString.length() - 2);

            // Finds the key whose value equals the shown text. With no match, the code keeps its
            // earlier value, and with duplicate values the last match wins. The age loop below
            // works the same way.
            for (int i = 0; i < activity.genderOptions.size(); i++) {
                String valueString = activity.genderOptions.get(i).getValue();
                if (activity.genderText.getText().toString().equals(valueString)) {
                    activity.genderCode = activity.genderOptions.get(i).getKey();
                }
            }
            for (int i = 0; i < activity.ageOptions.size(); i++) {
                String valueString = activity.ageOptions.get(i).getValue();
                if (activity.ageText.getText().toString().equals(valueString)) {
                    activity.ageCode = activity.ageOptions.get(i).getKey();
                }
            }
            // The order is gender code, age code, then menu ids, which lines up with the gender
            // prefix, age prefix and "049" that SavePreferenceTask pairs with them.
            JSONArray typeCodeArray = new JSONArray();
            typeCodeArray.put(activity.genderCode);
            typeCodeArray.put(activity.ageCode);
            typeCodeArray.put(productTypeString);
            SavePreferenceTask savePreferenceTask = new SavePreferenceTask(this.activity, typeCodeArray);
            savePreferenceTask.execute(new Void[0]);
        }
    }

}
