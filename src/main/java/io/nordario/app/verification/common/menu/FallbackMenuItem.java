/*
 * Fallback menu item that carries a view id. Two items are equal exactly when their viewId values
 * match, and hashCode uses only viewId, so equal items hash alike.
 */
package io.nordario.app.verification.common.menu;

public final class FallbackMenuItem extends ViewMenuItem {
    public final int viewId;

    public FallbackMenuItem(int viewId) {
        super(0);
        this.viewId = viewId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FallbackMenuItem)) {
            return false;
        }
        FallbackMenuItem other = (FallbackMenuItem) o;
        return viewId == other.viewId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(viewId);
    }

    @Override
    public final String toString() {
        // Example: viewId 5 prints as Fallback(viewId=5).
        return "Fallback(viewId=" + viewId + ")";
    }
}
