package io.nordario.app.verification.nfc.residencecard;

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
        // The view model's own handler does the work (it reports the error through its error state).
        viewModel.getExceptionHandler().handleException(context, exception);
    }
}
