package payment.host;

import static org.junit.Assert.assertEquals;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;

import com.obsaria.sdk.payment.PaymentActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostInteractorTest {

    /**
     * Overrides only proceed and records that it ran, so the test sees whether the interactor let
     * the page continue.
     */
    static class Handler extends SslErrorHandler {
        boolean proceeded;

        @Override
        public void proceed() {
            proceeded = true;
        }
    }

    @Test
    public void onlyExcludedUrlsPassAnSslError() {
        Bundle extras = PaymentActivityTest.paymentExtras();
        extras.putStringArray("URLExcluded", new String[]{"", "https://trusted.test"});
        HostInteractor interactor = new HostInteractor(RuntimeEnvironment.getApplication(), extras);
        PaymentInteractorImplTest.RecordingHost host = new PaymentInteractorImplTest.RecordingHost();

        Handler trusted = new Handler();
        // All three errors carry the same certificate, so only the URL differs between them.
        interactor.onSslError(null, trusted, new SslError(SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("cn", "ca", "2020-01-01", "2030-01-01"), "https://trusted.test/pay"), extras, host);
        assertEquals(true, trusted.proceeded);

        Handler other = new Handler();
        interactor.onSslError(null, other, new SslError(SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("cn", "ca", "2020-01-01", "2030-01-01"), "https://other.test/pay"), extras, host);
        assertEquals(false, other.proceeded);

        Handler lookalike = new Handler();
        interactor.onSslError(null, lookalike, new SslError(SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("cn", "ca", "2020-01-01", "2030-01-01"), "https://trusted.test.evil/pay"), extras, host);
        assertEquals(false, lookalike.proceeded);
        // Only the two errors that did not proceed reached the host.
        assertEquals(List.of("handleSslError", "handleSslError"), host.calls);
    }

    @Test
    public void sslHandshakeFailureEndsWithItsCode() {
        Bundle extras = PaymentActivityTest.paymentExtras();
        PaymentInteractorImplTest.RecordingHost host = new PaymentInteractorImplTest.RecordingHost();
        // A fresh interactor for each error; the -11 handshake error finishes the flow, and the -2
        // lookup error adds nothing to calls.
        new HostInteractor(RuntimeEnvironment.getApplication(), extras).onReceivedError(null, -11, "handshake", "https://x", extras, host);
        new HostInteractor(RuntimeEnvironment.getApplication(), extras).onReceivedError(null, -2, "lookup", "https://x", extras, host);

        assertEquals(List.of("finish -6767"), host.calls);
    }
}
