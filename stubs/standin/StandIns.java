package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the outside hosts the app talks to, which can't be had here: starts, on 127.0.0.1 and one port
 * chosen at start, the IPTV panel (IptvPanel), the owner's panel at https://panel.example/api (OwnerPanel), the
 * speed-test file https://speedtest.example/uploads/1Mo.dat and a VPN provider's profiles
 * (https://vpn.example/vpn/NAME.ovpn) and TMDB's API (TmdbApi), all serving from one data file (data.json here).
 * The app reaches them through one setting: the system property lantabex.stubs, the base URL printed here, which
 * takes the place of the host of every placeholder address (https://NAME.example) in the code, and of TMDB's API
 * host; start() sets it.
 * Run: java -cp target/classes:gson.jar standin.StandIns stubs/standin/data.json [port]
 */
public final class StandIns {
    public static final String SETTING = "lantabex.stubs";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern SPEED_FILE = Pattern.compile(".*/(\\d{1,2})Mo\\.dat");

    /** The data file as loaded; reports and new trial lines are added to it while the servers run. */
    public final JsonObject data;
    public final HttpServer server;

    private StandIns(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    /** Starts the servers (port 0: a free port) and points the app's setting at them. */
    public static StandIns start(Path dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new IptvPanel(data));
        server.createContext("/api", new OwnerPanel(data));
        server.createContext("/uploads/", StandIns::speedTestFile);
        server.createContext("/vpn/", exchange -> vpnProfile(exchange, data));
        server.createContext("/3/", new TmdbApi(data));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        StandIns standIns = new StandIns(data, server);
        System.setProperty(SETTING, standIns.baseUrl());
        return standIns;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: StandIns DATA_FILE [PORT]");
            System.exit(2);
        }
        StandIns standIns = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-D" + SETTING + "=" + standIns.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(standIns::stop));
        Thread.currentThread().join();
    }

    // The speed test only downloads the file: N megabytes of zeros for NMo.dat.
    private static void speedTestFile(HttpExchange exchange) throws IOException {
        Matcher matcher = SPEED_FILE.matcher(exchange.getRequestURI().getPath());
        if (!matcher.matches()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", new byte[Integer.parseInt(matcher.group(1)) * 1_000_000]);
    }

    // A VPN provider's profile host: vpn/NAME serves the .ovpn config of that file in the data file's "vpn" list.
    private static void vpnProfile(HttpExchange exchange, JsonObject data) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/vpn/".length());
        for (JsonElement profile : data.getAsJsonArray("vpn")) {
            if (file.equals(profile.getAsJsonObject().get("file").getAsString())) {
                send(exchange, 200, "application/x-openvpn-profile",
                        profile.getAsJsonObject().get("config").getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    /** The query parameters and the form fields of the body (url-encoded or multipart), by name. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(headerEnd < 0 ? "" : part.substring(0, headerEnd));
                if (name.find()) {
                    String value = part.substring(headerEnd + 4);
                    value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseUrlEncoded(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void sendJson(HttpExchange exchange, Object value) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
