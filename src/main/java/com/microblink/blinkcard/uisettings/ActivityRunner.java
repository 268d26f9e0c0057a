package com.microblink.blinkcard.uisettings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Class offering methods used to start the target activity of {@link UISettings} for result.
 */
public abstract class ActivityRunner {

    /**
     * Intent extra key under which the target activity reports a scanning exception.
     */
    public static final String EXTRA_SCAN_EXCEPTION = "com.microblink.blinkcard.scanexception";

    /**
     * Start target activity defined by the given UISettings, which are saved into the intent.
     *
     * @param activity    activity on which onActivityResult will be called with this request
     * @param requestCode request code which will be delivered to onActivityResult method if result is returned
     * @param uiSettings  target activity definition
     */
    public static void startActivityForResult(@NonNull Activity activity, int requestCode, @NonNull UISettings uiSettings) {
        // The target class must be declared in the app manifest, otherwise startActivityForResult
        // throws ActivityNotFoundException.
        Intent intent = new Intent(activity, uiSettings.getTargetActivity());
        // Settings go in before the start call; extras added to the intent afterwards never reach
        // the started activity.
        uiSettings.saveToIntent(intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Start target activity defined by the given UISettings, which are saved into the intent.
     *
     * @param fragment    fragment on which onActivityResult will be called with this request
     * @param requestCode request code which will be delivered to onActivityResult method if result is returned
     * @param uiSettings  target activity definition
     */
    public static void startActivityForResult(@NonNull Fragment fragment, int requestCode, @NonNull UISettings uiSettings) {
        // getActivity() is null until the fragment is attached, so call this only on an attached
        // fragment.
        Intent intent = new Intent(fragment.getActivity(), uiSettings.getTargetActivity());
        uiSettings.saveToIntent(intent);
        // Starting via the fragment delivers the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Start target activity defined by the given UISettings, which are saved into the intent.
     *
     * @param fragment    fragment on which onActivityResult will be called with this request
     * @param requestCode request code which will be delivered to onActivityResult method if result is returned
     * @param uiSettings  target activity definition
     */
    public static void startActivityForResult(@NonNull androidx.fragment.app.Fragment fragment, int requestCode, @NonNull UISettings uiSettings) {
        // Separate overload because the AndroidX Fragment is unrelated to the platform Fragment
        // type.
        Intent intent = new Intent(fragment.getActivity(), uiSettings.getTargetActivity());
        uiSettings.saveToIntent(intent);
        fragment.startActivityForResult(intent, requestCode);
    }
}
