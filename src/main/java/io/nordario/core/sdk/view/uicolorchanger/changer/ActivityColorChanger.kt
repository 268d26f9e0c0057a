/*
 * Applies a VerificationConfiguration's color codes to an activity. The background color goes to
 * the status bar, the action bar and the task description. The font color goes to the navigation
 * icon, the toolbar title and the listed menu icons. Each color is applied only when its code
 * converts to a non-null color. A null configuration changes nothing. The task description also
 * carries the app's label and icon, and the OS version decides which of three ways it is built.
 */
package io.nordario.core.sdk.view.uicolorchanger.changer

import android.app.ActivityManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.library.common.extension.asColor
import io.nordario.core.sdk.view.uicolorchanger.setBackArrowColor
import io.nordario.core.sdk.view.uicolorchanger.setOptionsMenuIconColor
import io.nordario.core.sdk.view.uicolorchanger.setStatusBarColor
import io.nordario.core.sdk.view.uicolorchanger.setToolbarBackgroundColor
import io.nordario.core.sdk.view.uicolorchanger.setToolbarTitleColor

internal object ActivityColorChanger {

    fun applyActivityColors(
        configuration: VerificationConfiguration?,
        activity: AppCompatActivity,
        toolbarId: Int,
        menuItemResIds: List<Int>,
    ) {
        // A null configuration returns before any view or task change.
        if (configuration == null) return

        // 各色はnullもありえるため初期化段階では型宣言あり
        val background: Int? = configuration.backgroundColorCode.asColor()
        val fontColor: Int? = configuration.fontColorCode.asColor()

        background?.let {
            // バックグラウンドと同じ色
            activity.setStatusBarColor(background)
            activity.setToolbarBackgroundColor(background)
        }

        // Toolbar items that do not exist yet are skipped by the helpers, so this takes effect
        // only after the navigation icon and menu are in place.
        fontColor?.let {
            // フォントカラーでcolorIconも変更
            activity.setBackArrowColor(fontColor, toolbarId)
            activity.setToolbarTitleColor(fontColor, toolbarId)
            activity.setOptionsMenuIconColor(fontColor, toolbarId, menuItemResIds)
        }

        // The background code is converted again here instead of reusing background. The task
        // description is set only when that conversion is non-null.
        activity.packageManager?.let { packageManager ->
            configuration.backgroundColorCode.asColor()?.let { backgroundColor ->

                val applicationInfo = packageManager.getApplicationInfo(activity.packageName, 0)
                // Reads the info for this app's own package, so the label and icon are the host
                // app's.
                val appName = packageManager.getApplicationLabel(applicationInfo).toString()

                // Example: below API 28, the drawable is turned into a bitmap. On API 30, the icon
                // resource id constructor is used. On API 33 and above, the Builder is used.
                val taskDescription = when {
                    // バージョンがAndroid 9未満の場合のicon設定
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                        val icon = packageManager.getApplicationIcon(applicationInfo).toBitmap()
                        ActivityManager.TaskDescription(appName, icon, backgroundColor)
                    }

                    // バージョンがAndroid 13未満の場合のicon設定
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                        ActivityManager.TaskDescription(appName, applicationInfo.icon, backgroundColor)
                    }

                    else -> {
                        ActivityManager.TaskDescription.Builder()
                            .setLabel(appName)
                            .setIcon(applicationInfo.icon)
                            .setPrimaryColor(backgroundColor)
                            .build()
                    }
                }

                // Changes how this task appears in the recent apps list.
                activity.setTaskDescription(taskDescription)
            }
        }
    }
}
