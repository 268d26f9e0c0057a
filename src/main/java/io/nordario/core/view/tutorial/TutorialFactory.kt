/*
 * Chooses the tutorial content shown before a capture or chip-reading step and returns it as a
 * TutorialInfo. The content holds a JSON asset name, string and drawable resource ids, and up to
 * three caution items keyed by Tutorial.Position. The choice is made in order: first whether the
 * shooting data is Normalable, then processManagementUseCase.processType, then the card's
 * idDocumentType, and finally flags read from the use case. These flags are isRandomnessRequired,
 * isThicknessRequired, isInformationOnBearerRequired and isMyNumberRequired. The factory keeps no
 * state of its own and reads the use case on every call, so the result follows the use case's
 * current values. Combinations the code does not expect throw AppError.IllegalState,
 * IllegalStateException through error(), or NotImplementedError.
 */
package io.nordario.core.view.tutorial

import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.model.document.type.normal.Normalable
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.core.R

/**
 * The only dependency is the process use case. It supplies the current process type and the
 * feature flags that choose between tutorial variants, so each call reflects whatever process is
 * active at that moment.
 */
internal class TutorialFactory(private val processManagementUseCase: ProcessManagementUseCase) {

    /**
     * Takes the current shooting data, which may be null, and either returns a fully built
     * TutorialInfo or throws; it never returns null. Null data and data that is not a CardData
     * both end up with a null idDocumentType in every check below. Null data is also never
     * Normalable, so it always takes the second branch.
     */
    fun createTutorial(data: ShootingData?): TutorialInfo {
        // A safe cast: cardData is null when data is null or is some other ShootingData, such as
        // the IndividualCardReadingShootingData used for JPKI. Every later read goes through
        // cardData?.idDocumentType, so those cases all behave as "no document type".
        val cardData = data as? CardData<*>

        // Normalable data takes the first branch and everything else takes the second. The same
        // process type can therefore yield different assets. For example, ID document shooting for
        // a Passport gives the normal passport asset here, but the fallback passport asset below.
        if (data is Normalable) {
            // This when is a statement. Each branch returns or throws, and the else throws
            // NotImplementedError. Process types with no case here, such as IC chip reading, JPKI
            // or supplemental documents, cannot produce a tutorial for Normalable data.
            when (processManagementUseCase.processType) {
                ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING -> {
                    // This is the payload inside the CardData, which is different from the
                    // CardData itself. Only this payload is checked for a RANDOMNESS detect type.
                    val cardShootingData = cardData?.cardData

                    // This check runs before the switch on idDocumentType below. A RANDOMNESS page
                    // therefore always gets a randomness tutorial, even when idDocumentType is
                    // null, which would otherwise throw. When cardData
                    // is not an IdDocumentShootingPage the cast yields null, and this block is
                    // skipped.
                    if ((cardShootingData as? IdDocumentShootingPage<*>)?.detectType == DetectType.RANDOMNESS) {
                        // In the randomness case only a Passport picks the passport variant. Every
                        // other type, null included, falls to the generic randomness tutorial. The
                        // two variants share the caution map and the button, and differ only in
                        // asset, title and attention text.
                        return if (cardData?.idDocumentType == IdDocumentType.Passport) {
                            TutorialInfo(
                                targetUrl = "nordario__tutorial_normal_randomness_passport.json",
                                titleMessageId = R.string.nordario__randomnessPassportTutorial_contentTitle,
                                attensionMessageId = R.string.nordario__randomnessPassportTutorial_attention,
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_4,
                                        R.string.nordario__randomnessTutorial_cautionDescription_facePhotoCovered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_5,
                                        R.string.nordario__randomnessTutorial_cautionDescription_reflection
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__reject_pattern_time_limit_exceeded,
                                        R.string.nordario__randomnessTutorial_cautionDescription_time
                                    ),
                                ),
                                buttonMessageId = R.string.nordario__common_button_toRecording
                            )
                        } else {
                            // This generic randomness variant covers every non-passport document
                            // and a missing type. Its captions and its time-limit icon on the
                            // right are the same as in the passport variant above.
                            TutorialInfo(
                                targetUrl = "nordario__tutorial_normal_randomness.json",
                                titleMessageId = R.string.nordario__randomnessTutorial_contentTitle,
                                attensionMessageId = R.string.nordario__randomnessTutorial_attention,
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_4,
                                        R.string.nordario__randomnessTutorial_cautionDescription_facePhotoCovered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_5,
                                        R.string.nordario__randomnessTutorial_cautionDescription_reflection
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__reject_pattern_time_limit_exceeded,
                                        R.string.nordario__randomnessTutorial_cautionDescription_time
                                    ),
                                ),
                                buttonMessageId = R.string.nordario__common_button_toRecording
                            )
                        }
                    }

                    // This is reached only when the page is not a RANDOMNESS page. Here a null
                    // type is an error, whereas the randomness check above accepted it.
                    return when (cardData?.idDocumentType) {
                        // This throws AppError.IllegalState and not IllegalStateException. The
                        // detail embeds the process type and the null type, so callers that catch
                        // AppError see this case.
                        null -> {

                            // ここで出てくるはずがないのでエラーとする
                            throw AppError.IllegalState(
                                detail = AppErrorDetail("${processManagementUseCase.processType}プロセスでは、${cardData?.idDocumentType} は身分証撮影のないIdDocumentTypeです。")
                            )
                        }
                        // The normal passport tutorial reads only isInformationOnBearerRequired,
                        // which changes the title. Randomness and thickness flags do not affect
                        // it.
                        IdDocumentType.Passport -> {
                            // The asset, attention text and captions are fixed. The right-hand
                            // item pairs the ng_18 icon with the out-of-frame text, unlike the
                            // fallback passport tutorial, which uses ng_19.
                            TutorialInfo(
                                targetUrl = "nordario__tutorial_normal_passport.json",
                                titleMessageId = if (processManagementUseCase.isInformationOnBearerRequired) {
                                    // 本人事項が必要
                                    R.string.nordario__passportTutorial_contentTitle
                                } else {
                                    // 本人事項が不要
                                    R.string.nordario__passportTutorial_contentTitle_noBearer
                                },
                                attensionMessageId = R.string.nordario__commonTutorial_attention_whiteBack,
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_16,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_17,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__ic_ng_18,
                                        R.string.nordario__commonTutorial_cautionDescription_outFrame
                                    ),
                                ),
                                buttonMessageId = R.string.nordario__common_button_toRecording
                            )
                        }
                        // Whether the back side is needed depends on isMyNumberRequired. For
                        // example, if isMyNumberRequired is false, bottomItemIsNotRequired is true
                        // and the front-only tutorial below is built; if it is true, the
                        // front-and-back tutorial is used instead.
                        IdDocumentType.IndividualNumberCard -> {
                            // The negation gives the flag the sense used by the if below: true
                            // means only the front side is required.
                            val bottomItemIsNotRequired = !processManagementUseCase.isMyNumberRequired

                            if (bottomItemIsNotRequired) {
                                // This front-only card tutorial uses the same asset, attention
                                // text, captions and button as createFrontBackTutorial. Only the
                                // title differs, and it ignores isThicknessRequired.
                                TutorialInfo(
                                    targetUrl = "nordario__tutorial_a1.json",
                                    titleMessageId = R.string.nordario__cardTutorial_contentTitle_frontSide,
                                    attensionMessageId = R.string.nordario__commonTutorial_attention_whiteBack,
                                    cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                    cautionMap = mapOf(
                                        Tutorial.Position.Left to CautionItem(
                                            R.drawable.nordario__ic_ng_1,
                                            R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                        ),
                                        Tutorial.Position.Center to CautionItem(
                                            R.drawable.nordario__ic_ng_2,
                                            R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                        ),
                                        Tutorial.Position.Right to CautionItem(
                                            R.drawable.nordario__ic_ng_3,
                                            R.string.nordario__commonTutorial_cautionDescription_lettersUnclear
                                        ),
                                    ),
                                    buttonMessageId = R.string.nordario__common_button_toRecording
                                )
                            } else {
                                // When the back side is needed, the title then depends on
                                // isThicknessRequired inside createFrontBackTutorial.
                                createFrontBackTutorial()
                            }
                        }
                        else -> {
                            // Every other non-null document type, such as ResidenceCard or
                            // IndividualNumberNotificationCard, gets the front-and-back tutorial
                            // with no further checks.
                            createFrontBackTutorial()
                        }
                    }
                }
                // Normalable selfie shooting ignores idDocumentType and the page entirely.
                ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                    // Only the asset switches on isRandomnessRequired. The title, captions and
                    // button are the same either way. No attensionMessageId is passed, so
                    // TutorialInfo's default for that parameter applies.
                    return TutorialInfo(
                        targetUrl = if (processManagementUseCase.isRandomnessRequired) {
                            "nordario__tutorial_c3.json"
                        } else {
                            "nordario__tutorial_selfie.json"
                        },
                        titleMessageId = R.string.nordario__selfieOnlyTutorial_contentTitle,
                        cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                        cautionMap = mapOf(
                            Tutorial.Position.Left to CautionItem(
                                R.drawable.nordario__ic_ng_7,
                                R.string.nordario__selfieTutorial_cautionDescription_headgear
                            ),
                            Tutorial.Position.Center to CautionItem(
                                R.drawable.nordario__ic_ng_8,
                                R.string.nordario__selfieTutorial_cautionDescription_sunglasses
                            ),
                            Tutorial.Position.Right to CautionItem(
                                R.drawable.nordario__ic_ng_22,
                                R.string.nordario__selfieOnlyTutorial_cautionDescription_hair
                            ),
                        ),
                        buttonMessageId = R.string.nordario__common_button_toRecording
                    )
                }
                // Only ResidenceCard is accepted here. Null and every other type
                // throw, unlike the fallback branch, where null selects the IC chip tutorial.
                ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> {
                    // This when is a statement, not a value. The matched branch returns and the
                    // else throws, so control never falls out of it.
                    when (cardData?.idDocumentType) {
                        IdDocumentType.ResidenceCard -> {
                            // For Normalable data a residence card gets the front-and-back
                            // tutorial. The fallback branch uses createCardTutorial for the same
                            // card.
                            return createFrontBackTutorial()
                        }
                        else -> {
                            // ここで出てくるはずがないのでエラーとする
                            throw AppError.IllegalState(
                                detail = AppErrorDetail("${processManagementUseCase.processType}プロセスでは、${cardData?.idDocumentType} は身分証撮影のないIdDocumentTypeです。")
                            )
                        }
                    }
                }
                // Normalable individual number shooting accepts only IndividualNumberCard. The
                // fallback branch instead sends other types to the notification card tutorial.
                ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> {
                    when (cardData?.idDocumentType) {
                        IdDocumentType.IndividualNumberCard -> {
                            // The back-side tutorial uses the normal asset and otherwise matches
                            // the fallback back-side tutorial field for field, including the
                            // out-of-frame caption on the right.
                            return TutorialInfo(
                                targetUrl = "nordario__tutorial_normal_mynumber_back.json",
                                titleMessageId = R.string.nordario__mnCardBackTutorial_contentTitle,
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_1,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_2,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__ic_ng_3,
                                        R.string.nordario__commonTutorial_cautionDescription_outFrame
                                    ),
                                ),
                                buttonMessageId = R.string.nordario__common_button_toRecording
                            )
                        }
                        else -> {
                            // 個人番号プロセスをIndividualNumberCard以外の場合に使用することは想定されていない
                            throw AppError.IllegalState(
                                detail = AppErrorDetail("${processManagementUseCase.processType}プロセスでは、${cardData?.idDocumentType} は非対応です。")
                            )
                        }
                    }
                }
                else -> throw NotImplementedError() // ここには来ない想定
            }
        } else {
            // Normalable以外
            return when (processManagementUseCase.processType) {
                // The enclosing when is used as the return value and has no else, so it must cover
                // every ProcessType. Adding a process type will not compile until a branch is
                // added here.
                ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING -> {
                    when (cardData?.idDocumentType) {
                        // error() throws IllegalStateException, unlike the AppError.IllegalState
                        // used elsewhere. A notification card is rejected here, while for
                        // Normalable data it would get the front-and-back tutorial.
                        null,
                        IdDocumentType.IndividualNumberNotificationCard -> {
                            error("選択した身分証は未対応です。type=${cardData?.idDocumentType}")
                        }
                        // The fallback passport tutorial branches on two flags, giving four
                        // titles. For example, with isRandomnessRequired true and
                        // isInformationOnBearerRequired false, the asset is the with-memo file and
                        // the title is the passportMemo string. The button then leads to the memo
                        // step.
                        IdDocumentType.Passport -> {

                            // Four fields follow isRandomnessRequired: the asset, the attention
                            // text, the right-hand caption and the button. The bearer flag affects
                            // only the title.
                            TutorialInfo(
                                targetUrl = if (processManagementUseCase.isRandomnessRequired) {
                                    // ランダムネスチェック利用するとき
                                    "nordario__tutorial_fallback_passport_with_memo.json"
                                } else {
                                    // ランダムネスチェック利用しないとき
                                    "nordario__tutorial_fallback_passport.json"
                                },
                                titleMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                    // ランダムネスチェック利用するとき
                                    if (processManagementUseCase.isInformationOnBearerRequired) {
                                        // 本人事項が必要
                                        R.string.nordario__commonTutorial_contentTitle_passportBearerMemo
                                    } else {
                                        // 本人事項が不要
                                        R.string.nordario__commonTutorial_contentTitle_passportMemo
                                    }
                                } else {
                                    // ランダムネスチェック利用しないとき
                                    if (processManagementUseCase.isInformationOnBearerRequired) {
                                        // 本人事項が必要
                                        R.string.nordario__nomemoPassportTutorial_contentTitle_passportBearer
                                    } else {
                                        // 本人事項が不要
                                        R.string.nordario__nomemoPassportTutorial_contentTitle_passport
                                    }
                                },
                                attensionMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                    // ランダムネスチェック利用するとき
                                    R.string.nordario__commonTutorial_attention_passportMemo
                                } else {
                                    // In the no-randomness case the attention, right-hand caption
                                    // and button all switch to their no-memo versions. The icons
                                    // in the caution map are unchanged.
                                    R.string.nordario__nomemoPassportTutorial_attention
                                },
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_16,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_17,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__ic_ng_19,
                                        if (processManagementUseCase.isRandomnessRequired) {
                                            // ランダムネスチェック利用するとき
                                            R.string.nordario__commonTutorial_cautionDescription_memo
                                        } else {
                                            // Only the text of the right-hand item depends on the
                                            // flag. Its icon stays ng_19 in both cases.
                                            R.string.nordario__memoCardTutorial_cautionDescription_blur
                                        }
                                    ),
                                ),
                                buttonMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                    // ランダムネスチェック利用するとき
                                    R.string.nordario__commonTutorial_button_toMemo
                                } else {
                                    // Without randomness the button goes straight to recording
                                    // rather than to the memo step.
                                    R.string.nordario__common_button_toRecording
                                }
                            )
                        }
                        // The same front-only versus front-and-back split as in the Normalable
                        // branch, driven by isMyNumberRequired. Here the front-and-back case uses
                        // createCardTutorial.
                        IdDocumentType.IndividualNumberCard -> {
                            val bottomItemIsNotRequired = !processManagementUseCase.isMyNumberRequired

                            if (bottomItemIsNotRequired) {
                                // This matches createCardTutorial in asset, attention, captions
                                // and button. Only the title differs: it names the front side
                                // alone and does not depend on isThicknessRequired.
                                TutorialInfo(
                                    targetUrl = if (processManagementUseCase.isRandomnessRequired) {
                                        // ランダムネスチェック利用するとき
                                        "nordario__tutorial_memo_a.json"
                                    } else {
                                        // ランダムネスチェック利用しないとき
                                        "nordario__tutorial_simple_a.json"
                                    },
                                    titleMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                        // ランダムネスチェック利用するとき
                                        R.string.nordario__commonTutorial_contentTitle_memoFrontSide
                                    } else {
                                        // ランダムネスチェック利用しないとき
                                        R.string.nordario__nomemoCardTutorial_contentTitle_front
                                    },
                                    attensionMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                        // ランダムネスチェック利用するとき
                                        R.string.nordario__commonTutorial_attention_memo
                                    } else {
                                        R.string.nordario__nomemoCardTutorial_attention
                                    },
                                    cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                    cautionMap = mapOf(
                                        Tutorial.Position.Left to CautionItem(
                                            R.drawable.nordario__ic_ng_4,
                                            R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                        ),
                                        Tutorial.Position.Center to CautionItem(
                                            R.drawable.nordario__ic_ng_5,
                                            R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                        ),
                                        Tutorial.Position.Right to CautionItem(
                                            R.drawable.nordario__ic_ng_12,
                                            if (processManagementUseCase.isRandomnessRequired) {
                                                // ランダムネスチェック利用するとき
                                                R.string.nordario__commonTutorial_cautionDescription_memo
                                            } else {
                                                // With randomness off, the right-hand caption warns
                                                // about blur rather than the memo.
                                                R.string.nordario__memoCardTutorial_cautionDescription_blur
                                            }
                                        ),
                                    ),
                                    buttonMessageId = if (processManagementUseCase.isRandomnessRequired) {
                                        // ランダムネスチェック利用するとき
                                        R.string.nordario__commonTutorial_button_toMemo
                                    } else {
                                        R.string.nordario__common_button_toRecording
                                    }
                                )
                            } else {
                                // The back side is needed, so the title comes from
                                // createCardTutorial, which also reads isThicknessRequired when
                                // randomness is off.
                                createCardTutorial()
                            }
                        }
                        else -> {
                            // Any other non-null type reaches this branch; null and notification
                            // cards were already rejected above. For example, a ResidenceCard gets
                            // createCardTutorial here.
                            createCardTutorial()
                        }
                    }
                }
                ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                    // The flag is read once and reused for the asset, title, attention, right-hand
                    // caution and button, so all five agree within a call.
                    val withMemo = processManagementUseCase.isRandomnessRequired

                    return TutorialInfo(
                        targetUrl = if (withMemo) {
                            "nordario__tutorial_memo_b.json"
                        } else {
                            "nordario__tutorial_selfie.json"
                        },
                        titleMessageId = if (withMemo) {
                            R.string.nordario__commonTutorial_contentTitle_selfieMemo
                        } else {
                            R.string.nordario__selfieOnlyTutorial_contentTitle
                        },
                        attensionMessageId = if (withMemo) {
                            R.string.nordario__commonTutorial_attention_selfieMemo
                        } else {
                            // The attention text is passed explicitly as null, so the selfie-only
                            // case shows no attention message.
                            null
                        },
                        cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                        cautionMap = mapOf(
                            Tutorial.Position.Left to CautionItem(
                                R.drawable.nordario__ic_ng_7,
                                R.string.nordario__selfieTutorial_cautionDescription_headgear
                            ),
                            Tutorial.Position.Center to CautionItem(
                                R.drawable.nordario__ic_ng_8,
                                R.string.nordario__selfieTutorial_cautionDescription_sunglasses
                            ),
                            Tutorial.Position.Right to if (withMemo) {
                                // With a memo the right-hand item shows the memo caution, and it
                                // replaces the hair caution used without a memo. The left and
                                // center items stay the same.
                                CautionItem(
                                    R.drawable.nordario__ic_ng_11,
                                    R.string.nordario__commonTutorial_cautionDescription_selfieMemo
                                )
                            } else {
                                CautionItem(
                                    R.drawable.nordario__ic_ng_22,
                                    R.string.nordario__selfieOnlyTutorial_cautionDescription_hair
                                )
                            },
                        ),
                        buttonMessageId = if (withMemo) {
                            R.string.nordario__commonTutorial_button_toMemo
                        } else {
                            R.string.nordario__common_button_toRecording
                        }
                    )
                }
                ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> {
                    when (cardData?.idDocumentType) {
                        null -> { // 未設定の場合は在留カードのICチップ読み取りチュートリアル
                            // The chip-reading tutorial has a body text and no caution map or
                            // attention text. It uses the same button text as the other NFC
                            // tutorials in this file.
                            return TutorialInfo(
                                targetUrl = "nordario__tutorial_residence_card_ic_chip.json",
                                titleMessageId = R.string.nordario__nfcRCTutorial_contentTitle,
                                bodyMessageId = R.string.nordario__nfcRCTutorial_contentDescription,
                                buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                            )
                        }
                        IdDocumentType.ResidenceCard -> {
                            // A residence card being photographed in fallback uses
                            // createCardTutorial, which reads the randomness and thickness flags.
                            return createCardTutorial()
                        }
                        else -> {
                            // This detail message does not include the process type, unlike the
                            // other AppError.IllegalState details in this method.
                            throw AppError.IllegalState(
                                detail = AppErrorDetail("身分証撮影のないIdDocumentType")
                            )
                        }
                    }
                }
                // IndividualNumberCard gets the back-side tutorial from the fallback asset. Anything
                // else, null included, gets the notification card tutorial.
                ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> {
                    when (cardData?.idDocumentType) {
                        IdDocumentType.IndividualNumberCard -> {
                            // This differs from the Normalable back-side tutorial only in
                            // targetUrl. The title, captions and button match.
                            return TutorialInfo(
                                targetUrl = "nordario__tutorial_fallback_mynumber_back.json",
                                titleMessageId = R.string.nordario__mnCardBackTutorial_contentTitle,
                                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                                cautionMap = mapOf(
                                    Tutorial.Position.Left to CautionItem(
                                        R.drawable.nordario__ic_ng_1,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                                    ),
                                    Tutorial.Position.Center to CautionItem(
                                        R.drawable.nordario__ic_ng_2,
                                        R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                                    ),
                                    Tutorial.Position.Right to CautionItem(
                                        R.drawable.nordario__ic_ng_3,
                                        R.string.nordario__commonTutorial_cautionDescription_outFrame
                                    ),
                                ),
                                buttonMessageId = R.string.nordario__common_button_toRecording
                            )
                        }
                        else -> {
                            // This is a companion function, called here without qualification. It
                            // returns the same content whatever the use case flags are.
                            createNotificationCardFallbackTutorial()
                        }
                    }
                }
                ProcessType.NORDARIO_IC_CHIP_READING -> {
                    // Driver's-licence chip reading has fixed content that depends on neither the
                    // data nor any flag. It shares its asset with the JPKI tutorials.
                    return TutorialInfo(
                        targetUrl = "nordario__tutorial_ic_1.json",
                        titleMessageId = R.string.nordario__nfcDLTutorial_contentTitle,
                        bodyMessageId = R.string.nordario__nfcDLTutorial_contentDescription,
                        attensionMessageId = R.string.nordario__commonNfcTutorial_attention,
                        buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                    )
                }
                // Every JPKI tutorial uses the ic_1 asset and the same button. Only the title,
                // body and presence of the attention text vary.
                ProcessType.NORDARIO_JPKI -> {
                    // Precondition: for this process, data must be an
                    // IndividualCardReadingShootingData. The plain as cast throws for anything
                    // else, null included.
                    val jpkiState = (data as IndividualCardReadingShootingData).state

                    // The comparison with true treats a null current process the same as a false
                    // flag. In either case the standard JPKI tutorial below is chosen.
                    return if (processManagementUseCase.currentProcess()?.isNordarioJpkiWithIndividualNumber == true) {
                        // Only the SIGN_AND_GET_BASIC_INFO state selects the second acquisition
                        // tutorial. Every other state selects the first. Neither variant passes an
                        // attention text.
                        if (jpkiState == IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO) {
                            // 個人番号取得(2回目)のチュートリアル
                            TutorialInfo(
                                targetUrl = "nordario__tutorial_ic_1.json",
                                titleMessageId = R.string.nordario__nfcMNAcquireTutorial2_contentTitle,
                                bodyMessageId = R.string.nordario__nfcMNAcquireTutorial2_contentDescription,
                                buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                            )
                        } else {
                            // 個人番号取得(1回目)のチュートリアル
                            TutorialInfo(
                                targetUrl = "nordario__tutorial_ic_1.json",
                                titleMessageId = R.string.nordario__nfcMNAcquireTutorial1_contentTitle,
                                bodyMessageId = R.string.nordario__nfcMNAcquireTutorial1_contentDescription,
                                buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                            )
                        }
                    } else {
                        // This content is identical to the TIS_JPKI tutorial below.
                        TutorialInfo(
                            targetUrl = "nordario__tutorial_ic_1.json",
                            titleMessageId = R.string.nordario__nfcMNTutorial2_contentTitle,
                            bodyMessageId = R.string.nordario__nfcMNTutorial2_contentDescription,
                            attensionMessageId = R.string.nordario__commonNfcTutorial_attention,
                            buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                        )
                    }
                }
                // TIS_JPKI ignores the data and the current process, and always returns the
                // standard chip tutorial.
                ProcessType.TIS_JPKI -> {
                    return TutorialInfo(
                        targetUrl = "nordario__tutorial_ic_1.json",
                        titleMessageId = R.string.nordario__nfcMNTutorial2_contentTitle,
                        bodyMessageId = R.string.nordario__nfcMNTutorial2_contentDescription,
                        attensionMessageId = R.string.nordario__commonNfcTutorial_attention,
                        buttonMessageId = R.string.nordario__nfcMNTutorial2_button
                    )
                }
                ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> {
                    // Uses the companion builder, so the sub-document tutorial is fixed and
                    // independent of the card data and flags.
                    return createSubDocumentTutorial()
                }
                ProcessType.NORDARIO_FEDERATION -> {
                    // For this process the fallback branch throws NotImplementedError whatever the
                    // data.
                    throw NotImplementedError()
                }
                // Both process types share one branch. error() throws IllegalStateException with
                // the process type in its message.
                ProcessType.KINEGRAM_IC_CHIP_READING,
                ProcessType.JALLELOR_SELFIE_SHOOTING -> {
                    error("このプロセスは廃止されました。processType=${processManagementUseCase.processType}")
                }
            }
        }
    }

    /**
     * Builds the front-and-back card tutorial with a fixed asset and captions. Only
     * isThicknessRequired is read, and it selects the title; randomness is not consulted. Callers:
     * the Normalable ID document branch and Normalable residence card chip reading.
     */
    fun createFrontBackTutorial() =
        TutorialInfo(
            targetUrl = "nordario__tutorial_a1.json",
            titleMessageId = if (processManagementUseCase.isThicknessRequired) {
                // 厚み検知利用するとき
                R.string.nordario__commonTutorial_contentTitle_frontSideBackVideo
            } else {
                R.string.nordario__nomemoCardTutorial_contentTitle_frontBack
            },
            attensionMessageId = R.string.nordario__commonTutorial_attention_whiteBack,
            cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
            cautionMap = mapOf(
                Tutorial.Position.Left to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_1,
                    caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                ),
                Tutorial.Position.Center to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_2,
                    caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                ),
                Tutorial.Position.Right to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_3,
                    caution = R.string.nordario__commonTutorial_cautionDescription_lettersUnclear
                ),
            ),
            buttonMessageId = R.string.nordario__common_button_toRecording
        )

    /**
     * Builds the fallback card tutorial for a document whose front and back are shot. For example,
     * with isRandomnessRequired false and isThicknessRequired true, it picks the simple asset, the
     * frontSideBack title, the no-memo attention, the blur caption and the recording button. With
     * randomness on, thickness is ignored.
     */
    fun createCardTutorial() =
        TutorialInfo(
            targetUrl = if (processManagementUseCase.isRandomnessRequired) {
                // ランダムネスチェック利用するとき
                "nordario__tutorial_memo_a.json"
            } else {
                // ランダムネスチェック利用しないとき
                "nordario__tutorial_simple_a.json"
            },
            titleMessageId = if (processManagementUseCase.isRandomnessRequired) {
                // ランダムネスチェック利用するとき
                R.string.nordario__commonTutorial_contentTitle_memoFrontSideBack
            } else {
                // ランダムネスチェック利用しないとき
                if (processManagementUseCase.isThicknessRequired) {
                    // 厚み検知利用するとき
                    R.string.nordario__nomemoCardTutorial_contentTitle_frontSideBack
                } else {
                    // Neither randomness nor thickness is required here, so the plain
                    // front-and-back title is used.
                    R.string.nordario__nomemoCardTutorial_contentTitle_frontBack
                }
            },
            attensionMessageId = if (processManagementUseCase.isRandomnessRequired) {
                // ランダムネスチェック利用するとき
                R.string.nordario__commonTutorial_attention_memo
            } else {
                R.string.nordario__nomemoCardTutorial_attention
            },
            cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
            cautionMap = mapOf(
                Tutorial.Position.Left to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_4,
                    caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                ),
                Tutorial.Position.Center to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_5,
                    caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                ),
                Tutorial.Position.Right to CautionItem(
                    iconId = R.drawable.nordario__ic_ng_12,
                    caution = if (processManagementUseCase.isRandomnessRequired) {
                        // ランダムネスチェック利用するとき
                        R.string.nordario__commonTutorial_cautionDescription_memo
                    } else {
                        // Only the right-hand caption text follows the randomness flag. The ng_12
                        // icon is kept in both cases.
                        R.string.nordario__memoCardTutorial_cautionDescription_blur
                    }
                ),
            ),
            buttonMessageId = if (processManagementUseCase.isRandomnessRequired) {
                // ランダムネスチェック利用するとき
                R.string.nordario__commonTutorial_button_toMemo
            } else {
                R.string.nordario__common_button_toRecording
            }
        )

    /**
     * These builders read no use case state, so they live in the companion and can be called
     * without a factory instance.
     */
    companion object {
        // @JvmStatic exposes these as static methods to Java callers. Kotlin callers reach them as
        // TutorialFactory.createSubDocumentTutorial().
        @JvmStatic
        fun createSubDocumentTutorial() =
            TutorialInfo(
                targetUrl = "nordario__tutorial_sub_document.json",
                titleMessageId = R.string.nordario__supTutorial_contentTitle,
                attensionMessageId = R.string.nordario__supTutorial_attention_id,
                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                cautionMap = mapOf(
                    Tutorial.Position.Left to CautionItem(
                        iconId = R.drawable.nordario__ng_case_sub_document_left,
                        caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                    ),
                    Tutorial.Position.Center to CautionItem(
                        iconId = R.drawable.nordario__ng_case_sub_document_center,
                        caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                    ),
                    Tutorial.Position.Right to CautionItem(
                        iconId = R.drawable.nordario__ng_case_sub_document_right,
                        caution = R.string.nordario__supTutorial_cautionDescription_notCaptured
                    ),
                ),
                buttonMessageId = R.string.nordario__common_button_toRecording
            )

        // The content is fixed. It is chosen for any idDocumentType other than
        // IndividualNumberCard in fallback individual number shooting.
        @JvmStatic
        fun createNotificationCardFallbackTutorial() =
            TutorialInfo(
                targetUrl = "nordario__tutorial_notification_card_fallback.json",
                titleMessageId = R.string.nordario__mnNomemoCardTutorial_contentTitle,
                attensionMessageId = R.string.nordario__mnNomemoCardTutorial_attention,
                cautionMessageId = R.string.nordario__commonTutorial_cautionTitle,
                cautionMap = mapOf(
                    Tutorial.Position.Left to CautionItem(
                        iconId = R.drawable.nordario__ic_ng_4,
                        caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_covered
                    ),
                    Tutorial.Position.Center to CautionItem(
                        iconId = R.drawable.nordario__ic_ng_5,
                        caution = R.string.nordario__mnNomemoCardTutorial_cautionDescription_mismatch
                    ),
                    Tutorial.Position.Right to CautionItem(
                        iconId = R.drawable.nordario__ic_ng_3,
                        caution = R.string.nordario__commonTutorial_cautionDescription_outFrame
                    ),
                ),
                buttonMessageId = R.string.nordario__common_button_toRecording
            )
    }
}
