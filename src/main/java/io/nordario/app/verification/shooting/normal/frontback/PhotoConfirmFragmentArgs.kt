/*
 * Holds a fragment's navigation argument and moves it to and from a Bundle. toBundle stores
 * shootingData under the key "shootingData", choosing Parcelable or Serializable storage, while
 * fromBundle hands the reading to FrontBackThirdArgsFactory; equality and hashing depend on
 * shootingData alone.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.nordario.app.domain.model.document.ShootingData
import java.io.Serializable

/**
 * 写真確認Fragmentの引数クラス。
 *
 * @property shootingData 撮影関連データ
 */
class PhotoConfirmFragmentArgs(
    val shootingData: ShootingData,
) : NavArgs {
    /**
     * パラメータをBundle形式に変換します。
     *
     * @return Bundle オブジェクト
     * @throws UnsupportedOperationException shootingDataがParcelableでもSerializableでもない場合
     */
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle =
        Bundle().apply {
            // The check is on the declared ShootingData class, not the runtime object, so the
            // branch is the same for every instance; Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(ShootingData::class.java)) {
                putParcelable("shootingData", shootingData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShootingData::class.java)) {
                putSerializable("shootingData", shootingData as Serializable)
            } else {
                // Reached only if ShootingData implements neither interface, which makes every
                // toBundle call fail.
                throw UnsupportedOperationException(
                    ShootingData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
        }

    companion object {
        /**
         * Bundleから引数を復元します。
         *
         * @param bundle 引数が格納されたBundle
         * @return 復元されたPhotoConfirmFragmentArgs
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoConfirmFragmentArgs = FrontBackThirdArgsFactory.fromBundle(bundle)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoConfirmFragmentArgs) return false

        if (shootingData != other.shootingData) return false

        return true
    }

    override fun hashCode(): Int = shootingData.hashCode()

    override fun toString(): String = "ShootingNormalCameraPhotoConfirmFragmentArgs(shootingData=$shootingData)"
}
