/*
 * Assigns dependencies built elsewhere straight into fields of a WorkflowFragment, with one static
 * setter per field, so the fragment gets them without a constructor. Each setter overwrites the
 * field's previous value and does no null check, and the fields must stay visible to this package
 * for these direct writes to compile.
 */
package com.ixsafen.workflow.internal.ui;

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import dagger.MembersInjector;
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher;

public final class WorkflowFragmentMembersInjector {
    public static void injectNavigationManagerHolder(WorkflowFragment workflowFragment, NavigationManagerHolder navigationManagerHolder) {
        workflowFragment.navigationManagerHolder = navigationManagerHolder;
    }

    public static void injectSchedulersProvider(WorkflowFragment workflowFragment, SchedulersProvider schedulersProvider) {
        workflowFragment.schedulersProvider = schedulersProvider;
    }

    public static void injectIntentLauncher(WorkflowFragment workflowFragment, WorkflowIntentLauncher.IntentLaunchOptions intentLaunchOptions) {
        workflowFragment.intentLaunchOptions = intentLaunchOptions;
    }

    /**
     * A setter can be called again later, and the last call wins; the plain assignment does not
     * notify the fragment of the change.
     */
    public static void injectViewModel(WorkflowFragment workflowFragment, WorkflowViewModel workflowViewModel) {
        workflowFragment.viewModel = workflowViewModel;
    }
}
