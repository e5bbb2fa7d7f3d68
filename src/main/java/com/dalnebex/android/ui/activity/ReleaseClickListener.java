/*
 * Sends clicks from the release-edit screen to the owner, switching on the clicked view's id. The
 * type field offers two fixed choices in a string picker. The four date and time fields open
 * pickers that the owner must have created already. Two icons open ChooseActivityTypeActivity for
 * a result. Two views hide the soft keyboard and show the city panel. The count field opens the
 * same 1 to 20 range picker as the follow screen. Ids not listed here are ignored.
 */
package com.dalnebex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

import java.util.ArrayList;

/**
 * 活动发布编辑页面事件监听器
 */
class ReleaseClickListener implements View.OnClickListener {

    final ActivityReleaseChuangjianActivity owner;

    ReleaseClickListener(ActivityReleaseChuangjianActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helpLeftIco:
                // This only sets the owner's firstLoad flag to true and does nothing else.
                if (!owner.firstLoad) {
                    owner.firstLoad = true;
                }
                break;
            case R.id.publicTypeEdit:
                // A new two-entry list is built on each click and handed to the owner's picker.
                ArrayList<String> types = new ArrayList<String>();
                types.add("我的公司");
                types.add("公开市场活动");
                owner.showStringPicker(types);
                break;
            case R.id.startDateEdit:
                // startDatePicker, startTimePicker, endDatePicker and endTimePicker must be
                // non-null before these views can be clicked.
                owner.startDatePicker.show();
                break;
            case R.id.startTimeEdit:
                owner.startTimePicker.show();
                break;
            case R.id.endDateEdit:
                owner.endDatePicker.show();
                break;
            case R.id.endTimeEdit:
                owner.endTimePicker.show();
                break;

            case R.id.addIco:
                Intent intent;
                intent = new Intent(owner, ChooseActivityTypeActivity.class);
                // Both icons start the same screen with REQUEST_ACTIVITY_TYPE, so the owner
                // handles both results the same way.
                owner.startActivityForResult(intent, owner.REQUEST_ACTIVITY_TYPE);
                break;

            case R.id.manage2Ico:
                intent = new Intent(owner, ChooseActivityTypeActivity.class);
                owner.startActivityForResult(intent, owner.REQUEST_ACTIVITY_TYPE);
                break;

            case R.id.finishEdit:
                InputMethodManager imm = (InputMethodManager) owner.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus() must return a view here, because its window token is read
                // directly.
                imm.hideSoftInputFromWindow(owner.getCurrentFocus().
                        getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                owner.showCityPanel();
                break;

            // Same as finishEdit: hides the keyboard, then calls showCityPanel().
            case R.id.hideInputTextView:
                imm = (InputMethodManager) owner.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(owner.getCurrentFocus().
                        getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                owner.showCityPanel();
                break;
            case R.id.additionEdit:
                String resvCntStr = owner.resvCountEdit.getText().toString();
                int page;
                if (StringUtils.isNotEmpty(resvCntStr)) {
                    // "7" preselects 7, and an empty field preselects 1. Non-numeric text throws
                    // NumberFormatException, which is not caught.
                    page = Integer.valueOf(resvCntStr).intValue();
                } else {
                    page = 1;
                }
                owner.showRangePicker(1,
                        20,
                        page, "");
                break;
        }
    }
}
