package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import registrar.KoinFactoryRegistrar;

import api.WorkflowApi;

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
   * Conversion goes through KoinFactoryRegistrar.INSTANCE.wrapFetcher, and the result must not be null
   * (checkNotNullFromProvides).
   */
  public static WorkflowApi provideFetcher(IxsafenFetcher ixsafenFetcher) {
    return Preconditions.checkNotNullFromProvides(KoinFactoryRegistrar.INSTANCE.wrapFetcher(ixsafenFetcher));
  }

  /**
   * Every call reads a fetcher from the provider and wraps it again.
   */
  @Override
  public WorkflowApi get() {
    return provideFetcher(fetcherProvider.get());
  }
}
