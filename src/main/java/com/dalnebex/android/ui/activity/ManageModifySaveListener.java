/*
 * Validates the full activity edit form field by field. At the first problem it focuses that
 * field, sets an error on it and returns. Each accepted value is copied into the owner's
 * activityDetail as it is checked. After the fields, it checks the start and end moments against
 * the current time and each other. It then makes sure imageIds holds one upload flag per image and
 * starts SaveActivityTask with the follow text.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;
import java.util.LinkedList;

/**
 * ActivityManageModify 保存按钮点击监听器
 */
class ManageModifySaveListener implements View.OnClickListener {

    final ActivityManageModifyActivity owner;

    ManageModifySaveListener(ActivityManageModifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no loaded detail, an empty one is created so the setters below have a target. The
        // save then sends only what this form fills in.
        if (owner.activityDetail == null) {
            owner.activityDetail = new ActivityDetail();
        }

        //活动名
        String name = owner.activityNameView.getText().toString();
        if (StringUtils.isEmpty(name)) {
            owner.activityNameView.requestFocus();
            owner.activityNameView.setError(owner.getString(2131034688));
            return;
        } else {
            // The name is stored before its length is checked. A name that is rejected as too long
            // therefore still remains in activityDetail.
            owner.activityDetail.setActivityName(name);
            // The limit is 15 characters: 15 passes and 16 is rejected. The error uses a format
            // resource filled in with this field's label, and the address and text checks below
            // use the same pattern.
            if (name.length() > 15) {
                owner.activityNameView.requestFocus();
                owner.activityNameView.setError(owner.getString(2131034294,
                    owner.getString(2131034687)));
                return;
            }
        }

        // This field is only checked for being non-empty. Its text is not copied into
        // activityDetail here.
        String start = owner.activityTypeView.getText().toString();
        if (StringUtils.isEmpty(start)) {
            owner.activityTypeView.requestFocus();
            owner.activityTypeView.setError(owner.getString(2131034211));
            return;
        }
        //活动时间
        if (StringUtils.isEmpty(owner.startDate)) {
            // The four checks read the owner's startDate, endDate, startTime and endTime code
            // strings, not the visible field text. A missing code flags the matching date or time
            // field.
            owner.dateFromEdit.requestFocus();
            owner.dateFromEdit.setError(owner.getString(2131034694));
            return;
        }
        if (StringUtils.isEmpty(owner.endDate)) {
            owner.dateToEdit.requestFocus();
            owner.dateToEdit.setError(owner.getString(2131034694));
            return;
        }
        if (StringUtils.isEmpty(owner.startTime)) {
            owner.timeFromEdit.requestFocus();
            owner.timeFromEdit.setError(owner.getString(2131034695));
            return;
        }
        if (StringUtils.isEmpty(owner.endTime)) {
            owner.timeToEdit.requestFocus();
            owner.timeToEdit.setError(owner.getString(2131034695));
            return;
        }

        //城市
        String city = owner.cityView.getText().toString();
        if (StringUtils.isEmpty(city)) {
            owner.cityView.requestFocus();
            owner.cityView.setError(owner.getString(2131034216));
            return;
        } else {
            owner.activityDetail.setActivityCity(city);
        }

        //地址
        String address = owner.addressEdit.getText().toString();
        if (StringUtils.isEmpty(address)) {
            owner.addressEdit.requestFocus();
            owner.addressEdit.setError(owner.getString(2131034217));
            return;
        } else {
            owner.activityDetail.setActivityAddr(address);
            // The address has the same 15-character limit as the name, and it is also stored
            // before the limit is checked.
            if (address.length() > 15) {
                owner.addressEdit.requestFocus();
                owner.addressEdit.setError(owner.getString(2131034294,
                    owner.getString(2131034698)));
                return;
            }
        }

        //活动介绍
        String intro = owner.introEdit.getText().toString();
        if (StringUtils.isEmpty(intro)) {
            owner.introEdit.requestFocus();
            owner.introEdit.setError(owner.getString(2131034218));
            return;
        } else {
            owner.activityDetail.setActivityIntro(intro);
            // The intro is limited to 200 characters.
            if (intro.length() > 200) {
                owner.introEdit.requestFocus();
                owner.introEdit.setError(owner.getString(2131034294,
                    owner.getString(2131034699)));
                return;
            }
        }

        //候选名额
        String resvCnt = owner.resvCountEdit.getText().toString();
        if (StringUtils.isEmpty(resvCnt)) {
            owner.resvCountEdit.requestFocus();
            owner.resvCountEdit.setError(owner.getString(2131034702));
            return;
        } else {
            // The entered count becomes the bookable count, and the separate taken count is reset
            // to "0" on every save.
            owner.activityDetail.setActivityCanResvCnt(resvCnt);
            //现起名额自动为0
            owner.activityDetail.setActivityResvCnt("0");
        }

        String follow = owner.publishWordEdit.getText().toString();
        if (StringUtils.isEmpty(follow)) {
            owner.publishWordEdit.requestFocus();
            owner.publishWordEdit.setError(owner.getString(2131034686));
            return;
        }
        // The follow text has the same 200-character limit as the intro.
        if (follow.length() > 200) {
            owner.publishWordEdit.requestFocus();
            owner.publishWordEdit.setError(owner.getString(2131034294,
                owner.getString(2131034685)));
            return;
        }

        //检查时间间隔
        Date startDate = CommonUtils.parseDateTime(owner.startDate + owner.startTime + "00");
        Date endDate = CommonUtils.parseDateTime(owner.endDate + owner.endTime + "00");
        if (startDate != null && endDate != null) {
            // A start earlier than now is rejected. An end earlier than the start is rejected too,
            // while an end equal to the start passes.
            if (startDate.before(new Date())) {
                ToastUtil.showToast(owner, 2131034156);
                return;
            }
            if (endDate.before(startDate)) {
                ToastUtil.showToast(owner, 2131034134);
                return;
            }

            // The display strings join the visible date and time text with two spaces. The code
            // strings set below keep the compact form used for parsing.
            String startTime = owner.dateFromEdit.getText().toString().trim() + "  " + owner.timeFromEdit.getText().toString().trim();
            String endTime = owner.dateToEdit.getText().toString().trim() + "  " + owner.timeToEdit.getText().toString().trim();
            owner.activityDetail.setActivityDateFrom(startTime);
            owner.activityDetail.setActivityDateTo(endTime);
            owner.activityDetail.setActivityDateFromCode(owner.startDate + owner.startTime + "00");
            owner.activityDetail.setActivityDateToCode(owner.endDate + owner.endTime + "00");
        }

        // With no flags yet, each of the imageCount images gets a 0. SaveActivityTask uploads
        // every entry that is 0.
        if (owner.imageIds == null || owner.imageIds.size() == 0) {
            owner.imageIds = new LinkedList<Integer>();
            for (int i = 0; i < owner.imageCount; i++) {
                owner.imageIds.add(0);
            }
        }

        // The follow text is passed as the task's second constructor argument, which the task
        // stores as dateRange.
        new SaveActivityTask(owner, follow).execute();
    }
}
