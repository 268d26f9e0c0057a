/*
 * Gives typed references to the views of the activity_full_screen layout, so callers need not look
 * each one up. inflate() builds the view tree from the layout resource and passes its root to
 * bind(). bind() looks up each required child by ID and stops at the first that is absent,
 * throwing a NullPointerException that names that ID. Otherwise it hands every view to the private
 * constructor, and the resulting object only holds those references.
 */
package com.jallelor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.jallelor.sdk.R;
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer;
import com.jallelor.sdk.ui.views.HovalayView;
import com.jallelor.sdk.ui.views.LivenessDebugOverlay;
import com.jallelor.sdk.ui.views.ShimmeringImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityFullScreenBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final SwitchCompat debugOverlaySwitch;

    /**
     * This is the same FrameLayout object as rootLayout, because bind() passes the root view for
     * both constructor parameters.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final HovalayView hovalView;

    @NonNull
    public final ImageView histogramPreview;

    @NonNull
    public final ShimmeringImageView jallelorLogo;

    @NonNull
    public final LivenessDebugOverlay livenessOverlay;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView promptText;

    @NonNull
    public final OpenGLRenderer renderer;

    @NonNull
    public final AppCompatTextView debugText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private, so bind() is the only way to build an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private ActivityFullScreenBinding(
            @NonNull final FrameLayout rootLayout,
            @NonNull final ImageView closeButton,
            @NonNull final SwitchCompat debugOverlaySwitch,
            @NonNull final FrameLayout contentLayout,
            @NonNull final LinearLayout header,
            @NonNull final HovalayView hovalView,
            @NonNull final ImageView histogramPreview,
            @NonNull final ShimmeringImageView jallelorLogo,
            @NonNull final LivenessDebugOverlay livenessOverlay,
            @NonNull final ImageView logoImage,
            @NonNull final TextView promptText,
            @NonNull final OpenGLRenderer renderer,
            @NonNull final AppCompatTextView debugText,
            @NonNull final AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.debugOverlaySwitch = debugOverlaySwitch;
        this.contentLayout = contentLayout;
        this.header = header;
        this.hovalView = hovalView;
        this.histogramPreview = histogramPreview;
        this.jallelorLogo = jallelorLogo;
        this.livenessOverlay = livenessOverlay;
        this.logoImage = logoImage;
        this.promptText = promptText;
        this.renderer = renderer;
        this.debugText = debugText;
        this.titleText = titleText;
    }

    /**
     * Returns the same object as getRootLayout(), typed as View for generic callers.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * With a null parent the inflater has no container to build layout params from. The root is
     * returned detached, and the caller must add it somewhere.
     */
    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(
            @NonNull final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is always false here, even when attachToParent is true. Passing true would
        // make inflate() return the parent rather than the new root, and bind() would then cast
        // and search the wrong view. The parent is still passed so its layout params apply. If
        // attachToParent is true, parent must be non-null or addView fails.
        final View root = inflater.inflate(R.layout.activity_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenBinding bind(@NonNull final View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out with id set to that view's ID, so the checks run in this
        // order and only the first missing view is reported. Example: if the close button and
        // switch are found but the header is not, id holds R.id.jallelor__header on exit, and the
        // exception names that resource.
        missingId: {
            id = R.id.jallelor__closeButtonImageView;
            // findChildViewById searches the children of rootView and their subtrees, and returns
            // null rather than throwing when the ID is absent.
            final ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.jallelor__debugOverlaySwitch;
            final SwitchCompat debugOverlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugOverlaySwitch == null) {
                break missingId;
            }

            // Needs no null check because rootView is the argument itself. A root that is not a
            // FrameLayout fails here with a ClassCastException instead of the missing-view path.
            final FrameLayout rootLayout = (FrameLayout) (rootView);

            id = R.id.jallelor__header;
            final LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.jallelor__hovalView;
            final HovalayView hovalView = ViewBindings.findChildViewById(rootView, id);
            if (hovalView == null) {
                break missingId;
            }

            id = R.id.jallelor__imageHistogramPreView;
            final ImageView histogramPreview = ViewBindings.findChildViewById(rootView, id);
            if (histogramPreview == null) {
                break missingId;
            }

            id = R.id.jallelor__jallelorLogoImageView;
            final ShimmeringImageView jallelorLogo = ViewBindings.findChildViewById(rootView, id);
            if (jallelorLogo == null) {
                break missingId;
            }

            id = R.id.jallelor__liveness_debug_overlay;
            final LivenessDebugOverlay livenessOverlay = ViewBindings.findChildViewById(rootView, id);
            if (livenessOverlay == null) {
                break missingId;
            }

            id = R.id.jallelor__logoImageView;
            final ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.jallelor__promptTextView;
            final TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            id = R.id.jallelor__rendererView;
            final OpenGLRenderer renderer = ViewBindings.findChildViewById(rootView, id);
            if (renderer == null) {
                break missingId;
            }

            id = R.id.jallelor__textViewDebug;
            final AppCompatTextView debugText = ViewBindings.findChildViewById(rootView, id);
            if (debugText == null) {
                break missingId;
            }

            id = R.id.jallelor__titleTextView;
            final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so every @NonNull field is filled.
            return new ActivityFullScreenBinding(
                    rootLayout,
                    closeButton,
                    debugOverlaySwitch,
                    rootLayout,
                    header,
                    hovalView,
                    histogramPreview,
                    jallelorLogo,
                    livenessOverlay,
                    logoImage,
                    promptText,
                    renderer,
                    debugText,
                    titleText
            );
        }

        // Converts the integer ID to its full resource name so the message points at a readable
        // entry in the layout, not a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
