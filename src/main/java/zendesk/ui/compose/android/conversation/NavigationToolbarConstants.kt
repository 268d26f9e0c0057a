/*
 * Holds toolbar sample strings: normal and lengthened titles and subtitles, plus an avatar value
 * that is not a well-formed URL.
 */
package zendesk.ui.compose.android.conversation

internal object NavigationToolbarConstants {
    const val MessageTitle = "Message toolbar title"
    const val MessageSubtitle = "Message toolbar subtitle"
    const val MessageLongTitle = "Very very very very very Long Message toolbar title"
    const val MessageLongSubtitle = "Very very very very very very Long Message toolbar subtitle"
    const val MessageAvatarUrl = "invalid-image"
}
