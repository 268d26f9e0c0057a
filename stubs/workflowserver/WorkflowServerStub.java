// Stand-in for the identity SDK's workflow server (what com/ixsafen's WorkflowApi talks to; see
// api/HttpWorkflowApi). On localhost it keeps workflow runs, each a queue of tasks:
//   GET  /v4/workflow_runs/{runId}                       -> {"id","status","task"?}
//   POST /v4/workflow_runs/{runId}/tasks/{taskId}/complete -> 204, records the uploads and moves on
//   POST /v3/media (multipart: type, file)                 -> 201 {"media_id"}, keeps the medium
//   POST /v3/documents {"media_ids"}                       -> 201 {"document_id","document_media"}
// A run answers "awaiting_input" with its first open task, "processing" once right after a task is
// completed, and "approved" when no task is left. Unknown runs answer 404, a missing bearer token
// 401; a wrong task id, an empty file, a document of unknown media, or a completion whose uploads
// do not fit the task (unknown ids; a document task takes media of a made document, a face task its
// kind of capture, a retry none) answer 400.
package stubs.workflowserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WorkflowServerStub implements AutoCloseable {

    private static final class Run {
        final Deque<JsonObject> tasks = new ArrayDeque<>();
        final List<String> completions = new ArrayList<>();
        boolean processing;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private volatile String token;
    private final Map<String, Run> runs = new ConcurrentHashMap<>();
    /** Media id to its type, and the media that made documents. */
    private final Map<String, String> media = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> documentMedia = ConcurrentHashMap.newKeySet();
    private int documents;

    public WorkflowServerStub(String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v4/workflow_runs/", this::handle);
        server.createContext("/v3/", this::handleCapture);
        server.start();
    }

    /** The bearer token requests must carry from now on. */
    public void setToken(String token) {
        this.token = token;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a task (task_def_id and its config as JSON text) to the end of a run's queue. */
    public void addTask(String runId, String taskId, String taskDefId, String configJson) {
        JsonObject task = new JsonObject();
        task.addProperty("id", taskId);
        task.addProperty("task_def_id", taskDefId);
        task.add("config", gson.fromJson(configJson, JsonObject.class));
        Run run = runs.computeIfAbsent(runId, id -> new Run());
        synchronized (run) {
            run.tasks.add(task);
        }
    }

    /** Keeps a medium as if uploaded; returns its id. */
    public String addMedia(String type, byte[] bytes) {
        if (bytes.length == 0) {
            throw new IllegalArgumentException("empty file");
        }
        String id = "media-" + (media.size() + 1);
        media.put(id, type);
        files.put(id, bytes);
        return id;
    }

    /** The file uploaded as a medium. */
    public byte[] file(String mediaId) {
        return files.get(mediaId);
    }

    /** The type of each uploaded medium, by id. */
    public Map<String, String> media() {
        return new java.util.TreeMap<>(media);
    }

    /** "taskId:body" of each completion of the run, in order. */
    public List<String> completions(String runId) {
        Run run = runs.get(runId);
        if (run == null) {
            return new ArrayList<>();
        }
        synchronized (run) {
            return new ArrayList<>(run.completions);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "{}");
            return;
        }
        String[] path = exchange.getRequestURI().getPath().substring("/v4/workflow_runs/".length()).split("/");
        Run run = runs.get(path[0]);
        if (run == null) {
            send(exchange, 404, "{}");
            return;
        }
        synchronized (run) {
            if (path.length == 1 && "GET".equals(exchange.getRequestMethod())) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", path[0]);
                if (run.processing) {
                    run.processing = false;
                    answer.addProperty("status", "processing");
                } else if (run.tasks.isEmpty()) {
                    answer.addProperty("status", "approved");
                } else {
                    answer.addProperty("status", "awaiting_input");
                    answer.add("task", run.tasks.peek());
                }
                send(exchange, 200, answer.toString());
            } else if (path.length == 4 && "tasks".equals(path[1]) && "complete".equals(path[3])
                    && "POST".equals(exchange.getRequestMethod())) {
                JsonObject open = run.tasks.peek();
                if (open == null || !open.get("id").getAsString().equals(path[2])) {
                    send(exchange, 400, "{\"error\":\"not the open task\"}");
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String refused = refusedUploads(open.get("task_def_id").getAsString(), gson.fromJson(body, JsonObject.class));
                if (refused != null) {
                    send(exchange, 400, "{\"error\":\"" + refused + "\"}");
                    return;
                }
                run.completions.add(path[2] + ":" + body);
                run.tasks.poll();
                run.processing = true;
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else {
                send(exchange, 405, "{}");
            }
        }
    }

    /** Why the uploads of a completion do not fit the task, or null. */
    private String refusedUploads(String taskDefId, JsonObject body) {
        List<String> ids = new ArrayList<>();
        body.getAsJsonArray("uploads").forEach(upload -> ids.add(upload.getAsJsonObject().get("upload_id").getAsString()));
        if ("retry".equals(taskDefId)) {
            return ids.isEmpty() ? null : "a retry takes no upload";
        }
        if (ids.isEmpty()) {
            return "no upload";
        }
        for (String id : ids) {
            String type = media.get(id);
            boolean fits = type != null && switch (taskDefId) {
                case "upload_document" -> documentMedia.contains(id);
                case "upload_face_photo" -> type.equals("face_photo");
                case "upload_face_video" -> type.equals("face_video");
                case "upload_face_motion" -> type.equals("face_motion") || type.equals("face_video");
                case "proof_of_address" -> type.equals("proof_of_address");
                default -> false;
            };
            if (!fits) {
                return "upload " + id + " does not fit " + taskDefId;
            }
        }
        return null;
    }

    private void handleCapture(HttpExchange exchange) throws IOException {
        if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "{}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (media) {
            if ("/v3/media".equals(path) && "POST".equals(exchange.getRequestMethod())) {
                Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                byte[] file = parts.get("file");
                if (!parts.containsKey("type") || file == null || file.length == 0) {
                    send(exchange, 400, "{\"error\":\"a medium needs a type and a file\"}");
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("media_id", addMedia(new String(parts.get("type"), StandardCharsets.UTF_8), file));
                send(exchange, 201, answer.toString());
            } else if ("/v3/documents".equals(path) && "POST".equals(exchange.getRequestMethod())) {
                JsonObject request = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                JsonArray parts = new JsonArray();
                for (var id : request.getAsJsonArray("media_ids")) {
                    String type = media.get(id.getAsString());
                    if (type == null || !(type.startsWith("document_") || type.startsWith("nfc_"))) {
                        send(exchange, 400, "{\"error\":\"not a document medium: " + id.getAsString() + "\"}");
                        return;
                    }
                    JsonObject part = new JsonObject();
                    part.add("media_id", id);
                    parts.add(part);
                }
                if (parts.isEmpty()) {
                    send(exchange, 400, "{\"error\":\"a document needs media\"}");
                    return;
                }
                parts.forEach(part -> documentMedia.add(part.getAsJsonObject().get("media_id").getAsString()));
                JsonObject answer = new JsonObject();
                answer.addProperty("document_id", "document-" + (++documents));
                answer.add("document_media", parts);
                send(exchange, 201, answer.toString());
            } else {
                send(exchange, 404, "{}");
            }
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new java.util.HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        // ISO-8859-1 keeps each byte as one char, so file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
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
