/*
 * Declares named integer constants, one per drawable resource, so other code can name a drawable
 * by a readable field instead of a raw number. Each field is a static final int with a literal
 * initializer, which makes it a compile-time constant: the compiler copies its value into every
 * class that reads it, and a changed value reaches those classes only when they are recompiled.
 * Values rise strictly from top to bottom, so no two fields share a value. Fields are grouped by
 * name prefix, and each group's values form one or more consecutive runs.
 */
package resources;

/**
 * Final, so no subclass can add or shadow constants. It declares no constructor, so Java supplies
 * a public no-argument one, but an instance holds no state and every member is read through the
 * class name. Because the fields are distinct compile-time constants, they can serve as case
 * labels in a single switch without a duplicate-label error.
 */
public final class DrawableIds {
  /**
   * The abc_ group runs from 2131230764 here to 2131230842 at abc_vector_test with no skipped
   * value. That makes 79 fields, each exactly one greater than the field above, so the last equals
   * 2131230764 + 78.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;

  public static final int abc_action_bar_item_background_material = 2131230765;

  public static final int abc_btn_borderless_material = 2131230766;

  public static final int abc_btn_check_material = 2131230767;

  /**
   * Each _anim variant is one above its plain counterpart; for example, abc_btn_check_material is
   * 2131230767 and abc_btn_check_material_anim is 2131230768. The two are independent constants,
   * so code must pick one by name rather than add one to the other.
   */
  public static final int abc_btn_check_material_anim = 2131230768;

  /**
   * The _000 and _015 suffixes are only part of the names; the values are simply 2131230769 and
   * 2131230770 and have no arithmetic link to the suffix digits.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;

  public static final int abc_btn_colored_material = 2131230771;

  public static final int abc_btn_default_mtrl_shape = 2131230772;

  public static final int abc_btn_radio_material = 2131230773;

  public static final int abc_btn_radio_material_anim = 2131230774;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;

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

  public static final int abc_vector_test = 2131230842;

  /**
   * This run starts at 2131230931 rather than 2131230843, so an id cannot be worked out from its
   * position in this class. Read the field itself instead of computing an offset from another
   * constant.
   */
  public static final int avd_hide_password = 2131230931;

  public static final int avd_show_password = 2131230932;

  /**
   * The eight btn_ fields run consecutively from 2131230953 to 2131230960. They pair each
   * checked/unchecked and on/off state with its own transition animation, and each state and each
   * transition has its own value.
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
   * The common_ group is 19 consecutive values, 2131231002 through 2131231020. The sign-in button
   * entries come in dark, light and disabled sets, with focused, normal and normal_background
   * variants where present.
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
   * The five design_ values run consecutively, 2131231051 to 2131231055.
   */
  public static final int design_fab_background = 2131231051;

  public static final int design_ic_visibility = 2131231052;

  public static final int design_ic_visibility_off = 2131231053;

  public static final int design_password_eye = 2131231054;

  public static final int design_snackbar_background = 2131231055;

  /**
   * These two values are consecutive, 2131231210 and 2131231211, and differ only in the disabled
   * versus standard part of the name.
   */
  public static final int googleg_disabled_color_18 = 2131231210;

  public static final int googleg_standard_color_18 = 2131231211;

  /**
   * These two ic_ constants are 13 apart (2131231243 and 2131231256) even though they sit next to
   * each other here. This is another case where neighbouring fields do not differ by one.
   */
  public static final int ic_clock_black_24dp = 2131231243;

  public static final int ic_keyboard_black_24dp = 2131231256;

  /**
   * The four ic_mtrl_ fields are consecutive, 2131231260 to 2131231263.
   */
  public static final int ic_mtrl_checked_circle = 2131231260;

  public static final int ic_mtrl_chip_checked_black = 2131231261;

  public static final int ic_mtrl_chip_checked_circle = 2131231262;

  public static final int ic_mtrl_chip_close_circle = 2131231263;

  /**
   * The ten material_ fields run consecutively from 2131231412 to 2131231421; the arrow icons come
   * in left/right, next/previous and up/down pairs.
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
   * The mtrl_ fields from here to mtrl_popupmenu_background are eight consecutive values,
   * 2131231474 to 2131231481.
   */
  public static final int mtrl_dialog_background = 2131231474;

  public static final int mtrl_dropdown_arrow = 2131231475;

  public static final int mtrl_ic_arrow_drop_down = 2131231476;

  public static final int mtrl_ic_arrow_drop_up = 2131231477;

  public static final int mtrl_ic_cancel = 2131231478;

  public static final int mtrl_ic_error = 2131231479;

  public static final int mtrl_navigation_bar_item_background = 2131231480;

  public static final int mtrl_popupmenu_background = 2131231481;

  /**
   * This field continues the mtrl_ prefix at 2131231483, not 2131231482, so the mtrl_ fields are
   * not one contiguous block of values.
   */
  public static final int mtrl_tabs_default_indicator = 2131231483;

  public static final int navigation_empty_icon = 2131231491;

  /**
   * The notification_ fields here run consecutively, 2131231508 to 2131231515. The next field,
   * notification_template_icon_bg, starts a second run at 2131231517 that ends at
   * notify_panel_notification_icon_bg, 2131231520.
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

  public static final int test_custom_background = 2131231941;

  /**
   * The dark and light tooltip frames are consecutive, 2131231952 and 2131231953.
   */
  public static final int tooltip_frame_dark = 2131231952;

  public static final int tooltip_frame_light = 2131231953;

  /**
   * The vrff_ group is the largest block, 102 consecutive values from 2131232148 through
   * 2131232249. Even its top value is below Integer.MAX_VALUE (2147483647), so every constant in
   * the class fits as a positive int.
   */
  public static final int vrff_auto_capture_border_active = 2131232148;

  public static final int vrff_auto_capture_border_normal = 2131232149;

  public static final int vrff_button_loading_full = 2131232150;

  public static final int vrff_button_loading_hollow = 2131232151;

  public static final int vrff_camera_button = 2131232152;

  public static final int vrff_camera_low_light_notification_bg = 2131232153;

  public static final int vrff_card_frame = 2131232154;

  public static final int vrff_circular_progress_bar = 2131232155;

  public static final int vrff_divider = 2131232156;

  public static final int vrff_doc_container_border = 2131232157;

  public static final int vrff_doc_flip = 2131232158;

  public static final int vrff_doc_item_selected = 2131232159;

  public static final int vrff_document_back_end = 2131232160;

  public static final int vrff_document_back_start = 2131232161;

  public static final int vrff_document_front_new = 2131232162;

  public static final int vrff_error_bg = 2131232163;

  public static final int vrff_feedback_placeholder = 2131232164;

  public static final int vrff_ic_big_tick = 2131232165;

  /**
   * vrff_ic_button_loader_full (2131232166) and vrff_button_loading_full (2131232150) are separate
   * constants despite their similar names; the same holds for the hollow pair. Use the exact field
   * a caller needs.
   */
  public static final int vrff_ic_button_loader_full = 2131232166;

  public static final int vrff_ic_button_loader_hollow = 2131232167;

  public static final int vrff_ic_check = 2131232168;

  public static final int vrff_ic_chevron = 2131232169;

  public static final int vrff_ic_circle_white = 2131232170;

  public static final int vrff_ic_close = 2131232171;

  public static final int vrff_ic_decision_circle = 2131232172;

  public static final int vrff_ic_decision_tick = 2131232173;

  public static final int vrff_ic_driving = 2131232174;

  public static final int vrff_ic_driving_large = 2131232175;

  public static final int vrff_ic_dropdown = 2131232176;

  /**
   * The eight error icons run consecutively from 2131232177 (camera) to 2131232184 (version), one
   * field per error kind.
   */
  public static final int vrff_ic_error_camera = 2131232177;

  public static final int vrff_ic_error_camera_permission = 2131232178;

  public static final int vrff_ic_error_microphone = 2131232179;

  public static final int vrff_ic_error_network = 2131232180;

  public static final int vrff_ic_error_session = 2131232181;

  public static final int vrff_ic_error_settings = 2131232182;

  public static final int vrff_ic_error_system = 2131232183;

  public static final int vrff_ic_error_version = 2131232184;

  public static final int vrff_ic_flashing = 2131232185;

  public static final int vrff_ic_id = 2131232186;

  /**
   * Each _large field is one above its base icon: vrff_ic_id is 2131232186 and vrff_ic_id_large is
   * 2131232187. The driving, passport and residence icons follow the same pattern.
   */
  public static final int vrff_ic_id_large = 2131232187;

  public static final int vrff_ic_nfc_connection_lost = 2131232188;

  public static final int vrff_ic_notification = 2131232189;

  public static final int vrff_ic_passport = 2131232190;

  public static final int vrff_ic_passport_large = 2131232191;

  public static final int vrff_ic_pdf417_barcode = 2131232192;

  /**
   * vrff_ic_progress_indefinite (2131232193) and vrff_progress_indefinite (2131232236) are
   * distinct values, as are their _small forms. Choosing by exact name matters because the ints
   * never coincide.
   */
  public static final int vrff_ic_progress_indefinite = 2131232193;

  public static final int vrff_ic_progress_indefinite_small = 2131232194;

  public static final int vrff_ic_qr_code = 2131232195;

  public static final int vrff_ic_residence = 2131232196;

  public static final int vrff_ic_residence_large = 2131232197;

  public static final int vrff_ic_search = 2131232198;

  public static final int vrff_ic_submission_not_ok = 2131232199;

  public static final int vrff_ic_submission_ok = 2131232200;

  public static final int vrff_ic_submission_tick = 2131232201;

  public static final int vrff_ic_submission_x = 2131232202;

  public static final int vrff_ic_tick_thick = 2131232203;

  public static final int vrff_ic_upload_animation_checkmark = 2131232204;

  public static final int vrff_ic_upload_animation_document_no_checkmark = 2131232205;

  public static final int vrff_ic_upload_animation_person = 2131232206;

  public static final int vrff_ic_garsavex = 2131232207;

  /**
   * The six vrff_id_ image fields run consecutively from 2131232208 (back) to 2131232213 (valid).
   */
  public static final int vrff_id_back = 2131232208;

  public static final int vrff_id_covered = 2131232209;

  public static final int vrff_id_cropped = 2131232210;

  public static final int vrff_id_damaged = 2131232211;

  public static final int vrff_id_expired = 2131232212;

  public static final int vrff_id_valid = 2131232213;

  public static final int vrff_info_item = 2131232214;

  public static final int vrff_instruction_back_new = 2131232215;

  public static final int vrff_instruction_doc_back_barcode_new = 2131232216;

  public static final int vrff_lang_icon_selected = 2131232217;

  public static final int vrff_loading = 2131232218;

  public static final int vrff_manual_capture = 2131232219;

  public static final int vrff_message_bg = 2131232220;

  /**
   * The five vrff_passport_ fields are consecutive, 2131232221 to 2131232225.
   */
  public static final int vrff_passport_blurry = 2131232221;

  public static final int vrff_passport_dark = 2131232222;

  public static final int vrff_passport_not_ok_1 = 2131232223;

  public static final int vrff_passport_not_ok_2 = 2131232224;

  public static final int vrff_passport_ok = 2131232225;

  public static final int vrff_phone = 2131232226;

  public static final int vrff_phone_white = 2131232227;

  public static final int vrff_photo_back = 2131232228;

  public static final int vrff_photo_dark = 2131232229;

  public static final int vrff_photo_light = 2131232230;

  public static final int vrff_photo_ok = 2131232231;

  public static final int vrff_portrait_doc_frame = 2131232232;

  public static final int vrff_preselected_passport = 2131232233;

  public static final int vrff_progress_circle_shape = 2131232234;

  public static final int vrff_progress_definite = 2131232235;

  public static final int vrff_progress_indefinite = 2131232236;

  public static final int vrff_progress_indefinite_small = 2131232237;

  public static final int vrff_resubmission_guide_border = 2131232238;

  public static final int vrff_scan_background = 2131232239;

  public static final int vrff_scan_code_border = 2131232240;

  public static final int vrff_scanning_area = 2131232241;

  /**
   * The three vrff_selfie_id_ fields are consecutive, 2131232242 to 2131232244.
   */
  public static final int vrff_selfie_id_not_ok_1 = 2131232242;

  public static final int vrff_selfie_id_not_ok_2 = 2131232243;

  public static final int vrff_selfie_id_ok = 2131232244;

  public static final int vrff_sheet_bg = 2131232245;

  public static final int vrff_sheet_pull = 2131232246;

  public static final int vrff_shutter_blocked = 2131232247;

  public static final int vrff_step_indicator = 2131232248;

  /**
   * This is the highest value in the class, 2131232249, which is 1485 above the first field at
   * 2131230764. The class declares 258 fields, so the span between the lowest and highest value is
   * not a field count.
   */
  public static final int vrff_success = 2131232249;
}
