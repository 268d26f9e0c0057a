/*
 * Contract for ending the payment flow from navigation and page results and for querying the
 * transaction status; PaymentInteractorImpl implements it.
 */
package payment.host;

import android.os.Bundle;

public interface PaymentInteractor {
    void cleanUp();

    void markCancelled();

    void startPaymentRequest(Bundle bundle, HostView hostView);

    void parseResponse(String json, String html, HostView hostView);

    void handleNavigation(HostView hostView, String url, String returnUrl);

    void resumeAfterCancel(HostView hostView);
}
