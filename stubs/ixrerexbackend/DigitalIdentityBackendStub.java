// Stand-in for the document-scan SDK's backend (the Digital-ID calls of com/ixrerex BackendManager).
// On localhost it answers POST /digital-identity/web-view with {"html", "requestUrl"} (requestUrl:
// this server's /di page) and GET /digital-identity/outcome with {"outcome": <recorded outcome>};
// both need "Authorization: Bearer <the session token given to the constructor>", else 401.
// It also stands in for the SDK's CDN: GET /cdn/<name> answers the bytes given to putCdnFile (404 else),
// and takes scan-part uploads: POST /scan-part/upload (same token) with a JSON object naming its
// "credentialPart" is kept (uploads()) and answered {"credentialPart", "status": "RECEIVED"}; 400 without it.
package stubs.ixrerexbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DigitalIdentityBackendStub implements AutoCloseable {

    private final HttpServer server;
    private final String token;
    private volatile String outcome = "PENDING";
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> cdnFiles = new ConcurrentHashMap<>();
    private final List<JSONObject> uploads = new CopyOnWriteArrayList<>();

    public DigitalIdentityBackendStub(String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/digital-identity/web-view", exchange -> {
            if (authorized(exchange, "POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                requests.add("web-view " + body);
                send(exchange, 200, "{\"html\":\"<html><body>Digital ID</body></html>\",\"requestUrl\":\"" + url() + "di\"}");
            }
        });
        server.createContext("/digital-identity/outcome", exchange -> {
            if (authorized(exchange, "GET")) {
                requests.add("outcome");
                send(exchange, 200, "{\"outcome\":\"" + outcome + "\"}");
            }
        });
        server.createContext("/scan-part/upload", exchange -> {
            if (authorized(exchange, "POST")) {
                JSONObject upload;
                String answer;
                try {
                    upload = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    answer = new JSONObject().put("credentialPart", upload.getString("credentialPart"))
                            .put("status", "RECEIVED").toString();
                } catch (JSONException e) {
                    send(exchange, 400, "{}");
                    return;
                }
                uploads.add(upload);
                requests.add("upload " + upload.optString("credentialPart"));
                send(exchange, 200, answer);
            }
        });
        server.createContext("/cdn/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/cdn/".length());
            byte[] bytes = cdnFiles.get(name);
            requests.add("cdn " + name);
            if (bytes == null) {
                send(exchange, 404, "{}");
            } else {
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    /** Base URL of the CDN stand-in, without a trailing "/". */
    public String cdnUrl() {
        return url() + "cdn";
    }

    public void putCdnFile(String name, byte[] bytes) {
        cdnFiles.put(name, bytes);
    }

    /** Base URL of the backend, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The outcome the next outcome request answers, e.g. "SUCCESS" or "EXPIRED". */
    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    /** The scan-part uploads received, in order. */
    public List<JSONObject> uploads() {
        return uploads;
    }

    public List<String> requests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private boolean authorized(HttpExchange exchange, String method) throws IOException {
        if (!method.equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{}");
            return false;
        }
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "{}");
            return false;
        }
        return true;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
