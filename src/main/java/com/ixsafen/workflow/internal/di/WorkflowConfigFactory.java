package com.ixsafen.workflow.internal.di;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import registrar.KoinFactoryRegistrar;
import com.ixsafen.workflow.WorkflowConfig;

/**
 * Derives the WorkflowConfig that the poller and the task completer receive from the SDK's
 * IxsafenConfig.
 */
public final class WorkflowConfigFactory implements Factory<WorkflowConfig> {
  private final Provider<IxsafenConfig> configProvider;

  public WorkflowConfigFactory(Provider<IxsafenConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static WorkflowConfigFactory create(Provider<IxsafenConfig> configProvider) {
    return new WorkflowConfigFactory(configProvider);
  }

  /**
   * Conversion goes through KoinFactoryRegistrar.INSTANCE.wrapConfig, and the result must not be null
   * (checkNotNullFromProvides).
   */
  public static WorkflowConfig provideWorkflowConfig(IxsafenConfig ixsafenConfig) {
    return Preconditions.checkNotNullFromProvides(KoinFactoryRegistrar.INSTANCE.wrapConfig(ixsafenConfig));
  }

  /**
   * Every call reads the config from the provider and wraps it again.
   */
  @Override
  public WorkflowConfig get() {
    return provideWorkflowConfig(configProvider.get());
  }
}
