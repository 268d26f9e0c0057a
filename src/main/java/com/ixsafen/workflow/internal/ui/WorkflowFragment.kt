/*
 * Hosts one workflow run. It builds the run's object graph from its arguments, shows the screen on
 * top of the navigation stack, and turns the view model's navigation commands into capture
 * launches or the activity's result. In onCreate, injection fills the fields and the capture
 * launcher is made. Once the view exists, commands are subscribed, the navigation is attached so
 * that show receives the top screen, and then the run is started. Each screen becomes a title, a
 * message and buttons whose clicks become view-model events. The face and proof-of-address screens
 * open capture, and the NFC screen turns on reader mode.
 */
package com.ixsafen.workflow.internal.ui

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.nfc.NfcPassportReader
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment.NfcHostResult
import com.ixsafen.android.sdk.capture.utils.plusAssign
import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.R
import com.ixsafen.workflow.internal.di.DaggerWorkflowComponent
import com.ixsafen.workflow.internal.ui.model.NavigationCommand
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher.CaptureRequest
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The workflow's screen: runs the WorkflowViewModel of the run its arguments name, shows the screen on
 * top of the workflow's navigation (a title, a text and the screen's buttons), opens the capture screen
 * when asked, and ends its activity with the workflow's result.
 */
internal class WorkflowFragment : Fragment(R.layout.ixsafen_fragment_workflow) {
    /**
     * The workflow component's inject fills these four fields in onCreate; reading any of them
     * earlier throws.
     */
    lateinit var viewModel: WorkflowViewModel
    lateinit var intentLaunchOptions: WorkflowIntentLauncher.IntentLaunchOptions
    lateinit var schedulersProvider: SchedulersProvider
    lateinit var navigationManagerHolder: NavigationManagerHolder

    private lateinit var sdkComponent: SdkComponent
    private lateinit var intentLauncher: WorkflowIntentLauncher
    /**
     * This is cleared rather than disposed in onDestroyView, so a view created later can add its
     * subscriptions again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the last screen given to show, even while there is no view, so back presses and the
     * reader-mode check know what is on top.
     */
    private var screen: Screen? = null
    /**
     * It is lazy because requireContext works only once the fragment is attached. The adapter is
     * null on devices without NFC, so each use goes through ?.
     */
    private val nfcAdapter by lazy { NfcAdapter.getDefaultAdapter(requireContext()) }
    /**
     * Holds the step whose permissions were last requested, so the result callback knows which
     * capture to continue.
     */
    private var permissionsAskedFor: CaptureStepDataBundle? = null
    /**
     * This is registered at construction, because activity-result contracts must be registered
     * before the fragment is created. The step continues only when every requested permission was
     * granted; an empty map (a cancelled request) or one denial leaves the permissions screen
     * showing.
     */
    private val permissionsRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        val bundle = permissionsAskedFor
        if (bundle != null && granted.isNotEmpty() && granted.values.all { it }) viewModel.onEvent(UiEvent.Action.CaptureStepAction(bundle))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // All three arguments must be present, as arguments() writes them; a missing one throws
        // here.
        val config = IxsafenConfig(args.getString(ARG_SDK_TOKEN)!!, args.getString(ARG_RUN_ID)!!, args.getString(ARG_APPLICANT_ID)!!)
        sdkComponent = SdkComponent(requireContext(), config)
        // Injection must come before the next line, which reads intentLaunchOptions and viewModel.
        DaggerWorkflowComponent.newFactory().create(sdkComponent).inject(this)
        // Capture results come back to the view model's onCaptureResult.
        intentLauncher = intentLaunchOptions.create(this, config.sdkToken, viewModel::onCaptureResult)
        // Tied to this fragment's lifecycle, the callback passes back to the view model, with the
        // current screen, only while the fragment is started. It is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed(screen)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar's back button and the system back go through the same call.
        view.findViewById<Button>(R.id.ixsafen_workflow_back).setOnClickListener { viewModel.onBackPressed(screen) }
        // Commands are observed on the ui scheduler because onCommand works on the activity.
        disposables += viewModel.navigationCommands.observeOn(schedulersProvider.ui).subscribe(::onCommand)
        // Attaching makes the navigation post its top screen, so a recreated view gets back the
        // screen it showed.
        navigationManagerHolder.attach(::show)
        viewModel.start()
    }

    override fun onDestroyView() {
        // Detaching first means a navigation change posted later finds no show and touches no
        // removed view.
        navigationManagerHolder.detach()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view model is cleared once per fragment instance, not with each view.
        viewModel.clear()
        super.onDestroy()
    }

    private fun show(screen: Screen?) {
        // Reader mode is turned off only when the NFC screen gives way to another screen.
        if (this.screen is NfcFlowScreen && screen !is NfcFlowScreen) nfcAdapter?.disableReaderMode(requireActivity())
        this.screen = screen
        // Without a view, only the screen is remembered; the next attach shows it again.
        val view = view ?: return
        val toolbar = viewModel.toolbarState(screen)
        view.findViewById<TextView>(R.id.ixsafen_workflow_title).text = toolbar.toolbarTitle
        view.findViewById<View>(R.id.ixsafen_workflow_back).isVisible = toolbar.showBackButton
        view.findViewById<View>(R.id.ixsafen_workflow_progress).isVisible = screen == LoadingScreen
        val message = view.findViewById<TextView>(R.id.ixsafen_workflow_message)
        val actions = view.findViewById<LinearLayout>(R.id.ixsafen_workflow_actions)
        // Each show rebuilds the buttons, so those of the previous screen go first.
        actions.removeAllViews()
        fun action(text: String, onClick: () -> Unit) = actions.addView(Button(requireContext()).apply {
            this.text = text
            setOnClickListener { onClick() }
        })
        message.text = when (screen) {
            LoadingScreen -> getString(R.string.ixsafen_workflow_loading)
            is DocumentSelectionScreen -> {
                // Adds one button per country and document type in the store. When the screen
                // names a country, only that country is offered. An empty store gives no buttons.
                sdkComponent.workflowSupportedDocumentsStore().supportedDocuments
                    .filterKeys { screen.countryCode == null || it == screen.countryCode }
                    .forEach { (country, types) ->
                        types.forEach { type ->
                            action("${label(type)} (${country.alpha2})") { viewModel.onEvent(UiEvent.UserAction.DocumentSelected(type, country)) }
                        }
                    }
                getString(R.string.ixsafen_workflow_document_message)
            }
            is PermissionsScreen -> {
                action(getString(R.string.ixsafen_workflow_permissions_allow)) {
                    // The bundle is saved before the launch so that the result callback can
                    // continue this step.
                    permissionsAskedFor = screen.captureStepDataBundle
                    // Requests exactly the permissions the manager checks, for example the camera
                    // and the microphone for VIDEO.
                    permissionsRequest.launch(RuntimePermissionsManager.permissionsFor(screen.captureStepDataBundle.captureType).toTypedArray())
                }
                getString(R.string.ixsafen_workflow_permissions_message)
            }
            is RetryWorkflowScreen -> {
                action(screen.descriptor.buttonText) { viewModel.onEvent(UiEvent.UserAction.RetryRequested) }
                screen.descriptor.description
            }
            is PoaScreen -> {
                // Proof of address is captured as a DOCUMENT capture.
                action(getString(R.string.ixsafen_workflow_poa_upload)) { capture(CaptureRequest(CaptureType.DOCUMENT)) }
                getString(R.string.ixsafen_workflow_poa_message)
            }
            is NfcFlowScreen -> {
                // Skipping reports NfcScanSkipped without any read.
                action(getString(R.string.ixsafen_workflow_nfc_skip)) { viewModel.onEvent(UiEvent.Action.NfcResultReceived(NfcHostResult.NfcScanSkipped)) }
                // Reader mode is enabled each time this screen shows. A failure text from the
                // reader is posted, so it lands after the message below is set.
                readChip(screen.nfcProperties.nfcKey, message)
                getString(R.string.ixsafen_workflow_nfc_message)
            }
            is FaceCaptureScreen -> {
                // Face capture opens straight away; this screen shows no message or buttons.
                capture(CaptureRequest(screen.captureType))
                ""
            }
            else -> ""
        }
    }

    /** Reader mode while the NFC screen shows: the chip held to the phone is read with the key; its data groups go to the workflow, a failed read is shown. */
    private fun readChip(nfcKey: String, message: TextView) = nfcAdapter?.enableReaderMode(requireActivity(), { tag ->
        val read = runCatching { NfcPassportReader(nfcKey).read(IsoDep.get(tag)) }
        // The reader callback, and the blocking read, run off the main thread, so the result is
        // posted to the UI thread. activity is null once detached. A failed read leaves reader
        // mode on, so the chip can be held to the phone again.
        activity?.runOnUiThread {
            read.onSuccess { viewModel.onEvent(UiEvent.Action.NfcResultReceived(NfcHostResult.NfcScanSuccess(it))) }
                .onFailure { message.setText(R.string.ixsafen_workflow_nfc_failed) }
        }
    }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)

    /**
     * For example, PASSPORT becomes "Passport": underscores become spaces and only the first
     * letter is capital.
     */
    private fun label(type: DocumentType) = type.name.lowercase().replace('_', ' ').replaceFirstChar(Char::uppercaseChar)

    /**
     * Every capture, whether from a screen or a command, goes through the view model's
     * startCapture before the launcher opens it.
     */
    private fun capture(request: CaptureRequest) = intentLauncher.launchCapture(viewModel.startCapture(request))

    private fun onCommand(command: NavigationCommand) {
        // This throws if the fragment is no longer attached; commands are observed only while the
        // view exists.
        val activity = requireActivity()
        when (command) {
            is NavigationCommand.NavigateToDocumentFlow -> return capture(
                CaptureRequest(CaptureType.DOCUMENT, command.documentType, command.countryCode?.alpha2, command.docSide, command.nfcArguments),
            )
            is NavigationCommand.ActivityResult.Success -> activity.setResult(command.resultCode)
            is NavigationCommand.ActivityResult.Error ->
                activity.setResult(command.resultCode, Intent().putExtra(IxsafenWorkflow.EXTRA_ERROR, command.exception))
            // Cancel and close both end with RESULT_CANCELED, which StartWorkflow parses as
            // Cancelled.
            NavigationCommand.CancelCommand, NavigationCommand.CloseCommand -> activity.setResult(Activity.RESULT_CANCELED)
            // Retry neither sets a result nor finishes, so the run carries on.
            NavigationCommand.RetryCommand -> return
        }
        // Every other command sets a result and ends the activity. StartWorkflow reads an Error's
        // extra only when its code is RESULT_ERROR.
        activity.finish()
    }

    companion object {
        /**
         * These keys are written by arguments() and read in onCreate; the two must stay in step.
         */
        private const val ARG_SDK_TOKEN = "ixsafen.workflow.sdk_token"
        private const val ARG_RUN_ID = "ixsafen.workflow.run_id"
        private const val ARG_APPLICANT_ID = "ixsafen.workflow.applicant_id"

        /**
         * WorkflowActivity receives this bundle as its intent extras and passes it on as this
         * fragment's arguments.
         */
        fun arguments(config: IxsafenConfig) =
            bundleOf(ARG_SDK_TOKEN to config.sdkToken, ARG_RUN_ID to config.workflowRunId, ARG_APPLICANT_ID to config.applicantId)
    }
}
