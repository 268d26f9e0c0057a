/*
 * Collector that hides the OAuthResultFragment progress indicator, reached through
 * OAuthResultFragment.navigatorOf, each time the flow emits a VerificationBase value. The value
 * itself is not used.
 */
package io.nordario.app.verification.oauth;

import io.nordario.app.verification.VerificationBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class OAuthResultProgressCollector implements FlowCollector<VerificationBase> {
    public final OAuthResultFragment fragment;

    public OAuthResultProgressCollector(OAuthResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(VerificationBase value, Continuation<? super Unit> continuation) {
        // Returns Unit.INSTANCE directly, so emit never suspends.
        OAuthResultFragment.navigatorOf(fragment).hideProgress();
        return Unit.INSTANCE;
    }
}
