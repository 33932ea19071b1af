/*
 * Stand-in for the SDK's sign-in backend (the QR sign-in API behind
 * ru/evtatia/sdk/signInApi/SignInApiImpl), which can't be had: a small server on the JDK's
 * HttpServer, bound to 127.0.0.1. It serves exactly the routes SignInApiImpl calls, under the base
 * path HttpClientFactory adds to the configured host:
 *   POST /api/yooid/v1/signin/qr/{id}/check    -> 200, JSON {"signinQrProcessId", "status"}
 *   POST /api/yooid/v1/signin/qr/{id}/accept   -> 200, empty body
 *   POST /api/yooid/v1/signin/qr/{id}/decline  -> 200, empty body
 * Every call needs "Authorization: Bearer <token>" with the token the server was made with
 * (else 401, which the SDK maps to InvalidTokenException). QR sign-in processes live in memory;
 * a test makes one with createProcess(). check moves a new process to CHECKED; accept / decline
 * finish it (ACCEPTED / DECLINED). Refusals are the SDK's rule violations, 400 with
 * {"error": {"rule": ...}} (mapped to RuleViolationException): an unknown process id gets
 * "ProcessExpired" (the server no longer knows it), a finished process gets "InvalidStep".
 * The real reply to check has fields the tree does not show (SigninQrCheckResponse reads none).
 */
package signin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SignInServer {
    public static final String BASE_PATH = "/api/yooid/v1";

    /** State of one QR sign-in process. */
    public enum Status { NEW, CHECKED, ACCEPTED, DECLINED }

    private static final Pattern ROUTE =
            Pattern.compile(BASE_PATH + "/signin/qr/([^/]+)/(check|accept|decline)");

    private final String token;
    private final Map<String, Status> processes = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer http;

    public SignInServer(String token) {
        this.token = token;
    }

    /** Starts on 127.0.0.1:[port] (0 = a free port). */
    public SignInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** The host to give the SDK (its config.host), e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** A new QR sign-in process, as the web page showing the QR code would open it; returns its id. */
    public String createProcess() {
        String id = UUID.randomUUID().toString();
        processes.put(id, Status.NEW);
        return id;
    }

    /** The process's state, or null if the server does not know the id. */
    public Status status(String id) {
        return processes.get(id);
    }

    /** The requests served so far, each "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + path);
            }
            Matcher m = ROUTE.matcher(path);
            if (!m.matches()) {
                send(ex, 404, null);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, null);
            } else if (!("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, null);
            } else {
                handle(ex, m.group(1), m.group(2));
            }
        } finally {
            ex.close();
        }
    }

    private void handle(HttpExchange ex, String id, String action) throws IOException {
        ex.getRequestBody().readAllBytes();
        synchronized (processes) {
            Status s = processes.get(id);
            if (s == null) {
                refuse(ex, "ProcessExpired");
            } else if (s == Status.ACCEPTED || s == Status.DECLINED) {
                refuse(ex, "InvalidStep");
            } else if (action.equals("check")) {
                processes.put(id, Status.CHECKED);
                send(ex, 200, "{\"signinQrProcessId\":\"" + id + "\",\"status\":\"" + Status.CHECKED + "\"}");
            } else {
                processes.put(id, action.equals("accept") ? Status.ACCEPTED : Status.DECLINED);
                send(ex, 200, null);
            }
        }
    }

    private static void refuse(HttpExchange ex, String rule) throws IOException {
        send(ex, 400, "{\"error\":{\"rule\":\"" + rule + "\"}}");
    }

    /** A JSON body, or none (no Content-Type, empty body) when [json] is null. */
    private static void send(HttpExchange ex, int code, String json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
