// Stand-in for the app's backend server (the real one can't be had): a small working replacement on the
// JDK's com.sun.net.httpserver, state in memory, loaded from stubs/server/seed.json. Loopback only.
package stubserver;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final Gson GSON = new Gson();

    /** One served path: gets the request, returns the payload put under response.module. */
    public interface Handler {
        Object handle(Req req) throws IOException;
    }

    /** A refusal that reaches the app as success:false with the message. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String message) {
            this("IOE200-01", message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Handler> rawRoutes = new HashMap<>();
    public final State state;
    private HttpServer http;

    private final JsonObject seed;

    public StubServer(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        state = new State(seed);
        new UserService(this).register();
        new AreaService(this).register();
        new InformationService(this).register();
        new CasualTalkService(this).register();
        new CommentService(this).register();
        new PraiseService(this).register();
        new ConcernService(this).register();
        new PointsService(this).register();
        new GoodsService(this).register();
        new ConfigService(this).register();
        new MessageService(this).register();
        new FileService(this).register();
    }

    /** Registers a path whose answer is wrapped in the app's envelope. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a path whose answer is sent as it is (a JSON object, a byte[] file, or a String page). */
    public void raw(String path, Handler handler) {
        rawRoutes.put(path, handler);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** Back to the seed's state (for tests that share one server). */
    public void reset() {
        state.load(seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req req = new Req(this, ex);
            Handler raw = rawRoutes.get(path);
            Handler handler = routes.get(path);
            if (raw == null && handler == null) {
                for (Map.Entry<String, Handler> e : rawRoutes.entrySet()) {
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                        raw = e.getValue();
                    }
                }
            }
            if (raw != null) {
                Object result = raw.handle(req);
                if (result == null) {
                    status = 404;
                    out = new byte[0];
                } else if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else if (result instanceof String) {
                    out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            } else if (handler != null) {
                JsonObject body = new JsonObject();
                try {
                    JsonObject response = new JsonObject();
                    response.add("module", GSON.toJsonTree(handler.handle(req)));
                    body.addProperty("success", true);
                    body.add("response", response);
                } catch (Fail f) {
                    JsonObject error = new JsonObject();
                    error.addProperty("errorCode", f.code);
                    error.addProperty("errorMsg", f.getMessage());
                    body.addProperty("success", false);
                    body.add("errorInfo", error);
                }
                out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stub-server] " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** Request parameters: the query string and the form body. */
    public static class Req {
        final StubServer server;
        final Map<String, String> params = new HashMap<>();
        public final String path;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery());
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String str(String name) {
            return params.get(name);
        }

        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value;
        }

        public long lng(String name, long def) {
            String value = params.get(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                return def;
            }
            return (long) Double.parseDouble(value);
        }

        public double dbl(String name, double def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : Double.parseDouble(value);
        }

        public JsonElement json(String name) {
            String value = params.get(name);
            return value == null ? null : JsonParser.parseString(value);
        }

        /** The logged-in user of the request's session, or null. */
        public JsonObject user() {
            return server.state.userBySid(params.get("sid"));
        }

        /** The logged-in user; a missing or stale session is refused as the app expects (it opens the login). */
        public JsonObject needUser() {
            JsonObject user = user();
            if (user == null) {
                throw new Fail("IOE100-01", "请先登录");
            }
            return user;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server: {@code StubServer [port] [seed.json]}; port 0 takes a free one. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer server = new StubServer(seed).start(port);
        System.out.println("[stub-server] listening on " + server.address());
    }
}
