/*
 * Navigation direction from the browser main screen to the result screen, carrying one boolean,
 * success, as its only argument. OAuthResultFragmentArgs.fromBundle reads the same "success" key,
 * so the two key strings must stay identical.
 */
package io.nordario.app.verification.oauth;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.nordario.app.verification.ViewIds;

public final class OAuthBrowserMainToResultAction implements NavDirections {
    public final boolean success;
    public final int actionId;

    public OAuthBrowserMainToResultAction(boolean success) {
        this.success = success;
        actionId = ViewIds.oauthBrowserMainFragment_to_oauthBrowserResultFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each call builds a new Bundle, so callers never share one mutable instance.
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", success);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OAuthBrowserMainToResultAction)) {
            return false;
        }
        OAuthBrowserMainToResultAction other = (OAuthBrowserMainToResultAction) o;
        // actionId is the same constant for every instance, so comparing success alone decides
        // equality.
        return success == other.success;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(success);
    }

    @Override
    public final String toString() {
        return "OauthBrowserMainFragmentToOauthBrowserResultFragment(success=" + success + ")";
    }
}
