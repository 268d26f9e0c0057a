package com.microblink.blinkcard.uisettings;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Settings of a scanning activity: which activity to start and what it is told through its
 * intent.
 */
public abstract class UISettings {
    private final Class<? extends Activity> targetActivity;

    protected UISettings(@NonNull Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
    }

    @NonNull
    public Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    /**
     * Writes these settings into the intent that starts the target activity.
     */
    public abstract void saveToIntent(@NonNull Intent intent);
}
