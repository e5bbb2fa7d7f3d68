/*
 * Gives each array resource name its int ID: the seven IDs share the 0x7f09 prefix and take low
 * halves 0x0000 through 0x0006, though not in the alphabetical order of the names.
 */
package com.dalnebex.android;

public final class R$array {
	public static final int dialog_activity_company_items=0x7f090003;
	public static final int dialog_mine_update_myinfo_items=0x7f090005;
	public static final int dialog_mine_update_myinfo_not_contain_nickname_items=0x7f090006;
	public static final int dialog_product_add_group_items=0x7f090002;
	public static final int dialog_upload_gender=0x7f090001;
	public static final int dialog_upload_pic_items=0x7f090000;
	public static final int popupwindow_chat=0x7f090004;
}
