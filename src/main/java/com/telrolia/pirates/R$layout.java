/*
 * Holds 32 int constants, 0x7f030000 through 0x7f03001f. Unlike the drawable and id lists, the
 * values rise by one in the same order as the names, from abs__action_bar_home to
 * splash_screen_activity.
 */
package com.telrolia.pirates;

public final class R$layout {
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__dialog_title_holo = 0x7f03000a;
    public static final int abs__list_menu_item_checkbox = 0x7f03000b;
    public static final int abs__list_menu_item_icon = 0x7f03000c;
    public static final int abs__list_menu_item_layout = 0x7f03000d;
    public static final int abs__list_menu_item_radio = 0x7f03000e;
    public static final int abs__popup_menu_item_layout = 0x7f03000f;
    public static final int abs__screen_action_bar = 0x7f030010;
    public static final int abs__screen_action_bar_overlay = 0x7f030011;
    public static final int abs__screen_simple = 0x7f030012;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abs__search_view = 0x7f030015;
    public static final int abs__simple_dropdown_hint = 0x7f030016;
    /**
     * The 23 abs__ layouts fill 0x00 to 0x16, so the remaining names start here at 0x17.
     */
    public static final int game_view = 0x7f030017;
    public static final int gplus_login_view = 0x7f030018;
    public static final int loading_screen_view = 0x7f030019;
    public static final int main_screen_activity = 0x7f03001a;
    public static final int pull_to_refresh_header = 0x7f03001b;
    public static final int select_payment_method_view = 0x7f03001c;
    /**
     * The sherlock_ fields take 0x1d and 0x1e only because their names sort after
     * select_payment_method_view at 0x1c.
     */
    public static final int sherlock_spinner_dropdown_item = 0x7f03001d;
    public static final int sherlock_spinner_item = 0x7f03001e;
    /**
     * This field holds the highest value, 0x7f03001f, and the 32 fields fill 0x00 to 0x1f with
     * none skipped.
     */
    public static final int splash_screen_activity = 0x7f03001f;
  }
