/*
 * Shows a barcode scanner view for reading the individual card QR code. Once the view exists, it
 * asks for camera permission and passes the permission result on to onCameraPermissionResult. The
 * scanner is restarted on each resume and paused on each pause. needsRefresh is set to true on
 * resume and when the designed dialog's complete button is tapped. Dependencies come from Koin,
 * and the navigator is built for this fragment.
 */
package io.nordario.app.verification.nfc.individualcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.dialog.NordarioDesignedDialogFragment
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.domain.model.AppType
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import org.koin.core.Koin
import io.nordario.app.verification.databinding.BarcodeScannerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class IndividualCardQrReaderFragment : Fragment(), AppKoinProvider,
    NordarioDesignedDialogFragment.OnClickCompleteButtonListener {

    /**
     * The fragment itself is passed as a Koin parameter when the Navigator is created.
     */
    internal val navigator by inject<Navigator> { parametersOf(this) }

    internal val binding by dataBinding<BarcodeScannerBinding>(R.layout.nordario__fragment_individual_card_qr_reader)
    internal val viewModel by viewModel<IndividualCardQrReaderViewModel>()

    internal var needsRefresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestCameraPermission()
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
        // Pausing before resuming restarts the scanner even if it was left running.
        binding.barcodeView.pause()
        binding.barcodeView.resume()
        needsRefresh = true
    }

    override fun onPause() {
        binding.barcodeView.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("requestCode=$requestCode, grantResults=${grantResults.contentToString()}, grantResults=${grantResults.contentToString()}")
        onCameraPermissionResult(requestCode, grantResults)
    }

    /**
     * Tapping the dialog's complete button, such as the rescan button of a scan error, sets
     * needsRefresh just as a resume does.
     */
    override fun onClickCompleteButton() {
        needsRefresh = true
    }

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(appType: AppType): Koin = KoinBootstrap.resolveKoin(this, appType)

    /**
     * Default content for the scan error dialog: no image, with the QR code error title, the scan
     * error description and the rescan button text.
     */
    class MyNumberScanErrorContent(
        isShowImage: Boolean = false, titleText: Int = R.string.nordario__common_popupTitle_qrcodeError,
        descriptionText: Int = R.string.nordario__qrMNScanError_popupDescription,
        buttonText: Int = R.string.nordario__common_pupupButton_rescanQRcode,
    ) : NordarioDesignedDialogFragment.Content(isShowImage, titleText, descriptionText, buttonText)
}
