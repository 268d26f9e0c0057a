/*
 * Collects analytics calls in one object and passes each one on to every tree registered with
 * plant, in planting order. Event names, parameter keys and values live as string constants in the
 * nested objects, so callers share one spelling. Until a tree is planted, every call does nothing.
 */
package io.nordario.app.library.common.analyzer

import androidx.fragment.app.Fragment

object Analyzer : AnalyzerTree {
    object Event {
        const val INVALID_PREPARATION = "rectangleDetector_invalid_preparation"

        // ID 確認 / Video
        const val SHOOTING_NORMAL_FRONT_BACK = "shooting_normal_front_back"
        const val INDIVIDUAL_RESPONSE_DONE_ON_READ_INDIVIDUAL_CARD_VIA_NFC_FRAGMENT = "individual_response_done_on_read_individual_card_via_nfc_fragment"
        const val INDIVIDUAL_READ_ERROR_ON_READ_INDIVIDUAL_CARD_VIA_NFC_FRAGMENT = "individual_read_error_on_read_individual_card_via_nfc_fragment"
        const val SIGN_AND_GET_BASIC_INFO_ON_READ_INDIVIDUAL_CARD_VIA_NFC_FRAGMENT = "sign_and_get_basic_info_on_read_individual_card_via_nfc_fragment"
        const val NEXT_BUTTON_CLICK_ON_READING_INDIVIDUAL_CARD_INPUT_SIGNER_PIN_FRAGMENT = "next_button_click_on_reading_individual_card_input_signer_pin_fragment"

        // 共通
        const val ACTIVITY_FOREGROUND = "activity_foreground"
        const val ACTIVITY_BACKGROUND = "activity_background"
    }

    object Key {
        const val ACTIVITY_NAME = "activity_name"

        // ID 確認 / Video
        const val CONFIRM_VIDEO = "confirm_video"
        const val VIDEO = "video"

        // 共通
        const val DETAIL = "detail"
    }

    object Value {
        // ID 確認 / Video
        const val START_RECORDING = "start_recording"
        const val STOP_RECORDING = "stop_recording"
    }

    /**
     * Planting the same tree twice keeps both entries, so that tree then receives each call twice;
     * nothing removes a tree once it is added.
     */
    private var forest: MutableList<AnalyzerTree> = mutableListOf()

    fun plant(tree: AnalyzerTree) {
        forest.add(tree)
    }

    override fun setCurrentScreen(fragment: Fragment) = forest.forEach { it.setCurrentScreen(fragment) }

    /**
     * The interface's one-argument and key-value overloads also end here, so they reach every tree
     * too. trackEvent builds its map with mapOf, so a repeated key keeps its last value: (a to 1,
     * a to 2) logs a=2.
     */
    override fun logEvent(event: String, items: Map<String, String>) = forest.forEach { it.logEvent(event, items) }

    /** Logs [event] with its parameters given as pairs. */
    fun trackEvent(event: String, vararg params: Pair<String, String>) = logEvent(event, mapOf(*params))
}
