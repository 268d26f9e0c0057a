/*
 * Base view model for NFC reading screens, providing the popup text resource that subclasses may
 * override.
 */
package io.nordario.app.verification.nfc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.nordario.app.verification.R.string as StringResources

abstract class ReadingNfcViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Open, so subclasses can supply different popup wording.
     */
    open val popupDescriptionRes = StringResources.nordario__nfcScan_popupDescription
}
