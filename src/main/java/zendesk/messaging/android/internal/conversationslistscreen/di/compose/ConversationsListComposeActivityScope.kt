/*
 * Scope marker annotation, kept at runtime so reflection can still read it.
 */
package zendesk.messaging.android.internal.conversationslistscreen.di.compose

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
internal annotation class ConversationsListComposeActivityScope
