/*
 * Holds drawable identifiers as named int constants, so other code can refer to a drawable by name
 * instead of by a raw number. Every value shares the upper sixteen bits 0x7F08, and the fields are
 * listed in strictly ascending value order, which also makes every value distinct. Each field is
 * static final with a literal initializer, so it is a compile-time constant that javac copies into
 * every class that reads it. A changed value therefore reaches callers only after they are
 * recompiled. The class holds no state and no methods, so nothing must be called or set up before
 * a field is read.
 */
package app.resources;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
  /**
   * This starts a run of seventy-nine constants, ending at abc_vector_test, whose values rise by
   * exactly one per line. 0x7A minus 0x2C is 78, and counting this entry gives 79 names on 79
   * consecutive numbers. As a decimal int, 0x7F08002C is 2131230764, below Integer.MAX_VALUE of
   * 2147483647, so every literal in this list stays a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F08002C;
  public static final int abc_action_bar_item_background_material = 0x7F08002D;
  public static final int abc_btn_borderless_material = 0x7F08002E;
  public static final int abc_btn_check_material = 0x7F08002F;
  /**
   * The _anim name comes right after its base name here and is one higher (0x7F08002F, then
   * 0x7F080030). That adjacency is only how this list is laid out, so callers should read the
   * named field rather than add one to the base value.
   */
  public static final int abc_btn_check_material_anim = 0x7F080030;
  /**
   * The trailing digits in names such as _000 and _015 belong to the identifier only. The two
   * values, 0x7F080031 and 0x7F080032, differ by one, not by fifteen, so a value cannot be
   * computed from the suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F080031;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F080032;
  public static final int abc_btn_colored_material = 0x7F080033;
  public static final int abc_btn_default_mtrl_shape = 0x7F080034;
  public static final int abc_btn_radio_material = 0x7F080035;
  public static final int abc_btn_radio_material_anim = 0x7F080036;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080037;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080038;
  /**
   * The suffixes _00001 and _00012 work the same way: the values 0x7F080039 and 0x7F08003A are
   * adjacent whatever the digits in the names say.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080039;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F08003A;
  public static final int abc_cab_background_internal_bg = 0x7F08003B;
  public static final int abc_cab_background_top_material = 0x7F08003C;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7F08003D;
  public static final int abc_control_background_material = 0x7F08003E;
  public static final int abc_dialog_material_background = 0x7F08003F;
  public static final int abc_edit_text_material = 0x7F080040;
  public static final int abc_ic_ab_back_material = 0x7F080041;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F080042;
  public static final int abc_ic_clear_material = 0x7F080043;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F080044;
  public static final int abc_ic_go_search_api_material = 0x7F080045;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080046;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080047;
  public static final int abc_ic_menu_overflow_material = 0x7F080048;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080049;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F08004A;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F08004B;
  public static final int abc_ic_search_api_material = 0x7F08004C;
  public static final int abc_ic_voice_search_api_material = 0x7F08004D;
  /**
   * The dark and light variants of one name get separate adjacent values, so code that switches
   * between them must name each field; a single value with a flag does not exist here.
   */
  public static final int abc_item_background_holo_dark = 0x7F08004E;
  public static final int abc_item_background_holo_light = 0x7F08004F;
  public static final int abc_list_divider_material = 0x7F080050;
  public static final int abc_list_divider_mtrl_alpha = 0x7F080051;
  public static final int abc_list_focused_holo = 0x7F080052;
  public static final int abc_list_longpressed_holo = 0x7F080053;
  public static final int abc_list_pressed_holo_dark = 0x7F080054;
  public static final int abc_list_pressed_holo_light = 0x7F080055;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7F080056;
  public static final int abc_list_selector_background_transition_holo_light = 0x7F080057;
  public static final int abc_list_selector_disabled_holo_dark = 0x7F080058;
  public static final int abc_list_selector_disabled_holo_light = 0x7F080059;
  public static final int abc_list_selector_holo_dark = 0x7F08005A;
  public static final int abc_list_selector_holo_light = 0x7F08005B;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08005C;
  public static final int abc_popup_background_mtrl_mult = 0x7F08005D;
  public static final int abc_ratingbar_indicator_material = 0x7F08005E;
  public static final int abc_ratingbar_material = 0x7F08005F;
  public static final int abc_ratingbar_small_material = 0x7F080060;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080061;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080062;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080063;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080064;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7F080065;
  public static final int abc_seekbar_thumb_material = 0x7F080066;
  public static final int abc_seekbar_tick_mark_material = 0x7F080067;
  public static final int abc_seekbar_track_material = 0x7F080068;
  public static final int abc_spinner_mtrl_am_alpha = 0x7F080069;
  public static final int abc_spinner_textfield_background_material = 0x7F08006A;
  public static final int abc_star_black_48dp = 0x7F08006B;
  public static final int abc_star_half_black_48dp = 0x7F08006C;
  public static final int abc_switch_thumb_material = 0x7F08006D;
  public static final int abc_switch_track_mtrl_alpha = 0x7F08006E;
  public static final int abc_tab_indicator_material = 0x7F08006F;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7F080070;
  public static final int abc_text_cursor_material = 0x7F080071;
  public static final int abc_text_select_handle_left_mtrl = 0x7F080072;
  public static final int abc_text_select_handle_middle_mtrl = 0x7F080073;
  public static final int abc_text_select_handle_right_mtrl = 0x7F080074;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7F080075;
  public static final int abc_textfield_default_mtrl_alpha = 0x7F080076;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080077;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F080078;
  public static final int abc_textfield_search_material = 0x7F080079;
  /**
   * This is the last entry of the consecutive run. Any table indexed by value minus 0x7F08002C
   * would be dense only up to index 78, because the next constant is not the next number.
   */
  public static final int abc_vector_test = 0x7F08007A;
  /**
   * The value jumps here from 0x7F08007A to 0x7F0800D3, a gap of 0xD3 minus 0x7A, which is 89.
   * From this point on the values are not one dense range, so code must not treat them as indexes
   * or loop from one to another by adding one.
   */
  public static final int avd_hide_password = 0x7F0800D3;
  public static final int avd_show_password = 0x7F0800D4;
  /**
   * These eight constants, from 0x7F0800E9 to 0x7F0800F0, are consecutive again: 0xF0 minus 0xE9
   * is 7, plus one gives 8 names. Static and animated checkbox and radio names alternate, each
   * with its own value.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7F0800E9;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0800EA;
  public static final int btn_checkbox_unchecked_mtrl = 0x7F0800EB;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0800EC;
  public static final int btn_radio_off_mtrl = 0x7F0800ED;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0800EE;
  public static final int btn_radio_on_mtrl = 0x7F0800EF;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0800F0;
  /**
   * The design_ names start 91 above the previous constant (0x14B minus 0xF0) and then run through
   * five consecutive values up to 0x7F08014F.
   */
  public static final int design_fab_background = 0x7F08014B;
  public static final int design_ic_visibility = 0x7F08014C;
  public static final int design_ic_visibility_off = 0x7F08014D;
  public static final int design_password_eye = 0x7F08014E;
  public static final int design_snackbar_background = 0x7F08014F;
  /**
   * The ic_ constants do not run consecutively: 0x1FA, 0x206, 0x20B and 0x218 are spread apart,
   * and only the four ic_mtrl_ names from 0x21C to 0x21F are adjacent.
   */
  public static final int ic_alert_transparent = 0x7F0801FA;
  public static final int ic_check = 0x7F080206;
  public static final int ic_clock_black_24dp = 0x7F08020B;
  public static final int ic_keyboard_black_24dp = 0x7F080218;
  public static final int ic_mtrl_checked_circle = 0x7F08021C;
  public static final int ic_mtrl_chip_checked_black = 0x7F08021D;
  public static final int ic_mtrl_chip_checked_circle = 0x7F08021E;
  public static final int ic_mtrl_chip_close_circle = 0x7F08021F;
  /**
   * Ten consecutive values run from 0x7F0802B4 to 0x7F0802BD: 0xBD minus 0xB4 is 9, plus one gives
   * ten material_ names.
   */
  public static final int material_cursor_drawable = 0x7F0802B4;
  public static final int material_ic_calendar_black_24dp = 0x7F0802B5;
  public static final int material_ic_clear_black_24dp = 0x7F0802B6;
  public static final int material_ic_edit_black_24dp = 0x7F0802B7;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F0802B8;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F0802B9;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F0802BA;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F0802BB;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7F0802BC;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7F0802BD;
  /**
   * The mtrl_ names run consecutively from 0x7F0802F2 to 0x7F0802F9. The last one in this block
   * then skips 0x7F0802FA.
   */
  public static final int mtrl_dialog_background = 0x7F0802F2;
  public static final int mtrl_dropdown_arrow = 0x7F0802F3;
  public static final int mtrl_ic_arrow_drop_down = 0x7F0802F4;
  public static final int mtrl_ic_arrow_drop_up = 0x7F0802F5;
  public static final int mtrl_ic_cancel = 0x7F0802F6;
  public static final int mtrl_ic_error = 0x7F0802F7;
  public static final int mtrl_navigation_bar_item_background = 0x7F0802F8;
  public static final int mtrl_popupmenu_background = 0x7F0802F9;
  /**
   * The value goes from 0x7F0802F9 straight to 0x7F0802FB, so no constant in this class holds
   * 0x7F0802FA.
   */
  public static final int mtrl_tabs_default_indicator = 0x7F0802FB;
  public static final int navigation_empty_icon = 0x7F080303;
  /**
   * The notification_ names are consecutive from 0x7F080314 to 0x7F08031B. The template entries
   * below resume at 0x7F08031D, skipping 0x7F08031C.
   */
  public static final int notification_action_background = 0x7F080314;
  public static final int notification_bg = 0x7F080315;
  public static final int notification_bg_low = 0x7F080316;
  public static final int notification_bg_low_normal = 0x7F080317;
  public static final int notification_bg_low_pressed = 0x7F080318;
  public static final int notification_bg_normal = 0x7F080319;
  public static final int notification_bg_normal_pressed = 0x7F08031A;
  public static final int notification_icon_background = 0x7F08031B;
  public static final int notification_template_icon_bg = 0x7F08031D;
  public static final int notification_template_icon_low_bg = 0x7F08031E;
  public static final int notification_tile_bg = 0x7F08031F;
  public static final int notify_panel_notification_icon_bg = 0x7F080320;
  /**
   * This value sits 369 above the previous one (0x491 minus 0x320), the widest gap in the list.
   * That is one more sign that nearness in this file says nothing about nearness in value beyond
   * the ascending order.
   */
  public static final int qr_finder = 0x7F080491;
  public static final int selector_cancel_button = 0x7F0804A4;
  public static final int selector_delete_button = 0x7F0804A7;
  public static final int selector_recording_button = 0x7F0804A9;
  public static final int shape_rounded_corner_for_progress = 0x7F0804AD;
  public static final int shape_rounded_corner_for_qr_help = 0x7F0804AE;
  /**
   * Names starting with test_ are public constants like every other field here. Nothing in this
   * class keeps them apart from the rest, so they can be read from any code that sees the class.
   */
  public static final int test_custom_background = 0x7F0804C5;
  public static final int test_level_drawable = 0x7F0804C6;
  public static final int tooltip_frame_dark = 0x7F0804D0;
  public static final int tooltip_frame_light = 0x7F0804D1;
  /**
   * The double-underscore nordario__ names start six above tooltip_frame_light and run to
   * 0x7F080547. They come after tooltip_ even though they would sort earlier by name, because the
   * list follows value order, not name order. There are 111 names over the 113 numbers from 0x4D7
   * to 0x547; only 0x4DA and 0x507 are skipped.
   */
  public static final int nordario__frame_basic_residence_registration_card_back = 0x7F0804D7;
  public static final int nordario__frame_basic_residence_registration_card_front = 0x7F0804D8;
  public static final int nordario__frame_basic_residence_registration_card_side = 0x7F0804D9;
  /**
   * The value jumps from 0x7F0804D9 to 0x7F0804DB here, which is the first of the two numbers
   * skipped in the nordario__ block.
   */
  public static final int nordario__frame_document_side = 0x7F0804DB;
  public static final int nordario__frame_drivers_license_back = 0x7F0804DC;
  public static final int nordario__frame_drivers_license_front = 0x7F0804DD;
  public static final int nordario__frame_drivers_license_side = 0x7F0804DE;
  public static final int nordario__frame_face = 0x7F0804DF;
  public static final int nordario__frame_individual_number_card_back = 0x7F0804E0;
  public static final int nordario__frame_individual_number_card_front = 0x7F0804E1;
  public static final int nordario__frame_individual_number_card_side = 0x7F0804E2;
  public static final int nordario__frame_individual_number_notification_card_back = 0x7F0804E3;
  /**
   * Each _ok name here directly follows its base name and is one higher, 0x4E4 then 0x4E5. That
   * pairing is not universal, as the side entry below shows, so callers must name the _ok field
   * they want.
   */
  public static final int nordario__frame_normal_basic_residence_registration_card_back = 0x7F0804E4;
  public static final int nordario__frame_normal_basic_residence_registration_card_back_ok = 0x7F0804E5;
  public static final int nordario__frame_normal_basic_residence_registration_card_front = 0x7F0804E6;
  public static final int nordario__frame_normal_basic_residence_registration_card_front_ok = 0x7F0804E7;
  public static final int nordario__frame_normal_drivers_license_back = 0x7F0804E8;
  public static final int nordario__frame_normal_drivers_license_back_ok = 0x7F0804E9;
  public static final int nordario__frame_normal_drivers_license_front = 0x7F0804EA;
  public static final int nordario__frame_normal_drivers_license_front_ok = 0x7F0804EB;
  /**
   * This side frame has no _ok partner: the next value, 0x7F0804ED, belongs to the individual
   * number card back. Adding one to a base value therefore does not reliably give an _ok variant.
   */
  public static final int nordario__frame_normal_drivers_license_side = 0x7F0804EC;
  public static final int nordario__frame_normal_individual_number_card_back = 0x7F0804ED;
  public static final int nordario__frame_normal_individual_number_card_back_ok = 0x7F0804EE;
  public static final int nordario__frame_normal_individual_number_card_front = 0x7F0804EF;
  public static final int nordario__frame_normal_individual_number_card_front_ok = 0x7F0804F0;
  public static final int nordario__frame_normal_individual_number_card_side = 0x7F0804F1;
  public static final int nordario__frame_normal_individual_number_card_side_ok = 0x7F0804F2;
  /**
   * The passport back frame is also followed directly by a different name, not by an _ok entry.
   * The photo page below is the passport entry that has an _ok variant.
   */
  public static final int nordario__frame_normal_passport_back = 0x7F0804F3;
  public static final int nordario__frame_normal_passport_photo_page = 0x7F0804F4;
  public static final int nordario__frame_normal_passport_photo_page_ok = 0x7F0804F5;
  public static final int nordario__frame_normal_passport_randomness_front = 0x7F0804F6;
  public static final int nordario__frame_normal_residence_card_back = 0x7F0804F7;
  public static final int nordario__frame_normal_residence_card_back_ok = 0x7F0804F8;
  public static final int nordario__frame_normal_residence_card_front = 0x7F0804F9;
  public static final int nordario__frame_normal_residence_card_front_ok = 0x7F0804FA;
  public static final int nordario__frame_normal_special_residence_card_back = 0x7F0804FB;
  public static final int nordario__frame_normal_special_residence_card_back_ok = 0x7F0804FC;
  public static final int nordario__frame_normal_special_residence_card_front = 0x7F0804FD;
  public static final int nordario__frame_normal_special_residence_card_front_ok = 0x7F0804FE;
  public static final int nordario__frame_notification_card_front = 0x7F0804FF;
  public static final int nordario__frame_passport_back = 0x7F080500;
  public static final int nordario__frame_passport_front = 0x7F080501;
  public static final int nordario__frame_passport_holo = 0x7F080502;
  public static final int nordario__frame_residence_card_back = 0x7F080503;
  public static final int nordario__frame_residence_card_front = 0x7F080504;
  public static final int nordario__frame_residence_card_side = 0x7F080505;
  public static final int nordario__frame_residence_certificate = 0x7F080506;
  /**
   * The value jumps from 0x7F080506 to 0x7F080508 here, the second number skipped in the
   * nordario__ block, so 0x7F080507 is held by no field.
   */
  public static final int nordario__frame_selfie = 0x7F080508;
  public static final int nordario__frame_special_residence_card_back = 0x7F080509;
  public static final int nordario__frame_special_residence_card_front = 0x7F08050A;
  public static final int nordario__frame_special_residence_card_side = 0x7F08050B;
  public static final int nordario__guide_basic_residence_registration_back = 0x7F08050C;
  public static final int nordario__guide_basic_residence_registration_front = 0x7F08050D;
  public static final int nordario__guide_basic_residence_registration_side = 0x7F08050E;
  /**
   * The guide_driver_ and guide_drivers_license_ names are separate constants with separate
   * values, 0x50F and 0x512 for the back images, so a caller gets whichever one it names exactly.
   */
  public static final int nordario__guide_driver_back = 0x7F08050F;
  public static final int nordario__guide_driver_front = 0x7F080510;
  public static final int nordario__guide_driver_side = 0x7F080511;
  public static final int nordario__guide_drivers_license_back = 0x7F080512;
  public static final int nordario__guide_drivers_license_front = 0x7F080513;
  public static final int nordario__guide_drivers_license_side = 0x7F080514;
  public static final int nordario__guide_eiju_back = 0x7F080515;
  public static final int nordario__guide_eiju_front = 0x7F080516;
  public static final int nordario__guide_eiju_side = 0x7F080517;
  public static final int nordario__guide_health_insurance_back = 0x7F080518;
  /**
   * The _with_memo variants sit between the plain back, front and side names, so the plain names'
   * values 0x518, 0x51A and 0x51C are two apart rather than consecutive.
   */
  public static final int nordario__guide_health_insurance_back_with_memo = 0x7F080519;
  public static final int nordario__guide_health_insurance_front = 0x7F08051A;
  public static final int nordario__guide_health_insurance_front_with_memo = 0x7F08051B;
  public static final int nordario__guide_health_insurance_side = 0x7F08051C;
  public static final int nordario__guide_health_insurance_side_with_memo = 0x7F08051D;
  public static final int nordario__guide_individual_number_back = 0x7F08051E;
  public static final int nordario__guide_individual_number_front = 0x7F08051F;
  public static final int nordario__guide_individual_number_side = 0x7F080520;
  public static final int nordario__guide_juki_back = 0x7F080521;
  public static final int nordario__guide_juki_front = 0x7F080522;
  public static final int nordario__guide_juki_side = 0x7F080523;
  public static final int nordario__guide_mynumber_back = 0x7F080524;
  public static final int nordario__guide_mynumber_front = 0x7F080525;
  public static final int nordario__guide_mynumber_side = 0x7F080526;
  public static final int nordario__guide_normal_basic_residence_registration_card_back = 0x7F080527;
  public static final int nordario__guide_normal_basic_residence_registration_card_front = 0x7F080528;
  public static final int nordario__guide_normal_drivers_license_back = 0x7F080529;
  public static final int nordario__guide_normal_drivers_license_front = 0x7F08052A;
  public static final int nordario__guide_normal_drivers_license_randomness_front = 0x7F08052B;
  public static final int nordario__guide_normal_individual_number_card_back = 0x7F08052C;
  public static final int nordario__guide_normal_individual_number_card_front = 0x7F08052D;
  public static final int nordario__guide_normal_passport_back = 0x7F08052E;
  public static final int nordario__guide_normal_passport_front = 0x7F08052F;
  public static final int nordario__guide_normal_passport_side = 0x7F080530;
  public static final int nordario__guide_normal_residence_card_back = 0x7F080531;
  public static final int nordario__guide_normal_residence_card_front = 0x7F080532;
  public static final int nordario__guide_normal_side = 0x7F080533;
  public static final int nordario__guide_normal_special_residence_card_back = 0x7F080534;
  public static final int nordario__guide_normal_special_residence_card_front = 0x7F080535;
  public static final int nordario__guide_notification_card_back = 0x7F080536;
  public static final int nordario__guide_notification_card_front = 0x7F080537;
  /**
   * The names guide_passport_a1, a2 and b hold three consecutive values, 0x538 to 0x53A, and are
   * as independent of each other as any other fields here.
   */
  public static final int nordario__guide_passport_a1 = 0x7F080538;
  public static final int nordario__guide_passport_a2 = 0x7F080539;
  public static final int nordario__guide_passport_b = 0x7F08053A;
  public static final int nordario__guide_passport_back = 0x7F08053B;
  public static final int nordario__guide_passport_front = 0x7F08053C;
  public static final int nordario__guide_passport_holo = 0x7F08053D;
  public static final int nordario__guide_residence_card_back = 0x7F08053E;
  public static final int nordario__guide_residence_card_front = 0x7F08053F;
  public static final int nordario__guide_residence_card_side = 0x7F080540;
  public static final int nordario__guide_residence_certificate = 0x7F080541;
  public static final int nordario__guide_special_resident_back = 0x7F080542;
  public static final int nordario__guide_special_resident_front = 0x7F080543;
  public static final int nordario__guide_special_resident_side = 0x7F080544;
  public static final int nordario__guide_zairyu_back = 0x7F080545;
  public static final int nordario__guide_zairyu_front = 0x7F080546;
  public static final int nordario__guide_zairyu_side = 0x7F080547;
  /**
   * Names with a single underscore after nordario start 30 above the last double-underscore name
   * (0x565 minus 0x547). They are distinct fields, so a prefix typed with one underscore or with
   * two picks a different group.
   */
  public static final int nordario_close_button_black = 0x7F080565;
  public static final int nordario_common_button_disable_view = 0x7F080566;
  public static final int nordario_common_button_view = 0x7F080567;
  public static final int nordario_delete_button_view = 0x7F080568;
  public static final int nordario_edittext_default = 0x7F080569;
  public static final int nordario_edittext_focused = 0x7F08056A;
  /**
   * Going from 0x7F08056A to 0x7F08056C skips 0x7F08056B, so the selector and the cursor constant
   * below are not a contiguous trio with the default and focused entries.
   */
  public static final int nordario_edittext_selector = 0x7F08056C;
  /**
   * This is the last and highest value in the class. A field added after it keeps the ascending
   * order only if its value is above 0x7F08056D. Renaming any field breaks callers in source,
   * while classes already compiled keep the copied number.
   */
  public static final int nordario_exittext_corsor = 0x7F08056D;
}
