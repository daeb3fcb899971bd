/*
 * Maps each drawable name to a fixed int value, as public static final constants that other code
 * reads by name; the class has no methods and no mutable state. The 218 fields use every value
 * from 0x7f020000 through 0x7f0200d9 exactly once, so no two names share a value. All of them
 * share the upper half 0x7f02. That upper half differs from the one used by each other class here
 * (0x7f07 for ids, 0x7f03 for layouts, 0x7f0b, 0x7f0d and 0x7f05 for the rest), so a value from
 * this class never equals a value from another. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it when that class is compiled, and a changed value
 * here reaches only code that is compiled again.
 */
package com.telrolia.pirates;

/**
 * Final and made only of constants, so it serves as a namespace: it cannot be subclassed, and
 * reading a field needs no instance.
 */
public final class R$drawable {
    /**
     * Fields are listed by name, but value order does not follow. This one is 0x7f0200d6, above
     * tab_unselected_pressed_telrolia at 0x7f0200d5 at the end of the list. Never derive one handle
     * from another by name position.
     */
    public static final int ab_bg_black = 0x7f0200d6;
    /**
     * A run in name order starts here at 0x7f020000. Apart from ab_bg_black above and three fields
     * marked further down, each field in the run is the one before it plus one, up to 0x7f0200d5
     * at the end of the list.
     */
    public static final int ab_bottom_solid_telrolia = 0x7f020000;
    public static final int ab_solid_telrolia = 0x7f020001;
    public static final int ab_stacked_solid_telrolia = 0x7f020002;
    public static final int ab_transparent_telrolia = 0x7f020003;
    /**
     * The 111 fields with the abs__ prefix hold 0x7f020004 through 0x7f020072, rising in the same
     * order as their names.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 0x7f020004;
    public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020005;
    public static final int abs__ab_bottom_solid_light_holo = 0x7f020006;
    public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020007;
    public static final int abs__ab_bottom_transparent_light_holo = 0x7f020008;
    public static final int abs__ab_share_pack_holo_dark = 0x7f020009;
    public static final int abs__ab_share_pack_holo_light = 0x7f02000a;
    public static final int abs__ab_solid_dark_holo = 0x7f02000b;
    public static final int abs__ab_solid_light_holo = 0x7f02000c;
    public static final int abs__ab_solid_shadow_holo = 0x7f02000d;
    public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000e;
    public static final int abs__ab_stacked_solid_light_holo = 0x7f02000f;
    public static final int abs__ab_stacked_transparent_dark_holo = 0x7f020010;
    public static final int abs__ab_stacked_transparent_light_holo = 0x7f020011;
    public static final int abs__ab_transparent_dark_holo = 0x7f020012;
    public static final int abs__ab_transparent_light_holo = 0x7f020013;
    public static final int abs__activated_background_holo_dark = 0x7f020014;
    public static final int abs__activated_background_holo_light = 0x7f020015;
    public static final int abs__btn_cab_done_default_holo_dark = 0x7f020016;
    public static final int abs__btn_cab_done_default_holo_light = 0x7f020017;
    public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020018;
    public static final int abs__btn_cab_done_focused_holo_light = 0x7f020019;
    public static final int abs__btn_cab_done_holo_dark = 0x7f02001a;
    public static final int abs__btn_cab_done_holo_light = 0x7f02001b;
    public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f02001c;
    public static final int abs__btn_cab_done_pressed_holo_light = 0x7f02001d;
    public static final int abs__cab_background_bottom_holo_dark = 0x7f02001e;
    public static final int abs__cab_background_bottom_holo_light = 0x7f02001f;
    public static final int abs__cab_background_top_holo_dark = 0x7f020020;
    public static final int abs__cab_background_top_holo_light = 0x7f020021;
    public static final int abs__dialog_full_holo_dark = 0x7f020022;
    public static final int abs__dialog_full_holo_light = 0x7f020023;
    public static final int abs__ic_ab_back_holo_dark = 0x7f020024;
    public static final int abs__ic_ab_back_holo_light = 0x7f020025;
    public static final int abs__ic_cab_done_holo_dark = 0x7f020026;
    public static final int abs__ic_cab_done_holo_light = 0x7f020027;
    public static final int abs__ic_clear = 0x7f020028;
    public static final int abs__ic_clear_disabled = 0x7f020029;
    public static final int abs__ic_clear_holo_light = 0x7f02002a;
    public static final int abs__ic_clear_normal = 0x7f02002b;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f02002c;
    public static final int abs__ic_clear_search_api_holo_light = 0x7f02002d;
    public static final int abs__ic_go = 0x7f02002e;
    public static final int abs__ic_go_search_api_holo_light = 0x7f02002f;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f020030;
    public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f020031;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f020032;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f020033;
    public static final int abs__ic_menu_share_holo_dark = 0x7f020034;
    public static final int abs__ic_menu_share_holo_light = 0x7f020035;
    public static final int abs__ic_search = 0x7f020036;
    public static final int abs__ic_search_api_holo_light = 0x7f020037;
    public static final int abs__ic_voice_search = 0x7f020038;
    public static final int abs__ic_voice_search_api_holo_light = 0x7f020039;
    public static final int abs__item_background_holo_dark = 0x7f02003a;
    public static final int abs__item_background_holo_light = 0x7f02003b;
    public static final int abs__list_activated_holo = 0x7f02003c;
    public static final int abs__list_divider_holo_dark = 0x7f02003d;
    public static final int abs__list_divider_holo_light = 0x7f02003e;
    public static final int abs__list_focused_holo = 0x7f02003f;
    public static final int abs__list_longpressed_holo = 0x7f020040;
    public static final int abs__list_pressed_holo_dark = 0x7f020041;
    public static final int abs__list_pressed_holo_light = 0x7f020042;
    public static final int abs__list_selector_background_transition_holo_dark = 0x7f020043;
    public static final int abs__list_selector_background_transition_holo_light = 0x7f020044;
    public static final int abs__list_selector_disabled_holo_dark = 0x7f020045;
    public static final int abs__list_selector_disabled_holo_light = 0x7f020046;
    public static final int abs__list_selector_holo_dark = 0x7f020047;
    public static final int abs__list_selector_holo_light = 0x7f020048;
    public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020049;
    public static final int abs__menu_dropdown_panel_holo_light = 0x7f02004a;
    public static final int abs__progress_bg_holo_dark = 0x7f02004b;
    public static final int abs__progress_bg_holo_light = 0x7f02004c;
    public static final int abs__progress_horizontal_holo_dark = 0x7f02004d;
    public static final int abs__progress_horizontal_holo_light = 0x7f02004e;
    public static final int abs__progress_medium_holo = 0x7f02004f;
    public static final int abs__progress_primary_holo_dark = 0x7f020050;
    public static final int abs__progress_primary_holo_light = 0x7f020051;
    public static final int abs__progress_secondary_holo_dark = 0x7f020052;
    public static final int abs__progress_secondary_holo_light = 0x7f020053;
    public static final int abs__search_dropdown_dark = 0x7f020054;
    public static final int abs__search_dropdown_light = 0x7f020055;
    public static final int abs__spinner_48_inner_holo = 0x7f020056;
    public static final int abs__spinner_48_outer_holo = 0x7f020057;
    public static final int abs__spinner_ab_default_holo_dark = 0x7f020058;
    public static final int abs__spinner_ab_default_holo_light = 0x7f020059;
    public static final int abs__spinner_ab_disabled_holo_dark = 0x7f02005a;
    public static final int abs__spinner_ab_disabled_holo_light = 0x7f02005b;
    public static final int abs__spinner_ab_focused_holo_dark = 0x7f02005c;
    public static final int abs__spinner_ab_focused_holo_light = 0x7f02005d;
    public static final int abs__spinner_ab_holo_dark = 0x7f02005e;
    public static final int abs__spinner_ab_holo_light = 0x7f02005f;
    public static final int abs__spinner_ab_pressed_holo_dark = 0x7f020060;
    public static final int abs__spinner_ab_pressed_holo_light = 0x7f020061;
    public static final int abs__tab_indicator_ab_holo = 0x7f020062;
    public static final int abs__tab_selected_focused_holo = 0x7f020063;
    public static final int abs__tab_selected_holo = 0x7f020064;
    public static final int abs__tab_selected_pressed_holo = 0x7f020065;
    public static final int abs__tab_unselected_pressed_holo = 0x7f020066;
    public static final int abs__textfield_search_default_holo_dark = 0x7f020067;
    public static final int abs__textfield_search_default_holo_light = 0x7f020068;
    public static final int abs__textfield_search_right_default_holo_dark = 0x7f020069;
    public static final int abs__textfield_search_right_default_holo_light = 0x7f02006a;
    public static final int abs__textfield_search_right_selected_holo_dark = 0x7f02006b;
    public static final int abs__textfield_search_right_selected_holo_light = 0x7f02006c;
    public static final int abs__textfield_search_selected_holo_dark = 0x7f02006d;
    public static final int abs__textfield_search_selected_holo_light = 0x7f02006e;
    public static final int abs__textfield_searchview_holo_dark = 0x7f02006f;
    public static final int abs__textfield_searchview_holo_light = 0x7f020070;
    public static final int abs__textfield_searchview_right_holo_dark = 0x7f020071;
    public static final int abs__textfield_searchview_right_holo_light = 0x7f020072;
    /**
     * The run continues directly after the last abs__ value 0x72: the four arrow_ fields take 0x73
     * to 0x76 and the btn_ fields follow from 0x77.
     */
    public static final int arrow_backward = 0x7f020073;
    public static final int arrow_down = 0x7f020074;
    public static final int arrow_forward = 0x7f020075;
    public static final int arrow_up = 0x7f020076;
    public static final int btn_default_disabled_focused_holo_dark = 0x7f020077;
    public static final int btn_default_disabled_holo_dark = 0x7f020078;
    public static final int btn_default_focused_holo_dark = 0x7f020079;
    public static final int btn_default_holo_dark = 0x7f02007a;
    public static final int btn_default_normal_holo_dark = 0x7f02007b;
    public static final int btn_default_pressed_holo_dark = 0x7f02007c;
    public static final int btn_google_playlogo = 0x7f02007d;
    public static final int btn_time2play_logo = 0x7f02007e;
    /**
     * The 24 common_signin_btn_ fields hold 0x7f02007f through 0x7f020096 in name order.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02007f;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020080;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020081;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020082;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020083;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020084;
    public static final int common_signin_btn_icon_focus_light = 0x7f020085;
    public static final int common_signin_btn_icon_light = 0x7f020086;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020087;
    public static final int common_signin_btn_icon_normal_light = 0x7f020088;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020089;
    public static final int common_signin_btn_icon_pressed_light = 0x7f02008a;
    public static final int common_signin_btn_text_dark = 0x7f02008b;
    public static final int common_signin_btn_text_disabled_dark = 0x7f02008c;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02008d;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02008e;
    public static final int common_signin_btn_text_disabled_light = 0x7f02008f;
    public static final int common_signin_btn_text_focus_dark = 0x7f020090;
    public static final int common_signin_btn_text_focus_light = 0x7f020091;
    public static final int common_signin_btn_text_light = 0x7f020092;
    public static final int common_signin_btn_text_normal_dark = 0x7f020093;
    public static final int common_signin_btn_text_normal_light = 0x7f020094;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020095;
    public static final int common_signin_btn_text_pressed_light = 0x7f020096;
    public static final int default_ptr_flip_bottom = 0x7f020097;
    public static final int default_ptr_flip_top = 0x7f020098;
    public static final int default_ptr_rotate = 0x7f020099;
    /**
     * This is one of the four fields whose value breaks the name order. At 0x7f0200d9 it is the
     * highest value in the class, while its neighbours default_ptr_rotate and ic_gplus_login_close
     * hold 0x99 and 0x9a, which are consecutive with each other.
     */
    public static final int gplus_login_view_bg_color = 0x7f0200d9;
    public static final int ic_gplus_login_close = 0x7f02009a;
    public static final int ic_launcher = 0x7f02009b;
    public static final int ic_menu_about = 0x7f02009c;
    public static final int ic_menu_exit = 0x7f02009d;
    public static final int ic_menu_home = 0x7f02009e;
    public static final int ic_menu_policy = 0x7f02009f;
    public static final int ic_menu_support = 0x7f0200a0;
    public static final int ic_menu_time_2_play = 0x7f0200a1;
    public static final int ic_stat_cancel = 0x7f0200a2;
    public static final int ic_stat_rate = 0x7f0200a3;
    public static final int indicator_bg_bottom = 0x7f0200a4;
    public static final int indicator_bg_top = 0x7f0200a5;
    public static final int list_focused_telrolia = 0x7f0200a6;
    /**
     * The 24 frames loader0000 to loader0023 hold the consecutive values 0x7f0200a7 to 0x7f0200be.
     * Frame n therefore equals 0xa7 plus n in the low byte; for example, loader0010 is 0xa7 + 10 =
     * 0xb1. The frame numbers are zero-padded to four digits, so names sort in the same order as
     * the numbers.
     */
    public static final int loader0000 = 0x7f0200a7;
    public static final int loader0001 = 0x7f0200a8;
    public static final int loader0002 = 0x7f0200a9;
    public static final int loader0003 = 0x7f0200aa;
    public static final int loader0004 = 0x7f0200ab;
    public static final int loader0005 = 0x7f0200ac;
    public static final int loader0006 = 0x7f0200ad;
    public static final int loader0007 = 0x7f0200ae;
    public static final int loader0008 = 0x7f0200af;
    public static final int loader0009 = 0x7f0200b0;
    public static final int loader0010 = 0x7f0200b1;
    public static final int loader0011 = 0x7f0200b2;
    public static final int loader0012 = 0x7f0200b3;
    public static final int loader0013 = 0x7f0200b4;
    public static final int loader0014 = 0x7f0200b5;
    public static final int loader0015 = 0x7f0200b6;
    public static final int loader0016 = 0x7f0200b7;
    public static final int loader0017 = 0x7f0200b8;
    public static final int loader0018 = 0x7f0200b9;
    public static final int loader0019 = 0x7f0200ba;
    public static final int loader0020 = 0x7f0200bb;
    public static final int loader0021 = 0x7f0200bc;
    public static final int loader0022 = 0x7f0200bd;
    public static final int loader0023 = 0x7f0200be;
    /**
     * At 0xbf, loading_animation takes the entry right after the last frame, 0xbe, and its value
     * is distinct from every frame's value.
     */
    public static final int loading_animation = 0x7f0200bf;
    /**
     * The same name appears in R$id with the value 0x7f070047, and loading_screen_game_name
     * appears there as 0x7f070048. The id and drawable values for one name are therefore different
     * numbers and can't be used in place of each other.
     */
    public static final int loading_screen_game_logo = 0x7f0200c0;
    public static final int loading_screen_game_name = 0x7f0200c1;
    public static final int menu_dropdown_panel_telrolia = 0x7f0200c2;
    public static final int menu_hardkey_panel_telrolia = 0x7f0200c3;
    public static final int pressed_background_telrolia = 0x7f0200c4;
    public static final int progress_bg_telrolia = 0x7f0200c5;
    public static final int progress_horizontal_telrolia = 0x7f0200c6;
    public static final int progress_primary_telrolia = 0x7f0200c7;
    public static final int progress_secondary_telrolia = 0x7f0200c8;
    public static final int selectable_background_telrolia = 0x7f0200c9;
    public static final int spinner_ab_default_telrolia = 0x7f0200ca;
    public static final int spinner_ab_disabled_telrolia = 0x7f0200cb;
    public static final int spinner_ab_focused_telrolia = 0x7f0200cc;
    public static final int spinner_ab_pressed_telrolia = 0x7f0200cd;
    public static final int spinner_background_ab_telrolia = 0x7f0200ce;
    /**
     * Like splash_screen_text two lines down, this field sits outside the name order, at 0xd7.
     * splash_screen_logo between them stays in the run at 0xcf, one above
     * spinner_background_ab_telrolia at 0xce.
     */
    public static final int splash_screen_background = 0x7f0200d7;
    public static final int splash_screen_logo = 0x7f0200cf;
    /**
     * At 0xd8 this value sits just below gplus_login_view_bg_color at 0xd9, the highest in the
     * class.
     */
    public static final int splash_screen_text = 0x7f0200d8;
    public static final int tab_indicator_ab_telrolia = 0x7f0200d0;
    public static final int tab_selected_focused_telrolia = 0x7f0200d1;
    public static final int tab_selected_telrolia = 0x7f0200d2;
    public static final int tab_selected_pressed_telrolia = 0x7f0200d3;
    public static final int tab_unselected_focused_telrolia = 0x7f0200d4;
    /**
     * This last field holds 0x7f0200d5, the top of the name-ordered run. The values 0xd6 through
     * 0xd9 above it all belong to the four out-of-order fields, so the class uses no value past
     * 0x7f0200d9.
     */
    public static final int tab_unselected_pressed_telrolia = 0x7f0200d5;
  }
