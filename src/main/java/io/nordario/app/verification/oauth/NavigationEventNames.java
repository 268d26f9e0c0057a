/*
 * Turns integer navigation event codes into fixed names, for example for logging; of is a plain
 * alias for navigationEventName.
 */
package io.nordario.app.verification.oauth;

public abstract class NavigationEventNames {
    public static final String of(int eventId) {
        return navigationEventName(eventId);
    }

    // Maps a navigation event code to a readable name.
    public static final String navigationEventName(int eventId) {
        String name;
        // Only codes 1 through 6 have names. Any other code, including 0 or a negative one, falls
        // to default, so 9 gives "Unknown(9)".
        switch (eventId) {
            case 1:
                name = "NAVIGATION_STARTED";
                break;
            case 2:
                name = "NAVIGATION_FINISHED";
                break;
            case 3:
                name = "NAVIGATION_FAILED";
                break;
            case 4:
                name = "NAVIGATION_ABORTED";
                break;
            case 5:
                name = "TAB_SHOWN";
                break;
            case 6:
                name = "TAB_HIDDEN";
                break;
            default:
                name = "Unknown(" + eventId + ")";
                break;
        }
        return name;
    }
}
