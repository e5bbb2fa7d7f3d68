/*
 * Assigns an int ID to each color resource, one constant per name, for code that looks up colors
 * through Android's resource APIs. The 95 IDs share the 0x7f0a prefix, and their low halves run
 * without gaps from 0x0000 to 0x005e. For example, white is 0x0000 and black is 0x0001. The fields
 * appear alphabetically, so neighbouring lines rarely hold neighbouring IDs.
 */
package com.dalnebex.android;

/**
 * As in the other resource classes, the Java compiler inlines these final fields wherever they are
 * read, so a changed value takes effect only after a full rebuild.
 */
public final class R$color {
	public static final int background_gray=0x7f0a000a;
	public static final int background_tab_pressed=0x7f0a0048;
	public static final int beagecolor=0x7f0a004e;
	/**
	 * The field holds an ID, not a color. Passing it where an ARGB color int is expected would
	 * draw some other color instead of black, so it must first be resolved through the resources.
	 */
	public static final int black=0x7f0a0001;
	public static final int blue=0x7f0a0002;
	/**
	 * blue and blue1 are separate entries whose IDs, 0x0002 and 0x0059, are not adjacent, so
	 * neither can be reached from the other by adding an offset.
	 */
	public static final int blue1=0x7f0a0059;
	public static final int btn_color_blue=0x7f0a004b;
	public static final int btn_light_blue=0x7f0a0052;
	public static final int btngray_textColor=0x7f0a004d;
	/**
	 * The four category_tab entries take IDs 0x003d to 0x0040, but the alphabetical listing puts
	 * highlight_dark_bg, at 0x0040, first.
	 */
	public static final int category_tab_highlight_dark_bg=0x7f0a0040;
	public static final int category_tab_highlight_text=0x7f0a003e;
	public static final int category_tab_highlight_text_dark=0x7f0a003f;
	public static final int category_tab_text_dark=0x7f0a003d;
	public static final int chat_bg=0x7f0a0031;
	public static final int chat_notice_black_150=0x7f0a0033;
	public static final int chat_notice_gray=0x7f0a0032;
	public static final int chat_notice_gray_150=0x7f0a0034;
	public static final int chat_notification_blue=0x7f0a0036;
	public static final int chat_search_bg=0x7f0a0035;
	public static final int chat_text_gray=0x7f0a0037;
	public static final int colorPrimary=0x7f0a0049;
	public static final int color_line=0x7f0a0047;
	public static final int color_maintab_tv=0x7f0a005c;
	public static final int color_notice=0x7f0a003c;
	public static final int comment_blue=0x7f0a005b;
	public static final int comment_grayone=0x7f0a0039;
	public static final int common_background_gray=0x7f0a0050;
	public static final int common_text_black=0x7f0a0051;
	public static final int cover_page_bg=0x7f0a0046;
	public static final int dialog_item_blue=0x7f0a002f;
	public static final int edit_card_text_gray=0x7f0a0027;
	public static final int friend_circle_blue=0x7f0a0028;
	public static final int friend_circle_gray=0x7f0a0029;
	public static final int friends_radio_btn=0x7f0a005d;
	public static final int gray=0x7f0a0003;
	public static final int grayone=0x7f0a0038;
	public static final int header_color_blue=0x7f0a004a;
	public static final int home_listtextgray=0x7f0a0044;
	public static final int labelbg_blue=0x7f0a0042;
	public static final int labelbg_gray=0x7f0a0045;
	public static final int labelbg_red=0x7f0a0041;
	public static final int labelbg_yellow=0x7f0a0043;
	/**
	 * The three layout6 entries are listed jineng, shangchang, tezhi but numbered in reverse:
	 * 0x0017, 0x0016, 0x0015.
	 */
	public static final int layout6_jineng=0x7f0a0017;
	public static final int layout6_shangchang=0x7f0a0016;
	public static final int layout6_tezhi=0x7f0a0015;
	public static final int light_black=0x7f0a0006;
	public static final int list_bg_gray=0x7f0a000d;
	public static final int list_text_blue=0x7f0a0012;
	public static final int list_text_gray=0x7f0a0010;
	public static final int list_text_green=0x7f0a0013;
	public static final int list_text_orange=0x7f0a0011;
	public static final int login_select_color=0x7f0a003b;
	public static final int main_color_blue=0x7f0a0007;
	public static final int menu_bg=0x7f0a0019;
	public static final int menu_list=0x7f0a001a;
	public static final int menu_list_bule=0x7f0a0020;
	public static final int menu_list_click=0x7f0a0021;
	public static final int menu_list_light_bule=0x7f0a001e;
	public static final int menu_listitem=0x7f0a001c;
	public static final int menu_listitemx=0x7f0a001d;
	public static final int menu_listlink=0x7f0a001b;
	public static final int menu_text=0x7f0a0022;
	public static final int menu_user_name_color=0x7f0a001f;
	public static final int menubg=0x7f0a0009;
	public static final int namecard_bg_gray=0x7f0a000b;
	public static final int namecard_hang_gray=0x7f0a0014;
	public static final int namecard_text_blue=0x7f0a002e;
	public static final int namecard_text_gray=0x7f0a000f;
	public static final int notice_url_blue=0x7f0a002d;
	public static final int orange=0x7f0a0004;
	public static final int popup_checked=0x7f0a0030;
	public static final int pro_registercolor=0x7f0a003a;
	public static final int radio_btn_yuan=0x7f0a005e;
	public static final int red=0x7f0a0005;
	/**
	 * release_btn_blue, release_btn_green and release_btn_red are consecutive, 0x002a to 0x002c,
	 * matching their listed order.
	 */
	public static final int release_btn_blue=0x7f0a002a;
	public static final int release_btn_green=0x7f0a002b;
	public static final int release_btn_red=0x7f0a002c;
	public static final int tabcolor=0x7f0a004f;
	/**
	 * text_black1 to text_black5 hold consecutive IDs, 0x0054 to 0x0058, in the same order as
	 * their suffixes.
	 */
	public static final int text_black1=0x7f0a0054;
	public static final int text_black2=0x7f0a0055;
	public static final int text_black3=0x7f0a0056;
	public static final int text_black4=0x7f0a0057;
	public static final int text_black5=0x7f0a0058;
	public static final int text_color_gay=0x7f0a004c;
	public static final int text_gray=0x7f0a0025;
	public static final int text_green=0x7f0a0024;
	public static final int text_pink=0x7f0a0023;
	public static final int text_pink1=0x7f0a0053;
	public static final int text_reason_red=0x7f0a0026;
	public static final int text_shadow_color=0x7f0a000e;
	public static final int text_url_blue=0x7f0a000c;
	public static final int top_tabcolor=0x7f0a005a;
	public static final int touming=0x7f0a0008;
	public static final int white=0x7f0a0000;
	public static final int xingqu_aihao_bg=0x7f0a0018;
}
