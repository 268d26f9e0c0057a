/*
 * Shows the identity document choices in a two-column grid, using an activity-scoped
 * SelectIdentityViewModel, and turns a tapped item into a navigation call. onCreateView binds the
 * view model to the layout. onViewCreated then sets up the grid, the adapter and the observers,
 * and finally posts a success result to run the first adapter refresh. A tapped item goes through
 * a local LiveData. A failed load is reported and may finish the host activity, and the loading
 * flag shows or hides the progress indicator.
 */
package io.nordario.app.verification.selectidentity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppType
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.app.library.common.extension.isUnder320dp
import io.nordario.app.verification.Navigator
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import io.nordario.app.verification.R
import io.nordario.app.verification.VerificationCallback
import io.nordario.app.verification.application.AppKoinProvider
import io.nordario.app.verification.databinding.SelectIdentityBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.sdk.SDKEventManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.Koin
import io.nordario.app.verification.application.KoinBootstrap

/**
 * kyc 書類選択 フラグメント
 */
class SelectIdentityFragment : Fragment(), AppKoinProvider {

    /**
     * Injection is lazy, and the navigator receives this fragment. processFlowNavigator is
     * resolved with that same navigator, which onViewCreated also adds as a lifecycle observer.
     */
    private val navigator: Navigator by inject { parametersOf(this) }
    private val processFlowNavigator: VerificationCallback by inject { parametersOf(navigator) }
    /**
     * The view model is scoped to the host activity, so it outlives this fragment's view.
     */
    private val viewModel: SelectIdentityViewModel by activityViewModel()
    private val binding = dataBinding<SelectIdentityBinding>(R.layout.nordario__fragment_select_identity)
    /**
     * This is null until onViewCreated creates the adapter, so the load observer calls it with a
     * safe call.
     */
    private var adapter: IdentityAdapter? = null
    /**
     * The adapter callback only stores the tapped model here, and the observer below does the
     * navigation.
     */
    private val selectedIdentity = MutableLiveData<IdentityItemViewModel>()
    private val errorReporter: SDKEventManager by inject()

    override fun getKoin(): Koin = KoinBootstrap.getSdkKoin(this)

    override fun koinFor(type: AppType): Koin = KoinBootstrap.resolveKoin(this, type)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.value.setViewModel(viewModel)
        return binding.value.root
    }

    override fun onResume() {
        super.onResume()
        Analyzer.setCurrentScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeUIColorsIfSDK()

        lifecycle.addObserver(navigator)

        binding.value.recyclerView.setHasFixedSize(true)
        // The span count of 2 must match the spanCount fixed in GridSpacingItemDecoration, or the
        // offsets will be computed for the wrong column.
        binding.value.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // 320dp以下の画面では余白を狭くする
        val useNewLayout = isUnder320dp()
        binding.value.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                useNewLayout
            )
        )
        adapter = IdentityAdapter(
            viewLifecycleOwner,
            viewModel
        ) { model -> selectedIdentity.value = model }
        binding.value.recyclerView.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner) { ld ->
            if (ld) {
                navigator.showProgress()
            } else {
                navigator.hideProgress()
            }
        }

        // The callback is cast to ProcessFlowNavigatorImpl to pass the chosen document type on.
        // NotImplementedError shows a message with no callback, while AppError.IllegalState shows
        // the error and goes back when it is dismissed.
        selectedIdentity.observe(viewLifecycleOwner) {
            try {
                (processFlowNavigator as ProcessFlowNavigatorImpl).onIdDocumentTypeSelected(it.idDocument.type)
            } catch (e: NotImplementedError) {
                navigator.showError(message = "未実装です。", callback = null)
            } catch (state: AppError.IllegalState) {
                navigator.showError(e = state) { navigator.back() }
            }
        }

        viewModel.loadResultLive.observe(viewLifecycleOwner) { result ->
            when {
                result.isSuccess -> {
                    // Any success result redraws every item in the grid.
                    adapter?.notifyDataSetChanged()
                }
                result.isFailure -> {
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // A failure is reported as a cancellation, and the host activity is closed
                        // only in the Sdk app type.
                        errorReporter.notifyCanceled(error)
                        if (AppType.typeOf("sdk") == AppType.Sdk) {
                            activity?.finish()
                        }
                    }
                }
            }
        }

        // loadResult and loadResultLive are the same object. This value therefore reaches the
        // observer above once the view lifecycle is active, which causes the first adapter
        // refresh.
        viewModel.loadResult.value = Result.success(Unit)

    }

}
