/*
 * Maps each animation resource name to a fixed int ID that code hands to Android's resource and
 * animation APIs, and holds nothing but constants. Every ID shares the high half 0x7f04, and the
 * low half counts up from 0x0000 to 0x0019 in the same alphabetical order as the names.
 */
package com.dalnebex.android;

/**
 * These static final ints are compile-time constants, so javac copies their values into every
 * class that reads them, and changing one means rebuilding those readers.
 */
public final class R$anim {
	public static final int activity_close=0x7f040000;
	public static final int dialog_hide=0x7f040001;
	public static final int dialog_show=0x7f040002;
	public static final int fade_in=0x7f040003;
	/**
	 * fade_ins is a separate resource from fade_in, with its own ID one higher, 0x0004 against
	 * 0x0003.
	 */
	public static final int fade_ins=0x7f040004;
	public static final int fade_out=0x7f040005;
	public static final int in_from_bottom=0x7f040006;
	public static final int in_from_left=0x7f040007;
	public static final int in_from_right=0x7f040008;
	public static final int in_from_up_release=0x7f040009;
	public static final int in_from_up_release1=0x7f04000a;
	public static final int move_in_from_bottom=0x7f04000b;
	public static final int move_out_to_bottom=0x7f04000c;
	public static final int out_from_up_release=0x7f04000d;
	public static final int out_from_up_release1=0x7f04000e;
	public static final int out_to_bottom=0x7f04000f;
	public static final int out_to_left=0x7f040010;
	public static final int out_to_right=0x7f040011;
	public static final int out_to_up_release=0x7f040012;
	public static final int push_bottom_in_2=0x7f040013;
	public static final int receiver_voice_node_playing=0x7f040014;
	public static final int sender_voice_node_playing=0x7f040015;
	public static final int slide_in_from_bottom=0x7f040016;
	public static final int slide_in_from_top=0x7f040017;
	public static final int slide_out_to_bottom=0x7f040018;
	public static final int slide_out_to_top=0x7f040019;
}
