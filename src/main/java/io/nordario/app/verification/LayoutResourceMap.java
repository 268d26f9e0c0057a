/*
 * Builds a lookup table from layout path strings to LayoutIds constants, filled once by a static
 * initializer when the class is first used. Each key is a layout name with a layout/ prefix and an
 * _0 suffix, and each value is the LayoutIds field of that same name, so callers read an entry
 * with layoutIds.get on the exact key. The table holds 59 entries, the same number as the initial
 * capacity given to the map, grouped as activities, fragments, list items, one menu and one view.
 */
package io.nordario.app.verification;

import java.util.HashMap;

/**
 * Abstract with only static members, so it acts as a holder for the table and is not instantiated;
 * Java class initialization makes the static block finish before any thread can read layoutIds
 * through this class.
 */
public abstract class LayoutResourceMap {

    /**
     * アプリで使用する各種 LayoutId の登録
     */
    public static final HashMap layoutIds = new HashMap(59);


    static {
        // Worked key rule: removing the 7-character layout/ prefix and the _0 suffix from
        // layout/nordario__activity_agreement_0 leaves nordario__activity_agreement, the field
        // read on the right. A lookup that drops either part or changes case gets null from get.
        // The entries from here through the tis individual card tutorial are the 14 activity
        // layouts.
        layoutIds.put("layout/nordario__activity_agreement_0", LayoutIds.nordario__activity_agreement);
        layoutIds.put("layout/nordario__activity_all_complete_for_sdk_0", LayoutIds.nordario__activity_all_complete_for_sdk);
        layoutIds.put("layout/nordario__activity_common_error_0", LayoutIds.nordario__activity_common_error);
        layoutIds.put("layout/nordario__activity_individual_card_qr_reader_0", LayoutIds.nordario__activity_individual_card_qr_reader);
        layoutIds.put("layout/nordario__activity_mynumber_camera_confirm_fallback_0", LayoutIds.nordario__activity_mynumber_camera_confirm_fallback);
        // Activity names spell oauth as one word, while the fragment result key further down
        // spells it o_auth, so each key must be written exactly as listed.
        layoutIds.put("layout/nordario__activity_oauth_browser_0", LayoutIds.nordario__activity_oauth_browser);
        layoutIds.put("layout/nordario__activity_process_flow_0", LayoutIds.nordario__activity_process_flow);
        layoutIds.put("layout/nordario__activity_select_identity_0", LayoutIds.nordario__activity_select_identity);
        layoutIds.put("layout/nordario__activity_stop_verification_0", LayoutIds.nordario__activity_stop_verification);
        layoutIds.put("layout/nordario__activity_tutorial_0", LayoutIds.nordario__activity_tutorial);
        layoutIds.put("layout/nordario__activity_tutorial_ic_chip_reading_0", LayoutIds.nordario__activity_tutorial_ic_chip_reading);
        layoutIds.put("layout/nordario__activity_tutorial_individual_card_reading_0", LayoutIds.nordario__activity_tutorial_individual_card_reading);
        layoutIds.put("layout/nordario__activity_tutorial_residence_card_reading_0", LayoutIds.nordario__activity_tutorial_residence_card_reading);
        layoutIds.put("layout/nordario__activity_tutorial_tis_individual_card_reading_0", LayoutIds.nordario__activity_tutorial_tis_individual_card_reading);
        // The 35 fragment layouts start here. Several share a suffix with an activity above, such
        // as common_error and select_identity, but each has its own key and its own LayoutIds
        // field, so the two never collide.
        layoutIds.put("layout/nordario__fragment_all_complete_for_sdk_0", LayoutIds.nordario__fragment_all_complete_for_sdk);
        layoutIds.put("layout/nordario__fragment_common_error_0", LayoutIds.nordario__fragment_common_error);
        layoutIds.put("layout/nordario__fragment_count_number_of_shooting_0", LayoutIds.nordario__fragment_count_number_of_shooting);
        layoutIds.put("layout/nordario__fragment_individual_card_qr_reader_0", LayoutIds.nordario__fragment_individual_card_qr_reader);
        layoutIds.put("layout/nordario__fragment_individual_card_signing_text_confirm_0", LayoutIds.nordario__fragment_individual_card_signing_text_confirm);
        layoutIds.put("layout/nordario__fragment_o_auth_result_0", LayoutIds.nordario__fragment_o_auth_result);
        layoutIds.put("layout/nordario__fragment_oauth_browser_main_0", LayoutIds.nordario__fragment_oauth_browser_main);
        // The NFC reading screens take four keys: the base layout plus three input variants for a
        // signer PIN, a PIN and a residence card number, each looked up on its own.
        layoutIds.put("layout/nordario__fragment_reading_nfc_0", LayoutIds.nordario__fragment_reading_nfc);
        layoutIds.put("layout/nordario__fragment_reading_nfc_input_individual_card_signer_pin_0", LayoutIds.nordario__fragment_reading_nfc_input_individual_card_signer_pin);
        layoutIds.put("layout/nordario__fragment_reading_nfc_input_pin_0", LayoutIds.nordario__fragment_reading_nfc_input_pin);
        layoutIds.put("layout/nordario__fragment_reading_nfc_input_residence_card_number_0", LayoutIds.nordario__fragment_reading_nfc_input_residence_card_number);
        layoutIds.put("layout/nordario__fragment_sdk_process_flow_0", LayoutIds.nordario__fragment_sdk_process_flow);
        layoutIds.put("layout/nordario__fragment_select_identity_0", LayoutIds.nordario__fragment_select_identity);
        // Shooting layouts split into the fallback entries here and the normal camera entries from
        // frontback onward; the order of puts has no effect on HashMap lookups.
        layoutIds.put("layout/nordario__fragment_shooting_fallback_0", LayoutIds.nordario__fragment_shooting_fallback);
        layoutIds.put("layout/nordario__fragment_shooting_fallback_camera_0", LayoutIds.nordario__fragment_shooting_fallback_camera);
        layoutIds.put("layout/nordario__fragment_shooting_fallback_camera_confirm_0", LayoutIds.nordario__fragment_shooting_fallback_camera_confirm);
        layoutIds.put("layout/nordario__fragment_shooting_fallback_help_dialog_0", LayoutIds.nordario__fragment_shooting_fallback_help_dialog);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_frontback_0", LayoutIds.nordario__fragment_shooting_normal_camera_frontback);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_frontback_confirm_0", LayoutIds.nordario__fragment_shooting_normal_camera_frontback_confirm);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_mynumber_confirm_0", LayoutIds.nordario__fragment_shooting_normal_camera_mynumber_confirm);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_passport_0", LayoutIds.nordario__fragment_shooting_normal_camera_passport);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_photo_0", LayoutIds.nordario__fragment_shooting_normal_camera_photo);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_photo_confirm_0", LayoutIds.nordario__fragment_shooting_normal_camera_photo_confirm);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_randomness_0", LayoutIds.nordario__fragment_shooting_normal_camera_randomness);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_selfie_0", LayoutIds.nordario__fragment_shooting_normal_camera_selfie);
        layoutIds.put("layout/nordario__fragment_shooting_normal_camera_selfie_smiling_0", LayoutIds.nordario__fragment_shooting_normal_camera_selfie_smiling);
        layoutIds.put("layout/nordario__fragment_shooting_normal_help_dialog_0", LayoutIds.nordario__fragment_shooting_normal_help_dialog);
        layoutIds.put("layout/nordario__fragment_stop_verification_0", LayoutIds.nordario__fragment_stop_verification);
        // These tis keys are separate from the plain individual card signing entries above, so a
        // lookup for one never returns the other's value.
        layoutIds.put("layout/nordario__fragment_tis_individual_card_signing_text_confirm_0", LayoutIds.nordario__fragment_tis_individual_card_signing_text_confirm);
        layoutIds.put("layout/nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin_0", LayoutIds.nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin);
        layoutIds.put("layout/nordario__fragment_tutorial_0", LayoutIds.nordario__fragment_tutorial);
        layoutIds.put("layout/nordario__fragment_tutorial_ic_chip_reading_0", LayoutIds.nordario__fragment_tutorial_ic_chip_reading);
        layoutIds.put("layout/nordario__fragment_tutorial_individual_card_reading_0", LayoutIds.nordario__fragment_tutorial_individual_card_reading);
        layoutIds.put("layout/nordario__fragment_tutorial_residence_card_reading_0", LayoutIds.nordario__fragment_tutorial_residence_card_reading);
        layoutIds.put("layout/nordario__fragment_tutorial_tis_individual_card_reading_0", LayoutIds.nordario__fragment_tutorial_tis_individual_card_reading);
        // The eight list item layouts follow; four share the all_complete_for_sdk part with the
        // activity and fragment layouts of that name.
        layoutIds.put("layout/nordario__item_all_complete_for_sdk_animation_0", LayoutIds.nordario__item_all_complete_for_sdk_animation);
        layoutIds.put("layout/nordario__item_all_complete_for_sdk_content_0", LayoutIds.nordario__item_all_complete_for_sdk_content);
        layoutIds.put("layout/nordario__item_all_complete_for_sdk_message_header_0", LayoutIds.nordario__item_all_complete_for_sdk_message_header);
        layoutIds.put("layout/nordario__item_all_complete_for_sdk_title_0", LayoutIds.nordario__item_all_complete_for_sdk_title);
        // item_confirm_image here and item_image_confirm two lines down are different keys mapped
        // to different LayoutIds fields, so swapping the word order in a lookup selects the other
        // layout.
        layoutIds.put("layout/nordario__item_confirm_image_0", LayoutIds.nordario__item_confirm_image);
        layoutIds.put("layout/nordario__item_identity_0", LayoutIds.nordario__item_identity);
        layoutIds.put("layout/nordario__item_image_confirm_0", LayoutIds.nordario__item_image_confirm);
        layoutIds.put("layout/nordario__item_sub_document_card_data_list_0", LayoutIds.nordario__item_sub_document_card_data_list);
        // The menu entry also carries the layout/ prefix and _0 suffix, so the key rule holds for
        // every entry whatever its resource kind.
        layoutIds.put("layout/nordario__menu_common_0", LayoutIds.nordario__menu_common);
        // Last of the 59 entries; further puts still work, since HashMap grows its table as needed
        // and the initial capacity only affects sizing.
        layoutIds.put("layout/nordario__view_balloon_message_0", LayoutIds.nordario__view_balloon_message);
    }
}
