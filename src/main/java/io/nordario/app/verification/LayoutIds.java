/*
 * Declares 185 int id constants for layouts, listed in strictly ascending value order, so no two
 * share a value. Each is a compile-time constant, so javac copies the number into every class that
 * reads it, and a changed value takes effect there only after those classes are recompiled. Values
 * come in consecutive runs grouped by name prefix, with gaps between the runs. A number inside a
 * gap has no constant here. The class holds only these fields and no methods.
 */
package io.nordario.app.verification;

/**
 * Every field is static, so callers read them as LayoutIds.name without needing an instance.
 */
public final class LayoutIds {
    /**
     * The abc_ run spans 2131623936 to 2131623963 with no holes, which makes 28 constants;
     * abc_tooltip minus abc_action_bar_title_item is 27.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * A gap of 15 values, 2131623964 through 2131623978, comes before this pair, so none of those
     * numbers resolves to a name in this class.
     */
    public static final int browser_actions_context_menu_page = 2131623979;
    public static final int browser_actions_context_menu_row = 2131623980;
    /**
     * custom_dialog stands alone after a gap of five values (2131623981 to 2131623985), and the
     * single value 2131623987 is also skipped before the design_ run.
     */
    public static final int custom_dialog = 2131623986;
    /**
     * The design_ run covers 2131623988 to 2131624002, fifteen consecutive constants ending with
     * design_text_input_start_icon.
     */
    public static final int design_bottom_navigation_item = 2131623988;
    public static final int design_bottom_sheet_dialog = 2131623989;
    public static final int design_layout_snackbar = 2131623990;
    public static final int design_layout_snackbar_include = 2131623991;
    public static final int design_layout_tab_icon = 2131623992;
    public static final int design_layout_tab_text = 2131623993;
    public static final int design_menu_item_action_area = 2131623994;
    public static final int design_navigation_item = 2131623995;
    public static final int design_navigation_item_header = 2131623996;
    public static final int design_navigation_item_separator = 2131623997;
    public static final int design_navigation_item_subheader = 2131623998;
    public static final int design_navigation_menu = 2131623999;
    public static final int design_navigation_menu_item = 2131624000;
    public static final int design_text_input_end_icon = 2131624001;
    public static final int design_text_input_start_icon = 2131624002;
    /**
     * The widest early jump is here: 166 values, 2131624003 through 2131624168, are skipped before
     * the material_ run of 14 constants, which ends at 2131624182.
     */
    public static final int material_chip_input_combo = 2131624169;
    public static final int material_clock_display = 2131624170;
    public static final int material_clock_display_divider = 2131624171;
    public static final int material_clock_period_toggle = 2131624172;
    public static final int material_clock_period_toggle_land = 2131624173;
    public static final int material_clockface_textview = 2131624174;
    public static final int material_clockface_view = 2131624175;
    public static final int material_radial_view_group = 2131624176;
    public static final int material_textinput_timepicker = 2131624177;
    public static final int material_time_chip = 2131624178;
    public static final int material_time_input = 2131624179;
    public static final int material_timepicker = 2131624180;
    public static final int material_timepicker_dialog = 2131624181;
    public static final int material_timepicker_textinput_display = 2131624182;
    /**
     * The mtrl_alert_ constants occupy 2131624201 to 2131624206 after 18 skipped values, and
     * 2131624207 is then skipped before mtrl_calendar_day.
     */
    public static final int mtrl_alert_dialog = 2131624201;
    public static final int mtrl_alert_dialog_actions = 2131624202;
    public static final int mtrl_alert_dialog_title = 2131624203;
    public static final int mtrl_alert_select_dialog_item = 2131624204;
    public static final int mtrl_alert_select_dialog_multichoice = 2131624205;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624206;
    /**
     * From here the run is unbroken through 2131624232, covering the mtrl_calendar_, mtrl_layout_,
     * mtrl_navigation_ and mtrl_picker_ constants and the first two notification_ constants: 25
     * values in all.
     */
    public static final int mtrl_calendar_day = 2131624208;
    public static final int mtrl_calendar_day_of_week = 2131624209;
    public static final int mtrl_calendar_days_of_week = 2131624210;
    public static final int mtrl_calendar_horizontal = 2131624211;
    public static final int mtrl_calendar_month = 2131624212;
    public static final int mtrl_calendar_month_labeled = 2131624213;
    public static final int mtrl_calendar_month_navigation = 2131624214;
    public static final int mtrl_calendar_months = 2131624215;
    public static final int mtrl_calendar_vertical = 2131624216;
    public static final int mtrl_calendar_year = 2131624217;
    public static final int mtrl_layout_snackbar = 2131624218;
    public static final int mtrl_layout_snackbar_include = 2131624219;
    public static final int mtrl_navigation_rail_item = 2131624220;
    public static final int mtrl_picker_actions = 2131624221;
    public static final int mtrl_picker_dialog = 2131624222;
    public static final int mtrl_picker_fullscreen = 2131624223;
    public static final int mtrl_picker_header_dialog = 2131624224;
    public static final int mtrl_picker_header_fullscreen = 2131624225;
    public static final int mtrl_picker_header_selection_text = 2131624226;
    public static final int mtrl_picker_header_title_text = 2131624227;
    public static final int mtrl_picker_header_toggle = 2131624228;
    public static final int mtrl_picker_text_input_date = 2131624229;
    public static final int mtrl_picker_text_input_date_range = 2131624230;
    public static final int notification_action = 2131624231;
    public static final int notification_action_tombstone = 2131624232;
    /**
     * Six values, 2131624233 to 2131624238, are skipped before this pair, and three more,
     * 2131624241 to 2131624243, before the two part_ constants.
     */
    public static final int notification_template_custom_big = 2131624239;
    public static final int notification_template_icon_group = 2131624240;
    public static final int notification_template_part_chronometer = 2131624244;
    public static final int notification_template_part_time = 2131624245;
    /**
     * After 171 skipped values (2131624246 to 2131624416), the select_dialog_ and spinner
     * constants fill 2131624417 to 2131624420.
     */
    public static final int select_dialog_item_material = 2131624417;
    public static final int select_dialog_multichoice_material = 2131624418;
    public static final int select_dialog_singlechoice_material = 2131624419;
    public static final int support_simple_spinner_dropdown_item = 2131624420;
    /**
     * The test_ constants form two runs, 2131624426 to 2131624429 and 2131624431 to 2131624436,
     * and 2131624430 is absent between them.
     */
    public static final int test_action_chip = 2131624426;
    public static final int test_chip_zero_corner_radius = 2131624427;
    public static final int test_design_checkbox = 2131624428;
    public static final int test_design_radiobutton = 2131624429;
    public static final int test_navigation_bar_item_layout = 2131624431;
    public static final int test_reflow_chipgroup = 2131624432;
    public static final int test_toolbar = 2131624433;
    public static final int test_toolbar_custom_background = 2131624434;
    public static final int test_toolbar_elevation = 2131624435;
    public static final int test_toolbar_surface = 2131624436;
    /**
     * The text_view_ constants continue directly from test_toolbar_surface, covering 2131624437 to
     * 2131624441; 2131624442 is then skipped before the nordario__ block.
     */
    public static final int text_view_with_line_height_from_appearance = 2131624437;
    public static final int text_view_with_line_height_from_layout = 2131624438;
    public static final int text_view_with_line_height_from_style = 2131624439;
    public static final int text_view_with_theme_line_height = 2131624440;
    public static final int text_view_without_line_height = 2131624441;
    /**
     * The nordario__ block is the largest unbroken run in the class: 69 constants from 2131624443
     * to 2131624511. The first fifteen are nordario__activity_ names, ending at 2131624457.
     */
    public static final int nordario__activity_agreement = 2131624443;
    public static final int nordario__activity_all_complete_for_sdk = 2131624444;
    public static final int nordario__activity_common_error = 2131624445;
    public static final int nordario__activity_dead_end_error = 2131624446;
    public static final int nordario__activity_individual_card_qr_reader = 2131624447;
    public static final int nordario__activity_mynumber_camera_confirm_fallback = 2131624448;
    public static final int nordario__activity_oauth_browser = 2131624449;
    public static final int nordario__activity_process_flow = 2131624450;
    public static final int nordario__activity_select_identity = 2131624451;
    public static final int nordario__activity_stop_verification = 2131624452;
    public static final int nordario__activity_tutorial = 2131624453;
    public static final int nordario__activity_tutorial_ic_chip_reading = 2131624454;
    public static final int nordario__activity_tutorial_individual_card_reading = 2131624455;
    public static final int nordario__activity_tutorial_residence_card_reading = 2131624456;
    public static final int nordario__activity_tutorial_tis_individual_card_reading = 2131624457;
    /**
     * nordario__custom_barcode_scanner (2131624458) sits between the activity_ and fragment_
     * names, and it is a separate constant from zxing_barcode_scanner at the end of the class.
     */
    public static final int nordario__custom_barcode_scanner = 2131624458;
    /**
     * Forty nordario__fragment_ constants follow, from 2131624459 to 2131624498. Several share a
     * suffix with an activity_ constant above, such as all_complete_for_sdk, common_error and
     * tutorial. Each such pair holds two distinct values, so the two constants are not
     * interchangeable.
     */
    public static final int nordario__fragment_all_complete_for_sdk = 2131624459;
    public static final int nordario__fragment_common_error = 2131624460;
    public static final int nordario__fragment_count_number_of_shooting = 2131624461;
    public static final int nordario__fragment_dead_end_error = 2131624462;
    public static final int nordario__fragment_individual_card_qr_reader = 2131624463;
    public static final int nordario__fragment_individual_card_signing_text_confirm = 2131624464;
    public static final int nordario__fragment_o_auth_result = 2131624465;
    public static final int nordario__fragment_oauth_browser_main = 2131624466;
    public static final int nordario__fragment_progress_dialog = 2131624467;
    public static final int nordario__fragment_qr_error = 2131624468;
    public static final int nordario__fragment_qr_help = 2131624469;
    public static final int nordario__fragment_reading_nfc = 2131624470;
    public static final int nordario__fragment_reading_nfc_input_individual_card_signer_pin = 2131624471;
    public static final int nordario__fragment_reading_nfc_input_pin = 2131624472;
    public static final int nordario__fragment_reading_nfc_input_residence_card_number = 2131624473;
    public static final int nordario__fragment_save_complete_dialog = 2131624474;
    public static final int nordario__fragment_sdk_process_flow = 2131624475;
    public static final int nordario__fragment_select_identity = 2131624476;
    /**
     * The shooting_fallback_ fragments take 2131624477 to 2131624480, directly before the
     * shooting_normal_ ones.
     */
    public static final int nordario__fragment_shooting_fallback = 2131624477;
    public static final int nordario__fragment_shooting_fallback_camera = 2131624478;
    public static final int nordario__fragment_shooting_fallback_camera_confirm = 2131624479;
    public static final int nordario__fragment_shooting_fallback_help_dialog = 2131624480;
    /**
     * The shooting_normal_camera_ fragment constants run from 2131624481 to 2131624489 in one
     * stretch, and the help dialog follows at 2131624490.
     */
    public static final int nordario__fragment_shooting_normal_camera_frontback = 2131624481;
    public static final int nordario__fragment_shooting_normal_camera_frontback_confirm = 2131624482;
    public static final int nordario__fragment_shooting_normal_camera_mynumber_confirm = 2131624483;
    public static final int nordario__fragment_shooting_normal_camera_passport = 2131624484;
    public static final int nordario__fragment_shooting_normal_camera_photo = 2131624485;
    public static final int nordario__fragment_shooting_normal_camera_photo_confirm = 2131624486;
    public static final int nordario__fragment_shooting_normal_camera_randomness = 2131624487;
    public static final int nordario__fragment_shooting_normal_camera_selfie = 2131624488;
    public static final int nordario__fragment_shooting_normal_camera_selfie_smiling = 2131624489;
    public static final int nordario__fragment_shooting_normal_help_dialog = 2131624490;
    public static final int nordario__fragment_stop_verification = 2131624491;
    /**
     * A tis_ name and its form without tis_ hold unrelated values: this one is 2131624492, while
     * nordario__fragment_individual_card_signing_text_confirm is 2131624464.
     */
    public static final int nordario__fragment_tis_individual_card_signing_text_confirm = 2131624492;
    public static final int nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin = 2131624493;
    /**
     * The five nordario__fragment_tutorial constants, 2131624494 to 2131624498, match by suffix
     * the five nordario__activity_tutorial constants at 2131624453 to 2131624457, and each pair is
     * 41 apart.
     */
    public static final int nordario__fragment_tutorial = 2131624494;
    public static final int nordario__fragment_tutorial_ic_chip_reading = 2131624495;
    public static final int nordario__fragment_tutorial_individual_card_reading = 2131624496;
    public static final int nordario__fragment_tutorial_residence_card_reading = 2131624497;
    public static final int nordario__fragment_tutorial_tis_individual_card_reading = 2131624498;
    /**
     * The nordario__item_ constants take 2131624499 to 2131624506; item_confirm_image (2131624503)
     * and item_image_confirm (2131624505) both exist as separate values.
     */
    public static final int nordario__item_all_complete_for_sdk_animation = 2131624499;
    public static final int nordario__item_all_complete_for_sdk_content = 2131624500;
    public static final int nordario__item_all_complete_for_sdk_message_header = 2131624501;
    public static final int nordario__item_all_complete_for_sdk_title = 2131624502;
    public static final int nordario__item_confirm_image = 2131624503;
    public static final int nordario__item_identity = 2131624504;
    public static final int nordario__item_image_confirm = 2131624505;
    public static final int nordario__item_sub_document_card_data_list = 2131624506;
    /**
     * This nordario__menu_common is 2131624507, not the 2131689480 held by the CommonStringIds
     * constant of the same name, so the class prefix decides which value a caller gets.
     */
    public static final int nordario__menu_common = 2131624507;
    /**
     * The four nordario__view_ constants close the nordario__ block at 2131624511.
     */
    public static final int nordario__view_animation = 2131624508;
    public static final int nordario__view_balloon_message = 2131624509;
    public static final int nordario__view_message_header = 2131624510;
    public static final int nordario__view_tutorial = 2131624511;
    /**
     * The zxing_ pair follows 112 skipped values (2131624512 to 2131624623) and ends the class at
     * 2131624625, its highest value.
     */
    public static final int zxing_barcode_scanner = 2131624624;
    public static final int zxing_capture = 2131624625;
}
