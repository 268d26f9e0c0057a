/*
 * Runs the final step of an SDK verification. When the view is created, it tells every SDK
 * listener that the document was submitted, shows or hides progress from the view model's loading
 * state and asks the view model to load. When the result succeeds, a header, an animation, a title
 * and one content row per requirement are added to the list. The button clears the stored token
 * and the process state, notifies the listeners that the flow completed, returns RESULT_OK to the
 * caller and finishes the activity.
 */
package io.nordario.app.verification.allcomplete

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.app.verification.LayoutIds
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.R
import io.nordario.app.verification.ViewIds
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.application.KoinBootstrap
import io.nordario.app.verification.databinding.ButtonListBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.SDKEventManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class AllCompleteForSDKFragment : Fragment(), AppKoinProvider {

    private val viewModel by viewModel<AllCompleteForSDKViewModel>()

    private val binding by dataBinding<ButtonListBinding>(LayoutIds.nordario__fragment_all_complete_for_sdk)

    /**
     * The navigator is built with this fragment as its parameter.
     */
    private val navigator: Navigator by inject { parametersOf(this) }

    private val sdk by inject<SDKEventManager>()

    /**
     * The adapter is dropped in onDestroyView, so the fragment keeps no list tied to a destroyed
     * view.
     */
    private var adapter: AllCompleteAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reading the lazy binding here inflates the layout before its root is returned.
        binding
        // Creates the view model together with the view.
        viewModel
        return binding.root
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK(listOf(ViewIds.nextButton))

        // This runs on every view creation, so a recreated view notifies the listeners again.
        sdk.nordarioVerificationListeners().forEach {
            it.onDocumentSubmitted()
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) navigator.showProgress() else navigator.hideProgress()
        }

        // The adapter starts empty and is filled only when a successful result arrives.
        adapter = AllCompleteAdapter(ArrayList())

        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The qualified this is needed because plain adapter inside apply means the
            // RecyclerView's own property.
            adapter = this@AllCompleteForSDKFragment.adapter
        }

        binding.button.onSafeClick(this) {
            // Stored state is cleared before the listeners hear onCompleted and before the
            // activity finishes.
            viewModel.storeSubmissionInformationUseCase.clearToken()
            viewModel.processManagementUseCase.clear()

            sdk.nordarioVerificationListeners().forEach {
                it.onCompleted()
            }

            // The extra is added to the activity's own launch intent, and that intent is returned
            // as the result data.
            requireActivity().setResult(
                Activity.RESULT_OK,
                requireActivity().intent.putExtra(
                    "all_complete_bundle_key",
                    bundleOf("is_finish" to true),
                ),
            )
            requireActivity().finish()
        }

        viewModel.result.observe(viewLifecycleOwner) {
            it.onSuccess {
                // For example, a result with two requirements gives five rows: the header, the
                // animation, the title and then two content rows in requirement order.
                val itemViewModels =
                    arrayOf(
                        AllCompleteItemMessageHeaderViewModel(getString(R.string.nordario__submitted_subTitle_complete)),
                        AllCompleteItemAnimationViewModel(),
                        AllCompleteItemTitleViewModel(),
                    ).toMutableList()
                itemViewModels.addAll(it.requirements.map { info -> AllCompleteItemContentViewModel(info) })
                adapter?.apply {
                    // Rows are appended and never replaced, so each success delivered to this
                    // adapter adds to the rows already shown.
                    items.addAll(itemViewModels)
                    notifyDataSetChanged()
                }
            }.onFailure {
                // On failure the list is left unchanged and the error goes to the navigator.
                navigator.showError(it, null)
            }
        }

        // Loading starts only after every observer above is registered.
        viewModel.onLoad()
    }

    /**
     * Koin lookups are handed to KoinBootstrap with this fragment; koinFor selects an instance for
     * the given AppType.
     */
    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)
}
