/*
 * Argument holder for the result screen, rebuilt from the Bundle that
 * OAuthBrowserMainToResultAction.getArguments produces. success is its only value, and equality,
 * hashing and toString all depend on it alone.
 */
package io.nordario.app.verification.oauth;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import io.nordario.app.verification.common.error.BundleExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class OAuthResultFragmentArgs implements NavArgs {
    public final boolean success;

    public OAuthResultFragmentArgs(boolean success) {
        this.success = success;
    }

    @NotNull
    public static final OAuthResultFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // This presence check has to run first, because Bundle.getBoolean returns false for an
        // absent key. Without it, a missing argument would look the same as a real false result.
        if (!BundleExtensionsKt.containsArgument(bundle, "bundle", OAuthResultFragmentArgs.class, "success")) {
            throw new IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue");
        }
        boolean success = bundle.getBoolean("success");
        return new OAuthResultFragmentArgs(success);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OAuthResultFragmentArgs)) {
            return false;
        }
        OAuthResultFragmentArgs other = (OAuthResultFragmentArgs) o;
        return success == other.success;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(success);
    }

    @Override
    public final String toString() {
        return "OAuthResultFragmentArgs(success=" + success + ")";
    }
}
