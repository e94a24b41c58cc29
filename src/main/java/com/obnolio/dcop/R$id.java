/*
 * Maps names to fixed int identifiers, one public static final field per name, with no methods and
 * no state that changes at run time. Callers read a field by name and get back a value from
 * 0x7f060000 through 0x7f06029b. Nothing here links one field to another, so the order of
 * declaration, closeness of values and likeness of names carry no meaning to the language. Only
 * the name-to-value pairing matters, and it must agree with whatever lookup consumes these ids.
 */
package com.obnolio.dcop;

/**
 * Declared final and holding only static members, so it is a namespace for constants rather than
 * something to instantiate or extend. With no constructor written, the language supplies a public
 * no-argument one. Every field is a constant variable: a static final int with a constant
 * initializer. Java copies such values into each class that reads them when that class is
 * compiled. Changing a value here therefore changes nothing in an already compiled caller until
 * the caller is compiled again.
 */
public final class R$id {
	/**
	 * Entries are listed by name, not by value. action_bar holds 0x7f06002e yet comes before
	 * action_bar_activity_content with the smaller 0x7f060027. Adding a field in name order
	 * therefore says nothing about which number it should take. Pick the value from the identifier
	 * lookup it must match, not from its neighbours in this list.
	 */
	public static final int action_bar = 0x7f06002e;
	public static final int action_bar_activity_content = 0x7f060027;
	public static final int action_bar_container = 0x7f06002d;
	public static final int action_bar_overlay_layout = 0x7f060031;
	public static final int action_bar_root = 0x7f06002c;
	public static final int action_bar_subtitle = 0x7f060035;
	public static final int action_bar_title = 0x7f060034;
	public static final int action_context_bar = 0x7f06002f;
	public static final int action_menu_divider = 0x7f060028;
	public static final int action_menu_presenter = 0x7f060029;
	public static final int action_mode_close_button = 0x7f060036;
	/**
	 * Holds 0x7f06029b, which is 2131100315 in decimal and the top of the span used here. Every
	 * value in the span stays below 2147483648, so each id is a positive int. There are 668
	 * fields, and 0x7f060000 through 0x7f06029b is exactly 668 slots (0x29b is 667, plus one for
	 * zero). A new value outside the span or sharing a slot with an existing field breaks that
	 * one-to-one fit.
	 */
	public static final int action_settings = 0x7f06029b;
	public static final int activity_chooser_view_content = 0x7f060037;
	public static final int activity_img = 0x7f060235;
	/**
	 * The adiv_ names stand as written, and their values are far apart: 0x7f06005b here,
	 * 0x7f06021e two lines below. Each is an independent constant, and renaming one breaks every
	 * source reference to the old name while leaving compiled callers holding the old number.
	 */
	public static final int adiv_acount_source = 0x7f06005b;
	public static final int adiv_hongbao_flow = 0x7f06021e;
	public static final int adiv_hongbao_friends_send = 0x7f060215;
	public static final int adiv_hongbao_huodong = 0x7f06021f;
	public static final int adiv_hongbao_status_send = 0x7f060216;
	public static final int adiv_hongbao_time = 0x7f06021d;
	public static final int adiv_hongbao_time_send = 0x7f060213;
	public static final int adiv_hongbao_type_send = 0x7f060214;
	public static final int adiv_hongbao_validate = 0x7f060220;
	public static final int adiv_hongbao_validate_send = 0x7f060217;
	public static final int adiv_hongbao_zhanghu_laiyuan = 0x7f060221;
	public static final int adiv_pay_type = 0x7f06005d;
	public static final int adiv_transactionid = 0x7f060057;
	public static final int adiv_validity_date = 0x7f06005c;
	/**
	 * These short names are plain int ids like every other field in this class. never, ifRoom,
	 * always, withText and collapseActionView hold 0x7f06001b through 0x7f06001f, five consecutive
	 * values. Their being adjacent is a fact of this table only; nothing in the declarations ties
	 * one to the next.
	 */
	public static final int always = 0x7f06001d;
	public static final int amount_edit = 0x7f0601f3;
	public static final int amount_layout = 0x7f0601f2;
	public static final int app_download_img = 0x7f0601fe;
	public static final int app_img = 0x7f060230;
	public static final int back_btn = 0x7f060165;
	public static final int beginning = 0x7f060023;
	public static final int body_content_layout = 0x7f060239;
	/**
	 * btn__reg has a double underscore and sorts ahead of btn_ads_show because the character '_'
	 * orders before 'a'. Its value is 0x7f060144. btn__reg_pwd, on the next line, holds the much
	 * lower 0x7f0600b5. The two are unrelated numbers despite the shared prefix.
	 */
	public static final int btn__reg = 0x7f060144;
	public static final int btn__reg_pwd = 0x7f0600b5;
	public static final int btn_ads_show = 0x7f060248;
	public static final int btn_back = 0x7f060275;
	public static final int btn_bulletin = 0x7f0601b2;
	public static final int btn_buyactivitya_pay = 0x7f060079;
	public static final int btn_buyactivitya_payother = 0x7f06007a;
	/**
	 * btn_cancel holds 0x7f0601a1 and btn_canel, one line down, holds 0x7f06026a. They are two
	 * separate identifiers. Code that refers to one never reaches the item named by the other, so
	 * each name must be used exactly as spelled.
	 */
	public static final int btn_cancel = 0x7f0601a1;
	public static final int btn_canel = 0x7f06026a;
	public static final int btn_carmer = 0x7f06019f;
	public static final int btn_close_bag = 0x7f0600e5;
	public static final int btn_common_redpacket = 0x7f060086;
	public static final int btn_confirm = 0x7f06023e;
	public static final int btn_delete_friendz = 0x7f0600b9;
	public static final int btn_dialog_cancleselect = 0x7f060199;
	public static final int btn_donated_flow_cancel_s = 0x7f0601c1;
	public static final int btn_donated_flow_ok = 0x7f0601c0;
	public static final int btn_flow_detail_city = 0x7f0600aa;
	public static final int btn_flow_detail_national = 0x7f0600a9;
	/**
	 * One base name appears four times with different suffixes, and each suffix picks a separate
	 * id. btn_get_sms_yzm holds 0x7f060141, _present 0x7f06009e, _pwd 0x7f0600b1 and _updatepwd
	 * 0x7f060161. A caller that drops or swaps the suffix gets a valid int that simply belongs to
	 * another entry.
	 */
	public static final int btn_get_sms_yzm = 0x7f060141;
	public static final int btn_get_sms_yzm_present = 0x7f06009e;
	public static final int btn_get_sms_yzm_pwd = 0x7f0600b1;
	public static final int btn_get_sms_yzm_updatepwd = 0x7f060161;
	public static final int btn_gprice = 0x7f060073;
	public static final int btn_hassend_month = 0x7f060132;
	public static final int btn_head = 0x7f060276;
	public static final int btn_login = 0x7f0600d8;
	public static final int btn_logout = 0x7f060159;
	public static final int btn_lv = 0x7f0601cc;
	public static final int btn_mainactivity_buy = 0x7f0600d2;
	public static final int btn_mprice = 0x7f060070;
	public static final int btn_notify_cancle = 0x7f06018e;
	public static final int btn_notify_confirm = 0x7f06018f;
	public static final int btn_notify_friend_shared = 0x7f060149;
	public static final int btn_open_bag = 0x7f0600e7;
	public static final int btn_operate = 0x7f060254;
	public static final int btn_payactivitya_confirm = 0x7f060103;
	public static final int btn_payotheractivitya_confirm = 0x7f060106;
	public static final int btn_payspeak_cancle = 0x7f060194;
	public static final int btn_payspeak_confirm = 0x7f060195;
	public static final int btn_present = 0x7f060137;
	public static final int btn_present_flow = 0x7f0600ba;
	public static final int btn_present_redpacket = 0x7f0600bb;
	public static final int btn_purchase = 0x7f06026b;
	public static final int btn_random_redpacket = 0x7f060087;
	public static final int btn_recommend_friend_cancel = 0x7f060264;
	public static final int btn_save_friend_add = 0x7f06006d;
	public static final int btn_save_friend_edit = 0x7f0600a7;
	public static final int btn_save_profile = 0x7f060118;
	public static final int btn_search = 0x7f060277;
	public static final int btn_select_photo = 0x7f0601a0;
	public static final int btn_send_redpacket = 0x7f0600a3;
	public static final int btn_set_pay_pw = 0x7f060152;
	public static final int btn_share = 0x7f06014b;
	public static final int btn_shared_continue = 0x7f06022d;
	public static final int btn_shared_hongbao = 0x7f060224;
	public static final int btn_shared_hongbao_send = 0x7f06021a;
	public static final int btn_systemmessage_alert = 0x7f06015b;
	public static final int btn_systemmessage_notification = 0x7f06015a;
	public static final int btn_tool_comment = 0x7f06027c;
	public static final int btn_tool_description = 0x7f06027d;
	public static final int btn_tool_newest = 0x7f060278;
	public static final int btn_tool_rank = 0x7f06027a;
	public static final int btn_tool_recommend = 0x7f06027b;
	public static final int btn_tool_show = 0x7f060279;
	public static final int btn_tv = 0x7f0601cd;
	public static final int btn_update = 0x7f060290;
	public static final int btn_updatepwd_upt = 0x7f060163;
	public static final int buy_flow_layout = 0x7f060211;
	public static final int cb_agree_yonghuxieyi = 0x7f060147;
	public static final int checkbox = 0x7f06003f;
	public static final int choose_template_text = 0x7f0601f6;
	public static final int collapseActionView = 0x7f06001f;
	public static final int colorlayout = 0x7f06019a;
	public static final int content_layout = 0x7f060208;
	public static final int customer_area = 0x7f060171;
	public static final int customer_attribute = 0x7f060170;
	public static final int customer_check = 0x7f060174;
	public static final int customer_name = 0x7f060172;
	public static final int default_activity_button = 0x7f06003a;
	public static final int dialog = 0x7f060020;
	public static final int disableHome = 0x7f06001a;
	public static final int divider = 0x7f060175;
	public static final int dropdown = 0x7f060021;
	public static final int earn_flow_img = 0x7f060202;
	public static final int edit_query = 0x7f060042;
	public static final int end = 0x7f060025;
	public static final int et_buyactivitya_gcount = 0x7f060075;
	public static final int et_buyactivitya_mcount = 0x7f060072;
	public static final int et_dialog_content = 0x7f060187;
	public static final int et_input_flow_acount = 0x7f060133;
	public static final int et_input_num = 0x7f060091;
	public static final int et_input_people = 0x7f06008e;
	public static final int et_input_select_phonenum_isv = 0x7f060241;
	public static final int et_new_pwd_upt = 0x7f06015f;
	public static final int et_old_pwd_upt = 0x7f06015d;
	public static final int et_pay_password = 0x7f060099;
	/**
	 * The et_phonenum_ family works the same way. _add holds 0x7f06006c, _edit 0x7f0600a6, _reg
	 * 0x7f06013e and _reg_pwd 0x7f0600ae. Every one is a distinct number, and none can be derived
	 * from another by arithmetic on the name.
	 */
	public static final int et_phonenum_add = 0x7f06006c;
	public static final int et_phonenum_edit = 0x7f0600a6;
	public static final int et_phonenum_reg = 0x7f06013e;
	public static final int et_phonenum_reg_pwd = 0x7f0600ae;
	public static final int et_pwd_login = 0x7f0600d6;
	public static final int et_pwd_reg = 0x7f060143;
	public static final int et_pwd_reg_pwd = 0x7f0600b3;
	public static final int et_sms_yanzhengma = 0x7f060140;
	public static final int et_sms_yanzhengma_pwd = 0x7f0600b0;
	public static final int et_sms_yzm_present = 0x7f06009d;
	public static final int et_sms_yzm_updatepwd = 0x7f060160;
	public static final int et_topSearch = 0x7f06017c;
	public static final int et_username_add = 0x7f06006b;
	public static final int et_username_edit = 0x7f0600a5;
	public static final int et_username_login = 0x7f0600d4;
	public static final int expand_activities_button = 0x7f060038;
	public static final int expanded_menu = 0x7f06003e;
	public static final int flow_alert_cancel = 0x7f0601c5;
	public static final int flow_alert_dialog_tv = 0x7f0601c4;
	public static final int flow_alert_ok = 0x7f0601c6;
	public static final int flow_back_iv = 0x7f0601cf;
	public static final int flow_btn_parent = 0x7f0601df;
	public static final int flow_center_line = 0x7f0601dd;
	public static final int flow_finash_parent = 0x7f0601e6;
	public static final int flow_net_cancel = 0x7f0601d5;
	public static final int flow_net_frame = 0x7f0601d3;
	public static final int flow_net_ok = 0x7f0601d6;
	public static final int flow_new_screen_iv = 0x7f0601d2;
	public static final int flow_noad_parent = 0x7f0601d1;
	public static final int flow_pay_frame = 0x7f0601d7;
	public static final int flow_query_msg_ok = 0x7f0601d9;
	public static final int flow_query_msg_tv = 0x7f0601d8;
	/**
	 * flow_step1 through flow_step4 hold the consecutive values 0x7f0601e0, 0x7f0601e1, 0x7f0601e2
	 * and 0x7f0601e3. Anything that reaches step n as flow_step1 + (n - 1) depends on that
	 * adjacency, which nothing here enforces. Renumbering any one of the four would silently shift
	 * the result.
	 */
	public static final int flow_step1 = 0x7f0601e0;
	public static final int flow_step2 = 0x7f0601e1;
	public static final int flow_step3 = 0x7f0601e2;
	public static final int flow_step4 = 0x7f0601e3;
	public static final int flow_task_finish_btn = 0x7f0601e9;
	public static final int flow_task_finish_iv = 0x7f0601e7;
	public static final int flow_task_finish_tv = 0x7f0601e8;
	public static final int flow_task_item_state_iv = 0x7f0601da;
	public static final int flow_task_item_state_tv = 0x7f0601db;
	public static final int flow_task_left_btn = 0x7f0601e4;
	public static final int flow_task_noad_btn = 0x7f0601ec;
	public static final int flow_task_noad_iv = 0x7f0601ea;
	public static final int flow_task_noad_tv = 0x7f0601eb;
	public static final int flow_task_parent = 0x7f0601de;
	public static final int flow_task_pic = 0x7f0601dc;
	public static final int flow_task_right_tv = 0x7f0601e5;
	public static final int flow_task_vp = 0x7f0601d0;
	public static final int flow_title = 0x7f0601ce;
	public static final int flow_type_grid = 0x7f06023a;
	public static final int flow_type_text = 0x7f0601f1;
	public static final int foot_radio_group = 0x7f060203;
	public static final int gallery = 0x7f06020c;
	public static final int get_flow_btn = 0x7f0601f9;
	public static final int get_flow_layout = 0x7f0601f5;
	public static final int get_inputphone_layout = 0x7f060210;
	public static final int get_sms_code_btn = 0x7f06023c;
	public static final int group_remark = 0x7f060173;
	public static final int grow_task_img = 0x7f060200;
	public static final int gv_shared_friends = 0x7f060263;
	public static final int gv_surflus_days_type = 0x7f060270;
	/**
	 * A name that is a prefix of another sorts first, so home precedes homeAsUp. The values run
	 * the other way: home is 0x7f060026 and homeAsUp is the smaller 0x7f060017. This is one more
	 * case where list position and numeric order disagree.
	 */
	public static final int home = 0x7f060026;
	public static final int homeAsUp = 0x7f060017;
	public static final int i_flow_btn = 0x7f060204;
	public static final int i_my_btn = 0x7f060207;
	public static final int i_search_btn = 0x7f060206;
	public static final int i_service_btn = 0x7f060205;
	public static final int ib_ads_cancle = 0x7f060247;
	public static final int icon = 0x7f06003c;
	public static final int ifRoom = 0x7f06001c;
	public static final int image = 0x7f060039;
	public static final int imageView1 = 0x7f0600bc;
	public static final int input_phone_img = 0x7f060234;
	public static final int input_phont_layout = 0x7f060233;
	public static final int ishvz_phone1 = 0x7f060131;
	public static final int iv_ads_1 = 0x7f060283;
	public static final int iv_ads_2 = 0x7f060288;
	public static final int iv_ads_3 = 0x7f06028c;
	public static final int iv_adslogo = 0x7f060249;
	public static final int iv_arrow = 0x7f060256;
	public static final int iv_back = 0x7f060084;
	public static final int iv_back_headerz = 0x7f060167;
	public static final int iv_bill_icon = 0x7f06024f;
	public static final int iv_cancle_pwd = 0x7f0600b6;
	public static final int iv_cancle_register = 0x7f060145;
	public static final int iv_choice_words = 0x7f060093;
	public static final int iv_choice_words_present = 0x7f060136;
	public static final int iv_clear_phone = 0x7f0600d5;
	public static final int iv_clear_phone_ishv = 0x7f060244;
	public static final int iv_clear_phonenum = 0x7f06013f;
	public static final int iv_clear_phonenum_pwd = 0x7f0600af;
	public static final int iv_divide = 0x7f06027e;
	public static final int iv_fengexian = 0x7f06007b;
	public static final int iv_fengexian1 = 0x7f06007f;
	public static final int iv_flow_detail_back = 0x7f0600a8;
	public static final int iv_flow_detail_icon = 0x7f060052;
	public static final int iv_flow_detail_item_icon = 0x7f0601c7;
	public static final int iv_friend_icon = 0x7f06006a;
	public static final int iv_goto = 0x7f06026c;
	public static final int iv_head_headerz = 0x7f060169;
	public static final int iv_hongbao_detail = 0x7f06021b;
	public static final int iv_hongbao_owners = 0x7f060139;
	public static final int iv_icon = 0x7f060253;
	public static final int iv_icon_1 = 0x7f060281;
	public static final int iv_icon_2 = 0x7f060286;
	public static final int iv_icon_3 = 0x7f06028a;
	public static final int iv_icon_hint = 0x7f060245;
	public static final int iv_iflow_logo = 0x7f060062;
	public static final int iv_item_icon = 0x7f0601fa;
	public static final int iv_left_head = 0x7f0601ef;
	public static final int iv_line = 0x7f060076;
	public static final int iv_loadingImageView = 0x7f060184;
	public static final int iv_pay_password = 0x7f060094;
	public static final int iv_pay_sms = 0x7f060096;
	public static final int iv_radio = 0x7f060261;
	public static final int iv_radio_btn = 0x7f0601ee;
	public static final int iv_rain_bag = 0x7f06020b;
	public static final int iv_rain_bg = 0x7f060209;
	public static final int iv_rain_lucky = 0x7f06020a;
	public static final int iv_redpack_icon_owner = 0x7f060265;
	public static final int iv_rule = 0x7f060085;
	public static final int iv_search_icon = 0x7f06028e;
	public static final int iv_set_notify_message = 0x7f06014c;
	public static final int iv_set_sound = 0x7f06014e;
	public static final int iv_set_zhendong = 0x7f060150;
	public static final int iv_show_hide_pwd = 0x7f0600d7;
	public static final int iv_show_hide_pwd_pwd = 0x7f0600b4;
	public static final int iv_start = 0x7f060246;
	public static final int iv_surflus_icon = 0x7f06024a;
	public static final int iv_user_icon = 0x7f06011b;
	public static final int iv_user_icon_hongbao = 0x7f060225;
	public static final int iv_user_icon_login = 0x7f060126;
	public static final int iv_usericon = 0x7f06010d;
	public static final int iv_vertical_splitline = 0x7f060243;
	/**
	 * The ivz_ fields fill the consecutive run 0x7f06010e through 0x7f060116, nine values for nine
	 * names, but not in name order. ivz_nickname holds 0x7f06010e, the lowest. ivz_marital_status
	 * holds 0x7f060114, below ivz_marital_career at 0x7f060115, even though it is listed after it.
	 */
	public static final int ivz_birthday = 0x7f060111;
	public static final int ivz_constellate = 0x7f060112;
	public static final int ivz_location = 0x7f060113;
	public static final int ivz_marital_career = 0x7f060115;
	public static final int ivz_marital_hobby = 0x7f060116;
	public static final int ivz_marital_status = 0x7f060114;
	public static final int ivz_nickname = 0x7f06010e;
	public static final int ivz_realname = 0x7f06010f;
	public static final int ivz_sex = 0x7f060110;
	public static final int keybd_layout = 0x7f06017f;
	public static final int layout_circle_container = 0x7f06020d;
	/**
	 * Three parallel groups share a pattern of values. Set 1 is layout_icon_1, iv_icon_1,
	 * tv_ads_title_1 and iv_ads_1 at 0x7f060280 to 0x7f060283. Set 2 sits at 0x7f060285 to
	 * 0x7f060288, and set 3 at 0x7f060289 to 0x7f06028c. layout_type_1 at 0x7f06027f and
	 * layout_type_2 at 0x7f060284 fall just before the first two sets.
	 */
	public static final int layout_icon_1 = 0x7f060280;
	public static final int layout_icon_2 = 0x7f060285;
	public static final int layout_icon_3 = 0x7f060289;
	public static final int layout_lucky_bag = 0x7f0600e6;
	public static final int layout_pay_hint = 0x7f06009a;
	public static final int layout_pay_password = 0x7f060098;
	public static final int layout_pay_sms = 0x7f06009c;
	public static final int layout_type_1 = 0x7f06027f;
	public static final int layout_type_2 = 0x7f060284;
	public static final int line_img = 0x7f0601f7;
	/**
	 * Ordering compares character codes, so uppercase 'M' (77) places listMode before
	 * list_customer_item_parent_layout, whose '_' is 95. Their values are 0x7f060013 and
	 * 0x7f06016d. The same rule decides where any new name containing capitals would land in this
	 * list.
	 */
	public static final int listMode = 0x7f060013;
	public static final int list_customer_item_parent_layout = 0x7f06016d;
	public static final int list_item = 0x7f06003b;
	public static final int list_item_parent_layout = 0x7f060176;
	public static final int ll_about = 0x7f0600f0;
	public static final int ll_allContactLayOut = 0x7f06017b;
	public static final int ll_amount_info = 0x7f0600a0;
	public static final int ll_barcode = 0x7f060262;
	public static final int ll_bottom = 0x7f06006f;
	public static final int ll_btn = 0x7f06018d;
	public static final int ll_confirm = 0x7f06023d;
	public static final int ll_content = 0x7f060088;
	public static final int ll_current_month = 0x7f060258;
	public static final int ll_detail = 0x7f060061;
	public static final int ll_exit = 0x7f0600f2;
	public static final int ll_firstchar = 0x7f060179;
	public static final int ll_flow_days = 0x7f06024b;
	public static final int ll_has_send = 0x7f06012b;
	public static final int ll_help = 0x7f0600f1;
	public static final int ll_huodong_hb = 0x7f0600e9;
	public static final int ll_line = 0x7f06018a;
	public static final int ll_login = 0x7f060125;
	public static final int ll_login_login = 0x7f0600d3;
	public static final int ll_loginout = 0x7f06011a;
	public static final int ll_msg = 0x7f06018b;
	public static final int ll_my_recommend = 0x7f0600ee;
	public static final int ll_phonebook_friend = 0x7f06017e;
	public static final int ll_present_to_me = 0x7f06012a;
	public static final int ll_recommend_ways = 0x7f0600ed;
	public static final int ll_reg_reg = 0x7f06013d;
	public static final int ll_reg_reg_pwd = 0x7f0600ac;
	public static final int ll_searchfriend = 0x7f06017d;
	public static final int ll_selected_friends = 0x7f060130;
	public static final int ll_send_hb = 0x7f0600e8;
	public static final int ll_send_redpacket = 0x7f0600a2;
	public static final int ll_shared_feition = 0x7f0601b9;
	public static final int ll_shared_pengyouquan = 0x7f0601b8;
	public static final int ll_shared_shengbian = 0x7f0601ba;
	public static final int ll_shared_weixin = 0x7f0601b7;
	public static final int ll_surflus_days = 0x7f0600fa;
	public static final int ll_surplus_flow = 0x7f0600f4;
	public static final int ll_template_layout = 0x7f0601ed;
	public static final int ll_total_amount = 0x7f060077;
	public static final int ll_userAgreement = 0x7f060146;
	public static final int ll_ver_update = 0x7f0600ef;
	public static final int ll_winflow_layout = 0x7f060201;
	public static final int lv_channel = 0x7f06022e;
	public static final int lv_dialog_address_sheng = 0x7f060197;
	public static final int lv_dialog_address_shi = 0x7f060198;
	public static final int lv_flow_detail_bill = 0x7f0600ab;
	public static final int lv_group_words = 0x7f060196;
	public static final int lv_hongbao = 0x7f060229;
	public static final int lv_hongbao_detail = 0x7f060212;
	public static final int lv_innermessage = 0x7f06015c;
	public static final int lv_listInfo = 0x7f060180;
	public static final int lv_mybill = 0x7f0600fc;
	/**
	 * lv_present_recode holds 0x7f060129 and lv_present_record, on the next line, holds
	 * 0x7f06025e. The names differ by one letter but are separate ids. Each must be used as
	 * spelled to reach its own entry.
	 */
	public static final int lv_present_recode = 0x7f060129;
	public static final int lv_present_record = 0x7f06025e;
	public static final int lv_redpacket_owner_record = 0x7f06013c;
	public static final int lv_search = 0x7f06022f;
	public static final int lv_select_gender = 0x7f06019c;
	public static final int lv_select_hunyin = 0x7f06019d;
	public static final int lv_select_xingzuo = 0x7f0601a2;
	public static final int lv_template_list = 0x7f0601f8;
	/**
	 * Because uppercase letters order before lowercase ones, the fields from mBtn_bottom_pay to
	 * mWebView come ahead of marketingweb. These eighteen names hold 0x7f060000 through
	 * 0x7f060011, the lowest values in the table. mRL_bottom at 0x7f06000c and mRl_title at
	 * 0x7f060006 differ only in case and are distinct fields with distinct values.
	 */
	public static final int mBtn_bottom_pay = 0x7f06000d;
	public static final int mBtn_title_goback = 0x7f060010;
	public static final int mLL_payment_state = 0x7f060007;
	/**
	 * Holds 0x7f060000, whose low sixteen bits are zero. It is the bottom of the span, and the
	 * five fields after it in this group continue upward to 0x7f060005.
	 */
	public static final int mRB_alipay = 0x7f060000;
	public static final int mRB_chargepay = 0x7f060003;
	public static final int mRB_cmpay = 0x7f060001;
	public static final int mRB_tenpay = 0x7f060002;
	public static final int mRB_unionpay = 0x7f060004;
	public static final int mRB_wechatpay = 0x7f060005;
	public static final int mRG_paytype = 0x7f06000e;
	public static final int mRL_bottom = 0x7f06000c;
	public static final int mRl_title = 0x7f060006;
	public static final int mTV_account_type = 0x7f060008;
	public static final int mTV_bottom = 0x7f06000b;
	public static final int mTV_subject = 0x7f060009;
	public static final int mTV_title = 0x7f060011;
	public static final int mTV_totalfee = 0x7f06000a;
	public static final int mWebView = 0x7f06000f;
	public static final int marketingweb = 0x7f060166;
	public static final int message = 0x7f0601c2;
	public static final int middle = 0x7f060024;
	public static final int more_btn = 0x7f06026d;
	public static final int never = 0x7f06001b;
	public static final int new_message_btn = 0x7f060274;
	public static final int newest_act_img = 0x7f0601ff;
	public static final int niv_detail = 0x7f060060;
	public static final int niv_hongbao_liuyan = 0x7f060222;
	public static final int niv_hongbao_liuyan_send = 0x7f060218;
	public static final int niv_hongbao_note = 0x7f060223;
	public static final int niv_hongbao_note_send = 0x7f060219;
	public static final int niv_liuyan = 0x7f06005e;
	public static final int niv_note = 0x7f06005f;
	public static final int none = 0x7f060022;
	public static final int normal = 0x7f060012;
	public static final int ov_iflow = 0x7f0600c4;
	public static final int ov_shared4g = 0x7f0600c5;
	public static final int phone_book_check = 0x7f06017a;
	public static final int phone_book_group_check = 0x7f060178;
	public static final int phone_book_image = 0x7f06016f;
	public static final int pop_layout = 0x7f06019e;
	public static final int progress = 0x7f0601c3;
	public static final int progress_circular = 0x7f06002a;
	public static final int progress_horizontal = 0x7f06002b;
	public static final int qr_code_layout = 0x7f06028d;
	public static final int radio = 0x7f060041;
	public static final int rclv_rightCharacterListView = 0x7f060181;
	public static final int relativeLayout1 = 0x7f0600bd;
	public static final int rl_cancel_dialog = 0x7f060191;
	public static final int rl_cancel_net_set_dialog = 0x7f0601bd;
	public static final int rl_flow_header = 0x7f0600f3;
	public static final int rl_gb = 0x7f060074;
	public static final int rl_get_flow = 0x7f0601f4;
	public static final int rl_goto_present_dialog = 0x7f060192;
	public static final int rl_group = 0x7f06025f;
	public static final int rl_mb = 0x7f060071;
	public static final int rl_net_set_dialog = 0x7f0601be;
	public static final int rl_reg_backpwd = 0x7f0600d9;
	public static final int rl_set_sound = 0x7f06014d;
	public static final int rl_set_zhengdong = 0x7f06014f;
	public static final int rl_show_img = 0x7f060119;
	public static final int rl_show_phonenum = 0x7f06011c;
	public static final int rl_surflus_flow_header = 0x7f0600f8;
	public static final int rl_titlebar = 0x7f06023f;
	public static final int rl_usericon = 0x7f06010c;
	public static final int sao_img = 0x7f060232;
	public static final int scrollview = 0x7f060238;
	public static final int search_badge = 0x7f060044;
	public static final int search_bar = 0x7f060043;
	public static final int search_button = 0x7f060045;
	public static final int search_close_btn = 0x7f06004a;
	public static final int search_edit_frame = 0x7f060046;
	public static final int search_go_btn = 0x7f06004c;
	public static final int search_mag_icon = 0x7f060047;
	public static final int search_plate = 0x7f060048;
	public static final int search_src_text = 0x7f060049;
	public static final int search_voice_btn = 0x7f06004d;
	public static final int send_flow_layout = 0x7f06020f;
	public static final int send_rp_layout = 0x7f06020e;
	public static final int shortcut = 0x7f060040;
	public static final int showCustom = 0x7f060019;
	public static final int showHome = 0x7f060016;
	public static final int showTitle = 0x7f060018;
	public static final int sms_code_edit = 0x7f06023b;
	public static final int split_action_bar = 0x7f060030;
	/**
	 * The stub_ fields occupy 0x7f0600df through 0x7f0600e4, but value order and name order
	 * differ. stub_regist is the lowest at 0x7f0600df, stub_forget_password is next at 0x7f0600e0,
	 * and stub_login follows at 0x7f0600e1. A maintainer matching ids to entries has to read each
	 * value rather than count positions.
	 */
	public static final int stub_forget_password = 0x7f0600e0;
	public static final int stub_get_lucky_bag = 0x7f0600e2;
	public static final int stub_get_nothing = 0x7f0600e3;
	public static final int stub_login = 0x7f0600e1;
	public static final int stub_participate_lucky_bag = 0x7f0600e4;
	public static final int stub_regist = 0x7f0600df;
	public static final int submit_area = 0x7f06004b;
	public static final int sv_about_iflow = 0x7f060158;
	public static final int sv_about_us = 0x7f060068;
	public static final int sv_changjian_problem = 0x7f060154;
	public static final int sv_chongrushouji = 0x7f060120;
	public static final int sv_clear_cache = 0x7f060156;
	public static final int sv_feedback = 0x7f060157;
	public static final int sv_gongzhonghao = 0x7f060066;
	public static final int sv_help1 = 0x7f0600c6;
	public static final int sv_help_center = 0x7f060155;
	public static final int sv_login_password = 0x7f0600fe;
	public static final int sv_manager_friends = 0x7f060121;
	public static final int sv_my_hongbao = 0x7f06011f;
	public static final int sv_mybill = 0x7f06011e;
	public static final int sv_notify_message = 0x7f060153;
	public static final int sv_official_weibo = 0x7f060065;
	public static final int sv_pay_password = 0x7f0600ff;
	public static final int sv_recommend_friends = 0x7f060069;
	public static final int sv_setting = 0x7f060124;
	public static final int sv_station_message = 0x7f060123;
	public static final int sv_update_pwd = 0x7f060122;
	public static final int sv_user_agreement = 0x7f060064;
	public static final int sv_version_update = 0x7f060067;
	/**
	 * sv_wemti6 holds 0x7f060082, directly after sv_wenti5 at 0x7f060081. sv_wenti6 is a different
	 * field holding 0x7f0600c7. Both names exist side by side, and each reaches only its own
	 * value.
	 */
	public static final int sv_wemti6 = 0x7f060082;
	public static final int sv_wenti1 = 0x7f06007c;
	/**
	 * Names are compared as strings, so sv_wenti10 through sv_wenti13 sort between sv_wenti1 and
	 * sv_wenti2. By value, sv_wenti10 is 0x7f0600cb while sv_wenti2 is 0x7f06007d. Any numeric
	 * suffix is part of the name only and implies no order among the constants.
	 */
	public static final int sv_wenti10 = 0x7f0600cb;
	public static final int sv_wenti11 = 0x7f0600cc;
	public static final int sv_wenti12 = 0x7f0600cd;
	public static final int sv_wenti13 = 0x7f0600ce;
	public static final int sv_wenti2 = 0x7f06007d;
	public static final int sv_wenti3 = 0x7f06007e;
	public static final int sv_wenti4 = 0x7f060080;
	public static final int sv_wenti5 = 0x7f060081;
	public static final int sv_wenti6 = 0x7f0600c7;
	public static final int sv_wenti7 = 0x7f0600c8;
	public static final int sv_wenti8 = 0x7f0600c9;
	public static final int sv_wenti9 = 0x7f0600ca;
	public static final int tabMode = 0x7f060014;
	public static final int task_img = 0x7f060231;
	/**
	 * Java identifiers are case-sensitive, so text1 (0x7f060188), textView1 (0x7f0600ad),
	 * textView2 (0x7f0600fd) and textview (0x7f06019b) are four independent fields. A reference
	 * that gets the case wrong either fails to compile or silently picks a sibling.
	 */
	public static final int text1 = 0x7f060188;
	public static final int textView1 = 0x7f0600ad;
	public static final int textView2 = 0x7f0600fd;
	public static final int text_first_char_hint = 0x7f06016e;
	public static final int text_group_name = 0x7f060177;
	public static final int textview = 0x7f06019b;
	public static final int title = 0x7f06003d;
	public static final int title_bar = 0x7f060164;
	public static final int title_layout = 0x7f06006e;
	public static final int title_text = 0x7f060272;
	public static final int titlebar = 0x7f0600dc;
	public static final int toolbar = 0x7f0600de;
	public static final int top_action_bar = 0x7f060032;
	public static final int tv_ads_title_1 = 0x7f060282;
	public static final int tv_ads_title_2 = 0x7f060287;
	public static final int tv_ads_title_3 = 0x7f06028b;
	public static final int tv_amount = 0x7f0600a1;
	public static final int tv_bg = 0x7f060240;
	public static final int tv_bill_mobile = 0x7f06016b;
	public static final int tv_bill_value = 0x7f06016c;
	public static final int tv_bulletin_content = 0x7f0601b0;
	public static final int tv_bulletin_title = 0x7f0601af;
	public static final int tv_buyactivitya_totalcount = 0x7f060078;
	public static final int tv_choice_word_present = 0x7f060135;
	public static final int tv_comments = 0x7f0600c1;
	public static final int tv_comments_1 = 0x7f0600c3;
	public static final int tv_contact_name = 0x7f060182;
	public static final int tv_contact_phonenum = 0x7f060183;
	public static final int tv_count = 0x7f0600bf;
	public static final int tv_date = 0x7f06025a;
	public static final int tv_desc = 0x7f060250;
	public static final int tv_desc_content_info = 0x7f060237;
	public static final int tv_desc_dialog = 0x7f0601bc;
	public static final int tv_desc_headerz = 0x7f060168;
	public static final int tv_dialog_content = 0x7f060193;
	public static final int tv_dialog_feixinfriend = 0x7f0601a5;
	public static final int tv_dialog_feixinground = 0x7f0601a6;
	public static final int tv_dialog_fetionfriend = 0x7f0601b5;
	public static final int tv_dialog_fetionmoments = 0x7f0601b6;
	public static final int tv_dialog_pengyouquan = 0x7f0601a4;
	/**
	 * tv_dialog_sms, tv_dialog_sms1 to tv_dialog_sms3 and tv_dialog_speak1 to tv_dialog_speak4
	 * take the eight consecutive values 0x7f0601a7 through 0x7f0601ae. Here name order and value
	 * order happen to match. That agreement is incidental and gives no basis for computing one id
	 * from another.
	 */
	public static final int tv_dialog_sms = 0x7f0601a7;
	public static final int tv_dialog_sms1 = 0x7f0601a8;
	public static final int tv_dialog_sms2 = 0x7f0601a9;
	public static final int tv_dialog_sms3 = 0x7f0601aa;
	public static final int tv_dialog_speak1 = 0x7f0601ab;
	public static final int tv_dialog_speak2 = 0x7f0601ac;
	public static final int tv_dialog_speak3 = 0x7f0601ad;
	public static final int tv_dialog_speak4 = 0x7f0601ae;
	public static final int tv_dialog_title = 0x7f060186;
	public static final int tv_dialog_weixinfriend = 0x7f0601b3;
	public static final int tv_dialog_weixinfriend1 = 0x7f0601a3;
	public static final int tv_dialog_weixinmoments = 0x7f0601b4;
	public static final int tv_donated_flow_desc = 0x7f0601bf;
	public static final int tv_donateflowvalidtips = 0x7f060138;
	public static final int tv_donateflowwarning = 0x7f06012f;
	public static final int tv_expired_time = 0x7f060142;
	public static final int tv_expired_time_present = 0x7f06009f;
	public static final int tv_expired_time_pwd = 0x7f0600b2;
	public static final int tv_expired_time_updatepwd = 0x7f060162;
	public static final int tv_flow_detail_desc = 0x7f060053;
	public static final int tv_flow_detail_flowcount = 0x7f060054;
	public static final int tv_flow_detail_item_desc = 0x7f0601c8;
	public static final int tv_flow_detail_item_flowcount = 0x7f0601c9;
	public static final int tv_flow_detail_item_nation_city = 0x7f0601cb;
	public static final int tv_flow_detail_item_time = 0x7f0601ca;
	public static final int tv_flow_detail_nation_city = 0x7f060056;
	public static final int tv_flow_detail_time = 0x7f060055;
	public static final int tv_flow_num_hongbao = 0x7f060228;
	public static final int tv_flow_words = 0x7f0601f0;
	public static final int tv_flownum = 0x7f06025c;
	public static final int tv_forget_pwd_upt = 0x7f06015e;
	public static final int tv_friend_name = 0x7f0600b7;
	public static final int tv_friend_phonenum = 0x7f0600b8;
	public static final int tv_getpwd_login = 0x7f0600db;
	public static final int tv_greeting = 0x7f0600be;
	public static final int tv_greeting_1 = 0x7f0600c2;
	public static final int tv_head = 0x7f0600eb;
	public static final int tv_hongbao_acount = 0x7f06021c;
	public static final int tv_hongbao_acount_owner = 0x7f06013b;
	public static final int tv_hongbao_surplus = 0x7f06022c;
	public static final int tv_hongbao_type = 0x7f06022a;
	public static final int tv_hongbao_valid_date = 0x7f06022b;
	public static final int tv_iflow_version = 0x7f060063;
	public static final int tv_item_desc = 0x7f0601fb;
	public static final int tv_line = 0x7f060269;
	public static final int tv_loadingmsg = 0x7f060185;
	public static final int tv_lose_efficacy_date_item = 0x7f06024e;
	public static final int tv_member_name = 0x7f0601fc;
	public static final int tv_money = 0x7f060252;
	public static final int tv_name = 0x7f060050;
	public static final int tv_name_2line = 0x7f06004e;
	public static final int tv_name_before = 0x7f060058;
	public static final int tv_name_operate_after = 0x7f060059;
	public static final int tv_name_or_huodong = 0x7f06025d;
	public static final int tv_name_owner = 0x7f060266;
	public static final int tv_net_error_desc = 0x7f060190;
	public static final int tv_nickname = 0x7f060127;
	public static final int tv_nickname_hongbao = 0x7f060226;
	public static final int tv_notify_message = 0x7f06018c;
	public static final int tv_notify_title = 0x7f060189;
	public static final int tv_operate_headerz = 0x7f06016a;
	public static final int tv_pay_password = 0x7f060095;
	public static final int tv_pay_password_hint = 0x7f06009b;
	public static final int tv_pay_sms = 0x7f060097;
	public static final int tv_pay_tips = 0x7f060102;
	public static final int tv_payactivity_totalcount = 0x7f060100;
	public static final int tv_payactivitya_totalmoney = 0x7f060101;
	public static final int tv_payotheractivitya_money = 0x7f060105;
	public static final int tv_payotheractivitya_total = 0x7f060104;
	/**
	 * The tv_payresulta_ fields fill 0x7f060107 through 0x7f06010a. tv_payresulta_count, listed
	 * first, holds 0x7f060109. tv_payresulta_result holds the lowest value, 0x7f060107, and
	 * _result2 holds 0x7f060108.
	 */
	public static final int tv_payresulta_count = 0x7f060109;
	public static final int tv_payresulta_result = 0x7f060107;
	public static final int tv_payresulta_result2 = 0x7f060108;
	public static final int tv_payresulta_totalcount = 0x7f06010a;
	public static final int tv_people = 0x7f06008d;
	public static final int tv_people_tips = 0x7f06008c;
	public static final int tv_person_detail_xingqu = 0x7f060117;
	public static final int tv_phone_num = 0x7f0600ec;
	public static final int tv_phone_num_hongbao = 0x7f060227;
	public static final int tv_phonenum = 0x7f06010b;
	public static final int tv_phonenum_owner = 0x7f060267;
	public static final int tv_phonenum_reg = 0x7f060151;
	public static final int tv_phonenum_title = 0x7f06025b;
	public static final int tv_present_acount = 0x7f0601fd;
	public static final int tv_present_date = 0x7f060259;
	public static final int tv_present_time = 0x7f060128;
	public static final int tv_redbag_type = 0x7f06013a;
	public static final int tv_redpacket_acount_owner = 0x7f060268;
	public static final int tv_redpacket_tips = 0x7f06008f;
	public static final int tv_redpacket_unit = 0x7f060090;
	public static final int tv_redpacketvalidtips = 0x7f0600a4;
	public static final int tv_redpacketwarning = 0x7f06008b;
	public static final int tv_reg_login = 0x7f0600da;
	public static final int tv_search_title = 0x7f06028f;
	public static final int tv_sent_amount = 0x7f06014a;
	public static final int tv_show_error = 0x7f06026e;
	public static final int tv_speak_tips = 0x7f060092;
	public static final int tv_surflus_day_desc_item = 0x7f06026f;
	public static final int tv_surflus_days = 0x7f0600fb;
	public static final int tv_surflus_days_item = 0x7f06024d;
	public static final int tv_surflus_flow_detail = 0x7f0600f9;
	public static final int tv_surflus_flow_detail_item = 0x7f06024c;
	public static final int tv_surplus_flow = 0x7f0600f5;
	public static final int tv_surplus_flow_city = 0x7f0600f7;
	public static final int tv_surplus_flow_conntry = 0x7f0600f6;
	public static final int tv_surplusflow = 0x7f06008a;
	public static final int tv_system_message = 0x7f0600cf;
	public static final int tv_system_speak = 0x7f0600d0;
	public static final int tv_system_time = 0x7f0600d1;
	public static final int tv_time = 0x7f060251;
	public static final int tv_tips = 0x7f060089;
	public static final int tv_title = 0x7f060083;
	public static final int tv_title_back = 0x7f060271;
	public static final int tv_title_dialog = 0x7f0601bb;
	public static final int tv_title_info = 0x7f060236;
	public static final int tv_title_right = 0x7f060273;
	public static final int tv_total_present_flows = 0x7f060134;
	public static final int tv_unit = 0x7f0600c0;
	public static final int tv_useable = 0x7f06012d;
	public static final int tv_useable_flows = 0x7f06012e;
	public static final int tv_user_nickname_isv = 0x7f060242;
	public static final int tv_user_phonenum = 0x7f06011d;
	public static final int tv_value = 0x7f060051;
	public static final int tv_value_2line = 0x7f06004f;
	public static final int tv_value_operate_after = 0x7f06005a;
	public static final int tv_word = 0x7f060260;
	public static final int tv_yonghuxieyi = 0x7f060148;
	public static final int umeng_update_wifi_indicator = 0x7f0601d4;
	public static final int up = 0x7f060033;
	public static final int useLogo = 0x7f060015;
	public static final int view_divide = 0x7f060257;
	public static final int view_divide_2 = 0x7f0601b1;
	public static final int view_top_divide = 0x7f060255;
	public static final int vp_hongbao = 0x7f0600ea;
	public static final int vp_present_record = 0x7f06012c;
	/**
	 * web_view holds 0x7f060291 and webview holds 0x7f0600dd, and mWebView, earlier in the list,
	 * holds 0x7f06000f. These are three unrelated ids with no shared behaviour here, and each
	 * refers only to the entry bearing its exact name.
	 */
	public static final int web_view = 0x7f060291;
	public static final int webview = 0x7f0600dd;
	public static final int withText = 0x7f06001e;
	/**
	 * Within the xlistview_ fields, values follow neither name order nor a footer-then-header
	 * pattern by name. footer_content is 0x7f060292, footer_progressbar 0x7f060293 and
	 * footer_hint_textview 0x7f060294. The header ids run from 0x7f060295 for header_content to
	 * 0x7f06029a for header_progressbar.
	 */
	public static final int xlistview_footer_content = 0x7f060292;
	public static final int xlistview_footer_hint_textview = 0x7f060294;
	public static final int xlistview_footer_progressbar = 0x7f060293;
	public static final int xlistview_header_arrow = 0x7f060299;
	public static final int xlistview_header_content = 0x7f060295;
	public static final int xlistview_header_hint_textview = 0x7f060297;
	public static final int xlistview_header_progressbar = 0x7f06029a;
	public static final int xlistview_header_text = 0x7f060296;
	/**
	 * Because each field is a constant variable, any of them can serve as a case label in a switch
	 * over an int id. If two fields ever held the same value, a switch naming both would fail to
	 * compile with a duplicate label. Any lookup by either name would also reach the same entry.
	 */
	public static final int xlistview_header_time = 0x7f060298;
}
