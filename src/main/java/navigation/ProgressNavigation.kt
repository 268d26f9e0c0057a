package navigation

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.workflow.internal.ui.LoadingScreen

/** Shows the progress screen while a task is being completed. */
internal object ProgressNavigation {
    fun showProgress(navigator: Navigator) = navigator.navigateTo(LoadingScreen)
}
