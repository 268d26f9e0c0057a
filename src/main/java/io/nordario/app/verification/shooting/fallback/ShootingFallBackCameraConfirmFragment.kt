/*
 * Shows the captured images of the current card for confirmation and lets the user confirm them. A
 * view model shared with the activity is bound to the card's fallback use case on first access.
 * Checkbox state gates the confirm button, and the view model's navigation events, progress and
 * errors drive the injected navigators. A confirm tap raises progress before the view model acts.
 * A default event then runs the process flow and collects its progress.
 */
package io.nordario.app.verification.shooting.fallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.R
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.application.di.ViewModelModule
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBaseBinding
import io.nordario.app.verification.shooting.fallback.confirm.ConfirmImageAdapter
import io.nordario.app.verification.shooting.fallback.confirm.ItemSpacingDecoration
import io.nordario.app.verification.tutorial.TutorialActivity
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.core.parameter.parametersOf

class ShootingFallBackCameraConfirmFragment : Fragment(), AppKoinProvider {

    /**
     * Inflated through the layout id given here; the view model is set on it in onCreateView.
     */
    private val binding: ShootingFallbackFragmentBaseBinding by dataBinding(R.layout.nordario__fragment_shooting_fallback_camera_confirm)
    /**
     * The fragment itself is the injection parameter. Navigator is also added as a lifecycle
     * observer in onViewCreated.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    /**
     * Resolved with the navigator, so reading this first also resolves the navigator. The default
     * navigation branch casts it to ProcessFlowNavigatorImpl and fails with a ClassCastException
     * for any other binding.
     */
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }

    private val args by navArgs<ShootingFallBackCameraConfirmFragmentArgs>()

    // Shared with the activity, then bound to the use case for the current card
    val viewModel: ShootingFallbackViewModel by lazy {

        // The lazy block first runs from onCreateView through binding.setViewModel, which comes
        // before onViewCreated and onActivityCreated. requireNotNull throws if no use case
        // resolves for args.cardData. The cast is unchecked, so a mismatched image type only
        // surfaces later at use.
        getActivityViewModel<ShootingFallbackViewModel>().apply {
            @Suppress("UNCHECKED_CAST")
            shootingFallbackUseCase = requireNotNull(
                with(ViewModelModule) { this@ShootingFallBackCameraConfirmFragment.resolveShootingFallback(args.cardData) }
            ) as ShootingFallbackUseCase<ShootingImage>

            // Runs after the use case is assigned, so setShootingData sees the use case for the
            // same card.
            setShootingData(args.cardData)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each true shows the navigator's progress and each false hides it.
        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            if (it) navigator.showProgress()
            else navigator.hideProgress()
        })

        // Only failure results show an error; success values are ignored.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            it.exceptionOrNull()?.let { exception ->
                navigator.showError(exception, {
                    // Closing the error resets errorState to success, so the failure is not shown
                    // again on re-observation.
                    viewModel.errorState.value = Result.success(Unit)
                    // Only inside TutorialActivity does closing the error pop back to
                    // tutorialFallbackFragment; false keeps that destination on the stack.
                    if (activity is TutorialActivity) {
                        activity?.let {
                            Navigation.findNavController(it, R.id.nav_fallback_container)
                                ?.popBackStack(R.id.tutorialFallbackFragment, false)
                        }
                    }
                })
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeUIColorsIfSDK(listOf(R.id.confirm_button))
        lifecycle.addObserver(navigator)
        // The margin of 7 is used both for item spacing and for the width listener in
        // setupConfirmView.
        lifecycleScope.launch { setupConfirmView(7) }
        setupCheckbox()

        // Progress is raised before onClickConfirmButton, so the view model's work starts with
        // progress already showing.
        binding.buttonTextView.onSafeClick(this) {
            viewModel.run {
                progressState.value = true
                onClickConfirmButton()
            }
        }

        viewModel.navigationEventsState.observe(viewLifecycleOwner, Observer { event ->
            val data = event.getContentIfNotHandled() ?: return@Observer

            when (data) {
                is ShootingFallbackDefault -> {
                    viewModel.progressState.value = true
                    val callback = processFlowNavigator
                    // Errors from the flow hide progress and show the error without a retry
                    // action; the fragment collects each emitted value.
                    lifecycleScope.launch {
                        (callback as ProcessFlowNavigatorImpl).navigateFlow(null)
                            .catch { cause: Throwable ->
                                viewModel.hideProgress()
                                navigator.showError(cause, null)
                            }
                            .collect(FallbackProgressCollector(this@ShootingFallBackCameraConfirmFragment))
                    }
                }
                is ConfirmAction -> {
                }
                is FallbackCameraAction -> navigator.showShootingFallBackCamera(data.cardData)
                is ResidenceCardIcChipReadingAction -> navigator.showTutorialIC(data.shootingData, false)
            }
        })

        // The camera preview list shows only on a side-detect page.
        viewModel.cameraPreviewVisibility.value = if (viewModel.isSideDetectPage()) View.VISIBLE else View.GONE

        // A null card data counts as not requiring my number, so the description stays hidden.
        viewModel.descriptionVisibility.value = if (viewModel.getCurrentCardData()?.requireMyNumber() == true) View.VISIBLE else View.GONE

        viewModel.guideVisibility.value = if (!viewModel.processManagementUseCase.isRandomnessRequired) View.GONE else View.VISIBLE


        // The IC chip reading process always shows continue. Otherwise the label depends on the
        // card after this one. A card whose next returns another card gets continue, and the last
        // card gets submit.
        val buttonLabel =
            if (viewModel.processManagementUseCase.processType == VerificationSubmission.Process.ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING) {
                R.string.nordario__common_button_continue
            } else {
                if (viewModel.getCurrentCardData()?.next(viewModel.processManagementUseCase) != null) {
                    R.string.nordario__common_button_continue
                } else {
                    R.string.nordario__common_button_submit
                }
            }
        viewModel.buttonTextResId.value = buttonLabel
    }

    private suspend fun setupConfirmView(itemMargin: Int) {
        val bitmapList = viewModel.getBitmapList()
        // Tapping a thumbnail swaps the large preview to that bitmap.
        val adapter = ConfirmImageAdapter(bitmapList) { binding.previewImageView.setImageBitmap(it) }
        // The thumbnail list shows only for CountNumberShootingData with two or more bitmaps; a
        // single bitmap keeps it GONE.
        viewModel.imageListVisibility.value = if (viewModel.shootingLiveData is CountNumberShootingData && bitmapList.size > 1) View.VISIBLE else View.GONE

        binding.cameraPreviewView.run {
            setHasFixedSize(true)
            addItemDecoration(ItemSpacingDecoration(itemMargin))
            this.adapter = adapter
        }
        // With no current bitmap the adapter stays attached, but the preview image and the width
        // listener are skipped.
        val firstBitmap = viewModel.getCurrentBitmap() ?: return
        binding.previewImageView.setImageBitmap(firstBitmap)
        binding.previewImageView.viewTreeObserver.addOnGlobalLayoutListener(
            ConfirmAdapterWidthListener(adapter, itemMargin, binding.previewImageView)
        )
    }

    private fun setupCheckbox() {
        // Tapping a label toggles its checkbox
        mapOf(
            binding.checkCountView to binding.allCheckbox,
            binding.checkDescriptionLabel to binding.whiteOutCheckbox,
            binding.titleSubView to binding.titleView,
            binding.descriptionIconView to binding.descriptionView,
            binding.checklistMemoView to binding.guideView
        ).forEach { (label, checkbox) ->
            label.setOnClickListener { checkbox.performClick() }
        }

        // The all and white-out boxes are always required. Each other box is required only when
        // its section applies. On a non-side page with no my-number card and no randomness,
        // checking just the first two enables the button.
        fun onCheckboxChanged() {
            binding.buttonTextView.isEnabled = binding.allCheckbox.isChecked &&
                    binding.whiteOutCheckbox.isChecked &&
                    (binding.titleView.isChecked || !viewModel.isSideDetectPage()) &&
                    (binding.descriptionView.isChecked || viewModel.getCurrentCardData()?.requireMyNumber() != true) &&
                (binding.guideView.isChecked || !viewModel.processManagementUseCase.isRandomnessRequired)
        }

        // Each box re-runs the same check, so the button follows any toggle, including those
        // forwarded from the labels.
        binding.allCheckbox.setOnCheckedChangeListener { _, _ -> onCheckboxChanged() }
        binding.whiteOutCheckbox.setOnCheckedChangeListener { _, _ -> onCheckboxChanged() }
        binding.titleView.setOnCheckedChangeListener { _, _ -> onCheckboxChanged() }
        binding.descriptionView.setOnCheckedChangeListener { _, _ -> onCheckboxChanged() }
        binding.guideView.setOnCheckedChangeListener { _, _ -> onCheckboxChanged() }
        // The button starts from the boxes' state, before any box changes.
        onCheckboxChanged()
    }

    /**
     * Koin lookups for this fragment go through KoinBootstrap, which is given this fragment, and
     * the type-specific lookup in koinFor goes there too.
     */
    override fun getKoin() = KoinBootstrap.getSdkKoin(this)
    override fun koinFor(type: AppType) = KoinBootstrap.resolveKoin(this, type)
}
