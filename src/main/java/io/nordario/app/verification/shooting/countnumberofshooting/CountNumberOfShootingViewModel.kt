/*
 * Holds the photo count, which starts at 1, and the flags derived from it that enable counting up
 * or down. It also holds the card data and upper limit that the fragment assigns, and the stream
 * of navigation events.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.library.common.livedata.Event

class CountNumberOfShootingViewModel(
    val processManagementUseCase: ProcessManagementUseCase
) : ViewModel() {
    val count = MutableLiveData(1)
    val countSource = count
    /**
     * maxCount is read each time count changes, so it starts at 1 until the fragment sets it; with
     * maxCount 3, a count of 2 gives true and 3 gives false.
     */
    val isEnabledToCountUp: LiveData<Boolean> = countSource.map {
        it < maxCount
    }

    /**
     * A count of 1 gives false, which keeps the minimum at 1.
     */
    val isEnabledToCountDown: LiveData<Boolean> = countSource.map {
        it > 1
    }

    internal val navigationEvents = MutableLiveData<Event<CountNumberOfShootingBase>>()
    internal val publicNavigationEvents = navigationEvents

    lateinit var cardData: ShootingData
    var maxCount = 1

    fun getSubDocumentItems(): List<CardViewModel> {
        // A null at any step of the chain gives an empty list.
        return processManagementUseCase.currentProcess()?.spec?.subDocuments?.map { subDocuments ->
            CardViewModel(subDocuments)
        } ?: listOf()
    }
}
