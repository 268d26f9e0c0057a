/*
 * Holds a status query's answer as text: the TxnStatus code, the TxnMessage, and every decoded
 * pair of the answer as JSON object text, as PaymentSettings.parseQueryResponse fills it.
 */
package model;

/** Status of a transaction as the gateway's query answers it. */
public class QueryResponse {

    private final String statusCode;
    private final String message;
    private final String data;

    public QueryResponse(String statusCode, String message, String data) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
