/*
 * Holds fixed avatar image URLs and accessibility content descriptions, one pair for an answer bot
 * and one for a human agent.
 */
package zendesk.ui.compose.android.common

/**
 * Shared string constants for avatars.
 */
internal object Constants {

    /**
     * As a const val, this string is inlined at each use site when compiled.
     */
    const val AvatarUrlAnswerBot =
        "https://static.cdn-assets.example/web_widget/latest/default_avatar.png"
    const val AvatarUrlAgent =
        "https://www.gravatar.com/avatar/00000000000000000000000000000000.png?s=200&d=mm"
    const val AvatarAgentContentDescription = "Agent avatar"
    const val AvatarAnswerBotContentDescription = "Answer Bot agent avatar"
}
