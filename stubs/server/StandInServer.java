// Stand-in for the chain's backend server (the maker's, which can't be had): a small JDK HttpServer on 127.0.0.1
// answering the paths of ec.mrjtools.http.IRetrofitServer with the envelope {ret, msg, data} (ret 0 = success).
// Read paths answer from JSON files in stubs/server/data/<path>.json (the "data" part, shaped like the been/ classes);
// -Dstandin.data=DIR replaces that folder. Paths with their own rules (accounts, sessions, writes that lists keep)
// are registered by the *Routes classes beside this one. A path with no file and no rule is a write: ret 0, and the
// server prints what it received. Sessions: login hands out an id (header mSid); login/check answers ret 302 for an
// unknown id, every other path that needs a session answers HTTP 302 (session expired).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** A rule for one path: gets the request, returns the whole response body (use ok()/fail()). */
    public interface Route {
        JsonElement handle(Request request) throws Exception;
    }

    public static class Request {
        public final String path;
        public final String session;
        public final String contentType;
        public final byte[] raw;
        /** JSON body, or the form fields as a JSON object; empty object when there is none */
        public final JsonObject body;

        Request(String path, String session, String contentType, byte[] raw, JsonObject body) {
            this.path = path;
            this.session = session;
            this.contentType = contentType;
            this.raw = raw;
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** Paths answered without a session */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "login", "login/check", "info", "register", "captcha/sms", "captcha/sms/check", "reset/password",
            "open/lead/report"));

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    /** session id -> user name */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** every request received, "path body", for a test or a user to read back */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** requests being answered right now */
    public final AtomicInteger busy = new AtomicInteger();

    public StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        LoginRoutes.register(this);
        RegistRoutes.register(this);
        MineRoutes.register(this);
        MessageRoutes.register(this);
        StoreRoutes.register(this);
        QueryRoutes.register(this);
        FaceRoutes.register(this);
        PatrolRoutes.register(this);
        DeviceRoutes.register(this);
        AreaRoutes.register(this);
        TaskRoutes.register(this);
        DeviceNetworkRoutes.register(this);
        EntityRoutes.register(this);
    }

    /** The shipped data folder, or the one -Dstandin.data names */
    public static File defaultDataDir() {
        String dir = System.getProperty("standin.data");
        return new File(dir != null && !dir.isEmpty() ? dir : "stubs/server/data");
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0, defaultDataDir());
        server.http.start();
        System.out.println("[stand-in] backend on " + server.url() + " data " + server.dataDir.getAbsolutePath());
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, defaultDataDir());
        server.http.start();
        System.out.println("[stand-in] backend on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The rule registered for a path so far, or null */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** Ends every session: the next request that needs one gets HTTP 302 */
    public void expireSessions() {
        sessions.clear();
    }

    public String newSession(String user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        return sid;
    }

    public String userOf(Request request) {
        return request.session == null ? null : sessions.get(request.session);
    }

    /** The data of a path (data/<path>.json), loaded once and then kept, so that rules may change it; null if none */
    public JsonElement data(String path) {
        JsonElement e = data.get(path);
        if (e == null) {
            File f = new File(dataDir, path + ".json");
            if (!f.isFile()) {
                return null;
            }
            try {
                e = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            data.put(path, e);
        }
        return e;
    }

    public static JsonObject ok(Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 0);
        o.addProperty("msg", "success");
        o.add("data", value == null ? JsonNull.INSTANCE
                : value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    public static JsonObject fail(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(exchange.getRequestBody());
        JsonObject body = parseBody(contentType, raw);
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("mSid"), contentType, raw, body);
        String shown = contentType != null && contentType.startsWith("multipart") ? "(" + raw.length + " bytes)" : body.toString();
        received.add(path + " " + shown);
        System.out.println("[stand-in] " + exchange.getRequestMethod() + " /" + path + " " + shown);
        try {
            if (!PUBLIC.contains(path) && userOf(request) == null) {
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            Route route = routes.get(path);
            JsonElement answer;
            if (route != null) {
                answer = route.handle(request);
            } else {
                JsonElement d = data(path);
                answer = ok(d);
            }
            send(exchange, 200, answer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, fail(500, String.valueOf(e)).toString());
        }
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject parseBody(String contentType, byte[] raw) throws IOException {
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonObject o = new JsonObject();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    o.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (text.trim().startsWith("{")) {
            o = new JsonParser().parse(text).getAsJsonObject();
        }
        return o;
    }
}
