/*
 * Named int fields whose values rise with declaration order, from 2131230806 to 2131232425. All
 * fields except default_cover and place_holder_cover are initialized with literals and so are
 * compile-time constants, which javac copies into every class that reads them. Those two are blank
 * finals assigned in the static block, so readers fetch them at run time, and the first such read
 * initializes this class. The class is abstract and declares only static fields, so callers use
 * the fields directly and never an instance.
 */
package push.click;

public abstract class DrawableIds {
    /**
     * Starts a run of 79 fields whose values go without a gap from 2131230806 to 2131230884,
     * ending at abc_vector_test. A class compiled against one of these literals keeps the old
     * value after a change here until that class is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230806;
    public static final int abc_action_bar_item_background_material = 2131230807;
    public static final int abc_btn_borderless_material = 2131230808;
    public static final int abc_btn_check_material = 2131230809;
    public static final int abc_btn_check_material_anim = 2131230810;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230811;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230812;
    public static final int abc_btn_colored_material = 2131230813;
    public static final int abc_btn_default_mtrl_shape = 2131230814;
    public static final int abc_btn_radio_material = 2131230815;
    public static final int abc_btn_radio_material_anim = 2131230816;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230817;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230818;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230819;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230820;
    public static final int abc_cab_background_internal_bg = 2131230821;
    public static final int abc_cab_background_top_material = 2131230822;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230823;
    public static final int abc_control_background_material = 2131230824;
    public static final int abc_dialog_material_background = 2131230825;
    public static final int abc_edit_text_material = 2131230826;
    public static final int abc_ic_ab_back_material = 2131230827;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230828;
    public static final int abc_ic_clear_material = 2131230829;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230830;
    public static final int abc_ic_go_search_api_material = 2131230831;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230832;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230833;
    public static final int abc_ic_menu_overflow_material = 2131230834;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230835;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230836;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230837;
    public static final int abc_ic_search_api_material = 2131230838;
    public static final int abc_ic_voice_search_api_material = 2131230839;
    public static final int abc_item_background_holo_dark = 2131230840;
    public static final int abc_item_background_holo_light = 2131230841;
    public static final int abc_list_divider_material = 2131230842;
    public static final int abc_list_divider_mtrl_alpha = 2131230843;
    public static final int abc_list_focused_holo = 2131230844;
    public static final int abc_list_longpressed_holo = 2131230845;
    public static final int abc_list_pressed_holo_dark = 2131230846;
    public static final int abc_list_pressed_holo_light = 2131230847;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230848;
    public static final int abc_list_selector_background_transition_holo_light = 2131230849;
    public static final int abc_list_selector_disabled_holo_dark = 2131230850;
    public static final int abc_list_selector_disabled_holo_light = 2131230851;
    public static final int abc_list_selector_holo_dark = 2131230852;
    public static final int abc_list_selector_holo_light = 2131230853;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230854;
    public static final int abc_popup_background_mtrl_mult = 2131230855;
    public static final int abc_ratingbar_indicator_material = 2131230856;
    public static final int abc_ratingbar_material = 2131230857;
    public static final int abc_ratingbar_small_material = 2131230858;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230859;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230860;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230861;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230862;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230863;
    public static final int abc_seekbar_thumb_material = 2131230864;
    public static final int abc_seekbar_tick_mark_material = 2131230865;
    public static final int abc_seekbar_track_material = 2131230866;
    public static final int abc_spinner_mtrl_am_alpha = 2131230867;
    public static final int abc_spinner_textfield_background_material = 2131230868;
    public static final int abc_star_black_48dp = 2131230869;
    public static final int abc_star_half_black_48dp = 2131230870;
    public static final int abc_switch_thumb_material = 2131230871;
    public static final int abc_switch_track_mtrl_alpha = 2131230872;
    public static final int abc_tab_indicator_material = 2131230873;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230874;
    public static final int abc_text_cursor_material = 2131230875;
    public static final int abc_text_select_handle_left_mtrl = 2131230876;
    public static final int abc_text_select_handle_middle_mtrl = 2131230877;
    public static final int abc_text_select_handle_right_mtrl = 2131230878;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230879;
    public static final int abc_textfield_default_mtrl_alpha = 2131230880;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230881;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230882;
    public static final int abc_textfield_search_material = 2131230883;
    public static final int abc_vector_test = 2131230884;
    /**
     * Values jump from 2131230884 to 2131230940 here, and more gaps follow between groups. The
     * values therefore do not form one contiguous range, and stepping through the numbers between
     * two fields would hit numbers that no field holds.
     */
    public static final int avd_hide_password = 2131230940;
    public static final int avd_show_password = 2131230941;
    public static final int banner_place_holder = 2131230948;
    public static final int bg_banner_mask = 2131230957;
    /**
     * Eight consecutive values, 2131231010 to 2131231017, followed by a jump to 2131231377 at
     * btn_checkbox_checked_mtrl.
     */
    public static final int bg_dialog_1_button = 2131231010;
    public static final int bg_dialog_2_button = 2131231011;
    public static final int bg_dialog_4 = 2131231012;
    public static final int bg_dialog_5 = 2131231013;
    public static final int bg_dialog_5_book = 2131231014;
    public static final int bg_dialog_6_book = 2131231015;
    public static final int bg_dialog_6_book_gems = 2131231016;
    public static final int bg_dialog_6_button = 2131231017;
    public static final int btn_checkbox_checked_mtrl = 2131231377;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231378;
    public static final int btn_checkbox_unchecked_mtrl = 2131231379;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231380;
    /**
     * This run of four starts at 2131231386, six above the 2131231380 on the line before, so five
     * numbers between the two runs belong to no field.
     */
    public static final int btn_radio_off_mtrl = 2131231386;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231387;
    public static final int btn_radio_on_mtrl = 2131231388;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231389;
    /**
     * Blank final, assigned exactly once in the static block. It is not a constant variable, so
     * unlike the literal fields it cannot serve as a switch case label or an annotation value, and
     * readers load it from this class at run time.
     */
    public static final int default_cover;
    /**
     * 2131231459 is one more than the 2131231458 that the static block gives default_cover, so the
     * ascending order also holds across this run-time field.
     */
    public static final int design_fab_background = 2131231459;
    public static final int design_ic_visibility = 2131231460;
    public static final int design_ic_visibility_off = 2131231461;
    public static final int design_password_eye = 2131231462;
    public static final int design_snackbar_background = 2131231463;
    public static final int dialog_close_2 = 2131231470;
    /**
     * From here the values rise in uneven steps, for example 2131231578, then 2131231608, then the
     * run 2131231614 to 2131231619.
     */
    public static final int ic_arrow_back_black_24 = 2131231578;
    public static final int ic_book_rate_star_dialog = 2131231608;
    public static final int ic_call_answer = 2131231614;
    public static final int ic_call_answer_low = 2131231615;
    public static final int ic_call_answer_video = 2131231616;
    public static final int ic_call_answer_video_low = 2131231617;
    public static final int ic_call_decline = 2131231618;
    public static final int ic_call_decline_low = 2131231619;
    public static final int ic_clear_black_24 = 2131231625;
    public static final int ic_clock_black_24dp = 2131231626;
    public static final int ic_keyboard_black_24dp = 2131231706;
    public static final int ic_m3_chip_check = 2131231725;
    public static final int ic_m3_chip_checked_circle = 2131231726;
    public static final int ic_m3_chip_close = 2131231727;
    public static final int ic_mine_coins = 2131231739;
    public static final int ic_mine_gems = 2131231740;
    public static final int ic_mine_vouchers = 2131231752;
    public static final int ic_mtrl_checked_circle = 2131231767;
    public static final int ic_mtrl_chip_checked_black = 2131231768;
    public static final int ic_mtrl_chip_checked_circle = 2131231769;
    public static final int ic_mtrl_chip_close_circle = 2131231770;
    public static final int ic_search_black_24 = 2131231877;
    public static final int ic_update_tint = 2131231908;
    public static final int img_dialog_4 = 2131231962;
    public static final int img_dialog_6_gems = 2131231963;
    public static final int img_dialog_close = 2131231964;
    public static final int indeterminate_static = 2131231975;
    /**
     * Twenty-one consecutive values, 2131231993 to 2131232013, span the m3_ and material_ names.
     * Adjacent values here therefore do not follow a shared name prefix.
     */
    public static final int m3_avd_hide_password = 2131231993;
    public static final int m3_avd_show_password = 2131231994;
    public static final int m3_bottom_sheet_drag_handle = 2131231995;
    public static final int m3_password_eye = 2131231996;
    public static final int m3_popupmenu_background_overlay = 2131231997;
    public static final int m3_radiobutton_ripple = 2131231998;
    public static final int m3_selection_control_ripple = 2131231999;
    public static final int m3_tabs_background = 2131232000;
    public static final int m3_tabs_line_indicator = 2131232001;
    public static final int m3_tabs_rounded_line_indicator = 2131232002;
    public static final int m3_tabs_transparent_background = 2131232003;
    public static final int material_cursor_drawable = 2131232004;
    public static final int material_ic_calendar_black_24dp = 2131232005;
    public static final int material_ic_clear_black_24dp = 2131232006;
    public static final int material_ic_edit_black_24dp = 2131232007;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232008;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232009;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232010;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232011;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232012;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232013;
    /**
     * Fifty-one consecutive values, 2131232191 to 2131232241, run through
     * notify_panel_notification_icon_bg across the mtrl_, navigation_, notification_ and notify_
     * names.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232191;
    public static final int mtrl_checkbox_button = 2131232192;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232193;
    public static final int mtrl_checkbox_button_icon = 2131232194;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232195;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232196;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232197;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232198;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232199;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232200;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232201;
    public static final int mtrl_dialog_background = 2131232202;
    public static final int mtrl_dropdown_arrow = 2131232203;
    public static final int mtrl_ic_arrow_drop_down = 2131232204;
    public static final int mtrl_ic_arrow_drop_up = 2131232205;
    public static final int mtrl_ic_cancel = 2131232206;
    public static final int mtrl_ic_check_mark = 2131232207;
    public static final int mtrl_ic_checkbox_checked = 2131232208;
    public static final int mtrl_ic_checkbox_unchecked = 2131232209;
    public static final int mtrl_ic_error = 2131232210;
    public static final int mtrl_ic_indeterminate = 2131232211;
    public static final int mtrl_navigation_bar_item_background = 2131232212;
    public static final int mtrl_popupmenu_background = 2131232213;
    public static final int mtrl_popupmenu_background_overlay = 2131232214;
    public static final int mtrl_switch_thumb = 2131232215;
    public static final int mtrl_switch_thumb_checked = 2131232216;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232217;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232218;
    public static final int mtrl_switch_thumb_pressed = 2131232219;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232220;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232221;
    public static final int mtrl_switch_thumb_unchecked = 2131232222;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232223;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232224;
    public static final int mtrl_switch_track = 2131232225;
    public static final int mtrl_switch_track_decoration = 2131232226;
    public static final int mtrl_tabs_default_indicator = 2131232227;
    public static final int navigation_empty_icon = 2131232228;
    public static final int notification_action_background = 2131232229;
    public static final int notification_bg = 2131232230;
    public static final int notification_bg_low = 2131232231;
    public static final int notification_bg_low_normal = 2131232232;
    public static final int notification_bg_low_pressed = 2131232233;
    public static final int notification_bg_normal = 2131232234;
    public static final int notification_bg_normal_pressed = 2131232235;
    public static final int notification_icon_background = 2131232236;
    public static final int notification_oversize_large_icon_bg = 2131232237;
    public static final int notification_template_icon_bg = 2131232238;
    public static final int notification_template_icon_low_bg = 2131232239;
    public static final int notification_tile_bg = 2131232240;
    public static final int notify_panel_notification_icon_bg = 2131232241;
    /**
     * Second blank final, set to 2131232244 in the static block. That is three above the
     * 2131232241 just before it and below the 2131232303 just after, so it keeps the ascending
     * order.
     */
    public static final int place_holder_cover;
    public static final int test_level_drawable = 2131232303;
    public static final int tooltip_frame_dark = 2131232304;
    public static final int tooltip_frame_light = 2131232305;
    /**
     * Largest value in the class. No two fields share a value, which matters wherever the literal
     * fields serve as switch case labels, because duplicate labels do not compile.
     */
    public static final int vl_book_depth = 2131232425;

    static {
        default_cover = 2131231458;
        place_holder_cover = 2131232244;
    }
}
