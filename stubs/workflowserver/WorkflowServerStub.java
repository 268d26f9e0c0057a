// Stand-in for the identity SDK's workflow server (what com/ixsafen's WorkflowApi talks to; see
// api/HttpWorkflowApi). On localhost it keeps workflow runs, each a queue of tasks:
//   GET  /v4/workflow_runs/{runId}                       -> {"id","status","task"?}
//   POST /v4/workflow_runs/{runId}/tasks/{taskId}/complete -> 204, records the uploads and moves on
// A run answers "awaiting_input" with its first open task, "processing" once right after a task is
// completed, and "approved" when no task is left. Unknown runs answer 404, a wrong task id 400,
// a missing bearer token 401.
package stubs.workflowserver;

import com.google.gson.Gson;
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
import java.util.concurrent.ConcurrentHashMap;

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

    public WorkflowServerStub(String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v4/workflow_runs/", this::handle);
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

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
