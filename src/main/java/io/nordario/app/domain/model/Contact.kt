/*
 * Builds a support-inquiry email intent from a contact id, an app version and device details. The
 * OS release and model default to the running device's Build values.
 */
package io.nordario.app.domain.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import resources.StringResource

data class Contact(
    val id: String,
    val appVersion: AppVersion,
    val osVersion: String = Build.VERSION.RELEASE,
    val model: String = Build.MODEL,
) {
    fun createIntent(context: Context): Intent {
        val to = Uri.parse("mailto:")
        val subject = context.getString(StringResource.nordario__settings_list_idModify)
        // The arguments fill the body resource's placeholders by position, so this order (id,
        // model, osVersion, appVersion) must match that resource.
        val text = context.getString(
            StringResource.nordario__inquiry_body_android,
            this.id,
            this.model,
            this.osVersion,
            this.appVersion,
        )

        return Intent().apply {
            action = Intent.ACTION_SENDTO
            type = "text/plain"
            data = to
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }
}
