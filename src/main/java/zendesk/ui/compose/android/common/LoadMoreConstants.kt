package zendesk.ui.compose.android.common

/**
 * Constants for the Load More component.
 */
internal object LoadMoreConstants {
    /**
     * Much longer than one line and ends with a trailing space.
     */
    const val FailedRetryTextLong =
        "Messages failed to load long long long long long long long long long long "
}
