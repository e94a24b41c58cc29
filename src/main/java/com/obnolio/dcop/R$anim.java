/*
 * Maps each animation resource name to the int ID the Android build assigned it, under type byte
 * 0x08. An ID here is what loaders such as AnimationUtils.loadAnimation take in place of a file
 * name.
 */
package com.obnolio.dcop;

public final class R$anim {
    public static final int abc_fade_in = 0x7f080000;

    public static final int abc_fade_out = 0x7f080001;

    public static final int abc_slide_in_bottom = 0x7f080002;

    public static final int abc_slide_in_top = 0x7f080003;

    public static final int abc_slide_out_bottom = 0x7f080004;

    public static final int abc_slide_out_top = 0x7f080005;

    public static final int activity_close_top_to_bottom = 0x7f080006;

    public static final int activity_open_bottom_to_top = 0x7f080007;

    /**
     * bag and rain carry the same 0x7f08 prefix as the other entries, so they resolve through the
     * same animation table.
     */
    public static final int bag = 0x7f080008;

    public static final int enter_righttoleft = 0x7f080009;

    public static final int exit_lefttoright = 0x7f08000a;

    public static final int flow_dialog_enter = 0x7f08000b;

    public static final int flow_dialog_exit = 0x7f08000c;

    public static final int rain = 0x7f08000d;
}
