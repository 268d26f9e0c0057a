/*
 * Holds the screen state for document selection: a load result, a loading flag and a subtitle.
 * loadResultLive refers to the same object as loadResult, so a value set through either one
 * reaches observers of both. The subtitle is chosen once, at construction, from the current
 * process.
 */
package io.nordario.app.verification.selectidentity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.library.common.extension.getString
import io.nordario.app.verification.R

/**
 * id書類選択画面のviewmodel
 */
class SelectIdentityViewModel(
    app: Application,
    internal val processManagementUseCase: ProcessManagementUseCase
) : AndroidViewModel(app) {
    val loadResult = MutableLiveData<Result<Unit>>()
    val loadResultLive: MutableLiveData<Result<Unit>> = loadResult
    val loading = MutableLiveData<Boolean>()
    /**
     * OAuth is checked first. A process flagged both OAuth and individual number gets the
     * bank-select subtitle, and with no current process both checks fail, giving the
     * document-select subtitle.
     */
    @JvmField val subtitle = MutableLiveData<String>().apply {
        value = getString(
            if (isOAuthFlow()) {
                R.string.nordario__bankSelect_subTitle
            } else {
                if(isIndividualNumberFlow()) {
                    R.string.nordario__mnSelect_subTitle
                } else {
                    R.string.nordario__docSelect_subTitle
                }
            }
        )
    }

    internal fun isIndividualNumberFlow() : Boolean {
        // Comparing with true turns a missing current process into false.
        return processManagementUseCase.currentProcess()?.isIndividualNumber == true
    }

    internal fun isOAuthFlow() : Boolean {
        return processManagementUseCase.currentProcess()?.isOAuth == true
    }
}
