/*
 * Lists the int IDs of the dimension resources, one per name. The 29 IDs share the 0x7f07 prefix
 * and cover 0x0000 to 0x001c without gaps, while the fields are sorted by name rather than by ID.
 */
package com.dalnebex.android;

/**
 * A constant here names a dimension but is not a size in pixels: callers resolve it through
 * Android's resources, which return the value for the current screen density.
 */
public final class R$dimen {
	public static final int banner_content_top_offset=0x7f070018;
	public static final int bottom_layout_height=0x7f070019;
	/**
	 * edit_text_width, edit_text_width1 and edit_text_width2 are three separate IDs, 0x001a to
	 * 0x001c, and they are the highest in this class.
	 */
	public static final int edit_text_width=0x7f07001a;
	public static final int edit_text_width1=0x7f07001b;
	public static final int edit_text_width2=0x7f07001c;
	public static final int expanded_height=0x7f070007;
	public static final int friend_head_height=0x7f07000e;
	public static final int friend_head_height1=0x7f070010;
	public static final int friend_head_width=0x7f07000d;
	public static final int friend_head_width1=0x7f07000f;
	public static final int head_height=0x7f070005;
	public static final int head_image_circinal_height=0x7f07000c;
	public static final int head_image_circinal_width=0x7f07000b;
	public static final int head_image_height=0x7f07000a;
	public static final int head_image_width=0x7f070009;
	public static final int header_footer_left_right_padding=0x7f070003;
	public static final int header_footer_top_bottom_padding=0x7f070004;
	public static final int indicator_corner_radius=0x7f070001;
	public static final int indicator_internal_padding=0x7f070002;
	public static final int indicator_right_padding=0x7f070000;
	public static final int menu_item_height=0x7f070015;
	public static final int menu_shadow_width=0x7f070014;
	public static final int normal_height=0x7f070006;
	public static final int picture_height1=0x7f070011;
	public static final int shadow_width=0x7f070012;
	public static final int showcase_height=0x7f070008;
	public static final int slidingmenu_offset=0x7f070013;
	public static final int title_text_size=0x7f070016;
	public static final int title_text_size_small=0x7f070017;
}
