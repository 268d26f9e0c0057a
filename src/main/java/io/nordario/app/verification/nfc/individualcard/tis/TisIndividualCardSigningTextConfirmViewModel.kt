/*
 * Holds the screen state that the layout binds to: the subtitle, the header style and the text to
 * be signed, plus shooting data that the fragment assigns.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.string as StringResources

class TisIndividualCardSigningTextConfirmViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Reading this before the fragment assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var shootingData: IndividualCardReadingTisShootingData

    val subtitle = MutableLiveData(
        app.getString(StringResources.nordario__nfcMNDigitalSign_subTitle)
    )

    /**
     * The header style is kept as the enum's string form.
     */
    val headerType = MutableLiveData<String>(MessageHeaderView.Type.Grey.toString())

    val tbsText = MutableLiveData("")
    /**
     * Refers to the same LiveData instance, so a value set through either name is seen through
     * both.
     */
    val tbsTextAlias = tbsText
}
