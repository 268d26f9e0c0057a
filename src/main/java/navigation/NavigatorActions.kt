package navigation

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/** Navigation of the workflow's upload steps. */
internal object NavigatorActions {
    /** An upload has started: the progress screen shows until it ends. */
    fun onUploadStarted(navigator: Navigator) = ProgressNavigation.showProgress(navigator)
}
