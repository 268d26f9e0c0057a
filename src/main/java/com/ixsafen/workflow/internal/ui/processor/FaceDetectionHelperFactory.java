/*
 * Builds FaceDetectionAvailabilityChecker instances, the value DisplayMotionFlowProcessorFactory
 * consumes, from an Android Context, the remote configuration and a use case that reports face
 * detection module availability. The constructor only stores the three providers. get() resolves
 * them on each call, and newInstance passes them to the checker's constructor.
 */
package com.ixsafen.workflow.internal.ui.processor;

import android.content.Context;

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FaceDetectionHelperFactory implements Factory<FaceDetectionAvailabilityChecker> {
    private final Provider<Context> context;
    private final Provider<IxsafenRemoteConfig> remoteConfig;
    /**
     * Kept as a provider so the use case is obtained only when a checker is requested.
     */
    private final Provider<GetFaceDetectionModuleAvailabilityUseCase> faceDetectionModuleAvailabilityUseCase;

    public FaceDetectionHelperFactory(Provider<Context> provider, Provider<IxsafenRemoteConfig> provider2, Provider<GetFaceDetectionModuleAvailabilityUseCase> provider3) {
        this.context = provider;
        this.remoteConfig = provider2;
        this.faceDetectionModuleAvailabilityUseCase = provider3;
    }

    public static FaceDetectionHelperFactory create(Provider<Context> provider, Provider<IxsafenRemoteConfig> provider2, Provider<GetFaceDetectionModuleAvailabilityUseCase> provider3) {
        return new FaceDetectionHelperFactory(provider, provider2, provider3);
    }

    public static FaceDetectionAvailabilityChecker newInstance(Context context2, IxsafenRemoteConfig ixsafenRemoteConfig, GetFaceDetectionModuleAvailabilityUseCase getFaceDetectionModuleAvailabilityUseCase) {
        return new FaceDetectionAvailabilityChecker(context2, ixsafenRemoteConfig, getFaceDetectionModuleAvailabilityUseCase);
    }

    @Override
    public FaceDetectionAvailabilityChecker get() {
        // Resolves the context first, then the remote config, then the use case; no result is
        // cached between calls.
        return newInstance(this.context.get(), this.remoteConfig.get(), this.faceDetectionModuleAvailabilityUseCase.get());
    }
}
