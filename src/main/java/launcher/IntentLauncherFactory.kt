/*
 * Builds a WorkflowIntentLauncher for each screen from two injected providers. The context and
 * navigator are fetched from them only when get runs.
 */
package launcher

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher
import javax.inject.Provider

/** Builds a WorkflowIntentLauncher for a screen, with the app context and the workflow's navigator. */
internal class IntentLauncherFactory(
    private val context: Provider<Context>,
    private val navigator: Provider<Navigator>,
) {
    /**
     * Each call makes a new launcher; the caller, token and result callback pass through
     * unchanged.
     */
    fun get(caller: ActivityResultCaller, sdkToken: String, onResult: (List<String>?, String) -> Unit) =
        WorkflowIntentLauncher(context.get(), navigator.get(), caller, sdkToken, onResult)

    companion object {
        // Lets Java call IntentLauncherFactory.create without a companion instance.
        @JvmStatic
        fun create(context: Provider<Context>, navigator: Provider<Navigator>) = IntentLauncherFactory(context, navigator)
    }
}
