/*
 * Coroutine exception handler bound to OAuthBrowserMainFragment. An uncaught coroutine exception
 * goes to the fragment's navigator, which shows it as an error along with a callback object built
 * from the same fragment.
 */
package io.nordario.app.verification.oauth;

import io.nordario.app.verification.Navigator;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class OAuthBrowserExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final OAuthBrowserMainFragment fragment;

    /**
     * AbstractCoroutineContextElement stores the key, and the coroutine context uses it to find
     * this element as its exception handler.
     */
    public OAuthBrowserExceptionHandler(CoroutineExceptionHandler.Key key, OAuthBrowserMainFragment fragment) {
        super(key);
        this.fragment = fragment;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        ((Navigator) fragment.navigator.getValue()).showError(exception,
                new OAuthBrowserMainFragment$exceptionHandler$1$1(fragment));
    }
}
