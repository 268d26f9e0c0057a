/*
 * Holds the state the signing text confirmation screen binds to: the shooting data from the
 * previous screen, a fixed subtitle, a grey header type and the TBS text.
 */
package io.nordario.app.verification.nfc.individualcard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.string as StringResources

/**
 * shootingData is lateinit and must be assigned before it is read; signingText is the same
 * LiveData object as tbsText, so setting one changes both.
 */
internal class IndividualCardSigningTextConfirmViewModel(app: Application) : AndroidViewModel(app) {

    /** 前画面からのデータ. */
    lateinit var shootingData: IndividualCardReadingShootingData

    /** サブタイトル.*/
    val subTitle = MutableLiveData(app.getString(StringResources.nordario__nfcMNDigitalSign_subTitle))

    /** ヘッダタイプ.*/
    val headerType = MutableLiveData(MessageHeaderView.Type.Grey.toString())

    /** TBS文字列. */
    val tbsText = MutableLiveData("")

    /** 表示用TBS文字列. */
    val signingText = tbsText
}
