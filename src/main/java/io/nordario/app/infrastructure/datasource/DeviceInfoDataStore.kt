/*
 * Answers device questions for the domain layer from Android system services and the settings
 * preferences. It covers creating and checking the default notification channel, NFC state, the
 * installed app version and whether the post-notification permission still needs to be requested.
 * Notification status combines the channel's importance on API 26+ with the app-wide enabled
 * switch, then adds the stored permission flag. Channel creation and lookup both take the channel
 * ID from the same string resource, so they refer to the same channel.
 */
package io.nordario.app.infrastructure.datasource

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.nfc.NfcManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat

import io.nordario.app.domain.model.AppVersion
import io.nordario.app.domain.model.NotificationRegistrationStatus
import io.nordario.app.domain.model.NotificationSetting
import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.infrastructure.db.SettingsPreferences

import io.nordario.app.verification.R.string as StringResources

class DeviceInfoDataStore(
  private val app: Application,
  private val settingsPref: SettingsPreferences
) : DeviceInfoRepository {

  override suspend fun createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

      // The channel is created only when it is absent, so repeated calls leave an existing channel
      // untouched.
      if (notificationManager.getNotificationChannel(app.getString(StringResources.default_notification_channel_id)) == null) {
        val channel = NotificationChannel(
          app.getString(StringResources.default_notification_channel_id),
          app.getString(StringResources.nordario__androidSyetem_notificationsCategory_results),
          NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
      }
    }
  }

  override suspend fun getNotificationStatus(): NotificationRegistrationStatus {
    val notificationSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // Importance is null when the channel has not been created yet. Null does not match
      // IMPORTANCE_NONE, so the global switch decides; for example, no channel with notifications
      // enabled gives On.
      val channel = manager.getNotificationChannel(app.getString(StringResources.default_notification_channel_id))?.importance
      when {
        channel == NotificationManager.IMPORTANCE_NONE -> NotificationSetting.Off
        !NotificationManagerCompat.from(app).areNotificationsEnabled() -> NotificationSetting.Off // 通知が完全に無効化されている場合
        else -> NotificationSetting.On
      }
    } else {
      // Android has no channels below API 26, so only the app-wide switch counts here.
      if (!NotificationManagerCompat.from(app).areNotificationsEnabled()) {
        NotificationSetting.Off
      } else {
        NotificationSetting.On
      }
    }

    return NotificationRegistrationStatus(notificationSetting, isPostPermissionRequired())
  }

  override fun isNfcAvailable(): Boolean {
    val nfcManager: NfcManager? = app.getSystemService(Context.NFC_SERVICE) as? NfcManager
    // Returns false when there is no NfcManager or no default adapter. It returns true only when
    // the adapter exists and is enabled.
    return nfcManager?.defaultAdapter?.isEnabled?.let { it } ?: false
  }

  override fun isPostPermissionRequired(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      // From API 33 the stored flag decides, and it defaults to true when nothing is stored under
      // that key. Below API 33 the result is always false.
      return settingsPref.pref.getBoolean("postPermissionRequired", true)
    return false
  }

  override fun getCurrentAppVersion(): AppVersion {
    return installedAppVersion
  }

  override fun setPostPermissionRequired(required: Boolean) {
    settingsPref.setPostPermissionRequired(required)
  }

  /**
   * Read once per instance and then reused, so a stale version is kept for the instance's
   * lifetime. PackageInfoCompat gives the long version code on every API level.
   */
  private val installedAppVersion: AppVersion by lazy {
    val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
    AppVersion(AppVersion.Name(packageInfo.versionName), AppVersion.Code(PackageInfoCompat.getLongVersionCode(packageInfo)))
  }
}
