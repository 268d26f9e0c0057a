/*
 * Builds the workflow feature's object graph on top of an SdkComponent. newFactory hands out a
 * factory whose create rejects a null component and constructs WorkflowComponentImpl. That
 * constructor stores the component and runs initialize, which chains providers in two layers:
 * small adapter classes that fetch values from the SdkComponent, and factory-made providers that
 * combine them up to the view model and the intent launcher. getViewModel and inject then read
 * from those providers. The navigation and view model providers are DoubleCheck-wrapped, so each
 * component instance reuses one navigation object and one view model across calls.
 */
package com.ixsafen.workflow.internal.di;

import android.content.Context;

import com.google.gson.Gson;
import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.common.di.NavigationModule_ProvideNavigationManagerHolderFactory;
import com.ixsafen.android.sdk.capture.common.di.NavigationModule_ProvideNavigatorFactory;
import com.ixsafen.android.sdk.capture.common.di.NavigationModule_ProvideIxsafenNavigationFactory;
import com.ixsafen.android.sdk.capture.common.di.SdkComponent;
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager;
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager_Factory;
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource_Factory;
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase;
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager_Factory;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.network.IxsafenApiService;
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository;
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository_Factory;
import com.ixsafen.android.sdk.workflow.internal.workflow.tasks.documentupload.WorkflowSupportedDocumentsStore;
import com.ixsafen.api.client.IxsafenFetcher;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.ixsafen.workflow.WorkflowConfig;
import com.ixsafen.workflow.internal.ui.WorkflowFragment;
import com.ixsafen.workflow.internal.ui.WorkflowFragmentMembersInjector;
import com.ixsafen.workflow.internal.ui.WorkflowViewModel;
import com.ixsafen.workflow.internal.ui.WorkflowViewModelFactory;
import com.ixsafen.workflow.internal.ui.processor.BackstackEventsProcessor;
import com.ixsafen.workflow.internal.ui.processor.BackstackEventsProcessorFactory;
import com.ixsafen.workflow.internal.ui.processor.CaptureDocumentHelper;
import com.ixsafen.workflow.internal.ui.processor.CaptureDocumentHelperFactory;
import com.ixsafen.workflow.internal.ui.processor.DisplayFaceCaptureFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.DisplayFaceCaptureFlowProcessorFactory;
import com.ixsafen.workflow.internal.ui.processor.DisplayMotionFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.DisplayMotionFlowProcessorFactory;
import com.ixsafen.workflow.internal.ui.processor.FaceLivenessFlowHelper;
import com.ixsafen.workflow.internal.ui.processor.FaceLivenessFlowHelperFactory;
import com.ixsafen.workflow.internal.ui.processor.PermissionsFlowHelper;
import com.ixsafen.workflow.internal.ui.processor.PermissionsFlowHelperFactory;
import com.ixsafen.workflow.internal.ui.processor.PoaFlowProcessor;
import com.ixsafen.workflow.internal.ui.processor.PoaFlowProcessorFactory;
import com.ixsafen.workflow.internal.ui.processor.FaceDetectionAvailabilityChecker;
import com.ixsafen.workflow.internal.ui.processor.FaceDetectionHelperFactory;
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcDocumentCreator;
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowHelper;
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowHelper_Factory;
import com.ixsafen.workflow.internal.ui.processor.nfc.NfcFlowProcessor_Factory;
import com.ixsafen.workflow.internal.ui.processor.DocumentUploadProcessor;
import com.ixsafen.workflow.internal.ui.processor.DocumentFlowProcessorFactory;
import com.ixsafen.workflow.internal.ui.processor.RetryWorkflowProcessor;
import com.ixsafen.workflow.internal.ui.processor.VideoFlowProcessorFactory;
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncher;
import com.ixsafen.workflow.internal.utils.WorkflowIntentLauncherProviderFactory;
import com.ixsafen.workflow.internal.workflow.LocaleProvider;
import com.ixsafen.workflow.internal.workflow.TaskCompleter;
import com.ixsafen.workflow.internal.workflow.WorkflowEventsFactory;
import com.ixsafen.workflow.internal.workflow.WorkflowPoller;
import com.ixsafen.workflow.internal.workflow.WorkflowPollerFactory;
import com.ixsafen.workflow.internal.workflow.TaskMapper;
import com.ixsafen.workflow.internal.workflow.WorkflowRepositoryFactory;
import com.ixsafen.workflow.internal.workflow.WorkflowStoreFactory;

import launcher.IntentLauncherFactory;
import serialization.JsonSerializer;
import serialization.JsonSerializer_Factory;
import api.WorkflowApi;

/**
 * Holds no state of its own. newFactory is the only way in from outside, and every graph it
 * produces is a private WorkflowComponentImpl.
 */
public final class DaggerWorkflowComponent {
  /**
   * Each call returns a new Factory. That factory has no fields, so separate factories behave
   * identically.
   */
  public static WorkflowComponent.Factory newFactory() {
    return new Factory();
  }

  /**
   * Each create builds a separate WorkflowComponentImpl with its own provider chain.
   * DoubleCheck-cached values such as the view model are therefore not shared between two
   * components made from the same SdkComponent.
   */
  private static final class Factory implements WorkflowComponent.Factory {
    @Override
    public WorkflowComponent create(SdkComponent sdkComponent) {
      // The SdkComponent goes through Preconditions.checkNotNull before construction. Every adapter provider
      // below reads from this one instance.
      Preconditions.checkNotNull(sdkComponent);
      return new WorkflowComponentImpl(sdkComponent);
    }
  }

  private static final class WorkflowComponentImpl extends WorkflowComponent {
    private final SdkComponent sdkComponent;

    private final WorkflowComponentImpl self = this;

    /**
     * Reads sdkComponent.ixsafenFetcher() on every get through IxsafenFetcherProvider, with no
     * caching. Its only consumer is workflowApiProvider.
     */
    private Provider<IxsafenFetcher> fetcherProvider;

    /**
     * Supplies WorkflowApi values that IxsafenFetcherFactory derives from fetcherProvider. The
     * poller and the task completer both take this provider.
     */
    private Provider<WorkflowApi> workflowApiProvider;

    /**
     * Adapter over sdkComponent.ixsafenConfig(). It is used only to feed workflowConfigProvider.
     */
    private Provider<IxsafenConfig> ixsafenConfigProvider;

    /**
     * Not memoized: each get reads IxsafenConfig again and runs
     * WorkflowConfigFactory.provideWorkflowConfig on it. The poller and the task completer can
     * therefore each receive a separately converted value.
     */
    private Provider<WorkflowConfig> workflowConfigProvider;

    private Provider<IxsafenSupportedDocumentsRepository> supportedDocumentsRepositoryProvider;

    private Provider<Context> contextProvider;

    private Provider<IxsafenRemoteConfig> remoteConfigProvider;

    private Provider<GetFaceDetectionModuleAvailabilityUseCase> faceDetectionAvailabilityProvider;

    private Provider<FaceDetectionAvailabilityChecker> faceDetectionAvailabilityCheckerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<TaskMapper> taskMapperProvider;

    /**
     * Feeds the poller, the navigation provider, the task completer and the view model.
     * injectFragment does not use it and calls sdkComponent.schedulersProvider() directly instead.
     */
    private Provider<SchedulersProvider> schedulersProviderSource;

    /**
     * Built by WorkflowStoreFactory from contextProvider alone. Its only consumer here is
     * workflowPollerProvider.
     */
    private Provider<LocaleProvider> localeProviderSource;

    private Provider<WorkflowPoller> workflowPollerProvider;

    /**
     * Holds a DoubleCheck-wrapped provider, so within one component every get returns the same
     * navigation object. That shared object is what links navigatorProvider and the holders made
     * by navigationManagerHolder.
     */
    private Provider<IxsafenNavigation> ixsafenNavigationProvider;

    /**
     * The most widely shared input in the graph. The backstack, permissions, face liveness, face
     * capture, motion, NFC, document, retry and PoA providers, the view model and the intent
     * launcher factory all take it.
     */
    private Provider<Navigator> navigatorProvider;

    private Provider<BackstackEventsProcessor> backstackEventsProcessorProvider;

    /**
     * Shared by the face liveness helper, face capture, motion, document capture, retry and PoA
     * providers. It must be set before any of them in initialize.
     */
    private Provider<TaskCompleter> taskCompleterProvider;

    private Provider<SharedPreferencesDataSource> sharedPreferencesDataSourceProvider;

    private Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider;

    private Provider<PermissionsFlowHelper> permissionsFlowHelperProvider;

    private Provider<FaceLivenessFlowHelper> faceLivenessFlowHelperProvider;

    private Provider<DisplayFaceCaptureFlowProcessor> displayFaceCaptureFlowProcessorProvider;

    private Provider<DisplayMotionFlowProcessor> displayMotionFlowProcessorProvider;

    private Provider<IxsafenApiService> apiServiceProvider;

    private Provider<NfcDataRepository> nfcDataRepositoryProvider;

    private Provider<NfcDocumentCreator> nfcDocumentCreatorProvider;

    private Provider<NfcFlowHelper> nfcFlowHelperProvider;

    private Provider<CaptureDocumentHelper> captureDocumentHelperProvider;

    private Provider<WorkflowSupportedDocumentsStore> supportedDocumentsStoreProvider;

    private Provider<DocumentUploadProcessor> documentUploadProcessorProvider;

    private Provider<RetryWorkflowProcessor> retryWorkflowProcessorProvider;

    private Provider<PoaFlowProcessor> poaFlowProcessorProvider;

    private Provider<JsonSerializer> jsonSerializerProvider;

    /**
     * Assigned last among the Provider fields that feed it. Because it is DoubleCheck-wrapped, one
     * WorkflowViewModel is created per component and then reused.
     */
    private Provider<WorkflowViewModel> workflowViewModelProvider;

    /**
     * Kept as a plain object rather than a Provider. Its only use is as the input to
     * workflowIntentLauncherProvider.
     */
    private IntentLauncherFactory intentLauncherFactory;

    private Provider<WorkflowIntentLauncher.IntentLaunchOptions> workflowIntentLauncherProvider;

    /**
     * The sdkComponent field is kept for injectFragment, which reads the schedulers provider
     * straight from it. Every other SDK value is reached through the adapter providers that
     * initialize builds.
     */
    private WorkflowComponentImpl(SdkComponent sdkComponentParam) {

      this.sdkComponent = sdkComponentParam;
      initialize(sdkComponentParam);
    }

    /**
     * Called once per fragment injection. It builds a holder around the value from
     * ixsafenNavigationProvider, the same provider navigatorProvider draws from.
     */
    private NavigationManagerHolder navigationManagerHolder() {
      // A new holder is built on each call, but ixsafenNavigationProvider is DoubleCheck-wrapped.
      // So every holder wraps the same navigation object that navigatorProvider uses.
      return NavigationModule_ProvideNavigationManagerHolderFactory.provideNavigationManagerHolder(this.ixsafenNavigationProvider.get());
    }

    /**
     * Order matters here. Each create call receives the current value of the fields passed to it,
     * so a provider must be assigned before any line that passes it on. Moving a line above its
     * inputs would hand a null to that factory. For example, workflowPollerProvider needs
     * workflowApiProvider, workflowConfigProvider, taskMapperProvider, schedulersProviderSource
     * and localeProviderSource all set first.
     */
    private void initialize(final SdkComponent sdkComponentParam) {
      // Each adapter class only captures the component in its constructor. No SDK accessor is
      // called until some get runs, so initialize itself performs no SDK lookups through these
      // adapters.
      this.fetcherProvider = new IxsafenFetcherProvider(sdkComponentParam);
      // IxsafenFetcherFactory.get converts a fresh fetcher on each call through provideFetcher. A
      // null conversion result fails there, not here.
      this.workflowApiProvider = IxsafenFetcherFactory.create(fetcherProvider);
      this.ixsafenConfigProvider = new IxsafenConfigProvider(sdkComponentParam);
      this.workflowConfigProvider = WorkflowConfigFactory.create(ixsafenConfigProvider);
      this.supportedDocumentsRepositoryProvider = new SupportedDocumentsRepositoryProvider(sdkComponentParam);
      this.contextProvider = new ContextProvider(sdkComponentParam);
      this.remoteConfigProvider = new RemoteConfigProvider(sdkComponentParam);
      this.faceDetectionAvailabilityProvider = new FaceDetectionAvailabilityProvider(sdkComponentParam);
      // faceDetectionAvailabilityCheckerProvider feeds both taskMapperProvider and
      // displayMotionFlowProcessorProvider, so it is set before either of them.
      this.faceDetectionAvailabilityCheckerProvider = FaceDetectionHelperFactory.create(contextProvider, remoteConfigProvider, faceDetectionAvailabilityProvider);
      this.gsonProvider = new GsonProvider(sdkComponentParam);
      // Combines the supported documents repository, the face detection checker and Gson. All
      // three must already be assigned; gsonProvider is set on the line just above for that
      // reason.
      this.taskMapperProvider = WorkflowRepositoryFactory.create(supportedDocumentsRepositoryProvider, faceDetectionAvailabilityCheckerProvider, gsonProvider);
      this.schedulersProviderSource = new SchedulersProviderSource(sdkComponentParam);
      this.localeProviderSource = WorkflowStoreFactory.create(contextProvider);
      this.workflowPollerProvider = WorkflowPollerFactory.create(workflowApiProvider, workflowConfigProvider, taskMapperProvider, schedulersProviderSource, localeProviderSource);
      // Wrapped in DoubleCheck.provider, as workflowViewModelProvider is. navigatorProvider and
      // navigationManagerHolder both draw from this one wrapped provider.
      this.ixsafenNavigationProvider = DoubleCheck.provider(NavigationModule_ProvideIxsafenNavigationFactory.create(schedulersProviderSource));
      // Not wrapped itself, but its only input is the DoubleCheck-wrapped navigation provider.
      // Repeated gets therefore reach the same underlying navigation object.
      this.navigatorProvider = NavigationModule_ProvideNavigatorFactory.create(ixsafenNavigationProvider);
      this.backstackEventsProcessorProvider = BackstackEventsProcessorFactory.create(contextProvider, navigatorProvider);
      this.taskCompleterProvider = WorkflowEventsFactory.create(workflowApiProvider, workflowConfigProvider, schedulersProviderSource);
      this.sharedPreferencesDataSourceProvider = SharedPreferencesDataSource_Factory.create(contextProvider);
      // Depends on sharedPreferencesDataSourceProvider from the previous line. Both use the
      // application context from contextProvider.
      this.runtimePermissionsManagerProvider = RuntimePermissionsManager_Factory.create(contextProvider, sharedPreferencesDataSourceProvider);
      this.permissionsFlowHelperProvider = PermissionsFlowHelperFactory.create(navigatorProvider, runtimePermissionsManagerProvider);
      // Needs navigatorProvider, taskCompleterProvider and permissionsFlowHelperProvider. The
      // face capture processor on the next line then takes this helper too.
      this.faceLivenessFlowHelperProvider = FaceLivenessFlowHelperFactory.create(navigatorProvider, taskCompleterProvider, permissionsFlowHelperProvider);
      this.displayFaceCaptureFlowProcessorProvider = DisplayFaceCaptureFlowProcessorFactory.create(contextProvider, faceLivenessFlowHelperProvider, permissionsFlowHelperProvider, navigatorProvider, taskCompleterProvider);
      this.displayMotionFlowProcessorProvider = DisplayMotionFlowProcessorFactory.create(navigatorProvider, faceDetectionAvailabilityCheckerProvider, taskCompleterProvider);
      this.apiServiceProvider = new ApiServiceProvider(sdkComponentParam);
      // The NFC chain runs in a fixed order: the API service, then the NFC data repository, then
      // the document creator, then the NFC flow helper. Each line takes the provider built on the
      // line before it.
      this.nfcDataRepositoryProvider = NfcDataRepository_Factory.create(apiServiceProvider);
      this.nfcDocumentCreatorProvider = NfcFlowProcessor_Factory.create(nfcDataRepositoryProvider);
      this.nfcFlowHelperProvider = NfcFlowHelper_Factory.create(navigatorProvider, nfcDocumentCreatorProvider);
      // DocumentConfigurationManager_Factory.create() takes no inputs, so it has no ordering
      // constraint. The NFC helper and the task completer passed alongside it must already be set.
      this.captureDocumentHelperProvider = CaptureDocumentHelperFactory.create(DocumentConfigurationManager_Factory.create(), nfcFlowHelperProvider, navigatorProvider, taskCompleterProvider);
      this.supportedDocumentsStoreProvider = new SupportedDocumentsStoreProvider(sdkComponentParam);
      // The supported documents store adapter on the line above is assigned just before this
      // factory, which is its only consumer here.
      this.documentUploadProcessorProvider = DocumentFlowProcessorFactory.create(navigatorProvider, permissionsFlowHelperProvider, captureDocumentHelperProvider, supportedDocumentsStoreProvider);
      this.retryWorkflowProcessorProvider = VideoFlowProcessorFactory.create(navigatorProvider, taskCompleterProvider);
      this.poaFlowProcessorProvider = PoaFlowProcessorFactory.create(navigatorProvider, taskCompleterProvider);
      this.jsonSerializerProvider = JsonSerializer_Factory.create(gsonProvider);
      // The view model factory takes ten providers, all assigned above. The same DoubleCheck-wrapped
      // provider serves both getViewModel and injectFragment.
      this.workflowViewModelProvider = DoubleCheck.provider(WorkflowViewModelFactory.create(workflowPollerProvider, schedulersProviderSource, navigatorProvider, backstackEventsProcessorProvider, displayFaceCaptureFlowProcessorProvider, displayMotionFlowProcessorProvider, documentUploadProcessorProvider, retryWorkflowProcessorProvider, poaFlowProcessorProvider, jsonSerializerProvider));
      this.intentLauncherFactory = IntentLauncherFactory.create(contextProvider, navigatorProvider);
      // The last assignment, since nothing else in the graph consumes the intent launch options.
      // Only injectFragment reads them.
      this.workflowIntentLauncherProvider = WorkflowIntentLauncherProviderFactory.provide(intentLauncherFactory);
    }

    @Override
    public WorkflowViewModel getViewModel() {
      // The provider is DoubleCheck-wrapped, so repeated calls on one component return the same
      // view model. injectFragment hands out that same instance too.
      return workflowViewModelProvider.get();
    }

    private WorkflowFragment injectFragment(WorkflowFragment instance) {
      // The fragment gets the same cached view model that getViewModel returns.
      WorkflowFragmentMembersInjector.injectViewModel(instance, workflowViewModelProvider.get());
      // Unlike the view model, this provider is not wrapped in DoubleCheck here. Each injection
      // asks WorkflowIntentLauncherProviderFactory for its value again.
      WorkflowFragmentMembersInjector.injectIntentLauncher(instance, workflowIntentLauncherProvider.get());
      // Bypasses schedulersProviderSource and calls the component accessor directly.
      // checkNotNullFromComponent throws a NullPointerException if the SDK returns null, which
      // leaves the fragment partly injected.
      WorkflowFragmentMembersInjector.injectSchedulersProvider(instance, Preconditions.checkNotNullFromComponent(sdkComponent.schedulersProvider()));
      // A new holder per injection, built around the shared navigation object.
      WorkflowFragmentMembersInjector.injectNavigationManagerHolder(instance, navigationManagerHolder());

      // Returns the instance that was passed in. The caller in inject ignores it.
      return instance;
    }

    @Override
    public void inject(WorkflowFragment workflowFragment) {
      injectFragment(workflowFragment);
    }

    /**
     * Every adapter below follows one pattern: it stores the SdkComponent and, on each get, calls
     * the matching accessor anew. The result goes through checkNotNullFromComponent, so a null
     * from the SDK fails at the point of use rather than during initialize.
     */
    private static final class FaceDetectionAvailabilityProvider implements Provider<GetFaceDetectionModuleAvailabilityUseCase> {
      private final SdkComponent component;

      FaceDetectionAvailabilityProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public GetFaceDetectionModuleAvailabilityUseCase get() {
        return Preconditions.checkNotNullFromComponent(component.getFaceDetectionModuleAvailabilityUseCase());
      }
    }

    /**
     * Feeds the face detection checker, backstack processor, shared preferences, permissions
     * manager, locale provider, face capture processor and intent launcher factory.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final SdkComponent component;

      ContextProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.applicationContext());
      }
    }

    /**
     * Supplies both the task mapper and the JSON serializer. Each get reads the instance from the
     * SDK component again.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final SdkComponent component;

      GsonProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.gson());
      }
    }

    private static final class IxsafenConfigProvider implements Provider<IxsafenConfig> {
      private final SdkComponent component;

      IxsafenConfigProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public IxsafenConfig get() {
        return Preconditions.checkNotNullFromComponent(component.ixsafenConfig());
      }
    }

    /**
     * Used through schedulersProviderSource, which is the name initialize stores it under.
     */
    private static final class SchedulersProviderSource implements Provider<SchedulersProvider> {
      private final SdkComponent component;

      SchedulersProviderSource(SdkComponent component) {
        this.component = component;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(component.schedulersProvider());
      }
    }

    /**
     * Its only consumer is the NFC data repository factory.
     */
    private static final class ApiServiceProvider implements Provider<IxsafenApiService> {
      private final SdkComponent component;

      ApiServiceProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public IxsafenApiService get() {
        return Preconditions.checkNotNullFromComponent(component.ixsafenApiService());
      }
    }

    /**
     * The first provider created in initialize. Its value is turned into WorkflowApi by
     * IxsafenFetcherFactory.
     */
    private static final class IxsafenFetcherProvider implements Provider<IxsafenFetcher> {
      private final SdkComponent component;

      IxsafenFetcherProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public IxsafenFetcher get() {
        return Preconditions.checkNotNullFromComponent(component.ixsafenFetcher());
      }
    }

    /**
     * Consumed only by FaceDetectionHelperFactory, together with the context and the face
     * detection availability adapter.
     */
    private static final class RemoteConfigProvider implements Provider<IxsafenRemoteConfig> {
      private final SdkComponent component;

      RemoteConfigProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public IxsafenRemoteConfig get() {
        return Preconditions.checkNotNullFromComponent(component.ixsafenRemoteConfig());
      }
    }

    /**
     * Feeds taskMapperProvider, whereas SupportedDocumentsStoreProvider below feeds the document
     * upload processor. Both read from the SDK component on each get.
     */
    private static final class SupportedDocumentsRepositoryProvider implements Provider<IxsafenSupportedDocumentsRepository> {
      private final SdkComponent component;

      SupportedDocumentsRepositoryProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public IxsafenSupportedDocumentsRepository get() {
        return Preconditions.checkNotNullFromComponent(component.ixsafenSupportedDocumentsRepository());
      }
    }

    /**
     * Created late in initialize, just before the document upload processor that needs it.
     */
    private static final class SupportedDocumentsStoreProvider implements Provider<WorkflowSupportedDocumentsStore> {
      private final SdkComponent component;

      SupportedDocumentsStoreProvider(SdkComponent component) {
        this.component = component;
      }

      @Override
      public WorkflowSupportedDocumentsStore get() {
        return Preconditions.checkNotNullFromComponent(component.workflowSupportedDocumentsStore());
      }
    }
  }
}
