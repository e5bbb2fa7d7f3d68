/*
 * Routes every tap on the card-editing screen to the right action, keyed on the tapped view's id.
 * Most rows open a dedicated editor activity with startActivityForResult, using request code 100
 * or 101 so the activity's onActivityResult receives the outcome. Gender, birthday, city, homeland
 * and working-years rows open in-place pickers owned by the activity instead. The Sina row either
 * asks to switch a bound account or starts authorization, with results flowing through
 * activity.shareActionListener.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.proreg.ProUserRegisterPicActivity;
import com.dalnebex.android.view.AlertDialogBuilder;

class EditCardClickListener implements View.OnClickListener {
	final EditNameCardActivity activity;
	EditCardClickListener(EditNameCardActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Each branch that launches an editor assigns its own Intent. Picker branches leave it
		// null.
		Intent intent=null;
		switch(v.getId()){
		case R.id.about_row:
			intent=new Intent(activity,EditSignatureActivity.class);
			// The current signature text is passed under the "signatureContext" key so the editor
			// can start from it.
			intent.putExtra("signatureContext", activity.baseUserInfo.getSignature());
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.photos_row:
			intent=new Intent(activity,UploadPictureActivity.class);
			// The image extras are attached only when the profile is loaded. Otherwise the upload
			// screen opens with no existing images.
			if(activity.baseUserInfo!=null){
				intent.putExtra(".image_big_urls", activity.baseUserInfo.getBigImgUrls());
				intent.putExtra(".image_small_urls", activity.baseUserInfo.getSmallImgUrls());
				intent.putExtra(".image_ids", activity.baseUserInfo.getBigImgIds());
			}
			activity.startActivityForResult(intent, 101);
			break;
		case R.id.name_row://真实姓名
			intent=new Intent(activity,EditNameActivity.class);
			activity.startActivityForResult(intent, 101);
			break;
		case R.id.nick_name_row://昵称
			intent=new Intent(activity,EditNickNameActivity.class);
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.gender_row://性别
			// Only shows the gender dialog. Nothing is saved until a row in it is chosen.
			activity.choiceDialog.show();
			break;
		case R.id.constellation_row://生日
			activity.birthdayPicker.show();
			// pickedValue is read by fixed positions: 0-4 year, 5-7 month, 8-10 day. For example,
			// "1990-03-15 00" gives updateDate(1990, 2, 15), with 1 subtracted because DatePicker
			// months are zero-based. Length must exceed 10, so a bare ten-character date leaves
			// the picker at its default date.
			if(activity.pickedValue!=null&&activity.pickedValue.length()>10){
				activity.birthdayPicker.updateDate(
						Integer.parseInt(activity.pickedValue.substring(0, 4)),
						Integer.parseInt(activity.pickedValue.substring(5, 7))-1,
						Integer.parseInt(activity.pickedValue.substring(8, 10))
						);
			}
			break;
		case R.id.city_row://现居地
			// photoMode tells the two city rows apart: MODE_SINGLE for the residence and
			// MODE_MULTI for the homeland. It is set before showCityPicker, which receives the
			// field's current value.
			activity.photoMode=EditNameCardActivity.MODE_SINGLE;
			activity.showCityPicker(activity.baseUserInfo.getCityName());
			break;
		case R.id.homeland_row://老家
			activity.photoMode=EditNameCardActivity.MODE_MULTI;
			activity.showCityPicker(activity.baseUserInfo.getHomeland());
			break;
		case R.id.sina_weibo_row://新浪
			// A valid session means an account is already bound. The user is asked before it is
			// replaced, and the confirm listener removes the account and re-authorizes.
			if(activity.sinaPlatform.isValid()){
				//已绑定
				AlertDialogBuilder acb=new AlertDialogBuilder(activity);
				acb.setMessage("是否切换新的新浪微博账号？");
				acb.setPositiveButton(android.R.string.ok, new SwitchAccountConfirmListener(this));
				acb.setNegativeButton(android.R.string.cancel, new SwitchAccountCancelListener(this));
				acb.create().show();
			}else{
				//未绑定
				activity.sinaPlatform.setPlatformActionListener(activity.shareActionListener);
				activity.sinaPlatform.authorize();
			}
			break;
		//=====================================职业认证
		case R.id.career_history_row://职位级别
			intent=new Intent(activity,EditJobListActivity.class);
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.zhiwu_verify_btn://身份认证
			
			if("004002".equals("004001")){
				intent=new Intent(activity,ProUserRegisterPicActivity.class);
				intent.putExtra(".pro_reg_pic_type", 1);
				activity.startActivityForResult(intent, 101);
			}else{
				intent=new Intent(activity,EditIdentityAuthActivity.class);
				activity.startActivityForResult(intent, 101);
			}
			break;
		case R.id.edu_history_row://教育经历
			intent=new Intent(activity,EditEduListActivity.class);
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.pro_row://公司企业
			if("004002".equals("004001")){
				intent=new Intent(activity,EditCompanyProfessionProActivity.class);
				activity.startActivityForResult(intent, 101);
			}else{
				intent=new Intent(activity,EditCompanyProfessionActivity.class);
				activity.startActivityForResult(intent, 101);
			}
			break;
		case R.id.bizcard_setting_row://工作时间
			// Stays 0 when no profile or working period is stored, and that value is passed as the
			// picker's current value.
			int workYears=0;
			if(activity.baseUserInfo!=null){
				String workingPeriod = activity.baseUserInfo.getWorkingPeriod();
				if(StringUtils.isNotEmpty(workingPeriod)) {
					// A stored value carries the trailing year suffix written by
					// UpdateWorkingPeriodTask, so "5年" becomes 5. A value without the suffix is
					// parsed whole. Text that is not an integer after this step makes
					// Integer.valueOf throw NumberFormatException, which is not caught here.
					if (workingPeriod.contains("年")){
						workYears = Integer.valueOf(workingPeriod.substring(0,workingPeriod.length()-1));
					}else{
						workYears = Integer.valueOf(workingPeriod);
					}
				}
			}
			// Passes 1 and 30 as the bounds, the current years and the suffix to show beside the
			// number.
			activity.showRangePicker(1, 30,workYears, "年");
			break;
		case R.id.exp_field_row://社团活动
			intent=new Intent(activity,EditShanchangActivity.class);
			activity.startActivityForResult(intent, 101);
			break;
		case 2131231217:
			intent=new Intent(activity,EditAttributeActivity.class);
			activity.startActivityForResult(intent, 101);
			break;
		case R.id.speciality_row://技能专长
			intent=new Intent(activity,EditJinengZhuanchangActivity.class);
			activity.startActivityForResult(intent, 101);
			break;
		case R.id.hobbies_row://兴趣爱好
			intent=new Intent(activity,EditXingquActivity.class);
			activity.startActivityForResult(intent, 101);
			break;
		case R.id.awards_row://所得奖项
			intent=new Intent(activity,EditAwardListActivity.class);
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.phone_row://其他联系方式
			intent=new Intent(activity,EditLianxiActivity.class);
			activity.startActivityForResult(intent, 100);
			break;
			
		case R.id.verify_row://编辑方式
			
			if("004002".equals("004001")) {
				//进入进融行业的修改流程
				intent=new Intent(activity,EditJinronghangyeActivity.class);
				activity.startActivityForResult(intent, 101);
			}else{
				//行业分类
				intent=new Intent(activity,EditHangyeActivity.class);
				activity.startActivityForResult(intent, 101);
			}
			
			break;
		}
	}
}
