/*
 * Gives each string resource of the app a name bound to its int ID, so code passes the ID to
 * Android calls such as Context.getString or TextView.setText(int) instead of writing text inline.
 * Every field is a static final int with a literal value, so javac copies the number into each
 * class that reads it, and a changed value here reaches those classes only once they are
 * recompiled too. The class has no methods and no mutable state. The text behind each ID is read
 * from the packaged resources at runtime.
 */
package com.telrolia.pirates;

/**
 * Checked one by one, all 121 values share the upper 16 bits 0x7F08 and fill entry numbers 0 to
 * 120 with no gap or repeat. For example, 2131230720 (common_google_play_services_install_title)
 * is 0x7F080000, entry 0, and 2131230840 (com_crashlytics_android_build_id) is entry 120. An int
 * that is not a valid string ID makes getString throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * Fields are not declared in ID order: about_menu_item is entry 51 (2131230771 − 2131230720),
     * while the next line is entry 27. To find the name for an ID, use
     * Resources.getResourceEntryName rather than counting lines.
     */
    public static final int about_menu_item = 2131230771;
    public static final int abs__action_bar_home_description = 2131230747;
    public static final int abs__action_bar_up_description = 2131230748;
    public static final int abs__action_menu_overflow_description = 2131230749;
    public static final int abs__action_mode_done = 2131230750;
    /**
     * abs__activitychooserview_choose_application (entry 34) and
     * abs__activity_chooser_view_dialog_title_default below (entry 32) differ only by underscores
     * yet are separate IDs. Using one in place of the other still compiles and simply loads the
     * other string.
     */
    public static final int abs__activitychooserview_choose_application = 2131230754;
    public static final int abs__activity_chooser_view_dialog_title_default = 2131230752;
    public static final int abs__activity_chooser_view_see_all = 2131230751;
    public static final int abs__searchview_description_clear = 2131230759;
    public static final int abs__searchview_description_query = 2131230758;
    public static final int abs__searchview_description_search = 2131230757;
    public static final int abs__searchview_description_submit = 2131230760;
    public static final int abs__searchview_description_voice = 2131230761;
    public static final int abs__share_action_provider_share_with = 2131230753;
    /**
     * The same holds here: abs__share_action_provider_share_with is entry 33 and
     * abs__shareactionprovider_share_with is entry 35, two IDs whose names differ only by
     * underscores.
     */
    public static final int abs__shareactionprovider_share_with = 2131230755;
    public static final int abs__shareactionprovider_share_with_application = 2131230756;
    public static final int app_name = 2131230836;
    public static final int app_rater_dialog_game_icon_cd = 2131230796;
    public static final int app_rater_dialog_text = 2131230790;
    public static final int app_rater_not_now = 2131230795;
    public static final int app_rater_notification_subtitle = 2131230792;
    public static final int app_rater_notification_title = 2131230791;
    public static final int app_rater_rate = 2131230793;
    public static final int app_rater_remind_later = 2131230794;
    public static final int arrowbackwardcontentdescription = 2131230789;
    public static final int arrowgobackwrdcontentdescription = 2131230788;
    public static final int auth_client_availability_notification_title = 2131230735;
    public static final int auth_client_play_services_err_notification_msg = 2131230736;
    public static final int auth_client_requested_by_msg = 2131230737;
    public static final int cd_gplus_login_view_close = 2131230798;
    public static final int cd_select_payment_view_google_play_btn = 2131230814;
    public static final int cd_select_payment_view_time2play_btn = 2131230815;
    public static final int com_crashlytics_android_build_id = 2131230840;
    public static final int common_google_play_services_enable_button = 2131230726;
    public static final int common_google_play_services_enable_text = 2131230725;
    public static final int common_google_play_services_enable_title = 2131230724;
    public static final int common_google_play_services_install_button = 2131230723;
    public static final int common_google_play_services_install_text_phone = 2131230721;
    public static final int common_google_play_services_install_text_tablet = 2131230722;
    public static final int common_google_play_services_install_title = 2131230720;
    public static final int common_google_play_services_unknown_issue = 2131230729;
    public static final int common_google_play_services_unsupported_text = 2131230731;
    public static final int common_google_play_services_unsupported_title = 2131230730;
    public static final int common_google_play_services_update_button = 2131230732;
    public static final int common_google_play_services_update_text = 2131230728;
    public static final int common_google_play_services_update_title = 2131230727;
    public static final int common_signin_button_text = 2131230733;
    public static final int common_signin_button_text_long = 2131230734;
    public static final int dialog_exit_game_message = 2131230781;
    public static final int dialog_exit_game_no = 2131230783;
    public static final int dialog_exit_game_yes = 2131230782;
    public static final int dialog_no_internet_connection_message = 2131230776;
    public static final int dialog_no_internet_connection_settings = 2131230778;
    public static final int dialog_no_internet_connection_try_again = 2131230777;
    public static final int dialog_purchase_validation_problem = 2131230812;
    public static final int dialog_unknown_error_message = 2131230779;
    public static final int dialog_unknown_error_refresh = 2131230780;
    public static final int error_page_url = 2131230763;
    public static final int exit_menu_item = 2131230773;
    public static final int ga_trackingId = 2131230839;
    public static final int google_plus_auth_in_progress = 2131230797;
    /**
     * The seven gplus_login_failed_ IDs run from entry 79 (_default) to 85 (_DEVELOPER_ERROR) and
     * are declared in the reverse order. Nothing in the numbers ties any of these messages to an
     * error code.
     */
    public static final int gplus_login_failed_DEVELOPER_ERROR = 2131230805;
    public static final int gplus_login_failed_INTERNAL_ERROR = 2131230804;
    public static final int gplus_login_failed_INVALID_ACCOUNT = 2131230803;
    public static final int gplus_login_failed_LICENSE_CHECK_FAILED = 2131230802;
    public static final int gplus_login_failed_NETWORK_ERROR = 2131230801;
    public static final int gplus_login_failed_SERVICE_INVALID = 2131230800;
    public static final int gplus_login_failed_default = 2131230799;
    public static final int home_menu_item = 2131230767;
    public static final int iab_purchase_already_owned_on_google_play = 2131230809;
    public static final int iab_purchase_faild_to_connect_to_verification_server = 2131230808;
    public static final int iab_purchase_failed = 2131230806;
    public static final int iab_purchase_signature_verification_failed = 2131230810;
    public static final int iab_purchase_success = 2131230807;
    public static final int iab_purchase_user_cancelled = 2131230811;
    public static final int loading_screen_game_name_content_description = 2131230785;
    public static final int loading_screen_loading_animation_content_description = 2131230786;
    public static final int loading_screen_logo_image_content_description = 2131230784;
    public static final int loading_screen_slow_internet_connection_toast = 2131230787;
    public static final int location_client_ulr_inactive_age_under_13 = 2131230738;
    public static final int location_client_ulr_inactive_age_unknown = 2131230739;
    public static final int location_client_ulr_inactive_unknown_restriction = 2131230740;
    public static final int odnoklassniki_login_failed = 2131230816;
    public static final int other_games_menu_item = 2131230769;
    public static final int policy_menu_item = 2131230770;
    /**
     * The prefs_ IDs are not one numeric run. Most lie between entry 97 (prefs_log_tag) and 118
     * (prefs_share_text), with app_name at 116 among them. prefs_client_type_heroes_android is 42
     * and the three url_to_package_mapping IDs are 44 to 46, so select prefs_ IDs by name, not by
     * an ID range.
     */
    public static final int prefs_about_menu_url = 2131230822;
    public static final int prefs_client_type_heroes_android = 2131230762;
    public static final int prefs_default_url_to_share = 2131230824;
    public static final int prefs_first_page_to_load_url = 2131230831;
    public static final int prefs_get_url_to_share_url = 2131230823;
    public static final int prefs_google_play_GA_tracking_id = 2131230829;
    public static final int prefs_google_play_url_to_package_mapping_url = 2131230765;
    public static final int prefs_home_url = 2131230819;
    public static final int prefs_log_tag = 2131230817;
    public static final int prefs_mob_ua_GA_tracking_id = 2131230828;
    public static final int prefs_mob_ua_url_to_package_mapping_url = 2131230764;
    public static final int prefs_ok_app_id = 2131230833;
    public static final int prefs_ok_app_private_key = 2131230835;
    public static final int prefs_ok_app_public_key = 2131230834;
    public static final int prefs_opera_store_GA_tracking_id = 2131230830;
    public static final int prefs_opera_store_first_page_to_load_url = 2131230832;
    public static final int prefs_opera_store_url_to_package_mapping_url = 2131230766;
    public static final int prefs_other_games_menu_url = 2131230818;
    public static final int prefs_policy_menu_url = 2131230821;
    public static final int prefs_share_subject = 2131230837;
    public static final int prefs_share_text = 2131230838;
    public static final int prefs_ss_key = 2131230827;
    public static final int prefs_support_menu_url = 2131230820;
    public static final int prefs_supported_login_methods_android = 2131230826;
    public static final int prefs_time2play_play_game_url = 2131230825;
    /**
     * The pull-to-refresh labels hold entries 21 to 26. The from_bottom labels here are 24 (pull),
     * 25 (release) and 26 (refreshing), and the plain ones below are 21, 22 and 23 in that same
     * order, which differs from the declaration order.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131230744;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230746;
    public static final int pull_to_refresh_from_bottom_release_label = 2131230745;
    public static final int pull_to_refresh_pull_label = 2131230741;
    public static final int pull_to_refresh_refreshing_label = 2131230743;
    public static final int pull_to_refresh_release_label = 2131230742;
    public static final int select_payment_view_description = 2131230813;
    public static final int share_menu_item = 2131230768;
    public static final int splash_screen_logo_text = 2131230774;
    public static final int splash_screen_text = 2131230775;
    /**
     * support_menu_item is declared last but is not the highest ID: it is entry 52. The menu item
     * labels home, share, other_games, policy, about, support and exit fill entries 47 to 53, so
     * this one sits between about_menu_item (51) and exit_menu_item (53).
     */
    public static final int support_menu_item = 2131230772;
}
