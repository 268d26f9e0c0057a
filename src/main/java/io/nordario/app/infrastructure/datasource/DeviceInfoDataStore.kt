package io.nordario.app.infrastructure.datasource

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import io.nordario.app.domain.model.AppVersion

internal class DeviceInfoDataStore(
    private val context: Context,
) {
    /** アプリのバージョン. */
    val currentAppVersion: AppVersion by lazy {
        // Read on first access, then cached for this instance. PackageInfoCompat gives the long
        // version code on every API level.
        val packageInfo =
            context.packageManager.getPackageInfo(
                context.packageName, 0)
        val versionName: AppVersion.Name = AppVersion.Name(packageInfo.versionName)
        val versionCode: AppVersion.Code =
            AppVersion.Code(PackageInfoCompat.getLongVersionCode(packageInfo))
        AppVersion(versionName, versionCode)
    }
}
