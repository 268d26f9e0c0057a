/*
 * Holds named int constants for drawables, one public static final field per name, and nothing
 * else: no methods, no mutable state and no required call order. Each field is initialised with an
 * int literal, so it is a compile-time constant, and any class that reads it gets the number
 * copied in when that class is compiled; a changed value only reaches callers that are recompiled.
 * Across the whole class the values rise strictly in declaration order, so no two names share a
 * number, but neighbouring values do not always differ by one. Because the values are distinct
 * constant expressions, any mix of these fields can be used as case labels in one switch without a
 * duplicate-label error.
 */
package resources2;

// @formatter:off
public final class DrawableIds {
    /**
     * This is the smallest value in the class, 2131230764. From here down to abc_vector_test at
     * 2131230842 each field is exactly one above the one before it, an unbroken run of 79 fields
     * (2131230842 - 2131230764 + 1 = 79).
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static final int abc_action_bar_item_background_material = 2131230765;
    public static final int abc_btn_borderless_material = 2131230766;
    public static final int abc_btn_check_material = 2131230767;
    public static final int abc_btn_check_material_anim = 2131230768;
    /**
     * The _000 and _015 endings are only part of the names. The two values are simply 2131230769
     * and 2131230770, one apart, because the number follows the field's place in the list and not
     * the digits at the end of its name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_material_anim = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    /**
     * The same holds for _00001 and _00012. The values 2131230777 and 2131230778 are consecutive
     * even though the name suffixes differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static final int abc_cab_background_internal_bg = 2131230779;
    public static final int abc_cab_background_top_material = 2131230780;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static final int abc_control_background_material = 2131230782;
    public static final int abc_dialog_material_background = 2131230783;
    public static final int abc_edit_text_material = 2131230784;
    public static final int abc_ic_ab_back_material = 2131230785;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static final int abc_ic_clear_material = 2131230787;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static final int abc_ic_go_search_api_material = 2131230789;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_overflow_material = 2131230792;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static final int abc_ic_search_api_material = 2131230796;
    public static final int abc_ic_voice_search_api_material = 2131230797;
    /**
     * The dark and light variants sit on adjacent values, 2131230798 and 2131230799. Each field
     * has its own literal, so renumbering one leaves the other unchanged.
     */
    public static final int abc_item_background_holo_dark = 2131230798;
    public static final int abc_item_background_holo_light = 2131230799;
    public static final int abc_list_divider_material = 2131230800;
    public static final int abc_list_divider_mtrl_alpha = 2131230801;
    public static final int abc_list_focused_holo = 2131230802;
    public static final int abc_list_longpressed_holo = 2131230803;
    public static final int abc_list_pressed_holo_dark = 2131230804;
    public static final int abc_list_pressed_holo_light = 2131230805;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static final int abc_list_selector_background_transition_holo_light = 2131230807;
    public static final int abc_list_selector_disabled_holo_dark = 2131230808;
    public static final int abc_list_selector_disabled_holo_light = 2131230809;
    public static final int abc_list_selector_holo_dark = 2131230810;
    public static final int abc_list_selector_holo_light = 2131230811;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static final int abc_popup_background_mtrl_mult = 2131230813;
    public static final int abc_ratingbar_indicator_material = 2131230814;
    public static final int abc_ratingbar_material = 2131230815;
    public static final int abc_ratingbar_small_material = 2131230816;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static final int abc_seekbar_thumb_material = 2131230822;
    public static final int abc_seekbar_tick_mark_material = 2131230823;
    public static final int abc_seekbar_track_material = 2131230824;
    public static final int abc_spinner_mtrl_am_alpha = 2131230825;
    public static final int abc_spinner_textfield_background_material = 2131230826;
    public static final int abc_star_black_48dp = 2131230827;
    public static final int abc_star_half_black_48dp = 2131230828;
    public static final int abc_switch_thumb_material = 2131230829;
    public static final int abc_switch_track_mtrl_alpha = 2131230830;
    public static final int abc_tab_indicator_material = 2131230831;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static final int abc_text_cursor_material = 2131230833;
    public static final int abc_text_select_handle_left_mtrl = 2131230834;
    public static final int abc_text_select_handle_middle_mtrl = 2131230835;
    public static final int abc_text_select_handle_right_mtrl = 2131230836;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static final int abc_textfield_default_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_material = 2131230841;
    /**
     * This field ends the first unbroken run. The next value, avd_hide_password at 2131230931, is
     * 89 higher, so code must not count upward by one from 2131230842 and expect every number to
     * name a field here.
     */
    public static final int abc_vector_test = 2131230842;
    public static final int avd_hide_password = 2131230931;
    public static final int avd_show_password = 2131230932;
    /**
     * This group of eight follows 2131230932 with a jump of 21 to 2131230953. Inside the group the
     * values run 2131230953 to 2131230960 with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230953;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230954;
    public static final int btn_checkbox_unchecked_mtrl = 2131230955;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230956;
    public static final int btn_radio_off_mtrl = 2131230957;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230958;
    public static final int btn_radio_on_mtrl = 2131230959;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230960;
    /**
     * This starts a run of 19 consecutive values, 2131231002 to 2131231020. It comes after a step
     * of 42 from btn_radio_on_to_off_mtrl_animation at 2131230960.
     */
    public static final int common_full_open_on_phone = 2131231002;
    public static final int common_google_signin_btn_icon_dark = 2131231003;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231004;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231005;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231006;
    public static final int common_google_signin_btn_icon_disabled = 2131231007;
    public static final int common_google_signin_btn_icon_light = 2131231008;
    public static final int common_google_signin_btn_icon_light_focused = 2131231009;
    public static final int common_google_signin_btn_icon_light_normal = 2131231010;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231011;
    public static final int common_google_signin_btn_text_dark = 2131231012;
    public static final int common_google_signin_btn_text_dark_focused = 2131231013;
    public static final int common_google_signin_btn_text_dark_normal = 2131231014;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231015;
    public static final int common_google_signin_btn_text_disabled = 2131231016;
    public static final int common_google_signin_btn_text_light = 2131231017;
    public static final int common_google_signin_btn_text_light_focused = 2131231018;
    public static final int common_google_signin_btn_text_light_normal = 2131231019;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231020;
    /**
     * Five consecutive values, 2131231051 to 2131231055, follow a step of 31 from the group above.
     */
    public static final int design_fab_background = 2131231051;
    public static final int design_ic_visibility = 2131231052;
    public static final int design_ic_visibility_off = 2131231053;
    public static final int design_password_eye = 2131231054;
    public static final int design_snackbar_background = 2131231055;
    /**
     * A step of 155, from 2131231055 to 2131231210. Between the design_ and googleg_ groups no
     * field in this class holds a value.
     */
    public static final int googleg_disabled_color_18 = 2131231210;
    public static final int googleg_standard_color_18 = 2131231211;
    /**
     * The four ic_ fields below are spread out (2131231226, 2131231238, 2131231243, 2131231256)
     * before a run of four from 2131231260 to 2131231263. Their order still matches their values.
     */
    public static final int ic_alert_transparent = 2131231226;
    public static final int ic_check = 2131231238;
    public static final int ic_clock_black_24dp = 2131231243;
    public static final int ic_keyboard_black_24dp = 2131231256;
    public static final int ic_mtrl_checked_circle = 2131231260;
    public static final int ic_mtrl_chip_checked_black = 2131231261;
    public static final int ic_mtrl_chip_checked_circle = 2131231262;
    public static final int ic_mtrl_chip_close_circle = 2131231263;
    /**
     * Ten consecutive values, 2131231412 to 2131231421, follow a step of 149 from
     * ic_mtrl_chip_close_circle.
     */
    public static final int material_cursor_drawable = 2131231412;
    public static final int material_ic_calendar_black_24dp = 2131231413;
    public static final int material_ic_clear_black_24dp = 2131231414;
    public static final int material_ic_edit_black_24dp = 2131231415;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231416;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231417;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231418;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231419;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231420;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231421;
    /**
     * The eight values 2131231474 to 2131231481 are consecutive. The next field,
     * mtrl_tabs_default_indicator, takes 2131231483, so 2131231482 belongs to no name in this
     * class.
     */
    public static final int mtrl_dialog_background = 2131231474;
    public static final int mtrl_dropdown_arrow = 2131231475;
    public static final int mtrl_ic_arrow_drop_down = 2131231476;
    public static final int mtrl_ic_arrow_drop_up = 2131231477;
    public static final int mtrl_ic_cancel = 2131231478;
    public static final int mtrl_ic_error = 2131231479;
    public static final int mtrl_navigation_bar_item_background = 2131231480;
    public static final int mtrl_popupmenu_background = 2131231481;
    public static final int mtrl_tabs_default_indicator = 2131231483;
    public static final int navigation_empty_icon = 2131231491;
    /**
     * The eight values 2131231508 to 2131231515 are consecutive. notification_template_icon_bg
     * then skips 2131231516 and takes 2131231517.
     */
    public static final int notification_action_background = 2131231508;
    public static final int notification_bg = 2131231509;
    public static final int notification_bg_low = 2131231510;
    public static final int notification_bg_low_normal = 2131231511;
    public static final int notification_bg_low_pressed = 2131231512;
    public static final int notification_bg_normal = 2131231513;
    public static final int notification_bg_normal_pressed = 2131231514;
    public static final int notification_icon_background = 2131231515;
    public static final int notification_template_icon_bg = 2131231517;
    public static final int notification_template_icon_low_bg = 2131231518;
    public static final int notification_tile_bg = 2131231519;
    public static final int notify_panel_notification_icon_bg = 2131231520;
    /**
     * At 369 (2131231520 to 2131231889) this is the largest step between neighbouring fields
     * anywhere in the class.
     */
    public static final int qr_finder = 2131231889;
    /**
     * The three selector_ fields are not adjacent: 2131231908, 2131231911 and 2131231913 are steps
     * of three and two.
     */
    public static final int selector_cancel_button = 2131231908;
    public static final int selector_delete_button = 2131231911;
    public static final int selector_recording_button = 2131231913;
    public static final int shape_rounded_corner_for_progress = 2131231917;
    public static final int shape_rounded_corner_for_qr_help = 2131231918;
    /**
     * These two fields hold 2131231941 and 2131231942, a step of 23 up from
     * shape_rounded_corner_for_qr_help. Nothing in the class treats them apart from the others.
     */
    public static final int test_custom_background = 2131231941;
    public static final int test_level_drawable = 2131231942;
    /**
     * The tooltip pair, 2131231952 and 2131231953, is the last group before the nordario__ names,
     * which resume three higher at 2131231956.
     */
    public static final int tooltip_frame_dark = 2131231952;
    public static final int tooltip_frame_light = 2131231953;
    /**
     * The nordario__ block starts at 2131231956. It runs one at a time through 2131231961, then
     * skips 2131231962.
     */
    public static final int nordario__checkbox = 2131231956;
    public static final int nordario__checkbox_checked = 2131231957;
    public static final int nordario__checkbox_unchecked = 2131231958;
    public static final int nordario__frame_basic_residence_registration_card_back = 2131231959;
    public static final int nordario__frame_basic_residence_registration_card_front = 2131231960;
    public static final int nordario__frame_basic_residence_registration_card_side = 2131231961;
    /**
     * From this field at 2131231963 down to nordario__ic_ng_9 at 2131232092 every value is one
     * above the previous. That is the longest unbroken run in the class: 130 fields (2131232092 -
     * 2131231963 + 1).
     */
    public static final int nordario__frame_document_side = 2131231963;
    public static final int nordario__frame_drivers_license_back = 2131231964;
    public static final int nordario__frame_drivers_license_front = 2131231965;
    public static final int nordario__frame_drivers_license_side = 2131231966;
    public static final int nordario__frame_face = 2131231967;
    public static final int nordario__frame_individual_number_card_back = 2131231968;
    public static final int nordario__frame_individual_number_card_front = 2131231969;
    public static final int nordario__frame_individual_number_card_side = 2131231970;
    public static final int nordario__frame_individual_number_notification_card_back = 2131231971;
    /**
     * Each _ok name sits right after its base name and one value higher, for example 2131231972
     * and 2131231973. The ordering alone gives them that relationship; no code here derives one
     * from the other.
     */
    public static final int nordario__frame_normal_basic_residence_registration_card_back = 2131231972;
    public static final int nordario__frame_normal_basic_residence_registration_card_back_ok = 2131231973;
    public static final int nordario__frame_normal_basic_residence_registration_card_front = 2131231974;
    public static final int nordario__frame_normal_basic_residence_registration_card_front_ok = 2131231975;
    public static final int nordario__frame_normal_drivers_license_back = 2131231976;
    public static final int nordario__frame_normal_drivers_license_back_ok = 2131231977;
    public static final int nordario__frame_normal_drivers_license_front = 2131231978;
    public static final int nordario__frame_normal_drivers_license_front_ok = 2131231979;
    public static final int nordario__frame_normal_drivers_license_side = 2131231980;
    public static final int nordario__frame_normal_individual_number_card_back = 2131231981;
    public static final int nordario__frame_normal_individual_number_card_back_ok = 2131231982;
    public static final int nordario__frame_normal_individual_number_card_front = 2131231983;
    public static final int nordario__frame_normal_individual_number_card_front_ok = 2131231984;
    public static final int nordario__frame_normal_individual_number_card_side = 2131231985;
    public static final int nordario__frame_normal_individual_number_card_side_ok = 2131231986;
    public static final int nordario__frame_normal_passport_back = 2131231987;
    /**
     * photo_page and photo_page_ok hold 2131231988 and 2131231989. The neighbouring passport
     * fields on either side keep the same step of one.
     */
    public static final int nordario__frame_normal_passport_photo_page = 2131231988;
    public static final int nordario__frame_normal_passport_photo_page_ok = 2131231989;
    public static final int nordario__frame_normal_passport_randomness_front = 2131231990;
    public static final int nordario__frame_normal_residence_card_back = 2131231991;
    public static final int nordario__frame_normal_residence_card_back_ok = 2131231992;
    public static final int nordario__frame_normal_residence_card_front = 2131231993;
    public static final int nordario__frame_normal_residence_card_front_ok = 2131231994;
    public static final int nordario__frame_normal_special_residence_card_back = 2131231995;
    public static final int nordario__frame_normal_special_residence_card_back_ok = 2131231996;
    public static final int nordario__frame_normal_special_residence_card_front = 2131231997;
    public static final int nordario__frame_normal_special_residence_card_front_ok = 2131231998;
    public static final int nordario__frame_notification_card_front = 2131231999;
    public static final int nordario__frame_passport_back = 2131232000;
    public static final int nordario__frame_passport_front = 2131232001;
    public static final int nordario__frame_passport_holo = 2131232002;
    public static final int nordario__frame_residence_card_back = 2131232003;
    public static final int nordario__frame_residence_card_front = 2131232004;
    public static final int nordario__frame_residence_card_side = 2131232005;
    public static final int nordario__frame_residence_certificate = 2131232006;
    /**
     * This name does not match the card and document pattern around it, but its value, 2131232007,
     * still follows directly from its place in the run.
     */
    public static final int nordario__frame_round_bottom_sheet_dialog = 2131232007;
    public static final int nordario__frame_selfie = 2131232008;
    public static final int nordario__frame_special_residence_card_back = 2131232009;
    public static final int nordario__frame_special_residence_card_front = 2131232010;
    public static final int nordario__frame_special_residence_card_side = 2131232011;
    /**
     * The guide_ fields continue the run with no gap, 2131232012 coming straight after
     * frame_special_residence_card_side at 2131232011.
     */
    public static final int nordario__guide_basic_residence_registration_back = 2131232012;
    public static final int nordario__guide_basic_residence_registration_front = 2131232013;
    public static final int nordario__guide_basic_residence_registration_side = 2131232014;
    /**
     * guide_driver_front and guide_drivers_license_front are separate fields with separate values,
     * 2131232016 and 2131232019. Swapping one name for the other in calling code changes the
     * number used.
     */
    public static final int nordario__guide_driver_back = 2131232015;
    public static final int nordario__guide_driver_front = 2131232016;
    public static final int nordario__guide_driver_side = 2131232017;
    public static final int nordario__guide_drivers_license_back = 2131232018;
    public static final int nordario__guide_drivers_license_front = 2131232019;
    public static final int nordario__guide_drivers_license_side = 2131232020;
    public static final int nordario__guide_eiju_back = 2131232021;
    public static final int nordario__guide_eiju_front = 2131232022;
    public static final int nordario__guide_eiju_side = 2131232023;
    /**
     * The with_memo variants alternate with the plain ones, so back, back_with_memo, front and
     * front_with_memo hold 2131232024 to 2131232027 in that order.
     */
    public static final int nordario__guide_health_insurance_back = 2131232024;
    public static final int nordario__guide_health_insurance_back_with_memo = 2131232025;
    public static final int nordario__guide_health_insurance_front = 2131232026;
    public static final int nordario__guide_health_insurance_front_with_memo = 2131232027;
    public static final int nordario__guide_health_insurance_side = 2131232028;
    public static final int nordario__guide_health_insurance_side_with_memo = 2131232029;
    public static final int nordario__guide_individual_number_back = 2131232030;
    public static final int nordario__guide_individual_number_front = 2131232031;
    public static final int nordario__guide_individual_number_side = 2131232032;
    public static final int nordario__guide_juki_back = 2131232033;
    public static final int nordario__guide_juki_front = 2131232034;
    public static final int nordario__guide_juki_side = 2131232035;
    /**
     * guide_mynumber_front at 2131232037 and guide_individual_number_front at 2131232031 are
     * distinct constants. Nothing in this class links the two.
     */
    public static final int nordario__guide_mynumber_back = 2131232036;
    public static final int nordario__guide_mynumber_front = 2131232037;
    public static final int nordario__guide_mynumber_side = 2131232038;
    public static final int nordario__guide_normal_basic_residence_registration_card_back = 2131232039;
    public static final int nordario__guide_normal_basic_residence_registration_card_front = 2131232040;
    public static final int nordario__guide_normal_drivers_license_back = 2131232041;
    public static final int nordario__guide_normal_drivers_license_front = 2131232042;
    public static final int nordario__guide_normal_drivers_license_randomness_front = 2131232043;
    public static final int nordario__guide_normal_individual_number_card_back = 2131232044;
    public static final int nordario__guide_normal_individual_number_card_front = 2131232045;
    public static final int nordario__guide_normal_passport_back = 2131232046;
    public static final int nordario__guide_normal_passport_front = 2131232047;
    public static final int nordario__guide_normal_passport_side = 2131232048;
    public static final int nordario__guide_normal_residence_card_back = 2131232049;
    public static final int nordario__guide_normal_residence_card_front = 2131232050;
    public static final int nordario__guide_normal_side = 2131232051;
    public static final int nordario__guide_normal_special_residence_card_back = 2131232052;
    public static final int nordario__guide_normal_special_residence_card_front = 2131232053;
    public static final int nordario__guide_notification_card_back = 2131232054;
    public static final int nordario__guide_notification_card_front = 2131232055;
    /**
     * The passport_a1, passport_a2 and passport_b fields hold 2131232056, 2131232057 and
     * 2131232058. Their order is by name text, not by any meaning in the letters.
     */
    public static final int nordario__guide_passport_a1 = 2131232056;
    public static final int nordario__guide_passport_a2 = 2131232057;
    public static final int nordario__guide_passport_b = 2131232058;
    public static final int nordario__guide_passport_back = 2131232059;
    public static final int nordario__guide_passport_front = 2131232060;
    public static final int nordario__guide_passport_holo = 2131232061;
    public static final int nordario__guide_residence_card_back = 2131232062;
    public static final int nordario__guide_residence_card_front = 2131232063;
    public static final int nordario__guide_residence_card_side = 2131232064;
    public static final int nordario__guide_residence_certificate = 2131232065;
    public static final int nordario__guide_special_resident_back = 2131232066;
    public static final int nordario__guide_special_resident_front = 2131232067;
    public static final int nordario__guide_special_resident_side = 2131232068;
    public static final int nordario__guide_zairyu_back = 2131232069;
    public static final int nordario__guide_zairyu_front = 2131232070;
    public static final int nordario__guide_zairyu_side = 2131232071;
    public static final int nordario__ic_alert = 2131232072;
    public static final int nordario__ic_alert_grey = 2131232073;
    /**
     * The ng numbers follow text order, not number order: ic_ng_1 is 2131232074, ic_ng_10 is
     * 2131232075 and ic_ng_2 is 2131232082. The name's number therefore cannot be used to work out
     * the value.
     */
    public static final int nordario__ic_ng_1 = 2131232074;
    public static final int nordario__ic_ng_10 = 2131232075;
    public static final int nordario__ic_ng_11 = 2131232076;
    public static final int nordario__ic_ng_12 = 2131232077;
    public static final int nordario__ic_ng_16 = 2131232078;
    public static final int nordario__ic_ng_17 = 2131232079;
    public static final int nordario__ic_ng_18 = 2131232080;
    public static final int nordario__ic_ng_19 = 2131232081;
    /**
     * The name numbers skip 13 to 15, 20 and 23, but the values do not. ic_ng_19 at 2131232081 is
     * followed directly by ic_ng_2 at 2131232082.
     */
    public static final int nordario__ic_ng_2 = 2131232082;
    public static final int nordario__ic_ng_21 = 2131232083;
    public static final int nordario__ic_ng_22 = 2131232084;
    public static final int nordario__ic_ng_24 = 2131232085;
    public static final int nordario__ic_ng_3 = 2131232086;
    public static final int nordario__ic_ng_4 = 2131232087;
    public static final int nordario__ic_ng_5 = 2131232088;
    public static final int nordario__ic_ng_6 = 2131232089;
    public static final int nordario__ic_ng_7 = 2131232090;
    public static final int nordario__ic_ng_8 = 2131232091;
    public static final int nordario__ic_ng_9 = 2131232092;
    /**
     * After ic_ng_9 at 2131232092 the value 2131232093 is skipped. The three ng_case_sub_document
     * fields then run 2131232094 to 2131232096.
     */
    public static final int nordario__ng_case_sub_document_center = 2131232094;
    public static final int nordario__ng_case_sub_document_left = 2131232095;
    public static final int nordario__ng_case_sub_document_right = 2131232096;
    public static final int nordario__rectangle_bg_red = 2131232097;
    /**
     * This field holds 2131232098. The next name, with a single underscore after nordario, starts
     * at 2131232101, so 2131232099 and 2131232100 name nothing here.
     */
    public static final int nordario__reject_pattern_time_limit_exceeded = 2131232098;
    /**
     * The single-underscore nordario_ names come after every double-underscore one. Their values
     * 2131232101 to 2131232106 are consecutive.
     */
    public static final int nordario_close_button_black = 2131232101;
    public static final int nordario_common_button_disable_view = 2131232102;
    public static final int nordario_common_button_view = 2131232103;
    public static final int nordario_delete_button_view = 2131232104;
    public static final int nordario_edittext_default = 2131232105;
    public static final int nordario_edittext_focused = 2131232106;
    /**
     * edittext_selector skips 2131232107 and takes 2131232108, one step past edittext_focused at
     * 2131232106.
     */
    public static final int nordario_edittext_selector = 2131232108;
    /**
     * This is the largest value in the class, 2131232109. The values span 2131232109 - 2131230764
     * = 1345, much more than the 314 fields, so any table indexed by these numbers would be
     * sparse.
     */
    public static final int nordario_exittext_corsor = 2131232109;
}
// @formatter:on
