/*
 * Shows an error screen whose message comes from navigation arguments, and lets the user leave it
 * in a way chosen by the kind of error. The secondary button writes a result marker into the view
 * model's result LiveData, and an observer turns that marker into navigation, an activity result
 * or an SDK cancellation. The ReturnToTop path goes one step further: it asks the view model for
 * an ID card create status, and a second observer routes success or failure. Koin instances come
 * through KoinBootstrap, and the navigator is attached to the fragment lifecycle before any of its
 * calls.
 */
package io.nordario.app.verification.common.error

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.CommonErrorBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.Canceled
import io.nordario.sdk.SDKEventManager
import io.nordario.sdk.NordarioVerificationException
import io.nordario.sdk.infrastructure.ErrorMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CommonErrorFragment : Fragment(), AppKoinProvider {
    private val binding: Lazy<CommonErrorBinding> =
        dataBinding<CommonErrorBinding>(LayoutIds.nordario__fragment_common_error)

    private val viewModel: Lazy<CommonErrorViewModel> = viewModel<CommonErrorViewModel>()

    private val navArgs: CommonErrorFragmentArgs by navArgs<CommonErrorFragmentArgs>()

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    /**
     * The fragment itself is passed as the Koin parameter, so the resolved Navigator is tied to
     * this screen.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    private val verificationSdk: SDKEventManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding.value here inflates the layout on first access, and later reads in
        // onViewCreated reuse the same binding.
        return binding.value.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lifecycle = lifecycle
        // Registered before any LiveData observer can call showProgress or other navigator
        // methods.
        lifecycle.addObserver(navigator)

        changeUIColorsIfSDK(listOf(ViewIds.restartScanningButton))

        binding.value.setViewModel(this.viewModel.value)

        // Written again on every view creation, and the secondary button handler later reads
        // appError from this value.
        this.viewModel.value.errorMessage.value = navArgs.errorMessage

        this.viewModel.value.isLoading.observe(viewLifecycleOwner, {
            if (it) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        })

        // A null errorMessage or appError falls into the else branch. For example,
        // ResidenceCardIcChipReadingSelfieMissing with isSdk false gives ReturnToSelectIdentity,
        // while the same error in SDK mode gives FinishSdk.
        binding.value.secondaryButton.onSafeClick(viewLifecycleOwner) {
            viewModel.value.let {
                // エラー要因にあわせて遷移先を決める
                val appError = it.errorMessage.value?.appError
                when {
                    appError is AppError.ResidenceCardIcChipReadingSelfieMissing -> {
                        if (viewModel.value.isSdk)
                            it.result.value = FinishSdk()
                        else
                            it.result.value = ReturnToSelectIdentity()
                    }
                    // All three NFC errors only close the activity, whether or not the screen runs
                    // as an SDK.
                    appError is AppError.NfcCommunicationError || appError is AppError.NfcInvalidPINError || appError is AppError.NfcMismatchError ->
                        it.result.value = CloseScreen()
                    else ->
                        if (viewModel.value.isSdk)
                            it.result.value = FinishSdk()
                        else
                            it.result.value = ReturnToTop()
                }
            }
        }

        viewModel.value.result.observe(viewLifecycleOwner, {
            when (it) {
                is ReturnToSelectIdentity -> {
                    navigator.showSelectIdentity()
                    // After showing the selection screen, the activity still finishes with
                    // RESULT_OK and a boolean extra set to true.
                    val intent = Intent()
                    intent.putExtra("EXTRA_READING_NFCE_RROR", true)
                    this.requireActivity().setResult(Activity.RESULT_OK, intent)
                    this.requireActivity().finish()
                }

                is CloseScreen -> {
                    activity?.finish()
                }

                is ReturnToTop -> {
                    // No navigation happens here. It happens when idCardCreateStatus emits and the
                    // observer below handles the result.
                    viewModel.value.fetchIdCardCreateStatus()
                }

                is FinishSdk -> {
                    val appError = viewModel.value.errorMessage.value?.appError
                    val exception: NordarioVerificationException =
                        appError?.let { ErrorMapper().toNordarioException(it) } ?: Canceled()
                    verificationSdk.notifyCanceled(exception)

                    val activity = this.requireActivity()
                    // The activity's own launch intent, with is_finish added, is returned as the
                    // RESULT_CANCELED data.
                    activity.intent.putExtra("is_finish", true)
                    activity.setResult(Activity.RESULT_CANCELED, activity.intent)
                    activity.finish()
                }
            }
        })

        viewModel.value.idCardCreateStatus.observe(viewLifecycleOwner, { createIdCardResult ->
            createIdCardResult
                .onSuccess {
                    val activity = this.requireActivity()
                    // On success, the value carried by the result is passed to showLoggedInTop
                    // together with the hosting activity.
                    navigator.showLoggedInTop(activity, it)
                }
                .onFailure {
                    // A failed status shows a new error screen with the thrown error and a null
                    // second argument.
                    navigator.showError(it, null)
                }
        })

        val pinLockHelpLink = binding.value.primaryButton
        // OR-ing in the underline flag keeps any paint flags already set on the button.
        pinLockHelpLink.paintFlags = pinLockHelpLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        pinLockHelpLink.onSafeClick(viewLifecycleOwner) {
            viewModel.value.let {
                // The reset address comes from the view model, not from the navigation arguments.
                val uri = it.idResetUri
                navigator.openExternalAppBrowser(uri)
            }
        }
    }
}

// The results of the screen's button: the marker classes of ErrorVariantBase.
internal typealias FinishSdk = FirstErrorVariant
internal typealias ReturnToSelectIdentity = SecondErrorVariant
internal typealias CloseScreen = ThirdErrorVariant
internal typealias ReturnToTop = FourthErrorVariant
