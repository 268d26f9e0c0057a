/*
 * Holds sample error and retry strings, including long ones for checking how text wraps.
 */
package zendesk.ui.compose.android.common

private object RetryErrorConstants {
    const val RetryErrorText = "Messages failed to load"

    const val RetryButtonTextLong =
        "Tap to retry long long long long long long long long long long long long long long"

    const val RetryErrorTextLong =
        "Messages failed to loadlong long long long long long long long long long long long long long long long longlong long long long long"
}
