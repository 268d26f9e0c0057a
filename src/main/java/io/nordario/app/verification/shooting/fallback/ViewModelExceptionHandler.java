/*
 * Coroutine exception handler that hands any uncaught exception from a coroutine running with it
 * in its context to the fallback view model's postError.
 */
package io.nordario.app.verification.shooting.fallback;

import androidx.lifecycle.MutableLiveData;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ShootingFallbackViewModel viewModel;

    public ViewModelExceptionHandler(CoroutineExceptionHandler.Key key, ShootingFallbackViewModel viewModel) {
        // The key given to super is how the coroutine machinery finds this element when it looks
        // up an exception handler in a context.
        super(key);
        this.viewModel = viewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        this.viewModel.postError(exception);
    }
}
