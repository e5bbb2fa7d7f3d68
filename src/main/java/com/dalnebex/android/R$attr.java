/*
 * Holds the int IDs of the app's attribute resources, one constant per name, with no code beyond
 * these fields. All 62 IDs share the 0x7f01 prefix, and their low halves fill 0x0000 to 0x003d
 * with no gaps or repeats, in an order unrelated to the alphabetical listing.
 */
package com.dalnebex.android;

/**
 * The values are compile-time constants inlined into every reading class, so changing one here
 * without rebuilding those classes leaves them holding the old number.
 */
public final class R$attr {
	public static final int SwipeBackLayoutStyle=0x7f010005;
	public static final int border_color=0x7f01002c;
	public static final int border_width=0x7f01002b;
	public static final int click_remove_id=0x7f010029;
	public static final int collapsed_height=0x7f010019;
	public static final int drag_enabled=0x7f010023;
	public static final int drag_handle_id=0x7f010027;
	public static final int drag_scroll_start=0x7f01001a;
	public static final int drag_start_mode=0x7f010026;
	public static final int drop_animation_duration=0x7f010022;
	/**
	 * The three dtl fields take the last IDs of the class, 0x003b to 0x003d.
	 */
	public static final int dtlCollapseOffset=0x7f01003b;
	public static final int dtlOpen=0x7f01003d;
	public static final int dtlOverDrag=0x7f01003c;
	public static final int edge_flag=0x7f010001;
	/**
	 * edge_size and edge_flag hold the first two IDs here, 0x0000 and 0x0001.
	 */
	public static final int edge_size=0x7f010000;
	public static final int fling_handle_id=0x7f010028;
	public static final int float_alpha=0x7f01001f;
	public static final int float_background_color=0x7f01001c;
	public static final int max_drag_scroll_speed=0x7f01001b;
	/**
	 * The psts-prefixed fields form one unbroken run, 0x002f to 0x0039, which is eleven IDs for
	 * eleven names, even though the listing scatters them in name order.
	 */
	public static final int pstsDividerColor=0x7f010031;
	public static final int pstsDividerPadding=0x7f010034;
	public static final int pstsIndicatorColor=0x7f01002f;
	public static final int pstsIndicatorHeight=0x7f010032;
	public static final int pstsScrollOffset=0x7f010036;
	public static final int pstsShouldExpand=0x7f010038;
	public static final int pstsTabBackground=0x7f010037;
	public static final int pstsTabPaddingLeftRight=0x7f010035;
	public static final int pstsTextAllCaps=0x7f010039;
	public static final int pstsUnderlineColor=0x7f010030;
	public static final int pstsUnderlineHeight=0x7f010033;
	/**
	 * The ptr-prefixed fields likewise occupy the single run 0x0006 to 0x0018, which is 19 IDs for
	 * 19 names.
	 */
	public static final int ptrAdapterViewBackground=0x7f010016;
	public static final int ptrAnimationStyle=0x7f010012;
	public static final int ptrDrawable=0x7f01000c;
	public static final int ptrDrawableBottom=0x7f010018;
	public static final int ptrDrawableEnd=0x7f01000e;
	public static final int ptrDrawableStart=0x7f01000d;
	public static final int ptrDrawableTop=0x7f010017;
	public static final int ptrHeaderBackground=0x7f010007;
	public static final int ptrHeaderSubTextColor=0x7f010009;
	public static final int ptrHeaderTextAppearance=0x7f010010;
	public static final int ptrHeaderTextColor=0x7f010008;
	public static final int ptrListViewExtrasEnabled=0x7f010014;
	public static final int ptrMode=0x7f01000a;
	public static final int ptrOverScroll=0x7f01000f;
	public static final int ptrRefreshableViewBackground=0x7f010006;
	public static final int ptrRotateDrawableWhilePulling=0x7f010015;
	public static final int ptrScrollingWhileRefreshingEnabled=0x7f010013;
	public static final int ptrShowIndicator=0x7f01000b;
	public static final int ptrSubHeaderTextAppearance=0x7f010011;
	public static final int remove_animation_duration=0x7f010021;
	public static final int remove_enabled=0x7f010025;
	public static final int remove_mode=0x7f01001d;
	public static final int roundHeight=0x7f01002e;
	public static final int roundWidth=0x7f01002d;
	public static final int selectedTabTextColor=0x7f01003a;
	public static final int shadow_bottom=0x7f010004;
	public static final int shadow_left=0x7f010002;
	public static final int shadow_right=0x7f010003;
	public static final int slide_shuffle_speed=0x7f010020;
	public static final int sort_enabled=0x7f010024;
	public static final int track_drag_sort=0x7f01001e;
	public static final int use_default_controller=0x7f01002a;
}
