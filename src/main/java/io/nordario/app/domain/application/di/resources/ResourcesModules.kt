/*
 * Builds the Koin module that gives each shooting page its resources: frame and guide drawables,
 * guide and direction strings, and check items. Each binding is keyed by a named qualifier. Pages
 * shot side by side use the page class plus a DetectType, through
 * IdDocumentShootingPage.qualifierName. Side-less pages use the class name alone. Fallback
 * (manual) pages are registered for FRONT, BACK and SIDE, and normal (automatic) pages also for
 * RANDOMNESS, with the string helpers below choosing ids by side.
 */
package io.nordario.app.domain.application.di.resources

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.FrameDrawable
import io.nordario.app.domain.model.document.Page
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.model.document.type.BasicResidentRegistrationCardPage
import io.nordario.app.domain.model.document.type.BasicResidentRegistrationCardResource
import io.nordario.app.domain.model.document.type.DriversCardReaderDataPage
import io.nordario.app.domain.model.document.type.DriversCardResource
import io.nordario.app.domain.model.document.type.DrivingHistoryCertificatePage
import io.nordario.app.domain.model.document.type.DrivingHistoryCertificateResource
import io.nordario.app.domain.model.document.type.HealthInsuranceCardPage
import io.nordario.app.domain.model.document.type.HealthInsuranceCardResource
import io.nordario.app.domain.model.document.type.IndividualNumberBackPage
import io.nordario.app.domain.model.document.type.IndividualNumberBackResource
import io.nordario.app.domain.model.document.type.IndividualNumberPage
import io.nordario.app.domain.model.document.type.IndividualNumberResource
import io.nordario.app.domain.model.document.type.NotificationCardPage
import io.nordario.app.domain.model.document.type.NotificationCardResource
import io.nordario.app.domain.model.document.type.PassportReaderPage
import io.nordario.app.domain.model.document.type.PassportReaderPageHolo
import io.nordario.app.domain.model.document.type.PassportResource
import io.nordario.app.domain.model.document.type.ResidenceCertificatePage
import io.nordario.app.domain.model.document.type.ResidenceCertificateResource
import io.nordario.app.domain.model.document.type.ResistanceCardPage
import io.nordario.app.domain.model.document.type.ResistanceCardResource
import io.nordario.app.domain.model.document.type.SelfieCardPage
import io.nordario.app.domain.model.document.type.SpecialPermanentResidentCertificatePage
import io.nordario.app.domain.model.document.type.SpecialPermanentResidentCertificateResource
import io.nordario.app.domain.model.document.type.SubDocumentReaderPage
import io.nordario.app.domain.model.document.type.SubDocumentResource
import io.nordario.app.domain.model.document.type.normal.BasicResidentRegistrationCardPageNormal
import io.nordario.app.domain.model.document.type.normal.BasicResidentRegistrationCardResourceNormal
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataPageNormal
import io.nordario.app.domain.model.document.type.normal.DriversCardResourceNormal
import io.nordario.app.domain.model.document.type.normal.DrivingHistoryCertificatePageNormal
import io.nordario.app.domain.model.document.type.normal.DrivingHistoryCertificateResourceNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberBackPageNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataPageNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberResourceNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberResourceNormalBack
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataPageNormal
import io.nordario.app.domain.model.document.type.normal.PassportResourceNormal
import io.nordario.app.domain.model.document.type.normal.ResistanceCardPageNormal
import io.nordario.app.domain.model.document.type.normal.ResistanceCardResourceNormal
import io.nordario.app.domain.model.document.type.normal.SelfieCardPageNormal
import io.nordario.app.domain.model.document.type.normal.SelfieCardResourceNormal
import io.nordario.app.domain.model.document.type.normal.SpecialPermanentResidentCertificatePageNormal
import io.nordario.app.domain.model.document.type.normal.SpecialPermanentResidentCertificateResourceNormal
import io.nordario.app.library.common.koin.KoinModulesWrapper
import io.nordario.core.R
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Sides for the fallback card pages, so no fallback card page has a RANDOMNESS binding.
 */
private val cardSides = listOf(DetectType.FRONT, DetectType.BACK, DetectType.SIDE)

/**
 * The three card sides plus RANDOMNESS, so each normal page in the loop below is bound four times.
 */
private val normalSides = cardSides + DetectType.RANDOMNESS

/**
 * A page asking for its resource must build the same name from the same class and DetectType, or
 * Koin finds no definition for it.
 */
private fun qualifier(page: KClass<out Page<*>>, detectType: DetectType) =
    named(IdDocumentShootingPage.qualifierName(page, detectType))

/**
 * Named by the class's JVM binary name; used for the sub-document, residence certificate and
 * selfie pages, which have no side.
 */
private fun qualifier(page: KClass<out Page<*>>) = named(page.java.name)

/**
 * An exhaustive when with no else branch, so a new DetectType will not compile until it gets a
 * guide string here.
 */
private fun guideString(detectType: DetectType) = when (detectType) {
    DetectType.FRONT -> R.string.nordario__page_guide_front
    DetectType.BACK -> R.string.nordario__page_guide_back
    DetectType.SIDE -> R.string.nordario__page_guide_side
    DetectType.RANDOMNESS -> R.string.nordario__page_guide_randomness
}

/**
 * FRONT and RANDOMNESS both fall to the else branch and get the front text.
 */
private fun fitToGuideString(detectType: DetectType) = when (detectType) {
    DetectType.BACK -> R.string.nordario__page_fitToGuide_back
    DetectType.SIDE -> R.string.nordario__page_fitToGuide_side
    else -> R.string.nordario__page_fitToGuide_front
}

/**
 * Same split as fitToGuideString: BACK and SIDE have their own text, while FRONT and RANDOMNESS
 * share the front one.
 */
private fun directionString(detectType: DetectType) = when (detectType) {
    DetectType.BACK -> R.string.nordario__page_direction_back
    DetectType.SIDE -> R.string.nordario__page_direction_side
    else -> R.string.nordario__page_direction_front
}

/**
 * Ten strings in page order, with index 0 for the first page, passed whole to the sub-document and
 * residence certificate resources.
 */
private val pageDirectionStrings = arrayOf(
    R.string.nordario__page_direction_page1,
    R.string.nordario__page_direction_page2,
    R.string.nordario__page_direction_page3,
    R.string.nordario__page_direction_page4,
    R.string.nordario__page_direction_page5,
    R.string.nordario__page_direction_page6,
    R.string.nordario__page_direction_page7,
    R.string.nordario__page_direction_page8,
    R.string.nordario__page_direction_page9,
    R.string.nordario__page_direction_page10,
)

/**
 * These ids are passed by position, so their order in each constructor call decides which
 * parameter receives them.
 */
private const val CHECK_FRAME = R.string.nordario__page_check_frame
private const val CHECK_READABLE = R.string.nordario__page_check_readable
private const val CHECK_THICKNESS = R.string.nordario__page_check_thickness
private const val FRAME_CARD = R.drawable.nordario__frame_card
private const val FRAME_PASSPORT = R.drawable.nordario__frame_passport
private const val GUIDE_CARD = R.drawable.nordario__guide_card

/**
 * The forEach loops run once, when module builds the definitions. Each single lambda runs on the
 * first lookup of its qualifier, and that instance is reused afterwards.
 */
@Suppress("LongMethod")
private fun pageResourcesModule(): Module = module {
    // フォールバック（手動撮影）の身分証
    cardSides.forEach { d ->
        val args = arrayOf(FRAME_CARD, GUIDE_CARD, guideString(d), directionString(d), CHECK_FRAME, CHECK_READABLE, CHECK_THICKNESS)
        // Seven card pages per side, 21 bindings in all. Each gets the seven values of args in
        // order, then the side's fit-to-guide text and GUIDE_CARD again. For d = BACK that gives
        // the back guide, back direction and back fit-to-guide texts. All seven lambdas of a side
        // capture the same args array.
        single(qualifier(DriversCardReaderDataPage::class, d)) {
            DriversCardResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        single(qualifier(BasicResidentRegistrationCardPage::class, d)) {
            BasicResidentRegistrationCardResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        single(qualifier(DrivingHistoryCertificatePage::class, d)) {
            DrivingHistoryCertificateResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        // Health insurance has only this fallback binding; the normal section has no counterpart.
        single(qualifier(HealthInsuranceCardPage::class, d)) {
            HealthInsuranceCardResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        single(qualifier(IndividualNumberPage::class, d)) {
            IndividualNumberResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        single(qualifier(ResistanceCardPage::class, d)) {
            ResistanceCardResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
        single(qualifier(SpecialPermanentResidentCertificatePage::class, d)) {
            SpecialPermanentResidentCertificateResource(args[0], args[1], args[2], args[3], args[4], args[5], args[6], fitToGuideString(d), GUIDE_CARD)
        }
    }
    // Qualifier and side are paired because SIDE belongs to PassportReaderPageHolo.
    // PassportReaderPage has no SIDE binding, and the holo page has only SIDE.
    listOf(
        qualifier(PassportReaderPage::class, DetectType.FRONT) to DetectType.FRONT,
        qualifier(PassportReaderPage::class, DetectType.BACK) to DetectType.BACK,
        qualifier(PassportReaderPageHolo::class, DetectType.SIDE) to DetectType.SIDE,
    ).forEach { (q, d) ->
        single(q) {
            // The passport gets the passport frame and two check items, CHECK_FRAME and
            // CHECK_THICKNESS, with no CHECK_READABLE.
            PassportResource(FRAME_PASSPORT, GUIDE_CARD, guideString(d), directionString(d), CHECK_FRAME, CHECK_THICKNESS, fitToGuideString(d), GUIDE_CARD)
        }
    }
    // Bound for FRONT and BACK only, with no direction or fit-to-guide text.
    listOf(DetectType.FRONT, DetectType.BACK).forEach { d ->
        single(qualifier(NotificationCardPage::class, d)) {
            NotificationCardResource(FRAME_CARD, GUIDE_CARD, guideString(d), CHECK_FRAME, CHECK_READABLE)
        }
    }
    // Bound only under BACK; after the three checks it takes GUIDE_CARD again and a guide string
    // of its own.
    single(qualifier(IndividualNumberBackPage::class, DetectType.BACK)) {
        IndividualNumberBackResource(
            FRAME_CARD, GUIDE_CARD, guideString(DetectType.BACK), directionString(DetectType.BACK),
            CHECK_FRAME, CHECK_READABLE, CHECK_THICKNESS, GUIDE_CARD, R.string.nordario__page_guide_individualNumberBack
        )
    }
    // Both of these pages use the side-less qualifier and the FRONT guide text, and take the ten
    // page strings instead of one direction.
    single(qualifier(SubDocumentReaderPage::class)) {
        SubDocumentResource(FRAME_CARD, GUIDE_CARD, guideString(DetectType.FRONT), CHECK_FRAME, CHECK_READABLE, pageDirectionStrings)
    }
    single(qualifier(ResidenceCertificatePage::class)) {
        ResidenceCertificateResource(FRAME_CARD, GUIDE_CARD, guideString(DetectType.FRONT), CHECK_FRAME, CHECK_READABLE, pageDirectionStrings)
    }
    // No frame or guide drawable, so both are null. check1 and check2 are set by name, while
    // check3 and directionString keep their null defaults.
    single(qualifier(SelfieCardPage::class)) {
        CardDataResource(null, null, R.string.nordario__page_guide_selfie, check1 = R.string.nordario__page_check_face, check2 = R.string.nordario__page_check_clear)
    }

    // 通常モード（自動撮影）の身分証
    normalSides.forEach { d ->
        val frame = FrameDrawable(FRAME_CARD)
        // One FrameDrawable, with ok left null, is made per side and shared by that side's six
        // card resources. Each takes only the frame, GUIDE_CARD and the side's guide text, so
        // RANDOMNESS gets the randomness guide.
        single(qualifier(DriversCardReaderDataPageNormal::class, d)) { DriversCardResourceNormal(frame, GUIDE_CARD, guideString(d)) }
        single(qualifier(BasicResidentRegistrationCardPageNormal::class, d)) {
            BasicResidentRegistrationCardResourceNormal(frame, GUIDE_CARD, guideString(d))
        }
        single(qualifier(DrivingHistoryCertificatePageNormal::class, d)) {
            DrivingHistoryCertificateResourceNormal(frame, GUIDE_CARD, guideString(d))
        }
        single(qualifier(IndividualNumberReaderDataPageNormal::class, d)) { IndividualNumberResourceNormal(frame, GUIDE_CARD, guideString(d)) }
        single(qualifier(ResistanceCardPageNormal::class, d)) { ResistanceCardResourceNormal(frame, GUIDE_CARD, guideString(d)) }
        single(qualifier(SpecialPermanentResidentCertificatePageNormal::class, d)) {
            SpecialPermanentResidentCertificateResourceNormal(frame, GUIDE_CARD, guideString(d))
        }
        // Unlike the cards, it gets the raw passport drawable id instead of a FrameDrawable, plus
        // all three check items.
        single(qualifier(PassportReaderDataPageNormal::class, d)) {
            PassportResourceNormal(FRAME_PASSPORT, GUIDE_CARD, guideString(d), CHECK_FRAME, CHECK_READABLE, CHECK_THICKNESS)
        }
    }
    // Bound only for BACK. The dedicated guide comes third and the direction text fourth, and it
    // gets its own FrameDrawable.
    single(qualifier(IndividualNumberBackPageNormal::class, DetectType.BACK)) {
        IndividualNumberResourceNormalBack(
            FrameDrawable(FRAME_CARD), GUIDE_CARD, R.string.nordario__page_guide_individualNumberBack, directionString(DetectType.BACK)
        )
    }
    // Side-less, with null frame and guide drawable like the fallback selfie.
    single(qualifier(SelfieCardPageNormal::class)) { SelfieCardResourceNormal(null, null, R.string.nordario__page_guide_selfie) }
}

/**
 * 撮影ページのリソース。各ページは `named(qualifierName)` で自分のリソースを取る。
 * Declared last: the module is built at once from the values above.
 * [io.nordario.app.domain.application.di.ResourceKoinComponent] が一度だけ読み込む。
 */
val resourcesModules = KoinModulesWrapper(listOf(pageResourcesModule()))
