/*
 * Stand-in for the app's REST backend, which cannot be had here. It does none of the backend's
 * GST work: it answers each request from JSON files in a data folder and keeps every request so
 * that a test can read what the app sent.
 *
 * - Listens on 127.0.0.1 (the port given, or a free one).
 * - The endpoint is the request path's last segment ("/gstsvrc/newLoginWeb" -> "newLoginWeb"); a
 *   trailing version segment joins the one before it ("/x/2.0" -> "x-2.0").
 * - "<endpoint>.json" holds a list of records
 *   {"when": {name: value, ...}, "status": 200, "headers": {...}, "body": ...}. The request's
 *   parameters are its query parameters plus the top-level fields of a JSON or form body; the first
 *   record whose "when" pairs all equal the request's parameters answers (a missing "when" matches
 *   any request; "status" defaults to 200; a string body is sent as it is, any other as JSON).
 *   Folders are searched in the order given: the first that holds the endpoint's file answers.
 * - No match: status 404 and {"status":"Fail","message":"No record"}.
 *
 * Run alone: java -cp <classes:gson> stub.BackendStub <data folder> [port]
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStub implements AutoCloseable {

    /** One request as the app sent it. */
    public static class Recorded {
        public final String method;
        public final String endpoint;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String endpoint, Map<String, String> params, Map<String, String> headers, String body) {
            this.method = method;
            this.endpoint = endpoint;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + endpoint + " " + params;
        }
    }

    private static final String NO_RECORD = "{\"status\":\"Fail\",\"message\":\"No record\"}";

    private static BackendStub shared;

    private volatile List<File> folders;
    private final HttpServer server;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());

    public BackendStub(int port, File... folders) throws IOException {
        this.folders = Arrays.asList(folders);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The one stand-in of this JVM, on the port of the "app.server" setting that the build gives
     * the app (SplashActivity.IPADDRESS), answering from the "stubs.data" folder until told
     * otherwise.
     */
    public static synchronized BackendStub shared() throws IOException {
        if (shared == null)
            shared = new BackendStub(URI.create(System.getProperty("app.server")).getPort(),
                    new File(System.getProperty("stubs.data", "stubs/data")));
        return shared;
    }

    /** Answers from these folders from now on, searched in this order. */
    public void setFolders(File... folders) {
        this.folders = Arrays.asList(folders);
    }

    /** Forgets the requests kept so far. */
    public void clearRequests() {
        requests.clear();
    }

    /** The base address the app appends its endpoint names to, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gstsvrc/";
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request made to an endpoint, or null. */
    public Recorded last(String endpoint) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--)
                if (requests.get(i).endpoint.equals(endpoint))
                    return requests.get(i);
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String[] segments = path.split("/");
            String endpoint = segments.length == 0 ? "" : segments[segments.length - 1];
            if (endpoint.matches("\\d+(\\.\\d+)*") && segments.length > 1)
                endpoint = segments[segments.length - 2] + "-" + endpoint;

            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            addForm(params, exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.trim().startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                        params.put(e.getKey(), text(e.getValue()));
                } catch (RuntimeException ignored) {
                    // not JSON after all: kept as the raw body only
                }
            } else if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
                addForm(params, body);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet())
                headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));

            JsonObject record = find(endpoint, params);
            int status = 404;
            String answer = NO_RECORD;
            if (record != null) {
                status = record.has("status") ? record.get("status").getAsInt() : 200;
                JsonElement out = record.get("body");
                answer = out == null || out.isJsonNull() ? "" : out.isJsonPrimitive() ? out.getAsString() : out.toString();
                if (record.has("headers"))
                    for (Map.Entry<String, JsonElement> h : record.getAsJsonObject("headers").entrySet())
                        exchange.getResponseHeaders().add(h.getKey(), h.getValue().getAsString());
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            if (!exchange.getResponseHeaders().containsKey("Content-Type"))
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0)
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(bytes);
                }
            // kept once answered, so a test that waits for the request also waits for its answer
            requests.add(new Recorded(exchange.getRequestMethod(), endpoint, params, headers, body));
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JsonObject find(String endpoint, Map<String, String> params) throws IOException {
        for (File folder : folders) {
            File file = new File(folder, endpoint + ".json");
            if (!file.isFile())
                continue;
            JsonArray records = JsonParser.parseString(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                if (matches(record.getAsJsonObject("when"), params))
                    return record;
            }
            return null;
        }
        return null;
    }

    private static boolean matches(JsonObject when, Map<String, String> params) {
        if (when == null)
            return true;
        for (Map.Entry<String, JsonElement> pair : when.entrySet())
            if (!text(pair.getValue()).equals(params.get(pair.getKey())))
                return false;
        return true;
    }

    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull())
            return "null";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static void addForm(Map<String, String> params, String raw) throws IOException {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(key))
                params.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendStub stub = new BackendStub(port, new File(args[0]));
        System.out.println("Backend stand-in at " + stub.baseUrl());
    }
}
