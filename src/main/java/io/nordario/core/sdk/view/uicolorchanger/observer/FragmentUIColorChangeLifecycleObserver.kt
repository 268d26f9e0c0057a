/*
 * Recolors a fragment's buttons from the verification configuration. The buttons are looked up
 * once at construction, and then the observer registers on the fragment lifecycle. On ON_CREATE
 * the base class fetches the configuration and passes it here, and the buttons are handed to the
 * injected ButtonColorChanger.
 */
package io.nordario.core.sdk.view.uicolorchanger.observer

import android.widget.Button
import androidx.fragment.app.Fragment
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.library.common.timber.Timber
import io.nordario.core.sdk.view.uicolorchanger.changer.ButtonColorChanger
import org.koin.core.component.inject

internal class FragmentUIColorChangeLifecycleObserver(
    private val fragment: Fragment,
    private val buttonResIds: List<Int>
): UIColorChangeLifecycleObserver() {

    private val changer: ButtonColorChanger by inject()

    /**
     * This initializer runs at construction, before init registers the observer, and it calls
     * requireView. The fragment's view must therefore already exist, or construction throws
     * IllegalStateException.
     */
    private val buttons: ArrayList<Button> = buildButtonList()

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun applyConfiguration(configuration: VerificationConfiguration?) {
        configuration?.also {
            changer.applyButtonColors(
                configuration = it,
                buttons = buttons
            )
        }
    }

    override fun onError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun buildButtonList(): ArrayList<Button> =
        ArrayList<Button>(buttonResIds.size).apply {
            buttonResIds.forEach {
                add(fragment.requireView().findViewById(it))
            }
        }

    override fun unregister() {
        fragment.lifecycle.removeObserver(this)
    }

}
