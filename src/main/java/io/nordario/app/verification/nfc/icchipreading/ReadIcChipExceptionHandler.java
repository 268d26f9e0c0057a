/*
 * Coroutine exception handler that forwards each exception it receives to the handler exposed by
 * the view model. As a context element it is stored under the key passed in, so adding it to a
 * coroutine context installs this forwarding for coroutines run there.
 */
package io.nordario.app.verification.nfc.icchipreading;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ReadIcChipExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ReadIcChipViaNfcViewModel viewModel;

    public ReadIcChipExceptionHandler(CoroutineExceptionHandler.Key key, ReadIcChipViaNfcViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    // Hands the failure back to the view model by launching in its scope.
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The context and exception are passed on unchanged, with nothing logged or caught here.
        this.viewModel.getExceptionHandler().handleException(context, exception);
    }
}
