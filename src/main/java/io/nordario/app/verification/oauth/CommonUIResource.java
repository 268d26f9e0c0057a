/*
 * Immutable holder for one int, activityTitle. Two instances are equal exactly when their
 * activityTitle values match, and hashCode and toString follow that single field.
 */
package io.nordario.app.verification.oauth;

public final class CommonUIResource {
    public final int activityTitle;

    public CommonUIResource(int activityTitle) {
        this.activityTitle = activityTitle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonUIResource)) {
            return false;
        }
        CommonUIResource other = (CommonUIResource) o;
        return activityTitle == other.activityTitle;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode yields the value itself, so a title of 42 hashes to 42.
        return Integer.hashCode(activityTitle);
    }

    @Override
    public final String toString() {
        return "CommonUIResource(activityTitle=" + activityTitle + ")";
    }
}
