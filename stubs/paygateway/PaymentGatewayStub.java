// Stand-in for the payment gateway's status query (the gateway behind PaymentGateway of the
// payment SDK in com/obsaria + payment/). It serves on localhost: GET <any path>?TransactionType=QUERY
// &PaymentID=...&ServiceID=... answers "TxnStatus=..&TxnMessage=..&PaymentID=..&ServiceID=.."
// from the transactions recorded with record(); an unknown payment answers TxnStatus=2 (pending).
package stubs.paygateway;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentGatewayStub implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String[]> transactions = new ConcurrentHashMap<>();

    public PaymentGatewayStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            int code = 200;
            String body;
            if (!"QUERY".equals(query.get("TransactionType"))) {
                code = 400;
                body = "TxnStatus=1&TxnMessage=" + encode("Unsupported transaction type");
            } else {
                String paymentId = query.getOrDefault("PaymentID", "");
                String[] status = transactions.getOrDefault(paymentId, new String[]{"2", "Pending"});
                body = "TxnStatus=" + status[0] + "&TxnMessage=" + encode(status[1])
                        + "&PaymentID=" + encode(paymentId)
                        + "&ServiceID=" + encode(query.getOrDefault("ServiceID", ""));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The gateway URL to give the SDK as PaymentGateway. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ipg/payment.aspx";
    }

    /** Records the final status of a payment. */
    public void record(String paymentId, int status, String message) {
        transactions.put(paymentId, new String[]{String.valueOf(status), message});
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
