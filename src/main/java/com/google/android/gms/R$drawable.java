/*
 * Maps each drawable resource name to a fixed int identifier, so code can refer to an image or
 * drawable definition by a named constant instead of a raw number. The 218 values are all distinct
 * and together fill 2130837504 to 2130837721 with no gaps, but the fields are listed by name, not
 * by value. Most fields are compile-time constants set where they are declared. Four are blank
 * finals that the static initializer fills in once, when the class is initialized and before any
 * read of them completes. The class keeps no per-instance state.
 */
package com.google.android.gms;

/**
 * The class is final and has only static fields, so callers read the identifiers through the class
 * name, and no subclass can add or shadow one.
 */
public final class R$drawable {
    /**
     * Fields are listed by name, not by value: this one holds 2130837718, far above the 2130837504
     * on the next line, so an id can never be derived from a field's place in this list.
     */
    public static final int ab_bg_black = 2130837718;
    /**
     * This is the lowest id in the class. From here the values climb by exactly one per line
     * through 2130837630 on btn_time2play_logo, counting the blank finals below whose values the
     * static block supplies.
     */
    public static final int ab_bottom_solid_telrolia = 2130837504;
    public static final int ab_solid_telrolia = 2130837505;
    public static final int ab_stacked_solid_telrolia = 2130837506;
    public static final int ab_transparent_telrolia = 2130837507;
    /**
     * The abs__ entries take the consecutive values 2130837508 through 2130837618 in the same
     * order as their names. For example, abs__ab_bottom_solid_dark_holo is 2130837508 and
     * abs__textfield_searchview_right_holo_light is 2130837618.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837508;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837509;
    public static final int abs__ab_bottom_solid_light_holo = 2130837510;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837511;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837512;
    public static final int abs__ab_share_pack_holo_dark = 2130837513;
    public static final int abs__ab_share_pack_holo_light = 2130837514;
    public static final int abs__ab_solid_dark_holo = 2130837515;
    public static final int abs__ab_solid_light_holo = 2130837516;
    public static final int abs__ab_solid_shadow_holo = 2130837517;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837518;
    public static final int abs__ab_stacked_solid_light_holo = 2130837519;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837520;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837521;
    public static final int abs__ab_transparent_dark_holo = 2130837522;
    public static final int abs__ab_transparent_light_holo = 2130837523;
    public static final int abs__activated_background_holo_dark = 2130837524;
    public static final int abs__activated_background_holo_light = 2130837525;
    public static final int abs__btn_cab_done_default_holo_dark = 2130837526;
    public static final int abs__btn_cab_done_default_holo_light = 2130837527;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837528;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837529;
    public static final int abs__btn_cab_done_holo_dark = 2130837530;
    public static final int abs__btn_cab_done_holo_light = 2130837531;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837532;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837533;
    public static final int abs__cab_background_bottom_holo_dark = 2130837534;
    public static final int abs__cab_background_bottom_holo_light = 2130837535;
    public static final int abs__cab_background_top_holo_dark = 2130837536;
    public static final int abs__cab_background_top_holo_light = 2130837537;
    public static final int abs__dialog_full_holo_dark = 2130837538;
    public static final int abs__dialog_full_holo_light = 2130837539;
    public static final int abs__ic_ab_back_holo_dark = 2130837540;
    public static final int abs__ic_ab_back_holo_light = 2130837541;
    public static final int abs__ic_cab_done_holo_dark = 2130837542;
    public static final int abs__ic_cab_done_holo_light = 2130837543;
    public static final int abs__ic_clear = 2130837544;
    public static final int abs__ic_clear_disabled = 2130837545;
    public static final int abs__ic_clear_holo_light = 2130837546;
    public static final int abs__ic_clear_normal = 2130837547;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837548;
    public static final int abs__ic_clear_search_api_holo_light = 2130837549;
    public static final int abs__ic_go = 2130837550;
    public static final int abs__ic_go_search_api_holo_light = 2130837551;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837552;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837553;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837554;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837555;
    public static final int abs__ic_menu_share_holo_dark = 2130837556;
    public static final int abs__ic_menu_share_holo_light = 2130837557;
    public static final int abs__ic_search = 2130837558;
    public static final int abs__ic_search_api_holo_light = 2130837559;
    public static final int abs__ic_voice_search = 2130837560;
    public static final int abs__ic_voice_search_api_holo_light = 2130837561;
    public static final int abs__item_background_holo_dark = 2130837562;
    public static final int abs__item_background_holo_light = 2130837563;
    public static final int abs__list_activated_holo = 2130837564;
    public static final int abs__list_divider_holo_dark = 2130837565;
    public static final int abs__list_divider_holo_light = 2130837566;
    public static final int abs__list_focused_holo = 2130837567;
    public static final int abs__list_longpressed_holo = 2130837568;
    public static final int abs__list_pressed_holo_dark = 2130837569;
    public static final int abs__list_pressed_holo_light = 2130837570;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837571;
    public static final int abs__list_selector_background_transition_holo_light = 2130837572;
    public static final int abs__list_selector_disabled_holo_dark = 2130837573;
    public static final int abs__list_selector_disabled_holo_light = 2130837574;
    public static final int abs__list_selector_holo_dark = 2130837575;
    public static final int abs__list_selector_holo_light = 2130837576;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837577;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837578;
    public static final int abs__progress_bg_holo_dark = 2130837579;
    public static final int abs__progress_bg_holo_light = 2130837580;
    public static final int abs__progress_horizontal_holo_dark = 2130837581;
    public static final int abs__progress_horizontal_holo_light = 2130837582;
    public static final int abs__progress_medium_holo = 2130837583;
    public static final int abs__progress_primary_holo_dark = 2130837584;
    public static final int abs__progress_primary_holo_light = 2130837585;
    public static final int abs__progress_secondary_holo_dark = 2130837586;
    public static final int abs__progress_secondary_holo_light = 2130837587;
    public static final int abs__search_dropdown_dark = 2130837588;
    public static final int abs__search_dropdown_light = 2130837589;
    public static final int abs__spinner_48_inner_holo = 2130837590;
    public static final int abs__spinner_48_outer_holo = 2130837591;
    public static final int abs__spinner_ab_default_holo_dark = 2130837592;
    public static final int abs__spinner_ab_default_holo_light = 2130837593;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837594;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837595;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837596;
    public static final int abs__spinner_ab_focused_holo_light = 2130837597;
    public static final int abs__spinner_ab_holo_dark = 2130837598;
    public static final int abs__spinner_ab_holo_light = 2130837599;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837600;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837601;
    public static final int abs__tab_indicator_ab_holo = 2130837602;
    public static final int abs__tab_selected_focused_holo = 2130837603;
    public static final int abs__tab_selected_holo = 2130837604;
    public static final int abs__tab_selected_pressed_holo = 2130837605;
    public static final int abs__tab_unselected_pressed_holo = 2130837606;
    public static final int abs__textfield_search_default_holo_dark = 2130837607;
    public static final int abs__textfield_search_default_holo_light = 2130837608;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837609;
    public static final int abs__textfield_search_right_default_holo_light = 2130837610;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837611;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837612;
    public static final int abs__textfield_search_selected_holo_dark = 2130837613;
    public static final int abs__textfield_search_selected_holo_light = 2130837614;
    public static final int abs__textfield_searchview_holo_dark = 2130837615;
    public static final int abs__textfield_searchview_holo_light = 2130837616;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837617;
    public static final int abs__textfield_searchview_right_holo_light = 2130837618;
    /**
     * The four arrow ids run 2130837619 to 2130837622 in name order, directly after the last abs__
     * entry.
     */
    public static final int arrow_backward = 2130837619;
    public static final int arrow_down = 2130837620;
    public static final int arrow_forward = 2130837621;
    public static final int arrow_up = 2130837622;
    public static final int btn_default_disabled_focused_holo_dark = 2130837623;
    public static final int btn_default_disabled_holo_dark = 2130837624;
    public static final int btn_default_focused_holo_dark = 2130837625;
    public static final int btn_default_holo_dark = 2130837626;
    public static final int btn_default_normal_holo_dark = 2130837627;
    public static final int btn_default_pressed_holo_dark = 2130837628;
    public static final int btn_google_playlogo = 2130837629;
    public static final int btn_time2play_logo = 2130837630;
    /**
     * This is a blank final: its value, 2130837631, is set in the static block instead of here. In
     * Java such a field is not a constant expression, so other classes read it at run time rather
     * than copying the number in at compile time, and it cannot be used as a switch case label.
     */
    public static final int common_signin_btn_icon_dark;
    public static final int common_signin_btn_icon_disabled_dark = 2130837632;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837633;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837634;
    public static final int common_signin_btn_icon_disabled_light = 2130837635;
    public static final int common_signin_btn_icon_focus_dark = 2130837636;
    public static final int common_signin_btn_icon_focus_light = 2130837637;
    /**
     * This is also a blank final, given 2130837638 by the static block, so the same run-time read
     * applies and it cannot be a case label. Its neighbours 2130837637 and 2130837639 are ordinary
     * compile-time constants.
     */
    public static final int common_signin_btn_icon_light;
    public static final int common_signin_btn_icon_normal_dark = 2130837639;
    public static final int common_signin_btn_icon_normal_light = 2130837640;
    public static final int common_signin_btn_icon_pressed_dark = 2130837641;
    public static final int common_signin_btn_icon_pressed_light = 2130837642;
    /**
     * This is a blank final set to 2130837643 in the static block. It fills the gap between
     * common_signin_btn_icon_pressed_light (2130837642) and the next field (2130837644).
     */
    public static final int common_signin_btn_text_dark;
    public static final int common_signin_btn_text_disabled_dark = 2130837644;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837645;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837646;
    public static final int common_signin_btn_text_disabled_light = 2130837647;
    public static final int common_signin_btn_text_focus_dark = 2130837648;
    public static final int common_signin_btn_text_focus_light = 2130837649;
    /**
     * This is the last of the four blank finals, set to 2130837650 in the static block, between
     * 2130837649 above and 2130837651 below.
     */
    public static final int common_signin_btn_text_light;
    public static final int common_signin_btn_text_normal_dark = 2130837651;
    public static final int common_signin_btn_text_normal_light = 2130837652;
    public static final int common_signin_btn_text_pressed_dark = 2130837653;
    public static final int common_signin_btn_text_pressed_light = 2130837654;
    public static final int default_ptr_flip_bottom = 2130837655;
    public static final int default_ptr_flip_top = 2130837656;
    public static final int default_ptr_rotate = 2130837657;
    /**
     * This value is also out of name order: 2130837721 is the highest id in the class. The next
     * field drops back to 2130837658, one past default_ptr_rotate's 2130837657, and the sequence
     * resumes from there.
     */
    public static final int gplus_login_view_bg_color = 2130837721;
    public static final int ic_gplus_login_close = 2130837658;
    public static final int ic_launcher = 2130837659;
    public static final int ic_menu_about = 2130837660;
    public static final int ic_menu_exit = 2130837661;
    public static final int ic_menu_home = 2130837662;
    public static final int ic_menu_policy = 2130837663;
    public static final int ic_menu_support = 2130837664;
    public static final int ic_menu_time_2_play = 2130837665;
    public static final int ic_stat_cancel = 2130837666;
    public static final int ic_stat_rate = 2130837667;
    public static final int indicator_bg_bottom = 2130837668;
    public static final int indicator_bg_top = 2130837669;
    public static final int list_focused_telrolia = 2130837670;
    /**
     * The 24 loader frames hold consecutive ids 2130837671 through 2130837694 in the order of
     * their four-digit suffixes. A frame number n from 0 to 23 therefore matches 2130837671 + n;
     * for example, loader0010 is 2130837681. Nothing in this class enforces that relation, so
     * inserting or removing a frame breaks any arithmetic built on it.
     */
    public static final int loader0000 = 2130837671;
    public static final int loader0001 = 2130837672;
    public static final int loader0002 = 2130837673;
    public static final int loader0003 = 2130837674;
    public static final int loader0004 = 2130837675;
    public static final int loader0005 = 2130837676;
    public static final int loader0006 = 2130837677;
    public static final int loader0007 = 2130837678;
    public static final int loader0008 = 2130837679;
    public static final int loader0009 = 2130837680;
    public static final int loader0010 = 2130837681;
    public static final int loader0011 = 2130837682;
    public static final int loader0012 = 2130837683;
    public static final int loader0013 = 2130837684;
    public static final int loader0014 = 2130837685;
    public static final int loader0015 = 2130837686;
    public static final int loader0016 = 2130837687;
    public static final int loader0017 = 2130837688;
    public static final int loader0018 = 2130837689;
    public static final int loader0019 = 2130837690;
    public static final int loader0020 = 2130837691;
    public static final int loader0021 = 2130837692;
    public static final int loader0022 = 2130837693;
    public static final int loader0023 = 2130837694;
    /**
     * This takes 2130837695, the next id after the last loader frame (loader0023 at 2130837694).
     */
    public static final int loading_animation = 2130837695;
    public static final int loading_screen_game_logo = 2130837696;
    public static final int loading_screen_game_name = 2130837697;
    public static final int menu_dropdown_panel_telrolia = 2130837698;
    public static final int menu_hardkey_panel_telrolia = 2130837699;
    public static final int pressed_background_telrolia = 2130837700;
    public static final int progress_bg_telrolia = 2130837701;
    public static final int progress_horizontal_telrolia = 2130837702;
    public static final int progress_primary_telrolia = 2130837703;
    public static final int progress_secondary_telrolia = 2130837704;
    public static final int selectable_background_telrolia = 2130837705;
    public static final int spinner_ab_default_telrolia = 2130837706;
    public static final int spinner_ab_disabled_telrolia = 2130837707;
    public static final int spinner_ab_focused_telrolia = 2130837708;
    public static final int spinner_ab_pressed_telrolia = 2130837709;
    public static final int spinner_background_ab_telrolia = 2130837710;
    /**
     * This value is out of sequence again: it is 2130837719, while splash_screen_logo on the next
     * line holds only 2130837711. The ordinary run skips this field and continues there.
     */
    public static final int splash_screen_background = 2130837719;
    public static final int splash_screen_logo = 2130837711;
    /**
     * At 2130837720 this is also outside the ordinary run. It sits between
     * splash_screen_background (2130837719) and gplus_login_view_bg_color (2130837721).
     */
    public static final int splash_screen_text = 2130837720;
    /**
     * The six tab_ ids run consecutively from 2130837712 to 2130837717 and end the ordinary
     * sequence. The four out-of-order fields above fill 2130837718 to 2130837721.
     */
    public static final int tab_indicator_ab_telrolia = 2130837712;
    public static final int tab_selected_focused_telrolia = 2130837713;
    public static final int tab_selected_telrolia = 2130837714;
    public static final int tab_selected_pressed_telrolia = 2130837715;
    public static final int tab_unselected_focused_telrolia = 2130837716;
    public static final int tab_unselected_pressed_telrolia = 2130837717;

    static {
        // This block runs once, during class initialization, and gives each of the four blank
        // finals the value that closes a gap in the declared sequence. For example, 2130837631
        // falls between btn_time2play_logo (2130837630) and common_signin_btn_icon_disabled_dark
        // (2130837632). If a line here were dropped, its blank final would be left unassigned, and
        // Java rejects that at compile time.
        common_signin_btn_icon_dark = 2130837631;
        common_signin_btn_icon_light = 2130837638;
        common_signin_btn_text_dark = 2130837643;
        common_signin_btn_text_light = 2130837650;
    }

    /**
     * This public no-argument constructor has an empty body. Since every field is static, an
     * instance carries no state, and the constants are read the same way whether or not one
     * exists.
     */
    public R$drawable() {
    }
}
