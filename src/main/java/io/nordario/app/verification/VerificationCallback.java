package io.nordario.app.verification;

import io.nordario.app.domain.model.IdDocumentType;
import io.nordario.app.domain.model.document.ShootingData;

import kotlinx.coroutines.flow.Flow;

/**
 * The process flow as the screens see it: each navigateFlow opens the next screen when its flow is
 * collected and then emits that screen's view type.
 */
public interface VerificationCallback {

    Flow<VerificationBase> navigateFlow();

    Flow<VerificationBase> navigateFlow(ShootingData shootingData);

    void onIdDocumentTypeSelected(IdDocumentType idDocumentType);
}
