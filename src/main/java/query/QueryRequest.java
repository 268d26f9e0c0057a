/*
 * A fluent builder puts the status-query fields into a Bundle under the gateway's key names.
 * PaymentSettings.sendQueryRequest takes that Bundle. Its PaymentGateway value gives the URL the
 * query goes to, and queryUrl copies the other keys it knows into the query string.
 */
package query;

import android.os.Bundle;

/** The parameters of a payment status query, built into a Bundle. */
public final class QueryRequest {

    private QueryRequest() {
    }

    public static class RequestBuilder {
        private final Bundle bundle = new Bundle();

        public RequestBuilder setAmount(String amount) {
            bundle.putString("Amount", amount);
            return this;
        }

        public RequestBuilder setCurrencyCode(String currencyCode) {
            bundle.putString("CurrencyCode", currencyCode);
            return this;
        }

        public RequestBuilder setPaymentId(String paymentId) {
            bundle.putString("PaymentID", paymentId);
            return this;
        }

        public RequestBuilder setServiceId(String serviceId) {
            bundle.putString("ServiceID", serviceId);
            return this;
        }

        public RequestBuilder setPaymentMethod(String paymentMethod) {
            bundle.putString("PymtMethod", paymentMethod);
            return this;
        }

        public RequestBuilder setPaymentGateway(String paymentGateway) {
            bundle.putString("PaymentGateway", paymentGateway);
            return this;
        }

        public RequestBuilder setPassword(String password) {
            bundle.putString("Password", password);
            return this;
        }

        /**
         * Stored under HashValue, the key queryUrl sends for the hash.
         */
        public RequestBuilder setQueryHash(String queryHash) {
            bundle.putString("HashValue", queryHash);
            return this;
        }

        /**
         * No setter writes TransactionType, so QUERY is always present. The copy means later
         * setter calls on this builder leave an already built Bundle unchanged.
         */
        public Bundle build() {
            bundle.putString("TransactionType", "QUERY");
            return new Bundle(bundle);
        }
    }
}
