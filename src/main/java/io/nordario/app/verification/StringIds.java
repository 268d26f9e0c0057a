/*
 * Declares 23 int id constants for strings in ascending value order. Each is a compile-time
 * constant copied into the classes that read it, so changing one requires those classes to be
 * recompiled.
 */
package io.nordario.app.verification;

public final class StringIds {
    /**
     * all_complete_for_sdk is 2131820544. 2131820545 has no constant here, and from nfc_ic_chip
     * on, the values run without gaps up to 2131820567.
     */
    public static final int all_complete_for_sdk = 2131820544;
    public static final int nfc_ic_chip = 2131820546;
    public static final int nfc_individual_card = 2131820547;
    public static final int nfc_passport_ic_chip = 2131820548;
    public static final int nfc_residence_card = 2131820549;
    public static final int oauth_browser = 2131820550;
    public static final int select_identity = 2131820551;
    public static final int shooting_fallback_camera = 2131820552;
    public static final int shooting_normal_camera = 2131820553;
    public static final int shooting_normal_camera_passport = 2131820554;
    public static final int shooting_normal_camera_randomness = 2131820555;
    public static final int shooting_normal_camera_selfie = 2131820556;
    public static final int shooting_normal_camera_selfie_smiling = 2131820557;
    /**
     * Names such as nordario__common_error, select_identity and tutorial match LayoutIds names in
     * full or by suffix, but their values come from this class's own higher range, so no StringIds
     * constant equals any LayoutIds constant.
     */
    public static final int nordario__common_error = 2131820558;
    public static final int nordario__dead_end_error = 2131820559;
    public static final int nordario__designed_dialog = 2131820560;
    public static final int nordario__individual_card_qr_reader = 2131820561;
    public static final int nordario__nfc_tis_individual_card = 2131820562;
    public static final int nordario__ocr = 2131820563;
    public static final int nordario__sdk_process_flow = 2131820564;
    public static final int nordario__shooting_normal_camera_my_number = 2131820565;
    public static final int nordario__shooting_stop = 2131820566;
    public static final int tutorial = 2131820567;
}
