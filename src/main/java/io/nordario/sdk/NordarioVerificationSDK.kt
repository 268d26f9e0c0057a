/*
 * Public entry point for identity verification: start converts the caller's params into domain
 * VerificationParams, requests the verification configuration, and then opens
 * SDKProcessFlowActivity with those params. init builds an instance whose start makes sure a
 * global Koin context exists and clears stored shot images in the background. Listener
 * registration and removal go through the SDKEventManager taken from SdkContextHolder's Koin
 * application, which is a separate object from the global context started here.
 */
package io.nordario.sdk

import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.sdk.infrastructure.VerificationConfigurationClient
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import java.util.EventListener

/**
 * Main SDK of Nordario Identity Verification
 */
class NordarioVerificationSDK {

  internal val scope = CoroutineScope(Dispatchers.Main)

  fun start() {
    if (GlobalContext.getOrNull() == null) {
      // Koinが未初期化の場合はここで初期化する。
      startKoin { }
    }
    // The deletion is launched and not awaited, so start returns before deleteAll finishes; the
    // use case is resolved from SdkContextHolder's Koin application, not from the global context
    // set up above.
    scope.launch {
      SdkContextHolder.sdkKoinApplication.value.koin.get<ShootingImageUseCase>().deleteAll()
    }
  }

  companion object {
    @JvmStatic
    fun start(context: Context, params: NordarioVerificationParams) {
      // Token and publicId pass through unchanged; each plan keeps its id and documentSourcePlanId
      // as they are, and an empty plans list gives an empty list.
      val verificationParams = VerificationParams(params.nativeAppSdkToken, params.publicId, params.plans.map { plan ->
        val id = plan.id
        val documentSourcePlanId = plan.documentSourcePlanId
        // A null exclusion list stays null rather than becoming empty. The when is exhaustive, so
        // a new NordarioIdDocumentType needs a branch here.
        val excludeIdDocumentTypes = plan.excludeIdDocumentTypes?.map { idDocumentType ->
          when (idDocumentType) {
            NordarioIdDocumentType.Passport -> IdDocumentType.Passport
            NordarioIdDocumentType.DriversLicense -> IdDocumentType.DriversLicense
            NordarioIdDocumentType.IndividualNumberCard -> IdDocumentType.IndividualNumberCard
            NordarioIdDocumentType.BasicResidentRegistrationCard -> IdDocumentType.BasicResidentRegistrationCard
            NordarioIdDocumentType.ResidenceCard -> IdDocumentType.ResidenceCard
            NordarioIdDocumentType.DrivingHistoryCertificate -> IdDocumentType.DrivingHistoryCertificate
            NordarioIdDocumentType.SpecialPermanentResidentCertificate -> IdDocumentType.SpecialPermanentResidentCertificate
            NordarioIdDocumentType.HealthInsuranceCard -> IdDocumentType.HealthInsuranceCard
          }
        }
        Plan(id, documentSourcePlanId, excludeIdDocumentTypes)
      })

      val configurationClient = VerificationConfigurationClient(verificationParams)

      // Both callbacks open the same activity, so a failed configuration request is only logged as
      // a warning and never stops the flow.
      configurationClient.getVerificationConfiguration(onSuccess = {
          startFirstActivity(context, verificationParams)
        }, onError = { e ->
          Timber.w(e)
          startFirstActivity(context, verificationParams)
        })
    }

    @JvmStatic
    fun init() {
      // Koinをここで初期化しておく
      NordarioVerificationSDK().start()
    }

    @JvmStatic
    fun registerListener(listener: NordarioVerificationSDK.Listener) {
      // Listeners are kept in a set, so registering the same instance twice leaves a single entry.
      SdkContextHolder.sdkKoinApplication.value.koin.get<SDKEventManager>().listeners.add(listener)
    }

    @JvmStatic
    fun unregisterListener() {
      SdkContextHolder.sdkKoinApplication.value.koin.get<SDKEventManager>().apply {
        // コルーチンをすべてキャンセル
        scope.cancel()
        // リスナーを解除
        listeners.clear()
      }
    }

    private fun startFirstActivity(context: Context, verificationParams: VerificationParams) {
      val intent = Intent(context, SDKProcessFlowActivity::class.java).apply {
        // If an SDKProcessFlowActivity is already in the task, the activities above it are
        // finished instead of stacking a second flow.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("key_verification_params", verificationParams)
      }

      context.startActivity(intent)
    }
  }

  /**
   * Kept through code shrinking because host apps implement it; extending EventListener lets it be
   * stored in SDKEventManager's listener set.
   */
  @Keep
  interface Listener : EventListener {
    fun onDocumentSubmitted()
    fun onCompleted()
    fun onCanceled(exception: NordarioVerificationException)
  }
}
