/*
 * Builds every shooting data that choiceShooting produces for the document, selfie, supplemental
 * and individual-number shooting processes, and collects their pages. Three pages are added that
 * are built directly. Each page's res.guideString is read, so any page whose resource lookup fails
 * makes the test fail. Koin is started empty, and tearDown stops it and resets
 * resourcesModules.isLoaded.
 */
package io.nordario.app.domain.application.di.resources

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.choiceShooting
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.type.NotificationCardPage
import io.nordario.app.domain.model.document.type.normal.SelfieCardPageNormal
import io.nordario.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class ResourcesModulesTest {

    @After
    fun tearDown() {
        stopKoin()
        // The flag is reset together with stopping Koin, so the next test starts with neither the
        // context nor the loaded state.
        resourcesModules.isLoaded = false
    }

    @Test
    fun everyShootingPageFindsItsResource() {
        startKoin { }
        // These three types are left out of the document shooting process; ResidenceCertificate is
        // covered below under the individual-number process.
        val documents = IdDocumentType.entries - listOf(IdDocumentType.MufgOAuth, IdDocumentType.ResidenceCertificate, IdDocumentType.IndividualNumberNotificationCard)
        // Each remaining type is built in both Normal and Fallback mode.
        val data = documents.flatMap { type ->
            listOf(ShootingMode.Normal, ShootingMode.Fallback).map { choiceShooting(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, type, it) }
        } + listOf(ProcessType.NORDARIO_SELFIE_SHOOTING, ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING).map {
            // Selfie and supplemental shooting take no document type and are built only in
            // Fallback.
            choiceShooting(it, null, ShootingMode.Fallback)
        } + listOf(IdDocumentType.IndividualNumberCard, IdDocumentType.ResidenceCertificate).flatMap { type ->
            listOf(ShootingMode.Normal, ShootingMode.Fallback).map { choiceShooting(ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING, type, it) }
        }
        // Normal data gives four pages including randomness, and other ID document data gives
        // three. Anything else is cast to CardData and gives its current page if there is one; a
        // failed cast fails the test.
        val pages = data.flatMap { shooting ->
            when (shooting) {
                is IdDocumentShootingNormalData -> listOf(shooting.front, shooting.back, shooting.side, shooting.randomness)
                is IdDocumentShootingData -> listOf(shooting.front, shooting.back, shooting.side)
                else -> listOfNotNull((shooting as CardData<*>).cardData)
            }
        } + listOf(NotificationCardPage(DetectType.FRONT), NotificationCardPage(DetectType.BACK), SelfieCardPageNormal())
        // The value itself is not checked; reading it for each page is what the test relies on.
        pages.forEach { page -> page.res.guideString }
        // The passport reader page, found by its class name, shows the side guide.
        assertEquals(R.string.nordario__page_guide_side, pages.first { it.javaClass.simpleName == "PassportReaderPageHolo" }.res.guideString)
    }
}
