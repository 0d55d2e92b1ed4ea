/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * keeps what the app sends in memory (seeded from stubs/server/seed.json) and answers the endpoints
 * that the app's jobs call, in the JSON shapes that the app's beans parse. The tests start it; the
 * start command does too. The app reaches it through the setting (see pointAppHere).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    /** The system property that MyApp reads at start: the base address of the newer API. */
    public static final String SERVER_SETTING = "blackcard.server";

    /** One request as the endpoints see it: its path, its ?type= and all its parameters. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String type;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;

        Request(String method, String host, String path, String type) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.type = type;
        }

        public String get(String name) {
            String value = params.get(name);
            if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return value;
        }

        public String get(String name, String fallback) {
            String value = get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }
    }

    public interface Endpoint {
        JsonElement answer(Request request, Store store);
    }

    private final HttpServer http;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Endpoint> byType = new HashMap<>();
    private final Map<String, Endpoint> byPath = new HashMap<>();
    public final List<Request> received = new ArrayList<>();

    private StandInServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        Endpoints.register(this);
    }

    /** Starts a server on the port given (0: any free port) over a fresh store from the seed. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, Store.fromSeed());
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        workers.shutdown();
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * The setting: the JVM's proxy properties send the app's constant http:// addresses here, and
     * blackcard.server gives MyApp the base address of the newer API.
     */
    public void pointAppHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty(SERVER_SETTING, baseUrl());
    }

    /** An endpoint of the ?type= API (both TurnClassUrl classes). */
    public void onType(String type, Endpoint endpoint) {
        byType.put(type, endpoint);
    }

    /** The endpoint that answers a ?type= now, or null. */
    public Endpoint endpointOf(String type) {
        return byType.get(type);
    }

    /** An endpoint by path, without the leading slash, e.g. "api/gift/querylist". */
    public void onPath(String path, Endpoint endpoint) {
        byPath.put(path, endpoint);
    }

    public synchronized List<Request> received(String typeOrPath) {
        List<Request> found = new ArrayList<>();
        for (Request r : received) {
            if (typeOrPath.equals(r.type) || typeOrPath.equals(r.path)) {
                found.add(r);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        String contentType = "application/json;charset=utf-8";
        Request request = null;
        try {
            request = parse(exchange);
            Endpoint endpoint = request.type != null ? byType.get(request.type) : byPath.get(request.path);
            if (endpoint == null && request.method.equals("GET") && request.path.startsWith("mobile.php/")) {
                // The server's web pages that the app opens in its WebViews.
                contentType = "text/html;charset=utf-8";
                synchronized (store) {
                    body = Endpoints.webPage(request, store);
                }
            } else if (endpoint == null) {
                status = 404;
                body = "{\"result\":\"0\",\"success\":false,\"msg\":\"no such endpoint\"}";
            } else {
                synchronized (store) {
                    body = new Gson().toJson(endpoint.answer(request, store));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"result\":\"0\",\"success\":false,\"msg\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        try {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            // Kept once answered, so whoever sees the request also sees what it changed.
            if (request != null) {
                synchronized (this) {
                    received.add(request);
                }
            }
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // A request line that starts with "//" (base URL + "/api/...") would parse as a host: read
        // the path from the raw line instead.
        boolean doubled = uri.getScheme() == null && uri.getRawAuthority() != null;
        String host = uri.getHost() != null && !doubled ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String rawPath = doubled ? "/" + uri.getRawAuthority() + (uri.getRawPath() == null ? "" : uri.getRawPath()) : uri.getRawPath();
        String path = rawPath == null ? "" : rawPath.replaceAll("/+", "/").replaceAll("^/", "");
        Map<String, String> query = form(uri.getRawQuery());
        Request request = new Request(exchange.getRequestMethod(), host, path, query.get("type"));
        request.params.putAll(query);
        // The newer API carries the session in the headers userId and token: read them as uid and token.
        String userId = exchange.getRequestHeaders().getFirst("userId");
        if (userId != null && !request.params.containsKey("uid")) {
            request.params.put("uid", userId);
            request.params.put("token", String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, request.params, request.files);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                request.json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                request.params.putAll(form(text));
            }
        }
        return request;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until the process ends: `java standin.StandInServer [port]`. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + server.baseUrl());
    }

    /** The in-memory data: one JSON document, loaded from the seed. */
    public static class Store {
        public final JsonObject data;

        Store(JsonObject data) {
            this.data = data;
        }

        /** The seed's data, with each area's own seed file (seed-<area>.json) added to its lists. */
        static Store fromSeed() throws IOException {
            Store store = new Store(read("seed"));
            for (String area : new String[]{"wallet", "community", "mine", "account", "circle", "friend", "money", "shop"}) {
                for (Map.Entry<String, JsonElement> e : read("seed-" + area).entrySet()) {
                    if (e.getValue().isJsonArray() && store.data.has(e.getKey())) {
                        store.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        store.data.add(e.getKey(), e.getValue());
                    }
                }
            }
            return store;
        }

        private static JsonObject read(String name) throws IOException {
            try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name + ".json")) {
                if (in == null) {
                    throw new IOException("standin/" + name + ".json is not on the class path");
                }
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        public synchronized JsonArray list(String name) {
            if (!data.has(name)) {
                data.add(name, new JsonArray());
            }
            return data.getAsJsonArray(name);
        }

        /** The first object of the list whose field has the value given, or null (a test reads it while requests change the list). */
        public synchronized JsonObject find(String list, String field, String value) {
            for (JsonElement e : list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && value != null && value.equals(o.get(field).getAsString())) {
                    return o;
                }
            }
            return null;
        }

        public synchronized int nextId(String list) {
            int max = 0;
            for (JsonElement e : list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id")) {
                    max = Math.max(max, o.get("id").getAsInt());
                }
            }
            return max + 1;
        }
    }
}
