/*
 * Maps dimension resource names to IDs of type 0x05. Sizes are resolved at runtime by Resources
 * methods such as getDimension or getDimensionPixelSize, which convert the stored unit to pixels
 * for the current display density.
 */
package com.obnolio.dcop;

public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f050000;

    public static final int activity_vertical_margin = 0x7f050001;

    /**
     * The number in a name such as sp_25 or dip_10 is only part of the name. The size actually
     * returned comes from the resource tables, not from this field, whose value is just entry
     * 0x22.
     */
    public static final int sp_25 = 0x7f050022;

    public static final int sp_20 = 0x7f050023;

    public static final int sp_18 = 0x7f050024;

    public static final int sp_15 = 0x7f050025;

    public static final int sp_12 = 0x7f050026;

    public static final int sp_13 = 0x7f050027;

    public static final int flow_main_face_w = 0x7f050028;

    public static final int flow_main_face_top_h = 0x7f050029;

    public static final int flow_main_face_bottom_h = 0x7f05002a;

    public static final int flow_task_iv_h = 0x7f05002b;

    public static final int flow_task_tv_size = 0x7f05002c;

    /**
     * flow_20dp is entry 0x2e and flow_10dp is 0x2d, so the order of these fields again differs
     * from the order of their IDs.
     */
    public static final int flow_20dp = 0x7f05002e;

    public static final int flow_10dp = 0x7f05002d;

    public static final int flow_big_tv = 0x7f05002f;

    public static final int flow_small_tv = 0x7f050030;

    public static final int title_width_height = 0x7f050003;

    public static final int title_text_size = 0x7f050004;

    public static final int abc_config_prefDialogWidth = 0x7f050005;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f050006;

    public static final int abc_action_bar_default_height = 0x7f050007;

    public static final int abc_action_bar_icon_vertical_padding = 0x7f050008;

    public static final int abc_action_bar_title_text_size = 0x7f050009;

    public static final int abc_action_bar_subtitle_text_size = 0x7f05000a;

    public static final int abc_action_bar_subtitle_top_margin = 0x7f05000b;

    public static final int abc_action_bar_subtitle_bottom_margin = 0x7f05000c;

    public static final int abc_action_button_min_width = 0x7f05000d;

    public static final int abc_action_bar_stacked_max_height = 0x7f05000e;

    public static final int abc_action_bar_progress_bar_size = 0x7f05000f;

    public static final int abc_panel_menu_list_width = 0x7f050010;

    public static final int abc_search_view_text_min_width = 0x7f050011;

    public static final int abc_search_view_preferred_width = 0x7f050012;

    public static final int abc_dropdownitem_text_padding_left = 0x7f050013;

    public static final int abc_dropdownitem_text_padding_right = 0x7f050014;

    public static final int abc_dropdownitem_icon_width = 0x7f050015;

    public static final int dialog_fixed_width_major = 0x7f050016;

    public static final int dialog_fixed_width_minor = 0x7f050017;

    public static final int dialog_fixed_height_major = 0x7f050018;

    public static final int dialog_fixed_height_minor = 0x7f050019;

    /**
     * dip_5 through dip_50 occupy consecutive entries 0x1a to 0x21, in the same order they appear
     * here.
     */
    public static final int dip_5 = 0x7f05001a;

    public static final int dip_10 = 0x7f05001b;

    public static final int dip_15 = 0x7f05001c;

    public static final int dip_18 = 0x7f05001d;

    public static final int dip_20 = 0x7f05001e;

    public static final int dip_25 = 0x7f05001f;

    public static final int dip_30 = 0x7f050020;

    public static final int dip_50 = 0x7f050021;

    /**
     * BasicTextSize is listed last but holds entry 2, between activity_vertical_margin at 1 and
     * title_width_height at 3.
     */
    public static final int BasicTextSize = 0x7f050002;
}
