/*
 * Shows a screen where the user picks how many photos to take for the document passed in through
 * the navigation arguments, then opens the fallback camera. The card data from the arguments goes
 * to the view model, and the document's type sets the upper limit of the count. The up and down
 * buttons post new counts to the view model's count LiveData. The next button writes the chosen
 * count into the card data and posts a camera event; the observer below turns that event into a
 * navigator call.
 */
package io.nordario.app.verification.shooting.countnumberofshooting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.model.document.type.ResidenceCertificateReaderData
import io.nordario.app.domain.model.document.type.SubDocumentReaderData
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.CountNumberOfShootingBinding2
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CountNumberOfShootingFragment : Fragment(), AppKoinProvider {
    /**
     * The binding is inflated from the given layout id, and onCreateView returns its root.
     */
    private val binding: CountNumberOfShootingBinding2 by dataBinding(LayoutIds.nordario__fragment_count_number_of_shooting)

    private val viewModel: CountNumberOfShootingViewModel by viewModel()

    /**
     * Koin builds the navigator with this fragment as its parameter.
     */
    private val navigator: Navigator by inject {
        parametersOf(this)
    }

    private val navArgs by navArgs<CountNumberOfShootingFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(ViewIds.nextButton))

        binding.setViewModel(viewModel)
        // The adapter gets one card per sub-document of the current process, or an empty list when
        // there is no process or spec.
        binding.listView.adapter = ShootingCardAdapter(viewModel.getSubDocumentItems())

        // cardData is lateinit in the view model, so it must be set here before the next button
        // reads it.
        viewModel.cardData = navArgs.cardData
        // The upper limit of photos depends on the document type
        viewModel.maxCount = when (viewModel.cardData) {
            is ResidenceCertificateReaderData -> 3
            is SubDocumentReaderData -> 10
            else -> throw IllegalStateException("no support")
        }

        binding.countUpButton.onSafeClick(this) {
            // There is no range check here; the limits come only from the view model's
            // isEnabledToCountUp and isEnabledToCountDown.
            viewModel.count.value?.also {
                viewModel.count.postValue(it + 1)
            }
        }

        binding.countDownButton.onSafeClick(this) {
            viewModel.count.value?.also {
                viewModel.count.postValue(it - 1)
            }
        }

        binding.nextButton.onSafeClick(this) {
            // countSource is the same LiveData as count; only CountNumberShootingData can take the
            // photo count, and any other type throws.
            viewModel.countSource.value?.also {
                when (val data = viewModel.cardData) {
                    is CountNumberShootingData -> {
                        data.numberOfPhotos = it
                        viewModel.navigationEvents.postValue(Event(CameraItem(data)))
                    }
                    else -> throw IllegalStateException("no support")
                }
            }
        }

        // getContentIfNotHandled can return null, and then nothing happens; a CameraItem opens the
        // camera with the updated card data.
        viewModel.publicNavigationEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also { obj ->
                when (obj) {
                    is CameraItem -> {
                        navigator.showShootingFallBackCamera(obj.cardData)
                    }
                }
            }
        }
    }

    /**
     * Koin is resolved through KoinBootstrap with this fragment.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
