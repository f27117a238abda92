// Small working replacement for the app's backend (its maker's server cannot be had): an HTTP
// server on 127.0.0.1 that answers from a data file (backend-data.json beside this file) and
// records every request it receives.
// Start: java -cp <gson-2.10.1.jar> stubs/backend/BackendServer.java [port] [data file]
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {

    /** The shipped data file, relative to the project root. */
    public static final String DATA_FILE = "stubs/backend/backend-data.json";

    /** One request as received: query and body raw (undecoded). */
    public record Recorded(String method, String path, String query, String body) {
        /** The decoded value of name, from the query or else from a form body; null if absent. */
        public String param(String name) {
            String value = BackendServer.param(query, name);
            return value != null || body.startsWith("{") ? value : BackendServer.param(body, name);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final JsonObject data;
    private final List<Recorded> recorded = new CopyOnWriteArrayList<>();
    private volatile Integer adShow;

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on port (0 = a free one) with the shipped data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DATA_FILE));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        String text = Files.readString(dataFile, StandardCharsets.UTF_8);
        return new BackendServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Overrides the data file's ad switch: what GET /version answers as "show". */
    public void setAdShow(int show) {
        adShow = show;
    }

    /** The requests received so far on path, oldest first. */
    public List<Recorded> recorded(String path) {
        List<Recorded> list = new ArrayList<>();
        for (Recorded r : recorded) {
            if (r.path().equals(path)) list.add(r);
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement answer;
        switch (path) {
            case "/recorded":
                answer = gson.toJsonTree(recorded);
                break;
            case "/version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                if (adShow != null) version.addProperty("show", adShow);
                answer = version;
                break;
            case "/app/config":
                answer = data.get("appConfig");
                break;
            case "/uowap/index":
                answer = searchMarket(param(query, "uri"), param(query, "maxResults"));
                break;
            case "/report":
            case "/report/maxver":
            case "/upload/equip":
            case "/key/action":
            case "/weather/report":
                answer = data.get("ack");
                break;
            default:
                answer = null;
        }
        if (!path.equals("/recorded")) {
            recorded.add(new Recorded(exchange.getRequestMethod(), path, query == null ? "" : query, body));
        }
        byte[] bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * uri is "searchApp|<app name, URL-encoded once more by the app>": the market apps whose name
     * contains it (any case), at most maxResults of them, as layoutData[0].dataList.
     */
    private JsonObject searchMarket(String uri, String maxResults) {
        String name = uri != null && uri.startsWith("searchApp|") ? decode(uri.substring(10)) : "";
        int max = maxResults == null ? Integer.MAX_VALUE : Integer.parseInt(maxResults);
        JsonArray found = new JsonArray();
        for (JsonElement app : data.getAsJsonArray("market")) {
            String appName = app.getAsJsonObject().get("name").getAsString();
            if (found.size() < max && !name.isEmpty()
                    && appName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(app);
            }
        }
        JsonObject layout = new JsonObject();
        layout.add("dataList", found);
        JsonArray layouts = new JsonArray();
        layouts.add(layout);
        JsonObject response = new JsonObject();
        response.add("layoutData", layouts);
        return response;
    }

    /** The decoded value of name in a raw x-www-form-urlencoded string; null if absent. */
    static String param(String raw, String name) {
        if (raw == null || raw.isEmpty()) return null;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (key.equals(name)) return eq < 0 ? "" : decode(pair.substring(eq + 1));
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : DATA_FILE);
        BackendServer server = start(port, dataFile);
        System.out.println("backend listening on " + server.baseUrl() + " (data: " + dataFile + ")");
    }
}
