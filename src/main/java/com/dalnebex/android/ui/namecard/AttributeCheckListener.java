/*
 * Keeps the card activity's shared set of selected attribute codes in step with one attribute's
 * checkbox. One listener is built per attribute, and it holds that attribute.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.CompoundButton;

import com.dalnebex.android.bean.UserAttributeList;

import java.util.HashSet;

class AttributeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SuperNameCardActivity activity;
    private final UserAttributeList.Attribute attribute;

    AttributeCheckListener(SuperNameCardActivity activity,
            UserAttributeList.Attribute attribute) {
        this.activity = activity;
        this.attribute = attribute;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Checking adds a code and unchecking removes it; the HashSet drops repeat codes.
        if (isChecked) {
            // The set is created on the first check, so it stays null until some box has been
            // checked.
            if(activity.actionSet == null){
                activity.actionSet = new HashSet<String>();
            }
            activity.actionSet.add(attribute.getAttrCode());
        } else {
            activity.actionSet.remove(attribute.getAttrCode());
        }
    }
}
