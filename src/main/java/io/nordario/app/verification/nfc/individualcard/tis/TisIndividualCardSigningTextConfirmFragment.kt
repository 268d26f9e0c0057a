/*
 * Shows the to-be-signed text carried in the navigation arguments and lets the user move on to
 * signer PIN entry. onViewCreated copies the shooting data from the nav args into the view model
 * and publishes its raw text through tbsText for the data-bound layout. The button then passes
 * that same shooting data forward. The navigator is added as a lifecycle observer before the click
 * handler is wired, and Koin lookups go through KoinBootstrap.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.TisIndividualCardSigningTextConfirmBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class TisIndividualCardSigningTextConfirmFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<TisIndividualCardSigningTextConfirmBinding>(
        LayoutIds.nordario__fragment_tis_individual_card_signing_text_confirm
    )

    private val viewModel by viewModel<TisIndividualCardSigningTextConfirmViewModel>()

    /**
     * The fragment itself is passed as the navigator's construction parameter.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    private val navArgs by navArgs<TisIndividualCardSigningTextConfirmFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The dataBinding delegate inflates the layout, so the given inflater and container are
        // not used here.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(ViewIds.nextButton))

        lifecycle.addObserver(navigator)
        binding.setViewModel(viewModel)

        // Must run before the next line, because shootingData is lateinit and reading it
        // unassigned throws.
        viewModel.shootingData = navArgs.shootingData
        // A null tbsRawData shows an empty text instead of failing.
        viewModel.tbsText.value = viewModel.shootingData.tbsRawData?.value ?: ""

        binding.button.onSafeClick(
            viewLifecycleOwner,
            callback = {
                navigator.showTisReadingIndividualCardInputSignerPinFragment(viewModel.shootingData)
            }
        )

        // テキストビューをスクロール可能にする
        binding.textView.movementMethod = ScrollingMovementMethod()

    }

    /**
     * Koin resolution for this fragment goes through KoinBootstrap rather than the global Koin
     * context.
     */
    override fun getKoin(): Koin {
        return KoinBootstrap.getSdkKoin(this)
    }

    /**
     * Picks the Koin instance for the given AppType through KoinBootstrap.
     */
    override fun koinFor(appType: AppType): Koin {
        return KoinBootstrap.resolveKoin(this, appType)
    }

}
