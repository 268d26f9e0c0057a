/*
 * Collects a PIN in four masked fields for reading an IC chip over NFC, then starts the
 * verification flow when another screen reports that it is done. A text watcher moves input
 * forward through the fields, and a key listener on each later field steps back on delete. On view
 * creation, the shared view model gets the PIN state from the navigation arguments, and its
 * instruction and remaining-attempt counts are reposted so the bound layout refreshes. When the
 * view model reports the PIN updated, the fields are cleared and focus returns to the first one. A
 * fragment result starts credential validation, with flow results going to a collector and errors
 * shown through the navigator.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.hideKeyboard
import io.nordario.app.library.common.extension.showKeyboard
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ReadIcChipViaNfcBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

internal class ReadingNfcInputPinFragment : Fragment(), AppKoinProvider {

    private val binding by dataBinding<ReadIcChipViaNfcBinding>(LayoutIds.nordario__fragment_reading_nfc_input_pin)

    /**
     * Activity-scoped, so PIN state and rest counts are shared with other fragments of the same
     * activity.
     */
    internal val viewModel by activityViewModel<ReadIcChipViaNfcViewModel>()
    internal val navArgs: ReadingNfcInputPinFragmentArgs by navArgs()
    /**
     * Built with this fragment as its parameter and added as a lifecycle observer in
     * onViewCreated.
     */
    val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Later cast to ProcessFlowNavigatorImpl, so the resolved instance must be that class or the
     * cast throws ClassCastException.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    companion object {
        /**
         * 削除キーが押された時、空のフィールドから前のフィールドへフォーカスを戻し、その内容を消す
         */
        private fun handleBackspace(
            currentEditor: EditText,
            previousEditor: EditText,
            v: View,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only key-down of delete acts; key-up and other keys fall through untouched.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (currentEditor.text.isEmpty()) {
                    currentEditor.clearFocus()
                    previousEditor.requestFocus()
                    // With fields "1", "2", "" and delete pressed in the third, focus moves to the
                    // second, which becomes empty.
                    previousEditor.editableText.clear()
                }
            }
            // Returning false leaves the event unconsumed, so default key handling still runs.
            return false
        }
    }

    /**
     * Joins the fields in order; "1", "2", "", "4" gives "124", so the length shows how many
     * fields hold text.
     */
    internal val enteredPin: String
        get() = listOf(binding.pin1TextEdit, binding.pin2TextEdit, binding.pin3TextEdit, binding.pin4TextEdit)
            .joinToString("") { it.text.toString() }

    internal fun clearPinFields() {
        listOf(
            binding.pin1TextEdit,
            binding.pin2TextEdit,
            binding.pin3TextEdit,
            binding.pin4TextEdit
        ).forEach { field: EditText -> field.editableText.clear() }
    }

    private fun bindPinField(current: EditText, next: EditText?) {
        current.transformationMethod = PasswordTransformationMethod.getInstance()
        current.addTextChangedListener(PinInputTextWatcher(current, next, this))
        // The listener sits on the next field and points back to current, so pin1 gets none and
        // pin4 steps back to pin3.
        next?.setOnKeyListener { v, keyCode, event -> handleBackspace(next, current, v, keyCode, event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK()

        lifecycle.addObserver(navigator)

        bindPinField(binding.pin1TextEdit, binding.pin2TextEdit)
        bindPinField(binding.pin2TextEdit, binding.pin3TextEdit)
        bindPinField(binding.pin3TextEdit, binding.pin4TextEdit)
        bindPinField(binding.pin4TextEdit, null)

        // Set before the instruction is computed and posted below.
        viewModel.pinCodeState = navArgs.pinCodeState
        // Instructionの更新
        viewModel.instructionLiveData.postValue(viewModel.computeInstruction())
        // Pin のErrorCountの表示の更新
        viewModel.pin1RestCount.value?.let { viewModel.pin1RestCount.postValue(it) } ?: error("pin1RestCount is Illegal.")
        viewModel.pin2RestCount.value?.let { viewModel.pin2RestCount.postValue(it) } ?: error("pin2RestCount is Illegal.")

        // The first field takes focus before the keyboard is shown, so typing lands there.
        binding.pin1TextEdit.requestFocus()
        hideKeyboard()
        showKeyboard()
        // Pin のErrorCountの表示の更新
        viewModel.pin1RestCount.value?.let { viewModel.pin1RestCount.postValue(it) } ?: error("pin1RestCount is Illegal.")
        viewModel.pin2RestCount.value?.let { viewModel.pin2RestCount.postValue(it) } ?: error("pin2RestCount is Illegal.")

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.pinUpdated.observe(viewLifecycleOwner) { isPinUpdated ->
            // PINの更新が完了したタイミングで入力フィールドをクリア
            if (isPinUpdated) {
                clearPinFields()
                // 1つ目のフィールドにフォーカスを戻す
                binding.pin1TextEdit.requestFocus()
                showKeyboard()
            }
        }

        setFragmentResultListener("request_key") { _, bundle ->
            // The result is received here.
            if (bundle.get("done_key") == true) {
                navigator.showProgress()
                // Collection runs in lifecycleScope and is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch {
                    (processFlowNavigator as ProcessFlowNavigatorImpl).validateCredentialFromIcChipAfterVerifiedPin(null)
                        .catch { e ->
                            navigator.hideProgress()
                            // Progress is hidden before the error is shown, so the two never
                            // appear together.
                            navigator.showError(e, null)
                        }.collect(
                            ReadingNfcInputPinFlowCollector(
                                this@ReadingNfcInputPinFragment
                            )
                        )
                }
            }
        }
    }

    /**
     * getKoin returns the SDK Koin from KoinBootstrap, and koinFor resolves one for the given
     * AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
