/*
 * Maps color resource names to IDs of type 0x04. The color values are not held here; they are read
 * at runtime through Resources or Context color lookups, so the actual shade behind a name can
 * differ per configuration.
 */
package com.obnolio.dcop;

public final class R$color {
    public static final int navpage = 0x7f040000;

    public static final int color_focused = 0x7f040001;

    public static final int color_common = 0x7f040002;

    public static final int color_radiobottom = 0x7f040003;

    public static final int title_normal = 0x7f040004;

    public static final int title_focused = 0x7f040005;

    public static final int button_pay_normal = 0x7f040006;

    public static final int button_pay_focused = 0x7f040007;

    public static final int abc_search_url_text_normal = 0x7f040008;

    public static final int abc_search_url_text_selected = 0x7f040009;

    public static final int abc_search_url_text_pressed = 0x7f04000a;

    public static final int splitline_redcolor = 0x7f04000b;

    /**
     * Black is entry 0x0d yet is listed before split_line_color1 at 0x0c, because this listing
     * follows neither name nor value order. The same holds for hongse at 0x0f and white at 0x0e.
     */
    public static final int Black = 0x7f04000d;

    public static final int split_line_color1 = 0x7f04000c;

    public static final int hongse = 0x7f04000f;

    public static final int white = 0x7f04000e;

    public static final int danhui = 0x7f040012;

    public static final int shenhui = 0x7f040013;

    public static final int dim_foreground_light = 0x7f040014;

    public static final int danlv = 0x7f040016;

    public static final int danlan = 0x7f040017;

    public static final int text_color_green = 0x7f040015;

    public static final int help_text_color = 0x7f040019;

    public static final int help_line_color = 0x7f04001a;

    public static final int background_color = 0x7f04001b;

    public static final int devide_line = 0x7f04001c;

    public static final int province_line_border = 0x7f04001d;

    public static final int font70 = 0x7f04001e;

    public static final int font32_green = 0x7f04001f;

    public static final int font32_grey = 0x7f040020;

    public static final int button3_bg = 0x7f040022;

    public static final int button3_border_color = 0x7f040023;

    public static final int greyline_1 = 0x7f040024;

    public static final int font20_grey_1 = 0x7f040021;

    public static final int bg_color2 = 0x7f040025;

    public static final int transparent = 0x7f040026;

    /**
     * bg_color at 0x11 and hongse_header_bg at 0x10 fill the indexes just before danhui at 0x12.
     * With them, every index from 0x00 to 0x29 is taken by exactly one field.
     */
    public static final int bg_color = 0x7f040011;

    public static final int halftransparent = 0x7f040027;

    public static final int top_divide_line = 0x7f040028;

    public static final int hongse_header_bg = 0x7f040010;

    public static final int line_color = 0x7f040018;

    /**
     * abc_search_url_text_holo takes the last index, 0x29, well after the three
     * abc_search_url_text state colors at 0x08 to 0x0a.
     */
    public static final int abc_search_url_text_holo = 0x7f040029;
}
