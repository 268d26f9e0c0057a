package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.AuthKeyStoreRepository
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.domain.repository.DeviceInfoRepository
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.domain.repository.IdentityStoreRepository
import io.nordario.app.domain.repository.MemoryStoreRepository
import io.nordario.app.domain.repository.PushNotificationRepository
import io.nordario.app.domain.repository.PushNotificationSettingRepository
import io.nordario.app.domain.repository.ReturnUriOnCompleteRepository
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.domain.repository.VerificationSubmissionInformationTokenRepository
import io.nordario.app.infrastructure.datasource.DeepLinkDataSource
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Repository Layer DI
 */
val repositoryModule: Module = module {
  /**
   * Api Data Stores Layer DI
   *   データにアクセスするレイヤー（特にAPIの呼び出しを行うレイヤー）のクラスを作成する
   */
  single<VerificationSubmissionApiDataSource> { VerificationSubmissionApiDataSourceDefinition(this, it) }

  // Each single is built lazily on first resolution and then shared for the life of the Koin
  // context, so declaration order here does not matter. The ParametersHolder passed as it is
  // ignored by every definition in this module. This instance is also returned as
  // PushNotificationSettingRepository.
  single<IdentityApiV1DataSource> { IdentityApiV1DataSourceDefinition(this, it) }

  /** IdentityStoreにアクセスするリポジトリ */
  single<IdentityStoreRepository> { IdentityStoreDataSourceDefinition(this, it) }

  /** 鍵ペアを保存するリポジトリ実装 */
  single<AuthKeyStoreRepository> { AuthKeyStoreRepositoryDefinition(this, it) }

  /**
   * Data Store Layer DI
   *   データにアクセスするレイヤーのクラスを作成する
   */
  single<MemoryStoreRepository> { MemoryStoreDataSourceDefinition(this, it) }

  /** DataHash計算のためのリポジトリ */
  single<DataHashRepository> { DataHashRepositoryDefinition(this, it) }

  /** 本人確認確認書類の画像を操作するリポジトリ */
  single<IdDocumentShootingRepository> { IdDocumentShootingRepositoryDefinition(this, it) }

  /** 本人確認セルフィーの画像を操作するリポジトリ */
  single<SelfieShootingRepository> { SelfieShootingRepositoryDefinition(this, it) }

  /**
   * Data Preferences Layer DI
   *   永続化されたデータにアクセスするレイヤーのクラスを作成する
   */
  single<DeviceInfoRepository> { DeviceInfoRepositoryDefinition(this, it) }

  /** PushNotification操作のためのリポジトリ */
  single<PushNotificationRepository> { PushNotificationRepositoryDefinition(this, it) }

  /** PushNotification状態を操作するリポジトリ */
  single<PushNotificationSettingRepository> { PushNotificationSettingRepositoryDefinition(this, it) }

  /** Deep Linkからのパラメータを扱うリポジトリ */
  single<DeepLinkDataSource> { DeepLinkDataSourceDefinition(this, it) }

  // Registered under the interface type only. It resolves to the DeepLinkDataSource singleton
  // declared above, so values held there are visible through this repository too.
  single<VerificationSubmissionInformationTokenRepository> { VerificationSubmissionInformationTokenRepositoryDefinition(this, it) }

  // Also backed by the shared DeepLinkDataSource, the same object as
  // VerificationSubmissionInformationTokenRepository.
  single<ReturnUriOnCompleteRepository> { ReturnUriOnCompleteRepositoryDefinition(this, it) }
}
