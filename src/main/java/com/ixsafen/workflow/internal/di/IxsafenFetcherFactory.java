package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.dagger.internal.Factory;
import com.ixsafen.dagger.internal.Preconditions;
import javax.inject.Provider;

import workflowapi.WorkflowApi;

/**
 * Adapts the SDK's IxsafenFetcher into the WorkflowApi used by the poller and the task completer.
 */
public final class IxsafenFetcherFactory implements Factory<WorkflowApi> {
  private final Provider<IxsafenFetcher> fetcherProvider;

  public IxsafenFetcherFactory(Provider<IxsafenFetcher> fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static IxsafenFetcherFactory create(Provider<IxsafenFetcher> fetcherProvider) {
    return new IxsafenFetcherFactory(fetcherProvider);
  }

  /**
   * Conversion goes through KoinFactoryRegistrar.INSTANCE.wrapFetcher, and the result passes
   * Preconditions.e.
   */
  public static WorkflowApi provideFetcher(IxsafenFetcher ixsafenFetcher) {
    return Preconditions.e(KoinFactoryRegistrar.INSTANCE.wrapFetcher(ixsafenFetcher));
  }

  /**
   * Every call reads a fetcher from the provider and wraps it again.
   */
  @Override
  public WorkflowApi get() {
    return provideFetcher(fetcherProvider.get());
  }
}
