package zendesk.ui.compose.android.common.model

/**
 * State of the row at the end of a paged list: nothing to load, loading, or a failed load that can be retried.
 */
enum class LoadMoreStatus {
    NONE,
    LOADING,
    FAILED,
}
