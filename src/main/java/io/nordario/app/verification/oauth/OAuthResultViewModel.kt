/*
 * Holds a completion flag for an OAuth step and turns it into the title, image, description and
 * button text for a result screen. checkSubmissionStatusIfNeeded reads the current process id,
 * asks OAuthUseCase for that process's result, and posts true once it reports SUCCEEDED. The four
 * display LiveData map that flag through the lazy resources table. No code here posts false.
 */
package io.nordario.app.verification.oauth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.OAuthResultValue
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.R.string as StringResources

class OAuthResultViewModel(
    app: Application,
    private val processManagementUseCase: ProcessManagementUseCase,
    private val oAuthUseCase: OAuthUseCase
): AndroidViewModel(app) {

    /**
     * Keyed by the completion flag: true picks the completion texts and check icon, false the
     * retry texts and alert icon. The map is built on first lookup.
     */
    private val resources: Map<Boolean, TitleImageDescriptionResource> by lazy {
        mapOf(
            true to TitleImageDescriptionResource(
                StringResources.nordario__bankComplete_contentTitle,
                DrawableResourceIds.ic_check,
                StringResources.nordario__bankComplete_contentDescription,
                StringResources.nordario__common_button_complete
            ),
            false to TitleImageDescriptionResource(
                StringResources.nordario__bankError_contentTitle_incomplete,
                DrawableResourceIds.nordario__ic_alert_grey,
                StringResources.nordario__bankError_contentDescription_retry,
                StringResources.nordario__commonCaptureError_button_restart
            )
        )
    }

    private companion object {
        /**
         * Shared lookup used by every mapped LiveData below; a flag with no entry throws
         * IllegalStateException.
         */
        private fun resourcesForState(viewModel: OAuthResultViewModel, state: Boolean): TitleImageDescriptionResource {
            return viewModel.resources[state] ?: run {
                throw IllegalStateException("Unexpected error")
            }
        }
    }

    /**
     * Internal, so code in the same module can set the flag, while outside code reads only the
     * read-only result.
     */
    internal val resultSource: MutableLiveData<Boolean> = MutableLiveData()
    val result: LiveData<Boolean> = resultSource

    /**
     * Each mapped LiveData recomputes only while observed and resolves its string id through the
     * application context.
     */
    @JvmField val title: LiveData<String> = resultSource.map { resultSource ->
        getApplication<Application>().getString(resourcesForState(this@OAuthResultViewModel, resultSource).title)
    }

    @JvmField val imageSrc: LiveData<Int> = result.map {
        resourcesForState(this@OAuthResultViewModel, it).imageSrc
    }

    @JvmField val description: LiveData<String> = result.map {
        getApplication<Application>().getString(resourcesForState(this@OAuthResultViewModel, it).description)
    }

    @JvmField val buttonText: LiveData<String> = result.map {
        getApplication<Application>().getString(resourcesForState(this@OAuthResultViewModel, it).buttonText)
    }

    /**
     * Returns true only for SUCCEEDED; any other result value gives false.
     */
    suspend fun fetchResultIsCompleted(tmpProcessId: String): Boolean {
        return oAuthUseCase.fetchResult(tmpProcessId).value == OAuthResultValue.SUCCEEDED
    }

    suspend fun checkSubmissionStatusIfNeeded() {
        // Once completed, no further fetch is made.
        if (result.value == true) return

        // With no current process there is nothing to query, so AppError.IllegalState reaches the
        // caller.
        val processId = processManagementUseCase.currentProcess()?.id ?: throw AppError.IllegalState()

        try {
            if (fetchResultIsCompleted(processId)) {
                // postValue lets the flag be set from whatever thread resumes this coroutine; a
                // result that is not completed leaves the flag as it was.
                resultSource.postValue(true)
            }
        } catch (e: AppError.IllegalState) {
            // An IllegalState while fetching is swallowed; the result stays unset.
            return
        }
    }
}
