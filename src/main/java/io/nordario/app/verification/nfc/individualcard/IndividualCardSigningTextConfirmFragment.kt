/*
 * Shows the to-be-signed text taken from the shooting data passed by the previous screen in a
 * scrollable view, and hands that same data on to the signer PIN entry screen when the confirm
 * button is pressed. onCreateView copies the navigation argument into the view model before
 * binding it, so the layout and the click handler both read from the view model. The navigator is
 * built for this fragment and registered as a lifecycle observer once the view exists, and Koin
 * containers are resolved through KoinBootstrap.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.databinding.TextConfirmBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin

/**
 * マイナンバーカード署名の前段画面クラス。
 * 署名対象テキストの確認、及び、スクロール対応。
 */
internal class IndividualCardSigningTextConfirmFragment : Fragment(), AppKoinProvider  {

    /** View */
    val binding by dataBinding<TextConfirmBinding>(LayoutIds.nordario__fragment_individual_card_signing_text_confirm)

    /** ViewModel */
    val viewModel by viewModel<IndividualCardSigningTextConfirmViewModel>()

    /** Navigator */
    val navigator: Navigator by inject {
        // Passes this fragment into the Navigator definition so the navigator is created for this
        // screen.
        parametersOf(this)
    }

    /** 前画面からの引数. */
    private val navArgs by navArgs<IndividualCardSigningTextConfirmFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 前画面からの撮影データをセット.
        navArgs.shootingData.also {
            viewModel.shootingData = it
            // A null tbsRawData or a null value leaves the text empty, so the bound LiveData
            // always holds a string.
            viewModel.tbsText.value = it.tbsRawData?.value ?: ""
        }
        // DataBinding.
        binding.setViewModel(viewModel)
        // 次へボタン押下時
        binding.confirmButton.onSafeClick(viewLifecycleOwner) {
            // Reads the data set in onCreateView when the button is pressed and forwards it
            // unchanged to the PIN entry screen.
            navigator.showReadingIndividualCardInputSignerPinFragment(viewModel.shootingData)
        }
        // スクロール設定
        binding.messageText.movementMethod = ScrollingMovementMethod()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ボタン色を変更する.
        changeUIColorsIfSDK(
            listOf(
                ViewIds.nextButton
            )
        )

        // Lets the navigator receive this fragment's lifecycle events.
        lifecycle.addObserver(navigator)
        hideKeyboard()
    }

    /**
     * Default container lookups go to the SDK Koin for this fragment.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    /**
     * Resolves the container for the given app type instead of the default one.
     */
    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)
}
