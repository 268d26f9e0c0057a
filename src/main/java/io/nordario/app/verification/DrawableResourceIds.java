/*
 * Maps drawable resource names to int identifiers, so code in this package can name a drawable by
 * field instead of by raw number. The class holds only static final int fields and declares no
 * methods or constructors. Most fields are compile-time constants with inline initializers, which
 * the compiler copies into every class that reads them. The fields left blank in their
 * declarations get their values in the static initializer at the end of the class, so reading one
 * of them loads the value at run time and first triggers initialization of this class. Every value
 * is larger than the one declared before it, so no two fields share a value, though some numbers
 * between groups are held by no field.
 */
package io.nordario.app.verification;

/**
 * R.drawable.class
 */
public final class DrawableResourceIds {

    /**
     * R.drawable.abc_ab_share_pack_mtrl_alpha
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;

    /**
     * R.drawable.abc_action_bar_item_background_material
     */
    public static final int abc_action_bar_item_background_material = 2131230765;

    /**
     * R.drawable.abc_btn_borderless_material
     */
    public static final int abc_btn_borderless_material = 2131230766;

    /**
     * R.drawable.abc_btn_check_material
     */
    public static final int abc_btn_check_material = 2131230767;

    /**
     * R.drawable.abc_btn_check_material_anim
     */
    public static final int abc_btn_check_material_anim = 2131230768;

    /**
     * R.drawable.abc_btn_check_to_on_mtrl_000
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;

    /**
     * R.drawable.abc_btn_check_to_on_mtrl_015
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;

    /**
     * R.drawable.abc_btn_colored_material
     */
    public static final int abc_btn_colored_material = 2131230771;

    /**
     * R.drawable.abc_btn_default_mtrl_shape
     */
    public static final int abc_btn_default_mtrl_shape = 2131230772;

    /**
     * R.drawable.abc_btn_radio_material
     */
    public static final int abc_btn_radio_material = 2131230773;

    /**
     * R.drawable.abc_btn_radio_material_anim
     */
    public static final int abc_btn_radio_material_anim = 2131230774;

    /**
     * R.drawable.abc_btn_radio_to_on_mtrl_000
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;

    /**
     * R.drawable.abc_btn_radio_to_on_mtrl_015
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;

    /**
     * R.drawable.abc_btn_switch_to_on_mtrl_00001
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;

    /**
     * R.drawable.abc_btn_switch_to_on_mtrl_00012
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;

    /**
     * R.drawable.abc_cab_background_internal_bg
     */
    public static final int abc_cab_background_internal_bg = 2131230779;

    /**
     * R.drawable.abc_cab_background_top_material
     */
    public static final int abc_cab_background_top_material = 2131230780;

    /**
     * R.drawable.abc_cab_background_top_mtrl_alpha
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;

    /**
     * R.drawable.abc_control_background_material
     */
    public static final int abc_control_background_material = 2131230782;

    /**
     * R.drawable.abc_dialog_material_background
     */
    public static final int abc_dialog_material_background = 2131230783;

    /**
     * R.drawable.abc_edit_text_material
     */
    public static final int abc_edit_text_material = 2131230784;

    /**
     * R.drawable.abc_ic_ab_back_material
     */
    public static final int abc_ic_ab_back_material = 2131230785;

    /**
     * R.drawable.abc_ic_arrow_drop_right_black_24dp
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;

    /**
     * R.drawable.abc_ic_clear_material
     */
    public static final int abc_ic_clear_material = 2131230787;

    /**
     * R.drawable.abc_ic_commit_search_api_mtrl_alpha
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;

    /**
     * R.drawable.abc_ic_go_search_api_material
     */
    public static final int abc_ic_go_search_api_material = 2131230789;

    /**
     * R.drawable.abc_ic_menu_copy_mtrl_am_alpha
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;

    /**
     * R.drawable.abc_ic_menu_cut_mtrl_alpha
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;

    /**
     * R.drawable.abc_ic_menu_overflow_material
     */
    public static final int abc_ic_menu_overflow_material = 2131230792;

    /**
     * R.drawable.abc_ic_menu_paste_mtrl_am_alpha
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;

    /**
     * R.drawable.abc_ic_menu_selectall_mtrl_alpha
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;

    /**
     * R.drawable.abc_ic_menu_share_mtrl_alpha
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;

    /**
     * R.drawable.abc_ic_search_api_material
     */
    public static final int abc_ic_search_api_material = 2131230796;

    /**
     * R.drawable.abc_ic_voice_search_api_material
     */
    public static final int abc_ic_voice_search_api_material = 2131230797;

    /**
     * R.drawable.abc_item_background_holo_dark
     */
    public static final int abc_item_background_holo_dark = 2131230798;

    /**
     * R.drawable.abc_item_background_holo_light
     */
    public static final int abc_item_background_holo_light = 2131230799;

    /**
     * R.drawable.abc_list_divider_material
     */
    public static final int abc_list_divider_material = 2131230800;

    /**
     * R.drawable.abc_list_divider_mtrl_alpha
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230801;

    /**
     * R.drawable.abc_list_focused_holo
     */
    public static final int abc_list_focused_holo = 2131230802;

    /**
     * R.drawable.abc_list_longpressed_holo
     */
    public static final int abc_list_longpressed_holo = 2131230803;

    /**
     * R.drawable.abc_list_pressed_holo_dark
     */
    public static final int abc_list_pressed_holo_dark = 2131230804;

    /**
     * R.drawable.abc_list_pressed_holo_light
     */
    public static final int abc_list_pressed_holo_light = 2131230805;

    /**
     * R.drawable.abc_list_selector_background_transition_holo_dark
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;

    /**
     * R.drawable.abc_list_selector_background_transition_holo_light
     */
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;

    /**
     * R.drawable.abc_list_selector_disabled_holo_dark
     */
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;

    /**
     * R.drawable.abc_list_selector_disabled_holo_light
     */
    public static final int abc_list_selector_disabled_holo_light = 2131230809;

    /**
     * R.drawable.abc_list_selector_holo_dark
     */
    public static final int abc_list_selector_holo_dark = 2131230810;

    /**
     * R.drawable.abc_list_selector_holo_light
     */
    public static final int abc_list_selector_holo_light = 2131230811;

    /**
     * R.drawable.abc_menu_hardkey_panel_mtrl_mult
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;

    /**
     * R.drawable.abc_popup_background_mtrl_mult
     */
    public static final int abc_popup_background_mtrl_mult = 2131230813;

    /**
     * R.drawable.abc_ratingbar_indicator_material
     */
    public static final int abc_ratingbar_indicator_material = 2131230814;

    /**
     * R.drawable.abc_ratingbar_material
     */
    public static final int abc_ratingbar_material = 2131230815;

    /**
     * R.drawable.abc_ratingbar_small_material
     */
    public static final int abc_ratingbar_small_material = 2131230816;

    /**
     * R.drawable.abc_scrubber_control_off_mtrl_alpha
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;

    /**
     * R.drawable.abc_scrubber_control_to_pressed_mtrl_000
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;

    /**
     * R.drawable.abc_scrubber_control_to_pressed_mtrl_005
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;

    /**
     * R.drawable.abc_scrubber_primary_mtrl_alpha
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;

    /**
     * R.drawable.abc_scrubber_track_mtrl_alpha
     */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;

    /**
     * R.drawable.abc_seekbar_thumb_material
     */
    public static final int abc_seekbar_thumb_material = 2131230822;

    /**
     * R.drawable.abc_seekbar_tick_mark_material
     */
    public static final int abc_seekbar_tick_mark_material = 2131230823;

    /**
     * R.drawable.abc_seekbar_track_material
     */
    public static final int abc_seekbar_track_material = 2131230824;

    /**
     * R.drawable.abc_spinner_mtrl_am_alpha
     */
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;

    /**
     * R.drawable.abc_spinner_textfield_background_material
     */
    public static final int abc_spinner_textfield_background_material = 2131230826;

    /**
     * R.drawable.abc_star_black_48dp
     */
    public static final int abc_star_black_48dp = 2131230827;

    /**
     * R.drawable.abc_star_half_black_48dp
     */
    public static final int abc_star_half_black_48dp = 2131230828;

    /**
     * R.drawable.abc_switch_thumb_material
     */
    public static final int abc_switch_thumb_material = 2131230829;

    /**
     * R.drawable.abc_switch_track_mtrl_alpha
     */
    public static final int abc_switch_track_mtrl_alpha = 2131230830;

    /**
     * R.drawable.abc_tab_indicator_material
     */
    public static final int abc_tab_indicator_material = 2131230831;

    /**
     * R.drawable.abc_tab_indicator_mtrl_alpha
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;

    /**
     * R.drawable.abc_text_cursor_material
     */
    public static final int abc_text_cursor_material = 2131230833;

    /**
     * R.drawable.abc_text_select_handle_left_mtrl
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230834;

    /**
     * R.drawable.abc_text_select_handle_middle_mtrl
     */
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;

    /**
     * R.drawable.abc_text_select_handle_right_mtrl
     */
    public static final int abc_text_select_handle_right_mtrl = 2131230836;

    /**
     * R.drawable.abc_textfield_activated_mtrl_alpha
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;

    /**
     * R.drawable.abc_textfield_default_mtrl_alpha
     */
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;

    /**
     * R.drawable.abc_textfield_search_activated_mtrl_alpha
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;

    /**
     * R.drawable.abc_textfield_search_default_mtrl_alpha
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;

    /**
     * R.drawable.abc_textfield_search_material
     */
    public static final int abc_textfield_search_material = 2131230841;

    /**
     * R.drawable.abc_vector_test
     */
    public static final int abc_vector_test = 2131230842;

    /**
     * R.drawable.agreement_title_background
     */
    public static final int agreement_title_background = 2131230849;

    /**
     * R.drawable.avd_hide_password
     */
    public static final int avd_hide_password = 2131230931;

    /**
     * R.drawable.avd_show_password
     */
    public static final int avd_show_password = 2131230932;

    /**
     * R.drawable.btn_checkbox_checked_mtrl
     */
    public static final int btn_checkbox_checked_mtrl = 2131230953;

    /**
     * R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230954;

    /**
     * R.drawable.btn_checkbox_unchecked_mtrl
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131230955;

    /**
     * R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230956;

    /**
     * R.drawable.btn_radio_off_mtrl
     */
    public static final int btn_radio_off_mtrl = 2131230957;

    /**
     * R.drawable.btn_radio_off_to_on_mtrl_animation
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230958;

    /**
     * R.drawable.btn_radio_on_mtrl
     */
    public static final int btn_radio_on_mtrl = 2131230959;

    /**
     * R.drawable.btn_radio_on_to_off_mtrl_animation
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230960;

    /**
     * R.drawable.card_frame_on_detect
     */
    public static final int card_frame_on_detect = 2131230966;

    /**
     * R.drawable.close_wh
     */
    public static final int close_wh = 2131230975;

    /**
     * R.drawable.common_full_open_on_phone
     */
    public static final int common_full_open_on_phone = 2131231002;

    /**
     * R.drawable.common_google_signin_btn_icon_dark
     */
    public static final int common_google_signin_btn_icon_dark = 2131231003;

    /**
     * R.drawable.common_google_signin_btn_icon_dark_focused
     */
    public static final int common_google_signin_btn_icon_dark_focused = 2131231004;

    /**
     * R.drawable.common_google_signin_btn_icon_dark_normal
     */
    public static final int common_google_signin_btn_icon_dark_normal = 2131231005;

    /**
     * R.drawable.common_google_signin_btn_icon_dark_normal_background
     */
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231006;

    /**
     * R.drawable.common_google_signin_btn_icon_disabled
     */
    public static final int common_google_signin_btn_icon_disabled = 2131231007;

    /**
     * R.drawable.common_google_signin_btn_icon_light
     */
    public static final int common_google_signin_btn_icon_light = 2131231008;

    /**
     * R.drawable.common_google_signin_btn_icon_light_focused
     */
    public static final int common_google_signin_btn_icon_light_focused = 2131231009;

    /**
     * R.drawable.common_google_signin_btn_icon_light_normal
     */
    public static final int common_google_signin_btn_icon_light_normal = 2131231010;

    /**
     * R.drawable.common_google_signin_btn_icon_light_normal_background
     */
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231011;

    /**
     * R.drawable.common_google_signin_btn_text_dark
     */
    public static final int common_google_signin_btn_text_dark = 2131231012;

    /**
     * R.drawable.common_google_signin_btn_text_dark_focused
     */
    public static final int common_google_signin_btn_text_dark_focused = 2131231013;

    /**
     * R.drawable.common_google_signin_btn_text_dark_normal
     */
    public static final int common_google_signin_btn_text_dark_normal = 2131231014;

    /**
     * R.drawable.common_google_signin_btn_text_dark_normal_background
     */
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231015;

    /**
     * R.drawable.common_google_signin_btn_text_disabled
     */
    public static final int common_google_signin_btn_text_disabled = 2131231016;

    /**
     * R.drawable.common_google_signin_btn_text_light
     */
    public static final int common_google_signin_btn_text_light = 2131231017;

    /**
     * R.drawable.common_google_signin_btn_text_light_focused
     */
    public static final int common_google_signin_btn_text_light_focused = 2131231018;

    /**
     * R.drawable.common_google_signin_btn_text_light_normal
     */
    public static final int common_google_signin_btn_text_light_normal = 2131231019;

    /**
     * R.drawable.common_google_signin_btn_text_light_normal_background
     */
    public static final int common_google_signin_btn_text_light_normal_background = 2131231020;

    /**
     * R.drawable.count_button
     */
    public static final int count_button = 2131231021;

    /**
     * R.drawable.count_down_disabled_icon
     */
    public static final int count_down_disabled_icon = 2131231022;

    /**
     * R.drawable.count_down_icon
     */
    public static final int count_down_icon = 2131231023;

    /**
     * R.drawable.count_up_disabled_icon
     */
    public static final int count_up_disabled_icon = 2131231024;

    /**
     * R.drawable.count_up_icon
     */
    public static final int count_up_icon = 2131231025;

    /**
     * R.drawable.cursor
     */
    public static final int cursor = 2131231040;

    /**
     * R.drawable.design_fab_background
     */
    public static final int design_fab_background = 2131231051;

    /**
     * R.drawable.design_ic_visibility
     */
    public static final int design_ic_visibility = 2131231052;

    /**
     * R.drawable.design_ic_visibility_off
     */
    public static final int design_ic_visibility_off = 2131231053;

    /**
     * R.drawable.design_password_eye
     */
    public static final int design_password_eye = 2131231054;

    /**
     * R.drawable.design_snackbar_background
     */
    public static final int design_snackbar_background = 2131231055;

    /**
     * R.drawable.face_1
     */
    public static final int face_1;

    /**
     * R.drawable.face_2
     */
    public static final int face_2;

    /**
     * R.drawable.face_3
     */
    public static final int face_3;

    /**
     * R.drawable.face_4
     */
    public static final int face_4;

    /**
     * R.drawable.face_frame_on_detect
     */
    public static final int face_frame_on_detect;

    /**
     * R.drawable.face_invisible
     */
    public static final int face_invisible;

    /**
     * R.drawable.frame_b
     */
    public static final int frame_b = 2131231082;

    /**
     * R.drawable.frame_card
     */
    public static final int frame_card = 2131231083;

    /**
     * R.drawable.frame_normal_selfie
     */
    public static final int frame_normal_selfie;

    /**
     * R.drawable.frame_normal_selfie_face
     */
    public static final int frame_normal_selfie_face;

    /**
     * R.drawable.frame_normal_selfie_ok
     */
    public static final int frame_normal_selfie_ok;

    /**
     * R.drawable.frame_normal_selfie_smile
     */
    public static final int frame_normal_selfie_smile;

    /**
     * R.drawable.frame_normal_selfie_tilt
     */
    public static final int frame_normal_selfie_tilt = 2131231088;

    /**
     * R.drawable.googleg_disabled_color_18
     */
    public static final int googleg_disabled_color_18 = 2131231210;

    /**
     * R.drawable.googleg_standard_color_18
     */
    public static final int googleg_standard_color_18 = 2131231211;

    /**
     * R.drawable.ic_alert_transparent
     */
    public static final int ic_alert_transparent = 2131231226;

    /**
     * R.drawable.ic_caution
     */
    public static final int ic_caution = 2131231237;

    /**
     * R.drawable.ic_check
     */
    public static final int ic_check;

    /**
     * R.drawable.ic_check_36
     */
    public static final int ic_check_36 = 2131231239;

    /**
     * R.drawable.ic_check_small
     */
    public static final int ic_check_small;

    /**
     * R.drawable.ic_clock_black_24dp
     */
    public static final int ic_clock_black_24dp = 2131231243;

    /**
     * R.drawable.ic_failed
     */
    public static final int ic_failed;

    /**
     * R.drawable.ic_help_normal
     */
    public static final int ic_help_normal = 2131231255;

    /**
     * R.drawable.ic_keyboard_black_24dp
     */
    public static final int ic_keyboard_black_24dp = 2131231256;

    /**
     * R.drawable.ic_mtrl_checked_circle
     */
    public static final int ic_mtrl_checked_circle = 2131231260;

    /**
     * R.drawable.ic_mtrl_chip_checked_black
     */
    public static final int ic_mtrl_chip_checked_black = 2131231261;

    /**
     * R.drawable.ic_mtrl_chip_checked_circle
     */
    public static final int ic_mtrl_chip_checked_circle = 2131231262;

    /**
     * R.drawable.ic_mtrl_chip_close_circle
     */
    public static final int ic_mtrl_chip_close_circle = 2131231263;

    /**
     * R.drawable.ic_ng_4
     */
    public static final int ic_ng_4 = 2131231264;

    /**
     * R.drawable.ic_ng_5
     */
    public static final int ic_ng_5 = 2131231265;

    /**
     * R.drawable.ic_site_settings
     */
    public static final int ic_site_settings = 2131231271;

    /**
     * R.drawable.id_type_basic_resident_registration_card
     */
    public static final int id_type_basic_resident_registration_card;

    /**
     * R.drawable.id_type_basic_resident_registration_card_grayout
     */
    public static final int id_type_basic_resident_registration_card_grayout;

    /**
     * R.drawable.id_type_drivers_license
     */
    public static final int id_type_drivers_license;

    /**
     * R.drawable.id_type_drivers_license_grayout
     */
    public static final int id_type_drivers_license_grayout;

    /**
     * R.drawable.id_type_driving_history_certificate
     */
    public static final int id_type_driving_history_certificate;

    /**
     * R.drawable.id_type_driving_history_certificate_grayout
     */
    public static final int id_type_driving_history_certificate_grayout;

    /**
     * R.drawable.id_type_health_insurance_card
     */
    public static final int id_type_health_insurance_card;

    /**
     * R.drawable.id_type_health_insurance_card_grayout
     */
    public static final int id_type_health_insurance_card_grayout;

    /**
     * R.drawable.id_type_individual_number_card
     */
    public static final int id_type_individual_number_card;

    /**
     * R.drawable.id_type_individual_number_card_grayout
     */
    public static final int id_type_individual_number_card_grayout;

    /**
     * R.drawable.id_type_individual_number_notification_card
     */
    public static final int id_type_individual_number_notification_card;

    /**
     * R.drawable.id_type_passport
     */
    public static final int id_type_passport;

    /**
     * R.drawable.id_type_passport_grayout
     */
    public static final int id_type_passport_grayout;

    /**
     * R.drawable.id_type_residence_card
     */
    public static final int id_type_residence_card;

    /**
     * R.drawable.id_type_residence_card_grayout
     */
    public static final int id_type_residence_card_grayout;

    /**
     * R.drawable.id_type_residence_certificate
     */
    public static final int id_type_residence_certificate;

    /**
     * R.drawable.id_type_special_permanent_resident_certificate
     */
    public static final int id_type_special_permanent_resident_certificate;

    /**
     * R.drawable.id_type_special_permanent_resident_certificate_grayout
     */
    public static final int id_type_special_permanent_resident_certificate_grayout;

    /**
     * R.drawable.image_selected_frame
     */
    public static final int image_selected_frame = 2131231294;

    /**
     * R.drawable.input_pin_1_instruction
     */
    public static final int input_pin_1_instruction;

    /**
     * R.drawable.input_pin_2_instruction
     */
    public static final int input_pin_2_instruction;

    /**
     * R.drawable.input_pin_instruction
     */
    public static final int input_pin_instruction;

    /**
     * R.drawable.material_cursor_drawable
     */
    public static final int material_cursor_drawable = 2131231412;

    /**
     * R.drawable.material_ic_calendar_black_24dp
     */
    public static final int material_ic_calendar_black_24dp = 2131231413;

    /**
     * R.drawable.material_ic_clear_black_24dp
     */
    public static final int material_ic_clear_black_24dp = 2131231414;

    /**
     * R.drawable.material_ic_edit_black_24dp
     */
    public static final int material_ic_edit_black_24dp = 2131231415;

    /**
     * R.drawable.material_ic_keyboard_arrow_left_black_24dp
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231416;

    /**
     * R.drawable.material_ic_keyboard_arrow_next_black_24dp
     */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231417;

    /**
     * R.drawable.material_ic_keyboard_arrow_previous_black_24dp
     */
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231418;

    /**
     * R.drawable.material_ic_keyboard_arrow_right_black_24dp
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231419;

    /**
     * R.drawable.material_ic_menu_arrow_down_black_24dp
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231420;

    /**
     * R.drawable.material_ic_menu_arrow_up_black_24dp
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231421;

    /**
     * R.drawable.mtrl_dialog_background
     */
    public static final int mtrl_dialog_background = 2131231474;

    /**
     * R.drawable.mtrl_dropdown_arrow
     */
    public static final int mtrl_dropdown_arrow = 2131231475;

    /**
     * R.drawable.mtrl_ic_arrow_drop_down
     */
    public static final int mtrl_ic_arrow_drop_down = 2131231476;

    /**
     * R.drawable.mtrl_ic_arrow_drop_up
     */
    public static final int mtrl_ic_arrow_drop_up = 2131231477;

    /**
     * R.drawable.mtrl_ic_cancel
     */
    public static final int mtrl_ic_cancel = 2131231478;

    /**
     * R.drawable.mtrl_ic_error
     */
    public static final int mtrl_ic_error = 2131231479;

    /**
     * R.drawable.mtrl_navigation_bar_item_background
     */
    public static final int mtrl_navigation_bar_item_background = 2131231480;

    /**
     * R.drawable.mtrl_popupmenu_background
     */
    public static final int mtrl_popupmenu_background = 2131231481;

    /**
     * R.drawable.mtrl_tabs_default_indicator
     */
    public static final int mtrl_tabs_default_indicator = 2131231483;

    /**
     * R.drawable.navigation_empty_icon
     */
    public static final int navigation_empty_icon = 2131231491;

    /**
     * R.drawable.nfc_scanning_error
     */
    public static final int nfc_scanning_error;

    /**
     * R.drawable.notification_action_background
     */
    public static final int notification_action_background = 2131231508;

    /**
     * R.drawable.notification_bg
     */
    public static final int notification_bg = 2131231509;

    /**
     * R.drawable.notification_bg_low
     */
    public static final int notification_bg_low = 2131231510;

    /**
     * R.drawable.notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 2131231511;

    /**
     * R.drawable.notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 2131231512;

    /**
     * R.drawable.notification_bg_normal
     */
    public static final int notification_bg_normal = 2131231513;

    /**
     * R.drawable.notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 2131231514;

    /**
     * R.drawable.notification_icon_background
     */
    public static final int notification_icon_background = 2131231515;

    /**
     * R.drawable.notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 2131231517;

    /**
     * R.drawable.notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 2131231518;

    /**
     * R.drawable.notification_tile_bg
     */
    public static final int notification_tile_bg = 2131231519;

    /**
     * R.drawable.notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 2131231520;

    /**
     * R.drawable.passport_mrtd
     */
    public static final int passport_mrtd = 2131231640;

    /**
     * R.drawable.qr_finder
     */
    public static final int qr_finder = 2131231889;

    /**
     * R.drawable.reading_nfc
     */
    public static final int reading_nfc = 2131231892;

    /**
     * R.drawable.rec_circle
     */
    public static final int rec_circle = 2131231893;

    /**
     * R.drawable.rectangle
     */
    public static final int rectangle = 2131231894;

    /**
     * R.drawable.rectangle_bg
     */
    public static final int rectangle_bg = 2131231895;

    /**
     * R.drawable.selector_cancel_button
     */
    public static final int selector_cancel_button = 2131231908;

    /**
     * R.drawable.selector_count_down_button
     */
    public static final int selector_count_down_button = 2131231909;

    /**
     * R.drawable.selector_count_up_button
     */
    public static final int selector_count_up_button = 2131231910;

    /**
     * R.drawable.selector_delete_button
     */
    public static final int selector_delete_button = 2131231911;

    /**
     * R.drawable.selector_image
     */
    public static final int selector_image = 2131231912;

    /**
     * R.drawable.selector_recording_button
     */
    public static final int selector_recording_button = 2131231913;

    /**
     * R.drawable.shape_rounded_corner_for_agreement_note
     */
    public static final int shape_rounded_corner_for_agreement_note = 2131231916;

    /**
     * R.drawable.shape_rounded_corner_for_progress
     */
    public static final int shape_rounded_corner_for_progress = 2131231917;

    /**
     * R.drawable.shape_rounded_corner_for_qr_help
     */
    public static final int shape_rounded_corner_for_qr_help = 2131231918;

    /**
     * R.drawable.shooting_normal_placeholder_background
     */
    public static final int shooting_normal_placeholder_background = 2131231919;

    /**
     * R.drawable.start_oauth
     */
    public static final int start_oauth = 2131231930;

    /**
     * R.drawable.start_verification_submission
     */
    public static final int start_verification_submission = 2131231931;

    /**
     * R.drawable.step_circle
     */
    public static final int step_circle = 2131231932;

    /**
     * R.drawable.step_circle_line
     */
    public static final int step_circle_line = 2131231933;

    /**
     * R.drawable.step_text_colors
     */
    public static final int step_text_colors = 2131231934;

    /**
     * R.drawable.test_custom_background
     */
    public static final int test_custom_background = 2131231941;

    /**
     * R.drawable.test_level_drawable
     */
    public static final int test_level_drawable = 2131231942;

    /**
     * R.drawable.tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 2131231952;

    /**
     * R.drawable.tooltip_frame_light
     */
    public static final int tooltip_frame_light = 2131231953;

    /**
     * R.drawable.triangle
     */
    public static final int triangle = 2131231955;

    /**
     * R.drawable.nordario__checkbox
     */
    public static final int nordario__checkbox = 2131231956;

    /**
     * R.drawable.nordario__checkbox_checked
     */
    public static final int nordario__checkbox_checked = 2131231957;

    /**
     * R.drawable.nordario__checkbox_unchecked
     */
    public static final int nordario__checkbox_unchecked = 2131231958;

    /**
     * R.drawable.nordario__frame_basic_residence_registration_card_back
     */
    public static final int nordario__frame_basic_residence_registration_card_back = 2131231959;

    /**
     * R.drawable.nordario__frame_basic_residence_registration_card_front
     */
    public static final int nordario__frame_basic_residence_registration_card_front = 2131231960;

    /**
     * R.drawable.nordario__frame_basic_residence_registration_card_side
     */
    public static final int nordario__frame_basic_residence_registration_card_side = 2131231961;

    /**
     * R.drawable.nordario__frame_card
     */
    public static final int nordario__frame_card = 2131231962;

    /**
     * R.drawable.nordario__frame_document_side
     */
    public static final int nordario__frame_document_side = 2131231963;

    /**
     * R.drawable.nordario__frame_drivers_license_back
     */
    public static final int nordario__frame_drivers_license_back = 2131231964;

    /**
     * R.drawable.nordario__frame_drivers_license_front
     */
    public static final int nordario__frame_drivers_license_front = 2131231965;

    /**
     * R.drawable.nordario__frame_drivers_license_side
     */
    public static final int nordario__frame_drivers_license_side = 2131231966;

    /**
     * R.drawable.nordario__frame_face
     */
    public static final int nordario__frame_face = 2131231967;

    /**
     * R.drawable.nordario__frame_individual_number_card_back
     */
    public static final int nordario__frame_individual_number_card_back = 2131231968;

    /**
     * R.drawable.nordario__frame_individual_number_card_front
     */
    public static final int nordario__frame_individual_number_card_front = 2131231969;

    /**
     * R.drawable.nordario__frame_individual_number_card_side
     */
    public static final int nordario__frame_individual_number_card_side = 2131231970;

    /**
     * R.drawable.nordario__frame_individual_number_notification_card_back
     */
    public static final int nordario__frame_individual_number_notification_card_back = 2131231971;

    /**
     * R.drawable.nordario__frame_normal_basic_residence_registration_card_back
     */
    public static final int nordario__frame_normal_basic_residence_registration_card_back = 2131231972;

    /**
     * R.drawable.nordario__frame_normal_basic_residence_registration_card_back_ok
     */
    public static final int nordario__frame_normal_basic_residence_registration_card_back_ok = 2131231973;

    /**
     * R.drawable.nordario__frame_normal_basic_residence_registration_card_front
     */
    public static final int nordario__frame_normal_basic_residence_registration_card_front = 2131231974;

    /**
     * R.drawable.nordario__frame_normal_basic_residence_registration_card_front_ok
     */
    public static final int nordario__frame_normal_basic_residence_registration_card_front_ok = 2131231975;

    /**
     * R.drawable.nordario__frame_normal_drivers_license_back
     */
    public static final int nordario__frame_normal_drivers_license_back = 2131231976;

    /**
     * R.drawable.nordario__frame_normal_drivers_license_back_ok
     */
    public static final int nordario__frame_normal_drivers_license_back_ok = 2131231977;

    /**
     * R.drawable.nordario__frame_normal_drivers_license_front
     */
    public static final int nordario__frame_normal_drivers_license_front = 2131231978;

    /**
     * R.drawable.nordario__frame_normal_drivers_license_front_ok
     */
    public static final int nordario__frame_normal_drivers_license_front_ok = 2131231979;

    /**
     * R.drawable.nordario__frame_normal_drivers_license_side
     */
    public static final int nordario__frame_normal_drivers_license_side = 2131231980;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_back
     */
    public static final int nordario__frame_normal_individual_number_card_back = 2131231981;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_back_ok
     */
    public static final int nordario__frame_normal_individual_number_card_back_ok = 2131231982;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_front
     */
    public static final int nordario__frame_normal_individual_number_card_front = 2131231983;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_front_ok
     */
    public static final int nordario__frame_normal_individual_number_card_front_ok = 2131231984;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_side
     */
    public static final int nordario__frame_normal_individual_number_card_side = 2131231985;

    /**
     * R.drawable.nordario__frame_normal_individual_number_card_side_ok
     */
    public static final int nordario__frame_normal_individual_number_card_side_ok = 2131231986;

    /**
     * R.drawable.nordario__frame_normal_passport_back
     */
    public static final int nordario__frame_normal_passport_back = 2131231987;

    /**
     * R.drawable.nordario__frame_normal_passport_photo_page
     */
    public static final int nordario__frame_normal_passport_photo_page = 2131231988;

    /**
     * R.drawable.nordario__frame_normal_passport_photo_page_ok
     */
    public static final int nordario__frame_normal_passport_photo_page_ok = 2131231989;

    /**
     * R.drawable.nordario__frame_normal_passport_randomness_front
     */
    public static final int nordario__frame_normal_passport_randomness_front = 2131231990;

    /**
     * R.drawable.nordario__frame_normal_residence_card_back
     */
    public static final int nordario__frame_normal_residence_card_back = 2131231991;

    /**
     * R.drawable.nordario__frame_normal_residence_card_back_ok
     */
    public static final int nordario__frame_normal_residence_card_back_ok = 2131231992;

    /**
     * R.drawable.nordario__frame_normal_residence_card_front
     */
    public static final int nordario__frame_normal_residence_card_front = 2131231993;

    /**
     * R.drawable.nordario__frame_normal_residence_card_front_ok
     */
    public static final int nordario__frame_normal_residence_card_front_ok = 2131231994;

    /**
     * R.drawable.nordario__frame_normal_special_residence_card_back
     */
    public static final int nordario__frame_normal_special_residence_card_back = 2131231995;

    /**
     * R.drawable.nordario__frame_normal_special_residence_card_back_ok
     */
    public static final int nordario__frame_normal_special_residence_card_back_ok = 2131231996;

    /**
     * R.drawable.nordario__frame_normal_special_residence_card_front
     */
    public static final int nordario__frame_normal_special_residence_card_front = 2131231997;

    /**
     * R.drawable.nordario__frame_normal_special_residence_card_front_ok
     */
    public static final int nordario__frame_normal_special_residence_card_front_ok = 2131231998;

    /**
     * R.drawable.nordario__frame_notification_card_front
     */
    public static final int nordario__frame_notification_card_front = 2131231999;

    /**
     * R.drawable.nordario__frame_passport_back
     */
    public static final int nordario__frame_passport_back = 2131232000;

    /**
     * R.drawable.nordario__frame_passport_front
     */
    public static final int nordario__frame_passport_front = 2131232001;

    /**
     * R.drawable.nordario__frame_passport_holo
     */
    public static final int nordario__frame_passport_holo = 2131232002;

    /**
     * R.drawable.nordario__frame_residence_card_back
     */
    public static final int nordario__frame_residence_card_back = 2131232003;

    /**
     * R.drawable.nordario__frame_residence_card_front
     */
    public static final int nordario__frame_residence_card_front = 2131232004;

    /**
     * R.drawable.nordario__frame_residence_card_side
     */
    public static final int nordario__frame_residence_card_side = 2131232005;

    /**
     * R.drawable.nordario__frame_residence_certificate
     */
    public static final int nordario__frame_residence_certificate = 2131232006;

    /**
     * R.drawable.nordario__frame_round_bottom_sheet_dialog
     */
    public static final int nordario__frame_round_bottom_sheet_dialog = 2131232007;

    /**
     * R.drawable.nordario__frame_selfie
     */
    public static final int nordario__frame_selfie = 2131232008;

    /**
     * R.drawable.nordario__frame_special_residence_card_back
     */
    public static final int nordario__frame_special_residence_card_back = 2131232009;

    /**
     * R.drawable.nordario__frame_special_residence_card_front
     */
    public static final int nordario__frame_special_residence_card_front = 2131232010;

    /**
     * R.drawable.nordario__frame_special_residence_card_side
     */
    public static final int nordario__frame_special_residence_card_side = 2131232011;

    /**
     * R.drawable.nordario__guide_basic_residence_registration_back
     */
    public static final int nordario__guide_basic_residence_registration_back = 2131232012;

    /**
     * R.drawable.nordario__guide_basic_residence_registration_front
     */
    public static final int nordario__guide_basic_residence_registration_front = 2131232013;

    /**
     * R.drawable.nordario__guide_basic_residence_registration_side
     */
    public static final int nordario__guide_basic_residence_registration_side = 2131232014;

    /**
     * R.drawable.nordario__guide_driver_back
     */
    public static final int nordario__guide_driver_back = 2131232015;

    /**
     * R.drawable.nordario__guide_driver_front
     */
    public static final int nordario__guide_driver_front = 2131232016;

    /**
     * R.drawable.nordario__guide_driver_side
     */
    public static final int nordario__guide_driver_side = 2131232017;

    /**
     * R.drawable.nordario__guide_drivers_license_back
     */
    public static final int nordario__guide_drivers_license_back = 2131232018;

    /**
     * R.drawable.nordario__guide_drivers_license_front
     */
    public static final int nordario__guide_drivers_license_front = 2131232019;

    /**
     * R.drawable.nordario__guide_drivers_license_side
     */
    public static final int nordario__guide_drivers_license_side = 2131232020;

    /**
     * R.drawable.nordario__guide_eiju_back
     */
    public static final int nordario__guide_eiju_back = 2131232021;

    /**
     * R.drawable.nordario__guide_eiju_front
     */
    public static final int nordario__guide_eiju_front = 2131232022;

    /**
     * R.drawable.nordario__guide_eiju_side
     */
    public static final int nordario__guide_eiju_side = 2131232023;

    /**
     * R.drawable.nordario__guide_health_insurance_back
     */
    public static final int nordario__guide_health_insurance_back = 2131232024;

    /**
     * R.drawable.nordario__guide_health_insurance_back_with_memo
     */
    public static final int nordario__guide_health_insurance_back_with_memo = 2131232025;

    /**
     * R.drawable.nordario__guide_health_insurance_front
     */
    public static final int nordario__guide_health_insurance_front = 2131232026;

    /**
     * R.drawable.nordario__guide_health_insurance_front_with_memo
     */
    public static final int nordario__guide_health_insurance_front_with_memo = 2131232027;

    /**
     * R.drawable.nordario__guide_health_insurance_side
     */
    public static final int nordario__guide_health_insurance_side = 2131232028;

    /**
     * R.drawable.nordario__guide_health_insurance_side_with_memo
     */
    public static final int nordario__guide_health_insurance_side_with_memo = 2131232029;

    /**
     * R.drawable.nordario__guide_individual_number_back
     */
    public static final int nordario__guide_individual_number_back = 2131232030;

    /**
     * R.drawable.nordario__guide_individual_number_front
     */
    public static final int nordario__guide_individual_number_front = 2131232031;

    /**
     * R.drawable.nordario__guide_individual_number_side
     */
    public static final int nordario__guide_individual_number_side = 2131232032;

    /**
     * R.drawable.nordario__guide_juki_back
     */
    public static final int nordario__guide_juki_back = 2131232033;

    /**
     * R.drawable.nordario__guide_juki_front
     */
    public static final int nordario__guide_juki_front = 2131232034;

    /**
     * R.drawable.nordario__guide_juki_side
     */
    public static final int nordario__guide_juki_side = 2131232035;

    /**
     * R.drawable.nordario__guide_mynumber_back
     */
    public static final int nordario__guide_mynumber_back = 2131232036;

    /**
     * R.drawable.nordario__guide_mynumber_front
     */
    public static final int nordario__guide_mynumber_front = 2131232037;

    /**
     * R.drawable.nordario__guide_mynumber_side
     */
    public static final int nordario__guide_mynumber_side = 2131232038;

    /**
     * R.drawable.nordario__guide_normal_basic_residence_registration_card_back
     */
    public static final int nordario__guide_normal_basic_residence_registration_card_back = 2131232039;

    /**
     * R.drawable.nordario__guide_normal_basic_residence_registration_card_front
     */
    public static final int nordario__guide_normal_basic_residence_registration_card_front = 2131232040;

    /**
     * R.drawable.nordario__guide_normal_drivers_license_back
     */
    public static final int nordario__guide_normal_drivers_license_back = 2131232041;

    /**
     * R.drawable.nordario__guide_normal_drivers_license_front
     */
    public static final int nordario__guide_normal_drivers_license_front = 2131232042;

    /**
     * R.drawable.nordario__guide_normal_drivers_license_randomness_front
     */
    public static final int nordario__guide_normal_drivers_license_randomness_front = 2131232043;

    /**
     * R.drawable.nordario__guide_normal_individual_number_card_back
     */
    public static final int nordario__guide_normal_individual_number_card_back = 2131232044;

    /**
     * R.drawable.nordario__guide_normal_individual_number_card_front
     */
    public static final int nordario__guide_normal_individual_number_card_front = 2131232045;

    /**
     * R.drawable.nordario__guide_normal_passport_back
     */
    public static final int nordario__guide_normal_passport_back = 2131232046;

    /**
     * R.drawable.nordario__guide_normal_passport_front
     */
    public static final int nordario__guide_normal_passport_front = 2131232047;

    /**
     * R.drawable.nordario__guide_normal_passport_side
     */
    public static final int nordario__guide_normal_passport_side = 2131232048;

    /**
     * R.drawable.nordario__guide_normal_residence_card_back
     */
    public static final int nordario__guide_normal_residence_card_back = 2131232049;

    /**
     * R.drawable.nordario__guide_normal_residence_card_front
     */
    public static final int nordario__guide_normal_residence_card_front = 2131232050;

    /**
     * R.drawable.nordario__guide_normal_side
     */
    public static final int nordario__guide_normal_side = 2131232051;

    /**
     * R.drawable.nordario__guide_normal_special_residence_card_back
     */
    public static final int nordario__guide_normal_special_residence_card_back = 2131232052;

    /**
     * R.drawable.nordario__guide_normal_special_residence_card_front
     */
    public static final int nordario__guide_normal_special_residence_card_front = 2131232053;

    /**
     * R.drawable.nordario__guide_notification_card_back
     */
    public static final int nordario__guide_notification_card_back = 2131232054;

    /**
     * R.drawable.nordario__guide_notification_card_front
     */
    public static final int nordario__guide_notification_card_front = 2131232055;

    /**
     * R.drawable.nordario__guide_passport_a1
     */
    public static final int nordario__guide_passport_a1 = 2131232056;

    /**
     * R.drawable.nordario__guide_passport_a2
     */
    public static final int nordario__guide_passport_a2 = 2131232057;

    /**
     * R.drawable.nordario__guide_passport_b
     */
    public static final int nordario__guide_passport_b = 2131232058;

    /**
     * R.drawable.nordario__guide_passport_back
     */
    public static final int nordario__guide_passport_back = 2131232059;

    /**
     * R.drawable.nordario__guide_passport_front
     */
    public static final int nordario__guide_passport_front = 2131232060;

    /**
     * R.drawable.nordario__guide_passport_holo
     */
    public static final int nordario__guide_passport_holo = 2131232061;

    /**
     * R.drawable.nordario__guide_residence_card_back
     */
    public static final int nordario__guide_residence_card_back = 2131232062;

    /**
     * R.drawable.nordario__guide_residence_card_front
     */
    public static final int nordario__guide_residence_card_front = 2131232063;

    /**
     * R.drawable.nordario__guide_residence_card_side
     */
    public static final int nordario__guide_residence_card_side = 2131232064;

    /**
     * R.drawable.nordario__guide_residence_certificate
     */
    public static final int nordario__guide_residence_certificate = 2131232065;

    /**
     * R.drawable.nordario__guide_special_resident_back
     */
    public static final int nordario__guide_special_resident_back = 2131232066;

    /**
     * R.drawable.nordario__guide_special_resident_front
     */
    public static final int nordario__guide_special_resident_front = 2131232067;

    /**
     * R.drawable.nordario__guide_special_resident_side
     */
    public static final int nordario__guide_special_resident_side = 2131232068;

    /**
     * R.drawable.nordario__guide_zairyu_back
     */
    public static final int nordario__guide_zairyu_back = 2131232069;

    /**
     * R.drawable.nordario__guide_zairyu_front
     */
    public static final int nordario__guide_zairyu_front = 2131232070;

    /**
     * R.drawable.nordario__guide_zairyu_side
     */
    public static final int nordario__guide_zairyu_side = 2131232071;

    /**
     * R.drawable.nordario__ic_alert
     */
    public static final int nordario__ic_alert = 2131232072;

    /**
     * R.drawable.nordario__ic_alert_grey
     */
    public static final int nordario__ic_alert_grey;

    /**
     * R.drawable.nordario__ic_ng_1
     */
    public static final int nordario__ic_ng_1 = 2131232074;

    /**
     * R.drawable.nordario__ic_ng_10
     */
    public static final int nordario__ic_ng_10 = 2131232075;

    /**
     * R.drawable.nordario__ic_ng_11
     */
    public static final int nordario__ic_ng_11 = 2131232076;

    /**
     * R.drawable.nordario__ic_ng_12
     */
    public static final int nordario__ic_ng_12 = 2131232077;

    /**
     * R.drawable.nordario__ic_ng_16
     */
    public static final int nordario__ic_ng_16 = 2131232078;

    /**
     * R.drawable.nordario__ic_ng_17
     */
    public static final int nordario__ic_ng_17 = 2131232079;

    /**
     * R.drawable.nordario__ic_ng_18
     */
    public static final int nordario__ic_ng_18 = 2131232080;

    /**
     * R.drawable.nordario__ic_ng_19
     */
    public static final int nordario__ic_ng_19 = 2131232081;

    /**
     * R.drawable.nordario__ic_ng_2
     */
    public static final int nordario__ic_ng_2 = 2131232082;

    /**
     * R.drawable.nordario__ic_ng_21
     */
    public static final int nordario__ic_ng_21 = 2131232083;

    /**
     * R.drawable.nordario__ic_ng_22
     */
    public static final int nordario__ic_ng_22 = 2131232084;

    /**
     * R.drawable.nordario__ic_ng_24
     */
    public static final int nordario__ic_ng_24 = 2131232085;

    /**
     * R.drawable.nordario__ic_ng_3
     */
    public static final int nordario__ic_ng_3 = 2131232086;

    /**
     * R.drawable.nordario__ic_ng_4
     */
    public static final int nordario__ic_ng_4 = 2131232087;

    /**
     * R.drawable.nordario__ic_ng_5
     */
    public static final int nordario__ic_ng_5 = 2131232088;

    /**
     * R.drawable.nordario__ic_ng_6
     */
    public static final int nordario__ic_ng_6 = 2131232089;

    /**
     * R.drawable.nordario__ic_ng_7
     */
    public static final int nordario__ic_ng_7 = 2131232090;

    /**
     * R.drawable.nordario__ic_ng_8
     */
    public static final int nordario__ic_ng_8 = 2131232091;

    /**
     * R.drawable.nordario__ic_ng_9
     */
    public static final int nordario__ic_ng_9 = 2131232092;

    /**
     * R.drawable.nordario__menu_close_button
     */
    public static final int nordario__menu_close_button = 2131232093;

    /**
     * R.drawable.nordario__ng_case_sub_document_center
     */
    public static final int nordario__ng_case_sub_document_center = 2131232094;

    /**
     * R.drawable.nordario__ng_case_sub_document_left
     */
    public static final int nordario__ng_case_sub_document_left = 2131232095;

    /**
     * R.drawable.nordario__ng_case_sub_document_right
     */
    public static final int nordario__ng_case_sub_document_right = 2131232096;

    /**
     * R.drawable.nordario__rectangle_bg_red
     */
    public static final int nordario__rectangle_bg_red = 2131232097;

    /**
     * R.drawable.nordario__reject_pattern_time_limit_exceeded
     */
    public static final int nordario__reject_pattern_time_limit_exceeded = 2131232098;

    /**
     * R.drawable.nordario__residence_card_input_number
     */
    public static final int nordario__residence_card_input_number = 2131232099;

    /**
     * R.drawable.nordario__textview_multiline_bordered
     */
    public static final int nordario__textview_multiline_bordered = 2131232100;

    /**
     * R.drawable.nordario_close_button_black
     */
    public static final int nordario_close_button_black;

    /**
     * R.drawable.nordario_common_button_disable_view
     */
    public static final int nordario_common_button_disable_view = 2131232102;

    /**
     * R.drawable.nordario_common_button_view
     */
    public static final int nordario_common_button_view = 2131232103;

    /**
     * R.drawable.nordario_delete_button_view
     */
    public static final int nordario_delete_button_view = 2131232104;

    /**
     * R.drawable.nordario_edittext_default
     */
    public static final int nordario_edittext_default = 2131232105;

    /**
     * R.drawable.nordario_edittext_focused
     */
    public static final int nordario_edittext_focused = 2131232106;

    /**
     * R.drawable.nordario_edittext_input_pin
     */
    public static final int nordario_edittext_input_pin = 2131232107;

    /**
     * R.drawable.nordario_edittext_selector
     */
    public static final int nordario_edittext_selector = 2131232108;

    /**
     * R.drawable.nordario_exittext_corsor
     */
    public static final int nordario_exittext_corsor = 2131232109;

    /**
     * R.drawable.nordario_exittext_input_pin_corsor
     */
    public static final int nordario_exittext_input_pin_corsor = 2131232110;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // face_1 takes 2131231068, which is above design_snackbar_background (2131231055) and
        // below frame_b (2131231082), the constants declared around it. Each blank final field
        // must be assigned exactly once in this block. Deleting this line makes the class fail to
        // compile with a "might not have been initialized" error, and assigning face_1 a second
        // time fails compilation as well.
        face_1 = 2131231068;
        // face_2 is face_1 plus one (2131231069). This field is not a constant expression, so it
        // cannot be a case label in a switch statement. Code that branches on this value has to
        // compare with if/else or use a lookup map instead. Constants such as frame_b can still be
        // used as case labels.
        face_2 = 2131231069;
        // face_3 (2131231070) continues the run. A class that reads face_3 fetches the value from
        // this class at run time. For an inline constant such as frame_card, the number is
        // compiled into the reader. A change here therefore reaches callers without recompiling
        // them, while a change to a constant field does not reach callers until they are
        // recompiled.
        face_3 = 2131231070;
        // face_4 (2131231071) ends the four numbered face fields. Together with
        // face_frame_on_detect and face_invisible below, it completes a run of six consecutive
        // values from 2131231068 to 2131231073. No other field in the class falls inside that
        // range.
        face_4 = 2131231071;
        // face_frame_on_detect is 2131231072, one past face_4. The first read of any field
        // assigned in this block, or of any other static member, initializes DrawableResourceIds
        // and runs this whole block once. Each assignment here finishes before that read returns,
        // so no caller ever sees the default value 0 for a field listed here.
        face_frame_on_detect = 2131231072;
        // face_invisible (2131231073) closes the face run. The next field in value order is
        // frame_b at 2131231082, so no field in this class holds any of the eight numbers from
        // 2131231074 through 2131231081. Code that derives an id by adding an offset to face_1
        // would therefore land on no named drawable once it steps past this value.
        face_invisible = 2131231073;
        // frame_normal_selfie is 2131231084, directly after the constant frame_card (2131231083).
        // The run from frame_card to frame_normal_selfie_tilt (2131231088) has no gaps. It mixes
        // inline constants at its two ends with the four fields assigned here, so the value order
        // does not follow the split between constant and static-assigned fields.
        frame_normal_selfie = 2131231084;
        // frame_normal_selfie_face is 2131231085, one above frame_normal_selfie. The assignments
        // in this block read no other field, so they can be reordered or regrouped without
        // changing any value. Each one only needs its own number to stay the same.
        frame_normal_selfie_face = 2131231085;
        // frame_normal_selfie_ok takes 2131231086. Like every field in this block, it is an int,
        // and the literal fits well below Integer.MAX_VALUE (2147483647). The assignment therefore
        // needs no cast and cannot overflow.
        frame_normal_selfie_ok = 2131231086;
        // frame_normal_selfie_smile is 2131231087, the last value before the constant
        // frame_normal_selfie_tilt (2131231088). All five frame_normal_selfie fields thus occupy
        // 2131231084 to 2131231088 in declaration order, with only the last of them written as an
        // inline constant.
        frame_normal_selfie_smile = 2131231087;
        // ic_check is 2131231238. It sits between the constants ic_caution (2131231237) and
        // ic_check_36 (2131231239), so the three form a run of three consecutive values even
        // though only ic_check is assigned in this block.
        ic_check = 2131231238;
        // ic_check_small is 2131231240, one past ic_check_36. The next declared field,
        // ic_clock_black_24dp, has 2131231243, so 2131231241 and 2131231242 are held by no field
        // in this class.
        ic_check_small = 2131231240;
        // ic_failed is 2131231247. It falls between ic_clock_black_24dp (2131231243) and
        // ic_help_normal (2131231255), with the numbers 2131231244 to 2131231246 and 2131231248 to
        // 2131231254 unassigned here. Unlike those neighbours, ic_failed is read through class
        // initialization rather than inlined.
        ic_failed = 2131231247;
        id_type_basic_resident_registration_card = 2131231273;
        // Each id_type card field that has a _grayout companion is followed by that companion at
        // base plus one. Here 2131231273 + 1 = 2131231274. Code that pairs a field with its
        // companion by name finds the numbers adjacent, but nothing in this class enforces that
        // pairing.
        id_type_basic_resident_registration_card_grayout = 2131231274;
        // id_type_drivers_license is 2131231275, two above the first field of the run, because the
        // basic resident registration card pair uses 2131231273 and 2131231274.
        id_type_drivers_license = 2131231275;
        // id_type_drivers_license_grayout is 2131231276, id_type_drivers_license plus one,
        // following the same base-then-companion pattern.
        id_type_drivers_license_grayout = 2131231276;
        // id_type_driving_history_certificate takes 2131231277. It opens the third pair of the
        // run, after two full pairs of two values each.
        id_type_driving_history_certificate = 2131231277;
        // id_type_driving_history_certificate_grayout is 2131231278. This is the companion of the
        // previous field and still within the gap-free 18-value range.
        id_type_driving_history_certificate_grayout = 2131231278;
        // id_type_health_insurance_card is 2131231279, which starts the fourth pair. Its companion
        // on the next line is 2131231280.
        id_type_health_insurance_card = 2131231279;
        // id_type_health_insurance_card_grayout is 2131231280. The pairs so far cover 2131231273
        // to 2131231280, which is eight values for four base fields and their companions.
        id_type_health_insurance_card_grayout = 2131231280;
        // id_type_individual_number_card takes 2131231281, the fifth base field of the run.
        id_type_individual_number_card = 2131231281;
        // id_type_individual_number_card_grayout is 2131231282, which completes the fifth pair.
        // The next field breaks the pairing pattern.
        id_type_individual_number_card_grayout = 2131231282;
        // id_type_individual_number_notification_card is 2131231283, and this class declares no
        // _grayout companion for it. id_type_passport therefore takes the very next number,
        // 2131231284, rather than skipping one. Computing a companion as base plus one would give
        // id_type_passport here, not a _grayout field.
        id_type_individual_number_notification_card = 2131231283;
        // id_type_passport is 2131231284. Its companion follows at 2131231285, which restores the
        // base-then-companion pattern after the unpaired notification card field.
        id_type_passport = 2131231284;
        // id_type_passport_grayout takes 2131231285, id_type_passport plus one.
        id_type_passport_grayout = 2131231285;
        // id_type_residence_card is 2131231286, the base of another pair. Its companion is
        // 2131231287 on the next line.
        id_type_residence_card = 2131231286;
        // id_type_residence_card_grayout is 2131231287. The unpaired field that follows then takes
        // 2131231288.
        id_type_residence_card_grayout = 2131231287;
        // id_type_residence_certificate is 2131231288 and, like the notification card field, has
        // no _grayout companion in this class. The special permanent resident pair therefore
        // starts immediately at 2131231289.
        id_type_residence_certificate = 2131231288;
        // id_type_special_permanent_resident_certificate is 2131231289. Its companion on the next
        // line, 2131231290, is the last value of the id_type run.
        id_type_special_permanent_resident_certificate = 2131231289;
        // id_type_special_permanent_resident_certificate_grayout takes 2131231290, closing the
        // 18-value run. The next declared field, image_selected_frame, is 2131231294, so
        // 2131231291 to 2131231293 are held by no field here.
        id_type_special_permanent_resident_certificate_grayout = 2131231290;
        // input_pin_1_instruction is 2131231296. It sits two above image_selected_frame
        // (2131231294), so 2131231295 is unassigned. The three input_pin fields take three
        // consecutive values from here.
        input_pin_1_instruction = 2131231296;
        // input_pin_2_instruction takes 2131231297, input_pin_1_instruction plus one. Its
        // declaration also comes second among the three, so declaration order and value order
        // match.
        input_pin_2_instruction = 2131231297;
        // input_pin_instruction is 2131231298, the last of the three input_pin values. The next
        // declared field, material_cursor_drawable, is 2131231412, a gap of 113 numbers
        // (2131231299 to 2131231411) with no field in this class.
        input_pin_instruction = 2131231298;
        // nfc_scanning_error is 2131231495. It falls between the constants navigation_empty_icon
        // (2131231491) and notification_action_background (2131231508). Because it is assigned
        // here and not inline, reading it from another class goes through this class at run time,
        // the same as every other field in this block.
        nfc_scanning_error = 2131231495;
        // nordario__ic_alert_grey is 2131232073, the single value between nordario__ic_alert
        // (2131232072) and nordario__ic_ng_1 (2131232074).
        nordario__ic_alert_grey = 2131232073;
        // nordario_close_button_black is 2131232101. It falls between
        // nordario__textview_multiline_bordered (2131232100) and
        // nordario_common_button_disable_view (2131232102), because the double underscore sorts
        // before "c".
        nordario_close_button_black = 2131232101;
    }

}
