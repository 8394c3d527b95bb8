/*
 * Declares resource ids as int constants. They are listed in name order, and their values rise in
 * that same order. Each is a static final int with a constant initializer, so javac inlines the
 * value into the code that reads it. A changed number therefore reaches callers only when they are
 * recompiled.
 */
package group.deny.snsauth;

/**
 * Abstract and without methods, it serves only as a holder read through static field access.
 */
public abstract class ResourceIds {
    /**
     * The 27 abc_ constants run without gaps from 2131951618 to 2131951644, so each name's value
     * is the previous one plus one.
     */
    public static final int abc_action_bar_home_description = 2131951618;
    public static final int abc_action_bar_up_description = 2131951619;
    public static final int abc_action_menu_overflow_description = 2131951620;
    public static final int abc_action_mode_done = 2131951621;
    public static final int abc_activity_chooser_view_see_all = 2131951622;
    public static final int abc_activitychooserview_choose_application = 2131951623;
    public static final int abc_capital_off = 2131951624;
    public static final int abc_capital_on = 2131951625;
    public static final int abc_menu_alt_shortcut_label = 2131951626;
    public static final int abc_menu_ctrl_shortcut_label = 2131951627;
    public static final int abc_menu_delete_shortcut_label = 2131951628;
    public static final int abc_menu_enter_shortcut_label = 2131951629;
    public static final int abc_menu_function_shortcut_label = 2131951630;
    public static final int abc_menu_meta_shortcut_label = 2131951631;
    public static final int abc_menu_shift_shortcut_label = 2131951632;
    public static final int abc_menu_space_shortcut_label = 2131951633;
    public static final int abc_menu_sym_shortcut_label = 2131951634;
    public static final int abc_prepend_shortcut_label = 2131951635;
    public static final int abc_search_hint = 2131951636;
    public static final int abc_searchview_description_clear = 2131951637;
    public static final int abc_searchview_description_query = 2131951638;
    public static final int abc_searchview_description_search = 2131951639;
    public static final int abc_searchview_description_submit = 2131951640;
    public static final int abc_searchview_description_voice = 2131951641;
    public static final int abc_shareactionprovider_share_with = 2131951642;
    public static final int abc_shareactionprovider_share_with_application = 2131951643;
    public static final int abc_toolbar_collapse_description = 2131951644;
    /**
     * Values jump from 2131951644 to 2131951693, and no constant here uses the numbers in between.
     * android_credentials sorts before androidx_credentials because the underscore sorts before x,
     * and their values, 2131951693 and 2131951694, keep that order.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951693;
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951694;
    /**
     * appbar_scrolling_view_behavior and bottom_sheet_behavior stand alone, 4 and 93 above the
     * values before them.
     */
    public static final int appbar_scrolling_view_behavior = 2131951698;
    public static final int bottom_sheet_behavior = 2131951791;
    /**
     * btn_line_login at 2131951801 and the seven call_notification_ constants after it form one
     * unbroken run up to 2131951808.
     */
    public static final int btn_line_login = 2131951801;
    public static final int call_notification_answer_action = 2131951802;
    public static final int call_notification_answer_video_action = 2131951803;
    public static final int call_notification_decline_action = 2131951804;
    public static final int call_notification_hang_up_action = 2131951805;
    public static final int call_notification_incoming_text = 2131951806;
    public static final int call_notification_ongoing_text = 2131951807;
    public static final int call_notification_screening_text = 2131951808;
    /**
     * The two character_counter_ names skip 2131951816, so values are not always consecutive even
     * within one prefix.
     */
    public static final int character_counter_content_description = 2131951815;
    public static final int character_counter_pattern = 2131951817;
    /**
     * The 23 com_facebook_ constants fill 2131951839 through 2131951861 with no gap. Shorter names
     * sort first, as log_in_button comes before log_in_button_continue and log_in_button_long.
     */
    public static final int com_facebook_device_auth_instructions = 2131951839;
    public static final int com_facebook_image_download_unknown_error = 2131951840;
    public static final int com_facebook_internet_permission_error_message = 2131951841;
    public static final int com_facebook_internet_permission_error_title = 2131951842;
    public static final int com_facebook_like_button_liked = 2131951843;
    public static final int com_facebook_like_button_not_liked = 2131951844;
    public static final int com_facebook_loading = 2131951845;
    public static final int com_facebook_loginview_cancel_action = 2131951846;
    public static final int com_facebook_loginview_log_in_button = 2131951847;
    public static final int com_facebook_loginview_log_in_button_continue = 2131951848;
    public static final int com_facebook_loginview_log_in_button_long = 2131951849;
    public static final int com_facebook_loginview_log_out_action = 2131951850;
    public static final int com_facebook_loginview_log_out_button = 2131951851;
    public static final int com_facebook_loginview_logged_in_as = 2131951852;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131951853;
    public static final int com_facebook_send_button_text = 2131951854;
    public static final int com_facebook_share_button_text = 2131951855;
    public static final int com_facebook_smart_device_instructions = 2131951856;
    public static final int com_facebook_smart_device_instructions_or = 2131951857;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131951858;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131951859;
    public static final int com_facebook_smart_login_confirmation_title = 2131951860;
    public static final int com_facebook_tooltip_default = 2131951861;
    /**
     * The 21 common_ constants run from 2131951884 to 2131951904, mixing the
     * common_google_play_services_ names in with the other common_ names by plain name order.
     */
    public static final int common_cancel = 2131951884;
    public static final int common_done = 2131951885;
    public static final int common_google_play_services_enable_button = 2131951886;
    public static final int common_google_play_services_enable_text = 2131951887;
    public static final int common_google_play_services_enable_title = 2131951888;
    public static final int common_google_play_services_install_button = 2131951889;
    public static final int common_google_play_services_install_text = 2131951890;
    public static final int common_google_play_services_install_title = 2131951891;
    public static final int common_google_play_services_notification_channel_name = 2131951892;
    public static final int common_google_play_services_notification_ticker = 2131951893;
    public static final int common_google_play_services_unknown_issue = 2131951894;
    public static final int common_google_play_services_unsupported_text = 2131951895;
    public static final int common_google_play_services_update_button = 2131951896;
    public static final int common_google_play_services_update_text = 2131951897;
    public static final int common_google_play_services_update_title = 2131951898;
    public static final int common_google_play_services_updating_text = 2131951899;
    public static final int common_google_play_services_wear_update_text = 2131951900;
    public static final int common_next = 2131951901;
    public static final int common_open_on_phone = 2131951902;
    public static final int common_signin_button_text = 2131951903;
    public static final int common_signin_button_text_long = 2131951904;
    /**
     * These three single values sit 3, 4 and 9 above the value before each of them.
     */
    public static final int confirm_device_credential_password = 2131951907;
    public static final int copy_toast_msg = 2131951911;
    public static final int default_error_msg = 2131951920;
    /**
     * Values jump from 2131951920 to 2131952128. The fab_ pair is adjacent, and 2131952130 is
     * skipped before the three fallback_menu_item_ values.
     */
    public static final int fab_transformation_scrim_behavior = 2131952128;
    public static final int fab_transformation_sheet_behavior = 2131952129;
    public static final int fallback_menu_item_copy_link = 2131952131;
    public static final int fallback_menu_item_open_in_browser = 2131952132;
    public static final int fallback_menu_item_share_link = 2131952133;
    /**
     * The seven fingerprint_ constants run from 2131952148 to 2131952154; fingerprint_dialog_ and
     * fingerprint_error_ names come before fingerprint_not_recognized by name order.
     */
    public static final int fingerprint_dialog_touch_sensor = 2131952148;
    public static final int fingerprint_error_hw_not_available = 2131952149;
    public static final int fingerprint_error_hw_not_present = 2131952150;
    public static final int fingerprint_error_lockout = 2131952151;
    public static final int fingerprint_error_no_fingerprints = 2131952152;
    public static final int fingerprint_error_user_canceled = 2131952153;
    public static final int fingerprint_not_recognized = 2131952154;
    /**
     * The three generic_error_ values are consecutive, from 2131952161 to 2131952163.
     */
    public static final int generic_error_no_device_credential = 2131952161;
    public static final int generic_error_no_keyguard = 2131952162;
    public static final int generic_error_user_canceled = 2131952163;
    /**
     * These three constants are isolated values with wide gaps on both sides.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952178;
    public static final int messenger_send_button_text = 2131952353;
    public static final int mtrl_chip_close_icon_content_description = 2131952420;
    /**
     * open_line at 2131952512 starts an unbroken run of 14 through the last openchat_ value at
     * 2131952525, since the underscore after open sorts before c.
     */
    public static final int open_line = 2131952512;
    public static final int openchat_create_profile_input_guide = 2131952513;
    public static final int openchat_create_profile_input_max_count = 2131952514;
    public static final int openchat_create_profile_input_placeholder = 2131952515;
    public static final int openchat_create_profile_title = 2131952516;
    public static final int openchat_create_room_category = 2131952517;
    public static final int openchat_create_room_category_guide = 2131952518;
    public static final int openchat_create_room_description_guide = 2131952519;
    public static final int openchat_create_room_description_placeholder = 2131952520;
    public static final int openchat_create_room_name_placeholder = 2131952521;
    public static final int openchat_create_room_search = 2131952522;
    public static final int openchat_create_room_search_guide = 2131952523;
    public static final int openchat_create_room_title = 2131952524;
    public static final int openchat_not_agree_with_terms = 2131952525;
    /**
     * password_toggle_content_description and the four path_password_ names fill 2131952532 to
     * 2131952536 with no gap.
     */
    public static final int password_toggle_content_description = 2131952532;
    public static final int path_password_eye = 2131952533;
    public static final int path_password_eye_mask_strike_through = 2131952534;
    public static final int path_password_eye_mask_visible = 2131952535;
    public static final int path_password_strike_through = 2131952536;
    /**
     * 2131952753 is skipped between search_menu_title and the three search_no_ constants, which
     * then run up to 2131952756.
     */
    public static final int search_menu_title = 2131952752;
    public static final int search_no_fiend = 2131952754;
    public static final int search_no_group = 2131952755;
    public static final int search_no_results = 2131952756;
    /**
     * The four select_ constants are consecutive, from 2131952762 to 2131952765.
     */
    public static final int select_tab_friends = 2131952762;
    public static final int select_tab_groups = 2131952763;
    public static final int select_target_search_hint = 2131952764;
    public static final int select_target_title = 2131952765;
    /**
     * The 46 square_create_category_ constants span 2131952897 to 2131952942 with no gap, and
     * 2131952942 minus 2131952897 plus one gives that same count of 46.
     */
    public static final int square_create_category_all = 2131952897;
    public static final int square_create_category_alumnus = 2131952898;
    public static final int square_create_category_ani = 2131952899;
    public static final int square_create_category_art = 2131952900;
    public static final int square_create_category_artculture = 2131952901;
    public static final int square_create_category_baby = 2131952902;
    public static final int square_create_category_beauty = 2131952903;
    public static final int square_create_category_book = 2131952904;
    public static final int square_create_category_car = 2131952905;
    public static final int square_create_category_celebrity = 2131952906;
    public static final int square_create_category_company = 2131952907;
    public static final int square_create_category_economy = 2131952908;
    public static final int square_create_category_entertainer = 2131952909;
    public static final int square_create_category_etc = 2131952910;
    public static final int square_create_category_exercise = 2131952911;
    public static final int square_create_category_family = 2131952912;
    public static final int square_create_category_fan = 2131952913;
    public static final int square_create_category_fashion = 2131952914;
    public static final int square_create_category_finance = 2131952915;
    public static final int square_create_category_food = 2131952916;
    public static final int square_create_category_friend = 2131952917;
    public static final int square_create_category_game = 2131952918;
    public static final int square_create_category_health = 2131952919;
    public static final int square_create_category_history = 2131952920;
    public static final int square_create_category_hobby = 2131952921;
    public static final int square_create_category_it = 2131952922;
    public static final int square_create_category_jpop = 2131952923;
    public static final int square_create_category_kpop = 2131952924;
    public static final int square_create_category_medicine = 2131952925;
    public static final int square_create_category_movies = 2131952926;
    public static final int square_create_category_music = 2131952927;
    public static final int square_create_category_notselected = 2131952928;
    public static final int square_create_category_org = 2131952929;
    public static final int square_create_category_pet = 2131952930;
    public static final int square_create_category_photo = 2131952931;
    public static final int square_create_category_recipe = 2131952932;
    public static final int square_create_category_region = 2131952933;
    public static final int square_create_category_school = 2131952934;
    public static final int square_create_category_science = 2131952935;
    public static final int square_create_category_social = 2131952936;
    public static final int square_create_category_society = 2131952937;
    public static final int square_create_category_sports = 2131952938;
    public static final int square_create_category_study = 2131952939;
    public static final int square_create_category_travel = 2131952940;
    public static final int square_create_category_trending = 2131952941;
    public static final int square_create_category_tv = 2131952942;
    /**
     * status_bar_notification_info_overflow follows the square_ block with 2131952943 skipped.
     */
    public static final int status_bar_notification_info_overflow = 2131952944;
    /**
     * The four update_ constants, 2131953128 to 2131953131, are consecutive and are the highest
     * values in the class.
     */
    public static final int update_button_negative = 2131953128;
    public static final int update_button_positive = 2131953129;
    public static final int update_dialog_message = 2131953130;
    public static final int update_dialog_title = 2131953131;

}
