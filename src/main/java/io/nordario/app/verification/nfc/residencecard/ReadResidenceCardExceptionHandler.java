package io.nordario.app.verification.nfc.residencecard;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * ReadResidenceCardViaNfcViewModel内で発生した例外を取り扱う
 */
public final class ReadResidenceCardExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ReadResidenceCardViaNfcViewModel viewModel;

    public ReadResidenceCardExceptionHandler(CoroutineExceptionHandler.Key key, ReadResidenceCardViaNfcViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    /**
     * The exception is passed, together with the view model, to
     * ReadResidenceCardViaNfcViewModel$exceptionHandler$1$1 through the view model's scope. The
     * context argument is not used.
     */
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.h_2.d(ViewModelKt.getViewModelScope(viewModel), null, null,
                new ReadResidenceCardViaNfcViewModel$exceptionHandler$1$1(viewModel, exception, null), 3, null);
    }
}
