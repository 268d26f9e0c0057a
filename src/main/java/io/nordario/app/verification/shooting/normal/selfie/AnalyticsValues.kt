package io.nordario.app.verification.shooting.normal.selfie

/** Names and values of the analytics events the selfie screen reports through Analyzer. */
internal object AnalyticsValues {
    enum class EventName(val event: String) { Success("success") }

    enum class ParamKey(val parameter: String) { DOC_TYPE("doc_type") }

    enum class ParamValue(val analyzerValue: String) { MY_NUMBER_SELFIE("my_number_selfie") }
}
